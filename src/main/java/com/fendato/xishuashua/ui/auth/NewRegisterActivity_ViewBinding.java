/*
 * Binds the registration screen's view fields. The constructors find each required view by
 * resource ID under a source view, check it against the field's declared type and store it on the
 * activity, and unbind nulls the same fields in the same set. The one-argument constructor
 * searches the window's decor view, so the layout must already be set, or the first missing ID
 * throws. The binding holds the activity until unbind, and a second unbind call throws.
 */
package com.fendato.xishuashua.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to reject repeated calls.
   */
  private NewRegisterActivity target;

  @UiThread
  public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    // Uses the decor view as the source, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegisterActivity_ViewBinding(NewRegisterActivity target, View source) {
    this.target = target;

    // A missing ID or a view of another class makes the call throw, and the message names the
    // field through the description string, so a layout change that drops any of these IDs fails
    // here rather than later.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mEditTelNumTip = Utils.findRequiredViewAsType(source, R.id.edit_tel_num_tip, "field 'mEditTelNumTip'", EditText.class);
    target.mEditVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", EditText.class);
    // This control is read as a TextView, while the next-step control is read as a Button. Each
    // layout view has to match the class given on its own line.
    target.mTvBtnVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_btn_verification_code, "field 'mTvBtnVerificationCode'", TextView.class);
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    // The field names and the resource ID names differ here (iv_delete3, iv_delete5), so renaming
    // either side means editing this line to keep the pair matched.
    target.mIvDeleteTelNum = Utils.findRequiredViewAsType(source, R.id.iv_delete3, "field 'mIvDeleteTelNum'", ImageView.class);
    target.mIvDeleteVersionCode = Utils.findRequiredViewAsType(source, R.id.iv_delete5, "field 'mIvDeleteVersionCode'", ImageView.class);
    target.mEditInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'mEditInvitationCode'", EditText.class);
    target.mIvDeleteInvitationCode = Utils.findRequiredViewAsType(source, R.id.iv_delete_invitation_code, "field 'mIvDeleteInvitationCode'", ImageView.class);
    // btn_whatCode is bound as a TextView despite its name, so the layout view only has to be a
    // TextView or a subclass.
    target.btn_whatCode = Utils.findRequiredViewAsType(source, R.id.btn_whatCode, "field 'btn_whatCode'", TextView.class);
    target.tvGoLogin = Utils.findRequiredViewAsType(source, R.id.tvGoLogin, "field 'tvGoLogin'", TextView.class);
    target.tvNickFilter = Utils.findRequiredViewAsType(source, R.id.tvNickFilter, "field 'tvNickFilter'", TextView.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
    target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nickName, "field 'editNickName'", EditText.class);
    target.mIvDeleteNickName = Utils.findRequiredViewAsType(source, R.id.iv_delete_nickName, "field 'mIvDeleteNickName'", ImageView.class);
    target.mIvDeletePwd = Utils.findRequiredViewAsType(source, R.id.iv_delete_pwd, "field 'mIvDeletePwd'", ImageView.class);
    target.mRlPwdWarn = Utils.findRequiredViewAsType(source, R.id.rl_pwd_warn, "field 'mRlPwdWarn'", RelativeLayout.class);
    target.mLlInvitationCode = Utils.findRequiredViewAsType(source, R.id.ll_invitation_code, "field 'mLlInvitationCode'", LinearLayout.class);
    target.mLlRegisterInfo = Utils.findRequiredViewAsType(source, R.id.mLlRegisterInfo, "field 'mLlRegisterInfo'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the activity into a local first, so its fields can still be cleared after this binding
    // forgets it.
    NewRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fields set in the constructor, releasing the activity's hold on the views it was
    // given.
    target.mIvHead = null;
    target.mEditTelNumTip = null;
    target.mEditVerificationCode = null;
    target.mTvBtnVerificationCode = null;
    target.mBtnNextStep = null;
    target.mIvDeleteTelNum = null;
    target.mIvDeleteVersionCode = null;
    target.mEditInvitationCode = null;
    target.mIvDeleteInvitationCode = null;
    target.btn_whatCode = null;
    target.tvGoLogin = null;
    target.tvNickFilter = null;
    target.mEditPwd = null;
    target.editNickName = null;
    target.mIvDeleteNickName = null;
    target.mIvDeletePwd = null;
    target.mRlPwdWarn = null;
    target.mLlInvitationCode = null;
    target.mLlRegisterInfo = null;
    target.mIvBack = null;
  }
}
