/*
 * ButterKnife binding for UploadVoucherMode. The constructor looks up each of the eight annotated
 * views in a source view and assigns it to the dialog's fields, and unbind clears them again.
 * ButterKnife.bind(this, view) in the dialog reaches the two-argument constructor, and unbind may
 * run only once.
 */
package com.fendato.xishuashua.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class UploadVoucherMode_ViewBinding implements Unbinder {
  private UploadVoucherMode target;

  @UiThread
  public UploadVoucherMode_ViewBinding(UploadVoucherMode target) {
    // Uses the window's decor view, so the dialog's content must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVoucherMode_ViewBinding(UploadVoucherMode target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class. The quoted text
    // names the field in that error.
    target.touchView = Utils.findRequiredViewAsType(source, R.id.touchView, "field 'touchView'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", RelativeLayout.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.mBtnIdNum = Utils.findRequiredViewAsType(source, R.id.btn_id_num, "field 'mBtnIdNum'", RelativeLayout.class);
    target.mBtnPassport = Utils.findRequiredViewAsType(source, R.id.btn_passport, "field 'mBtnPassport'", RelativeLayout.class);
    target.mIvIdSelection = Utils.findRequiredViewAsType(source, R.id.iv_id_selection, "field 'mIvIdSelection'", ImageView.class);
    target.mIvPassportSelection = Utils.findRequiredViewAsType(source, R.id.iv_passport_selection, "field 'mIvPassportSelection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVoucherMode target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so the dialog holds none of the looked-up views after unbinding.
    target.touchView = null;
    target.btnCancel = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
    target.mBtnIdNum = null;
    target.mBtnPassport = null;
    target.mIvIdSelection = null;
    target.mIvPassportSelection = null;
  }
}
