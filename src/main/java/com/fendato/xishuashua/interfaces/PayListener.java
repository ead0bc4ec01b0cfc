/*
 * Single payment callback: order id, integer amount, pay way and two flags.
 */
package com.fendato.xishuashua.interfaces;

public interface PayListener {
    void balancePay(String orderId, int orderAmount, int payWay, boolean iosGoToAli, boolean sendCoupon);
}
