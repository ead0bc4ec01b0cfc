/*
 * Response listing the reasons offered for one after-sale type: a code, a message and a list of
 * reasons, each an id with a title to show.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 售后原因 (paAfterSale/selAllAfterSaleReasonByAfterSaleTypeId).
 */
public class AfterSaleReasonBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null when the response has no result key, so check it before building the list of choices.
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

    /**
     * checked is kept on the client only.
     */
    public static class ResultBean implements Serializable {

        private int afterSaleReasonId;
        private String title;
        /**
         * Filled by no response, so it starts false for every parsed reason; the screen sets it,
         * and nothing here stops more than one reason from being checked.
         */
        private boolean checked;

        public int getAfterSaleReasonId() {
            return afterSaleReasonId;
        }

        public void setAfterSaleReasonId(int afterSaleReasonId) {
            this.afterSaleReasonId = afterSaleReasonId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
