/*
 * Copies the views of the balance screen's layout into fields of a BalanceFragment and later
 * releases them. The constructor looks up each field's view by id under the given root view. Most
 * fields use findRequiredViewAsType, so a missing view or one of the wrong class fails at bind
 * time with the quoted field name in the message; plain View fields use findRequiredView. unbind
 * must follow the constructor and may run only once: it drops the stored target, then sets every
 * field the constructor filled back to null, in the same order.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class BalanceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. It is non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private BalanceFragment target;

  /**
   * Must run on the UI thread with the fragment's inflated root view. Each lookup searches only
   * within source, so a view outside that hierarchy is not found and the bind fails.
   */
  @UiThread
  public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
    this.target = target;

    // The quoted string appears only in the error raised when the id is missing or the view has
    // another class. The field is assigned directly, so these names must match the fragment's
    // field names exactly.
    target.mMenuIvAcountDeti = Utils.findRequiredViewAsType(source, R.id.menuIvAcountDeti, "field 'mMenuIvAcountDeti'", ImageView.class);
    target.mLlIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'mLlIncome'", LinearLayout.class);
    target.mTvTdPersonalForecast = Utils.findRequiredViewAsType(source, R.id.tvTdPersonalForecast, "field 'mTvTdPersonalForecast'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'mTvIncomeTitle'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mTvTdPersonalDealNum = Utils.findRequiredViewAsType(source, R.id.tvTdPersonalDealNum, "field 'mTvTdPersonalDealNum'", TextView.class);
    target.mTvTdTeamForecast = Utils.findRequiredViewAsType(source, R.id.tvTdTeamForecast, "field 'mTvTdTeamForecast'", TextView.class);
    target.mTextViewTeam2 = Utils.findRequiredViewAsType(source, R.id.textViewTeam2, "field 'mTextViewTeam2'", TextView.class);
    target.mTvTdTeamDealNum = Utils.findRequiredViewAsType(source, R.id.tvTdTeamDealNum, "field 'mTvTdTeamDealNum'", TextView.class);
    target.mLlShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'mLlShow'", LinearLayout.class);
    target.mRlTotalMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.rl_total_monthly_income, "field 'mRlTotalMonthlyIncome'", RelativeLayout.class);
    target.mRlTotalNumberTransactions = Utils.findRequiredViewAsType(source, R.id.rl_total_number_transactions, "field 'mRlTotalNumberTransactions'", RelativeLayout.class);
    target.mRlTotalMonthlySales = Utils.findRequiredViewAsType(source, R.id.rl_total_monthly_sales, "field 'mRlTotalMonthlySales'", RelativeLayout.class);
    target.mIconTip = Utils.findRequiredViewAsType(source, R.id.icon_tip, "field 'mIconTip'", LinearLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mBtnRollOut = Utils.findRequiredViewAsType(source, R.id.btnRollOut, "field 'mBtnRollOut'", Button.class);
    // The result is a plain View with no class check, so this lookup only ensures that the id
    // exists under source.
    target.mViewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'mViewBottom'");
    target.mTvDividend1 = Utils.findRequiredViewAsType(source, R.id.tv_dividend1, "field 'mTvDividend1'", TextView.class);
    target.mTvCumulativePoints = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_points, "field 'mTvCumulativePoints'", TextView.class);
    target.mTvEstimatedMonth = Utils.findRequiredViewAsType(source, R.id.tv_estimated_month, "field 'mTvEstimatedMonth'", TextView.class);
    target.mIvHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'mIvHelp'", ImageView.class);
    target.mTvNotSettledLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_not_settled_last_month, "field 'mTvNotSettledLastMonth'", TextView.class);
    target.mIvHelp1 = Utils.findRequiredViewAsType(source, R.id.iv_help1, "field 'mIvHelp1'", ImageView.class);
    target.mLlCumulativePoints = Utils.findRequiredViewAsType(source, R.id.ll_cumulative_points, "field 'mLlCumulativePoints'", LinearLayout.class);
    target.mIvTotalMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.iv_total_monthly_income, "field 'mIvTotalMonthlyIncome'", ImageView.class);
    target.mTvTotalMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_monthly_income, "field 'mTvTotalMonthlyIncome'", TextView.class);
    target.mIvTotalNumberOfMonthlyTransactions = Utils.findRequiredViewAsType(source, R.id.iv_total_number_of_monthly_transactions, "field 'mIvTotalNumberOfMonthlyTransactions'", ImageView.class);
    target.mTvTotalNumberOfMonthlyTransactions = Utils.findRequiredViewAsType(source, R.id.tv_total_number_of_monthly_transactions, "field 'mTvTotalNumberOfMonthlyTransactions'", TextView.class);
    target.mIvTotalMonthlySales = Utils.findRequiredViewAsType(source, R.id.iv_total_monthly_sales, "field 'mIvTotalMonthlySales'", ImageView.class);
    target.mTvTotalMonthlySales = Utils.findRequiredViewAsType(source, R.id.tv_total_monthly_sales, "field 'mTvTotalMonthlySales'", TextView.class);
    target.mIvMonthlySalesRecommendationAward = Utils.findRequiredViewAsType(source, R.id.iv_monthly_sales_recommendation_award, "field 'mIvMonthlySalesRecommendationAward'", ImageView.class);
    target.mTvMonthlySalesRecommendationAward = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales_recommendation_award, "field 'mTvMonthlySalesRecommendationAward'", TextView.class);
    target.mRlMonthlySalesRecommendationAward = Utils.findRequiredViewAsType(source, R.id.rl_monthly_sales_recommendation_award, "field 'mRlMonthlySalesRecommendationAward'", RelativeLayout.class);
    target.mTvDividend = Utils.findRequiredViewAsType(source, R.id.tv_dividend, "field 'mTvDividend'", TextView.class);
    // Same untyped lookup as mViewBottom. This is the last binding, and unbind also clears it
    // last.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  /**
   * A subclass that overrides this must call super so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that this.target can be nulled first while the fields stay reachable
    // through the copy.
    BalanceFragment target = this.target;
    // A second call, or any call after an earlier unbind, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field set in the constructor is nulled here so the fragment stops referencing the
    // old view hierarchy. A binding added to the constructor needs a matching line here.
    target.mMenuIvAcountDeti = null;
    target.mLlIncome = null;
    target.mTvTdPersonalForecast = null;
    target.mTvIncome = null;
    target.mTvIncomeTitle = null;
    target.mTextView2 = null;
    target.mTvTdPersonalDealNum = null;
    target.mTvTdTeamForecast = null;
    target.mTextViewTeam2 = null;
    target.mTvTdTeamDealNum = null;
    target.mLlShow = null;
    target.mRlTotalMonthlyIncome = null;
    target.mRlTotalNumberTransactions = null;
    target.mRlTotalMonthlySales = null;
    target.mIconTip = null;
    target.mSwipeLayout = null;
    target.mBtnRollOut = null;
    target.mViewBottom = null;
    target.mTvDividend1 = null;
    target.mTvCumulativePoints = null;
    target.mTvEstimatedMonth = null;
    target.mIvHelp = null;
    target.mTvNotSettledLastMonth = null;
    target.mIvHelp1 = null;
    target.mLlCumulativePoints = null;
    target.mIvTotalMonthlyIncome = null;
    target.mTvTotalMonthlyIncome = null;
    target.mIvTotalNumberOfMonthlyTransactions = null;
    target.mTvTotalNumberOfMonthlyTransactions = null;
    target.mIvTotalMonthlySales = null;
    target.mTvTotalMonthlySales = null;
    target.mIvMonthlySalesRecommendationAward = null;
    target.mTvMonthlySalesRecommendationAward = null;
    target.mRlMonthlySalesRecommendationAward = null;
    target.mTvDividend = null;
    target.mView = null;
  }
}
