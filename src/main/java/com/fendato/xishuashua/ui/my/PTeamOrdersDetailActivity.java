/*
 * Shows one group-buy order and lets the buyer act on it. initData reads the order id and type
 * from the intent and posts a refresh. The refresh calls getData, whose result reaches
 * onHandleMessage through the UI handler (what 200, or 400 on error). setViewHolder then rebuilds
 * the status header, bottom buttons, countdown timers, logistics pager, member avatars and
 * sub-order rows from the response. onClick dispatches by view id and uses the stored dataBean and
 * warpOrderStatus. Order-action and identity-upload callbacks are posted back as handler messages
 * 101–107. The identity photo flow goes in this order: permission check, camera or gallery, system
 * crop into a cache file, decode, upload, then commitChangeOcr.
 */
package com.fendato.xishuashua.ui.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.OcrListener;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.model.ALiPay.PayResult;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.model.BatchRefundSelectBean;
import com.fendato.xishuashua.model.IdentityFrontBean;
import com.fendato.xishuashua.model.OrderDetailBean;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.model.ResponeOcrbean;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.model.WeChatConfig;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
import com.fendato.xishuashua.ui.goods.PTeamGoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.PayResultActivity;
import com.fendato.xishuashua.ui.my.adressmanager.AddressManagerActivity;
import com.fendato.xishuashua.ui.my.aftersale.ApplyForRefundActivity;
import com.fendato.xishuashua.ui.my.aftersale.ChoiceAfterTypeActivity;
import com.fendato.xishuashua.ui.my.aftersale.ExchangeDetailsActivity;
import com.fendato.xishuashua.ui.my.aftersale.RefundDetailActivity;
import com.fendato.xishuashua.ui.my.fightGroup.FightGroupDetailActivity;
import com.fendato.xishuashua.ui.my.fightGroup.RefundProcessActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.fendato.xishuashua.view.PopupWindow.ConfirmPopWindow;
import com.fendato.xishuashua.view.UploadPhotoDialog;
import com.fendato.xishuashua.view.VpSwipeRefreshLayout;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//拼团-订单详情
public class PTeamOrdersDetailActivity extends ShareBaseActivity implements View.OnClickListener{

