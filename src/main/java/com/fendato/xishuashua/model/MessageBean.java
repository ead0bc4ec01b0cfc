/*
 * Holds the message-centre summary: a list of DataBean entries on top of BaseResultInfo. Each
 * entry carries unread counts, short descriptions and time stamps for four message categories,
 * plus overall counts and flags. Callers read getData(), walk the list and pull each category's
 * values through the entry's getters. Every accessor is a direct field read or write with no
 * checks.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息主页数据
 */

public class MessageBean extends BaseResultInfo {
    /**
     * Null until setData is called, and it may be empty. The list is stored and returned by
     * reference, so changing the list that getData returns changes this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each DataBean holds a hidden reference to an enclosing
     * MessageBean. Outside code must create one as messageBean.new DataBean(). Java serialization
     * of a DataBean also tries to write that enclosing instance.
     */
    public class DataBean implements Serializable{
        //未读消息数量
        private int noReadNum;

        private String content;
        //是否显示最新交易状态（红点）
        private boolean tradeMsgTipFlag;

        //可操作的消息类型
        private String enableMsgTypeInfo;
        //紫色消息数字
        private int totalNum;
        //消息中心--活动精选中消息数量
        private int activitysSelectNum;
        //消息中心--交易状态中消息数量
        private int tradeExpressNum;
        //消息中心---帐户提醒中消息数量
        private int accountTipsNum;
        //消息中心----系统消息中消息数量
        private int systemMsgNum;
        //消息中心简短描述---活动精选
        private String activitysSelectSimpleDesc;
        //消息中心简短描述---分享达人佣金
        private String tradeExpressSimpleDesc;

        //消息中心简短描述---通知
        private String accountTipsSimpleDesc;
        //消息中心简短描述---系统消息
        private String systemMsgSimpleDesc;
        //消息中心时间标签---活动精选
        private long activitysSelectLDate;
        //消息中心时间标签---分享达人佣金
        private long tradeExpressLDate;
        //消息中心时间标签---通知
        private long accountTipLDate;
        //消息中心时间标签---系统消息
        private long systemMsgLDate;

        public int getNoReadNum() {
            return noReadNum;
        }

        public void setNoReadNum(int noReadNum) {
            this.noReadNum = noReadNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Boolean getter with the is- prefix. A new DataBean reads false here until the flag is
         * set.
         */
        public boolean isTradeMsgTipFlag() {
            return tradeMsgTipFlag;
        }

        public void setTradeMsgTipFlag(boolean tradeMsgTipFlag) {
            this.tradeMsgTipFlag = tradeMsgTipFlag;
        }

        public String getEnableMsgTypeInfo() {
            return enableMsgTypeInfo;
        }

        public void setEnableMsgTypeInfo(String enableMsgTypeInfo) {
            this.enableMsgTypeInfo = enableMsgTypeInfo;
        }

        /**
         * totalNum is its own field and is not summed from the four category counts. It matches
         * their total only if it was set that way.
         */
        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * Category counts are primitive ints and read 0 when never set, which looks the same as an
         * explicit zero.
         */
        public int getActivitysSelectNum() {
            return activitysSelectNum;
        }

        public void setActivitysSelectNum(int activitysSelectNum) {
            this.activitysSelectNum = activitysSelectNum;
        }

        public int getTradeExpressNum() {
            return tradeExpressNum;
        }

        public void setTradeExpressNum(int tradeExpressNum) {
            this.tradeExpressNum = tradeExpressNum;
        }

        public int getAccountTipsNum() {
            return accountTipsNum;
        }

        public void setAccountTipsNum(int accountTipsNum) {
            this.accountTipsNum = accountTipsNum;
        }

        public int getSystemMsgNum() {
            return systemMsgNum;
        }

        public void setSystemMsgNum(int systemMsgNum) {
            this.systemMsgNum = systemMsgNum;
        }

        public String getActivitysSelectSimpleDesc() {
            return activitysSelectSimpleDesc;
        }

        public void setActivitysSelectSimpleDesc(String activitysSelectSimpleDesc) {
            this.activitysSelectSimpleDesc = activitysSelectSimpleDesc;
        }

        public String getTradeExpressSimpleDesc() {
            return tradeExpressSimpleDesc;
        }

        public void setTradeExpressSimpleDesc(String tradeExpressSimpleDesc) {
            this.tradeExpressSimpleDesc = tradeExpressSimpleDesc;
        }

        public String getAccountTipsSimpleDesc() {
            return accountTipsSimpleDesc;
        }

        public void setAccountTipsSimpleDesc(String accountTipsSimpleDesc) {
            this.accountTipsSimpleDesc = accountTipsSimpleDesc;
        }

        public String getSystemMsgSimpleDesc() {
            return systemMsgSimpleDesc;
        }

        public void setSystemMsgSimpleDesc(String systemMsgSimpleDesc) {
            this.systemMsgSimpleDesc = systemMsgSimpleDesc;
        }

        /**
         * The four date fields are longs stored unconverted, and a date that is never set reads 0.
         */
        public long getActivitysSelectLDate() {
            return activitysSelectLDate;
        }

        public void setActivitysSelectLDate(long activitysSelectLDate) {
            this.activitysSelectLDate = activitysSelectLDate;
        }

        public long getTradeExpressLDate() {
            return tradeExpressLDate;
        }

        public void setTradeExpressLDate(long tradeExpressLDate) {
            this.tradeExpressLDate = tradeExpressLDate;
        }

        /**
         * This accessor pair is spelled AccountTipLDate, without the s used in AccountTipsNum and
         * AccountTipsSimpleDesc, so any name-based access must match this spelling.
         */
        public long getAccountTipLDate() {
            return accountTipLDate;
        }

        public void setAccountTipLDate(long accountTipLDate) {
            this.accountTipLDate = accountTipLDate;
        }

        public long getSystemMsgLDate() {
            return systemMsgLDate;
        }

        public void setSystemMsgLDate(long systemMsgLDate) {
            this.systemMsgLDate = systemMsgLDate;
        }
    }
}
