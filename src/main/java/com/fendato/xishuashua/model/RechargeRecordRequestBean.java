/*
 * Builds the query parameters for a page of recharge records: charge type, another type, review
 * status, an optional name-or-phone text, page number and page size. All fields are boxed Integer
 * or String, so any of them may be null, meaning the value was not supplied. Callers pick one of
 * two constructors depending on whether a search text is present.
 */
package com.fendato.xishuashua.model;

/**
 * 顺风车-充值记录请求参数
 */
public class RechargeRecordRequestBean {
    private Integer chargeType;//充值类型
    /**
     * Boxed like the other filters, so passing null leaves it unset rather than zero.
     */
    private Integer selfType;
    private Integer status;//审核状态
    /**
     * Stays null when the five-argument constructor is used, and can be added later with the
     * setter.
     */
    private String realNameOrTel;
    /**
     * This class does no bounds checking, so zero, negative or null page values pass straight
     * through to whatever uses the request.
     */
    private Integer pageNum;
    private Integer pageSize;
    //无姓名或电话的构造方法
    public RechargeRecordRequestBean(Integer chargeType, Integer selfType, Integer status, Integer pageNum, Integer pageSize) {
        this.chargeType = chargeType;
        this.selfType = selfType;
        this.status = status;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
    //有姓名或电话的构造方法
    public RechargeRecordRequestBean(Integer chargeType, Integer selfType, Integer status, String realNameOrTel, Integer pageNum, Integer pageSize) {
        this.chargeType = chargeType;
        this.selfType = selfType;
        this.status = status;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.realNameOrTel = realNameOrTel;
    }

    public String getRealNameOrTel() {
        return realNameOrTel;
    }

    public void setRealNameOrTel(String realNameOrTel) {
        this.realNameOrTel = realNameOrTel;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    public Integer getSelfType() {
        return selfType;
    }

    public void setSelfType(Integer selfType) {
        this.selfType = selfType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Lists five fields and leaves out realNameOrTel, so log lines built from it do not show the
     * search text.
     */
    @Override
    public String toString() {
        return "RechargeRecordRequestBean{" +
                "chargeType=" + chargeType +
                ", selfType=" + selfType +
                ", status=" + status +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                '}';
    }
}
