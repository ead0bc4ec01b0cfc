/*
 * Binds SearchAddressActivity's six view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches the given root. findRequiredViewAsType fails when a view is missing or has the
 * wrong type, naming the field in its message.
 */
package com.fendato.xishuashua.ui.my.adressmanager;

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
import com.fendato.xishuashua.swipelistview.RefreshSwipeMenuListView;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
    this.target = target;

    target.rsmLv = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'rsmLv'", RefreshSwipeMenuListView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.llNodata, "field 'llNodata'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.relClose = Utils.findRequiredViewAsType(source, R.id.relClose, "field 'relClose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsmLv = null;
    target.llNodata = null;
    target.tvSearch = null;
    target.searchIcon = null;
    target.editSearch = null;
    target.relClose = null;
  }
}
