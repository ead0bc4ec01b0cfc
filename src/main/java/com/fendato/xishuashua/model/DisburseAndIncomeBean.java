/*
 * Holds the reply with a user's spending and income totals: a code and message beside a nested
 * result with two whole-number amounts. The nested class is Serializable too, because serializing
 * the outer bean also writes the object it holds.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 支出与收入 (paUserAccount/selDisburseAndIncome), in cents.
 */
public class DisburseAndIncomeBean implements Serializable {

    private int code;
    private String message;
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

    public static class ResultBean implements Serializable {

        /**
         * No scaling happens here, so 1999 stays 1999, and an int caps at 2147483647; an unset
         * amount reads 0.
         */
        private int disburse;
        private int income;

        public int getDisburse() {
            return disburse;
        }

        public void setDisburse(int disburse) {
            this.disburse = disburse;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }
    }
}
