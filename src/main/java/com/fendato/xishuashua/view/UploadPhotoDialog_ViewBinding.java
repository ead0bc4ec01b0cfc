/*
 * Connects UploadPhotoDialog's eight view fields to views found by id under a source view and
 * clears them again on unbind. ButterKnife.bind(dialog, contentView) reaches the two-argument
 * constructor; the one-argument form searches the dialog's decor view, so the content must already
 * be set.
 */
package com.fendato.xishuashua.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class UploadPhotoDialog_ViewBinding implements Unbinder {
  private UploadPhotoDialog target;

  @UiThread
  public UploadPhotoDialog_ViewBinding(UploadPhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPhotoDialog_ViewBinding(UploadPhotoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.touchView = Utils.findRequiredViewAsType(source, R.id.touchView, "field 'touchView'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", RelativeLayout.class);
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btn_camera, "field 'btnCamera'", RelativeLayout.class);
    target.btnjieJi = Utils.findRequiredViewAsType(source, R.id.btnjieJi, "field 'btnjieJi'", RelativeLayout.class);
    target.btnPictures = Utils.findRequiredViewAsType(source, R.id.btn_pictures, "field 'btnPictures'", RelativeLayout.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPhotoDialog target = this.target;
    // A second unbind throws, so the bindings are released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views, so any later use of them must
    // follow a new bind.
    target.touchView = null;
    target.btnCancel = null;
    target.btnCamera = null;
    target.btnjieJi = null;
    target.btnPictures = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
  }
}
