/*
 * Shows one month's income report for the signed-in user. The month and the report type arrive in
 * the launching intent, and each page is fetched from the HTTP API. The first result row fills
 * three header totals, while all rows fill a RecyclerView through mInfoAdapter. Network callbacks
 * only toggle loading and panels; results are posted to the UI handler with the load type in arg1,
 * and onHandleMessage replaces dataList on a refresh or appends to it on load-more. onResume, the
 * reload button, pull-to-refresh and the month picker all restart at page 1, while load-more
 * derives the next page from dataList's size.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.MonthBenefitReportBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.BonusReportAdapter;
import com.fendato.xishuashua.ui.my.adapter.InfoAdapter;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.TimePickerView.TimePickerViewUtils;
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
import java.util.Date;
import java.util.List;

/**
 * 月收益明细：可按月份选择查询
 */
public class IncomeInfoActivity extends BaseActivity {


    /**
     * Load types carried in the message's arg1; onError compares against the literal 1, so
     * TYPE_PULLREFRESH must stay 1 for the two to agree.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;

    /**
     * Message what codes that route getdata's results to the success or failure branch of
     * onHandleMessage.
     */
    private static final int GET_DATA_WHAT_SUCCESS= 1001;
    private static final int GET_DATA_WHAT_FAIL = 1002;

