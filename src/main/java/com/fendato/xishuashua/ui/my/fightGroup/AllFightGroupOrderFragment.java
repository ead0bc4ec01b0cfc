/*
 * Shows one type of the user's orders in a pull-to-refresh list and pages more in on demand,
 * rendering them through FightGroupOrderAdapter. Every fetch goes through queryFightGroupOrder,
 * whose observer posts a successful response to the UI handler as message 200 with the load type
 * in arg1. onHandleMessage then either replaces the list (pull refresh) or appends to it (load
 * more), using pageSize to decide when loading more is switched off. Pay, share and order
 * callbacks from the adapter go to the host activity, which must implement PayAndShareListener.
 * Order changes reported back trigger a fresh first-page load.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.interfaces.PayAndShareListener;
import com.fendato.xishuashua.interfaces.PayListener;
import com.fendato.xishuashua.model.FightGroupRequestBean;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.model.WeChatConfig;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.FightGroupOrderAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class AllFightGroupOrderFragment extends BaseFragment implements FightGroupOrderAdapter.AutoRefreshListener, PayListener, OrderListener, FightGroupOrderAdapter.ShareGoodsListener {

    /**
     * Message code handled in onHandleMessage that toggles the soft keyboard; 200 is the other
     * handled code and carries order data.
     */
    private static final int SHOWSOFTINPUT = 3;
    private static final String TYPE = "type";
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds only the rows from the latest response, not the accumulated list shown on screen.
     */
    private List<OrdersBean.ResultBean> mResultBeans;
    private UserInfo mUserInfo;
    private int pageNum  =1;
    /**
     * Used both as the request page size and as the threshold below which a page counts as the
     * last one.
     */
    private int pageSize = 20;
    /**
     * Accumulated rows shown by the adapter: cleared and refilled on pull refresh, extended on
     * load more.
     */
    private List<OrdersBean.ResultBean> dataNewList = new ArrayList<>();
    private FightGroupOrderAdapter mFightGroupOrderAdapter;
    private Dialog mDialog;
    private RelativeLayout mLoadingView;
    private PayAndShareListener mPayListener;
    /**
     * Order type read from the arguments in onCreate and sent with every request; type 0 is not
     * loaded from setUserVisibleHint.
     */
    private int mType;
    private static final int TYPE_PULLREFRESH = 1;  //下拉刷新
    private static final int TYPE_UPLOADREFRESH = 2; //上拉刷新
    /**
     * Filled asynchronously by getWeChatConfig; shareGoods refuses to share while it is still
     * null.
     */
    private String mMicroAppId;
    private IWXAPI api;
    private RelativeLayout mRlNoData;
    /**
     * Tracks the order-list observers so onDestroy can dispose any request still in flight.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Stores the type in the arguments bundle so it survives fragment re-creation; onCreate reads
     * it back into mType.
     */
    public static AllFightGroupOrderFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        AllFightGroupOrderFragment fightGroupOrderFragment = new AllFightGroupOrderFragment();
        fightGroupOrderFragment.setArguments(bundle);
        return fightGroupOrderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt(TYPE);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {

            case SHOWSOFTINPUT:
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            // Posted by the order observer only when the response code is 200; obj is the
            // OrdersBean and arg1 is the loadType passed to queryFightGroupOrder.
            case 200:
                try {
                    OrdersBean groupOrderBean = (OrdersBean) msg.obj;
                    mResultBeans = groupOrderBean.getResult();
                    int refreshType = msg.arg1;  //1：下拉刷新 2：上拉加载
                    // The mRecyclerView check skips all list updates if the views have not been
                    // looked up yet in initData.
                    if (refreshType == TYPE_PULLREFRESH && mRecyclerView != null) {
                        //下拉刷新
                        mSmartRefreshLayout.setNoMoreData(false);
                        // Load more is re-enabled and old footers dropped first, so a list that
                        // previously ended can page again after a refresh.
                        mFightGroupOrderAdapter.setEnableLoadMore(true);
                        mFightGroupOrderAdapter.removeAllFooterView();
                        if (mResultBeans != null && mResultBeans.size() > 0) {
                            if (mRlNoData != null) {
                                mRlNoData.setVisibility(View.GONE);
                            }
                            if (mRecyclerView != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            // A short first page means no further pages: with 12 rows and pageSize
                            // 20, load more is disabled in both the adapter and the refresh layout
                            // and the end footer is added.
                            if (mResultBeans.size() < pageSize) {
                                if (mFightGroupOrderAdapter != null) {
                                    mFightGroupOrderAdapter.setEnableLoadMore(false);
                                    mFightGroupOrderAdapter.addFooterView(View.inflate(mContext, R.layout.bottom_layout2, null));
                                }
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                if (mFightGroupOrderAdapter != null) {
                                    mFightGroupOrderAdapter.setEnableLoadMore(true);
                                }
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.setEnableLoadMore(true);

                                }
                            }
                            dataNewList.clear();
                            // Timers belonging to the old rows are cancelled before the list is
                            // replaced.
                            mFightGroupOrderAdapter.cancelAllTimers();
                            dataNewList.addAll(mResultBeans);
                            mFightGroupOrderAdapter.setNewData(dataNewList);
                            // Rechecks against what the adapter now holds, so the load-more state
                            // matches the rows actually displayed.
                            if (mFightGroupOrderAdapter.getData().size() < pageSize) {
                                mFightGroupOrderAdapter.setEnableLoadMore(false);
                            } else {
                                mFightGroupOrderAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty or missing result on refresh hides the list and shows the
                            // no-data view instead.
                            mFightGroupOrderAdapter.setEnableLoadMore(false);
                            mSmartRefreshLayout.setEnableLoadMore(false);  //禁用加载更多
                            if (mRecyclerView != null) {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            if (mRlNoData != null) {
                                mRlNoData.setVisibility(View.VISIBLE);

                            }
                        }
                    } else if (refreshType == TYPE_UPLOADREFRESH && mRecyclerView != null) {
                        //上拉加载
                        mFightGroupOrderAdapter.removeAllFooterView();
                        // Rows are appended to the accumulated list; an empty page marks the end,
                        // adds the end footer and shows a toast saying there is no more.
                        if (mResultBeans != null && mResultBeans.size() > 0) {
                            dataNewList.addAll(mResultBeans);
                            mFightGroupOrderAdapter.setNewData(dataNewList);
                            mFightGroupOrderAdapter.loadMoreComplete();
                            mSmartRefreshLayout.setNoMoreData(false);
                        } else {
                            mFightGroupOrderAdapter.loadMoreEnd();
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();  //加载结束
                            mFightGroupOrderAdapter.addFooterView(View.inflate(mContext, R.layout.bottom_layout2, null));
                            showToast("没有更多了");
                        }
                    }
                    // Stamps the adapter with the time this data arrived, after either load type.
                    mFightGroupOrderAdapter.setGetTime(System.currentTimeMillis());
                    mFightGroupOrderAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.i("saaa", "onHandleMessage: " + e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_fight_group_order;
    }

    @Override
    public void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        if (context instanceof PayAndShareListener){
            mPayListener = (PayAndShareListener) context;
        }else{
            throw new RuntimeException(context.toString()
                    + " must implement PayAndShareListener");
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfo = UserService.getInstence().getUserInfo();
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRlNoData = (RelativeLayout) rootView.findViewById(R.id.rl_no_data);
        mLoadingView = (RelativeLayout) rootView.findViewById(R.id.loading_view);
        mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        ViewGroup.LayoutParams param = mRecyclerView.getLayoutParams();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;

        MaterialHeader materialHeader = new MaterialHeader(mContext);
        materialHeader.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light));
        mSmartRefreshLayout.setRefreshHeader(materialHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        classicsFooter.setDrawableSize(20);
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        mSmartRefreshLayout.setDragRate(0.8f);
        mSmartRefreshLayout.setNoMoreData(false);

        // Created here, before setListener and any handler message use it; those paths call it
        // without null checks.
        mFightGroupOrderAdapter = new FightGroupOrderAdapter(getActivity(), R.layout.my_fight_group_order);
        mFightGroupOrderAdapter.openLoadAnimation(1);
        mFightGroupOrderAdapter.setType(mType);
        mRecyclerView.setAdapter(mFightGroupOrderAdapter);

        mFightGroupOrderAdapter.setPayListener(this);
        mFightGroupOrderAdapter.setOrderListener(this);
        mFightGroupOrderAdapter.setAutoRefreshListener(this);
        mFightGroupOrderAdapter.setShareGoodsListener(this);

        getWeChatConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes while marked visible, for any type
        // including 0.
        if(getUserVisibleHint()){
            authRefresh();
            Log.i("saaa", "onResume: " + mType);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()) {
            // Type 0 is skipped here, so its first load comes from onResume.
            if (mType != 0) {
                authRefresh();
            }
            Log.i("saaa", "setUserVisibleHint: " + mType);
        }
    }

    /**
     * Always requests page 1 with order type 2 as a pull refresh; the pageNum field is left
     * unchanged.
     */
    public void authRefresh(){
        queryFightGroupOrder(TYPE_PULLREFRESH, 2, 1, pageSize,mType);
    }

    /**
     * Shows the loading view and sends the request. A response with code 200 reveals the list and
     * hands the bean to the handler, another code hides the list and shows the server message, and
     * a null bean shows the network error text. onError and onComplete hide the loading view.
     */
    public void queryFightGroupOrder(final int loadType, int orderType, int pageNum, int pageSize,int type) {

        try {
            showLoadingView();
            Observable<OrdersBean> ordersBeanOrderBeanObservable = HttpMethods.getInstance().getHttpApi().selUserAllOrderListNew(new FightGroupRequestBean(orderType, pageNum, pageSize,type));
            DisposableObserver<OrdersBean> ordersObserver = new DisposableObserver<OrdersBean>() {
                @Override
                public void onNext(OrdersBean orderBean) {
                    if (orderBean != null) {
                        if (orderBean.getCode() == 200) {
                            if (mFightGroupOrderAdapter != null) {
                                mFightGroupOrderAdapter.setEnableLoadMore(true);
                            }
                            if (mRecyclerView != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            if (mRlNoData != null) {
                                mRlNoData.setVisibility(View.GONE);
                            }
                            // Rendering is deferred to onHandleMessage; loadType goes in arg1 so
                            // the handler knows whether to replace or append.
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), orderBean, 200, loadType);
                        } else {
                            if (mFightGroupOrderAdapter != null) {
                                mFightGroupOrderAdapter.setEnableLoadMore(false);
                            }
                            if (mRecyclerView != null) {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            if (mRlNoData != null) {
                                mRlNoData.setVisibility(View.VISIBLE);
                            }
                            showToast("" + orderBean.getMessage());
                        }
                    } else {
                        if (mFightGroupOrderAdapter != null) {
                            mFightGroupOrderAdapter.setEnableLoadMore(false);
                        }
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        if (mRlNoData != null) {
                            mRlNoData.setVisibility(View.VISIBLE);
                        }
                        showToast(getString(R.string.net_error));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CommonMethod.errorMessage(mContext, e);
                    goneLoadingView();

                    mFightGroupOrderAdapter.setEnableLoadMore(false);
                    mRecyclerView.setVisibility(View.GONE);
                    mRlNoData.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete() {
                    goneLoadingView();
                }
            };
            // Registered before subscribing so onDestroy's clear also reaches a request that has
            // not returned yet.
            mDisposables.add(ordersObserver);
            HttpMethods.getInstance().toSubscribe(ordersBeanOrderBeanObservable, ordersObserver);
        } catch (Exception e) {
            Log.i("saaa", "setUserVisibleHint: " + e.getMessage());
        }
    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Resets paging and empties the shown rows at once, before the new first page
                // arrives.
                pageNum = 1;
                dataNewList.clear();
                mFightGroupOrderAdapter.notifyDataSetChanged();
                queryFightGroupOrder(TYPE_PULLREFRESH, 2, pageNum, pageSize,mType);
                //完成刷新，刷新完成以后会自动关闭刷新动画
                refreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Derives the next page from the rows the adapter holds: with 40 items, 40 / 20 =
                // 2 with no remainder, so page 3 is requested. A remainder adds two instead of
                // one.
                pageNum = mFightGroupOrderAdapter.getItemCount() / pageSize;
                int itemCount = mFightGroupOrderAdapter.getItemCount() % pageSize;
                if (itemCount != 0) {
                    pageNum += 2;
                } else {
                    pageNum = pageNum + 1;
                }
                queryFightGroupOrder(TYPE_UPLOADREFRESH, 2, pageNum, pageSize,mType);
                //加载更多完成 刷新完成以后会自动关闭刷新动画
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void autoRefreshListener() {
        authRefresh();
    }

    @Override
    public void shareGoods(String groupInfoId, int cspuId, String title, String pic, int groupSurplusNum) {
        // Sharing needs the id fetched by getWeChatConfig; until it arrives the network error text
        // is shown instead.
        if (mMicroAppId != null) {
            if (mPayListener != null) {
                // The host's parameter order differs from this callback's: groupSurplusNum is
                // passed before cspuId.
                mPayListener.shareGoods(groupInfoId, groupSurplusNum, cspuId, mMicroAppId, title, pic);
            }
        } else {
            showToast(getString(R.string.net_error));
        }
    }

    private void getWeChatConfig() {
        // One-off request whose only effect is setting mMicroAppId; a null config leaves it unset,
        // and errors are only reported.
        Observable<WeChatConfig> weChatConfigObservable = HttpMethods.getInstance().getHttpApi().getWeChatConfig();
        HttpMethods.getInstance().toSubscribe(weChatConfigObservable, new DisposableObserver<WeChatConfig>() {
            @Override
            public void onNext(WeChatConfig weChatConfig) {
                if (weChatConfig != null) {
                    mMicroAppId = weChatConfig.getMicroWxMiniId();
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void balancePay(String batchPayId, int payMoney, int type, boolean isFightGroupOrder, boolean isFromOrderList) {
        if (mPayListener != null) {
            mPayListener.balancePay(batchPayId, payMoney, type, isFightGroupOrder, isFromOrderList);
        }
    }

    @Override
    public void success(int status) {
        goneLoadingView();
        authRefresh(); //刷新数据
        if (status == 7) {
            showToast("订单删除成功");
        }
    }

    /**
     * 删除失败
     */
    @Override
    public void fail() {
        goneLoadingView();
        showToast("订单删除失败");
    }

    @Override
    public void cancelIng() {
        showLoadingView();
    }

    private void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void goneLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the adapter's timers and disposes outstanding order requests so callbacks stop
        // after the fragment is destroyed.
        super.onDestroy();
        if (mFightGroupOrderAdapter != null) {
            mFightGroupOrderAdapter.cancelAllTimers();
        }
        mDisposables.clear();

    }
}
