/*
 * Holds an order detail response as a tree of plain Serializable beans: a code and message, then a
 * ResultBean that gathers the order header, the delivery address, the sub-orders (each with its
 * specs and refund block), the logistics records (each with its trace points) and the group-buy
 * block (with head and member avatars). Nothing here computes, validates or links these parts;
 * every value is stored and returned as given. Each nested class implements Serializable on its
 * own, because Java serialization writes every reachable field object and throws
 * NotSerializableException on any that is not serializable. None declares a serialVersionUID, so
 * adding, removing or retyping a field changes the derived one and older serialized copies no
 * longer read back.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情 (paOrder/selUserOrderDetail, refund/selUserRefundOrderDetail).
 */
public class OrderDetailBean implements Serializable {

    /**
     * An int, so an absent code reads as 0 rather than null, and callers can't tell a missing code
     * from a real 0.
     */
    private int code;
    private String message;
    /**
     * Null until setResult runs. Every path into the order data starts here, so check it first.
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
     * Each of its five parts is set on its own and any of them may be null, e.g. an order with no
     * group block leaves boGroupInfoVo null while the others are filled.
     */
    public static class ResultBean implements Serializable {

        private PaOrderInfoVoBean paOrderInfoVo;
        private PaAddressVoBean paAddressVo;
        /**
         * This is a list despite the singular name. getPaSubOrderInfoVo returns this same
         * reference, so adding or removing items through it changes the bean.
         */
        private List<PaSubOrderInfoVoBean> paSubOrderInfoVo;
        /**
         * Each logistics record carries its own orderId. An empty or null list means no record was
         * given.
         */
        private List<PaLogisticsVoBean> paLogisticsVo;
        /**
         * Null unless a group block was set, so code reading the group fields must check it first.
         */
        private BoGroupInfoVoBean boGroupInfoVo;

        public PaOrderInfoVoBean getPaOrderInfoVo() {
            return paOrderInfoVo;
        }

        public void setPaOrderInfoVo(PaOrderInfoVoBean paOrderInfoVo) {
            this.paOrderInfoVo = paOrderInfoVo;
        }

        public PaAddressVoBean getPaAddressVo() {
            return paAddressVo;
        }

        public void setPaAddressVo(PaAddressVoBean paAddressVo) {
            this.paAddressVo = paAddressVo;
        }

        public List<PaSubOrderInfoVoBean> getPaSubOrderInfoVo() {
            return paSubOrderInfoVo;
        }

        public void setPaSubOrderInfoVo(List<PaSubOrderInfoVoBean> paSubOrderInfoVo) {
            this.paSubOrderInfoVo = paSubOrderInfoVo;
        }

        public List<PaLogisticsVoBean> getPaLogisticsVo() {
            return paLogisticsVo;
        }

        public void setPaLogisticsVo(List<PaLogisticsVoBean> paLogisticsVo) {
            this.paLogisticsVo = paLogisticsVo;
        }

        public BoGroupInfoVoBean getBoGroupInfoVo() {
            return boGroupInfoVo;
        }

        public void setBoGroupInfoVo(BoGroupInfoVoBean boGroupInfoVo) {
            this.boGroupInfoVo = boGroupInfoVo;
        }

        /**
         * The order header: ids, type and status codes, amounts, counts, time strings, buyer
         * display data and two long countdown values. Status, type and role are bare ints whose
         * meanings are not defined in this class.
         */
        public static class PaOrderInfoVoBean implements Serializable {

