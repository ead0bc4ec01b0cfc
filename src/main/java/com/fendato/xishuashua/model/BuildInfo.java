/*
 * Collects the pricing, supplier, property and quantity data of one goods item on its way to an
 * order. The class only stores and returns values, with no validation or arithmetic. It implements
 * Serializable, so it can go through Java serialization when its property list holds serializable
 * elements.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

public class BuildInfo implements Serializable {
    private int activityDetailId;  //参加活动的商品详情
    private int shareBonus;  //分利比例
    private int shoperPrice;  //售卖价
    private int supplierid;  //供应商Id
    /**
     * Elements are of the nested property-value type from GoodsInfo. The list reference is kept as
     * given and is null until set.
     */
    private List<GoodsInfo.DataBean.GoodspropertiesBean.PropertyvaluesBean> propertyvalues;  //属性列表
    private String goodsName;
    /**
     * Public, so it can be changed directly as well as through getCount and setCount. Both paths
     * read and write this same field, which starts at 0.
     */
    public int count;
    /**
     * Unlike the int ids beside it, this id is a String, so it reads null rather than 0 when
     * unset.
     */
    private String goodsDetailId;
    private int freightAmount;  //运费
    private int cheapAmount;  //优惠价格
    /**
     * Reads 0 when no value has been set; the class does not tell that apart from a coupon id of
     * 0.
     */
    private int preferentialID;  //优惠券id


    public int getActivityDetailId() {
        return activityDetailId;
    }

    public void setActivityDetailId(int activityDetailId) {
        this.activityDetailId = activityDetailId;
    }

    public int getShareBonus() {
        return shareBonus;
    }

    public void setShareBonus(int shareBonus) {
        this.shareBonus = shareBonus;
    }

    public int getShoperPrice() {
        return shoperPrice;
    }

    public void setShoperPrice(int shoperPrice) {
        this.shoperPrice = shoperPrice;
    }

    public int getSupplierid() {
        return supplierid;
    }

    public void setSupplierid(int supplierid) {
        this.supplierid = supplierid;
    }

    public List<GoodsInfo.DataBean.GoodspropertiesBean.PropertyvaluesBean> getPropertyvalues() {
        return propertyvalues;
    }

    public void setPropertyvalues(List<GoodsInfo.DataBean.GoodspropertiesBean.PropertyvaluesBean> propertyvalues) {
        this.propertyvalues = propertyvalues;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsDetailId(String goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public int getPreferentialID() {
        return preferentialID;
    }

    public void setPreferentialID(int preferentialID) {
        this.preferentialID = preferentialID;
    }

    public int getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(int freightAmount) {
        this.freightAmount = freightAmount;
    }

    public int getCheapAmount() {
        return cheapAmount;
    }

    public void setCheapAmount(int cheapAmount) {
        this.cheapAmount = cheapAmount;
    }

}
