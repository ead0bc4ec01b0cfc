/*
 * Binds each @BindView field of RefundProcessActivity to the view with the matching id under a
 * root view, and sets them all back to null in unbind. The one-argument constructor searches the
 * activity window's decor view, while the two-argument one takes any root. findRequiredViewAsType
 * fails when a view is absent or has another type, and the field-name string identifies the field
 * in that error.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class RefundProcessActivity_ViewBinding implements Unbinder {
  private RefundProcessActivity target;

  @UiThread
  public RefundProcessActivity_ViewBinding(RefundProcessActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundProcessActivity_ViewBinding(RefundProcessActivity target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.mRelReturn = Utils.findRequiredViewAsType(source, R.id.rel_return, "field 'mRelReturn'", RelativeLayout.class);
    target.mRelFinish = Utils.findRequiredViewAsType(source, R.id.rel_finish, "field 'mRelFinish'", RelativeLayout.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyTimeProcessing = Utils.findRequiredViewAsType(source, R.id.tv_apply_time_processing, "field 'tvApplyTimeProcessing'", TextView.class);
    target.tvApplyTimeSuccess = Utils.findRequiredViewAsType(source, R.id.tv_apply_time_success, "field 'tvApplyTimeSuccess'", TextView.class);
    target.tvRefundInfo = Utils.findRequiredViewAsType(source, R.id.tv_refund_info, "field 'tvRefundInfo'", TextView.class);
    target.ivApply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'ivApply'", ImageView.class);
    target.ivApplyProcessing = Utils.findRequiredViewAsType(source, R.id.iv_apply_processing, "field 'ivApplyProcessing'", ImageView.class);
    target.ivApplySuccess = Utils.findRequiredViewAsType(source, R.id.iv_apply_success, "field 'ivApplySuccess'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundProcessActivity target = this.target;
    // A second unbind finds target already null, because the line below clears it, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding references to views after unbinding.
    target.mRelReturn = null;
    target.mRelFinish = null;
    target.tvApplyTime = null;
    target.tvApplyTimeProcessing = null;
    target.tvApplyTimeSuccess = null;
    target.tvRefundInfo = null;
    target.ivApply = null;
    target.ivApplyProcessing = null;
    target.ivApplySuccess = null;
  }
}
