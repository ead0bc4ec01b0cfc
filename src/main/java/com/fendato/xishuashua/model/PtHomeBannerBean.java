/*
 * Holds the reply of the home activity call: a code and message wrapping a list of activity
 * entries. Each entry adds display text, a position, an end time, a picture and a status to the
 * type, remark and externalSn fields also used by PStoreBannerBean, plus a channelName.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页活动数据 (paActivity/selHomeActivityData).
 */
public class PtHomeBannerBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; the list keeps the order it arrived in, and the class never sorts it by
     * position.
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
     * time is the end of the activity in millis, 0 for none.
     * type: 1 goods, 2 link, 3 channel, 4 share; remark: 1 mall, 2 group buy. externalSn is the goods id,
     * the link or the channel/room id, depending on type.
     */
    public static class ResultBean implements Serializable {

        /**
         * position is an int carried as given; nothing here checks it for range or duplicates.
         */
        private int position;
        private String name;
        private String subTitle;
        /**
         * time is a long because a count of milliseconds overflows an int after about 24.8 days
         * (2,147,483,647 ms); an unset value reads as 0, the same as no end.
         */
        private long time;
        private String picUrl;
        /**
         * status is an int with no meaning fixed here; an unset one reads as 0.
         */
        private int status;
        private int type;
        private int remark;
        private String externalSn;
        /**
         * channelName is a separate String; it is not derived from externalSn in this class.
         */
        private String channelName;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRemark() {
            return remark;
        }

        public void setRemark(int remark) {
            this.remark = remark;
        }

        public String getExternalSn() {
            return externalSn;
        }

        public void setExternalSn(String externalSn) {
            this.externalSn = externalSn;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
    }
}
