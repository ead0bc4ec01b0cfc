/*
 * Gathers the data for creating an order: address and area, the BuildOrderItem lines, the amount
 * figures, a remark, shopping-cart clearing options and, for group orders, a PaGroupOrderInfoDto.
 * No setter checks that the amounts agree with each other or that the group info matches
 * isGroupOrder, so the caller must set these consistently. Neither this class nor its nested class
 * implements Serializable.
 */
package com.fendato.xishuashua.model;

import java.util.List;
import java.util.Set;

/**
 * 创建订单实体类
 */
public class BuildOrderEntity {
    private String addressId;
    private int areaId;
    /**
     * Null until set; the list reference is stored as given, not copied.
     */
    private List<BuildOrderItem> orderItems;
    /**
     * The four amount fields are independent ints. Setting productAmount, freightAmount or
     * cheapAmount never changes realPayAmount, which the caller must work out and set itself.
     */
    private int productAmount;
    private int freightAmount;
    private int cheapAmount;
    private int realPayAmount;
    private int preferentialID;
    private String mark;
    private boolean needCleanShopCart; //清除购物车订单项
    /**
     * Independent of needCleanShopCart in this class: a set can be stored while the flag is false.
     * The set stays null until setCloudSkuIds is called.
     */
    private Set<Integer> cloudSkuIds; //清除购物车cloudSkuIds
    private PaGroupOrderInfoDto paGroupOrderInfoDto;  //拼团用户的信息
    /**
     * An int rather than a boolean, so its meaning rests on the values callers use. It defaults to
     * 0 and is not tied to whether paGroupOrderInfoDto is set.
     */
    private int isGroupOrder;  //是否是拼团
    private int ocrId;


    public int getIsGroupOrder() {
        return isGroupOrder;
    }

    public void setIsGroupOrder(int isGroupOrder) {
        this.isGroupOrder = isGroupOrder;
    }

    public int getOcrId() {
        return ocrId;
    }

    public void setOcrId(int ocrId) {
        this.ocrId = ocrId;
    }

    //拼团用户的信息
    public static class PaGroupOrderInfoDto {

        private int cspuActivityId;
        private String groupInfoId;
        private int isAlonebBuy;
        private int isHeadOrder;

        /**
         * The only constructor takes all four values, so there is no no-argument constructor and
         * every instance starts with each field given. The setters can still change any field
         * afterwards.
         */
        public PaGroupOrderInfoDto(int cspuActivityId, String groupInfoId, int isAlonebBuy, int isHeadOrder) {
            this.cspuActivityId = cspuActivityId;
            this.groupInfoId = groupInfoId;
            this.isAlonebBuy = isAlonebBuy;
            this.isHeadOrder = isHeadOrder;
        }

        public int getCspuActivityId() {
            return cspuActivityId;
        }

        public void setCspuActivityId(int cspuActivityId) {
            this.cspuActivityId = cspuActivityId;
        }

        public String getGroupInfoId() {
            return groupInfoId;
        }

        public void setGroupInfoId(String groupInfoId) {
            this.groupInfoId = groupInfoId;
        }

        public int getIsAlonebBuy() {
            return isAlonebBuy;
        }

        public void setIsAlonebBuy(int isAlonebBuy) {
            this.isAlonebBuy = isAlonebBuy;
        }

        public int getIsHeadOrder() {
            return isHeadOrder;
        }

        public void setIsHeadOrder(int isHeadOrder) {
            this.isHeadOrder = isHeadOrder;
        }
    }


    //get set 方法
    public PaGroupOrderInfoDto getPaGroupOrderInfoDto() {
        return paGroupOrderInfoDto;
    }

    public void setPaGroupOrderInfoDto(PaGroupOrderInfoDto paGroupOrderInfoDto) {
        this.paGroupOrderInfoDto = paGroupOrderInfoDto;
    }

    public List<BuildOrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<BuildOrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public Set<Integer> getCloudSkuIds() {
        return cloudSkuIds;
    }

    public void setCloudSkuIds(Set<Integer> cloudSkuIds) {
        this.cloudSkuIds = cloudSkuIds;
    }

    public boolean isNeedCleanShopCart() {
        return needCleanShopCart;
    }

    public void setNeedCleanShopCart(boolean needCleanShopCart) {
        this.needCleanShopCart = needCleanShopCart;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getPreferentialID() {
        return preferentialID;
    }

    public void setPreferentialID(int preferentialID) {
        this.preferentialID = preferentialID;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public int getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(int freightAmount) {
        this.freightAmount = freightAmount;
    }

    public int getCheapAmount() {
        return cheapAmount;
    }

    public void setCheapAmount(int cheapAmount) {
        this.cheapAmount = cheapAmount;
    }

    public int getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(int realPayAmount) {
        this.realPayAmount = realPayAmount;
    }


}
