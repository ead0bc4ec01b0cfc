/*
 * Holds the freight reply for a set of SKUs as a code, a message and a nested result with one
 * amount. No arithmetic happens in this class; callers get back exactly what was set.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 运费 (paGoods/selAmountAndFreghtBySkuIds), in cents.
 */
public class FreightAmount implements Serializable {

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

    /**
     * Returns null until a result is set, so freightAmount cannot be read on a reply that carried
     * none.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private int freightAmount;

        public int getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(int freightAmount) {
            this.freightAmount = freightAmount;
        }
    }
}
