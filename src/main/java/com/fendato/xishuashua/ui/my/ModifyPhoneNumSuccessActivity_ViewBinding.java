/*
 * Binds ModifyPhoneNumSuccessActivity's reload button to the view with id btn_reload and clears
 * the field on unbind.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class ModifyPhoneNumSuccessActivity_ViewBinding implements Unbinder {
  private ModifyPhoneNumSuccessActivity target;

  @UiThread
  public ModifyPhoneNumSuccessActivity_ViewBinding(ModifyPhoneNumSuccessActivity target) {
    // Searches for the view from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneNumSuccessActivity_ViewBinding(ModifyPhoneNumSuccessActivity target,
      View source) {
    this.target = target;

    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneNumSuccessActivity target = this.target;
    // Unbinding a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReload = null;
  }
}
