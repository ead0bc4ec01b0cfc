/*
 * Bundles four banner and ad-strip objects into one value that extends BaseResultInfo. The only
 * constructor takes all four parts, so there is no no-argument way to build one. Any part can be
 * replaced later through its setter, and each getter returns the stored reference.
 */
package com.fendato.xishuashua.model;

public class HomeBannerInfo extends BaseResultInfo {
    //广告条
    private BannerInfoActiveAdSlo bannerInfoActiveAdSlo;
    //广告条
    private BannerInfoBeanTop bannerInfoBeanTop;
    //banner
    private BannerInfoBean bannerInfoBean;
    //广告条
    private PtHomeBannerBean ptHomeBannerBean;

    /**
     * Parameter order differs from field order: the Top banner comes first and ActiveAdSlo second.
     * All four parameter types differ, so swapped arguments cause a compile error rather than a
     * silent mix-up. Nothing is checked, so any part may be null.
     */
    public HomeBannerInfo(BannerInfoBeanTop bannerInfoBeanTop,BannerInfoActiveAdSlo bannerInfoActiveAdSlo, BannerInfoBean bannerInfoBean,PtHomeBannerBean ptHomeBannerBean) {
        this.bannerInfoActiveAdSlo = bannerInfoActiveAdSlo;
        this.bannerInfoBeanTop = bannerInfoBeanTop;
        this.bannerInfoBean = bannerInfoBean;
        this.ptHomeBannerBean = ptHomeBannerBean;
    }

    public BannerInfoActiveAdSlo getBannerInfoActiveAdSlo() {
        return bannerInfoActiveAdSlo;
    }

    public void setBannerInfoActiveAdSlo(BannerInfoActiveAdSlo bannerInfoActiveAdSlo) {
        this.bannerInfoActiveAdSlo = bannerInfoActiveAdSlo;
    }

    public BannerInfoBeanTop getBannerInfoBeanTop() {
        return bannerInfoBeanTop;
    }

    public void setBannerInfoBeanTop(BannerInfoBeanTop bannerInfoBeanTop) {
        this.bannerInfoBeanTop = bannerInfoBeanTop;
    }

    public BannerInfoBean getBannerInfoBean() {
        return bannerInfoBean;
    }

    public void setBannerInfoBean(BannerInfoBean bannerInfoBean) {
        this.bannerInfoBean = bannerInfoBean;
    }

    public PtHomeBannerBean getPtHomeBannerBean() {
        return ptHomeBannerBean;
    }

    public void setPtHomeBannerBean(PtHomeBannerBean ptHomeBannerBean) {
        this.ptHomeBannerBean = ptHomeBannerBean;
    }
}
