/*
 * Connects PTeamGoodsDetailActivity's view fields to the views in its layout through Butterknife's
 * Utils lookups. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given source view. Both fill every field in one pass, and the
 * first missing or mistyped view aborts with an exception. unbind clears those fields and the
 * stored target, and can run only once.
 */
package com.fendato.xishuashua.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class PTeamGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null to mark the binding as cleared.
   */
  private PTeamGoodsDetailActivity target;

  @UiThread
  public PTeamGoodsDetailActivity_ViewBinding(PTeamGoodsDetailActivity target) {
    // The decor view holds the content only after setContentView, so this constructor must run
    // after that call; otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTeamGoodsDetailActivity_ViewBinding(PTeamGoodsDetailActivity target, View source) {
    this.target = target;

    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tvSoldOut, "field 'tvSoldOut'", TextView.class);
    // topbar is taken as a plain View with no class check, unlike the other fields.
    target.topbar = Utils.findRequiredView(source, R.id.baseTopbar, "field 'topbar'");
    target.tbar = Utils.findRequiredViewAsType(source, R.id.tbar, "field 'tbar'", RelativeLayout.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.ivReturn, "field 'ivReturn'", ImageView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
    target.relyHomeBg = Utils.findRequiredViewAsType(source, R.id.relyHomeBg, "field 'relyHomeBg'", RelativeLayout.class);
    target.llOnlyBuyBg = Utils.findRequiredViewAsType(source, R.id.llOnlyBuyBg, "field 'llOnlyBuyBg'", LinearLayout.class);
    target.llBottomShareBg = Utils.findRequiredViewAsType(source, R.id.llBottomShareBg, "field 'llBottomShareBg'", LinearLayout.class);
    target.tvDandu = Utils.findRequiredViewAsType(source, R.id.tvDandu, "field 'tvDandu'", TextView.class);
    target.tvOnlyBuyMoney = Utils.findRequiredViewAsType(source, R.id.tvOnlyBuyMoney, "field 'tvOnlyBuyMoney'", TextView.class);
    target.tvFastMonBott = Utils.findRequiredViewAsType(source, R.id.tvFastMonBott, "field 'tvFastMonBott'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
    // mainRly comes from R.id.main_rly, and loading_view further down comes from
    // R.id.loading_view. Field names and ids do not follow one naming pattern, so check both sides
    // when renaming.
    target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
    target.llhead = Utils.findRequiredViewAsType(source, R.id.llhead, "field 'llhead'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvBaby = Utils.findRequiredViewAsType(source, R.id.tvBaby, "field 'tvBaby'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvSg = Utils.findRequiredViewAsType(source, R.id.tvSg, "field 'tvSg'", TextView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", RelativeLayout.class);
    target.llbottom = Utils.findRequiredViewAsType(source, R.id.llbottom, "field 'llbottom'", LinearLayout.class);
    target.poster_top_layout = Utils.findRequiredViewAsType(source, R.id.poster_top_layout, "field 'poster_top_layout'", RelativeLayout.class);
    target.closePoster = Utils.findRequiredViewAsType(source, R.id.closePoster, "field 'closePoster'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    target.shareWeChat = Utils.findRequiredViewAsType(source, R.id.shareWeChat, "field 'shareWeChat'", TextView.class);
    target.tvfCircle = Utils.findRequiredViewAsType(source, R.id.tvfCircle, "field 'tvfCircle'", TextView.class);
    target.btnBottomShare = Utils.findRequiredViewAsType(source, R.id.btnBottomShare, "field 'btnBottomShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PTeamGoodsDetailActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor so the activity no longer references its
    // views. The two lists have to change together.
    target.tvSoldOut = null;
    target.topbar = null;
    target.tbar = null;
    target.ivReturn = null;
    target.llTab = null;
    target.relyHomeBg = null;
    target.llOnlyBuyBg = null;
    target.llBottomShareBg = null;
    target.tvDandu = null;
    target.tvOnlyBuyMoney = null;
    target.tvFastMonBott = null;
    target.btnReload = null;
    target.mainRly = null;
    target.llhead = null;
    target.listView = null;
    target.tvBaby = null;
    target.tvDetail = null;
    target.tvSg = null;
    target.loading_view = null;
    target.llbottom = null;
    target.poster_top_layout = null;
    target.closePoster = null;
    target.tvDownload = null;
    target.shareWeChat = null;
    target.tvfCircle = null;
    target.btnBottomShare = null;
  }
}
