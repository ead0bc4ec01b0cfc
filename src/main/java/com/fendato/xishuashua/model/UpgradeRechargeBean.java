/*
 * Holds a list of upgrade-recharge rows on top of whatever BaseResultInfo provides, each DataBean
 * row holding only String values for buyer names, levels and the recharge target. Values are
 * stored exactly as set.
 */
package com.fendato.xishuashua.model;

import java.util.List;

/**
 * 升级充值 数据实体
 */

public class UpgradeRechargeBean extends BaseResultInfo {
    /**
     * Null until setData is called; the getter returns this same list reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String buyerName;

        /**
         * Levels are Strings, so comparing level with targetLevel is textual; compareTo puts "10"
         * before "9", so parse to a number before ordering them.
         */
        private String level;
        private String rechargeTarget;
        private String superBuyerLevel;
        private String superBuyerName;
        private String targetLevel;

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getRechargeTarget() {
            return rechargeTarget;
        }

        public void setRechargeTarget(String rechargeTarget) {
            this.rechargeTarget = rechargeTarget;
        }

        public String getSuperBuyerLevel() {
            return superBuyerLevel;
        }

        public void setSuperBuyerLevel(String superBuyerLevel) {
            this.superBuyerLevel = superBuyerLevel;
        }

        public String getSuperBuyerName() {
            return superBuyerName;
        }

        public void setSuperBuyerName(String superBuyerName) {
            this.superBuyerName = superBuyerName;
        }

        public String getTargetLevel() {
            return targetLevel;
        }

        public void setTargetLevel(String targetLevel) {
            this.targetLevel = targetLevel;
        }
    }
}
