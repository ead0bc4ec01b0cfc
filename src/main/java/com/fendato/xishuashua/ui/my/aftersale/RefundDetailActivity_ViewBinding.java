/*
 * Finds each view of a refund-detail screen in a view tree and stores it in the matching field of
 * the given activity, then sets those fields back to null on unbind. The one-argument constructor
 * hands off to the two-argument one, using the activity window's decor view as the search root.
 * Binding must therefore happen after the activity's layout is in place. The fields hold views
 * only between construction and unbind, and calling unbind a second time fails.
 */
package com.fendato.xishuashua.ui.my.aftersale;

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

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private RefundDetailActivity target;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set with
    // setContentView or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, and the quoted field name goes into that error message; lookups are independent of
    // each other, so their order carries no meaning.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvcountdown = Utils.findRequiredViewAsType(source, R.id.tvcountdown, "field 'tvcountdown'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.rly1 = Utils.findRequiredViewAsType(source, R.id.rly1, "field 'rly1'", RelativeLayout.class);
    target.tvRefundTime1 = Utils.findRequiredViewAsType(source, R.id.tvRefundTime1, "field 'tvRefundTime1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.rly2 = Utils.findRequiredViewAsType(source, R.id.rly2, "field 'rly2'", RelativeLayout.class);
    target.tvRefundTime2 = Utils.findRequiredViewAsType(source, R.id.tvRefundTime2, "field 'tvRefundTime2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvRefundTime3 = Utils.findRequiredViewAsType(source, R.id.tvRefundTime3, "field 'tvRefundTime3'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    // The field name contentLL differs from the layout id llOne; the pairing is written out here,
    // so renaming either side means editing this line.
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'contentLL'", LinearLayout.class);
    target.llConnectService = Utils.findRequiredViewAsType(source, R.id.llConnectService, "field 'llConnectService'", LinearLayout.class);
    // No class argument is given for these two, so they are stored as plain View with no type
    // check.
    target.vline1 = Utils.findRequiredView(source, R.id.vline1, "field 'vline1'");
    target.vline2 = Utils.findRequiredView(source, R.id.vline2, "field 'vline2'");
    target.tvGsNum = Utils.findRequiredViewAsType(source, R.id.tvGsNum, "field 'tvGsNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // These ids use underscores, such as tv_saveMoney, while the fields are camel case; each
    // id-to-field pair is spelled out, so no naming rule is relied on.
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_saveMoney, "field 'tvSaveMoney'", TextView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_carriage, "field 'tvCarriage'", TextView.class);
    target.tvSubTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_subTotalMoney, "field 'tvSubTotalMoney'", TextView.class);
    // Bound as TextView despite its name; a Button in the layout still passes because Button
    // extends TextView.
    target.btnCopy0 = Utils.findRequiredViewAsType(source, R.id.btn_copy0, "field 'btnCopy0'", TextView.class);
    target.textView0 = Utils.findRequiredViewAsType(source, R.id.textView0, "field 'textView0'", TextView.class);
    target.relyBg0 = Utils.findRequiredViewAsType(source, R.id.relyBg0, "field 'relyBg0'", RelativeLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.relyNoData = Utils.findRequiredViewAsType(source, R.id.relyNoData, "field 'relyNoData'", RelativeLayout.class);
    target.relyBg1 = Utils.findRequiredViewAsType(source, R.id.relyBg1, "field 'relyBg1'", RelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The member is read into a local and nulled before any field is cleared, so a second call
    // hits the null check and throws instead of silently running again.
    RefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, letting the activity drop its references
    // to the view tree; a field added above must also be nulled here or it keeps the old view.
    target.toolbar = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvcountdown = null;
    target.tv1 = null;
    target.rly1 = null;
    target.tvRefundTime1 = null;
    target.tv2 = null;
    target.rly2 = null;
    target.tvRefundTime2 = null;
    target.iv3 = null;
    target.tvRefundTime3 = null;
    target.tvTotalMoney = null;
    target.contentLL = null;
    target.llConnectService = null;
    target.vline1 = null;
    target.vline2 = null;
    target.tvGsNum = null;
    target.tvTotalPrice = null;
    target.tvSaveMoney = null;
    target.tvCarriage = null;
    target.tvSubTotalMoney = null;
    target.btnCopy0 = null;
    target.textView0 = null;
    target.relyBg0 = null;
    target.textView1 = null;
    target.relyNoData = null;
    target.relyBg1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
  }
}
