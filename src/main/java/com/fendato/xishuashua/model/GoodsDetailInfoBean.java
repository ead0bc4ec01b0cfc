/*
 * Carries one item of a detail view: an itemType, an image-text string and a list of recommended
 * goods.
 */
package com.fendato.xishuashua.model;

import java.util.ArrayList;

/**
 * 图文详情bean类
 */

public class GoodsDetailInfoBean extends BaseResultInfo {
    private int itemType;
    private String iamges;//图文详情
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and the
     * getter returns that same instance.
     */
    private ArrayList<RecommendBean.ResultBean> recommBeans;  //猜你喜欢推荐商品列表

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getIamges() {
        return iamges;
    }

    public void setIamges(String iamges) {
        this.iamges = iamges;
    }

    public ArrayList<RecommendBean.ResultBean> getRecommBeans() {
        return recommBeans;
    }

    public void setRecommBeans(ArrayList<RecommendBean.ResultBean> recommBeans) {
        this.recommBeans = recommBeans;
    }
}
