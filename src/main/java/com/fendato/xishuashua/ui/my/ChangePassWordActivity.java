/*
 * Lets the user reset either the login password (type 1) or the payment password (any other type,
 * titled for type 2) after SMS verification. initData reads the type and the phone number and
 * configures the inputs, and three text watchers enable the submit button only when all fields
 * have valid lengths. getVerifyCode asks the server for a code, and the reply comes back through
 * handler message 300 to onHandleMessage, which starts a 60-second countdown and stores the
 * reply's result in mResult. onClick then validates the input, and commit RSA-encrypts both
 * passwords and sends them with the phone number, code, mResult and type. A code must have been
 * requested before commit is reachable.
 */
package com.fendato.xishuashua.ui.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.ModifyPwdOrPayPawRequestBean;
import com.fendato.xishuashua.model.SendCheckCodeRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.edit_smsCode)
    EditText editSmsCode;
    @BindView(R.id.btn_getSmsCode)
    Button btngetSmsCode;
    @BindView(R.id.editPwd)
    EditText editPwd;
    @BindView(R.id.editConfirmPwd)
    EditText editConfirmPwd;
    @BindView(R.id.btn_verify_modify)
    Button btnVerifyModify;
    @BindView(R.id.tv_inllustion)
    TextView tvInllustion;

    /**
     * Phone number used for masking, for the SMS request and for the modify request; it comes from
     * the cached user info or from preferences.
     */
    private String telnum;
    private String smsCode;
    private String password;
    private String comfirmPwd;
    public static final String FROMTYPE = "fromType";
    /**
     * Matches the literal 200 passed to setResult after a successful change.
     */
    public static final int RESYLUCODE = 200;
    /**
     * Length-valid flags for each field, updated by the text watchers; the submit button is
     * enabled only when all three are true.
     */
    private boolean pwdOver;
    private boolean comPwdOver;
    private boolean smsCodeOver;
    private TimeCount time;
    /**
     * Mode from the intent: 1 is the login password (8 to 32 characters), anything else the
     * 6-digit payment password.
     */
    private UserInfo userInfo;
    private int type;
    /**
     * Result string from the successful SMS response; commit sends it back with the modify
     * request, so a code must have been requested first.
     */
    private String mResult;
    private String sessioncheckid = "";
    /**
     * Set when the SMS request is issued, not when it succeeds, so onClick only knows a request
     * was attempted.
     */
    private boolean isSended;

    @Override
    public void onHandleMessage(Message msg) {
        // 300: SMS code request answered, 400: network error
        switch (msg.what) {
            case 300:
                goneLoading();
                // The payload is the BaseReturnInfo that getVerifyCode's observer forwarded with
                // what 300.
                BaseReturnInfo info = (BaseReturnInfo) msg.obj;
                if (200 == info.getCode()) {
                    showToast("短信已发送");
                    // Cancels any running countdown before starting a new one, so two timers never
                    // update the button at once.
                    cancelTime();
                    // 60000 ms total with a 1000 ms tick gives the 60-second resend lockout shown
                    // on the SMS button.
                    time = new TimeCount(60000, 1000);
                    time.start();
                    mResult = info.getResult();
                } else {
                    showToast(info.getMessage());
                }
                break;
            case 400:
                showToast(getString(R.string.net_error));
                goneLoading();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.changepassword_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Defaults to 1, so an intent without the extra opens the login-password mode.
        type = getIntent().getIntExtra(FROMTYPE, 1);

        if (type == 1) {
            setToolbarUp(toolbar, getString(R.string.modifyLoginpassword));
        } else if (type == 2) {
            setToolbarUp(toolbar, getString(R.string.modifypaypassword));
        }
        // Prefers the logged-in user's phone; if no user info is cached it falls back to the
        // stored phone_number, which may be an empty string.
        userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            telnum = userInfo.getResult().getTel();
        } else {
            telnum = SharedPreferencesUtil.getString(context, "phone_number", "");
        }
        // Masks the middle digits, e.g. "13812345678" becomes "138****5678"; shorter numbers are
        // left unmasked, and characters after the eleventh are dropped.
        if (telnum != null && telnum.length() >= 11) {
            tvNum.setText(telnum.substring(0, 3) + "****" + telnum.substring(7, 11));
        }
        // Restricts the SMS code field to the ten digit characters.
        editSmsCode.setKeyListener(DigitsKeyListener
                .getInstance("1234567890"));
        EditTextUtils.setEditTextHintSize(editSmsCode, "请输入验证码", 15);
        // Login mode allows up to 32 characters and shows the password rules; payment mode allows
        // 6 characters and hides them.
        if (type == 1) {
            EditTextUtils.setEditTextInputSpace(context, editPwd, 32, "newPw");
            EditTextUtils.setEditTextInputSpace(context, editConfirmPwd, 32, "newPw");
            EditTextUtils.setEditTextHintSize(editPwd, "请输入登录密码", 15);
            EditTextUtils.setEditTextHintSize(editConfirmPwd, "请再次输入登录密码", 15);
            tvInllustion.setVisibility(View.VISIBLE);
            EditTextUtils.setEditTextInputSpace(context, editPwd, 32, "newPw");
            EditTextUtils.setEditTextInputSpace(context, editConfirmPwd, 32, "newPw");
        } else {
            EditTextUtils.setEditTextInputSpace(context, editPwd, 6, "payPw");
            EditTextUtils.setEditTextInputSpace(context, editConfirmPwd, 6, "payPw");
            EditTextUtils.setEditTextHintSize(editPwd, "请输入支付密码(6位数字)", 15);
            EditTextUtils.setEditTextHintSize(editConfirmPwd, "请再次输入支付密码(6位数字)", 15);
            tvInllustion.setVisibility(View.GONE);
            EditTextUtils.setEditTextInputSpace(context, editPwd, 6, "payPw");
            EditTextUtils.setEditTextInputSpace(context, editConfirmPwd, 6, "payPw");
        }

    }

    @Override
    public void setListener() {
        btngetSmsCode.setOnClickListener(this);
        btnVerifyModify.setOnClickListener(this);
        editSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code counts as complete only at exactly 6 trimmed characters.
                if (s.toString().trim().length() == 6) {
                    smsCodeOver = true;
                } else {
                    smsCodeOver = false;
                }
                // The same enable/disable block runs in all three watchers, so the button reflects
                // whichever field changed last; when disabled it also gets the grey background and
                // is made unclickable.
                if (smsCodeOver && pwdOver && comPwdOver) {
                    btnVerifyModify.setSelected(true);
                    btnVerifyModify.setClickable(true);
                    btnVerifyModify.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu20_ff3938));
                } else {
                    btnVerifyModify.setSelected(false);
                    btnVerifyModify.setClickable(false);
                    btnVerifyModify.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu22_ececec));
                }
            }
        });

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login mode needs at least 8 trimmed characters; payment mode needs exactly 6.
                if (type == 1) {
                    if (s.toString().trim().length() >= 8) {
                        pwdOver = true;
                    } else {
                        pwdOver = false;
                    }
                } else {
                    if (s.toString().trim().length() == 6) {
                        pwdOver = true;
                    } else {
                        pwdOver = false;
                    }
                }
                if (smsCodeOver && pwdOver && comPwdOver) {
                    btnVerifyModify.setSelected(true);
                    btnVerifyModify.setClickable(true);
                    btnVerifyModify.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu20_ff3938));
                } else {
                    btnVerifyModify.setSelected(false);
                    btnVerifyModify.setClickable(false);
                    btnVerifyModify.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu22_ececec));
                }
            }
        });
        editConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the rule for editPwd, so the two fields are judged the same way; whether
                // they match is checked only in onClick.
                if (type == 1) {
                    if (s.toString().trim().length() >= 8) {
                        comPwdOver = true;
                    } else {
                        comPwdOver = false;
                    }
                } else {
                    if (s.toString().trim().length() == 6) {
                        comPwdOver = true;
                    } else {
                        comPwdOver = false;
                    }
                }
                if (smsCodeOver && pwdOver && comPwdOver) {
                    btnVerifyModify.setSelected(true);
                    btnVerifyModify.setClickable(true);
                    btnVerifyModify.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu20_ff3938));
                } else {
                    btnVerifyModify.setSelected(false);
                    btnVerifyModify.setClickable(false);
                    btnVerifyModify.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu22_ececec));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getSmsCode:
                // Returns when StringUtil.isFastClick(1500) reports a repeated tap, so rapid taps
                // do not send duplicate SMS requests.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                getVerifyCode();
                break;
            case R.id.btn_verify_modify:
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // Values are read and trimmed here and kept in fields because commit reads them
                // from there.
                smsCode = editSmsCode.getText().toString().trim();
                password = editPwd.getText().toString().trim();
                comfirmPwd = editConfirmPwd.getText().toString().trim();
                // Checks run in this order, and the first one that fails shows its toast and
                // stops: code requested, code present, password present, login length 8 to 32,
                // confirmation present, match, then login composition.
                if (!isSended) {
                    showToast("请先获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                // Payment mode has no length check here; it relies on the 6-character input limit
                // and the watcher's exact-6 rule.
                if (type == 1) {
                    if (password.length() < 8) {
                        showToast("密码长度不能小于8位");
                        return;
                    }
                    if (password.length() > 32) {
                        showToast("密码长度不能大于32位");
                        return;
                    }
                }
                if (TextUtils.isEmpty(comfirmPwd)) {
                    showToast("请输入确认密码");
                    return;
                }
                if (!comfirmPwd.equals(password)) {
                    showToast("两次密码输入不一致");
                    return;
                }
                // For login mode, StringUtil.verifyCode must accept the password; the toast says
                // at least two kinds of letters, digits and symbols are required.
                if (type == 1 && !StringUtil.verifyCode(password)) {
                    showToast("密码必须由字母、数字和符号两种以上组成");
                    return;
                }
                commit();
                break;
        }
    }

    private void commit() {
        // Skips the loading dialog if the activity is already closing.
        if (!isFinishing()) {
            showLoading(getString(R.string.loading));
        }
        try {
            // Each password is encrypted with the embedded Base64-encoded public key and then
            // Base64-encoded again for the request body.
            byte[] encryptBytes = RSAUtil.encryptByPublicKey(password.getBytes(), Base64.decode("MIGfMA0GCSfAHUz2VXLITVAGC3KDPESZhWGKmNDCbJ28FX/Zutlnm3L7dE9mB1Aa/HN7HZ9C5N1uIJDoRtVZK1tLwjqZkIVkHteFO+7O6a2S8ZzVO3hG1472LL57haFOBJxE10BEo9UgKS97vQBPdmd2+d0oODtObk4+CNha4CCGOafGnfEqxajQoLzVA9XqV+5ELKKSG3F+ISTKEEFTFRIH", Base64.DEFAULT));
            String encry_password = Base64.encodeToString(encryptBytes, Base64.DEFAULT);
            // The confirmation is encrypted separately, so both ciphertexts are sent even though
            // onClick has already checked that the plaintexts are equal.
            byte[] encryptBytes1 = RSAUtil.encryptByPublicKey(comfirmPwd.getBytes(), Base64.decode("MIGfMA0GCSfAHUz2VXLITVAGC3KDPESZhWGKmNDCbJ28FX/Zutlnm3L7dE9mB1Aa/HN7HZ9C5N1uIJDoRtVZK1tLwjqZkIVkHteFO+7O6a2S8ZzVO3hG1472LL57haFOBJxE10BEo9UgKS97vQBPdmd2+d0oODtObk4+CNha4CCGOafGnfEqxajQoLzVA9XqV+5ELKKSG3F+ISTKEEFTFRIH", Base64.DEFAULT));
            String encry_password_confirm = Base64.encodeToString(encryptBytes1, Base64.DEFAULT);
            Log.i("saaa", "commit");
            // The type is sent as a string, e.g. "1" or "2", so the server knows which password to
            // change; mResult ties the request to the earlier SMS request.
            Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().modifyPwd(new ModifyPwdOrPayPawRequestBean(telnum, smsCode, mResult, encry_password_confirm, encry_password, type + ""));
            // toSubscribe runs the request; only onNext or onError hides the loading dialog.
            HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
                @Override
                public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                    goneLoading();
                    if (200 == baseReturnInfo.getCode()) {
                        // Reports code 200 to the caller before finishing; the toast shows the
                        // server's result text.
                        setResult(200);
                        finish();
                        showToast(baseReturnInfo.getResult());
                    } else {
                        showToast(baseReturnInfo.getMessage());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    goneLoading();
                    CommonMethod.errorMessage(context, e);
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getVerifyCode() {
        // Without a phone number no request is sent and isSended stays unchanged.
        if (TextUtils.isEmpty(telnum)) {
            showToast("手机号为空");
            return;
        }
        showLoading(getString(R.string.loading));
        isSended = true;
        // Sends only the phone number; the reply is handled on the UI handler rather than directly
        // in onNext.
        Observable<BaseReturnInfo> infoObservable = HttpMethods.getInstance().getHttpApi().getSmsCode(new SendCheckCodeRequestBean(telnum));
        HttpMethods.getInstance().toSubscribe(infoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                // Both callbacks return early once the activity is finishing, so they never touch
                // views or post messages after close.
                if (isFinishing()) {
                    return;
                }
                goneLoading();
                // Posting with what 300 routes the reply to onHandleMessage, which decides between
                // the success toast with countdown and the error message.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), baseReturnInfo, 300);
            }

            @Override
            public void onError(@NonNull Throwable e) {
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
    }

    /**
     * Safe to call repeatedly; nulling the field lets the next code request start a fresh timer.
     */
    private void cancelTime() {
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from running after the activity is destroyed.
        cancelTime();
        super.onDestroy();
    }

    /**
     * Drives the SMS button during the lockout; each tick disables it, and onFinish re-enables it
     * so a new code can be requested.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left by integer division, e.g. 59999 ms shows "59s".
            String text = (millisUntilFinished / 1000) + "s";
            // Guards against the bound view being gone when a tick arrives.
            if (btngetSmsCode != null) {
                btngetSmsCode.setText(text);
                btngetSmsCode.setTextColor(getResources().getColor(R.color.color_30ff3938));
                btngetSmsCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // Resets the button to the resend label and normal colour and makes it clickable
            // again.
            String text = "重新获取";
            if (btngetSmsCode != null) {
                btngetSmsCode.setText(text);
                btngetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                btngetSmsCode.setEnabled(true);
            }
        }
    }
}
