/*
 * Runs the checkout flow that subclasses share. showSelectPayDialog fetches the user's balance and
 * opens a bottom sheet for choosing balance, Alipay or WeChat payment. readyForPay asks the server
 * to prepare the payment, then either hands off to the chosen third-party SDK through
 * gotoPayWXAli, or collects a payment password and submits it RSA-encrypted through balancePay.
 * The order id, amount, type and flags stored by showSelectPayDialog are shared state that every
 * later step and dialog listener reads, and payId, filled in by readyForPay, feeds the later
 * requests. On a confirm-order screen, cancel and back paths go to toOrderDetail or
 * toPTOrderDetail and finish the activity; keyboard requests and Alipay results are posted as
 * messages to getUiHadler().
 */
package com.fendato.xishuashua.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BalancePayResult;
import com.fendato.xishuashua.model.ReadForPay;
import com.fendato.xishuashua.model.ResultPay;
import com.fendato.xishuashua.model.UserAccountBean;
import com.fendato.xishuashua.ui.goods.PayResultActivity;
import com.fendato.xishuashua.ui.my.ChangePassWordActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.PwdEditText;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Abstract base that builds on BaseActivity's context, showLoading, goneLoading, showToast and
 * message helper; subclasses start the flow by calling showSelectPayDialog.
 */
public abstract class PayBaseActivity extends BaseActivity {
    /**
     * Server-issued payment id, set only by a successful readyForPay response; gotoPayWXAli
     * refuses to run while it is empty.
     */
    public String payId;
    /**
     * Holds "balancepay", "alipay" or "wxpay"; readyForPay maps "wxpay" to payMethod 2, "alipay"
     * to 3 and anything else to 1.
     */
    public String PAY_method = "balancepay";

    /**
     * Used as the message "what" that carries the raw Alipay result map, which payAli posts
     * whether or not the payment succeeded.
     */
    public static final int ALIPAY_SUCCESS = 9;
    /**
     * Passed to setResult when a balance payment succeeds and the flow was opened from the order
     * list.
     */
    public static final int BALANCEPAYFAIL = 1001;
    public static final int BALANCEPAYSUCCESS = 1002;
    /**
     * Countdown shown in the payment sheet; created in preparePay and cancelled by clTimer, which
     * onDestroy also calls.
     */
    private CountDownTimer countDownTimer;
    /**
     * Fields from here to isFromOrderList are copied in by showSelectPayDialog and read later by
     * the network callbacks and dialog listeners.
     */
    private boolean isConfirmOrder;
    private String orderWrapId;
    private int paymoney;
    private long remainPayTime;
    private int type;
    private boolean isFightGroupOrder;
    private Dialog inputDialog;
    private boolean isFromOrderList;
    /**
     * Toggled by the sheet's close button on a confirm-order screen: the first tap shows a
     * "continue paying" prompt and the second one leaves for order details.
     */
    private boolean isClosePay = false;

    /**
     * Message codes posted to the UI handler, usually with a 100 ms delay, so the keyboard is
     * toggled after the dialog window exists.
     */
    private static final int SHOWSOFTINPUT = 0x01;
    private static final int HIDESOFTINPUT = 0x02;

    /**
     * Cancels and then nulls the timer, so calling it again, or when no timer was created, does
     * nothing.
     */
    public void clTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 选择支付方式dialog
     */

