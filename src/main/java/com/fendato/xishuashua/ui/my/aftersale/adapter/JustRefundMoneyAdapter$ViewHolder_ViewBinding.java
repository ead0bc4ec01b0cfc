/*
 * Binds the views of one JustRefundMoneyAdapter.ViewHolder from an inflated item view and later
 * releases them. The constructor looks up each view in source by resource id and stores it in the
 * holder's matching field. unbind drops the holder reference and nulls the same fields, so it can
 * run only once.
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

public class JustRefundMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private JustRefundMoneyAdapter.ViewHolder target;

  @UiThread
  public JustRefundMoneyAdapter$ViewHolder_ViewBinding(JustRefundMoneyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so the item layout
    // must contain every id listed here; the quoted string names the field in that error message.
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tvFactoryName, "field 'tvFactoryName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", LinearLayout.class);
    target.llSubItem = Utils.findRequiredViewAsType(source, R.id.llSubItem, "field 'llSubItem'", LinearLayout.class);
    target.tvNUm = Utils.findRequiredViewAsType(source, R.id.tvNUm, "field 'tvNUm'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // The tvForecastMoney field is looked up under the tvDisCount id, matching the @BindView on
    // that field.
    target.tvForecastMoney = Utils.findRequiredViewAsType(source, R.id.tvDisCount, "field 'tvForecastMoney'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tvYunfei, "field 'tvYunfei'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    target.ll0 = Utils.findRequiredViewAsType(source, R.id.ll0, "field 'll0'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.bottom_over = Utils.findRequiredViewAsType(source, R.id.bottom_over, "field 'bottom_over'", RelativeLayout.class);
    // Found without a type check because the field is a plain View.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JustRefundMoneyAdapter.ViewHolder target = this.target;
    // Clearing target before touching the fields makes a second call find null and throw instead
    // of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views while the holder
    // object itself may stay reachable.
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
