/*
 * Implements ButterKnife's Unbinder for FightGroupMallAdapter.ViewHolder: the constructor looks up
 * each row view by id in the source view and stores it in the holder's fields, and unbind() nulls
 * those fields again. The field names and ids here match the @BindView annotations on the holder,
 * which ButterKnife.bind uses to reach this class.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class FightGroupMallAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs, and is null afterwards; the null check in unbind()
   * relies on this.
   */
  private FightGroupMallAdapter.ViewHolder target;

  @UiThread
  public FightGroupMallAdapter$ViewHolder_ViewBinding(FightGroupMallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type, so the row layout must contain every one of these ids.
    target.tvTopTi = Utils.findRequiredViewAsType(source, R.id.tvTopTi, "field 'tvTopTi'", TextView.class);
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvPteamNum = Utils.findRequiredViewAsType(source, R.id.tvPteamNum, "field 'tvPteamNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.sobot.chat.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFastMoney = Utils.findRequiredViewAsType(source, R.id.tvFastMoney, "field 'tvFastMoney'", TextView.class);
    target.tvby = Utils.findRequiredViewAsType(source, R.id.tvby, "field 'tvby'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOnlyBuyMoney = Utils.findRequiredViewAsType(source, R.id.tvOnlyBuyMoney, "field 'tvOnlyBuyMoney'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.overBottom = Utils.findRequiredViewAsType(source, R.id.over_bottom, "field 'overBottom'", RelativeLayout.class);
    target.constrainItem = Utils.findRequiredViewAsType(source, R.id.constrainItem, "field 'constrainItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FightGroupMallAdapter.ViewHolder target = this.target;
    // A second unbind() call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the holder is marked unbound even though its
    // views are released below.
    this.target = null;

    target.tvTopTi = null;
    target.ivGoodsIcon = null;
    target.tvPteamNum = null;
    target.tvTitle = null;
    target.tvFastMoney = null;
    target.tvby = null;
    target.tvMoney = null;
    target.tvOnlyBuyMoney = null;
    target.tvShare = null;
    target.overBottom = null;
    target.constrainItem = null;
  }
}
