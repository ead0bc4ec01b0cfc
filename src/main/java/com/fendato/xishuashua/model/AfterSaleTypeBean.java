/*
 * Response listing the after-sale types; each ResultBean pairs the numeric afterSaleTypeId with
 * the title to show.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 售后类型 (paAfterSale/selAllAfterSaleType): 1 exchange, 2 reissue, 3 refund.
 */
public class AfterSaleTypeBean implements Serializable {

    private int code;
    private String message;
    /**
     * A missing result key gives null, while an empty array gives an empty list.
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

        /**
         * Holds one of the ids listed in the class comment, the same kind of value as
         * afterSaleTypeId in AfterSalesDetailBean.ResultBean.
         */
        private int afterSaleTypeId;
        private String title;

        public int getAfterSaleTypeId() {
            return afterSaleTypeId;
        }

        public void setAfterSaleTypeId(int afterSaleTypeId) {
            this.afterSaleTypeId = afterSaleTypeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
