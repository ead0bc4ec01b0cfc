/*
 * Holds the decoded goods registration reply as a BaseResultInfo wrapping one ResultBean.
 * ResultBean holds a header picture string and a list of BgAppIsRegisterVOBean items, each with a
 * name, an int id, a main picture and a list of introduction picture strings. ResultBean and its
 * item class implement Serializable, so the result part can be passed through Java serialization.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品入驻
 */
public class RegistGoodsBean extends BaseResultInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable only works because both of its fields are serializable: a String, and a list of
     * serializable items. A new field of a non-serializable type would break serializing it.
     */
    public static class ResultBean implements Serializable {

        private String headerPic;
        private List<BgAppIsRegisterVOBean> bgAppIsRegisterVO;

        public String getHeaderPic() {
            return headerPic;
        }

        public void setHeaderPic(String headerPic) {
            this.headerPic = headerPic;
        }

        public List<BgAppIsRegisterVOBean> getBgAppIsRegisterVO() {
            return bgAppIsRegisterVO;
        }

        public void setBgAppIsRegisterVO(List<BgAppIsRegisterVOBean> bgAppIsRegisterVO) {
            this.bgAppIsRegisterVO = bgAppIsRegisterVO;
        }

        public static class BgAppIsRegisterVOBean implements Serializable {

            private String cspuName;
            /**
             * Spelled cspuid, all lower case, unlike cloudSpuId in the other beans. The getter and
             * setter are getCspuid and setCspuid.
             */
            private int cspuid;
            /**
             * The getter returns this list itself, and the value is null when none was set.
             */
            private List<String> introductionPics;
            private String pic;

            public int getCspuid() {
                return cspuid;
            }

            public void setCspuid(int cspuid) {
                this.cspuid = cspuid;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getCspuName() {
                return cspuName;
            }

            public void setCspuName(String cspuName) {
                this.cspuName = cspuName;
            }

            public List<String> getIntroductionPics() {
                return introductionPics;
            }

            public void setIntroductionPics(List<String> introductionPics) {
                this.introductionPics = introductionPics;
            }
        }
    }
}
