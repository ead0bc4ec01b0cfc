/*
 * Builds the request body for deleting an address; it holds only the address id, which is set
 * through the constructor and cannot be changed afterwards.
 */
package com.fendato.xishuashua.model;

/**
 * 删除地址的请求体 (paAddress/delAddress).
 */
public class DeleteAddressRequestBean {

    private String addressId;

    public DeleteAddressRequestBean(String addressId) {
        this.addressId = addressId;
    }
}
