/*
 * Extends BaseResultInfo with a data list whose rows each hold an income sum, an expenses sum and
 * a list of TradeDetailItem entries. DataBean and TradeDetailItem are Serializable, so a row and
 * its items can be handed on through Java serialization, provided the list implementation is
 * serializable as well. The sums are stored alongside the items rather than computed from them.
 * They match the items only if the producer made them match.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

public class MyWalletDetailBean extends BaseResultInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * incomeSum and expensesSum are kept apart from tradeDetailItems, so adding or removing
         * items never changes them.
         */
        private int expensesSum;
        private int incomeSum;
        /**
         * Null until set. The items keep whatever order the list was built in.
         */
        private List<TradeDetailItem> tradeDetailItems;

        public List<TradeDetailItem> getTradeDetailItems() {
            return tradeDetailItems;
        }

        public void setTradeDetailItems(List<TradeDetailItem> tradeDetailItems) {
            this.tradeDetailItems = tradeDetailItems;
        }

        public int getIncomeSum() {
            return incomeSum;
        }

        public void setIncomeSum(int incomeSum) {
            this.incomeSum = incomeSum;
        }

        public int getExpensesSum() {
            return expensesSum;
        }

        public void setExpensesSum(int expensesSum) {
            this.expensesSum = expensesSum;
        }

        /**
         * One trade entry. It keeps amount, fee and afterTradeAmount as separate ints, and none of
         * them is recalculated from the others.
         */
        public static class TradeDetailItem implements Serializable{

            /**
             * inorout, status and tradeType are plain ints with no range checked here, so the
             * numbers they carry are interpreted only by callers.
             */
            private int inorout;
            private int status;
            /**
             * Held as a long rather than an int, so it can take values beyond the int range, such
             * as millisecond timestamps. The class itself fixes no unit.
             */
            private long transactiontime;
            private int amount;
            private int afterTradeAmount;
            private String way;
            private String payMethod;
            private int tradeType;
            private String transNo;
            private int fee;

            public String getTransNo() {
                return transNo;
            }

            public void setTransNo(String transNo) {
                this.transNo = transNo;
            }

            public int getTradeType() {
                return tradeType;
            }

            public void setTradeType(int tradeType) {
                this.tradeType = tradeType;
            }

            public String getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(String payMethod) {
                this.payMethod = payMethod;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public long getTransactiontime() {
                return transactiontime;
            }

            public void setTransactiontime(long transactiontime) {
                this.transactiontime = transactiontime;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getAfterTradeAmount() {
                return afterTradeAmount;
            }

            public void setAfterTradeAmount(int afterTradeAmount) {
                this.afterTradeAmount = afterTradeAmount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getFee() {
                return fee;
            }

            public void setFee(int fee) {
                this.fee = fee;
            }

            public int getInorout() {
                return inorout;
            }

            public void setInorout(int inorout) {
                this.inorout = inorout;
            }
        }
    }
}
