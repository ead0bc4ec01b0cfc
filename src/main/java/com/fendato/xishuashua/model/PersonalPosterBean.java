/*
 * Holds the reply of the invitation poster call: a code and message wrapping the poster image
 * list, an app download url and an invitation code. All three sit together in ResultBean, which is
 * null until set.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 个人邀请海报 (paPersonCenter/invitationPoster).
 */
public class PersonalPosterBean implements Serializable {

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

    /**
     * list holds the poster picture URLs.
     */
    public static class ResultBean implements Serializable {

        /**
         * The list is kept as passed in, not copied, and may be null or empty; a caller showing
         * posters must handle both.
         */
        private List<String> list;
        private String appDownloadUrl;
        /**
         * A String, so a missing code reads as null rather than empty.
         */
        private String invitationCode;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public void setAppDownloadUrl(String appDownloadUrl) {
            this.appDownloadUrl = appDownloadUrl;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }
    }
}
