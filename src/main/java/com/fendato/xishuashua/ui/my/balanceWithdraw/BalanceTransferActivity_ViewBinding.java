/*
 * Assigns fourteen views of the transfer screen to BalanceTransferActivity's fields, then clears
 * them on unbind. The one-argument constructor searches from the window's decor view; the
 * two-argument one searches a given root. Each lookup fails at once if its id is missing or the
 * view has the wrong type. unbind must be called only once per binding.
 */
package com.fendato.xishuashua.ui.my.balanceWithdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class BalanceTransferActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private BalanceTransferActivity target;

  @UiThread
  public BalanceTransferActivity_ViewBinding(BalanceTransferActivity target) {
    // Uses the decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceTransferActivity_ViewBinding(BalanceTransferActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, and the
    // quoted field name appears in that error; btnSubmit is bound as a TextView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvUsable = Utils.findRequiredViewAsType(source, R.id.tv_usable, "field 'tvUsable'", TextView.class);
    target.tvRedeem = Utils.findRequiredViewAsType(source, R.id.tv_redeem, "field 'tvRedeem'", TextView.class);
    target.editCB = Utils.findRequiredViewAsType(source, R.id.edit_CB, "field 'editCB'", EditText.class);
    target.tvAllRedeem = Utils.findRequiredViewAsType(source, R.id.tv_all_redeem, "field 'tvAllRedeem'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvServicesFee = Utils.findRequiredViewAsType(source, R.id.tv_services_fee, "field 'tvServicesFee'", TextView.class);
    target.tvServicesFeePercent = Utils.findRequiredViewAsType(source, R.id.tv_services_fee_percent, "field 'tvServicesFeePercent'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.relCreditCardInfo = Utils.findRequiredViewAsType(source, R.id.rel_credit_card_info, "field 'relCreditCardInfo'", RelativeLayout.class);
    target.ivBankSrc = Utils.findRequiredViewAsType(source, R.id.iv_bank_src, "field 'ivBankSrc'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCreditCardNum = Utils.findRequiredViewAsType(source, R.id.tv_credit_card_num, "field 'tvCreditCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceTransferActivity target = this.target;
    // A second unbind fails here, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them must check for null
    // first, as the countdown in the phone verification screen does.
    target.toolbar = null;
    target.tvUsable = null;
    target.tvRedeem = null;
    target.editCB = null;
    target.tvAllRedeem = null;
    target.tvIncome = null;
    target.tvServicesFee = null;
    target.tvServicesFeePercent = null;
    target.tvPrompt = null;
    target.btnSubmit = null;
    target.relCreditCardInfo = null;
    target.ivBankSrc = null;
    target.tvBankName = null;
    target.tvCreditCardNum = null;
  }
}
