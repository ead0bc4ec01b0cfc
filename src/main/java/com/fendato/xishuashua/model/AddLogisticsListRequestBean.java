/*
 * Request body for reporting the return shipment of an after-sale case; the one constructor sets
 * every field, and nothing reads them back.
 */
package com.fendato.xishuashua.model;

import java.util.List;

/**
 * 售后寄回物流信息的请求体 (paAfterSale/addLogisticsList).
 */
public class AddLogisticsListRequestBean {

    private String afterSaleId;
    private String deliveryCompany;
    private String deliveryNo;
    /**
     * Freight paid by the user, in cents.
     */
    private int logisticsPrice;
    /**
     * 1 video, 2 pictures (as in CommitAfterSaleEntity).
     */
    private int format;
    private String remark;
    /**
     * Addresses of the uploaded proof files, pictures or one video as format says; a null list is
     * left out of the JSON.
     */
    private List<String> fileUrls;

    public AddLogisticsListRequestBean(String afterSaleId, String deliveryCompany, String deliveryNo, int logisticsPrice, int format, String remark, List<String> fileUrls) {
        this.afterSaleId = afterSaleId;
        this.deliveryCompany = deliveryCompany;
        this.deliveryNo = deliveryNo;
        this.logisticsPrice = logisticsPrice;
        this.format = format;
        this.remark = remark;
        this.fileUrls = fileUrls;
    }
}
