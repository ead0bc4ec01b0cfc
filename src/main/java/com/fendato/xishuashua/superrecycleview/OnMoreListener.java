package com.fendato.xishuashua.superrecycleview;

/**
 * Told by SuperRecyclerView when the list has been scrolled to its end and the next page should be
 * loaded.
 */
public interface OnMoreListener {
    /**
     * @param overallItemsCount      当前列表里面的item数量
     * @param itemsBeforeMore        上一次刷新的item数量
     * @param maxLastVisiblePosition 最后显示view的index值
     */
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
