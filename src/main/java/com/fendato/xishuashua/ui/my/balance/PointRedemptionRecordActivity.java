/*
 * Shows a paged list of the current user's point redemption records, fetched from the backend with
 * pull-to-refresh and load-more. initData sets up the list and starts the first-page request.
 * getdata sends each request, and a successful response is posted through the activity's UI
 * handler to onHandleMessage. That method passes the records and the refresh type from arg1 to
 * update2loadData. update2loadData replaces (pull refresh) or extends (load more) dataNewList and
 * switches between the list, the empty view and, after a request error, the error view. mUserId is
 * set in initData and is read by every request.
 */
package com.fendato.xishuashua.ui.my.balance;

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
import com.fendato.xishuashua.model.BenefitTradeInfoBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.PointRedemptionRecordAdapter;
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

public class PointRedemptionRecordActivity extends BaseActivity {
    @BindView(R.id.ll_stay_check)
    LinearLayout mLlStayCheck;
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;
    @BindView(R.id.btnReload)
    TextView btnReload;
    private PointRedemptionRecordAdapter mPointRedemptionRecordAdapter;
    /**
     * Page used by the last pull refresh or load more; reset to 1 on pull refresh and recomputed
     * from the adapter's item count on load more.
     */
    private int pageNum=1;
    private int pageSize=20;
    /**
     * Records currently shown: replaced by a pull-refresh result, appended to by a load-more
     * result, then handed to the adapter.
     */
    private List<BenefitTradeInfoBean.ResultBean> dataNewList = new ArrayList<>();
    /**
     * The refresh type travels to the handler in Message.arg1 and decides in update2loadData
     * whether results replace or extend the list.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;


    @Override
    public void onHandleMessage(Message msg) {
        // 200 is the what code getdata uses when it posts a successful response; arg1 carries the
        // refresh type the request was started with.
        if (msg.what == 200) {
            BenefitTradeInfoBean respone = (BenefitTradeInfoBean) msg.obj;
            int refreshType = msg.arg1;
            if (respone != null) {
                if (respone.getCode() == 200 && respone.getResult() != null) {
                    update2loadData(refreshType,respone.getResult());
                } else {
                    // A null list makes update2loadData show the empty view and turn off load
                    // more.
                    update2loadData(refreshType,null);
                }

            }


        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_point_redemption_record;
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "积分兑换记录");

        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if(userInfo!=null){
            // If no user info is stored, mUserId stays 0 and requests are sent with that id.
            mUserId = userInfo.getResult().getUserId();
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        mRecyclerView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;

        //设置 Header 为 材料加载样式
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        //设置 Footer 为 经典 样式
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20));

        mPointRedemptionRecordAdapter = new PointRedemptionRecordAdapter(mContext, R.layout.my_balannce_detail_item);

        mRecyclerView.setAdapter(mPointRedemptionRecordAdapter);
        // The first load asks for page 1 as a pull refresh, so its result replaces the list.
        authRefresh();
    }

    private void authRefresh() {
        getdata(TYPE_PULLREFRESH,pageSize,1);
    }

    @Override
    public void setListener() {

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload repeats the first-page request.
                authRefresh();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                /*
                 * 加载数据--下拉刷新
                 */
                pageNum=1;
                // Clearing before the request removes the old records at once; the new first page
                // then replaces the list in update2loadData.
                dataNewList.clear();
                mPointRedemptionRecordAdapter.notifyDataSetChanged();
                    getdata(TYPE_PULLREFRESH,pageSize,pageNum);
                    // The header is closed as soon as getdata returns, not when the response is
                    // handled.
                    refreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                /*
                 * 加载数据--上拉刷新
                 */
                pageNum = mPointRedemptionRecordAdapter.getItemCount() / pageSize; // 预设起始相对页
                if (mPointRedemptionRecordAdapter.getItemCount() % pageSize != 0) { //当页数据不足一页时
                    pageNum += 2;
                } else {
                    ++pageNum;    //当数据刚巧是一页的倍数时，就要加载下一页
                }
                getdata(TYPE_UPLOADREFRESH, pageSize, pageNum);
                refreshLayout.finishLoadMore();
            }
        });

    }
    /**
     * Applies one page of results, where what is the refresh type and list is null when the
     * response carried no result. For a pull refresh, an empty list shows the empty view, while
     * rows show the list and enable load more. For load more, rows are appended, and an empty page
     * ends load more with a toast. A null list hides the list and shows the empty view.
     */
    public void update2loadData(int what, List<BenefitTradeInfoBean.ResultBean> list) {

        // Nothing is updated while mRecyclerView is null, as it is after unbind has cleared the
        // bound views.
        if (list != null && mRecyclerView != null) {
            if (mRlNoData != null) {
                mRlNoData.setVisibility(View.GONE);
            }
            if(what == TYPE_PULLREFRESH)
            {
                if (list.size() <= 0) {
                    mPointRedemptionRecordAdapter.setEnableLoadMore(true);
                    mRlNoData.setVisibility(View.VISIBLE);
                    mLlStayCheck.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }else {
                    mRlNoData.setVisibility(View.GONE);
                    mLlStayCheck.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    // Clearing first makes a pull refresh replace the records rather than extend
                    // them.
                    dataNewList.clear();
                    dataNewList.addAll(list);
                    mPointRedemptionRecordAdapter.setNewData(dataNewList);
                }
            }else if(what == TYPE_UPLOADREFRESH)
            {
                if(list != null && list.size() > 0){
                    dataNewList.addAll(list);
                    mPointRedemptionRecordAdapter.setNewData(dataNewList);
                    mPointRedemptionRecordAdapter.loadMoreComplete();
                }else {
                        // An empty load-more page marks the end of the data.
                        mPointRedemptionRecordAdapter.loadMoreEnd();
                        showToast("没有更多了");
                    }
            }
            mPointRedemptionRecordAdapter.notifyDataSetChanged();
        }else if (mRecyclerView != null) {
            mPointRedemptionRecordAdapter.setEnableLoadMore(false);
            mRecyclerView.setVisibility(View.GONE);
            mLlStayCheck.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Id of the logged-in user, read from UserService in initData and sent with every request.
     */
    private int mUserId;

    /**
     * The pageSize and pageNum parameters shadow the fields of the same name, so the request uses
     * the values passed in. Results reach the UI through the handler. Failures reset the load-more
     * state and show the error view.
     */
    private void getdata(final int refreshType, int pageSize, int pageNum) {

        try {
            Observable<BenefitTradeInfoBean> observable = HttpMethods.getInstance().getHttpApi().getBenefitScoreInfo(mUserId, 2, pageNum, pageSize);
            HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BenefitTradeInfoBean>() {
                @Override
                public void onNext(@NonNull BenefitTradeInfoBean benefitTradeInfoBean) {
                    // Any response hides the error view that onError shows and brings back the
                    // list area.
                    mMainRly.setVisibility(View.GONE);
                    mLlStayCheck.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    // A response that arrives while the activity is finishing is not posted; the
                    // busy toast is shown instead.
                    if (benefitTradeInfoBean != null && !isFinishing()) {
                        if (benefitTradeInfoBean.getCode() == 200) {
                            // Posts to the UI handler with what 200 and arg1 set to refreshType,
                            // which onHandleMessage unpacks.
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), benefitTradeInfoBean, 200, refreshType);
                        } else {
                            showToast(benefitTradeInfoBean.getMessage());
                        }
                    } else {
                        showToast("系统繁忙，请稍后再试！");
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                    // After a failed first page, load more stays enabled; after a failed load
                    // more, it is disabled and the adapter shows its failure state.
                    if(refreshType == TYPE_PULLREFRESH)
                    {
                        if(mSmartRefreshLayout!=null)
                            mSmartRefreshLayout.setEnableLoadMore(true);
                    }else
                    {
                        if(mSmartRefreshLayout!=null)
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        if(mPointRedemptionRecordAdapter!=null)
                            mPointRedemptionRecordAdapter.loadMoreFail();
                    }
                    // Shows the error view and hides the other states; btnReload restarts from
                    // here through authRefresh.
                    mMainRly.setVisibility(View.VISIBLE);
                    mRlNoData.setVisibility(View.GONE);
                    mLlStayCheck.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    CommonMethod.errorMessage(mContext, e);
                }

                @Override
                public void onComplete() {

                }

            });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing the request are only logged.
            Log.i("saaa", "getdata: " + e.getMessage());
        }

    }
}
