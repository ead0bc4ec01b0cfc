/*
 * Fills every @BindView field of the activity by finding its view id under a root view, and unbind
 * releases them all again. The constructor must run after the activity's layout is set, because
 * every lookup is required. unbind may be called only once per binding.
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

public class RecommendationBonusPointsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as already cleared.
   */
  private RecommendationBonusPointsActivity target;

  @UiThread
  public RecommendationBonusPointsActivity_ViewBinding(RecommendationBonusPointsActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendationBonusPointsActivity_ViewBinding(RecommendationBonusPointsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type. The
    // quoted field name goes into that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
    target.mTvTotalPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_total_points_num, "field 'mTvTotalPointsNum'", TextView.class);
    target.mTvTestimatedTotalPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_testimated_total_points_num, "field 'mTvTestimatedTotalPointsNum'", TextView.class);
    target.mTvRefundedCreditsNum = Utils.findRequiredViewAsType(source, R.id.tv_refunded_credits_num, "field 'mTvRefundedCreditsNum'", TextView.class);
    target.mTvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'mTvTabTitle'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mTvBasePoint = Utils.findRequiredViewAsType(source, R.id.tv_base_point, "field 'mTvBasePoint'", TextView.class);
    target.mTvIdentityPoint = Utils.findRequiredViewAsType(source, R.id.tv_identity_point, "field 'mTvIdentityPoint'", TextView.class);
    target.mTvSales2 = Utils.findRequiredViewAsType(source, R.id.tv_sales2, "field 'mTvSales2'", TextView.class);
    target.mTvBasePoint2 = Utils.findRequiredViewAsType(source, R.id.tv_base_point2, "field 'mTvBasePoint2'", TextView.class);
    target.mTvIdentityPoint2 = Utils.findRequiredViewAsType(source, R.id.tv_identity_point2, "field 'mTvIdentityPoint2'", TextView.class);
    target.mTvSales3 = Utils.findRequiredViewAsType(source, R.id.tv_sales3, "field 'mTvSales3'", TextView.class);
    target.mTvBasePoint3 = Utils.findRequiredViewAsType(source, R.id.tv_base_point3, "field 'mTvBasePoint3'", TextView.class);
    target.mTvIdentityPoint3 = Utils.findRequiredViewAsType(source, R.id.tv_identity_point3, "field 'mTvIdentityPoint3'", TextView.class);
    target.mLlTableDown = Utils.findRequiredViewAsType(source, R.id.ll_table_down, "field 'mLlTableDown'", LinearLayout.class);
    target.mMainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mMainRly'", RelativeLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
    target.mRelTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'mRelTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendationBonusPointsActivity target = this.target;
    // A second unbind call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // After this, the view fields are null. The null checks on mSwipeLayout in the posted runnable
    // and in onHandleMessage depend on this when they run late.
    target.mToolbar = null;
    target.mTvTime = null;
    target.mIvTime = null;
    target.mSwipeLayout = null;
    target.mTvTitle = null;
    target.mIvTip = null;
    target.mTvTotalPointsNum = null;
    target.mTvTestimatedTotalPointsNum = null;
    target.mTvRefundedCreditsNum = null;
    target.mTvTabTitle = null;
    target.mTvSales = null;
    target.mTvBasePoint = null;
    target.mTvIdentityPoint = null;
    target.mTvSales2 = null;
    target.mTvBasePoint2 = null;
    target.mTvIdentityPoint2 = null;
    target.mTvSales3 = null;
    target.mTvBasePoint3 = null;
    target.mTvIdentityPoint3 = null;
    target.mLlTableDown = null;
    target.mMainRly = null;
    target.btnReload = null;
    target.mRelTime = null;
  }
}
