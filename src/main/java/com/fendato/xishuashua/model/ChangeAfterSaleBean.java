/*
 * Holds one after-sale application as a code, a message and a single result object. That object
 * gathers the ordered item, the chosen address, the evidence files, the reason, the exchange
 * choice, the Alipay details, the contact details and the refund amount. Three nested classes hold
 * the key/value spec lists and the file list wrapper. Every class here is Serializable, and the
 * outer result holds the nested types, so each of them must stay Serializable or serializing a
 * filled reply fails.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 售后申请信息 (paAfterSale/selAfterSaleInfoByAfterSaleId).
 */
public class ChangeAfterSaleBean implements Serializable {

    private int code;
    private String message;
    /**
     * A single object, null until set; callers read it before any of the detail fields.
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

    /**
     * format: 1 video, 2 pictures.
     */
    public static class ResultBean implements Serializable {

        private String afterSaleId;
        /**
         * Unlike the numeric ids below, the order and after-sale ids are Strings, so an unset one
         * is null rather than 0.
         */
        private String orderId;
        /**
         * The order's spu and sku ids are ints; an unset one reads 0.
         */
        private int orderCspuId;
        private int orderCskuId;
        private String orderCspuName;
        private String orderCskuPic;
        /**
         * Quantity and price of the ordered sku are plain ints; the price carries no unit in this
         * class.
         */
        private int orderCskuNum;
        private int orderGroupPrice;
        /**
         * The ordered sku's spec as a list of key/value pairs; the list reference passes through
         * the getter and setter with no copy.
         */
        private List<OrderCskuValueBean> orderCskuValue;
        private int identification;
        /**
         * addressId together with the name, tel, city, district and detail Strings below describe
         * one address; the lowercase field names are used as they stand in their getters and
         * setters.
         */
        private String addressId;
        private String addressName;
        private String addressTel;
        private String addresscity;
        private String addressdistrict;
        private String addressdetail;
        /**
         * format tells how the urls in urlList are read, as video or as pictures.
         */
        private int format;
        /**
         * An object that wraps a list, so the file urls sit one level deeper, under urlList.url;
         * either level can be null.
         */
        private UrlListBean urlList;
        private String description;
        /**
         * The reason is kept both as an int id and as its text; nothing here keeps the two in
         * step.
         */
        private int afterSaleReasonId;
        private String afterSaleReason;
        /**
         * cskuId, exchangeNum and exchangeSkuValue describe the sku asked for in exchange, apart
         * from the ordered sku held in orderCskuId and orderCskuValue.
         */
        private int cskuId;
        private int exchangeNum;
        /**
         * Same key/value shape as orderCskuValue but its own class, so the two lists are not
         * interchangeable in Java.
         */
        private List<ExchangeSkuValueBean> exchangeSkuValue;
        /**
         * The Alipay name and number are Strings that stay null when unset.
         */
        private String alipayName;
        private String alipayNum;
        /**
         * An int count; an unset one reads 0.
         */
        private int missingQuantity;
        private String orderUserTel;
        private String orderUserName;
        /**
         * refundAmount is an int with no unit stored beside it; unset it reads 0.
         */
        private int refundAmount;

        public String getAfterSaleId() {
            return afterSaleId;
        }

