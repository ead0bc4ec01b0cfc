/*
 * Binds the search screen's views. The constructor looks up each required view by id under the
 * given root, which is the window's decor view by default, and assigns it to the activity's
 * fields. unbind sets them back to null. findRequiredViewAsType throws an error naming the field
 * if a view is missing or has the wrong type.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;

public class SearchOrdersActivity_ViewBinding implements Unbinder {
  private SearchOrdersActivity target;

  @UiThread
  public SearchOrdersActivity_ViewBinding(SearchOrdersActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrdersActivity_ViewBinding(SearchOrdersActivity target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvnodata = Utils.findRequiredViewAsType(source, R.id.tvnodata, "field 'tvnodata'", TextView.class);
    target.relyReturn = Utils.findRequiredViewAsType(source, R.id.relyReturn, "field 'relyReturn'", RelativeLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.relClose = Utils.findRequiredViewAsType(source, R.id.relClose, "field 'relClose'", RelativeLayout.class);
    target.supRecyclerView = Utils.findRequiredViewAsType(source, R.id.supRecyclerView, "field 'supRecyclerView'", SuperRecyclerView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.llno_Order, "field 'llNoOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrdersActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's null checks in onHandleMessage skip replies that
    // arrive late.
    target.tvSearch = null;
    target.tvnodata = null;
    target.relyReturn = null;
    target.editSearch = null;
    target.relClose = null;
    target.supRecyclerView = null;
    target.llNoOrder = null;
  }
}
