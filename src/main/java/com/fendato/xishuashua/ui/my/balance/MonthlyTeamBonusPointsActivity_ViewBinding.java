/*
 * Connects MonthlyTeamBonusPointsActivity's @BindView fields to the views with matching ids, and
 * later clears them. Either constructor looks up every view once, casting each to its field type.
 * unbind nulls the same fields and can run only once per binding.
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

public class MonthlyTeamBonusPointsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private MonthlyTeamBonusPointsActivity target;

  @UiThread
  public MonthlyTeamBonusPointsActivity_ViewBinding(MonthlyTeamBonusPointsActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlyTeamBonusPointsActivity_ViewBinding(MonthlyTeamBonusPointsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type, and the
    // quoted field name goes into that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
    target.mTvTotalPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_total_points_num, "field 'mTvTotalPointsNum'", TextView.class);
    target.mTvTestimatedTotalPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_testimated_total_points_num, "field 'mTvTestimatedTotalPointsNum'", TextView.class);
    target.mTvRefundedCreditsNum = Utils.findRequiredViewAsType(source, R.id.tv_refunded_credits_num, "field 'mTvRefundedCreditsNum'", TextView.class);
    target.mLlTableDown = Utils.findRequiredViewAsType(source, R.id.ll_table_down, "field 'mLlTableDown'", LinearLayout.class);
    target.mMainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mMainRly'", RelativeLayout.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'mBtnReload'", TextView.class);
    target.mRelTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'mRelTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyTeamBonusPointsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; this list must cover the
    // same fields the constructor sets.
    target.mToolbar = null;
    target.mTvTime = null;
    target.mIvTime = null;
    target.mSwipeLayout = null;
    target.mTvTitle = null;
    target.mIvTip = null;
    target.mTvTotalPointsNum = null;
    target.mTvTestimatedTotalPointsNum = null;
    target.mTvRefundedCreditsNum = null;
    target.mLlTableDown = null;
    target.mMainRly = null;
    target.mBtnReload = null;
    target.mRelTime = null;
  }
}
