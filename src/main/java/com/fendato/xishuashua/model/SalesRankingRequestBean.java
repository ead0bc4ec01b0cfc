/*
 * Holds a sales-ranking request: a user id, a type and a page position, all fixed when the object
 * is built.
 */
package com.fendato.xishuashua.model;

/**
 * 销售排行的请求体.
 */
public class SalesRankingRequestBean {

    private int userId;
    private int type;
    private int pageNum;
    private int pageSize;

    /**
     * No validation; pageNum and pageSize are taken as given, even zero or negative.
     */
    public SalesRankingRequestBean(int userId, int type, int pageNum, int pageSize) {
        this.userId = userId;
        this.type = type;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
