/*
 * Holds one parsed response of the live-room goods list: a code and a message, plus result, a list
 * of goods. Each entry has a name, a cover image URL and two integer prices whose meaning
 * price_type picks. The bean is Serializable, so it can be put into an Intent or Bundle extra, and
 * its members are plain getters and setters.
 */
package com.fendato.xishuashua.ui.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间商品列表 (paLive/selPageRoomGoodsInfo).
 */
public class LiveGoodsListBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until it is set, since no default list is created; callers check before iterating.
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
     * price_type: 1 one price, 2 a range price..price2, 3 price2 discounted to price. Prices in cents.
     */
    public static class ResultBean implements Serializable {

        private String name;
        private String cover_img;
        private int price_type;
        /**
         * For example, price_type 3 with price 990 and price2 1290 means 12.90 cut to 9.90.
         */
        private int price;
        private int price2;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public int getPrice_type() {
            return price_type;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPrice2() {
            return price2;
        }

        public void setPrice2(int price2) {
            this.price2 = price2;
        }
    }
}
