/*
 * Connects IncomeInfoActivity's annotated view fields to its layout and later releases them. The
 * constructor looks up each id under a root view, checks the view's type and stores it in the
 * matching field. unbind sets every field back to null and forgets the activity, so it can run
 * only once per binding.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity between binding and unbind; a null value afterwards marks the binding as
 * cleared.
 */
public class IncomeInfoActivity_ViewBinding implements Unbinder {
  private IncomeInfoActivity target;

  @UiThread
  public IncomeInfoActivity_ViewBinding(IncomeInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeInfoActivity_ViewBinding(IncomeInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRelCalender = Utils.findRequiredViewAsType(source, R.id.relCalender, "field 'mRelCalender'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mRlNoData'", RelativeLayout.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mTvMyName'", TextView.class);
    target.mTvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'mTvBuyer'", TextView.class);
    target.mTvMySales = Utils.findRequiredViewAsType(source, R.id.tv_my_Sales, "field 'mTvMySales'", TextView.class);
    target.mSalesRankingHeader = Utils.findRequiredViewAsType(source, R.id.ll_sales_ranking_header, "field 'mSalesRankingHeader'", LinearLayout.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    target.mMainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mMainRly'", RelativeLayout.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'mBtnReload'", TextView.class);
    target.mRelTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'mRelTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding counts as released from this point on.
    this.target = null;

    // Dropping the view references lets the activity's views be collected once the activity is
    // gone.
    target.mToolbar = null;
    target.mTvTime = null;
    target.mRelCalender = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;
    target.mRlNoData = null;
    target.mTvMyName = null;
    target.mTvBuyer = null;
    target.mTvMySales = null;
    target.mSalesRankingHeader = null;
    target.mLlInfo = null;
    target.mMainRly = null;
    target.mBtnReload = null;
    target.mRelTitle = null;
  }
}
