/*
 * Shows today's and this month's after-sales counts and a pie chart of this month's cases by
 * status. A pull-to-refresh gesture, or the automatic refresh started from initData, calls
 * loadData, which requests the figures from the HTTP API. A 200 code hands them to setViewHolder,
 * any other code shows the server message as a toast, and a failed request goes to the shared
 * error handler. Both paths stop the refresh spinner first. setViewHolder writes the counts into
 * text views and then either builds the chart or, when no charted status has any cases, shows a
 * no-data label instead.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AfterSalePieChartBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.Chart.PieChartEntity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleStatisticsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_team_num)
    LinearLayout rlTeamNum;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.team_title)
    RelativeLayout teamTitle;
    @BindView(R.id.mPieChart)
    PieChart mPieChart;
    @BindView(R.id.tvTodayUpNum)
    TextView tvTodayUpNum;
    @BindView(R.id.tvOnlyRefundNum)
    TextView tvOnlyRefundNum;
    @BindView(R.id.tvBuFaNum)
    TextView tvBuFaNum;
    @BindView(R.id.tvExChangeNum)
    TextView tvExChangeNum;
    @BindView(R.id.tvTuiHuoKuanNum)
    TextView tvTuiHuoKuanNum;
    @BindView(R.id.tvJustTuiKuan)
    TextView tvJustTuiKuan;
    @BindView(R.id.tvApplyAfterSaleNum)
    TextView tvApplyAfterSaleNum;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Kept in a field so authRefresh can call the same handler the swipe gesture uses; it stays
     * null until setListener assigns it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    public int getLayoutId() {
        return R.layout.after_sale_statistics_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets the spinner scale in and rest 60 pixels below the top of the layout.
        swipeLayout.setProgressViewOffset(true, 0, 60);
        swipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        authRefresh();

    }

    /**
     * Shows the spinner and loads data as if the user had pulled down. The work is posted to the
     * layout's message queue, so it runs after the current call returns. By then refreshListener
     * must already be set, or the call throws a NullPointerException.
     */
    public void authRefresh() {
        if (swipeLayout != null) {
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                    refreshListener.onRefresh();
                }
            });
        }
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        };
        swipeLayout.setOnRefreshListener(refreshListener);
    }

    private void loadData() {
        Observable<AfterSalePieChartBean> observable = HttpMethods.getInstance().getHttpApi().selAfterSalePieChart("APP");
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<AfterSalePieChartBean>() {
            @Override
            public void onNext(@NonNull AfterSalePieChartBean afterSalePieChartBean) {
                // swipeLayout becomes null once the bindings are cleared, so this check keeps a
                // response that arrives after unbinding from failing.
                if (swipeLayout != null){
                    swipeLayout.setRefreshing(false);
                }
                // Only code 200 updates the views; with any other code the counts and chart keep
                // their earlier content.
                if (afterSalePieChartBean.getCode() == 200) {
                    setViewHolder(afterSalePieChartBean);
                } else {
                    showToast(afterSalePieChartBean.getMessage());
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (swipeLayout != null){
                    swipeLayout.setRefreshing(false);
                }
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
     * 赋值
     * */
    private void setViewHolder(AfterSalePieChartBean pieChartBean) {
        // Only the bean is null-checked, while getResult() is called with no check, so a 200
        // response must carry a result.
        if (pieChartBean != null) {
            int todayExchange = pieChartBean.getResult().getTodayExchange();
            int todayOnlyRefund = pieChartBean.getResult().getTodayOnlyRefund();
            int todayReissue = pieChartBean.getResult().getTodayReissue();
            int todayRefunds = pieChartBean.getResult().getTodayRefunds();

            // Today's total is the sum of the four categories: for example, 2 exchanges, 1
            // refund-only, 0 reissues and 3 returns give 6.
            int count = todayExchange + todayOnlyRefund + todayReissue + todayRefunds;
            tvTodayUpNum.setText(String.valueOf(count));
            tvOnlyRefundNum.setText(String.valueOf(todayOnlyRefund));
            tvBuFaNum.setText(String.valueOf(todayReissue));
            tvExChangeNum.setText(String.valueOf(todayExchange));
            tvTuiHuoKuanNum.setText(String.valueOf(todayRefunds));


            int monthOnlyRefund = pieChartBean.getResult().getMonthOnlyRefund();
            int monthApplication = pieChartBean.getResult().getMonthApplication();
            int monthClose = pieChartBean.getResult().getMonthClose();
            int monthExchangeSuccess = pieChartBean.getResult().getMonthExchangeSuccess();
            int monthPlatformDealWith = pieChartBean.getResult().getMonthPlatformDealWith();
            int monthPlatformReceipt = pieChartBean.getResult().getMonthPlatformReceipt();
            int monthPlatformReview = pieChartBean.getResult().getMonthPlatformReview();
            int monthRefundsSuccess = pieChartBean.getResult().getMonthRefundsSuccess();
            int monthReissueSuccess = pieChartBean.getResult().getMonthReissueSuccess();
            int monthUserSendBack = pieChartBean.getResult().getMonthUserSendBack();
            // The month's refund-only and application counts appear only as text and are not part
            // of the chart.
            tvJustTuiKuan.setText(String.valueOf(monthOnlyRefund));
            tvApplyAfterSaleNum.setText(String.valueOf(monthApplication));
            // Sums only the eight statuses that can become slices. If all eight are 0, the chart
            // is hidden, the label is shown, and the method returns before building entries.
            int noDataCount = monthClose + monthExchangeSuccess + monthPlatformDealWith +
                    monthPlatformReceipt + monthPlatformReview + monthRefundsSuccess + monthReissueSuccess + monthUserSendBack;
            if (noDataCount == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                mPieChart.setVisibility(View.GONE);
                return;
            }
            tvNoData.setVisibility(View.GONE);
            mPieChart.setVisibility(View.VISIBLE);
            ArrayList<PieEntry> entries = new ArrayList<>();
            // Each percentage is a status count divided by the month's applications and only
            // decides whether that slice is drawn; the slice itself uses the raw count. For
            // example, 5 closed cases out of 20 applications give 25.0. With 0 applications, a
            // count of 0 gives NaN, which is skipped, while a nonzero count gives infinity, which
            // passes both checks.
            float monCl = monthClose * 100.0f / monthApplication;
            float monExSucc = monthExchangeSuccess * 100.0f / monthApplication;
            float monPlatDealWith = monthPlatformDealWith * 100.0f / monthApplication;
            float monPlatForm = monthPlatformReceipt * 100.0f / monthApplication;
            float monPlatFoReview = monthPlatformReview * 100.0f / monthApplication;
            float monRefundSucc = monthRefundsSuccess * 100.0f / monthApplication;
            float monReissueSucc = monthReissueSuccess * 100.0f / monthApplication;
            float monSendBack = monthUserSendBack * 100.0f / monthApplication;
            // Filled in step with entries, one colour for each slice added, so both lists keep the
            // same length and order.
            List<Integer> mColors = new ArrayList<>();

            if (monCl != 0 && !Float.isNaN(monCl)) {
                entries.add(new PieEntry(monthClose, "售后关闭"));
                mColors.add(Color.parseColor("#57B0F2"));
            }
            if (monExSucc != 0 && !Float.isNaN(monExSucc)){
                entries.add(new PieEntry(monthExchangeSuccess, "换货成功"));
                mColors.add(Color.parseColor("#2EC7C9"));
            }
            if (monPlatDealWith != 0 && !Float.isNaN(monPlatDealWith)){
                entries.add(new PieEntry(monthPlatformDealWith, "待平台处理"));
                mColors.add(Color.parseColor("#D87A80"));
            }
            if (monPlatForm != 0 && !Float.isNaN(monPlatForm)){
                entries.add(new PieEntry(monthPlatformReceipt, "待平台收货"));
                mColors.add(Color.parseColor("#DC69AA"));
            }
            if (monPlatFoReview != 0 && !Float.isNaN(monPlatFoReview)){
                entries.add(new PieEntry(monthPlatformReview, "待平台审核"));
                mColors.add(Color.parseColor("#E5CF0C"));
            }
            if (monRefundSucc != 0 && !Float.isNaN(monRefundSucc)){
                entries.add(new PieEntry(monthRefundsSuccess, "退款成功"));
                mColors.add(Color.parseColor("#97B552"));
            }
            if (monReissueSucc != 0 && !Float.isNaN(monReissueSucc)){
                entries.add(new PieEntry(monthReissueSuccess, "补发成功"));
                mColors.add(Color.parseColor("#B6A0E0"));
            }
            if (monSendBack != 0 && !Float.isNaN(monSendBack)){
                entries.add(new PieEntry(monthUserSendBack, "待买家回寄"));
                mColors.add(Color.parseColor("#FFB980"));
            }

            // Rebuilt from fresh lists on every successful load, with value labels placed outside
            // the slices.
            PieChartEntity mPieChartEntity = new PieChartEntity(mPieChart, entries, mColors, 12,
                    Color.parseColor("#666666"), Color.parseColor("#cccccc"), PieDataSet.ValuePosition.OUTSIDE_SLICE,
                    "", false, false);
            mPieChartEntity.setHoleEnabled(true, 0, 40, 0, 40);
            mPieChartEntity.setLegendEnabled(false);
            mPieChartEntity.setPercentValues(false);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener in setListener, so any other ID
        // falls through with no action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {

    }
}
