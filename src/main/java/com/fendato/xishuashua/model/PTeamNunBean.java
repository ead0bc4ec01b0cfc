/*
 * Holds the decoded reply listing open group-buy teams for a goods detail, as a BaseResultInfo
 * wrapping one ResultBean. ResultBean gives a team count and a list of ActivityGroupInfoListBean
 * entries. Each entry has the leader's avatar, id and name, the number of people still missing, a
 * time value and ids that tie it to goods. All members are plain accessors, so nothing keeps the
 * count and the list size in step.
 */
package com.fendato.xishuashua.model;

import java.util.List;

/**
 * 顺风车-详细商品详情-参与拼团时人数和拼团信息
 */
public class PTeamNunBean extends BaseResultInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A separate number from the list below. Nothing here compares it with
         * activityGroupInfoList.size(), so the two can disagree.
         */
        private int activityGroupNum;
        /**
         * The getter returns this list itself, not a copy, and the value is null when it was never
         * set.
         */
        private List<ActivityGroupInfoListBean> activityGroupInfoList;

        public int getActivityGroupNum() {
            return activityGroupNum;
        }

        public void setActivityGroupNum(int activityGroupNum) {
            this.activityGroupNum = activityGroupNum;
        }

        public List<ActivityGroupInfoListBean> getActivityGroupInfoList() {
            return activityGroupInfoList;
        }

        public void setActivityGroupInfoList(List<ActivityGroupInfoListBean> activityGroupInfoList) {
            this.activityGroupInfoList = activityGroupInfoList;
        }

        public static class ActivityGroupInfoListBean {
            private int cloudSpuId;
            private String headAvatar;
            private int headId;
            private String headName;
            /**
             * Stored as given, with no lower bound, so a reader should not assume it is positive.
             */
            private int lessPeople;
            /**
             * Declared int here, while PGoodsDetailInfoBean stores its time as a long.
             */
            private int time;
            /**
             * Held as a String, unlike the int ids beside it, so comparisons must use equals
             * rather than ==.
             */
            private String groupInfoId;
            private int cskuId;

            public int getCskuId() {
                return cskuId;
            }

            public void setCskuId(int cskuId) {
                this.cskuId = cskuId;
            }

            public String getGroupInfoId() {
                return groupInfoId;
            }

            public void setGroupInfoId(String groupInfoId) {
                this.groupInfoId = groupInfoId;
            }

            public int getCloudSpuId() {
                return cloudSpuId;
            }

            public void setCloudSpuId(int cloudSpuId) {
                this.cloudSpuId = cloudSpuId;
            }

            public String getHeadAvatar() {
                return headAvatar;
            }

            public void setHeadAvatar(String headAvatar) {
                this.headAvatar = headAvatar;
            }

            public int getHeadId() {
                return headId;
            }

            public void setHeadId(int headId) {
                this.headId = headId;
            }

            public String getHeadName() {
                return headName;
            }

            public void setHeadName(String headName) {
                this.headName = headName;
            }

            public int getLessPeople() {
                return lessPeople;
            }

            public void setLessPeople(int lessPeople) {
                this.lessPeople = lessPeople;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }
    }



}
