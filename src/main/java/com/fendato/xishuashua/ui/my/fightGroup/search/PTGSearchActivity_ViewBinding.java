/*
 * Binds the search screen's views into the activity's fields and releases them again, in the
 * ButterKnife pattern. The constructor looks up each bound id in the given root view and assigns
 * the matching field, and unbind nulls every field it set. The binding must be created after the
 * layout is inflated and unbound at most once.
 */
package com.fendato.xishuashua.ui.my.fightGroup.search;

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
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.view.FlowViewGroup;

public class PTGSearchActivity_ViewBinding implements Unbinder {
  private PTGSearchActivity target;

  @UiThread
  public PTGSearchActivity_ViewBinding(PTGSearchActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTGSearchActivity_ViewBinding(PTGSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so layout and field types must stay in step.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.relyReturn = Utils.findRequiredViewAsType(source, R.id.relyReturn, "field 'relyReturn'", RelativeLayout.class);
    target.clearHistory = Utils.findRequiredViewAsType(source, R.id.clearHistory, "field 'clearHistory'", TextView.class);
    target.llhistory = Utils.findRequiredViewAsType(source, R.id.llhistory, "field 'llhistory'", LinearLayout.class);
    target.chacha = Utils.findRequiredViewAsType(source, R.id.chacha, "field 'chacha'", ImageView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowViewGroup.class);
    target.relNodata = Utils.findRequiredViewAsType(source, R.id.relNodata, "field 'relNodata'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PTGSearchActivity target = this.target;
    // A second unbind fails fast instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.editSearch = null;
    target.relyReturn = null;
    target.clearHistory = null;
    target.llhistory = null;
    target.chacha = null;
    target.flowlayout = null;
    target.relNodata = null;
    target.recyclerView = null;
  }
}
