/*
 * Holds a list of banks, each with a name and a logo, filled either from a bank-list reply or from
 * a bundled JSON file. The nested bean extends a pinyin index base type and supplies that type's
 * target text from bankName.
 */
package com.fendato.xishuashua.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.io.Serializable;
import java.util.List;

/**
 * 银行列表 (paBankCard/selAllBankList, also read from assets/bankinfo.json).
 */
public class AllBankListBean implements Serializable {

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

    public static class ResultBean extends BaseIndexPinyinBean implements Serializable {

        private String bankName;
        private String bankLogo;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        /**
         * The index bar sorts and groups the banks by the pinyin of their name.
         */
        @Override
        public String getTarget() {
            // Returns bankName unchanged, so a null or changed name changes what the index sees;
            // set the name before the entries are indexed.
            return bankName;
        }
    }
}
