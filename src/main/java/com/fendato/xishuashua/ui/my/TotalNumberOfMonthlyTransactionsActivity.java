/*
 * Shows one month's order counts for the signed-in user: totals per order state and a ring chart
 * splitting personal from team transactions. initData sets the month label and user id, then
 * refreshData starts the swipe spinner and calls the refresh listener built in setListener, which
 * requests counts for mUserId and queryTime. A successful response is posted to the UI handler,
 * and onHandleMessage fills the labels through updateInfo and the chart through updatePieChart, or
 * shows the no-data panel. Picking a month replaces queryTime and refreshes. A network error swaps
 * in the reload layout, and its button refreshes again.
 */
package com.fendato.xishuashua.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.OrderCountKindBean;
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

public class TotalNumberOfMonthlyTransactionsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tv_total_number_of_transactions)
    TextView mTvTotalNumberOfTransactions;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.tv_pending_receipt) //待收货
            TextView mTvPendingReceipt;
    @BindView(R.id.tv_to_be_delivered) //待发货
            TextView mTvToBeDelivered;
    @BindView(R.id.tv_completed) //已完成
            TextView mTvCompleted;
    @BindView(R.id.tv_refunded) //已退款
            TextView mTvRefunded;
    @BindView(R.id.tv_to_be_received) //待领取
            TextView mTvReceived;
    @BindView(R.id.rel_time)
    RelativeLayout mRelTime;
    @BindView(R.id.illustration)
    RelativeLayout mIllustration;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;
    @BindView(R.id.rel_no_data)
    RelativeLayout mRelNoData;
    @BindView(R.id.mPieChart)
    PieChart mMPieChart;
    /**
     * Personal share of the month's total as a whole percent. It is kept in a field because the
     * branch choice in updatePieChart reads it after the entries are built.
     */
    private int mSingleTradeNumPercent;
    /**
     * Slice colours, rebuilt on each chart update with one colour per entry, in entry order.
     */
    private int[] mColors;

    private TimePickerView pvTime;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Message codes passed through the UI handler from the request callbacks to onHandleMessage.
     */
    public static final int INCOMEDETAILSUCCESS = 1002;
    public static final int INCOMEDETAILFAIL = 1001;

    private NewPieChartEntity mPieChartEntity;
    /**
     * Stays 0 when no usable user info is found. Requests are still sent with that value.
     */
    private int mUserId;
    private OrderCountKindBean.ResultBean mResultBean;
    /**
     * Month to query, as epoch millis. It starts at the current time, and the picker replaces it
     * with the chosen date.
     */
    private long queryTime = System.currentTimeMillis();
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_number_of_monthly_transactions;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "月成交总笔数");
        String time = AppKit.formatTimeYM(queryTime);
        mTvTime.setText(time);
        swipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        // Only a response with code 200 supplies the user id.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null && userInfo.getCode() == 200) {
            mUserId = userInfo.getResult().getUserId();
        }
        refreshData();
    }

    public void refreshData() {
        // Posted so it runs after the current layout pass. The listener is called directly because
        // setRefreshing(true) only shows the spinner and does not fire onRefresh. refreshListener
        // must already be set by setListener when this runs.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(true);
                    refreshListener.onRefresh();
                }
            }
        });

    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case INCOMEDETAILFAIL:
                // The failure code is sent only from onNext. That path stops the spinner, hides
                // the chart and shows the no-data panel with a network error toast.
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                mRelNoData.setVisibility(View.VISIBLE);
                mMPieChart.setVisibility(View.GONE);
                showToast(getString(R.string.net_error));
                break;
            case INCOMEDETAILSUCCESS:
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // The success code always carries a non-null bean, because onNext checks it before
                // sending.
                OrderCountKindBean mOrderCountKindBean = (OrderCountKindBean) msg.obj;
                // A response that arrives while the activity is finishing is dropped without
                // touching the views.
                if (!isFinishing()) {
                    if (mOrderCountKindBean.getCode() == 200) {
                        mResultBean = mOrderCountKindBean.getResult();
                        updateInfo(mResultBean);
                        updatePieChart(mResultBean);
                    } else {
                        // A non-200 code blanks the total and every state label and shows the
                        // server's message. The personal and team legend texts keep their previous
                        // values.
                        if (swipeLayout != null && swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                        mRelNoData.setVisibility(View.VISIBLE);
                        mMPieChart.setVisibility(View.GONE);
                        mIllustration.setVisibility(View.GONE);
                        mTvTotalNumberOfTransactions.setText("");
                        mTvPendingReceipt.setText("");
                        mTvToBeDelivered.setText("");
                        mTvCompleted.setText("");
                        mTvRefunded.setText("");
                        mTvReceived.setText("");
                        showToast(mOrderCountKindBean.getMessage());
                    }
                }
                break;
        }

    }

    /**
     * The total is shown as a bare number, and each order-state count gets the count suffix.
     */
    private void updateInfo(OrderCountKindBean.ResultBean resultBean) {
        int completeGoodsNum = resultBean.getCompleteGoodsNum();
        int refundGoodsNum = resultBean.getRefundGoodsNum();
        int stayDeGoodsNum = resultBean.getStayDeGoodsNum();
        int stayOfGoodsNum = resultBean.getStayOfGoodsNum();
        int monthWinTotalNum = resultBean.getMonthWinTotalNum();
        int receivedNum = resultBean.getReceivedNum();
        mTvTotalNumberOfTransactions.setText(monthWinTotalNum + "");
        mTvPendingReceipt.setText(stayOfGoodsNum + "笔");
        mTvToBeDelivered.setText(stayDeGoodsNum + "笔");
        mTvCompleted.setText(completeGoodsNum + "笔");
        mTvRefunded.setText(refundGoodsNum + "笔");
        mTvReceived.setText(receivedNum + "笔");
    }

    /**
     * Builds at most two slices from integer percentages. Example: a total of 7 with 2 personal
     * gives 2*100/7 = 28 and a team share of 72; the labels still show the raw counts 2 and 5.
     */
    private void updatePieChart(OrderCountKindBean.ResultBean resultBean) {
        if (resultBean != null) {
            try {
                ArrayList<PieEntry> entries = new ArrayList<>();
                //个人成交和团队成交的总笔数
                int mTotalTradeNum = resultBean.getMonthWinTotalNum();
                int mSingleTradeNum = resultBean.getMonthPersonNum();
                int mTeamTradeNum = resultBean.getMonthTeamNum();
                if (mTotalTradeNum != 0) {
                    // Integer division truncates, so a small share can round to 0. With 1 personal
                    // out of 300, the personal slice is dropped and the team gets 100.
                    mSingleTradeNumPercent = mSingleTradeNum * 100 / mTotalTradeNum;
                    int mTeamTradeNumPercent = 100 - mSingleTradeNumPercent;
                    // A zero-percent slice is skipped, so only non-empty slices reach the chart.
                    if (mSingleTradeNumPercent != 0) {
                        PieEntry pieEntry = new PieEntry(mSingleTradeNumPercent, "个人成交 " + mSingleTradeNum);
                        entries.add(pieEntry);
                    }
                    if (mTeamTradeNumPercent != 0) {
                        PieEntry pieEntry1 = new PieEntry(mTeamTradeNumPercent, "团队成交 " + mTeamTradeNum);
                        entries.add(pieEntry1);
                    }
                    mMPieChart.setVisibility(View.VISIBLE);
                    mRelNoData.setVisibility(View.GONE);
                    mView1.setBackground(getResources().getDrawable(R.drawable.bg_4_ffbb4b));
                    mView2.setBackground(getResources().getDrawable(R.drawable.bg_4_fc7981));
                    mIllustration.setVisibility(View.VISIBLE);
                } else {
                    mRelNoData.setVisibility(View.VISIBLE);
                    mMPieChart.setVisibility(View.GONE);
                    mIllustration.setVisibility(View.GONE);
                }
                // With one entry, the other share must have been 0. So mSingleTradeNumPercent is
                // exactly 100 or 0, and the two single-entry branches cover every case. Each
                // branch sets the colours and legend views to match the slices present.
                if (entries.size() != 0) {
                    if (entries.size() == 2) {
                        mColors = new int[]{Color.parseColor("#FFBB4B"),Color.parseColor("#FC7981")};
                        mView1.setVisibility(View.VISIBLE);
                        mView2.setVisibility(View.VISIBLE);
                        mView1.setBackground(getResources().getDrawable(R.drawable.bg_4_ffbb4b));
                        mView2.setBackground(getResources().getDrawable(R.drawable.bg_4_fc7981));
                        mTvPerson.setText("个人成交" + mSingleTradeNum);
                        mTv.setText("团队成交" + mTeamTradeNum);
                    } else if (entries.size() == 1 && mSingleTradeNumPercent == 100) {
                        mColors = new int[]{Color.parseColor("#FFBB4B")};
                        mView1.setVisibility(View.VISIBLE);
                        mView2.setVisibility(View.GONE);
                        mView1.setBackground(getResources().getDrawable(R.drawable.bg_4_ffbb4b));
                        mTvPerson.setText("个人成交" + mSingleTradeNum);
                        mTv.setText("");
                    } else if (entries.size() == 1 && mSingleTradeNumPercent == 0) {
                        mColors = new int[]{Color.parseColor("#FC7981")};
                        mView1.setVisibility(View.GONE);
                        mView2.setVisibility(View.VISIBLE);
                        mView2.setBackground(getResources().getDrawable(R.drawable.bg_4_fc7981));
                        mTvPerson.setText("");
                        mTv.setText("团队成交" + mTeamTradeNum);
                    }
                    // Runs only after one of the branches above has filled mColors with as many
                    // colours as there are entries.
                    mPieChartEntity = new NewPieChartEntity(mMPieChart, entries,
                            new String[]{""}, mColors,
                            12, Color.GRAY, PieDataSet.ValuePosition.OUTSIDE_SLICE, "",
                            false);
                    // 是饼图显示成圆环
                    mPieChartEntity.setHoleEnabled(true, 0, 45, 0, 45);
                    //对应的颜色表标签不显示
                    mPieChartEntity.setLegendEnabled(false);
                    //设置显示百分比
                    mPieChartEntity.setPercentValues(true);
                } else {
                    // Reached when the total is 0, because no entry is added then.
                    mMPieChart.setVisibility(View.GONE);
                    mRelNoData.setVisibility(View.VISIBLE);
                    mIllustration.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception while building the chart is logged and the views stay in whatever
                // state they had reached.
                Log.i("saaa", "updatePieChart: " + e.getMessage());
            }
        }
    }


    @Override
    public void setListener() {
        mIvTime.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        // The same listener serves pull-to-refresh, refreshData, the reload button and month
        // picks.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reads mUserId and queryTime when called, so a newly picked month is used by the
                // next refresh.
                getOrderCountKind(mUserId, queryTime);
            }
        };

        swipeLayout.setOnRefreshListener(refreshListener);
    }

    private void getOrderCountKind(Integer userID, long queryTime) {
        Observable<OrderCountKindBean> orderCountKind = HttpMethods.getInstance().getHttpApi().getOrderCountKind(userID, queryTime);
        // The response is handed to the UI handler rather than applied here, so all success and
        // failure view updates go through onHandleMessage.
        HttpMethods.getInstance().toSubscribe(orderCountKind, new DisposableObserver<OrderCountKindBean>() {
            @Override
            public void onNext(@NonNull OrderCountKindBean orderCountKindBean) {
                // Any response hides the reload layout and restores the time bar and the content.
                mRelTime.setVisibility(View.VISIBLE);
                mMainRly.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.VISIBLE);
                if (orderCountKindBean != null) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), orderCountKindBean, INCOMEDETAILSUCCESS);
                } else {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), INCOMEDETAILFAIL);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On error the spinner is stopped and the reload layout replaces the content and
                // time bar. CommonMethod.errorMessage reports the error.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                mRelTime.setVisibility(View.GONE);
                mMainRly.setVisibility(View.VISIBLE);
                swipeLayout.setVisibility(View.GONE);
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks for which isFastClick(1500) is true are ignored, for both the month picker and
        // reload.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_time:
                timeSelectOptions();
                break;
            case R.id.btnReload:
                refreshData();
                break;
        }
    }


    /**
     * 选择月份
     */
    //时间选择器
    private void timeSelectOptions() {
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The full picked date becomes queryTime. The label is rebuilt with the same
                // formatter used in initData, and the data refreshes at once.
                queryTime = date.getTime();
                String time = AppKit.formatTimeYM(queryTime);
                mTvTime.setText(time);
                refreshData();
            }
        };
        TimePickerViewUtils.initTimePicker(mActivity, true, true, false, false, false, false, listener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
