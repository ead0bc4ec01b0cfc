/*
 * Holds a ranking reply whose list sits under data rather than result, each entry giving a rank, a
 * nickname and a register date. The beans only store and return values.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * Older code/message/data reply.
 */
public class BTeamInfoBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null when unset; the getter returns the stored list itself.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int ranking;
        private String nickname;
        /**
         * A long rather than a String, unlike the text times in the other beans; it is held as a
         * raw number, and nothing here turns it into a date.
         */
        private long registerdate;

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getRegisterdate() {
            return registerdate;
        }

        public void setRegisterdate(long registerdate) {
            this.registerdate = registerdate;
        }
    }
}