        public void setAfterSaleId(String afterSaleId) {
            this.afterSaleId = afterSaleId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getOrderCspuId() {
            return orderCspuId;
        }

        public void setOrderCspuId(int orderCspuId) {
            this.orderCspuId = orderCspuId;
        }

        public int getOrderCskuId() {
            return orderCskuId;
        }

        public void setOrderCskuId(int orderCskuId) {
            this.orderCskuId = orderCskuId;
        }

        public String getOrderCspuName() {
            return orderCspuName;
        }

        public void setOrderCspuName(String orderCspuName) {
            this.orderCspuName = orderCspuName;
        }

        public String getOrderCskuPic() {
            return orderCskuPic;
        }

        public void setOrderCskuPic(String orderCskuPic) {
            this.orderCskuPic = orderCskuPic;
        }

        public int getOrderCskuNum() {
            return orderCskuNum;
        }

        public void setOrderCskuNum(int orderCskuNum) {
            this.orderCskuNum = orderCskuNum;
        }

        public int getOrderGroupPrice() {
            return orderGroupPrice;
        }

        public void setOrderGroupPrice(int orderGroupPrice) {
            this.orderGroupPrice = orderGroupPrice;
        }

        public List<OrderCskuValueBean> getOrderCskuValue() {
            return orderCskuValue;
        }

        public void setOrderCskuValue(List<OrderCskuValueBean> orderCskuValue) {
            this.orderCskuValue = orderCskuValue;
        }

        public int getIdentification() {
            return identification;
        }

        public void setIdentification(int identification) {
            this.identification = identification;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getAddressTel() {
            return addressTel;
        }

        public void setAddressTel(String addressTel) {
            this.addressTel = addressTel;
        }

        public String getAddresscity() {
            return addresscity;
        }

        public void setAddresscity(String addresscity) {
            this.addresscity = addresscity;
        }

        public String getAddressdistrict() {
            return addressdistrict;
        }

        public void setAddressdistrict(String addressdistrict) {
            this.addressdistrict = addressdistrict;
        }

        public String getAddressdetail() {
            return addressdetail;
        }

        public void setAddressdetail(String addressdetail) {
            this.addressdetail = addressdetail;
        }

        public int getFormat() {
            return format;
        }

        public void setFormat(int format) {
            this.format = format;
        }

        public UrlListBean getUrlList() {
            return urlList;
        }

        public void setUrlList(UrlListBean urlList) {
            this.urlList = urlList;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAfterSaleReasonId() {
            return afterSaleReasonId;
        }

        public void setAfterSaleReasonId(int afterSaleReasonId) {
            this.afterSaleReasonId = afterSaleReasonId;
        }

        public String getAfterSaleReason() {
            return afterSaleReason;
        }

        public void setAfterSaleReason(String afterSaleReason) {
            this.afterSaleReason = afterSaleReason;
        }

        public int getCskuId() {
            return cskuId;
        }

        public void setCskuId(int cskuId) {
            this.cskuId = cskuId;
        }

        public int getExchangeNum() {
            return exchangeNum;
        }

        public void setExchangeNum(int exchangeNum) {
            this.exchangeNum = exchangeNum;
        }

        public List<ExchangeSkuValueBean> getExchangeSkuValue() {
            return exchangeSkuValue;
        }

        public void setExchangeSkuValue(List<ExchangeSkuValueBean> exchangeSkuValue) {
            this.exchangeSkuValue = exchangeSkuValue;
        }

        public String getAlipayName() {
            return alipayName;
        }

        public void setAlipayName(String alipayName) {
            this.alipayName = alipayName;
        }

        public String getAlipayNum() {
            return alipayNum;
        }

        public void setAlipayNum(String alipayNum) {
            this.alipayNum = alipayNum;
        }

        public int getMissingQuantity() {
            return missingQuantity;
        }

        public void setMissingQuantity(int missingQuantity) {
            this.missingQuantity = missingQuantity;
        }

        public String getOrderUserTel() {
            return orderUserTel;
        }

        public void setOrderUserTel(String orderUserTel) {
            this.orderUserTel = orderUserTel;
        }

        public String getOrderUserName() {
            return orderUserName;
        }

        public void setOrderUserName(String orderUserName) {
            this.orderUserName = orderUserName;
        }

        public int getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(int refundAmount) {
            this.refundAmount = refundAmount;
        }

        /**
         * One spec entry of the ordered sku, holding a key string and a value string.
         */
        public static class OrderCskuValueBean implements Serializable {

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

        /**
         * Wraps a list, so the file urls sit inside an object rather than directly under result.
         */
        public static class UrlListBean implements Serializable {

            /**
             * The list reference is returned and stored as is, with no copy.
             */
            private List<String> url;

            public List<String> getUrl() {
                return url;
            }

            public void setUrl(List<String> url) {
                this.url = url;
            }
        }

        /**
         * One spec entry of the exchange sku, the same shape as OrderCskuValueBean but a separate
         * class.
         */
        public static class ExchangeSkuValueBean implements Serializable {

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
