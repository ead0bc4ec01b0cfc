package com.fendato.xishuashua.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row of RefreshSwipeMenuListView is swiped left, in the order they
 * were added.
 */
public class SwipeMenu {

    private List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
