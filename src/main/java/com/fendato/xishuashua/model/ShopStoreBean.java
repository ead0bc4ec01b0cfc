/*
 * Carries the channel goods reply: a status code, a message and one result that wraps a further
 * object holding the list of goods cards. Reaching a card takes three steps: getResult, then
 * getBgHomeChannelCspuInfoVOS, then getList. Any step may return null when that level is absent,
 * so each level must be checked. Each card carries two pictures, a title, two flags, two amounts
 * and a goods id.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 频道商品 (paHome/selHomeChannelGoodsByChannelId).
 */
public class ShopStoreBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null when not set; this is the first of the three levels to check.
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
         * Second level: a single object whose only content is the goods list.
         */
        private BgHomeChannelCspuInfoVOSBean bgHomeChannelCspuInfoVOS;

        public BgHomeChannelCspuInfoVOSBean getBgHomeChannelCspuInfoVOS() {
            return bgHomeChannelCspuInfoVOS;
        }

        public void setBgHomeChannelCspuInfoVOS(BgHomeChannelCspuInfoVOSBean bgHomeChannelCspuInfoVOS) {
            this.bgHomeChannelCspuInfoVOS = bgHomeChannelCspuInfoVOS;
        }

        public static class BgHomeChannelCspuInfoVOSBean implements Serializable {

            /**
             * Third level; it may be null or empty, and the setter keeps the given list reference.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean implements Serializable {

                /**
                 * picUrl and miniUrl are two separate picture references; nothing here chooses
                 * between them.
                 */
                private String picUrl;
                private String miniUrl;
                private String title;
                /**
                 * status and foreignGoods are plain ints whose values are interpreted by callers;
                 * both read 0 when absent.
                 */
                private int status;
                private int foreignGoods;
                /**
                 * minPrice and minimumReturn have no unit fixed here and are not compared with
                 * each other.
                 */
                private int minPrice;
                private int minimumReturn;
                /**
                 * Goods id as an int; 0 is what an absent id reads as.
                 */
                private int cspuId;

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getMiniUrl() {
                    return miniUrl;
                }

                public void setMiniUrl(String miniUrl) {
                    this.miniUrl = miniUrl;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getForeignGoods() {
                    return foreignGoods;
                }

                public void setForeignGoods(int foreignGoods) {
                    this.foreignGoods = foreignGoods;
                }

                public int getMinPrice() {
                    return minPrice;
                }

                public void setMinPrice(int minPrice) {
                    this.minPrice = minPrice;
                }

                public int getMinimumReturn() {
                    return minimumReturn;
                }

                public void setMinimumReturn(int minimumReturn) {
                    this.minimumReturn = minimumReturn;
                }

                public int getCspuId() {
                    return cspuId;
                }

                public void setCspuId(int cspuId) {
                    this.cspuId = cspuId;
                }
            }
        }
    }
}