            /**
             * Kept as a String even though other ids such as ocrId are ints, so leading zeros or
             * long values pass through unchanged.
             */
            private String orderId;
            /**
             * 2 注册订单 (membership); the group detail shows any other type as 拼团订单.
             */
            private int orderType;
            /**
             * A bare int code. Any value is stored as given, and an absent status reads as 0.
             */
            private int orderStatus;
            /**
             * Has the same name and type as the field on each sub-order, but the two are stored
             * separately and nothing here keeps them equal.
             */
            private int buyerOrSeller;
            private int ocrId;
            /**
             * The amount and freight are ints with no unit stated. An order total is the caller's
             * sum, e.g. 1990 + 500 = 2490 in the same unit.
             */
            private int orderAmount;
            private int orderFreight;
            /**
             * The count of goods as given. Nothing checks it against the goodsNum values of the
             * sub-orders.
             */
            private int orderGoodsNum;
            /**
             * Times are raw strings with no format enforced here, so parsing and handling of empty
             * or null values fall to the reader.
             */
            private String orderCreateTime;
            private String orderPayTime;
            /**
             * payType and orderSource are Strings while the other codes in this class are ints, so
             * compare them as text.
             */
            private String payType;
            private String orderSource;
            private String orderRemark;
            /**
             * closeTime and closeRemark stay null unless set.
             */
            private String closeTime;
            private String closeRemark;
            /**
             * xcxUserNickName and xcxAvatar are stored as the given strings, with no fallback
             * applied.
             */
            private String xcxUserNickName;
            private String xcxAvatar;
            /**
             * Millis left to pay.
             */
            private long countDownTime;
            /**
             * Millis left to change the address.
             */
            private long modifyAddressExpireTime;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getBuyerOrSeller() {
                return buyerOrSeller;
            }

            public void setBuyerOrSeller(int buyerOrSeller) {
                this.buyerOrSeller = buyerOrSeller;
            }

            public int getOcrId() {
                return ocrId;
            }

            public void setOcrId(int ocrId) {
                this.ocrId = ocrId;
            }

            public int getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(int orderAmount) {
                this.orderAmount = orderAmount;
            }

            public int getOrderFreight() {
                return orderFreight;
            }

            public void setOrderFreight(int orderFreight) {
                this.orderFreight = orderFreight;
            }

            public int getOrderGoodsNum() {
                return orderGoodsNum;
            }

            public void setOrderGoodsNum(int orderGoodsNum) {
                this.orderGoodsNum = orderGoodsNum;
            }

            public String getOrderCreateTime() {
                return orderCreateTime;
            }

