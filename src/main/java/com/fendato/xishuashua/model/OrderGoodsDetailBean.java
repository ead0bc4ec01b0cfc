package com.fendato.xishuashua.model;

/**
 * 售后订单信息 (paAfterSale/selOrderInfoByOrderId). No caller reads more than the common fields.
 */
public class OrderGoodsDetailBean extends BaseResultInfo {
}
