/*
 * Holds the reply of the refund reason call: a code and message wrapping a list of reasons, each
 * an id, a text and a selected flag.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 退款原因 (refund/selRefundReasonList).
 */
public class ReasonBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; entries are held in the list order given.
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
     * select is kept on the client only.
     */
    public static class ResultBean implements Serializable {

        /**
         * reasonId is an int; a reason without one reads as 0.
         */
        private int reasonId;
        private String reason;
        /**
         * Starts false whenever not set, so every reason begins unselected; nothing here keeps
         * only one reason selected at a time.
         */
        private boolean select;

        public int getReasonId() {
            return reasonId;
        }

        public void setReasonId(int reasonId) {
            this.reasonId = reasonId;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
