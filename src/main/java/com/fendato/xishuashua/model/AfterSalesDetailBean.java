/*
 * Response for one after-sale case, nested three levels deep. The top level holds code and
 * message; ResultBean holds the state of the case and the platform's return address and replies;
 * BoAfterSaleDetailOrderInfoVOBean holds the goods and money of the order line, with its SKU
 * attributes as key-value pairs; BoAfterSaleTimeAndCountVOBean holds a count and a timeout flag.
 * Every level is Serializable, so the whole tree can go in an Intent extra; a nested class that
 * stopped being Serializable would make writing it throw NotSerializableException.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 售后详情 (paAfterSale/selAfterSaleDetail).
 */
public class AfterSalesDetailBean implements Serializable {

    private int code;
    private String message;
    /**
     * A single object here, unlike the list responses; it is null when the response has no result,
     * so check it before reading the nested beans.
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
     * processingTime is the time left in millis. logisticsSubsidy and subsidyAmount may be absent (null).
     */
    public static class ResultBean implements Serializable {

        /**
         * status, identification and source are int codes whose values the server defines; a
         * missing key leaves 0, so a 0 here may have been sent or absent.
         */
        private int status;
        /**
         * Same kind of id as AfterSaleTypeBean lists: 1 exchange, 2 reissue, 3 refund.
         */
        private int afterSaleTypeId;
        private int afterSaleReasonId;
        private int identification;
        private int source;
        /**
         * A long because millis overflow an int after about 24.8 days: 3 days is 259,200,000 ms
         * and fits, but 30 days is 2,592,000,000 ms and does not.
         */
        private long processingTime;
        /**
         * refuseReason and the platform strings read as null when the server leaves them out, so
         * each needs a check before it is shown.
         */
        private String refuseReason;
        private String platformRemark;
        private String platformName;
        private String platformTel;
        private String platformAddres;
        /**
         * Field names are the JSON keys they are filled from, so renaming one, platformAddres
         * included, leaves it null after parsing.
         */
        private String platformDetail;
        private String deliveryNo;
        private String deliveryCompany;
        private String refundPlace;
        /**
         * Boxed Integer, unlike the int fields around it, so absence shows as null instead of 0.
         */
        private Integer logisticsSubsidy;
        private Integer subsidyAmount;
        private BoAfterSaleDetailOrderInfoVOBean boAfterSaleDetailOrderInfoVO;
        private BoAfterSaleTimeAndCountVOBean boAfterSaleTimeAndCountVO;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAfterSaleTypeId() {
            return afterSaleTypeId;
        }

        public void setAfterSaleTypeId(int afterSaleTypeId) {
            this.afterSaleTypeId = afterSaleTypeId;
        }

        public int getAfterSaleReasonId() {
            return afterSaleReasonId;
        }

        public void setAfterSaleReasonId(int afterSaleReasonId) {
            this.afterSaleReasonId = afterSaleReasonId;
        }

        public int getIdentification() {
            return identification;
        }

