/*
 * Fills the six view fields of ApplyForRefundActivity from a view tree, and unbind clears them
 * again. Each lookup must succeed, and unbind may run only once.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class ApplyForRefundActivity_ViewBinding implements Unbinder {
  private ApplyForRefundActivity target;

  @UiThread
  public ApplyForRefundActivity_ViewBinding(ApplyForRefundActivity target) {
    // With no source given, the activity's decor view is searched, which covers the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForRefundActivity_ViewBinding(ApplyForRefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field text, if the id is
    // missing or the view has the wrong type. Any field bound before a failing lookup stays set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivChoiceAll = Utils.findRequiredViewAsType(source, R.id.ivChoiceAll, "field 'ivChoiceAll'", ImageView.class);
    target.llChoiceAll = Utils.findRequiredViewAsType(source, R.id.ll_ChoiceAll, "field 'llChoiceAll'", LinearLayout.class);
    target.llbottomContral = Utils.findRequiredViewAsType(source, R.id.llbottomContral, "field 'llbottomContral'", LinearLayout.class);
    target.settlementTV = Utils.findRequiredViewAsType(source, R.id.settlementTV, "field 'settlementTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForRefundActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.recyclerView = null;
    target.ivChoiceAll = null;
    target.llChoiceAll = null;
    target.llbottomContral = null;
    target.settlementTV = null;
  }
}
