/*
 * Pairs one PGoodsDetailInfoBean with one GoodsSkuBean in a single object, so both can be passed
 * around as one value.
 */
package com.fendato.xishuashua.model;

/**
 * 对象压缩类,压缩拼团商品信息和sku的对象
 */
public class FightGroupGoodsZipBean {
    private PGoodsDetailInfoBean mPGoodsDetailInfoBean;
    private GoodsSkuBean mGoodsSkuBean;

    /**
     * Stores both references as given. Either may be null, and neither is copied.
     */
    public FightGroupGoodsZipBean(PGoodsDetailInfoBean PGoodsDetailInfoBean, GoodsSkuBean goodsSkuBean) {
        mPGoodsDetailInfoBean = PGoodsDetailInfoBean;
        mGoodsSkuBean = goodsSkuBean;
    }

    public PGoodsDetailInfoBean getPGoodsDetailInfoBean() {
        return mPGoodsDetailInfoBean;
    }

    public void setPGoodsDetailInfoBean(PGoodsDetailInfoBean PGoodsDetailInfoBean) {
        mPGoodsDetailInfoBean = PGoodsDetailInfoBean;
    }

    public GoodsSkuBean getGoodsSkuBean() {
        return mGoodsSkuBean;
    }

    public void setGoodsSkuBean(GoodsSkuBean goodsSkuBean) {
        mGoodsSkuBean = goodsSkuBean;
    }
}
