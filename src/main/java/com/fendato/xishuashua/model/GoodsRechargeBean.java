package com.fendato.xishuashua.model;

/**
 * 个人信息 (paUser/selBuyerInfoByUserId), declared for getRechargeUserInfo. It is the same endpoint as
 * PersonalInfoBean, so it is the same bean.
 */
public class GoodsRechargeBean extends PersonalInfoBean {
}
