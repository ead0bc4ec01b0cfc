/*
 * Connects the fields of PTeamGoodsDetailActivity.HeadViewHolder to views inside a given source
 * view, using Butterknife's Utils lookups. The constructor finds each view by id, checks its class
 * and assigns it to the holder. Later, unbind clears the same fields and detaches the holder. The
 * binding needs an already inflated source, and unbind can run only once.
 */
package com.fendato.xishuashua.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.view.CustomViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PTeamGoodsDetailActivity$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private PTeamGoodsDetailActivity.HeadViewHolder target;

  /**
   * Each lookup throws if the id is missing under source or the view has a different class; the
   * quoted text names the field in that error. Only views under source are searched, so source
   * must be the header's root.
   */
  @UiThread
  public PTeamGoodsDetailActivity$HeadViewHolder_ViewBinding(PTeamGoodsDetailActivity.HeadViewHolder target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tvIndicoter = Utils.findRequiredViewAsType(source, R.id.tvIndicoter, "field 'tvIndicoter'", TextView.class);
    target.viewPageBg = Utils.findRequiredViewAsType(source, R.id.viewPageBg, "field 'viewPageBg'", RelativeLayout.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
    target.tvFH = Utils.findRequiredViewAsType(source, R.id.tvFH, "field 'tvFH'", TextView.class);
    target.tvyj = Utils.findRequiredViewAsType(source, R.id.tvyj, "field 'tvyj'", TextView.class);
    target.relyPGroupRuleBg = Utils.findRequiredViewAsType(source, R.id.relyPGroupRuleBg, "field 'relyPGroupRuleBg'", RelativeLayout.class);
    target.ll_huodong = Utils.findRequiredViewAsType(source, R.id.ll_huodong, "field 'll_huodong'", RelativeLayout.class);
    target.relyCountDownBg = Utils.findRequiredViewAsType(source, R.id.relyCountDownBg, "field 'relyCountDownBg'", RelativeLayout.class);
    target.llBeginTimeBgTop = Utils.findRequiredViewAsType(source, R.id.llBeginTimeBgTop, "field 'llBeginTimeBgTop'", LinearLayout.class);
    target.beginTimeTop = Utils.findRequiredViewAsType(source, R.id.beginTimeTop, "field 'beginTimeTop'", TextView.class);
    target.tvMorePTeam = Utils.findRequiredViewAsType(source, R.id.tvMorePTeam, "field 'tvMorePTeam'", TextView.class);
    // The field tvyuanjia is bound to the id tvyuanJia; the case differs, so renaming one requires
    // checking the other.
    target.tvyuanjia = Utils.findRequiredViewAsType(source, R.id.tvyuanJia, "field 'tvyuanjia'", TextView.class);
    target.ll_countDown = Utils.findRequiredViewAsType(source, R.id.ll_countDown, "field 'll_countDown'", LinearLayout.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tvOut, "field 'tvOut'", TextView.class);
    target.layoutSharebg = Utils.findRequiredViewAsType(source, R.id.layoutSharebg, "field 'layoutSharebg'", RelativeLayout.class);
    target.tvOverPNum = Utils.findRequiredViewAsType(source, R.id.tvOverPNum, "field 'tvOverPNum'", TextView.class);
    target.tNeedGroupNum = Utils.findRequiredViewAsType(source, R.id.tNeedGroupNum, "field 'tNeedGroupNum'", TextView.class);
    target.relyMeny = Utils.findRequiredViewAsType(source, R.id.relyMeny, "field 'relyMeny'", RelativeLayout.class);
    target.llPTeamContent = Utils.findRequiredViewAsType(source, R.id.llPTeamContent, "field 'llPTeamContent'", ViewFlipper.class);
    target.tvPGroupNUm = Utils.findRequiredViewAsType(source, R.id.tvPGroupNUm, "field 'tvPGroupNUm'", TextView.class);
    target.llVideoBg = Utils.findRequiredViewAsType(source, R.id.llVideoBg, "field 'llVideoBg'", LinearLayout.class);
    // The video player field is filled from R.id.jc_video, so the id and the field name differ.
    target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
  }

  /**
   * Meant to run once, when the holder's views are no longer needed. A second call finds target
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PTeamGoodsDetailActivity.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the holder stops referencing the views. A
    // field added to the constructor needs a matching line here.
    target.viewPager = null;
    target.tvIndicoter = null;
    target.viewPageBg = null;
    target.goodsTitle = null;
    target.tvSuggest = null;
    target.tvFH = null;
    target.tvyj = null;
    target.relyPGroupRuleBg = null;
    target.ll_huodong = null;
    target.relyCountDownBg = null;
    target.llBeginTimeBgTop = null;
    target.beginTimeTop = null;
    target.tvMorePTeam = null;
    target.tvyuanjia = null;
    target.ll_countDown = null;
    target.tvOut = null;
    target.layoutSharebg = null;
    target.tvOverPNum = null;
    target.tNeedGroupNum = null;
    target.relyMeny = null;
    target.llPTeamContent = null;
    target.tvPGroupNUm = null;
    target.llVideoBg = null;
    target.mJcVideoPlayerStandard = null;
  }
}
