/*
 * Drives a two-stage sign-up screen: the first stage takes an invitation code and checks it with
 * the server, and only a 200 reply reveals the second stage with nickname, phone, SMS code and
 * password fields. Text watchers on each field keep the delete icons, warnings and the next button
 * in step, and they enable the button only when all second-stage inputs pass the same five checks.
 * Requesting an SMS code stores the returned session id and starts a 60-second countdown that
 * mCountdownEnd carries across pause and resume. Registering encrypts the password with RSA and
 * sends it with the session id and invitation code. On success it saves the new session and phone
 * number, then opens the main screen in a fresh task after a two-second delay.
 */
package com.fendato.xishuashua.ui.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BaseResultInfo;
import com.fendato.xishuashua.model.RegPostEntity;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.KeyBoardUtils;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.ByteArrayOutputStream;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新注册界面
 */
public class NewRegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Value of Message.what that marks the delayed register-success step; commitRegister posts it,
     * onHandleMessage acts on it and onDestroy removes any pending one.
     */
    private static final int REGISTER_SUCCESS = 202011;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Invitation code field; on the first stage its trimmed text alone decides whether the next
     * button is enabled.
     */
    @BindView(R.id.edit_invitation_code) //邀请码
            EditText mEditInvitationCode;
    @BindView(R.id.iv_delete_invitation_code)
    ImageView mIvDeleteInvitationCode;
    @BindView(R.id.ll_invitation_code)
    LinearLayout mLlInvitationCode;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.edit_nickName)
    EditText editNickName;
    @BindView(R.id.iv_delete_nickName)
    ImageView mIvDeleteNickName;
    @BindView(R.id.edit_tel_num_tip) //手机号
            EditText mEditTelNumTip;
    @BindView(R.id.iv_delete3)
    ImageView mIvDeleteTelNum;
    @BindView(R.id.tv_btn_verification_code) //获取验证码按钮
            TextView mTvBtnVerificationCode;
    @BindView(R.id.edit_verification_code) //验证码
            EditText mEditVerificationCode;
    @BindView(R.id.iv_delete5)
    ImageView mIvDeleteVersionCode;

    @BindView(R.id.edit_pwd) //密码
            EditText mEditPwd;

    @BindView(R.id.iv_delete_pwd)
    ImageView mIvDeletePwd;
    @BindView(R.id.rl_pwd_warn)
    RelativeLayout mRlPwdWarn;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    @BindView(R.id.btn_whatCode)
    TextView btn_whatCode;
    @BindView(R.id.mLlRegisterInfo)
    LinearLayout mLlRegisterInfo;
    @BindView(R.id.tvGoLogin)
    TextView tvGoLogin;
    @BindView(R.id.tvNickFilter)
    TextView tvNickFilter;

    /**
     * Running SMS countdown, or null when none is running; cancelTimer cancels and nulls it, which
     * is how onResume tells whether one must be rebuilt.
     */
    private TimeCount mTime;
    /**
     * elapsedRealtime at which the current countdown ends, or 0 when none is pending.
     */
    private long mCountdownEnd;
    /**
     * Becomes true after the first successful SMS request and is never reset; from then on the
     * phone watcher also toggles the code button's enabled state and relabels it for retrying.
     */
    private boolean isSended;
    /**
     * Trimmed invitation code captured when the first-stage button is pressed; commitRegister
     * sends this saved value, not the field's current text.
     */
    private String inviteCode;
    /**
     * True while the invitation stage is shown; the back arrow, the back key and the next button
     * all branch on it.
     */
    private boolean firstPage = true;
    /**
     * Key returned by a successful SMS request; registering is refused with a toast until it is
     * set, and it is then sent as the code key.
     */
    private String mSessionid;
    /**
     * The base_url preference read once in initData; the invite-code error paths report to
     * analytics only when it is empty.
     */
    private String mBaseUrl;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts on the invitation stage with the button disabled until the invitation watcher
        // sees non-blank text.
        mLlRegisterInfo.setVisibility(View.GONE);
        mLlInvitationCode.setVisibility(View.VISIBLE);
        mBtnNextStep.setEnabled(false);
        is_close_update = true;
        mBaseUrl = SharedPreferencesUtil.getString(context, "base_url", "");
        // The nickname and password fields get EditTextUtils input handling, with 10 and 20 as the
        // respective limits passed in.
        EditTextUtils.setEditTextInputSpace(context, editNickName, 10, "nickName");
        EditTextUtils.setEditTextInputSpace(context, mEditPwd, 20, "newPw");
    }

    @Override
    public void setListener() {
        /**
         ---------------------------------点击事件--------------------------↓--------------
         */
        mIvBack.setOnClickListener(this); //返回
        mIvDeleteTelNum.setOnClickListener(this); //手机号码
        mIvDeletePwd.setOnClickListener(this); //密码
        mIvDeleteNickName.setOnClickListener(this); //昵称
        mIvDeleteVersionCode.setOnClickListener(this); //验证码
        mIvDeleteInvitationCode.setOnClickListener(this);
        mBtnNextStep.setOnClickListener(this); //注册
        btn_whatCode.setOnClickListener(this);
        tvGoLogin.setOnClickListener(this);
        mTvBtnVerificationCode.setOnClickListener(this);
        /**
         ---------------------------点击事件--------------------------↑------------
         */

        /**
         邀请码输入
         */
        mEditInvitationCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only the non-blank state matters here; for example "  " trims to empty and keeps the
            // button disabled.
            @Override
            public void afterTextChanged(Editable s) {
                //邀请吗
                if (!TextUtils.isEmpty(mEditInvitationCode.getText().toString().trim())) {
                    mIvDeleteInvitationCode.setVisibility(View.VISIBLE);
                    mBtnNextStep.setEnabled(true);
                } else {
                    mIvDeleteInvitationCode.setVisibility(View.GONE);
                    mBtnNextStep.setEnabled(false);
                }
            }
        });

        /**
         手机号
         */

        mEditTelNumTip.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //手机号码输入框
                cancelTimer();
                if (s.length() > 0) {
                    mIvDeleteTelNum.setVisibility(View.VISIBLE);
                    //获取验证码
                    if (!isSended) {
                        if (mEditTelNumTip.getText().toString().trim().length() == 11) {
                            mTvBtnVerificationCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                        } else {
                            mTvBtnVerificationCode.setTextColor(getResources().getColor(R.color.color_999999));
                            mEditVerificationCode.setText("");
                        }
                    } else {
                        // After a send, an 11-character number re-enables the button in red; any
                        // other length greys and disables it, labels it for retrying and clears
                        // the entered code.
                        if (mEditTelNumTip.getText().length() == 11) {
                            mTvBtnVerificationCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                            mTvBtnVerificationCode.setEnabled(true);
                        } else {
                            mTvBtnVerificationCode.setText("重新获取");
                            cancelTimer();
                            mTvBtnVerificationCode.setTextColor(getResources().getColor(R.color.color_999999));
                            mEditVerificationCode.setText("");
                            mTvBtnVerificationCode.setEnabled(false);
                        }
                    }
                    // Spaces are stripped before checking, so "a b" is checked as "ab". The button
                    // needs an 11-character trimmed phone, a non-empty code, a password accepted
                    // by StringUtil.verifyCode, and a non-empty nickname that
                    // StringUtil.verifyNickName returns unchanged. Each watcher repeats this
                    // check, so whichever field changes last decides.
                    String nickName = editNickName.getText().toString().replaceAll(" ", "").trim();
                    if (mEditTelNumTip.getText().toString().trim().length() == 11
                            && !TextUtils.isEmpty(mEditVerificationCode.getText().toString().trim())
                            && com.fendato.xishuashua.utils.StringUtil.verifyCode(mEditPwd.getText().toString().replaceAll(" ", "").trim())
                            && !TextUtils.isEmpty(nickName)
                            && nickName.equals(com.fendato.xishuashua.utils.StringUtil.verifyNickName(nickName))) {
                        mBtnNextStep.setEnabled(true);
                    } else {
                        mBtnNextStep.setEnabled(false);
                    }

                } else {
                    // Emptying the phone disables registration and restores the default grey label
                    // on the code button.
                    mIvDeleteTelNum.setVisibility(View.GONE);
                    mBtnNextStep.setEnabled(false);
                    mTvBtnVerificationCode.setTextColor(getResources().getColor(R.color.color_999999));
                    mTvBtnVerificationCode.setText(getString(R.string.get_verification_code));
                }
            }
        });

        /**
         验证码
         */

        mEditVerificationCode.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //验证码
                if (s.length() > 0) {
                    mIvDeleteVersionCode.setVisibility(View.VISIBLE);
                    String nickName = editNickName.getText().toString().replaceAll(" ", "").trim();
                    if (mEditTelNumTip.getText().toString().trim().length() == 11
                            && !TextUtils.isEmpty(mEditVerificationCode.getText().toString().trim())
                            && com.fendato.xishuashua.utils.StringUtil.verifyCode(mEditPwd.getText().toString().replaceAll(" ", "").trim())
                            && !TextUtils.isEmpty(nickName)
                            && nickName.equals(com.fendato.xishuashua.utils.StringUtil.verifyNickName(nickName))) {
                        mBtnNextStep.setEnabled(true);
                    } else {
                        mBtnNextStep.setEnabled(false);
                    }
                } else {
                    mIvDeleteVersionCode.setVisibility(View.GONE);
                    mBtnNextStep.setEnabled(false);
                }

            }
        });

        /**
         密码
         */

        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //密码
                String pwd = mEditPwd.getText().toString().replaceAll(" ", "").trim();
                if (s.length() > 0) {
                    mIvDeletePwd.setVisibility(View.VISIBLE);
                } else {
                    mIvDeletePwd.setVisibility(View.GONE);
                }
                // The warning shows for a blank or rejected password and becomes INVISIBLE once
                // verifyCode accepts it, so it still keeps its space in the layout.
                if (!TextUtils.isEmpty(pwd)) {
                    boolean pwdFormat = StringUtil.verifyCode(pwd);
                    Log.i("zxc", "onFocusChange: " + pwdFormat);
                    if (!pwdFormat) {
                        mRlPwdWarn.setVisibility(View.VISIBLE);
                    } else {
                        mRlPwdWarn.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mRlPwdWarn.setVisibility(View.VISIBLE);
                }
                String nickName = editNickName.getText().toString().replaceAll(" ", "").trim();
                if (mEditTelNumTip.getText().toString().trim().length() == 11
                        && !TextUtils.isEmpty(mEditVerificationCode.getText().toString().trim())
                        && com.fendato.xishuashua.utils.StringUtil.verifyCode(pwd)
                        && !TextUtils.isEmpty(nickName)
                        && nickName.equals(com.fendato.xishuashua.utils.StringUtil.verifyNickName(nickName))) {
                    mBtnNextStep.setEnabled(true);
                } else {
                    mBtnNextStep.setEnabled(false);
                }
            }
        });
        /**
         昵称
         */


        editNickName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String edit = editNickName.getText().toString();
                String str = com.fendato.xishuashua.utils.StringUtil.verifyNickName(edit);
                edit.equals(str);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter warning shows when the nickname is blank after removing spaces, or
                // when verifyNickName would return something different from it.
                String nickName = editNickName.getText().toString().replaceAll(" ", "").trim();
                if (!TextUtils.isEmpty(nickName)) {
                    if (!nickName.equals(com.fendato.xishuashua.utils.StringUtil.verifyNickName(nickName))) {
                        tvNickFilter.setVisibility(View.VISIBLE);
                    } else {
                        tvNickFilter.setVisibility(View.GONE);
                    }
                } else {
                    tvNickFilter.setVisibility(View.VISIBLE);
                }

                if (s.length() > 0) {
                    mIvDeleteNickName.setVisibility(View.VISIBLE);
                } else {
                    mIvDeleteNickName.setVisibility(View.GONE);
                }

                if (mEditTelNumTip.getText().toString().trim().length() == 11
                        && !TextUtils.isEmpty(mEditVerificationCode.getText().toString().trim())
                        && StringUtil.verifyCode(mEditPwd.getText().toString().replaceAll(" ", "").trim())
                        && !TextUtils.isEmpty(nickName)
                        && nickName.equals(com.fendato.xishuashua.utils.StringUtil.verifyNickName(nickName))) {
                    mBtnNextStep.setEnabled(true);
                } else {
                    mBtnNextStep.setEnabled(false);
                }

            }
        });

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onClick(View v) {
        // Every click, including the back arrow and the delete icons, first passes through
        // StringUtil.isFastClick(1500) and is dropped when that returns true.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {

            case R.id.iv_back:
                // On the second stage the back arrow returns to the invitation stage instead of
                // closing, with the button re-enabled and relabelled; onBackPressed does the same.
                if (firstPage) {
                    finish();
                } else {
                    firstPage = true;
                    mLlRegisterInfo.setVisibility(View.GONE);
                    tvGoLogin.setVisibility(View.GONE);
                    mLlInvitationCode.setVisibility(View.VISIBLE);
                    mBtnNextStep.setEnabled(true);
                    mBtnNextStep.setText("下一步");
                }
                break;

            // Clearing the phone also clears the code, since a code is tied to the number it was
            // sent to.
            case R.id.iv_delete3:
                mEditTelNumTip.setText("");
                mEditVerificationCode.setText("");
                break;
            //短信验证码获取
            case R.id.tv_btn_verification_code:
                // Trimmed length, matching the number the request sends.
                if (mEditTelNumTip.getText().toString().trim().length() == 11) {
                    getVerifyCode();
                }
                break;

            case R.id.iv_delete5:
                mEditVerificationCode.setText("");
                break;

            case R.id.iv_delete_pwd:
                mEditPwd.setText("");
                break;

            case R.id.iv_delete_invitation_code:
                mEditInvitationCode.setText("");
                break;

            case R.id.iv_delete_nickName:
                editNickName.setText("");
                break;

            case R.id.btn_whatCode: //邀请码
                Intent intent = new Intent(context, SomeWebViewActivity.class);
                intent.putExtra("url", com.fendato.xishuashua.common.Constants.INCODE);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case R.id.btn_next_step: // 注册
                // The first press only starts the invitation check; the stage switches later, in
                // checkInviteCode's success callback.
                if (firstPage) {
                    //检测邀请码
                    inviteCode = mEditInvitationCode.getText().toString().trim();
                    checkInviteCode(inviteCode);
                } else {
                    //点击注册调用的方法
                    String mobile = mEditTelNumTip.getText().toString().trim(); //手机号
                    // Password and nickname lose all spaces while phone and code are only trimmed,
                    // matching the forms the watchers validated.
                    String password = mEditPwd.getText().toString().replaceAll(" ", "").trim(); //密码
                    String nickName = editNickName.getText().toString().replaceAll(" ", "").trim();//昵称
                    String checkCode = mEditVerificationCode.getText().toString().trim();  //验证码
                    // mSessionid is set only by a successful SMS request, so a register press
                    // without one stops here.
                    if (!TextUtils.isEmpty(mSessionid)) {
                        commitRegister(nickName, mobile, password, checkCode, inviteCode, mSessionid, "");
                    } else {
                        showToast("请先获取验证码");
                    }
                }

                break;
            case R.id.tvGoLogin:
                // Opens the login screen and finishes this one, so back from login does not return
                // here.
                Intent i = new Intent(context, LoginActivity.class);
                startActivity(i);
                finish();
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancelTimer zeroes mCountdownEnd, so its value is saved first and restored afterwards;
        // the timer stops while paused, and onResume can still rebuild it.
        long countdownEnd = mCountdownEnd;
        cancelTimer();
        mCountdownEnd = countdownEnd;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the countdown from the time left. For example, an end at elapsed 160000 ms with
        // a resume at 145000 gives a 15000 ms timer. If the end has already passed, Math.max
        // yields 0 and CountDownTimer calls onFinish right away, which re-enables the button.
        if (null == mTime && mCountdownEnd > 0) {
            mTime = new TimeCount(Math.max(0L, mCountdownEnd - SystemClock.elapsedRealtime()), 1000);
            mTime.start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined; KeyBoardUtils decides from the focused view and the touch
        // whether to hide the keyboard, and the event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtils.hideKeyboard(context, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 检测邀请码是否有效
     */
    private void checkInviteCode(String inviteCode) {
        // This loading indicator is hidden in onError, in onComplete, or in the catch block.
        showLoading(getString(R.string.loading));
        try {
            // The body is the JSON object {"inviteCode": code}, posted as application/json.
            JsonObject jObj = new JsonObject();
            jObj.addProperty("inviteCode", inviteCode);
            //此处注意Json格式"{text:"这种格式的参数，需要使用这种方法RequestBody.create()创建请求主体
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json"), jObj.toString());
            Observable<BaseResultInfo> weatherInfo =
                    HttpMethods.getInstance().getHttpApi().checkInviteCode(requestBody);
            HttpMethods.getInstance().toSubscribe(weatherInfo, new DisposableObserver<BaseResultInfo>() {
                @Override
                public void onNext(@NonNull BaseResultInfo baseResultInfo) {
                    // Only code 200 moves to the second stage, where the button starts disabled
                    // until the watchers' checks pass; any other code shows the server's message
                    // and stays on the first stage.
                    if (200 == baseResultInfo.getCode()) {
                        firstPage = false;
                        mLlRegisterInfo.setVisibility(View.VISIBLE);
                        tvGoLogin.setVisibility(View.VISIBLE);
                        mLlInvitationCode.setVisibility(View.GONE);
                        mBtnNextStep.setEnabled(false);
                        mBtnNextStep.setText(getString(R.string.register));
                    } else {
                        showToast(baseResultInfo.getMessage());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Analytics reporting happens only when no base_url preference was stored.
                    if (TextUtils.isEmpty(mBaseUrl)) {
                        MobclickAgent.reportError(context, "错误位置：NewRegisterActivity_onError，inviteCode：" + inviteCode + "，错误信息:" + e);
                    }
                    // A timeout shows a blocking dialog; every other error is handed to
                    // CommonMethod.errorMessage.
                    if (e instanceof SocketTimeoutException) {//判断超时异常
                        String errorMsg = "连接已超时，请关闭App后重试！";
                        DialogUtil.showAlertDialog(context, errorMsg);
                    } else {
                        CommonMethod.errorMessage(context, e);
                    }
                    goneLoading();
                }

                @Override
                public void onComplete() {
                    goneLoading();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing the request hide the loading
            // indicator and are reported under the same base_url condition.
            goneLoading();
            e.printStackTrace();
            if (TextUtils.isEmpty(mBaseUrl)) {
                MobclickAgent.reportError(context, "错误位置：NewRegisterActivity_try_catch，inviteCode：" + inviteCode + "，错误信息:" + e);
            }
        }
    }

    //获取短信验证码
    private void getVerifyCode() {
        showLoading(getString(R.string.loading));
        // Only the trimmed phone number is sent in the RegPostEntity for this request.
        String phone = mEditTelNumTip.getText().toString().trim();
        RegPostEntity regPostEntity = new RegPostEntity();
        regPostEntity.setMobile(phone);
        Observable<ResultString> verifyCode = HttpMethods.getInstance().getHttpApi().getVerifyCode(regPostEntity);
        HttpMethods.getInstance().toSubscribe(verifyCode, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString baseResultInfo) {
                if (200 == baseResultInfo.getCode()) {
                    showToast("短信已发送");
                    // cancelTimer zeroes mCountdownEnd, so the end time is assigned after the new
                    // 60000 ms timer, ticking every 1000 ms, has been started.
                    cancelTimer();
                    mTime = new TimeCount(60 * 1000, 1000);
                    mTime.start();
                    mCountdownEnd = SystemClock.elapsedRealtime() + 60 * 1000;
                    isSended = true;
                    // The result becomes the code key that registration requires. The number saved
                    // as temp_phone_number is what a successful registration copies to
                    // phone_number, even if the field is edited afterwards.
                    mSessionid = baseResultInfo.getResult();
                    SharedPreferencesUtil.setString(context, "temp_phone_number", mEditTelNumTip.getText().toString().trim());
                    Log.i("saaa", "onHandleMessage: " + mSessionid);

                } else {
                    // A non-200 reply shows the server's message and starts no countdown, leaving
                    // any earlier session id as it was.
                    showToast(baseResultInfo.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                if (e instanceof SocketTimeoutException) {//判断超时异常
                    String errorMsg = "连接已超时，请关闭App后重试！";
                    DialogUtil.showAlertDialog(context, errorMsg);
                } else {
                    CommonMethod.errorMessage(context, e);
                }
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    /**
     * Countdown behind the SMS button's label; it updates the activity's views and clears
     * mCountdownEnd when it finishes.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division drops the remainder, so 59400 ms left shows as "59s"; the button
            // stays disabled while ticking.
            String finishedText = (millisUntilFinished / 1000) + "s";

            // The view is checked for null before the label, colour and enabled state are updated.
            if (null != mTvBtnVerificationCode) {
                mTvBtnVerificationCode.setText(finishedText);
                mTvBtnVerificationCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                mTvBtnVerificationCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {

            // Clears the end time so onResume does not rebuild a countdown that has already
            // finished.
            mCountdownEnd = 0;
            String finishedText = "重新获取";
            if (null != mTvBtnVerificationCode) {
                mTvBtnVerificationCode.setText(finishedText);
                mTvBtnVerificationCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                mTvBtnVerificationCode.setBackgroundColor(getResources().getColor(R.color.transparent));
                mTvBtnVerificationCode.setEnabled(true);
            }

        }
    }

    /**
     * Stops and drops the timer and always clears mCountdownEnd; onPause saves that value first
     * because it needs it afterwards.
     */
    private void cancelTimer() {
        if (null != mTime) {
            mTime.cancel();
            mTime = null;
        }
        mCountdownEnd = 0;
    }

    private void upLoadImg(String nickName, String mobile, String password, String checkCode) {
    }

    /**
     * Compresses the bitmap as PNG with quality 100, which the lossless PNG format ignores, and
     * returns the encoded bytes.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 点击确认注册调用接口
     *
     * @param mobile
     * @param password
     * @param checkCode
     */
    private void commitRegister(String nickName, String mobile, String password, String checkCode, String inviteCode, String sessionId, String imgUrl) {
        // On success the loading indicator stays visible through the two-second delay;
        // onHandleMessage hides it, and the error paths hide it themselves.
        showLoading(getString(R.string.loading));
        try {
            //RSA位置 加密
            byte[] encryptedBytes = RSAUtil.encryptByPublicKey(
                    password.getBytes(),
                    Base64.decode(
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTeM13DJ/Njmxfj5K6eO6kY1Qv/CI7OA5W6Y5mURUmLxWKW8aPhtzXxALwDmdDI+5P3a5C9XiZY2oK7188JO50lcLNSHrG43UFq2CaHX82fQURgtv5+s7iZBoCkm7+RPka8WTVAlpCzfIqvccDqYbNK3UjG+9TDLYSU5H+NIFTMQIDAQAB",
                            Base64.DEFAULT));
            String encry_password = Base64.encodeToString(
                    encryptedBytes, Base64.DEFAULT);

            // The session id travels as the code key and imgUrl as the avatar; onClick passes an
            // empty string for the avatar.
            RegPostEntity regPostEntity = new RegPostEntity();
            regPostEntity.setMobile(mobile);
            regPostEntity.setPassWord(encry_password);
            regPostEntity.setCheckCode(checkCode);
            regPostEntity.setInviteCode(inviteCode);
            regPostEntity.setCodeKey(sessionId);
            regPostEntity.setAvatar(imgUrl);
            regPostEntity.setNickName(nickName);

            //创建一个observe对象
            Observable<ResultString> resultObjectObservable = HttpMethods.getInstance().getHttpApi().commitRegister(regPostEntity);
            HttpMethods.getInstance().toSubscribe(resultObjectObservable, new DisposableObserver<ResultString>() {
                @Override
                public void onNext(@NonNull ResultString response) {
                    if (200 == response.getCode()) {
                        // On 200 this leaves tourist mode, stores the returned result as sessionid
                        // and copies temp_phone_number into phone_number before the delayed
                        // navigation.
                        UserService.getInstence().setTouristMode(false);
                        SharedPreferencesUtil.setString(context, "sessionid", response.getResult());
                        SharedPreferencesUtil.setString(context, "phone_number", SharedPreferencesUtil.getString(context, "temp_phone_number", ""));
                        // The REGISTER_SUCCESS message arrives 2000 ms later in onHandleMessage,
                        // which does the navigation; onDestroy removes it if the screen goes
                        // first.
                        getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), REGISTER_SUCCESS, 2000L);
                    } else {
                        goneLoading();
                        showToast(response.getMessage());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    goneLoading();
                    if (e instanceof SocketTimeoutException) {//判断超时异常
                        String errorMsg = "连接已超时，请关闭App后重试！";
                        DialogUtil.showAlertDialog(context, errorMsg);
                    } else {
                        CommonMethod.errorMessage(context, e);
                    }
                }

                // Left empty because the success path hides loading later in onHandleMessage and
                // the failure paths hide it themselves.
                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleMessage(Message message) {
        // Only REGISTER_SUCCESS is handled; any other message is ignored.
        if (message.what == REGISTER_SUCCESS) {
            goneLoading();
            showToast("恭喜您，注册成功");
            Intent intent = new Intent(context, MainActivity.class);
            //设置标志位-->清任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching the views, and removing the pending message keeps
        // MainActivity from opening after this screen is gone.
        cancelTimer();
        super.onDestroy();
        getMessageHelper().removeMessages(getUiHadler(), REGISTER_SUCCESS);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back arrow: on the second stage the back key returns to the invitation stage
        // instead of closing.
        if (firstPage) {
            super.onBackPressed();
        } else {
            firstPage = true;
            mLlRegisterInfo.setVisibility(View.GONE);
            tvGoLogin.setVisibility(View.GONE);
            mLlInvitationCode.setVisibility(View.VISIBLE);
            mBtnNextStep.setEnabled(true);
            mBtnNextStep.setText("下一步");
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseActivity; every @BindView id above must exist in it.
        return R.layout.new_activity_register;
    }


}
