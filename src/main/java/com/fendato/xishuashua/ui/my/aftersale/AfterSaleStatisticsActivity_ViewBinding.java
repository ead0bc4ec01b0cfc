/*
 * Connects AfterSaleStatisticsActivity's view fields to the views in its layout and later releases
 * them. The constructors look up each view by ID under a root view and store it in the matching
 * field of the target; the one-argument form uses the window's decor view as that root. unbind
 * clears those fields and the stored target, and it may be called only once.
 */
package com.fendato.xishuashua.ui.my.aftersale;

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
import com.github.mikephil.charting.charts.PieChart;

public class AfterSaleStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private AfterSaleStatisticsActivity target;

  @UiThread
  public AfterSaleStatisticsActivity_ViewBinding(AfterSaleStatisticsActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it. The content view must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleStatisticsActivity_ViewBinding(AfterSaleStatisticsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is missing under source or the view has
    // another class, with the field name in the message. A layout change that drops or retypes one
    // of these views therefore fails here rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.teamTitle = Utils.findRequiredViewAsType(source, R.id.team_title, "field 'teamTitle'", RelativeLayout.class);
    target.tvTodayUpNum = Utils.findRequiredViewAsType(source, R.id.tvTodayUpNum, "field 'tvTodayUpNum'", TextView.class);
    target.rlTeamNum = Utils.findRequiredViewAsType(source, R.id.rl_team_num, "field 'rlTeamNum'", LinearLayout.class);
    target.tvOnlyRefundNum = Utils.findRequiredViewAsType(source, R.id.tvOnlyRefundNum, "field 'tvOnlyRefundNum'", TextView.class);
    target.tvBuFaNum = Utils.findRequiredViewAsType(source, R.id.tvBuFaNum, "field 'tvBuFaNum'", TextView.class);
    target.tvExChangeNum = Utils.findRequiredViewAsType(source, R.id.tvExChangeNum, "field 'tvExChangeNum'", TextView.class);
    target.tvTuiHuoKuanNum = Utils.findRequiredViewAsType(source, R.id.tvTuiHuoKuanNum, "field 'tvTuiHuoKuanNum'", TextView.class);
    target.tvJustTuiKuan = Utils.findRequiredViewAsType(source, R.id.tvJustTuiKuan, "field 'tvJustTuiKuan'", TextView.class);
    target.tvApplyAfterSaleNum = Utils.findRequiredViewAsType(source, R.id.tvApplyAfterSaleNum, "field 'tvApplyAfterSaleNum'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mPieChart'", PieChart.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleStatisticsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage collected, and the activity's null checks on
    // swipeLayout depend on this.
    target.ivBack = null;
    target.teamTitle = null;
    target.tvTodayUpNum = null;
    target.rlTeamNum = null;
    target.tvOnlyRefundNum = null;
    target.tvBuFaNum = null;
    target.tvExChangeNum = null;
    target.tvTuiHuoKuanNum = null;
    target.tvJustTuiKuan = null;
    target.tvApplyAfterSaleNum = null;
    target.mPieChart = null;
    target.tvNoData = null;
    target.swipeLayout = null;
  }
}
