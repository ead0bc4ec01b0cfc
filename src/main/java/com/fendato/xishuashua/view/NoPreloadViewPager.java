package com.fendato.xishuashua.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager for the fight-group tabs: a CustomViewPager, so swiping can be turned off and pages
 * then change only through setCurrentItem.
 */
public class NoPreloadViewPager extends CustomViewPager {

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