        public void setIdentification(int identification) {
            this.identification = identification;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        /**
         * Fixed when parsed and never counts down; a timer on screen must subtract the time
         * elapsed since the response itself.
         */
        public long getProcessingTime() {
            return processingTime;
        }

        public void setProcessingTime(long processingTime) {
            this.processingTime = processingTime;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public String getPlatformRemark() {
            return platformRemark;
        }

        public void setPlatformRemark(String platformRemark) {
            this.platformRemark = platformRemark;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getPlatformTel() {
            return platformTel;
        }

        public void setPlatformTel(String platformTel) {
            this.platformTel = platformTel;
        }

        public String getPlatformAddres() {
            return platformAddres;
        }

        public void setPlatformAddres(String platformAddres) {
            this.platformAddres = platformAddres;
        }

        public String getPlatformDetail() {
            return platformDetail;
        }

        public void setPlatformDetail(String platformDetail) {
            this.platformDetail = platformDetail;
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

        public String getRefundPlace() {
            return refundPlace;
        }

        public void setRefundPlace(String refundPlace) {
            this.refundPlace = refundPlace;
        }

        /**
         * Unboxing a null result, as in int x = getLogisticsSubsidy(), throws
         * NullPointerException, so check for null first; the same holds for getSubsidyAmount.
         */
        public Integer getLogisticsSubsidy() {
            return logisticsSubsidy;
        }

        public void setLogisticsSubsidy(Integer logisticsSubsidy) {
            this.logisticsSubsidy = logisticsSubsidy;
        }

        public Integer getSubsidyAmount() {
            return subsidyAmount;
        }

        public void setSubsidyAmount(Integer subsidyAmount) {
            this.subsidyAmount = subsidyAmount;
        }

        /**
         * Null when the response has no order info, so check it before reading goods or prices.
         */
        public BoAfterSaleDetailOrderInfoVOBean getBoAfterSaleDetailOrderInfoVO() {
            return boAfterSaleDetailOrderInfoVO;
        }

        public void setBoAfterSaleDetailOrderInfoVO(BoAfterSaleDetailOrderInfoVOBean boAfterSaleDetailOrderInfoVO) {
            this.boAfterSaleDetailOrderInfoVO = boAfterSaleDetailOrderInfoVO;
        }

        /**
         * Null when the response leaves this part out; check it before reading num or isTimeOut.
         */
        public BoAfterSaleTimeAndCountVOBean getBoAfterSaleTimeAndCountVO() {
            return boAfterSaleTimeAndCountVO;
        }

        public void setBoAfterSaleTimeAndCountVO(BoAfterSaleTimeAndCountVOBean boAfterSaleTimeAndCountVO) {
            this.boAfterSaleTimeAndCountVO = boAfterSaleTimeAndCountVO;
        }

        public static class BoAfterSaleDetailOrderInfoVOBean implements Serializable {

            /**
             * Both ids are Strings, so afterSaleId can go into AddLogisticsListRequestBean without
             * conversion.
             */
            private String orderId;
            private String afterSaleId;
            /**
             * Kept as the text the server sends; nothing here parses it into a date.
             */
            private String createTime;
            private String cskuPic;
            private String cspuName;
            private int goodsNum;
            private int goodsPrice;
            private int cspuPrice;
            /**
             * logisticsFreight and refundAmount are boxed and stay null when absent, while
             * isFreightIncluded, an int, falls back to 0.
             */
            private Integer logisticsFreight;
            private Integer refundAmount;
            private int isFreightIncluded;
            private int exchangeNum;
            private String exchangeReason;
            /**
             * Each entry is one attribute of the chosen SKU as a key and a value, in the order of
             * the JSON array; null when the key is missing.
             */
            private List<SkuValueBean> skuValue;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getAfterSaleId() {
                return afterSaleId;
            }

            public void setAfterSaleId(String afterSaleId) {
                this.afterSaleId = afterSaleId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCskuPic() {
                return cskuPic;
            }

            public void setCskuPic(String cskuPic) {
                this.cskuPic = cskuPic;
            }

            public String getCspuName() {
                return cspuName;
            }

            public void setCspuName(String cspuName) {
                this.cspuName = cspuName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public int getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(int goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public int getCspuPrice() {
                return cspuPrice;
            }

            public void setCspuPrice(int cspuPrice) {
                this.cspuPrice = cspuPrice;
            }

            public Integer getLogisticsFreight() {
                return logisticsFreight;
            }

            public void setLogisticsFreight(Integer logisticsFreight) {
                this.logisticsFreight = logisticsFreight;
            }

            public Integer getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(Integer refundAmount) {
                this.refundAmount = refundAmount;
            }

            public int getIsFreightIncluded() {
                return isFreightIncluded;
            }

            public void setIsFreightIncluded(int isFreightIncluded) {
                this.isFreightIncluded = isFreightIncluded;
            }

            public int getExchangeNum() {
                return exchangeNum;
            }

            public void setExchangeNum(int exchangeNum) {
                this.exchangeNum = exchangeNum;
            }

            public String getExchangeReason() {
                return exchangeReason;
            }

            public void setExchangeReason(String exchangeReason) {
                this.exchangeReason = exchangeReason;
            }

            /**
             * Returns the list held by the bean, so changes made through it change this bean too.
             */
            public List<SkuValueBean> getSkuValue() {
                return skuValue;
            }

            public void setSkuValue(List<SkuValueBean> skuValue) {
                this.skuValue = skuValue;
            }

            /**
             * A plain pair; since a list and not a map holds them, the same key can appear more
             * than once.
             */
            public static class SkuValueBean implements Serializable {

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

        public static class BoAfterSaleTimeAndCountVOBean implements Serializable {

            private int num;
            /**
             * An int, not a boolean, so callers compare it with a number; it reads as 0 when
             * absent.
             */
            private int isTimeOut;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getIsTimeOut() {
                return isTimeOut;
            }

            public void setIsTimeOut(int isTimeOut) {
                this.isTimeOut = isTimeOut;
            }
        }
    }
}
