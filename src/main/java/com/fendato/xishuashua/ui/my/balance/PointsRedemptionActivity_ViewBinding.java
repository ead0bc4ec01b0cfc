/*
 * Butter Knife binding for PointsRedemptionActivity. The constructor looks up each of the six
 * views by id under the given root and assigns it to the matching field. unbind clears those
 * fields and the stored target, and a second call throws.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class PointsRedemptionActivity_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private PointsRedemptionActivity target;

  @UiThread
  public PointsRedemptionActivity_ViewBinding(PointsRedemptionActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRedemptionActivity_ViewBinding(PointsRedemptionActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'mTvPhoneNum'", TextView.class);
    target.mEditSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_smsCode, "field 'mEditSmsCode'", EditText.class);
    target.mBtnGetSmsCode = Utils.findRequiredViewAsType(source, R.id.btn_getSmsCode, "field 'mBtnGetSmsCode'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRedemptionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity sees null for these views, which TimeCount and the loading
    // helpers check for.
    target.mToolbar = null;
    target.mTvPhoneNum = null;
    target.mEditSmsCode = null;
    target.mBtnGetSmsCode = null;
    target.mBtnSubmit = null;
    target.loadingView = null;
  }
}
