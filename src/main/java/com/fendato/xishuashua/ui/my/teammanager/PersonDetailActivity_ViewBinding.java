/*
 * Binds PersonDetailActivity's annotated view fields to the views of its layout and later releases
 * them. The constructor looks up each id under a source view and assigns the result to the
 * matching field on the target. unbind nulls every one of those fields and drops the target
 * reference. A second call to unbind throws.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class PersonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and that null marks the
   * bindings as cleared.
   */
  private PersonDetailActivity target;

  @UiThread
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws an exception naming the field when the id is
    // missing from the view tree or the view has a different type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mUserLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'mUserLogo'", ImageView.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mEditMeans = Utils.findRequiredViewAsType(source, R.id.editMeans, "field 'mEditMeans'", TextView.class);
    target.mIvlevel = Utils.findRequiredViewAsType(source, R.id.ivlevel, "field 'mIvlevel'", ImageView.class);
    target.mTvTdPersonalForecast = Utils.findRequiredViewAsType(source, R.id.tvTdPersonalForecast, "field 'mTvTdPersonalForecast'", TextView.class);
    target.mTvTdPersonalDealNum = Utils.findRequiredViewAsType(source, R.id.tvTdPersonalDealNum, "field 'mTvTdPersonalDealNum'", TextView.class);
    target.mTvTdTeamForecast = Utils.findRequiredViewAsType(source, R.id.tvTdTeamForecast, "field 'mTvTdTeamForecast'", TextView.class);
    target.mTvTdTeamDealNum = Utils.findRequiredViewAsType(source, R.id.tvTdTeamDealNum, "field 'mTvTdTeamDealNum'", TextView.class);
    target.mLlShowProfession = Utils.findRequiredViewAsType(source, R.id.ll_show_profession, "field 'mLlShowProfession'", LinearLayout.class);
    target.mTvTdPersonalForecastA = Utils.findRequiredViewAsType(source, R.id.tvTdPersonalForecast_A, "field 'mTvTdPersonalForecastA'", TextView.class);
    target.mTvTdPersonalDealNumA = Utils.findRequiredViewAsType(source, R.id.tvTdPersonalDealNum_A, "field 'mTvTdPersonalDealNumA'", TextView.class);
    target.mTvTdTeamForecastA = Utils.findRequiredViewAsType(source, R.id.tvTdTeamForecast_A, "field 'mTvTdTeamForecastA'", TextView.class);
    target.mTvTdTeamDealNumA = Utils.findRequiredViewAsType(source, R.id.tvTdTeamDealNum_A, "field 'mTvTdTeamDealNumA'", TextView.class);
    target.mTvAccumulatedRecharge = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_recharge, "field 'mTvAccumulatedRecharge'", TextView.class);
    target.mLlShowGoldMedal = Utils.findRequiredViewAsType(source, R.id.ll_show_gold_medal, "field 'mLlShowGoldMedal'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.mRelAToA = Utils.findRequiredViewAsType(source, R.id.rel_A_to_A, "field 'mRelAToA'", RelativeLayout.class);
    // These two fields are declared as plain View, so the lookup has no type cast.
    target.mView21 = Utils.findRequiredView(source, R.id.view2_1, "field 'mView21'");
    target.mView22 = Utils.findRequiredView(source, R.id.view2_2, "field 'mView22'");
    target.mLlTotalCharge = Utils.findRequiredViewAsType(source, R.id.ll_total_charge, "field 'mLlTotalCharge'", LinearLayout.class);
    target.mTvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'mTvPersonNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDetailActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call finds null and throws at the
    // check above.
    this.target = null;

    // Nulling each field stops the activity from keeping views alive after unbinding; any field
    // used after this point is null.
    target.mIvBack = null;
    target.mUserLogo = null;
    target.mUserHead = null;
    target.mEditMeans = null;
    target.mIvlevel = null;
    target.mTvTdPersonalForecast = null;
    target.mTvTdPersonalDealNum = null;
    target.mTvTdTeamForecast = null;
    target.mTvTdTeamDealNum = null;
    target.mLlShowProfession = null;
    target.mTvTdPersonalForecastA = null;
    target.mTvTdPersonalDealNumA = null;
    target.mTvTdTeamForecastA = null;
    target.mTvTdTeamDealNumA = null;
    target.mTvAccumulatedRecharge = null;
    target.mLlShowGoldMedal = null;
    target.loadingView = null;
    target.mRelAToA = null;
    target.mView21 = null;
    target.mView22 = null;
    target.mLlTotalCharge = null;
    target.mTvPersonNum = null;
  }
}
