/*
 * Finds the eleven views that MonthlySalesRecommendationAwardActivity declares with @BindView and
 * assigns them to its fields, then sets them all back to null on unbind.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.github.mikephil.charting.charts.PieChart;
import com.kiter.library.weights.MyToolbar;

public class MonthlySalesRecommendationAwardActivity_ViewBinding implements Unbinder {
  private MonthlySalesRecommendationAwardActivity target;

  @UiThread
  public MonthlySalesRecommendationAwardActivity_ViewBinding(
      MonthlySalesRecommendationAwardActivity target) {
    // Uses the decor view as the lookup root, so every bound id must exist somewhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlySalesRecommendationAwardActivity_ViewBinding(
      MonthlySalesRecommendationAwardActivity target, View source) {
    this.target = target;

    // Each call throws when the id is missing or the view is of another type, naming the field in
    // the message. One failed lookup aborts the whole binding and leaves the later fields unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRelCalender = Utils.findRequiredViewAsType(source, R.id.relCalender, "field 'mRelCalender'", RelativeLayout.class);
    target.mIvTotalMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.iv_total_monthly_income, "field 'mIvTotalMonthlyIncome'", ImageView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'mTvTotalMoney'", TextView.class);
    target.mMPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mMPieChart'", PieChart.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // mView1 is a plain View, so it needs no type check and findRequiredView is used instead.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mIllustration = Utils.findRequiredViewAsType(source, R.id.illustration, "field 'mIllustration'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlySalesRecommendationAwardActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbound, so any later
    // access to them from the activity sees null.
    target.mToolbar = null;
    target.mTvTime = null;
    target.mRelCalender = null;
    target.mIvTotalMonthlyIncome = null;
    target.mTvTotalMoney = null;
    target.mMPieChart = null;
    target.mTvNoData = null;
    target.mSwipeLayout = null;
    target.mView1 = null;
    target.mTvPerson = null;
    target.mIllustration = null;
  }
}
