/*
 * Wires the monthly-transaction screen's views into its activity fields with ButterKnife, and
 * clears them again. The one-argument constructor searches the activity's whole window by passing
 * the decor view to the two-argument constructor. That constructor looks up each view by id and
 * assigns it to the matching field. unbind() may run only once per binding: it drops the target
 * reference and sets every field it filled back to null.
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

public class TotalNumberOfMonthlyTransactionsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private TotalNumberOfMonthlyTransactionsActivity target;

  @UiThread
  public TotalNumberOfMonthlyTransactionsActivity_ViewBinding(
      TotalNumberOfMonthlyTransactionsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalNumberOfMonthlyTransactionsActivity_ViewBinding(
      TotalNumberOfMonthlyTransactionsActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class; the quoted
    // text names the field in the error raised when the view is absent or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mMPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mMPieChart'", PieChart.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    target.mTvTotalNumberOfTransactions = Utils.findRequiredViewAsType(source, R.id.tv_total_number_of_transactions, "field 'mTvTotalNumberOfTransactions'", TextView.class);
    target.mTvPendingReceipt = Utils.findRequiredViewAsType(source, R.id.tv_pending_receipt, "field 'mTvPendingReceipt'", TextView.class);
    target.mTvToBeDelivered = Utils.findRequiredViewAsType(source, R.id.tv_to_be_delivered, "field 'mTvToBeDelivered'", TextView.class);
    target.mTvCompleted = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'mTvCompleted'", TextView.class);
    target.mTvRefunded = Utils.findRequiredViewAsType(source, R.id.tv_refunded, "field 'mTvRefunded'", TextView.class);
    target.mTvReceived = Utils.findRequiredViewAsType(source, R.id.tv_to_be_received, "field 'mTvReceived'", TextView.class);
    target.mRelNoData = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mRelNoData'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The two divider-like views are kept as plain View, so only the required lookup is done, with
    // no cast.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mIllustration = Utils.findRequiredViewAsType(source, R.id.illustration, "field 'mIllustration'", RelativeLayout.class);
    target.mRelTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'mRelTime'", RelativeLayout.class);
    target.mMainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mMainRly'", RelativeLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target before clearing the field, so the checks and the nulling below work on
    // that copy.
    TotalNumberOfMonthlyTransactionsActivity target = this.target;
    // A second call finds the field already null and fails here, not silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the activity object stop holding its views once unbound.
    target.mToolbar = null;
    target.mTvTime = null;
    target.mMPieChart = null;
    target.mIvTime = null;
    target.mTvTotalNumberOfTransactions = null;
    target.mTvPendingReceipt = null;
    target.mTvToBeDelivered = null;
    target.mTvCompleted = null;
    target.mTvRefunded = null;
    target.mTvReceived = null;
    target.mRelNoData = null;
    target.swipeLayout = null;
    target.mView1 = null;
    target.mTvPerson = null;
    target.mView2 = null;
    target.mTv = null;
    target.mIllustration = null;
    target.mRelTime = null;
    target.mMainRly = null;
    target.btnReload = null;
  }
}
