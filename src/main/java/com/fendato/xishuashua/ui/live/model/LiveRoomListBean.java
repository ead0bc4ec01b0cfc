/*
 * Holds one parsed response of the live-room list: a code and a message, plus result, a list of
 * rooms. Each room has an id, a name, an anchor name, a share image URL, a live_status code and a
 * start time. The bean is Serializable, so it can travel as an Intent or Bundle extra, and its
 * members are plain getters and setters.
 */
package com.fendato.xishuashua.ui.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间列表 (paLive/selPageRoomInfo).
 */
public class LiveRoomListBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until it is set, since no empty list is created; callers check before iterating.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * live_status: 101 live, 102 not started, 103 ended, 104 banned, 105 paused, 106 error, 107 expired.
     */
    public static class ResultBean implements Serializable {

        /**
         * Kept as a String rather than a number, so the id is passed on exactly as received.
         */
        private String roomid;
        private String name;
        private String anchor_name;
        private String share_img;
        /**
         * For example, 101 marks a room that is live now and 103 one that has ended; the bean
         * stores the code without checking it.
         */
        private int live_status;
        /**
         * Stored as received in a long; the bean does not convert or format it.
         */
        private long start_time;

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }
}
