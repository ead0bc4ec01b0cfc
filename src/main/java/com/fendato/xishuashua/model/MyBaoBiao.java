/*
 * Extends BaseResultInfo with a single data list of DataBean rows holding income and order
 * figures. Each row is a flat set of int counters with getters and setters and no logic, so a row
 * read before it is filled reports 0 for every figure.
 */
package com.fendato.xishuashua.model;

import java.util.List;

public class MyBaoBiao extends BaseResultInfo{

    /**
     * Null until set. Nothing here limits how many rows the list holds or checks that it holds
     * any.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Does not implement Serializable, unlike the nested beans in MonthScoreInfo, so a row cannot
     * be written by Java serialization as it stands.
     */
    public static class DataBean {

        /**
         * Income and order figures are ints with no unit conversion or rounding, and no field is
         * computed from another, so they are read back exactly as set.
         */
        private int totalIncome;
        private int tmIncome;
        private int inCome;
        private int tmPredictIncome;
        private int ldPredictIncome;
        private int tdPredictIncome;
        private int ldorders;
        private int tdorders;
        /**
         * tdForecastIncome and tdForecastOrders are separate fields beside tdPredictIncome and
         * tdorders. Nothing links them, so each must be filled independently.
         */
        private int tdForecastIncome;
        private int tdForecastOrders;

        public int getTdForecastIncome() {
            return tdForecastIncome;
        }

        public void setTdForecastIncome(int tdForecastIncome) {
            this.tdForecastIncome = tdForecastIncome;
        }

        public int getTdForecastOrders() {
            return tdForecastOrders;
        }

        public void setTdForecastOrders(int tdForecastOrders) {
            this.tdForecastOrders = tdForecastOrders;
        }

        public int getInCome() {
            return inCome;
        }

        public void setInCome(int inCome) {
            this.inCome = inCome;
        }

        public int getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(int totalIncome) {
            this.totalIncome = totalIncome;
        }

        public int getTmIncome() {
            return tmIncome;
        }

        public void setTmIncome(int tmIncome) {
            this.tmIncome = tmIncome;
        }

        public int getTmPredictIncome() {
            return tmPredictIncome;
        }

        public void setTmPredictIncome(int tmPredictIncome) {
            this.tmPredictIncome = tmPredictIncome;
        }

        public int getLdPredictIncome() {
            return ldPredictIncome;
        }

        public void setLdPredictIncome(int ldPredictIncome) {
            this.ldPredictIncome = ldPredictIncome;
        }

        public int getTdPredictIncome() {
            return tdPredictIncome;
        }

        public void setTdPredictIncome(int tdPredictIncome) {
            this.tdPredictIncome = tdPredictIncome;
        }

        public int getLdorders() {
            return ldorders;
        }

        public void setLdorders(int ldorders) {
            this.ldorders = ldorders;
        }

        public int getTdorders() {
            return tdorders;
        }

        public void setTdorders(int tdorders) {
            this.tdorders = tdorders;
        }
    }
}
