/*
 * Bundles the spu, sku, pictures and recommendation parts of a goods detail into one object, on
 * top of the BaseResultInfo fields. The constructor takes all four at once, and each part can
 * later be replaced through its own setter.
 */
package com.fendato.xishuashua.model;

public class GoodsDetail extends BaseResultInfo {
    private GoodsSpuBean goodsSpuBean;
    private GoodsSkuBean goodsSkuBean;
    private GoodsPictures goodsPictures;
    private RecommendBean recommendBean;

    /**
     * No no-argument constructor is declared, so Java supplies none. Every construction must pass
     * all four parts, and any of them may be null.
     */
    public GoodsDetail(GoodsSpuBean goodsSpuBean, GoodsSkuBean goodsSkuBean, GoodsPictures goodsPictures, RecommendBean recommendBean) {
        this.goodsSpuBean = goodsSpuBean;
        this.goodsSkuBean = goodsSkuBean;
        this.goodsPictures = goodsPictures;
        this.recommendBean = recommendBean;
    }



    public GoodsSpuBean getGoodsSpuBean() {
        return goodsSpuBean;
    }

    public void setGoodsSpuBean(GoodsSpuBean goodsSpuBean) {
        this.goodsSpuBean = goodsSpuBean;
    }

    public GoodsSkuBean getGoodsSkuBean() {
        return goodsSkuBean;
    }

    public void setGoodsSkuBean(GoodsSkuBean goodsSkuBean) {
        this.goodsSkuBean = goodsSkuBean;
    }

    public GoodsPictures getGoodsPictures() {
        return goodsPictures;
    }

    public void setGoodsPictures(GoodsPictures goodsPictures) {
        this.goodsPictures = goodsPictures;
    }

    public RecommendBean getRecommendBean() {
        return recommendBean;
    }

    public void setRecommendBean(RecommendBean recommendBean) {
        this.recommendBean = recommendBean;
    }
}
