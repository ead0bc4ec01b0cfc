/*
 * Callbacks reporting an order action in progress, success with a type code, or failure.
 */
package com.fendato.xishuashua.interfaces;

public interface OrderListener {
    void cancelIng();
    void success(int type);
    void fail();
}
