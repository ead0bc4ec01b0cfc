/*
 * Shows one paged list of benefit score records; the record type comes from the fragment arguments
 * and is sent with every request. initData reads the user id, sets up the list, refresh header,
 * footer and adapter, then loads page 1. setListener attaches pull-to-refresh, which reloads page
 * 1, and load-more, which asks for a later page. getdata calls the benefit score API, and on a
 * response with code 200 it passes the response and the refresh type to the UI handler, so
 * onHandleMessage either replaces dataList or appends to it. Failed or empty first pages hide the
 * list and show the no-data view.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BenefitTradeInfoBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.BalanceInfoAdapter;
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

public class BalanceInfoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TYPE = "type";
    private static final int TYPE_PULLREFRESH = 1;              //下拉刷新
    private static final int TYPE_UPLOADREFRESH = 2;              //上拉刷新
    /**
     * The record type read in onCreate from the arguments. It is passed both to the adapter and to
     * every request.
     */
    private int mType;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;

    /**
     * Holds only the most recent request; each getdata call replaces it.
     */
    private Observable<BenefitTradeInfoBean> mBenefitTradeInfo;
    private BalanceInfoAdapter mDetailAdapter;       //我的余额的list适配器
    /**
     * Stays 0 when no user info is stored, and that 0 is then sent with the requests.
     */
    private int mUserId;
    /**
     * Set only by the listeners. getdata uses its own parameters of the same names, so this field
     * does not feed the initial load.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Backing list for the adapter. A pull refresh clears and refills it, load more appends to it,
     * and it is passed to setNewData each time.
     */
    private List<BenefitTradeInfoBean.ResultBean> dataList = new ArrayList<>();

    /**
     * Stores type in the arguments so that onCreate can read it back. BalanceInfoActivity uses 1
     * and 2.
     */
    public static BalanceInfoFragment newInstance(int type) {
        Bundle args = new Bundle();
        BalanceInfoFragment fragment = new BalanceInfoFragment();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance; without arguments, getArguments()
        // returns null.
        mType = getArguments().getInt(TYPE);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Handles only what == 200, the value getdata sends with a successful response. obj holds
        // the response and arg1 holds the refresh type.
        if (msg.what == 200) {
            if (mRlNoData != null) {
                mRlNoData.setVisibility(View.GONE);
            }
            BenefitTradeInfoBean benefitTradeInfoBean = (BenefitTradeInfoBean) msg.obj;
            int loadType = msg.arg1;
            List<BenefitTradeInfoBean.ResultBean> resultBeen = benefitTradeInfoBean.getResult();
            // A pull refresh with no records turns off load more in both the adapter and the
            // layout, and swaps the list for the no-data view. Otherwise the old records are
            // dropped and replaced by page 1.
            if (loadType == TYPE_PULLREFRESH) {
                if (resultBeen == null || resultBeen.size() <= 0) {
                    mDetailAdapter.setEnableLoadMore(false);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    if (mRecyclerView != null) {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    if (mRlNoData != null) {
                        mRlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mRlNoData != null) {
                        mRlNoData.setVisibility(View.GONE);
                    }
                    if (mRecyclerView != null) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mDetailAdapter.setEnableLoadMore(true);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    dataList.clear();
                    dataList.addAll(resultBeen);
                    mDetailAdapter.setNewData(dataList);
                }
            } else if (loadType == TYPE_UPLOADREFRESH) {
                // On load more, new records are appended and the adapter is told the load
                // finished. An empty page ends load more and shows a no-more toast.
                if (resultBeen != null && resultBeen.size() > 0) {
                    dataList.addAll(resultBeen);
                    mDetailAdapter.setNewData(dataList);
                    mDetailAdapter.loadMoreComplete();
                } else {
                    mDetailAdapter.loadMoreEnd();
                    showToast("没有更多了");
                }
            }
            // Runs for every handled response, including the empty cases.
            mDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.balance_info_fragment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            mUserId = userInfo.getResult().getUserId();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DivItemDecoration decoration = new DivItemDecoration(2, true);
        mRecyclerView.addItemDecoration(decoration);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light)
                , getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light));
        mSmartRefreshLayout.setRefreshHeader(header);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        classicsFooter.setDrawableSize(20);
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        mDetailAdapter = new BalanceInfoAdapter(mContext, mType, R.layout.my_balannce_detail_item);
        mRecyclerView.setAdapter(mDetailAdapter);
        authRefresh();
    }

    public void authRefresh() {
        getdata(TYPE_PULLREFRESH, pageSize, 1);
    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the paging state and always fetches page 1. finishRefresh runs straight
                // after getdata returns, not from the response callbacks.
                pageNum = 1;
                getdata(TYPE_PULLREFRESH, pageSize, 1);
                refreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Next page derived from the adapter's item count. With pageSize 20 and 40 items,
                // 40/20 = 2 with remainder 0, so page 3; with 45 items it is 2 with remainder 5,
                // so page 2 + 2 = 4.
                pageNum = mDetailAdapter.getItemCount() / pageSize;
                if (mDetailAdapter.getItemCount() % pageSize != 0) {
                    pageNum += 2;
                } else {
                    pageNum += 1;
                }
                getdata(TYPE_UPLOADREFRESH, pageSize, pageNum);
                // Closes the footer without waiting for the response; the response later decides
                // whether load more stays enabled.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The pageSize and pageNum parameters shadow the fields, so callers pick the page explicitly.
     * Shows a loading indicator, which onNext and onError both hide.
     */
    private void getdata(final int refreshType, int pageSize, int pageNum) {
        showLoading(getString(R.string.loading));
        mBenefitTradeInfo = HttpMethods.getInstance().getHttpApi().getBenefitScoreInfo(mUserId, mType, pageNum, pageSize);
        HttpMethods.getInstance().toSubscribe(mBenefitTradeInfo, new DisposableObserver<BenefitTradeInfoBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BenefitTradeInfoBean benefitTradeInfoBean) {
                goneLoading();
                if (benefitTradeInfoBean != null) {
                    if (benefitTradeInfoBean.getCode() == 200) {
                        // Forwards to onHandleMessage through the UI handler with 200 and the
                        // refresh type. Any other code only shows the server's message and leaves
                        // the list unchanged.
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), benefitTradeInfoBean, 200, refreshType);
                    } else {
                        showToast("" + benefitTradeInfoBean.getMessage());
                    }
                } else {
                    // A null response is treated as a network failure. After a pull refresh, load
                    // more is re-enabled; after load more, it is disabled and the adapter marks
                    // the load failed. In both cases the list is hidden behind the no-data view.
                    if (refreshType == TYPE_PULLREFRESH) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        mDetailAdapter.loadMoreFail();
                    }
                    if (mRecyclerView != null) {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    if (mRlNoData != null) {
                        mRlNoData.setVisibility(View.VISIBLE);
                    }
                    showToast("网络连接失败，请稍后再试！");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                // Same recovery as for a null response, but the error text comes from
                // CommonMethod.errorMessage.
                if (refreshType == TYPE_PULLREFRESH) {
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    mDetailAdapter.loadMoreFail();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                if (mRlNoData != null) {
                    mRlNoData.setVisibility(View.VISIBLE);
                }
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
