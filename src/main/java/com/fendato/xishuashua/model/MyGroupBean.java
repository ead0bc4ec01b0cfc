/*
 * Holds the my-group response: a code and message around a single ResultBean with the user's name,
 * avatar, today's group totals and a nested block of order counts by status. Every class here is a
 * setter-and-getter holder with no logic. Each nested level implements Serializable, so the whole
 * tree can be written by Java serialization. None of them declares a serialVersionUID, so changing
 * any field alters the derived one.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 我的拼团 (paGroupInfo/selMyGroup).
 */
public class MyGroupBean implements Serializable {

    private int code;
    private String message;
    /**
     * This is a single object, not a list. It is null until setResult runs, so check it before
     * reading the counts.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String nickName;
        private String userAvatar;
        private int todayGroupSum;
        /**
         * Kept as an int with no unit stated. An absent value reads as 0.
         */
        private int todayGroupTotalAmount;
        /**
         * Null unless set, and then none of the status counts can be reached. A block that is set
         * but lacks some counts gives 0 for each missing one.
         */
        private BoGroupOrderStatusCountVoBean boGroupOrderStatusCountVo;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getTodayGroupSum() {
            return todayGroupSum;
        }

        public void setTodayGroupSum(int todayGroupSum) {
            this.todayGroupSum = todayGroupSum;
        }

        public int getTodayGroupTotalAmount() {
            return todayGroupTotalAmount;
        }

        public void setTodayGroupTotalAmount(int todayGroupTotalAmount) {
            this.todayGroupTotalAmount = todayGroupTotalAmount;
        }

        public BoGroupOrderStatusCountVoBean getBoGroupOrderStatusCountVo() {
            return boGroupOrderStatusCountVo;
        }

        public void setBoGroupOrderStatusCountVo(BoGroupOrderStatusCountVoBean boGroupOrderStatusCountVo) {
            this.boGroupOrderStatusCountVo = boGroupOrderStatusCountVo;
        }

        /**
         * Four separate counters. Nothing here adds them up or keeps them consistent, so any total
         * is the caller's to build, e.g. 2+1+0+3 gives 6.
         */
        public static class BoGroupOrderStatusCountVoBean implements Serializable {

            private int underWayCount;
            private int waitPayCount;
            private int waitSendCount;
            private int waitReceiveCount;

            public int getUnderWayCount() {
                return underWayCount;
            }

            public void setUnderWayCount(int underWayCount) {
                this.underWayCount = underWayCount;
            }

            public int getWaitPayCount() {
                return waitPayCount;
            }

            public void setWaitPayCount(int waitPayCount) {
                this.waitPayCount = waitPayCount;
            }

            public int getWaitSendCount() {
                return waitSendCount;
            }

            public void setWaitSendCount(int waitSendCount) {
                this.waitSendCount = waitSendCount;
            }

            public int getWaitReceiveCount() {
                return waitReceiveCount;
            }

            public void setWaitReceiveCount(int waitReceiveCount) {
                this.waitReceiveCount = waitReceiveCount;
            }
        }
    }
}
