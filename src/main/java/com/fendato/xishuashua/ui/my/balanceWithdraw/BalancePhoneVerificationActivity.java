/*
 * Confirms a balance transfer to a bank card with an SMS code. initData takes the user id and
 * phone from UserService and the transfer amounts and bank info from the intent. The get-code
 * button requests an SMS. Its reply comes back through the UI handler as message 300; on code 200
 * this stores the returned key, sets isSended and starts a 60-second countdown that locks the
 * button. Submit sends the code and key with the transfer fields. Each reply becomes either a
 * toast or a modal dialog that finishes the screen, and the loading overlay flag blocks back
 * presses while a request runs.
 */
package com.fendato.xishuashua.ui.my.balanceWithdraw;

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
import com.fendato.xishuashua.model.BankInfoBean;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.ModifyUserCbRollOutRequestBean;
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

public class BalancePhoneVerificationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.edit_smsCode)
    EditText editSmsCode; //验证码
    @BindView(R.id.btn_getSmsCode)
    Button btnGetSmsCode; //获取验证码
    @BindView(R.id.btn_submit)
    Button btnSubmit; //提交
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    /**
     * Filled in initData from the logged-in user and sent with the transfer request.
     */
    private int userId;
    private String tel;
    /**
     * Key returned by a successful SMS request and sent back with the typed code; null until the
     * first success.
     */
    private String mSMSCodeKey; //流水号

    private TimeCount timeCount;
    /**
     * Gates submit; it stays true once set, even after the countdown ends.
     */
    private boolean isSended;
    /**
     * Mirrors the overlay's visibility so onBackPressed can ignore back while a request is in
     * flight.
     */
    private boolean showLoadingView;

    private int REQUESTCODE = 2001;
    /**
     * Result code set on every dialog confirmation, whatever the outcome.
     */
    private int RESULT_OK_CODE = 2002;
    private BankInfoBean mBankinfo; //银行信息

    /**
     * Transfer fields passed from the previous screen; each defaults to 0 when its extra is
     * absent.
     */
    private int mTransferType;
    private int mExpendChenCoin;
    private int mBalanceAccount;
    private int mServiceFee;
    private int mBankid;
    /**
     * Sent unchanged as the step value of every transfer request.
     */
    private int stepId = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stop the countdown so no tick or finish callback runs against this activity after it is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHandleMessage(Message msg) {
        // 300 is posted by getVerifyCode's onNext with the server reply as obj; 400 only shows the
        // network-error toast.
        switch (msg.what) {
            case 300:
                goneLoadingView();
                BaseReturnInfo info = (BaseReturnInfo) msg.obj;
                if (info != null && info.getCode() == 200) {
                    //获取验证码成功
                    showToast(getString(R.string.sms_sent));
                    // Cancel any running countdown before replacing it, so two timers never update
                    // the button at once.
                    if (timeCount != null) {
                        timeCount.cancel();
                    }
                    // 60000 ms in total with a 1000 ms tick, so the button counts down roughly
                    // from "59s".
                    timeCount = new TimeCount(60 * 1000, 1000);
                    timeCount.start();
                    isSended = true;
                    mSMSCodeKey = info.getResult();  //获取验证码成功后返回流水号
                } else {
                    showToast(info.getMessage());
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
        return R.layout.activity_cb_phone_verification;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setToolbarUp(toolbar, getString(R.string.phone_verification));

        UserInfo userInfo = UserService.getInstence().getUserInfo();
        userId = userInfo.getResult().getUserId();
        tel = userInfo.getResult().getTel();
        // Hides the middle digits and needs at least 11 characters; for example, "12345678901" is
        // shown as "1234****901".
        tvPhoneNum.setText(tel.substring(0, 4) + "****" + tel.substring(8, 11));

        //上一页传入的值
        mTransferType = getIntent().getIntExtra("TRANSFER_TYPE", 0);
        mExpendChenCoin = getIntent().getIntExtra("EXPENDCHENCOIN", 0);
        mBalanceAccount = getIntent().getIntExtra("BALANCEACCOUNT", 0);
        mServiceFee = getIntent().getIntExtra("SERVICEFEE", 0);
        // Read on submit for its bank id.
        mBankinfo = (BankInfoBean) getIntent().getSerializableExtra("BANKINFO");
    }

    @Override
    public void setListener() {
        btnGetSmsCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        editSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters switch submit to the red, clickable style; the length is
                // taken before any trim.
                if (s.toString().length() == 6) {
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu20_ff3938));
                    btnSubmit.setClickable(true);
                } else {
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu22_ececec));
                    btnSubmit.setClickable(false);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One 1500 ms window covers both buttons, so a second tap on either inside it is dropped.
        if (StringUtil.isFastClick(1500)) { //防止快速点击弹出多个对话框
            return;
        }
        switch (v.getId()) {
            case R.id.btn_getSmsCode: //获取验证码
                getVerifyCode();

                break;
            case R.id.btn_submit: //提交

                // The code is trimmed here, although the six-character check counted the untrimmed
                // text.
                String checkCode = editSmsCode.getText().toString().trim();//验证码

                // Without a successful SMS request there is no key to send, so the user is told to
                // request a code first.
                if (isSended) {
                    ModifyUserCbRollOut(userId, mTransferType, stepId, mExpendChenCoin,
                            mBalanceAccount, mServiceFee, mBankinfo.getBankId(),
                            checkCode, tel, mSMSCodeKey);

                } else {
                    showToast(getString(R.string.get_verification_code_first));

                }

                break;
        }
    }

    // ---------------------------------------   发送验证码  ----------------------------------------------
    private void getVerifyCode() {

        // No request is made without a phone number.
        if (TextUtils.isEmpty(tel)) {
            showToast(getString(R.string.phone_num_empty));
            return;
        }
        showLoadingView();

        Observable<BaseReturnInfo> observable = HttpMethods.getInstance().getHttpApi().getSmsCode(new SendCheckCodeRequestBean(tel));

        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                // Hands the reply to the UI handler under what 300; onHandleMessage then hides the
                // overlay and starts the countdown.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), baseReturnInfo, 300);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Hides the overlay; a timeout gets an alert dialog, and every other error goes to
                // CommonMethod.errorMessage.
                goneLoadingView();

                if (e instanceof SocketTimeoutException) {
                    String errorMsg = "连接已超时，请关闭App后重试！";
                    DialogUtil.showAlertDialog(context, errorMsg);
                } else {
                    CommonMethod.errorMessage(context, e);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Packs all the arguments into one request object; the reply decides between a toast, which
     * lets the user retry, and a dialog that ends the screen.
     */
    private void ModifyUserCbRollOut(int userId, int transferType, int stepId, int expendChenCord,
                                     int balanceAccount, int serviceFee, Integer bankId, String checkCode,
                                     String codePhone, String codeKey) {
        showLoadingView();

        Observable<BaseReturnInfo> observable = HttpMethods.getInstance().getHttpApi().modifyUserBalanceRollOutBankCard(
                new ModifyUserCbRollOutRequestBean(userId, transferType, stepId, expendChenCord,
                        balanceAccount, serviceFee, bankId, checkCode, codePhone, codeKey)
        );

        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(BaseReturnInfo baseReturnInfo) {

                goneLoadingView();
                if (baseReturnInfo != null) {
                    int requestCode = baseReturnInfo.getCode();
                    // These five codes show the server message as a toast, falling back to
                    // net_error when it is empty, and keep the screen open for another try.
                    if (requestCode == 100008 || requestCode == 100009
                            || requestCode == 100010 ||
                            requestCode == 100011 ||
                            requestCode == 100000) {

                        if (!TextUtils.isEmpty(baseReturnInfo.getMessage())) {
                            showToast(baseReturnInfo.getMessage());
                        } else {
                            showToast(getString(R.string.net_error));
                        }
                    } else {
                        // Any other code, including 200, goes to the modal dialog, which chooses
                        // its text from the code.
                        showPromptDialog(requestCode, baseReturnInfo.getMessage());
                    }

                } else {
                    // A null reply is treated as failure code 1, which the dialog shows as the
                    // fixed failure text.
                    showPromptDialog(1, "提交失败");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                goneLoadingView();
                if (throwable instanceof SocketTimeoutException) {
                    String s = "连接已超时，请关闭App后重试！";
                    // A timeout shows an alert; any other error shows the failure dialog, which
                    // finishes the screen.
                    DialogUtil.showAlertDialog2(context, s);

                } else {
                    showPromptDialog(1, "提交失败");
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showPromptDialog(int code, String message) {
        // Reuses the version_update layout as a plain message dialog.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.version_update);
        window.setGravity(Gravity.CENTER);
        // Neither back nor an outside tap dismisses it, so the confirm button is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // The title view is looked up through the com.sobot.chat resource class and hidden.
        TextView tvTitle = (TextView) window.findViewById(com.sobot.chat.R.id.tvTitle);
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);
        tvTitle.setVisibility(View.GONE);

        // 200 gets the fixed success text; 22000007 and 22000008 show the server message, with
        // different button labels; any other code, such as 1, gets the fixed failure text.
        if (code == 200) {
            tv_message.setText(getString(R.string.submitted_successfully));
            confirmButton.setText(getString(R.string.back));
        }else if (code  == 22000007) {
            tv_message.setText(message);
            confirmButton.setText(getString(R.string.determine));

        }else if (code  == 22000008){
            tv_message.setText(message);
            confirmButton.setText(getString(R.string.back));
        }else {
            tv_message.setText("提交失败");
            confirmButton.setText(getString(R.string.back));

        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Every outcome returns RESULT_OK_CODE (2002) to the caller and closes this
                // screen.
                setResult(RESULT_OK_CODE);
                finish();

            }
        });
    }

    // ----------------------------   等待界面  -------------------------------
    private void showLoadingView() {
        // The null check lets this run after the views have been cleared without failing.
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
    public void onBackPressed() {
        // Back is ignored while the overlay is up; otherwise the screen just finishes, with no
        // result set here.
        if (!showLoadingView) {
            finish();
        }
    }

    /*定义一个倒计时的内部类*/
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the button is re-enabled with retry text so another code
            // can be requested.
            String btnText = "重新获取";

            // The views may already be unbound, so a cleared binding must not be touched.
            if (btnGetSmsCode != null) {
                btnGetSmsCode.setText(btnText);
                btnGetSmsCode.setTextColor(getResources().getColor(R.color.color_ff3938));
                btnGetSmsCode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 59400 ms left shows as "59s".
            String btnText = millisUntilFinished / 1000 + "s";

            if (btnGetSmsCode != null) {
                btnGetSmsCode.setText(btnText);
                btnGetSmsCode.setTextColor(getResources().getColor(R.color.color_30ff3938));
                // Disabled during the countdown, so no second SMS can be requested until onFinish.
                btnGetSmsCode.setEnabled(false);
            }
        }
    }

}
