/*
 * Ties the view fields of PassPortVerifyActivity to the views of its layout, then releases them.
 * The two-argument constructor looks up each id under a root view and stores the cast view in the
 * activity's field. Unbind nulls the same fields once and refuses a second call.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class PassPortVerifyActivity_ViewBinding implements Unbinder {
  private PassPortVerifyActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public PassPortVerifyActivity_ViewBinding(PassPortVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassPortVerifyActivity_ViewBinding(PassPortVerifyActivity target, View source) {
    this.target = target;

    // The id add1 is bound to mIvAdd1, and most ids here differ in form from their fields
    // (image_front to mImageFront, edit_IDNumber to mEditIDNumber). Renaming a layout id therefore
    // means changing the id in its line, not the field.
    target.mIvAdd1 = Utils.findRequiredViewAsType(source, R.id.add1, "field 'mIvAdd1'", ImageView.class);
    target.mImageFront = Utils.findRequiredViewAsType(source, R.id.image_front, "field 'mImageFront'", ImageView.class);
    // Both input fields must be EditText or a subclass in the layout. Any other type under these
    // ids makes the lookup throw IllegalStateException naming the field.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_Name, "field 'mEditName'", EditText.class);
    target.mEditIDNumber = Utils.findRequiredViewAsType(source, R.id.edit_IDNumber, "field 'mEditIDNumber'", EditText.class);
    target.mLlAgreen = Utils.findRequiredViewAsType(source, R.id.llAgreen, "field 'mLlAgreen'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'mBtnCommit'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", RelativeLayout.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'mBtnReload'", TextView.class);
    target.mMainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mMainRly'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassPortVerifyActivity target = this.target;
    // A null target means unbind already ran, so the call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here.
    target.mIvAdd1 = null;
    target.mImageFront = null;
    target.mEditName = null;
    target.mEditIDNumber = null;
    target.mLlAgreen = null;
    target.mLlContent = null;
    target.mBtnCommit = null;
    target.mProgress = null;
    target.mLoadingView = null;
    target.mBtnReload = null;
    target.mMainRly = null;
    target.mIvBack = null;
  }
}
