/*
 * Small replacement for SuspensionIndexBar's BaseIndexPinyinBean (not served by Maven Central), written from
 * the app's callers (model.AllBankListBean.ResultBean): an index item whose target text (getTarget) an index
 * bar turns into pinyin, sorts by, and tags with its first letter.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the target text is to be turned into pinyin. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the item is indexed by. */
    public abstract String getTarget();
}
