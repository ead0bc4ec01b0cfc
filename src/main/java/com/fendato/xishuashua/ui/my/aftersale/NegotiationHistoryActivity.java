/*
 * Shows the negotiation history for one after-sale request. initData reads the "afterSaleId"
 * extra, sets up the list and refresh header, then calls loadData. loadData queries the server and
 * turns the reply into a message coded 200 or 400, which onHandleMessage handles by filling the
 * adapter or showing the error layout. The reload button and pull-to-refresh both call loadData
 * again with the same id. Pull-to-refresh is turned off whenever a load fails and back on after a
 * success, so after a failure only the reload button can retry.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.fendato.xishuashua.model.NegotiationHistoryBean;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.aftersale.adapter.NegotiationHistoryAdapter;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.Collections;
import java.util.List;

public class NegotiationHistoryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private NegotiationHistoryAdapter mAdapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Read once from the intent in initData and reused for every reload; it stays null if the
     * extra is missing.
     */
    private String mAfterSaleId;
    @BindView(R.id.btnReload)
    TextView mBtnReload;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;

    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    private int pageSize = 20;
    private int pageNum = 1;

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    @Override
    public void onHandleMessage(Message msg) {
        // The codes 200 and 400 are the ones the observer in loadData sends.
        switch (msg.what) {
            case 200:
                showErrorLayout(false);
                mSmartRefreshLayout.setEnableRefresh(true);
                NegotiationHistoryBean response = (NegotiationHistoryBean) msg.obj;
                // When the activity is closing the adapter is left alone, but the loading
                // indicator below is still hidden.
                if (!isFinishing()) {
                    List<NegotiationHistoryBean.ResultBean> resultBeen = response.getResult();
                    // The old rows are emptied first so a refresh replaces the list instead of
                    // adding to it.
                    mAdapter.getData().clear();
                    // The server list is reversed in place before it reaches the adapter, so a
                    // response of [a, b, c] is shown as c, b, a.
                    Collections.reverse(resultBeen);
                    mAdapter.setNewData(resultBeen);
                }
                goneLoading();
                mAdapter.notifyDataSetChanged();
                break;
            case 400:
                goneLoading();
                showErrorLayout(true);
                if (mSmartRefreshLayout != null) {
                    // Pull-to-refresh is disabled while the error layout shows, leaving the reload
                    // button as the way to retry.
                    mSmartRefreshLayout.setEnableRefresh(false);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_negotiation_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "协商历史");
        mAfterSaleId = getIntent().getStringExtra("afterSaleId");
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        mRecyclerView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The header spinner cycles through these four system colours.
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        mAdapter = new NegotiationHistoryAdapter(mContext, R.layout.negotiation_history_item);
        mAdapter.setAutoLoadMoreSize(2);
        //设置item动画效果
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(mAdapter);
        loadData(mAfterSaleId);
    }

    @Override
    public void setListener() {
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that StringUtil.isFastClick(1500) flags as repeated are dropped, so a burst
                // of taps starts only one request.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // The error layout is hidden before retrying and comes back if this load fails as
                // well.
                showErrorLayout(false);
                loadData(mAfterSaleId);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Log.i("saaa", "onRefresh: onRefresh");
                loadData(mAfterSaleId);
                // The header closes after a fixed 1500 ms whether or not the request has finished;
                // the loading indicator from loadData covers the real wait.
                refreshlayout.finishRefresh(1500);
            }
        });
    }


    private void loadData(String afterSaleId) {
        // Every outcome hides this indicator again: both message cases call goneLoading, and so
        // does onError.
        showLoading(getString(R.string.loading));
        Observable<NegotiationHistoryBean> historyBeanObservable = HttpMethods.getInstance().getHttpApi().
                queryNegotiationHistory(afterSaleId);
        HttpMethods.getInstance().toSubscribe(historyBeanObservable, new DisposableObserver<NegotiationHistoryBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull NegotiationHistoryBean negotiationHistoryBean) {
                // A null reply or any code other than 200 takes the same failure path as the 400
                // case, but without calling CommonMethod.errorMessage.
                if (negotiationHistoryBean == null || negotiationHistoryBean.getCode() != 200) {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                } else {
                    getMessageHelper().sendHandleSimpleMessage(
                            getUiHadler(), negotiationHistoryBean,
                            200);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Network errors update the views directly rather than through a message, giving
                // the same result as the 400 case plus an error message.
                mSmartRefreshLayout.setEnableRefresh(false);
                goneLoading();
                showErrorLayout(true);
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * mMainRly is the error layout: it is visible when isShow is true and gone otherwise. The null
     * checks let this method run even when that view is not bound.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mMainRly != null) {
                mMainRly.setVisibility(View.VISIBLE);
            }
        } else {
            if (mMainRly != null) {
                mMainRly.setVisibility(View.GONE);
            }
        }
    }
}
