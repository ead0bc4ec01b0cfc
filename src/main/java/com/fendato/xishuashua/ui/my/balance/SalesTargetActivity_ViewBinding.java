/*
 * Binds SalesTargetActivity's annotated view fields to views and clears them again. The
 * one-argument constructor searches under the activity window's decor view; the two-argument one
 * assigns each field by id with findRequiredViewAsType, which throws if a view is missing or has
 * another type. unbind nulls every field and this object's own target reference, so it works once
 * per instance and a second call throws IllegalStateException.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class SalesTargetActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which also uses it to detect a repeated call.
   */
  private SalesTargetActivity target;

  @UiThread
  public SalesTargetActivity_ViewBinding(SalesTargetActivity target) {
    // The decor view is the search root, so every bound id must already exist in the activity's
    // content; calling this before the layout is set would fail the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesTargetActivity_ViewBinding(SalesTargetActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name for its error message, so a missing or mistyped view
    // reports which field failed; the class argument matches the field's declared type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mTvPercent1 = Utils.findRequiredViewAsType(source, R.id.tv_percent1, "field 'mTvPercent1'", TextView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", RelativeLayout.class);
    target.mLlChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'mLlChart'", LinearLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLevelRecommendationAward = Utils.findRequiredViewAsType(source, R.id.level_recommendation_award, "field 'mLevelRecommendationAward'", LinearLayout.class);
    target.mTeamDividendReward = Utils.findRequiredViewAsType(source, R.id.team_dividend_reward, "field 'mTeamDividendReward'", LinearLayout.class);
    target.mTvCurrentSales = Utils.findRequiredViewAsType(source, R.id.tv_current_sales, "field 'mTvCurrentSales'", TextView.class);
    target.mTvSalesTarget = Utils.findRequiredViewAsType(source, R.id.tv_sales_target, "field 'mTvSalesTarget'", TextView.class);
    target.mTvCurrentSalesDividend = Utils.findRequiredViewAsType(source, R.id.tv_current_sales_dividend, "field 'mTvCurrentSalesDividend'", TextView.class);
    target.mTvSalesTargetDividend = Utils.findRequiredViewAsType(source, R.id.tv_sales_target_dividend, "field 'mTvSalesTargetDividend'", TextView.class);
    target.mRelSales = Utils.findRequiredViewAsType(source, R.id.rel_sales, "field 'mRelSales'", RelativeLayout.class);
    target.mRelDivided = Utils.findRequiredViewAsType(source, R.id.rel_divided, "field 'mRelDivided'", RelativeLayout.class);
    target.mIvHelpSales = Utils.findRequiredViewAsType(source, R.id.iv_help_sales, "field 'mIvHelpSales'", ImageView.class);
    target.mIvHelpDivided = Utils.findRequiredViewAsType(source, R.id.iv_help_divided, "field 'mIvHelpDivided'", ImageView.class);
    target.mRelSalesPercent = Utils.findRequiredViewAsType(source, R.id.rel_sales_percent, "field 'mRelSalesPercent'", RelativeLayout.class);
    target.mRelDividedPercent = Utils.findRequiredViewAsType(source, R.id.rel_divided_percent, "field 'mRelDividedPercent'", RelativeLayout.class);
    target.mTvDividedPercent = Utils.findRequiredViewAsType(source, R.id.tv_divided_percent, "field 'mTvDividedPercent'", TextView.class);
    target.mTvSalesPercent = Utils.findRequiredViewAsType(source, R.id.tv_sales_percent, "field 'mTvSalesPercent'", TextView.class);
    target.mMainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mMainRly'", RelativeLayout.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'mBtnReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesTargetActivity target = this.target;
    // The reference is cleared before the fields, so the guard catches any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's asynchronous callbacks see null views, which is why
    // SalesTargetActivity null-checks every view before touching it.
    target.mToolbar = null;
    target.mTvPercent = null;
    target.mTvPercent1 = null;
    target.mLlNoData = null;
    target.mLlChart = null;
    target.mSwipeLayout = null;
    target.mLevelRecommendationAward = null;
    target.mTeamDividendReward = null;
    target.mTvCurrentSales = null;
    target.mTvSalesTarget = null;
    target.mTvCurrentSalesDividend = null;
    target.mTvSalesTargetDividend = null;
    target.mRelSales = null;
    target.mRelDivided = null;
    target.mIvHelpSales = null;
    target.mIvHelpDivided = null;
    target.mRelSalesPercent = null;
    target.mRelDividedPercent = null;
    target.mTvDividedPercent = null;
    target.mTvSalesPercent = null;
    target.mMainRly = null;
    target.mBtnReload = null;
  }
}
