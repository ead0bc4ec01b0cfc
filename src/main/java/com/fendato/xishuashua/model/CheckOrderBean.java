package com.fendato.xishuashua.model;

/**
 * 是否可以填写实名信息 (paCharge/selCountChargeIdByStatus). No caller reads more than the common fields.
 */
public class CheckOrderBean extends BaseResultInfo {
}
