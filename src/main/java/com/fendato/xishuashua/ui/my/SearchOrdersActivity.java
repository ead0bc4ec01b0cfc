/*
 * Searches the user's orders by keyword and shows the results in a paged list, and hands payment
 * and order actions to the adapter and the pay base class. Network replies and adapter callbacks
 * do not change the list themselves. They post messages to the UI handler, and onHandleMessage
 * picks what to show from the message code: 200 for success with the load type in arg1, 400 for
 * failure, and the CONTRAL codes for cancel or delete progress. searchText is the shared state: a
 * search click sets it, load-more reads it, and the clear button empties it.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.fendato.xishuashua.model.ALiPay.PayResult;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.PayBaseActivity;
import com.fendato.xishuashua.ui.goods.PayResultActivity;
import com.fendato.xishuashua.ui.my.adapter.OrdersAllAdapter;
import com.fendato.xishuashua.utils.StringUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchOrdersActivity extends PayBaseActivity implements View.OnClickListener,
        PayListener {
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    /**
     * Sent as arg1 of the 200 message so the handler knows whether to replace the list or append
     * to it.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;

    /**
     * Page size sent with every request. A first page shorter than this turns off load-more.
     */
    private int pagesize = 100;
    /**
     * Starts at 1 and is only recomputed in onMoreAsked. Search, resume and post-action reloads
     * all request page 1.
     */
    private int pageno = 1;
    @BindView(R.id.tvnodata)
    TextView tvnodata;
    @BindView(R.id.relyReturn)
    RelativeLayout relyReturn;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.relClose)
    RelativeLayout relClose;
    @BindView(R.id.supRecyclerView)
    SuperRecyclerView supRecyclerView;
    @BindView(R.id.llno_Order)
    LinearLayout llNoOrder;
    private OrdersAllAdapter ordersAllAdapter;
    private final int SHOWSOFTINPUT = 0x01;

    /**
     * Codes posted by the adapter's OrderListener. Success carries the order status in arg1,
     * failure only hides loading, and in-progress shows it.
     */
    private static final int CONTRALSUCCESS = 0x65;
    private static final int CONTRALFAIL = 0x66;
    private static final int CONTRALING = 0x67;

    /**
     * Keyword from the last search click. Load-more only runs while it is non-empty, and the clear
     * button resets it.
     */
    private String searchText;
    /**
     * Set by balancePay so the Alipay result case can pass the order id to the result screen or
     * the detail screen.
     */
    private String orderWarpId;

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case SHOWSOFTINPUT: {
                InputMethodManager im = (InputMethodManager) this.context.getSystemService(INPUT_METHOD_SERVICE);
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            break;
            // 支付宝支付结果
            case 9: {
                // msg.obj is cast to the string map of the Alipay result, and the cast is
                // unchecked.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //跳转至支付结果页面
                    Intent intent1 = new Intent(SearchOrdersActivity.this, PayResultActivity.class);
                    intent1.putExtra("orderWarpId", orderWarpId);
                    intent1.putExtra("payId", payId);
                    intent1.putExtra("from", "ALIPay");
                    intent1.putExtra("isConfirmOrder", true);
                    startActivity(intent1);
                    showToast("支付成功");
                } else {
                    showToast(
                            "支付失败");
                    //跳转到订单详情界面
                    toOrderDetail(orderWarpId, 1);
                }
                // Both payment outcomes end here, so this search screen closes after any Alipay
                // result.
                finish();
            }
            break;
            // 请求失败
            case 400: {
                // On failure only the loading and refresh indicators are cleared, and the list
                // keeps what it already showed.
                goneLoading();
                if (supRecyclerView != null) {
                    supRecyclerView.setRefreshing(false);
                    supRecyclerView.hideMoreProgress();
                }
            }
            break;
            // 请求成功
            case 200: {
                goneLoading();
                OrdersBean ordersBean = (OrdersBean) msg.obj;
                // arg1 carries the load type set by loadData, so the same kind of reply can either
                // replace the list or extend it.
                int loadType = msg.arg1;
                try {
                    List<OrdersBean.ResultBean> datas = ordersBean.getResult();
                    // A null result list shows the empty view. The return also skips the adapter
                    // timestamp and redraw further down.
                    if (datas == null) {
                        if (llNoOrder != null) {
                            llNoOrder.setVisibility(View.VISIBLE);
                        }
                        if (supRecyclerView != null) {
                            supRecyclerView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // Every update needs both views bound. After unbind they are null and the
                    // reply is dropped.
                    if (supRecyclerView != null && llNoOrder != null) {
                        // A refresh replaces the data, and the adapter's timers are cancelled
                        // before its rows are cleared. Example: with pagesize 100, a reply of 40
                        // rows shows those rows and turns off load-more.
                        if (loadType == TYPE_PULLREFRESH) {
                            if (datas.size() <= 0) {
                                llNoOrder.setVisibility(View.VISIBLE);
                                supRecyclerView.setVisibility(View.GONE);
                                supRecyclerView.isNeedLoadingMore(false);
                            } else {
                                if (datas.size() < pagesize) {
                                    supRecyclerView.isNeedLoadingMore(false);
                                }
                                llNoOrder.setVisibility(View.GONE);
                                supRecyclerView.setVisibility(View.VISIBLE);
                                supRecyclerView.setRefreshing(false);
                                if (ordersAllAdapter != null) {
                                    ordersAllAdapter.cancelAllTimers();
                                    ordersAllAdapter.getDatas().clear();
                                    ordersAllAdapter.setDatas(datas);
                                }
                            }
                        } else if (loadType == TYPE_UPLOADREFRESH) {
                            if (datas.size() <= 0) {
                                supRecyclerView.setRefreshing(false);
                                supRecyclerView.hideMoreProgress();
                                supRecyclerView.isNeedLoadingMore(false);
                            } else {
                                ordersAllAdapter.getDatas().addAll(datas);
                            }
                        }
                        ordersAllAdapter.setGetTime(System.currentTimeMillis());
                        ordersAllAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    if (loadType == TYPE_PULLREFRESH) {
                        if (llNoOrder != null) {
                            llNoOrder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (supRecyclerView != null) {
                            supRecyclerView.hideMoreProgress();
                            supRecyclerView.setRefreshing(false);
                            supRecyclerView.isNeedLoadingMore(false);
                        }
                    }
                }
            }
            break;
            // After a cancel or delete, page 1 of the current search is reloaded so the list
            // matches the server. Status 1 shows the cancelled toast, 7 or 100 show the deleted
            // toast, and any other status shows no toast.
            case CONTRALSUCCESS: {
                int status = msg.arg1;
                goneLoading();
                loadData(TYPE_PULLREFRESH, searchText, pagesize, 1);
                if (status == 1) {
                    showToast("订单已取消");
                } else if (status == 7 || status == 100) {
                    showToast("订单删除成功");
                }
            }
            break;
            case CONTRALFAIL: {
                goneLoading();
            }
            break;
            case CONTRALING: {
                showLoading(getString(R.string.loading));
            }
            break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.order_search_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        supRecyclerView.setLayoutManager(layoutManager);
        supRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        // The empty view starts visible with the no-results text until the first search returns.
        llNoOrder.setVisibility(View.VISIBLE);
        tvnodata.setText("暂无搜索结果");
        ordersAllAdapter = new OrdersAllAdapter(context);
        supRecyclerView.setAdapter(ordersAllAdapter);
        if (supRecyclerView != null) {
            supRecyclerView.setRefreshing(false);
        }
        // The adapter's order actions come back through the UI handler, so the reload and the
        // loading indicators are handled in onHandleMessage.
        ordersAllAdapter.setOrderListener(new OrderListener() {
            @Override
            public void success(int status) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), "hello", CONTRALSUCCESS, status);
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen returns, the search is repeated using the text now in the box rather
        // than searchText, so a keyword that was typed but not submitted is also searched. If the
        // box is empty, nothing loads.
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            loadData(TYPE_PULLREFRESH, editSearch.getText().toString().trim(), pagesize, 1);
        }
    }

    /**
     * 加载数据
     *
     * @param loadType 刷新的类型，包括下拉刷新和上拉加载的类型
     */
    private void loadData(final int loadType, String searchText, int pageSize, int pageno) {
        // Every load shows the loading view. The 200 and 400 messages hide it again.
        showLoading(getString(R.string.loading));
        // The JSON body carries the keyword, the page number and the page size.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("conditionName", searchText);
        jsonObject.addProperty("pageNum", pageno);
        jsonObject.addProperty("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<OrdersBean> observable = HttpMethods.getInstance().getHttpApi().searchUserAllOrderListNew(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<OrdersBean>() {
            @Override
            public void onNext(@NonNull OrdersBean ordersBean) {
                // Only a body code of 200 counts as success. Any other code sends the same 400
                // message as a network error.
                if (ordersBean.getCode() == 200) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), ordersBean, 200, loadType);
                } else {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // When CommonMethod.errorMessage returns true, this observer sends no 400 message.
                if (CommonMethod.errorMessage(context, e)){
                    return;
                }
                getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setListener() {
        relyReturn.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        relClose.setOnClickListener(this);
        ordersAllAdapter.setPayListener(this);
        supRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                Log.d("ssssssssssss", overallItemsCount + "," + itemsBeforeMore + "," + maxLastVisiblePosition);
                // The next page is worked out from the item count. Example with pagesize 100: 200
                // items gives 200/100 = 2 with no remainder, so page 3 is requested. 150 items
                // gives 1 with a remainder of 50, so 1+1+1 gives page 3.
                pageno = ordersAllAdapter.getItemCount() / pagesize;
                Log.d("pageNmu", pageno + "");
                //已有item总数除以pageSize有余数时
                if (ordersAllAdapter.getItemCount() % pagesize != 0) {
                    pageno = pageno + 1 + 1;
                } else {
                    pageno = pageno + 1;
                }
                Log.d("pageNmu", pageno + "");
                // Paging only follows a submitted search. After the clear button searchText is
                // empty and nothing loads.
                if (!TextUtils.isEmpty(searchText)) {
                    loadData(TYPE_UPLOADREFRESH, searchText, pagesize, pageno);
                }
            }
        }, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relyReturn:
                finish();
                break;
            case R.id.tvSearch:
                // A click that StringUtil.isFastClick reports as within 1500 ms of the last one is
                // ignored, so repeated taps send no duplicate request.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                searchText = editSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchText)) {
                    loadData(TYPE_PULLREFRESH, searchText, pagesize, 1);
                } else {
                    showToast("请输入搜索关键字");
                }
                break;
            case R.id.relClose:
                // Clearing empties both the box and searchText, but the current results stay in
                // the list.
                editSearch.setText("");
                searchText="";
                break;
        }

    }


    @Override
    public void balancePay(String orderWarpId, int totalOrderPrice, int payOrderType, boolean
            isFightGroupOrder, boolean isFromOrderList) {
        // The order id is kept for the Alipay result case before the base class's payment dialog
        // opens.
        this.orderWarpId = orderWarpId;
        showSelectPayDialog(0L, false, orderWarpId, totalOrderPrice, payOrderType, isFightGroupOrder, true);
    }
}
