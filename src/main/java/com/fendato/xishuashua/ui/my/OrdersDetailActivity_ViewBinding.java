/*
 * Looks up each view that OrdersDetailActivity uses by its layout id and stores it in the
 * activity's matching field, then clears those fields when unbind is called. The one-argument
 * constructor searches the activity's whole window; the two-argument one searches any root view it
 * is given. Each lookup fails at once if the id is absent or the view has a different class, so
 * the layout and these fields must stay in step. unbind works once per binding: it drops the
 * activity and resets every field it set.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class OrdersDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind sets this to null and treats the null as its
   * already-unbound marker.
   */
  private OrdersDetailActivity target;

  @UiThread
  public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target, View source) {
    // The target is stored before any lookup so unbind can later reach the same activity and clear
    // the same fields.
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is not under source. It fails the same way when the view cannot be cast to the given class.
    // A missing or retyped view therefore stops the screen during binding instead of leaving a
    // null field to fail later.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    // The field and id names differ here: bottomBtnbg is bound to bottom_bg, so renaming either
    // side means updating this line.
    target.bottomBtnbg = Utils.findRequiredViewAsType(source, R.id.bottom_bg, "field 'bottomBtnbg'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.ivOrderStatus, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvWuliu = Utils.findRequiredViewAsType(source, R.id.tvWuliu, "field 'tvWuliu'", TextView.class);
    target.relWuliu = Utils.findRequiredViewAsType(source, R.id.rel_wuliu, "field 'relWuliu'", RelativeLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.ivne = Utils.findRequiredViewAsType(source, R.id.ivne, "field 'ivne'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.llNameBg = Utils.findRequiredViewAsType(source, R.id.ll_nameBg, "field 'llNameBg'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.relyAddressBg = Utils.findRequiredViewAsType(source, R.id.rely_address_bg, "field 'relyAddressBg'", RelativeLayout.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tvFactoryName, "field 'tvFactoryName'", TextView.class);
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", LinearLayout.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_carriage, "field 'tvCarriage'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_saveMoney, "field 'tvSaveMoney'", TextView.class);
    target.tvSubTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_subTotalMoney, "field 'tvSubTotalMoney'", TextView.class);
    target.btnCopy0 = Utils.findRequiredViewAsType(source, R.id.btn_copy0, "field 'btnCopy0'", TextView.class);
    target.btnCopy1 = Utils.findRequiredViewAsType(source, R.id.btn_copy1, "field 'btnCopy1'", TextView.class);
    target.llChangeAddBg = Utils.findRequiredViewAsType(source, R.id.llChangeAddBg, "field 'llChangeAddBg'", LinearLayout.class);
    target.tvTimeDown = Utils.findRequiredViewAsType(source, R.id.tvTimeDown, "field 'tvTimeDown'", TextView.class);
    target.tvcountdown = Utils.findRequiredViewAsType(source, R.id.tvcountdown, "field 'tvcountdown'", TextView.class);
    // Only the reference is stored; refresh listeners and colours for the swipe layout are not set
    // in this class.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
    target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
    target.llConnectService = Utils.findRequiredViewAsType(source, R.id.llConnectService, "field 'llConnectService'", LinearLayout.class);
    target.llAfterSaleDesc = Utils.findRequiredViewAsType(source, R.id.llAfterSaleDesc, "field 'llAfterSaleDesc'", LinearLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.tvChangeAdd = Utils.findRequiredViewAsType(source, R.id.tvChangeAdd, "field 'tvChangeAdd'", TextView.class);
    target.tvGsNum = Utils.findRequiredViewAsType(source, R.id.tvGsNum, "field 'tvGsNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.textView0 = Utils.findRequiredViewAsType(source, R.id.textView0, "field 'textView0'", TextView.class);
    target.relyBg0 = Utils.findRequiredViewAsType(source, R.id.relyBg0, "field 'relyBg0'", RelativeLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.relyBg1 = Utils.findRequiredViewAsType(source, R.id.relyBg1, "field 'relyBg1'", RelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textViewNew = Utils.findRequiredViewAsType(source, R.id.textViewNew, "field 'textViewNew'", TextView.class);
    target.textbenefitTime = Utils.findRequiredViewAsType(source, R.id.textbenefitTime, "field 'textbenefitTime'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    // The pager is looked up like any plain view; this class sets no adapter or listener on it.
    target.wuLiuViewPager = Utils.findRequiredViewAsType(source, R.id.wuLiuViewPager, "field 'wuLiuViewPager'", ViewPager.class);
    target.llDeliveryBg = Utils.findRequiredViewAsType(source, R.id.llDeliveryBg, "field 'llDeliveryBg'", LinearLayout.class);
    // tvOcrName and tvOcrIdCardNum read the ids tvRealName and tvRealIdCardNum. The quoted text
    // names the field, not the id, so an error message for a missing view points at the Java
    // field.
    target.tvOcrName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvOcrName'", TextView.class);
    target.tvOcrIdCardNum = Utils.findRequiredViewAsType(source, R.id.tvRealIdCardNum, "field 'tvOcrIdCardNum'", TextView.class);
    target.ivEditOcr = Utils.findRequiredViewAsType(source, R.id.ivEditOcr, "field 'ivEditOcr'", ImageView.class);
    target.relyXCXHeaderBg = Utils.findRequiredViewAsType(source, R.id.relyXCXHeaderBg, "field 'relyXCXHeaderBg'", RelativeLayout.class);
    target.xcxHeaderImg = Utils.findRequiredViewAsType(source, R.id.xcxHeaderImg, "field 'xcxHeaderImg'", ImageView.class);
    target.xcxUserName = Utils.findRequiredViewAsType(source, R.id.xcxUserName, "field 'xcxUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersDetailActivity target = this.target;
    // A second unbind stops here instead of silently nulling fields on an activity it no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast, while the local copy still lets the
    // fields below be reset.
    this.target = null;

    // Every field set in the constructor is reset here, in the same order, so the activity no
    // longer holds its views. Activity code that reads these fields after unbind will get null.
    target.btnCancel = null;
    target.btnConfirm = null;
    target.bottomBtnbg = null;
    target.toolbar = null;
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvWuliu = null;
    target.relWuliu = null;
    target.ivAddress = null;
    target.ivne = null;
    target.username = null;
    target.userPhone = null;
    target.llNameBg = null;
    target.tvAddress = null;
    target.relyAddressBg = null;
    target.tvFactoryName = null;
    target.contentLL = null;
    target.tvCarriage = null;
    target.tvSaveMoney = null;
    target.tvSubTotalMoney = null;
    target.btnCopy0 = null;
    target.btnCopy1 = null;
    target.llChangeAddBg = null;
    target.tvTimeDown = null;
    target.tvcountdown = null;
    target.swipeLayout = null;
    target.btnReload = null;
    target.mainRly = null;
    target.llConnectService = null;
    target.llAfterSaleDesc = null;
    target.tvExplain = null;
    target.tvChangeAdd = null;
    target.tvGsNum = null;
    target.tvTotalPrice = null;
    target.textView0 = null;
    target.relyBg0 = null;
    target.textView1 = null;
    target.relyBg1 = null;
    target.textView2 = null;
    target.textViewNew = null;
    target.textbenefitTime = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.wuLiuViewPager = null;
    target.llDeliveryBg = null;
    target.tvOcrName = null;
    target.tvOcrIdCardNum = null;
    target.ivEditOcr = null;
    target.relyXCXHeaderBg = null;
    target.xcxHeaderImg = null;
    target.xcxUserName = null;
  }
}
