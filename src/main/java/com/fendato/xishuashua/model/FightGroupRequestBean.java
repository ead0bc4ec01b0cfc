/*
 * Holds paging and filter values for a request. Each of its two constructors fills four of the
 * five fields.
 */
package com.fendato.xishuashua.model;

/**
 * 拼团接口请求bean类
 */
public class FightGroupRequestBean {
    private int orderType;
    private int pageNum;
    private int pageSize;
    private int status;
    private String conditionName;

    public FightGroupRequestBean(String conditionName, int orderType, int pageNum, int pageSize) {
        this.conditionName = conditionName;
        this.orderType = orderType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * This form leaves conditionName null, and the other leaves status at 0. With private fields
     * and no getters, the values cannot be read back through this class.
     */
    public FightGroupRequestBean(int orderType, int pageNum, int pageSize, int status) {
        this.orderType = orderType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.status = status;
    }
}
