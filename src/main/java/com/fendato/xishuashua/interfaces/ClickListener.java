/*
 * Single callback passing the position of a clicked item onward.
 */
package com.fendato.xishuashua.interfaces;

public interface ClickListener {
    void clickGoto(int position);
}
