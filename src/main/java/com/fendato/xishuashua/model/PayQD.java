/*
 * Holds the decoded list of payment methods as a BaseResultInfo. Each DataBean names a method,
 * says whether it can be used, and gives a code for when it cannot.
 */
package com.fendato.xishuashua.model;

import java.util.List;

/**
 * 支付方式列表
 */
public class PayQD extends BaseResultInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String payMethod;
        private boolean enable;
        /**
         * An int with no interpretation in this class. It reads as 0 unless a value was set.
         */
        private int unableCode;

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getUnableCode() {
            return unableCode;
        }

        public void setUnableCode(int unableCode) {
            this.unableCode = unableCode;
        }
    }
}
