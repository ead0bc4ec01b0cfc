/*
 * Fills the four BindView TextView fields of a SalesRankingAdapter from a given root view, and
 * clears them again on unbind. The constructor must run before the fields are read, and unbind may
 * run only once per binding.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class SalesRankingAdapter_ViewBinding implements Unbinder {
  private SalesRankingAdapter target;

  @UiThread
  public SalesRankingAdapter_ViewBinding(SalesRankingAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a TextView. The
    // quoted field name appears in that error message.
    target.mTvMyRanking = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking, "field 'mTvMyRanking'", TextView.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mTvMyName'", TextView.class);
    target.mTvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'mTvMyPhone'", TextView.class);
    target.mTvMySales = Utils.findRequiredViewAsType(source, R.id.tv_my_Sales, "field 'mTvMySales'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesRankingAdapter target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMyRanking = null;
    target.mTvMyName = null;
    target.mTvMyPhone = null;
    target.mTvMySales = null;
  }
}
