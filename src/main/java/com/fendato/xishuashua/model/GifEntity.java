package com.fendato.xishuashua.model;

/**
 * 开机广告 (paHome/selAppAdvertisement). No caller reads more than the common fields.
 */
public class GifEntity extends BaseResultInfo {
}
