/*
 * Extends the ImageWatcher viewer so that each page change, after the base handling in
 * onPageSelected, is also passed on to one optional listener set through setOnPageselected.
 */
package com.fendato.xishuashua.view;

import android.content.Context;
import android.util.AttributeSet;

import ch.ielse.view.imagewatcher.ImageWatcher;

public class MyImageWatch  extends ImageWatcher {

    OnPageselected pageSelectedListener;

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (pageSelectedListener!=null){
            pageSelectedListener.onPageSelected(position);
        }

    }

    public interface OnPageselected{
          void onPageSelected(int position);
    }
    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setOnPageselected(OnPageselected mOnPageselected){
        this.pageSelectedListener=mOnPageselected;
    }

    public MyImageWatch(Context context) {
        super(context);
    }

    public MyImageWatch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
