/*
 * Pairs a store data bean with a banner bean, the same contents PStoreInfo holds, but without a
 * base class and with public fields. Its constructor takes the data bean first and the banner bean
 * second.
 */
package com.fendato.xishuashua.model;

public class PStoreMailData {
    /**
     * The field is public, so it can be read or replaced directly as well as through the getter
     * and setter.
     */
    public PStoreDataBean pStoreDataBean;
    public PStoreBannerBean pStoreBannerBean;

    public PStoreMailData(PStoreDataBean pStoreDataBean, PStoreBannerBean pStoreBannerBean) {
        this.pStoreDataBean = pStoreDataBean;
        this.pStoreBannerBean = pStoreBannerBean;
    }

    public PStoreDataBean getpStoreDataBean() {
        return pStoreDataBean;
    }

    public void setpStoreDataBean(PStoreDataBean pStoreDataBean) {
        this.pStoreDataBean = pStoreDataBean;
    }

    public PStoreBannerBean getpStoreBannerBean() {
        return pStoreBannerBean;
    }

    public void setpStoreBannerBean(PStoreBannerBean pStoreBannerBean) {
        this.pStoreBannerBean = pStoreBannerBean;
    }
}
