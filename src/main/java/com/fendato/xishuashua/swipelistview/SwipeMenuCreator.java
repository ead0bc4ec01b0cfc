package com.fendato.xishuashua.swipelistview;

/**
 * Fills the swipe menu of a row of RefreshSwipeMenuListView.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
