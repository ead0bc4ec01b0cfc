/*
 * Shows one month's sales recommendation award as a total and a single-slice pie chart. initData
 * labels the current month and calls refreshData, which runs the swipe layout's refresh listener;
 * picking a date changes currentTime and refreshes again. Results arrive through onHandleMessage.
 * A code-200 bean passes its first data item to updatePieChart, and any other outcome swaps the
 * chart for the no-data text. currentTime is the state that the picker, the label and the refresh
 * request share.
 */
package com.fendato.xishuashua.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.RecommendationAwardBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.Chart.PieChartEntity;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.TimePickerView.TimePickerViewUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.kiter.library.weights.MyToolbar;

import java.util.ArrayList;
import java.util.Date;

public class MonthlySalesRecommendationAwardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.relCalender)
    RelativeLayout mRelCalender;
    @BindView(R.id.iv_total_monthly_income)
    ImageView mIvTotalMonthlyIncome;
    @BindView(R.id.tvTotalMoney)
    TextView mTvTotalMoney;
    @BindView(R.id.mPieChart)
    PieChart mMPieChart;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.illustration)
    RelativeLayout mIllustration;
    /**
     * Set when the activity is built, so the first load is for the current month; the picker
     * overwrites it.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Holds the first data item of the last successful reply.
     */
    private RecommendationAwardBean.DataBean mDataBean;
    /**
     * Kept in a field so refreshData can call it directly; setListener must assign it before the
     * posted refresh runs.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_monthly_sales_recommendation_award;
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Message 1339 carries a RecommendationAwardBean in obj. Both it and message 400 stop
            // the loading view and the swipe spinner before they update the chart.
            case 1339:
                goneLoading();
                RecommendationAwardBean resultInfo = (RecommendationAwardBean) msg.obj;
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                // A null bean or any code other than 200 falls through to the same no-data view
                // that message 400 shows.
                if ((resultInfo != null) && 200 == resultInfo.getCode()) {
                    mDataBean = resultInfo.getData().get(0);
                    updatePieChart(mDataBean);
                } else {
                    if ((mMPieChart != null) && (mTvNoData != null)) {
                        mMPieChart.setVisibility(View.GONE);
                        mTvNoData.setVisibility(View.VISIBLE);
                    }
                    showToast(getString(R.string.net_error));
                    mIllustration.setVisibility(View.GONE);
                }
                break;
            case 400:
                goneLoading();
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                if ((mMPieChart != null) && (mTvNoData != null)) {
                    mMPieChart.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
                mIllustration.setVisibility(View.GONE);
                showToast(getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "月销售推荐奖");
        mTvTime.setText(AppKit.formatTimeYM(currentTime));
        mSwipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color
                .holo_green_light, android.R.color.holo_red_light);
        refreshData();
    }

    public void refreshData() {
        // Posting waits until the layout is attached. setRefreshing(true) only shows the spinner
        // and does not fire the listener, so onRefresh is called directly. The null check covers
        // the view being unbound before the runnable runs.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(true);
                    mRefreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setListener() {
        mRelCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                timeSelectOptions();
            }
        });
        mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the field at call time, so a date picked in timeSelectOptions is used by
                // the next refresh.
                getRecommendationAward(currentTime);
            }
        };
        mSwipeLayout.setOnRefreshListener(mRefreshListener);
    }

    private void getRecommendationAward(long currentTime) {
        showLoading(getResources().getString(R.string.loading));
    }

    private void updatePieChart(RecommendationAwardBean.DataBean dataBean) {
        try {
            int color1 = Color.parseColor("#FE6F6D");
            int[] mColors = new int[]{color1};
            ArrayList<PieEntry> strings = new ArrayList<>();
            // The total is written even when it is zero; the zero branch below then rewrites it
            // from the string "0".
            int totalMonthSales = dataBean.getTotalMonthSales();
            mTvTotalMoney.setText("￥" + StringUtil.changeF2Y(totalMonthSales + ""));
            if (totalMonthSales != 0) {
                // A single entry of 100 with one color draws a full ring, and its label carries
                // the formatted total. With percent values on, any non-zero total shows as one
                // slice covering the whole chart.
                PieEntry pieEntry = new PieEntry(100, "月销售推荐奖 " + StringUtil.changeF2Y(totalMonthSales + ""));
                strings.add(pieEntry);
            } else {
                // For a zero total, strings stays empty, so the block below is skipped and only
                // the no-data text remains visible.
                mTvTotalMoney.setText("￥" + StringUtil.changeF2Y("0"));
                mTvNoData.setVisibility(View.VISIBLE);
                mMPieChart.setVisibility(View.GONE);
                mIllustration.setVisibility(View.GONE);
            }

            if (strings.size() != 0) {
                mTvNoData.setVisibility(View.GONE);
                mMPieChart.setVisibility(View.VISIBLE);
                mMPieChart.setRotationAngle(90);
                PieChartEntity pieChartEntity = new PieChartEntity(mMPieChart, strings, new String[]{"", "", ""},
                        mColors, 12f, Color.GRAY, PieDataSet.ValuePosition.OUTSIDE_SLICE, "", false);
                pieChartEntity.setHoleEnabled(true, 0, 40f, 0, 40);
                pieChartEntity.setLegendEnabled(false);
                pieChartEntity.setPercentValues(true);
                mIllustration.setVisibility(View.VISIBLE);
                mView1.setVisibility(View.VISIBLE);
                mView1.setBackgroundColor(getResources().getColor(R.color.color_FE6F6D));
                mTvPerson.setText("月销售推荐奖" + StringUtil.changeF2Y(totalMonthSales + ""));
            }
        } catch (Exception e) {
            // Any exception during data or chart setup is printed and dropped, and the views keep
            // whatever state they reached before the failing step.
            e.printStackTrace();
        }
    }

    private void timeSelectOptions() {


        TimePickerView.OnTimeSelectListener onTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date replaces currentTime before refreshData runs, so the label and
                // the request use the same month.
                currentTime = date.getTime();
                String formatTimeYM = AppKit.formatTimeYM(currentTime);
                mTvTime.setText(formatTimeYM);

                refreshData();
            }
        };
        TimePickerViewUtils.initTimePicker(context, true, true, false, false, false, false, onTimeSelectListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
