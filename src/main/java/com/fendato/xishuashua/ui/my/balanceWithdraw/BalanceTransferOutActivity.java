/*
 * Shows the current user's balance withdrawal records as a paged list with pull-to-refresh and
 * load-more. Every resume and every pull-down requests page 1, while load-more works out the next
 * page from the adapter's row count. getdata sends the request through HttpMethods and, on a 200
 * response with a non-null result, passes the rows to update2loadData. update2loadData replaces or
 * extends dataNewList and switches between the list, the pending-amount header and the no-data
 * view. mLoadingMore is set by load-more and cleared on completion, error or a thrown exception,
 * so a second load-more is dropped while one is still in flight.
 */
package com.fendato.xishuashua.ui.my.balanceWithdraw;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BalanceRollOutInfoBean;
import com.fendato.xishuashua.model.ModifyUserChenCoinRollOutRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.BalanceTransferOutAdapter;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额转出
 */
public class BalanceTransferOutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_stay_check)
    LinearLayout mLlStayCheck;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    private BalanceTransferOutAdapter mBalanceTransferOutAdapter;
    /**
     * getdata and update2loadData use these load types to choose between replacing and appending
     * rows; authRefresh also passes TYPE_PULLREFRESH, whose value is 1, as the page number.
     */
    private static final int TYPE_PULLREFRESH = 1;//下拉刷新
    private static final int TYPE_UPLOADREFRESH = 2;//上拉加载更多
    /**
     * Stays 0 when UserService returns no user info, and requests are then sent with user id 0.
     */
    private int mUserId;
    /**
     * 1-based page number: reset to 1 on pull-down and recomputed from the row count on each
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Used as the request size and as the divisor when working out the next page to load.
     */
    private int pageSize = 20;
    /**
     * Holds every row loaded so far: cleared and refilled from a page-1 response, extended by each
     * load-more response, then given to the adapter.
     */
    private List<BalanceRollOutInfoBean.ResultBean> dataNewList = new ArrayList<>();
    /**
     * True while a load more request is in flight.
     */
    private boolean mLoadingMore;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cb_transfer_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "余额提现记录");
        // Only the label is set here; the amount in mTvNum is filled from the first record of a
        // non-empty page-1 response.
        mTvTitle.setText(getString(R.string.pending_amount));
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            mUserId = userInfo.getResult().getUserId();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        mRecyclerView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        //设置 Header
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));
        //设置 Footer
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20));
        // No data is fetched in initData; the first request is made from onResume.
        mBalanceTransferOutAdapter = new BalanceTransferOutAdapter(mContext, R.layout.my_balannce_detail_item);
        //打开动画（效果：渐显）
        mBalanceTransferOutAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mBalanceTransferOutAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 whenever the activity resumes, which also covers the first display.
        authRefresh();
    }

    private void authRefresh() {
        // Requests page 1 without resetting the pageNum field, so a later load-more still derives
        // its page from the adapter's row count.
        getdata(TYPE_PULLREFRESH, pageSize, TYPE_PULLREFRESH);
    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // The rows stay until update2loadData replaces them with page 1.
                getdata(TYPE_PULLREFRESH, pageSize, pageNum);
                // Closes the indicator at once, before the response arrives.
                refreshLayout.finishRefresh();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A load-more already in flight: close the new indicator and send nothing.
                if (mLoadingMore) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                mLoadingMore = true;
                // Works out the page after the rows already shown. With 40 rows, 40 / 20 = 2 with
                // no remainder, so page 3 is requested; with 25 rows, 25 / 20 = 1 with remainder
                // 5, so 1 + 2 = 3 is requested.
                pageNum = mBalanceTransferOutAdapter.getItemCount() / pageSize;
                if (mBalanceTransferOutAdapter.getItemCount() % pageSize != 0) {
                    pageNum += 2;
                } else {
                    pageNum += 1;
                }
                getdata(TYPE_UPLOADREFRESH, pageSize, pageNum);
                // The indicator is closed at once; update2loadData later closes it again or marks
                // that there is no more data.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; the type is copied into a final local so
     * the observer below can read it.
     */
    private void getdata(int type, int pageSize, int pageNum) {
        final int refreshType = type;
        try {
            // The request body carries the user id, the page number and the page size.
            Observable<BalanceRollOutInfoBean> chenCoinRollOutInfoBeanObservable = HttpMethods.getInstance().getHttpApi()
                    .queryAppUserBalanceRollOutInfo(new ModifyUserChenCoinRollOutRequestBean(mUserId, pageNum, pageSize));
            HttpMethods.getInstance().toSubscribe(chenCoinRollOutInfoBeanObservable,
                    new DisposableObserver<BalanceRollOutInfoBean>() {

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull BalanceRollOutInfoBean balanceRollOutInfoBean) {
                            if (balanceRollOutInfoBean != null) {
                                // Only code 200 counts as success; any other code shows the
                                // server's message, and a null result shows the generic network
                                // error.
                                if (balanceRollOutInfoBean.getCode() == 200) {
                                    List<BalanceRollOutInfoBean.ResultBean> result = balanceRollOutInfoBean.getResult();
                                    if (result != null) {
                                        update2loadData(refreshType, result);
                                    } else {
                                        showToast(getString(R.string.net_error));
                                    }
                                } else {
                                    showToast(balanceRollOutInfoBean.getMessage());
                                }
                            } else {
                                showToast(getString(R.string.net_error));
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            // Clears the in-flight flag so a later load-more can run again.
                            if (refreshType == TYPE_UPLOADREFRESH) {
                                mLoadingMore = false;
                            }
                            // After a failed page-1 load, load-more stays available; after a
                            // failed load-more it is turned off and the adapter is told the load
                            // failed.
                            if (refreshType == TYPE_PULLREFRESH) {
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                }
                            } else {
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                                if (mBalanceTransferOutAdapter != null) {
                                    mBalanceTransferOutAdapter.loadMoreFail();
                                }
                            }
                            // Any failure, including a failed load-more, hides the list and the
                            // pending-amount header and shows the no-data view.
                            if (mRecyclerView != null) {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            if (mLlStayCheck != null) {
                                mLlStayCheck.setVisibility(View.GONE);
                            }
                            if (mRlNoData != null) {
                                mRlNoData.setVisibility(View.VISIBLE);
                            }
                            CommonMethod.errorMessage(mContext, e);
                        }

                        @Override
                        public void onComplete() {
                            // onNext does not clear the flag; it is cleared here once the stream
                            // ends without error.
                            if (refreshType == TYPE_UPLOADREFRESH) {
                                mLoadingMore = false;
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while building or subscribing the request would leave the flag set,
            // which would block every later load-more, so it is cleared here too.
            if (refreshType == TYPE_UPLOADREFRESH) {
                mLoadingMore = false;
            }
            Log.i("saaa", "getdata: " + e.getMessage());
        }
    }

    /**
     * Applies a successful page to the screen: TYPE_PULLREFRESH replaces all rows,
     * TYPE_UPLOADREFRESH appends them. A null result or an unbound list falls through to the
     * no-data state. Exceptions are caught and only logged.
     */
    private void update2loadData(int loadType, List<BalanceRollOutInfoBean.ResultBean> result) {
        try {
            // Hides the no-data view at first; the branches below bring it back when page 1 is
            // empty.
            if (result != null && mRecyclerView != null) {
                if (mRlNoData != null) {
                    mRlNoData.setVisibility(View.GONE);
                }
                if (loadType == TYPE_PULLREFRESH) {
                    if (!result.isEmpty()) {
                        // The header amount is the first record's getStayChenCoinNum passed
                        // through StringUtil.changeF2Y; an empty page leaves the old text in
                        // place.
                        mTvNum.setText(StringUtil.changeF2Y(result.get(0).getStayChenCoinNum() + ""));
                    }
                    // A new page 1 clears any earlier no-more-data state and turns load-more back
                    // on before the empty check below.
                    mSmartRefreshLayout.setNoMoreData(false);
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                    //没有记录
                    if (result.size() <= 0) {
                        // An empty page 1 means there are no records at all, so load-more is
                        // turned off and only the no-data view shows.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        if (mRlNoData != null) {
                            mRlNoData.setVisibility(View.VISIBLE);
                        }
                        if (mLlStayCheck != null) {
                            mLlStayCheck.setVisibility(View.GONE);
                        }
                    } else {
                        if (mRlNoData != null) {
                            mRlNoData.setVisibility(View.GONE);
                        }
                        if (mLlStayCheck != null) {
                            mLlStayCheck.setVisibility(View.VISIBLE);
                        }
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        // The rows are replaced rather than appended, because a page-1 response
                        // must drop all earlier pages.
                        dataNewList.clear();
                        dataNewList.addAll(result);
                        if (mBalanceTransferOutAdapter != null) {
                            mBalanceTransferOutAdapter.setNewData(dataNewList);
                        }
                    }
                } else if (loadType == TYPE_UPLOADREFRESH) {
                    if (result != null && result.size() > 0) {
                        // A non-empty next page is appended after the rows already shown, and the
                        // whole list is given to the adapter again.
                        dataNewList.addAll(result);
                        if (mBalanceTransferOutAdapter != null) {
                            mBalanceTransferOutAdapter.setNewData(dataNewList);
                        }
                        mSmartRefreshLayout.finishLoadMore();
                    } else {//没有更多数据了
                        // An empty next page ends paging: the footer switches to its no-more-data
                        // state until the next page-1 load resets it.
                        showToast("没有更多了");
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                // Runs after either branch so the list redraws with the updated rows.
                if (mBalanceTransferOutAdapter != null) {
                    mBalanceTransferOutAdapter.notifyDataSetChanged();
                }
            } else {
                // With a null result or no bound list, a load-more reports that there is nothing
                // more; both load types then show the no-data view and turn off load-more.
                if (loadType == TYPE_UPLOADREFRESH) {
                    showToast("没有更多了");
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
                if (mRecyclerView != null) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                if (mLlStayCheck != null) {
                    mLlStayCheck.setVisibility(View.GONE);
                }
                if (mRlNoData != null) {
                    mRlNoData.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.i("saaa", "update2loadData: " + e);
        }
    }
}
