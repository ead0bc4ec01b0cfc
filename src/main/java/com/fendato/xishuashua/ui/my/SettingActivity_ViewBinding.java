/*
 * Connects SettingActivity's annotated fields to views. The constructor looks up each id in source
 * and casts the view to the field's type through Utils.findRequiredViewAsType, which fails if a
 * view is missing. The one-argument constructor uses the activity's decor view as source. unbind
 * clears the stored target first and then nulls each field, so a second call throws
 * IllegalStateException.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Binding against the decor view needs the activity's content view to be set already, or the
   * required lookups fail.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The quoted field name is the description used in the error when this id is missing or has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'mTvVerified'", TextView.class);
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    target.mBtnLoginOut = Utils.findRequiredViewAsType(source, R.id.btnLoginOut, "field 'mBtnLoginOut'", TextView.class);
    target.mPersonalInfo = Utils.findRequiredViewAsType(source, R.id.personal_info, "field 'mPersonalInfo'", RelativeLayout.class);
    target.mAuthName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'mAuthName'", RelativeLayout.class);
    target.mCountSafe = Utils.findRequiredViewAsType(source, R.id.count_safe, "field 'mCountSafe'", RelativeLayout.class);
    target.mAddrassManager = Utils.findRequiredViewAsType(source, R.id.addrassManager, "field 'mAddrassManager'", RelativeLayout.class);
    target.mClearCache = Utils.findRequiredViewAsType(source, R.id.clearCache, "field 'mClearCache'", RelativeLayout.class);
    target.mCheckUpdate = Utils.findRequiredViewAsType(source, R.id.check_update, "field 'mCheckUpdate'", RelativeLayout.class);
    target.mFacInfo = Utils.findRequiredViewAsType(source, R.id.fac_info, "field 'mFacInfo'", RelativeLayout.class);
    target.mAboutApp = Utils.findRequiredViewAsType(source, R.id.about_app, "field 'mAboutApp'", RelativeLayout.class);
    target.mVersionUpdate = Utils.findRequiredViewAsType(source, R.id.version_update, "field 'mVersionUpdate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means SettingActivity code that reads the fields after unbinding
    // sees null.
    target.toolbar = null;
    target.tvCache = null;
    target.mIv = null;
    target.mTvVerified = null;
    target.mTvCurrentVersion = null;
    target.mBtnLoginOut = null;
    target.mPersonalInfo = null;
    target.mAuthName = null;
    target.mCountSafe = null;
    target.mAddrassManager = null;
    target.mClearCache = null;
    target.mCheckUpdate = null;
    target.mFacInfo = null;
    target.mAboutApp = null;
    target.mVersionUpdate = null;
  }
}
