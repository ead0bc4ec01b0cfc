/*
 * Models a paged list of orders: pageVo carries paging numbers, and result holds one ResultBean
 * per entry. Each entry nests its line items (OrderVoListBean, each with a BoCskuInfoVoBean and
 * its SpecListBean pairs) and a BoActivityGroupInfoVoBean reference that may be null. All members
 * are plain getters and setters that store and return references as given, with no copying, null
 * checks or computed totals. ResultBean and OrderVoListBean also carry boolean checked flags that
 * start false and change only through their setters. Every nested type implements Serializable,
 * and the outer class adds its fields on top of BaseResultInfo.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单数据封装bean
 */
public class OrdersBean extends BaseResultInfo implements Serializable {

    /**
     * Null until setPageVo runs, and nothing here keeps it consistent with the size of result.
     */
    private PageVoBean pageVo;

    /**
     * setResult stores the caller's list itself. Later adds or removes on that list, or on the
     * list returned by getResult, therefore change what this bean holds. The field is null when
     * never set.
     */
    private List<ResultBean> result;

    public PageVoBean getPageVo() {
        return pageVo;
    }

    public void setPageVo(PageVoBean pageVo) {
        this.pageVo = pageVo;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Four paging integers, each 0 when unset. Nothing derives pages from total and pageSize: a
     * bean given total 45 and pageSize 10 keeps pages at 0 until setPages is called.
     */
    public static class PageVoBean implements Serializable {

        private int total;
        private int pages;
        private int pageNum;
        private int pageSize;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * One entry in result, holding its own status, amounts and ids next to the line items in
     * orderVoList. None of its setters touches those items, so totalAmount is not recomputed from
     * the items' unitprice and skunum.
     */
    public static class ResultBean implements Serializable {

        /**
         * Starts false. Because the accessors are isChecked() and setChecked, the JavaBeans
         * property is named checked, not isChecked, which matters to anything that finds
         * properties by accessor name.
         */
        private boolean isChecked;
        /**
         * Stored as an int, not a boolean, so any integer is accepted and kept as is.
         */
        private int isRefund;
        private int countDownTime; //倒计时
        private int type;
        private String orderWrapId;
        private int skuCount;
        private int buyerOrSeller;
        /**
         * Independent of statusName: setting one never updates the other, so callers must set both
         * to keep them matching.
         */
        private int status;
        private String statusName;
        /**
         * Amounts are ints, so a value has no fractional part and must fit the 32-bit range.
         */
        private int totalAmount;
        private int totalFreight;
        /**
         * Line items for this entry, stored by reference like result and null when never set.
         */
        private List<OrderVoListBean> orderVoList;
        private BoActivityGroupInfoVoBean boActivityGroupInfoVo;
        private String groupInfoId;
        private int xcxUserId;
        private int cspuId;
        /**
         * Kept as text; nothing here parses it or checks its format.
         */
        private String payTime;
        private int groupSurplusNum;

        public int getGroupSurplusNum() {
            return groupSurplusNum;
        }

        public void setGroupSurplusNum(int groupSurplusNum) {
            this.groupSurplusNum = groupSurplusNum;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getCspuId() {
            return cspuId;
        }

        public void setCspuId(int cspuId) {
            this.cspuId = cspuId;
        }

        public String getGroupInfoId() {
            return groupInfoId;
        }

        public void setGroupInfoId(String groupInfoId) {
            this.groupInfoId = groupInfoId;
        }

        public int getXcxUserId() {
            return xcxUserId;
        }

        public void setXcxUserId(int xcxUserId) {
            this.xcxUserId = xcxUserId;
        }

        public int getBuyerOrSeller() {
            return buyerOrSeller;
        }

        public void setBuyerOrSeller(int buyerOrSeller) {
            this.buyerOrSeller = buyerOrSeller;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(int isRefund) {
            this.isRefund = isRefund;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(int countDownTime) {
            this.countDownTime = countDownTime;
        }

        public String getOrderWrapId() {
            return orderWrapId;
        }

        public void setOrderWrapId(String orderWrapId) {
            this.orderWrapId = orderWrapId;
        }

        public int getSkuCount() {
            return skuCount;
        }

        public void setSkuCount(int skuCount) {
            this.skuCount = skuCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getTotalFreight() {
            return totalFreight;
        }

        public void setTotalFreight(int totalFreight) {
            this.totalFreight = totalFreight;
        }

        public List<OrderVoListBean> getOrderVoList() {
            return orderVoList;
        }

        public void setOrderVoList(List<OrderVoListBean> orderVoList) {
            this.orderVoList = orderVoList;
        }

        public BoActivityGroupInfoVoBean getBoActivityGroupInfoVo() {
            return boActivityGroupInfoVo;
        }

        public void setBoActivityGroupInfoVo(BoActivityGroupInfoVoBean boActivityGroupInfoVo) {
            this.boActivityGroupInfoVo = boActivityGroupInfoVo;
        }

        /**
         * Builds a one-line description from thirteen fields; groupInfoId, xcxUserId, cspuId,
         * payTime and groupSurplusNum are left out. String concatenation prints null references as
         * null. BoActivityGroupInfoVoBean and OrderVoListBean do not override toString, so the
         * group and the list elements appear in Object's default class-name-and-hash form.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "isChecked=" + isChecked +
                    ", isRefund=" + isRefund +
                    ", countDownTime=" + countDownTime +
                    ", type=" + type +
                    ", orderWrapId='" + orderWrapId + '\'' +
                    ", skuCount=" + skuCount +
                    ", buyerOrSeller=" + buyerOrSeller +
                    ", status=" + status +
                    ", statusName='" + statusName + '\'' +
                    ", totalAmount=" + totalAmount +
                    ", totalFreight=" + totalFreight +
                    ", orderVoList=" + orderVoList +
                    ", boActivityGroupInfoVo=" + boActivityGroupInfoVo +
                    '}';
        }

        /**
         * Group record attached to an entry. Fields typed Object accept any value, so readers must
         * check the runtime type before use. Under Java serialization, each such value must itself
         * be Serializable, or writing the object fails with NotSerializableException.
         */
        public static class BoActivityGroupInfoVoBean implements Serializable {

            private String groupInfoId;
            private int headId;
            private String headName;
            private Object memberId;
            private Object memberName;
            /**
             * groupInfoStatus and status are two separate ints, and neither setter touches the
             * other.
             */
            private int groupInfoStatus;
            private int status;
            private int groupInfoTypeId;
            private String groupInfoTypeName;
            private int groupInfoNum;
            private int closeType;
            private Object succeedTime;
            /**
             * Times here are strings, except succeedTime, which is an Object; none of them are
             * parsed.
             */
            private String createTime;
            private String createBy;
            private String lastUpdateTime;
            private Object updateBy;
            private Object version;

            /**
             * Stored as an int; the accessors keep the field's spelling, so callers use
             * getIsAlonebBuy and setIsAlonebBuy.
             */
            private int isAlonebBuy;

            public String getGroupInfoId() {
                return groupInfoId;
            }

            public void setGroupInfoId(String groupInfoId) {
                this.groupInfoId = groupInfoId;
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

            public Object getMemberId() {
                return memberId;
            }

            public void setMemberId(Object memberId) {
                this.memberId = memberId;
            }

            public Object getMemberName() {
                return memberName;
            }

            public void setMemberName(Object memberName) {
                this.memberName = memberName;
            }

            public int getGroupInfoStatus() {
                return groupInfoStatus;
            }

            public void setGroupInfoStatus(int groupInfoStatus) {
                this.groupInfoStatus = groupInfoStatus;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getGroupInfoTypeId() {
                return groupInfoTypeId;
            }

            public void setGroupInfoTypeId(int groupInfoTypeId) {
                this.groupInfoTypeId = groupInfoTypeId;
            }

            public String getGroupInfoTypeName() {
                return groupInfoTypeName;
            }

            public void setGroupInfoTypeName(String groupInfoTypeName) {
                this.groupInfoTypeName = groupInfoTypeName;
            }

            public int getGroupInfoNum() {
                return groupInfoNum;
            }

            public void setGroupInfoNum(int groupInfoNum) {
                this.groupInfoNum = groupInfoNum;
            }

            public int getCloseType() {
                return closeType;
            }

            public void setCloseType(int closeType) {
                this.closeType = closeType;
            }

            public Object getSucceedTime() {
                return succeedTime;
            }

            public void setSucceedTime(Object succeedTime) {
                this.succeedTime = succeedTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setLastUpdateTime(String lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public Object getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(Object updateBy) {
                this.updateBy = updateBy;
            }

            public Object getVersion() {
                return version;
            }

            public void setVersion(Object version) {
                this.version = version;
            }

            public int getIsAlonebBuy() {
                return isAlonebBuy;
            }

            public void setIsAlonebBuy(int isAlonebBuy) {
                this.isAlonebBuy = isAlonebBuy;
            }
        }

        /**
         * One line item in orderVoList. Its ids and prices are plain values, and boCskuInfoVo
         * holds further details for the same item with no check that its cskuid matches this
         * one's.
         */
        public static class OrderVoListBean implements Serializable {

            private String orderid;
            private String addressid;
            private String ordersupplierid;
            /**
             * userid and xcxuserid are separate from ResultBean's xcxUserId despite the similar
             * names, and nothing keeps them in step.
             */
            private int userid;
            private int xcxuserid;
            private int supplierid;
            private int companyid;
            private int skuid;
            /**
             * Per-item freight kept apart from ResultBean's totalFreight; no code here sums item
             * values into that total.
             */
            private int totalfreight;
            private int status;
            private int cskuid;
            private int skunum;
            /**
             * unitprice and skunum are stored as given. Nothing multiplies them, and
             * BoCskuInfoVoBean's rowAmount is likewise set on its own.
             */
            private int unitprice;
            private String stockmoveid;
            /**
             * These flags are strings, so comparisons are on text, and an unset one is null rather
             * than false.
             */
            private String isbalance;
            private String orderwrapid;
            private String isdelete;
            private String createtime;
            private String lastupdatetime;
            private BoCskuInfoVoBean boCskuInfoVo;
            /**
             * Per-item counterpart of ResultBean's checked flag, false until setSubChecked is
             * called. Its accessors give the property name subChecked, and setting it leaves the
             * parent entry's flag unchanged.
             */
            private boolean isSubChecked;

            public boolean isSubChecked() {
                return isSubChecked;
            }

            public void setSubChecked(boolean subChecked) {
                isSubChecked = subChecked;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getAddressid() {
                return addressid;
            }

            public void setAddressid(String addressid) {
                this.addressid = addressid;
            }

            public String getOrdersupplierid() {
                return ordersupplierid;
            }

            public void setOrdersupplierid(String ordersupplierid) {
                this.ordersupplierid = ordersupplierid;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public int getXcxuserid() {
                return xcxuserid;
            }

            public void setXcxuserid(int xcxuserid) {
                this.xcxuserid = xcxuserid;
            }

            public int getSupplierid() {
                return supplierid;
            }

            public void setSupplierid(int supplierid) {
                this.supplierid = supplierid;
            }

            public int getCompanyid() {
                return companyid;
            }

            public void setCompanyid(int companyid) {
                this.companyid = companyid;
            }

            public int getSkuid() {
                return skuid;
            }

            public void setSkuid(int skuid) {
                this.skuid = skuid;
            }

            public int getTotalfreight() {
                return totalfreight;
            }

            public void setTotalfreight(int totalfreight) {
                this.totalfreight = totalfreight;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCskuid() {
                return cskuid;
            }

            public void setCskuid(int cskuid) {
                this.cskuid = cskuid;
            }

            public int getSkunum() {
                return skunum;
            }

            public void setSkunum(int skunum) {
                this.skunum = skunum;
            }

            public int getUnitprice() {
                return unitprice;
            }

            public void setUnitprice(int unitprice) {
                this.unitprice = unitprice;
            }

            public String getStockmoveid() {
                return stockmoveid;
            }

            public void setStockmoveid(String stockmoveid) {
                this.stockmoveid = stockmoveid;
            }

            public String getIsbalance() {
                return isbalance;
            }

            public void setIsbalance(String isbalance) {
                this.isbalance = isbalance;
            }

            public String getOrderwrapid() {
                return orderwrapid;
            }

            public void setOrderwrapid(String orderwrapid) {
                this.orderwrapid = orderwrapid;
            }

            public String getIsdelete() {
                return isdelete;
            }

            public void setIsdelete(String isdelete) {
                this.isdelete = isdelete;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getLastupdatetime() {
                return lastupdatetime;
            }

            public void setLastupdatetime(String lastupdatetime) {
                this.lastupdatetime = lastupdatetime;
            }

            public BoCskuInfoVoBean getBoCskuInfoVo() {
                return boCskuInfoVo;
            }

            public void setBoCskuInfoVo(BoCskuInfoVoBean boCskuInfoVo) {
                this.boCskuInfoVo = boCskuInfoVo;
            }

            /**
             * Item details: groupPrice, bprice and aprice are separate ints that no method
             * relates, and pic, title and goodsHostUrl are strings kept as given.
             */
            public static class BoCskuInfoVoBean implements Serializable {

                private int groupPrice;
                private int cskuid;
                private int bprice;
                private int isRegister;
                private String pic;
                private String title;
                private int aprice;
                private int rowAmount;
                /**
                 * Ordered key and value pairs. The list reference is stored as given and may be
                 * null or hold repeated keys, since nothing checks for either.
                 */
                private List<SpecListBean> specList;
                private String goodsHostUrl;

                public String getGoodsHostUrl() {
                    return goodsHostUrl;
                }

                public void setGoodsHostUrl(String goodsHostUrl) {
                    this.goodsHostUrl = goodsHostUrl;
                }

                public int getGroupPrice() {
                    return groupPrice;
                }

                public void setGroupPrice(int groupPrice) {
                    this.groupPrice = groupPrice;
                }

                public int getCskuid() {
                    return cskuid;
                }

                public void setCskuid(int cskuid) {
                    this.cskuid = cskuid;
                }

                public int getBprice() {
                    return bprice;
                }

                public void setBprice(int bprice) {
                    this.bprice = bprice;
                }

                public int getIsRegister() {
                    return isRegister;
                }

                public void setIsRegister(int isRegister) {
                    this.isRegister = isRegister;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getAprice() {
                    return aprice;
                }

                public void setAprice(int aprice) {
                    this.aprice = aprice;
                }

                public int getRowAmount() {
                    return rowAmount;
                }

                public void setRowAmount(int rowAmount) {
                    this.rowAmount = rowAmount;
                }

                public List<SpecListBean> getSpecList() {
                    return specList;
                }

                public void setSpecList(List<SpecListBean> specList) {
                    this.specList = specList;
                }

                /**
                 * Plain pair of strings with no equals or hashCode of its own, so two pairs with
                 * equal text are still distinct objects to collections.
                 */
                public static class SpecListBean implements Serializable{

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
        }
    }


}
