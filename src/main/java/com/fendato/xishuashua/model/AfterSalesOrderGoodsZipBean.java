/*
 * Pairs an after-sales detail with its order goods detail so both travel as one object. The
 * constructor sets both references, which may be null, and setters can replace either later.
 */
package com.fendato.xishuashua.model;

public class AfterSalesOrderGoodsZipBean {

  private AfterSalesDetailBean afterSalesDetailBean;
  private OrderGoodsDetailBean orderGoodsDetailBean;

    /**
     * Stores the given references as they are; no copy or null check is made.
     */
    public AfterSalesOrderGoodsZipBean(AfterSalesDetailBean afterSalesDetailBean, OrderGoodsDetailBean orderGoodsDetailBean) {
        this.afterSalesDetailBean = afterSalesDetailBean;
        this.orderGoodsDetailBean = orderGoodsDetailBean;
    }

    public AfterSalesDetailBean getAfterSalesDetailBean() {
        return afterSalesDetailBean;
    }

    public void setAfterSalesDetailBean(AfterSalesDetailBean afterSalesDetailBean) {
        this.afterSalesDetailBean = afterSalesDetailBean;
    }

    public OrderGoodsDetailBean getOrderGoodsDetailBean() {
        return orderGoodsDetailBean;
    }

    public void setOrderGoodsDetailBean(OrderGoodsDetailBean orderGoodsDetailBean) {
        this.orderGoodsDetailBean = orderGoodsDetailBean;
    }
}
