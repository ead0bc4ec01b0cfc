package com.fendato.xishuashua.model;

/**
 * 设置默认地址的请求体 (paAddress/modIsDefault). isDefault "0" marks the default address.
 */
public class SetDefaultRequestBean {

    private String addressId;
    private String isDefault;

    public SetDefaultRequestBean(String addressId, String isDefault) {
        this.addressId = addressId;
        this.isDefault = isDefault;
    }
}
