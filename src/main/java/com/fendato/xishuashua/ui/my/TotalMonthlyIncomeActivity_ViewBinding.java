/*
 * Copies the views of a TotalMonthlyIncomeActivity's layout into that activity's fields, and later
 * clears them. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor resolves each id under the given source view and stops with an error if
 * a view is missing or has the wrong type. unbind may run only once after construction. It drops
 * the activity reference and nulls every field the constructor filled, so the activity no longer
 * holds its views.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.github.mikephil.charting.charts.PieChart;
import com.kiter.library.weights.MyToolbar;

public class TotalMonthlyIncomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private TotalMonthlyIncomeActivity target;

  @UiThread
  public TotalMonthlyIncomeActivity_ViewBinding(TotalMonthlyIncomeActivity target) {
    // The decor view is the root of the whole window hierarchy, so any id in the activity's
    // content can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalMonthlyIncomeActivity_ViewBinding(TotalMonthlyIncomeActivity target, View source) {
    // Every lookup below must succeed before the constructor returns; a single missing id aborts
    // binding and leaves the earlier fields assigned.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the given
    // class; the quoted field name appears in that error.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mChart'", PieChart.class);
    target.mRelNoData = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mRelNoData'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.relCalender = Utils.findRequiredViewAsType(source, R.id.relCalender, "field 'relCalender'", RelativeLayout.class);
    // These fields are typed as plain View, so the lookup skips the cast and only checks that the
    // view exists.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mIllustration = Utils.findRequiredViewAsType(source, R.id.illustration, "field 'mIllustration'", RelativeLayout.class);
    target.mBtnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'mBtnInfo'", Button.class);
    target.mTvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'mTvInfo1'", TextView.class);
    target.mTvCurrentPersonProfit = Utils.findRequiredViewAsType(source, R.id.tv_current_person_profit, "field 'mTvCurrentPersonProfit'", TextView.class);
    target.mTvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'mTvInfo2'", TextView.class);
    target.mTvCurrentTeamProfit = Utils.findRequiredViewAsType(source, R.id.tv_current_team_profit, "field 'mTvCurrentTeamProfit'", TextView.class);
    target.mRelTeamProfit = Utils.findRequiredViewAsType(source, R.id.rel_team_profit, "field 'mRelTeamProfit'", RelativeLayout.class);
    target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
    target.mViewTeamProfit = Utils.findRequiredView(source, R.id.view_team_profit, "field 'mViewTeamProfit'");
    target.mRelTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'mRelTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below can still
    // reach the activity.
    TotalMonthlyIncomeActivity target = this.target;
    // Calling unbind a second time throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor; a field bound there but left out here would keep its view
    // referenced after unbind.
    target.swipeLayout = null;
    target.mChart = null;
    target.mRelNoData = null;
    target.toolbar = null;
    target.tvTime = null;
    target.relCalender = null;
    target.mView1 = null;
    target.mTv1 = null;
    target.mView2 = null;
    target.mTv2 = null;
    target.mView3 = null;
    target.mTv3 = null;
    target.mIllustration = null;
    target.mBtnInfo = null;
    target.mTvInfo1 = null;
    target.mTvCurrentPersonProfit = null;
    target.mTvInfo2 = null;
    target.mTvCurrentTeamProfit = null;
    target.mRelTeamProfit = null;
    target.mainRly = null;
    target.btnReload = null;
    target.mViewTeamProfit = null;
    target.mRelTime = null;
  }
}
