/*
 * Shows a paged list of one day's income records for a query time passed in the intent, fetched
 * over HTTP with RxJava and shown in a RecyclerView inside a SmartRefreshLayout. initData reads
 * the user id and buyer level from UserService, parses the time, sets up the list and refresh
 * views and asks for page 1. Every request goes through queryDailyIncomInfo; a reply with code 200
 * is posted to the UI handler with what 200 and the load type in arg1. onHandleMessage then
 * replaces dataList on a pull refresh or appends to it on a load more. The type picker changes
 * rebateType and buyerLevel, which every later request reuses.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.DayBenefitInfoBean;
import com.fendato.xishuashua.model.DayBenefitInfoRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.DailyIncomeInfoAdapter;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.PopupWindow.DailyIncomeTypePopWindow;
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

public class DailyIncomeInfoActivity extends BaseActivity  implements View.OnClickListener {
    /**
     * Intent extra key whose string value is parsed into queryTime and also shown formatted in
     * mTvTime.
     */
    public static final String QUERYTIME = "querytime";
    /**
     * Load type carried in Message.arg1: 1 replaces the list, 2 appends a page to it.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;

    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.btnReload)
    TextView mBtnReload;
    @BindView(R.id.rel_time)
    RelativeLayout mRelTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.relChoice)
    RelativeLayout mRelChoice;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;

    /**
     * Parsed from the intent extra once in initData and sent unchanged with every request.
     */
    private long queryTime;
    private DailyIncomeInfoAdapter mDailyIncomeInfoAdapter;
    /**
     * Set to 1 on refresh and type change; load more recomputes it from the adapter's item count.
     */
    private int pageno=1;//第几页
    private int pageSize=20;// 每页显示的条数
    /**
     * Level sent with requests; the picker's position 2 overrides it to 11, while other positions
     * restore mBuyerLevel.
     */
    private int buyerLevel ;
    /**
     * The user's own level from UserService, used to build the picker and to map picker positions
     * to rebateType.
     */
    private int mBuyerLevel;
    private int mUserId;
    /**
     * Read from this field inside queryDailyIncomInfo, so a picker choice also applies to later
     * refreshes and load-more pages.
     */
    private int rebateType=0;
    /**
     * Holds all pages loaded so far; the adapter is given this same list on each update.
     */
    private List<DayBenefitInfoBean.ResultBean> dataList = new ArrayList<>();

    // 统一处理handler消息
    @Override
    public void onHandleMessage(Message msg) {
        // Only what 200 is handled; queryDailyIncomInfo posts it only when the server's code is
        // 200.
        if (msg.what == 200) {
            if (mRlNoData != null) {
                mRlNoData.setVisibility(View.GONE);
            }
            mRelTime.setVisibility(View.VISIBLE);
            DayBenefitInfoBean dayBenefitInfoBean = (DayBenefitInfoBean) msg.obj;
            int loadType = msg.arg1;

            List<DayBenefitInfoBean.ResultBean> resultBeen = dayBenefitInfoBean.getResult();
            // On a pull refresh, an empty first page hides the list and time bar, shows the empty
            // view and disables load more.
            if (loadType == TYPE_PULLREFRESH) {
                if(resultBeen.size()<=0){
                    mDailyIncomeInfoAdapter.setEnableLoadMore(false);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mRecyclerView.setVisibility(View.GONE);
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRelTime.setVisibility(View.GONE);
                }else {
                    mRlNoData.setVisibility(View.GONE);
                    mRelTime.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mDailyIncomeInfoAdapter.setEnableLoadMore(true);
                    mSmartRefreshLayout.setEnableLoadMore(true);

                    // Clearing first makes a refresh replace earlier pages instead of appending to
                    // them.
                    dataList.clear();
                    dataList.addAll(resultBeen);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mDailyIncomeInfoAdapter.setNewData(dataList);
                }
            } else if (loadType == TYPE_UPLOADREFRESH) {
                // On a load more, a non-empty page is appended; an empty or null page marks the
                // end and shows a toast.
                if (resultBeen != null && resultBeen.size()>0) {
                    dataList.addAll(resultBeen);
                    mDailyIncomeInfoAdapter.setNewData(dataList);
                    mDailyIncomeInfoAdapter.loadMoreComplete();
                } else {
                    mDailyIncomeInfoAdapter.loadMoreEnd();
                    showToast("没有更多了");
                }
            }
            mDailyIncomeInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_income_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "日收益明细");
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        // The id and level are only taken when user info with code 200 is present; otherwise they
        // stay 0 in requests.
        if (userInfo != null && userInfo.getCode() == 200) {
            mUserId=userInfo.getResult().getUserId();
            mBuyerLevel=userInfo.getResult().getBuyerLevel();
            buyerLevel=mBuyerLevel;
        }
        String time = getIntent().getStringExtra(QUERYTIME);
        queryTime = AppKit.StringToLongTime(time);
        mTvTime.setText(AppKit.FormatStringTime(time));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DivItemDecoration itemDecoration = new DivItemDecoration(2, true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        MaterialHeader mMaterialHeader = (MaterialHeader) new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light));
        mSmartRefreshLayout.setRefreshHeader(mMaterialHeader);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(mContext).setDrawableSize(20);
        mSmartRefreshLayout.setRefreshFooter(mClassicsFooter);
        mDailyIncomeInfoAdapter = new DailyIncomeInfoAdapter(this, R.layout.my_balannce_detail_item);
        mRecyclerView.setAdapter(mDailyIncomeInfoAdapter);

        // The first load is a pull-refresh type for page 1, matching the initial value of pageno.
        queryDailyIncomInfo(1,mUserId,buyerLevel,queryTime, 1);
    }

    @Override
    public void setListener() {
        mRelChoice.setOnClickListener(this);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh always restarts at page 1 and replaces the list through the
                // handler.
                pageno = 1;
                queryDailyIncomInfo(1,mUserId, buyerLevel, queryTime, pageno);
                // finishRefresh runs right after the request is started, not when its reply
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page derived from items already shown: with pageSize 20, 40 items give 40/20 =
                // 2, remainder 0, so page 3; 45 items give 2, remainder 5, so page 4.
                pageno = mDailyIncomeInfoAdapter.getItemCount() / pageSize;

                int remainder = mDailyIncomeInfoAdapter.getItemCount() % pageSize;

                if (remainder != 0) {
                    pageno = pageno + 2;
                }else {
                    pageno = pageno + 1;
                }
                // Type 2 makes the handler append this page rather than replace the list.
                queryDailyIncomInfo(2,mUserId, buyerLevel, queryTime, pageno);
                refreshLayout.finishLoadMore();
            }
        });
        mBtnReload.setOnClickListener(this);

    }

    /**
     * 获取日收益明细信息
     */
    private void queryDailyIncomInfo(final int typerefresh,int userId, int buyerLevel, long queryTime, int pageno) {
        // Each request shows the loading indicator; onNext and onError both hide it.
        showLoading(getString(R.string.loading));
        Observable<DayBenefitInfoBean> dayBenefitInfoBeanObservable = HttpMethods.getInstance().getHttpApi()
                .queryDayBenefitInfo(new DayBenefitInfoRequestBean(userId, buyerLevel, rebateType, queryTime, pageno, pageSize));
        HttpMethods.getInstance().toSubscribe(dayBenefitInfoBeanObservable, new DisposableObserver<DayBenefitInfoBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull DayBenefitInfoBean dayBenefitInfoBean) {
                goneLoading();
                // Any reply shows the refresh layout again and hides main_rly, undoing the layout
                // swap that onError makes.
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                mMainRly.setVisibility(View.GONE);
                if (dayBenefitInfoBean != null) {
                    // A non-200 code only toasts the server message; the handler is not called and
                    // the list stays as it was.
                    if (dayBenefitInfoBean.getCode() == 200) {
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), dayBenefitInfoBean,
                                200, typerefresh);
                    } else {
                        showToast(dayBenefitInfoBean.getMessage());
                    }
                } else {
                    showToast("网络连接失败，请稍后再试！");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                // A failed pull refresh leaves load more enabled; a failed load more disables it
                // and marks the adapter's load as failed.
                if (typerefresh == TYPE_PULLREFRESH) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mDailyIncomeInfoAdapter.loadMoreFail();
                }
                // The views are null-checked before use; on failure the list and time bar are
                // hidden and the empty view is shown.
                if (mRecyclerView != null) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                if (mRelTime != null) {
                    mRelTime.setVisibility(View.GONE);
                }
                if (mRlNoData != null) {
                    mRlNoData.setVisibility(View.VISIBLE);
                }
                // Swaps the refresh layout for main_rly; the next reply with data swaps them back.
                mSmartRefreshLayout.setVisibility(View.GONE);
                mMainRly.setVisibility(View.VISIBLE);
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // When StringUtil.isFastClick(1500) reports a fast click, the click is dropped, so a
        // double tap does not send two requests.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnReload:
                // Reload asks for page 1 as a pull refresh with the current rebateType and
                // buyerLevel, but does not reset the pageno field.
                queryDailyIncomInfo(1,mUserId, buyerLevel, queryTime, 1);
                break;
            case R.id.relChoice:
                // A new popup is built on each click from the user's own level, mBuyerLevel.
                DailyIncomeTypePopWindow popWindow = new DailyIncomeTypePopWindow(mContext, mBuyerLevel,false);
                popWindow.showAtBottom(mRelChoice);
                popWindow.setOnItemClickListener(new DailyIncomeTypePopWindow.OnItemClickListener() {
                    @Override
                    public void itemOnclick(int position) {
                        // Maps the picked row and level to rebateType: position 0 sets 0 and keeps
                        // buyerLevel; for example, level 11 picking position 1 gives rebateType 12
                        // with buyerLevel 11, and picking position 3 gives 16. At position 2 with
                        // level 11, no branch matches, so rebateType keeps its previous value
                        // while buyerLevel becomes 11.
                        if(position == 0){
                            rebateType=0;
                        }else if(position==1){
                            if(mBuyerLevel==10){
                                rebateType=11;
                            }else if(mBuyerLevel==11){
                                rebateType=12;
                            }else if (mBuyerLevel==12){
                                rebateType=14;
                            }
                            buyerLevel=mBuyerLevel;
                        }else if(position==2){
                            if(mBuyerLevel==10) {
                                rebateType=11;
                            }else if (mBuyerLevel==12){
                                rebateType=14;
                            }
                            buyerLevel=11;
                        }else if(position==3){
                            if(mBuyerLevel==10) {
                                rebateType=15;
                            }else if (mBuyerLevel==11||mBuyerLevel==12){
                                rebateType=16;
                            }
                            buyerLevel=mBuyerLevel;
                        }else if(position==4){
                            rebateType=13;
                            buyerLevel=mBuyerLevel;
                        }
                        // A new type restarts at page 1 as a pull refresh and turns refresh and
                        // load more back on, since an earlier empty page or error may have
                        // disabled load more.
                        pageno = 1;
                        queryDailyIncomInfo(TYPE_PULLREFRESH,mUserId, buyerLevel, queryTime, pageno);
                        popWindow.dismissPopupWindow();
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        mSmartRefreshLayout.setEnableRefresh(true);

                    }
                });
                break;
            default:
                break;
        }
    }
}
