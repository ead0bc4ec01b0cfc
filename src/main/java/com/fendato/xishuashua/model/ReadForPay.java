/*
 * Holds the decoded pay-preparation reply as a BaseResultInfo wrapping one ResultBean. ResultBean
 * carries three int values and a string payId, all plain accessors.
 */
package com.fendato.xishuashua.model;

public class ReadForPay extends BaseResultInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int BoGoodsPayVo;
        /**
         * Declared int rather than boolean, as is isPayPassword below. This class gives no meaning
         * to particular values, so callers compare the numbers themselves.
         */
        private int isBalance;
        private int isPayPassword;
        /**
         * A String that stays null until set. Nothing checks its content or format.
         */
        private String payId;

        public int getBoGoodsPayVo() {
            return BoGoodsPayVo;
        }

        public void setBoGoodsPayVo(int BoGoodsPayVo) {
            this.BoGoodsPayVo = BoGoodsPayVo;
        }

        public int getIsBalance() {
            return isBalance;
        }

        public void setIsBalance(int isBalance) {
            this.isBalance = isBalance;
        }

        public int getIsPayPassword() {
            return isPayPassword;
        }

        public void setIsPayPassword(int isPayPassword) {
            this.isPayPassword = isPayPassword;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }
    }
}
