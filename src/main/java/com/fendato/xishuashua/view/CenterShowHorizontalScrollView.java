package com.fendato.xishuashua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip of item views; a clicked item is scrolled to the middle of the strip.
 */
public class CenterShowHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout linear;

    public CenterShowHorizontalScrollView(Context context) {
        super(context);
    }

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The row holding the items: the layout's own LinearLayout child when there is one, else one
     * made here.
     */
    public LinearLayout getLinear() {
        if (linear == null) {
            if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
                linear = (LinearLayout) getChildAt(0);
            } else {
                linear = new LinearLayout(getContext());
                linear.setOrientation(LinearLayout.HORIZONTAL);
                addView(linear, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return linear;
    }

    public void addItemView(View itemView, int position) {
        LinearLayout row = getLinear();
        row.addView(itemView, Math.min(position, row.getChildCount()));
    }

    /**
     * Scrolls so the item at position sits in the middle of the strip (as far as the ends allow).
     */
    public void onClicked(int position) {
        LinearLayout row = getLinear();
        if (position < 0 || position >= row.getChildCount()) {
            return;
        }
        View item = row.getChildAt(position);
        int scrollX = item.getLeft() + item.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, scrollX), 0);
    }
}
