/*
 * Describes one order line as a cloudSkuId, a count and a unit price, all ints that read 0 until
 * set. It only stores these values and does not compute a line total.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class BuildOrderItem implements Serializable {
    /**
     * cloudSkuId
     * skuNum  数量
     * unitPrice  价格
     */
    private int cloudSkuId;
    private int skuNum;
    private int unitPrice;

    public int getCloudSkuId() {
        return cloudSkuId;
    }

    public void setCloudSkuId(int cloudSkuId) {
        this.cloudSkuId = cloudSkuId;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(int skuNum) {
        this.skuNum = skuNum;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }
}
