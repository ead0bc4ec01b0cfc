/*
 * Holds the decoded reply for one goods detail as a BaseResultInfo subclass that wraps a single
 * ResultBean. ResultBean carries int prices, counts and ids, a long time value, a few strings and
 * a list of media entries. Every member is a plain getter and setter pair with no checks or
 * conversion, so a reader gets back exactly what was last stored. Fields that were never set read
 * as 0 for numbers and null for strings and lists.
 */
package com.fendato.xishuashua.model;

import java.util.List;

/**
 * 顺风车 商品详情返回数据
 */
public class PGoodsDetailInfoBean extends BaseResultInfo {

    /**
     * Stays null until setResult is called, so callers must null-check it before reading any
     * nested field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Being a static nested class, it can be built on its own without a PGoodsDetailInfoBean
     * instance. The activity and retail prices come in highest/lowest pairs, but nothing here
     * checks that lowest is no greater than highest.
     */
    public static class ResultBean {
        private int activityId;
        private int activityPriceHighest;
        private int activityPriceLowest;
        private int cloudSpuId;
        private String cspuName;
        private int delivery;                   //配送费
        private int estimatedReturn;           //预计回本价格
        private int groupNum;                      //成团需要的人数
        private int groupNumId;                     //成团的人数主键id
        private int originalPrice;                 //原价
        private int retailPriceHighest;
        private int retailPriceLowest;
        private int saleNum;                      //销量
        private int status;
        private int stockNum;                     //库存
        /**
         * Declared long while every other numeric field is int, so code copying it into an int
         * must narrow it explicitly.
         */
        private long time;

        /**
         * The getter returns this same list object rather than a copy, so adding or removing items
         * through it changes the bean. The value is null when no list was set.
         */
        private List<CspuMediaListBean> cspuMediaList;
        private String microAppId;               //小程序id
        /**
         * This is a separate field from activityId. Each has its own getter and setter, and
         * neither is derived from the other.
         */
        private int cspuActivityId;

        private String pic;

        public String getMicroAppId() {
            return microAppId;
        }

        public void setMicroAppId(String microAppId) {
            this.microAppId = microAppId;
        }

        public int getCspuActivityId() {
            return cspuActivityId;
        }

        public void setCspuActivityId(int cspuActivityId) {
            this.cspuActivityId = cspuActivityId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getActivityPriceHighest() {
            return activityPriceHighest;
        }

        public void setActivityPriceHighest(int activityPriceHighest) {
            this.activityPriceHighest = activityPriceHighest;
        }

        public int getActivityPriceLowest() {
            return activityPriceLowest;
        }

        public void setActivityPriceLowest(int activityPriceLowest) {
            this.activityPriceLowest = activityPriceLowest;
        }

        public int getCloudSpuId() {
            return cloudSpuId;
        }

        public void setCloudSpuId(int cloudSpuId) {
            this.cloudSpuId = cloudSpuId;
        }

        public String getCspuName() {
            return cspuName;
        }

        public void setCspuName(String cspuName) {
            this.cspuName = cspuName;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public int getEstimatedReturn() {
            return estimatedReturn;
        }

        public void setEstimatedReturn(int estimatedReturn) {
            this.estimatedReturn = estimatedReturn;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public int getGroupNumId() {
            return groupNumId;
        }

        public void setGroupNumId(int groupNumId) {
            this.groupNumId = groupNumId;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getRetailPriceHighest() {
            return retailPriceHighest;
        }

        public void setRetailPriceHighest(int retailPriceHighest) {
            this.retailPriceHighest = retailPriceHighest;
        }

        public int getRetailPriceLowest() {
            return retailPriceLowest;
        }

        public void setRetailPriceLowest(int retailPriceLowest) {
            this.retailPriceLowest = retailPriceLowest;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<CspuMediaListBean> getCspuMediaList() {
            return cspuMediaList;
        }

        public void setCspuMediaList(List<CspuMediaListBean> cspuMediaList) {
            this.cspuMediaList = cspuMediaList;
        }

        /**
         * Each media entry pairs an int type with a url string. This class does not interpret the
         * type value, so any meaning given to particular numbers belongs to the code that reads
         * it.
         */
        public static class CspuMediaListBean {
            private int type;
            private String url;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
