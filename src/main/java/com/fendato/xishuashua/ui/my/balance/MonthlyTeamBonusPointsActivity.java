/*
 * Shows a user's team bonus points for one chosen month. initData reads the user id and starts a
 * refresh, the swipe listener asks the HTTP API for a MonthScoreInfo for mUserId and queryTime,
 * and the observer passes the result to the UI handler as a message. onHandleMessage then fills
 * the three totals and builds one inflated table row per rank entry. A failed request swaps the
 * content for a reload panel. Its button, like picking a new month, runs the same refresh path,
 * and queryTime and mUserId are the state each request reads.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.MonthScoreInfo;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.TimePickerView.TimePickerViewUtils;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.Date;
import java.util.List;

/**
 * 月团队积分页面
 */
public class MonthlyTeamBonusPointsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_tip)
    ImageView mIvTip;
    @BindView(R.id.tv_total_points_num)
    TextView mTvTotalPointsNum;
    @BindView(R.id.tv_testimated_total_points_num)
    TextView mTvTestimatedTotalPointsNum;
    @BindView(R.id.tv_refunded_credits_num)
    TextView mTvRefundedCreditsNum;
    @BindView(R.id.ll_table_down)
    LinearLayout mLlTableDown;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;
    @BindView(R.id.btnReload)
    TextView mBtnReload;
    @BindView(R.id.rel_time)
    RelativeLayout mRelTime;


    /**
     * Set in setListener and called directly by refreshData, so the pull gesture and programmatic
     * refreshes both go through getSalesData.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private Observable<MonthScoreInfo> mOrderSalesKind;
    /**
     * Stays 0 unless the cached user info exists and its code is 200; the request is still sent
     * with whatever value it holds.
     */
    private int mUserId;
    private static final int GET_DATA_WHAT_SUCCESS = 1001;  //获取数据成功
    private static final int GET_DATA_WHAT_FAIL = 1002;  //获取数据失败
    /**
     * Epoch milliseconds of the month being shown. It starts at now and is replaced by the picker,
     * and both the month label and each request read it.
     */
    private long queryTime = System.currentTimeMillis();

    /**
     * Last payload handed to the handler; it is only read inside onHandleMessage.
     */
    private MonthScoreInfo mScoreInfo;

    @Override
    public void onHandleMessage(Message msg) {
        // Runs on the UI handler after getSalesData posts a message; both branches stop the
        // spinner first so it never stays on.
        switch (msg.what) {
            case GET_DATA_WHAT_SUCCESS:
                if (null != mSwipeLayout) {
                    mSwipeLayout.setRefreshing(false);
                }
                // Any exception while rendering is only logged, so the totals and rows already set
                // stay on screen.
                try {
                    mScoreInfo = (MonthScoreInfo) msg.obj;
                    // Only code 200 counts as data; any other code toasts the server's message and
                    // leaves the previous figures in place.
                    if (mScoreInfo.getCode() == 200) {
                        MonthScoreInfo.ResultBean resultBean = mScoreInfo.getResult();
                        if (resultBean != null) {
                            //总分红点
                            mTvTotalPointsNum.setText(resultBean.getYetScore() +"");
                            //预估积分
                            mTvTestimatedTotalPointsNum.setText(resultBean.getRawScore() + "");
                            //已返积点
                            mTvRefundedCreditsNum.setText(resultBean.getYetRefundScore() + "");

                            List<MonthScoreInfo.ResultBean.KindRankScoreMapBean> kindRankScoreMap = resultBean.getKindRankScoreMap();
                            /**
                             * 清空view
                             */
                            mLlTableDown.removeAllViews();
                            if (kindRankScoreMap.size() != 0) {
                                // Each entry gets one ll_usual_table row, added before it is
                                // filled, so a null entry still leaves an unfilled row in the
                                // table.
                                for (int i = 0; i < kindRankScoreMap.size(); i++) {
                                    //拿到view
                                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
                                            .inflate(R.layout.ll_usual_table, null);
                                    //拿到组建
                                    TextView tvUsualTitle = linearLayout.findViewById(R.id.tv_usual_title);
                                    TextView tvTotalSales = linearLayout.findViewById(R.id.tv_totalSales);
                                    TextView tvBasePointCommonbuyer = linearLayout.findViewById(R.id.tv_base_point_commonbuyer);
                                    TextView tvIdentityPointCommonBuyer = linearLayout.findViewById(R.id.tv_identity_point_common_buyer);
                                    //放入view
                                    mLlTableDown.addView(linearLayout);
                                    //拿到value对象
                                    MonthScoreInfo.ResultBean.KindRankScoreMapBean scoreMapBean = kindRankScoreMap.get(i);
                                    if (scoreMapBean != null) {
                                        //标题
                                        if (!TextUtils.isEmpty(scoreMapBean.getRankName())) {
                                            tvUsualTitle.setText(scoreMapBean.getRankName());
                                        } else {
                                            tvUsualTitle.setText("暂无数据");
                                        }
                                        //总销售
                                        if (!TextUtils.isEmpty(scoreMapBean.getConsigneeScore())) {
                                            //总数
                                            String[] split = scoreMapBean.getConsigneeScore().split("-", -1);
                                            if (tvTotalSales != null) {
                                                if (!TextUtils.isEmpty(split[0])) {
                                                    tvTotalSales.setTextColor(getResources().getColor(R.color.color_ff3938));
                                                    tvTotalSales.setText(split[0]);
                                                }
                                            }
                                            //基础积点
                                            if (tvBasePointCommonbuyer != null) {
                                                if (!TextUtils.isEmpty(split[1])) {
                                                    tvBasePointCommonbuyer.setTextColor(getResources().getColor(R.color.color_ff3938));
                                                    tvBasePointCommonbuyer.setText(split[1]);
                                                }
                                            }

                                            //身份积点
                                            if (tvIdentityPointCommonBuyer != null) {
                                                if (!TextUtils.isEmpty(split[2])) {
                                                    tvIdentityPointCommonBuyer.setTextColor(getResources().getColor(R.color.color_ff3938));
                                                    tvIdentityPointCommonBuyer.setText(split[2]);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // A 200 response without a result is reported with the network error
                            // text.
                            showToast(getString(R.string.net_error));
                        }

                    } else {
                        showToast(mScoreInfo.getMessage());
                    }
                } catch (Exception e) {
                    Log.e("saaa", "onHandleMessage: " + e.getMessage());
                }
                break;
            case GET_DATA_WHAT_FAIL:
                if (null != mSwipeLayout) {
                    mSwipeLayout.setRefreshing(false);
                }
                // Reached when onNext receives a null body.
                showToast(getString(R.string.net_error));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_monthly_team_bonus_points;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "月团队分红积分");
        // Shows the year and month of queryTime before the first load finishes.
        mTvTime.setText(AppKit.formatTimeYM(queryTime));
        mSwipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getCode() == 200) {
                mUserId = userInfo.getResult().getUserId();
            }
        }
        refreshData();
    }

    //重新刷新数据
    private void refreshData() {
        // Posting defers the work until the layout is attached, so the spinner can show.
        // refreshListener must already have been set by setListener when this runs.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (null != mSwipeLayout) {
                    mSwipeLayout.setRefreshing(true);
                    // The listener is called directly because setRefreshing(true) alone does not
                    // fire onRefresh.
                    refreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setListener() {
        mIvTime.setOnClickListener(this);
        mIvTip.setOnClickListener(this);
        mBtnReload.setOnClickListener(this);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSalesData(mUserId, queryTime);
            }
        };
        mSwipeLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * 获取数据
     */
    private void getSalesData(int uId, long time) {
        // uId and time are mUserId and queryTime as they stand when the refresh fires, so a newly
        // picked month is used at once.
        mOrderSalesKind = HttpMethods.getInstance().getHttpApi().getMonthScoreInfo(uId, time, 1);
        HttpMethods.getInstance().toSubscribe(mOrderSalesKind, new DisposableObserver<MonthScoreInfo>() {
            @Override
            public void onNext(@NonNull MonthScoreInfo scoreInfo) {
                // Views change only while the activity is not finishing. A response hides the
                // error panel and shows the content and month selector, then hands the body to the
                // handler instead of rendering here.
                if (!isFinishing()) {
                    mMainRly.setVisibility(View.GONE);
                    mSwipeLayout.setVisibility(View.VISIBLE);
                    mRelTime.setVisibility(View.VISIBLE);
                    if (scoreInfo != null) {
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), scoreInfo, GET_DATA_WHAT_SUCCESS);
                    } else {
                        getMessageHelper().sendEmptyMessage(getUiHadler(), GET_DATA_WHAT_FAIL);
                    }

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Stops the spinner only if it is running, then shows the reload panel in place of
                // the content and month selector; CommonMethod.errorMessage reports the throwable.
                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                mMainRly.setVisibility(View.VISIBLE);
                mSwipeLayout.setVisibility(View.GONE);
                mRelTime.setVisibility(View.GONE);
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks that StringUtil.isFastClick(1500) flags are dropped, so a quick double tap cannot
        // open two pickers or fire two refreshes.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            //选择时间
            case R.id.iv_time:
                timeSelectOptions();
                break;
            case R.id.iv_tip:
                DialogUtil.showTipDialog(context, 5);
                break;
            case R.id.btnReload:
                // Reload from the error panel uses the same refresh path as the pull gesture.
                refreshData();
                break;
        }
    }

    private void timeSelectOptions() {
        TimePickerView.OnTimeSelectListener onTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date replaces queryTime, updates the label and reloads, so the new
                // month drives the next request.
                queryTime = date.getTime();
                String timeNow = AppKit.formatTimeYM(queryTime);
                mTvTime.setText(timeNow);
                refreshData();
            }
        };
        // The picker is set up inside TimePickerViewUtils; only onTimeSelectListener links it back
        // to this screen.
        TimePickerViewUtils.initTimePicker(context, true, true, false, false, false, false, onTimeSelectListener);
    }
}
