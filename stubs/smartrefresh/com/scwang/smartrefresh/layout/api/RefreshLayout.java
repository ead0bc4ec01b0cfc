/*
 * Stand-in for the SmartRefreshLayout 1.x interface com.scwang.smartrefresh.layout.api.RefreshLayout,
 * written from the app's callers. It hands on to the served 2.x interface
 * (io.github.scwang90:refresh-layout-kernel), which holds every member the app calls
 * (finishRefresh(), finishRefresh(int), finishLoadMore(), ...).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
