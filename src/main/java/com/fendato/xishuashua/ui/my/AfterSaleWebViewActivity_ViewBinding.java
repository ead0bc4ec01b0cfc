/*
 * Finds five required child views of an AfterSaleWebViewActivity by id, checks each one's type and
 * assigns it to the matching activity field. unbind later sets those fields back to null. Butter
 * Knife's Utils helper does the lookups.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyWebView;

public class AfterSaleWebViewActivity_ViewBinding implements Unbinder {
  private AfterSaleWebViewActivity target;

  @UiThread
  public AfterSaleWebViewActivity_ViewBinding(AfterSaleWebViewActivity target) {
    // With no view given, the activity window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleWebViewActivity_ViewBinding(AfterSaleWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MyWebView.class);
    target.errorBg = Utils.findRequiredViewAsType(source, R.id.error_bg, "field 'errorBg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.shareDateBao = Utils.findRequiredViewAsType(source, R.id.shareDateBao, "field 'shareDateBao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleWebViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.errorBg = null;
    target.tvTitle = null;
    target.iv_back = null;
    target.shareDateBao = null;
  }
}
