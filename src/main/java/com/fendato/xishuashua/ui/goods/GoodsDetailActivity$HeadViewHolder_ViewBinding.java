/*
 * Binds the views inside the goods detail page's header holder to that holder's fields, and later
 * clears them. Unlike the activity bindings, there is no single-argument constructor, because a
 * holder has no window. The caller passes the root view to search, and every lookup is limited to
 * that view's subtree. The constructor fills the holder in one pass, and unbind nulls the same
 * fields and the stored holder; it can succeed only once. The fields cover a ViewPager, many
 * TextViews, image and layout containers, and a JCVideoPlayerStandard player.
 */
package com.fendato.xishuashua.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class GoodsDetailActivity$HeadViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is non-null between construction and unbind, and its null value
     * marks a binding already released.
     */
    private GoodsDetailActivity.HeadViewHolder target;

    @UiThread
    public GoodsDetailActivity$HeadViewHolder_ViewBinding(GoodsDetailActivity.HeadViewHolder target, View source) {
        this.target = target;

        // Lookups run in declaration order, and each stores straight into the holder. A missing id
        // or a wrong class throws with the quoted field description in the message, after the
        // earlier fields are already set.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvIndicoter = Utils.findRequiredViewAsType(source, R.id.tvIndicoter, "field 'tvIndicoter'", TextView.class);
        target.viewPageBg = Utils.findRequiredViewAsType(source, R.id.viewPageBg, "field 'viewPageBg'", RelativeLayout.class);
        target.tvSolutNum = Utils.findRequiredViewAsType(source, R.id.tvSolutNum, "field 'tvSolutNum'", TextView.class);
        target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tvInventory, "field 'tvInventory'", TextView.class);
        target.tvlimit = Utils.findRequiredViewAsType(source, R.id.tvlimit, "field 'tvlimit'", TextView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
        target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
        target.tvLing = Utils.findRequiredViewAsType(source, R.id.tvLing, "field 'tvLing'", TextView.class);
        target.tvFH = Utils.findRequiredViewAsType(source, R.id.tvFH, "field 'tvFH'", TextView.class);
        target.tvyj = Utils.findRequiredViewAsType(source, R.id.tvyj, "field 'tvyj'", TextView.class);
        target.tvParam = Utils.findRequiredViewAsType(source, R.id.tvParam, "field 'tvParam'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tvParams = Utils.findRequiredViewAsType(source, R.id.tvParams, "field 'tvParams'", TextView.class);
        // The id spelling differs from the field name here, as it does for tvyuanJia and jc_video
        // below. It is the layout id, not the field name, that must match the XML.
        target.choiceParamBg = Utils.findRequiredViewAsType(source, R.id.choice_param_Bg, "field 'choiceParamBg'", RelativeLayout.class);
        // ll_huodong is cast to RelativeLayout, so the layout element with that id must be a
        // RelativeLayout or a subclass of it, or binding fails.
        target.ll_huodong = Utils.findRequiredViewAsType(source, R.id.ll_huodong, "field 'll_huodong'", RelativeLayout.class);
        target.relyCountDownBg = Utils.findRequiredViewAsType(source, R.id.relyCountDownBg, "field 'relyCountDownBg'", RelativeLayout.class);
        target.llBeginTimeBgTop = Utils.findRequiredViewAsType(source, R.id.llBeginTimeBgTop, "field 'llBeginTimeBgTop'", LinearLayout.class);
        target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
        target.beginTimeTop = Utils.findRequiredViewAsType(source, R.id.beginTimeTop, "field 'beginTimeTop'", TextView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.tvYunFeiContent = Utils.findRequiredViewAsType(source, R.id.tvYunFeiContent, "field 'tvYunFeiContent'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        target.ivShare_small = Utils.findRequiredViewAsType(source, R.id.ivShare_small, "field 'ivShare_small'", ImageView.class);
        target.tvExplainContent = Utils.findRequiredViewAsType(source, R.id.tvExplainContent, "field 'tvExplainContent'", TextView.class);
        target.tvyuanjia = Utils.findRequiredViewAsType(source, R.id.tvyuanJia, "field 'tvyuanjia'", TextView.class);
        target.explainBg = Utils.findRequiredViewAsType(source, R.id.explain_Bg, "field 'explainBg'", RelativeLayout.class);
        target.ll_countDown = Utils.findRequiredViewAsType(source, R.id.ll_countDown, "field 'll_countDown'", LinearLayout.class);
        target.tvOut = Utils.findRequiredViewAsType(source, R.id.tvOut, "field 'tvOut'", TextView.class);
        target.llShareMoney = Utils.findRequiredViewAsType(source, R.id.llShareMoney, "field 'llShareMoney'", LinearLayout.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
        target.llFacastBg = Utils.findRequiredViewAsType(source, R.id.llFacastBg, "field 'llFacastBg'", LinearLayout.class);
        target.shareDefMon = Utils.findRequiredViewAsType(source, R.id.shareDefMon, "field 'shareDefMon'", TextView.class);
        target.timeCount = Utils.findRequiredViewAsType(source, R.id.timeCount, "field 'timeCount'", TextView.class);
        target.llVideoBg = Utils.findRequiredViewAsType(source, R.id.llVideoBg, "field 'llVideoBg'", LinearLayout.class);
        target.videoBg = Utils.findRequiredViewAsType(source, R.id.videoBg, "field 'videoBg'", RelativeLayout.class);
        // The player is looked up as JCVideoPlayerStandard, so the jc_video element in the header
        // layout must be that class or a subclass of it.
        target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes a local copy and clears the stored holder first. This makes a repeat call throw,
        // and the fields below can still be nulled through the copy.
        GoodsDetailActivity.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the header views; any holder code
        // that reads them after unbind sees null.
        target.viewPager = null;
        target.tvIndicoter = null;
        target.viewPageBg = null;
        target.tvSolutNum = null;
        target.tvInventory = null;
        target.tvlimit = null;
        target.goodsTitle = null;
        target.tvSuggest = null;
        target.tvLing = null;
        target.tvFH = null;
        target.tvyj = null;
        target.tvParam = null;
        target.iv1 = null;
        target.tvParams = null;
        target.choiceParamBg = null;
        target.ll_huodong = null;
        target.relyCountDownBg = null;
        target.llBeginTimeBgTop = null;
        target.tvYunFei = null;
        target.beginTimeTop = null;
        target.iv3 = null;
        target.tvYunFeiContent = null;
        target.tvExplain = null;
        target.iv4 = null;
        target.ivShare_small = null;
        target.tvExplainContent = null;
        target.tvyuanjia = null;
        target.explainBg = null;
        target.ll_countDown = null;
        target.tvOut = null;
        target.llShareMoney = null;
        target.textView4 = null;
        target.llFacastBg = null;
        target.shareDefMon = null;
        target.timeCount = null;
        target.llVideoBg = null;
        target.videoBg = null;
        target.mJcVideoPlayerStandard = null;
    }
}
