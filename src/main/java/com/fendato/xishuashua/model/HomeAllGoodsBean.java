/*
 * Holds the home page reply: a list of channels, a goods list wrapped one level deeper, and a show
 * flag. Each goods entry carries a picture, name, price, income figure and cspuId, while each
 * channel carries a title, an id and a mini URL. All classes are static Serializable holders that
 * return stored values unchanged.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商品 (paHome/selAllGoods).
 */
public class HomeAllGoodsBean implements Serializable {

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

    public static class ResultBean implements Serializable {

        /**
         * Channels and goods are independent; the goods sit inside GoodsListBean, so reaching an
         * item takes getGoodsList().getList(), and either step can return null.
         */
        private List<ChannelListBean> channelList;
        private GoodsListBean goodsList;
        /**
         * show reads false when never set, as any boolean field does.
         */
        private boolean show;

        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<ChannelListBean> channelList) {
            this.channelList = channelList;
        }

        public GoodsListBean getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(GoodsListBean goodsList) {
            this.goodsList = goodsList;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public static class ChannelListBean implements Serializable {

            private String channelTitel;
            private int channelId;
            private String miniUrl;

            /**
             * The only constructor takes no arguments, so a channel is built empty and filled
             * through its setters.
             */
            public ChannelListBean() {
            }

            public String getChannelTitel() {
                return channelTitel;
            }

            public void setChannelTitel(String channelTitel) {
                this.channelTitel = channelTitel;
            }

            public int getChannelId() {
                return channelId;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public String getMiniUrl() {
                return miniUrl;
            }

            public void setMiniUrl(String miniUrl) {
                this.miniUrl = miniUrl;
            }
        }

        public static class GoodsListBean implements Serializable {

            /**
             * The wrapper adds one level between result and the items; its list may be null even
             * when the wrapper itself exists.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean implements Serializable {

                private String goodsPic;
                private String goodsName;
                /**
                 * goodsPrice and goodsIncome are plain ints with no unit conversion here; an unset
                 * value reads 0.
                 */
                private int goodsPrice;
                private int goodsIncome;
                /**
                 * cspuId has the same int type as the cspuId fields in the group detail and search
                 * replies of this package.
                 */
                private int cspuId;

                public String getGoodsPic() {
                    return goodsPic;
                }

                public void setGoodsPic(String goodsPic) {
                    this.goodsPic = goodsPic;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public int getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(int goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public int getGoodsIncome() {
                    return goodsIncome;
                }

                public void setGoodsIncome(int goodsIncome) {
                    this.goodsIncome = goodsIncome;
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
