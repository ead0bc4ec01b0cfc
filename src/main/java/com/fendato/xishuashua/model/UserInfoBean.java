/*
 * Holds user account data as a list of DataBean entries on top of what BaseResultInfo provides.
 * Each entry mixes int amounts for balances, payments, refunds and withholdings with team counts,
 * a ranking and three String fields: level, nickname and telnum. Values are stored as set; nothing
 * here relates balance to the payment or refund fields.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取用户信息的数据实体
 */

public class UserInfoBean extends BaseResultInfo {
    /**
     * Getter and setter share the same list reference; it is null until setData is called, so
     * check for null and for an empty list before reading the first entry.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable, so a single DataBean entry can be serialized on its own.
     */
    public static class DataBean implements Serializable {
        /**
         * Every numeric field is an int that reads 0 when never set, so a zero balance and a
         * missing balance cannot be told apart.
         */
        private int amount;
        private int authorizationFee;
        private int balance;
        private int balancePay;

        private int changePay;
        private int juniorPay;

        /**
         * level is a String, not a number, so ordering levels needs parsing first; compareTo
         * places "10" before "9".
         */
        private String level;
        private int moneyPay;
        private int newteam;
        private String nickname;
        /**
         * ranking is stored as given; nothing here derives it from amount or team.
         */
        private int ranking;
        private int refund;
        private int registermember;
        private int systemrefund;
        private int systemwithhold;
        private int team;
        /**
         * telnum is text, so leading zeros are kept exactly.
         */
        private String telnum;
        private int upgradepay;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getAuthorizationFee() {
            return authorizationFee;
        }

        public void setAuthorizationFee(int authorizationFee) {
            this.authorizationFee = authorizationFee;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getBalancePay() {
            return balancePay;
        }

        public void setBalancePay(int balancePay) {
            this.balancePay = balancePay;
        }

        public int getChangePay() {
            return changePay;
        }

        public void setChangePay(int changePay) {
            this.changePay = changePay;
        }

        public int getJuniorPay() {
            return juniorPay;
        }

        public void setJuniorPay(int juniorPay) {
            this.juniorPay = juniorPay;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getMoneyPay() {
            return moneyPay;
        }

        public void setMoneyPay(int moneyPay) {
            this.moneyPay = moneyPay;
        }

        public int getNewteam() {
            return newteam;
        }

        public void setNewteam(int newteam) {
            this.newteam = newteam;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getRefund() {
            return refund;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }

        public int getRegistermember() {
            return registermember;
        }

        public void setRegistermember(int registermember) {
            this.registermember = registermember;
        }

        public int getSystemrefund() {
            return systemrefund;
        }

        public void setSystemrefund(int systemrefund) {
            this.systemrefund = systemrefund;
        }

        public int getSystemwithhold() {
            return systemwithhold;
        }

        public void setSystemwithhold(int systemwithhold) {
            this.systemwithhold = systemwithhold;
        }

        public int getTeam() {
            return team;
        }

        public void setTeam(int team) {
            this.team = team;
        }

        public String getTelnum() {
            return telnum;
        }

        public void setTelnum(String telnum) {
            this.telnum = telnum;
        }

        public int getUpgradepay() {
            return upgradepay;
        }

        public void setUpgradepay(int upgradepay) {
            this.upgradepay = upgradepay;
        }
    }
}