    /**
     * Holds the "支付方式" payment-type line; setViewHolder shows it by default and hides it for
     * pending, cancelled and unrefunded failed orders.
     */
    @BindView(R.id.textViewNew)
    TextView textViewNew;
    /**
     * Filled asynchronously by getWeChatConfig and passed to prepareShare when the invite button
     * is tapped; it stays null until that request delivers a non-null config.
     */
    private String mMicroAppId;
    @BindView(R.id.lineBtom)
    View lineBtom;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.ivNextRefund)
    ImageView ivNextRefund;
    @BindView(R.id.textbenefitTime)
    TextView textbenefitTime;
    /**
     * Index of the logistics package page the user is looking at. ViewPagerChangeListener updates
     * it, every logistics launch passes it as "select_position", and setViewHolder restores it as
     * the current page after a refresh rebuilds the adapter.
     */
    private int wuliuSelectPosition = 0;
    @BindView(R.id.ivStatusIcon)
    ImageView ivStatusIcon;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.tvChangeOrderTime)
    TextView tvChangeOrderTime;
    @BindView(R.id.ivEditAddress)
    ImageView ivEditAddress;
    @BindView(R.id.bottom_bg)
    ConstraintLayout bottomBg;
    /**
     * Identity record id for the order. setViewHolder loads it from the order, and message 107
     * replaces it with the id returned by an upload just before commitChangeOcr sends it to the
     * server.
     */
    private int ocrId;
    @BindView(R.id.tv_saveMoney)
    TextView tvSaveMoney;
    @BindView(R.id.tv_subTotalMoney)
    TextView tvSubTotalMoney;
    @BindView(R.id.tv_carriage)
    TextView tvCarriage;
    @BindView(R.id.line10)
    View line10;
    @BindView(R.id.rely105)
    RelativeLayout rely105;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvGsNum)
    TextView tvGsNum;
    /**
     * Address id of the order's delivery address, or empty until an order with an address is
     * loaded. It is sent to the address picker as "intentAddressId" and replaced after
     * changeAddress succeeds.
     */
    private String addressId = "";
    @BindView(R.id.contentLL)
    LinearLayout contentLL;
    @BindView(R.id.tvRealIdCardNum)
    TextView tvRealIdCardNum;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ivEditOcr)
    ImageView ivEditOcr;
    @BindView(R.id.vLine12)
    View vLine12;
    @BindView(R.id.relyBg1)
    RelativeLayout relyBg1;
    @BindView(R.id.vLine11)
    View vLine11;
    @BindView(R.id.relyBg0)
    RelativeLayout relyBg0;
    @BindView(R.id.vLine1)
    View vLine1;
    @BindView(R.id.tvFH)
    TextView tvFH;
    @BindView(R.id.tvRedbg)
    TextView tvRedbg;
    /**
     * Pull-to-refresh container. Both refreshData and the user's pull gesture end in getData
     * through refreshListener, and the spinner is stopped in handler cases 200 and 400.
     */
    @BindView(R.id.swipeLayout)
    VpSwipeRefreshLayout swipeLayout;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.llPteamMemberContent)
    LinearLayout llPteamMemberContent;
    @BindView(R.id.tvPTeamDetail)
    TextView tvPTeamDetail;
    @BindView(R.id.tvPtmsg)
    TextView tvPtmsg;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvWuliu)
    TextView tvWuliu;
    @BindView(R.id.relyWuLiuBg)
    RelativeLayout relyWuLiuBg;
    @BindView(R.id.wuLiuViewPager)
    ViewPager wuLiuViewPager;
    @BindView(R.id.tvmsg)
    TextView tvmsg;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.vLinex2)
    View vLinex2;
    @BindView(R.id.textView0)
    TextView textView0;
    @BindView(R.id.btn_copy0)
    TextView btnCopy0;
    @BindView(R.id.btn_copy1)
    TextView btnCopy1;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.tvServiceConnect)
    TextView tvServiceConnect;
    @BindView(R.id.tvStatusMsg)
    TextView tvStatusMsg;
    @BindView(R.id.llAfterSaleDesc)
    LinearLayout llAfterSaleDesc;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.llDeliveryBg)
    LinearLayout llDeliveryBg;
    /**
     * Created anew on every tap of ivEditOcr and dismissed when message 107 reports a finished
     * identity upload.
     */
    private ConfirmPopWindow mConfirmPopWindow;

    @BindView(R.id.tvFactoryName)
    TextView tvFactoryName;
    /**
     * Views inside the identity dialog. They are reassigned on every showOcrIdentityDialog call
     * and are null before the first one, which is why handler cases 104 and 105 check each for
     * null.
     */
    private TextView commit,tvName, tvNameCopy;
    private TextView tvIDNumber, tvIDNumberCopy;
    /**
     * adddIcon's visibility doubles as the "photo chosen" flag: onActivityResult hides it after a
     * crop, case 105 shows it again on failure, and the commit button only uploads while it is
     * GONE.
     */
    private ImageView imageFront,adddIcon;
    private RelativeLayout relyNameBg, relyIdentityBg;
    /**
     * Used both as the request code and as the expected result code; onActivityResult refreshes
     * only when the two match.
     */
    public static final int REQUEST_REFUND_CODE = 1004;

    /**
     * Handler message codes. 0X68, 0X69 and 0X6A equal 104, 105 and 106, and UPLOAD_CHENG is 107,
     * so they are the same values that onHandleMessage matches as literal cases. CONTRALSUCCESS is
     * returned through setResult when request 200 comes back with result 100.
     */
    private static final int SHOWSOFTINPUT = 0X1;//展示软件盘
    private static final int CONTRALSUCCESS = 0X65;
    private static final int CONTRALFAIL = 0X66;
    private static final int CONTRALING = 0X67;
    private static final int UPLOAD_SUCCESS = 0X68;//识别成功
    private static final int UPLOAD_LFAIL = 0X69;//识别失败
    private static final int UPLOADING = 0X6A;//正在上传图片识别身份信息
    private static final int UPLOAD_CHENG = 107;//上传图片成功

    /**
     * Intent extra keys that callers use to open this screen; initData reads all three.
     */
    public static final String ORDERID="orderId";
    /**
     * Request code for the after-sale screens. Any result for it triggers a refresh, whatever
     * resultCode is.
     */
    private static final int REQUEST_REPLACE_CODE = 1003;
    /**
     * Paired codes: the address picker is started with ADDRESS_REQUESTCODE, and a returned address
     * is applied only when the result code is ADDRESS_RESULTCODE.
     */
    private static final int ADDRESS_REQUESTCODE = 10;
    public static final int ADDRESS_RESULTCODE = 11;

    public static final String ORDERLIST="orderList";
    public static final String IDTYPE="idType";
    private String orderId;
    /**
     * Sent as "type" in the detail and identity-commit requests and passed to the payment dialog;
     * it defaults to 1 when the intent has no extra.
     */
    private int idType;
    /**
     * Current user id from UserService, or 0 when no user info is stored. It is sent as the uid of
     * the customer-service chat.
     */
    private int userId;
    private String payId;

    /**
     * Last successfully loaded order result. It is null until the first 200 response, and onClick
     * ignores every click while it is null.
     */
    private OrderDetailBean.ResultBean dataBean;
    // 下拉刷新
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * The three countdowns belong to different states: cdTimer counts down group completion
     * (status 91), cDownTimer the address-edit window (status 2), and topcdTimer the payment
     * deadline (status 1 or 101). cancelDownTimer stops and clears all three.
     */
    private  CountDownTimer cdTimer;
    private  CountDownTimer cDownTimer;
    private  CountDownTimer topcdTimer;

    /**
     * Copy of the order status taken in setViewHolder. onClick uses it to decide what btnCancel
     * and btnConfirm do, so it must match the labels set in the same render.
     */
    private  int warpOrderStatus;
    //判断是否是从订单列表点击进去的
    private boolean mIsFromOrderList;
    //获取图片的bitmap
    private Bitmap bitmap = null;
    //裁剪后待上传的身份证图片
    private File file;
    /**
     * File name in the external cache that the camera writes to. cropForCamera reads the same name
     * back, so the two must stay in sync.
     */
    private String imgType = "front.jpg";
    /**
     * File uri of the crop output. Both crop methods set it before launching the crop, and request
     * 3 reads the image from it.
     */
    private Uri mCutUri;

    @Override
    public int getLayoutId() {
        return R.layout.p_team_order_detail_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId=getIntent().getStringExtra(ORDERID);
        // A missing IDTYPE extra falls back to type 1.
        idType = getIntent().getIntExtra(IDTYPE,1);
        mIsFromOrderList = getIntent().getBooleanExtra(ORDERLIST, false);
        setToolbarUp(toolbar, getString(R.string.order_detail));
        toolbar.setBackTextDrawable(R.drawable.back_group);
        swipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        // Without stored user info, userId stays 0.
        if (userInfo != null) {
            userId = userInfo.getResult().getUserId();
        }
        refreshData();
        getWeChatConfig();
    }

    /**
     * Fetches the share configuration once per screen. Only the micro-app id is kept, for the
     * invite share.
     */
    private void getWeChatConfig() {
        Observable<WeChatConfig> observable = HttpMethods.getInstance().getHttpApi().getWeChatConfig();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<WeChatConfig>() {

            @Override
            public void onNext(WeChatConfig config) {

                // A null config leaves mMicroAppId unchanged, which is null on first load.
                if (config != null) {
                    mMicroAppId = config.getMicroWxMiniId();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only reported; nothing retries the request.
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Shows the refresh spinner and runs refreshListener, which calls getData. It is called on
     * start, after countdowns finish, after order actions and after returning from refund or
     * after-sale screens.
     */
    public void refreshData() {
        if (swipeLayout != null) {
            // The work is posted, so it runs on a later pass of the main loop rather than inside
            // the caller. swipeLayout is checked again inside the runnable for that reason.
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(true);
                    }
                    refreshListener.onRefresh();
                }
            });
        }
    }

    /**
     * 获取订单详情
     */
    private void getData() {

        // Request body: a JSON object with "orderId" and "type", for example
        // {"orderId":"A1","type":1}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId",orderId);
        jsonObject.addProperty("type",idType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<OrderDetailBean> observable = HttpMethods.getInstance().getHttpApi().selOrdersDetail(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<OrderDetailBean>() {
            @Override
            public void onNext(@NonNull OrderDetailBean orderDetailBean) {

                // The response is handed to the UI handler as what 200 instead of being handled on
                // the callback thread; onHandleMessage case 200 renders it.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(),orderDetailBean,200);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The fallback message 400 is posted only when CommonMethod.errorMessage returns
                // false. In that case the error layout appears and the spinner stops.
                if(!CommonMethod.errorMessage(PTeamOrdersDetailActivity.this.mActivity, e)){
                    getMessageHelper().sendEmptyMessage(getUiHadler(),400);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case SHOWSOFTINPUT:
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case 200:
                // Only a non-null response is rendered. A response code other than 200, or any
                // exception thrown while rendering, switches to the error layout.
                OrderDetailBean response = (OrderDetailBean) msg.obj;
                if (response != null) {
                    try {
                        if(swipeLayout!=null){
                            swipeLayout.setRefreshing(false);
                        }
                        if (200 == response.getCode()) {
                            // dataBean is stored before rendering, so clicks work with the new
                            // data even if setViewHolder throws partway.
                            dataBean=response.getResult();
                            setViewHolder(response.getResult());
                        }else {
                            showErrorLayout(true);
                        }
                    } catch (Exception e) {
                        showErrorLayout(true);
                    }
                }
                break;
            // Result of an order action, with the status in arg1. The checks run in order: a
            // registration order (type 2) always closes the screen; status 1 means cancelled and
            // refreshes; 7 or 100 means deleted and closes; -1 refreshes silently. For example, a
            // success reporting 7 on a normal order shows "订单删除成功" and finishes.
            case 101:
                int status = msg.arg1;
                goneLoading();
                if (dataBean!=null&&dataBean.getPaOrderInfoVo().getOrderType()==2) {
                    showToast("订单已取消");
                    finish();
                } else if (status==1) {
                    showToast("订单已取消");
                    refreshData();
                } else if (status == 7||status==100) {
                    showToast("订单删除成功");
                    finish();
                } else if (status == -1) {
                    refreshData();
                }
                break;
            // Failed order action: only the loading dialog is hidden.
            case 102:
                goneLoading();
                break;
            case 103:
                showLoading(getString(R.string.loading));
                break;
            // Recognition succeeded. The recognised name and number are stored in identityName and
            // identityNo, written into the dialog, their rows are revealed, and the commit button
            // takes its enabled background.
            case 104://识别成功
                goneLoading();
                showToast("识别成功");
                IdentityFrontBean ocrbean = (IdentityFrontBean) msg.obj;
                if (ocrbean != null) {
                    identityName = ocrbean.getResult().getName();
                    identityNo = ocrbean.getResult().getIdCard();
                    if(tvName!=null){
                        tvName.setText(identityName);
                    }
                    if( tvIDNumber!=null) {
                        tvIDNumber.setText(identityNo);
                    }
                    if(relyIdentityBg!=null){
                        relyIdentityBg.setVisibility(View.VISIBLE);
                    }
                    if(relyNameBg!=null) {
                        relyNameBg.setVisibility(View.VISIBLE);
                    }
                    if(commit!=null) {
                        commit.setBackground(getResources().getDrawable(R.drawable.goods_detail_comfirm_bg));
                    }
                }
                break;
            // Upload failed. The placeholder image and add icon come back, so the commit button
            // refuses to upload until a new photo is cropped.
            case 105://上传图片失败
                goneLoading();
                if(imageFront!=null) {
                    imageFront.setImageResource(R.drawable.identity_card_fornt);
                }
                if(adddIcon!=null) {
                    adddIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 106://正在上传
                showLoading(getString(R.string.loading));
                break;
            // The upload returned a new identity id, which is then linked to this order through
            // commitChangeOcr. dataBean must already be loaded for this, and msg.obj carries the
            // boxed int from ocrListener.success.
            case 107:
                goneLoading();
                ocrId = (int) msg.obj;
                commitChangeOcr(ocrId,dataBean.getPaOrderInfoVo().getOrderId());
                if(mConfirmPopWindow!=null) {
                    mConfirmPopWindow.dismissPopupWindow();
                }
                break;
            // Alipay result. Success opens PayResultActivity with the order id; failure reopens
            // the order through toOrderDetail. The screen finishes in both cases.
            case 9://支付宝支付结果
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Intent intent = new Intent(this, PayResultActivity.class);
                    intent.putExtra("orderWarpId", dataBean.getPaOrderInfoVo().getOrderId());
                    intent.putExtra("payId", payId);
                    intent.putExtra("from", "ALIPay");
                    intent.putExtra("isConfirmOrder", true);
                    startActivity(intent);
                    showToast("支付成功");
                } else {
                    showToast("支付失败");
                    toOrderDetail(dataBean.getPaOrderInfoVo().getOrderId(),1);
                }
                finish();
                break;
            // Network error with no message shown by CommonMethod: shows the reload layout and
            // stops the spinner.
            case 400:
                showErrorLayout(true);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                break;
            default:
                break;
        }
    }
    /**
     * mainRly is the error and reload layout. It is shown when loading fails and hidden by the
     * reload button just before getData runs again.
     */
    public void showErrorLayout(boolean isShow){
        if(isShow){
            if(mainRly!=null) {
                mainRly.setVisibility(View.VISIBLE);
            }
        }else {
            if(mainRly!=null) {
                mainRly.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders one order result into the screen. The same views are reused on every refresh, so
     * each render first resets visibility and button state to a common default, cancels old
     * timers, and then lets the status branch change only what differs. Without the reset, state
     * from an earlier status (for example a hidden bottom bar) would stay after the status
     * changes.
     */
    private void setViewHolder(OrderDetailBean.ResultBean dataBean) {
        if (dataBean == null || dataBean.getPaOrderInfoVo() == null) {
            return;
        }
        // getPaAddressVo() may be null, so addressId is read only when the address is present.
        if (dataBean.getPaAddressVo() != null) {
            addressId = dataBean.getPaAddressVo().getAddressId();
        }
        // Keeps the order's identity id for this render; message 107 may replace it later.
        ocrId = dataBean.getPaOrderInfoVo().getOcrId();
        textView0.setText("订单编号: " + dataBean.getPaOrderInfoVo().getOrderId());
        textView1.setText("创建时间: " + dataBean.getPaOrderInfoVo().getOrderCreateTime());
        textView2.setText("付款时间: " + dataBean.getPaOrderInfoVo().getOrderPayTime());
        textViewNew.setText("支付方式: " + dataBean.getPaOrderInfoVo().getPayType());
        // Order type 2 is labelled as a registration order; every other type is labelled as a
        // group order.
        textView3.setText("订单类型: " + (dataBean.getPaOrderInfoVo().getOrderType()==2?"注册订单":"拼团订单"));
        textView4.setText("订单来源: " + dataBean.getPaOrderInfoVo().getOrderSource());
        textView6.setText("用户备注: " + (TextUtils.isEmpty(dataBean.getPaOrderInfoVo().getOrderRemark()) ? "无" : dataBean.getPaOrderInfoVo().getOrderRemark()));
        // The goods count comes from the order header, not from the number of sub-order rows.
        tvGsNum.setText("共" + dataBean.getPaOrderInfoVo().getOrderGoodsNum() + "件商品，合计金额");
        // The amounts are integers converted by StringUtil.changeF2Y. The subtotal sums amount and
        // freight before conversion, so amount 1990 and freight 500 pass "2490". If conversion
        // throws, only these fields are skipped and the rest still renders.
        try {
            tvTotalPrice.setText("￥" + StringUtil.changeF2Y(String.valueOf(dataBean.getPaOrderInfoVo().getOrderAmount())));
            tvSaveMoney.setText("￥0.00");
            tvCarriage.setText("￥" + StringUtil.changeF2Y(String.valueOf(dataBean.getPaOrderInfoVo().getOrderFreight())));
            tvSubTotalMoney.setText(StringUtil.changeF2Y("" + (dataBean.getPaOrderInfoVo().getOrderAmount() + dataBean.getPaOrderInfoVo().getOrderFreight())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default state before the status branches: payment line, remark and both buttons visible;
        // edit icon, identity block, edit countdown and refund arrow hidden; logistics area shown.
        textViewNew.setVisibility(View.VISIBLE);
        textView6.setVisibility(View.VISIBLE);
        textView5.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(View.VISIBLE);
        bottomBg.setVisibility(View.VISIBLE);
        ivEditAddress.setVisibility(View.GONE);
        llDeliveryBg.setVisibility(View.GONE);
        tvChangeOrderTime.setVisibility(View.GONE);
        relyWuLiuBg.setVisibility(View.VISIBLE);
        line10.setVisibility(View.VISIBLE);
        ivNextRefund.setVisibility(View.GONE);
        // Timers from the previous render are stopped here, so a refresh never leaves two
        // countdowns writing into the same views.
        cancelDownTimer();
        if (dataBean.getPaLogisticsVo()!= null) {
            List<OrderDetailBean.ResultBean.PaLogisticsVoBean> wResults = dataBean.getPaLogisticsVo();
            // Packages are shown only when the list is non-empty. An empty list hides the pager
            // and its divider; a null list also hides the warehouse notice.
            if (wResults != null && wResults.size()>0) {
                // Removes repeated packages from the list in place, keeping the first copy
                // according to equals. j walks down from the end, so a removal never shifts an
                // index that has not been checked yet. For example, [A,B,A,C] becomes [A,B,C] on
                // the i=0 pass.
                for (int i = 0; i < wResults.size() - 1; i++)
                /* 遍历第" i " 个元素。  */
                {
                    for (int j = wResults.size() - 1; j > i; j--)
                    /* 遍历" i "后的元素。  */
                    {
                        if (wResults.get(j).equals(wResults.get(i))) {/* 相同元素只保留一个。  */
                            wResults.remove(j);
                        }
                    }
                }
                try {
                    // Sorts packages by the time of entry 0 in each package's tracking list,
                    // newest first, because time2 is compared with time1. A package with no
                    // entries or an unparsable time gets key 0 and sorts last. For example, 12:00
                    // sorts before 10:00. An exception thrown by the sort is ignored.
                    Collections.sort(wResults, new Comparator<OrderDetailBean.ResultBean.PaLogisticsVoBean>() {
                        public int compare(OrderDetailBean.ResultBean.PaLogisticsVoBean o1, OrderDetailBean.ResultBean.PaLogisticsVoBean o2) {
                            //按最新物流时间倒序排列

                            long time1 = 0;
                            long time2 = 0;
                            try {
                                if (o1.getResult().getList() != null && o1.getResult().getList().size() > 0) {
                                    time1 = AppKit.dateToStamp2(o1.getResult().getList().get(0).getTime());
                                }
                                if (o2.getResult().getList() != null && o2.getResult().getList().size() > 0) {
                                    time2 = AppKit.dateToStamp2(o2.getResult().getList().get(0).getTime());
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return Long.valueOf(time2).compareTo(Long.valueOf(time1));
                        }
                    });
                } catch (Exception e) {

                }
                // A fresh adapter and listener are attached on every render. wuliuSelectPosition
                // is reapplied so the user stays on the package they last viewed.
                wuLiuViewPager.setAdapter(new MPagerAdapter(wResults));
                wuLiuViewPager.setOnPageChangeListener(new ViewPagerChangeListener(wResults));
                wuLiuViewPager.setCurrentItem(wuliuSelectPosition);
                rely105.setVisibility(View.GONE);
                relyWuLiuBg.setVisibility(View.VISIBLE);
            } else {
                relyWuLiuBg.setVisibility(View.GONE);
                line10.setVisibility(View.GONE);
            }
        } else {
            relyWuLiuBg.setVisibility(View.GONE);
            rely105.setVisibility(View.GONE);
            line10.setVisibility(View.GONE);
        }
        if (dataBean.getPaAddressVo() != null) {
            userName.setText(dataBean.getPaAddressVo().getName());
            // The phone is masked only when it has at least 11 characters: "13812345678" becomes
            // "138****5678". A shorter or null phone leaves the text from the earlier render.
            if (dataBean.getPaAddressVo().getTel() != null && dataBean.getPaAddressVo().getTel().length() >= 11) {
                userPhone.setText(dataBean.getPaAddressVo().getTel().substring(0, 3) + "****" +
                        dataBean.getPaAddressVo().getTel().substring(7, 11));
            }
            tvAddress.setText(dataBean.getPaAddressVo().getProvince() + dataBean.getPaAddressVo().getCity() + dataBean.getPaAddressVo().getDistrict() + dataBean.getPaAddressVo().getDetail());
        }
        // The shop name is a fixed string, not read from the order.
        tvFactoryName.setText("我是买手拼团");
        warpOrderStatus = dataBean.getPaOrderInfoVo().getOrderStatus();
        int isGrounding = dataBean.getBoGroupInfoVo().getBoActivityGroupInfoVo().getIsAlonebBuy();

        // Status 105: the order has gone to the warehouse. The preparing-goods notice replaces the
        // package pager, and every after-sale button is hidden further down.
        if (warpOrderStatus == 105) {
            rely105.setVisibility(View.VISIBLE);
            relyWuLiuBg.setVisibility(View.GONE);
            tvOrderStatus.setText("拼图成功已发货");
            tvWuliu.setText("订单已发送仓库，正在备货中...");
        } else if (warpOrderStatus == 1 || warpOrderStatus == 101) {
            ivStatusIcon.setImageResource(R.drawable.p_o_no_pay_icon);
            tvOrderStatus.setText("拼团中，待付款");
            if (warpOrderStatus != 101) {
                btnConfirm.setText("立即支付");
                btnCancel.setVisibility(View.GONE);
            } else {
                bottomBg.setVisibility(View.GONE);
            }
            ivEditAddress.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            textViewNew.setVisibility(View.GONE);
            tvPtmsg.setVisibility(View.GONE);
            tvPTeamDetail.setVisibility(View.GONE);
            vLine1.setVisibility(View.GONE);
            tvInvite.setVisibility(View.GONE);
            llPteamMemberContent.setVisibility(View.GONE);

            // The payment countdown, the address edit icon and the identity block are set up only
            // when the server still reports time left. A value of 0 or less shows the unpaid state
            // with no timer.
            if (dataBean.getPaOrderInfoVo().getCountDownTime() > 0) {//付款倒计时
                // Ticks once a second from the server's remaining milliseconds. When it finishes,
                // the edit icon is hidden and the order is fetched again so the server's new
                // status replaces this one.
                topcdTimer = new CountDownTimer(dataBean.getPaOrderInfoVo().getCountDownTime(), 1*1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = AppKit.formatData((int) millisUntilFinished);
                        if (tvStatusMsg != null) {
                            tvStatusMsg.setText("待买家付款，倒计时：" + time);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if(ivEditAddress!=null) {
                            ivEditAddress.setVisibility(View.GONE);
                        }
                        cancelDownTimer();
                        refreshData();
                    }
                }.start();

                tvChangeOrderTime.setVisibility(View.GONE);
                ivEditAddress.setVisibility(View.VISIBLE);

                // The identity block is shown only when the order already has an identity id;
                // selOneOcr fills its name and masked number.
                if(dataBean.getPaOrderInfoVo().getOcrId()>0) {
                    llDeliveryBg.setVisibility(View.VISIBLE);
                    selOneOcr(dataBean.getPaOrderInfoVo().getOcrId());
                }
            }

        } else if (warpOrderStatus == 91) {//拼团中
            bottomBg.setVisibility(View.GONE);
            ivStatusIcon.setImageResource(R.drawable.tuanzhong_icon);
            tvPtmsg.setText("拼团中");
            tvOrderStatus.setText("拼团中");
            tvStatusMsg.setText("邀请好友拼团，拼团成功后立即发货哦");
            final long downTime= dataBean.getBoGroupInfoVo().getDownTime();
            // The group countdown and identity block appear only while downTime is positive.
            if (downTime > 0) {//成团倒计时
                if (dataBean.getPaOrderInfoVo().getOcrId() > 0) {
                    llDeliveryBg.setVisibility(View.VISIBLE);
                    selOneOcr(dataBean.getPaOrderInfoVo().getOcrId());
                }
                cdTimer = new CountDownTimer(downTime, 1*1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = AppKit.formatData((int) millisUntilFinished);
                        // The count of missing members and the remaining time are both coloured
                        // red. With 3 missing and time "01:02:03", the text is
                        // "还差3人成团，倒计时：01:02:03". The first span covers index 2 up to 2 plus the
                        // digit count ("3"), and the second runs from the end of the prefix to the
                        // end of the text.
                        SpannableString spannableString = new SpannableString("还差" + dataBean.getBoGroupInfoVo().getSurplusNumber() + "人成团，倒计时：" + time);
                        String pre = "还差" + dataBean.getBoGroupInfoVo().getSurplusNumber() + "人成团，倒计时：";
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f31d25)), 2, String.valueOf(dataBean.getBoGroupInfoVo().getSurplusNumber()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f31d25)), pre.length(), (pre + time).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (tvPTeamDetail != null) {
                            tvPTeamDetail.setText(spannableString);
                        }
                    }

                    @Override
                    public void onFinish() {
                        cancelDownTimer();
                        refreshData();
                    }
                }.start();
            }
            llPteamMemberContent.setVisibility(View.VISIBLE);
            tvInvite.setVisibility(View.VISIBLE);
            // Sharing uses the group id, the missing-member count, the first sub-order's goods id,
            // name and picture, and the micro-app id loaded at start.
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvInvite.getVisibility() == View.VISIBLE) {
                        prepareShare(false, true,dataBean.getBoGroupInfoVo().getBoActivityGroupInfoVo().getGroupInfoId(),dataBean.getBoGroupInfoVo().getSurplusNumber(),
                                dataBean.getPaSubOrderInfoVo().get(0).getGoodsCSpuId(),mMicroAppId,dataBean.getPaSubOrderInfoVo().get(0).getGoodsName(),
                                dataBean.getPaSubOrderInfoVo().get(0).getGoodsPicUrl());
                    }
                }
            });
        } else {
            // Every remaining status starts from the group-success header with the member strip
            // shown. Statuses not matched below keep only this header and the defaults.
            tvPtmsg.setText("拼团成功");
            tvStatusMsg.setText(dataBean.getBoGroupInfoVo().getBoActivityGroupInfoVo().getSucceedTime());
            tvPTeamDetail.setText("拼团详情");
            llPteamMemberContent.setVisibility(View.VISIBLE);
            tvInvite.setVisibility(View.GONE);

            // Status 2: paid and waiting for shipment. The bottom bar is hidden, and address and
            // identity edits are allowed only while the server reports time left in the edit
            // window.
            if(warpOrderStatus == 2){
                ivStatusIcon.setImageResource(R.drawable.p_o_no_send_icon);
                tvOrderStatus.setText("拼团成功，待发货");
                relyWuLiuBg.setVisibility(View.GONE);
                line10.setVisibility(View.GONE);
                bottomBg.setVisibility(View.GONE);

                if (dataBean.getPaOrderInfoVo().getModifyAddressExpireTime() > 0) {//待发货订单可修改
                    if(dataBean.getPaOrderInfoVo().getOcrId()>0) {
                        llDeliveryBg.setVisibility(View.VISIBLE);
                        selOneOcr(dataBean.getPaOrderInfoVo().getOcrId());
                    }
                    ivEditAddress.setVisibility(View.VISIBLE);
                    tvChangeOrderTime.setVisibility(View.VISIBLE);
                    // Counts down the edit window once a second. At the end it hides the edit
                    // icon, identity block and countdown text, then refreshes.
                    cDownTimer = new CountDownTimer(dataBean.getPaOrderInfoVo().getModifyAddressExpireTime(), 1 * 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            if (tvChangeOrderTime != null) {
                                tvChangeOrderTime.setText("修改订单剩余" + AppKit.formatDataString((int) millisUntilFinished));
                            }
                        }
                        @Override
                        public void onFinish() {
                            if(ivEditAddress!=null) {
                                ivEditAddress.setVisibility(View.GONE);
                            }
                            if(llDeliveryBg!=null) {
                                llDeliveryBg.setVisibility(View.GONE);
                            }
                            if(tvChangeOrderTime!=null) {
                                tvChangeOrderTime.setVisibility(View.GONE);
                            }
                            cancelDownTimer();
                            refreshData();
                        }
                    }.start();
                }

            }else if(warpOrderStatus == 3){
                ivStatusIcon.setImageResource(R.drawable.p_o_no_receiver_icon);
                tvOrderStatus.setText("拼团成功，已发货");
                relyWuLiuBg.setVisibility(View.VISIBLE);
                tvStatusMsg.setVisibility(View.GONE);
                line10.setVisibility(View.VISIBLE);
                btnCancel.setText("查看物流");
                btnConfirm.setVisibility(View.GONE);
                tvChangeOrderTime.setVisibility(View.GONE);
            }else if(warpOrderStatus == 4){
                ivStatusIcon.setImageResource(R.drawable.p_o_over_receiver_icon);
                tvOrderStatus.setText("拼团成功，已收货");
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setText("查看物流");
                relyWuLiuBg.setVisibility(View.VISIBLE);
                line10.setVisibility(View.VISIBLE);
                llAfterSaleDesc.setVisibility(View.VISIBLE);
            }else if(warpOrderStatus == 5){//售后中
                tvOrderStatus.setText("拼团成功，售后中");
                ivStatusIcon.setImageResource(R.drawable.p_o_over_receiver_icon);
                bottomBg.setVisibility(View.GONE);
                relyWuLiuBg.setVisibility(View.GONE);
                line10.setVisibility(View.GONE);
                llAfterSaleDesc.setVisibility(View.VISIBLE);
            }else if(warpOrderStatus == 6){//已签收
                ivStatusIcon.setImageResource(R.drawable.p_o_over_receiver_icon);
                tvOrderStatus.setText("拼团成功，已签收.系统确认收货完成");
                // Status 6 uses btnConfirm, not btnCancel, as the logistics button, restyled as a
                // secondary button. onClick handles it in the btnConfirm case for status 6.
                btnConfirm.setText("查看物流");
                btnConfirm.setTextColor(getResources().getColor(R.color.color_333333));
                btnConfirm.setBackground(getResources().getDrawable(R.drawable.radius_service_conn_bg));
                btnCancel.setVisibility(View.GONE);
                relyWuLiuBg.setVisibility(View.VISIBLE);
                line10.setVisibility(View.VISIBLE);
                tvStatusMsg.setVisibility(View.GONE);
            }else if (warpOrderStatus == 100) {//取消拼团
                ivStatusIcon.setImageResource(R.drawable.p_o_no_tuan_icon);
                tvOrderStatus.setText("已取消");
                btnConfirm.setVisibility(View.GONE);
                bottomBg.setVisibility(View.GONE);
                relyWuLiuBg.setVisibility(View.GONE);
                line10.setVisibility(View.GONE);
                textViewNew.setVisibility(View.GONE);
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("取消时间：" + dataBean.getPaOrderInfoVo().getCloseTime());
                textView5.setVisibility(View.VISIBLE);
                textView5.setText("取消备注：" + (TextUtils.isEmpty(dataBean.getPaOrderInfoVo().getCloseRemark()) ? "无" : dataBean.getPaOrderInfoVo().getCloseRemark()));
            } else if (warpOrderStatus == 7) {//拼团失败，关闭的订单
                ivStatusIcon.setImageResource(R.drawable.p_o_no_tuan_icon);
                tvOrderStatus.setText("拼团失败");
                tvPtmsg.setVisibility(View.GONE);
                tvPTeamDetail.setVisibility(View.GONE);
                llPteamMemberContent.setVisibility(View.GONE);
                vLine1.setVisibility(View.GONE);
                tvInvite.setVisibility(View.GONE);
                relyWuLiuBg.setVisibility(View.GONE);
                line10.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText("删除订单");
                textView2.setVisibility(View.VISIBLE);
                textView5.setVisibility(View.VISIBLE);
                textView5.setText("关闭备注：" + (TextUtils.isEmpty(dataBean.getPaOrderInfoVo().getCloseRemark()) ? "无" : dataBean.getPaOrderInfoVo().getCloseRemark()));
                if (dataBean.getPaSubOrderInfoVo().get(0).getRefundVos() != null
                        && !TextUtils.isEmpty(dataBean.getPaSubOrderInfoVo().get(0).getRefundVos().getRefundId())) {
                    tvOrderStatus.setText("拼团失败");
                    ivNextRefund.setVisibility(View.VISIBLE);
                    textViewNew.setVisibility(View.VISIBLE);
                    tvStatusMsg.setText("退款信息：退款成功，款项已退回至" + dataBean.getPaOrderInfoVo().getPayType());
                } else {
                    textViewNew.setVisibility(View.GONE);
                    textView2.setText("关闭时间：" + dataBean.getPaOrderInfoVo().getCloseTime());
                    tvOrderStatus.setText("拼团失败，已关闭");
                    tvStatusMsg.setText("关闭原因：订单未付款，系统定时关闭");
                }
                // The refund arrow's visibility is reused as the flag that refund data exists, so
                // a tap on tvRedbg does nothing for an order closed without payment.
                tvRedbg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ivNextRefund.getVisibility() == View.VISIBLE) {//服务器已经返回退款信息
                            OrderDetailBean.ResultBean.PaSubOrderInfoVoBean.RefundVosBean refundVosBean = dataBean.getPaSubOrderInfoVo().get(0).getRefundVos();
                            if (refundVosBean != null) {
                                String createTime = refundVosBean.getCreateTime();
                                String doneTime = refundVosBean.getDoneTime();
                                int refundAmount = refundVosBean.getRefundAmount();
                                int status = refundVosBean.getStatus();
                                // The refund times, amount and status are passed as separate
                                // extras; the times are appended to "" so a null time is sent as
                                // the text "null".
                                Intent intent = new Intent(PTeamOrdersDetailActivity.this, RefundProcessActivity.class);
                                intent.putExtra("createTime", createTime + "");
                                intent.putExtra("doneTime", doneTime + "");
                                intent.putExtra("amount", refundAmount);
                                intent.putExtra("status", status);
                                startActivity(intent);
                            }
                        }
                    }
                });
            } else if (warpOrderStatus == 8 || warpOrderStatus == 9) {//已退款
                ivStatusIcon.setImageResource(R.drawable.p_o_over_refund);
                tvOrderStatus.setText("拼团成功，售后退款");
                tvStatusMsg.setText("退款信息：退款成功，款项已退回至" + dataBean.getPaOrderInfoVo().getPayType());
                relyWuLiuBg.setVisibility(View.VISIBLE);
                line10.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                bottomBg.setVisibility(View.GONE);
            }
        }
        // Rebuilds the member strip from scratch: the leader first, then one "团员" avatar per
        // member, then one placeholder per missing member. For example, a leader, 2 members and 1
        // missing give 4 avatars.
        llPteamMemberContent.removeAllViews();
        if(dataBean.getBoGroupInfoVo().getBoGroupHeadInfoVo()!=null){
            View view = View.inflate(mActivity, R.layout.p_o_gnum, null);
            ImageView ivTeamLeaderHead = view.findViewById(R.id.ivTeamLeaderHead);
            String picId = dataBean.getBoGroupInfoVo().getBoGroupHeadInfoVo().getHeadAvatar();
            if (!TextUtils.isEmpty(picId)) {
                // A one-character avatar value is used as an index into R.array.headPicMan, so "3"
                // picks the fourth entry. A longer value is handed to ImageLoaderUtil as an image
                // address.
                if (picId.length() == 1) {
                    TypedArray mTypedArrayMan = getResources().obtainTypedArray(R.array.headPicMan);
                    ivTeamLeaderHead.setImageResource(mTypedArrayMan.getResourceId(Integer.valueOf(picId), 0));
                    mTypedArrayMan.recycle();
                } else {
                    ImageLoaderUtil.displayImage(mActivity, ivTeamLeaderHead, dataBean.getBoGroupInfoVo().getBoGroupHeadInfoVo().getHeadAvatar(), ImageLoaderUtil.getCircleBitmapOption(1));
                }
            } else {
                // With no leader avatar, the current user's gender picks a fixed picture, and a
                // gender other than 1 or 2 leaves the layout's default. With no stored user, a
                // random entry 0–6 of headPicMan is used, because Math.random()*7 truncates to
                // 0..6.
                UserInfo userInfo = UserService.getInstence().getUserInfo();
                if (userInfo != null) {
                    if (userInfo.getResult().getGender() == 1) {
                        ivTeamLeaderHead.setImageResource(R.drawable.nan);
                    } else if (userInfo.getResult().getGender() == 2) {
                        ivTeamLeaderHead.setImageResource(R.drawable.mengmeizi);
                    }
                } else {
                    TypedArray mTypedArrayMan = getResources().obtainTypedArray(R.array.headPicMan);
                    ivTeamLeaderHead.setImageResource(mTypedArrayMan.getResourceId((int) (Math.random() * 7), 0));
                    mTypedArrayMan.recycle();
                }
            }
            llPteamMemberContent.addView(view);
        }
        int needNum = dataBean.getBoGroupInfoVo().getSurplusNumber();
        if (dataBean.getBoGroupInfoVo().getBoGroupMemberInfoVos() != null && dataBean.getBoGroupInfoVo().getBoGroupMemberInfoVos().size() > 0) {
            for (OrderDetailBean.ResultBean.BoGroupInfoVoBean.BoGroupMemberInfoVosBean bean : dataBean.getBoGroupInfoVo().getBoGroupMemberInfoVos()) {
                View view = View.inflate(mActivity, R.layout.p_o_gnum, null);
                ImageView ivTeamLeaderHead = view.findViewById(R.id.ivTeamLeaderHead);
                ImageLoaderUtil.displayImage(mActivity, ivTeamLeaderHead, bean.getMemberAvatar(), ImageLoaderUtil.getCircleBitmapOption(1));
                TextView textView = view.findViewById(R.id.textView3);
                textView.setText("团员");
                textView.setBackground(getResources().getDrawable(R.drawable.radius_bg_8_f09d38_bg_p2));
                llPteamMemberContent.addView(view);
            }
        }
        // A zero or negative surplus adds no placeholders.
        if (needNum > 0) {
            for (int i = 0; i < needNum; i++) {
                View view = View.inflate(mActivity, R.layout.p_o_gnum, null);
                ImageView ivTeamLeaderHead = view.findViewById(R.id.ivTeamLeaderHead);
                TextView textView = view.findViewById(R.id.textView3);
                textView.setVisibility(View.GONE);
                ivTeamLeaderHead.setImageResource(R.drawable.per_icon);
                llPteamMemberContent.addView(view);
            }
        }

        //正确的显示商品列表
        StringBuilder specsText = new StringBuilder();
        contentLL.removeAllViews();
        List<OrderDetailBean.ResultBean.PaSubOrderInfoVoBean> paSubOrderInfoVo = dataBean.getPaSubOrderInfoVo();
        if (paSubOrderInfoVo != null) {
            for (int i = 0; i < paSubOrderInfoVo.size(); i++) {
                specsText.delete(0, specsText.length());
                View view = View.inflate(mActivity, R.layout.p_t_orders_detail_subitem, null);
                ImageView goodsIcon = view.findViewById(R.id.goodsIcon);
                LinearLayout llitem=view.findViewById(R.id.llitem);
                TextView mBtnRefund = view.findViewById(R.id.mBtnRefund);
                TextView tvMoney = view.findViewById(R.id.tvMoney);
                TextView shopNum = view.findViewById(R.id.shopNum);
                TextView goodsTitle = view.findViewById(R.id.goods_title);
                TextView tvOverStatus= view.findViewById(R.id.tvOverStatus);
                TextView tvForeCast = view.findViewById(R.id.tvForeCast);
                TextView params_Tv = view.findViewById(R.id.params_Tv);
                OrderDetailBean.ResultBean.PaSubOrderInfoVoBean subOrderItem = paSubOrderInfoVo.get(i);
                int subOrderStatus = subOrderItem.getSubOrderStatus();
                view.setBackground(null);

                tvOverStatus.setVisibility(View.VISIBLE);
                // The settlement flag only picks the label. The visibility is then decided by the
                // sub-order status: the label is shown unless the status is 1, 2, 7 or 8.
                if(subOrderItem.getSubOrderIsbalance()==1){
                    tvOverStatus.setText("未结算");
                }else if(subOrderItem.getSubOrderIsbalance()==2){
                    tvOverStatus.setText("已结算");
                }else {
                    tvOverStatus.setVisibility(View.GONE);
                }
                if (subOrderStatus != 1 && subOrderStatus != 2 && subOrderStatus != 7 && subOrderStatus != 8) {
                    tvOverStatus.setVisibility(View.VISIBLE);
                } else {
                    tvOverStatus.setVisibility(View.GONE);
                }

                // The estimated-profit line is hidden only for sub-orders waiting for shipment
                // (status 2).
                if (subOrderStatus == 2) {
                    tvForeCast.setVisibility(View.GONE);
                }else {
                    tvForeCast.setVisibility(View.VISIBLE);
                }

                int afterSaleStatus=subOrderItem.getAfterStatus();//售后状态
                int isAfterSale=subOrderItem.getIsAfterSale();//0：不可申请售后，1：可申请售后

                // The row index stored in the tag lets onClick find the sub-order again; the same
                // index is put on llitem under another key.
                mBtnRefund.setTag(R.id.item_position, i);
                mBtnRefund.setOnClickListener(this);

                mBtnRefund.setVisibility(View.VISIBLE);
                // After-sale button rules, in order: hidden for warehouse status 105; for
                // sub-order statuses 4, 5 and 6 the label follows afterSaleStatus (0 means not
                // applied yet, 5 means success, any unknown value means closed); for an ineligible
                // item the button shows only if an after-sale id exists; hidden for every other
                // status.
                if(warpOrderStatus==105){
                    mBtnRefund.setVisibility(View.GONE);
                    textbenefitTime.setVisibility(View.GONE);
                }else if(subOrderStatus == 4
                        ||subOrderStatus == 5
                        ||subOrderStatus == 6){//已完成
                    if(isAfterSale==1) {
                        if (afterSaleStatus == 0) {
                            mBtnRefund.setText("申请售后");
                        } else if (afterSaleStatus == 1) {
                            mBtnRefund.setText("售后待审核");
                        } else if (afterSaleStatus == 2) {
                            mBtnRefund.setText("待回寄商品");
                        } else if (afterSaleStatus == 3) {
                            mBtnRefund.setText("待平台收货");
                        } else if (afterSaleStatus == 4) {
                            mBtnRefund.setText("待平台处理");
                        } else if (afterSaleStatus == 5) {
                            mBtnRefund.setText("售后成功");
                        } else {
                            mBtnRefund.setText("售后关闭");
                        }
                    }else {
                        if(!TextUtils.isEmpty(subOrderItem.getAfterSaleId())){
                            if (afterSaleStatus == 1) {
                                mBtnRefund.setText("售后待审核");
                            } else if (afterSaleStatus == 2) {
                                mBtnRefund.setText("待回寄商品");
                            } else if (afterSaleStatus == 3) {
                                mBtnRefund.setText("待平台收货");
                            } else if (afterSaleStatus == 4) {
                                mBtnRefund.setText("待平台处理");
                            } else if (afterSaleStatus == 5) {
                                mBtnRefund.setText("售后成功");
                            } else {
                                mBtnRefund.setText("售后关闭");
                            }
                        }else {
                            mBtnRefund.setVisibility(View.GONE);
                        }
                    }
                }else {
                    mBtnRefund.setVisibility(View.GONE);
                }

                ImageLoaderUtil.displayImage(mActivity, goodsIcon, subOrderItem.getGoodsPicUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(getResources().getDimensionPixelSize(R.dimen.x4)));
                goodsTitle.setText(subOrderItem.getGoodsName());
                shopNum.setText("X" + subOrderItem.getGoodsNum());
                llitem.setTag(R.id.order_subItem_click,i);//子订单商品详情
                llitem.setOnClickListener(this);

                // Joins specs as key:value pairs separated by "、" with no trailing separator, for
                // example "颜色:红、尺码:L". An empty spec list leaves the label blank.
                for (int k = 0; k < paSubOrderInfoVo.get(i).getGoodsSpecs().size(); k++) {
                    if (k == paSubOrderInfoVo.get(i).getGoodsSpecs().size() - 1) {
                        specsText.append(paSubOrderInfoVo.get(i).getGoodsSpecs().get(k).getKey() + ":" + paSubOrderInfoVo.get(i).getGoodsSpecs().get(k).getValue());
                    } else {
                        specsText.append(paSubOrderInfoVo.get(i).getGoodsSpecs().get(k).getKey() + ":" + paSubOrderInfoVo.get(i).getGoodsSpecs().get(k).getValue() + "、");
                    }
                }
                params_Tv.setText(specsText);
                try {
                    // The integer part of the price is drawn at 15dp and the rest at 13dp. For
                    // "19.90", split gives "19", so characters 0–2 get 15dp and 2–5 get 13dp. A
                    // price with no dot is set unstyled.
                    String strMoney=StringUtil.changeF2Y(subOrderItem.getGoodsUnitPrice()+"");
                    if(strMoney.contains(".")){
                        String[] result =strMoney.split("\\.");
                        SpannableString spanString = new SpannableString(strMoney);
                        spanString.setSpan(new AbsoluteSizeSpan(15,true),0, result[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new AbsoluteSizeSpan(13,true),result[0].length(), strMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvMoney.setText(spanString);
                    }else{
                        tvMoney.setText(strMoney);
                    }
                    tvForeCast.setText("预估收益￥"+StringUtil.changeF2Y(subOrderItem.getSubOrderEstimateProfit()+""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                contentLL.addView(view);

            }
        }
    }

    /**
     * Loads one identity record by id and shows its name and a masked number from
     * StringUtil.processInfo. It also overwrites identityName and identityNo, which the
     * paste-submit path in the identity dialog sends. A non-200 code changes nothing.
     */
    private void selOneOcr(int ocrId) {

        Observable<ResponeOcrbean> observable = HttpMethods.getInstance().getHttpApi().selOneOcr(ocrId);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResponeOcrbean>() {
            @Override
            public void onNext(@NonNull ResponeOcrbean responeOcrbean) {

                if(responeOcrbean.getCode()==200){

                    identityName = responeOcrbean.getResult().getName();
                    identityNo = responeOcrbean.getResult().getIdentityNo();
                    tvRealName.setText(responeOcrbean.getResult().getName());
                    String idNo = StringUtil.processInfo(responeOcrbean.getResult().getIdentityNo(),"idNo_order");
                    tvRealIdCardNum.setText(idNo);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonMethod.errorMessage(PTeamOrdersDetailActivity.this.mActivity,e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setListener() {
        btnCopy0.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvServiceConnect.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivEditOcr.setOnClickListener(this);
        ivEditAddress.setOnClickListener(this);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorLayout(false);
                getData();
            }
        });
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        };
        swipeLayout.setOnRefreshListener(refreshListener);
        tvPTeamDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until an order has loaded, and also when
        // StringUtil.isFastClick(1500) reports a repeated tap.
        if(dataBean==null||StringUtil.isFastClick(1500)){
            return;
        }
        switch (v.getId()) {
            case R.id.btnCancel:
                //已发货、已收货时查看物流，拼团失败时删除订单
                if(warpOrderStatus == 3||warpOrderStatus == 4){
                    // The logistics screen receives the whole order result plus the index of the
                    // package page being viewed.
                    Intent intentLogistics = new Intent(mActivity, LogisticsInformationActivity.class);
                    intentLogistics.putExtra("from",1);
                    intentLogistics.putExtra("select_position", wuliuSelectPosition);
                    intentLogistics.putExtra("data", dataBean);
                    startActivity(intentLogistics);
                }else if( warpOrderStatus == 7){
                    CommonMethod.showConfirmDialog(mActivity, "你确定要删除订单？", dataBean.getPaOrderInfoVo().getOrderId(),warpOrderStatus,orderListener);
                }
                break;
            case R.id.btnConfirm:
                // Pays the order total plus freight; for example, 1990 and 500 request 2490 in the
                // same units as the order fields.
                if (warpOrderStatus == 1) {//待付款
                    String superOrderId = dataBean.getPaOrderInfoVo().getOrderId();
                    int orderAmount = dataBean.getPaOrderInfoVo().getOrderAmount();
                    int freight = dataBean.getPaOrderInfoVo().getOrderFreight();
                    showSelectPayDialog(0, false, superOrderId, orderAmount + freight, idType,true,mIsFromOrderList);
                } else if(warpOrderStatus == 2){//待发货订单申请退款
                    // Waiting-for-shipment orders use btnConfirm to open the batch refund screen
                    // with the refundable sub-orders.
                    startApplyForRefundActivity();
                } else if (warpOrderStatus == 6) {//已签收.系统确认收货完成
                    Intent intent = new Intent(mActivity, LogisticsInformationActivity.class);
                    intent.putExtra("from",1);
                    intent.putExtra("select_position", wuliuSelectPosition);
                    intent.putExtra("data", dataBean);
                    startActivity(intent);
                }
                break;
            case R.id.ivEditAddress:
                // The picker opens in "confirm" mode with the current address preselected; the
                // chosen address returns through ADDRESS_REQUESTCODE.
                Intent intentOrderAddress = new Intent(mActivity, AddressManagerActivity.class);
                intentOrderAddress.putExtra("confirm", "confirm");
                intentOrderAddress.putExtra("intentAddressId",addressId);
                startActivityForResult(intentOrderAddress, ADDRESS_REQUESTCODE);
                break;
            case R.id.ivEditOcr:

                UserInfo userInfo = UserService.getInstence().getUserInfo();
                // The pop-up gets a copy-from-profile option only when the stored user has an
                // identity id. Position 0 opens the photo dialog, 1 the paste dialog, and any
                // other position copies the profile identity to the order.
                if(userInfo!=null&&!TextUtils.isEmpty(userInfo.getResult().getIdentityId())){
                    mConfirmPopWindow = new ConfirmPopWindow(mActivity, true);
                }else {
                    mConfirmPopWindow = new ConfirmPopWindow(mActivity, false);
                }
                mConfirmPopWindow.showAtBottom(ivEditOcr);
                mConfirmPopWindow.setOnItemClickListener(new ConfirmPopWindow.OnItemClickListener() {
                    @Override
                    public void itemOnclick(int position) {
                        if(position==0){
                            //展示上传照片
                            showOcrIdentityDialog(0);
                        }else if(position==1){
                            showOcrIdentityDialog(1);

                        }else {//点击复制
                            if(userInfo!=null) {
                                String identityId = userInfo.getResult().getIdentityId();
                                String realName = userInfo.getResult().getRealName();
                                // A profile identity longer than 18 characters is rejected before
                                // copyInfoOcr is called.
                                if (identityId.length()>18) {
                                    showToast(getString(R.string.identityNo));
                                    return;
                                }
                                CommonMethod.copyInfoOcr(mActivity, identityId, realName, 1, ocrListener);
                            }
                        }
                    }
                });
                break;
            case R.id.btn_copy:
                // Copies the tracking number stored in the tapped view's tag under
                // item_wl_order_num; an empty tag copies nothing.
                String num = (String) v.getTag(R.id.item_wl_order_num);
                if (!TextUtils.isEmpty(num)) {
                    AppKit.copyToClipBoard(mActivity, num);
                }
                break;
            case R.id.btn_copy0:
                // Copies the part of the order-number line after the first colon. A line without a
                // colon copies nothing.
                String trim = textView0.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    String[] str = trim.split(":");
                    if (str.length >= 2) {
                        AppKit.copyToClipBoard(mActivity,str[1]);
                    }
                }
                break;
            case R.id.llitem:
                int position = (Integer) v.getTag(R.id.order_subItem_click);
                // Registration orders do not open goods details; other orders open the tapped
                // row's goods by its id.
                if(dataBean.getPaOrderInfoVo().getOrderType()!=2){//不是注册订单时跳到商品详情
                    Intent intent=new Intent(mActivity, PTeamGoodsDetailActivity.class);
                    intent.putExtra("cloudSpuId",dataBean.getPaSubOrderInfoVo().get(position).getGoodsCSpuId());
                    startActivity(intent);
                }
                break;
            case R.id.mBtnRefund://申请售后

                // The tag gives the sub-order index. Status 2 requests a direct refund for that
                // single sub-order; status 8 opens refund details; statuses 4–6 open the
                // after-sale type chooser when eligible and not yet applied, and after-sale
                // details otherwise; status 9 opens after-sale details.
                int tag = (int) v.getTag(R.id.item_position);
                OrderDetailBean.ResultBean.PaSubOrderInfoVoBean paSubOrderInfoVoBean = dataBean.getPaSubOrderInfoVo().get(tag);
                int subOrderStatus = paSubOrderInfoVoBean.getSubOrderStatus();
                int afterSaleStatus=paSubOrderInfoVoBean.getAfterStatus();//售后状态
                int isAfterSale=paSubOrderInfoVoBean.getIsAfterSale();//0：不可申请售后，1：可申请售后
                if (subOrderStatus == 2) {//待发货直接申请退款
                    List<String> ids = new ArrayList<>();
                    ids.add(paSubOrderInfoVoBean.getSubOrderId());
                    CommonMethod.applyRefund(mActivity,ids,1,orderListener);
                }else if(subOrderStatus == 8){//已退款
                    Intent intent1 = new Intent(mActivity, RefundDetailActivity.class);
                    intent1.putExtra("orderdetail_data", dataBean);
                    intent1.putExtra("orderDerail_from", "orderDerail");
                    intent1.putExtra("sub_order_item_position", tag);
                    startActivity(intent1);
                }else if(subOrderStatus == 4 || subOrderStatus == 5||subOrderStatus == 6){//已完成
                    if(isAfterSale==1){
                        if(afterSaleStatus==0){//0：未申请售后
                            // The order-level buyer or seller flag is copied onto the sub-order
                            // before it is serialised into the intent.
                            paSubOrderInfoVoBean.setBuyerOrSeller(dataBean.getPaOrderInfoVo().getBuyerOrSeller());
                            Intent intent = new Intent(mActivity, ChoiceAfterTypeActivity.class);
                            intent.putExtra("items", paSubOrderInfoVoBean);
                            intent.putExtra("applyOrModify", 1);
                            startActivityForResult(intent,REQUEST_REPLACE_CODE);
                        }else {//申请了售后，跳转到售后详情
                            Intent intent = new Intent(mActivity, ExchangeDetailsActivity.class);
                            intent.putExtra("afterSaleId", paSubOrderInfoVoBean.getAfterSaleId());
                            startActivityForResult(intent,REQUEST_REPLACE_CODE);
                        }
                    }else {
                        Intent intent = new Intent(mActivity, ExchangeDetailsActivity.class);
                        intent.putExtra("afterSaleId", paSubOrderInfoVoBean.getAfterSaleId());
                        startActivityForResult(intent,REQUEST_REPLACE_CODE);
                    }
                }else if(subOrderStatus == 9){//售后详情
                    Intent intent = new Intent(mActivity, ExchangeDetailsActivity.class);
                    intent.putExtra("afterSaleId",paSubOrderInfoVoBean.getAfterSaleId());
                    startActivityForResult(intent,REQUEST_REPLACE_CODE);
                }
                break;
            case R.id.tvServiceConnect:
                // Starts the customer-service chat with the user id as uid, then resets the stored
                // "noreadnum" counter to 0.
                Information info = new Information();
                info.setAppkey("YOUR_SOBOT_APP_KEY");
                info.setUid(userId+"");
                info.setShowSatisfaction(false);
                SobotApi.startSobotChat(mActivity, info);
                SharedPreferencesUtil.setInt(mActivity,"noreadnum",0);
                break;
            case R.id.tvPTeamDetail://拼团详情
                // Group details are opened for the first sub-order only. Its goods, price, profit
                // and specs are copied into an OrdersBean row, which is passed as "goodsInfo"
                // together with the group id, the sku list and the order status.
                Intent intent = new Intent(mActivity, FightGroupDetailActivity.class);
                intent.putExtra("groupInfoId",dataBean.getBoGroupInfoVo().getBoActivityGroupInfoVo().getGroupInfoId()+"");
                ArrayList<Integer> cskuids = new ArrayList<>();
                cskuids.add(dataBean.getPaSubOrderInfoVo().get(0).getGoodsCSkuId());
                intent.putIntegerArrayListExtra("cskuidList",cskuids);
                intent.putExtra("orderId",dataBean.getPaSubOrderInfoVo().get(0).getSubOrderId());
                intent.putExtra("status",dataBean.getPaOrderInfoVo().getOrderStatus());

                OrdersBean.ResultBean.OrderVoListBean orderVoListBean=new   OrdersBean.ResultBean.OrderVoListBean();
                orderVoListBean.setSkunum(dataBean.getPaSubOrderInfoVo().get(0).getGoodsNum());
                OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean boCskuInfoVoBean=new   OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean();
                boCskuInfoVoBean.setPic(dataBean.getPaSubOrderInfoVo().get(0).getGoodsPicUrl());
                boCskuInfoVoBean.setGroupPrice(dataBean.getPaSubOrderInfoVo().get(0).getGoodsUnitPrice());
                boCskuInfoVoBean.setRowAmount(dataBean.getPaSubOrderInfoVo().get(0).getSubOrderEstimateProfit());
                OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean specListBean=new  OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean();
                List<OrderDetailBean.ResultBean.PaSubOrderInfoVoBean.GoodsSpecsBean> specList = dataBean.getPaSubOrderInfoVo().get(0).getGoodsSpecs();
                List<OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean> listBeans=new ArrayList<>();
                listBeans.clear();
                for (int i = 0; i < specList.size(); i++) {
                    specListBean=new  OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean();
                    specListBean.setKey(specList.get(i).getKey());
                    specListBean.setValue(specList.get(i).getValue());
                    listBeans.add(specListBean);
                }
                boCskuInfoVoBean.setSpecList(listBeans);
                orderVoListBean.setBoCskuInfoVo(boCskuInfoVoBean);

                intent.putExtra("goodsInfo",orderVoListBean);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * 进入申请退款页面
     */
    private void startApplyForRefundActivity() {
        // Collects the sub-orders waiting for shipment that the server marks refundable, copying
        // their goods fields and specs into BatchRefundSelectBean. An empty list is still passed
        // when none qualify. The refund screen is started with request 1000, and a result of 1000
        // refreshes.
        List<BatchRefundSelectBean> dataList = new ArrayList<>();
        for (OrderDetailBean.ResultBean.PaSubOrderInfoVoBean subOrderInfoVoBean : dataBean.getPaSubOrderInfoVo()) {
            //筛选可退款的商品
            if (subOrderInfoVoBean.getSubOrderStatus() == 2 && subOrderInfoVoBean.isSubOrderCanBeRefund()) {
                BatchRefundSelectBean selectBean = new BatchRefundSelectBean();
                List<BatchRefundSelectBean.GoodsSpecsBean> goodsSpecsBeens = new ArrayList<>();
                selectBean.setGoodsPicUrl(subOrderInfoVoBean.getGoodsPicUrl());
                selectBean.setGoodsName(subOrderInfoVoBean.getGoodsName());
                selectBean.setGoodsNum(subOrderInfoVoBean.getGoodsNum());
                selectBean.setGoodsPrice(subOrderInfoVoBean.getGoodsUnitPrice());
                selectBean.setSubOrderId(subOrderInfoVoBean.getSubOrderId());
                selectBean.setSubOrderAmount(subOrderInfoVoBean.getSubOrderAmount());
                // The goods code is filled with the sub-order id.
                selectBean.setGoodsCode(subOrderInfoVoBean.getSubOrderId());
                selectBean.setBuyerOrSeller(subOrderInfoVoBean.getBuyerOrSeller());

                for (OrderDetailBean.ResultBean.PaSubOrderInfoVoBean.GoodsSpecsBean specsBean : subOrderInfoVoBean.getGoodsSpecs()) {
                    BatchRefundSelectBean.GoodsSpecsBean goodsSpecsBean = new BatchRefundSelectBean.GoodsSpecsBean();
                    goodsSpecsBean.setKey(specsBean.getKey());
                    goodsSpecsBean.setValue(specsBean.getValue());
                    goodsSpecsBeens.add(goodsSpecsBean);
                }
                selectBean.setGoodsSpecs(goodsSpecsBeens);
                dataList.add(selectBean);
            }
        }
        Intent intent = new Intent(mActivity, ApplyForRefundActivity.class);
        intent.putExtra("intent_data", (Serializable) dataList);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://拍照返回后裁剪
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The camera wrote imgType into the external cache, so the crop reads the same
                // folder and name.
                if (FileUtils.hasSdcard()) {
                    String path = mActivity.getExternalCacheDir().getPath();
                    cropForCamera(path, imgType);
                } else {
                    showToast(getString(R.string.storage_prompt));
                }
                break;
            case 2:
                //相册选择
                if (data != null) {
                    //得到图片的全路径
                    Uri uri = data.getData();
                    cropForPicture(uri);
                }
                break;
            case 3:
                if (data != null) {
                    try {
                        // The image is read from mCutUri, the file the crop was told to write to,
                        // not from the result intent. The stream is closed in finally even when
                        // decoding fails.
                        InputStream in = mActivity.getContentResolver()
                                .openInputStream(mCutUri);
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            if (in != null) {
                                in.close();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A decoded bitmap is shown and hides the add icon, which lets the commit
                    // button upload. It is then written to "ch_identity.jpg" in the cache and
                    // uploaded, with results arriving through ocrListener as messages 104–107.
                    if (bitmap != null) {
                        imageFront.setImageBitmap(bitmap);
                        adddIcon.setVisibility(View.GONE);
                        byte[] bytes = AppKit.Bitmap2Bytes(bitmap);
                        file = FileUtils.byte2File(bytes, mActivity.getCacheDir().getPath(), "ch_identity.jpg");
                        CommonMethod.upLoadPicture(mActivity, file, ocrListener);
                    }
                }
                break;
            case REQUEST_REFUND_CODE:
                if (resultCode == REQUEST_REFUND_CODE) {
                    refreshData();
                }
                break;
            case 200:
                // Result 100 for request 200 is passed on to this screen's caller as
                // CONTRALSUCCESS, and the screen closes.
                if (resultCode == 100) {
                    setResult(CONTRALSUCCESS);
                    finish();
                }
                break;
            case 1000:
                if(resultCode==1000){
                    refreshData();
                }
                break;
            case REQUEST_REPLACE_CODE://售后
                refreshData();
                break;
            case ADDRESS_REQUESTCODE:
                if (resultCode == ADDRESS_RESULTCODE) {
                    if (data != null) {
                        AddressItemBean.ResultBean bean = (AddressItemBean.ResultBean) data.getSerializableExtra("data");
                        if (bean != null) {
                            changeAddress(bean);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the chosen address id with this order's id. On code 200 it updates the name, masked
     * phone, full address and stored addressId locally without reloading the order; any other code
     * shows the server message in a dialog.
     */
    private void changeAddress(AddressItemBean.ResultBean bean) {
        showLoading(getString(R.string.loading));
        String addressId = bean.getAddressId();
        if (dataBean != null) {

            JsonObject object = new JsonObject();
            object.addProperty("addressId", addressId);
            object.addProperty("orderId", dataBean.getPaOrderInfoVo().getOrderId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
            Observable<ResultString> observable = HttpMethods.getInstance().getHttpApi().updateOrderAddressByOrderId(requestBody);
            HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
                @Override
                public void onNext(@NonNull ResultString resultString) {

                    if (resultString.getCode() == 200) {
                        showToast("修改地址成功");
                        userName.setText(bean.getName());
                        PTeamOrdersDetailActivity.this.addressId = bean.getAddressId();
                        // Phones shorter than 11 characters are shown unmasked here, unlike in
                        // setViewHolder, where they are left unchanged.
                        if (bean.getTel().length() >= 11) {
                            userPhone.setText(bean.getTel().substring(0, 3) + "****" + bean.getTel().substring(7, 11));
                        } else {
                            userPhone.setText(bean.getTel());
                        }
                        tvAddress.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getDetail());
                    } else {
                        CommonMethod.showAlertDialog(mActivity, resultString.getMessage());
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
    }

    /**
     * Name and identity number shared by three sources: OCR recognition (message 104), selOneOcr,
     * and the paste parser in the identity dialog. The paste-submit path sends whichever source
     * wrote last.
     */
    private String identityName;
    private String identityNo;
    /**
     * Opens a bottom dialog for the identity: type 0 collects an ID photo, type 1 parses pasted
     * text. The window flags are cleared so the paste field can take keyboard input, and the
     * window is stretched to full width.
     */
    private void showOcrIdentityDialog(final int type) {
        final Dialog dialog = new Dialog(mActivity, R.style.param_dialog);
        final View view = LinearLayout.inflate(mActivity, R.layout.ocr_identity_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAttributes(lp);
        dialog.show();

        //提交
        commit = view.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //上传图片，如果成功则走handler
                if (type==0) {
                    // The photo path uploads the cropped file only after a crop has hidden the add
                    // icon; otherwise it asks for a picture first.
                    if (adddIcon.getVisibility() ==View.GONE) {
                        CommonMethod.upLoadIdentity(mActivity, file, ocrListener);
                        dialog.dismiss();
                    } else {
                        showToast("请先上传图片信息");
                    }
                } else {
                    // Missing numbers and numbers longer than 18 characters are rejected before
                    // copyInfoOcr is called, matching the check on the profile copy path.
                    if (identityNo == null || identityNo.length()>18) {
                        showToast(getString(R.string.identityNo));
                        return;
                    }
                    // Mode 2 marks data parsed from pasted text; the profile copy in onClick uses
                    // mode 1.
                    CommonMethod.copyInfoOcr(mActivity, identityNo, identityName, 2, ocrListener);
                    dialog.dismiss();
                }
            }
        });
        //关闭弹出框
        View touchView = view.findViewById(R.id.touchView);
        touchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout llIdentityPictureBg = view.findViewById(R.id.llIdentityPictureBg);
        LinearLayout llCopyBg = view.findViewById(R.id.llCopyBg);
        // These fields are reassigned to the newest dialog's views, so handler updates always
        // reach the dialog opened last.
        imageFront = view.findViewById(R.id.image_front);
        adddIcon = view.findViewById(R.id.addicon);
        EditText editCopy = view.findViewById(R.id.editCopy);
        relyNameBg = view.findViewById(R.id.relyNameBg);
        relyIdentityBg = view.findViewById(R.id.relyIdentityBg);
        tvIDNumber = view.findViewById(R.id.tv_IDNumber);
        tvName = view.findViewById(R.id.tv_Name);

        final RelativeLayout relyNameBgCopy = view.findViewById(R.id.relyNameBgCopy);
        final RelativeLayout relyIdentityNumBgCopy = view.findViewById(R.id.relyIdentityNumBgCopy);
        tvNameCopy = view.findViewById(R.id.tv_NameCopy);
        tvIDNumberCopy = view.findViewById(R.id.tv_IDNumberCopy);

        if (type == 0) {//上传图片
            llIdentityPictureBg.setVisibility(View.VISIBLE);
            llCopyBg.setVisibility(View.GONE);
        } else if (type == 1) {//复制微信
            llIdentityPictureBg.setVisibility(View.GONE);
            relyNameBg.setVisibility(View.GONE);
            relyIdentityBg.setVisibility(View.GONE);
            llCopyBg.setVisibility(View.VISIBLE);
        }

        imageFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //存储和相机权限都已授权时直接选择图片，否则申请权限
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    showUPDialog();
                } else {
                    //申请权限
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 60);
                }
            }
        });

        editCopy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String detail = s.toString();
                //去掉空格及换行符
                detail = CommonMethod.repaceWhiteSapce(detail);
                if (!TextUtils.isEmpty(detail)) {//去掉不必要的符号
                    Pattern p = Pattern.compile("[xX^0-9\\u4E00-\\u9FA5]");//正则表达式匹配数字、x/X和中文

                    Matcher m = p.matcher(detail);

                    Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");//数字
                    Pattern pattern1 = Pattern.compile("[xX]");
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbNum = new StringBuilder();
                    while (m.find()) {
                        String group = m.group();
                        if (pattern.matcher(group).matches()) {
                            sbNum.append(group);
                        } else {
                            if (pattern1.matcher(group).matches()) {
                                sbNum.append(group);

                            } else {
                                sb.append(group);
                            }
                        }
                    }
                    //身份信息
                    tvNameCopy.setText(sb.toString());
                    tvIDNumberCopy.setText(sbNum.toString());
                    identityName = sb.toString();
                    identityNo = sbNum.toString();

                    relyNameBgCopy.setVisibility(View.VISIBLE);
                    relyIdentityNumBgCopy.setVisibility(View.VISIBLE);
                    commit.setBackground(getResources().getDrawable(R.drawable.goods_detail_comfirm_bg));
                } else {
                    relyNameBgCopy.setVisibility(View.GONE);
                    relyIdentityNumBgCopy.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Offers camera or gallery. The camera writes to imgType in the external cache, through a
     * FileProvider uri with the package name plus ".provider" on API 24 and above and a file uri
     * before that, and returns as request 1. The gallery pick returns as request 2. Without
     * external storage the camera button does nothing.
     */
    private void showUPDialog() {
        UploadPhotoDialog mUploadPhotoDialog = new UploadPhotoDialog(mActivity);
        mUploadPhotoDialog.setmAnimations(R.style.dialog_style);
        mUploadPhotoDialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {

            @Override
            public void onSelected(View view) {
                switch (view.getId()) {
                    //相机
                    case R.id.btn_camera:
                        Uri uri;
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        if (FileUtils.hasSdcard()) {
                            File tempFile = new File(mActivity.getExternalCacheDir(),
                                    imgType);
                            //从文件中创建uri
                            if (Build.VERSION.SDK_INT >= 24) {
                                uri = FileProvider.getUriForFile(mActivity, MyApplication.getContext().getPackageName() + ".provider", tempFile);
                            } else {
                                uri = Uri.fromFile(tempFile);
                            }
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            //开启Android内置相机
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, 1);
                        }
                        break;
                    //本地相册
                    case R.id.btn_pictures:
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
                        startActivityForResult(intent1, 2);
                        break;

                    //取消
                    case R.id.btn_cancel:
                    case R.id.touchView:
                        mUploadPhotoDialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });
        mUploadPhotoDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==60){
            // Both grants are required, in the order they were requested: storage at index 0 and
            // camera at index 1. Any denial shows the permission prompt.
            if(grantResults.length >= 2 && grantResults[1] == PackageManager.PERMISSION_GRANTED&&grantResults[0] == PackageManager.PERMISSION_GRANTED){
                showUPDialog();
            }else {
                showToast(getString(R.string.permission_prompt));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Links an identity record to the order with a JSON body of ocrId, orderId and type. On code
     * 200 it reloads that record so the identity block shows the new name and number. The loading
     * dialog is hidden on both error and completion.
     */
    private void commitChangeOcr(final int ocrId, final String orderId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ocrId",ocrId);
        jsonObject.addProperty("orderId",orderId);
        jsonObject.addProperty("type",idType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<ResultString> observable = HttpMethods.getInstance().getHttpApi().updateOrderOcrByOrderId(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString resultString) {

                if(resultString.getCode()==200){
                    selOneOcr(ocrId);
                    showToast("修改成功");
                }else {
                    showToast(resultString.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(mActivity,e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    /**
     * @描述：调取系统裁剪功能
     */
    private void cropForCamera(String camerapath, String imgname) {
        try {
            // A fixed output file in the external cache is deleted and recreated, so a
            // stale crop from an earlier attempt is never decoded.
            File cutfile = new File(mActivity.getExternalCacheDir().getPath(), "cutcamera.png");
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();
            //Android系统自带的动作,剪切图片
            Intent intent = new Intent("com.android.camera.action.CROP");
            //Uri.fromFile(file):把一个文件转成Uri
            //用于输出
            Uri uri ;
            File camerafile = new File(camerapath, imgname);
            // On API 24 and above the camera file is shared through FileProvider with a read
            // grant; older versions use a plain file uri.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mActivity, MyApplication.getContext().getPackageName() + ".provider", camerafile);
            } else {
                uri = Uri.fromFile(camerafile);
            }
            Uri cuturi = Uri.fromFile(cutfile);
            mCutUri = cuturi;

            //下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 16);
            intent.putExtra("aspectY", 9);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", SysUtils.dip2px(mActivity, 480));
            intent.putExtra("outputY", SysUtils.dip2px(mActivity, 270));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            if (cuturi != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cuturi);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 3);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调取系统裁剪功能
     */

    private void cropForPicture(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            File cutfile = new File(mActivity.getExternalCacheDir().getPath(), "identity.png");
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();

            Uri inputUri = uri;
            Uri cuturi = Uri.fromFile(cutfile);
            mCutUri = cuturi;

            //下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 16);
            intent.putExtra("aspectY", 9);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", SysUtils.dip2px(mActivity, 480));
            intent.putExtra("outputY", SysUtils.dip2px(mActivity, 270));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (inputUri != null) {
                intent.setDataAndType(inputUri, "image/*");
            }
            if (cuturi != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cuturi);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 3);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bridges order-action callbacks to the UI handler: success posts 101 with the status in arg1
     * (the "hello" object is never read), failure posts 102, and in-progress posts 103.
     */
    private OrderListener orderListener = new OrderListener() {
        @Override
        public void success(int orderStatus) {
            getMessageHelper().sendHandleSimpleMessage(getUiHadler(),"hello",101,orderStatus);
        }

        @Override
        public void fail() {
            getMessageHelper().sendEmptyMessage(getUiHadler(),102);
        }

        @Override
        public void cancelIng() {
            getMessageHelper().sendEmptyMessage(getUiHadler(),103);
        }
    };

    /**
     * Bridges identity callbacks to the UI handler: recognition posts 104 with the parsed front, a
     * saved identity id posts 107, failure posts 105, and uploading posts 106.
     */
    private OcrListener ocrListener = new OcrListener() {
        @Override
        public void discernSuccess(IdentityFrontBean data) {

            getMessageHelper().sendHandleSimpleMessage(getUiHadler(),data,104);
        }

        @Override
        public void success(int ocrId) {

            getMessageHelper().sendHandleSimpleMessage(getUiHadler(),ocrId,107);
        }

        @Override
        public void fail() {
            getMessageHelper().sendEmptyMessage(getUiHadler(),105);
        }

        @Override
        public void upLoadIng() {
           getMessageHelper().sendEmptyMessage(getUiHadler(),106);
        }
    };

    /**
     * 取消倒计时
     */
    private void cancelDownTimer(){

        // Each timer is cancelled and cleared. Calling this twice is harmless, and it runs before
        // every render, when any timer finishes, and on destroy.
        if(cDownTimer!=null) {
            cDownTimer.cancel();
            cDownTimer=null;
        }
        if(cdTimer!=null) {
            cdTimer.cancel();
            cdTimer=null;
        }
        if(topcdTimer!=null) {
            topcdTimer.cancel();
            topcdTimer=null;
        }
    }
    @Override
    protected void onDestroy() {
        // Stopping the timers here keeps their ticks from writing to views after the activity is
        // gone.
        cancelDownTimer();
        super.onDestroy();
    }

    private class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        List<OrderDetailBean.ResultBean.PaLogisticsVoBean> logisticsResults;
        public ViewPagerChangeListener(List<OrderDetailBean.ResultBean.PaLogisticsVoBean> wuliuResults) {
            logisticsResults = wuliuResults;
        }
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            // Only the selected index is recorded. Logistics launches and the next render read it.
            wuliuSelectPosition = i;

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }
    /**
     * One page per package. Each page shows "包裹N", the carrier and the tracking number, plus an
     * "N/total" indicator when there is more than one package. A tap on any page opens the
     * logistics screen at wuliuSelectPosition.
     */
    private class MPagerAdapter extends PagerAdapter {
        private List<OrderDetailBean.ResultBean.PaLogisticsVoBean> wResults;
        public MPagerAdapter(List<OrderDetailBean.ResultBean.PaLogisticsVoBean> wResults) {
            this.wResults = wResults;
        }
        @Override
        public int getCount() {
            return wResults.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated view itself, so identity comparison matches
            // pages to views.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = View.inflate(mActivity, R.layout.p_or_wl_item, null);
            TextView pagNumber = (TextView) v.findViewById(R.id.pagNumber);
            TextView expreName = (TextView) v.findViewById(R.id.expreName);
            TextView expreId = (TextView) v.findViewById(R.id.expreId);
            TextView tvViewPageIndicate = (TextView) v.findViewById(R.id.tvViewPageIndicate);
            TextView tvStatus = (TextView) v.findViewById(R.id.tvStatus);

            if (wResults.size() > 1) {
                tvViewPageIndicate.setText((position + 1) + "/" + wResults.size());
                tvViewPageIndicate.setVisibility(View.VISIBLE);
            } else {
                tvViewPageIndicate.setVisibility(View.GONE);
            }
            try {
                // The status shown is entry 0 of the package's tracking list, the entry also used
                // for sorting. Any exception, for example an empty list, falls back to "已发货".
                tvStatus.setText(wResults.get(position).getResult().getList().get(0).getStatus());
            } catch (Exception e) {
                tvStatus.setText("已发货");
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentLogistics = new Intent(mActivity, LogisticsInformationActivity.class);
                    intentLogistics.putExtra("from",1);
                    intentLogistics.putExtra("select_position", wuliuSelectPosition);
                    intentLogistics.putExtra("data", dataBean);
                    startActivity(intentLogistics);
                }
            });
            container.addView(v);
            pagNumber.setText("包裹" + (position + 1));
            expreName.setText(wResults.get(position).getDeliveryCompany());
            expreId.setText(wResults.get(position).getDeliveryNo());
            return v;
        }
    }
}
