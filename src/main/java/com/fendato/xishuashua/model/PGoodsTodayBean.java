/*
 * Carries the reply of the today group-buy call: a code and message wrapping a list of goods
 * entries, each with its picture, name, group size, prices and cloudSpuId. Callers reach each
 * entry through getResult and its getters; nothing here computes or checks a value.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 今日必拼 (paActivity/selActivityGroupToday).
 */
public class PGoodsTodayBean implements Serializable {

    private int code;
    private String message;
    /**
     * The setter stores the caller's list itself, not a copy, so changes made to it are seen by
     * every holder of this object; it is null until set.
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
     * Serializable like its outer class, so serializing a whole reply also succeeds for the
     * entries it holds.
     */
    public static class ResultBean implements Serializable {

        private String picUrl;
        private String goodsName;
        private int groupNum;
        /**
         * estimatedReturn, originalPrice and activityPrice are ints with no unit or scaling
         * applied in this class, and an unset one reads as 0.
         */
        private int estimatedReturn;
        private int originalPrice;
        private int activityPrice;
        private int cloudSpuId;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public int getEstimatedReturn() {
            return estimatedReturn;
        }

        public void setEstimatedReturn(int estimatedReturn) {
            this.estimatedReturn = estimatedReturn;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(int activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getCloudSpuId() {
            return cloudSpuId;
        }

        public void setCloudSpuId(int cloudSpuId) {
            this.cloudSpuId = cloudSpuId;
        }
    }
}
