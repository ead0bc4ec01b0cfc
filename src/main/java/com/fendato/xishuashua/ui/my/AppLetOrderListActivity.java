/*
 * Shows the user's mini-program orders in a paged pull-to-refresh list and lets them tick orders.
 * It keeps a running total of amount plus freight and opens a combined payment dialog for the
 * ticked orders. Network results from loadData and order-action callbacks from the adapter are
 * never applied directly. They are posted as messages to the UI handler, and onHandleMessage uses
 * the message code and load type to decide whether to replace or append rows or to show the empty
 * or error view. Selection state is split across isChoiceAll, totalMon, totalClick and the adapter
 * beans' checked flags, and each path that changes one also updates or resets the others.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.interfaces.PayListener;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.PayBaseActivity;
import com.fendato.xishuashua.ui.my.adapter.AppLetOrdersAdapter;
import com.fendato.xishuashua.utils.StringUtil;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the click, pay and checked callbacks so that row events from AppLetOrdersAdapter and
 * bottom-bar taps are all handled here.
 */
public class AppLetOrderListActivity extends PayBaseActivity implements View.OnClickListener, PayListener, AppLetOrdersAdapter.OnCheckedListener {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.supRecyclerView)
    SuperRecyclerView supRecyclerView;
    @BindView(R.id.ivChoiceAll)
    ImageView ivChoiceAll;
    @BindView(R.id.totalMoneyTv)
    TextView totalMoneyTv;
    @BindView(R.id.llno_Order)
    LinearLayout llNoOrder;
    @BindView(R.id.ll_ChoiceAll)
    LinearLayout llChoiceAll;
    @BindView(R.id.settlementTV)
    TextView settlementTV;
    @BindView(R.id.llbottomContral)
    LinearLayout llbottomContral;

    private AppLetOrdersAdapter appLetOrdersAdapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * This is the 1-based page most recently requested. A pull refresh resets it to 1, and
     * load-more recomputes it from the adapter's item count.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private boolean isChoiceAll = false;  //是否是全选
    private int totalMon = 0;   //计算总金额
    private int tempmon = 0;  //一个中间计算分钱数
    /**
     * Select-all is decided by comparing this count with the current list size.
     */
    private int totalClick = 0;   //统计总共的订单数，判断是否点击完

    @Override
    public int getLayoutId() {
        return R.layout.app_let_orders_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "小程序订单");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        supRecyclerView.setLayoutManager(layoutManager);
        supRecyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        supRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        appLetOrdersAdapter = new AppLetOrdersAdapter(this);
        supRecyclerView.setAdapter(appLetOrdersAdapter);
        // Cancel progress, success and failure are each posted as a message, so the loading
        // overlay and the reload run on the UI handler.
        appLetOrdersAdapter.setOrderListener(new OrderListener() {
            @Override
            public void success(int orderStatus) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), "hello", CONTRALSUCCESS, orderStatus);
            }

            @Override
            public void fail() {
                getMessageHelper().sendEmptyMessage(getUiHadler(), CONTRALFAIL);
            }

            @Override
            public void cancelIng() {
                getMessageHelper().sendEmptyMessage(getUiHadler(), CONTRALING);
            }
        });
        appLetOrdersAdapter.setPayListener(this);
        appLetOrdersAdapter.setOnCheckedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page one. That also resets the selection and
        // totals when the page-one result arrives.
        authRefresh();
    }

    public void authRefresh() {
        if (supRecyclerView != null) {
            supRecyclerView.setVisibility(View.VISIBLE);
        }
        if (llNoOrder != null) {
            llNoOrder.setVisibility(View.GONE);
        }
        showErrorLayout(false);
        // Posting to the swipe layout defers the refresh until the current pass is over. By then
        // refreshListener, which is assigned in setListener, must be non-null.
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

    /**
     * Sends a JSON body such as {"pageNum":2,"pageSize":20}. The result comes back as message 200
     * with loadType in arg1, or as message 400 on failure.
     */
    public void loadData(final int loadType, int pageSize, int pageNum) {
        JsonObject json = new JsonObject();
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Observable<OrdersBean> ordersBeanObservable = HttpMethods.getInstance().getHttpApi().selXcxOrderList(body);

        HttpMethods.getInstance().toSubscribe(ordersBeanObservable, new DisposableObserver<OrdersBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull OrdersBean ordersBean) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), ordersBean, 200, loadType);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // When CommonMethod.errorMessage returns true, the error counts as handled and no
                // 400 is posted, so the error layout is not shown for it.
                if (CommonMethod.errorMessage(context, e)) {
                    return;
                }
                getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void goneLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mainRly != null) mainRly.setVisibility(View.VISIBLE);
        } else {
            if (mainRly != null) mainRly.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // Consuming every touch on the overlay stops taps from reaching the list beneath it while
        // it is visible.
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        settlementTV.setOnClickListener(this);
        llChoiceAll.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Turns load-more back on, because a short page or an empty result may have
                // switched it off.
                supRecyclerView.isNeedLoadingMore(true);
                loadData(TYPE_PULLREFRESH, pageSize, pageNum);
            }
        };
        supRecyclerView.setRefreshListener(refreshListener);

        supRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                Log.d("ssssssssssss", overallItemsCount + "," + itemsBeforeMore + "," + maxLastVisiblePosition);
                // The next page is derived from how many rows are loaded. For 40 rows, 40/20=2
                // with no remainder, so page 3 is requested. For 45 rows, 2+2 requests page 4.
                pageNum = appLetOrdersAdapter.getItemCount() / pageSize;
                Log.d("pageNmu", pageNum + "");
                if (appLetOrdersAdapter.getItemCount() % pageSize != 0) {
                    pageNum = pageNum + 2;
                } else {
                    pageNum = pageNum + 1;
                }
                Log.d("pageNmu", pageNum + "");
                loadData(TYPE_UPLOADREFRESH, pageSize, pageNum);
            }
        }, 1);
    }

    private void setTotalMoneyText(int totalMon) {
        try {
            // The integer total is passed to StringUtil.changeF2Y as a string. If that throws, the
            // exception is printed and the previous text stays.
            totalMoneyTv.setText(StringUtil.changeF2Y(totalMon + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_ChoiceAll:
                upUIAllChoice();
                break;
            case R.id.settlementTV:
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // The payable amount and ids are rebuilt from the beans' checked flags, not taken
                // from totalMon.
                gotoTotalPayMoney();
                break;
            case R.id.btnReload:
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // authRefresh hides the error layout again and starts a page-one refresh.
                showErrorLayout(false);
                authRefresh();
                break;
        }
    }

    /**
     * 去合并付款
     */
    private void gotoTotalPayMoney() {

        // Sums getTotalAmount plus getTotalFreight over the checked beans and joins their
        // getOrderWrapId values, each followed by "-". For example, ids 12 and 15 give "12-15-".
        // An empty string means nothing is checked, so a toast is shown instead of the dialog.
        if (appLetOrdersAdapter != null) {
            int money = 0;
            String batchIds = "";
            List<OrdersBean.ResultBean> datas = appLetOrdersAdapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isChecked()) {
                    money += datas.get(i).getTotalAmount() + datas.get(i).getTotalFreight();
                    batchIds += datas.get(i).getOrderWrapId() + "-";
                }
            }
            if (batchIds.length() == 0) {
                showToast("请选择需要付款的订单");
            } else {
                showSelectPayDialog(0, false, batchIds, money, 1, false, false);
            }
        }
    }


    @Override
    public void balancePay(String batchPayId, int paymoney, int startType, boolean isFightGroupOrder, boolean isFromOrderList) {
        // Passes the caller's arguments on, but always sends true as the last argument instead of
        // isFromOrderList.
        showSelectPayDialog(0, false, batchPayId, paymoney, startType, isFightGroupOrder, true);
    }

    /**
     * Flips the row's checked flag and moves its amount plus freight into or out of the running
     * total. For example, amount 1000 with freight 200 adds 1200 to totalMon and 1 to totalClick,
     * and unticking subtracts the same values. The select-all icon turns on only when totalClick
     * equals the list size.
     */
    @Override
    public void onChecked(int position) {
        if (appLetOrdersAdapter != null) {
            List<OrdersBean.ResultBean> datas = appLetOrdersAdapter.getDatas();
            if (datas.get(position).isChecked()) {
                datas.get(position).setChecked(false);
                tempmon = datas.get(position).getTotalAmount() + datas.get(position).getTotalFreight();
                totalMon = totalMon - tempmon;
                totalClick = totalClick - 1;
            } else {
                datas.get(position).setChecked(true);
                tempmon = datas.get(position).getTotalAmount() + datas.get(position).getTotalFreight();
                totalMon = totalMon + tempmon;
                totalClick = totalClick + 1;
            }
            if (totalClick == datas.size()) {
                isChoiceAll = true;
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);
            } else {
                isChoiceAll = false;
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
            }
            setTotalMoneyText(totalMon);
            appLetOrdersAdapter.notifyDataSetChanged();
        }
    }

    //UI全选，未选 切换
    private void upUIAllChoice() {
        if (appLetOrdersAdapter != null) {
            totalMon = 0;
            tempmon = 0;
            List<OrdersBean.ResultBean> datas = appLetOrdersAdapter.getDatas();
            // Selecting all rebuilds totalMon from zero over every bean, so orders that were
            // already ticked are not counted twice. totalClick is set to the list size.
            if (isChoiceAll == false) {
                for (OrdersBean.ResultBean dataBean : datas) {
                    dataBean.setChecked(true);
                    tempmon = dataBean.getTotalAmount() + dataBean.getTotalFreight();
                    totalMon = totalMon + tempmon;
                }
                totalClick = datas.size();
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);
            } else {
                for (OrdersBean.ResultBean dataBean : datas) {
                    dataBean.setChecked(false);
                }
                totalMon = 0;
                totalClick = 0;
                tempmon = 0;
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
            }
            isChoiceAll = !isChoiceAll;
            setTotalMoneyText(totalMon);
            appLetOrdersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These are the handler message codes. loadData also posts the literal codes 200 for a result
     * and 400 for a failure.
     */
    private static final int SHOWSOFTINPUT = 1;
    private static final int CONTRALSUCCESS = 101;
    private static final int CONTRALFAIL = 102;
    private static final int CONTRALING = 103;

    private static final int TYPE_UPLOADREFRESH = 2;
    private static final int TYPE_PULLREFRESH = 3;

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case CONTRALSUCCESS:
                final int orderStatus = msg.arg1;
                goneLoadingView();
                // After a successful cancel the list is reloaded from page one, so the order's new
                // state and the cleared totals match the server.
                authRefresh();
                showToast("订单已取消");
                break;
            case CONTRALFAIL:
                goneLoadingView();
                break;
            case CONTRALING:
                showLoadingView();
                break;
            case SHOWSOFTINPUT:
                // The keyboard is toggled through the system input method service.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case 200:
                OrdersBean obj = (OrdersBean) msg.obj;
                int loadType = msg.arg1;
                if (llbottomContral != null) {
                    llbottomContral.setVisibility(View.VISIBLE);
                }
                try {
                    List<OrdersBean.ResultBean> datas = obj.getResult();
                    // A null result shows the no-order view and returns before the adapter is
                    // touched. The bottom bar has already been made visible.
                    if (datas == null) {
                        if (llNoOrder != null) {
                            llNoOrder.setVisibility(View.VISIBLE);
                        }
                        if (supRecyclerView != null) {
                            supRecyclerView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    if (supRecyclerView != null && llNoOrder != null) {
                        if (loadType == TYPE_PULLREFRESH) {
                            if (datas.size() <= 0) {
                                llNoOrder.setVisibility(View.VISIBLE);
                                supRecyclerView.setVisibility(View.GONE);
                                supRecyclerView.isNeedLoadingMore(false);
                            } else {
                                // A first page shorter than pageSize, for example 7 rows with
                                // pageSize 20, means there is no next page, so load-more is
                                // switched off.
                                if (datas.size() < pageSize) {
                                    supRecyclerView.isNeedLoadingMore(false);
                                }
                                llNoOrder.setVisibility(View.GONE);
                                supRecyclerView.setVisibility(View.VISIBLE);
                                supRecyclerView.setRefreshing(false);
                                if (appLetOrdersAdapter != null) {
                                    // Row timers are cancelled before the list is replaced. The
                                    // selection counters and the total are then zeroed to match
                                    // the new rows.
                                    appLetOrdersAdapter.cancelAllTimers();
                                    appLetOrdersAdapter.getDatas().clear();
                                    appLetOrdersAdapter.setDatas(datas);
                                }
                                isChoiceAll = false;
                                totalMon = 0;
                                totalClick = 0;
                                tempmon = 0;
                                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
                                setTotalMoneyText(totalMon);
                            }
                        } else if (loadType == TYPE_UPLOADREFRESH) {
                            if (datas.size() <= 0) {
                                supRecyclerView.setRefreshing(false);
                                supRecyclerView.hideMoreProgress();
                                supRecyclerView.isNeedLoadingMore(false);
                            } else {
                                // An appended page clears the select-all flag and icon but keeps
                                // totalMon and totalClick, because rows that were already ticked
                                // stay ticked.
                                isChoiceAll = false;
                                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
                                appLetOrdersAdapter.getDatas().addAll(datas);
                            }
                        }
                        // Records the fetch time on the adapter before the rows are redrawn.
                        appLetOrdersAdapter.setGetTime(System.currentTimeMillis());
                        appLetOrdersAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // If processing fails, a pull refresh shows the error layout. A load-more only
                    // stops its progress and disables further loading.
                    if (loadType == TYPE_PULLREFRESH) {
                        showErrorLayout(true);
                    } else {
                        if (supRecyclerView != null) {
                            supRecyclerView.hideMoreProgress();
                            supRecyclerView.setRefreshing(false);
                            supRecyclerView.isNeedLoadingMore(false);
                        }
                    }
                }
                break;
            case 400:
                // On a request failure the error layout is shown and both the refresh spinner and
                // the load-more progress are stopped.
                showErrorLayout(true);
                if (supRecyclerView != null) {
                    supRecyclerView.setRefreshing(false);
                    supRecyclerView.hideMoreProgress();
                }
                break;
        }

    }
}
