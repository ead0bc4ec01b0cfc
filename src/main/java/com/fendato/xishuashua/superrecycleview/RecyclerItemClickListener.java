package com.fendato.xishuashua.superrecycleview;

/**
 * Item click listener type held by BaseRecycleViewAdapter. No caller invokes it.
 */
public interface RecyclerItemClickListener {
}
