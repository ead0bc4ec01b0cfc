/*
 * Response of the address list: code and message report the outcome, and result holds the
 * addresses of one page, each a ResultBean. Both levels are Serializable, so a whole response or a
 * single address can be passed in an Intent extra.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表 (paAddress/selAddressAll, paAddress/selAddressLike).
 */
public class AddressItemBean implements Serializable {

    /**
     * A key missing from the response leaves code at 0 and message null.
     */
    private int code;
    private String message;
    /**
     * Null when the response has no result key, and empty when it sends an empty array, so check
     * for null before iterating.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One address. isDefault "0" marks the default address.
     */
    public static class ResultBean implements Serializable {

        /**
         * A String, the same type AddAddressRequestBean takes for addressId, so it can be passed
         * back unchanged when editing.
         */
        private String addressId;
        private String name;
        private String tel;
        private String province;
        /**
         * The region ids read as 0 when the response omits them, while the names read as null.
         */
        private int provinceId;
        private String city;
        private int cityId;
        private String district;
        private int districtId;
        private String detail;
        /**
         * Kept as a String, so compare it with "0".equals(isDefault), not ==, because a parsed
         * value is a new String object.
         */
        private String isDefault;

        public ResultBean() {
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
