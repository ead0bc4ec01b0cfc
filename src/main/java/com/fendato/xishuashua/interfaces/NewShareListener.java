/*
 * Single callback that receives one untyped object; implementers must cast it.
 */
package com.fendato.xishuashua.interfaces;

public interface NewShareListener {
    void newShareGo(Object object);
}
