/*
 * Connects RollOutBalanceActivity's view fields to views found by id under a root view, and clears
 * them again. The constructor assigns all thirteen fields at once; each lookup fails with an error
 * naming the field when the id is missing or the view has another type. unbind nulls the same
 * fields and can run only once.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class RollOutBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private RollOutBalanceActivity target;

  @UiThread
  public RollOutBalanceActivity_ViewBinding(RollOutBalanceActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RollOutBalanceActivity_ViewBinding(RollOutBalanceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.editNum, "field 'editNum'", EditText.class);
    target.tvAllRollOut = Utils.findRequiredViewAsType(source, R.id.tvAllRollOut, "field 'tvAllRollOut'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.llInputMoney = Utils.findRequiredViewAsType(source, R.id.llInputMoney, "field 'llInputMoney'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.btnGetSmsCode = Utils.findRequiredViewAsType(source, R.id.btnGetSmsCode, "field 'btnGetSmsCode'", TextView.class);
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_smsCode, "field 'editSmsCode'", EditText.class);
    target.relySms = Utils.findRequiredViewAsType(source, R.id.rely_Sms, "field 'relySms'", RelativeLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.llVerifyCode, "field 'llVerifyCode'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollOutBalanceActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means later callbacks see null views, which the activity's null checks
    // rely on.
    target.toolbar = null;
    target.editNum = null;
    target.tvAllRollOut = null;
    target.btnNext = null;
    target.llInputMoney = null;
    target.tvMsg = null;
    target.tvPhone = null;
    target.btnGetSmsCode = null;
    target.editSmsCode = null;
    target.relySms = null;
    target.btnCommit = null;
    target.llVerifyCode = null;
    target.loadingView = null;
  }
}
