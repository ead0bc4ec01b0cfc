/*
 * Holds a message-list response as a list of DataBean entries, each a flat set of message fields.
 * Getters return stored values as they are and setters overwrite them without checks.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

public class EntryMessageBean extends BaseResultInfo {

    /**
     * Null until set. getData returns the list itself, so changes made through it change this
     * bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry implements Serializable on its own, so a single message can go through Java
     * serialization apart from the response.
     */
    public static class DataBean  implements Serializable{
        /**
         * businessparams1 : 23
         * businessparams2 : 28
         * businessparams3 : 29
         * businesstime : 1518884186000
         * createtime : 1518884186000
         * isshow : null
         * msgtype : 1
         * picture :
         * readflag : 1
         * subtype : 2
         * title :
         * userid : 68
         * usermsgid : 3
         */

        private String businessparams1;
        /**
         * The three businessparams fields are Strings even though the example shows numbers such
         * as 23. Comparing them needs equals or a parse, not ==.
         */
        private String businessparams2;
        private String businessparams3;
        /**
         * businesstime and createtime are long because example values like 1518884186000 exceed
         * the int maximum of 2147483647.
         */
        private long businesstime;
        private long createtime;
        /**
         * desctext and detailurl are not in the example above. With no initializer, they are null
         * until set.
         */
        private String desctext;
        private String detailurl;
        /**
         * Object because the example shows only null, so callers must check the runtime type
         * before casting.
         */
        private Object isshow;
        private int msgtype;
        /**
         * The example shows picture and title as empty strings, so code that uses them should
         * expect empty as well as null.
         */
        private String picture;
        private int readflag;
        private int subtype;
        private String title;
        /**
         * userid and usermsgid are Strings though the example shows 68 and 3, so numeric ordering
         * needs parsing first.
         */
        private String userid;
        private String usermsgid;

        public String getBusinessparams1() {
            return businessparams1;
        }

        public void setBusinessparams1(String businessparams1) {
            this.businessparams1 = businessparams1;
        }

        public String getBusinessparams2() {
            return businessparams2;
        }

        public void setBusinessparams2(String businessparams2) {
            this.businessparams2 = businessparams2;
        }

        public String getBusinessparams3() {
            return businessparams3;
        }

        public void setBusinessparams3(String businessparams3) {
            this.businessparams3 = businessparams3;
        }

        public long getBusinesstime() {
            return businesstime;
        }

        public void setBusinesstime(long businesstime) {
            this.businesstime = businesstime;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getDesctext() {
            return desctext;
        }

        public void setDesctext(String desctext) {
            this.desctext = desctext;
        }

        public String getDetailurl() {
            return detailurl;
        }

        public void setDetailurl(String detailurl) {
            this.detailurl = detailurl;
        }

        public Object getIsshow() {
            return isshow;
        }

        public void setIsshow(Object isshow) {
            this.isshow = isshow;
        }

        public int getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(int msgtype) {
            this.msgtype = msgtype;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getReadflag() {
            return readflag;
        }

        public void setReadflag(int readflag) {
            this.readflag = readflag;
        }

        public int getSubtype() {
            return subtype;
        }

        public void setSubtype(int subtype) {
            this.subtype = subtype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsermsgid() {
            return usermsgid;
        }

        public void setUsermsgid(String usermsgid) {
            this.usermsgid = usermsgid;
        }
    }
}
