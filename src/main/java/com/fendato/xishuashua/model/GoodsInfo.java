/*
 * Holds a goods-list response as a list of DataBean entries, each describing one product with its
 * prices, activity state, supplier and selectable properties. DataBean nests SupplierBean for
 * supplier details and GoodspropertiesBean for property groups, and each group holds
 * PropertyvaluesBean choices, so the data forms a tree from product to property group to value.
 * Getters return stored references and setters overwrite them, with no checks or copies. Fields
 * and accessors are interleaved, so the field behind a getter may sit well below it.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo extends BaseResultInfo {

    /**
     * Null until set. getData returns the list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, and so are its nested types, including SupplierBean.
     */
    public static class DataBean implements Serializable {
        /**
         * Reads shareGoodsPic, which is declared near the end of the class. Java lets a method use
         * a field declared after it.
         */
        public String getShareGoodsPic(){
            return shareGoodsPic;
        }

        public void setShareGoodsPic(String shareGoodsPic) {
            this.shareGoodsPic = shareGoodsPic;
        }

        /**
         * goodsId is an int, so it reads 0 when nothing has set it.
         */
        public int getGoodsId(){
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * fareinfo : 1
         * goodsImagesAndDetailInfo : ddddddddd
         * preferentialinfo : 1
         * pictures : /xishuashua/xisuapic/goods/lb1_1_1_comp.jpg,/xishuashua/xisuapic/goods/lb1_2_1_comp.jpg,
         * /xishuashua/xisuapic/goods/lb1_3_1_comp.jpg
         * goodsproperties : [{"propertyname":"颜色分类","propertyvalues":[{"goodspropertydetailid":"1",
         * "goodspropertyid":1,"goodspropertyvalue":"亮色","pic":""},{"goodspropertydetailid":2,
         * "goodspropertyid":1,"goodspropertyvalue":"暗色","pic":""},{"goodspropertydetailid":3,
         * "goodspropertyid":1,"goodspropertyvalue":"全部","pic":""},{"goodspropertydetailid":4,
         * "goodspropertyid":1,"goodspropertyvalue":"xxx","pic":""}]}]
         * defaultpic : /xishuashua/xisuapic/goods/lb1_1_comp.jpg
         * defaultprice : 0.10
         * goodsno : 34512515
         */

        private long activityBeginTime;

        /**
         * activityClass is a String declared just below. It is left out of toString.
         */
        public String getActivityClass() {
            return activityClass;
        }

        public void setActivityClass(String activityClass) {
            this.activityClass = activityClass;
        }

        private String activityClass;
        /**
         * remainTime and activityBeginTime are long, so values past 2147483647 fit without
         * overflow.
         */
        private long remainTime;
        private int goodsId;
        private int saleCount; //拼团商品  已经卖的份数

        /**
         * The field comment below describes values 1 to 3. The getter returns whatever was stored,
         * including 0 when never set.
         */
        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        private int activityStatus;//1.商品未上活动 2.活动为立即购买>执行倒计时和倒计时结束文案，商品weather变灰  3.活动为即将开始,执行倒计时和即将开始文案,商品weather变灰

        /**
         * The four price bounds are int, while defaultprice is a String such as "0.10" in the
         * example, so the two forms cannot be compared without converting one of them.
         */
        public int getLowActivityPrice() {
            return lowActivityPrice;
        }

        public void setLowActivityPrice(int lowActivityPrice) {
            this.lowActivityPrice = lowActivityPrice;
        }

        /**
         * Nothing checks that a low bound is at most its high bound. Each setter stores its value
         * on its own.
         */
        public int getHightActivityPrice() {
            return hightActivityPrice;
        }

        public void setHightActivityPrice(int hightActivityPrice) {
            this.hightActivityPrice = hightActivityPrice;
        }

        public int getLowOriginalPrice() {
            return lowOriginalPrice;
        }

        public void setLowOriginalPrice(int lowOriginalPrice) {
            this.lowOriginalPrice = lowOriginalPrice;
        }

        public int getHightOriginalPrice() {
            return hightOriginalPrice;
        }

        public void setHightOriginalPrice(int hightOriginalPrice) {
            this.hightOriginalPrice = hightOriginalPrice;
        }

        /**
         * activityId is declared further down, among the price fields. An unset id reads 0.
         */
        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        private int lowActivityPrice;
        private int hightActivityPrice;
        private int lowOriginalPrice;
        private int hightOriginalPrice;

        /**
         * defaultgoldprice is an int like the other default*price fields except defaultprice.
         */
        public int getDefaultgoldprice() {
            return defaultgoldprice;
        }

        public void setDefaultgoldprice(int defaultgoldprice) {
            this.defaultgoldprice = defaultgoldprice;
        }

        private int activityId;
        private int defaultgoldprice;
        /**
         * A product-level status, separate from activityStatus and from PropertyvaluesBean.status.
         * Unset, it reads 0.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDefaultproprice() {
            return defaultproprice;
        }

        public void setDefaultproprice(int defaultproprice) {
            this.defaultproprice = defaultproprice;
        }

        public int getDefaultgenprice() {
            return defaultgenprice;
        }

        public void setDefaultgenprice(int defaultgenprice) {
            this.defaultgenprice = defaultgenprice;
        }

        /**
         * microAppId is a plain String, stored without checks and left out of toString.
         */
        public String getMicroAppId() {
            return microAppId;
        }

        public void setMicroAppId(String microAppId) {
            this.microAppId = microAppId;
        }

        /**
         * defaultmarketprice, defaultproprice and defaultgenprice are int, while defaultprice is a
         * String, so mixing them needs a parse.
         */
        public int getDefaultmarketprice() {
            return defaultmarketprice;
        }

        public void setDefaultmarketprice(int defaultmarketprice) {
            this.defaultmarketprice = defaultmarketprice;
        }


        /**
         * Prints ten fields: fareinfo through goodsno. The activity, price-bound, inventory and
         * share fields are left out, so two beans that differ only there print alike. Null strings
         * print as 'null'. goodsproperties prints each element in Object's default class-and-hash
         * form, because GoodspropertiesBean does not override toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "fareinfo='" + fareinfo + '\'' +
                    ", goodsImagesAndDetailInfo='" + goodsImagesAndDetailInfo + '\'' +
                    ", preferentialinfo='" + preferentialinfo + '\'' +
                    ", simpledescription='" + simpledescription + '\'' +
                    ", supplier=" + supplier +
                    ", pictures=" + pictures +
                    ", goodsproperties=" + goodsproperties +
                    ", defaultpic='" + defaultpic + '\'' +
                    ", defaultprice='" + defaultprice + '\'' +
                    ", goodsno=" + goodsno +
                    '}';
        }

        /**
         * A String, although the example shows the value 1.
         */
        private String fareinfo; //邮费信息
        private String goodsImagesAndDetailInfo; //商品详细信息
        private String preferentialinfo; //商品优惠信息
        private String simpledescription; //商品描述
        /**
         * Printed by toString through SupplierBean.toString. It is serialized along with the
         * DataBean.
         */
        private SupplierBean supplier;   //供货商信息
        /**
         * One String holding several image paths. In the example, three paths are joined by commas
         * with no trailing comma, so splitting on commas gives three paths.
         */
        private String pictures;//轮播图片地址集合
        /**
         * Each element is one property group. The example has a single group holding four values.
         */
        private List<GoodspropertiesBean> goodsproperties;//商品属性
        private String defaultpic;  //默认的缩略图
        /**
         * Kept as text, so "0.10" keeps both decimals. Any arithmetic first needs a parse.
         */
        private String defaultprice;//默认的价格
        /**
         * A String, so the example number 34512515 is kept as text and compared with equals.
         */
        private String goodsno; //商品编号
        private int defaultmarketprice;
        private int defaultproprice;
        private int defaultgenprice;
        private String microAppId;
        /**
         * limitNum and spuInventory are int, so a stored 0 cannot be told apart from a field that
         * was never set.
         */
        private int limitNum;
        private int spuInventory;
        private int shareBonus; //分享商品时 分享到微信小程序可获取的赠子币
        private String shareGoodsPic;//用户点击分享按钮时,分享出去的图片

        /**
         * Returns limitNum as stored. No bound is applied here.
         */
        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        /**
         * Returns spuInventory as stored. Nothing keeps it non-negative.
         */
        public int getSpuInventory() {
            return spuInventory;
        }

        public void setSpuInventory(int spuInventory) {
            this.spuInventory = spuInventory;
        }

        /**
         * Returns the long activityBeginTime, declared beside the example comment near the top.
         */
        public long getActivityBeginTime() {
            return activityBeginTime;
        }

        public void setActivityBeginTime(long activityBeginTime) {
            this.activityBeginTime = activityBeginTime;
        }

        public int getShareBonus() {
            return shareBonus;
        }

        public void setShareBonus(int shareBonus) {
            this.shareBonus = shareBonus;
        }

        /**
         * Returns remainTime as stored. Nothing here counts it down.
         */
        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public String getFareinfo() {
            return fareinfo;
        }

        public void setFareinfo(String fareinfo) {
            this.fareinfo = fareinfo;
        }

        public String getGoodsImagesAndDetailInfo() {
            return goodsImagesAndDetailInfo;
        }

        /**
         * One of the ten fields that toString prints.
         */
        public void setGoodsImagesAndDetailInfo(String
                                                        goodsImagesAndDetailInfo) {
            this.goodsImagesAndDetailInfo = goodsImagesAndDetailInfo;
        }

        public String getPreferentialinfo() {
            return preferentialinfo;
        }

        public void setPreferentialinfo(String preferentialinfo) {
            this.preferentialinfo = preferentialinfo;
        }

        public String getSimpledescription() {
            return simpledescription;
        }

        public void setSimpledescription(String simpledescription) {
            this.simpledescription = simpledescription;
        }

        /**
         * Returns the SupplierBean itself, or null if unset, in which case toString prints
         * supplier=null.
         */
        public SupplierBean getSupplier() {
            return supplier;
        }

        public void setSupplier(SupplierBean supplier) {
            this.supplier = supplier;
        }

        /**
         * Returns the whole comma-joined string. Splitting is left to the caller.
         */
        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        /**
         * Returns the list itself, or null if unset.
         */
        public List<GoodspropertiesBean> getGoodsproperties() {
            return goodsproperties;
        }

        public void setGoodsproperties(List<GoodspropertiesBean> goodsproperties) {
            this.goodsproperties = goodsproperties;
        }

        public String getDefaultpic() {
            return defaultpic;
        }

        public void setDefaultpic(String defaultpic) {
            this.defaultpic = defaultpic;
        }

        /**
         * Returns the price as text, exactly as stored.
         */
        public String getDefaultprice() {
            return defaultprice;
        }

        public void setDefaultprice(String defaultprice) {
            this.defaultprice = defaultprice;
        }

        public String getGoodsno() {
            return goodsno;
        }

        public void setGoodsno(String goodsno) {
            this.goodsno = goodsno;
        }

        /**
         * Serializable, like its siblings.
         */
        public static class SupplierBean implements Serializable {

            /**
             * The fields of SupplierBean are declared after its methods, at the end of the class.
             */
            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            /**
             * Returns a String, unlike DataBean.getSupplier, which returns a whole SupplierBean.
             * The two only share a name.
             */
            public String getSupplier() {
                return supplier;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
            }

            /**
             * supplierid is the only int in SupplierBean. Unset, it reads 0, and toString prints
             * it without quotes.
             */
            public int getSupplierid() {
                return supplierid;
            }

            public void setSupplierid(int supplierid) {
                this.supplierid = supplierid;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            /**
             * Prints all five fields. Each String is quoted, so a null one prints as 'null' inside
             * the quotes.
             */
            @Override
            public String toString() {
                return "SupplierBean{" +
                        "address='" + address + '\'' +
                        ", linkman='" + linkman + '\'' +
                        ", supplier='" + supplier + '\'' +
                        ", supplierid=" + supplierid +
                        ", tel='" + tel + '\'' +
                        '}';
            }

            /**
             * All five fields are null or 0 until a setter runs.
             */
            private String address;
            private String linkman;
            private String supplier;
            private int supplierid;
            private String tel;
        }

        /**
         * One named property group together with its selectable values.
         */
        public static class GoodspropertiesBean implements Serializable{
            public String getPropertyname() {
                return propertyname;
            }

            public void setPropertyname(String propertyname) {
                this.propertyname = propertyname;
            }

            public List<PropertyvaluesBean> getPropertyvalues() {
                return propertyvalues;
            }

            public void setPropertyvalues(List<PropertyvaluesBean> propertyvalues) {
                this.propertyvalues = propertyvalues;
            }

            /**
             * propertyname : 颜色分类
             * propertyvalues : [{"goodspropertydetailid":"1","goodspropertyid":1,"goodspropertyvalue":"亮色","pic":""},
             * {"goodspropertydetailid":2,"goodspropertyid":1,"goodspropertyvalue":"暗色","pic":""},
             * {"goodspropertydetailid":3,"goodspropertyid":1,"goodspropertyvalue":"全部","pic":""},
             * {"goodspropertydetailid":4,"goodspropertyid":1,"goodspropertyvalue":"xxx","pic":""}]
             */

            private String propertyname;
            /**
             * Null until set. Each element is one choice within this group.
             */
            private List<PropertyvaluesBean> propertyvalues;

            /**
             * One selectable value. It carries a propertyname field of its own, and nothing here
             * keeps that in step with the enclosing group's name.
             */
            public static class PropertyvaluesBean implements Serializable{

                public String getPropertyname() {
                    return propertyname;
                }

                public void setPropertyname(String propertyname) {
                    this.propertyname = propertyname;
                }

                private String propertyname;

                /**
                 * A value-level status, separate from DataBean's status. Unset, it reads 0.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                private int status;


                /**
                 * Declared int, though the example gives the first id as the string "1" and the
                 * rest as the numbers 2 to 4.
                 */
                public int getGoodspropertydetailid() {
                    return goodspropertydetailid;
                }

                public void setGoodspropertydetailid(int goodspropertydetailid) {
                    this.goodspropertydetailid = goodspropertydetailid;
                }

                /**
                 * All four example values carry goodspropertyid 1, the same id for the whole
                 * group.
                 */
                public int getGoodspropertyid() {
                    return goodspropertyid;
                }

                public void setGoodspropertyid(int goodspropertyid) {
                    this.goodspropertyid = goodspropertyid;
                }

                public String getGoodspropertyvalue() {
                    return goodspropertyvalue;
                }

                public void setGoodspropertyvalue(String goodspropertyvalue) {
                    this.goodspropertyvalue = goodspropertyvalue;
                }

                /**
                 * The example pic values are all empty strings.
                 */
                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                /**
                 * goodspropertydetailid : 1
                 * goodspropertyid : 1
                 * goodspropertyvalue : 亮色
                 * pic :
                 */

                private int goodspropertydetailid;
                /**
                 * goodspropertyid and goodspropertyvalue are stored per value, with nothing tying
                 * them to other entries in the list.
                 */
                private int goodspropertyid;
                private String goodspropertyvalue;
                private String pic;
            }
        }
    }
}
