/*
 * Carries the sales-target reply: a status code, a message and a list of entries. Each entry pairs
 * a type id with current sales, target sales and a forecast ratio.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 销售额目标 (paBenefit/selAppUserSalesTarget).
 */
public class SalesTargetBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; the setter stores the given list reference without copying.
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

    public static class ResultBean implements Serializable {

        private int typeId;
        private int currentSales;
        /**
         * Plain int; 0 is also what an absent field reads as, so anything that divides by it needs
         * a guard.
         */
        private int targetSales;
        /**
         * Stored as a whole number as received; nothing here computes it from currentSales and
         * targetSales.
         */
        private int forecastRatio;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getCurrentSales() {
            return currentSales;
        }

        public void setCurrentSales(int currentSales) {
            this.currentSales = currentSales;
        }

        public int getTargetSales() {
            return targetSales;
        }

        public void setTargetSales(int targetSales) {
            this.targetSales = targetSales;
        }

        public int getForecastRatio() {
            return forecastRatio;
        }

        public void setForecastRatio(int forecastRatio) {
            this.forecastRatio = forecastRatio;
        }
    }
}
