/*
 * ButterKnife binding for CountSafeActivity. It looks up the toolbar and the three menu rows by id
 * under a root view, assigns them to the activity's fields, and nulls those fields again in
 * unbind.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class CountSafeActivity_ViewBinding implements Unbinder {
  private CountSafeActivity target;

  @UiThread
  public CountSafeActivity_ViewBinding(CountSafeActivity target) {
    // With no root view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountSafeActivity_ViewBinding(CountSafeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type, and the quoted field
    // name goes into its error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.modifyLoginPassword = Utils.findRequiredViewAsType(source, R.id.modifyLoginPassword, "field 'modifyLoginPassword'", RelativeLayout.class);
    target.modifyPayPassword = Utils.findRequiredViewAsType(source, R.id.modifyPayPassword, "field 'modifyPayPassword'", RelativeLayout.class);
    target.modifyPhone = Utils.findRequiredViewAsType(source, R.id.modifyPhone, "field 'modifyPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountSafeActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.modifyLoginPassword = null;
    target.modifyPayPassword = null;
    target.modifyPhone = null;
  }
}
