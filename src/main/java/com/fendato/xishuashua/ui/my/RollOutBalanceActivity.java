/*
 * Runs a two-step screen for moving balance out: the user enters an amount, then confirms with an
 * SMS code before the transfer request is sent. initData reads the available balance (the
 * "myMoney" extra, in hundredths of the unit typed into editNum) and the user's phone, and
 * setListener wires up the inputs and buttons. btnNext validates the amount and swaps llInputMoney
 * for llVerifyCode. btnGetSmsCode calls getVerifyCode, which stores the returned key in mResult
 * and starts a 60-second TimeCount. btnCommit runs checkCheckCode; on success that calls
 * rollOutCommit, whose reply reaches onHandleMessage as message 200 and opens
 * RollOutSuccessActivity.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BaseResultInfo;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.CheckSmsCodeRequestBean;
import com.fendato.xishuashua.model.SendCheckCodeRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

public class RollOutBalanceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.editNum)
    EditText editNum;
    @BindView(R.id.tvAllRollOut)
    TextView tvAllRollOut;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.llInputMoney)
    LinearLayout llInputMoney;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.btnGetSmsCode)
    TextView btnGetSmsCode;
    @BindView(R.id.edit_smsCode)
    EditText editSmsCode;
    @BindView(R.id.rely_Sms)
    RelativeLayout relySms;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.llVerifyCode)
    LinearLayout llVerifyCode;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;

    /**
     * Phone used for the SMS request and for verification; it stays empty when neither UserService
     * nor the stored preference has one, and getVerifyCode then refuses to send.
     */
    private String phone = "";
    /**
     * The running resend countdown; cancelTime stops and clears it before a new one starts and
     * when the activity is destroyed.
     */
    private TimeCount time;

    /**
     * Text of editSmsCode as it was just before the latest edit, captured in beforeTextChanged.
     */
    private CharSequence temp;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Set once a code has been sent; btnCommit will not verify until it is true.
     */
    private boolean isSended = false;
    private CountDownTimer countDownTimer;
    private boolean showLoadingView;
    private String sessionid = "";
    /**
     * Key returned by the SMS-code request, passed as codeKey to checkCheckCode.
     */
    private String mResult;
    /**
     * Available balance from the launching intent, in hundredths of the unit typed into editNum; 0
     * when the extra is absent.
     */
    private Integer myMoney;
    /**
     * Stays 0 when UserService has no user info.
     */
    private int mUserId;
    /**
     * Amount to move, in the same hundredths unit as myMoney, computed when btnNext is clicked.
     */
    private int mRollMoney;
    /**
     * Amount as typed; onHandleMessage multiplies it by 100 again for the success screen.
     */
    private float money;

    /**
     * Handles messages posted to the UI handler: 200 carries the BaseReturnInfo from
     * rollOutCommit, and 400 is posted when that call gets a null body.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                goneLoading();
                BaseReturnInfo response = (BaseReturnInfo) msg.obj;
                // Only a server code of 200 counts as success; result code 10 is set for the
                // starting activity just before this one finishes.
                if (200 == response.getCode()) {
                    Intent intent = new Intent(context, RollOutSuccessActivity.class);
                    intent.putExtra("myMoney", (int) (money * 100));
                    startActivity(intent);
                    setResult(10);
                    finish();
                } else {
                    showToast(response.getMessage());
                }
                break;

            // Expects a BaseResultInfo in msg.obj; restarts the 60-second resend countdown and
            // keeps the returned session id.
            case 300: // 发送短信验证码
                BaseResultInfo resultInfo = (BaseResultInfo) msg.obj;
                showToast("短信已发送");
                isSended = true;
                cancelTime();
                time = new TimeCount(60000, 1000);
                time.start();
                sessionid = resultInfo.getSessionid();
                tvMsg.setTextColor(getResources().getColor(R.color.color_fc0d1b));
                tvPhone.setTextColor(getResources().getColor(R.color.color_fc0d1b));
                break;

            case 400:
                showToast(getString(R.string.net_error));
                goneLoading();
                break;
                default:
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.roll_out_balance_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.roll_out_balance));
        // Read here so setListener can disable every action when the balance is zero or less.
        myMoney = getIntent().getIntExtra("myMoney", 0);
        try {
            // Any exception from formatting is caught and only logged, which leaves the default
            // hint in place.
            editNum.setHint("本次最多可转出余额" + StringUtil.changeF2Y(String.valueOf(myMoney)) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Prefers the logged-in user's details; without them the phone falls back to the stored
        // "phone_number" preference and mUserId stays 0.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            phone = userInfo.getResult().getTel();
            mUserId = userInfo.getResult().getUserId();
        } else {
            phone = SharedPreferencesUtil.getString(context, "phone_number", "");
        }
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle four digits of an 11-character number, e.g. "12345678901" becomes
            // "123****8901".
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }
    }

    @Override
    public void setListener() {
        // Must run after initData, because myMoney is an Integer and unboxing it while it is still
        // null throws. With no balance, all four actions are disabled, but their listeners are
        // still attached.
        if (myMoney <= 0) {
            btnNext.setEnabled(false);
            btnCommit.setEnabled(false);
            btnGetSmsCode.setEnabled(false);
            tvAllRollOut.setEnabled(false);
        }
        btnNext.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        btnGetSmsCode.setClickable(true);
        btnGetSmsCode.setOnClickListener(this);
        tvAllRollOut.setOnClickListener(this);

        // Grows the font from 14sp to 24sp once there is input, marks btnNext selected for a
        // positive value, and trims extra decimals.
        editNum.addTextChangedListener(new TextWatcher() {
            boolean isEmpty;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    isEmpty = true;
                    editNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    isEmpty = false;
                    editNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
            }

            @Override
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();

                // Commas are removed so grouped input such as "1,200" parses as 1200.
                if (temp.contains(",")) {
                    temp = temp.replace(",", "").trim();
                }

                double v;
                try {
                    // Unparseable text counts as 0, so btnNext loses its selected look instead of
                    // the watcher throwing.
                    v = "".equals(temp) ? 0 : Double.parseDouble(temp);
                } catch (NumberFormatException e) {
                    v = 0;
                }
                boolean b = v > 0;
                if (temp.length() > 0 && b) {
                    btnNext.setSelected(true);
                } else {
                    btnNext.setSelected(false);
                }

                // 最多保留两位小数
                int posDot = temp.indexOf(".");
                // Returns when there is no dot or when the dot is the first character.
                if (posDot <= 0) return;
                // Deletes the third decimal digit. For example, in "3.145" the dot is at 1 and
                // there are three decimals, so the character at 4 goes and the text becomes
                // "3.14". The edit re-enters this watcher, which then finds two decimals and
                // stops.
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // Only digits can be typed into the code field.
        editSmsCode.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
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
                // The length checks below use temp, the text from before this edit, not the
                // current text.
                selectionStart = editSmsCode.getSelectionStart();
                selectionEnd = editSmsCode.getSelectionEnd();
                if (temp.length() == 6) {
                    btnCommit.setSelected(true);
                } else if (temp.length() > 6) {
                    // Removes the character just before the cursor, then puts the cursor back at
                    // its earlier position.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    editSmsCode.setText(s);
                    editSmsCode.setSelection(tempSelection);
                } else {
                    btnCommit.setSelected(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A true result from isFastClick(1500) drops the click entirely.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnGetSmsCode:
                getVerifyCode();// 获取短信验证码
                break;

            case R.id.btnNext:
                // Checks run in this order: empty, not numeric, not positive. Each failure shows a
                // toast and leaves the amount page showing.
                String str = editNum.getText().toString().trim();

                if (str.contains(",")) {
                    str = str.replace(",", "").trim();
                }
                if (TextUtils.isEmpty(str)) {
                    showToast("请输入的金额");
                    return;
                }
                if (!StringUtil.isNumeric(str)) {
                    showToast("请输入正确的金额");
                    return;
                }
                if (Double.parseDouble(str) <= 0) {
                    showToast("请输入正确的金额");
                    return;
                }

                // Converted to hundredths and truncated, e.g. "12.5" gives 1250. The code page
                // appears only if this does not exceed myMoney or 1000000 (10000.00 in typed
                // units).
                money = Float.valueOf(str);
                mRollMoney = (int) (money * 100);

                if (mRollMoney > myMoney) {
                    showToast("转出金额不得大于余额");
                } else if (mRollMoney > 1000000) {
                    showToast("单笔转出金额不得大于1万");
                } else {
                    if (llInputMoney != null) {
                        llInputMoney.setVisibility(View.GONE);
                    }
                    if (llVerifyCode != null) {
                        llVerifyCode.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.tvAllRollOut:
                // Fills editNum with the whole balance, moves the cursor to the end and marks
                // btnNext selected; a balance above the 1000000 single-transfer limit is refused
                // instead.
                if (myMoney <= 0) {
                    showToast("暂无可转出金额");
                } else if (myMoney > 1000000) {
                    showToast("单笔转出金额不得大于1万");
                } else {
                    try {
                        editNum.setText(StringUtil.changeF2Y("" + myMoney));
                        editNum.setSelection(editNum.getText().toString().trim().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    btnNext.setSelected(true);
                }
                break;

            case R.id.btnCommit:
                String smsCode = editSmsCode.getText().toString().trim();
                // Verification is tried only after a code was sent, using mResult from that send
                // as the key.
                if (isSended) {
                    checkCheckCode(smsCode, phone, mResult);
                } else {
                    showToast(getString(R.string.get_verification_code_first));
                }
                break;
        }
    }

    /**
     * 校验验证码
     */
    private void checkCheckCode(String smsCode, String phoneNum, final String codeKey) {
        // Asks the server to check the code against the phone and key. A 200 reply starts
        // rollOutCommit with the stored mUserId and mRollMoney; any other reply shows the server
        // message.
        showLoading(getString(R.string.loading));
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().checkCheckCode(new CheckSmsCodeRequestBean(smsCode, codeKey, phoneNum));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                goneLoading();
                if (baseReturnInfo != null && baseReturnInfo.getCode() == 200) {
                    rollOutCommit(mUserId, mRollMoney);
                } else {
                    showToast(baseReturnInfo.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                // Timeouts get an alert dialog; other errors are reported through
                // CommonMethod.errorMessage.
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
     * 转出提交
     */
    private void rollOutCommit(Integer userId, int myMoney) {
        // The reply is not inspected here: any non-null body goes to onHandleMessage as message
        // 200, which checks its code, and a null body becomes message 400.
        showLoadingView();
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().updateAppUserBenefitRollOut(userId, myMoney);
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                goneLoading();
                if (baseReturnInfo != null) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), baseReturnInfo, 200);
                } else {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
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
                goneLoadingView();
            }
        });
    }

    /**
     * 获取手机验证码
     */
    private void getVerifyCode() {
        // Without a phone number, no request is made.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号有误");
            return;
        }
        showLoadingView();
        Observable<BaseReturnInfo> infoObservable = HttpMethods.getInstance().getHttpApi().getSmsCode(new SendCheckCodeRequestBean(phone));
        HttpMethods.getInstance().toSubscribe(infoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                // On success, the returned result becomes the key sent later with the code. The
                // timer is replaced rather than stacked, and tvMsg and tvPhone switch to
                // color_fc0d1b.
                if (baseReturnInfo != null && baseReturnInfo.getCode() == 200) {
                    isSended = true;
                    mResult = baseReturnInfo.getResult();
                    showToast("短信已发送");
                    cancelTime();
                    time = new TimeCount(60000, 1000);
                    time.start();
                    // Views are checked for null because this callback can arrive after unbind has
                    // cleared the fields.
                    if (tvMsg != null) {
                        tvMsg.setTextColor(getResources().getColor(R.color.color_fc0d1b));
                    }
                    if (tvPhone != null) {
                        tvPhone.setTextColor(getResources().getColor(R.color.color_fc0d1b));
                    }
                } else {
                    showToast(baseReturnInfo.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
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
                goneLoadingView();
            }
        });
    }

    /**
     * 计时器
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Counts down millisInFuture in steps of countDownInterval; this activity uses 60000 and
         * 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String msg = "<font color='#adadad'>重新发送(" + millisUntilFinished / 1000 + "s)</font>";
            if (btnGetSmsCode != null) {
                btnGetSmsCode.setText(Html.fromHtml(msg));
                btnGetSmsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_bg_10_adadad_stoke));
                btnGetSmsCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            String msg = "<font color='#0a0a0a'>重新获取</font>";
            if (btnGetSmsCode != null) {
                btnGetSmsCode.setText(Html.fromHtml(msg));
                btnGetSmsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_bg_10_white_stoke));
                btnGetSmsCode.setEnabled(true);
            }
        }
    }

    /**
     * Does nothing when no timer is running; clearing the field lets the next send create a fresh
     * one.
     */
    private void cancelTime() {
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled before teardown so their ticks stop touching the views.
        cancelTime();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 显示网络加载动画
     */
    private void showLoadingView() {
        // The flag follows the overlay's visibility and only changes while the view is bound.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            showLoadingView = true;
        }
    }

    /**
     * 取消网络加载动画
     */
    private void goneLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            showLoadingView = false;
        }
    }
}
