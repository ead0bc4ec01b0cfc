/*
 * Runs the step that checks the user's saved phone number by SMS code before the user may change
 * the number. The number comes from UserInfo in the shared UserService and is shown read-only.
 * Tapping the get-code button sends a request. A successful reply stores a code key and starts a
 * 60-second countdown on that button. Submit is only styled as active and clickable once exactly
 * six characters are typed. It sends the typed code, the stored key and the number for checking,
 * and success opens ChangePhoneActivity. Network replies reach the UI through onHandleMessage
 * using the what codes 300 and 1337.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.CheckSmsCodeRequestBean;
import com.fendato.xishuashua.model.SendCheckCodeRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class VerifyTelNumActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.edit_smsCode)
    EditText mEditSmsCode;
    @BindView(R.id.btn_submit)
    Button mBtnOver;
    @BindView(R.id.tv_phoneNum)
    TextView mTvPhone;
    @BindView(R.id.btn_getSmsCode)
    Button mBtngetSmsCode;
    private String mTelnum;
    /**
     * Key returned by the send-code reply; submit refuses to check a code until this is set.
     */
    private String mCodeKey;//验证码
    /**
     * Current countdown, or null when none is running.
     */
    private TimeCount mTimeCount;


    @Override
    public void onHandleMessage(Message msg) {
        // The what values match those posted by getVerifyCode (300) and checkCheckCode (1337); a
        // reply code of 200 is treated as success.
        switch (msg.what) {
            case 300://获取手机获取验证码
                goneLoading();
                BaseReturnInfo info = (BaseReturnInfo) msg.obj;
                if (200 == info.getCode()) {
                    showToast("短信已发送");
                    // Stops any earlier countdown, so a repeat request never leaves two timers
                    // writing to the button.
                    cancelTimer();
                    // Counts 60000 ms in 1000 ms steps, so the button shows roughly 59s down to 0s
                    // before re-enabling.
                    mTimeCount = new TimeCount(60000, 1000);
                    mTimeCount.start();
                    mCodeKey = info.getResult();
                } else {
                    showToast(info.getMessage());
                }
                break;
            case 1337://点击下一步
                goneLoading();
                BaseReturnInfo resultInfo = (BaseReturnInfo) msg.obj;
                if (resultInfo.getCode() == 200) {
                    startActivity(new Intent(mContext, ChangePhoneActivity.class));
                } else if (resultInfo.getCode() != 200) {
                    showToast("" + resultInfo.getMessage());
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cb_phone_verification;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "验证手机号");
        mBtnOver.setText("下一步");
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            // Left null when no user info is stored, and then the label reads "null".
            mTelnum = userInfo.getResult().getTel();
        }

        mTvPhone.setText("" + mTelnum);
        mEditSmsCode.addTextChangedListener(new TextWatcher() {//监听输入验证码框变化，以确定提交按钮是否可用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString().trim();
                // Counts trimmed text, so "123456 " with a trailing space still enables the
                // button.
                if (temp.length() == 6) {
                    mBtnOver.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu20_ff3938));
                    mBtnOver.setClickable(true);
                } else {
                    mBtnOver.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu22_ececec));
                    mBtnOver.setClickable(false);
                }

            }
        });

    }

    @Override
    public void setListener() {
        mBtnOver.setOnClickListener(this);
        mBtngetSmsCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When StringUtil.isFastClick(1500) reports a fast click, the tap is ignored.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_getSmsCode://点击获取验证码
                getVerifyCode(mTelnum);//获取用户手机验证码

                break;
            case R.id.btn_submit://点击提交（下一步）
                // Does nothing unless both the number and the typed code are non-empty.
                if (!TextUtils.isEmpty(mTelnum) && !TextUtils.isEmpty(mEditSmsCode.getText().toString().trim())) {
                    if (TextUtils.isEmpty(mCodeKey)) {
                        showToast("请先获取验证码");
                        return;
                    } else {
                        checkCheckCode(mTelnum, mEditSmsCode.getText().toString().trim());
                    }
                }
                break;
        }
    }

    /**
     * 获取手机验证码
     */
    private void getVerifyCode(String telnum) {
        showLoading(getString(R.string.loading));
        // The reply is not applied here; onNext posts it to the UI handler with what 300 and
        // onHandleMessage acts on it.
        Observable<BaseReturnInfo> infoObservable = HttpMethods.getInstance().getHttpApi().getSmsCode(new SendCheckCodeRequestBean(telnum));
        HttpMethods.getInstance().toSubscribe(infoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), baseReturnInfo, 300);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the loading view is hidden here, because no message reaches
                // onHandleMessage.
                goneLoading();
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 点击下一步，验证输入验证码是否正确
     */
    private void checkCheckCode(String phoneNum, String SmsCode) {
        showLoading(getString(R.string.loading));
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi()
                .checkCheckCode(new CheckSmsCodeRequestBean(SmsCode, mCodeKey, phoneNum));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                // Posted with what 1337, which onHandleMessage maps to the next-step result.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), baseReturnInfo, 1337);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Drives the get-code button: disabled with the seconds left while counting, re-enabled as
     * "重新获取" when done.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59500 ms left shows "59s".
            String m = millisUntilFinished / 1000 + "s";
            // The button field may already be null once the views are unbound, so the update is
            // skipped then.
            if (mBtngetSmsCode != null) {
                mBtngetSmsCode.setText(m);
                mBtngetSmsCode.setTextColor(getResources().getColor(R.color.color_30ff3938));
                mBtngetSmsCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            String text = "重新获取";
            if (mBtngetSmsCode != null) {
                mBtngetSmsCode.setText(text);
                mBtngetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                mBtngetSmsCode.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy(), so no tick or finish runs against views of a destroyed
        // activity.
        cancelTimer();
        super.onDestroy();
    }

    private void cancelTimer() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            // Clearing the field makes a later cancelTimer() call a no-op.
            mTimeCount = null;
        }
    }
}
