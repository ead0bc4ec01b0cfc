/*
 * Shows the user's after-sale refund list as a paged, pull-to-refresh list, with an empty view and
 * a reload-on-error panel. The pull-to-refresh listener resets to page one, and the load-more
 * listener works out the next page from the adapter's item count. Both call loadData, which posts
 * each network result to the UI handler with what 200 and the load type in arg1, or with what 400
 * on failure. onHandleMessage passes the result to update2loadData, which either replaces or
 * appends adapter data, or shows the error panel. setListener must have assigned refreshListener
 * before the runnable posted by authRefresh runs.
 */
package com.fendato.xishuashua.ui.my.aftersale.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.RefundListBean;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.aftersale.adapter.AfterSaleAdapter;
import com.fendato.xishuashua.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class AfterSaleFragment extends BaseFragment {

    private LinearLayout llNoOrder;
    private TextView btnReload;
    private RelativeLayout mainRly;
    private SuperRecyclerView supRecyclerView;
    private AfterSaleAdapter afterSaleAdapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Page number last requested; pull-to-refresh resets it to 1 and load-more recomputes it from
     * the adapter size.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per request; a first page shorter than this turns load-more off.
     */
    private int pageSize = 20;

    /**
     * Carried in the message's arg1 so the handler knows whether to replace the list (pull) or
     * append to it (load more).
     */
    private final static int TYPE_PULLREFRESH = 1;
    private final static int TYPE_UPLOADREFRESH = 2;

    public static AfterSaleFragment newInstance() {
        AfterSaleFragment f = new AfterSaleFragment();
        return f;
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                // Results that arrive after the fragment is hidden are dropped, because the list
                // views may no longer be shown.
                if (!isVisible()) {
                    return;
                }
                int type = msg.arg1;
                RefundListBean response = (RefundListBean) msg.obj;
                // A response whose code is not 200 is treated like a failure: passing null makes
                // update2loadData show the error panel.
                if (200 == response.getCode()) {
                    update2loadData(type, response.getResult());
                } else {
                    update2loadData(type, null);
                }
                // Stamps the adapter with the time of every successful response, whether or not
                // its data was used.
                afterSaleAdapter.setTempTime(System.currentTimeMillis());
                break;
            case 400:
                if (!isVisible()) {
                    return;
                }
                // 444 is not one of the load types, but the null list alone sends update2loadData
                // into its error branch.
                update2loadData(444, null);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.orders_fragment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        supRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.supRecyclerView);
        llNoOrder = (LinearLayout) rootView.findViewById(R.id.llno_Order);
        btnReload = (TextView) rootView.findViewById(R.id.btnReload);
        mainRly = (RelativeLayout) rootView.findViewById(R.id.main_rly);

        //设置空白视图显示在最前面
        llNoOrder.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(context);
        supRecyclerView.setLayoutManager(layoutManager);

        // Stretches the load-more progress view across the full width of the list.
        supRecyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        supRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        afterSaleAdapter = new AfterSaleAdapter(context);
        supRecyclerView.setAdapter(afterSaleAdapter);
        // Starts the first load as soon as the views are set up.
        authRefresh();
    }

    /**
     * 刷新界面
     */
    public void authRefresh() {
        if (supRecyclerView != null) {
            // Posting to the swipe layout defers the refresh until the view is laid out; the
            // visibility check inside skips it if the fragment has been hidden by then.
            supRecyclerView.getSwipeToRefresh().post(new Runnable() {
                @Override
                public void run() {
                    if (isVisible()) {
                        supRecyclerView.setRefreshing(true);
                        refreshListener.onRefresh();
                    }
                }
            });
        }
    }

    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mainRly != null) {
                mainRly.setVisibility(View.VISIBLE);
            }
        } else {
            if (mainRly != null) {
                mainRly.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setListener() {
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorLayout(false);
                // The error panel is hidden before the click check, so a rejected fast click still
                // removes it without starting a refresh.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                authRefresh();
            }
        });

        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Load-more is turned back on here, because an earlier short or empty page may
                // have switched it off.
                supRecyclerView.isNeedLoadingMore(true);
                loadData(TYPE_PULLREFRESH, pageSize, pageNum);
            }
        };

        supRecyclerView.setRefreshListener(refreshListener);

        supRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                Log.d("ssssssssssss", numberOfItems + "," + numberBeforeMore + "," + currentItemPos);
                // Derives the next page from the rows already shown. With 40 rows, 40/20 = 2 and
                // the remainder is 0, so page 3 is asked for. With 45 rows, 45/20 = 2 and the
                // remainder is 5, so pageNum becomes 4.
                pageNum = afterSaleAdapter.getItemCount() / pageSize;
                Log.d("pageNmu", "" + pageNum);
                if (afterSaleAdapter.getItemCount() % pageSize != 0) {
                    pageNum = pageNum + 2;
                }else {
                    pageNum +=1;
                }

                loadData(TYPE_UPLOADREFRESH, pageSize, pageNum);
            }
        }, 1);

    }

    private void loadData(final int type, int pageSize, int pageNo) {
        // Sends page number, page size and a fixed "APP" source string to the refund list
        // endpoint.
        Observable<RefundListBean> selAfterSaleList = HttpMethods.getInstance().getHttpApi().selAfterSaleList(pageNo, pageSize, "APP");
        HttpMethods.getInstance().toSubscribe(selAfterSaleList, new DisposableObserver<RefundListBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull RefundListBean refundListBean) {
                // Hands the response to the UI thread through the handler instead of touching
                // views from the subscriber callback.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), refundListBean, 200, type);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 更新数据
     */
    public void update2loadData(int loadType, List<RefundListBean.ResultBean> datas) {
        // Every branch is skipped while the fragment is not visible.
        if (isVisible()) {
            if (datas != null) {
                if (loadType == TYPE_PULLREFRESH) {
                    // An empty first page shows the empty view and hides the list.
                    if (datas.size() <= 0) {
                        llNoOrder.setVisibility(View.VISIBLE);
                        supRecyclerView.setVisibility(View.GONE);
                        supRecyclerView.isNeedLoadingMore(false);
                    } else {
                        // Fewer rows than a full page means there is nothing more to fetch.
                        if (datas.size() < pageSize) {
                            supRecyclerView.isNeedLoadingMore(false);
                        }
                        llNoOrder.setVisibility(View.GONE);
                        supRecyclerView.setVisibility(View.VISIBLE);
                        supRecyclerView.setRefreshing(false);
                        afterSaleAdapter.setDatas(datas);

                    }
                } else if (loadType == TYPE_UPLOADREFRESH) {
                    if (datas.size() <= 0) {
                        supRecyclerView.setRefreshing(false);
                        supRecyclerView.hideMoreProgress();
                        supRecyclerView.isNeedLoadingMore(false);
                    } else {
                        // Appends to the adapter's own list, so the later notifyDataSetChanged
                        // shows the new rows.
                        afterSaleAdapter.getDatas().addAll(datas);
                    }

                }
                afterSaleAdapter.notifyDataSetChanged();

            } else {
                // A null list, from a failed request or a non-200 code, stops both progress
                // indicators and shows the reload panel.
                supRecyclerView.setRefreshing(false);
                supRecyclerView.hideMoreProgress();
                showErrorLayout(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != afterSaleAdapter) {
            // Stops the adapter's timers when the view is torn down, so they do not outlive the
            // list.
            afterSaleAdapter.cancelAllTimers();
        }
    }
}
