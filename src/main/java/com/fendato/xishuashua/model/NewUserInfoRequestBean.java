/*
 * Holds the query parameters for a paged user-info request. Three constructors cover a day id
 * alone, a time range alone, or both, and any parameter not passed stays null. Every field is a
 * wrapper type, so an unset parameter is null rather than 0.
 */
package com.fendato.xishuashua.model;

public class NewUserInfoRequestBean {
    private Integer userId;                            //用户id
    private Integer queryDayId;                       //查询天数id
    private Integer typeId;                              //查询类型
    private Integer pageNum;                          //页数
    private Integer pageSize;                           //一页的数量
    /**
     * startTime and endTime have no getters or setters here, so they are set only through the
     * constructors.
     */
    private Long startTime;         //起始时间（时间戳）
    private Long endTime;          //结束时间（时间戳）

    /**
     * Six-argument form that takes a time range but no queryDayId, which stays null.
     */
    public NewUserInfoRequestBean(Integer userId, Integer typeId, Integer pageNum, Integer pageSize, Long startTime, Long endTime) {
        this.userId = userId;
        this.typeId = typeId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Seven-argument form that sets every field, so queryDayId and the time range can be supplied
     * together.
     */
    public NewUserInfoRequestBean(Integer userId, Integer queryDayId, Integer typeId, Integer pageNum, Integer pageSize, Long startTime, Long endTime) {
        this.userId = userId;
        this.queryDayId = queryDayId;
        this.typeId = typeId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Five-argument form that takes queryDayId but no range, leaving startTime and endTime null.
     */
    public NewUserInfoRequestBean(Integer userId, Integer queryDayId, Integer typeId, Integer pageNum, Integer pageSize) {
        this.userId = userId;
        this.queryDayId = queryDayId;
        this.typeId = typeId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getQueryDayId() {
        return queryDayId;
    }

    public void setQueryDayId(Integer queryDayId) {
        this.queryDayId = queryDayId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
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
}
