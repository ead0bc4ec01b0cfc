/*
 * Shows a paged, pull-to-refresh list of orders filtered by a fixed status value, with an empty
 * view and a reload panel. The refresh and load-more listeners pick a page number and call
 * loadData. loadData posts a JSON body with status, pageNum and pageSize. The result reaches
 * onHandleMessage through the UI handler with what 200 and the load type in arg1, or what 400 on
 * failure. onHandleMessage then replaces or appends the adapter data itself. Some errors are
 * handled entirely by CommonMethod.errorMessage and never reach the handler.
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
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.aftersale.adapter.JustRefundMoneyAdapter;
import com.fendato.xishuashua.utils.StringUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JustRefundMoneyFragment extends BaseFragment {
    private LinearLayout llNoOrder;
    private TextView btnReload;
    private RelativeLayout mainRly;
    private SuperRecyclerView supRecyclerView;
    private JustRefundMoneyAdapter justRefundMoneyAdapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Sent as the "status" field of every request, for both refresh and load-more.
     */
    private int refundType = 8;
    private int pageNum = 1;
    private int pageSize = 20;
    private final static int TYPE_PULLREFRESH = 1;
    private final static int TYPE_UPLOADREFRESH = 2;

    public static JustRefundMoneyFragment newInstance() {
        JustRefundMoneyFragment f = new JustRefundMoneyFragment();
        return f;
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                OrdersBean ordersBean = (OrdersBean) msg.obj;
                int loadType = msg.arg1;
                List<OrdersBean.ResultBean> datas = ordersBean.getResult();
                // A missing result shows the empty view and hides the list even when the fragment
                // is not visible. The refresh spinner is not stopped on this path.
                if (null == datas) {
                    if (llNoOrder != null) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    }
                    if (supRecyclerView != null) {
                        supRecyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                // Past this point every view is known to be present and showing, so the branches
                // below use them without null checks.
                if (!isVisible() || supRecyclerView == null || llNoOrder == null) {
                    return;
                }
                if (loadType == TYPE_PULLREFRESH) {
                    if (datas.size() <= 0) {
                        llNoOrder.setVisibility(View.VISIBLE);
                        supRecyclerView.setVisibility(View.GONE);
                        supRecyclerView.isNeedLoadingMore(false);
                    } else {
                        if (datas.size() < pageSize) {
                            supRecyclerView.isNeedLoadingMore(false);
                        }
                        llNoOrder.setVisibility(View.GONE);
                        supRecyclerView.setVisibility(View.VISIBLE);
                        supRecyclerView.setRefreshing(false);
                        if (justRefundMoneyAdapter != null) {
                            // The current rows are cleared before the first page is set, so a
                            // pull-to-refresh never keeps rows from an earlier load.
                            justRefundMoneyAdapter.getDatas().clear();
                            justRefundMoneyAdapter.setDatas(datas);
                        }

                    }
                } else if (loadType == TYPE_UPLOADREFRESH) {
                    if (datas.size() <= 0) {
                        supRecyclerView.setRefreshing(false);
                        supRecyclerView.hideMoreProgress();
                        supRecyclerView.isNeedLoadingMore(false);
                    } else {
                        // Load-more appends to the adapter's existing list rather than replacing
                        // it. Load-more is only turned off when a later page comes back empty.
                        justRefundMoneyAdapter.getDatas().addAll(datas);
                    }

                }
                justRefundMoneyAdapter.notifyDataSetChanged();
                break;
            case 400:
                // Any failure that reaches the handler shows the reload panel and stops both the
                // refresh spinner and the load-more progress.
                showErrorLayout(true);
                if (supRecyclerView != null) {
                    supRecyclerView.setRefreshing(false);
                    supRecyclerView.hideMoreProgress();
                }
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

        layoutManager = new LinearLayoutManager(context);
        supRecyclerView.setLayoutManager(layoutManager);
        supRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        supRecyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        supRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        justRefundMoneyAdapter = new JustRefundMoneyAdapter(context);
        supRecyclerView.setAdapter(justRefundMoneyAdapter);

        // Starts the first load once the list and adapter are in place.
        authRefresh();
    }

    /**
     * 刷新界面
     */
    public void authRefresh() {
        if (supRecyclerView != null) {
            // The posted runnable runs after layout and calls refreshListener directly, which
            // relies on setListener having assigned it by then.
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
                // When StringUtil.isFastClick(1500) returns true the reload is skipped, but the
                // error panel has already been hidden.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                authRefresh();
            }
        });

        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always asks for page 1 again and turns load-more back on.
                pageNum = 1;
                supRecyclerView.isNeedLoadingMore(true);
                loadData(TYPE_PULLREFRESH, refundType, pageSize, pageNum);
            }
        };

        supRecyclerView.setRefreshListener(refreshListener);

        supRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                Log.d("ssssssssssss", numberOfItems + "," + numberBeforeMore + "," + currentItemPos);
                // The page is derived from the adapter's item count. Twenty rows give 20/20 = 1
                // with no remainder, so page 2 is requested. Twenty-five rows give 1 with
                // remainder 5, so page 3 is requested.
                pageNum = justRefundMoneyAdapter.getItemCount() / pageSize;
                Log.d("pageNmu", "" + pageNum);
                if (justRefundMoneyAdapter.getItemCount() % pageSize != 0) {
                    pageNum = pageNum + 2;
                }else {
                    pageNum +=1;
                }

                loadData(TYPE_UPLOADREFRESH, refundType, pageSize, pageNum);
            }
        }, 1);

    }

    private void loadData(final int loadType, int refundType, int pageSize, int pageNo) {
        JsonObject jsonObject = new JsonObject();
        // The request body is a JSON object with three fields, sent with an application/json media
        // type.
        jsonObject.addProperty("status", refundType);
        jsonObject.addProperty("pageNum", pageNo);
        jsonObject.addProperty("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The JSON body is posted to selUserAllOrderListNew.
        Observable<OrdersBean> observable = HttpMethods.getInstance().getHttpApi().selUserAllOrderListNew(body);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<OrdersBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull OrdersBean response) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), response, 200, loadType);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // When CommonMethod.errorMessage returns true, no 400 message is sent, so the
                // reload panel stays hidden and the progress indicators are not reset here.
                if (CommonMethod.errorMessage(context, e)) {
                    return;
                }
                // Any other error sends an empty 400 message, and the handler then shows the
                // reload panel.
                getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
