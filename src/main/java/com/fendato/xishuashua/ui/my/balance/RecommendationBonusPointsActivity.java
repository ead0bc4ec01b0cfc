/*
 * Shows the logged-in user's bonus points for one month: the totals, plus one table row per rank
 * entry. initData reads the user id and buyer level, then calls refreshData. refreshData starts
 * the swipe spinner and calls refreshListener, which runs getSalesData. The network result is sent
 * as a Message to the UI handler, and onHandleMessage fills the views. queryTime is shared state:
 * the picker changes it, and every later refresh reads it. refreshListener is assigned only in
 * setListener, so setListener must run before the runnable posted by refreshData executes.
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

public class RecommendationBonusPointsActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.tv_tab_title)
    TextView mTvTabTitle;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.tv_base_point)
    TextView mTvBasePoint;
    @BindView(R.id.tv_identity_point)
    TextView mTvIdentityPoint;
    @BindView(R.id.tv_sales2)
    TextView mTvSales2;
    @BindView(R.id.tv_base_point2)
    TextView mTvBasePoint2;
    @BindView(R.id.tv_identity_point2)
    TextView mTvIdentityPoint2;
    @BindView(R.id.tv_sales3)
    TextView mTvSales3;
    @BindView(R.id.tv_base_point3)
    TextView mTvBasePoint3;
    @BindView(R.id.tv_identity_point3)
    TextView mTvIdentityPoint3;
    @BindView(R.id.ll_table_down)
    LinearLayout mLlTableDown;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;  //主布局
    @BindView(R.id.btnReload)
    TextView btnReload;      //重新加载
    @BindView(R.id.rel_time)
    RelativeLayout mRelTime;
    /**
     * Milliseconds since the epoch. It is assigned only here and in the picker callback, and both
     * the month label and the request read it.
     */
    private long queryTime = System.currentTimeMillis();  //查询时间
    /**
     * Stays null until a request is built, and getSalesData builds one only for buyer levels 10,
     * 11 and 12.
     */
    private Observable<MonthScoreInfo> mMonthScoreInfo;
    /**
     * mUserId and mBuyerLevel stay 0 when user info is missing or its code is not 200. A level of
     * 0 matches no branch in getSalesData, so that path ends in the failure message.
     */
    private int mUserId;    //用户id
    private int mBuyerLevel;   //买家等级
    /**
     * Kept in a field so refreshData can call onRefresh itself. SwipeRefreshLayout does not notify
     * its listener when refreshing is switched on in code.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Message codes that the request callbacks send to the UI handler. onHandleMessage dispatches
     * on them.
     */
    private static final int GET_DATA_WHAT_SUCCESS = 1001;
    private static final int GET_DATA_WHAT_FAIL = 1002;

    /**
     * Runs on the UI thread, and both branches stop the spinner first. Any exception in the
     * success branch, such as a failed cast or a missing rank list, is only logged, so rows built
     * before the failure stay on screen.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case GET_DATA_WHAT_SUCCESS:
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);   //停止刷新
                }
                try {
                    MonthScoreInfo scoreInfo = (MonthScoreInfo) msg.obj;
                    // Only code 200 counts as success. Any other code shows the server's message,
                    // and the screen keeps its earlier values.
                    if (scoreInfo.getCode() == 200) {
                        MonthScoreInfo.ResultBean resultBean = scoreInfo.getResult();
                        if (resultBean != null) {
                            // Appending "" turns each score into text, so setText receives a
                            // string rather than a bare number.
                            mTvTotalPointsNum.setText(resultBean.getYetScore() + "");  //已到账积分
                            mTvTestimatedTotalPointsNum.setText(resultBean.getRawScore() + "");   //预估总积分
                            mTvRefundedCreditsNum.setText(resultBean.getYetRefundScore() + "");   //已退积分
                            List<MonthScoreInfo.ResultBean.KindRankScoreMapBean> kindRankScoreMap = resultBean.getKindRankScoreMap();
                            // An empty list clears the rows from the previous month.
                            // Rows are rebuilt only when new ones arrive.
                            mLlTableDown.removeAllViews();
                            // A null list throws here, after the old rows were removed. The catch
                            // block below absorbs it and leaves the table empty.
                            if (kindRankScoreMap.size() != 0) {
                                for (int i = 0; i < kindRankScoreMap.size(); i++) {
                                    // Inflating with a null parent drops the row root's layout_*
                                    // attributes, so addView gives the row default LinearLayout
                                    // parameters.
                                    LinearLayout usualLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ll_usual_table, null);
                                    TextView mTvUsualTitle = (TextView) usualLl.findViewById(R.id.tv_usual_title);   //等级
                                    TextView mTvTotalSales = (TextView) usualLl.findViewById(R.id.tv_totalSales);   //总销售额
                                    TextView mTvBasePointCommonbuyer = (TextView) usualLl.findViewById(R.id.tv_base_point_commonbuyer); //基本分
                                    TextView mTvIdentityPointCommonBuyer = (TextView) usualLl.findViewById(R.id.tv_identity_point_common_buyer);  //身份分
                                    // The row is added before it is filled, so a null entry still
                                    // leaves a row showing the layout's default text.
                                    mLlTableDown.addView(usualLl);
                                    if (kindRankScoreMap.get(i) != null) {
                                        MonthScoreInfo.ResultBean.KindRankScoreMapBean bean = kindRankScoreMap.get(i);
                                        if (!TextUtils.isEmpty(bean.getRankName())) {
                                            mTvUsualTitle.setText(bean.getRankName());
                                        } else {
                                            mTvUsualTitle.setText("暂无数据");
                                        }
                                        if (!TextUtils.isEmpty(bean.getConsigneeScore())) {
                                            // Limit -1 keeps trailing empty parts, and the three
                                            // parts are sales, base points and identity points.
                                            // For example, "1200-30-" gives ["1200","30",""], so
                                            // the third cell keeps its default text. "1200" gives
                                            // one part, so split[1] throws, and the remaining rows
                                            // are never built.
                                            String[] split = bean.getConsigneeScore().split("-", -1);
                                            if (mTvTotalSales != null) {
                                                if (!TextUtils.isEmpty(split[0])) {
                                                    mTvTotalSales.setText(split[0]);   //总销售额
                                                    // Red text marks only the cells that received a
                                                    // value.
                                                    mTvTotalSales.setTextColor(getResources().getColor(R.color.color_ff3938));
                                                }
                                            }
                                            if (mTvBasePointCommonbuyer != null) {
                                                if (!TextUtils.isEmpty(split[1])) {
                                                    mTvBasePointCommonbuyer.setTextColor(getResources().getColor(R.color.color_ff3938));
                                                    mTvBasePointCommonbuyer.setText(split[1]);  //基本分
                                                }
                                            }
                                            if (mTvIdentityPointCommonBuyer != null) {
                                                if (!TextUtils.isEmpty(split[2])) {
                                                    mTvIdentityPointCommonBuyer.setTextColor(getResources().getColor(R.color.color_ff3938));
                                                    mTvIdentityPointCommonBuyer.setText(split[2]);   //身份分
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // A 200 response with no result is treated like a network failure.
                            showToast(getString(R.string.net_error));
                        }
                    } else {
                        showToast(scoreInfo.getMessage());
                    }
                } catch (Exception e) {
                    Log.e("saaa", "onHandleMessage: " + e.getMessage());
                }
                break;
            // Sent when no request could be built, or when the response object was null.
            case GET_DATA_WHAT_FAIL:
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                showToast(getString(R.string.net_error));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_recommendation_bonus_points;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the toolbar title and shows the current month before any data arrives.
        setToolbarUp(mToolbar, "月平级推荐积分");
        mTvTime.setText(AppKit.formatTimeYM(queryTime));
        mSwipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null && userInfo.getCode() == 200) {
            mUserId = userInfo.getResult().getUserId();
            mBuyerLevel = userInfo.getResult().getBuyerLevel();
        }
        refreshData();  //刷新数据的方法
    }

    //刷新
    private void refreshData() {
        // Posting defers the start until the layout has been laid out, so the spinner is visible.
        // The null check covers a runnable that runs after unbind.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(true);
                    refreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setListener() {
        mIvTime.setOnClickListener(this);
        mIvTip.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the fields at call time, so a month picked later, or a pull-to-refresh,
                // uses the current queryTime.
                getSalesData(mUserId, queryTime);
            }
        };
        mSwipeLayout.setOnRefreshListener(refreshListener);
    }

    //数据请求
    private void getSalesData(int userId, long time) {
        // Maps the buyer level to the request's third argument: 10→2, 11→3, 12→5.
        if (mBuyerLevel == 10) {
            mMonthScoreInfo = HttpMethods.getInstance().getHttpApi().getMonthScoreInfo(userId, time, 2);
        } else if (mBuyerLevel == 11) {
            mMonthScoreInfo = HttpMethods.getInstance().getHttpApi().getMonthScoreInfo(userId, time, 3);
        } else if (mBuyerLevel == 12) {
            mMonthScoreInfo = HttpMethods.getInstance().getHttpApi().getMonthScoreInfo(userId, time, 5);
        }
        // Reached only while no request has ever been built, because a later call with an
        // unmatched level reuses the previous observable.
        if (mMonthScoreInfo == null) {
            getMessageHelper().sendEmptyMessage(getUiHadler(), GET_DATA_WHAT_FAIL);
            return;
        }
        HttpMethods.getInstance().toSubscribe(mMonthScoreInfo, new DisposableObserver<MonthScoreInfo>() {
            @Override
            public void onNext(@NonNull MonthScoreInfo monthScoreInfo) {
                // Skipped while the activity is finishing. Otherwise it hides the reload panel and
                // shows the content before the handler fills it.
                if (!isFinishing()) {
                    mMainRly.setVisibility(View.GONE);
                    mRelTime.setVisibility(View.VISIBLE);
                    mSwipeLayout.setVisibility(View.VISIBLE);
                    if (monthScoreInfo != null) {
                        // Data goes through the UI handler, so all view updates happen in
                        // onHandleMessage.
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), monthScoreInfo, GET_DATA_WHAT_SUCCESS);
                    } else {
                        getMessageHelper().sendEmptyMessage(getUiHadler(), GET_DATA_WHAT_FAIL);
                    }
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                mMainRly.setVisibility(View.VISIBLE);
                mRelTime.setVisibility(View.GONE);
                mSwipeLayout.setVisibility(View.GONE);
                CommonMethod.errorMessage(context, e);
            }
            @Override
            public void onComplete() {
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Ignores any click for which StringUtil.isFastClick(1500) returns true, so a quick second
        // tap opens no second dialog or picker.
        if (StringUtil.isFastClick(1500)) return;
        switch (v.getId()) {
            case R.id.iv_tip:
                DialogUtil.showTipDialog(context, 3);
                break;
            case R.id.iv_time:
                timeSelectOptions();
                break;
            case R.id.btnReload:
                refreshData();
                break;
        }
    }
    //时间选择器
    private void timeSelectOptions() {
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the picker callback changes queryTime after startup. The label and the new
                // request both use the chosen date.
                queryTime = date.getTime();
                String queryTimeStr = AppKit.formatTimeYM(queryTime);
                mTvTime.setText(queryTimeStr);
                refreshData();
            }
        };
        TimePickerViewUtils.initTimePicker(context, true, true, false, false, false, false, listener);
    }
}
