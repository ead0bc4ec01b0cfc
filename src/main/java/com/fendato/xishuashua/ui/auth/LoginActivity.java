/*
 * Phone login screen with an SMS-code mode and a password mode. One text watcher re-runs
 * checkLoginEnable on every edit to keep the login button and code button enabled or disabled.
 * getSmsCode stores the returned codeKey and the number and starts a 60-second TimeCount. After
 * its checks, the login button calls pwdLogin, which sends the password RSA-encrypted and
 * Base64-encoded, or smsLogin. Both requests report to LoginObserver, which stores the session and
 * posts LOGIN_SUCCESS, and onHandleMessage then opens MainActivity in a fresh task. Guest mode
 * opens the home without a session, and onDestroy stops the timer and drops a pending success
 * message.
 */
package com.fendato.xishuashua.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.LoginBean;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.KeyBoardUtils;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录界面：验证码登录 / 密码登录，游客模式，忘记密码，用户协议与隐私政策
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these views in BaseActivity.onCreate before initData, so they are set when
     * initData and setListener run.
     */
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_getSmsCode)
    Button tvGetSmsCode;
    @BindView(R.id.edit_smsCode)
    EditText editSmsCode;
    @BindView(R.id.rely_Sms)
    RelativeLayout relySms;
    @BindView(R.id.iv_pwd_eye)
    ImageView ivPwdEye;
    @BindView(R.id.eye_bg)
    RelativeLayout eyeBg;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.rely_pwd)
    RelativeLayout relyPwd;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.userAgreement)
    TextView userAgreement;
    @BindView(R.id.privacyPolicy)
    TextView privacyPolicy;
    @BindView(R.id.pwd_login)
    TextView pwdLogin;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tv_86)
    TextView mTv86;
    @BindView(R.id.guest_mode)
    TextView guestMode;

    /**
     * Message id posted after a successful login; onHandleMessage opens MainActivity.
     */
    private static final int LOGIN_SUCCESS = 202012;

    /**
     * True for password login, false for SMS-code login (the screen opens on SMS-code login).
     */
    private boolean isPwdLogin = false;
    /**
     * True while the password is shown as plain text.
     */
    private boolean isPwdVisible = false;
    /**
     * The result returned when the SMS code is sent. It goes back to the server as codeKey with
     * the code login.
     */
    private String mCodeKey;
    /**
     * The number the SMS code was sent to.
     */
    private String mSmsPhone;
    /**
     * Non-null only while a countdown runs. checkLoginEnable leaves the code button alone while it
     * is set, and onFinish and cancelTimer reset it to null.
     */
    private TimeCount mTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // isPwdLogin starts false, so showLoginType lays out the SMS mode and runs the first
        // enable check on the still-empty fields.
        setToolbarUp(mToolbar, "登录");
        showLoginType();
    }

    @Override
    public void setListener() {
        tvGetSmsCode.setOnClickListener(this);
        eyeBg.setOnClickListener(this);
        ivPwdEye.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        pwdLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        guestMode.setOnClickListener(this);

        // One watcher is shared by all three fields, so an edit to any of them re-checks both
        // buttons.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginEnable();
            }
        };
        editPhone.addTextChangedListener(watcher);
        editSmsCode.addTextChangedListener(watcher);
        editPwd.addTextChangedListener(watcher);
    }

    /**
     * Shows the rows of the current login type and the label of the other one.
     */
    private void showLoginType() {
        if (isPwdLogin) {
            relyPwd.setVisibility(View.VISIBLE);
            relySms.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            pwdLogin.setText("验证码登录");
        } else {
            relyPwd.setVisibility(View.GONE);
            relySms.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.GONE);
            pwdLogin.setText("密码登录");
        }
        checkLoginEnable();
    }

    /**
     * Login is enabled for an 11-digit number plus a non-blank code or password, whichever the
     * current type needs.
     */
    private void checkLoginEnable() {
        // Only the trimmed length is tested here; the number format is checked by checkMobile on
        // click. Example: "1380013800" (10 digits) keeps both buttons disabled.
        boolean phoneOk = editPhone.getText().toString().trim().length() == 11;
        boolean secondOk = isPwdLogin
                ? !TextUtils.isEmpty(editPwd.getText().toString().trim())
                : !TextUtils.isEmpty(editSmsCode.getText().toString().trim());
        loginBtn.setEnabled(phoneOk && secondOk);
        loginBtn.setSelected(phoneOk && secondOk);
        // The code button is usable only while no countdown runs.
        if (mTime == null) {
            // While a countdown runs, this branch is skipped, and onTick keeps the button disabled
            // each second.
            tvGetSmsCode.setEnabled(phoneOk);
            tvGetSmsCode.setTextColor(getResources().getColor(phoneOk ? R.color.color_ff3938 : R.color.color_999999));
        }
    }

    @Override
    public void onClick(View v) {
        // When StringUtil.isFastClick(1000) reports a fast click, the whole click is ignored,
        // whichever view it came from, the eye toggle included.
        if (StringUtil.isFastClick(1000)) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_getSmsCode:
                String mobile = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号");
                    return;
                }
                // A code is requested only for a non-empty number that passes checkMobile;
                // otherwise a toast explains why and nothing is sent.
                if (!StringUtil.checkMobile(mobile)) {
                    showToast("手机号格式不正确");
                    return;
                }
                getSmsCode(mobile);
                break;
            case R.id.eye_bg:
            case R.id.iv_pwd_eye:
                // Each click flips between plain text and masked dots; the eye icon's selected
                // state mirrors the flag.
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                ivPwdEye.setSelected(isPwdVisible);
                // Puts the cursor back at the end of the password after the transformation
                // changes.
                editPwd.setSelection(editPwd.getText().length());
                break;
            case R.id.pwd_login:
                // Switching mode re-runs showLoginType, which re-checks the login button against
                // the other mode's field.
                isPwdLogin = !isPwdLogin;
                showLoginType();
                break;
            case R.id.loginBtn:
                String phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!StringUtil.checkMobile(phone)) {
                    showToast("手机号格式不正确");
                    return;
                }
                if (isPwdLogin) {
                    // Spaces anywhere in the password are removed, not only at the ends, so "ab c"
                    // is sent as "abc".
                    String password = editPwd.getText().toString().replaceAll(" ", "").trim();
                    if (TextUtils.isEmpty(password)) {
                        showToast("请输入密码");
                        return;
                    }
                    pwdLogin(phone, password);
                } else {
                    String checkCode = editSmsCode.getText().toString().trim();
                    if (TextUtils.isEmpty(checkCode)) {
                        showToast("请输入验证码");
                        return;
                    }
                    // The code login needs the value returned when the code was sent.
                    if (TextUtils.isEmpty(mCodeKey) || !phone.equals(mSmsPhone)) {
                        // For example, a code sent to one number, with the field then edited to
                        // another, stops here until a new code is requested for the new number.
                        showToast("请先获取验证码");
                        return;
                    }
                    smsLogin(phone, checkCode, mCodeKey);
                }
                break;
            case R.id.tv_forgetPwd:
                startActivity(new Intent(context, ForgetPassWordActivity.class));
                break;
            case R.id.guest_mode:
                // Browsing as a guest: no session is stored.
                UserService.getInstence().setTouristMode(true);
                intent = new Intent(context, MainActivity.class);
                // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so back
                // does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.userAgreement:
                intent = new Intent(context, SomeWebViewActivity.class);
                intent.putExtra("url", Constants.USERAGRERNMENT);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.privacyPolicy:
                intent = new Intent(context, SomeWebViewActivity.class);
                intent.putExtra("url", Constants.PRIVACYPOLICYURL);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, the keyboard is hidden when KeyBoardUtils.isShouldHideKeyboard
        // approves the focused view and event. The event is always passed on, so the touch still
        // acts normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtils.hideKeyboard(context, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode(final String phone) {
        // The loading dialog is hidden by onComplete on success, or by showRequestError on
        // failure.
        showLoading(getString(R.string.loading));
        JsonObject jObj = new JsonObject();
        jObj.addProperty("mobile", phone);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jObj.toString());
        Observable<ResultString> observable = HttpMethods.getInstance().getHttpApi().sendCheckCode(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString resultString) {
                // A reply that arrives after the screen started closing is dropped, so no toast or
                // countdown starts on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                if (200 == resultString.getCode()) {
                    showToast("短信已发送");
                    // The key and number are kept together so the login button can tell whether
                    // the current number is the one the code went to.
                    mCodeKey = resultString.getResult();
                    mSmsPhone = phone;
                    // Any earlier countdown is stopped first, so two timers never write to the
                    // button at once.
                    cancelTimer();
                    // 60 000 ms counted in 1 000 ms steps, so the button shows the whole seconds
                    // left, such as "45s".
                    mTime = new TimeCount(60 * 1000, 1000);
                    mTime.start();
                } else {
                    showToast(resultString.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                showRequestError(e);
            }

            @Override
            public void onComplete() {
                // Runs only after a normal end of the stream; after an error, onComplete is not
                // called, so showRequestError hides the dialog instead.
                goneLoading();
            }
        });
    }

    /**
     * Error of either request: a timeout asks to restart the app, anything else is told as usual.
     */
    private void showRequestError(Throwable e) {
        // Dismisses the dialog here because onComplete does not follow an error.
        goneLoading();
        if (e instanceof SocketTimeoutException) {//判断超时异常
            String errorMsg = "连接已超时，请关闭App后重试！";
            DialogUtil.showAlertDialog(context, errorMsg);
        } else {
            CommonMethod.errorMessage(context, e);
        }
    }

    /**
     * 密码登录
     */
    private void pwdLogin(String phone, String password) {
        showLoading(getString(R.string.loading));
        // Any exception while encrypting or building the request hides the dialog and prints the
        // trace; no request is sent and no toast appears.
        try {
            //RSA位置 加密
            byte[] encryptedBytes = RSAUtil.encryptByPublicKey(
                    password.getBytes(),
                    Base64.decode(
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTeM13DJ/Njmxfj5K6eO6kY1Qv/CI7OA5W6Y5mURUmLxWKW8aPhtzXxALwDmdDI+5P3a5C9XiZY2oK7188JO50lcLNSHrG43UFq2CaHX82fQURgtv5+s7iZBoCkm7+RPka8WTVAlpCzfIqvccDqYbNK3UjG+9TDLYSU5H+NIFTMQIDAQAB",
                            Base64.DEFAULT));
            // The encrypted bytes are Base64-encoded with Base64.DEFAULT, and that text is sent as
            // passWord.
            String encry_password = Base64.encodeToString(
                    encryptedBytes, Base64.DEFAULT);
            JsonObject jObj = new JsonObject();
            jObj.addProperty("mobile", phone);
            jObj.addProperty("passWord", encry_password);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json"), jObj.toString());
            Observable<LoginBean> observable = HttpMethods.getInstance().getHttpApi().login(requestBody);
            // The observer gets the number used for this request, so the stored number is not
            // affected by later edits to the field.
            HttpMethods.getInstance().toSubscribe(observable, new LoginObserver(phone));
        } catch (Exception e) {
            goneLoading();
            e.printStackTrace();
        }
    }

    /**
     * 验证码登录
     */
    private void smsLogin(String phone, String checkCode, String codeKey) {
        showLoading(getString(R.string.loading));
        JsonObject jObj = new JsonObject();
        jObj.addProperty("mobile", phone);
        jObj.addProperty("checkCode", checkCode);
        jObj.addProperty("codeKey", codeKey);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jObj.toString());
        // codeKey comes from the earlier code request, which the login button check ensured was
        // for this same number.
        Observable<LoginBean> observable = HttpMethods.getInstance().getHttpApi().messageLogin(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new LoginObserver(phone));
    }

    /**
     * Shared by both login types. On success it leaves tourist mode and stores the session and
     * the number as registration does, then opens the home.
     */
    private class LoginObserver extends DisposableObserver<LoginBean> {
        /**
         * Number captured when the request was made; it is stored as phone_number on success.
         */
        private final String phone;

        LoginObserver(String phone) {
            this.phone = phone;
        }

        @Override
        public void onNext(@NonNull LoginBean loginBean) {
            // Replies that arrive after the screen started closing are ignored.
            if (isFinishing()) {
                return;
            }
            // On success, the loading dialog stays up until onHandleMessage hides it and leaves
            // the screen. On failure, it is hidden now and the server's message is shown.
            if (200 == loginBean.getCode()) {
                UserService.getInstence().setTouristMode(false);
                SharedPreferencesUtil.setString(context, "sessionid", loginBean.getSessionid());
                SharedPreferencesUtil.setString(context, "phone_number", phone);
                // Posting through the UI handler runs the navigation in onHandleMessage on the
                // main thread. onDestroy removes the message if the screen dies first.
                getMessageHelper().sendEmptyMessage(getUiHadler(), LOGIN_SUCCESS);
            } else {
                goneLoading();
                showToast(loginBean.getMessage());
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            showRequestError(e);
        }

        @Override
        public void onComplete() {
        }
    }

    @Override
    public void onHandleMessage(Message message) {
        // Other message ids are ignored. The timer is cancelled so no tick touches the button
        // after the screen leaves.
        if (message.what == LOGIN_SUCCESS) {
            goneLoading();
            cancelTimer();
            // MainActivity becomes the root of a fresh task, so back does not return to login.
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Drives the code button: disabled while counting, "重新获取" when done.
     */
    private class TimeCount extends CountDownTimer {

        /**
         * Created with 60 000 ms and 1 000 ms ticks by getSmsCode.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Writes the whole seconds left, such as 45 000 ms shown as "45s", and keeps the
            // button disabled while counting.
            if (null != tvGetSmsCode) {
                tvGetSmsCode.setText((millisUntilFinished / 1000) + "s");
                tvGetSmsCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // Cleared first so checkLoginEnable manages the code button again. The colour is set
            // here because checkLoginEnable left it unchanged during the countdown.
            mTime = null;
            if (null != tvGetSmsCode) {
                tvGetSmsCode.setText("重新获取");
                tvGetSmsCode.setEnabled(true);
                tvGetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
            }
        }
    }

    /**
     * Stops further ticks and clears the field; it is safe to call when no countdown runs.
     */
    private void cancelTimer() {
        if (null != mTime) {
            mTime.cancel();
            mTime = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the views are unbound by super.onDestroy. A still-pending
        // LOGIN_SUCCESS is then removed so MainActivity is not opened after this screen is gone.
        cancelTimer();
        super.onDestroy();
        getMessageHelper().removeMessages(getUiHadler(), LOGIN_SUCCESS);
    }
}