    /**
     * Report type from the "monthly_income" intent extra; initView calls equals on it, so the
     * launcher must supply it or initData throws.
     */
    private String mIncomeType;
    /**
     * Query month as epoch milliseconds; it starts from the "searchtime" extra (0 when absent), is
     * replaced by the month picker, and every request reads it.
     */
    private long queryTime;
    /**
     * Stays 0 unless the cached user info exists and reports code 200.
     */
    private int mUserId;
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.relCalender)
    RelativeLayout mRelCalender;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_my_name)
    TextView mTvMyName;
    @BindView(R.id.tv_buyer)
    TextView mTvBuyer;
    @BindView(R.id.tv_my_Sales)
    TextView mTvMySales;
    @BindView(R.id.ll_sales_ranking_header)
    LinearLayout mSalesRankingHeader;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;
    @BindView(R.id.btnReload)
    TextView mBtnReload;
    @BindView(R.id.rel_title)
    RelativeLayout mRelTitle;

    /**
     * Both are built in initView; only mInfoAdapter is set on the RecyclerView, while
     * mBonusReportAdapter receives the header and load-more failure calls.
     */
    private BonusReportAdapter mBonusReportAdapter;
    private InfoAdapter mInfoAdapter;


    /**
     * Overwritten by the refresh and load-more listeners before each use, so its value between
     * calls carries no state.
     */
    private int pageno=1;
    /**
     * Page size sent with every request and used as the divisor when load-more works out the next
     * page number.
     */
    private int pageSize=20;

    /**
     * Rows shown by mInfoAdapter; a refresh clears and refills it, load-more appends to it, and
     * its size drives the next page number.
     */
    private List<MonthBenefitReportBean.ResultBean> dataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_monthly_income_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mIncomeType = intent.getStringExtra("monthly_income");
        queryTime = intent.getLongExtra("searchtime",0L);
        // The label shows the year and month of the initial query time.
        mTvTime.setText(AppKit.formatTimeYM(queryTime));

        // Without valid user info, mUserId keeps 0 and requests go out with that id.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null && userInfo.getCode() == 200) {
            mUserId = userInfo.getResult().getUserId();
        }
        // Must run before setAdapter below, because initView is where mInfoAdapter is created;
        // otherwise a null adapter would be attached.
        initView(mIncomeType);
        setToolbarUp(mToolbar, "月收益明细");
        mTvTitle.setText("月收益明细");

        mRecyclerView.setAdapter(mInfoAdapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches page 1 on first show and again each time the screen returns to
        // the foreground.
        refreshData();
    }
    private void initView(String mIncomeType) {
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        // Forces full width at runtime, whatever the layout declares.
        mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The pull-down header cycles through four holo colors; the footer shows the load-more
        // indicator.
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20.0F));
        mInfoAdapter = new InfoAdapter(mContext,R.layout.info_report_layout);
        mBonusReportAdapter = new BonusReportAdapter(mContext,R.layout.info_report_layout);
        // Both adapters get the same header layout; which one gets it depends on whether the type
        // extra equals "monthly_income".
        if (mIncomeType.equals("monthly_income")){
            mInfoAdapter.setHeaderView(View.inflate(mContext, R.layout.info_report_header2, null),0);
            mInfoAdapter.notifyItemChanged(0);
        }else {
            mBonusReportAdapter.setHeaderView(View.inflate(mContext, R.layout.info_report_header2, null),1);
            mBonusReportAdapter.notifyItemChanged(0);
        }
    }


    /**
     * Always requests page 1 as a pull refresh, so onHandleMessage replaces dataList rather than
     * appending; the pageno field is left untouched because load-more recalculates it.
     */
    private void refreshData() {
        getdata(TYPE_PULLREFRESH, mUserId, 1);
    }

    @Override
    public void setListener() {
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        mRelCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectOptions();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset so the pull refresh asks for the first page.
                pageno = 1;
                getdata(TYPE_PULLREFRESH, mUserId, pageno);
                // Closes the refresh header immediately, before the response arrives; the loading
                // dialog from getdata covers the wait.
                refreshLayout.finishRefresh();

            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //分页
                pageno = dataList.size();
                // The next page is the number of full pages held plus one, or plus two when the
                // remainder is non-zero. With pageSize 20, 40 rows give 40/20=2 with remainder 0,
                // so page 3. 25 rows give 25/20=1 with remainder 5, so page 3 as well.
                pageno = pageno / pageSize;
                if (dataList.size() % pageSize != 0) {
                    pageno += 2;
                }else {
                    pageno+=1;
                }
                getdata(TYPE_UPLOADREFRESH, mUserId, pageno);
                // As with refresh, the footer is closed right away rather than when the data
                // arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * @param loadType 1 下拉刷新  2 上拉加载
     * @param userId 用户id
     * @param pageno 页码
     */

    private void getdata(final int loadType, int userId, int pageno) {
        // Shows a loading dialog, builds the report request from userId, queryTime, the given page
        // and pageSize, and subscribes through HttpMethods. Results go to the UI handler instead
        // of being applied here. The catch only covers exceptions thrown while building or
        // subscribing; request failures arrive in onError.
        try {

            showLoading(getString(R.string.loading));
            Observable<MonthBenefitReportBean> monthBenefitReportBeanObservable =
                    HttpMethods.getInstance().getHttpApi()
                            .getMonthBenefitReport(userId,queryTime,pageno,pageSize);
            HttpMethods.getInstance().toSubscribe(monthBenefitReportBeanObservable,
                    new DisposableObserver<MonthBenefitReportBean>() {

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull MonthBenefitReportBean monthBenefitReportBean) {
                            // Any response, whatever its code, hides mMainRly and shows mLlInfo;
                            // onError does the reverse.
                            goneLoading();
                            mMainRly.setVisibility(View.GONE);
                            mLlInfo.setVisibility(View.VISIBLE);
                            if (monthBenefitReportBean != null) {
                                // onHandleMessage reads the bean from obj and the load type from
                                // arg1.
                                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), monthBenefitReportBean,
                                        GET_DATA_WHAT_SUCCESS, loadType);
                            } else {
                                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), monthBenefitReportBean.getMessage(),
                                        GET_DATA_WHAT_FAIL, loadType);
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            goneLoading();
                            // A failed refresh leaves load-more enabled; a failed load-more
                            // disables it and marks mBonusReportAdapter as failed.
                            if (loadType == 1) {
                                if (null != mSmartRefreshLayout) {
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                }
                            } else {
                                if (null != mSmartRefreshLayout) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                                mBonusReportAdapter.loadMoreFail();
                            }

                            mMainRly.setVisibility(View.VISIBLE);
                            mLlInfo.setVisibility(View.GONE);
                            // The error text for the throwable is shown by
                            // CommonMethod.errorMessage.
                            CommonMethod.errorMessage(mContext, e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Runs on the UI handler with the messages posted by getdata's onNext.
        switch (msg.what) {
            case GET_DATA_WHAT_SUCCESS:
                if (null != mRlNoData) {
                    mRlNoData.setVisibility(View.GONE);
                }
                MonthBenefitReportBean monthBenefitReportBean = (MonthBenefitReportBean) msg.obj;
                // Responses whose code is not 200 only hide the no-data view; the list, header and
                // paging stay as they were.
                if (monthBenefitReportBean.getCode() == 200) {
                    int loadType = msg.arg1;
                    List<MonthBenefitReportBean.ResultBean> resultBeen = monthBenefitReportBean.getResult();

                    if (loadType == TYPE_PULLREFRESH) {
                        //如果没有任何数据
                        if (resultBeen == null || resultBeen.size() <= 0) {
                            // An empty or null first page disables load-more in both the adapter
                            // and the layout, and hides the list, summary header and title behind
                            // the no-data view.
                            mInfoAdapter.setEnableLoadMore(false);
                            mSmartRefreshLayout.setEnableLoadMore(false);
                            mRecyclerView.setVisibility(View.GONE);
                            mRlNoData.setVisibility(View.VISIBLE);
                            mSalesRankingHeader.setVisibility(View.GONE);
                            mRelTitle.setVisibility(View.GONE);
                        }else {
                            mSalesRankingHeader.setVisibility(View.VISIBLE);
                            mRelTitle.setVisibility(View.VISIBLE);
                            mRlNoData.setVisibility(View.GONE);
                            //头部
                            MonthBenefitReportBean.ResultBean otherReportBean= resultBeen.get(0);
                            // The first row supplies all three header totals.
                            if (mTvMyName != null && otherReportBean != null){
                                if(TextUtils.isEmpty(otherReportBean.getStayTotalBenefit()+"")){
                                    mTvMyName.setText("暂无数据");
                                    mTvMyName.setTextColor(getResources().getColor(R.color.color_333333));
                                }else {
                                    try {
                                        // Values below 1000000 are formatted by
                                        // StringUtil.changeF2Y from their string form. Larger ones
                                        // are divided by 100 first and passed to formatPlayCount,
                                        // so 2500000 becomes 25000 before formatting.
                                        if(otherReportBean.getStayTotalBenefit()<1000000){
                                            mTvMyName.setText(StringUtil.changeF2Y(otherReportBean.getStayTotalBenefit() + ""));
                                        }else {
                                            mTvMyName.setText(StringUtil.formatPlayCount(otherReportBean.getStayTotalBenefit()/100L));
                                        }
                                        // Red text marks a formatted amount; the grey color is
                                        // used for the "暂无数据" placeholder.
                                        mTvMyName.setTextColor(getResources().getColor(R.color.color_ff3938));

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Same formatting rules as above, applied to getYetTotalRefundBenefit.
                            if (mTvBuyer != null && otherReportBean != null){
                                if(TextUtils.isEmpty(otherReportBean.getYetTotalRefundBenefit()+"")){
                                    mTvBuyer.setText("暂无数据");
                                    mTvBuyer.setTextColor(getResources().getColor(R.color.color_333333));
                                }else {
                                    try {
                                        if(otherReportBean.getYetTotalRefundBenefit()<1000000){
                                            mTvBuyer.setText(StringUtil.changeF2Y(otherReportBean.getYetTotalRefundBenefit() + ""));
                                        }else {
                                            mTvBuyer.setText(StringUtil.formatPlayCount(otherReportBean.getYetTotalRefundBenefit()/100L));
                                        }
                                        mTvBuyer.setTextColor(getResources().getColor(R.color.color_ff3938));

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Same formatting rules again, applied to getYetTotalBenefit.
                            if (mTvMySales != null && otherReportBean != null){
                                if(TextUtils.isEmpty(otherReportBean.getYetTotalBenefit()+"")){
                                    mTvMySales.setText("暂无数据");
                                    mTvMySales.setTextColor(getResources().getColor(R.color.color_333333));
                                }else {
                                    try {
                                        if(otherReportBean.getYetTotalBenefit()<1000000){
                                            mTvMySales.setText(StringUtil.changeF2Y(otherReportBean.getYetTotalBenefit() + ""));
                                        }else {
                                            mTvMySales.setText(StringUtil.formatPlayCount(otherReportBean.getYetTotalBenefit()/100L));
                                        }
                                        mTvMySales.setTextColor(getResources().getColor(R.color.color_ff3938));

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (null != mRecyclerView) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            // Re-enables load-more, which an earlier empty refresh may have turned
                            // off.
                            mInfoAdapter.setEnableLoadMore(true);
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            // Clears before addAll so that a refresh replaces earlier pages
                            // instead of appending to them.
                            dataList.clear();
                            dataList.addAll(resultBeen);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // Hands dataList to the adapter; load-more later appends to this same
                            // list and calls setNewData again.
                            mInfoAdapter.setNewData(dataList);
                        }

                    } else if (loadType == TYPE_UPLOADREFRESH) {
                        // A non-empty page is appended and the footer reset for further loads; an
                        // empty page ends loading and shows "没有更多了".
                        if (resultBeen != null && resultBeen.size() > 0) {
                            dataList.addAll(resultBeen);
                            mInfoAdapter.setNewData(dataList);
                            mInfoAdapter.loadMoreComplete();
                        } else {
                            mInfoAdapter.loadMoreEnd();
                            showToast("没有更多了");
                        }
                    }
                    // Runs after either load type and redraws the list.
                    mInfoAdapter.notifyDataSetChanged();
                }
                break;
            // Sets mBonusReportAdapter's load-more state the same way onError does, after showing
            // the message string carried in obj.
            case GET_DATA_WHAT_FAIL:
                String message = (String) msg.obj;
                showToast(message);
                int loadType = msg.arg1;
                if (loadType == TYPE_PULLREFRESH) {
                    mBonusReportAdapter.setEnableLoadMore(true);
                } else {
                    mBonusReportAdapter.setEnableLoadMore(false);
                    mBonusReportAdapter.loadMoreFail();
                }
                break;
        }
    }

    /**
     * Opens a month picker; the selection replaces queryTime, updates the label and reloads page 1
     * of that month.
     */
    private void timeSelectOptions() {
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调
                // getTime gives epoch milliseconds, the same unit the intent extra supplied.
                queryTime = date.getTime();
                String stateTime = AppKit.formatTimeYM(queryTime);
                if (mTvTime != null) {
                    mTvTime.setText(stateTime);
                }
                refreshData();
            }
        };
        TimePickerViewUtils.initTimePicker(mContext, true, true, false, false, false, false,listener);


    }
}
