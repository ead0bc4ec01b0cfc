/*
 * Holds the negotiation history of one after-sale case: a code and message around a list of
 * entries, each with who wrote it, when, the text and an optional file block. The file block
 * carries a format flag and a URL wrapper whose own list holds the addresses, so a reader goes
 * result → entry → boAfterSaleFileVO → url → url. All levels are plain Serializable holders, with
 * no logic and no declared serialVersionUID.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 协商历史 (paAfterSale/selNegotiationHistoryByafterSaleId).
 */
public class NegotiationHistoryBean implements Serializable {

    private int code;
    private String message;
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
     * mark: 1 user, 3 platform. format: 1 video, 2 pictures.
     */
    public static class ResultBean implements Serializable {

        /**
         * Plain int. Any value other than the documented ones is stored unchanged, and an absent
         * mark reads as 0.
         */
        private int mark;
        private String createBy;
        private String avatar;
        /**
         * The time is kept as the raw string received and is not parsed here.
         */
        private String createTime;
        private String description;
        /**
         * Null when an entry has no attachment, so check it before reading format or url.
         */
        private BoAfterSaleFileVOBean boAfterSaleFileVO;

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public BoAfterSaleFileVOBean getBoAfterSaleFileVO() {
            return boAfterSaleFileVO;
        }

        public void setBoAfterSaleFileVO(BoAfterSaleFileVOBean boAfterSaleFileVO) {
            this.boAfterSaleFileVO = boAfterSaleFileVO;
        }

        public static class BoAfterSaleFileVOBean implements Serializable {

            private int format;
            /**
             * This is a wrapper object, not the list itself. The addresses sit one level down in
             * UrlBean.url, so a null wrapper and an empty list are separate cases to handle.
             */
            private UrlBean url;

            public int getFormat() {
                return format;
            }

            public void setFormat(int format) {
                this.format = format;
            }

            public UrlBean getUrl() {
                return url;
            }

            public void setUrl(UrlBean url) {
                this.url = url;
            }

            public static class UrlBean implements Serializable {

                private List<String> url;

                public List<String> getUrl() {
                    return url;
                }

                public void setUrl(List<String> url) {
                    this.url = url;
                }
            }
        }
    }
}
