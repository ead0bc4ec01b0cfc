/*
 * Final step of adding a bank card: it shows the user's masked phone number, asks the server to
 * text a verification code, and submits the card details together with that code. initData reads
 * the card fields from the launching intent. A successful sendCheckCode returns a codeKey, which
 * commitRequest later sends with the typed code in a CreateBankCardEntity to addBankCard. The same
 * success starts a 60-second countdown that disables the resend button, and onDestroy cancels it.
 * On a successful add, the activity result becomes ADD_BANK_SUCCESS_RESULT_CODE and a confirmation
 * dialog appears.
 */
package com.fendato.xishuashua.ui.my.bankmanager;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BoolenBean;
import com.fendato.xishuashua.model.CreateBankCardEntity;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VerifySmsCodeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.btnGetSmsCode)
    TextView btnGetSmsCode;
    @BindView(R.id.edit_smsCode)
    EditText editSmsCode;
    @BindView(R.id.tvCommitBtn)
    TextView tvCommitBtn;

    private String phone;
    /**
     * Set in beforeTextChanged and read in afterTextChanged to pick the commit button state.
     */
    private CharSequence temp;
    private int selectionStart;
    private int selectionEnd;
    /**
     * The running countdown, or null when none runs; cancelTime stops the old one before each new
     * start.
     */
    private TimeCount time;
    private String userName;
    private String bankCardNum;
    private String bankCardName;
    private String bankCardBranchName;
    private String isDefault;
    private int cardType = 1;
    private String checkCode; // 验证码
    private String codeKey; // 验证码key 接口回调取值
    private String bankLogo = "";
    public static final int ADD_BANK_SUCCESS_RESULT_CODE = 0x72;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.verify_bank_sms_code_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "手机验证");

        userName = getIntent().getStringExtra("USERNAME");    // 持卡人姓名
        bankCardNum = getIntent().getStringExtra("BANKCARDNUM");    // 银行卡号
        bankCardName = getIntent().getStringExtra("BANKCARDNAME");    // 银行卡名称
        bankCardBranchName = getIntent().getStringExtra("BANKCARDBRANCHNAME");    // 银行支行名
        isDefault = getIntent().getStringExtra("ISDEFULT");
        bankLogo = getIntent().getStringExtra("BANK_LOGO");

        // Falls back to 1 when the extra is missing, the same value as the field's initializer.
        cardType = getIntent().getIntExtra("CARDTYPE", 1);

        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            phone = userInfo.getResult().getTel();
            // Masks the middle digits: 12345678901 becomes 123****8901. A number shorter than 11
            // characters leaves tvPhone unchanged.
            if (phone != null && phone.length() >= 11)
                tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }
    }

    @Override
    public void setListener() {

        editSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                selectionStart = editSmsCode.getSelectionStart();
                selectionEnd = editSmsCode.getSelectionEnd();

                // The commit button only looks selected with exactly six characters; a seventh is
                // deleted again.
                if (temp.length() == 6) {
                    tvCommitBtn.setSelected(true);
                } else if (temp.length() > 6) {
                    // Removes the character just before the cursor, which is the one just typed,
                    // then writes the text back and restores the cursor. setText runs this watcher
                    // again on the shortened text.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    editSmsCode.setText(s);
                    editSmsCode.setSelection(tempSelection);
                } else {
                    tvCommitBtn.setSelected(false);
                }
            }

        });

    }

    @OnClick({R.id.btnGetSmsCode, R.id.tvCommitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetSmsCode:  // 获取验证码

                getVerifyCode();

                // Runs right after the request is sent, without waiting for its reply, so any old
                // code is gone before the new one arrives.
                editSmsCode.setText("");
                break;
            case R.id.tvCommitBtn:  //确定

                // Spaces anywhere are stripped; if nothing is left, a hint is shown and no request
                // is made.
                checkCode = editSmsCode.getText().toString().replaceAll(" ", "").trim();

                if (TextUtils.isEmpty(checkCode)) {
                    showToast("请输入验证码");
                    return;
                }

                commitRequest();

                break;
        }
    }

    private void commitRequest() {

        showLoading(getString(R.string.loading));

        // 创建请求参数实体
        CreateBankCardEntity entity = new CreateBankCardEntity(bankCardBranchName, bankCardName, bankCardNum,
                cardType, userName, checkCode, codeKey, isDefault, phone, bankLogo);

        // codeKey stays null unless a code send has succeeded on this screen; the request carries
        // whatever value it holds.
        Observable<BoolenBean> observable = HttpMethods.getInstance().getHttpApi().addBankCard(entity);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BoolenBean>() {
            @Override
            public void onNext(@NonNull BoolenBean boolenBean) {

                // On success the screen stays open under the dialog; the result code is set now so
                // the caller receives it once the activity finishes.
                if (boolenBean.getCode() == 200 && boolenBean.isResult()) {

                    CommonMethod.showCommitDialog(mActivity, "绑定成功", "返回", true);
                    setResult(ADD_BANK_SUCCESS_RESULT_CODE);

                } else {
                    // A refusal only shows the server message; the typed code stays in the field.
                    showToast(boolenBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                goneLoading();

                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    private void getVerifyCode() {
        showLoading(getString(R.string.loading));

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phone);  // 电话号码
        jsonObject.addProperty("type", 3);    // 短信验证码类型  3：绑定银行卡
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<ResultString> observable = HttpMethods.getInstance().getHttpApi().sendCheckCode(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString info) {
                if (200 == info.getCode()) {
                    showToast("短信已发送");
                    // Stops any countdown left from an earlier send before a fresh 60-second one
                    // starts.
                    cancelTime();
                    time = new TimeCount(60000, 1000);//构造CountDownTimer对象 总时长60000毫秒  间隔1000毫秒
                    time.start();

                    // Kept for commitRequest, which sends it alongside the typed code.
                    codeKey = info.getResult();

                } else {
                    showToast(info.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            String text = "重新获取";
            // Both timer callbacks check the button field for null before touching it.
            if (btnGetSmsCode != null) {
                btnGetSmsCode.setText(text);
                btnGetSmsCode.setEnabled(true);
                btnGetSmsCode.setAlpha(1f);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds left, rounded down: 59400 ms displays as 59s. The button stays
            // disabled and dimmed until onFinish.
            String text = millisUntilFinished / 1000 + "s";
            if (btnGetSmsCode != null) {
                btnGetSmsCode.setText(text);
                btnGetSmsCode.setEnabled(false);
                btnGetSmsCode.setAlpha(0.4f);
            }
        }
    }

    private void cancelTime() {
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps ticks from reaching the button after the screen is destroyed.
        cancelTime();
    }
}
