/*
 * Combines the fields inherited from BaseResultInfo with a list of DataBean entries, each carrying
 * three boolean read flags with plain getters and setters.
 */
package com.fendato.xishuashua.model;

import java.util.List;

public class CouponsStatusBean extends BaseResultInfo {

    /**
     * Null until setData is called. The setter keeps the list it is given, so later changes to
     * that list show through getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three flags are false when never set.
         */
        private boolean invalidCouponsReadFlag;
        private boolean soonInvalidCouponsReadFlag;
        private boolean unusedCouponsReadFlag;

        public boolean isInvalidCouponsReadFlag() {
            return invalidCouponsReadFlag;
        }

        public void setInvalidCouponsReadFlag(boolean invalidCouponsReadFlag) {
            this.invalidCouponsReadFlag = invalidCouponsReadFlag;
        }

        public boolean isSoonInvalidCouponsReadFlag() {
            return soonInvalidCouponsReadFlag;
        }

        public void setSoonInvalidCouponsReadFlag(boolean soonInvalidCouponsReadFlag) {
            this.soonInvalidCouponsReadFlag = soonInvalidCouponsReadFlag;
        }

        public boolean isUnusedCouponsReadFlag() {
            return unusedCouponsReadFlag;
        }

        public void setUnusedCouponsReadFlag(boolean unusedCouponsReadFlag) {
            this.unusedCouponsReadFlag = unusedCouponsReadFlag;
        }
    }
}
