/*
 * Binds the activity's view fields by looking up each layout id in a root view and casting the
 * result to the field's declared type, then clears them again on unbind. The one-argument
 * constructor uses the window's decor view as that root. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.fendato.xishuashua.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming the target field, which ButterKnife uses in the
    // error it raises when the view is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.btnGetSmsCode = Utils.findRequiredViewAsType(source, R.id.btnGetSmsCode, "field 'btnGetSmsCode'", TextView.class);
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_smsCode, "field 'editSmsCode'", EditText.class);
    target.relySms = Utils.findRequiredViewAsType(source, R.id.rely_Sms, "field 'relySms'", RelativeLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.rely_editPhoneBg = Utils.findRequiredViewAsType(source, R.id.rely_editPhoneBg, "field 'rely_editPhoneBg'", RelativeLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", TextView.class);
    target.mIvDeletePwd = Utils.findRequiredViewAsType(source, R.id.iv_delete_pwd, "field 'mIvDeletePwd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeat call hits the null check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code that may still run
    // afterwards, such as TimeCount, checks them for null.
    target.toolbar = null;
    target.editPhone = null;
    target.btnGetSmsCode = null;
    target.editSmsCode = null;
    target.relySms = null;
    target.editPwd = null;
    target.rely_editPhoneBg = null;
    target.loginBtn = null;
    target.mIvDeletePwd = null;
  }
}
