/*
 * Butterknife binder for MyFightGroupOrderActivity's five @BindView fields. The constructor fills
 * each field from a view tree, and unbind clears them again. A second unbind throws rather than
 * running twice.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyFightGroupOrderActivity_ViewBinding implements Unbinder {
  private MyFightGroupOrderActivity target;

  @UiThread
  public MyFightGroupOrderActivity_ViewBinding(MyFightGroupOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFightGroupOrderActivity_ViewBinding(MyFightGroupOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here instead of
    // leaving a null field.
    target.mRelReturn = Utils.findRequiredViewAsType(source, R.id.rel_return, "field 'mRelReturn'", RelativeLayout.class);
    target.mRelFinish = Utils.findRequiredViewAsType(source, R.id.rel_finish, "field 'mRelFinish'", RelativeLayout.class);
    target.mRelSearch = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'mRelSearch'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFightGroupOrderActivity target = this.target;
    // The target reference is cleared before the fields are nulled, so any later unbind call hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.mRelReturn = null;
    target.mRelFinish = null;
    target.mRelSearch = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
