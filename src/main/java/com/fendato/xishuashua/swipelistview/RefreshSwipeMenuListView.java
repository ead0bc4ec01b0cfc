/*
 * Touch handling is a small state machine. A down resets touchMode and may switch to blocking so
 * that it only closes an open menu. The first move past the touch slop picks a swipe or a pull,
 * later moves go to handleSwipe or handlePull, and up or cancel returns to none. The header and
 * footer are never removed; they are shown and hidden by setting their heights, so the header and
 * footer counts stay fixed. Load-more starts from an upward fling or from scrolling that comes to
 * rest at the end, and both paths pass through startLoadMore's guards. openedRow tracks the single
 * row whose menu is open.
 */
package com.fendato.xishuashua.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView with pull-down refresh (a header row, so item click positions are one higher than the
 * adapter positions), pull-up load-more (a footer row) and a swipe menu on every row: swiping a row
 * left reveals the buttons its SwipeMenuCreator made. Menu clicks report the adapter position and
 * the index of the button in the order it was added. complete() ends a refresh or a load-more.
 */
public class RefreshSwipeMenuListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * touchMode values; TOUCH_BLOCK swallows the rest of a gesture whose down closed an open menu.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_PULL = 2;
    private static final int TOUCH_BLOCK = 3;

    private SwipeMenuCreator menuCreator;
    private OnRefreshListener onRefreshListener;
    private OnMenuItemClickListener onMenuItemClickListener;

    private LinearLayout headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    private LinearLayout footerView;
    private TextView footerText;

    private int touchSlop;
    /**
     * Pull distance in pixels that triggers a refresh, and the header height held while
     * refreshing.
     */
    private int refreshHeight;
    private float downX;
    private float downY;
    private int touchMode = TOUCH_NONE;
    /**
     * Row under the last down; null over the header, the footer or empty space.
     */
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openedRow;
    /**
     * The row's horizontal scroll when the swipe began, so dragging an already open row continues
     * from its open position.
     */
    private int swipeStartScroll;

    private boolean refreshing;
    private boolean loading;
    /**
     * Set by any non-idle scroll state and cleared when scrolling comes to rest.
     */
    private boolean userScrolled;

    public RefreshSwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public RefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = dp(56);

        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(GONE);
        headerView.addView(headerProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        headerText = new TextView(context);
        headerText.setTextColor(0xff999999);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        headerText.setPadding(dp(8), 0, 0, 0);
        headerText.setText("下拉刷新");
        headerView.addView(headerText);
        // Zero height keeps the header invisible until a pull grows it.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added as non-selectable in the constructor, so it is in place before any adapter is set
        // and is never reported as an item click.
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        ProgressBar footerProgress = new ProgressBar(context);
        footerView.addView(footerProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        footerText = new TextView(context);
        footerText.setTextColor(0xff999999);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footerText.setPadding(dp(8), 0, 0, 0);
        footerText.setText("正在加载...");
        footerView.addView(footerText);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerView.setVisibility(GONE);
        addFooterView(footerView, null, false);

        // The list acts as its own scroll listener; a caller replacing it would stop load-more on
        // scroll.
        super.setOnScrollListener(this);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. Example: density 1.5 gives 56 × 1.5 + 0.5 = 84.5, which
        // becomes 84.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every row view now comes from SwipeMenuAdapter; getAdapter then returns ListView's
        // header wrapper, whose count includes the header and footer.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    /**
     * Menus are built when a row view is first created, so rows that exist before this call keep
     * their old menus; set it before setAdapter.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Shows or hides the load-more footer. A load-more started by pulling up stays marked until
     * this is called with false or complete() runs.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        setFooterShown(loading);
    }

    /**
     * Ends a running refresh and load-more.
     */
    public void complete() {
        refreshing = false;
        loading = false;
        // The header collapses immediately, with no animation.
        setFooterShown(false);
        headerProgress.setVisibility(GONE);
        headerText.setText("下拉刷新");
        setHeaderHeight(0);
    }

    private void setFooterShown(boolean shown) {
        ViewGroup.LayoutParams lp = footerView.getLayoutParams();
        lp.height = shown ? dp(48) : 0;
        footerView.setLayoutParams(lp);
        footerView.setVisibility(shown ? VISIBLE : GONE);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // Negative values, such as a drag back above the start point, are clamped to 0.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    private boolean isAtTop() {
        // Position 0 is the header, so this is true when the header row is visible and not
        // scrolled above the top edge; a list with no children counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    private int dataCount() {
        ListAdapter adapter = getAdapter();
        // Counts caller rows only. Example: 12 rows in the wrapper minus 1 header and 1 footer
        // gives 10.
        return adapter == null ? 0 : adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    private void startRefresh() {
        // The flag is set before the listener runs, so a new pull or swipe cannot start while the
        // listener works; the header stays open until complete().
        refreshing = true;
        headerProgress.setVisibility(VISIBLE);
        headerText.setText("正在刷新...");
        setHeaderHeight(refreshHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // No load-more while one is already running, during a refresh, without a listener, or with
        // no data rows.
        if (loading || refreshing || onRefreshListener == null || dataCount() <= 0) {
            return;
        }
        setLoading(true);
        onRefreshListener.onLoadMore();
    }

    private void closeOpenedRow() {
        if (openedRow != null) {
            // Snaps the row closed without animation.
            openedRow.scrollTo(0, 0);
            openedRow = null;
        }
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        // pointToPosition gives a position that counts the header, so subtracting the first
        // visible position yields the child index. Header and footer children are not
        // SwipeMenuLayouts and give null.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On a down the gesture is taken only when blocking, so child views still get taps. On a
        // move it is taken once a mode has been chosen.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                if (touchMode == TOUCH_BLOCK) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_NONE) {
                    decideMode(ev);
                }
                if (touchMode != TOUCH_NONE) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchMode = TOUCH_NONE;
        touchedRow = rowAt(downX, downY);
        if (openedRow != null) {
            // A touch outside the open menu only closes it.
            boolean onOpenMenu = touchedRow == openedRow && downX >= getWidth() - openedRow.getMenuWidth();
            if (!onOpenMenu) {
                closeOpenedRow();
                touchMode = TOUCH_BLOCK;
            }
        }
    }

    private void decideMode(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A swipe needs horizontal movement past the slop that beats the vertical movement, a row
        // with a measured menu, and no refresh running. Resetting downX measures the drag from
        // this point, so the row does not jump by the slop distance.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && touchedRow != null
                && touchedRow.getMenuWidth() > 0 && !refreshing) {
            touchMode = TOUCH_SWIPE;
            swipeStartScroll = touchedRow.getScrollX();
            downX = ev.getX();
        } else if (dy > touchSlop && Math.abs(dy) > Math.abs(dx) && isAtTop() && !refreshing
                && onRefreshListener != null) {
            touchMode = TOUCH_PULL;
            downY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // When no child took the down, later events come straight here without
        // onInterceptTouchEvent, so the mode must also be decided here.
        if (action == MotionEvent.ACTION_MOVE && touchMode == TOUCH_NONE) {
            decideMode(ev);
            if (touchMode != TOUCH_NONE) {
                // Any press or scroll the list had started is cancelled.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        switch (touchMode) {
            case TOUCH_BLOCK:
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    touchMode = TOUCH_NONE;
                }
                return true;
            case TOUCH_SWIPE:
                handleSwipe(ev, action);
                return true;
            case TOUCH_PULL:
                handlePull(ev, action);
                return true;
            default:
                break;
        }
        // With no mode chosen, this test catches an upward fling: the finger ended above the down
        // point by more than the slop, and the last data row is visible. Example: 12 rows with 1
        // footer means the last visible position must be at least 10.
        if (action == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop
                && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()) {
            // Pulled up with the last row in view.
            startLoadMore();
        }
        return super.onTouchEvent(ev);
    }

    private void handleSwipe(MotionEvent ev, int action) {
        int menuWidth = touchedRow.getMenuWidth();
        // Dragging left increases the scroll. Example: start scroll 0, down at 800 and finger at
        // 650 give 150, which is clamped to between 0 and the menu width.
        int scroll = (int) (swipeStartScroll + downX - ev.getX());
        scroll = Math.max(0, Math.min(menuWidth, scroll));
        if (action == MotionEvent.ACTION_MOVE) {
            touchedRow.scrollTo(scroll, 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The row snaps open past half the menu width. Example: with a 360-pixel menu, a
            // scroll of 181 opens it and 180 closes it.
            if (scroll > menuWidth / 2) {
                touchedRow.scrollTo(menuWidth, 0);
                // Any other open row was already closed on the down, so at most one row is open.
                openedRow = touchedRow;
            } else {
                touchedRow.scrollTo(0, 0);
                if (openedRow == touchedRow) {
                    openedRow = null;
                }
            }
            touchMode = TOUCH_NONE;
        }
    }

    private void handlePull(MotionEvent ev, int action) {
        // The header grows by half the finger travel. Example: with a 168-pixel refreshHeight the
        // finger must move 336 pixels.
        int height = (int) ((ev.getY() - downY) / 2);
        if (action == MotionEvent.ACTION_MOVE) {
            setHeaderHeight(height);
            headerText.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchMode = TOUCH_NONE;
            // Uses the height from the last move, not the up position. A cancel never refreshes.
            if (action == MotionEvent.ACTION_UP && getHeaderHeight() >= refreshHeight) {
                startRefresh();
            } else {
                setHeaderHeight(0);
                headerText.setText("下拉刷新");
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            userScrolled = true;
            return;
        }
        // Only a scroll that comes to rest at the end triggers loading, not a layout change that
        // merely brings the last row into view.
        if (userScrolled && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()) {
            startLoadMore();
        }
        userScrolled = false;
    }

    /**
     * Required by the interface; nothing is done per frame.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Callers end either callback by calling complete().
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        /**
         * @param position the adapter position of the row
         * @param index    the button's index in the order it was added to the menu
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * A row: the adapter's view at full width with the menu buttons laid out to its right. The row
     * scrolls left to reveal them.
     */
    private class SwipeMenuLayout extends ViewGroup {

        private View contentView;
        private LinearLayout menuView;
        private SwipeMenu menu;
        /**
         * Adapter position of the content, reset on every bind; menu clicks report it.
         */
        private int position;

        SwipeMenuLayout(Context context) {
            super(context);
            // The menu is built once per row view and reused for every position this view later
            // shows.
            menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            int index = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                // The final copy fixes each button's index for its click handler.
                final int itemIndex = index++;
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setBackgroundDrawable(item.getBackground());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row closes before the listener runs, and openedRow is cleared if
                        // this was the open row.
                        scrollTo(0, 0);
                        if (openedRow == SwipeMenuLayout.this) {
                            openedRow = null;
                        }
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, itemIndex);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void setContent(View view, int position) {
            this.position = position;
            // The child is swapped only when the adapter returned a different view. Detaching the
            // view from any old parent first is needed because a view can have only one parent.
            if (contentView != view) {
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = view;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Index 0 keeps the content ahead of menuView among the children.
                addView(view, 0);
            }
            // Every bind shows the row closed, even when the view is recycled from an open row.
            scrollTo(0, 0);
        }

        View getContentView() {
            return contentView;
        }

        int getMenuWidth() {
            // Reads 0 before the first measure, so decideMode will not start a swipe on a row that
            // has not been measured.
            return menuView.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int contentHeight = 0;
            if (contentView != null) {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                // A fixed positive layout height is measured exactly; otherwise the content takes
                // its natural height. The menu is then measured to that height so its buttons fill
                // the row.
                int heightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
                contentHeight = contentView.getMeasuredHeight();
            }
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, contentHeight);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            if (contentView != null) {
                contentView.layout(0, 0, width, contentView.getMeasuredHeight());
            }
            // The menu sits just past the right edge and only comes into view when the row scrolls
            // left by its width.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /**
     * Wraps the caller's adapter so that each of its row views sits in a SwipeMenuLayout.
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            View content;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                // A recycled row hands back its own content view, so the caller's adapter can
                // reuse it.
                content = adapter.getView(position, row.getContentView(), row);
            } else {
                row = new SwipeMenuLayout(parent.getContext());
                content = adapter.getView(position, null, row);
            }
            row.setContent(content, position);
            // The row has just been reset to closed and may now show a different position, so it
            // no longer counts as open.
            if (openedRow == row) {
                openedRow = null;
            }
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // ListView recycles by view type, so a row's content view is only offered back to the
            // caller's adapter for the same type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
