/*
 * Holds the detail reply for one group-buy group: the places left, the time remaining, the
 * activity record with id, status, size and success time, the product, a delivery address, the
 * head's avatar and a list of member avatars. Every nested class is static and Serializable, so
 * each can be created alone and the whole tree can be serialized together. Getters return stored
 * references, so the member list is the same object that was passed to the setter.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团详情 (paGroupInfo/selGroupDetail).
 */
public class GroupDetailBean implements Serializable {

    private int code;
    private String message;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * downTime is the time left in millis.
     */
    public static class ResultBean implements Serializable {

        /**
         * surplusNumber is a count stored on its own; it is not derived from groupInfoNum or from
         * the member list, so the three values change only through their own setters.
         */
        private int surplusNumber;
        /**
         * Held as a long because 2147483647 ms, the int limit, is only about 24.8 days; as an
         * example, 90000 is 1 minute 30 seconds.
         */
        private long downTime;
        private BoActivityGroupInfoVoBean boActivityGroupInfoVo;
        private BgGroupDetailGoodsInfoVosBean bgGroupDetailGoodsInfoVos;
        private PaAddressVoBean paAddressVo;
        private BoGroupHeadInfoVoBean boGroupHeadInfoVo;
        /**
         * May be null or empty when no member has joined; the head is held separately in
         * boGroupHeadInfoVo, not in this list.
         */
        private List<BoGroupMemberInfoVosBean> boGroupMemberInfoVos;

        public int getSurplusNumber() {
            return surplusNumber;
        }

        public void setSurplusNumber(int surplusNumber) {
            this.surplusNumber = surplusNumber;
        }

        public long getDownTime() {
            return downTime;
        }

        public void setDownTime(long downTime) {
            this.downTime = downTime;
        }

        public BoActivityGroupInfoVoBean getBoActivityGroupInfoVo() {
            return boActivityGroupInfoVo;
        }

        public void setBoActivityGroupInfoVo(BoActivityGroupInfoVoBean boActivityGroupInfoVo) {
            this.boActivityGroupInfoVo = boActivityGroupInfoVo;
        }

        public BgGroupDetailGoodsInfoVosBean getBgGroupDetailGoodsInfoVos() {
            return bgGroupDetailGoodsInfoVos;
        }

        public void setBgGroupDetailGoodsInfoVos(BgGroupDetailGoodsInfoVosBean bgGroupDetailGoodsInfoVos) {
            this.bgGroupDetailGoodsInfoVos = bgGroupDetailGoodsInfoVos;
        }

        public PaAddressVoBean getPaAddressVo() {
            return paAddressVo;
        }

        public void setPaAddressVo(PaAddressVoBean paAddressVo) {
            this.paAddressVo = paAddressVo;
        }

        public BoGroupHeadInfoVoBean getBoGroupHeadInfoVo() {
            return boGroupHeadInfoVo;
        }

        public void setBoGroupHeadInfoVo(BoGroupHeadInfoVoBean boGroupHeadInfoVo) {
            this.boGroupHeadInfoVo = boGroupHeadInfoVo;
        }

        public List<BoGroupMemberInfoVosBean> getBoGroupMemberInfoVos() {
            return boGroupMemberInfoVos;
        }

        public void setBoGroupMemberInfoVos(List<BoGroupMemberInfoVosBean> boGroupMemberInfoVos) {
            this.boGroupMemberInfoVos = boGroupMemberInfoVos;
        }

        public static class BoActivityGroupInfoVoBean implements Serializable {

            /**
             * The group id is kept as text, unlike the product's numeric cspuId.
             */
            private String groupInfoId;
            /**
             * Status is a bare int; this class does not define its values, and an unset status
             * reads 0.
             */
            private int groupInfoStatus;
            private int groupInfoNum;
            /**
             * succeedTime stays a string with no parsing here, so its format is whatever was set.
             */
            private String succeedTime;

            public String getGroupInfoId() {
                return groupInfoId;
            }

            public void setGroupInfoId(String groupInfoId) {
                this.groupInfoId = groupInfoId;
            }

            public int getGroupInfoStatus() {
                return groupInfoStatus;
            }

            public void setGroupInfoStatus(int groupInfoStatus) {
                this.groupInfoStatus = groupInfoStatus;
            }

            public int getGroupInfoNum() {
                return groupInfoNum;
            }

            public void setGroupInfoNum(int groupInfoNum) {
                this.groupInfoNum = groupInfoNum;
            }

            public String getSucceedTime() {
                return succeedTime;
            }

            public void setSucceedTime(String succeedTime) {
                this.succeedTime = succeedTime;
            }
        }

        public static class BgGroupDetailGoodsInfoVosBean implements Serializable {

            private int cspuId;
            private String goodsName;

            public int getCspuId() {
                return cspuId;
            }

            public void setCspuId(int cspuId) {
                this.cspuId = cspuId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }

        /**
         * The delivery address is split into province, city, district and detail, plus a phone
         * number, all held as text.
         */
        public static class PaAddressVoBean implements Serializable {

            private String province;
            private String city;
            private String district;
            private String detail;
            private String tel;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }

        /**
         * The head's avatar is held in its own class with one URL string, separate from the member
         * avatars.
         */
        public static class BoGroupHeadInfoVoBean implements Serializable {

            private String headAvatar;

            public String getHeadAvatar() {
                return headAvatar;
            }

            public void setHeadAvatar(String headAvatar) {
                this.headAvatar = headAvatar;
            }
        }

        /**
         * Each member entry holds only an avatar URL; a member is counted by its entry in the
         * list, not by any id.
         */
        public static class BoGroupMemberInfoVosBean implements Serializable {

            private String memberAvatar;

            public String getMemberAvatar() {
                return memberAvatar;
            }

            public void setMemberAvatar(String memberAvatar) {
                this.memberAvatar = memberAvatar;
            }
        }
    }
}
