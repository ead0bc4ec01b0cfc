/*
 * Builds its child views in code in a fixed order: the refresh layout holding the list first, then
 * the centred spinner, then the bottom spinner, so both spinners draw above the list. Every scroll
 * of the list runs processOnMore before any external scroll listener. The isLoadingMore flag
 * blocks repeat page requests until the adapter observer or hideMoreProgress clears it.
 * setLayoutManager, setAdapter and setupMoreListener must all have been called before any page is
 * asked for.
 */
package com.fendato.xishuashua.superrecycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a centred progress view shown until an adapter
 * is set and a load-more progress view at the bottom. When the list is scrolled to its last rows
 * and loading more is enabled, the OnMoreListener is asked for the next page once; the request
 * counts as answered when the adapter's data changes or hideMoreProgress is called.
 */
public class SuperRecyclerView extends FrameLayout {

    /**
     * Wraps mRecycler; it stays disabled until setRefreshListener enables it.
     */
    private SwipeRefreshLayout mPtrLayout;
    private RecyclerView mRecycler;
    private ProgressBar mProgress;
    private ProgressBar mMoreProgress;

    private OnMoreListener mOnMoreListener;
    /**
     * Threshold in rows: a page is asked for once the rows from the last visible one to the end
     * number this many or fewer.
     */
    private int mItemLeftToLoadMore = 10;
    /**
     * Set when a page is requested, so further scrolling does not ask again. It is cleared only by
     * update or hideMoreProgress.
     */
    private boolean isLoadingMore;
    private boolean needLoadingMore = true;
    private RecyclerView.OnScrollListener mExternalOnScrollListener;
    /**
     * Kept so the data observer can be unregistered from this adapter when another one replaces
     * it.
     */
    private RecyclerView.Adapter mAdapter;

    /**
     * Any change to the adapter's data counts as an answer: it clears the pending flag and hides
     * both spinners, even when the change had nothing to do with loading more.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public SuperRecyclerView(Context context) {
        super(context);
        initView();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Context context = getContext();
        mPtrLayout = new SwipeRefreshLayout(context);
        // Pulling does nothing until a refresh listener is set.
        mPtrLayout.setEnabled(false);
        addView(mPtrLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRecycler = new RecyclerView(context);
        // Lets rows draw into the padding area while scrolling instead of being clipped at the
        // padding edge.
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The load-more check runs before the external listener on each scroll; state changes are
        // only forwarded.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mExternalOnScrollListener != null) {
                    mExternalOnScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                processOnMore();
                if (mExternalOnScrollListener != null) {
                    mExternalOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });

        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mMoreProgress = new ProgressBar(context);
        // Hidden until processOnMore asks for a page.
        mMoreProgress.setVisibility(GONE);
        addView(mMoreProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Requests one page once few rows are left below the view. Example: 50 items, last visible
     * position 42, threshold 10; 50 − 42 = 8 ≤ 10, so the spinner shows and the listener is called
     * with the adapter count, the threshold and 42.
     */
    private void processOnMore() {
        if (mOnMoreListener == null || !needLoadingMore || isLoadingMore || mAdapter == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisibleItemPosition = getLastVisibleItemPosition(layoutManager);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Makes no request for an empty list or before any rows have been laid out.
        if (totalItemCount <= 0 || visibleItemCount <= 0) {
            return;
        }
        // With an unsupported layout manager the position is −1, so this test reduces to total + 1
        // ≤ threshold and fires only for very short lists.
        if (totalItemCount - lastVisibleItemPosition <= mItemLeftToLoadMore) {
            isLoadingMore = true;
            mMoreProgress.setVisibility(VISIBLE);
            mOnMoreListener.onMoreAsked(mAdapter.getItemCount(), mItemLeftToLoadMore, lastVisibleItemPosition);
        }
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager, which it extends. For a staggered
     * grid the largest last-visible position across all spans is used. −1 means no position was
     * found.
     */
    private int getLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = staggered.findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : positions) {
                if (p > max) {
                    max = p;
                }
            }
            return max;
        }
        return -1;
    }

    /**
     * Runs on every adapter data change; it is the usual way a pending page request ends.
     */
    private void update() {
        isLoadingMore = false;
        mProgress.setVisibility(GONE);
        mMoreProgress.setVisibility(GONE);
    }

    /**
     * Without a layout manager processOnMore returns early, so no page is ever requested.
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    /**
     * Unregisters the old adapter first, so its later changes stop resetting this view's state. A
     * null adapter is accepted and still hides the centred spinner.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        mProgress.setVisibility(GONE);
        mRecycler.setVisibility(VISIBLE);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * The scroll listener gets every scroll of the inner list, after the load-more check.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mExternalOnScrollListener = listener;
    }

    /**
     * Enabling here is what turns pull-to-refresh on, since initView left it disabled.
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    /**
     * Only shows or hides the spinner; the refresh listener is not called.
     */
    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int colRes1, int colRes2, int colRes3, int colRes4) {
        mPtrLayout.setColorSchemeResources(colRes1, colRes2, colRes3, colRes4);
    }

    /**
     * @param max how many rows may be left below the last visible one when the next page is asked for
     */
    public void setupMoreListener(OnMoreListener onMoreListener, int max) {
        // Takes effect on the next scroll; a request already pending is not affected.
        mOnMoreListener = onMoreListener;
        mItemLeftToLoadMore = max;
    }

    /**
     * Turns asking for more pages on or off.
     */
    public void isNeedLoadingMore(boolean needLoadingMore) {
        this.needLoadingMore = needLoadingMore;
        // Turning loading off also hides a spinner that is showing, but it leaves isLoadingMore as
        // it was.
        if (!needLoadingMore) {
            mMoreProgress.setVisibility(GONE);
        }
    }

    /**
     * Hides the load-more progress; the pending page request counts as answered.
     */
    public void hideMoreProgress() {
        isLoadingMore = false;
        mMoreProgress.setVisibility(GONE);
    }

    public void hideProgress() {
        mProgress.setVisibility(GONE);
    }

    /**
     * Gives callers direct access to the inner layout, so they can change its enabled state or
     * listener outside these methods.
     */
    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public android.view.View getMoreProgressView() {
        return mMoreProgress;
    }
}
