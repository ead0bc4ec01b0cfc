package com.fendato.xishuashua.model;

/**
 * 云朵宝详细记录 (paChenCoin/queryUserChenCoinTradeInfoDetail). No caller reads more than the common fields.
 */
public class ChengCoinTrandeInfoDetailBean extends BaseResultInfo {
}
