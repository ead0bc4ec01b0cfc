/*
 * Shows a user's balance screen in one of two modes chosen by the type argument: a money view
 * filled from the benefit-info request or a points view filled from the score-info request. Each
 * resume posts a refresh that turns on the swipe spinner and calls the stored refresh listener,
 * which sends the request for the current mode using the user id read in initData. Results come
 * back as handler messages, what 200 carrying the response object and what 400 carrying none, and
 * onHandleMessage writes them into the bound views. The last benefit response and the score flag
 * are kept in fields so that later clicks can pass the balance on or pick a help tip.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BalanceBean;
import com.fendato.xishuashua.model.BalanceHomeScoreBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.MonthlySalesRecommendationAwardActivity;
import com.fendato.xishuashua.ui.my.RollOutBalanceActivity;
import com.fendato.xishuashua.ui.my.TotalMonthlyIncomeActivity;
import com.fendato.xishuashua.ui.my.TotalMonthlySalesActivity;
import com.fendato.xishuashua.ui.my.TotalNumberOfMonthlyTransactionsActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

/**
 * Every row, button and icon click goes through the single onClick, which branches first on the
 * view id and then on mType, so the same row opens a different screen in each mode.
 */
public class BalanceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Views injected by ButterKnife from balance_fragment_layout; in points mode initData gives
     * several of the income rows new labels and icons, so the same views serve both modes.
     */
    @BindView(R.id.viewBottom)
    View mViewBottom;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_income_title)
    TextView mTvIncomeTitle;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_cumulative_points)
    TextView mTvCumulativePoints;
    @BindView(R.id.tv_estimated_month)
    TextView mTvEstimatedMonth;
    @BindView(R.id.textViewTeam2)
    TextView mTextViewTeam2;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.tvTdPersonalForecast)
    TextView mTvTdPersonalForecast;
    @BindView(R.id.tvTdTeamForecast)
    TextView mTvTdTeamForecast;
    @BindView(R.id.tvTdPersonalDealNum)
    TextView mTvTdPersonalDealNum;
    @BindView(R.id.tvTdTeamDealNum)
    TextView mTvTdTeamDealNum;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.menuIvAcountDeti)
    ImageView mMenuIvAcountDeti;
    @BindView(R.id.tv_monthly_sales_recommendation_award)
    TextView mTvMonthlySalesRecommendationAward;
    @BindView(R.id.iv_monthly_sales_recommendation_award)
    ImageView mIvMonthlySalesRecommendationAward;
    @BindView(R.id.rl_monthly_sales_recommendation_award)
    RelativeLayout mRlMonthlySalesRecommendationAward;
    @BindView(R.id.tv_total_monthly_income)
    TextView mTvTotalMonthlyIncome;
    @BindView(R.id.iv_total_monthly_income)
    ImageView mIvTotalMonthlyIncome;
    @BindView(R.id.rl_total_monthly_income)
    RelativeLayout mRlTotalMonthlyIncome;
    @BindView(R.id.tv_total_monthly_sales)
    TextView mTvTotalMonthlySales;
    @BindView(R.id.iv_total_monthly_sales)
    ImageView mIvTotalMonthlySales;
    @BindView(R.id.rl_total_monthly_sales)
    RelativeLayout mRlTotalMonthlySales;
    @BindView(R.id.tv_total_number_of_monthly_transactions)
    TextView mTvTotalNumberOfMonthlyTransactions;
    @BindView(R.id.iv_total_number_of_monthly_transactions)
    ImageView mIvTotalNumberOfMonthlyTransactions;
    @BindView(R.id.rl_total_number_transactions)
    RelativeLayout mRlTotalNumberTransactions;
    @BindView(R.id.iv_help)
    ImageView mIvHelp;
    @BindView(R.id.iv_help1)
    ImageView mIvHelp1;
    @BindView(R.id.ll_show)
    LinearLayout mLlShow;
    @BindView(R.id.ll_cumulative_points)
    LinearLayout mLlCumulativePoints;
    @BindView(R.id.icon_tip)
    LinearLayout mIconTip;
    @BindView(R.id.tv_not_settled_last_month)
    TextView mTvNotSettledLastMonth;
    @BindView(R.id.tv_dividend)
    TextView mTvDividend;
    @BindView(R.id.tv_dividend1)
    TextView mTvDividend1;
    @BindView(R.id.ll_income)
    LinearLayout mLlIncome;

    /**
     * Argument key under which newInstance stores the mode and onCreate reads it back.
     */
    private static final String TYPE = "type";
    /**
     * Request code used when the roll-out screen is started from the button in money mode.
     */
    private static final int ROLLOUTBACK = 1;
    /*
    1 我的收益
    2 我的积分
     */
    private int mType;
    /**
     * Buyer level from the cached user info; it stays 0 when no user info exists, and then none of
     * the level-specific branches in initData apply.
     */
    private int mLevel;
    /**
     * Created in setListener and called directly by refreshData, so setListener must have assigned
     * it before the posted refresh runs.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    /**
     * User id sent with both requests; 0 when no user info was found.
     */
    private int mUserId;
    /**
     * Latest successful benefit response in mode 1; it stays null until one arrives, and the
     * roll-out click returns early while it is null.
     */
    private BalanceBean mResponse;
    /**
     * Flag from the last score response in mode 2; 1 or 2 picks which last-month figure and label
     * are shown and which tip iv_help1 opens, while 0, before any response, makes both do nothing.
     */
    private int mFlag;

    @BindView(R.id.btnRollOut)
    Button mBtnRollOut;


    /**
     * Keeps the mode in the arguments bundle so it is restored when the fragment is recreated.
     * Pass 1 for money and 2 for points; any other value skips every mode-specific branch, so no
     * request is sent and no row is relabelled.
     */
    public static BalanceFragment newInstance(int type) {
        Bundle args = new Bundle();
        BalanceFragment fragment = new BalanceFragment();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments having been set, as newInstance does; a missing key reads as 0.
        mType = getArguments().getInt(TYPE);
    }

    /**
     * Runs on the UI handler; the runtime type of msg.obj follows mType, a BalanceBean in mode 1
     * and a BalanceHomeScoreBean in mode 2, because getdata subscribes only the request of the
     * current mode.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                if (mType == 1) {
                    mResponse = (BalanceBean) msg.obj;
                    // The spinner is stopped before the result is read, so it ends even if reading
                    // the result throws below.
                    if (BalanceFragment.this.mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
                    // Each view write is guarded against a null view; an exception from the
                    // response, such as a null result, stops the remaining writes and is only
                    // printed, leaving those views with their old text.
                    try {
                        if (null != mTvIncome) {
                            if (!TextUtils.isEmpty("" + mResponse.getResult().getUsableBenefit())) {
                                // The usable amount is turned into a string, passed through
                                // StringUtil.changeF2Y and prefixed with the ¥ sign.
                                mTvIncome.setText("¥ " + StringUtil.changeF2Y("" + mResponse.getResult().getUsableBenefit()));
                            } else {
                                mTvIncome.setText("暂无数据");
                            }
                        }

                        if (null != mTvTdPersonalForecast) {
                            mTvTdPersonalForecast.setTextColor(getResources().getColor(R.color.color_ff3938));
                            // Today's personal and team figures get the same StringUtil.changeF2Y
                            // formatting as the usable amount, both drawn in the highlight colour.
                            mTvTdPersonalForecast.setText("¥" + StringUtil.changeF2Y(String.valueOf(mResponse.getResult().getTodayPersonRawBenefit())));
                        }
                        if (null != mTvTdTeamForecast) {
                            mTvTdTeamForecast.setTextColor(getResources().getColor(R.color.color_ff3938));
                            mTvTdTeamForecast.setText("¥" + StringUtil.changeF2Y(String.valueOf(mResponse.getResult().getTodayTeamRawBenefit()) ));
                        }

                        if (null != mTvTdPersonalDealNum) {
                            mTvTdPersonalDealNum.setTextColor(getResources().getColor(R.color.color_ff3938));
                            // Deal counts are shown as plain integers with no currency formatting.
                            mTvTdPersonalDealNum.setText(String.valueOf(mResponse.getResult().getTodayPersonWinNumber()));
                        }
                        if (null != mTvTdTeamDealNum) {
                            mTvTdTeamDealNum.setTextColor(getResources().getColor(R.color.color_ff3938));
                            mTvTdTeamDealNum.setText(String.valueOf(mResponse.getResult().getTodayTeamWinNumber()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mType == 2) {
                    BalanceHomeScoreBean response = (BalanceHomeScoreBean) msg.obj;
                    if (BalanceFragment.this.mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
                    try {
                        BalanceHomeScoreBean.ResultBean resultBean = response.getResult();
                        // Stored before any view is written, so the help click sees the new flag
                        // even if a later write throws.
                        mFlag = resultBean.getFlag();
                        if (null != mTvIncome) {
                            // Score values are shown as returned, joined to an empty string with
                            // no currency formatting, unlike mode 1.
                            mTvIncome.setText(resultBean.getUsableScore() + "");
                        }

                        if (null != mTvCumulativePoints) {
                            mTvCumulativePoints.setTextColor(getResources().getColor(R.color.color_ff3938));
                            mTvCumulativePoints.setText(resultBean.getTotalScores() + "");
                        }

                        if (null != mTvEstimatedMonth) {
                            mTvEstimatedMonth.setTextColor(getResources().getColor(R.color.color_ff3938));
                            mTvEstimatedMonth.setText(resultBean.getToMonthForecast() + "");
                        }
                        // Flag 1 shows last month's unsettled score under one label, flag 2 last
                        // month's forecast under another; any other flag leaves both the label and
                        // the value as they were.
                        if (mFlag == 1) {
                            mTvDividend.setText("上月待结算");
                            if (null != mTvNotSettledLastMonth) {
                                mTvNotSettledLastMonth.setTextColor(getResources().getColor(R.color.color_ff3938));
                                mTvNotSettledLastMonth.setText(resultBean.getLastMonthNoSettle() + "");
                            }
                        } else if (mFlag == 2) {
                            mTvDividend.setText("上月预估");
                            if (null != mTvNotSettledLastMonth) {
                                mTvNotSettledLastMonth.setTextColor(getResources().getColor(R.color.color_ff3938));
                                mTvNotSettledLastMonth.setText(resultBean.getLastMonthForecast() + "");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Sent by the observers for a non-200 code or a finishing activity; only the spinner
            // is stopped, so the previous values stay on screen.
            case 400:
                if (mSwipeLayout != null && mSwipeLayout.isRefreshing())
                    mSwipeLayout.setRefreshing(false);
                showToast(getString(R.string.net_error));
                break;
        }

    }

    @Override
    public int getLayoutId() {

        return R.layout.balance_fragment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // User info comes from the UserService singleton; when it is null, level and user id keep
        // their default 0 and requests go out with user id 0.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (null != userInfo) {
            mLevel = userInfo.getResult().getBuyerLevel();
            mUserId = userInfo.getResult().getUserId();
        }

        // Mode 1 shows the ll_show block and hides the cumulative points block; the rows keep the
        // labels and icons set in the layout.
        if (mType == 1) {
            mLlShow.setVisibility(View.VISIBLE);
            mIconTip.setVisibility(View.VISIBLE);
            mLlCumulativePoints.setVisibility(View.GONE);
            mTvIncomeTitle.setText("可用收益");
            mBtnRollOut.setText("收益转出");

        } else if (mType == 2) {
            mBtnRollOut.setVisibility(View.VISIBLE);
            mLlShow.setVisibility(View.GONE);
            mIconTip.setVisibility(View.VISIBLE);
            mTvIncomeTitle.setText("可用积分");
            mBtnRollOut.setText("积分兑换");
            // Level 10 relabels the sales row and shows it together with the recommendation row
            // and the bottom divider; levels 11 and 12 show the top divider and the recommendation
            // row and hide the sales row and bottom divider; other levels leave these rows as the
            // layout has them.
            if (mLevel == 10) {
                mIvTotalMonthlySales.setImageDrawable(getResources().getDrawable(R.drawable.monthly_team_bonus_points));
                mTvTotalMonthlySales.setText("月团队分红积分");
                mRlTotalMonthlySales.setVisibility(View.VISIBLE);
                mRlMonthlySalesRecommendationAward.setVisibility(View.VISIBLE);
                mViewBottom.setVisibility(View.VISIBLE);
                mBtnRollOut.setVisibility(View.VISIBLE);
            } else if (mLevel == 11) {
                mView.setVisibility(View.VISIBLE);
                mRlMonthlySalesRecommendationAward.setVisibility(View.VISIBLE);
                mRlTotalMonthlySales.setVisibility(View.GONE);
                mViewBottom.setVisibility(View.GONE);
                mBtnRollOut.setVisibility(View.VISIBLE);
            } else if (mLevel == 12) {
                mView.setVisibility(View.VISIBLE);
                mRlMonthlySalesRecommendationAward.setVisibility(View.VISIBLE);
                mRlTotalMonthlySales.setVisibility(View.GONE);
                mViewBottom.setVisibility(View.GONE);
                mBtnRollOut.setVisibility(View.VISIBLE);
                mRlMonthlySalesRecommendationAward.setVisibility(View.VISIBLE);
            }
            //公用部分
            mIvMonthlySalesRecommendationAward.setImageDrawable(getResources().getDrawable(R.drawable.point_redemption_record));
            mTvMonthlySalesRecommendationAward.setText("积分兑换记录");

            // In points mode these rows are relabelled for every level, matching the points
            // screens that onClick opens from them when mType is 2.
            mIvTotalMonthlyIncome.setImageDrawable(getResources().getDrawable(R.drawable.sales_target));
            mTvTotalMonthlyIncome.setText("本月销售目标");

            mIvTotalNumberOfMonthlyTransactions.setImageDrawable(getResources().getDrawable(R.drawable.recommendation_bonus_points));
            mTvTotalNumberOfMonthlyTransactions.setText("月平级推荐奖积分");
        }
        //设置刷新时动画的颜色，可以设置4个
        mSwipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner colour setup runs in both modes, after the mode-specific layout changes.
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment, including coming back from the roll-out or redeem
        // screens, fetches the data for the current mode again.
        refreshData();
    }

    public void refreshData() {
        // Posted to the layout so it runs once the view is attached; setRefreshing(true) only
        // shows the spinner and does not fire the listener, so the listener is called directly to
        // start the request.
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

    /**
     * Both request observables are built, but only the one matching mType is subscribed through
     * HttpMethods.toSubscribe; results are turned into handler messages here rather than written
     * to views.
     */
    private void getdata() {//获取必要信息
        try {
            Observable<BalanceBean> benefitInfoUrl = HttpMethods.getInstance().getHttpApi().getselAppUserHomeBenefitInfo(mUserId);
            Observable<BalanceHomeScoreBean> scoreInfo = HttpMethods.getInstance().getHttpApi().getselAppUserHomeScoreInfo(mUserId);

            if(mType == 1) {
                HttpMethods.getInstance().toSubscribe(benefitInfoUrl, new DisposableObserver<BalanceBean>() {
                    @Override
                    public void onNext(@NonNull BalanceBean baseResultInfo) {
                        // A response is only forwarded to the handler when its code is 200 and the
                        // host activity is not finishing. Every other response, while the fragment
                        // is attached, becomes what 400, which stops the spinner and shows the
                        // network error toast.
                        if (BalanceFragment.this.getActivity() == null) return;
                        if (200 == baseResultInfo.getCode() && !BalanceFragment.this.getActivity().isFinishing()) {
                            getMessageHelper().sendHandleSimpleMessage(BalanceFragment.this.getUiHadler(), baseResultInfo, 200);
                        } else
                            getMessageHelper().sendEmptyMessage(BalanceFragment.this.getUiHadler(), 400);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors stop the spinner here directly, without a handler message, and
                        // leave reporting to CommonMethod.errorMessage.
                        if (!mActivity.isFinishing()) mSwipeLayout.setRefreshing(false);
                        CommonMethod.errorMessage(mActivity, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }else if(mType == 2){
                HttpMethods.getInstance().toSubscribe(scoreInfo, new DisposableObserver<BalanceHomeScoreBean>() {
                    @Override
                    public void onNext(@NonNull BalanceHomeScoreBean baseResultInfo) {
                        if (BalanceFragment.this.getActivity() == null) return;
                        // Routes the score response the same way as the benefit observer, with an
                        // added null check on the response itself.
                        if (null != baseResultInfo && 200 == baseResultInfo.getCode() && !BalanceFragment.this.getActivity().isFinishing()) {
                            getMessageHelper().sendHandleSimpleMessage(BalanceFragment.this.getUiHadler(), baseResultInfo, 200);
                        } else
                            getMessageHelper().sendEmptyMessage(BalanceFragment.this.getUiHadler(), 400);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same error handling as the benefit request: spinner stopped unless the
                        // activity is finishing, then CommonMethod.errorMessage.
                        if (!mActivity.isFinishing()) mSwipeLayout.setRefreshing(false);
                        CommonMethod.errorMessage(mActivity, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        // All four rows, the button and the icons share this fragment's onClick.
        mRlMonthlySalesRecommendationAward.setOnClickListener(this);
        mRlTotalMonthlyIncome.setOnClickListener(this);
        mRlTotalMonthlySales.setOnClickListener(this);
        mRlTotalNumberTransactions.setOnClickListener(this);
        mBtnRollOut.setOnClickListener(this);

        // The listener is kept in a field as well as registered, so refreshData can start the same
        // fetch that a swipe does.
        mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
            }
        };
        mSwipeLayout.setOnRefreshListener(mRefreshListener);
        mMenuIvAcountDeti.setOnClickListener(this);
        mIvHelp.setOnClickListener(this);
        mIvHelp1.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            //收益转出
            case R.id.btnRollOut:
                // StringUtil.isFastClick is given a 1000 window; when it returns true the tap is
                // ignored.
                if (StringUtil.isFastClick(1000)) return;
                if (mType == 1) {
                    // Mode 1 passes the raw usable amount from the last response; before the first
                    // successful response the tap does nothing.
                    if (null == mResponse) return;
                    Intent intent = new Intent(mActivity, RollOutBalanceActivity.class);
                    intent.putExtra("myMoney", mResponse.getResult().getUsableBenefit());
                    startActivityForResult(intent, ROLLOUTBACK);
                } else if (mType == 2) {
                    Intent intent = new Intent(mActivity, RedeemActivity.class);
                    // Mode 2 passes the text currently shown in mTvIncome, which is the usable
                    // score last written by onHandleMessage, or the layout's text if no response
                    // has arrived yet.
                    intent.putExtra("myPoint", mTvIncome.getText());
                    intent.putExtra("from", "JF");
                    startActivity(intent);
                }
                break;
            //帮助
            case R.id.iv_help:
                DialogUtil.showTipDialog(mActivity, 1);
                break;
            //帮助1
            case R.id.iv_help1:
                // Flag 1 opens tip 2 and flag 2 opens tip 0; with flag 0, before the first score
                // response, the tap opens nothing.
                if (mFlag == 1) {
                    DialogUtil.showTipDialog(mActivity, 2);
                } else  if (mFlag == 2) {
                    DialogUtil.showTipDialog(mActivity, 0);
                }
                break;
            //资产明细
            case R.id.menuIvAcountDeti:
                // The account-details icon opens a different detail screen per mode; with any
                // other mode the tap does nothing.
                if (mType == 1) {
                    startActivity(new Intent(getActivity(), CommonIncomeInfoActivity.class));
                } else if (mType == 2) {
                    Intent intent = new Intent(mActivity, BalanceInfoActivity.class);
                    startActivity(intent);
                }
                break;
            //积分兑换记录--
            case R.id.rl_monthly_sales_recommendation_award:
                if (mType == 1) {
                    startActivity(new Intent(mActivity, MonthlySalesRecommendationAwardActivity.class));
                } else if (mType == 2) {
                    Intent intent = new Intent(mActivity, PointRedemptionRecordActivity.class);
                    // The record screen also receives the mode, which is always 2 on this path.
                    intent.putExtra("BalanceType", mType);
                    startActivity(intent);
                }
                break;
            //月总收入--本月销售目标
            case R.id.rl_total_monthly_income:
                // This row leads to the monthly income screen in mode 1 and to the screen behind
                // the sales-target label set by initData in mode 2.
                if (mType == 1) {//月总收入
                    startActivity(new Intent(mActivity, TotalMonthlyIncomeActivity.class));
                } else if (mType == 2) {
                    startActivity(new Intent(mActivity, SalesTargetActivity.class));
                }
                break;
            //月总销量--月团队分红积分
            case R.id.rl_total_monthly_sales:
                // In mode 2 this row is visible only when initData found level 10, so the team
                // bonus screen is reachable only then.
                if (mType == 1) {//月总销量分红
                    startActivity(new Intent(mActivity, TotalMonthlySalesActivity.class));
                } else if (mType == 2) {
                    startActivity(new Intent(mActivity, MonthlyTeamBonusPointsActivity.class));
                }
                break;
            //月总交易笔数--推荐奖积分
            case R.id.rl_total_number_transactions:
                // Opens the monthly transactions screen in mode 1 and, in mode 2, the screen
                // behind the recommendation bonus label set by initData.
                if (mType == 1) {
                    //月交易笔数
                    startActivity(new Intent(mActivity, TotalNumberOfMonthlyTransactionsActivity.class));
                } else if (mType == 2) {
                    startActivity(new Intent(mActivity, RecommendationBonusPointsActivity.class));
                }
                break;
        }
    }

}
