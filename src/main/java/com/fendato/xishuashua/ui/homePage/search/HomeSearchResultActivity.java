/*
 * Runs a keyword search for goods and pages through the results in a SuperRecyclerView. The
 * keyword arrives as the SEARCHTEXT extra. initData sets up the list and calls refreshData, which
 * posts a pull-refresh through refreshListener, so setListener must have run before that post
 * executes. On a code of 200 with a result, loadDataForkeyWords passes the bean through the UI
 * handler to onHandleMessage, with the load type in arg1. onHandleMessage replaces the list on a
 * pull-refresh or appends to it on a load-more. It turns load-more off once a page comes back
 * short or empty.
 */
package com.fendato.xishuashua.ui.homePage.search;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.HomeSearchBean;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class HomeSearchResultActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the search keyword.
     */
    public static final String SEARCHTEXT                   = "text";
    @BindView(R.id.relNodata)
    RelativeLayout relNodata;

    @BindView(R.id.toolbar)
    MyToolbar toolbar;

    @BindView(R.id.recyclerView)
    SuperRecyclerView supRecyclerView;

    /**
     * pageSize is the number of rows requested, and also the threshold at which a first page
     * counts as the last: fewer rows than this ends paging.
     */
    private int pageSize = 20;
    /**
     * Current 1-based page number. It is reset to 1 on refresh and recomputed from the row count
     * on load-more.
     */
    private int pageNmu = 1;

    /**
     * These load types travel in Message.arg1 to onHandleMessage, which uses them to choose
     * between replacing the rows and appending to them.
     */
    private static final int TYPE_PULLREFRESH               = 1;
    private static final int TYPE_UPLOADREFRESH             = 2;

    private String searchText;
    private LinearLayoutManager layoutManager;
    private HomeSearchAdapter homeSearchAdapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    public void onHandleMessage(Message msg) {
        // 200 here is the message what set in loadDataForkeyWords, not an HTTP status.
        if(msg.what == 200){
            final HomeSearchBean homeSearchBean = (HomeSearchBean) msg.obj;
            int loadType = msg.arg1;
            List<HomeSearchBean.ResultBean> datas = homeSearchBean.getResult();
            if (supRecyclerView != null && relNodata != null) {
                if (loadType == TYPE_PULLREFRESH) {
                    if (datas.size() <= 0) {
                        relNodata.setVisibility(View.VISIBLE);
                        supRecyclerView.setVisibility(View.GONE);
                        supRecyclerView.isNeedLoadingMore(false);
                    } else {
                        // Example with pageSize 20: a first page of 12 rows is shown and load-more
                        // is turned off, while a page of exactly 20 leaves load-more on.
                        if (datas.size() < pageSize) {
                            supRecyclerView.isNeedLoadingMore(false);
                        }
                        relNodata.setVisibility(View.GONE);
                        supRecyclerView.setVisibility(View.VISIBLE);
                        supRecyclerView.setRefreshing(false);
                        homeSearchAdapter.setDatas(datas);

                    }
                } else if (loadType == TYPE_UPLOADREFRESH) {
                    // An empty next page ends paging: the spinners stop and load-more stays off
                    // until the next pull-refresh turns it back on.
                    if (datas.size() <= 0) {
                        supRecyclerView.setRefreshing(false);
                        supRecyclerView.hideMoreProgress();
                        supRecyclerView.isNeedLoadingMore(false);
                    } else {
                        // New rows are added to the adapter's own list, and the shared
                        // notifyDataSetChanged below redraws every row.
                        homeSearchAdapter.getDatas().addAll(datas);
                    }
                }
                homeSearchAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_search_result_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.app_name) + "商城");

        searchText = getIntent().getStringExtra(SEARCHTEXT);

        layoutManager = new LinearLayoutManager(context);
        supRecyclerView.setLayoutManager(layoutManager);
        supRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        supRecyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Sets the refresh spinner's start and end offsets, and the true flag makes it scale in.
        supRecyclerView.getSwipeToRefresh().setProgressViewOffset(true, 75, 200);
        supRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        homeSearchAdapter = new HomeSearchAdapter(context);
        supRecyclerView.setAdapter(homeSearchAdapter);
        if (supRecyclerView != null) {
            supRecyclerView.setRefreshing(false);
        }
        refreshData();
    }

    public void refreshData() {
        // Posting runs the call later on the UI thread, after initData returns. It then shows the
        // spinner and follows the same path as a user pull.
        supRecyclerView.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                if (supRecyclerView != null) {
                    supRecyclerView.setRefreshing(true);
                    refreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setListener() {
        refreshListener = new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                    // Each refresh starts again at page 1 and turns load-more back on if an
                    // earlier short or empty page switched it off.
                    pageNmu = 1;
                    supRecyclerView.isNeedLoadingMore(true);
                    loadDataForkeyWords(TYPE_PULLREFRESH,pageSize, pageNmu,searchText);
            }
        };
        supRecyclerView.setRefreshListener(refreshListener);
        supRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

                // The next page is worked out from the number of rows shown. Example with pageSize
                // 20: 40 rows gives 40 / 20 = 2 with remainder 0, so page 3 is requested. 25 rows
                // gives 1 with remainder 5, so 1 + 2 = page 3 is requested.
                pageNmu = homeSearchAdapter.getItemCount() / pageSize;

                Log.d("pageNmu", homeSearchAdapter.getItemCount()+"");
                Log.d("pageNmu", pageNmu+"");
                    if (homeSearchAdapter.getItemCount() % pageSize != 0) {
                        pageNmu = (pageNmu) + 2;
                    } else {
                        pageNmu = (pageNmu) + 1;
                    }

                // Load-more sends nothing when there is no keyword, whereas a pull-refresh sends
                // the request anyway.
                if (!TextUtils.isEmpty(searchText)) {
                    loadDataForkeyWords(TYPE_UPLOADREFRESH,pageSize, pageNmu,searchText);
                }

                Log.d("pageNmu", pageNmu+"");
            }
        }, 1);

    }

    /**
     * userName carries the search keyword here, and the API takes the page number, then the size,
     * then the keyword.
     */
    private void loadDataForkeyWords(final int loadType, int pageSize, int pageNun, String userName) {
            Observable<HomeSearchBean> observable = HttpMethods.getInstance().getHttpApi().selCloudSpuInfoByCloudSpuTitle(
                    pageNun, pageSize, userName);
            HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<HomeSearchBean>() {
                @Override
                public void onNext(@NonNull HomeSearchBean homeSearchBean) {
                    // Code 200 is success. Any other code shows the server's message and stops the spinners.
                    if (homeSearchBean.getCode() == 200) {
                        // A 200 response without a result list goes straight to the no-data view,
                        // without passing through the handler.
                        if (homeSearchBean.getResult() != null) {
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), homeSearchBean, 200, loadType);
                        } else {
                            if (supRecyclerView != null) {
                                supRecyclerView.setRefreshing(false);
                                supRecyclerView.hideMoreProgress();
                                supRecyclerView.setVisibility(View.GONE);
                            }

                            if (relNodata != null) {
                                relNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        showToast(homeSearchBean.getMessage());
                        if (supRecyclerView != null) {
                            supRecyclerView.setRefreshing(false);
                            supRecyclerView.hideMoreProgress();
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // goneLoading always runs first, and when CommonMethod.errorMessage returns
                    // true, the list spinners are left as they are.
                    goneLoading();
                    if (CommonMethod.errorMessage(context, e)) {
                        return;
                    }
                    if (supRecyclerView != null) {
                        supRecyclerView.setRefreshing(false);
                        supRecyclerView.hideMoreProgress();
                    }
                }

                @Override
                public void onComplete() {

                }
            });

    }

}
