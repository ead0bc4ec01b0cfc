/*
 * Binds the views of one search-result row to the fields of PTGSearchResultAdapter.ViewHolder and
 * later clears them. The constructor looks up each view by id in the row's root view and stores it
 * in the holder. unbind drops the holder and nulls the same fields. The constructor must run
 * before the holder's fields are read, and unbind can succeed only once.
 */
package com.fendato.xishuashua.ui.my.fightGroup.search;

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

public class PTGSearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private PTGSearchResultAdapter.ViewHolder target;

  @UiThread
  public PTGSearchResultAdapter$ViewHolder_ViewBinding(PTGSearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTopTi = Utils.findRequiredViewAsType(source, R.id.tvTopTi, "field 'tvTopTi'", TextView.class);
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvPteamNum = Utils.findRequiredViewAsType(source, R.id.tvPteamNum, "field 'tvPteamNum'", TextView.class);
    // The title id comes from the com.sobot.chat R class, not the app's own R, so the row layout
    // must contain a view with that id.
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
    PTGSearchResultAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
