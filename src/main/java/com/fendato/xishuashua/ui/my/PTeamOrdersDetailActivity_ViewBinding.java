/*
 * Connects PTeamOrdersDetailActivity's view fields to the views of its layout, then clears them
 * again on request. A constructor looks up each resource id under a root view and writes the
 * result into the matching field of the activity, so the activity must have inflated its layout
 * before the binding is built. The object's only state is the activity it binds, kept in one field
 * that unbind reads and then nulls. Binding runs once, and clearing runs at most once after it.
 * Every field set in the constructor is nulled again in unbind, in the same order.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.view.VpSwipeRefreshLayout;
import com.kiter.library.weights.MyToolbar;

public class PTeamOrdersDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind, which
   * uses null as the sign that the bindings were already cleared.
   */
  private PTeamOrdersDetailActivity target;

  /**
   * Binds against the whole window: the decor view is the root of the activity's window, so the
   * lookups below can reach any view set with setContentView, the toolbar included. Calling this
   * before the content view exists makes the required lookups fail.
   */
  @UiThread
  public PTeamOrdersDetailActivity_ViewBinding(PTeamOrdersDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the real work for both constructors. Source is the root searched for each id and may be
   * any view whose subtree holds all the ids listed below.
   */
  @UiThread
  public PTeamOrdersDetailActivity_ViewBinding(PTeamOrdersDetailActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no type check, so lineBtom and the other divider
    // fields (line10, vLine11, vLine1, vLinex2, vLine12) only need to exist in the layout. If an
    // id is missing, ButterKnife throws IllegalStateException with a message that includes the
    // quoted field description.
    target.lineBtom = Utils.findRequiredView(source, R.id.lineBtom, "field 'lineBtom'");
    // findRequiredViewAsType also casts to the given class, and a view of another type under that
    // id makes it throw IllegalStateException naming the field. The constructor stops at the first
    // failing lookup, leaving every field after it unset.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    // Resource ids and field names need not match. Here bottom_bg is written to bottomBg, and the
    // same holds below for tv_saveMoney, tv_carriage, tv_subTotalMoney, btn_copy0, btn_copy1 and
    // main_rly.
    target.bottomBg = Utils.findRequiredViewAsType(source, R.id.bottom_bg, "field 'bottomBg'", ConstraintLayout.class);
    // MyToolbar comes from an outside library, and the cast only succeeds if the toolbar element
    // in the layout is that class or a subclass of it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvRedbg = Utils.findRequiredViewAsType(source, R.id.tvRedbg, "field 'tvRedbg'", TextView.class);
    target.ivStatusIcon = Utils.findRequiredViewAsType(source, R.id.ivStatusIcon, "field 'ivStatusIcon'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvStatusMsg = Utils.findRequiredViewAsType(source, R.id.tvStatusMsg, "field 'tvStatusMsg'", TextView.class);
    target.tvWuliu = Utils.findRequiredViewAsType(source, R.id.tvWuliu, "field 'tvWuliu'", TextView.class);
    target.relyWuLiuBg = Utils.findRequiredViewAsType(source, R.id.relyWuLiuBg, "field 'relyWuLiuBg'", RelativeLayout.class);
    target.rely105 = Utils.findRequiredViewAsType(source, R.id.rely105, "field 'rely105'", RelativeLayout.class);
    // Typed as the support-library ViewPager, so the layout must use that class or a subclass
    // under this id.
    target.wuLiuViewPager = Utils.findRequiredViewAsType(source, R.id.wuLiuViewPager, "field 'wuLiuViewPager'", ViewPager.class);
    target.line10 = Utils.findRequiredView(source, R.id.line10, "field 'line10'");
    target.tvChangeOrderTime = Utils.findRequiredViewAsType(source, R.id.tvChangeOrderTime, "field 'tvChangeOrderTime'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivEditAddress = Utils.findRequiredViewAsType(source, R.id.ivEditAddress, "field 'ivEditAddress'", ImageView.class);
    target.ivNextRefund = Utils.findRequiredViewAsType(source, R.id.ivNextRefund, "field 'ivNextRefund'", ImageView.class);
    target.tvmsg = Utils.findRequiredViewAsType(source, R.id.tvmsg, "field 'tvmsg'", TextView.class);
    target.ivEditOcr = Utils.findRequiredViewAsType(source, R.id.ivEditOcr, "field 'ivEditOcr'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvRealIdCardNum = Utils.findRequiredViewAsType(source, R.id.tvRealIdCardNum, "field 'tvRealIdCardNum'", TextView.class);
    target.llDeliveryBg = Utils.findRequiredViewAsType(source, R.id.llDeliveryBg, "field 'llDeliveryBg'", LinearLayout.class);
    target.vLine11 = Utils.findRequiredView(source, R.id.vLine11, "field 'vLine11'");
    target.tvPtmsg = Utils.findRequiredViewAsType(source, R.id.tvPtmsg, "field 'tvPtmsg'", TextView.class);
    target.tvPTeamDetail = Utils.findRequiredViewAsType(source, R.id.tvPTeamDetail, "field 'tvPTeamDetail'", TextView.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    target.llPteamMemberContent = Utils.findRequiredViewAsType(source, R.id.llPteamMemberContent, "field 'llPteamMemberContent'", LinearLayout.class);
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", LinearLayout.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tvFactoryName, "field 'tvFactoryName'", TextView.class);
    target.tvGsNum = Utils.findRequiredViewAsType(source, R.id.tvGsNum, "field 'tvGsNum'", TextView.class);
    target.textbenefitTime = Utils.findRequiredViewAsType(source, R.id.textbenefitTime, "field 'textbenefitTime'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_saveMoney, "field 'tvSaveMoney'", TextView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_carriage, "field 'tvCarriage'", TextView.class);
    target.vLinex2 = Utils.findRequiredView(source, R.id.vLinex2, "field 'vLinex2'");
    target.tvFH = Utils.findRequiredViewAsType(source, R.id.tvFH, "field 'tvFH'", TextView.class);
    target.tvSubTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_subTotalMoney, "field 'tvSubTotalMoney'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.llAfterSaleDesc = Utils.findRequiredViewAsType(source, R.id.llAfterSaleDesc, "field 'llAfterSaleDesc'", LinearLayout.class);
    target.vLine12 = Utils.findRequiredView(source, R.id.vLine12, "field 'vLine12'");
    target.btnCopy0 = Utils.findRequiredViewAsType(source, R.id.btn_copy0, "field 'btnCopy0'", TextView.class);
    target.textView0 = Utils.findRequiredViewAsType(source, R.id.textView0, "field 'textView0'", TextView.class);
    target.relyBg0 = Utils.findRequiredViewAsType(source, R.id.relyBg0, "field 'relyBg0'", RelativeLayout.class);
    target.btnCopy1 = Utils.findRequiredViewAsType(source, R.id.btn_copy1, "field 'btnCopy1'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.relyBg1 = Utils.findRequiredViewAsType(source, R.id.relyBg1, "field 'relyBg1'", RelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textViewNew = Utils.findRequiredViewAsType(source, R.id.textViewNew, "field 'textViewNew'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvServiceConnect = Utils.findRequiredViewAsType(source, R.id.tvServiceConnect, "field 'tvServiceConnect'", TextView.class);
    // The refresh container is cast to the project's VpSwipeRefreshLayout, so declaring the layout
    // element as any other class fails this lookup.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
    // Last lookup; all fields of the activity are filled only once this returns.
    target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PTeamOrdersDetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this instance no longer refers to the activity. The local copy
    // is used for the rest of the method.
    this.target = null;

    // Each field bound in the constructor goes back to null, so later use of these fields in the
    // activity sees null instead of a stale view.
    target.lineBtom = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.bottomBg = null;
    target.toolbar = null;
    target.tvRedbg = null;
    target.ivStatusIcon = null;
    target.tvOrderStatus = null;
    target.tvStatusMsg = null;
    target.tvWuliu = null;
    target.relyWuLiuBg = null;
    target.rely105 = null;
    target.wuLiuViewPager = null;
    target.line10 = null;
    target.tvChangeOrderTime = null;
    target.userName = null;
    target.userPhone = null;
    target.tvAddress = null;
    target.ivEditAddress = null;
    target.ivNextRefund = null;
    target.tvmsg = null;
    target.ivEditOcr = null;
    target.tvRealName = null;
    target.tvRealIdCardNum = null;
    target.llDeliveryBg = null;
    target.vLine11 = null;
    target.tvPtmsg = null;
    target.tvPTeamDetail = null;
    target.vLine1 = null;
    target.tvInvite = null;
    target.llPteamMemberContent = null;
    target.contentLL = null;
    target.tvFactoryName = null;
    target.tvGsNum = null;
    target.textbenefitTime = null;
    target.tvTotalPrice = null;
    target.tvSaveMoney = null;
    target.tvCarriage = null;
    target.vLinex2 = null;
    target.tvFH = null;
    target.tvSubTotalMoney = null;
    target.ll = null;
    target.tvExplain = null;
    target.llAfterSaleDesc = null;
    target.vLine12 = null;
    target.btnCopy0 = null;
    target.textView0 = null;
    target.relyBg0 = null;
    target.btnCopy1 = null;
    target.textView1 = null;
    target.relyBg1 = null;
    target.textView2 = null;
    target.textViewNew = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.tvServiceConnect = null;
    target.swipeLayout = null;
    target.btnReload = null;
    // After this the activity holds none of this layout's views. Binding again needs a new
    // instance, because this one's target is now null.
    target.mainRly = null;
  }
}
