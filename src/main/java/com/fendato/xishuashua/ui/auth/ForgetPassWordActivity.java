/*
 * Drives a password reset screen where the user enters a phone number, asks for an SMS code, then
 * submits that code with a new password. The code request and the reset request both go out as
 * RxJava observables through HttpMethods, and their replies reach onHandleMessage on the UI
 * handler as what 300 and what 200. A successful code reply stores its result in sessioncheckid,
 * sets isGetCode and starts a 60 second TimeCount that locks the resend button. Submit refuses to
 * proceed until isGetCode is true, so a code request must succeed before a reset is sent. Text
 * watchers enable the two buttons from the field lengths.
 */
package com.fendato.xishuashua.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.CheckSmsCodeRequestBean;
import com.fendato.xishuashua.model.ModifyPwdOrPayPawRequestBean;
import com.fendato.xishuashua.model.SendCheckCodeRequestBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.ModifyPhoneNumSuccessActivity;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * Both clickable views share this activity as their OnClickListener, and onClick tells them apart
 * by view id.
 */
public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by all three TextWatchers: each beforeTextChanged stores its sequence here and the
     * matching afterTextChanged reads its length, so it refers to whichever field was edited last.
     */
    private CharSequence temp;//监听前的文本
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btnGetSmsCode)
    TextView btnGetSmsCode;
    @BindView(R.id.edit_smsCode)
    EditText editSmsCode;
    @BindView(R.id.rely_Sms)
    RelativeLayout relySms;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.rely_editPhoneBg)
    RelativeLayout rely_editPhoneBg;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.iv_delete_pwd)
    ImageView mIvDeletePwd;
    /**
     * phone, smsCode and password are filled from the trimmed field text in onClick, and
     * getVerifyCode and reSetPassWord read them from these fields rather than from the views.
     */
    private String phone;
    private String smsCode;//验证码
    private String password;
    /**
     * The countdown currently running, or null when none is; cancelTime is the only place that
     * clears it.
     */
    private TimeCount time;
    private int selectionStart;
    private int selectionEnd;

    private int actionType = 1;
    /**
     * Empty until a code request returns 200, then holds that reply's result and is sent with the
     * reset and check requests.
     */
    private String sessioncheckid = "";
    private boolean verifyCodeFinished = false;//验证码输入的长度够不够，如果够了，我们才置按钮为true
    private boolean pwdFinished = false;//密码输入的长度够不够，如果够了，我们才置按钮为true
    /**
     * Becomes true only when the latest code request returned 200; a failed request sets it back
     * to false.
     */
    private boolean isGetCode = false;


    /**
     * Runs on the UI handler for replies posted by the network observers: what 300 carries a
     * code-request reply and what 200 a successful reset.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 300: {
                goneLoading();
                BaseReturnInfo mBaseReturnInfo = (BaseReturnInfo) msg.obj;
                if (200 == mBaseReturnInfo.getCode()) {
                    showToast("短信已发送");
                    // Any running countdown is cancelled before a new one is made, so two timers
                    // never write to the button at once.
                    cancelTime();
                    time = new TimeCount(60000, 1000);//构造CountDownTimer对象
                    time.start();//开始计时
                    sessioncheckid = mBaseReturnInfo.getResult();
                    isGetCode = true;
                } else {
                    showToast(mBaseReturnInfo.getMessage());
                    isGetCode = false;
                }
            }
            break;
            case 200: {
                BaseReturnInfo mBaseReturnInfo = (BaseReturnInfo) msg.obj;
                goneLoading();
                if (200 == mBaseReturnInfo.getCode()) {
                    // On success the user goes to the success screen, the countdown is stopped,
                    // and this activity closes.
                    startActivity(new Intent(context, ModifyPhoneNumSuccessActivity.class));
                    cancelTime();
                    finish();
                } else {
                    showToast(mBaseReturnInfo.getMessage());
                }
            }
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.forget_pwd_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.forgetpassword));
        EditTextUtils.setEditTextInputSpace(context, editPwd, 32, "newPw");
    }

    @Override
    public void setListener() {
        btnGetSmsCode.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        // Enables the resend button and turns it red once the text reaches 11 characters; at 10 or
        // fewer it is greyed and disabled.
        editPhone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                selectionStart = editPhone.getSelectionStart();
                selectionEnd = editPhone.getSelectionEnd();

                if (temp.length() >= 11) {
                    btnGetSmsCode.setEnabled(true);
                    btnGetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                } else {
                    btnGetSmsCode.setEnabled(false);//false禁止点击
                    btnGetSmsCode.setTextColor(getResources().getColor(R.color.color_999999));
                }

            }
        });
        // Submit is enabled only when the code reaches 6 characters and pwdFinished is already
        // true; below 6 it is disabled whatever the password holds.
        editSmsCode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (temp.length() >= 6) {
                    verifyCodeFinished = true;
                    if (pwdFinished) {
                        loginBtn.setEnabled(true);
                        loginBtn.setSelected(true);
                    }
                } else {
                    verifyCodeFinished = false;
                    loginBtn.setEnabled(false);
                    loginBtn.setSelected(false);
                }

            }
        });
        // Mirrors the code watcher with an 8 character threshold, the same minimum onClick
        // enforces; both flags must be true before loginBtn is enabled and selected.
        editPwd.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                selectionStart = editPhone.getSelectionStart();
                selectionEnd = editPhone.getSelectionEnd();

                if (temp.length() >= 8) {
                    pwdFinished = true;
                    if (verifyCodeFinished) {
                        loginBtn.setSelected(true);
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setSelected(false);
                        loginBtn.setEnabled(false);
                    }
                } else {
                    pwdFinished = false;
                    loginBtn.setSelected(false);
                    loginBtn.setEnabled(false);
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetSmsCode:
                // Taps rejected by isFastClick(1500) return before any validation or request is
                // made.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }

                if (!StringUtil.checkMobile(phone)) {
                    showToast("手机号格式不正确");
                    return;
                }

                // The phone just validated above is the value getVerifyCode sends.
                getVerifyCode();

                break;
            case R.id.loginBtn:
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                phone = editPhone.getText().toString().trim();
                smsCode = editSmsCode.getText().toString().trim();
                password = editPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!StringUtil.checkMobile(phone)) {
                    showToast("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    showToast("请输入验证码");
                    return;
                }
                // Checks run in order and stop at the first failure, so only one toast shows:
                // empty fields, then a length of 8 to 32 after trimming (7 or 33 characters fail),
                // then composition, then whether a code was obtained.
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                //验证长度是否正确
                if (password.length() < 8) {
                    showToast("密码长度不能小于8位");
                    return;
                }
                //验证长度是否正确
                if (password.length() > 32) {
                    showToast("密码长度不能大于32位");
                    return;
                }
                //验证密码组成
                if (!StringUtil.verifyCode(password)) {
                    showToast("密码必须由字母、数字和符号两种以上组成");
                    return;
                }
                // The reset request needs the sessioncheckid that only a successful code reply in
                // this screen provides.
                if (!isGetCode) {
                    showToast("请先获取验证码");
                    return;
                }
                reSetPassWord(password);

                break;
            default:
                break;

        }
    }

    /**
     * 修改密码
     */

    private void reSetPassWord(String password) {
        showLoading(getString(R.string.loading));
        try {
            // The password bytes are RSA-encrypted with the public key decoded from this Base64
            // literal, and the ciphertext is Base64-encoded again for the request body.
            byte[] encryptByte = RSAUtil.encryptByPublicKey(password.getBytes(), Base64.decode("MIGfMA0GCSfAHUz2VXLITVAGC3KDPESZhWGKmNDCbJ28FX/Zutlnm3L7dE9mB1Aa/HN7HZ9C5N1uIJDoRtVZK1tLwjqZkIVkHteFO+7O6a2S8ZzVO3hG1472LL57haFOBJxE10BEo9UgKS97vQBPdmd2+d0oODtObk4+CNha4CCGOafGnfEqxajQoLzVA9XqV+5ELKKSG3F+ISTKEEFTFRIH", Base64.DEFAULT));
            String encry_password = Base64.encodeToString(encryptByte, Base64.DEFAULT);

            // The bean receives phone, code, sessioncheckid, an empty string, the encrypted
            // password and "1", in that constructor order.
            Observable<BaseReturnInfo> mBaseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().forgetPassword(new ModifyPwdOrPayPawRequestBean(phone, smsCode, sessioncheckid, "",encry_password,"1"));
            HttpMethods.getInstance().toSubscribe(mBaseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {

                @Override
                public void onNext(@io.reactivex.annotations.NonNull BaseReturnInfo mBaseReturnInfo) {
                    // Replies arriving after the activity started finishing are dropped, so no
                    // toast or handler message follows a closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    goneLoading();
                    if (200 == mBaseReturnInfo.getCode()) {
                        // A 200 reply is forwarded as what 200, which opens the success screen and
                        // finishes this one.
                        getMessageHelper()
                                .sendHandleSimpleMessage(getUiHadler(), mBaseReturnInfo, 200, 1);
                        showToast(mBaseReturnInfo.getResult());
                    } else {
                        showToast(mBaseReturnInfo.getMessage());
                    }

                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    if (isFinishing()) {
                        return;
                    }
                    goneLoading();
                    CommonMethod.errorMessage(context, e);
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            // Any exception from encryption or from building the request is printed, and no
            // request is sent.
            e.printStackTrace();
        }

    }

    /**
     * Sends the code, sessioncheckid and phone to checkCheckCode; a 200 reply is posted as what
     * 200, which onHandleMessage handles exactly like a reset success.
     */
    private void checkForgetPasswordCode() {
        //校验验证码
        showLoading("校验中...");
        Observable<BaseReturnInfo> mBaseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().checkCheckCode(new CheckSmsCodeRequestBean(smsCode, sessioncheckid, phone));
        HttpMethods.getInstance().toSubscribe(mBaseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {

            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseReturnInfo mBaseReturnInfo) {
                if (200 == mBaseReturnInfo.getCode()) {
                    getMessageHelper()
                            .sendHandleSimpleMessage(getUiHadler(), mBaseReturnInfo, 200, 2);
                } else {
                    showToast(mBaseReturnInfo.getMessage());
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
                // Here loading is hidden on completion or error rather than in onNext.
                goneLoading();
            }
        });
    }

    /**
     * Countdown for the resend button, built in onHandleMessage with 60000 ms in total and a tick
     * every 1000 ms.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

            String sendVerifyCodeString = "重新获取";
            // btnGetSmsCode is null-checked because unbinding the views sets it to null while a
            // timer could still fire.
            if (null != btnGetSmsCode) {
                btnGetSmsCode.setText(sendVerifyCodeString);
                btnGetSmsCode.setEnabled(true);
                btnGetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Whole seconds left, truncated by long division: 59400 ms shows "59s".
            String sendVerifyCodeString = millisUntilFinished / 1000 + "s";
            if (null != btnGetSmsCode) {
                btnGetSmsCode.setText(sendVerifyCodeString);
                btnGetSmsCode.setEnabled(false);
                btnGetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
            }

        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // phone is normally set in onClick first; this check covers a call made before any click.
        if (phone == null) {
            showToast("手机号为空");
            return;
        }
        showLoading(getString(R.string.loading));
        Observable<BaseReturnInfo> infoObservable = HttpMethods.getInstance().getHttpApi().getSmsCode(new SendCheckCodeRequestBean(phone));
        HttpMethods.getInstance().toSubscribe(infoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseReturnInfo baseReturnInfo) {
                goneLoading();
                // Every reply, success or not, is posted as what 300, and onHandleMessage decides
                // from its code.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), baseReturnInfo, 300);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });


    }


    /**
     * Stops the running countdown and clears the reference, so a second call does nothing; used
     * before a new timer starts, on reset success and in onDestroy.
     */
    private void cancelTime() {
        if (null != time) {
            time.cancel();
            time = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps ticks from reaching the button after the activity is destroyed.
        cancelTime();
    }
}
