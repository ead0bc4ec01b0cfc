/*
 * Connects FightGroupActivity's annotated view fields to the views in its layout by id, and
 * releases them again. The constructor looks up every view once and stores it directly in the
 * activity's fields, so it must run after the activity's layout is set. unbind then nulls those
 * fields, which is why the activity's tab helpers check each view for null.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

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
import com.fendato.xishuashua.view.NoPreloadViewPager;

public class FightGroupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it to null, which marks this binding as used up.
   */
  private FightGroupActivity target;

  @UiThread
  public FightGroupActivity_ViewBinding(FightGroupActivity target) {
    // With no root given, lookups search the activity window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FightGroupActivity_ViewBinding(FightGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the message names the field. A layout edit that drops one of these ids therefore fails
    // at binding time rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoPreloadViewPager.class);
    target.mIvFightGroupMall = Utils.findRequiredViewAsType(source, R.id.iv_fight_group_mall, "field 'mIvFightGroupMall'", ImageView.class);
    target.mTvFightGroupMall = Utils.findRequiredViewAsType(source, R.id.tv_fight_group_mall, "field 'mTvFightGroupMall'", TextView.class);
    target.mRelFightGroupMall = Utils.findRequiredViewAsType(source, R.id.rel_fight_group_mall, "field 'mRelFightGroupMall'", RelativeLayout.class);
    target.mIvMyFightGroup = Utils.findRequiredViewAsType(source, R.id.iv_my_fight_group, "field 'mIvMyFightGroup'", ImageView.class);
    target.mTvMyFightGroup = Utils.findRequiredViewAsType(source, R.id.tv_my_fight_group, "field 'mTvMyFightGroup'", TextView.class);
    target.mRelMyFightGroup = Utils.findRequiredViewAsType(source, R.id.rel_my_fight_group, "field 'mRelMyFightGroup'", RelativeLayout.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", RelativeLayout.class);
    target.poster_top_layout = Utils.findRequiredViewAsType(source, R.id.poster_top_layout, "field 'poster_top_layout'", RelativeLayout.class);
    target.closePoster = Utils.findRequiredViewAsType(source, R.id.closePoster, "field 'closePoster'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    target.shareWeChat = Utils.findRequiredViewAsType(source, R.id.shareWeChat, "field 'shareWeChat'", TextView.class);
    target.tvfCircle = Utils.findRequiredViewAsType(source, R.id.tvfCircle, "field 'tvfCircle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FightGroupActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. The target is cleared before the
    // fields, so this check holds on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so any later code that
    // touches them must handle null.
    target.mViewPager = null;
    target.mIvFightGroupMall = null;
    target.mTvFightGroupMall = null;
    target.mRelFightGroupMall = null;
    target.mIvMyFightGroup = null;
    target.mTvMyFightGroup = null;
    target.mRelMyFightGroup = null;
    target.mLlBottomMenu = null;
    target.loading_view = null;
    target.poster_top_layout = null;
    target.closePoster = null;
    target.tvDownload = null;
    target.shareWeChat = null;
    target.tvfCircle = null;
  }
}
