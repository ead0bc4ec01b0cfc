/*
 * Holds a list of integer cskuids plus group-info and order id strings, set only by the
 * constructor and with no accessors.
 */
package com.fendato.xishuashua.model;

import java.util.List;

public class GroupDetailRequestBean {
    private List<Integer> cskuids;
    private String groupInfoId;
    private String orderId;

    public GroupDetailRequestBean(List<Integer> cskuids, String groupInfoId, String orderId) {
        // Stores the caller's list reference itself, so later changes to that list show up here.
        this.cskuids = cskuids;
        this.groupInfoId = groupInfoId;
        this.orderId = orderId;
    }
}
