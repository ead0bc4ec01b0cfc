/*
 * Shows the signed-in user's monthly sales-target progress as two fill bars with amount and
 * percent labels. initData reads the user id and buyer level from UserService and calls
 * refreshData, which posts a runnable that turns on the swipe spinner and calls
 * mOnRefreshListener; setListener must have assigned that listener by the time the runnable runs.
 * The listener calls getSalesData, which requests SalesTargetBean entries for the user id. For
 * each entry it fills the amount texts and calls updatePieChartInfo to size a bar inside its
 * frame. Network errors swap the content for a reload panel, and its button reruns refreshData.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.SalesTargetBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * 本月销售目标
 */

public class SalesTargetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar mToolbar;

    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.tv_percent1)
    TextView mTvPercent1;

    @BindView(R.id.ll_no_data)
    RelativeLayout mLlNoData;
    @BindView(R.id.ll_chart)
    LinearLayout mLlChart;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.level_recommendation_award)
    LinearLayout mLevelRecommendationAward;
    @BindView(R.id.team_dividend_reward)
    LinearLayout mTeamDividendReward;

    @BindView(R.id.tv_current_sales)
    TextView mTvCurrentSales;
    @BindView(R.id.tv_sales_target)
    TextView mTvSalesTarget;
    @BindView(R.id.tv_current_sales_dividend)
    TextView mTvCurrentSalesDividend;
    @BindView(R.id.tv_sales_target_dividend)
    TextView mTvSalesTargetDividend;

    @BindView(R.id.rel_sales)
    RelativeLayout mRelSales;
    @BindView(R.id.rel_divided)
    RelativeLayout mRelDivided;

    @BindView(R.id.iv_help_sales)
    ImageView mIvHelpSales;
    @BindView(R.id.iv_help_divided)
    ImageView mIvHelpDivided;
    @BindView(R.id.rel_sales_percent)
    RelativeLayout mRelSalesPercent;
    @BindView(R.id.rel_divided_percent)
    RelativeLayout mRelDividedPercent;
    @BindView(R.id.tv_divided_percent)
    TextView mTvDividedPercent;
    @BindView(R.id.tv_sales_percent)
    TextView mTvSalesPercent;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;
    @BindView(R.id.btnReload)
    TextView mBtnReload;
    /**
     * Shared by the pull gesture and refreshData, so a manual pull and a programmatic reload send
     * the same request.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    /**
     * Stays 0 when no user info with code 200 is cached, and is then sent unchanged to the sales
     * request.
     */
    private int mUserId;
    /**
     * Stays 0 without valid user info; levels 11 and 12 hide the team dividend section in
     * initData.
     */
    private int mBuyerLevel;

    @Override
    public int getLayoutId() {
        return R.layout.sales_target_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "本月销售目标");
        mSwipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        // User fields are copied only when the cached info exists and reports code 200; otherwise
        // both keep their default 0.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null && userInfo.getCode() == 200) {
            mUserId = userInfo.getResult().getUserId();
            mBuyerLevel = userInfo.getResult().getBuyerLevel();
        }
        // The team dividend block is only ever hidden here, never made visible again, because the
        // level is read once per activity.
        if (mBuyerLevel == 11 || mBuyerLevel == 12) {
            mTeamDividendReward.setVisibility(View.GONE);
        }
        // Starts the first load as soon as setup finishes, showing the spinner at once instead of
        // waiting for a pull.
        refreshData();
    }

    private void refreshData() {
        // Posted to the view's queue so it runs after the current setup pass; the null check
        // covers the runnable running after the view bindings were cleared.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(true);
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setListener() {
        // The same listener serves the pull gesture and refreshData, and it always reloads for the
        // user id read in initData.
        mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSalesData(mUserId);
            }
        };
        mSwipeLayout.setOnRefreshListener(mOnRefreshListener);
        // Both help icons and the reload button are routed to onClick below.
        mIvHelpDivided.setOnClickListener(this);
        mIvHelpSales.setOnClickListener(this);
        mBtnReload.setOnClickListener(this);
    }

    @Override
    public void onHandleMessage(Message message) {

    }

    /**
     * Requests the sales targets for userId and renders them. Every callback null-checks views
     * because the response can arrive after the activity's views were unbound.
     */
    private void getSalesData(int userId) {
        Observable<SalesTargetBean> observable = HttpMethods.getInstance().getHttpApi().getSalesTarget(userId);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<SalesTargetBean>() {
            @Override
            public void onNext(@NonNull SalesTargetBean bean) {
                // Any response, successful or not, stops the spinner and hides the reload panel in
                // favour of the swipe content, undoing an earlier onError.
                goneLoading();
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mMainRly != null && mSwipeLayout != null) {
                    mMainRly.setVisibility(View.GONE);
                    mSwipeLayout.setVisibility(View.VISIBLE);
                }
                // Entries are rendered only when the response carries code 200 and the activity is
                // not finishing; otherwise the no-data panel and the server message are shown.
                if (bean != null && bean.getCode() == 200 && !isFinishing()) {
                    List<SalesTargetBean.ResultBean> result = bean.getResult();
                    int percent = 0;
                    // An empty list shows the no-data panel while the swipe layout stays visible,
                    // so the user can still pull to retry.
                    if (result.size() <= 0) {
                        if (mLlNoData != null) {
                            mLlNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mLlNoData != null) {
                            mLlNoData.setVisibility(View.GONE);
                        }
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setVisibility(View.VISIBLE);
                        }
                        // Each entry is routed by its type id. Type 1 fills the dividend bar and
                        // texts, and types 2, 3 and 5 fill the same sales bar and texts. Any other
                        // id is ignored. When several sales-type entries arrive, the last one in
                        // the list decides what is shown.
                        for (SalesTargetBean.ResultBean resultBean : result) {
                            if (resultBean.getTypeId() == 1) {
                                int currentSales = resultBean.getCurrentSales();
                                int targetSales = resultBean.getTargetSales();
                                // The label shows the server's forecast ratio as a whole number,
                                // so it can differ from the bar height that updatePieChartInfo
                                // derives from current over target.
                                percent = resultBean.getForecastRatio();
                                updatePieChartInfo(currentSales, targetSales, resultBean.getTypeId());
                                if (mTvPercent1 != null) {
                                    mTvPercent1.setText(percent + "%");
                                }
                                // Amounts are passed as strings to changeF2Y; a failure there only
                                // skips the text update for this entry, leaving earlier values on
                                // screen.
                                try {
                                    if (mTvCurrentSalesDividend != null) {
                                        mTvCurrentSalesDividend.setText(StringUtil.changeF2Y(currentSales + ""));
                                    }
                                    if (mTvSalesTargetDividend != null) {
                                        mTvSalesTargetDividend.setText(StringUtil.changeF2Y(targetSales + ""));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (resultBean.getTypeId() == 2) {
                                int currentSales = resultBean.getCurrentSales();
                                int targetSales = resultBean.getTargetSales();
                                percent = resultBean.getForecastRatio();
                                updatePieChartInfo(currentSales, targetSales, resultBean.getTypeId());
                                if (mTvPercent != null) {
                                    mTvPercent.setText(percent + "%");
                                }
                                try {
                                    if (mTvCurrentSales != null) {
                                        mTvCurrentSales.setText(StringUtil.changeF2Y(currentSales + ""));
                                    }
                                    if (mTvSalesTarget != null) {
                                        mTvSalesTarget.setText(StringUtil.changeF2Y(targetSales + ""));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (resultBean.getTypeId() == 3) {
                                int currentSales = resultBean.getCurrentSales();
                                int targetSales = resultBean.getTargetSales();
                                percent = resultBean.getForecastRatio();
                                updatePieChartInfo(currentSales, targetSales, resultBean.getTypeId());
                                if (mTvPercent != null) {
                                    mTvPercent.setText(percent + "%");
                                }
                                try {
                                    if (mTvCurrentSales != null) {
                                        mTvCurrentSales.setText(StringUtil.changeF2Y(currentSales + ""));
                                    }
                                    if (mTvSalesTarget != null) {
                                        mTvSalesTarget.setText(StringUtil.changeF2Y(targetSales + ""));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (resultBean.getTypeId() == 5) {
                                int currentSales = resultBean.getCurrentSales();
                                int targetSales = resultBean.getTargetSales();
                                percent = resultBean.getForecastRatio();
                                updatePieChartInfo(currentSales, targetSales, resultBean.getTypeId());
                                if (mTvPercent != null) {
                                    mTvPercent.setText(percent + "%");
                                }
                                try {
                                    if (mTvCurrentSales != null) {
                                        mTvCurrentSales.setText(StringUtil.changeF2Y(currentSales + ""));
                                    }
                                    if (mTvSalesTarget != null) {
                                        mTvSalesTarget.setText(StringUtil.changeF2Y(targetSales + ""));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    // Reached for a non-200 code or a finishing activity; the toast shows the
                    // message carried by the response.
                    if (mLlNoData != null) {
                        mLlNoData.setVisibility(View.VISIBLE);
                    }
                    showToast(bean.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // An error stops the spinner and swaps the content for the reload panel. It hides
                // both the chart area and the no-data panel, so btnReload is the way back. The
                // swap happens only when all three views are still bound.
                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mMainRly != null && mSwipeLayout != null && mLlNoData != null) {
                    mMainRly.setVisibility(View.VISIBLE);
                    mSwipeLayout.setVisibility(View.GONE);
                    mLlNoData.setVisibility(View.GONE);
                }
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sizes the inner percent view as a vertical fill of its outer frame: its height becomes the
     * frame height times current/target, and its width copies the frame width. Type 1 uses the
     * dividend frame and label, while types 2, 3 and 5 use the sales frame and label. Any
     * exception, including one from an unbound view, is only logged.
     */
    private void updatePieChartInfo(int currentSales, int targetSales, int typeId) {
        try {
            double percent;
            int viewHeightBase;
            RelativeLayout.LayoutParams layoutParams1 = null;
            RelativeLayout.LayoutParams layoutParamsPercent1 = null;
            if (typeId == 1) {
                if (mRelDivided != null) {
                    layoutParams1 = (RelativeLayout.LayoutParams) mRelDivided.getLayoutParams();
                }
                if (mRelDividedPercent != null) {
                    layoutParamsPercent1 = (RelativeLayout.LayoutParams) mRelDividedPercent.getLayoutParams();
                }
                //已经达标了
                if (currentSales >= targetSales) {
                    layoutParamsPercent1.height = layoutParams1.height;
                    layoutParamsPercent1.width = layoutParams1.width;
                    mRelDividedPercent.setLayoutParams(layoutParamsPercent1);
                    mRelDividedPercent.setBackground(getResources().getDrawable(R.drawable.bg_ffbb4b_corner_7));
                    mTvDividedPercent.setText("100%");
                    return;
                }
                // Guards the division below. It is reached with a zero target only when current
                // sales are negative, and the bar then keeps its previous size.
                if (targetSales == 0) {
                    return;
                }
                // Example: current 3000 and target 12000 give 0.25. On a 200px frame, the bar
                // becomes about 50px after the ratio is rounded by formatDigitDecimals, parsed
                // back to a double and truncated to int. The label is built from 25.0.
                percent = (double) currentSales / (double) targetSales;
                viewHeightBase = layoutParams1.height;
                layoutParamsPercent1.height = (int) (viewHeightBase * (Double.valueOf(StringUtil.formatDigitDecimals(percent))));
                layoutParamsPercent1.width = layoutParams1.width;
                mRelDividedPercent.setLayoutParams(layoutParamsPercent1);
                mTvDividedPercent.setText(StringUtil.formatDigit2Decimals((percent) * 100) + "%");
            } else if (typeId == 3 | typeId == 2 | typeId == 5) {
                if (mRelSales != null) {
                    layoutParams1 = (RelativeLayout.LayoutParams) mRelSales.getLayoutParams();
                }
                if (mRelSalesPercent != null) {
                    layoutParamsPercent1 = (RelativeLayout.LayoutParams) mRelSalesPercent.getLayoutParams();
                }
                //已经达标了
                if (currentSales >= targetSales) {
                    layoutParamsPercent1.height = layoutParams1.height;
                    layoutParamsPercent1.width = layoutParams1.width;
                    mRelSalesPercent.setLayoutParams(layoutParamsPercent1);
                    mRelSalesPercent.setBackground(getResources().getDrawable(R.drawable.bg_fc7981_corner_7));
                    mTvSalesPercent.setText("100%");
                    return;
                }
                if (targetSales == 0) {
                    return;
                }
                percent = (double) currentSales / (double) (targetSales);
                viewHeightBase = layoutParams1.height;
                layoutParamsPercent1.height = (int) (viewHeightBase * (Double.valueOf(StringUtil.formatDigitDecimals(percent))));
                layoutParamsPercent1.width = layoutParams1.width;
                mRelSalesPercent.setLayoutParams(layoutParamsPercent1);
                mTvSalesPercent.setText(StringUtil.formatDigit2Decimals((percent) * 100) + "%");
            }

        } catch (Exception e) {
            Log.e("saaa", "updatePieChartInfo: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Both help icons open tip dialog 4, and the reload button reruns the full refresh with
        // the spinner showing.
        switch (v.getId()) {
            case R.id.iv_help_divided:
            case R.id.iv_help_sales:
                DialogUtil.showTipDialog(context, 4);
                break;
            case R.id.btnReload://重新加载
                refreshData();
                break;
            default:
                break;
        }
    }
}
