/*
 * Connects the exchange-of-goods activity's view fields to the views in its layout, and
 * disconnects them again. The two-argument constructor resolves every field by resource id from a
 * root view. The one-argument form uses the activity window's decor view as that root. unbind
 * releases the activity, nulls each field the constructor set, and works only once per binding
 * instance.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class ExchangeOfGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it, and unbind nulls it so that a
   * second unbind call can be detected.
   */
  private ExchangeOfGoodsActivity target;

  @UiThread
  public ExchangeOfGoodsActivity_ViewBinding(ExchangeOfGoodsActivity target) {
    // Passes the window's decor view so lookups search the whole window content. The content view
    // must already be in place, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeOfGoodsActivity_ViewBinding(ExchangeOfGoodsActivity target, View source) {
    this.target = target;

    // Each lookup is required. If an id is absent from the layout, or the view is not of the
    // requested class, the lookup throws with the field name in its message. A layout edit that
    // drops one of these ids therefore fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mEditLogisticsName = Utils.findRequiredViewAsType(source, R.id.edit_logistics_name, "field 'mEditLogisticsName'", EditText.class);
    target.mEditLogisticsNum = Utils.findRequiredViewAsType(source, R.id.edit_logistics_num, "field 'mEditLogisticsNum'", EditText.class);
    target.mEditLogisticsPrice = Utils.findRequiredViewAsType(source, R.id.edit_logistics_price, "field 'mEditLogisticsPrice'", EditText.class);
    target.mIvLogisticsDoc = Utils.findRequiredViewAsType(source, R.id.iv_logistics_doc, "field 'mIvLogisticsDoc'", ImageView.class);
    target.mIvDelLogistics = Utils.findRequiredViewAsType(source, R.id.iv_del_logistics, "field 'mIvDelLogistics'", ImageView.class);
    target.mIvLogisticsDoc2 = Utils.findRequiredViewAsType(source, R.id.iv_logistics_doc2, "field 'mIvLogisticsDoc2'", ImageView.class);
    target.mIvDelLogistics2 = Utils.findRequiredViewAsType(source, R.id.iv_del_logistics2, "field 'mIvDelLogistics2'", ImageView.class);
    target.mIvLogisticsDoc3 = Utils.findRequiredViewAsType(source, R.id.iv_logistics_doc3, "field 'mIvLogisticsDoc3'", ImageView.class);
    target.mIvDelLogistics3 = Utils.findRequiredViewAsType(source, R.id.iv_del_logistics3, "field 'mIvDelLogistics3'", ImageView.class);
    target.mRelLogisticsDoc = Utils.findRequiredViewAsType(source, R.id.rel_logistics_doc, "field 'mRelLogisticsDoc'", RelativeLayout.class);
    target.mRelLogisticsDoc2 = Utils.findRequiredViewAsType(source, R.id.rel_logistics_doc2, "field 'mRelLogisticsDoc2'", RelativeLayout.class);
    target.mRelLogisticsDoc3 = Utils.findRequiredViewAsType(source, R.id.rel_logistics_doc3, "field 'mRelLogisticsDoc3'", RelativeLayout.class);
    target.mTvLogisticsDocPrompt = Utils.findRequiredViewAsType(source, R.id.tv_logistics_doc_prompt, "field 'mTvLogisticsDocPrompt'", TextView.class);
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    // Fetched as a plain View with no cast, so any view type under this id is accepted.
    target.mBaseTopbar = Utils.findRequiredView(source, R.id.baseTopbar, "field 'mBaseTopbar'");
    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", EditText.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", RelativeLayout.class);
  }

  /**
   * Any subclass overriding unbind must call this version so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before the field is nulled, so the clearing below can still
    // reach the activity.
    ExchangeOfGoodsActivity target = this.target;
    // A second unbind throws here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so the activity stops holding its views. Any
    // binding added above needs a matching line here.
    target.mToolbar = null;
    target.mEditLogisticsName = null;
    target.mEditLogisticsNum = null;
    target.mEditLogisticsPrice = null;
    target.mIvLogisticsDoc = null;
    target.mIvDelLogistics = null;
    target.mIvLogisticsDoc2 = null;
    target.mIvDelLogistics2 = null;
    target.mIvLogisticsDoc3 = null;
    target.mIvDelLogistics3 = null;
    target.mRelLogisticsDoc = null;
    target.mRelLogisticsDoc2 = null;
    target.mRelLogisticsDoc3 = null;
    target.mTvLogisticsDocPrompt = null;
    target.mBtnNextStep = null;
    target.mBaseTopbar = null;
    target.mIvGoodsPic = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsDesc = null;
    target.mTvGoodsCount = null;
    target.mEditRemark = null;
    target.mLoadingView = null;
  }
}
