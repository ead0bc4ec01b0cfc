/*
 * ButterKnife view binder for RedeemActivity. The constructors look up each annotated view by id
 * under the window's decor view or a given root, and assign it to the matching activity field.
 * unbind clears those fields and can run only once per binder.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class RedeemActivity_ViewBinding implements Unbinder {
    private RedeemActivity target;

    @UiThread
    public RedeemActivity_ViewBinding(RedeemActivity target) {
        // Binds against the whole window, so the activity's content view must be set before this
        // is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedeemActivity_ViewBinding(RedeemActivity target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing or has the wrong type, so the layout must hold
        // every one of these views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
        target.mTvRedeem = Utils.findRequiredViewAsType(source, R.id.tv_redeem, "field 'mTvRedeem'", TextView.class);
        target.mTvUsable = Utils.findRequiredViewAsType(source, R.id.tv_usable, "field 'mTvUsable'", TextView.class);
        target.mTvAllRedeem = Utils.findRequiredViewAsType(source, R.id.tv_all_redeem, "field 'mTvAllRedeem'", TextView.class);
        target.mEditIntegral = Utils.findRequiredViewAsType(source, R.id.edit_integral, "field 'mEditIntegral'", EditText.class);
        target.mEditCB = Utils.findRequiredViewAsType(source, R.id.edit_CB, "field 'mEditCB'", EditText.class);
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
        target.mTvEditRedeem = Utils.findRequiredViewAsType(source, R.id.edit_redeem, "field 'mTvEditRedeem'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemActivity target = this.target;
        // A second unbind is rejected because the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, and any later access to them from the activity
        // throws NullPointerException.
        target.mToolbar = null;
        target.mTvRedeem = null;
        target.mTvUsable = null;
        target.mTvAllRedeem = null;
        target.mEditIntegral = null;
        target.mEditCB = null;
        target.mTvIncome = null;
        target.mTvEditRedeem = null;
        target.mBtnSubmit = null;
    }
}
