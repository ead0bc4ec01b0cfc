/*
 * Lets the user replace the bound phone number with a new one confirmed by an SMS code. The
 * current number comes from UserService in initData. Two text watchers enable the get-code and
 * submit buttons. Clicks start either a code request or a modify request. Both network callbacks
 * post messages to the UI handler, and onHandleMessage dispatches them by their what value. The
 * calls must run in order: a successful code request stores mCodeKey and starts the 60-second
 * TimeCount, and submitting is refused until mCodeKey is set. While the countdown runs,
 * isCountdowning keeps the get-code button disabled.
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
import com.fendato.xishuashua.model.ModifyUserPhoneRequestBean;
import com.fendato.xishuashua.model.RegPostEntity;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.edit_new_phone_num)
    EditText mEditNewPhoneNum;
    @BindView(R.id.edit_smsCode)
    EditText mEditVerifyCode;
    @BindView(R.id.btn_getSmsCode)
    Button mBtnGetSmsCode;
    @BindView(R.id.btn_verify_modify)
    Button mBtnVerifyModify;


    @BindView(R.id.toolbar)
    MyToolbar mToolbar;

    //定义60秒倒计时服务
    private TimeCount mTimeCount;
    /**
     * The currently bound number, read in initData. It stays null when there is no user info. It
     * is used to reject the same number as the new one, and it is sent as the old number in the
     * modify request.
     */
    private String mTelnum;
    private UserInfo mUserInfo;

    private String mSessionid;
    /**
     * Key returned in the result of a successful SMS request. Until then it is empty, and the
     * submit click shows a toast instead of calling updateTelByUserId.
     */
    private String mCodeKey;

    @Override
    public void onHandleMessage(Message message) {
        switch (message.what) {
            //获取验证码成功
            case 300:
                goneLoading();
                final ResultString resultString = (ResultString) message.obj;
                int code = resultString.getCode();
                // Only a server code of 200 counts as success; any other code shows the server's
                // own message.
                if (200 == code) {
                    showToast(getString(R.string.SMS_has_been_sent));
                    //开启倒计时
                    cancelTimer();
                    mTimeCount = new TimeCount(1000 * 60, 1000);
                    mTimeCount.start();

                    mCodeKey = resultString.getResult();

                } else {
                    showToast(resultString.getMessage());
                }

                break;

            //修改手机号
            case 1337:
                goneLoading();
                // On a code of 200 the success screen is opened; any other code shows the server's
                // own message.
                BaseReturnInfo resultInfo = (BaseReturnInfo) message.obj;
                int code2 = resultInfo.getCode();
                if (200 == code2) {
                    //修改手机号成功
                    startActivity(new Intent(mActivity, ModifyPhoneNumSuccessActivity.class));
                } else {
                    showToast(resultInfo.getMessage());
                }
                break;


            case 400:
                showToast(getString(R.string.net_error));
                goneLoading();
                break;

            case 1338:
                goneLoading();
                showToast(getString(R.string.net_error));
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.change_phone_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, getString(R.string.modifyPhone));

        mUserInfo = UserService.getInstence().getUserInfo();
        if (mUserInfo != null) {
            // The stored number of the logged-in user, as shown on screen and compared against the
            // new entry.
            mTelnum = mUserInfo.getResult().getTel();

        }
        // Shows an empty string rather than "null" when no number is known.
        mTvCurrentNum.setText(mTelnum == null ? "" : mTelnum);
    }

    @Override
    public void setListener() {

        mEditNewPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // During a countdown the button stays dimmed whatever is typed. Otherwise it is
                // enabled only at exactly 11 trimmed characters that differ from mTelnum. Entering
                // the current number shows a toast and dims the button. If mTelnum is null, equals
                // is false, so any 11-character entry enables it. color_ff3938 marks the active
                // state and color_30ff3938 the dimmed one.
                String temp = editable.toString().trim();
                if (!isCountdowning) {
                    if (temp.length() == 11) {
                        mBtnGetSmsCode.setEnabled(true);
                        mBtnGetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                        if (temp.equals(mTelnum)) {
                            showToast(getString(R.string.bounded_phone_number));
                            mBtnGetSmsCode.setEnabled(false);
                            mBtnGetSmsCode.setTextColor(getResources().getColor(R.color.color_30ff3938));
                        } else {
                            mBtnGetSmsCode.setEnabled(true);
                            mBtnGetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                        }
                    } else {
                        mBtnGetSmsCode.setEnabled(false);
                        mBtnGetSmsCode.setTextColor(getResources().getColor(R.color.color_30ff3938));
                    }
                } else {
                    mBtnGetSmsCode.setEnabled(false);
                    mBtnGetSmsCode.setTextColor(getResources().getColor(R.color.color_30ff3938));
                }


            }
        });
        mEditVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                // This runs only when the code field changes. Six code characters plus a non-empty
                // phone enable the button, but the red background is applied only when the phone
                // is also 11 characters long; otherwise the previous background stays. Any other
                // code length disables the button and greys it.
                if (temp.length() == 6 && !TextUtils.isEmpty(mEditNewPhoneNum.getText().toString())) {
                    mBtnVerifyModify.setEnabled(true);
                    mBtnVerifyModify.setSelected(true);
                    if (!TextUtils.isEmpty(mEditNewPhoneNum.getText().toString()) && mEditNewPhoneNum.getText().toString().length() == 11) {
                        mBtnVerifyModify.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu20_ff3938));
                    }
                } else {
                    mBtnVerifyModify.setEnabled(false);
                    mBtnVerifyModify.setSelected(false);
                    mBtnVerifyModify.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu22_ececec));

                }
            }
        });

        mBtnGetSmsCode.setOnClickListener(this);
        mBtnVerifyModify.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_modify:
                // The click is dropped when StringUtil.isFastClick(1500) reports true.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }

                String phoneNum = mEditNewPhoneNum.getText().toString().trim();
                String SmsCode = mEditVerifyCode.getText().toString().trim();
                // An empty field, a code that is not 6 characters, or a number rejected by
                // StringUtil.checkMobile ends the click with no feedback. Only a missing mCodeKey
                // produces a toast.
                if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(SmsCode)) {

                    if (SmsCode.length() == 6) {
                        if (StringUtil.checkMobile(phoneNum)) {

                            if (!TextUtils.isEmpty(mCodeKey)) {

                                updateTelByUserId(phoneNum, SmsCode);
                            } else {
                                showToast(getString(R.string.get_verification_code_first));
                            }
                        }
                    }
                }

                break;


            case R.id.btn_getSmsCode:

                if (StringUtil.isFastClick(1500)) {
                    return;
                }

                // This repeats the watcher's checks, since the click needs an 11-character number
                // that differs from the bound one.
                if (mEditNewPhoneNum.getText().toString().trim().length() == 11) {
                    if (mEditNewPhoneNum.getText().toString().trim().equals(mTelnum)) {
                        showToast(getString(R.string.bounded_phone_number));
                    } else {
                        //获取验证码

                        getVerifyCode();
                    }
                }

                break;
        }
    }


    /**
     * Sends the code, mCodeKey, the new number and the old mTelnum. The result goes to the handler
     * as 1337 and any error as 1338, and both cases hide the loading dialog.
     */
    private void updateTelByUserId(final String userNewTel, final String verifyCode) {
        showLoading(getString(R.string.loading));
        ModifyUserPhoneRequestBean modifyUserPhoneRequestBean = new ModifyUserPhoneRequestBean(verifyCode, mCodeKey, userNewTel, mTelnum);

        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().modifyUserPhone(modifyUserPhoneRequestBean);
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), baseReturnInfo, 1337);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                getMessageHelper().sendEmptyMessage(getUiHadler(), 1338);
            }

            @Override
            public void onComplete() {
            }
        });

    }


    /**
     * Set on each timer tick and cleared in onFinish; the phone-number watcher reads it to keep
     * the get-code button disabled.
     */
    private boolean isCountdowning;

    //获取验证码
    private void getVerifyCode() {
        showLoading(getString(R.string.loading));
        // The trimmed new number is sent with type 1.
        final RegPostEntity regPostEntity = new RegPostEntity();
        regPostEntity.setMobile(mEditNewPhoneNum.getText().toString().trim());
        regPostEntity.setType(1);

        Observable<ResultString> verifyCode = HttpMethods.getInstance().getHttpApi().getVerifyCode(regPostEntity);
        HttpMethods.getInstance().toSubscribe(verifyCode, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString resultString) {
                // A non-null response goes to the handler as 300 and a null one as 400. Errors
                // skip the handler: loading is hidden here and the throwable is passed to
                // CommonMethod.errorMessage.
                if (resultString != null) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), resultString, 300);
                } else {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each tick shows the whole seconds left, computed by integer division; for example, 42500 ms
     * gives "42s". The tick also dims and disables the button and sets isCountdowning. onFinish
     * restores the reacquire label and re-enables the button. Both skip their work while
     * mBtnGetSmsCode is null.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String s = millisUntilFinished / 1000 + "s";

            if (mBtnGetSmsCode != null) {
                mBtnGetSmsCode.setText(s);
                mBtnGetSmsCode.setTextColor(getResources().getColor(R.color.color_30ff3938));
                mBtnGetSmsCode.setEnabled(false);
                isCountdowning = true;

            }
        }

        @Override
        public void onFinish() {
            String s = getString(R.string.reacquire);
            if (mBtnGetSmsCode != null) {
                mBtnGetSmsCode.setText(s);
                mBtnGetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                mBtnGetSmsCode.setEnabled(true);
                isCountdowning = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        //在activity销毁时候将定时器撤销
        cancelTimer();
        // Cancelling before the activity is torn down stops pending ticks from updating its views
        // afterwards.
        super.onDestroy();
    }

    /**
     * Safe to call repeatedly. Nulling the field means a later call, or the restart in case 300,
     * finds no timer left to cancel.
     */
    private void cancelTimer() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }
}
