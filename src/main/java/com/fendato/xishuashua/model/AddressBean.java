/*
 * Plain mutable holder for the picked regions; each level has a display name and an int id that
 * are set separately, so a caller must set both to keep them in step.
 */
package com.fendato.xishuashua.model;

/**
 * The province, city and district picked in the address dialog, with their region ids.
 */
public class AddressBean {

    private String province;
    /**
     * The ids are int, so a level not yet picked reads as 0 while its name reads as null.
     */
    private int provinceId;
    private String city;
    private int cityId;
    private String district;
    private int districtId;

    public AddressBean() {
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }
}
