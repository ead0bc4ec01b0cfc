/*
 * Looks up each view of one footer row in a given root view and stores it into the matching field
 * of a PTeamGoodsDetailFooterAdapter.ViewHolder, then clears those fields again on unbind. The
 * constructor fills the holder first, and unbind may then be called once; the held target
 * reference is the only state linking the two.
 */
package com.fendato.xishuashua.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class PTeamGoodsDetailFooterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind nulls it, so a null value means the
   * bindings were already released.
   */
  private PTeamGoodsDetailFooterAdapter.ViewHolder target;

  @UiThread
  public PTeamGoodsDetailFooterAdapter$ViewHolder_ViewBinding(PTeamGoodsDetailFooterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent from source or the view is not of the
    // given class. The quoted field name is only used in that failure message. Every view field
    // the adapter reads must get its lookup here.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.goodsIcon1 = Utils.findRequiredViewAsType(source, R.id.goodsIcon1, "field 'goodsIcon1'", ImageView.class);
    target.tvPteamNum1 = Utils.findRequiredViewAsType(source, R.id.tvPteamNum1, "field 'tvPteamNum1'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvFastMoney1 = Utils.findRequiredViewAsType(source, R.id.tvFastMoney1, "field 'tvFastMoney1'", TextView.class);
    target.tvby1 = Utils.findRequiredViewAsType(source, R.id.tvby1, "field 'tvby1'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tvMoney1, "field 'tvMoney1'", TextView.class);
    target.tvOnlyBuyMoney1 = Utils.findRequiredViewAsType(source, R.id.tvOnlyBuyMoney1, "field 'tvOnlyBuyMoney1'", TextView.class);
    target.tvShare1 = Utils.findRequiredViewAsType(source, R.id.tvShare1, "field 'tvShare1'", TextView.class);
    target.consLayout1 = Utils.findRequiredViewAsType(source, R.id.consLayout1, "field 'consLayout1'", ConstraintLayout.class);
    target.goodsIcon2 = Utils.findRequiredViewAsType(source, R.id.goodsIcon2, "field 'goodsIcon2'", ImageView.class);
    target.tvPteamNum2 = Utils.findRequiredViewAsType(source, R.id.tvPteamNum2, "field 'tvPteamNum2'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvFastMoney2 = Utils.findRequiredViewAsType(source, R.id.tvFastMoney2, "field 'tvFastMoney2'", TextView.class);
    target.tvby2 = Utils.findRequiredViewAsType(source, R.id.tvby2, "field 'tvby2'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tvMoney2, "field 'tvMoney2'", TextView.class);
    target.tvOnlyBuyMoney2 = Utils.findRequiredViewAsType(source, R.id.tvOnlyBuyMoney2, "field 'tvOnlyBuyMoney2'", TextView.class);
    target.tvShare2 = Utils.findRequiredViewAsType(source, R.id.tvShare2, "field 'tvShare2'", TextView.class);
    target.consLayout2 = Utils.findRequiredViewAsType(source, R.id.consLayout2, "field 'consLayout2'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes and clears the target before nulling the fields. A second unbind call then hits the
    // null check and throws instead of running again.
    PTeamGoodsDetailFooterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row's views be released even while the holder itself
    // is still reachable.
    target.tvTop = null;
    target.goodsIcon1 = null;
    target.tvPteamNum1 = null;
    target.tvTitle1 = null;
    target.tvFastMoney1 = null;
    target.tvby1 = null;
    target.tvMoney1 = null;
    target.tvOnlyBuyMoney1 = null;
    target.tvShare1 = null;
    target.consLayout1 = null;
    target.goodsIcon2 = null;
    target.tvPteamNum2 = null;
    target.tvTitle2 = null;
    target.tvFastMoney2 = null;
    target.tvby2 = null;
    target.tvMoney2 = null;
    target.tvOnlyBuyMoney2 = null;
    target.tvShare2 = null;
    target.consLayout2 = null;
  }
}
