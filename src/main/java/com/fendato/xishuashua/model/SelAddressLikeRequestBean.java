/*
 * Holds an address search request: a keyword and a page position, fixed when the object is built.
 */
package com.fendato.xishuashua.model;

/**
 * 搜索地址的请求体 (paAddress/selAddressLike).
 */
public class SelAddressLikeRequestBean {

    private String keyword;
    private int pageNum;
    private int pageSize;

    /**
     * keyword may be null or empty; nothing here checks it or the page values.
     */
    public SelAddressLikeRequestBean(String keyword, int pageNum, int pageSize) {
        this.keyword = keyword;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
