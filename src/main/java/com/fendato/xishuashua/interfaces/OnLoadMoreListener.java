/*
 * Argument-free callback signalling a request to load more data.
 */
package com.fendato.xishuashua.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
