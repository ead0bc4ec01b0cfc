/*
 * Shows the result of a WeChat payment and polls the server until the payment is confirmed or time
 * runs out. The WeChat SDK passes the launch intent, or a later intent, to onResp. A cancel posts
 * a cancel event and closes the screen. Any other result starts verifyOrder together with a
 * 30-second CountDownTimer. Each server reply goes through the UI handler to onHandleMessage,
 * which either shows the receipt or calls verifyOrder again while times is non-zero. The timer,
 * onPause and onDestroy all drive times to zero; at zero the screen shows the error view, where
 * the refresh link restarts both the query and the timer.
 */
package com.fendato.xishuashua.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.event.EventPayStatus;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.PayStatusBean;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.MyOrdersActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.event.BusFactory;
import com.kiter.library.weights.MyToolbar;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class WXPayEntryActivity  extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	@BindView(R.id.btnConfirm)
	Button btnConfirm;
	@BindView(R.id.btnLeft)
	Button btnLeft;
	@BindView(R.id.btnRight)
	Button btnRight;
	@BindView(R.id.orderMount)
	TextView orderMount;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.payMethod)
	TextView payMethod;
	@BindView(R.id.payTime)
	TextView payTime;
	@BindView(R.id.tvRefreshData)
	TextView tvRefreshData;
	@BindView(R.id.tvToOrder)
	TextView tvToOrder;
	@BindView(R.id.iv_icon)
	ImageView ivIcon;
	@BindView(R.id.tvPayStatus)
	TextView tvPayStatus;
	@BindView(R.id.payMoney)
	TextView payMoney;
	@BindView(R.id.toolbar)
	MyToolbar toolbar;
	@BindView(R.id.tvCountDown)
	TextView tvCountDown;
	@BindView(R.id.iamge)
	ImageView iamge;
	@BindView(R.id.lltop1)
	LinearLayout lltop1;
	@BindView(R.id.lltop2)
	LinearLayout lltop2;
	@BindView(R.id.llConts)
	LinearLayout llConts;
	@BindView(R.id.llPayLoading)
	LinearLayout llPayLoading;
	private IWXAPI api;
	/**
	 * orderWarpId, payId and isConfirmOrder are read from shared preferences in initData. payId is
	 * the key for the status query, and orderWarpId is used to open the order detail.
	 */
	private String orderWarpId;
	private String payId;
	/**
	 * Non-null only after a successful status reply; btnLeft checks it before it navigates.
	 */
	private PayStatusBean payStatusBean;
	private boolean isConfirmOrder;
	/**
	 * Seconds left in the polling window. Zero stops retries: it is set by a successful result, by
	 * the countdown finishing, by onPause and by onDestroy.
	 */
	private int times = 30;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Passes a response that arrives while the activity is still alive into onResp, just as
		// initData does for the launch intent.
		api.handleIntent(intent, this);
	}

	@Override
	public void onHandleMessage(Message msg) {
		if (msg.what == 200) {
			try {
				// Drops any other queued 200 messages so that a reply arriving late cannot run
				// this block a second time.
				getUiHadler().removeMessages(200);
				PayStatusBean response = (PayStatusBean) msg.obj;
				// Success needs all three: code 200, a non-null result and a trade result of true.
				// Anything else counts as not yet paid.
				if ((200 == response.getCode()) && (response.getResult() != null) && response.getResult().isTradeResult()) {
					llConts.setVisibility(View.VISIBLE);
					llPayLoading.setVisibility(View.GONE);
					shutDownTime();
					// Stops further retries. A reply still in flight will reach the else branch
					// with times 0, and it cannot overwrite the success view because that branch
					// only runs on failure.
					times = 0;
					payStatusBean = response;
					ivIcon.setImageResource(R.drawable.pay_success_icon);
					tvPayStatus.setText("支付成功");
					btnLeft.setText("继续购物");
					btnRight.setText("查看订单");
					orderMount.setText(payStatusBean.getResult().getPayId());
					name.setText(payStatusBean.getResult().getReceiver());
					String payMethod = payStatusBean.getResult().getPayMethod();
					// payMethod "1" shows balance, "2" shows WeChat, and any other value,
					// including null, shows Alipay.
					if ("1".equals(payMethod)) {
						this.payMethod.setText("余额支付");
					} else if ("2".equals(payMethod)) {
						this.payMethod.setText("微信支付");
					} else {
						this.payMethod.setText("支付宝支付");
					}
					// If the amount conversion throws, the amount text is left as it was and the
					// rest of the receipt still fills in.
					try {
						payMoney.setText(StringUtil.changeF2Y(String.valueOf(payStatusBean.getResult().getAmount())));
					} catch (Exception e) {
						e.printStackTrace();
					}
					payTime.setText(payStatusBean.getResult().getTradeTime());
					getMessageHelper().sendEmptyMessage(getUiHadler(), 1000001);
				} else {
					if (times != 0) {
						// Retries with no delay, so while the window is open the queries run back
						// to back until one succeeds or times reaches 0.
						verifyOrder();
					} else {
						// The window has run out: show the error view, whose refresh link restarts
						// polling.
						llPayLoading.setVisibility(View.VISIBLE);
						lltop2.setVisibility(View.VISIBLE);
						iamge.setImageResource(R.drawable.er_tan);
						lltop1.setVisibility(View.GONE);
						llConts.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.wx_pay_result;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The stored values are read before handleIntent, because the cancel path in onResp needs
		// isConfirmOrder and orderWarpId.
		orderWarpId = SharedPreferencesUtil.getString(this, "orderWarpId", "");
		payId = SharedPreferencesUtil.getString(this, "pdyId", "");
		isConfirmOrder = SharedPreferencesUtil.getBoolean(this, "isConfirmOrder", false);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// This can call onResp synchronously, before the views below are set up. The polling it
		// starts only changes views once replies arrive.
		api.handleIntent(getIntent(), this);
		setToolBar(toolbar, "支付结果");
		btnConfirm.setVisibility(View.VISIBLE);
		btnConfirm.setText("完成");
		btnLeft.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
		llPayLoading.setVisibility(View.VISIBLE);
		lltop1.setVisibility(View.VISIBLE);
		lltop2.setVisibility(View.GONE);
		llConts.setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This does nothing until a successful reply has set payStatusBean.
				if (payStatusBean != null) {
					Intent intent = new Intent(context, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps within 1500 ms of the previous one are ignored, so only one orders screen
				// opens.
				if (StringUtil.isFastClick(1500)) {
					return;
				}
				Intent intentOrder = new Intent(context, MyOrdersActivity.class);
				intentOrder.putExtra("TYPE", "waitForReceiving");
				startActivity(intentOrder);
				finish();
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvRefreshData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores the loading view, then starts a new query and a new 30-second window.
				// Each tick of the new timer sets times to a non-zero value again, and that allows
				// retries.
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
				toOrderDetail(orderWarpId, 1);
				finish();
			}
		});
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("onPayerrCode", "onPayerrCode =1 " + resp.errCode);
		// Every non-cancel result also posts the failure status -2; the real outcome comes from
		// the server polling that follows.
		int status = -2;
		String msg = "支付失败";
		if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			status = -2;
			msg = "取消支付";
			showToast(msg);
			// The order detail opens on cancel only when the stored isConfirmOrder flag is true.
			if (isConfirmOrder) {
				toOrderDetail(orderWarpId, 1);
			}
			BusFactory.getBus().post(new EventPayStatus(status, msg));
			Log.d("onPayerrCode", "onPayerrCode =" + resp.errCode);
			finish();
		} else {
			BusFactory.getBus().post(new EventPayStatus(status, msg));
			verifyOrder();
			// The query is sent before the timer starts. The timer's first tick comes almost at
			// once and sets times to about 30.
			startCountDownTimer();
		}
	}

	CountDownTimer countDownTimer;

	private void startCountDownTimer() {
		// A 30-second window ticking once per second. shutDownTime cancels it on success or on
		// destroy.
		countDownTimer = new CountDownTimer(30 * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				// The cast applies before the division, so 29500 ms becomes 29500 / 1000 = 29
				// whole seconds.
				times = (int) millisUntilFinished / 1000;
				tvCountDown.setText(millisUntilFinished / 1000 + "s");
			}

			public void onFinish() {
				// Reaching zero makes the next failed reply show the error view instead of
				// retrying.
				times = 0;
			}
		}.start();
	}

	private void verifyOrder() {
		Log.i("verify---", "---");
		Observable<PayStatusBean> observable = HttpMethods.getInstance().getHttpApi()
				.selPayStatus(payId);
		HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<PayStatusBean>() {
			@Override
			public void onNext(@NonNull PayStatusBean payStatusBean) {
				// The reply goes through the UI handler so that onHandleMessage, not this
				// observer, decides whether to show the result or retry.
				getMessageHelper().sendHandleSimpleMessage(getUiHadler(), payStatusBean, 200);
			}

			@Override
			public void onError(@NonNull Throwable e) {
				// A network error retries while the window is open, just like an unpaid reply;
				// once it closes, the error view is shown with the error message.
				if (times != 0) {
					verifyOrder();
				} else {
					llPayLoading.setVisibility(View.VISIBLE);
					lltop2.setVisibility(View.VISIBLE);
					iamge.setImageResource(R.drawable.er_tan);
					lltop1.setVisibility(View.GONE);
					llConts.setVisibility(View.GONE);
					CommonMethod.errorMessage(context, e);
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}


	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	private void shutDownTime() {
		// The reference is cleared after cancel, so calling this again does nothing.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops retries while the screen is not in front. A timer tick that comes after resume
		// sets times back to a non-zero value.
		times = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shutDownTime();
		// With the timer gone nothing restores times, so no retry follows the next response.
		times = 0;
		// Posts status 1 on every destroy, whatever the payment outcome was.
		BusFactory.getBus().post(new EventPayStatus(1, ""));
	}
}
