/*
 * Searches the user's group-buy orders by keyword and lists them with paging. queryFightOrder
 * sends the request and posts a successful response to the UI handler as message 200, with the
 * load type in arg1. onHandleMessage then either replaces or appends to dataNewList and hands the
 * list to FightGroupOrderAdapter. Pull-to-refresh reloads page 1, while load-more works out the
 * next page from the adapter's item count. The adapter calls back into this activity to pay,
 * report order changes, ask for a reload and share. Sharing needs the mini program id that
 * getWeChatConfig fetches once in initData. Every search uses order type 2.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.interfaces.PayListener;
import com.fendato.xishuashua.model.FightGroupRequestBean;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.model.WeChatConfig;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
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
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索拼团订单列表
 */
public class SearchFightOrderActivity extends ShareBaseActivity implements View.OnClickListener, PayListener, OrderListener, FightGroupOrderAdapter.AutoRefreshListener, FightGroupOrderAdapter.ShareGoodsListener {

    @BindView(R.id.loading_view)
    RelativeLayout mLoadingView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.llno_Order)
    LinearLayout llno_Order;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.relClose)
    RelativeLayout relClose;
    @BindView(R.id.rel_finish)
    RelativeLayout relFinish;
    @BindView(R.id.rel_return)
    RelativeLayout relReturn;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * These handler codes share the message space with 200, which carries a search result.
     */
    private static final int SHOWSOFTINPUT = 1;
    private static final int HIDESOFTINPUT = 2;
    private FightGroupOrderAdapter mFightGroupOrderAdapter;
    private IWXAPI api;
    private UserInfo mUserInfo;
    private Dialog mDialog;
    /**
     * Passed as arg1 with each result. 4 replaces the list and 3 appends to it.
     */
    private static final int TYPE_UPLOADREFRESH = 3;
    private static final int TYPE_PULLREFRESH = 4;
    /**
     * Shared by the refresh and load-more listeners. Refresh resets it to 1, and load-more
     * recomputes it from the item count.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * The list handed to setNewData. A pull refresh clears it before adding results, and load-more
     * only appends.
     */
    private List<OrdersBean.ResultBean> dataNewList = new ArrayList<>();

    /**
     * Stays null until getWeChatConfig returns a value. shareGoods refuses to share while it is
     * null.
     */
    private String mMicroAppId;

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case SHOWSOFTINPUT:
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard: it hides it when shown and shows it when
                // hidden.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            case HIDESOFTINPUT:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding with the decor view's window token works whichever view holds focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;

            // Posted only by queryFightOrder when the server code is 200. arg1 tells which load
            // type produced it.
            case 200:
                try {
                    OrdersBean groupOrderBean = (OrdersBean) msg.obj;
                    List<OrdersBean.ResultBean> resultBeans = groupOrderBean.getResult();
                    int loadType = msg.arg1;

                    //如果下拉刷新
                    if (loadType == TYPE_PULLREFRESH && recyclerview != null) {
                        // The old footer is removed and load-more is re-enabled first, so a fresh
                        // search starts without the end marker.
                        if (mFightGroupOrderAdapter != null) {
                            mFightGroupOrderAdapter.removeAllFooterView();
                            mFightGroupOrderAdapter.setEnableLoadMore(true);
                        }

                        if (resultBeans != null && resultBeans.size() > 0) {//当前数据集合里面还有数据

                            if (llno_Order != null) {
                                llno_Order.setVisibility(View.GONE);
                            }
                            if (recyclerview != null) {
                                recyclerview.setVisibility(View.VISIBLE);
                            }

                            // Clearing before addAll makes a pull refresh replace the list rather
                            // than extend it.
                            dataNewList.clear();
                            // With pageSize 20, a reply of 12 rows is the last page, so load-more
                            // is turned off in both the adapter and the refresh layout and the
                            // bottom footer is added. A reply of 20 rows leaves load-more on.
                            if (resultBeans.size() < pageSize) {//数据源条目数小于分页数量，说明没有更多了
                                if (mFightGroupOrderAdapter != null) {
                                    mFightGroupOrderAdapter.setEnableLoadMore(false);//数据不足不再加载更多
                                    mFightGroupOrderAdapter.addFooterView(View.inflate(mContext, R.layout.bottom_layout2, null));
                                }
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                if (mFightGroupOrderAdapter != null) {
                                    mFightGroupOrderAdapter.setEnableLoadMore(true);//否则加载更多
                                }
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }
                            }
                            // Timers the adapter holds for the old rows are cancelled before the
                            // new list is set.
                            mFightGroupOrderAdapter.cancelAllTimers();
                            dataNewList.addAll(resultBeans);
                            mFightGroupOrderAdapter.setNewData(dataNewList);
                        } else {
                            // An empty first page hides the list, shows the no-order view and
                            // turns off load-more.
                            if (mFightGroupOrderAdapter != null) {
                                mFightGroupOrderAdapter.setEnableLoadMore(false);
                            }
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                            if (recyclerview != null) {
                                recyclerview.setVisibility(View.GONE);
                            }
                            if (llno_Order != null) {
                                llno_Order.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (loadType == TYPE_UPLOADREFRESH && recyclerview != null) {
                        // For load-more, a non-empty page is appended and marked complete. An
                        // empty page marks the end, adds the bottom footer and shows a "no more"
                        // toast.
                        mFightGroupOrderAdapter.removeAllFooterView();
                        if (resultBeans != null && resultBeans.size() > 0) {
                            dataNewList.addAll(resultBeans);
                            mFightGroupOrderAdapter.setNewData(dataNewList);
                            mFightGroupOrderAdapter.loadMoreComplete();
                        } else {
                            mFightGroupOrderAdapter.loadMoreEnd();
                            mFightGroupOrderAdapter.addFooterView(View.inflate(mContext, R.layout.bottom_layout2, null));
                            showToast("没有更多了");
                        }
                    }

                    // Gives the adapter the time this data arrived, then redraws every row.
                    mFightGroupOrderAdapter.setGetTime(System.currentTimeMillis());
                    mFightGroupOrderAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception while applying the result shows the network error text instead
                    // of crashing.
                    showToast(getString(R.string.net_error));
                    Log.i("saaa", "onHandleMessage: " + e.getMessage());
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fight_group_order_search_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The current user is read from UserService once, when the screen is set up.
        mUserInfo = UserService.getInstence().getUserInfo();
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new DivItemDecoration(2, true));
        recyclerview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        //创建Header
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        // Header and footer are set before the adapter exists, so refresh gestures can show their
        // indicators.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20));
        mFightGroupOrderAdapter = new FightGroupOrderAdapter(this, R.layout.my_fight_group_order);
        //列表加载动画
        mFightGroupOrderAdapter.openLoadAnimation(1);
        recyclerview.setAdapter(mFightGroupOrderAdapter);
        // This activity handles all four adapter callbacks: pay, order state, auto refresh and
        // share.
        mFightGroupOrderAdapter.setPayListener(this);
        mFightGroupOrderAdapter.setOrderListener(this);
        mFightGroupOrderAdapter.setAutoRefreshListener(this);
        mFightGroupOrderAdapter.setShareGoodsListener(this);

        // Fetched up front so that a share tapped later can find mMicroAppId.
        getWeChatConfig();
    }

    /**
     * 刷新数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A blank field skips the reload, so the first start runs no search. When the screen comes
        // back with a keyword, it hides the keyboard and reloads page 1.
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            getMessageHelper().sendEmptyMessage(getUiHadler(), HIDESOFTINPUT);
            queryFightOrder(TYPE_PULLREFRESH, editSearch.getText().toString().trim(), 2, 1, pageSize);
        }
    }

    @Override
    public void setListener() {
        tvSearch.setOnClickListener(this);
        relReturn.setOnClickListener(this);
        relFinish.setOnClickListener(this);
        relClose.setOnClickListener(this);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true.
                // Other actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = editSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchText)) {
                        getMessageHelper().sendEmptyMessage(getUiHadler(), SHOWSOFTINPUT);
                        queryFightOrder(TYPE_PULLREFRESH, searchText, 2, 1, pageSize);
                    } else {
                        showToast("请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified at once, so old rows vanish before
                // the new page arrives.
                pageNum = 1;
                dataNewList.clear();
                mFightGroupOrderAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    queryFightOrder(TYPE_PULLREFRESH, editSearch.getText().toString().trim(), 2, pageNum, pageSize);
                } else {
                    showToast("请输入关键字");
                }
                // The indicator ends right after the request is sent, not when the response comes
                // back.
                refreshlayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example with pageSize 20: 40 items gives 40/20 = 2 with remainder 0, so page 3
                // is asked for. 25 items gives 1 with remainder 5, so 1 + 2 = 3.
                pageNum = mFightGroupOrderAdapter.getItemCount() / pageSize;//当前页数
                int mod = mFightGroupOrderAdapter.getItemCount() % pageSize;//模
                if (mod != 0) {
                    pageNum = pageNum + 2;
                } else {
                    pageNum = pageNum + 1;
                }
                if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    queryFightOrder(TYPE_UPLOADREFRESH, editSearch.getText().toString().trim(), 2, pageNum, pageSize);
                } else {
                    showToast("请输入关键字");
                }
                // As with refresh, the indicator stops without waiting for the request to finish.
                refreshlayout.finishLoadMore();
            }
        });

    }

    /**
     * 查询
     *
     * @param loadType  刷新类型
     * @param title     搜索关键字
     * @param orderType 订单状态类型
     * @param pageNum   页码
     * @param pageSize  每页数量
     */
    private void queryFightOrder(int loadType, String title, int orderType, int pageNum, int pageSize) {
        // Shows the loading view and subscribes through HttpMethods. The view is hidden again in
        // onError or onComplete.
        try {
            showLoadingView();
            Observable<OrdersBean> ordersBeanObservable = HttpMethods.getInstance().getHttpApi().searchUserAllOrderListNew(new FightGroupRequestBean(title, orderType, pageNum, pageSize));
            HttpMethods.getInstance().toSubscribe(ordersBeanObservable, new DisposableObserver<OrdersBean>() {
                @Override
                public void onNext(OrdersBean ordersBean) {
                    if (ordersBean != null) {
                        if (ordersBean.getCode() == 200) {
                            // The handler reads loadType back from arg1 to decide whether to
                            // replace or append.
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), ordersBean, 200, loadType);
                        } else {
                            // A non-200 code shows the server's message, and the list is left
                            // unchanged.
                            showToast(ordersBean.getMessage());
                        }
                    } else {
                        showToast(getString(R.string.net_error));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    goneLoadingView();
                    CommonMethod.errorMessage(mContext, e);
                }

                @Override
                public void onComplete() {
                    goneLoadingView();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing land here. Errors from the
            // request go to onError.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relClose://关闭
                // The field is cleared and both the list and the empty view are hidden.
                // dataNewList itself is kept until the next search.
                editSearch.setText("");
                if (recyclerview != null) {
                    recyclerview.setVisibility(View.GONE);
                }
                if (llno_Order != null) {
                    llno_Order.setVisibility(View.GONE);
                }
                break;

            case R.id.tvSearch://搜索
                String searchContent = editSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    // Same path as the keyboard's search action: toggle the keyboard, then load
                    // page 1.
                    getMessageHelper().sendEmptyMessage(getUiHadler(), SHOWSOFTINPUT);
                    queryFightOrder(TYPE_PULLREFRESH, searchContent, 2, 1, pageSize);
                } else {
                    showToast("请输入关键字");
                }
                break;

            case R.id.rel_finish:
                // Opens the main screen and keeps this one on the back stack.
                startActivity(new Intent(this, MainActivity.class));
                break;

            case R.id.rel_return:
                finish();
                break;
        }
    }

    //展示或者隐藏软键盘
    private void ShowSoftKeyBoard(EditText editText, boolean isShow) {
        // false hides the keyboard for the whole window. true asks to show it for the given
        // EditText with SHOW_FORCED.
        if (!isShow) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } else {
            //显示软键盘
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void balancePay(String batchPayId, int paymoney, int type, boolean isFightGroupOrder, boolean isFromOrderList) {
        // Forwards the adapter's pay request to showSelectPayDialog with 0L and false first and
        // true in the last position.
        showSelectPayDialog(0L, false, batchPayId, paymoney, type, isFightGroupOrder, true);
    }

    @Override
    public void success(int status) {
        // After a successful order action the loading view is hidden and page 1 is reloaded.
        // Status 1 then shows a cancelled toast, 7 or 100 a deleted toast, and any other status no
        // toast.
        goneLoadingView();
        queryFightOrder(TYPE_PULLREFRESH, editSearch.getText().toString().trim(), 2, 1, pageSize);
        if (status == 1) {
            showToast("订单已取消");
        } else if (status == 7 || status == 100) {
            showToast("订单删除成功");
        }
    }

    /**
     * 订单操作失败
     */
    @Override
    public void fail() {
        // Hides the loading view that cancelIng showed when the order action began.
        goneLoadingView();
    }

    /**
     * 执行订单撤销或者订单返回
     */
    @Override
    public void cancelIng() {
        showLoadingView();
    }

    @Override
    public void autoRefreshListener() {
        // The adapter's reload request runs only when a keyword is present. Otherwise the network
        // error text is shown.
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            queryFightOrder(TYPE_PULLREFRESH, editSearch.getText().toString().trim(), 2, 1, pageSize);
        } else {
            showToast(getString(R.string.net_error));
        }
    }

    private void showLoadingView() {
        // Null checks allow these helpers to be called even when the loading view is not bound.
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers so they do not keep running after the screen is gone.
        if (mFightGroupOrderAdapter != null) {
            mFightGroupOrderAdapter.cancelAllTimers();
        }
    }

    /**
     * 响应点击分享好友按钮
     */
    @Override
    public void shareGoods(String groupInfoId, int cspuId, String title, String pic, int groupSurplusNum) {
        // Without the mini program id the share is not prepared and the network error text is
        // shown.
        if (mMicroAppId != null) {
            prepareShare(false, true, groupInfoId, groupSurplusNum, cspuId, mMicroAppId, title, pic);
        } else {
            showToast(getString(R.string.net_error));
        }
    }

    /**
     * 获取小程序ID
     */
    private void getWeChatConfig() {
        // Runs once from initData. Failures are reported through CommonMethod.errorMessage and
        // leave mMicroAppId null.
        Observable<WeChatConfig> weChatConfig = HttpMethods.getInstance().getHttpApi().getWeChatConfig();
        HttpMethods.getInstance().toSubscribe(weChatConfig, new DisposableObserver<WeChatConfig>() {
            @Override
            public void onNext(WeChatConfig weChatConfig) {
                if (weChatConfig != null) {
                    // The stored id may still be null if the response has none, which keeps
                    // sharing disabled.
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
}
