/*
 * Holds the reply of the goods detail recommend call: a code and message wrapping a list of
 * entries, each a name, picture, price and cspuId.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情推荐列表 (paGoods/selRecommendByCloudSpuId).
 */
public class RecommendBean implements Serializable {

    private int code;
    private String message;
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

    public static class ResultBean implements Serializable {

        private String name;
        private String pic;
        /**
         * price is an int with no unit applied here.
         */
        private int price;
        /**
         * cspuId is an int; unlike the entries in PGoodsTodayBean, which name it cloudSpuId, the
         * field here is spelled cspuId.
         */
        private int cspuId;

        /**
         * The explicit empty constructor leaves every field at its default: null names and
         * pictures, 0 for price and cspuId.
         */
        public ResultBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCspuId() {
            return cspuId;
        }

        public void setCspuId(int cspuId) {
            this.cspuId = cspuId;
        }
    }
}
