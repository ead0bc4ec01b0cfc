/*
 * Carries the shopping cart reply: a status code, a message and a list of cart lines. Each line
 * holds ids, a title, a picture, a quantity, prices, attributes, purchase limits and a checked
 * flag. A line can be built empty with its no-argument constructor and then filled through
 * setters. Because the checked flag lives in the same object as the reply data, a newly built line
 * starts unchecked.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车 (shoppingCart/selShoppingCartList).
 */
public class ShopCartBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; setResult keeps the given list reference, so editing lines through getResult
     * changes the bean's own list.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One cart line. checked is kept on the client only.
     */
    public static class ResultBean implements Serializable {

        /**
         * cskuId, skuId and cspuId are three separate ids; nothing here links them or checks them
         * against one another.
         */
        private int cskuId;
        private int skuId;
        private int cspuId;
        private String title;
        private String pic;
        /**
         * Quantity as received; nothing here keeps it within limitNum.
         */
        private int num;
        /**
         * groupPrice and preIncome have no unit fixed here. A line total, for example groupPrice
         * 1990 times num 3 giving 5970, must be computed by callers.
         */
        private int groupPrice;
        private int preIncome;
        private List<AttributesBean> attributes;
        /**
         * False on every newly built line, so nothing starts selected unless setChecked is called.
         */
        private boolean checked;
        private int type;
        private int delivery;
        /**
         * limitNum and limitMode are stored side by side; how the mode applies the number is not
         * decided here.
         */
        private int limitNum;
        private int limitMode;
        /**
         * Kept as a String, so any time format inside it is left to callers to read.
         */
        private String startSell;

        /**
         * Builds an empty line with every int at 0, every reference null and checked false, ready
         * for setters.
         */
        public ResultBean() {
        }

        public int getCskuId() {
            return cskuId;
        }

        public void setCskuId(int cskuId) {
            this.cskuId = cskuId;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public int getCspuId() {
            return cspuId;
        }

        public void setCspuId(int cspuId) {
            this.cspuId = cspuId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(int groupPrice) {
            this.groupPrice = groupPrice;
        }

        public int getPreIncome() {
            return preIncome;
        }

        public void setPreIncome(int preIncome) {
            this.preIncome = preIncome;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        /**
         * Boolean getter named isChecked, so under JavaBeans naming the property is checked.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public int getLimitMode() {
            return limitMode;
        }

        public void setLimitMode(int limitMode) {
            this.limitMode = limitMode;
        }

        public String getStartSell() {
            return startSell;
        }

        public void setStartSell(String startSell) {
            this.startSell = startSell;
        }

        /**
         * Key/value pair for one attribute of a cart line, with an empty constructor so it can be
         * filled through setters; a repeated key stays as a separate list entry.
         */
        public static class AttributesBean implements Serializable {

            private String key;
            private String value;

            public AttributesBean() {
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
