/*
 * Wires the five phone-verification views into VerifyTelNumActivity's fields with ButterKnife, and
 * clears them again. The one-argument constructor searches the whole window by passing the decor
 * view to the two-argument constructor. The two-argument constructor does the lookups. unbind()
 * may run only once and sets each of the five fields back to null.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class VerifyTelNumActivity_ViewBinding implements Unbinder {
  private VerifyTelNumActivity target;

  @UiThread
  public VerifyTelNumActivity_ViewBinding(VerifyTelNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyTelNumActivity_ViewBinding(VerifyTelNumActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view's type does
    // not match.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mEditSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_smsCode, "field 'mEditSmsCode'", EditText.class);
    target.mBtnOver = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnOver'", Button.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'mTvPhone'", TextView.class);
    target.mBtngetSmsCode = Utils.findRequiredViewAsType(source, R.id.btn_getSmsCode, "field 'mBtngetSmsCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyTelNumActivity target = this.target;
    // Detects a second unbind() through the target already cleared above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditSmsCode = null;
    target.mBtnOver = null;
    target.mTvPhone = null;
    target.mBtngetSmsCode = null;
  }
}
