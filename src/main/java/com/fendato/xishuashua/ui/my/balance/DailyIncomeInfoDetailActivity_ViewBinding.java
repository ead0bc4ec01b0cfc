/*
 * Binds and unbinds the activity's view fields. The constructor looks up each bound id under a
 * source view, which defaults to the window's decor view, and assigns the result to the matching
 * field. Utils.findRequiredView and findRequiredViewAsType throw when an id is missing or the view
 * has the wrong class, so the layout must contain every id listed. unbind drops the target
 * reference first and then nulls every field, and a second unbind throws IllegalStateException.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * It implements Unbinder, so the owner can release the views through that interface once the
 * activity is done with them.
 */
public class DailyIncomeInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. null marks a binding that has already been cleared.
   */
  private DailyIncomeInfoDetailActivity target;

  /**
   * The decor view is the root of the whole window, so lookups reach the toolbar and the content
   * layout alike.
   */
  @UiThread
  public DailyIncomeInfoDetailActivity_ViewBinding(DailyIncomeInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each quoted field name becomes the description in the exception that is raised when a lookup
   * fails.
   */
  @UiThread
  public DailyIncomeInfoDetailActivity_ViewBinding(DailyIncomeInfoDetailActivity target,
      View source) {
    this.target = target;

    // Assignments write straight into the package-private fields of the target, which is why this
    // class shares the activity's package.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'mTvIncomeType'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mRlOrderNumber = Utils.findRequiredViewAsType(source, R.id.rl_order_number, "field 'mRlOrderNumber'", RelativeLayout.class);
    target.mTvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'mTvPaymentTime'", TextView.class);
    target.mRlPaymentTime = Utils.findRequiredViewAsType(source, R.id.rl_payment_time, "field 'mRlPaymentTime'", RelativeLayout.class);
    // findRequiredView is used without a type check here, because mViewLine is declared as a plain
    // View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvOrderBuyer = Utils.findRequiredViewAsType(source, R.id.tv_order_buyer, "field 'mTvOrderBuyer'", TextView.class);
    target.mTvOrderBuyerInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_buyer_info, "field 'mTvOrderBuyerInfo'", TextView.class);
    target.mRlOrderBuyer = Utils.findRequiredViewAsType(source, R.id.rl_order_buyer, "field 'mRlOrderBuyer'", RelativeLayout.class);
    target.mTvTotalOrderItems = Utils.findRequiredViewAsType(source, R.id.tv_total_order_items, "field 'mTvTotalOrderItems'", TextView.class);
    target.mRlTotalOrderItems = Utils.findRequiredViewAsType(source, R.id.rl_total_order_items, "field 'mRlTotalOrderItems'", RelativeLayout.class);
    target.mTvEstimatedReturn = Utils.findRequiredViewAsType(source, R.id.tv_estimated_return, "field 'mTvEstimatedReturn'", TextView.class);
    target.mRlEstimatedReturn = Utils.findRequiredViewAsType(source, R.id.rl_estimated_return, "field 'mRlEstimatedReturn'", RelativeLayout.class);
    target.mTvBillingStatus = Utils.findRequiredViewAsType(source, R.id.tv_billing_status, "field 'mTvBillingStatus'", TextView.class);
    target.mRlBillingStatus = Utils.findRequiredViewAsType(source, R.id.rl_billing_status, "field 'mRlBillingStatus'", RelativeLayout.class);
    target.mTvSettlementTime = Utils.findRequiredViewAsType(source, R.id.tv_settlement_time, "field 'mTvSettlementTime'", TextView.class);
    target.mRlSettlementTime = Utils.findRequiredViewAsType(source, R.id.rl_settlement_time, "field 'mRlSettlementTime'", RelativeLayout.class);
    target.mTvSettlementIncome = Utils.findRequiredViewAsType(source, R.id.tv_settlement_income, "field 'mTvSettlementIncome'", TextView.class);
    target.mRlSettlementIncome = Utils.findRequiredViewAsType(source, R.id.rl_settlement_income, "field 'mRlSettlementIncome'", RelativeLayout.class);
    target.mRlRigisterTime = Utils.findRequiredViewAsType(source, R.id.rl_rigister_time, "field 'mRlRigisterTime'", RelativeLayout.class);
    target.mTvRigisterTime = Utils.findRequiredViewAsType(source, R.id.tv_rigister_time, "field 'mTvRigisterTime'", TextView.class);
    target.mLlDailyIncome = Utils.findRequiredViewAsType(source, R.id.ll_daily_income, "field 'mLlDailyIncome'", LinearLayout.class);
    target.mTvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'mTvSerialNumber'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'mTvRemain'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvBenefitType = Utils.findRequiredViewAsType(source, R.id.tv_benefit_type, "field 'mTvBenefitType'", TextView.class);
    target.mLlCommonIncome = Utils.findRequiredViewAsType(source, R.id.ll_common_income, "field 'mLlCommonIncome'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyIncomeInfoDetailActivity target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call is detected by the check
    // above.
    this.target = null;

    // Nulling each field leaves the activity holding no view references after unbind; reading a
    // field later gives null.
    target.mToolbar = null;
    target.mSmartRefreshLayout = null;
    target.mTvIncomeType = null;
    target.mTvOrderNumber = null;
    target.mRlOrderNumber = null;
    target.mTvPaymentTime = null;
    target.mRlPaymentTime = null;
    target.mViewLine = null;
    target.mTvOrderBuyer = null;
    target.mTvOrderBuyerInfo = null;
    target.mRlOrderBuyer = null;
    target.mTvTotalOrderItems = null;
    target.mRlTotalOrderItems = null;
    target.mTvEstimatedReturn = null;
    target.mRlEstimatedReturn = null;
    target.mTvBillingStatus = null;
    target.mRlBillingStatus = null;
    target.mTvSettlementTime = null;
    target.mRlSettlementTime = null;
    target.mTvSettlementIncome = null;
    target.mRlSettlementIncome = null;
    target.mRlRigisterTime = null;
    target.mTvRigisterTime = null;
    target.mLlDailyIncome = null;
    target.mTvSerialNumber = null;
    target.mTvType = null;
    target.mTvIncome = null;
    target.mTvTime = null;
    target.mTvRemain = null;
    target.mTvRemark = null;
    target.mTvBenefitType = null;
    target.mLlCommonIncome = null;
  }
}
