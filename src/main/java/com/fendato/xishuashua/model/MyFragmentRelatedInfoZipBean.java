/*
 * Pairs a HomeInfo with an OrderStatusCountBean so the two can be passed as one value. The
 * constructor sets both, and the setters replace either one later. Neither is checked, so either
 * may be null.
 */
package com.fendato.xishuashua.model;

public class MyFragmentRelatedInfoZipBean {
    private HomeInfo mHomeInfo;
    private OrderStatusCountBean mOrderStatusCountBean;

    public MyFragmentRelatedInfoZipBean(HomeInfo homeInfo, OrderStatusCountBean orderStatusCountBean){
        mHomeInfo = homeInfo;
        mOrderStatusCountBean = orderStatusCountBean;
    }

    public HomeInfo getHomeInfo() {
        return mHomeInfo;
    }

    public void setHomeInfo(HomeInfo mHomeInfo) {
        this.mHomeInfo = mHomeInfo;
    }

    public OrderStatusCountBean getOrderStatusCountBean() {
        return mOrderStatusCountBean;
    }

    public void setOrderStatusCountBean(OrderStatusCountBean mOrderStatusCountBean) {
        this.mOrderStatusCountBean = mOrderStatusCountBean;
    }
}
