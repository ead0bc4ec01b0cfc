/*
 * Shows a paged list of the signed-in user's benefit trade records for one record type, with
 * pull-to-refresh and load-more. initData sets up the list and refresh widget, then loads page 1.
 * The refresh and load-more listeners call queryData, which requests one page over HttpMethods
 * and, on a 200 reply, posts it to the UI handler with the request kind in arg1. onHandleMessage
 * then replaces or extends dataList and pushes it to the adapter. The adapter is created in
 * initData, and the listeners and reply handling depend on it existing first.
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
import butterknife.Unbinder;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BenefitTradeInfoBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.CommonIncomeInfoAdapter;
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

public class CommonIncomeInfoFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    Unbinder unbinder;
    /**
     * Bundle key under which newInstance stores the record type and onCreate reads it back.
     */
    private static final String TYPE = "type";
    /**
     * Request kinds passed as arg1 through the handler so onHandleMessage knows whether to replace
     * the list (1) or append to it (2).
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;

    /**
     * One-based page index. Refresh resets it to 1, and load-more recomputes it from the adapter's
     * item count.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size of every request and used as the divisor in the load-more page
     * calculation.
     */
    private int pageSize = 20;
    private int type = 0;
    /**
     * Backing list shared with the adapter. A refresh clears and refills it, a load-more appends
     * to it, and both hand it over through setNewData.
     */
    private List<BenefitTradeInfoBean.ResultBean> dataList=new ArrayList<>();

    /**
     * Stays 0 when no user info is cached or its code is not 200, and 0 is then sent as the user
     * id.
     */
    private int mUserId;
    /**
     * Record type taken from the arguments. It is sent as benefitTradeType on each request and
     * also given to the adapter.
     */
    private int mType;
    private CommonIncomeInfoAdapter mCommonIncomeInfoAdapter;

    public static CommonIncomeInfoFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        CommonIncomeInfoFragment fragment = new CommonIncomeInfoFragment();//实例化一个fragment实例
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);//将传入的参数存入fragment
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance, because getArguments() is read without a null
        // check.
        mType = getArguments().getInt(TYPE);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Only what == 200 is handled, which is the value queryData sends for a successful reply.
        if (msg.what == 200) {
            if (rlNoData!=null){
                rlNoData.setVisibility(View.GONE);
            }
            BenefitTradeInfoBean benefitTradeInfoBean = (BenefitTradeInfoBean) msg.obj;
            int type = msg.arg1;
            List<BenefitTradeInfoBean.ResultBean> resultBeen = benefitTradeInfoBean.getResult();
            // A refresh replaces the list. An empty or null page turns load-more off in both the
            // adapter and the layout and swaps the list for the no-data view.
            if (type == TYPE_PULLREFRESH) {
                if (resultBeen == null || resultBeen.size() <= 0) {//无更多数据
                    mCommonIncomeInfoAdapter.setEnableLoadMore(false);
                    smartRefreshLayout.setEnableLoadMore(false);
                    if (recyclerView!=null){
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (rlNoData!=null){
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rlNoData!=null){
                        rlNoData.setVisibility(View.GONE);
                    }
                    if (recyclerView!=null){
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    mCommonIncomeInfoAdapter.setEnableLoadMore(true);
                    smartRefreshLayout.setEnableLoadMore(true);
                    dataList.clear();
                    dataList.addAll(resultBeen);
                    mCommonIncomeInfoAdapter.setNewData(dataList);
                }
            } else if (type == TYPE_UPLOADREFRESH) {
                // A load-more appends the page. An empty or null page ends load-more and shows a
                // toast, and the rows already loaded stay on screen.
                if (resultBeen != null && resultBeen.size() > 0) {
                    dataList.addAll(resultBeen);
                    mCommonIncomeInfoAdapter.setNewData(dataList);
                    mCommonIncomeInfoAdapter.loadMoreComplete();
                } else {
                    mCommonIncomeInfoAdapter.loadMoreEnd();
                    showToast("没有更多了");
                }
            }
            // Redraws the list after either branch has changed dataList or the load-more state.
            mCommonIncomeInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_income_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null && userInfo.getCode() == 200) mUserId = userInfo.getResult().getUserId();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
        recyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        // Created here, before the first query, because onHandleMessage and the load-more listener
        // call the adapter without null checks.
        mCommonIncomeInfoAdapter=new CommonIncomeInfoAdapter(mActivity,R.layout.my_balannce_detail_item);
        recyclerView.setAdapter(mCommonIncomeInfoAdapter);
        mCommonIncomeInfoAdapter.setType(mType);
        // The first load goes through the refresh path, so page 1 replaces any existing rows.
        queryData(TYPE_PULLREFRESH, mUserId, mType, 1);
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                queryData(TYPE_PULLREFRESH, mUserId, mType, pageNum);
                // Ends the refresh animation as soon as the request is issued rather than when the
                // reply arrives; the loading dialog from queryData covers the wait.
                refreshlayout.finishRefresh();
            }

        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Next page comes from the number of rows shown. With pageSize 20 and 40 rows, 40
                // / 20 = 2 with no remainder, so page 3 is requested. When the count is not an
                // exact multiple, two is added to the quotient.
                pageNum = mCommonIncomeInfoAdapter.getItemCount() / pageSize;
                if (mCommonIncomeInfoAdapter.getItemCount() % pageSize == 0) {
                    pageNum++;
                } else {
                    pageNum = pageNum + 2;
                }
                queryData(TYPE_UPLOADREFRESH, mUserId, mType, pageNum);
                // Like the refresh listener, this ends the footer animation immediately instead of
                // waiting for the reply.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Shows the loading dialog and subscribes to one page request. The observer captures type, so
     * each reply is routed to the replace or append handling of the request that started it.
     */
    private void queryData(int type, int userId, int benefitTradeType, int pageNo) {
        try {
            showLoading(getString(R.string.loading));
            Observable<BenefitTradeInfoBean> benefitTradeInfo = HttpMethods.getInstance().getHttpApi().getBenefitTradeInfo(userId, benefitTradeType, pageNo, pageSize);
            HttpMethods.getInstance().toSubscribe(benefitTradeInfo, new DisposableObserver<BenefitTradeInfoBean>() {
                @Override
                public void onNext(@NonNull BenefitTradeInfoBean benefitTradeInfoBean) {
                    // Hides the loading dialog before any branch runs, so every reply dismisses
                    // it.
                    goneLoading();
                    if (benefitTradeInfoBean != null) {
                        if (benefitTradeInfoBean.getCode() == 200) {
                            // Moves the result to the UI handler with what 200 and arg1 = type,
                            // where onHandleMessage applies it.
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), benefitTradeInfoBean, 200, type);
                        } else {
                            // A non-200 code only shows the server's message and leaves the list
                            // unchanged.
                            showToast(benefitTradeInfoBean.getMessage());
                        }
                    } else {
                        // A null reply re-enables load-more after a refresh, and disables it and
                        // marks the adapter's load as failed after a load-more. In both cases the
                        // list is hidden behind the no-data view.
                        if (type==TYPE_PULLREFRESH){
                            if (smartRefreshLayout!=null){
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                        }else {
                            if (smartRefreshLayout!=null){
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                            mCommonIncomeInfoAdapter.loadMoreFail();
                        }
                        if (recyclerView!=null){
                            recyclerView.setVisibility(View.GONE);
                        }
                        if (rlNoData!=null){
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                        showToast("网络连接失败，请稍后再试！");
                    }


                }

                @Override
                public void onError(@NonNull Throwable e) {
                    goneLoading();
                    // Same recovery as a null reply, except that a failed page append keeps the
                    // rows already shown instead of swapping in the no-data view.
                    if (type==TYPE_PULLREFRESH){
                        if (smartRefreshLayout!=null){
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                    }else {
                        if (smartRefreshLayout!=null){
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        mCommonIncomeInfoAdapter.loadMoreFail();
                    }
                    if (type==TYPE_PULLREFRESH && recyclerView!=null){
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (type==TYPE_PULLREFRESH && rlNoData!=null){
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                    // Passes the throwable to CommonMethod.errorMessage after the views have been
                    // reset.
                    CommonMethod.errorMessage(mActivity, e);
                }

                @Override
                public void onComplete() {


                }
            });

        } catch (Exception e) {
            // Exceptions raised while building or subscribing the request are only printed; no
            // view state is changed here.
            e.printStackTrace();
        }
    }
}
