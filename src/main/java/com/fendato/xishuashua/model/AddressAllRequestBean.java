/*
 * Paging request for the address list: pageNum picks the page and pageSize the rows per page, all
 * fixed in the constructor.
 */
package com.fendato.xishuashua.model;

/**
 * 地址列表的请求体 (paAddress/selAddressAll). source is "app".
 */
public class AddressAllRequestBean {

    private String source;
    private int pageNum;
    private int pageSize;

    public AddressAllRequestBean(String source, int pageNum, int pageSize) {
        this.source = source;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