    public void showSelectPayDialog(long remainPayTime, boolean isConfirmOrder, String orderWrapId, int paymoney, int type, boolean isFightGroupOrder, boolean isFromOrderList) {
        // The arguments are stored before the request because preparePay and every later step read
        // them from fields rather than parameters.
        this.remainPayTime = remainPayTime;
        this.isConfirmOrder = isConfirmOrder;
        this.orderWrapId = orderWrapId;
        this.paymoney = paymoney;
        this.type = type;
        this.isFightGroupOrder = isFightGroupOrder;
        this.isFromOrderList = isFromOrderList;
        showLoading(getString(R.string.loading));
        // The balance is fetched first so preparePay can decide whether balance payment is offered
        // at all.
        Observable<UserAccountBean> observable = HttpMethods.getInstance().getHttpApi().selBalance();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<UserAccountBean>() {
            @Override
            public void onNext(UserAccountBean userAccountBean) {
                goneLoading();
                // Only code 200 opens the sheet; any other code just shows the server message, and
                // the flow stops there.
                if (userAccountBean.getCode() == 200) preparePay(userAccountBean.getResult().getBalance());
                else showToast(userAccountBean.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the payment-method sheet. Balance is preselected unless it is smaller than paymoney:
     * for example, with balance 500 and paymoney 1200, PAY_method becomes "alipay", and the
     * balance row is greyed and disabled so it cannot be chosen.
     */
    private void preparePay(int balance) {
        final Dialog dialog = new Dialog(context, R.style.param_dialog);
        // The dialog is shown before its window is configured and given content; getWindow and
        // setContentView are used on the live window.
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.payment_dialog);
        // The title view is resolved with an id from another package's R class, so it may be null;
        // every later use checks it.
        TextView tvTitle = window.findViewById(com.sobot.chat.R.id.tvTitle);

        TextView needPay = (TextView) window.findViewById(R.id.tvNeedPayMoney);
        TextView tvCountDown = window.findViewById(R.id.tvCountDown);
        LinearLayout llCountBg = window.findViewById(R.id.llCountBg);
        final TextView tvconfirm = window.findViewById(R.id.tvconfirm);
        TextView tvbalance = window.findViewById(R.id.tvbalance);
        final ImageView wxpay = window.findViewById(R.id.wxpay);
        final ImageView alipay = window.findViewById(R.id.alipay);
        final ImageView balancepay = window.findViewById(R.id.balancepay);
        ImageView icon_balance = window.findViewById(R.id.icon_balance);
        RelativeLayout balancepayBg = window.findViewById(R.id.balancepayBg);
        RelativeLayout alipay_bg = (RelativeLayout) window.findViewById(R.id.rely_alipay_bg);
        RelativeLayout wechatpay_bg = (RelativeLayout) window.findViewById(R.id.rely_wechatpay_bg);
        RelativeLayout relConfirmBtn = window.findViewById(R.id.rel_confirmBtn);
        relConfirmBtn.setSelected(true);

        balancepay.setSelected(true);
        PAY_method = "balancepay";
        String money = "";
        tvconfirm.setText("确认支付");
        // If the amount conversion throws, the exception is only printed, money stays "" and the
        // amount label keeps its layout text.
        try {
            if (balance < paymoney) {
                PAY_method = "alipay";
                alipay.setSelected(true);
                balancepayBg.setEnabled(false);
                tvbalance.setText("余额支付 (剩余￥" + StringUtil.changeF2Y(String.valueOf(balance)) + ")");
                tvbalance.setTextColor(getResources().getColor(R.color.color_cccccc));
                balancepay.setImageResource(R.drawable.pay_no_sel_icon);
                icon_balance.setImageResource(R.drawable.balance_nomal_icon);
            }
            money = StringUtil.changeF2Y(String.valueOf(paymoney));
            needPay.setText("￥ " + money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The countdown runs only for a freshly confirmed order that still has time left, ticking
        // once per second. When it ends, the countdown row is hidden and the title shown.
        if (isConfirmOrder && remainPayTime > 0) {
            countDownTimer = new CountDownTimer(remainPayTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvCountDown != null)
                        tvCountDown.setText(AppKit.formatData((int) millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    if (llCountBg != null) llCountBg.setVisibility(View.GONE);
                    if (tvTitle != null) tvTitle.setVisibility(View.VISIBLE);
                }
            }.start();
        }
        // Copies for the anonymous listener below: money is assigned twice, so it is not
        // effectively final and cannot be captured directly.
        String m = money;
        TextView view = tvconfirm;
        // Closing the sheet for an order that is not freshly confirmed just dismisses it. For a
        // confirmed order, the first tap turns the button into "continue paying ￥m元" and shows the
        // countdown. The second tap opens order details and finishes, because isClosePay is
        // flipped after each tap.
        window.findViewById(R.id.rely_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConfirmOrder) {
                    dialog.dismiss();
                    return;
                } else {
                    if (!isClosePay) {
                        view.setText("继续支付￥" + m + "元");
                        llCountBg.setVisibility(View.VISIBLE);
                        if (tvTitle != null) tvTitle.setVisibility(View.GONE);
                    } else {
                        if (isFightGroupOrder)
                            toPTOrderDetail(orderWrapId, type);
                        else
                            toOrderDetail(orderWrapId, type);
                        dialog.dismiss();
                        finish();
                    }
                    isClosePay = !isClosePay;
                }
            }
        });

        // Acts only on the first back-key event (repeat count 0) and only for confirmed orders.
        // Returning false leaves the dialog's own back handling in place.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (isConfirmOrder) {
                        if (isFightGroupOrder)
                            toPTOrderDetail(orderWrapId, type);
                        else
                            toOrderDetail(orderWrapId, type);
                        dialog.dismiss();
                        finish();
                    }
                }
                return false;
            }
        });

        // Each of the three rows selects only its own icon and records the matching PAY_method;
        // readyForPay reads it when confirm is tapped.
        balancepayBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancepay.setSelected(true);
                alipay.setSelected(false);
                wxpay.setSelected(false);
                PAY_method = "balancepay";
            }
        });
        alipay_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay.setSelected(true);
                wxpay.setSelected(false);
                balancepay.setSelected(false);
                PAY_method = "alipay";
            }
        });
        wechatpay_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay.setSelected(false);
                balancepay.setSelected(false);
                wxpay.setSelected(true);
                PAY_method = "wxpay";
            }
        });


        // readyForPay reads PAY_method at the moment of the tap, and the sheet is dismissed while
        // that request is in flight.
        relConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyForPay();
                dialog.dismiss();
            }
        });
    }


    /**
     * 余额支付密码
     */

    private void showNoPayPassWordDialog() {
        // Shown when the server reports that no payment password is set. Confirm opens the
        // password screen with fromType 2 and request code 102; cancel on a confirmed order leaves
        // for order details.
        Dialog dialog = new Dialog(context, R.style.param_dialog);
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.no_paypswd_layout_dialog);

        window.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangePassWordActivity.class);
                intent.putExtra("fromType", 2);
                startActivityForResult(intent, 102);
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.relyCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfirmOrder) {
                    if (isFightGroupOrder)
                        toPTOrderDetail(orderWrapId, type);
                    else
                        toOrderDetail(orderWrapId, type);
                    finish();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 支付接口，返回支付结果
     */

    private void readyForPay() {
        // Sends orderWrapId plus a numeric payMethod; for example, "wxpay" produces payMethod 2.
        // The loading indicator stays up until onComplete or onError.
        showLoading(getString(R.string.loading));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderWrapId", orderWrapId);
        if (PAY_method.equals("wxpay"))
            jsonObject.addProperty("payMethod", 2);
        else if (PAY_method.equals("alipay"))
            jsonObject.addProperty("payMethod", 3);
        else
            jsonObject.addProperty("payMethod", 1);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<ReadForPay> observable = HttpMethods.getInstance().getHttpApi().readyForPay(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ReadForPay>() {
            @Override
            public void onNext(@NonNull ReadForPay readForPay) {
                if (readForPay.getCode() == 200) {
                    // The order id, payment id and confirm flag are written to SharedPreferences
                    // under the keys shown, so they can still be read after this activity is gone.
                    payId = readForPay.getResult().getPayId();
                    SharedPreferencesUtil.setString(context, "orderWarpId", orderWrapId);
                    SharedPreferencesUtil.setString(context, "pdyId", payId);
                    SharedPreferencesUtil.setBoolean(context, "isConfirmOrder", isConfirmOrder);
                    // The checks run in order: a missing password (-1) wins even for third-party
                    // methods, then insufficient balance (-1). Only after both pass is the flow
                    // routed by PAY_method.
                    if (readForPay.getResult().getIsPayPassword() == -1) {
                        showNoPayPassWordDialog();
                    } else if (readForPay.getResult().getIsBalance() == -1) {
                        showToast("余额不足");
                    } else {
                        // The non-short-circuit | evaluates both comparisons, but the result is
                        // the same as ||: either third-party method goes to gotoPayWXAli, and
                        // balance goes to the password dialog.
                        if (PAY_method.equals("wxpay") | PAY_method.equals("alipay"))
                            gotoPayWXAli();
                        else
                            showInputPwd();
                    }
                } else {
                    // On a non-200 code the message is shown, and a confirmed order is routed to
                    // details without finishing this activity.
                    showToast(readForPay.getMessage());
                    if (isConfirmOrder) {
                        if (isFightGroupOrder)
                            toPTOrderDetail(orderWrapId, type);
                        else
                            toOrderDetail(orderWrapId, type);
                    }
                }
            }

            // A socket timeout gets a fixed alert telling the user to restart; other errors go to
            // CommonMethod.errorMessage. Loading is hidden last.
            @Override
            public void onError(@NonNull Throwable e) {
                if (isConfirmOrder) {
                    if (isFightGroupOrder)
                        toPTOrderDetail(orderWrapId, type);
                    else
                        toOrderDetail(orderWrapId, type);
                }
                if (e instanceof SocketTimeoutException) {
                    String errorMsg = "连接已超时，请关闭App后重试！";
                    DialogUtil.showAlertDialog(context, errorMsg);
                } else
                    CommonMethod.errorMessage(context, e);
                goneLoading();
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    /**
     * 获取支付宝,微信支付数据
     */

    public void gotoPayWXAli() {
        // payId must have come from readyForPay; if it is empty, only a toast is shown. Any
        // PAY_method other than "wxpay" requests Alipay order data.
        if (!TextUtils.isEmpty(payId)) {
            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("payId", payId);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Observable<ResultPay> payObserable;
            if (PAY_method.equals("wxpay"))
                payObserable = HttpMethods.getInstance().getHttpApi().preOrderForWechatPay(requestBody);
            else
                payObserable = HttpMethods.getInstance().getHttpApi().preOrderForAliPay(requestBody);
            HttpMethods.getInstance().toSubscribe(payObserable, new DisposableObserver<ResultPay>() {
                @Override
                public void onNext(@NonNull ResultPay resultPay) {
                    goneLoading();
                    if (resultPay.getCode() == 200) {
                        if (PAY_method.equals("wxpay"))
                            payWX(resultPay);
                        else
                            payAli(resultPay);
                    } else {
                        // On failure for a confirmed order, this path calls toOrderDetail with a
                        // fixed type of 1, whatever the stored type and group flag are.
                        showToast(resultPay.getMessage());
                        if (isConfirmOrder) {
                            toOrderDetail(orderWrapId, 1);
                            finish();
                        }

                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    goneLoading();
                    // The order-detail redirect happens only when CommonMethod.errorMessage
                    // returns false for this error.
                    if (!CommonMethod.errorMessage(context, e)) {
                        if (isConfirmOrder) {
                            toOrderDetail(orderWrapId, 1);
                            finish();
                        }
                    }
                }

                @Override
                public void onComplete() {
                    goneLoading();
                }
            });
        } else {
            showToast("商品已下架");
        }
    }

    /**
     * 支付宝支付
     */

    private void payAli(ResultPay response) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; true lets
        // the SDK show its own loading UI. The result map is handed back to the UI thread through
        // the handler.
        final String mOrderInfo = response.getResult().getOrderStr();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), result, ALIPAY_SUCCESS);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */

    private void payWX(ResultPay resultPay) {
        // Fills a PayReq from the server's prepay fields, with the fixed packageValue "Sign=WXPay"
        // that the WeChat SDK expects for app payments. sendReq only launches WeChat, and no
        // result comes back to this method.
        Log.d("payWX -->", resultPay.toString());
        // The API object is created and registered with the same app id before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = resultPay.getResult().getAppId();
        request.partnerId = resultPay.getResult().getPartnerId();
        request.prepayId = resultPay.getResult().getPrePayId();
        request.nonceStr = resultPay.getResult().getNonceStr();
        request.timeStamp = resultPay.getResult().getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = resultPay.getResult().getSign();
        Log.d("request -->", request.toString());
        msgApi.sendReq(request);
    }


    /**
     * 输入支付密码页面
     */

    public void isShowInp(boolean isshow) {
        // Does nothing if the password dialog was never built. Showing it re-posts SHOWSOFTINPUT
        // after 100 ms so the keyboard opens on the visible window; hiding it closes the keyboard
        // before dismissing.
        if (inputDialog != null) {
            if (isshow) {
                inputDialog.show();
                getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100);
            } else {
                hideKeyboard();
                inputDialog.dismiss();
            }

        }
    }

    public void showInputPwd() {
        // Each call builds a new dialog and overwrites inputDialog, which isShowInp, balancePay
        // and showWarnDialog later reopen.
        inputDialog = new Dialog(context, R.style.dialog);
        inputDialog.show();
        Window window = inputDialog.getWindow();
        window.setContentView(R.layout.inpupwd_dialog);
        window.setGravity(Gravity.BOTTOM);
        inputDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //关键代码，强制清除FLAG_NOT_FOCUSABLE和FLAG_ALT_FOCUSABLE_IM
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //关键代码2，设置软键盘行为，在这个设置下会让背景整体上移
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //窗口构建完之后延迟弹出键盘
        getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100);

        // lp was edited above, but the width and height only take effect here.
        window.setAttributes(lp);
        window.findViewById(R.id.relyClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1500 ms of the previous one are ignored, so a double tap cannot
                // navigate twice.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                if (isConfirmOrder) {
                    if (isFightGroupOrder)
                        toPTOrderDetail(orderWrapId, type);
                    else
                        toOrderDetail(orderWrapId, type);
                    finish();
                }
                // Hiding the keyboard is posted with a delay while the dialog is dismissed at
                // once.
                getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), HIDESOFTINPUT, 100);
                inputDialog.dismiss();
            }
        });

        inputDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (isConfirmOrder) {
                        if (isFightGroupOrder)
                            toPTOrderDetail(orderWrapId, type);
                        else
                            toOrderDetail(orderWrapId, type);
                        finish();
                    }
                    // The back key dismisses the dialog even when the order is not freshly
                    // confirmed; returning false keeps the default handling.
                    inputDialog.dismiss();
                }
                return false;
            }
        });
        window.findViewById(R.id.tv_forgetPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password screen with request code 103 and leaves the input dialog open
                // behind it.
                Intent intent = new Intent(context, ChangePassWordActivity.class);
                intent.putExtra("fromType", 2);
                startActivityForResult(intent, 103);
            }
        });
        // When the password entry is complete, the dialog is dismissed before the request, and the
        // field is cleared so a reopened dialog starts empty.
        final PwdEditText petPwd = window.findViewById(R.id.pet_pwd);
        petPwd.requestFocus();
        petPwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            public void onInputFinish(final String password) {
                inputDialog.dismiss();
                balancePay(orderWrapId, payId, password, type, isFightGroupOrder, isFromOrderList);
                petPwd.setText("");
            }
        });
    }


    /**
     * 验证支付密码
     */

    public void balancePay(final String orderWrapId, final String payId, final String password, final int type, final boolean isFightGroupOrder, final boolean isFromOrderList) {
        // The password is turned into bytes with the platform default charset, RSA-encrypted with
        // the embedded public key through RSAUtil, and Base64-encoded with flag 0 (DEFAULT). It is
        // sent with payId as JSON.
        showLoading(getString(R.string.loading));
        try {
            byte[] encryPwd = password.getBytes();
            String publicKeyBase64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTeM13DJ/Njmxfj5K6eO6kY1Qv/CI7OA5W6Y5mURUmLxWKW8aPhtzXxALwDmdDI+5P3a5C9XiZY2oK7188JO50lcLNSHrG43UFq2CaHX82fQURgtv5+s7iZBoCkm7+RPka8WTVAlpCzfIqvccDqYbNK3UjG+9TDLYSU5H+NIFTMQIDAQAB";
            byte[] secretPublicKey = Base64.decode(publicKeyBase64, 0);
            byte[] newpassword = RSAUtil.encryptByPublicKey(encryPwd, secretPublicKey);
            String encry_password = Base64.encodeToString(newpassword, 0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("payId", payId);
            jsonObject.addProperty("payPassWord", encry_password);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Observable<BalancePayResult> ob = HttpMethods.getInstance().getHttpApi().balancePay(requestBody);
            HttpMethods.getInstance().toSubscribe(ob, new DisposableObserver<BalancePayResult>() {
                @Override
                public void onNext(@NonNull BalancePayResult response) {
                    // On success the result screen receives the order, payment and type extras.
                    // From the order list, setResult is called and the result screen is started
                    // with request code 200. Message 1000001 is posted, and a confirmed order
                    // finishes this activity.
                    if (200 == response.getCode()) {
                        hideKeyboard();
                        Intent intent = new Intent(context, PayResultActivity.class);
                        intent.putExtra("orderWarpId", orderWrapId);
                        intent.putExtra("payId", payId);
                        intent.putExtra("idType", type);
                        intent.putExtra("isFightGroupOrder", isFightGroupOrder);
                        intent.putExtra("isFromOrderList", isFromOrderList);
                        if (isFromOrderList) {
                            setResult(BALANCEPAYFAIL);
                            startActivityForResult(intent, 200);
                        } else
                            startActivity(intent);
                        getMessageHelper().sendEmptyMessage(getUiHadler(), 1000001);
                        if (isConfirmOrder) finish();
                    } else if (301014 == response.getCode()) {
                        if (inputDialog != null) inputDialog.show();
                        showToast(response.getMessage());

                    } else {
                        // Other failure codes send a confirmed order to details. Otherwise the
                        // password dialog is reopened and the keyboard requested after 100 ms.
                        if (isConfirmOrder) {
                            if (isFightGroupOrder)
                                toPTOrderDetail(orderWrapId, type);
                            else
                                toOrderDetail(orderWrapId, type);
                            finish();
                        } else {
                            if (inputDialog != null) inputDialog.show();
                        }
                        getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100);
                        showToast(response.getMessage());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // On a network error the dialog and keyboard come back, so the user can
                    // resubmit without restarting the flow.
                    goneLoading();
                    if (inputDialog != null) inputDialog.show();
                    getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100);
                    CommonMethod.errorMessage(context, e);
                }

                @Override
                public void onComplete() {
                    goneLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 警告dialog
     *
     * @param errMsg
     */

    public void showWarnDialog(String errMsg) {
        // Centred warning showing errMsg. Back or cancel dismisses it and reopens the password
        // dialog with the keyboard; confirm only dismisses.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.warning_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvMessage = window.findViewById(R.id.tvMessage);
        tvMessage.setText(errMsg);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    isShowInp(true);
                }
                return false;
            }
        });

        RelativeLayout relyCancel = window.findViewById(R.id.relyCancel);
        TextView tvConfirm = window.findViewById(R.id.tvConfirm);

        relyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowInp(true);
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The password dialog and keyboard are closed and the countdown cancelled before the
        // activity is torn down.
        isShowInp(false);
        clTimer();
        super.onDestroy();
    }
}
