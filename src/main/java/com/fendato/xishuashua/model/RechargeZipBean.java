/*
 * Joins a CheckOrderBean and a GoodsRechargeBean into one object, so that two results can be
 * handed on together as a single value.
 */
package com.fendato.xishuashua.model;

/**
 * 用于合并数据
 */
public class RechargeZipBean {
    private GoodsRechargeBean mGoodsRechargeBean;
    private CheckOrderBean mCheckOrderBean;

    /**
     * Takes the check-order bean first and the goods-recharge bean second, the reverse of the
     * field order. Both may be null.
     */
    public RechargeZipBean(CheckOrderBean checkOrderBean, GoodsRechargeBean goodsRechargeBean) {
        mCheckOrderBean = checkOrderBean;
        mGoodsRechargeBean = goodsRechargeBean;
    }

    public GoodsRechargeBean getGoodsRechargeBean() {
        return mGoodsRechargeBean;
    }

    public void setGoodsRechargeBean(GoodsRechargeBean goodsRechargeBean) {
        mGoodsRechargeBean = goodsRechargeBean;
    }

    public CheckOrderBean getCheckOrderBean() {
        return mCheckOrderBean;
    }

    public void setCheckOrderBean(CheckOrderBean checkOrderBean) {
        mCheckOrderBean = checkOrderBean;
    }

    /**
     * Embeds each bean through its own toString, so the output depends on those classes.
     */
    @Override
    public String toString() {
        return "RechargeZipBean{" +
                "mGoodsRechargeBean=" + mGoodsRechargeBean +
                ", mCheckOrderBean=" + mCheckOrderBean +
                '}';
    }
}
