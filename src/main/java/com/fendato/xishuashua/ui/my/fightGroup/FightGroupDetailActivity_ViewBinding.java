/*
 * Connects FightGroupDetailActivity's view fields to the views in its layout, and releases them
 * again. It follows the same pattern as the FightGroupActivity binding: look up each view once by
 * id and type, store it in the activity, and null it on unbind. The 37 fields cover navigation
 * containers, two RecyclerViews, a SmartRefreshLayout, status and countdown areas, order and goods
 * text fields, rules, invite and refund rows, and a loading cover. The binding must be created
 * after the activity's layout is set and released at most once.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.fendato.xishuashua.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FightGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, after which this object
   * cannot be reused.
   */
  private FightGroupDetailActivity target;

  @UiThread
  public FightGroupDetailActivity_ViewBinding(FightGroupDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FightGroupDetailActivity_ViewBinding(FightGroupDetailActivity target, View source) {
    this.target = target;

    // Lookups run in the order written and the first failing one throws, leaving the later fields
    // unset. Adding a view means adding both its lookup here and its reset in unbind.
    target.relReturn = Utils.findRequiredViewAsType(source, R.id.rel_return, "field 'relReturn'", RelativeLayout.class);
    target.relFinish = Utils.findRequiredViewAsType(source, R.id.rel_finish, "field 'relFinish'", RelativeLayout.class);
    // Two separate lists are bound from the ids recyclerview and recyclerview_member. Each field
    // gets whichever view carries its id, so the two ids must stay distinct in the layout.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRecyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recyclerview_member, "field 'mRecyclerViewMember'", RecyclerView.class);
    target.llMoreGoods = Utils.findRequiredViewAsType(source, R.id.ll_more_goods, "field 'llMoreGoods'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRelPtStatus = Utils.findRequiredViewAsType(source, R.id.rel_pt_status, "field 'mRelPtStatus'", RelativeLayout.class);
    target.mRelCountDown = Utils.findRequiredViewAsType(source, R.id.rel_count_down, "field 'mRelCountDown'", RelativeLayout.class);
    target.mBtnOpenAgain = Utils.findRequiredViewAsType(source, R.id.btn_open_again, "field 'mBtnOpenAgain'", Button.class);
    target.mRelGoodsName = Utils.findRequiredViewAsType(source, R.id.rel_goods_name, "field 'mRelGoodsName'", RelativeLayout.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFailureTip = Utils.findRequiredViewAsType(source, R.id.tv_failure_tip, "field 'mTvFailureTip'", TextView.class);
    target.mRelFightGroupOrder = Utils.findRequiredViewAsType(source, R.id.rel_fight_group_order, "field 'mRelFightGroupOrder'", RelativeLayout.class);
    target.mRelFightGroupType = Utils.findRequiredViewAsType(source, R.id.rel_fight_group_type, "field 'mRelFightGroupType'", RelativeLayout.class);
    target.mIvFightGroupStatus = Utils.findRequiredViewAsType(source, R.id.iv_fight_group_status, "field 'mIvFightGroupStatus'", ImageView.class);
    target.mIvGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'mIvGoodPic'", ImageView.class);
    target.mLlOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'mLlOrderDetail'", LinearLayout.class);
    target.mTvFightGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_fight_group_status, "field 'mTvFightGroupStatus'", TextView.class);
    // CountdownView comes from the cn.iwgang countdown library. The layout's view with this id
    // must be that type or a subclass, or this lookup throws.
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountdownView'", CountdownView.class);
    target.mRelFightGroupDetail = Utils.findRequiredViewAsType(source, R.id.rel_fight_group_detail, "field 'mRelFightGroupDetail'", RelativeLayout.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'mTvGoodsSpecification'", TextView.class);
    target.mTvGoodsEstimated = Utils.findRequiredViewAsType(source, R.id.tv_goods_estimated, "field 'mTvGoodsEstimated'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvFightGroupType = Utils.findRequiredViewAsType(source, R.id.tv_fight_group_type, "field 'mTvFightGroupType'", TextView.class);
    target.mIvPtRulesStatus = Utils.findRequiredViewAsType(source, R.id.iv_pt_rules_status, "field 'mIvPtRulesStatus'", ImageView.class);
    // The id loading_view is also looked up by the FightGroupActivity binding. Each binding
    // searches only its own activity's window, so the shared id does not clash; here the field is
    // named mLoadingView.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", RelativeLayout.class);
    target.mIvInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'mIvInvite'", ImageView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mTvPtRulesStatus = Utils.findRequiredViewAsType(source, R.id.tv_pt_rules_status, "field 'mTvPtRulesStatus'", TextView.class);
    target.mIvRefund = Utils.findRequiredViewAsType(source, R.id.iv_refund, "field 'mIvRefund'", ImageView.class);
    target.mTvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FightGroupDetailActivity target = this.target;
    // The guard makes a double unbind fail loudly. The target is cleared first, so the check holds
    // on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here in the same order, so the constructor and
    // this method should be edited together.
    target.relReturn = null;
    target.relFinish = null;
    target.recyclerview = null;
    target.mRecyclerViewMember = null;
    target.llMoreGoods = null;
    target.smartRefreshLayout = null;
    target.mRelPtStatus = null;
    target.mRelCountDown = null;
    target.mBtnOpenAgain = null;
    target.mRelGoodsName = null;
    target.mTvGoods = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvTime = null;
    target.mTvFailureTip = null;
    target.mRelFightGroupOrder = null;
    target.mRelFightGroupType = null;
    target.mIvFightGroupStatus = null;
    target.mIvGoodPic = null;
    target.mLlOrderDetail = null;
    target.mTvFightGroupStatus = null;
    target.mCountdownView = null;
    target.mRelFightGroupDetail = null;
    target.mTvGoodsName = null;
    target.mTvGoodsSpecification = null;
    target.mTvGoodsEstimated = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsNum = null;
    target.mTvInfo = null;
    target.mTvFightGroupType = null;
    target.mIvPtRulesStatus = null;
    target.mLoadingView = null;
    target.mIvInvite = null;
    target.mTvInvite = null;
    target.mTvPtRulesStatus = null;
    target.mIvRefund = null;
    target.mTvRefund = null;
  }
}
