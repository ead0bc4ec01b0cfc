/*
 * Builds the request body for creating or changing an after-sale application through a no-argument
 * constructor and setters. One class serves both requests, so whether afterSaleId is filled
 * decides which of the two it stands for. Int fields can never be null and read 0 until set, while
 * the boxed and String fields start as null.
 */
package com.fendato.xishuashua.model;

import java.util.List;

/**
 * 提交/修改售后申请的请求体 (paAfterSale/addAfterSale, paAfterSale/modAfterSaleInfoByAfterSaleId).
 * The boxed values that a type does not use stay null and are left out of the JSON.
 */
public class CommitAfterSaleEntity {

    /**
     * Set only when modifying an existing application.
     */
    private String afterSaleId;
    /**
     * The order the application is for; a String, so it is null until set.
     */
    private String orderId;
    /**
     * 1 exchange, 2 reissue, 3 refund.
     */
    private int afterSaleTypeId;
    /**
     * An int reason id; an unset one reads 0.
     */
    private int afterSaleReasonId;
    /**
     * 1 video, 2 pictures.
     */
    private int format;
    /**
     * The quantity concerned; a primitive int, so leaving it unset sends 0 rather than leaving it
     * out.
     */
    private int goodsNum;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up in this
     * object.
     */
    private List<String> fileUrls;
    private String exchangeRemark;
    /**
     * Boxed so it can stay null, unlike the int fields above; unboxing a null into int throws
     * NullPointerException.
     */
    private Integer cskuId;
    private Integer exchangeNum;
    private String addressId;
    private String alipayName;
    private String alipayNum;
    private String orderUserName;
    private String orderUserTel;

    /**
     * An empty no-argument constructor, so every field must be filled through its setter.
     */
    public CommitAfterSaleEntity() {
    }

    public String getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(String afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getAfterSaleTypeId() {
        return afterSaleTypeId;
    }

    public void setAfterSaleTypeId(int afterSaleTypeId) {
        this.afterSaleTypeId = afterSaleTypeId;
    }

    public int getAfterSaleReasonId() {
        return afterSaleReasonId;
    }

    public void setAfterSaleReasonId(int afterSaleReasonId) {
        this.afterSaleReasonId = afterSaleReasonId;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public List<String> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(List<String> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getExchangeRemark() {
        return exchangeRemark;
    }

    public void setExchangeRemark(String exchangeRemark) {
        this.exchangeRemark = exchangeRemark;
    }

    public Integer getCskuId() {
        return cskuId;
    }

    public void setCskuId(Integer cskuId) {
        this.cskuId = cskuId;
    }

    public Integer getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(Integer exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getAlipayNum() {
        return alipayNum;
    }

    public void setAlipayNum(String alipayNum) {
        this.alipayNum = alipayNum;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    public String getOrderUserTel() {
        return orderUserTel;
    }

    public void setOrderUserTel(String orderUserTel) {
        this.orderUserTel = orderUserTel;
    }
}
