/*
 * Confirmation step of a transfer-out to a bank card. initData reads the user id from UserService
 * and the transfer type, amounts and bank info from intent extras, then shows them. Submit sends
 * these with stepId 2 to chenCoinSubmitCheck. On code 200 it opens
 * BalancePhoneVerificationActivity with the same extras, and otherwise it shows a prompt dialog.
 * Pressing the dialog button, or getting RESULT_OK_CODE back from the verification page, sets
 * RESULT_OK_CODE on this activity and finishes it.
 */
package com.fendato.xishuashua.ui.my.balanceWithdraw;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BankInfoBean;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.ModifyUserCbRollOutRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/*
* 提交转出申请页面
* */
public class ConfirmTransferInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.ll_bank_info)
    LinearLayout llBankInfo;
    @BindView(R.id.tv_consume_cb)
    TextView tvConsumeCb;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * These fields are filled in initData and read when submit is pressed. mBankid is never
     * assigned; the bank id comes from mBankinfo instead.
     */
    private int mUserId;
    private int mTransferType;
    private int mExpendChenCoin;
    private int mBalanceAccount;
    private int mServiceFee;
    private int mBankid;
    private BankInfoBean mBankinfo;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_cardholder)
    TextView tvCardHolder;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_credit_info)
    TextView tvCreditInfo;

    /**
     * REQUESTCODE tags the verification page request. RESULT_OK_CODE is both the result this page
     * returns and the result it waits for from that page.
     */
    private int REQUESTCODE = 2001;
    private int RESULT_OK_CODE = 2002;


    /**
     * Fixed step number sent with the submit request.
     */
    private int stepId = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_transfer_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.confirm_transfer_info));

        // All setup runs in one try. If user info, bank info or the card number is missing, the
        // exception is logged (submit is disabled if no bank info was read), and the views after
        // the failing line keep their layout state.
        try {
            UserInfo userInfo = UserService.getInstence().getUserInfo();
            mUserId = userInfo.getResult().getUserId();
            // Missing numeric extras default to 0, and those zeros are then shown and submitted as
            // they are.
            mTransferType = getIntent().getIntExtra("TRANSFER_TYPE", 0);
            mExpendChenCoin = getIntent().getIntExtra("EXPENDCHENCOIN", 0);
            mBalanceAccount = getIntent().getIntExtra("BALANCEACCOUNT", 0);
            mServiceFee = getIntent().getIntExtra("SERVICEFEE", 0);
            mBankinfo = (BankInfoBean) getIntent().getSerializableExtra("BANKINFO");
            llBankInfo.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(mActivity, ivBank, mBankinfo.getBankCardIcon(), ImageLoaderUtil.getPhotoImageRoundedOption(5));
            tvCardHolder.setText("" + mBankinfo.getCardHolder());
            // Shows only the last four characters of the card number, so the number needs at least
            // four. For example, "6222001234" shows as "(1234)".
            String bankInfo = mBankinfo.getBankCardNumber().substring(mBankinfo.getBankCardNumber().length() - 4, mBankinfo.getBankCardNumber().length());
            tvBankName.setText(mBankinfo.getBankName() + "(" + bankInfo + ")");
            // Shows the amount credited to the bank and the service fee, both formatted through
            // StringUtil.changeF2Y.
            tvCreditInfo.setText("银行到账¥" + StringUtil.changeF2Y("" + mBalanceAccount) + ", 服务费" + StringUtil.changeF2Y("" + mServiceFee));

            btnSubmit.setText(getString(R.string.cb_confirm_transfer));
            tvConsumeCb.setText(StringUtil.changeF2Y("" + mExpendChenCoin));
        } catch (Exception e) {
            Log.i("saaa", "initData:Exception " + e.getMessage());
            if (mBankinfo == null) {
                btnSubmit.setEnabled(false);
            }
        }
    }

    @Override
    public void setListener() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that StringUtil.isFastClick(1500) reports as too quick are dropped, so one tap
        // sends a single submit request.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_submit:
                // Uses mBankinfo directly. initData disables the button when the bank info could
                // not be read, so it is not normally clicked without it.
                ModifyUserBalanceRollOut(mUserId, mTransferType, stepId, mExpendChenCoin, mBalanceAccount, mServiceFee, mBankinfo.getBankId());
                break;
            default:
                break;
        }
    }

    /**
     * No handler messages are used on this page.
     */
    @Override
    public void onHandleMessage(Message msg) {
    }

    /**
     * The amount parameters are final because the anonymous observer below copies them into the
     * next page's intent.
     */
    private void ModifyUserBalanceRollOut(int userId, int transferType, int stepId, final int expendChenCoin, final int balanceAccount, final int serviceFee, Integer bankid) {
        showLoading(getString(R.string.loading));
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().chenCoinSubmitCheck(new ModifyUserCbRollOutRequestBean(userId, transferType, stepId, expendChenCoin, balanceAccount, serviceFee, bankid));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(BaseReturnInfo baseReturnInfo) {
                goneLoading();
                if (baseReturnInfo != null) {
                    if (baseReturnInfo.getCode() == 200) {
                        //跳转到填写手机验证码页面
                        Intent intent = new Intent(ConfirmTransferInfoActivity.this, BalancePhoneVerificationActivity.class);
                        // The transfer type comes from the field and the amounts from the
                        // parameters; both carry the same values read in initData.
                        intent.putExtra("TRANSFER_TYPE", mTransferType);
                        intent.putExtra("EXPENDCHENCOIN", expendChenCoin);
                        intent.putExtra("BALANCEACCOUNT", balanceAccount);
                        intent.putExtra("SERVICEFEE", serviceFee);
                        intent.putExtra("BANKINFO", mBankinfo);
                        startActivityForResult(intent, REQUESTCODE);
                    } else {
                        // Any non-200 response shows a dialog with the server's code and message.
                        showPromptDialog(baseReturnInfo.getCode(), baseReturnInfo.getMessage());
                    }
                } else {
                    // A null response shows both a failure dialog and a network-error toast.
                    showPromptDialog(1, "提交失败");
                    showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                goneLoading();
                // On a request error the page shows the failure dialog and also reports the error
                // through CommonMethod.errorMessage.
                showPromptDialog(1, "提交失败");
                CommonMethod.errorMessage(mActivity, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
     * 弹框提示(成功和失败的弹框)
     * */
    private void showPromptDialog(int code, String message) {
        // The dialog is shown before its content is set, because getWindow().setContentView
        // replaces what the window displays. It cannot be cancelled, so only its button closes it.
        final Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.version_update);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);//按返回键不能返回
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // The title view is looked up through the com.sobot.chat R class, not the app's R, and is
        // hidden.
        TextView tvTitle = (TextView) window.findViewById(com.sobot.chat.R.id.tvTitle);
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);
        tvTitle.setVisibility(View.GONE);
        //根据返回码设置提示文字和按钮文字
        if (code == 200) {
            tv_message.setText(getString(R.string.submitted_successfully));
            confirmButton.setText(getString(R.string.back));
        } else if (code == 22000007) {
            tv_message.setText(message);
            confirmButton.setText(getString(R.string.determine));
        } else if (code == 22000008) {
            tv_message.setText(message);
            confirmButton.setText(getString(R.string.back));
        } else {
            tv_message.setText(message);
            confirmButton.setText(getString(R.string.back));
        }
        // The button behaves the same for every code: it sets RESULT_OK_CODE and closes this page,
        // so the caller sees the same result after success or failure.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ConfirmTransferInfoActivity.this.setResult(RESULT_OK_CODE);
                ConfirmTransferInfoActivity.this.finish();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK_CODE from the verification page closes this page and passes the result
        // up. Any other result leaves it open so the user can submit again.
        if (requestCode == REQUESTCODE) {
            if (resultCode == RESULT_OK_CODE) {
                ConfirmTransferInfoActivity.this.setResult(RESULT_OK_CODE);
                ConfirmTransferInfoActivity.this.finish();
            }
        }
    }
}
