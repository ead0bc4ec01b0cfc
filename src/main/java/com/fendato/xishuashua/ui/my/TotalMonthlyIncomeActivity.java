/*
 * Shows one month's income for the current user as a pie chart of settled, pending and refunded
 * amounts, with a legend and a personal/team profit summary. initData reads the user id and calls
 * refreshData, which posts a runnable that turns on the swipe spinner and fires refreshListener.
 * That listener runs getData(currentTime), and a successful response is passed to updatePieChart.
 * The month picker and the reload button both change or keep currentTime and then go back through
 * refreshData. The posted runnable uses refreshListener, which only setListener assigns, so
 * setListener must have run before that runnable executes.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.MonthBenefitBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.balance.IncomeInfoActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.Chart.NewPieChartEntity;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.TimePickerView.TimePickerViewUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Date;

public class TotalMonthlyIncomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rel_team_profit)
    RelativeLayout mRelTeamProfit;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.illustration)
    RelativeLayout mIllustration;
    @BindView(R.id.rel_time)
    RelativeLayout mRelTime;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @BindView(R.id.mPieChart)
    PieChart mChart;
    @BindView(R.id.view_team_profit)
    View mViewTeamProfit;
    @BindView(R.id.tv_current_person_profit)
    TextView mTvCurrentPersonProfit;
    @BindView(R.id.tv_current_team_profit)
    TextView mTvCurrentTeamProfit;
    @BindView(R.id.rel_no_data)
    RelativeLayout mRelNoData;
    @BindView(R.id.tv_info1)
    TextView mTvInfo1;
    @BindView(R.id.tv_info2)
    TextView mTvInfo2;

    /**
     * Slice colours for the chart, in the same order as the entries in yVals1. Each updatePieChart
     * branch that matches replaces it; if no branch matches, the value from the previous call is
     * kept.
     */
    private int[] mColors;

    /**
     * Slice shares in percent, filled in by updatePieChart. The single-slice and two-slice
     * branches test them for exactly 100 or 0 to decide which legend rows to show.
     */
    private float mSettledPercent;
    private float mPendingSettlementPercent;
    private float mRefundedPercent;
    private NewPieChartEntity mPieChartEntity;


    @Override
    public int getLayoutId() {
        return R.layout.activity_total_monthly_income;
    }

    /**
     * Stays 0 when UserService has no user info or its code is not 200, and getData still sends
     * that 0 with the request.
     */
    private int mUserId;

    @BindView(R.id.btn_info)
    Button mBtnInfo;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * 默认显示当前时间
     */
    private long currentTime = System.currentTimeMillis();
    @BindView(R.id.relCalender)
    RelativeLayout relCalender;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public static final int GET_DATA_WHAT_FAIL = 1001;
    public static final int GET_DATA_WHAT_SUCCESS = 1002;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "月收益总额");
        tvTime.setText(AppKit.formatTimeYM(currentTime));

        // 刷新样式
        swipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        // The user id is read once here, so a later change of user is not picked up until the
        // activity starts again.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null && userInfo.getCode() == 200) {
            mUserId = userInfo.getResult().getUserId();
        }


        refreshData();
    }

    /**
     * 初始化刷新显示设置
     */
    public void refreshData() {
        // Posting delays the spinner and the load until swipeLayout's message queue runs.
        // setRefreshing(true) is not called directly because the spinner is shown from the posted
        // runnable.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                // The view reference may have been cleared by the time the runnable runs; in that
                // case no load starts.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(true);
                    refreshListener.onRefresh();
                }
            }
        });
    }

    /**
     * The last successful result. updatePieChart reads its personal and team totals, and the
     * detail button passes it on as "INFORESULT".
     */
    private MonthBenefitBean.ResultBean mResultBean;
    private int personalBalance;

    @Override
    public void setListener() {
        btnReload.setOnClickListener(this);

        relCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When StringUtil.isFastClick(1500) reports a repeated click, the picker is not
                // opened again.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }

                timeSelectOptions();
            }
        });

        // The same listener serves a user's pull-to-refresh and the programmatic call in
        // refreshData. In both cases it reloads the month held in currentTime at the moment it
        // fires.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(currentTime);
            }
        };

        swipeLayout.setOnRefreshListener(refreshListener);

        mBtnInfo.setOnClickListener(this);
    }

    /**
     *  获取查询月历史收益
     * @param calendar 时间
     */
    private void getData(long calendar) {
        // The loading indicator is dismissed in onError or onComplete, not in onNext.
        showLoading(getString(R.string.loading));
        Observable<MonthBenefitBean> observable = HttpMethods.getInstance().getHttpApi().getUserMonthBenefitInfo(mUserId, calendar);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<MonthBenefitBean>() {
            @Override
            public void onNext(@NonNull MonthBenefitBean monthBenefitBean) {
                // The spinner is stopped before the isFinishing check, so it is turned off even
                // when the rest of the response is ignored.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                if (isFinishing()) {
                    return;
                }
                if (monthBenefitBean != null) {
                    // With code 200 the time bar is shown. If the chart or the no-data view is not
                    // bound, nothing else is updated.
                    if (monthBenefitBean.getCode() == 200) {
                        mRelTime.setVisibility(View.VISIBLE);
                        if (mChart == null || mRelNoData == null) {
                            return;
                        }
                        // 获取总收益
                        if (null != monthBenefitBean.getResult()) {
                            // mResultBean must be assigned before updatePieChart runs, because
                            // that method's non-empty branch reads the profit totals from it.
                            mResultBean = monthBenefitBean.getResult();
                            mChart.setVisibility(View.VISIBLE);
                            updatePieChart(mResultBean.getMonthRawBenefit(),
                                    mResultBean.getYetBenefit(),
                                    mResultBean.getStayBenefit(),
                                    mResultBean.getYetRefundBenefit());
                        }else {
                            // A 200 response with no result is drawn as an empty month. All-zero
                            // inputs take updatePieChart's no-data branch, which does not touch
                            // mResultBean.
                            updatePieChart(0,0,0,0);
                        }
                    } else {
                        // A server-side failure keeps the time bar so another month can be picked.
                        // It hides the chart and the detail button, shows the no-data view and
                        // toasts the server message.
                        mainRly.setVisibility(View.GONE);
                        mBtnInfo.setVisibility(View.GONE);
                        mChart.setVisibility(View.GONE);
                        mRelTime.setVisibility(View.VISIBLE);
                        mRelNoData.setVisibility(View.VISIBLE);
                        showToast(monthBenefitBean.getMessage());
                    }
                } else {
                    // A null body is handled like onError: mainRly is shown, and the chart, time
                    // bar, no-data view and detail button are hidden.
                    mainRly.setVisibility(View.VISIBLE);
                    mBtnInfo.setVisibility(View.GONE);
                    mChart.setVisibility(View.GONE);
                    mRelTime.setVisibility(View.GONE);
                    mRelNoData.setVisibility(View.GONE);
                    showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                mBtnInfo.setVisibility(View.GONE);
                mainRly.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.GONE);
                mRelTime.setVisibility(View.GONE);
                mRelNoData.setVisibility(View.GONE);
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    /**
     * 更新饼状图数据
     *
     * @param monthRawBenefit 估算收益
     * @param stayBenefit     结算收益
     * @param yetBenefit      待结算
     * @param yetRefundBenefit               已退款
     */
    private void updatePieChart(int monthRawBenefit, int stayBenefit, int yetBenefit, int yetRefundBenefit) {
        // Any exception thrown while building the chart is printed and swallowed. Views keep
        // whatever state was set before the throw.
        try {
            //圆饼数据
            ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
            // Only the three part amounts are checked here. A non-zero monthRawBenefit with all
            // parts zero still counts as no data.
            if (stayBenefit == 0 && yetBenefit == 0 && yetRefundBenefit == 0) {
                if (mRelNoData != null) {
                    mRelNoData.setVisibility(View.VISIBLE);
                }
                if (mainRly != null) {
                    mainRly.setVisibility(View.GONE);
                }
                if (mChart != null) {
                    mChart.setVisibility(View.GONE);
                }
                if (mIllustration != null) {
                    mIllustration.setVisibility(View.GONE);
                }
                if (mBtnInfo != null) {
                    mBtnInfo.setVisibility(View.GONE);
                }
            } else {
                /**
                 * 设置分区占比,最终分区占比为数据占比
                 * 已退款=100-已结算-待结算
                 */
                mSettledPercent = stayBenefit * 100f / monthRawBenefit;          //已结算
                mPendingSettlementPercent = yetBenefit * 100f / monthRawBenefit; //待结算
                mRefundedPercent = 100 - mSettledPercent - mPendingSettlementPercent;  //已退款
                // Entries are added in settled, pending, refunded order, skipping zero amounts.
                // The colour arrays below follow this order, so settled is blue, pending is orange
                // and refunded is red.
                if (stayBenefit!=0){
                    PieEntry settledEntry = new PieEntry(mSettledPercent, "已结算 " + StringUtil.changeF2Y("" + stayBenefit));
                    yVals1.add(settledEntry);
                }
                if (yetBenefit!=0){
                    PieEntry pendingSettlementEntry = new PieEntry(mPendingSettlementPercent, "待结算 " + StringUtil.changeF2Y("" + yetBenefit));
                    yVals1.add(pendingSettlementEntry);
                }
                if (yetRefundBenefit!=0){
                    PieEntry refundedEntry = new PieEntry(mRefundedPercent, "已退款 " + StringUtil.changeF2Y("" + yetRefundBenefit));
                    yVals1.add(refundedEntry);
                }
                if (mBtnInfo != null) {
                    mBtnInfo.setVisibility(View.VISIBLE);
                }

                if (mTvCurrentPersonProfit != null) {
                    mTvCurrentPersonProfit.setText(StringUtil.changeF2Y("" + mResultBean.getMonthPersonBenefit()));
                }
                // 当前团队收益
                mTvCurrentTeamProfit.setText(StringUtil.changeF2Y("" + mResultBean.getMonthTeamBenefit()));
            }
            if (yVals1.size() != 0) {
                if (mIllustration != null) {
                    mIllustration.setVisibility(View.VISIBLE);
                }
                // The legend rows are reset to their full layout first: row 1 is red (refunded),
                // row 2 orange (pending) and row 3 blue (settled). Each branch below then hides or
                // relabels rows.
                mView1.setBackground(getResources().getDrawable(R.drawable.bg_4_fc7981));
                mView2.setBackground(getResources().getDrawable(R.drawable.bg_4_ffbb4b));
                mView3.setBackground(getResources().getDrawable(R.drawable.bg_4_81acfc));
                if (mRelNoData != null) {
                    mRelNoData.setVisibility(View.GONE);
                }
                if (mainRly != null) {
                    mainRly.setVisibility(View.GONE);
                }
                if (mChart != null) {
                    mChart.setVisibility(View.VISIBLE);
                    mChart.setRotationAngle(90);
                }

                // 三种都有=3
                if (yVals1.size() == 3) {
                    mColors = new int[]{
                            Color.parseColor("#81ACFC"),
                            Color.parseColor("#FFBB4B"),
                            Color.parseColor("#FC7981")
                    };

                    mView1.setVisibility(View.VISIBLE);
                    mView1.setBackground(getResources().getDrawable(R.drawable.bg_4_81acfc));
                    mTv1.setText("已结算" + StringUtil.changeF2Y("" + stayBenefit));

                    mView2.setVisibility(View.VISIBLE);
                    mView2.setBackground(getResources().getDrawable(R.drawable.bg_4_ffbb4b));
                    mTv2.setText("待结算" + StringUtil.changeF2Y("" + yetBenefit));

                    mView3.setVisibility(View.VISIBLE);
                    mView3.setBackground(getResources().getDrawable(R.drawable.bg_4_fc7981));
                    mTv3.setText("已退款" + StringUtil.changeF2Y("" + yetRefundBenefit));
                } else if (yVals1.size() == 1 && mSettledPercent == 100) {
                    // PieChart只有已结算部分
                    mColors = new int[]{Color.parseColor("#81ACFC")};

                    mView3.setVisibility(View.VISIBLE);
                    mView3.setBackground(getResources().getDrawable(R.drawable.bg_4_81acfc));
                    mTv3.setText("已结算" + StringUtil.changeF2Y("" + stayBenefit));
                    mView2.setVisibility(View.GONE);
                    mTv2.setText("");
                    mView1.setVisibility(View.GONE);
                    mTv1.setText("");

                } else if (yVals1.size() == 1 && mPendingSettlementPercent == 100) {
                    // 只有待结算
                    mColors = new int[]{Color.parseColor("#FFBB4B")};

                    mView1.setVisibility(View.GONE);
                    mTv1.setText("");
                    mView2.setVisibility(View.VISIBLE);
                    mView2.setBackground(getResources().getDrawable(R.drawable.bg_4_ffbb4b));
                    mTv2.setText("待结算" + StringUtil.changeF2Y("" + yetBenefit));
                    mView3.setVisibility(View.GONE);
                    mTv3.setText("");
                } else if (yVals1.size() == 1 && mRefundedPercent == 100) {
                    // 只有退款

                    mColors = new int[]{Color.parseColor("#FC7981")};

                    mView1.setVisibility(View.VISIBLE);
                    mView1.setBackground(getResources().getDrawable(R.drawable.bg_4_fc7981));
                    mTv1.setText("已退款" + StringUtil.changeF2Y("" + yetRefundBenefit));
                    mView2.setVisibility(View.GONE);
                    mTv2.setText("");

                    mView3.setVisibility(View.GONE);
                    mTv3.setText("");
                } else if (yVals1.size() == 2 && mRefundedPercent != 0 && mPendingSettlementPercent != 0 && mSettledPercent == 0) {
                    //已结算 -》已退款 + 待结算
                    mColors = new int[]{Color.parseColor("#FFBB4B"),
                            Color.parseColor("#FC7981")};

                    mView1.setVisibility(View.VISIBLE);
                    mView1.setBackground(getResources().getDrawable(R.drawable.bg_4_fc7981));
                    mTv1.setText("已退款" + StringUtil.changeF2Y("" + yetRefundBenefit));
                    mView2.setVisibility(View.VISIBLE);
                    mView2.setBackground(getResources().getDrawable(R.drawable.bg_4_ffbb4b));
                    mTv2.setText("待结算" + StringUtil.changeF2Y("" + yetBenefit));
                    mView3.setVisibility(View.GONE);
                    mTv3.setText("");
                } else if (yVals1.size() == 2 && mSettledPercent != 0 && mPendingSettlementPercent != 0 && yetRefundBenefit == 0) {
                    //退款 -》已结算 + 待结算
                    mColors = new int[]{Color.parseColor("#81ACFC"),
                            Color.parseColor("#FFBB4B")};

                    mView1.setVisibility(View.GONE);
                    mTv1.setText("");
                    mView2.setVisibility(View.VISIBLE);
                    mView2.setBackground(getResources().getDrawable(R.drawable.bg_4_ffbb4b));
                    mTv2.setText("待结算" + StringUtil.changeF2Y("" + yetBenefit));
                    mView3.setVisibility(View.VISIBLE);
                    mView3.setBackground(getResources().getDrawable(R.drawable.bg_4_81acfc));
                    mTv3.setText("已结算" + StringUtil.changeF2Y("" + stayBenefit));
                } else if (yVals1.size() == 2 && mSettledPercent != 0 && mRefundedPercent != 0 && mPendingSettlementPercent == 0) {
                    //待结算 -》已结算 + 退款
                    mColors = new int[]{Color.parseColor("#81ACFC"),
                            Color.parseColor("#FC7981")};

                    mView1.setVisibility(View.VISIBLE);
                    mView1.setBackground(getResources().getDrawable(R.drawable.bg_4_fc7981));
                    mTv1.setText("已退款" + StringUtil.changeF2Y("" + yetRefundBenefit));
                    mView2.setVisibility(View.GONE);
                    mTv2.setText("");
                    mView3.setVisibility(View.VISIBLE);
                    mView3.setBackground(getResources().getDrawable(R.drawable.bg_4_81acfc));
                    mTv3.setText("已结算" + StringUtil.changeF2Y("" + stayBenefit));
                }

                // The formatted monthRawBenefit is passed together with the entries, and mColors
                // must match yVals1's order and length at this point.
                mPieChartEntity = new NewPieChartEntity(mChart, yVals1, new String[]{""}, mColors, 12,
                        Color.GRAY, PieDataSet.ValuePosition.OUTSIDE_SLICE,
                        StringUtil.changeF2Y(String.valueOf(monthRawBenefit)), true);
                mPieChartEntity.setHoleEnabled(true, 0, 45, 0, 45);
                mPieChartEntity.setLegendEnabled(false);
                mPieChartEntity.setPercentValues(true);
            } else {
                // This branch is reached only on all-zero input, because any non-zero part adds an
                // entry. It repeats the no-data layout without null checks.
                mRelNoData.setVisibility(View.VISIBLE);
                mainRly.setVisibility(View.GONE);
                mIllustration.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间选择
     */
    private void timeSelectOptions() {
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date becomes the query time, and the label is updated before
                // refreshData starts the reload.
                currentTime = date.getTime();
                String time = AppKit.formatTimeYM(currentTime);
                tvTime.setText(time);
                refreshData();
            }
        };

        // The listener fires only when the user confirms a date; the boolean flags are passed
        // unchanged to TimePickerViewUtils.
        TimePickerViewUtils.initTimePicker(TotalMonthlyIncomeActivity.this, true, true, false, false, false, false, listener);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The button is made visible only in updatePieChart's non-empty branch, which runs
            // after mResultBean has been assigned. The detail screen therefore gets the same
            // result and query time that the chart shows.
            case R.id.btn_info:
                intent = new Intent(this, IncomeInfoActivity.class);
                intent.putExtra("monthly_income", "monthly_income");
                intent.putExtra("INFORESULT", mResultBean);
                intent.putExtra("searchtime", currentTime);
                startActivity(intent);
                break;
            case R.id.btnReload:
                // Reloads the month in currentTime through the same posted-refresh path that
                // initData uses.
                refreshData();
                break;
            default:
                break;
        }
    }
}
