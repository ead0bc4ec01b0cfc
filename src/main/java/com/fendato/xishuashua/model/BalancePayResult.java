package com.fendato.xishuashua.model;

/**
 * 余额支付的返回 (paPay/balancePay): only code and message are read.
 */
public class BalancePayResult extends BaseResultInfo {
}
