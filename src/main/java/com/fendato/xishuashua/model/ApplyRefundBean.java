/*
 * Request body for a refund application, carrying the ids to refund, an order type and the chosen
 * reason id; unlike the reply beans, it is not Serializable.
 */
package com.fendato.xishuashua.model;

import java.util.List;

/**
 * 申请退款的请求体 (refund/applyRefund).
 */
public class ApplyRefundBean {

    /**
     * Sub-order ids to refund.
     */
    private List<String> ids;
    /**
     * Defaults to 0 if never set, and nothing here checks the value.
     */
    private int orderType;
    /**
     * ReasonBean.ResultBean reasonId.
     */
    private int refundReasonId;

    public ApplyRefundBean() {
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getRefundReasonId() {
        return refundReasonId;
    }

    public void setRefundReasonId(int refundReasonId) {
        this.refundReasonId = refundReasonId;
    }
}
