/*
 * Shows the outcome of the payment named by the payId extra. It asks the server for the pay status
 * and passes each reply through the UI handler as message 200, then fills in the receipt on
 * success or shows a failure or timeout panel. When the "from" extra is "ALIPay", a 30-second
 * CountDownTimer keeps the shared field times above zero, and both a request error and an unpaid
 * reply start another query until times reaches 0. The buttons and the back key open the
 * group-buying or ordinary order screens, or return result code 100 to a caller that came from an
 * order list.
 */
package com.fendato.xishuashua.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.event.EventPayStatus;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.PayStatusBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.MyOrdersActivity;
import com.fendato.xishuashua.ui.my.fightGroup.FightGroupActivity;
import com.fendato.xishuashua.ui.my.fightGroup.MyFightGroupOrderActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.event.BusFactory;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

/**
 * @desc 支付结果
 */
public class PayResultActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.orderMount)
    TextView orderMount;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.payMethod)
    TextView payMethod;
    @BindView(R.id.payMoney)
    TextView payMoney;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.btnLeft)
    TextView btnLeft;
    @BindView(R.id.btnRight)
    TextView btnRight;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.relyOrderNumBg)
    RelativeLayout relyOrderNumBg;
    @BindView(R.id.relyReceiverBg)
    RelativeLayout relyReceiverBg;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.btnConfirm)
    TextView mBtnConfirm;
    @BindView(R.id.iamge)
    ImageView iamge;
    @BindView(R.id.lltop1)
    LinearLayout lltop1;
    @BindView(R.id.tvToOrder)
    TextView tvToOrder;
    @BindView(R.id.tvRefreshData)
    TextView tvRefreshData;
    @BindView(R.id.lltop2)
    LinearLayout lltop2;
    @BindView(R.id.llPayLoading)
    LinearLayout llPayLoading;
    @BindView(R.id.llConts)
    LinearLayout llConts;

    /**
     * Intent extra keys a caller uses to pass the order, the payment and the routing flags read in
     * initData; the "from" extra is read under a literal key instead.
     */
    public static final String ORDERWARPID = "orderWarpId";
    public static final String PAYID = "payId";
    public static final String IDTYPE = "idType";
    public static final String ISFIGHTGROUPORDER = "isFightGroupOrder";
    public static final String ISFROMORDERLIST = "isFromOrderList";
    public static final String ISCONFIRMORDER = "isConfirmOrder";

    /**
     * Both defaults are replaced in initData by getStringExtra, which yields null when the caller
     * leaves the extra out.
     */
    private String orderWarpId = "0";
    private String payId = "0";
    /**
     * Passed to the order-detail screens after a failed payment; it is 1 when the extra is absent.
     */
    private int idType;
    //是否为拼团支付
    private boolean mIsFightGroupOrder;
    //是否是从订单列表跳转过来
    private boolean mIsFromOrderList;
    /**
     * When true, a failed payment outside the Alipay path jumps straight to the order detail page.
     */
    private boolean isConfirmOrder;
    /**
     * Set only after a successful status reply; onBackPressed checks it to decide whether to open
     * an order list.
     */
    private PayStatusBean payStatusBean;

    /**
     * Only the value "ALIPay" turns on polling; an empty value means a single query shown with the
     * full-screen loading view.
     */
    private String mFrom = "";

    @Override
    public int getLayoutId() {
        return R.layout.pay_result_content;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolBar(toolbar, "支付结果");
        orderWarpId = getIntent().getStringExtra(ORDERWARPID);
        payId = getIntent().getStringExtra(PAYID);
        idType = getIntent().getIntExtra(IDTYPE, 1);
        mIsFightGroupOrder = getIntent().getBooleanExtra(ISFIGHTGROUPORDER, false);
        mIsFromOrderList = getIntent().getBooleanExtra(ISFROMORDERLIST, false);
        isConfirmOrder = getIntent().getBooleanExtra(ISCONFIRMORDER, false);
        Log.d("dsssssssssssss3:",orderWarpId);
        mFrom = getIntent().getStringExtra("from");

        //检查订单状态
        if(!TextUtils.isEmpty(mFrom) && mFrom.equals("ALIPay")){
            // For an Alipay return, the waiting panel replaces the receipt, and the 30-second
            // window opens during which failed queries are repeated.
            llPayLoading.setVisibility(View.VISIBLE);
            lltop1.setVisibility(View.VISIBLE);
            lltop2.setVisibility(View.GONE);
            llConts.setVisibility(View.GONE);
            startCountDownTimer();
        }
        // The query runs on every path, and its reply arrives later on the UI handler as message
        // 200.
        verifyOrder();
    }



    /**
     * Only one timer is referenced at a time; shutDownTime cancels it and clears the reference.
     */
    CountDownTimer countDownTimer;

    /**
     * Seconds left in the polling window, where 0 stops further queries. It starts at 30, so a
     * reply that arrives before the first tick still counts as inside the window.
     */
    private int times = 30;

    /**
     * Counts down 30000 ms in 1000 ms steps and writes the whole seconds remaining into times, so
     * 12400 ms left gives 12. onFinish forces 0 when the window closes.
     */
    private void startCountDownTimer() {
        countDownTimer = new CountDownTimer(30000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                times = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                times = 0;
            }
        }.start();
    }

    /**
     * Cancels the running timer, if any, and drops the reference, so a repeated call does nothing.
     */
    private void shutDownTime(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 校验订单
     */
    private void verifyOrder() {
        // The full-screen loading view is used only when there is no "from" value; the Alipay path
        // already shows its own waiting panel.
        if (TextUtils.isEmpty(mFrom)) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Queries the status of payId. The reply is not handled here but forwarded to
        // onHandleMessage, so the view updates run on the UI handler.
        Observable<PayStatusBean> observable = HttpMethods.getInstance().getHttpApi().selPayStatus(payId);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<PayStatusBean>() {
            @Override
            public void onNext(@NonNull PayStatusBean payStatusBean) {
                // Message code 200 carries the PayStatusBean as obj.
                getMessageHelper()
                        .sendHandleSimpleMessage(getUiHadler(), payStatusBean, 200);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On the Alipay path a failed request is retried at once while times is above 0,
                // with no delay between attempts. Once times is 0, the timeout panel with the
                // refresh button replaces the waiting panel.
                if (!TextUtils.isEmpty(mFrom) && mFrom.equals("ALIPay")) {
                    if (times!=0) {
                        verifyOrder();
                    }else{
                        llPayLoading.setVisibility(View.VISIBLE);
                        lltop2.setVisibility(View.VISIBLE);
                        iamge.setImageResource(R.drawable.er_tan);
                        lltop1.setVisibility(View.GONE);
                        llConts.setVisibility(View.GONE);
                        CommonMethod.errorMessage(context, e);
                    }
                }else{
                    // Without polling, a failed request only clears the loading view and reports
                    // the error.
                    loadingView.setVisibility(View.GONE);
                    CommonMethod.errorMessage(context, e);
                }
            }

            @Override
            public void onComplete() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setListener() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a click that comes within 1500 ms of the previous one, as judged by
                // StringUtil.isFastClick.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // Group orders go back to the group-buying screen at position 0; for other orders
                // the screen just closes.
                if (mIsFightGroupOrder) {
                    Intent intent = new Intent(context, FightGroupActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                finish();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // Opens the group order list (type 3) or the ordinary order list with TYPE
                // "ll_noSend". When this screen was started from an order list, it sets result
                // code 100 instead, and the finish call below delivers it.
                if (mIsFightGroupOrder) {
                    Intent intent = new Intent(context, MyFightGroupOrderActivity.class);
                    intent.putExtra("type", 3);
                    if (mIsFromOrderList) {
                        setResult(100);
                    } else startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MyOrdersActivity.class);
                    intent.putExtra("TYPE", "ll_noSend");
                    if (mIsFromOrderList) {
                        setResult(100);
                    } else startActivity(intent);
                }
                finish();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRefreshData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts polling after a timeout: the waiting panel comes back, and a new query
                // and a new 30-second window begin.
                lltop1.setVisibility(View.VISIBLE);
                lltop2.setVisibility(View.GONE);
                iamge.setImageResource(R.drawable.lperson);
                verifyOrder();
                startCountDownTimer();
            }
        });
        tvToOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a fixed id type of 1 rather than idType.
                toOrderDetail(orderWarpId, 1);
                finish();
            }
        });
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                // Any exception thrown while handling the reply, for instance from a null result,
                // is swallowed and leaves the views as they were.
                try {
                    // Drops any status message still queued, so only the reply now in hand is
                    // acted on.
                    getUiHadler().removeMessages(200);
                    PayStatusBean response = (PayStatusBean) msg.obj;
                    // Success needs both a 200 code and a true trade result; every other reply
                    // counts as unpaid or failed.
                    if (200 == response.getCode() && response.getResult().isTradeResult()) {
                        llConts.setVisibility(View.VISIBLE);
                        llPayLoading.setVisibility(View.GONE);
                        // Stops the window and zeroes times, so no later error or reply starts
                        // another query from this screen.
                        shutDownTime();
                        times = 0;
                        payStatusBean = response;
                        //交易结果 是否为成功
                        ivIcon.setImageResource(R.drawable.pay_success_icon);
                        tvPayStatus.setText("支付成功");
                        btnLeft.setText("继续购物");
                        // Announces the successful payment to other screens through the event bus.
                        BusFactory.getBus().post(new EventPayStatus(0, "w"));
                        ll_content.setVisibility(View.VISIBLE);
                        // A row whose value is empty is hidden rather than shown blank.
                        if (!TextUtils.isEmpty(payStatusBean.getResult().getPayId())) {
                            orderMount.setText(payStatusBean.getResult().getPayId());
                        } else {
                            relyOrderNumBg.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(payStatusBean.getResult().getReceiver())) {
                            name.setText(payStatusBean.getResult().getReceiver());
                        } else {
                            relyReceiverBg.setVisibility(View.GONE);
                        }
                        //支付方式
                        String payMethod = payStatusBean.getResult().getPayMethod();
                        // Method "1" is shown as balance and "2" as WeChat; any other value, null
                        // included, is shown as Alipay.
                        if ("1".equals(payMethod)) {
                            this.payMethod.setText("余额支付");
                        } else if ("2".equals(payMethod)) {
                            this.payMethod.setText("微信支付");
                        } else {
                            this.payMethod.setText("支付宝支付");
                        }
                        // If the amount conversion fails, only the stack trace is printed and the
                        // amount text stays as it was.
                        try {
                            payMoney.setText(StringUtil.changeF2Y(String.valueOf(payStatusBean.getResult().getAmount())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        payTime.setText(payStatusBean.getResult().getTradeTime());



                    } else {
                        // An unpaid Alipay order is queried again at once while times is above 0,
                        // and otherwise the timeout panel is shown. Unlike the error path, no
                        // error message appears here.
                        if (!TextUtils.isEmpty(mFrom) && mFrom.equals("ALIPay")) {
                            if (times!=0) {
                                verifyOrder();
                            }else{
                                llPayLoading.setVisibility(View.VISIBLE);
                                lltop2.setVisibility(View.VISIBLE);
                                iamge.setImageResource(R.drawable.er_tan);
                                lltop1.setVisibility(View.GONE);
                                llConts.setVisibility(View.GONE);
                            }
                        }else{
                            // Without polling, a negative reply is final: the receipt area is
                            // hidden but keeps its space. After a confirm-order checkout, the user
                            // is sent to the group or the ordinary order detail.
                            tvPayStatus.setText("支付失败");
                            showToast("支付失败");
                            ll_content.setVisibility(View.INVISIBLE);
                            if (isConfirmOrder) {
                                if (mIsFightGroupOrder) {
                                    toPTOrderDetail(orderWarpId, idType);
                                } else {
                                    toOrderDetail(orderWarpId, idType);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 400:
                // Network-error message: goneLoading hides the loading indicator and a toast shows
                // the net_error string.
                goneLoading();
                showToast(getString(R.string.net_error));
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Only after a confirmed success does Back open the matching order list, or return result
        // 100 to an order-list caller, in the same way as btnRight; otherwise it only closes.
        if (payStatusBean != null) {
            if (mIsFightGroupOrder) {
                Intent intent = new Intent(context, MyFightGroupOrderActivity.class);
                intent.putExtra("type", 3);
                if (mIsFromOrderList) {
                    setResult(100);
                } else startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrdersActivity.class);
                intent.putExtra("TYPE", "ll_noSend");
                if (mIsFromOrderList) {
                    setResult(100);
                } else startActivity(intent);
            }
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        times = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only here; with it gone nothing restores times, so no poll
        // follows the next result.
        shutDownTime();
        times = 0;
    }
}
