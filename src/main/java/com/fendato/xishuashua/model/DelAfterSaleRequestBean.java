/*
 * Holds two identifiers set only through the constructor, with no accessors; either one may be
 * null.
 */
package com.fendato.xishuashua.model;

public class DelAfterSaleRequestBean {
    private String afterSaleId;
    private String orderId;

    public DelAfterSaleRequestBean(String afterSaleId, String orderId) {
        this.afterSaleId = afterSaleId;
        this.orderId = orderId;
    }
}
