/*
 * Holds the reply to an order-creation request: fields inherited from BaseResultInfo plus a
 * ResultBean. The ResultBean carries a build result code, an error message, several sets of goods
 * ids (three labelled over limit, closed and out of stock), the order wrap id and the remaining
 * time to pay. The class only stores values and does not relate buildResultCode to which sets or
 * message are filled.
 */
package com.fendato.xishuashua.model;

import java.util.Set;

/**
 * 创建订单成功
 */

public class BuildOrderInfoSuccessBean extends BaseResultInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Set to 0 explicitly, which is also the int default, so an unset code reads as 0 either
         * way.
         */
        private int buildResultCode = 0;
        private String buildErrMsg;
        /**
         * Each Set field is null until set, so callers must check for null before iterating, not
         * only for an empty set.
         */
        private Set<Integer> registerGoodsCSpuIds;
        private Set<Integer> overLimitNumCSpudIds; //超出限定数量的csdpuId
        private Set<Integer> goodsCloseCSpudIds; //交易关闭的商品
        private Set<Integer> lackGoodsCSpuIds; //商品库存不足
        private String orderWrapId;  //返回订单ID
        /**
         * A long, unlike the int fields. This class fixes no unit for it, and it reads 0 when
         * unset.
         */
        private long remainPayTime;  //剩余付款时间

        public int getBuildResultCode() {
            return buildResultCode;
        }

        public void setBuildResultCode(int buildResultCode) {
            this.buildResultCode = buildResultCode;
        }

        public String getBuildErrMsg() {
            return buildErrMsg;
        }

        public void setBuildErrMsg(String buildErrMsg) {
            this.buildErrMsg = buildErrMsg;
        }

        public Set<Integer> getRegisterGoodsCSpuIds() {
            return registerGoodsCSpuIds;
        }

        public void setRegisterGoodsCSpuIds(Set<Integer> registerGoodsCSpuIds) {
            this.registerGoodsCSpuIds = registerGoodsCSpuIds;
        }

        public Set<Integer> getOverLimitNumCSpudIds() {
            return overLimitNumCSpudIds;
        }

        public void setOverLimitNumCSpudIds(Set<Integer> overLimitNumCSpudIds) {
            this.overLimitNumCSpudIds = overLimitNumCSpudIds;
        }

        public Set<Integer> getGoodsCloseCSpudIds() {
            return goodsCloseCSpudIds;
        }

        public void setGoodsCloseCSpudIds(Set<Integer> goodsCloseCSpudIds) {
            this.goodsCloseCSpudIds = goodsCloseCSpudIds;
        }

        public Set<Integer> getLackGoodsCSpuIds() {
            return lackGoodsCSpuIds;
        }

        public void setLackGoodsCSpuIds(Set<Integer> lackGoodsCSpuIds) {
            this.lackGoodsCSpuIds = lackGoodsCSpuIds;
        }

        public String getOrderWrapId() {
            return orderWrapId;
        }

        public void setOrderWrapId(String orderWrapId) {
            this.orderWrapId = orderWrapId;
        }

        public long getRemainPayTime() {
            return remainPayTime;
        }

        public void setRemainPayTime(long remainPayTime) {
            this.remainPayTime = remainPayTime;
        }
    }
}
