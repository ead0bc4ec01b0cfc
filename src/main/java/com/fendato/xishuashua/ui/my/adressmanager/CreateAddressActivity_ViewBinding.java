/*
 * Connects the nine annotated view fields of CreateAddressActivity to views looked up by id, and
 * later clears them. The constructor fails if a required view is missing or has the wrong type.
 * unbind nulls every field and works only once.
 */
package com.fendato.xishuashua.ui.my.adressmanager;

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

public class CreateAddressActivity_ViewBinding implements Unbinder {
  private CreateAddressActivity target;

  @UiThread
  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    // Looks the views up under the activity window's decor view, which contains the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAddressActivity_ViewBinding(CreateAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.tVAddress = Utils.findRequiredViewAsType(source, R.id.tVAddress, "field 'tVAddress'", TextView.class);
    target.relyAddressBg = Utils.findRequiredViewAsType(source, R.id.relyAddressBg, "field 'relyAddressBg'", RelativeLayout.class);
    target.editDetailAddress = Utils.findRequiredViewAsType(source, R.id.editDetailAddress, "field 'editDetailAddress'", EditText.class);
    target.setMoren = Utils.findRequiredViewAsType(source, R.id.setMoren, "field 'setMoren'", ImageView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
    target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAddressActivity target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editName = null;
    target.editPhone = null;
    target.tVAddress = null;
    target.relyAddressBg = null;
    target.editDetailAddress = null;
    target.setMoren = null;
    target.btnReload = null;
    target.mainRly = null;
  }
}
