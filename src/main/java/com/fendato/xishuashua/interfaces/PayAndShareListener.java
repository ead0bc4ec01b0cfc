/*
 * Same balancePay signature as PayListener, plus a shareGoods callback carrying goods id, SKU,
 * price, pictures, name and description.
 */
package com.fendato.xishuashua.interfaces;

public interface PayAndShareListener {
    void balancePay(String orderId, int orderAmount, int payWay, boolean iosGoToAli, boolean sendCoupon);

    void shareGoods(String goodsId, int skuId, int goodsPrice, String goodPics, String goodName, String
            description);
}
