/*
 * Stand-in for the SmartRefreshHeader 1.x MaterialHeader in its old package, written from the app's callers.
 * It is the served 2.x header (io.github.scwang90:refresh-header-material 2.1.0) under the old name;
 * the colour setters return this old type, as the app casts and assigns their results.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1.x headers had no autoOpen: the layout runs the auto-refresh animation itself. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public MaterialHeader setColorSchemeColors(int... colors) {
        super.setColorSchemeColors(colors);
        return this;
    }

    @Override
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        super.setColorSchemeResources(colorIds);
        return this;
    }
}
