/*
 * Bundles one banner bean and one store data bean into a single BaseResultInfo so that both can
 * travel as one object. Both are given through the constructor, and either may later be replaced
 * with its setter.
 */
package com.fendato.xishuashua.model;

/**
 * 包含 banner 数据和商城数据
 */
public class PStoreInfo extends BaseResultInfo {
    private PStoreBannerBean pStoreBannerBean;
    private PStoreDataBean pStoreDataBean;

    /**
     * No no-argument constructor is declared, so every instance must be created with both beans
     * passed in. Either argument may be null.
     */
    public PStoreInfo(PStoreBannerBean pStoreBannerBean, PStoreDataBean pStoreDataBean) {
        this.pStoreBannerBean = pStoreBannerBean;
        this.pStoreDataBean = pStoreDataBean;
    }

    public PStoreBannerBean getpStoreBannerBean() {
        return pStoreBannerBean;
    }

    public void setpStoreBannerBean(PStoreBannerBean pStoreBannerBean) {
        this.pStoreBannerBean = pStoreBannerBean;
    }

    public PStoreDataBean getpStoreDataBean() {
        return pStoreDataBean;
    }

    public void setpStoreDataBean(PStoreDataBean pStoreDataBean) {
        this.pStoreDataBean = pStoreDataBean;
    }
}
