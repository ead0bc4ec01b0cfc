/*
 * Reports uploading, success with an int type, failure, or a recognized IdentityFrontBean.
 */
package com.fendato.xishuashua.interfaces;

import com.fendato.xishuashua.model.IdentityFrontBean;

public interface OcrListener {

    void success(int type);
    void fail();
    void upLoadIng();
    void discernSuccess(IdentityFrontBean identityFrontBean);
}
