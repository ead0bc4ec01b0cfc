package com.fendato.xishuashua.model;

/**
 * 云朵宝细化记录 (paChenCoin/queryUserChenCoinTradeInfo). No caller reads more than the common fields.
 */
public class ChengCoinTradeInfoBean extends BaseResultInfo {
}
