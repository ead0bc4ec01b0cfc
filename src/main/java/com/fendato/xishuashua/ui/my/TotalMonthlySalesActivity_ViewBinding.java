/*
 * Fills the view fields of a TotalMonthlySalesActivity from its layout and clears them again. The
 * constructor looks up each required view by resource id under a root view and writes it into the
 * matching field on the target. unbind nulls the same fields and drops the target, so it can
 * succeed only once per binding object. Both the constructor and unbind are marked for the UI
 * thread.
 */
package com.fendato.xishuashua.ui.my;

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
import com.kiter.library.weights.MyToolbar;

public class TotalMonthlySalesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private TotalMonthlySalesActivity target;

  @UiThread
  public TotalMonthlySalesActivity_ViewBinding(TotalMonthlySalesActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalMonthlySalesActivity_ViewBinding(TotalMonthlySalesActivity target, View source) {
    // Each lookup throws if the id is absent under source or the view has another type. The quoted
    // field name is used only in that error message.
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    target.mTvTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_total_sales, "field 'mTvTotalSales'", TextView.class);
    target.mTvTotalNumberOfTransactions = Utils.findRequiredViewAsType(source, R.id.tv_total_number_of_transactions, "field 'mTvTotalNumberOfTransactions'", TextView.class);
    target.mMPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mMPieChart'", PieChart.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mIllustration = Utils.findRequiredViewAsType(source, R.id.illustration, "field 'mIllustration'", RelativeLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // mView1 and mView2 are bound as plain View, so no type check is made for them.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    // Ids and field names differ from here on: tv_completed goes to mTvFinishedSales,
    // tv_pending_receipt to mTvBeReceived and tv_to_be_received to mTvReceived. Keep the pairs as
    // written when editing.
    target.mTvFinishedSales = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'mTvFinishedSales'", TextView.class);
    target.mTvFinishedRefunded = Utils.findRequiredViewAsType(source, R.id.tv_refunded, "field 'mTvFinishedRefunded'", TextView.class);
    target.mTvBeDelivered = Utils.findRequiredViewAsType(source, R.id.tv_to_be_delivered, "field 'mTvBeDelivered'", TextView.class);
    target.mTvBeReceived = Utils.findRequiredViewAsType(source, R.id.tv_pending_receipt, "field 'mTvBeReceived'", TextView.class);
    target.mTvReceived = Utils.findRequiredViewAsType(source, R.id.tv_to_be_received, "field 'mTvReceived'", TextView.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
    target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
    target.mRelNoData = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mRelNoData'", RelativeLayout.class);
    target.mRelSalesInfo = Utils.findRequiredViewAsType(source, R.id.rel_sales_info, "field 'mRelSalesInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalMonthlySalesActivity target = this.target;
    // A second call finds target null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 22 fields set in the constructor is nulled here, so a field added there must
    // also be cleared here.
    target.mTvTime = null;
    target.mIvTime = null;
    target.mTvTotalSales = null;
    target.mTvTotalNumberOfTransactions = null;
    target.mMPieChart = null;
    target.mTvPerson = null;
    target.mTv = null;
    target.mIllustration = null;
    target.mSwipeLayout = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mTvFinishedSales = null;
    target.mTvFinishedRefunded = null;
    target.mTvBeDelivered = null;
    target.mTvBeReceived = null;
    target.mTvReceived = null;
    target.mLlInfo = null;
    target.toolbar = null;
    target.btnReload = null;
    target.mainRly = null;
    target.mRelNoData = null;
    target.mRelSalesInfo = null;
  }
}
