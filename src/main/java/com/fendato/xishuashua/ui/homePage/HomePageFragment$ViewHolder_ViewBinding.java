/*
 * Fills each view field of HomePageFragment.ViewHolder with the view that has the matching
 * resource id under a root view, and clears those fields again. ButterKnife.bind in the ViewHolder
 * constructor creates this binding, and the constructor fills every field at once. unbind is the
 * single undo step and may run only once per binding, because the first call nulls target and a
 * second call throws.
 */
package com.fendato.xishuashua.ui.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

/**
 * ButterKnife finds this type by the target class name plus the _ViewBinding suffix when
 * ViewHolder calls ButterKnife.bind, and it keeps the holder only until unbind.
 */
public class HomePageFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is non-null from construction until the first unbind,
   * and unbind uses its null state to detect a repeated call.
   */
  private HomePageFragment.ViewHolder target;

  /**
   * Looks up each bound id under source and casts it to the field's declared type. A missing id,
   * or a view of another type, makes the lookup fail with an exception that quotes the field
   * description, so layout ids, field names and field types must change together with ViewHolder.
   */
  @UiThread
  public HomePageFragment$ViewHolder_ViewBinding(HomePageFragment.ViewHolder target, View source) {
    this.target = target;

    target.relTopBannerBg = Utils.findRequiredViewAsType(source, R.id.relTopBannerBg, "field 'relTopBannerBg'", RelativeLayout.class);
    target.ivBannerBg = Utils.findRequiredViewAsType(source, R.id.ivBannerBg, "field 'ivBannerBg'", ImageView.class);
    target.ivBannerBg2 = Utils.findRequiredViewAsType(source, R.id.ivBannerBg2, "field 'ivBannerBg2'", ImageView.class);
    target.ivBanner618 = Utils.findRequiredViewAsType(source, R.id.ivBanner618, "field 'ivBanner618'", ImageView.class);
    target.maskiv = Utils.findRequiredViewAsType(source, R.id.maskiv, "field 'maskiv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.home_advertising_image1 = Utils.findRequiredViewAsType(source, R.id.home_advertising_image1, "field 'home_advertising_image1'", ImageView.class);
    target.home_advertising_image2 = Utils.findRequiredViewAsType(source, R.id.home_advertising_image2, "field 'home_advertising_image2'", ImageView.class);
    target.llTopBannerBg = Utils.findRequiredViewAsType(source, R.id.llTopBannerBg, "field 'llTopBannerBg'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.guideGroup = Utils.findRequiredViewAsType(source, R.id.guideGroup, "field 'guideGroup'", LinearLayout.class);
    target.relyMain = Utils.findRequiredViewAsType(source, R.id.relyMain, "field 'relyMain'", RelativeLayout.class);
    // The field name differs from the id name (channel_list), so renaming either one means editing
    // this line and the matching @BindView.
    target.channelListRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channelListRecyclerView'", RecyclerView.class);
    // The indicator field is declared as a plain View, so this lookup needs no type argument and
    // no cast.
    target.mIndicatorView = Utils.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'");
    target.relBg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'relBg'", RelativeLayout.class);
    target.relChannelBg = Utils.findRequiredViewAsType(source, R.id.relChannelBg, "field 'relChannelBg'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.tvStartSale = Utils.findRequiredViewAsType(source, R.id.tvStartSale, "field 'tvStartSale'", TextView.class);
    target.llTimeBg = Utils.findRequiredViewAsType(source, R.id.llTimeBg, "field 'llTimeBg'", LinearLayout.class);
    target.ivPIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_p_icon1, "field 'ivPIcon1'", ImageView.class);
    target.ivPIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_p_icon2, "field 'ivPIcon2'", ImageView.class);
    target.constrainlayout1 = Utils.findRequiredViewAsType(source, R.id.constrainlayout1, "field 'constrainlayout1'", ConstraintLayout.class);
    target.tvPGoodsName1 = Utils.findRequiredViewAsType(source, R.id.tvP_GoodsName1, "field 'tvPGoodsName1'", TextView.class);
    target.ivPGoodsIcon1 = Utils.findRequiredViewAsType(source, R.id.ivP_GoodsIcon1, "field 'ivPGoodsIcon1'", ImageView.class);
    target.llCon1 = Utils.findRequiredViewAsType(source, R.id.llCon1, "field 'llCon1'", LinearLayout.class);
    target.tvPGoodsName2 = Utils.findRequiredViewAsType(source, R.id.tvP_GoodsName2, "field 'tvPGoodsName2'", TextView.class);
    target.ivPGoodsIcon2 = Utils.findRequiredViewAsType(source, R.id.ivP_GoodsIcon2, "field 'ivPGoodsIcon2'", ImageView.class);
    target.llCon2 = Utils.findRequiredViewAsType(source, R.id.llCon2, "field 'llCon2'", LinearLayout.class);
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.llLayout1, "field 'llLayout1'", LinearLayout.class);
    target.ivVideoFirstThub = Utils.findRequiredViewAsType(source, R.id.ivVideoFirstThub, "field 'ivVideoFirstThub'", ImageView.class);
    target.relyLayout2 = Utils.findRequiredViewAsType(source, R.id.relyLayout2, "field 'relyLayout2'", RelativeLayout.class);
    target.constrainlayout2 = Utils.findRequiredViewAsType(source, R.id.constrainlayout2, "field 'constrainlayout2'", ConstraintLayout.class);
    target.topConsTraint = Utils.findRequiredViewAsType(source, R.id.topConsTraint, "field 'topConsTraint'", ConstraintLayout.class);
  }

  /**
   * Nulls every field that the constructor set, so the holder no longer references the header
   * views; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later unbind fails the null check above.
    this.target = null;

    target.relTopBannerBg = null;
    target.ivBannerBg = null;
    target.ivBannerBg2 = null;
    target.ivBanner618 = null;
    target.maskiv = null;
    target.tv = null;
    target.home_advertising_image1 = null;
    target.home_advertising_image2 = null;
    target.llTopBannerBg = null;
    target.viewPager = null;
    target.guideGroup = null;
    target.relyMain = null;
    target.channelListRecyclerView = null;
    target.mIndicatorView = null;
    target.relBg = null;
    target.relChannelBg = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvStartSale = null;
    target.llTimeBg = null;
    target.ivPIcon1 = null;
    target.ivPIcon2 = null;
    target.constrainlayout1 = null;
    target.tvPGoodsName1 = null;
    target.ivPGoodsIcon1 = null;
    target.llCon1 = null;
    target.tvPGoodsName2 = null;
    target.ivPGoodsIcon2 = null;
    target.llCon2 = null;
    target.llLayout1 = null;
    target.ivVideoFirstThub = null;
    target.relyLayout2 = null;
    target.constrainlayout2 = null;
    target.topConsTraint = null;
  }
}
