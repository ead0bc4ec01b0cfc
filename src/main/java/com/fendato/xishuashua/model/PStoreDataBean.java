/*
 * Maps the reply of the group-buy goods list call, which nests the goods three levels deep: the
 * reply's result holds activityGoods, which holds a list of goods entries. Each entry carries its
 * activity name, picture, name, group size, estimated return, prices, cloudSpuId and microAppId.
 * Reaching an entry takes getResult, then getActivityGoods, then getList, and each step may return
 * null when that part was never set.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团商品列表 (paActivity/selActivtyGoodsInfo).
 */
public class PStoreDataBean implements Serializable {

    private int code;
    private String message;
    /**
     * Unlike the today list in PGoodsTodayBean, result here is a single object rather than a list,
     * so the goods sit one level further in.
     */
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

    public static class ResultBean implements Serializable {

        /**
         * The only field of the result, so when it is null there is no other place in this reply
         * that holds goods.
         */
        private ActivityGoodsBean activityGoods;

        public ActivityGoodsBean getActivityGoods() {
            return activityGoods;
        }

        public void setActivityGoods(ActivityGoodsBean activityGoods) {
            this.activityGoods = activityGoods;
        }

        /**
         * Wraps the list alone; nothing in it counts or pages the entries.
         */
        public static class ActivityGoodsBean implements Serializable {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Same shape as the today entry in PGoodsTodayBean plus activityName and microAppId;
             * the two types are not related, so code written for one cannot take the other.
             */
            public static class ListBean implements Serializable {

                private String activityName;
                private String picUrl;
                private String goodsName;
                private int groupNum;
                private int estimatedReturn;
                private int activityPrice;
                private int originalPrice;
                /**
                 * cloudSpuId is an int, so a missing id reads as 0 and cannot be told apart from a
                 * real id of 0 by this class.
                 */
                private int cloudSpuId;
                /**
                 * microAppId is a String kept as given; nothing here checks it or fills it when
                 * absent, so it is null for entries that lack it.
                 */
                private String microAppId;

                public String getActivityName() {
                    return activityName;
                }

                public void setActivityName(String activityName) {
                    this.activityName = activityName;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public int getGroupNum() {
                    return groupNum;
                }

                public void setGroupNum(int groupNum) {
                    this.groupNum = groupNum;
                }

                public int getEstimatedReturn() {
                    return estimatedReturn;
                }

                public void setEstimatedReturn(int estimatedReturn) {
                    this.estimatedReturn = estimatedReturn;
                }

                public int getActivityPrice() {
                    return activityPrice;
                }

                public void setActivityPrice(int activityPrice) {
                    this.activityPrice = activityPrice;
                }

                public int getOriginalPrice() {
                    return originalPrice;
                }

                public void setOriginalPrice(int originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public int getCloudSpuId() {
                    return cloudSpuId;
                }

                public void setCloudSpuId(int cloudSpuId) {
                    this.cloudSpuId = cloudSpuId;
                }

                public String getMicroAppId() {
                    return microAppId;
                }

                public void setMicroAppId(String microAppId) {
                    this.microAppId = microAppId;
                }
            }
        }
    }
}
