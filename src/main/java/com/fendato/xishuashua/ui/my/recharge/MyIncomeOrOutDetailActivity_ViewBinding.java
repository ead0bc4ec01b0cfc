/*
 * Fills the detail activity's view fields from a root view and later clears them. The one-argument
 * constructor uses the activity window's decor view as that root. Each field is looked up by id
 * through Utils.findRequiredViewAsType, which also checks the view's type. The description string
 * names the field for the error raised when a lookup fails. unbind nulls every field and makes the
 * binding unusable.
 */
package com.fendato.xishuashua.ui.my.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class MyIncomeOrOutDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MyIncomeOrOutDetailActivity target;

  @UiThread
  public MyIncomeOrOutDetailActivity_ViewBinding(MyIncomeOrOutDetailActivity target) {
    // The decor view holds the whole window hierarchy, so ids from the activity's content layout
    // are reachable from it. The layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding follows the field order of the activity; if one view is missing or has the wrong
   * class, the lookup throws and the rest stay unbound.
   */
  @UiThread
  public MyIncomeOrOutDetailActivity_ViewBinding(MyIncomeOrOutDetailActivity target,
      View source) {
    this.target = target;

    // The toolbar is the one field bound as MyToolbar, so the view with this id must be that
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.textLeft1 = Utils.findRequiredViewAsType(source, R.id.textLeft1, "field 'textLeft1'", TextView.class);
    target.textRight1 = Utils.findRequiredViewAsType(source, R.id.textRight1, "field 'textRight1'", TextView.class);
    target.textLeft2 = Utils.findRequiredViewAsType(source, R.id.textLeft2, "field 'textLeft2'", TextView.class);
    target.textRight2 = Utils.findRequiredViewAsType(source, R.id.textRight2, "field 'textRight2'", TextView.class);
    target.textLeft3 = Utils.findRequiredViewAsType(source, R.id.textLeft3, "field 'textLeft3'", TextView.class);
    target.textRight3 = Utils.findRequiredViewAsType(source, R.id.textRight3, "field 'textRight3'", TextView.class);
    target.textLeft4 = Utils.findRequiredViewAsType(source, R.id.textLeft4, "field 'textLeft4'", TextView.class);
    target.textRight4 = Utils.findRequiredViewAsType(source, R.id.textRight4, "field 'textRight4'", TextView.class);
    target.textLeft5 = Utils.findRequiredViewAsType(source, R.id.textLeft5, "field 'textLeft5'", TextView.class);
    target.textRight5 = Utils.findRequiredViewAsType(source, R.id.textRight5, "field 'textRight5'", TextView.class);
    target.textLeft6 = Utils.findRequiredViewAsType(source, R.id.textLeft6, "field 'textLeft6'", TextView.class);
    target.textRight6 = Utils.findRequiredViewAsType(source, R.id.textRight6, "field 'textRight6'", TextView.class);
    // Both content blocks must exist in the layout even though the activity hides llContent1.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    // The one field bound as ImageView; every other entry here expects a TextView or a
    // LinearLayout.
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.llContent1, "field 'llContent1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeOrOutDetailActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a call that fails partway through
    // still counts as cleared.
    this.target = null;

    // Nulling each field releases the views, so the activity must not touch them after unbind.
    target.toolbar = null;
    target.textLeft1 = null;
    target.textRight1 = null;
    target.textLeft2 = null;
    target.textRight2 = null;
    target.textLeft3 = null;
    target.textRight3 = null;
    target.textLeft4 = null;
    target.textRight4 = null;
    target.textLeft5 = null;
    target.textRight5 = null;
    target.textLeft6 = null;
    target.textRight6 = null;
    target.llContent = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvServiceCharge = null;
    target.ivicon = null;
    target.tvStatus = null;
    target.tvMsg = null;
    target.llContent1 = null;
  }
}
