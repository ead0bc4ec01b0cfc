/*
 * Binds the login screen's view fields. The constructors look up each required view by resource ID
 * under a source view, cast it to the field's declared type and assign it onto the activity.
 * unbind later clears the same fields. The one-argument constructor searches the window's decor
 * view, so it only works once the activity's content view has been set. The binding keeps the
 * activity until unbind, which may be called only once.
 */
package com.fendato.xishuashua.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it is set to null in unbind, and that null is how a
   * second unbind is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the decor view, the root of the whole window, so every lookup below searches
    // the full activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the ID is missing under source or the view is not
    // of the given class, and the exception message uses the field description passed here. The
    // order of these assignments does not change the result.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvGetSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_getSmsCode, "field 'tvGetSmsCode'", Button.class);
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_smsCode, "field 'editSmsCode'", EditText.class);
    target.relySms = Utils.findRequiredViewAsType(source, R.id.rely_Sms, "field 'relySms'", RelativeLayout.class);
    target.ivPwdEye = Utils.findRequiredViewAsType(source, R.id.iv_pwd_eye, "field 'ivPwdEye'", ImageView.class);
    target.eyeBg = Utils.findRequiredViewAsType(source, R.id.eye_bg, "field 'eyeBg'", RelativeLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.relyPwd = Utils.findRequiredViewAsType(source, R.id.rely_pwd, "field 'relyPwd'", RelativeLayout.class);
    // loginBtn is looked up as a TextView, so the layout may declare a TextView or any subclass of
    // it under this ID.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", TextView.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.userAgreement, "field 'userAgreement'", TextView.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacyPolicy, "field 'privacyPolicy'", TextView.class);
    target.pwdLogin = Utils.findRequiredViewAsType(source, R.id.pwd_login, "field 'pwdLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mTv86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'mTv86'", TextView.class);
    target.guestMode = Utils.findRequiredViewAsType(source, R.id.guest_mode, "field 'guestMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before nulling it, so the activity's view fields can still be
    // cleared below after this binding drops its own reference.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the views that were found in
    // the constructor.
    target.editPhone = null;
    target.tvGetSmsCode = null;
    target.editSmsCode = null;
    target.relySms = null;
    target.ivPwdEye = null;
    target.eyeBg = null;
    target.editPwd = null;
    target.relyPwd = null;
    target.loginBtn = null;
    target.userAgreement = null;
    target.privacyPolicy = null;
    target.pwdLogin = null;
    target.tvForgetPwd = null;
    target.mToolbar = null;
    target.mTv86 = null;
    target.guestMode = null;
  }
}
