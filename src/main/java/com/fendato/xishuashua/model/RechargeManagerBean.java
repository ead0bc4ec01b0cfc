/*
 * Holds the decoded recharge-management reply as a BaseResultInfo carrying a list of DataBean
 * entries. Each entry has two int balance values and a level string.
 */
package com.fendato.xishuashua.model;

import java.util.List;

/**
 * 顺风车 充值管理
 */
public class RechargeManagerBean extends BaseResultInfo {

    /**
     * Null until set. The getter returns the list itself, so changes made through it reach this
     * bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int userBanlance;
        private int userCumulativeBanlance;
        /**
         * A String while the balances are ints, so callers must not parse it as a number without
         * checking it.
         */
        private String userLevel;

        public int getUserBanlance() {
            return userBanlance;
        }

        public void setUserBanlance(int userBanlance) {
            this.userBanlance = userBanlance;
        }

        public int getUserCumulativeBanlance() {
            return userCumulativeBanlance;
        }

        public void setUserCumulativeBanlance(int userCumulativeBanlance) {
            this.userCumulativeBanlance = userCumulativeBanlance;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }
    }
}
