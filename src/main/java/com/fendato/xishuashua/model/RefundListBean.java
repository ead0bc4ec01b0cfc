/*
 * Carries the after-sale list reply: a status code, a message and a list of entries. Each entry
 * describes one order line with its picture, name, quantity, price, status, deadline, type and a
 * key/value list of SKU attributes. The nested classes only store what they are given; no field is
 * checked, converted or derived from another.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 售后列表 (paAfterSale/selAfterSaleList).
 */
public class RefundListBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; setResult stores the given list itself rather than a copy, so the bean and
     * the caller share one list.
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
     * time is the deadline in millis.
     */
    public static class ResultBean implements Serializable {

        /**
         * Kept as a String, so the identifier is treated as text and no numeric parsing or range
         * applies.
         */
        private String afterSaleId;
        private String orderPic;
        private String orderName;
        private int orderNum;
        /**
         * Plain int with no unit fixed here; a missing value reads as 0.
         */
        private int orderPrice;
        private int status;
        private int identification;
        /**
         * A long because a millisecond count such as 1,700,000,000,000 is far above the int
         * maximum of 2,147,483,647; 0 means it was never set.
         */
        private long time;
        private int afterSaleTypeId;
        /**
         * Each element is one key/value attribute of the ordered SKU; the list may be null or
         * empty when none are given.
         */
        private List<OrderSkuValueBean> orderSkuValue;

        public String getAfterSaleId() {
            return afterSaleId;
        }

        public void setAfterSaleId(String afterSaleId) {
            this.afterSaleId = afterSaleId;
        }

        public String getOrderPic() {
            return orderPic;
        }

        public void setOrderPic(String orderPic) {
            this.orderPic = orderPic;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(int orderPrice) {
            this.orderPrice = orderPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIdentification() {
            return identification;
        }

        public void setIdentification(int identification) {
            this.identification = identification;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getAfterSaleTypeId() {
            return afterSaleTypeId;
        }

        public void setAfterSaleTypeId(int afterSaleTypeId) {
            this.afterSaleTypeId = afterSaleTypeId;
        }

        public List<OrderSkuValueBean> getOrderSkuValue() {
            return orderSkuValue;
        }

        public void setOrderSkuValue(List<OrderSkuValueBean> orderSkuValue) {
            this.orderSkuValue = orderSkuValue;
        }

        /**
         * Plain key/value pair with no validation; nothing removes duplicates, so a repeated key
         * stays as a separate list entry.
         */
        public static class OrderSkuValueBean implements Serializable {

            private String key;
            private String value;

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
