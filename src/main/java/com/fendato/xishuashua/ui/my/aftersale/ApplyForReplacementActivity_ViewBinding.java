/*
 * Fills the view fields of ApplyForReplacementActivity by looking up each id inside a source view.
 * unbind sets every one of those fields back to null. All the lookups run in the constructor in a
 * fixed order, and each one must find a view of the stated type, or the constructor throws part
 * way through. The activity's code may read these fields only between construction and unbind.
 * Several of the ids are also the ones the refund list rows in ApplyForRefundActivity fill in.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class ApplyForReplacementActivity_ViewBinding implements Unbinder {
  private ApplyForReplacementActivity target;

  @UiThread
  public ApplyForReplacementActivity_ViewBinding(ApplyForReplacementActivity target) {
    // With no source view given, lookups run against the window's decor view, so the activity's
    // content must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForReplacementActivity_ViewBinding(ApplyForReplacementActivity target, View source) {
    // The target is kept only so that unbind can later clear the same object's fields.
    this.target = target;

    // Every lookup below throws IllegalStateException if its id is missing from the source tree or
    // the view cannot be cast to the class given. The quoted field text is used only in that error
    // message. Fields assigned before a failing lookup keep their views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tvFactoryName, "field 'tvFactoryName'", TextView.class);
    // goodsIcon, sell_Icon, goods_title, params_Tv, shopNum and tvMoney are the same ids that the
    // refund screen's adapter fills for each row. Here each is looked up once, under the given
    // source.
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", ImageView.class);
    target.sellIcon = Utils.findRequiredViewAsType(source, R.id.sell_Icon, "field 'sellIcon'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.paramsTv = Utils.findRequiredViewAsType(source, R.id.params_Tv, "field 'paramsTv'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    target.tvfh = Utils.findRequiredViewAsType(source, R.id.tvfh, "field 'tvfh'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.llitem = Utils.findRequiredViewAsType(source, R.id.llitem, "field 'llitem'", LinearLayout.class);
    // The field names here differ from their ids in spelling and case; the binding uses the
    // explicit id, so renaming a field changes nothing in the lookup.
    target.editAlipayAcount = Utils.findRequiredViewAsType(source, R.id.edit_alipay_acount, "field 'editAlipayAcount'", EditText.class);
    target.editAliPayName = Utils.findRequiredViewAsType(source, R.id.edit_alipay_name, "field 'editAliPayName'", EditText.class);
    target.relyAddressBg = Utils.findRequiredViewAsType(source, R.id.relyAddressBg, "field 'relyAddressBg'", RelativeLayout.class);
    target.relyChoiceCause = Utils.findRequiredViewAsType(source, R.id.rely_Choice_cause, "field 'relyChoiceCause'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.editCause = Utils.findRequiredViewAsType(source, R.id.edit_cause, "field 'editCause'", EditText.class);
    target.tvpPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tvpPhotoDesc, "field 'tvpPhotoDesc'", TextView.class);
    target.lldesc = Utils.findRequiredViewAsType(source, R.id.lldesc, "field 'lldesc'", LinearLayout.class);
    // recyclerView and toolbar use the same ids as on the refund screen. The lookup is scoped to
    // this source view, so another layout using the same id does not interfere.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.videoBg = Utils.findRequiredViewAsType(source, R.id.videoBg, "field 'videoBg'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.ivDeleVideo = Utils.findRequiredViewAsType(source, R.id.ivDeleVideo, "field 'ivDeleVideo'", ImageView.class);
    target.tvChoiceReason = Utils.findRequiredViewAsType(source, R.id.tvChoiceReason, "field 'tvChoiceReason'", TextView.class);
    target.addressUserName = Utils.findRequiredViewAsType(source, R.id.addressUserName, "field 'addressUserName'", TextView.class);
    target.addressUserPhone = Utils.findRequiredViewAsType(source, R.id.addressUserPhone, "field 'addressUserPhone'", TextView.class);
    // loading_view and tvLoading are bound like any other view, so both must be present in the
    // layout even when nothing is loading.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.tvChoiceGoods = Utils.findRequiredViewAsType(source, R.id.tvChoiceGoods, "field 'tvChoiceGoods'", TextView.class);
    target.relyChoiceGoods = Utils.findRequiredViewAsType(source, R.id.relyChoiceGoods, "field 'relyChoiceGoods'", RelativeLayout.class);
    target.tvExchangeGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tvExchangeGoodsDesc, "field 'tvExchangeGoodsDesc'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tvDown, "field 'tvDown'", TextView.class);
    target.buyNum = Utils.findRequiredViewAsType(source, R.id.buy_num, "field 'buyNum'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tvUp, "field 'tvUp'", TextView.class);
    target.relyBuFaNumBg = Utils.findRequiredViewAsType(source, R.id.relyBuFaNumBg, "field 'relyBuFaNumBg'", RelativeLayout.class);
    target.tvAliAmountDesc = Utils.findRequiredViewAsType(source, R.id.tvAliAmountDesc, "field 'tvAliAmountDesc'", TextView.class);
    target.relyAliAmountBg = Utils.findRequiredViewAsType(source, R.id.relyAliAmountBg, "field 'relyAliAmountBg'", RelativeLayout.class);
    target.relyAliNameBg = Utils.findRequiredViewAsType(source, R.id.relyAliNameBg, "field 'relyAliNameBg'", RelativeLayout.class);
    target.tvpVideoDesc = Utils.findRequiredViewAsType(source, R.id.tvpVideoDesc, "field 'tvpVideoDesc'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tvRefundMoney, "field 'tvRefundMoney'", TextView.class);
    target.relyRefundMoneyBg = Utils.findRequiredViewAsType(source, R.id.relyRefundMoneyBg, "field 'relyRefundMoneyBg'", RelativeLayout.class);
    target.tvGoodsTtMoney = Utils.findRequiredViewAsType(source, R.id.tvGoodsTtMoney, "field 'tvGoodsTtMoney'", TextView.class);
    target.tvGoodsFright = Utils.findRequiredViewAsType(source, R.id.tvGoodsFright, "field 'tvGoodsFright'", TextView.class);
    target.relyds = Utils.findRequiredViewAsType(source, R.id.relyds, "field 'relyds'", RelativeLayout.class);
    target.relyAddressTopBg = Utils.findRequiredViewAsType(source, R.id.relyAddressTopBg, "field 'relyAddressTopBg'", RelativeLayout.class);
    target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.relyTelBg = Utils.findRequiredViewAsType(source, R.id.relyTelBg, "field 'relyTelBg'", RelativeLayout.class);
    // btnReload only has to be a TextView or a subclass of it, since the lookup checks that type
    // only.
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
    // mainRly is the last lookup, so it is set only if every earlier id was found.
    target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForReplacementActivity target = this.target;
    // A second unbind, or one run after a failed constructor never set target, throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes later unbind calls fail at the check above.
    this.target = null;

    // Each field assigned in the constructor is set back to null here, so the activity stops
    // holding references to its views.
    target.toolbar = null;
    target.tvFactoryName = null;
    target.goodsIcon = null;
    target.sellIcon = null;
    target.goodsTitle = null;
    target.paramsTv = null;
    target.shopNum = null;
    target.tvfh = null;
    target.tvMoney = null;
    target.llitem = null;
    target.editAlipayAcount = null;
    target.editAliPayName = null;
    target.relyAddressBg = null;
    target.relyChoiceCause = null;
    target.tvAddress = null;
    target.editCause = null;
    target.tvpPhotoDesc = null;
    target.lldesc = null;
    target.recyclerView = null;
    target.tvCommit = null;
    target.videoBg = null;
    target.ivVideo = null;
    target.ivDeleVideo = null;
    target.tvChoiceReason = null;
    target.addressUserName = null;
    target.addressUserPhone = null;
    target.loadingView = null;
    target.tvLoading = null;
    target.tvChoiceGoods = null;
    target.relyChoiceGoods = null;
    target.tvExchangeGoodsDesc = null;
    target.tvDown = null;
    target.buyNum = null;
    target.tvUp = null;
    target.relyBuFaNumBg = null;
    target.tvAliAmountDesc = null;
    target.relyAliAmountBg = null;
    target.relyAliNameBg = null;
    target.tvpVideoDesc = null;
    target.tv5 = null;
    target.tvReason = null;
    target.tvRefundMoney = null;
    target.relyRefundMoneyBg = null;
    target.tvGoodsTtMoney = null;
    target.tvGoodsFright = null;
    target.relyds = null;
    target.relyAddressTopBg = null;
    target.editTel = null;
    target.editName = null;
    target.relyTelBg = null;
    target.btnReload = null;
    // Any field added to the constructor needs a matching null assignment here, or it keeps its
    // view after unbind.
    target.mainRly = null;
  }
}
