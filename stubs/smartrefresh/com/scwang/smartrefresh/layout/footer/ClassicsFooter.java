/*
 * Stand-in for the SmartRefreshLayout 1.x ClassicsFooter in its old package, written from the app's callers.
 * It is the served 2.x footer (io.github.scwang90:refresh-footer-classics 2.1.0) under the old name;
 * setDrawableSize returns this old type, as the app assigns its result to a ClassicsFooter.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ClassicsFooter setDrawableSize(float size) {
        super.setDrawableSize(size);
        return this;
    }
}
