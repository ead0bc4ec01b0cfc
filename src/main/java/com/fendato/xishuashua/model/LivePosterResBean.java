/*
 * Holds the data for drawing a live-stream poster: a title, three separate person names, and five
 * picture or code strings. All nine values are strings passed through unchanged with no defaults,
 * so any one of them may be null and has to be handled where it is used.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 直播海报 (paLive/LivePoster).
 */
public class LivePosterResBean implements Serializable {

    private int code;
    private String message;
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

        private String liveTitle;
        /**
         * anchorName, nickName and realName are three independent fields; none is derived from
         * another, so choosing which name to show is left to the caller.
         */
        private String anchorName;
        private String nickName;
        private String realName;
        private String backgroundPic;
        private String shareImg;
        /**
         * qrCode is stored as a string like the picture fields; no decoding or generation happens
         * in this class.
         */
        private String qrCode;
        private String buyerAvatar;
        /**
         * xssPic, like the other picture fields, is only stored and returned, with no check on its
         * content.
         */
        private String xssPic;

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getBackgroundPic() {
            return backgroundPic;
        }

        public void setBackgroundPic(String backgroundPic) {
            this.backgroundPic = backgroundPic;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getBuyerAvatar() {
            return buyerAvatar;
        }

        public void setBuyerAvatar(String buyerAvatar) {
            this.buyerAvatar = buyerAvatar;
        }

        public String getXssPic() {
            return xssPic;
        }

        public void setXssPic(String xssPic) {
            this.xssPic = xssPic;
        }
    }
}
