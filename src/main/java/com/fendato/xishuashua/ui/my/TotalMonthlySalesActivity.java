/*
 * Shows a month's sales figures for one user: amounts by order state, plus a pie chart that splits
 * the month's total into personal and team sales. initData prepares the toolbar, the month label
 * and the user id, then calls refreshData. refreshData posts a task that calls the listener
 * created in setListener, so setListener must have assigned refreshListener before that posted
 * task runs. getSalesData requests the data and hands a successful result to the UI handler with
 * what=200. onHandleMessage fills the text views and calls updatePieChartInfo, which works out the
 * personal share and draws the chart. The date picker, the reload button and the swipe gesture all
 * repeat the same request with the current queryTime and mUserId.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;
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

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.TotalMonthlySalesBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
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

public class TotalMonthlySalesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    /**
     * Not bound by annotation; it is looked up inside the toolbar's menu view in initData, so
     * setListener's click registration on it depends on initData having run first.
     */
    private ImageView mMenuIv;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.btnReload)
    TextView btnReload;

    @BindView(R.id.rel_no_data)
    RelativeLayout mRelNoData;
    @BindView(R.id.rel_sales_info)
    RelativeLayout mRelSalesInfo;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.tv_total_number_of_transactions)
    TextView mTvTotalNumberOfTransactions;//月销售总额
    @BindView(R.id.tv_total_sales)
    TextView mTvTotalSales;//销售总额
    @BindView(R.id.tv_completed)
    TextView mTvFinishedSales;//完成销售
    @BindView(R.id.tv_refunded)
    TextView mTvFinishedRefunded;//已退款
    @BindView(R.id.tv_to_be_delivered)
    TextView mTvBeDelivered;//待发货
    @BindView(R.id.tv_pending_receipt)
    TextView mTvBeReceived;//待收货
    @BindView(R.id.tv_to_be_received)
    TextView mTvReceived;//已签收

    @BindView(R.id.mPieChart)
    PieChart mMPieChart;
    @BindView(R.id.illustration)
    RelativeLayout mIllustration;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    /**
     * Shared by the swipe gesture and refreshData, so both paths run the same request.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Epoch milliseconds sent to the API; it starts at the current time and is replaced by the
     * date chosen in the picker.
     */
    private long queryTime = System.currentTimeMillis();//查询时间点选择
    /**
     * Remains 0 when no user info is available or its code is not 200, and 0 is then sent as the
     * user id.
     */
    private int mUserId;//查询Id(默认当前用户id)
    /**
     * Kept as a field, not a local, because the colour selection after the try block reads it. It
     * lies between 0 and 100 whenever the total is positive and neither amount is negative.
     */
    private float mSingleTradeNumPercent;//个人成交率 = 个人成交/总销售
    private NewPieChartEntity mPieChartEntity;
    /**
     * Only reassigned when one of the three size and percentage cases matches; otherwise the array
     * from the previous update is reused.
     */
    private int[] mColors;//饼状图主题色


    @Override
    public void onHandleMessage(Message msg) {
        // what=200 carries a TotalMonthlySalesBean in msg.obj; what=400 only stops the spinner and
        // shows a network error toast.
        switch (msg.what) {
            case 200:
                TotalMonthlySalesBean response = (TotalMonthlySalesBean) msg.obj;
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                // The HTTP exchange succeeded; this code inside the bean decides between showing
                // the figures and showing the no-data state with the server's message.
                if (response.getCode() == 200) {
                    mRelSalesInfo.setVisibility(View.VISIBLE);
                    mSwipeLayout.setVisibility(View.VISIBLE);
                    TotalMonthlySalesBean.ResultBean resultBean = response.getResult();
                    if (resultBean != null) {
                        // An exception from any formatting call skips the remaining text updates,
                        // but the pie chart update below still runs.
                        try {
                            if (mTvTotalNumberOfTransactions != null) {
                                mTvTotalNumberOfTransactions.setText("¥ " + StringUtil.changeF2Y("" + resultBean.getMonthTotalSales()));
                            }
                            // Example: a total of 2500000 fails this test, so 25000 goes to
                            // formatPlayCount and no 元 suffix is added. A total of 999999 is
                            // formatted by changeF2Y instead.
                            if (resultBean.getTotalSales() < 1000000) {
                                mTvTotalSales.setText("¥ " + StringUtil.changeF2Y("" + resultBean.getTotalSales()) + "元");
                            } else {
                                mTvTotalSales.setText("¥ " + StringUtil.formatPlayCount(resultBean.getTotalSales() / 100L));
                            }
                            if (mTvFinishedSales != null) {
                                mTvFinishedSales.setText("¥ " + StringUtil.changeF2Y(String.valueOf(resultBean.getMonthCompleteSales())));
                            }
                            if (mTvFinishedRefunded != null) {
                                mTvFinishedRefunded.setText("¥ " + StringUtil.changeF2Y(String.valueOf(resultBean.getMonthRefundSales())));
                            }
                            if (mTvBeDelivered != null) {
                                mTvBeDelivered.setText("¥ " + StringUtil.changeF2Y(String.valueOf(resultBean.getStaySendGoodSales())));
                            }
                            if (mTvBeReceived != null) {
                                mTvBeReceived.setText("¥ " + StringUtil.changeF2Y(String.valueOf(resultBean.getStayPutGoodSales())));
                            }
                            if (mTvReceived != null) {
                                mTvReceived.setText("¥ " + StringUtil.changeF2Y(String.valueOf(resultBean.getHaveSignForSales())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This also rewrites the monthly total label, replacing the text set at
                        // the top of this block with one that has no space after ¥.
                        updatePieChartInfo(resultBean);
                    }
                } else {
                    // The failure branch blanks every amount and hides the chart and legend, but
                    // keeps the swipe container visible so the user can pull to retry.
                    mainRly.setVisibility(View.GONE);
                    mRelNoData.setVisibility(View.VISIBLE);
                    mRelSalesInfo.setVisibility(View.VISIBLE);
                    mSwipeLayout.setVisibility(View.VISIBLE);
                    mMPieChart.setVisibility(View.GONE);
                    mIllustration.setVisibility(View.GONE);
                    mTvTotalNumberOfTransactions.setText("");
                    mTvTotalSales.setText("");
                    mTvFinishedSales.setText("");
                    mTvFinishedRefunded.setText("");
                    mTvBeDelivered.setText("");
                    mTvBeReceived.setText("");
                    mTvReceived.setText("");
                    showToast(response.getMessage());
                }
                break;
            case 400:
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                showToast(getString(R.string.net_error));
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_total_monthly_sales;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "月销售总额");
        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        mMenuIv = (ImageView) toolbar.findViewById(R.id.menuIv1);
        mMenuIv.setImageDrawable(getResources().getDrawable(R.drawable.help_icon));
        mMenuIv.setVisibility(View.VISIBLE);
        //初始化日历时间显示
        String time = AppKit.formatTimeYM(queryTime);
        mTvTime.setText(time);
        mSwipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null && userInfo.getCode() == 200) {
            mUserId = userInfo.getResult().getUserId();
        }
        refreshData();
    }

    private void refreshData() {
        // Posting delays the work until the layout is attached and measured, so the refresh
        // spinner can be shown. The null check covers the field being cleared before the task
        // runs.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(true);
                    // setRefreshing(true) called from code does not fire the OnRefreshListener, so
                    // the request is started by calling the listener directly.
                    refreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setListener() {
        mIvTime.setOnClickListener(this);
        mMenuIv.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the fields at the moment of the refresh, so a date picked earlier is the
                // one sent.
                getSalesData(mUserId, queryTime);
            }
        };
        mSwipeLayout.setOnRefreshListener(refreshListener);

    }

    /**
     * 获取月销售总额数据
     */
    private void getSalesData(Integer userID, long queryTime) {
        // mUserId is auto-boxed to Integer here; queryTime is sent as epoch milliseconds.
        Observable<TotalMonthlySalesBean> observable = HttpMethods.getInstance().getHttpApi().getOrderSalesKind(userID, queryTime);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<TotalMonthlySalesBean>() {
            @Override
            public void onNext(@NonNull TotalMonthlySalesBean totalMonthlySalesBean) {
                // A result is forwarded only while the activity is still alive. A null result
                // switches to the mainRly layout and hides the sales views, without stopping the
                // spinner.
                if (totalMonthlySalesBean != null && !isFinishing()) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), totalMonthlySalesBean, 200);
                } else {
                    mainRly.setVisibility(View.VISIBLE);
                    mRelNoData.setVisibility(View.GONE);
                    mRelSalesInfo.setVisibility(View.GONE);
                    mSwipeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the spinner is stopped and the same fallback layout as a null result
                // is shown; CommonMethod.errorMessage reports the throwable.
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                mainRly.setVisibility(View.VISIBLE);
                mRelNoData.setVisibility(View.GONE);
                mSwipeLayout.setVisibility(View.GONE);
                mRelSalesInfo.setVisibility(View.GONE);
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 饼状图表更新
     */
    private void updatePieChartInfo(TotalMonthlySalesBean.ResultBean dataBean) {
        // Receives the entries for the chart: one entry when only personal or only team sales
        // exist, two when both do, and none when the total is zero.
        ArrayList<PieEntry> values = new ArrayList<>();
        final int totalMonthSales = dataBean.getMonthTotalSales();//总销售额
        final int singleSales = dataBean.getMonthPersonSales();//个人成交额
        final int teamSales = dataBean.getMonthTeamSales();//团队成交额
        try {
            mTvTotalNumberOfTransactions.setText("¥"+StringUtil.changeF2Y("" + totalMonthSales));
            // A zero total both avoids division by zero and selects the no-data display.
            if (totalMonthSales != 0){
                //总销售大于零相关数据
                mSingleTradeNumPercent = (float) singleSales * 100f / (float) totalMonthSales;
                // Requires an exact float match, for instance personal 5000 of total 5000. Any
                // other share takes the two-slice branch.
                if (mSingleTradeNumPercent == 100){
                    //只存在个人成交
                    values.add(new PieEntry(mSingleTradeNumPercent, "个人成交 " + StringUtil.changeF2Y("" + singleSales)));
                    mView1.setVisibility(View.VISIBLE);
                    mView2.setVisibility(View.GONE);
                    mTvPerson.setVisibility(View.VISIBLE);
                    mTvPerson.setText("个人成交"+StringUtil.changeF2Y("" + singleSales));
                    mTv.setText("");
                }else if (mSingleTradeNumPercent == 0){
                    //只存在团队成交
                    values.add(new PieEntry(100 - mSingleTradeNumPercent, "团队成交 " + StringUtil.changeF2Y("" + teamSales)));
                    mView1.setVisibility(View.GONE);
                    mView2.setVisibility(View.VISIBLE);
                    mTv.setVisibility(View.VISIBLE);
                    mTv.setText("团队成交"+StringUtil.changeF2Y("" + teamSales));
                    mTvPerson.setText("");
                }else {
                    values.add(new PieEntry(mSingleTradeNumPercent, "个人成交 " + StringUtil.changeF2Y("" + singleSales)));
                    values.add(new PieEntry(100 - mSingleTradeNumPercent, "团队成交 " + StringUtil.changeF2Y("" + teamSales)));
                    mTvPerson.setText("个人成交"+StringUtil.changeF2Y("" + singleSales));
                    mTv.setText("团队成交"+StringUtil.changeF2Y("" + teamSales));
                    mView1.setVisibility(View.VISIBLE);
                    mView2.setVisibility(View.VISIBLE);
                    mTv.setVisibility(View.VISIBLE);
                    mTvPerson.setVisibility(View.VISIBLE);
                }
                // The legend swatches are set on every positive-total update, including when one
                // of them is hidden.
                mView1.setBackground(getResources().getDrawable(R.drawable.bg_4_ffbb4b));
                mView2.setBackground(getResources().getDrawable(R.drawable.bg_4_fc7981));
                mIllustration.setVisibility(View.VISIBLE);
                mMPieChart.setVisibility(View.VISIBLE);
                mRelNoData.setVisibility(View.GONE);
                mainRly.setVisibility(View.GONE);
            }else {
                //总销售为零，什么都不显示
                mRelNoData.setVisibility(View.VISIBLE);
                mainRly.setVisibility(View.GONE);
                mMPieChart.setVisibility(View.GONE);
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mTv.setVisibility(View.GONE);
                mTvPerson.setVisibility(View.GONE);
                mIllustration.setVisibility(View.GONE);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

        // An empty list leaves the chart untouched, so whatever it showed before remains behind
        // the now-hidden view.
        if (values.size() != 0){
            // The first colour belongs to the personal slice and the second to the team slice, in
            // the same order the entries were added. The single-slice cases reuse the matching
            // colour.
            if (values.size() == 2){
                //2个值颜色
                mColors = new int[]{Color.parseColor("#FFBB4B"), Color.parseColor("#FC7981")};
            }else if (values.size() == 1 && mSingleTradeNumPercent == 100) {
                //只有个人成交的颜色
                mColors = new int[]{Color.parseColor("#FFBB4B")};
            }else if (values.size() == 1 && mSingleTradeNumPercent == 0) {
                //只有团队成交的颜色
                mColors = new int[]{Color.parseColor("#FC7981")};
            }
            // Builds the chart from the entries and colours, with values drawn outside the slices.
            // The calls that follow then configure the centre hole, hide the legend and switch the
            // values to percentages.
            mPieChartEntity = new NewPieChartEntity(mMPieChart, values, new String[]{""}, mColors, 12f, Color.GRAY,
                    PieDataSet.ValuePosition.OUTSIDE_SLICE, "", false);
            mPieChartEntity.setHoleEnabled(true, 0, 45f, 0, 45f);
            mPieChartEntity.setLegendEnabled(false);
            mPieChartEntity.setPercentValues(true);

        }
    }

    private void timeSelectOptions() {
        TimePickerView.OnTimeSelectListener mListener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date replaces queryTime, so later swipe refreshes also use this month
                // rather than the current one.
                queryTime = date.getTime();
                String time = AppKit.formatTimeYM(queryTime);
                mTvTime.setText(time);
                refreshData();
            }
        };
        // The listener is handed to the picker helper, and the refresh happens only after a date
        // is confirmed.
        TimePickerViewUtils.initTimePicker(context, true, true, false, false, false, false, mListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_time:
                timeSelectOptions();//选择时间
                break;
            case R.id.menuIv1:
                // Opens the help page for the sales rules, passing the URL and a type value of 14
                // to the web view screen.
                Intent intentSales = new Intent(context, SomeWebViewActivity.class);
                intentSales.putExtra("url", Constants.SALESMONEYRULES);
                intentSales.putExtra("type", 14);
                startActivity(intentSales);
                break;
            case R.id.btnReload:
                // Runs the same posted refresh as the initial load, so the spinner shows while the
                // request is in progress.
                refreshData();
                break;
        }
    }


}
