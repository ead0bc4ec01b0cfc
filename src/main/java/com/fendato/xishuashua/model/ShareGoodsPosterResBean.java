/*
 * Carries the goods share poster reply: a status code, a message and one result. The result holds
 * the goods picture, name, QR code, an avatar, another picture, a buyer nickname, a real name and
 * two prices. Every value is stored as received; nothing is derived or checked.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 商品分享海报 (paGoods/appShareGoods, paGoods/appShareGoods2).
 */
public class ShareGoodsPosterResBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null when absent; none of the poster fields can be read without it.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Picture reference as a String; nothing here loads or checks it.
         */
        private String goodsPicUrl;
        private String goodsName;
        /**
         * Kept as a String; this class neither renders nor decodes it.
         */
        private String qrCode;
        private String avatar;
        /**
         * Only stored and returned, like the other picture fields.
         */
        private String wsmsPic;
        /**
         * buyerNickName and realName are separate fields, so either can be present without the
         * other.
         */
        private String buyerNickName;
        private String realName;
        /**
         * groupPriceLowest and retailPrice are separate ints with no unit fixed here. Nothing
         * compares them, so the lowest group price is not checked against the retail price.
         */
        private int groupPriceLowest;
        private int retailPrice;

        public String getGoodsPicUrl() {
            return goodsPicUrl;
        }

        public void setGoodsPicUrl(String goodsPicUrl) {
            this.goodsPicUrl = goodsPicUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getWsmsPic() {
            return wsmsPic;
        }

        public void setWsmsPic(String wsmsPic) {
            this.wsmsPic = wsmsPic;
        }

        public String getBuyerNickName() {
            return buyerNickName;
        }

        public void setBuyerNickName(String buyerNickName) {
            this.buyerNickName = buyerNickName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getGroupPriceLowest() {
            return groupPriceLowest;
        }

        public void setGroupPriceLowest(int groupPriceLowest) {
            this.groupPriceLowest = groupPriceLowest;
        }

        public int getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(int retailPrice) {
            this.retailPrice = retailPrice;
        }
    }
}
