/*
 * Holds the SKU reply for one product, with three parts under result: a list of concrete variants
 * with prices, stock and purchase limits, a list of option groups that each map one key to several
 * values, and a default block with a name, picture and two prices. Each variant carries its own
 * key/value pairs in skuVa, while the option groups hold a key with many values; the bean itself
 * does no matching between them. All classes are static Serializable holders whose getters return
 * stored values unchanged.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格 (paGoods/selCloudSkuInfoByCloudSpuId, paGoods/selBgAppIsRegisterSkuVOByCspuid).
 */
public class GoodsSkuBean implements Serializable {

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
     * The three parts are independent; any may be null when the reply lacks it, and no getter
     * fills in a default.
     */
    public static class ResultBean implements Serializable {

        /**
         * The concrete variants; each one keeps two separate ids, cskuId and skuId, and neither is
         * derived from the other here.
         */
        private List<BgCloudSkuVOBean> bgCloudSkuVO;
        /**
         * Option groups: each entry holds one key with a list of values, unlike SkuVaBean, which
         * holds a single value per key.
         */
        private List<BgAppSkuVOSBean> bgAppSkuVOS;
        private BgDefaultDataVO bgDefaultDataVO;

        public List<BgCloudSkuVOBean> getBgCloudSkuVO() {
            return bgCloudSkuVO;
        }

        public void setBgCloudSkuVO(List<BgCloudSkuVOBean> bgCloudSkuVO) {
            this.bgCloudSkuVO = bgCloudSkuVO;
        }

        public List<BgAppSkuVOSBean> getBgAppSkuVOS() {
            return bgAppSkuVOS;
        }

        public void setBgAppSkuVOS(List<BgAppSkuVOSBean> bgAppSkuVOS) {
            this.bgAppSkuVOS = bgAppSkuVOS;
        }

        public BgDefaultDataVO getBgDefaultDataVO() {
            return bgDefaultDataVO;
        }

        public void setBgDefaultDataVO(BgDefaultDataVO bgDefaultDataVO) {
            this.bgDefaultDataVO = bgDefaultDataVO;
        }

        /**
         * One purchasable variant; its prices and returns are ints with no unit conversion in this
         * class.
         */
        public static class BgCloudSkuVOBean implements Serializable {

            private int cskuId;
            private int skuId;
            private String pic;
            private String goodsName;
            /**
             * groupPrice and originalPrice sit side by side, as do estimatedReturn and
             * originalEstimatedReturn; nothing computes one from the other, so each must be set
             * through its own setter.
             */
            private int groupPrice;
            private int originalPrice;
            private int estimatedReturn;
            private int originalEstimatedReturn;
            /**
             * restNum is kept apart from num; reading num as a plain quantity would treat its
             * special value -1 as a count, so its special values are checked before any
             * arithmetic.
             */
            private int restNum;
            /**
             * 0 unlimited.
             */
            private int limitMode;
            /**
             * How many the user may still buy: 0 limit reached, -1 out of stock.
             */
            private int num;
            /**
             * This variant's attribute pairs, one entry per attribute, in whatever order the list
             * holds them.
             */
            private List<SkuVaBean> skuVa;

            public int getCskuId() {
                return cskuId;
            }

            public void setCskuId(int cskuId) {
                this.cskuId = cskuId;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(int groupPrice) {
                this.groupPrice = groupPrice;
            }

            public int getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(int originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getEstimatedReturn() {
                return estimatedReturn;
            }

            public void setEstimatedReturn(int estimatedReturn) {
                this.estimatedReturn = estimatedReturn;
            }

            public int getOriginalEstimatedReturn() {
                return originalEstimatedReturn;
            }

            public void setOriginalEstimatedReturn(int originalEstimatedReturn) {
                this.originalEstimatedReturn = originalEstimatedReturn;
            }

            public int getRestNum() {
                return restNum;
            }

            public void setRestNum(int restNum) {
                this.restNum = restNum;
            }

            public int getLimitMode() {
                return limitMode;
            }

            public void setLimitMode(int limitMode) {
                this.limitMode = limitMode;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<SkuVaBean> getSkuVa() {
                return skuVa;
            }

            public void setSkuVa(List<SkuVaBean> skuVa) {
                this.skuVa = skuVa;
            }

            /**
             * One key with exactly one value; a variant with two attributes has two of these
             * entries.
             */
            public static class SkuVaBean implements Serializable {

                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * One option group: a key and all of its offered values, so a group with three values is
         * one entry, not three.
         */
        public static class BgAppSkuVOSBean implements Serializable {

            private String key;
            private List<String> values;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<String> getValues() {
                return values;
            }

            public void setValues(List<String> values) {
                this.values = values;
            }
        }

        /**
         * Fallback display data with its own name, picture and prices, separate from the prices of
         * any single variant.
         */
        public static class BgDefaultDataVO implements Serializable {

            private String name;
            private String pic;
            private int groupPrice;
            /**
             * facastPrice is a second int price beside groupPrice; nothing in this class relates
             * the two.
             */
            private int facastPrice;

            /**
             * The only constructor takes no arguments, so an empty instance can be built and then
             * filled through the setters.
             */
            public BgDefaultDataVO() {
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

            public int getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(int groupPrice) {
                this.groupPrice = groupPrice;
            }

            public int getFacastPrice() {
                return facastPrice;
            }

            public void setFacastPrice(int facastPrice) {
                this.facastPrice = facastPrice;
            }
        }
    }
}
