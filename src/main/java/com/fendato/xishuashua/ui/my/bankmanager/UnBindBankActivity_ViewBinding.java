/*
 * Links UnBindBankActivity's tvReturn and petPwd fields to the views with ids tvReturn and
 * pet_pwd, and unbind sets both fields back to null.
 */
package com.fendato.xishuashua.ui.my.bankmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.view.PwdEditText;

public class UnBindBankActivity_ViewBinding implements Unbinder {
  private UnBindBankActivity target;

  @UiThread
  public UnBindBankActivity_ViewBinding(UnBindBankActivity target) {
    // Uses the activity's whole decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindBankActivity_ViewBinding(UnBindBankActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tvReturn, "field 'tvReturn'", TextView.class);
    target.petPwd = Utils.findRequiredViewAsType(source, R.id.pet_pwd, "field 'petPwd'", PwdEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindBankActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReturn = null;
    target.petPwd = null;
  }
}
