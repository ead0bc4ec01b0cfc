/*
 * Describes one sub-order goods line that can be selected for a batch refund: ids, name, pictures,
 * price, quantity, amounts and a list of spec key/value pairs. It extends BaseResultInfo, so each
 * instance also carries code, message and session id. The checked flag holds selection state and
 * starts false, just as the other primitive fields start at 0.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

public class BatchRefundSelectBean extends BaseResultInfo {

    /**
     * Raw int; this class defines no value set or mapping for it.
     */
    private int buyerOrSeller;
    private String goodsCode;
    /**
     * Mutable selection state, false by default; changing it through setChecked affects only this
     * object.
     */
    private boolean checked;
    /**
     * There are two id pairs, goodsSpuId/goodsSku and goodsCSpuId/goodsCSkuId; they are
     * independent fields, and nothing here keeps them consistent.
     */
    private int goodsCSpuId;
    private String goodsPicUrl;
    /**
     * Price and amount fields are ints with no unit or rounding applied here; subOrderAmount is
     * not computed from goodsPrice times goodsNum.
     */
    private int goodsPrice;
    private int goodsSpuId;
    private String goodsMiniPicUrl;
    private String goodsName;
    private int goodsNum;
    private int goodsSku;
    /**
     * Null until set, so iterating getGoodsSpecs() without a check can throw NullPointerException;
     * the setter stores the list by reference.
     */
    private List<GoodsSpecsBean> goodsSpecs;
    private int subOrderAmount;
    private int subOrderFreight;
    private String subOrderId;
    private int goodsCSkuId;

    public int getBuyerOrSeller() {
        return buyerOrSeller;
    }

    public void setBuyerOrSeller(int buyerOrSeller) {
        this.buyerOrSeller = buyerOrSeller;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getGoodsCSpuId() {
        return goodsCSpuId;
    }

    public void setGoodsCSpuId(int goodsCSpuId) {
        this.goodsCSpuId = goodsCSpuId;
    }

    public int getGoodsCSkuId() {
        return goodsCSkuId;
    }

    public void setGoodsCSkuId(int goodsCSkuId) {
        this.goodsCSkuId = goodsCSkuId;
    }

    public String getGoodsMiniPicUrl() {
        return goodsMiniPicUrl;
    }

    public void setGoodsMiniPicUrl(String goodsMiniPicUrl) {
        this.goodsMiniPicUrl = goodsMiniPicUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public int getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(int goodsSku) {
        this.goodsSku = goodsSku;
    }

    public int getGoodsSpuId() {
        return goodsSpuId;
    }

    public void setGoodsSpuId(int goodsSpuId) {
        this.goodsSpuId = goodsSpuId;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getSubOrderAmount() {
        return subOrderAmount;
    }

    public void setSubOrderAmount(int subOrderAmount) {
        this.subOrderAmount = subOrderAmount;
    }

    public int getSubOrderFreight() {
        return subOrderFreight;
    }

    public void setSubOrderFreight(int subOrderFreight) {
        this.subOrderFreight = subOrderFreight;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public List<GoodsSpecsBean> getGoodsSpecs() {
        return goodsSpecs;
    }

    public void setGoodsSpecs(List<GoodsSpecsBean> goodsSpecs) {
        this.goodsSpecs = goodsSpecs;
    }

    /**
     * Serializable, so a populated goodsSpecs list can be written with the outer object; each
     * entry is one key/value pair.
     */
    public static class GoodsSpecsBean implements Serializable{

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
