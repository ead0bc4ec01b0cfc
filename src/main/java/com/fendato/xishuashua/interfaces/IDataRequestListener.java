/*
 * Callback pair for a data load: an untyped result or a Throwable.
 */
package com.fendato.xishuashua.interfaces;

public interface IDataRequestListener {

    void loadSuccess(Object object);

    void loadFail(Throwable throwable);
}
