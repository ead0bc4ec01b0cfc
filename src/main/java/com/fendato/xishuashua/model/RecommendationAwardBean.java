/*
 * Holds a reply made of an integer status code, a message and a list of entries, each carrying a
 * single monthly sales total.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * Older code/message/data reply.
 */
public class RecommendationAwardBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; the setter keeps the caller's own list reference, so later edits to that
     * list show through getData.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Reads 0 when never set, so an absent value cannot be told apart from a real zero.
         */
        private int totalMonthSales;

        public int getTotalMonthSales() {
            return totalMonthSales;
        }

        public void setTotalMonthSales(int totalMonthSales) {
            this.totalMonthSales = totalMonthSales;
        }
    }
}
