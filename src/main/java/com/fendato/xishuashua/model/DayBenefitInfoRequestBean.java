/*
 * Groups six query values that are set once through the constructor; there are no getters or
 * setters.
 */
package com.fendato.xishuashua.model;

public class DayBenefitInfoRequestBean {
    private Integer userId;
    private Integer buyerLevel;
    private Integer rebateType;
    /**
     * Unlike the Integer fields, which accept null, queryTime is a primitive long and cannot be
     * null.
     */
    private long queryTime;
    private Integer pageNum;
    private Integer pageSize;

    public DayBenefitInfoRequestBean(Integer userId, Integer buyerLevel, Integer rebateType, long queryTime, Integer pageNum, Integer pageSize) {
        this.userId = userId;
        this.buyerLevel = buyerLevel;
        this.rebateType = rebateType;
        this.queryTime = queryTime;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
