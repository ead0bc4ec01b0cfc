/*
 * Holds one after-sales logistics reply as a tree of plain beans. The outer object carries code
 * and message beside a single result. The result describes the returned goods and the shipment,
 * and a nested detail holds the express info and its tracking entries. Every class only stores and
 * returns fields through getters and setters, with no checks or conversions, so values come back
 * exactly as they were set. All nested types implement Serializable too, which Java serialization
 * needs before the whole tree can be written out with the outer object.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 售后物流信息 (paAfterSale/selAfterSaleLogisticsInfo).
 */
public class AfterSalesLogisticsInfo implements Serializable {

    /**
     * Primitive, so a reply that leaves it out reads back as 0 rather than null, and a missing
     * code cannot be told from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Null until set, and nothing here creates a default, so check it before reading any goods or
     * delivery field.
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

        private String orderGoodsPicUrl;
        private String orderGoodsName;
        private int orderGoodsNum;
        /**
         * Each entry is one key/value pair of the goods' spec; the getter hands back the stored
         * list itself, so changes made through it alter this bean.
         */
        private List<OrderGoodsSkuValueBean> orderGoodsSkuValue;
        private String deliveryNo;
        private String deliveryCompany;
        /**
         * Kept as text as received; nothing here parses or validates its format.
         */
        private String deliveryTime;
        /**
         * Holds expName, expPhone, the status and the tracking entries; stays null when not set.
         */
        private DetailBean detail;

        public String getOrderGoodsPicUrl() {
            return orderGoodsPicUrl;
        }

        public void setOrderGoodsPicUrl(String orderGoodsPicUrl) {
            this.orderGoodsPicUrl = orderGoodsPicUrl;
        }

        public String getOrderGoodsName() {
            return orderGoodsName;
        }

        public void setOrderGoodsName(String orderGoodsName) {
            this.orderGoodsName = orderGoodsName;
        }

        public int getOrderGoodsNum() {
            return orderGoodsNum;
        }

        public void setOrderGoodsNum(int orderGoodsNum) {
            this.orderGoodsNum = orderGoodsNum;
        }

        public List<OrderGoodsSkuValueBean> getOrderGoodsSkuValue() {
            return orderGoodsSkuValue;
        }

        public void setOrderGoodsSkuValue(List<OrderGoodsSkuValueBean> orderGoodsSkuValue) {
            this.orderGoodsSkuValue = orderGoodsSkuValue;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public String getDeliveryCompany() {
            return deliveryCompany;
        }

        public void setDeliveryCompany(String deliveryCompany) {
            this.deliveryCompany = deliveryCompany;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class OrderGoodsSkuValueBean implements Serializable {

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

        public static class DetailBean implements Serializable {

            /**
             * Spelled all lowercase, unlike its neighbours; any mapping that matches fields by
             * name needs the key written the same way.
             */
            private String deliverystatus;
            private String expName;
            private String expPhone;
            /**
             * Tracking entries in the order they were set, with no sorting done here; each entry
             * pairs a time string with a status text.
             */
            private List<ListBean> list;

            public String getDeliverystatus() {
                return deliverystatus;
            }

            public void setDeliverystatus(String deliverystatus) {
                this.deliverystatus = deliverystatus;
            }

            public String getExpName() {
                return expName;
            }

            public void setExpName(String expName) {
                this.expName = expName;
            }

            public String getExpPhone() {
                return expPhone;
            }

            public void setExpPhone(String expPhone) {
                this.expPhone = expPhone;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean implements Serializable {

                private String time;
                private String status;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
