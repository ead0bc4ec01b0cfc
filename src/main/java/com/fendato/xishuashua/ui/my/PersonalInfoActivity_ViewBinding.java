/*
 * Binds the view fields of PersonalInfoActivity to the views in its layout and later clears them.
 * A constructor searches a root view for each resource id, casts the view to the field's type and
 * assigns it to the activity. Unbind uses its single target field both as the activity to clear
 * and as a flag: once nulled, a second unbind throws. The fields cleared there are the same ones
 * set in the constructor.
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

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * The decor view is the root of the activity's whole window, so this form works only after the
   * activity has set its content view.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both constructors end here. Source must contain every id listed; the first missing one throws
   * IllegalStateException carrying the quoted field name, and the fields after it stay unset.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // The layout ids use a different form from the field names. Here tv_buyer_level becomes
    // mTvBuyerLevel, and further down tv_birth_day becomes tvBirthday and rel_birth_day becomes
    // relBirthdayBg. A layout rename must be mirrored in these id arguments.
    target.mTvBuyerLevel = Utils.findRequiredViewAsType(source, R.id.tv_buyer_level, "field 'mTvBuyerLevel'", TextView.class);
    target.mTvBuyerIndentity = Utils.findRequiredViewAsType(source, R.id.tv_buyer_indentity, "field 'mTvBuyerIndentity'", TextView.class);
    // MyToolbar comes from an outside library, so the toolbar element in this layout must be that
    // class or a subclass of it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.relNickNameBg = Utils.findRequiredViewAsType(source, R.id.rel_nickName_bg, "field 'relNickNameBg'", RelativeLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'tvBirthday'", TextView.class);
    target.relBirthdayBg = Utils.findRequiredViewAsType(source, R.id.rel_birth_day, "field 'relBirthdayBg'", RelativeLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.relGenderBg = Utils.findRequiredViewAsType(source, R.id.rel_gender_bg, "field 'relGenderBg'", RelativeLayout.class);
    target.relCityBg = Utils.findRequiredViewAsType(source, R.id.rel_city_bg, "field 'relCityBg'", RelativeLayout.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode, "field 'tvInviteCode'", TextView.class);
    // nextNick, nextNick2, nextGender and nextNick3 are all cast to ImageView, so each of those
    // ids must hold an ImageView or subclass.
    target.nextNick = Utils.findRequiredViewAsType(source, R.id.next_nick, "field 'nextNick'", ImageView.class);
    target.nextNick2 = Utils.findRequiredViewAsType(source, R.id.next_nick2, "field 'nextNick2'", ImageView.class);
    target.nextGender = Utils.findRequiredViewAsType(source, R.id.next_gender, "field 'nextGender'", ImageView.class);
    target.nextNick3 = Utils.findRequiredViewAsType(source, R.id.next_nick3, "field 'nextNick3'", ImageView.class);
    // btnCopy is typed as TextView, so a Button, which extends TextView, is also accepted under
    // btn_copy.
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    target.relInviteCodeBg = Utils.findRequiredViewAsType(source, R.id.rel_inviteCode_bg, "field 'relInviteCodeBg'", RelativeLayout.class);
    target.tvWechatCard = Utils.findRequiredViewAsType(source, R.id.tv_wechatCard, "field 'tvWechatCard'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvIdName = Utils.findRequiredViewAsType(source, R.id.tvIdName, "field 'tvIdName'", TextView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tvIdNum, "field 'tvIdNum'", TextView.class);
    target.relyIdBg = Utils.findRequiredViewAsType(source, R.id.relyIdBg, "field 'relyIdBg'", RelativeLayout.class);
    target.relWechatCardBg = Utils.findRequiredViewAsType(source, R.id.rel_wechatCard_bg, "field 'relWechatCardBg'", RelativeLayout.class);
    target.rlyusernamebg = Utils.findRequiredViewAsType(source, R.id.rlyusernamebg, "field 'rlyusernamebg'", RelativeLayout.class);
    target.mRelNickName = Utils.findRequiredViewAsType(source, R.id.rel_nick_name, "field 'mRelNickName'", RelativeLayout.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    // Last lookup; only when it returns are all thirty fields filled.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Guards against a second call, which would otherwise run on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so this instance stops referring to the activity; the local copy serves the
    // clearing below.
    this.target = null;

    // Each bound field is reset to null in the same order it was bound.
    target.mTvBuyerLevel = null;
    target.mTvBuyerIndentity = null;
    target.toolbar = null;
    target.userHead = null;
    target.tvAccount = null;
    target.tvUserName = null;
    target.relNickNameBg = null;
    target.tvBirthday = null;
    target.relBirthdayBg = null;
    target.tvGender = null;
    target.relGenderBg = null;
    target.relCityBg = null;
    target.tvInviteCode = null;
    target.nextNick = null;
    target.nextNick2 = null;
    target.nextGender = null;
    target.nextNick3 = null;
    target.btnCopy = null;
    target.relInviteCodeBg = null;
    target.tvWechatCard = null;
    target.tvCity = null;
    target.tvIdName = null;
    target.tvIdNum = null;
    target.relyIdBg = null;
    target.relWechatCardBg = null;
    target.rlyusernamebg = null;
    target.mRelNickName = null;
    target.mTvNickName = null;
    target.mTvCheck = null;
    target.loadingView = null;
  }
}
