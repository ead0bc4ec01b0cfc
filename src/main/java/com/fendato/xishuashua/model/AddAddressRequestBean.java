/*
 * Request body for saving an address; it has no getters, so it is filled through one of the two
 * constructors and then serialized as it stands.
 */
package com.fendato.xishuashua.model;

/**
 * 添加/修改地址的请求体 (paAddress/addAddress, paAddress/modAddress).
 * The short constructor leaves addressId, userId and companyId null, so they are left out of the JSON.
 * addressId is null when adding and the address to change when modifying. isDefault is "1" or "0".
 */
public class AddAddressRequestBean {

    /**
     * The field names become the JSON keys when Gson in HttpMethods serializes the body, so
     * renaming a field changes the request.
     */
    private String addressId;
    private Integer userId;
    private String country;
    /**
     * The region ids are int, so an unset one is sent as 0 instead of being left out, unlike the
     * boxed userId and companyId.
     */
    private int countryId;
    private String province;
    private int provinceId;
    private String city;
    private int cityId;
    private String district;
    private int districtId;
    private String detail;
    private String name;
    private String tel;
    private String isDefault;
    private Integer companyId;

    public AddAddressRequestBean(String country, int countryId, String province, int provinceId, String city, int cityId, String district, int districtId, String detail, String name, String tel, String isDefault) {
        this.country = country;
        this.countryId = countryId;
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
        this.district = district;
        this.districtId = districtId;
        this.detail = detail;
        this.name = name;
        this.tel = tel;
        this.isDefault = isDefault;
    }

    /**
     * Used to change an existing address: addressId names it, and userId or companyId passed as
     * null are still omitted from the JSON.
     */
    public AddAddressRequestBean(String addressId, Integer userId, String country, int countryId, String province, int provinceId, String city, int cityId, String district, int districtId, String detail, String name, String tel, String isDefault, Integer companyId) {
        this.addressId = addressId;
        this.userId = userId;
        this.country = country;
        this.countryId = countryId;
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
        this.district = district;
        this.districtId = districtId;
        this.detail = detail;
        this.name = name;
        this.tel = tel;
        this.isDefault = isDefault;
        this.companyId = companyId;
    }
}
