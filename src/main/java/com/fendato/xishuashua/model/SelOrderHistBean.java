/*
 * Carries the order history reply for after-sale: a status code, a message and one result
 * describing a single order line. The result holds goods ids, name, picture, quantity, prices and
 * SKU attributes, then a delivery address and the ordering user's contact. Every nested class is a
 * plain holder; nothing is computed or checked.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单售后历史 (paAfterSale/selOrderHistoryByOrderId).
 */
public class SelOrderHistBean implements Serializable {

    private int code;
    private String message;
    /**
     * A single object, not a list, so the reply describes one order; null when absent.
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
         * Text identifier kept exactly as received.
         */
        private String orderId;
        /**
         * goodsCspuId and goodsCskuId are separate ints; 0 is what an absent id reads as.
         */
        private int goodsCspuId;
        private int goodsCskuId;
        private String cspuName;
        private String cskuPicurl;
        /**
         * Quantity as received; nothing here ties it to goodsGroupPrice or orderPrice, so any
         * total is worked out by callers.
         */
        private int goodsNum;
        private int goodsGroupPrice;
        /**
         * Each element is one key/value attribute of the ordered SKU; the list may be null or
         * empty.
         */
        private List<GoodsSkuValueBean> goodsSkuValue;
        /**
         * The address arrives as separate strings; nothing here joins them into one line.
         */
        private String addressId;
        private String addressName;
        private String addressPhone;
        /**
         * Under JavaBeans naming, getAddressDetial and setAddressDetial expose this as the
         * property addressDetial, so renaming the field or its accessors changes that property
         * name.
         */
        private String addressDetial;
        /**
         * orderPrice and orderfreghit are kept as separate ints; nothing here adds them together.
         */
        private int orderPrice;
        /**
         * Its accessors use the same lower-case spelling, getOrderfreghit, so under JavaBeans
         * naming the property is orderfreghit.
         */
        private int orderfreghit;
        /**
         * orderUserName and orderUserTel are kept apart from addressName and addressPhone, so the
         * two pairs may hold different values.
         */
        private String orderUserName;
        private String orderUserTel;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getGoodsCspuId() {
            return goodsCspuId;
        }

        public void setGoodsCspuId(int goodsCspuId) {
            this.goodsCspuId = goodsCspuId;
        }

        public int getGoodsCskuId() {
            return goodsCskuId;
        }

        public void setGoodsCskuId(int goodsCskuId) {
            this.goodsCskuId = goodsCskuId;
        }

        public String getCspuName() {
            return cspuName;
        }

        public void setCspuName(String cspuName) {
            this.cspuName = cspuName;
        }

        public String getCskuPicurl() {
            return cskuPicurl;
        }

        public void setCskuPicurl(String cskuPicurl) {
            this.cskuPicurl = cskuPicurl;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getGoodsGroupPrice() {
            return goodsGroupPrice;
        }

        public void setGoodsGroupPrice(int goodsGroupPrice) {
            this.goodsGroupPrice = goodsGroupPrice;
        }

        public List<GoodsSkuValueBean> getGoodsSkuValue() {
            return goodsSkuValue;
        }

        public void setGoodsSkuValue(List<GoodsSkuValueBean> goodsSkuValue) {
            this.goodsSkuValue = goodsSkuValue;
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

        public String getAddressPhone() {
            return addressPhone;
        }

        public void setAddressPhone(String addressPhone) {
            this.addressPhone = addressPhone;
        }

        public String getAddressDetial() {
            return addressDetial;
        }

        public void setAddressDetial(String addressDetial) {
            this.addressDetial = addressDetial;
        }

        public int getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(int orderPrice) {
            this.orderPrice = orderPrice;
        }

        public int getOrderfreghit() {
            return orderfreghit;
        }

        public void setOrderfreghit(int orderfreghit) {
            this.orderfreghit = orderfreghit;
        }

        public String getOrderUserName() {
            return orderUserName;
        }

        public void setOrderUserName(String orderUserName) {
            this.orderUserName = orderUserName;
        }

        public String getOrderUserTel() {
            return orderUserTel;
        }

        public void setOrderUserTel(String orderUserTel) {
            this.orderUserTel = orderUserTel;
        }

        /**
         * Same key/value shape as the other SKU attribute pairs; a repeated key stays as a
         * separate list entry.
         */
        public static class GoodsSkuValueBean implements Serializable {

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
