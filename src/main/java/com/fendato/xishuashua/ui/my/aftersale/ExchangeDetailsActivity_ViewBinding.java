/*
 * Binds ExchangeDetailsActivity's view fields to the views in its layout and releases them again.
 * Each constructor must run after the activity's content view is set, because it looks up every id
 * at that moment. The one-argument form searches the window's decor view; the two-argument form
 * searches any given root. Each lookup goes through ButterKnife's Utils, which throws if an id is
 * missing or the view has the wrong class, so a layout change that drops or retypes a view fails
 * at bind time instead of later. unbind clears the same fields and can succeed only once.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The fields assigned here must stay non-private in ExchangeDetailsActivity, because this class
 * writes them directly.
 */
public class ExchangeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind knows which activity to clear; null after unbinding.
   */
  private ExchangeDetailsActivity target;

  /**
   * Uses the whole window as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public ExchangeDetailsActivity_ViewBinding(ExchangeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field names and layout ids do not always match. Renaming either side means editing the
   * matching lookup here, and the quoted field name is used only in the exception message.
   */
  @UiThread
  public ExchangeDetailsActivity_ViewBinding(ExchangeDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mTvFeeInfo = Utils.findRequiredViewAsType(source, R.id.tv_fee_info, "field 'mTvFeeInfo'", TextView.class);
    target.mTvExchangeStatus = Utils.findRequiredViewAsType(source, R.id.tvExchangeStatus, "field 'mTvExchangeStatus'", TextView.class);
    target.mTvcountdown = Utils.findRequiredViewAsType(source, R.id.tvcountdown, "field 'mTvcountdown'", TextView.class);
    target.mTvAfterSaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_status, "field 'mTvAfterSaleStatus'", TextView.class);
    target.mBtnLogistics = Utils.findRequiredViewAsType(source, R.id.btn_logistics, "field 'mBtnLogistics'", TextView.class);
    // The id rel_ binds to mRel; the trailing underscore is part of the layout id.
    target.mRel = Utils.findRequiredViewAsType(source, R.id.rel_, "field 'mRel'", RelativeLayout.class);
    target.mTvAfterSaling = Utils.findRequiredViewAsType(source, R.id.tv_after_saling, "field 'mTvAfterSaling'", TextView.class);
    target.mTvLogisticsSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_logistics_subsidy, "field 'mTvLogisticsSubsidy'", TextView.class);
    target.mLlAfterSaling = Utils.findRequiredViewAsType(source, R.id.ll_after_saling, "field 'mLlAfterSaling'", LinearLayout.class);
    target.mRelAfterSaleStatus = Utils.findRequiredViewAsType(source, R.id.rel_afterSale_status, "field 'mRelAfterSaleStatus'", RelativeLayout.class);
    target.mTvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'mTvRefuseReason'", TextView.class);
    target.mRelRefuseReason = Utils.findRequiredViewAsType(source, R.id.rel_refuse_reason, "field 'mRelRefuseReason'", RelativeLayout.class);
    target.mLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'mLogisticsCompany'", TextView.class);
    target.mTvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'mTvQuery'", TextView.class);
    target.mShipmentNum = Utils.findRequiredViewAsType(source, R.id.shipment_num, "field 'mShipmentNum'", TextView.class);
    target.mLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.logistics_info, "field 'mLogisticsInfo'", LinearLayout.class);
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mTvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'mTvReceiverPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlCancelChangeGood = Utils.findRequiredViewAsType(source, R.id.ll_cancel_change_good, "field 'mLlCancelChangeGood'", LinearLayout.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'mTvInfo2'", TextView.class);
    target.mLlFillLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.ll_fill_logistics_info, "field 'mLlFillLogisticsInfo'", LinearLayout.class);
    target.mLlAfterSalesAddress = Utils.findRequiredViewAsType(source, R.id.ll_after_sales_address, "field 'mLlAfterSalesAddress'", LinearLayout.class);
    target.mBtnCancelExchange = Utils.findRequiredViewAsType(source, R.id.btn_cancel_exchange, "field 'mBtnCancelExchange'", TextView.class);
    target.mBtnModifyApplication = Utils.findRequiredViewAsType(source, R.id.btn_modify_application, "field 'mBtnModifyApplication'", TextView.class);
    target.mLlAfterSales = Utils.findRequiredViewAsType(source, R.id.ll_afterSales, "field 'mLlAfterSales'", LinearLayout.class);
    target.mTvFactoryName = Utils.findRequiredViewAsType(source, R.id.tvFactoryName, "field 'mTvFactoryName'", TextView.class);
    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    // btn_copy0 and textView0 back mBtnCopy and mTvOrderId, and relyBg0 their row; the 1-suffixed
    // ids below follow the same pattern for the apply time.
    target.mBtnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy0, "field 'mBtnCopy'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.textView0, "field 'mTvOrderId'", TextView.class);
    target.mRelyOrderId = Utils.findRequiredViewAsType(source, R.id.relyBg0, "field 'mRelyOrderId'", RelativeLayout.class);
    target.mBtnCopy1 = Utils.findRequiredViewAsType(source, R.id.btn_copy1, "field 'mBtnCopy1'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTvApplyTime'", TextView.class);
    target.mRelyApplyTime = Utils.findRequiredViewAsType(source, R.id.relyBg1, "field 'mRelyApplyTime'", RelativeLayout.class);
    // The generic ids textView2 to textView6 map to the after-sale order id, change reason, apply
    // count, apply price and mTextView6, in that order. Their meaning comes only from this
    // mapping.
    target.mTvAfterSaleOrderId = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTvAfterSaleOrderId'", TextView.class);
    target.mTvChangeGoodsReason = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTvChangeGoodsReason'", TextView.class);
    target.mTvApplyNum = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTvApplyNum'", TextView.class);
    target.mTvApplyPrice = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTvApplyPrice'", TextView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'mTextView6'", TextView.class);
    target.mRelRefundFrom = Utils.findRequiredViewAsType(source, R.id.rel_refund_from, "field 'mRelRefundFrom'", RelativeLayout.class);
    target.mTvLogistics1 = Utils.findRequiredViewAsType(source, R.id.tv_logistics1, "field 'mTvLogistics1'", TextView.class);
    target.mTvLogistics2 = Utils.findRequiredViewAsType(source, R.id.tv_logistics2, "field 'mTvLogistics2'", TextView.class);
    // The layout id swipeLayout must be a SmartRefreshLayout, or the typed lookup throws.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'mBtnReload'", TextView.class);
    target.mMainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mMainRly'", RelativeLayout.class);
    target.mRelDeliveryNo = Utils.findRequiredViewAsType(source, R.id.rel_delivery_no, "field 'mRelDeliveryNo'", RelativeLayout.class);
    target.mRelDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.rel_delivery_price, "field 'mRelDeliveryPrice'", RelativeLayout.class);
    target.mTvLogisticsFee = Utils.findRequiredViewAsType(source, R.id.tv_logistics_fee, "field 'mTvLogisticsFee'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRelNegotiationHistory = Utils.findRequiredViewAsType(source, R.id.rel_negotiation_history, "field 'mRelNegotiationHistory'", RelativeLayout.class);
    target.mllAfterSalingCompensate = Utils.findRequiredViewAsType(source, R.id.ll_after_saling_compensate, "field 'mllAfterSalingCompensate'", LinearLayout.class);
    // rl_logistics_subsidy_compensate is the row container; tv_logistics_subsidy_compensate, bound
    // further down, is its text.
    target.mRlLogisticsSubsidyCompensate = Utils.findRequiredViewAsType(source, R.id.rl_logistics_subsidy_compensate, "field 'mRlLogisticsSubsidyCompensate'", RelativeLayout.class);
    // These three use the untyped lookup, so the views are stored as a plain View with no class
    // check. They are still required, so a missing id throws.
    target.mViewRefuseReason = Utils.findRequiredView(source, R.id.view_refuse_reason, "field 'mViewRefuseReason'");
    target.mViewAfterSale = Utils.findRequiredView(source, R.id.view_afterSale, "field 'mViewAfterSale'");
    target.mViewAfterSalesCompensate = Utils.findRequiredView(source, R.id.view_afterSale_compensate, "field 'mViewAfterSalesCompensate'");
    target.mTvLogisticsSubsidyCompensate = Utils.findRequiredViewAsType(source, R.id.tv_logistics_subsidy_compensate, "field 'mTvLogisticsSubsidyCompensate'", TextView.class);
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
    // The field name mRlLogidticsSubsidy is spelled as it stands in the activity; the layout id is
    // rl_logistics_subsidy.
    target.mRlLogidticsSubsidy = Utils.findRequiredViewAsType(source, R.id.rl_logistics_subsidy, "field 'mRlLogidticsSubsidy'", RelativeLayout.class);
    target.mTvCancelLogistics = Utils.findRequiredViewAsType(source, R.id.tv_cancel_logistics, "field 'mTvCancelLogistics'", TextView.class);
    target.mTvGiveLogistics = Utils.findRequiredViewAsType(source, R.id.tv_give_up_logistics, "field 'mTvGiveLogistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding drops its link to the activity
    // even though the field clearing follows.
    this.target = null;

    // Every bound field is set back to null, so the activity no longer holds its views after
    // unbinding. Any code in the activity that reads these fields afterwards sees null.
    target.mToolbar = null;
    target.mTvFeeInfo = null;
    target.mTvExchangeStatus = null;
    target.mTvcountdown = null;
    target.mTvAfterSaleStatus = null;
    target.mBtnLogistics = null;
    target.mRel = null;
    target.mTvAfterSaling = null;
    target.mTvLogisticsSubsidy = null;
    target.mLlAfterSaling = null;
    target.mRelAfterSaleStatus = null;
    target.mTvRefuseReason = null;
    target.mRelRefuseReason = null;
    target.mLogisticsCompany = null;
    target.mTvQuery = null;
    target.mShipmentNum = null;
    target.mLogisticsInfo = null;
    target.mIvAddress = null;
    target.mTvReceiver = null;
    target.mTvReceiverPhone = null;
    target.mTvAddress = null;
    target.mTvRemark = null;
    target.mLlCancelChangeGood = null;
    target.mTvInfo = null;
    target.mTvInfo2 = null;
    target.mLlFillLogisticsInfo = null;
    target.mLlAfterSalesAddress = null;
    target.mBtnCancelExchange = null;
    target.mBtnModifyApplication = null;
    target.mLlAfterSales = null;
    target.mTvFactoryName = null;
    target.mIvGoodsPic = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsDesc = null;
    target.mTvGoodsPrice = null;
    target.mBtnCopy = null;
    target.mTvOrderId = null;
    target.mRelyOrderId = null;
    target.mBtnCopy1 = null;
    target.mTvApplyTime = null;
    target.mRelyApplyTime = null;
    target.mTvAfterSaleOrderId = null;
    target.mTvChangeGoodsReason = null;
    target.mTvApplyNum = null;
    target.mTvApplyPrice = null;
    target.mTextView6 = null;
    target.mRelRefundFrom = null;
    target.mTvLogistics1 = null;
    target.mTvLogistics2 = null;
    target.mSmartRefreshLayout = null;
    target.mBtnReload = null;
    target.mMainRly = null;
    target.mRelDeliveryNo = null;
    target.mRelDeliveryPrice = null;
    target.mTvLogisticsFee = null;
    target.mTvPrice = null;
    target.mRelNegotiationHistory = null;
    target.mllAfterSalingCompensate = null;
    target.mRlLogisticsSubsidyCompensate = null;
    target.mViewRefuseReason = null;
    target.mViewAfterSale = null;
    target.mViewAfterSalesCompensate = null;
    target.mTvLogisticsSubsidyCompensate = null;
    target.mIvSign = null;
    target.mRlLogidticsSubsidy = null;
    target.mTvCancelLogistics = null;
    target.mTvGiveLogistics = null;
  }
}
