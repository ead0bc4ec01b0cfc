/*
 * Holds the result for one goods SPU: a wrapper that extends BaseResultInfo and adds one nested
 * ResultBean with prices, stock counts, sale-window timestamps and display text. Callers take the
 * wrapper, call getResult() and then read values through the ResultBean getters. Every accessor
 * reads or writes its field directly, with no checks, defaults or conversion.
 */
package com.fendato.xishuashua.model;

/**
 * 商品SPU属性数据
 */

public class GoodsSpuBean extends BaseResultInfo {
    /**
     * Null until setResult is called. getResult returns this same object, so changes made through
     * the returned ResultBean are visible through the wrapper.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so a ResultBean can be created without a GoodsSpuBean instance, unlike the
     * inner DataBean in MessageBean. Every numeric field is a primitive, so a value that is never
     * set reads back as 0, and a caller cannot tell 0 from absent.
     */
    public static class ResultBean{
        /**
         * Each price is a plain int with no unit conversion. Nothing enforces an order between the
         * high and low variants, so a low value above its high value is stored exactly as given.
         */
        private int activityHightPrice;
        private int activitylowPrice;
        private int defaultRevenue;
        private int delivery;
        private int groupPrice;
        private String instruction;
        private int isSale;
        private int limitNum;
        private String microAppId;
        private String pic;
        /**
         * restNum and saleNum are independent, and neither setter changes the other.
         */
        private int restNum;
        private int retailPrice;
        private int retailPriceHight;
        private int retailPriceLow;
        private int saleNum;
        /**
         * The sale-window bounds are raw longs, with no unit conversion and no check that the
         * start comes before the end.
         */
        private long theSaleEndTime;
        private long theSaleStartTime;
        private String title;

        public String getMicroAppId() {
            return microAppId;
        }

        public void setMicroAppId(String microAppId) {
            this.microAppId = microAppId;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInstruction() {
            return instruction;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public long getTheSaleStartTime() {
            return theSaleStartTime;
        }

        public void setTheSaleStartTime(long theSaleStartTime) {
            this.theSaleStartTime = theSaleStartTime;
        }

        public long getTheSaleEndTime() {
            return theSaleEndTime;
        }

        public void setTheSaleEndTime(long theSaleEndTime) {
            this.theSaleEndTime = theSaleEndTime;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public int getIsSale() {
            return isSale;
        }

        public void setIsSale(int isSale) {
            this.isSale = isSale;
        }

        public int getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(int retailPrice) {
            this.retailPrice = retailPrice;
        }

        public int getRetailPriceHight() {
            return retailPriceHight;
        }

        public void setRetailPriceHight(int retailPriceHight) {
            this.retailPriceHight = retailPriceHight;
        }

        public int getRetailPriceLow() {
            return retailPriceLow;
        }

        public void setRetailPriceLow(int retailPriceLow) {
            this.retailPriceLow = retailPriceLow;
        }

        public int getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(int groupPrice) {
            this.groupPrice = groupPrice;
        }

        public int getActivityHightPrice() {
            return activityHightPrice;
        }

        public void setActivityHightPrice(int activityHightPrice) {
            this.activityHightPrice = activityHightPrice;
        }

        public int getActivitylowPrice() {
            return activitylowPrice;
        }

        public void setActivitylowPrice(int activitylowPrice) {
            this.activitylowPrice = activitylowPrice;
        }

        public int getRestNum() {
            return restNum;
        }

        public void setRestNum(int restNum) {
            this.restNum = restNum;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public int getDefaultRevenue() {
            return defaultRevenue;
        }

        public void setDefaultRevenue(int defaultRevenue) {
            this.defaultRevenue = defaultRevenue;
        }
    }
}