            public void setOrderCreateTime(String orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public String getOrderPayTime() {
                return orderPayTime;
            }

            public void setOrderPayTime(String orderPayTime) {
                this.orderPayTime = orderPayTime;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getOrderSource() {
                return orderSource;
            }

            public void setOrderSource(String orderSource) {
                this.orderSource = orderSource;
            }

            public String getOrderRemark() {
                return orderRemark;
            }

            public void setOrderRemark(String orderRemark) {
                this.orderRemark = orderRemark;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public String getCloseRemark() {
                return closeRemark;
            }

            public void setCloseRemark(String closeRemark) {
                this.closeRemark = closeRemark;
            }

            public String getXcxUserNickName() {
                return xcxUserNickName;
            }

            public void setXcxUserNickName(String xcxUserNickName) {
                this.xcxUserNickName = xcxUserNickName;
            }

            public String getXcxAvatar() {
                return xcxAvatar;
            }

            public void setXcxAvatar(String xcxAvatar) {
                this.xcxAvatar = xcxAvatar;
            }

            /**
             * Returns the raw millisecond count, which the caller converts for display, e.g. 90000
             * becomes 1 min 30 s. Because it is a long, it can go past the int limit of 2147483647
             * ms, about 24.8 days.
             */
            public long getCountDownTime() {
                return countDownTime;
            }

            public void setCountDownTime(long countDownTime) {
                this.countDownTime = countDownTime;
            }

            /**
             * Also raw milliseconds, e.g. 300000 leaves 5 minutes, and 0 leaves none.
             */
            public long getModifyAddressExpireTime() {
                return modifyAddressExpireTime;
            }

            public void setModifyAddressExpireTime(long modifyAddressExpireTime) {
                this.modifyAddressExpireTime = modifyAddressExpireTime;
            }
        }

        /**
         * The delivery address of the order, split into name, phone and four place parts. All are
         * Strings and any of them may be null.
         */
        public static class PaAddressVoBean implements Serializable {

            /**
             * Kept as a String, unlike the int ids on the sub-orders.
             */
            private String addressId;
            private String name;
            private String tel;
            private String province;
            private String city;
            /**
             * district and detail complete the address after province and city. Joining them for
             * display is left to the reader.
             */
            private String district;
            private String detail;

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }

        /**
         * One line item of the order: the goods, price and count, its own amounts and status
         * codes, after-sale flags and ids, a spec list and a refund block. Every field is set
         * separately, so nothing makes subOrderAmount equal goodsNum times goodsUnitPrice.
         */
        public static class PaSubOrderInfoVoBean implements Serializable {

            /**
             * Kept as a String and separate from the header orderId.
             */
            private String subOrderId;
            private String goodsPicUrl;
            private String goodsName;
            private int goodsNum;
            /**
             * An int price with no unit stated. With goodsNum 3 and goodsUnitPrice 1200, a caller
             * computing the goods value gets 3600, which the bean does not store anywhere.
             */
            private int goodsUnitPrice;
            private int goodsCSpuId;
            private int goodsCSkuId;
            /**
             * A list of key/value pairs, so the same key may appear twice and the order is as
             * received. Null when unset.
             */
            private List<GoodsSpecsBean> goodsSpecs;
            private int subOrderAmount;
            private int subOrderFreight;
            /**
             * The estimated profit as an int, stored as given and not derived from the other
             * amounts.
             */
            private int subOrderEstimateProfit;
            private int subOrderStatus;
            /**
             * Bare int flags: subOrderIsbalance, afterStatus, isAfterSale and isGoodsAfterSale all
             * read 0 when absent, which can't be told apart from a real 0.
             */
            private int subOrderIsbalance;
            private int afterStatus;
            private int isAfterSale;
            private int isGoodsAfterSale;
            /**
             * The only boolean in this class. Its getter follows the JavaBean is-prefix form,
             * isSubOrderCanBeRefund, rather than a get prefix.
             */
            private boolean subOrderCanBeRefund;
            private String benefitTime;
            /**
             * Null unless an after-sale id was set for this line, and it is passed on as a String.
             */
            private String afterSaleId;
            private int buyerOrSeller;
            /**
             * A single RefundVosBean despite the plural name. Null when no refund data was set.
             */
            private RefundVosBean refundVos;

            /**
             * Keeps construction without arguments available if another constructor is added,
             * since Java then drops the default one.
             */
            public PaSubOrderInfoVoBean() {
            }

            public String getSubOrderId() {
                return subOrderId;
            }

            public void setSubOrderId(String subOrderId) {
                this.subOrderId = subOrderId;
            }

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

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public int getGoodsUnitPrice() {
                return goodsUnitPrice;
            }

            public void setGoodsUnitPrice(int goodsUnitPrice) {
                this.goodsUnitPrice = goodsUnitPrice;
            }

            public int getGoodsCSpuId() {
                return goodsCSpuId;
            }

            public void setGoodsCSpuId(int goodsCSpuId) {
                this.goodsCSpuId = goodsCSpuId;
            }

            public int getGoodsCSkuId() {
                return goodsCSkuId;
            }

            public void setGoodsCSkuId(int goodsCSkuId) {
                this.goodsCSkuId = goodsCSkuId;
            }

            public List<GoodsSpecsBean> getGoodsSpecs() {
                return goodsSpecs;
            }

            public void setGoodsSpecs(List<GoodsSpecsBean> goodsSpecs) {
                this.goodsSpecs = goodsSpecs;
            }

            public int getSubOrderAmount() {
                return subOrderAmount;
            }

            public void setSubOrderAmount(int subOrderAmount) {
                this.subOrderAmount = subOrderAmount;
            }

            public int getSubOrderFreight() {
                return subOrderFreight;
            }

            public void setSubOrderFreight(int subOrderFreight) {
                this.subOrderFreight = subOrderFreight;
            }

            public int getSubOrderEstimateProfit() {
                return subOrderEstimateProfit;
            }

            public void setSubOrderEstimateProfit(int subOrderEstimateProfit) {
                this.subOrderEstimateProfit = subOrderEstimateProfit;
            }

            public int getSubOrderStatus() {
                return subOrderStatus;
            }

            public void setSubOrderStatus(int subOrderStatus) {
                this.subOrderStatus = subOrderStatus;
            }

            public int getSubOrderIsbalance() {
                return subOrderIsbalance;
            }

            public void setSubOrderIsbalance(int subOrderIsbalance) {
                this.subOrderIsbalance = subOrderIsbalance;
            }

            public int getAfterStatus() {
                return afterStatus;
            }

            public void setAfterStatus(int afterStatus) {
                this.afterStatus = afterStatus;
            }

            public int getIsAfterSale() {
                return isAfterSale;
            }

            public void setIsAfterSale(int isAfterSale) {
                this.isAfterSale = isAfterSale;
            }

            public int getIsGoodsAfterSale() {
                return isGoodsAfterSale;
            }

            public void setIsGoodsAfterSale(int isGoodsAfterSale) {
                this.isGoodsAfterSale = isGoodsAfterSale;
            }

            public boolean isSubOrderCanBeRefund() {
                return subOrderCanBeRefund;
            }

            public void setSubOrderCanBeRefund(boolean subOrderCanBeRefund) {
                this.subOrderCanBeRefund = subOrderCanBeRefund;
            }

            public String getBenefitTime() {
                return benefitTime;
            }

            public void setBenefitTime(String benefitTime) {
                this.benefitTime = benefitTime;
            }

            public String getAfterSaleId() {
                return afterSaleId;
            }

            public void setAfterSaleId(String afterSaleId) {
                this.afterSaleId = afterSaleId;
            }

            public int getBuyerOrSeller() {
                return buyerOrSeller;
            }

            public void setBuyerOrSeller(int buyerOrSeller) {
                this.buyerOrSeller = buyerOrSeller;
            }

            public RefundVosBean getRefundVos() {
                return refundVos;
            }

            public void setRefundVos(RefundVosBean refundVos) {
                this.refundVos = refundVos;
            }

            /**
             * One spec entry of a line item, a key and a value, both Strings. Its explicit no-arg
             * constructor does the same job as the one on the sub-order.
             */
            public static class GoodsSpecsBean implements Serializable {

                private String key;
                private String value;

                public GoodsSpecsBean() {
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

            /**
             * The refund record of a line item: an id, an int status, an amount, two time strings
             * and two text fields, all stored as given.
             */
            public static class RefundVosBean implements Serializable {

                private String refundId;
                /**
                 * A bare int status whose codes are not defined here. Reads 0 when absent.
                 */
                private int status;
                /**
                 * An int amount with no unit stated. Nothing checks it against subOrderAmount.
                 */
                private int refundAmount;
                /**
                 * createTime and doneTime are raw strings, and doneTime stays null until set.
                 */
                private String createTime;
                private String doneTime;
                private String refundReasonStr;
                private String refundDispositon;

                public String getRefundId() {
                    return refundId;
                }

                public void setRefundId(String refundId) {
                    this.refundId = refundId;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getRefundAmount() {
                    return refundAmount;
                }

                public void setRefundAmount(int refundAmount) {
                    this.refundAmount = refundAmount;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getDoneTime() {
                    return doneTime;
                }

                public void setDoneTime(String doneTime) {
                    this.doneTime = doneTime;
                }

                public String getRefundReasonStr() {
                    return refundReasonStr;
                }

                public void setRefundReasonStr(String refundReasonStr) {
                    this.refundReasonStr = refundReasonStr;
                }

                public String getRefundDispositon() {
                    return refundDispositon;
                }

                public void setRefundDispositon(String refundDispositon) {
                    this.refundDispositon = refundDispositon;
                }
            }
        }

        /**
         * One logistics record: its order id, carrier, tracking number, creation time and a
         * ResultBeanX holding the trace.
         */
        public static class PaLogisticsVoBean implements Serializable {

            private String orderId;
            private String deliveryCompany;
            private String deliveryNo;
            private String createTime;
            /**
             * A nested class named ResultBean here would shadow OrderDetailBean.ResultBean inside
             * this class, and the X suffix keeps the two names apart.
             */
            private ResultBeanX result;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getDeliveryCompany() {
                return deliveryCompany;
            }

            public void setDeliveryCompany(String deliveryCompany) {
                this.deliveryCompany = deliveryCompany;
            }

            public String getDeliveryNo() {
                return deliveryNo;
            }

            public void setDeliveryNo(String deliveryNo) {
                this.deliveryNo = deliveryNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public ResultBeanX getResult() {
                return result;
            }

            public void setResult(ResultBeanX result) {
                this.result = result;
            }

            /**
             * The trace of one shipment: a status string, a phone string and a list of time/status
             * points.
             */
            public static class ResultBeanX implements Serializable {

                /**
                 * A String, unlike the int status codes elsewhere in this file, so compare it as
                 * text.
                 */
                private String deliverystatus;
                private String expPhone;
                /**
                 * Points are kept in the order received. Nothing sorts them by time, so a reader
                 * who wants the newest first must sort or reverse them.
                 */
                private List<ListBean> list;

                public String getDeliverystatus() {
                    return deliverystatus;
                }

                public void setDeliverystatus(String deliverystatus) {
                    this.deliverystatus = deliverystatus;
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

                /**
                 * Both time and status are raw strings, and the time string is not parsed or
                 * checked.
                 */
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

        /**
         * The group-buy block: downTime, surplusNumber, the activity record, the head avatar and a
         * list of member avatars.
         */
        public static class BoGroupInfoVoBean implements Serializable {

            /**
             * A long with no unit stated here, so don't assume it uses the same unit as
             * countDownTime.
             */
            private long downTime;
            /**
             * An int count as given. Nothing ties it to the size of boGroupMemberInfoVos.
             */
            private int surplusNumber;
            private BoActivityGroupInfoVoBean boActivityGroupInfoVo;
            private BoGroupHeadInfoVoBean boGroupHeadInfoVo;
            /**
             * Null or empty when no members were set. The head is held separately in
             * boGroupHeadInfoVo, not in this list.
             */
            private List<BoGroupMemberInfoVosBean> boGroupMemberInfoVos;

            public long getDownTime() {
                return downTime;
            }

            public void setDownTime(long downTime) {
                this.downTime = downTime;
            }

            public int getSurplusNumber() {
                return surplusNumber;
            }

            public void setSurplusNumber(int surplusNumber) {
                this.surplusNumber = surplusNumber;
            }

            public BoActivityGroupInfoVoBean getBoActivityGroupInfoVo() {
                return boActivityGroupInfoVo;
            }

            public void setBoActivityGroupInfoVo(BoActivityGroupInfoVoBean boActivityGroupInfoVo) {
                this.boActivityGroupInfoVo = boActivityGroupInfoVo;
            }

            public BoGroupHeadInfoVoBean getBoGroupHeadInfoVo() {
                return boGroupHeadInfoVo;
            }

            public void setBoGroupHeadInfoVo(BoGroupHeadInfoVoBean boGroupHeadInfoVo) {
                this.boGroupHeadInfoVo = boGroupHeadInfoVo;
            }

            public List<BoGroupMemberInfoVosBean> getBoGroupMemberInfoVos() {
                return boGroupMemberInfoVos;
            }

            public void setBoGroupMemberInfoVos(List<BoGroupMemberInfoVosBean> boGroupMemberInfoVos) {
                this.boGroupMemberInfoVos = boGroupMemberInfoVos;
            }

            /**
             * The activity record of the group: its id as a String, an int flag and a success time
             * string.
             */
            public static class BoActivityGroupInfoVoBean implements Serializable {

                private String groupInfoId;
                /**
                 * A bare int flag, spelled as it stands. Reads 0 when absent.
                 */
                private int isAlonebBuy;
                /**
                 * Stays null unless set.
                 */
                private String succeedTime;

                public String getGroupInfoId() {
                    return groupInfoId;
                }

                public void setGroupInfoId(String groupInfoId) {
                    this.groupInfoId = groupInfoId;
                }

                public int getIsAlonebBuy() {
                    return isAlonebBuy;
                }

                public void setIsAlonebBuy(int isAlonebBuy) {
                    this.isAlonebBuy = isAlonebBuy;
                }

                public String getSucceedTime() {
                    return succeedTime;
                }

                public void setSucceedTime(String succeedTime) {
                    this.succeedTime = succeedTime;
                }
            }

            /**
             * Holds only the head's avatar string.
             */
            public static class BoGroupHeadInfoVoBean implements Serializable {

                private String headAvatar;

                public String getHeadAvatar() {
                    return headAvatar;
                }

                public void setHeadAvatar(String headAvatar) {
                    this.headAvatar = headAvatar;
                }
            }

            /**
             * Holds only one member's avatar string, and each list entry is one such object.
             */
            public static class BoGroupMemberInfoVosBean implements Serializable {

                private String memberAvatar;

                public String getMemberAvatar() {
                    return memberAvatar;
                }

                public void setMemberAvatar(String memberAvatar) {
                    this.memberAvatar = memberAvatar;
                }
            }
        }
    }
}
