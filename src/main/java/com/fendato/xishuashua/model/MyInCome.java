/*
 * Extends BaseResultInfo with a data list of DataBean rows, each holding five int income figures
 * with plain accessors and no logic.
 */
package com.fendato.xishuashua.model;

import java.util.List;

public class MyInCome extends BaseResultInfo {

    /**
     * Null until set. The list size is not checked, so an empty list or several rows pass through
     * unchanged.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The five figures are stored independently and none is computed from another. Values that
         * should agree, such as a total and its parts, agree only if whoever fills the row sets
         * them that way.
         */
        private int totalIncome;
        private int todayIncome;
        private int lsmthIncome;
        private int tswkIncome;
        private int tsmthIncome;

        public int getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(int totalIncome) {
            this.totalIncome = totalIncome;
        }

        public int getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(int todayIncome) {
            this.todayIncome = todayIncome;
        }

        public int getLsmthIncome() {
            return lsmthIncome;
        }

        public void setLsmthIncome(int lsmthIncome) {
            this.lsmthIncome = lsmthIncome;
        }

        public int getTswkIncome() {
            return tswkIncome;
        }

        public void setTswkIncome(int tswkIncome) {
            this.tswkIncome = tswkIncome;
        }

        public int getTsmthIncome() {
            return tsmthIncome;
        }

        public void setTsmthIncome(int tsmthIncome) {
            this.tsmthIncome = tsmthIncome;
        }
    }
}
