/*
 * Callback pair: one passes entered bank details onward, one signals success.
 */
package com.fendato.xishuashua.interfaces;

public interface AddBankListener {

    void next(String bankName, String bankCard, String bankBranch, String bankBindPhone);
    void onSuccess();
}
