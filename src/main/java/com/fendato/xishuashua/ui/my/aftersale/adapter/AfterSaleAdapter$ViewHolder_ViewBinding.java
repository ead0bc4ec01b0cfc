/*
 * Looks up each view that the after-sale row holder needs inside a given root view and stores it
 * in the holder's fields, then clears those fields again on unbind. Every lookup is a required
 * one, so a layout missing any of these ids fails during construction instead of leaving a null
 * field behind, and unbind may run only once per binding.
 */
package com.fendato.xishuashua.ui.my.aftersale.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class AfterSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can find the holder again, and set to null there to mark this binding
   * as spent.
   */
  private AfterSaleAdapter.ViewHolder target;

  @UiThread
  public AfterSaleAdapter$ViewHolder_ViewBinding(AfterSaleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tvFactoryName, "field 'tvFactoryName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", LinearLayout.class);
    target.llSubItem = Utils.findRequiredViewAsType(source, R.id.llSubItem, "field 'llSubItem'", LinearLayout.class);
    target.tvNUm = Utils.findRequiredViewAsType(source, R.id.tvNUm, "field 'tvNUm'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // The field named for a forecast amount is filled from the view with id tvDisCount, so any
    // change to that id in the layout affects this field.
    target.tvForecastMoney = Utils.findRequiredViewAsType(source, R.id.tvDisCount, "field 'tvForecastMoney'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tvYunfei, "field 'tvYunfei'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    target.ll0 = Utils.findRequiredViewAsType(source, R.id.ll0, "field 'll0'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.bottom_over = Utils.findRequiredViewAsType(source, R.id.bottom_over, "field 'bottom_over'", RelativeLayout.class);
    // Bound as a plain View with no type check, because the holder declares it only as View; the
    // adapter shows or hides it opposite to bottom_over.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFactoryName = null;
    target.tvOrderStatus = null;
    target.contentLL = null;
    target.llSubItem = null;
    target.tvNUm = null;
    target.tvMoney = null;
    target.tvForecastMoney = null;
    target.tvYunfei = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.ll0 = null;
    target.ll1 = null;
    target.bottom_over = null;
    target.v1 = null;
  }
}
