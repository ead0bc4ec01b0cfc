/*
 * Connects the views in the confirm-order activity's layout to that activity's fields, and later
 * clears them. The one-argument constructor uses the window's decor view as the lookup root, so it
 * must run after the activity has set its content view. The two-argument constructor finds each id
 * under that root and casts it to the field's type; the ButterKnife helper throws if a view is
 * missing or has another type. unbind() may succeed only once, and afterwards every bound field on
 * the activity is null.
 */
package com.fendato.xishuashua.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class SAGToConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings are already
   * released.
   */
  private SAGToConfirmOrderActivity target;

  @UiThread
  public SAGToConfirmOrderActivity_ViewBinding(SAGToConfirmOrderActivity target) {
    // The decor view is the root of the whole window, so the lookups search every view the
    // activity shows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SAGToConfirmOrderActivity_ViewBinding(SAGToConfirmOrderActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the exception message when the id is absent or the
    // view is of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.paramsTv = Utils.findRequiredViewAsType(source, R.id.params_Tv, "field 'paramsTv'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvServiceMoney, "field 'tvServiceMoney'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.editDetailAddress = Utils.findRequiredViewAsType(source, R.id.editDetailAddress, "field 'editDetailAddress'", EditText.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.confirmPayBtn = Utils.findRequiredViewAsType(source, R.id.confirmPayBtn, "field 'confirmPayBtn'", Button.class);
    target.relyAddress = Utils.findRequiredViewAsType(source, R.id.relyAddress, "field 'relyAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SAGToConfirmOrderActivity target = this.target;
    // A second unbind() call fails here instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind() call hits the check above.
    this.target = null;

    // Each view reference is set back to null, so the activity no longer holds views from this
    // layout.
    target.toolbar = null;
    target.goodsIcon = null;
    target.goodsTitle = null;
    target.paramsTv = null;
    target.shopNum = null;
    target.tvServiceMoney = null;
    target.editName = null;
    target.editPhone = null;
    target.tvAddress = null;
    target.editDetailAddress = null;
    target.tvTotalMoney = null;
    target.confirmPayBtn = null;
    target.relyAddress = null;
  }
}
