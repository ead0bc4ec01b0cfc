/*
 * Stand-in for the SmartRefreshLayout 1.x load-more listener (old package), written from the app's callers.
 * com.scwang.smartrefresh.layout.SmartRefreshLayout hands it on to the served 2.x layout.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
