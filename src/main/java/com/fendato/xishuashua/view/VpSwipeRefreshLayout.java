/*
 * Decides for each gesture whether the refresh layout may take the touch. The down position is
 * stored, and once a move has gone farther sideways than the touch slop and farther sideways than
 * vertically, the gesture is marked horizontal. Every later move is then left to the child until
 * up or cancel clears the mark. Short moves and mostly vertical moves still go through
 * SwipeRefreshLayout's own interception.
 */
package com.fendato.xishuashua.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves mostly horizontal drags to the child (a ViewPager inside it), so
 * paging sideways does not start a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    private boolean horizontalDrag;
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // Example: with a slop of 16 px, a move of 20 px across and 10 px down counts as
                // horizontal, while 20 across and 25 down does not.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
