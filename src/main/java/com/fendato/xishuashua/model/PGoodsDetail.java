/*
 * Bundles four separately built beans into one object on top of BaseResultInfo; they are set
 * together through the constructor and each can be replaced later through its setter.
 */
package com.fendato.xishuashua.model;

/**
 * 拼团商品详情bean
 */
public class PGoodsDetail extends BaseResultInfo {
    private PGoodsDetailInfoBean pGoodsDetailInfoBean;
    private PGoodsTodayBean pGoodsTodayBean;
    private PTeamNunBean pTeamNunBean;
    private GoodsSkuBean goodsSkuBean;

    /**
     * Parameters come in the order info, sku, today, team, unlike the field order, and none is
     * checked for null. Because this constructor is declared, Java supplies no no-argument
     * constructor.
     */
    public PGoodsDetail(PGoodsDetailInfoBean pGoodsDetailInfoBean,GoodsSkuBean goodsSkuBean, PGoodsTodayBean pGoodsTodayBean, PTeamNunBean pTeamNunBean) {
        this.pGoodsDetailInfoBean = pGoodsDetailInfoBean;
        this.pGoodsTodayBean = pGoodsTodayBean;
        this.pTeamNunBean = pTeamNunBean;
        this.goodsSkuBean = goodsSkuBean;
    }

    /**
     * Accessor names keep the lowercase p after get and set, matching the field names as written.
     */
    public PGoodsDetailInfoBean getpGoodsDetailInfoBean() {
        return pGoodsDetailInfoBean;
    }

    public void setpGoodsDetailInfoBean(PGoodsDetailInfoBean pGoodsDetailInfoBean) {
        this.pGoodsDetailInfoBean = pGoodsDetailInfoBean;
    }

    public PGoodsTodayBean getpGoodsTodayBean() {
        return pGoodsTodayBean;
    }

    public void setpGoodsTodayBean(PGoodsTodayBean pGoodsTodayBean) {
        this.pGoodsTodayBean = pGoodsTodayBean;
    }

    public PTeamNunBean getpTeamNunBean() {
        return pTeamNunBean;
    }

    public void setpTeamNunBean(PTeamNunBean pTeamNunBean) {
        this.pTeamNunBean = pTeamNunBean;
    }

    public GoodsSkuBean getGoodsSkuBean() {
        return goodsSkuBean;
    }

    public void setGoodsSkuBean(GoodsSkuBean goodsSkuBean) {
        this.goodsSkuBean = goodsSkuBean;
    }
}
