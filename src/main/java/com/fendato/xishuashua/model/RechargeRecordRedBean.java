/*
 * Holds the decoded reply giving the red-dot flags for recharge records, as a BaseResultInfo
 * carrying a list of DataBean entries. Each entry holds three independent booleans.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 *  顺风车 充值记录红点
 */
public class RechargeRecordRedBean extends BaseResultInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only this nested class is declared Serializable here, so a single entry can be passed
     * through Java serialization on its own.
     */
    public static class DataBean implements Serializable{
        /**
         * All three flags default to false when not set, and nothing here keeps them mutually
         * exclusive.
         */
        private boolean approvedRedFlag;

        private boolean failureRedFlag;
        private boolean stayRedFlag;

        public boolean isApprovedRedFlag() {
            return approvedRedFlag;
        }

        public void setApprovedRedFlag(boolean approvedRedFlag) {
            this.approvedRedFlag = approvedRedFlag;
        }

        public boolean isFailureRedFlag() {
            return failureRedFlag;
        }

        public void setFailureRedFlag(boolean failureRedFlag) {
            this.failureRedFlag = failureRedFlag;
        }

        public boolean isStayRedFlag() {
            return stayRedFlag;
        }

        public void setStayRedFlag(boolean stayRedFlag) {
            this.stayRedFlag = stayRedFlag;
        }
    }
}
