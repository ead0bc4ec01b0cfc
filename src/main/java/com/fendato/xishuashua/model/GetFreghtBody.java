/*
 * Request body that carries an address id and a list of CskuListBean items, each an id and a
 * count.
 */
package com.fendato.xishuashua.model;

import java.util.List;

public class GetFreghtBody {

    /**
     * addressId : 10
     * cskuList : [{"cskuId":"43","num":"1"}]
     */

    private String addressId;
    /**
     * Null until set, and returned as stored.
     */
    private List<CskuListBean> cskuList;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<CskuListBean> getCskuList() {
        return cskuList;
    }

    public void setCskuList(List<CskuListBean> cskuList) {
        this.cskuList = cskuList;
    }

    /**
     * The example above writes cskuId and num as quoted strings, "43" and "1", but the fields here
     * are int, so they are set as numbers.
     */
    public static class CskuListBean {
        /**
         * cskuId : 43
         * num : 1
         */

        private int cskuId;
        private int num;

        public int getCskuId() {
            return cskuId;
        }

        public void setCskuId(int cskuId) {
            this.cskuId = cskuId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
