/*
 * Holds the reply of the group-buy store banner call: a code, a message and a list of banner
 * entries, each giving an image url plus the type, remark and externalSn that together select the
 * target described on ResultBean.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团店铺轮播图 (paActivity/selActivityBanner).
 */
public class PStoreBannerBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; the setter keeps the caller's list itself rather than a copy.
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
     * type: 1 goods, 2 link, 3 channel, 4 share; remark: 1 mall, 2 group buy. externalSn is the goods id,
     * the link or the channel/room id, depending on type.
     */
    public static class ResultBean implements Serializable {

        private String url;
        /**
         * type and remark are plain ints, so an unset value reads as 0, which matches none of the
         * codes listed above.
         */
        private int type;
        private int remark;
        /**
         * externalSn stays a String for every type because it may hold a link as well as an id;
         * read it only together with type.
         */
        private String externalSn;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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
    }
}
