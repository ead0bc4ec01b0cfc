/*
 * Lets the signed-in user turn the points passed in the "INTEGRAL" extra into balance, after SMS
 * verification of the phone number stored for that user. initData takes the user id and phone from
 * the UserService cache, or fetches them through getUserInfo. The code button calls getVerifyCode,
 * whose reply reaches onHandleMessage as message 300. On success that starts a 60-second
 * TimeCount, saves the returned key and sets isSended. Submit, clickable once six characters are
 * typed, sends code, key and phone to checkCheckCode, which on code 200 calls CommitApply. A
 * success reply shows a dialog that ends the screen with result 1.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

/**
 * 积分兑换页
 */
public class PointsRedemptionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled by PointsRedemptionActivity_ViewBinding, and its unbind sets
     * them back to null, which is why later callbacks check them before use.
     */
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tv_phoneNum)
    TextView mTvPhoneNum;
    @BindView(R.id.edit_smsCode)
    EditText mEditSmsCode;
    @BindView(R.id.btn_getSmsCode)
    TextView mBtnGetSmsCode;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;

    /**
     * Set from the "INTEGRAL" intent extra, 0 when that extra is absent; checkCheckCode only
     * submits values up to Integer.MAX_VALUE.
     */
    private long mIntegral;//积分
    private double mCbCoin;
    private String mFrom;
    /**
     * Becomes true after a send reply with code 200 and stays true after the countdown ends; until
     * then submit only shows a toast asking for a code first.
     */
    private boolean isSended;
    private TimeCount mTimeCount;
    private String mTelnum;
    /**
     * Taken from the result of the SMS send reply and sent back with the typed code and phone in
     * the check request; each later successful send replaces it.
     */
    private String mSmsCodeKey;
    /**
     * Mirrors the loading view's visibility for onBackPressed, which ignores back while it is
     * true; it only changes while loadingView is bound.
     */
    private boolean showLoadingView;
    private Observable<BaseReturnInfo> mBaseReturnInfoObservable;
    /**
     * Stays 0 until user info arrives from the cache or the server, and CommitApply sends whatever
     * value it holds.
     */
    private int mUserId;

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 300:
                goneLoadingView();
                BaseReturnInfo smsBean = (BaseReturnInfo) msg.obj;
                if (smsBean != null && smsBean.getCode() == 200) {
                    showToast("短信已发送");
                    // The old timer is cancelled before it is replaced, so two countdowns never
                    // write to the code button at the same time.
                    if (mTimeCount != null) {
                        mTimeCount.cancel();
                    }
                    mTimeCount = new TimeCount(60000, 1000);
                    mTimeCount.start();
                    isSended = true;
                    mSmsCodeKey = smsBean.getResult();
                } else {
                    showToast(smsBean.getMessage());
                }
                break;
            case 400:
                showToast(getString(R.string.net_error));
                goneLoadingView();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_points_redemption;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are read once here and are not refreshed later.
        mFrom = getIntent().getStringExtra("from");
        mIntegral = getIntent().getLongExtra("INTEGRAL",0);
        setToolbarUp(mToolbar, "积分兑换余额");

        // When nothing is cached, getUserInfo loads the user asynchronously, so until that reply
        // arrives mTelnum is empty and getVerifyCode refuses to send.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            mUserId = userInfo.getResult().getUserId();
            mTelnum = userInfo.getResult().getTel();
            if (mTvPhoneNum != null){
                mTvPhoneNum.setText(mTelnum);
            }
        }else {
            getUserInfo();
        }
    }

    @Override
    public void setListener() {
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mEditSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit turns red and clickable only at exactly six characters; for example
                // "12345" or "1234567" leave it grey and unclickable. The length counts untrimmed
                // text, while onClick trims before sending.
                if (s.toString().length() == 6) {
                    mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu20_ff3938));
                    mBtnSubmit.setClickable(true);
                } else {
                    mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu22_ececec));
                    mBtnSubmit.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getSmsCode:
                // 获取验证码
                getVerifyCode();
                break;
            case R.id.btn_submit:
                // 验证码
                String code = mEditSmsCode.getText().toString().trim();
                // Verification needs the key from a successful send, so without one no request is
                // made.
                if (isSended) {
                    checkCheckCode(code, mTelnum, mSmsCodeKey);
                } else {
                    showToast(getString(R.string.get_verification_code_first));
                }
                break;
        }
    }

    /**
     * 提交成功对话框，确认后返回上个界面
     */
    private void showSuccessDialog() {
        // Reuses the version_update layout with its title hidden and the button relabelled;
        // because touches outside cannot cancel it, the button is the only way out, and it returns
        // result code 1 to the caller and finishes.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.version_update);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        TextView tvTitle = (TextView) window.findViewById(com.sobot.chat.R.id.tvTitle);
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);

        tv_message.setText("提交成功");
        tvTitle.setVisibility(View.GONE);
        confirmButton.setText("返回");

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(1);
                finish();
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getVerifyCode() {
        // An empty phone means user info has not loaded, so no loading view is shown and no
        // request is sent.
        if (TextUtils.isEmpty(mTelnum)) {
            showToast("手机号为空");
            return;
        }

        showLoadingView();

        // The reply is not handled here but posted to the UI handler as message 300, while errors
        // are handled directly below.
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().getSmsCode(new SendCheckCodeRequestBean(mTelnum));
        //返回数据
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), baseReturnInfo, 300);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoadingView();
                if (e instanceof SocketTimeoutException) {
                    String errorMsg = "连接已超时，请关闭App后重试！";
                    DialogUtil.showAlertDialog(PointsRedemptionActivity.this, errorMsg);
                } else {
                    CommonMethod.errorMessage(PointsRedemptionActivity.this, e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 校验验证码
     *
     * @param smsCode
     * @param phoneNum
     * @param codeKey
     */
    private void checkCheckCode(String smsCode, String phoneNum, String codeKey) {

        // The loading view stays up through CommitApply; its onNext or onError hides it, as does
        // this observer's onComplete when no exchange was started.
        showLoadingView();

        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().
                checkCheckCode(new CheckSmsCodeRequestBean(smsCode, codeKey, phoneNum));
        //返回数据
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            // Set only when CommitApply has been started, so onComplete leaves the loading view
            // for CommitApply's observer to hide.
            private boolean committing;

            @Override
            public void onNext(@NonNull BaseReturnInfo returnInfo) {
                //验证码正确
                if (returnInfo != null && returnInfo.getCode() == 200) {
                    // CommitApply runs only when StringUtil.isFastClick(1500) returns false;
                    // otherwise nothing is sent and onComplete hides the loading view.
                    if (!StringUtil.isFastClick(1500)) {
                        // Keeps the int cast exact: for example 3000000000 points exceeds
                        // 2147483647 and gets a toast instead of a wrapped value.
                        if(  mIntegral <= Integer.MAX_VALUE ) {
                            committing = true;
                            CommitApply(mUserId, (int) mIntegral);
                        } else
                            showToast("无法一次兑换这么多数量");
                    }
                } else {
                    showToast(returnInfo.getMessage());
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoadingView();
                if (e instanceof SocketTimeoutException) {
                    String errorMsg = "连接已超时，请关闭App后重试！";
                    DialogUtil.showAlertDialog(PointsRedemptionActivity.this, errorMsg);
                } else {
                    CommonMethod.errorMessage(PointsRedemptionActivity.this, e);
                }
            }

            @Override
            public void onComplete() {
                if (!committing) {
                    goneLoadingView();
                }
            }
        });
    }

    /**
     * 积分兑换余额提交申请
     */
    private void CommitApply(int userId, int points) {
        // Sends the user id and point count; only the latest request is kept in the field.
        mBaseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().updateScoreExchange(userId, points);
        HttpMethods.getInstance().toSubscribe(mBaseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseReturnInfo returnInfo) {
                // Hidden first, so success, an error message or a null reply all end with the
                // loading view gone and back enabled again.
                goneLoadingView();
                if (returnInfo != null) {
                    if (returnInfo.getCode() == 200) {//成功
                        showSuccessDialog();
                    } else {
                        showToast(returnInfo.getMessage());
                    }
                } else {
                    showToast("系统繁忙，请稍后再试！");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoadingView();
                if (e instanceof SocketTimeoutException) {
                    String errorMsg = "连接已超时，请关闭App后重试！";
                    DialogUtil.showAlertDialog(PointsRedemptionActivity.this, errorMsg);
                } else {
                    CommonMethod.errorMessage(PointsRedemptionActivity.this, e);
                }

            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 短信验证码计时器
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Created with 60000 and 1000, so it ticks about once a second for one minute.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Integer division drops the fraction: 45500 ms left shows "45s". Each tick also keeps
            // the button disabled and faded.
            String sss = millisUntilFinished / 1000 + "s";
            // The views may already be unbound, so the field may already be null.
            if (mBtnGetSmsCode != null) {
                mBtnGetSmsCode.setText(sss);
                mBtnGetSmsCode.setTextColor(getResources().getColor(R.color.color_30ff3938));
                mBtnGetSmsCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button in full colour so the user can request a new code.
            String ss = "重新获取";
            if (mBtnGetSmsCode != null) {
                mBtnGetSmsCode.setText(ss);
                mBtnGetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                mBtnGetSmsCode.setEnabled(true);
            }
        }
    }

    /**
     * Both loading helpers do nothing once views are unbound, so the flag then keeps its last
     * value.
     */
    private void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            showLoadingView = true;
        }
    }

    private void goneLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            showLoadingView = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls after the screen is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a request shows the loading view; otherwise the screen finishes
        // directly.
        if (!showLoadingView) {
            finish();
        }
    }

    /**
     * Stores the fetched user in UserService for other screens and fills the id, phone and phone
     * label used here.
     */
    private void getUserInfo() {
        Observable<UserInfo> mCallServiceObservable = HttpMethods.getInstance().getHttpApi().getUserInfo();

        HttpMethods.getInstance().toSubscribe(mCallServiceObservable, new DisposableObserver<UserInfo>() {
            @Override
            public void onNext(@NonNull UserInfo userInfo) {
                try {
                    if (userInfo != null && userInfo.getCode() == 200) {
                        UserService.getInstence().setUserInfo(userInfo);
                        if (userInfo.getResult() != null) {
                            mUserId = userInfo.getResult().getUserId();
                            mTelnum = userInfo.getResult().getTel();
                            if (mTvPhoneNum != null){
                                mTvPhoneNum.setText(mTelnum);
                            }
                        } else {
                            showToast(getString(R.string.net_error));
                        }
                    } else {
                        // Appending "" turns a null message into the text "null" in the toast.
                        showToast(userInfo.getMessage()+"");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure only the error is reported, so mTelnum stays empty and getVerifyCode
                // keeps refusing to send.
                CommonMethod.errorMessage(PointsRedemptionActivity.this, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
