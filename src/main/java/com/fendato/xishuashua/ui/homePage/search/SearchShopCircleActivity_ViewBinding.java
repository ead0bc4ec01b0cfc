/*
 * Binds the eight view fields of SearchShopCircleActivity to views found by id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root, so it only finds the views once the activity's content view has been set.
 * unbind may run only once: the first call nulls the target, and a second call then throws.
 */
package com.fendato.xishuashua.ui.homePage.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.view.FlowViewGroup;

public class SearchShopCircleActivity_ViewBinding implements Unbinder {
  private SearchShopCircleActivity target;

  @UiThread
  public SearchShopCircleActivity_ViewBinding(SearchShopCircleActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's layout
    // lies below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopCircleActivity_ViewBinding(SearchShopCircleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.relClose = Utils.findRequiredViewAsType(source, R.id.relClose, "field 'relClose'", RelativeLayout.class);
    target.relyReturn = Utils.findRequiredViewAsType(source, R.id.relyReturn, "field 'relyReturn'", RelativeLayout.class);
    target.clearHistory = Utils.findRequiredViewAsType(source, R.id.clearHistory, "field 'clearHistory'", RelativeLayout.class);
    target.llhistory = Utils.findRequiredViewAsType(source, R.id.llhistory, "field 'llhistory'", LinearLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call fails on the check
    // above rather than clearing the fields twice.
    this.target = null;

    target.tvSearch = null;
    target.searchIcon = null;
    target.editSearch = null;
    target.relClose = null;
    target.relyReturn = null;
    target.clearHistory = null;
    target.llhistory = null;
    target.flowlayout = null;
  }
}
