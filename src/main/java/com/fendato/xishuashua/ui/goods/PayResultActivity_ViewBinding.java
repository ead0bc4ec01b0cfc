/*
 * Connects each view field of PayResultActivity to the view with the matching id in the layout,
 * and clears those references again on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches any given root. Utils.findRequiredViewAsType
 * throws when a view is missing or has another type, and uses the description string to name the
 * field. A second unbind call throws.
 */
package com.fendato.xishuashua.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Looks the views up under the whole window, so the activity's layout must already be set for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, quoting the field in its message, if the id is missing under the
    // root or the view is of a different class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
    target.orderMount = Utils.findRequiredViewAsType(source, R.id.orderMount, "field 'orderMount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.payMethod = Utils.findRequiredViewAsType(source, R.id.payMethod, "field 'payMethod'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.relyOrderNumBg = Utils.findRequiredViewAsType(source, R.id.relyOrderNumBg, "field 'relyOrderNumBg'", RelativeLayout.class);
    target.relyReceiverBg = Utils.findRequiredViewAsType(source, R.id.relyReceiverBg, "field 'relyReceiverBg'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'mBtnConfirm'", TextView.class);
    target.iamge = Utils.findRequiredViewAsType(source, R.id.iamge, "field 'iamge'", ImageView.class);
    target.lltop1 = Utils.findRequiredViewAsType(source, R.id.lltop1, "field 'lltop1'", LinearLayout.class);
    target.tvToOrder = Utils.findRequiredViewAsType(source, R.id.tvToOrder, "field 'tvToOrder'", TextView.class);
    target.tvRefreshData = Utils.findRequiredViewAsType(source, R.id.tvRefreshData, "field 'tvRefreshData'", TextView.class);
    target.lltop2 = Utils.findRequiredViewAsType(source, R.id.lltop2, "field 'lltop2'", LinearLayout.class);
    target.llPayLoading = Utils.findRequiredViewAsType(source, R.id.llPayLoading, "field 'llPayLoading'", LinearLayout.class);
    target.llConts = Utils.findRequiredViewAsType(source, R.id.llConts, "field 'llConts'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field is cleared, so the activity no longer holds its views; code that reads these
    // fields after unbind gets null.
    target.toolbar = null;
    target.ivIcon = null;
    target.tvPayStatus = null;
    target.orderMount = null;
    target.name = null;
    target.payMethod = null;
    target.payMoney = null;
    target.payTime = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.ll_content = null;
    target.relyOrderNumBg = null;
    target.relyReceiverBg = null;
    target.loadingView = null;
    target.mBtnConfirm = null;
    target.iamge = null;
    target.lltop1 = null;
    target.tvToOrder = null;
    target.tvRefreshData = null;
    target.lltop2 = null;
    target.llPayLoading = null;
    target.llConts = null;
  }
}
