/*
 * Small replacement for the in-house library's title bar (com.kiter.library, not published anywhere),
 * written from the app's callers: a support Toolbar (title, navigation icon and click come from it, as
 * BaseActivity/BaseFragment set them) that can carry a right-hand menu view inflated from a layout and
 * can change its back icon.
 */
package com.kiter.library.weights;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

public class MyToolbar extends Toolbar {

    private View mMenuView;

    public MyToolbar(Context context) {
        super(context);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inflates the layout at the right-hand end of the bar, in place of an earlier menu view. */
    public void setMenuView(int layoutRes) {
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mMenuView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        Toolbar.LayoutParams lp = (Toolbar.LayoutParams) mMenuView.getLayoutParams();
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(mMenuView, lp);
    }

    /** Changes the back (navigation) icon. */
    public void setBackTextDrawable(int drawableRes) {
        setNavigationIcon(drawableRes);
    }
}
