/*
 * Shows one order's detail screen: it fetches the order by id and type, renders the header,
 * address, logistics packages, sub-order rows and status-dependent buttons, and routes taps to
 * payment, cancel or delete, receipt confirmation, refund, after-sale, address change and ID-card
 * (OCR) update flows. Network and listener callbacks are turned into integer-coded messages on the
 * base activity's UI handler, so onHandleMessage does the resulting view work on the main thread.
 * Each onResume calls refreshData, which shows the swipe spinner and reruns getData; a 200 reply
 * stores dataBean and calls setViewHolder, which rebuilds every view and restarts both countdown
 * timers from fresh server values. dataBean gates all click handling, and the ID-card dialog,
 * camera, gallery and crop results and the OCR callbacks share the identity fields and dialog view
 * fields declared below.
 */
package com.fendato.xishuashua.ui.my;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.fendato.xishuashua.model.BoolenBean;
import com.fendato.xishuashua.model.IdentityFrontBean;
import com.fendato.xishuashua.model.OrderDetailBean;
import com.fendato.xishuashua.model.ResponeOcrbean;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.PayBaseActivity;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.PayResultActivity;
import com.fendato.xishuashua.ui.my.adressmanager.AddressManagerActivity;
import com.fendato.xishuashua.ui.my.aftersale.ApplyForRefundActivity;
import com.fendato.xishuashua.ui.my.aftersale.ChoiceAfterTypeActivity;
import com.fendato.xishuashua.ui.my.aftersale.ExchangeDetailsActivity;
import com.fendato.xishuashua.ui.my.aftersale.RefundDetailActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.fendato.xishuashua.view.PopupWindow.ConfirmPopWindow;
import com.fendato.xishuashua.view.PwdEditText;
import com.fendato.xishuashua.view.UploadPhotoDialog;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileNotFoundException;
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

/**
 * 描述：订单详情
 */
public class OrdersDetailActivity extends PayBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in initData; the IDTYPE value is also sent back to the server as
     * "type" in the detail and OCR-change requests, and defaults to 1 when the extra is absent.
     */
    public static final String ORDERID = "orderId";
    public static final String IDTYPE = "idType";
    public static final String ISFIGHTGROUPORDER = "isFightGroupOrder";
    public static final String ORDERLIST = "orderList";
    /**
     * Message codes handled by onHandleMessage; besides these, the literal codes 200 and 400 carry
     * the detail load result and the detail load failure.
     */
    private static final int SHOWSOFTINPUT = 1;
    private static final int ALIPAY_SUCCESS = 9;
    private static final int CONTRALSUCCESS = 101;
    private static final int CONTRALFAIL = 102;
    private static final int CONTRALING = 103;
    private static final int UPLOAD_SUCCESS = 104;
    private static final int UPLOAD_LFAIL = 105;
    private static final int UPLOADING = 106;
    private static final int UPLOAD_CHENG = 107;
    /**
     * Used as both the request code and the expected result code: onActivityResult refreshes for
     * request 1004 only when the child returns resultCode 1004.
     */
    public static final int REQUEST_REFUND_CODE = 1004;
    private static final int REQUEST_REPLACE_CODE = 1003;
    /**
     * Request code for AddressManagerActivity; the reply is handled only when it returns
     * ADDRESS_RESULTCODE with a non-null intent carrying the chosen address under "data".
     */
    private static final int ADDRESS_REQUESTCODE = 10;
    public static final int ADDRESS_RESULTCODE = 11;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.xcxHeaderImg)
    ImageView xcxHeaderImg;
    @BindView(R.id.textView0)
    TextView textView0;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textViewNew)
    TextView textViewNew;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.textView5)
    TextView textView5;


    /**
     * Bound to the real-name view; selOneOcr fills it with the name of the ID record linked to the
     * order, while tvOcrIdCardNum below gets the processed number.
     */
    @BindView(R.id.tvRealName)
    TextView tvOcrName;

    @BindView(R.id.tv_saveMoney)
    TextView tvSaveMoney;
    @BindView(R.id.tv_subTotalMoney)
    TextView tvSubTotalMoney;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tv_carriage)
    TextView tvCarriage;
    @BindView(R.id.tvTimeDown)
    TextView tvTimeDown;
    @BindView(R.id.tvRealIdCardNum)
    TextView tvOcrIdCardNum;

    /**
     * Shared by three writers: TimeCount puts the unpaid auto-close countdown here, the
     * address-change timer puts the remaining modify time here, and status 3 puts a fixed
     * auto-confirm note here.
     */
    @BindView(R.id.tvcountdown)
    TextView tvcountdown;
    @BindView(R.id.tvGsNum)
    TextView tvGsNum;
    @BindView(R.id.tvChangeAdd)
    TextView tvChangeAdd;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.btn_copy0)
    TextView btnCopy0;
    @BindView(R.id.btn_copy1)
    TextView btnCopy1;

    @BindView(R.id.rely_address_bg)
    RelativeLayout relyAddressBg;
    @BindView(R.id.relyBg0)
    RelativeLayout relyBg0;
    @BindView(R.id.relyBg1)
    RelativeLayout relyBg1;
    @BindView(R.id.relyXCXHeaderBg)
    RelativeLayout relyXCXHeaderBg;
    @BindView(R.id.llChangeAddBg)
    LinearLayout llChangeAddBg;
    @BindView(R.id.llDeliveryBg)
    LinearLayout llDeliveryBg;

    @BindView(R.id.ll_nameBg)
    LinearLayout llNameBg;
    @BindView(R.id.llAfterSaleDesc)
    LinearLayout llAfterSaleDesc;

    @BindView(R.id.contentLL)
    LinearLayout contentLL;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.bottom_bg)
    ConstraintLayout bottomBtnbg;


    @BindView(R.id.xcxUserName)
    TextView xcxUserName;
    @BindView(R.id.tvFactoryName)
    TextView tvFactoryName;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.tvWuliu)
    TextView tvWuliu;
    /**
     * One page per logistics package; the adapter and page listener are replaced on every
     * setViewHolder call.
     */
    @BindView(R.id.wuLiuViewPager)
    ViewPager wuLiuViewPager;
    @BindView(R.id.rel_wuliu)
    RelativeLayout relWuliu;
    @BindView(R.id.llConnectService)
    LinearLayout llConnectService;

    /**
     * Reload button inside the error layout; its listener hides the error layout and calls getData
     * directly, so no swipe spinner is shown for that retry.
     */
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;

    @BindView(R.id.textbenefitTime)
    TextView textbenefitTime;
    @BindView(R.id.ivEditOcr)
    ImageView ivEditOcr;
    @BindView(R.id.ivOrderStatus)
    ImageView ivOrderStatus;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.ivne)
    ImageView ivne;
    /**
     * Assigned in setListener and invoked by refreshData, so setListener has to run before the
     * first onResume or refreshData would call through null.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private String orderId;//订单id
    private int idType;
    /**
     * Stays 0 when UserService has no user info at initData time; sent as the uid to the
     * customer-service chat.
     */
    private int userId;
    /**
     * Last successful detail result; null until the first 200 reply, and onClick ignores every tap
     * while it is null.
     */
    private OrderDetailBean.ResultBean dataBean;
    /**
     * Order-level status code from the server; setViewHolder maps 1 unpaid, 2 and 105 awaiting
     * shipment, 3 shipped, 4 received, 5 after-sale, 6 completed, 7 closed, 8 and 9 refunded, 100
     * cancelled, and onClick branches on the same values.
     */
    private int warpOrderStatus;
    /**
     * Index of the package page last selected in the pager; it is not reset on refresh, so it
     * reselects the same page and is passed to LogisticsInformationActivity as "select_position".
     */
    private int wuliuSelectPosition = 0;  //物流包裹
    /**
     * Popup opened from ivEditOcr; kept as a field so the UPLOAD_CHENG message can dismiss it once
     * a new ID record has been linked.
     */
    private ConfirmPopWindow mConfirmPopWindow;
    /**
     * Cache file holding the cropped ID image; written in onActivityResult case 3 and uploaded
     * again by the commit button of the photo dialog.
     */
    private File file;
    /**
     * Views of the most recently built ID-card dialog; they stay null until showOcrIdentityDialog
     * first runs, which is why the handler null-checks them.
     */
    private TextView commit;
    /**
     * Address-modify countdown started for statuses 2 and 105; cancelled and nulled by
     * cancelDownTimer before each rebuild and on destroy.
     */
    private CountDownTimer countDownTimer;
    private Bitmap bitmap = null;
    private ImageView imageFront;
    private ImageView adddIcon;
    /**
     * File name of the camera capture in the external cache; the capture intent writes to it and
     * cropForCamera reads the same name back from the same directory.
     */
    private String imgType = "front.jpg";
    /**
     * Output Uri of the last crop request; set by cropForCamera or cropForPicture and read when
     * the crop result (request 3) arrives.
     */
    private Uri mCutUri;
    private RelativeLayout relyNameBg;
    private RelativeLayout relyIdentityBg;
    private TextView tvIDNumber;
    private TextView tvName;
    private TextView tvNameCopy;
    private TextView tvIDNumberCopy;
    /**
     * Identity values shared by selOneOcr, the OCR success message and the paste parser; the paste
     * dialog's commit sends whatever these currently hold.
     */
    private String identityName;
    private String identityNo;
    /**
     * ID record linked to the order; taken from each detail load and replaced by the id delivered
     * through UPLOAD_CHENG.
     */
    private int ocrId;
    private boolean mIsFightGroupOrder;
    private boolean mIsOrderList;
    /**
     * Empty until the detail carries an address; passed to the address picker as "intentAddressId"
     * and updated after a successful address change.
     */
    private String addressId = "";
    /**
     * 1 or 2 from the order info; 2 is the value that shows the sell icon, and with 2 most buyer
     * actions in onClick return early and several buttons stay hidden.
     */
    private int buyerOrSeller;

    /**
     * Unpaid-order auto-close countdown; only created for status 1 with a positive countdown time.
     */
    private TimeCount time;

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All extras are read once here; orderId and idType feed every later detail request.
        orderId = getIntent().getStringExtra(ORDERID);
        idType = getIntent().getIntExtra(IDTYPE, 1);
        mIsFightGroupOrder = getIntent().getBooleanExtra(ISFIGHTGROUPORDER, false);
        mIsOrderList = getIntent().getBooleanExtra(ORDERLIST, false);
        setToolbarUp(toolbar, getString(R.string.order_detail));
        swipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // userId is only set if a user is logged in; otherwise it keeps its default of 0.
        if (UserService.getInstence().getUserInfo() != null) {
            userId = UserService.getInstence().getUserInfo().getResult().getUserId();
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so coming back from payment, refund, after-sale or logistics
        // screens shows fresh data; setViewHolder cancels and restarts the timers so resumes do
        // not stack them.
        super.onResume();
        refreshData();
    }


    @Override
    public void onHandleMessage(Message msg) {
        // Runs on the UI thread for every code posted by the network observers and listeners in
        // this class, so all view changes from background callbacks go through here.
        switch (msg.what) {
            case 200:
                OrderDetailBean response = (OrderDetailBean) msg.obj;
                // A null response leaves the screen as it is, including the spinner.
                if (null != response) {
                    try {
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);
                        // Only a server code of 200 stores dataBean and binds views; any other
                        // code, or any exception thrown while binding, shows the error layout
                        // instead.
                        if (200 == response.getCode()) {
                            dataBean = response.getResult();
                            setViewHolder(response.getResult());
                        } else {
                            showErrorLayout(true);
                        }
                    } catch (Exception e) {
                        showErrorLayout(true);
                    }
                }
                break;
            case CONTRALSUCCESS:
                // The status comes from OrderListener.success through msg.arg1; the object string
                // sent with it is not read.
                int status = msg.arg1;
                goneLoading();
                if (dataBean != null) {
                    // For an order of type 2 every successful action ends here with a cancelled
                    // toast and finish, regardless of the status value.
                    if (dataBean.getPaOrderInfoVo().getOrderType() == 2) {
                        showToast("订单已取消");
                        finish();
                        break;
                    }
                }
                // Status 1 means the cancel went through and the page reloads; 7 or 100 means the
                // order was deleted so the page closes; -1 just reloads.
                if (status == 1) {
                    showToast("订单已取消");
                    refreshData();

                } else if (status == 7 || status == 100) {
                    showToast("订单删除成功");
                    finish();
                } else if (status == -1) {
                    refreshData();
                }
                break;

            case CONTRALFAIL:
                goneLoading();
                break;

            case CONTRALING:
                showLoading(getString(R.string.loading));
                break;
            case SHOWSOFTINPUT:
                // Toggles the keyboard for the password dialog; posted with a 100 ms delay so the
                // dialog window exists before the toggle.
                InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;

            case ALIPAY_SUCCESS:
                // msg.obj is expected to be the result map of the payment call.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only the result status "9000" opens PayResultActivity with this order id, the
                // inherited payId and isConfirmOrder, then closes this page; any other status just
                // shows a failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Intent intent = new Intent(this, PayResultActivity.class);
                    intent.putExtra("orderWarpId", orderId);
                    intent.putExtra("payId", payId);
                    intent.putExtra("from", "ALIPay");
                    intent.putExtra("isConfirmOrder", true);
                    startActivity(intent);
                    showToast("支付成功");
                    finish();

                } else {
                    showToast("支付失败");
                }
                break;
            case 400:
                // Load failure from getData: show the error layout and stop the spinner.
                showErrorLayout(true);
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
                break;

            case UPLOADING:
                showLoading(getString(R.string.loading));
                break;

            case UPLOAD_SUCCESS:
                goneLoading();
                showToast("识别成功");
                // The recognized name and number are stored in the shared identity fields and
                // shown in the dialog, then the commit button gets the active background.
                IdentityFrontBean ocrbean = (IdentityFrontBean) msg.obj;
                if (ocrbean != null) {
                    identityName = ocrbean.getResult().getName();
                    identityNo = ocrbean.getResult().getIdCard();
                    if (tvName != null)
                        tvName.setText(identityName);
                    if (tvIDNumber != null)
                        tvIDNumber.setText(identityNo);
                    if (relyIdentityBg != null)
                        relyIdentityBg.setVisibility(View.VISIBLE);

                    if (relyNameBg != null)
                        relyNameBg.setVisibility(View.VISIBLE);
                    if (commit != null)
                        commit.setBackground(getResources().getDrawable(R.drawable.goods_detail_comfirm_bg));
                }
                break;

            case UPLOAD_CHENG:
                // An ID record was saved: its id is linked to this order through commitChangeOcr,
                // using dataBean's order id, and the selection popup is closed.
                goneLoading();
                ocrId = (Integer) msg.obj;
                commitChangeOcr(ocrId, dataBean.getPaOrderInfoVo().getOrderId());
                if (mConfirmPopWindow != null) {
                    mConfirmPopWindow.dismissPopupWindow();
                }
                break;
            case UPLOAD_LFAIL:
                // Upload failed: the dialog image goes back to the placeholder and the add icon
                // reappears, which also makes the photo commit button refuse to submit again.
                goneLoading();
                if (imageFront != null)
                    imageFront.setImageResource(R.drawable.identity_card_fornt);
                if (adddIcon != null)
                    adddIcon.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }
    }

    /**
     * Posting to swipeLayout delays the spinner and the refresh until the layout can run the
     * Runnable; the spinner is then stopped by the 200 or 400 handling.
     */
    public void refreshData() {
        if (swipeLayout != null) {
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeLayout != null)
                        swipeLayout.setRefreshing(true);
                    refreshListener.onRefresh();
                }
            });
        }
    }

    private void getData() {
        // Body is {"orderId": orderId, "type": idType}, sent as JSON to selOrdersDetail.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("type", idType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<OrderDetailBean> observable = HttpMethods.getInstance().getHttpApi().selOrdersDetail(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<OrderDetailBean>() {
            @Override
            public void onNext(@NonNull OrderDetailBean orderDetailBean) {

                // The response is handed to onHandleMessage with code 200 rather than bound here,
                // keeping view work on the handler.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), orderDetailBean, 200);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // When CommonMethod.errorMessage returns true it is treated as handled there: only
                // the spinner stops and no error layout appears; otherwise code 400 shows the
                // error layout.
                if (CommonMethod.errorMessage(mActivity, e)) {
                    if (swipeLayout != null)
                        swipeLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeLayout != null)
                                    swipeLayout.setRefreshing(false);
                            }
                        });
                    return;
                }
                getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Binds one detail result onto the whole screen; it first resets a baseline of visibilities,
     * then applies per-status overrides, then rebuilds the sub-order rows, so it can be called
     * again on every refresh.
     */
    private void setViewHolder(OrderDetailBean.ResultBean data) {
        if (data == null)
            return;
        if (data.getPaOrderInfoVo() == null)
            return;
        // addressId keeps its previous value when the detail has no address.
        if (data.getPaAddressVo() != null)
            addressId = data.getPaAddressVo().getAddressId();
        ocrId = data.getPaOrderInfoVo().getOcrId();
        textView0.setText("订单编号: " + data.getPaOrderInfoVo().getOrderId());
        textView1.setText("创建时间: " + data.getPaOrderInfoVo().getOrderCreateTime());
        textView2.setText("付款时间: " + data.getPaOrderInfoVo().getOrderPayTime());
        textViewNew.setText("支付方式: " + data.getPaOrderInfoVo().getPayType());
        textView3.setText("订单类型: " + (data.getPaOrderInfoVo().getOrderType() == 2 ? "注册订单" : "普通订单"));
        textView4.setText("订单来源: " + data.getPaOrderInfoVo().getOrderSource());
        textView6.setText("用户备注：" + (TextUtils.isEmpty(data.getPaOrderInfoVo().getOrderRemark()) ? "无" : data.getPaOrderInfoVo().getOrderRemark()));
        // For example 3 goods gives "共3件商品，合计金额".
        String tvGs = "共" + data.getPaOrderInfoVo().getOrderGoodsNum() + "件商品，";
        tvGsNum.setText(tvGs + "合计金额");

        // Any exception from changeF2Y only skips the remaining amount texts; the rest of the
        // binding continues.
        try {
            tvTotalPrice.setText("￥" + StringUtil.changeF2Y(String.valueOf(data.getPaOrderInfoVo().getOrderAmount())));
            tvSaveMoney.setText("￥0.00");
            tvCarriage.setText("￥" + StringUtil.changeF2Y(String.valueOf(data.getPaOrderInfoVo().getOrderFreight())));
            // The two int amounts are added before the string concatenation, for example 9900 +
            // 1000 becomes "10900" and only then goes through changeF2Y.
            tvSubTotalMoney.setText(StringUtil.changeF2Y(data.getPaOrderInfoVo().getOrderAmount() + data.getPaOrderInfoVo().getOrderFreight() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Baseline visibilities: each status branch below only changes what differs, so views
        // hidden for an earlier status come back on refresh.
        textViewNew.setVisibility(View.VISIBLE);
        textView6.setVisibility(View.VISIBLE);
        textView5.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(View.VISIBLE);
        bottomBtnbg.setVisibility(View.VISIBLE);
        llChangeAddBg.setVisibility(View.GONE);
        llDeliveryBg.setVisibility(View.GONE);
        tvcountdown.setVisibility(View.GONE);
        relWuliu.setVisibility(View.VISIBLE);
        wuLiuViewPager.setVisibility(View.VISIBLE);
        textbenefitTime.setVisibility(View.GONE);
        // Stops any running countdowns before the status branches may start new ones, so a refresh
        // never leaves two timers writing tvcountdown.
        cancelTime();
        cancelDownTimer();
        if (data.getPaLogisticsVo() != null) {
            List<OrderDetailBean.ResultBean.PaLogisticsVoBean> wResults = data.getPaLogisticsVo();
            if (wResults != null && wResults.size() > 0) {

                // Removes later duplicates, judged by equals, walking j downward so each removal
                // does not shift indices still to visit; for [A, B, A], i = 0 and j = 2 drops the
                // second A, leaving [A, B].
                for (int i = 0; i < wResults.size() - 1; i++) {
                    for (int j = wResults.size() - 1; j > i; j--) {
                        if (wResults.get(j).equals(wResults.get(i))) {
                            wResults.remove(j);
                        }
                    }
                }
                try {
                    // Sorts packages newest first by the time of the first entry in each package's
                    // list; a package with no entries, or whose time fails to parse, gets 0 and
                    // sorts last.
                    Collections.sort(wResults, new Comparator<OrderDetailBean.ResultBean.PaLogisticsVoBean>() {
                        @Override
                        public int compare(OrderDetailBean.ResultBean.PaLogisticsVoBean o1, OrderDetailBean.ResultBean.PaLogisticsVoBean o2) {
                            long o1DateStamp = 0, o2DateStamp = 0;
                            try {
                                if (o1.getResult().getList() != null && o1.getResult().getList().size() > 0)
                                    o1DateStamp = AppKit.dateToStamp2(o1.getResult().getList().get(0).getTime());
                                if (o2.getResult().getList() != null && o2.getResult().getList().size() > 0)
                                    o2DateStamp = AppKit.dateToStamp2(o2.getResult().getList().get(0).getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return Long.valueOf(o2DateStamp).compareTo(Long.valueOf(o1DateStamp));
                        }
                    });
                } catch (Exception e) {

                }
                try {
                    // Shows the newest status of the selected package; any failure on the way,
                    // such as an empty list, falls back to the fixed shipped text.
                    tvWuliu.setText(wResults.get(wuliuSelectPosition).getResult().getList().get(0).getStatus());
                } catch (Exception e) {
                    tvWuliu.setText("卖家已发货");
                }
                wuLiuViewPager.setAdapter(new MPagerAdapter());
                // The listener gets wResults while the adapter reads dataBean.getPaLogisticsVo()
                // for page count and content.
                wuLiuViewPager.setOnPageChangeListener(new ViewPagerChangeListener(wResults));
                wuLiuViewPager.setCurrentItem(wuliuSelectPosition);
                ivne.setVisibility(View.VISIBLE);
            } else
                relWuliu.setVisibility(View.GONE);
        } else
            relWuliu.setVisibility(View.GONE);
        if (data.getPaAddressVo() != null) {
            username.setText(data.getPaAddressVo().getName());
            // Numbers with at least 11 characters are masked as characters 0–2, four stars, then
            // characters 7–10, so "12345678901" shows "123****8901"; shorter numbers leave the
            // previous text in place.
            if (data.getPaAddressVo().getTel() != null && data.getPaAddressVo().getTel().length() >= 11) {
                userPhone.setText(data.getPaAddressVo().getTel().substring(0, 3) + "****" + data.getPaAddressVo().getTel().substring(7, 11));
            }
            tvAddress.setText(data.getPaAddressVo().getProvince() + data.getPaAddressVo().getCity() + data.getPaAddressVo().getDistrict() + data.getPaAddressVo().getDetail());
        }
        buyerOrSeller = data.getPaOrderInfoVo().getBuyerOrSeller();

        //商家信息
        tvFactoryName.setText(getString(R.string.app_name) + "商城");
        String xcxNick = data.getPaOrderInfoVo().getXcxUserNickName();
        String xcxHeader = data.getPaOrderInfoVo().getXcxAvatar();
        // The avatar row appears only when a nickname exists and the viewer is on the 2 side.
        if (!TextUtils.isEmpty(xcxNick) && buyerOrSeller == 2) {
            relyXCXHeaderBg.setVisibility(View.VISIBLE);
            xcxUserName.setText(xcxNick);
            ImageLoaderUtil.displayImage(mActivity, xcxHeaderImg, xcxHeader, ImageLoaderUtil.getCircleBitmapOption(1.0f));
        } else
            relyXCXHeaderBg.setVisibility(View.GONE);

        warpOrderStatus = data.getPaOrderInfoVo().getOrderStatus();
        // Unpaid: cancel and pay buttons, no payment time or method rows, and an auto-close
        // countdown when the server gives a positive remaining time.
        if (warpOrderStatus == 1) {
            ivOrderStatus.setImageResource(R.drawable.order_yifahuo_icon);
            tvOrderStatus.setText("待付款");
            btnCancel.setText("取消订单");
            btnConfirm.setText("立即支付");
            btnConfirm.setTextColor(getResources().getColor(R.color.white));
            btnConfirm.setBackground(getResources().getDrawable(R.drawable.raduis_btn_14_ff3938bg_ful));
            textView2.setVisibility(View.GONE);
            textViewNew.setVisibility(View.GONE);
            llAfterSaleDesc.setVisibility(View.VISIBLE);
            tvExplain.setText(mActivity.getString(R.string.no_pay_des));
            // The remaining time is used directly as milliseconds with one tick per second, for
            // example 90000 gives about 90 ticks before onFinish reloads.
            if (data.getPaOrderInfoVo().getCountDownTime() > 0) {
                time = new TimeCount(data.getPaOrderInfoVo().getCountDownTime(), 1000);
                time.start();
                tvcountdown.setVisibility(View.VISIBLE);
                llChangeAddBg.setVisibility(View.VISIBLE);
                // The linked ID record is shown and fetched only while the countdown is running
                // and an id is present.
                if (data.getPaOrderInfoVo().getOcrId() > 0) {
                    llDeliveryBg.setVisibility(View.VISIBLE);
                    selOneOcr(data.getPaOrderInfoVo().getOcrId());
                }
            }
            // Decides the change-address row last, so for status 1 only the 2 side hides it, even
            // when no countdown is running.
            if (buyerOrSeller == 2 || warpOrderStatus == 105)
                llChangeAddBg.setVisibility(View.GONE);
            else
                llChangeAddBg.setVisibility(View.VISIBLE);
        } else if (warpOrderStatus == 2 || warpOrderStatus == 105) {
            ivOrderStatus.setImageResource(R.drawable.order_yifahuo_icon);
            tvOrderStatus.setText("待发货");
            relWuliu.setVisibility(View.GONE);
            bottomBtnbg.setVisibility(View.GONE);
            //根据修改地址过期时间是否大于0
            if (data.getPaOrderInfoVo().getModifyAddressExpireTime() > 0) {
                if (data.getPaOrderInfoVo().getOcrId() > 0) {
                    llDeliveryBg.setVisibility(View.VISIBLE);
                    selOneOcr(data.getPaOrderInfoVo().getOcrId());
                }
                llChangeAddBg.setVisibility(View.VISIBLE);
                tvcountdown.setVisibility(View.VISIBLE);
                // Counts down the modify window; when it ends it hides the change rows and reloads
                // so the server decides the new state.
                countDownTimer = new CountDownTimer(data.getPaOrderInfoVo().getModifyAddressExpireTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tvcountdown != null)
                            tvcountdown.setText("修改订单剩余" + AppKit.formatData((int) millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // Null checks guard against the timer firing after the views are gone.
                        if (llChangeAddBg != null)
                            llChangeAddBg.setVisibility(View.GONE);
                        if (llDeliveryBg != null)
                            llDeliveryBg.setVisibility(View.GONE);
                        if (tvcountdown != null)
                            tvcountdown.setVisibility(View.GONE);
                        cancelDownTimer();
                        refreshData();
                    }
                }.start();
            } else
                tvcountdown.setVisibility(View.GONE);
            if (buyerOrSeller == 2 || warpOrderStatus == 105)
                llChangeAddBg.setVisibility(View.GONE);
            else
                llChangeAddBg.setVisibility(View.VISIBLE);
        } else if (warpOrderStatus == 3) {
            ivOrderStatus.setImageResource(R.drawable.order_yifahuo_icon);
            tvOrderStatus.setText("待收货");
            relWuliu.setVisibility(View.VISIBLE);
            btnCancel.setText("查看物流");
            if (buyerOrSeller == 1) {
                btnConfirm.setText("确认收货");
                btnConfirm.setVisibility(View.VISIBLE);
            } else {
                btnConfirm.setVisibility(View.GONE);
            }
            btnConfirm.setTextColor(getResources().getColor(R.color.color_ff3938));
            btnConfirm.setBackground(getResources().getDrawable(R.drawable.raduis_btn_bg_check));
            tvcountdown.setText("订单15天后自动确认收货");
            tvcountdown.setVisibility(View.VISIBLE);

        } else if (warpOrderStatus == 4) {
            ivOrderStatus.setImageResource(R.drawable.order_success_icon);
            tvOrderStatus.setText("已收货");
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setText("查看物流");
            relWuliu.setVisibility(View.VISIBLE);
            llAfterSaleDesc.setVisibility(View.VISIBLE);
        } else if (warpOrderStatus == 5) {
            tvOrderStatus.setText("售后中");
            ivOrderStatus.setImageResource(R.drawable.order_cancel_icon);
            bottomBtnbg.setVisibility(View.GONE);
            relWuliu.setVisibility(View.GONE);
            llAfterSaleDesc.setVisibility(View.VISIBLE);
        } else if (warpOrderStatus == 6) {
            ivOrderStatus.setImageResource(R.drawable.order_success_icon);
            tvOrderStatus.setText("已完成");
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setText("查看物流");
            relWuliu.setVisibility(View.VISIBLE);
        } else if (warpOrderStatus == 7) {
            ivOrderStatus.setImageResource(R.drawable.order_close_icon);
            tvOrderStatus.setText("已关闭");
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setText("删除订单");
            relWuliu.setVisibility(View.GONE);
            textViewNew.setVisibility(View.GONE);

            textView2.setVisibility(View.VISIBLE);
            textView2.setText("关闭时间：" + data.getPaOrderInfoVo().getCloseTime());

            textView5.setVisibility(View.VISIBLE);
            textView5.setText("关闭备注：" + (TextUtils.isEmpty(data.getPaOrderInfoVo().getCloseRemark()) ? "无" : data.getPaOrderInfoVo().getCloseRemark()));

        } else if (warpOrderStatus == 8 || warpOrderStatus == 9) {
            ivOrderStatus.setImageResource(R.drawable.order_success_icon);
            tvOrderStatus.setText("已退款");
            bottomBtnbg.setVisibility(View.GONE);
            relWuliu.setVisibility(View.GONE);
        } else if (warpOrderStatus == 100) {
            ivOrderStatus.setImageResource(R.drawable.order_close_icon);
            tvOrderStatus.setText("已取消");
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setText("删除订单");
            relWuliu.setVisibility(View.GONE);
            textViewNew.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            textView2.setText("取消时间：" + data.getPaOrderInfoVo().getCloseTime());
            textView5.setVisibility(View.VISIBLE);
            textView5.setText("取消备注：" + (TextUtils.isEmpty(data.getPaOrderInfoVo().getCloseRemark()) ? "无" : data.getPaOrderInfoVo().getCloseRemark()));
        }
        // Type 2 orders override the status rules: the bottom bar only shows while unpaid and then
        // without the cancel button.
        if (data.getPaOrderInfoVo().getOrderType() == 2) {
            if (warpOrderStatus == 1) {
                bottomBtnbg.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
            } else {
                bottomBtnbg.setVisibility(View.GONE);
            }
            textbenefitTime.setVisibility(View.GONE);
        }
        //订单详情
        StringBuilder specsText = new StringBuilder();
        // Rows are rebuilt from scratch on every bind, so earlier rows and their click tags are
        // dropped.
        contentLL.removeAllViews();
        List<OrderDetailBean.ResultBean.PaSubOrderInfoVoBean> lists = data.getPaSubOrderInfoVo();
        data.getPaOrderInfoVo();
        if (lists != null) {
            for (int i = 0; i < lists.size(); i++) {
                // The builder is shared across rows and emptied here, so each row's spec text
                // starts blank.
                specsText.delete(0, specsText.length());
                View view = View.inflate(mActivity, R.layout.orders_detail_subitem, null);
                ImageView goodsicon = view.findViewById(R.id.goodsIcon);
                ImageView sellIcon = view.findViewById(R.id.sell_Icon);
                LinearLayout llitem = view.findViewById(R.id.llitem);
                TextView btnRefund = view.findViewById(R.id.mBtnRefund);
                TextView tvGoodsNum = view.findViewById(R.id.tvGoodsNum);
                TextView tvMoney = view.findViewById(R.id.tvMoney);
                TextView shopNum = view.findViewById(R.id.shopNum);
                TextView goodsTitle = view.findViewById(R.id.goods_title);
                TextView tvSubOrderStatus = view.findViewById(R.id.tvSubOrderStatus);
                TextView tvOverStatus = view.findViewById(R.id.tvOverStatus);//结算状态
                TextView tvforecast = view.findViewById(R.id.tvForeCast);//预估收益
                TextView params_TV = view.findViewById(R.id.params_Tv);
                OrderDetailBean.ResultBean.PaSubOrderInfoVoBean item = lists.get(i);
                int subOrderStatus = item.getSubOrderStatus();
                view.setBackground(null);
                tvOverStatus.setVisibility(View.VISIBLE);
                // Settlement text: 1 unsettled, 2 settled, any other value hides the label.
                if (item.getSubOrderIsbalance() == 1) {//未结算
                    tvOverStatus.setText("未结算");
                } else if (item.getSubOrderIsbalance() == 2) {//已结算
                    tvOverStatus.setText("已结算");
                } else {
                    tvOverStatus.setVisibility(View.GONE);
                }
                // This check sets the final visibility of the settlement label: hidden for
                // sub-statuses 1, 2, 7, 8 or order status 105, visible otherwise, whatever the
                // check above chose.
                if (subOrderStatus == 1 || subOrderStatus == 2 || subOrderStatus == 7 || subOrderStatus == 8 || warpOrderStatus == 105) {
                    tvOverStatus.setVisibility(View.GONE);
                } else {
                    tvOverStatus.setVisibility(View.VISIBLE);
                }

                // The estimated-profit label hides for sub-statuses 1, 2, 102 and for order status
                // 105.
                if (subOrderStatus == 1 || subOrderStatus == 2 || subOrderStatus == 102 || warpOrderStatus == 105) {
                    tvforecast.setVisibility(View.GONE);
                } else {
                    tvforecast.setVisibility(View.VISIBLE);
                }


                int afterSaleStatus = item.getAfterStatus();
                int isAfterSale = item.getIsAfterSale();
                int isGoodsAfterSale = item.getIsGoodsAfterSale();
                // The row index is stored on the button so onClick can find the matching sub-order
                // in dataBean.
                btnRefund.setTag(R.id.item_position, i);
                btnRefund.setOnClickListener(this);
                btnRefund.setVisibility(View.VISIBLE);

                // Button text and visibility depend on the order status 105 first, then on
                // sub-statuses 2, 8 and 9, then on 4, 5 and 6 with the after-sale fields; all
                // other sub-statuses hide it.
                if (warpOrderStatus == 105) {
                    btnRefund.setVisibility(View.GONE);
                    textbenefitTime.setVisibility(View.GONE);
                } else if (subOrderStatus == 2 || subOrderStatus == 8 || subOrderStatus == 9) {
                    // 8 shows the refund result and 9 the after-sale result; for 2 the goods
                    // after-sale flag decides.
                    if (subOrderStatus == 8) {
                        btnRefund.setText("退款成功");
                    } else if (subOrderStatus == 9) {
                        btnRefund.setText("售后成功");
                        btnRefund.setTextColor(getResources().getColor(R.color.color_89b061));
                        btnRefund.setBackground(getResources().getDrawable(R.drawable.radius_bg_100_89b061_stoke));
                    } else if (isGoodsAfterSale == 1) {
                        if (buyerOrSeller == 1) {
                            btnRefund.setText("申请退款");
                            btnRefund.setVisibility(View.VISIBLE);
                        } else
                            btnRefund.setVisibility(View.GONE);
                        textbenefitTime.setVisibility(View.GONE);
                    } else if (isGoodsAfterSale == 0) {

                        // Flag 0: the refund button depends on the server's can-be-refunded flag,
                        // and the shared refund deadline line shows whenever a deadline string is
                        // present; with several rows the last one processed sets it.
                        if (item.isSubOrderCanBeRefund()) {
                            btnRefund.setText("申请退款");
                            if (!TextUtils.isEmpty(item.getBenefitTime())) {
                                textbenefitTime.setVisibility(View.VISIBLE);
                                textbenefitTime.setText("退款限期: " + item.getBenefitTime());
                            } else
                                textbenefitTime.setVisibility(View.GONE);
                            if (buyerOrSeller == 1)
                                btnRefund.setVisibility(View.VISIBLE);
                            else
                                btnRefund.setVisibility(View.GONE);
                        } else {
                            btnRefund.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(item.getBenefitTime())) {
                                textbenefitTime.setVisibility(View.VISIBLE);
                                textbenefitTime.setText("退款限期: " + item.getBenefitTime());
                            } else
                                textbenefitTime.setVisibility(View.GONE);
                        }
                    } else {
                        btnRefund.setVisibility(View.GONE);
                    }
                } else {
                    if (subOrderStatus == 4 || subOrderStatus == 5 || subOrderStatus == 6) {
                        // When after-sale is allowed, status 0 offers a new application to the 1
                        // side; any other status shows its progress text.
                        if (isAfterSale == 1) { //是否可以申请售后
                            if (afterSaleStatus == 0) {
                                btnRefund.setText("申请售后");
                                if (buyerOrSeller == 2)
                                    btnRefund.setVisibility(View.GONE);
                                else
                                    btnRefund.setVisibility(View.VISIBLE);
                            } else {//如果已经申请过售后，则显示售后状态
                                if (afterSaleStatus == 1) {
                                    btnRefund.setText("售后待审核");
                                } else if (afterSaleStatus == 2) {
                                    btnRefund.setText("待回寄商品");
                                } else if (afterSaleStatus == 3) {
                                    btnRefund.setText("待平台收货");
                                } else if (afterSaleStatus == 4) {
                                    btnRefund.setText("待平台处理");
                                } else if (afterSaleStatus == 5) {
                                    btnRefund.setText("售后成功");
                                } else {
                                    btnRefund.setText("售后关闭");
                                }
                            }
                        } else {
                            //如果有售后信息
                            if (TextUtils.isEmpty(item.getAfterSaleId())) {
                                btnRefund.setVisibility(View.GONE);
                            } else {
                                if (afterSaleStatus == 1) {
                                    btnRefund.setText("售后待审核");
                                } else if (afterSaleStatus == 2) {
                                    btnRefund.setText("待回寄商品");
                                } else if (afterSaleStatus == 3) {
                                    btnRefund.setText("待平台收货");
                                } else if (afterSaleStatus == 4) {
                                    btnRefund.setText("待平台处理");
                                } else if (afterSaleStatus == 5) {
                                    btnRefund.setText("售后成功");
                                } else {
                                    btnRefund.setText("售后关闭");
                                }
                            }
                        }
                    } else {
                        btnRefund.setVisibility(View.GONE);
                    }
                }
                // Unlisted sub-statuses leave the label empty.
                String typeText = "";
                switch (subOrderStatus) {
                    case 1:
                        typeText = "待支付";
                        break;
                    case 2:
                        typeText = "待发货";
                        break;
                    case 3:
                        typeText = "已发货";
                        break;
                    case 4:
                        typeText = "已收货";
                        break;
                    case 5:
                        typeText = "售后中";
                        break;
                    case 6:
                        typeText = "已完成";
                        break;
                    case 7:
                        typeText = "已关闭";
                        break;
                    case 8:
                    case 9:
                        typeText = "已退款";
                        break;
                }
                tvSubOrderStatus.setText(typeText);
                ImageLoaderUtil.displayImage(mActivity, goodsicon, item.getGoodsPicUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(getResources().getDimensionPixelSize(R.dimen.x4)));
                goodsTitle.setText(item.getGoodsName());
                // The sub-order id is shown in the field named for goods number.
                tvGoodsNum.setText(data.getPaSubOrderInfoVo().get(i).getSubOrderId());
                shopNum.setText("X" + item.getGoodsNum());
                // The row index goes into its own tag id so onClick can open that row's goods.
                llitem.setTag(R.id.order_subItem_click, i);
                llitem.setOnClickListener(this);
                if (buyerOrSeller == 1) {
                    sellIcon.setImageResource(R.drawable.buy_iocn);
                } else {
                    sellIcon.setImageResource(R.drawable.sell_cion);
                }
                // Joins specs as key:value with "、" between them, so [color:red, size:L] becomes
                // "color:red、size:L".
                for (int k = 0; k < lists.get(i).getGoodsSpecs().size(); k++) {
                    if (k == lists.get(i).getGoodsSpecs().size() - 1) {
                        specsText.append(lists.get(i).getGoodsSpecs().get(k).getKey() + ":" + lists.get(i).getGoodsSpecs().get(k).getValue());
                    } else {
                        specsText.append(lists.get(i).getGoodsSpecs().get(k).getKey() + ":" + lists.get(i).getGoodsSpecs().get(k).getValue() + "、");
                    }
                }
                params_TV.setText(specsText);
                try {
                    // The integer part is drawn at 15dp and the rest, dot included, at 13dp; for
                    // "12.50" the split gives "12", so [0,2) is 15dp and [2,5) is 13dp.
                    String c2Y = StringUtil.changeF2Y(String.valueOf(item.getGoodsUnitPrice()));
                    if (c2Y.contains(".")) {
                        String[] moneyStrings = c2Y.split("\\.");
                        SpannableString spanableInfo = new SpannableString(c2Y);
                        spanableInfo.setSpan(new AbsoluteSizeSpan(15, true), 0, moneyStrings[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanableInfo.setSpan(new AbsoluteSizeSpan(13, true), moneyStrings[0].length(), c2Y.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvMoney.setText(spanableInfo);
                    } else
                        tvMoney.setText(c2Y);
                    // Any exception in this block leaves the price and profit texts unset for this
                    // row but the row is still added.
                    tvforecast.setText("预估收益￥" + StringUtil.changeF2Y(String.valueOf(item.getSubOrderEstimateProfit())));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                contentLL.addView(view);
            }
        }

    }

    private void selOneOcr(int ocrId) {
        // Fetches one ID record by id and shows it; the raw number is kept in identityNo, while
        // the view gets the string from StringUtil.processInfo with mode "idNo_order".
        Observable<ResponeOcrbean> observable = HttpMethods.getInstance().getHttpApi().selOneOcr(ocrId);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResponeOcrbean>() {
            @Override
            public void onNext(@NonNull ResponeOcrbean responeOcrbean) {
                if (responeOcrbean.getCode() == 200) {
                    identityName = responeOcrbean.getResult().getName();
                    identityNo = responeOcrbean.getResult().getIdentityNo();
                    tvOcrName.setText(responeOcrbean.getResult().getName());
                    String identityNumber = StringUtil.processInfo(responeOcrbean.getResult().getIdentityNo(), "idNo_order");
                    tvOcrIdCardNum.setText(identityNumber);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors only go through errorMessage; the previous name and number stay shown.
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setListener() {
        // Sub-order buttons and rows get their listeners in setViewHolder, so only the fixed views
        // are wired here.
        btnCopy0.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        relWuliu.setOnClickListener(this);
        llChangeAddBg.setOnClickListener(this);
        llConnectService.setOnClickListener(this);
        ivEditOcr.setOnClickListener(this);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the load directly after hiding the error layout.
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
    }

    /**
     * Shows or hides the error layout; null checks cover calls after the views are gone.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mainRly != null)
                mainRly.setVisibility(View.VISIBLE);
        } else {
            if (mainRly != null)
                mainRly.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a detail has loaded, and those rejected by isFastClick(1500) are
        // dropped, so repeated taps cannot start the same flow twice.
        if (null == dataBean)
            return;
        if (StringUtil.isFastClick(1500))
            return;
        switch (v.getId()) {
            case R.id.btn_copy0:
                // Copies the text after the first colon of the order-number line.
                String copy0 = textView0.getText().toString().trim();
                if (!TextUtils.isEmpty(copy0)) {
                    String[] str = copy0.split(":");
                    if (str.length >= 2)
                        AppKit.copyToClipBoard(mActivity, str[1]);
                }

                break;

            case R.id.ivEditOcr:
                // Only the 1 side may change the ID record; the popup is built with a flag saying
                // whether the user has their own identity id on file.
                if (buyerOrSeller == 2)
                    return;
                UserInfo userInfo = UserService.getInstence().getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getResult().getIdentityId())) {
                    mConfirmPopWindow = new ConfirmPopWindow(mActivity, false);
                } else {
                    mConfirmPopWindow = new ConfirmPopWindow(mActivity, true);
                }
                mConfirmPopWindow.showAtBottom(ivEditOcr);
                mConfirmPopWindow.setOnItemClickListener(new ConfirmPopWindow.OnItemClickListener() {
                    @Override
                    public void itemOnclick(int position) {
                        // Choice 0 opens the photo dialog, 1 the paste dialog, and any other
                        // choice copies the user's own stored identity into a new record.
                        if (position == 0) {
                            showOcrIdentityDialog(0);
                        } else if (position == 1) {
                            showOcrIdentityDialog(1);
                        } else {
                            if (userInfo != null) {
                                final String identityNo = userInfo.getResult().getIdentityId();
                                final String identityName = userInfo.getResult().getRealName();
                                // Numbers longer than 18 characters are refused with a toast
                                // before any request.
                                if (identityNo.length() > 18) {
                                    showToast(getString(R.string.identityNo));
                                    return;
                                }
                                CommonMethod.copyInfoOcr(mActivity, identityNo, identityName, 1, ocrListener);
                            }
                        }
                    }
                });
                break;

            case R.id.llChangeAddBg:
                // Only the 1 side may change the address; the picker gets the current addressId so
                // it can show the current selection.
                if (buyerOrSeller == 2)
                    return;
                Intent addressIntent = new Intent(mActivity, AddressManagerActivity.class);
                addressIntent.putExtra("confirm", "confirm");
                addressIntent.putExtra("intentAddressId", addressId);
                startActivityForResult(addressIntent, ADDRESS_REQUESTCODE);
                break;

            case R.id.llConnectService:
                // Opens the customer-service chat with this user's id and no satisfaction prompt,
                // then clears the stored unread count.
                final Information info = new Information();
                info.setAppkey("YOUR_SOBOT_APP_KEY");
                info.setUid(userId + "");
                info.setShowSatisfaction(false);
                SobotApi.startSobotChat(mActivity, info);
                SharedPreferencesUtil.setInt(mActivity, "noreadnum", 0);//点击客服会话，未读消息清零
                break;

            case R.id.rel_wuliu:
                // Order status 105 has no logistics page.
                if (warpOrderStatus == 105)
                    return;
                Intent wuliuIntent = new Intent(mActivity, LogisticsInformationActivity.class);
                wuliuIntent.putExtra("from", 1);
                wuliuIntent.putExtra("select_position", wuliuSelectPosition);
                wuliuIntent.putExtra("data", dataBean);
                startActivity(wuliuIntent);
                break;

            case R.id.btnCancel:
                // For statuses 3, 4, 6 and 8 the left button opens logistics at the selected
                // package; for 1 it asks to cancel and for 7 or 100 it asks to delete, and the
                // answer comes back through orderListener.
                if (warpOrderStatus == 3 || warpOrderStatus == 4 || warpOrderStatus == 6 || warpOrderStatus == 8) {
                    Intent wuliuIntent1 = new Intent(mActivity, LogisticsInformationActivity.class);
                    wuliuIntent1.putExtra("from", 1);
                    wuliuIntent1.putExtra("select_position", wuliuSelectPosition);
                    wuliuIntent1.putExtra("data", dataBean);
                    startActivity(wuliuIntent1);
                } else if (warpOrderStatus == 1) {
                    if (buyerOrSeller == 2)
                        return;
                    CommonMethod.showConfirmDialog(mActivity, "你确定要取消订单？", dataBean.getPaOrderInfoVo().getOrderId(), warpOrderStatus, orderListener);

                } else if (warpOrderStatus == 7 || warpOrderStatus == 100) {
                    if (buyerOrSeller == 2)
                        return;
                    CommonMethod.showConfirmDialog(mActivity, "你确定要删除订单？", dataBean.getPaOrderInfoVo().getOrderId(), warpOrderStatus, orderListener);
                }
                break;
            case R.id.btnConfirm:
                if (buyerOrSeller == 2)
                    return;
                // Unpaid: the pay dialog gets the goods amount plus freight, for example 9900 +
                // 1000 = 10900, along with the group-buy and order-list flags from the intent.
                if (warpOrderStatus == 1) {
                    final String orderId = dataBean.getPaOrderInfoVo().getOrderId();
                    int goodsMoney = dataBean.getPaOrderInfoVo().getOrderAmount();
                    int totalMoney = goodsMoney + dataBean.getPaOrderInfoVo().getOrderFreight();
                    showSelectPayDialog(0, false, orderId, totalMoney, idType, mIsFightGroupOrder, mIsOrderList);

                } else if (warpOrderStatus == 2) {
                    startApplyForRefundActivity();
                } else if (warpOrderStatus == 3) {
                    // Shipped: starts receipt confirmation with type 1, which checks first and
                    // then asks for the pay password.
                    checkOrderStatusAndPay(dataBean.getPaOrderInfoVo().getOrderId(), 1, "");
                }

                break;
            case R.id.mBtnRefund:
                // Reads the position stored on the button during setViewHolder and looks up the
                // same sub-order in dataBean.
                int position = (int) v.getTag(R.id.item_position);
                OrderDetailBean.ResultBean.PaSubOrderInfoVoBean itemBean = dataBean.getPaSubOrderInfoVo().get(position);
                int subOrderStatus = itemBean.getSubOrderStatus();
                int afterStatus = itemBean.getAfterStatus();
                int itemIsAfter = itemBean.getIsAfterSale();
                // Awaiting shipment: the 1 side requests a refund for this single sub-order id,
                // reported back through orderListener.
                if (subOrderStatus == 2) {
                    if (buyerOrSeller == 2)
                        return;
                    List<String> ids=new ArrayList<>();
                    ids.add(itemBean.getSubOrderId());
                    CommonMethod.applyRefund(mActivity,ids,1,orderListener);
                } else if (subOrderStatus == 8) {
                    Intent intent = new Intent(mActivity, RefundDetailActivity.class);
                    intent.putExtra("orderdetail_data", dataBean);
                    intent.putExtra("orderDerail_from", "orderDerail");
                    intent.putExtra("sub_order_item_position", position);
                    startActivity(intent);
                } else if (subOrderStatus == 4 || subOrderStatus == 5 || subOrderStatus == 6) { //售后通知
                    if (itemIsAfter == 1 && afterStatus == 0) {
                        if (buyerOrSeller == 2)
                            return;
                        itemBean.setBuyerOrSeller(dataBean.getPaOrderInfoVo().getBuyerOrSeller());
                        Intent afterIntent = new Intent(mActivity, ChoiceAfterTypeActivity.class);
                        afterIntent.putExtra("items", itemBean);
                        afterIntent.putExtra("applyOrModify", 1);
                        startActivityForResult(afterIntent, REQUEST_REPLACE_CODE);
                    } else {
                        Intent afterIntent = new Intent(mActivity, ExchangeDetailsActivity.class);
                        afterIntent.putExtra("afterSaleId", itemBean.getAfterSaleId());
                        startActivityForResult(afterIntent, REQUEST_REPLACE_CODE);
                    }
                } else if (subOrderStatus == 9) {
                    Intent afterDetailIntent = new Intent(mActivity, ExchangeDetailsActivity.class);
                    afterDetailIntent.putExtra("afterSaleId", itemBean.getAfterSaleId());
                    startActivityForResult(afterDetailIntent, REQUEST_REPLACE_CODE);
                }
                break;
            case R.id.llitem:
                int subItemPosition = (int) v.getTag(R.id.order_subItem_click);
                // Goods detail opens only for orders that are not type 2.
                if (dataBean.getPaOrderInfoVo().getOrderType() != 2) {
                    Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                    intent.putExtra("cloudSpuId", dataBean.getPaSubOrderInfoVo().get(subItemPosition).getGoodsCSpuId());
                    startActivity(intent);
                }
                break;

            case R.id.btn_copy:
                String wuliuNmm = (String) v.getTag(R.id.item_wl_order_num);
                if (!TextUtils.isEmpty(wuliuNmm))
                    AppKit.copyToClipBoard(mActivity, wuliuNmm);
                break;

        }

    }

    private void startApplyForRefundActivity() {
        // Collects every sub-order that is awaiting shipment and refundable into selection beans,
        // copying goods fields and specs; the goods code is filled with the sub-order id.
        List<BatchRefundSelectBean> dataList = new ArrayList<>();
        for (OrderDetailBean.ResultBean.PaSubOrderInfoVoBean subOrderInfoVoBean : dataBean.getPaSubOrderInfoVo()) {
            if (subOrderInfoVoBean.getSubOrderStatus() == 2 && subOrderInfoVoBean.isSubOrderCanBeRefund()) {
                BatchRefundSelectBean selectBean = new BatchRefundSelectBean();
                List<BatchRefundSelectBean.GoodsSpecsBean> goodsSpecsBeens = new ArrayList<>();
                selectBean.setGoodsPicUrl(subOrderInfoVoBean.getGoodsPicUrl());
                selectBean.setGoodsName(subOrderInfoVoBean.getGoodsName());
                selectBean.setGoodsNum(subOrderInfoVoBean.getGoodsNum());
                selectBean.setGoodsPrice(subOrderInfoVoBean.getGoodsUnitPrice());
                selectBean.setSubOrderId(subOrderInfoVoBean.getSubOrderId());
                selectBean.setSubOrderAmount(subOrderInfoVoBean.getSubOrderAmount());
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
        // Request 1000 is refreshed in onActivityResult only when the child returns resultCode
        // 1000.
        Intent refundIntent = new Intent(mActivity, ApplyForRefundActivity.class);
        refundIntent.putExtra("intent_data", (Serializable) dataList);
        startActivityForResult(refundIntent, 1000);
    }

    /**
     * Two-step receipt confirmation: type 1 asks the server whether the order can be confirmed,
     * and type 2 sends the password encrypted with the embedded RSA public key and Base64-encoded.
     */
    private void checkOrderStatusAndPay(final String orderId, final int type, final String payPassWord) {
        showLoading(getString(R.string.loading));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("source", "APP");
        if (type == 2) {
            // If encryption throws, encryPwd stays the empty array and the request still goes out.
            byte[] encryPwd = new byte[0];
            try {
                encryPwd = RSAUtil.encryptByPublicKey(payPassWord.getBytes(), Base64.decode("MIGfMA0GCSfAHUz2VXLITVAGC3KDPESZhWGKmNDCbJ28FX/Zutlnm3L7dE9mB1Aa/HN7HZ9C5N1uIJDoRtVZK1tLwjqZkIVkHteFO+7O6a2S8ZzVO3hG1472LL57haFOBJxE10BEo9UgKS97vQBPdmd2+d0oODtObk4+CNha4CCGOafGnfEqxajQoLzVA9XqV+5ELKKSG3F+ISTKEEFTFRIH", Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String encry_password = Base64.encodeToString(encryPwd, Base64.DEFAULT);
            jsonObject.addProperty("payPassWord", encry_password);
        }

        // Body is {"orderId", "source": "APP", "type"} plus "payPassWord" for type 2.
        jsonObject.addProperty("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<BoolenBean> observable = HttpMethods.getInstance().getHttpApi().orderConfirmReceipt(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BoolenBean>() {
            @Override
            public void onNext(BoolenBean boolenBean) {
                goneLoading();
                // On a true result, type 1 moves on to the password dialog and type 2 reloads the
                // page; a false result only shows the server message.
                if (boolenBean.getCode() == 200) {
                    if (boolenBean.isResult()) {
                        if (type == 1) {
                            showInputPwd(orderId);
                        } else {
                            refreshData();
                        }
                    } else showToast(boolenBean.getMessage());
                } else {
                    showToast(boolenBean.getMessage());
                    // A failed type 2 reopens the password dialog and the keyboard so the user can
                    // retry.
                    if (type == 2) {
                        getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100);
                        if (inputDialog != null)
                            inputDialog.show();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(mActivity, e);
                // A network error on type 2 also reopens the password dialog.
                if (type == 2)
                    if (inputDialog != null)
                        inputDialog.show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Password dialog from the last showInputPwd call; reused by checkOrderStatusAndPay to reopen
     * it after a failed attempt.
     */
    private Dialog inputDialog;

    /**
     * 显示支付密码输入dialog
     *
     * @param orderWrapId 订单id
     */
    public void showInputPwd(final String orderWrapId) {
        // Each call builds a new dialog and replaces the field, so the retry paths reopen the
        // latest one.
        inputDialog = new Dialog(mActivity, R.style.dialog);
        inputDialog.show();
        Window window = inputDialog.getWindow();
        window.setContentView(R.layout.inpupwd_dialog);
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        inputDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // Clearing these flags lets the dialog window take focus and receive keyboard input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The keyboard toggle runs 100 ms later through the handler, after the dialog is shown.
        getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100);
        window.setAttributes(lp);
        window.findViewById(R.id.relyClose)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        inputDialog.dismiss();
                    }
                });
        inputDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog but returns false, so the event still goes on to normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    inputDialog.dismiss();
                }
                return false;
            }
        });
        window.findViewById(R.id.tv_forgetPwd)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, ChangePassWordActivity.class);
                        intent.putExtra("fromType", 2);
                        // Request 102 has no case in onActivityResult, so returning from the
                        // password change does not refresh.
                        startActivityForResult(intent, 102);
                    }
                });
        final PwdEditText petPwd = (PwdEditText) window.findViewById(R.id.pet_pwd);
        // Once the full password is entered the dialog closes, step 2 is sent with it and the
        // field is cleared.
        petPwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                inputDialog.dismiss();
                checkOrderStatusAndPay(orderWrapId, 2, password);
                petPwd.setText("");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes child results: after-sale screens always reload, refunds reload only on their own
        // result code, the address picker triggers changeAddress, and 1, 2 and 3 drive the ID
        // photo capture, pick and crop chain.
        switch (requestCode) {
            case REQUEST_REPLACE_CODE:
                refreshData();
                break;
            case REQUEST_REFUND_CODE:
                if (resultCode == REQUEST_REFUND_CODE) {
                    refreshData();
                }
                break;
            case ADDRESS_REQUESTCODE:
                if (resultCode == ADDRESS_RESULTCODE && data != null) {
                    AddressItemBean.ResultBean resultsBean = (AddressItemBean.ResultBean) data.getSerializableExtra("data");
                    if (resultsBean != null) {
                        changeAddress(resultsBean);
                    }
                }
                break;
            //申请退款返回
            case 1000:
                if (resultCode == 1000) {
                    refreshData();
                }
                break;

            //卡片拍照完成，裁剪
            case 1:
                // Camera capture done: crop the file the capture wrote, which needs external
                // storage.
                if (resultCode != RESULT_OK)
                    break;
                if (FileUtils.hasSdcard()) {
                    String path = mActivity.getExternalCacheDir().getPath();
                    cropForCamera(path, imgType);
                } else {
                    showToast(getString(R.string.storage_prompt));
                }
                break;

            //卡片选择完成，裁剪
            case 2:
                // Gallery pick done: crop the chosen image Uri.
                if (data != null) {
                    Uri uri = data.getData();
                    cropForPicture(uri);
                }
                break;

            //裁剪完成，上传识别
            case 3:
                // Crop done: decode the output from mCutUri, show it, hide the add icon and upload
                // it for recognition through ocrListener.
                if (data != null) {
                    InputStream cutStream = null;
                    try {
                        cutStream = mActivity.getContentResolver().openInputStream(mCutUri);
                        bitmap = BitmapFactory.decodeStream(cutStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (cutStream != null) {
                            try {
                                cutStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A failed decode leaves bitmap as it was; when it is still null nothing is
                    // shown or uploaded.
                    if (bitmap != null) {
                        imageFront.setImageBitmap(bitmap);
                        adddIcon.setVisibility(View.GONE);
                        byte[] bitImg = AppKit.Bitmap2Bytes(bitmap);
                        // The decoded bitmap is re-encoded to the cache dir as ch_identity.jpg,
                        // and that file is what upLoadPicture and the later upLoadIdentity send.
                        file = FileUtils.byte2File(bitImg, mActivity.getCacheDir().getPath(), "ch_identity.jpg");
                        CommonMethod.upLoadPicture(mActivity, file, ocrListener);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Changes the order's address on the server and, on code 200, updates the shown name, phone,
     * address and addressId without reloading; other codes show the server message in an alert.
     */
    private void changeAddress(final AddressItemBean.ResultBean bean) {
        showLoading(getString(R.string.loading));
        String id = bean.getAddressId();
        if (dataBean != null) {
            JsonObject object = new JsonObject();
            object.addProperty("addressId", id);
            object.addProperty("orderId", dataBean.getPaOrderInfoVo().getOrderId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
            Observable<ResultString> observable = HttpMethods.getInstance().getHttpApi().updateOrderAddressByOrderId(requestBody);
            HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
                @Override
                public void onNext(@NonNull ResultString resultString) {
                    if (resultString.getCode() == 200) {
                        showToast("修改地址成功");
                        username.setText(bean.getName());
                        addressId = bean.getAddressId();
                        // Phones of 11 or more characters are masked as in setViewHolder; shorter
                        // ones are shown as they are.
                        if (bean.getTel().length() >= 11) {
                            userPhone.setText(bean.getTel().substring(0, 3) + "****" + bean.getTel().substring(7, 11));
                        } else {
                            userPhone.setText(bean.getTel());
                        }
                        tvAddress.setText(bean.getProvince() + bean.getCity()
                                + bean.getDistrict() + bean.getDetail());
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
                    // The loading view is hidden on completion or on error.
                    goneLoading();
                }
            });

        }
    }

    /**
     * One page per logistics package, built from dataBean at instantiation time.
     */
    private class MPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return dataBean.getPaLogisticsVo().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the inflated views themselves, so a page matches when the object is the
            // same view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = View.inflate(mActivity, R.layout.or_wl_item, null);
            TextView pagName = (TextView) v.findViewById(R.id.pagName);
            TextView expreName = v.findViewById(R.id.expreName);
            TextView expreId = v.findViewById(R.id.expreId);
            TextView btnCopy = v.findViewById(R.id.btn_copy);
            container.addView(v);
            // Pages are labelled from 1, so position 0 shows "包裹1".
            pagName.setText("包裹" + (position + 1));
            expreName.setText(dataBean.getPaLogisticsVo().get(position).getDeliveryCompany());
            expreId.setText(dataBean.getPaLogisticsVo().get(position).getDeliveryNo());
            // Each page's copy button copies that package's tracking number.
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppKit.copyToClipBoard(mActivity, dataBean.getPaLogisticsVo().get(position).getDeliveryNo());
                }
            });

            return v;
        }
    }

    /**
     * Tracks the selected package and shows its newest status text.
     */
    private class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        List<OrderDetailBean.ResultBean.PaLogisticsVoBean> wuliuResults;

        public ViewPagerChangeListener(List<OrderDetailBean.ResultBean.PaLogisticsVoBean> wuliuResults) {
            this.wuliuResults = wuliuResults;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stored so view-logistics opens at the same package and refreshes reselect it.
            wuliuSelectPosition = position;
            try {
                // Uses the first entry of the package's list; any exception falls back to the
                // fixed shipped text.
                tvWuliu.setText(wuliuResults.get(position).getResult().getList().get(0).getStatus());
            } catch (Exception e) {
                tvWuliu.setText("卖家已发货");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void showOcrIdentityDialog(int type) {

        // Type 0 builds the photo-upload variant and type 1 the paste-text variant; the view
        // fields set below point into this dialog so the handler and onActivityResult can update
        // it.
        final Dialog dialog = new Dialog(mActivity, R.style.param_dialog);
        View view = LinearLayout.inflate(mActivity, R.layout.ocr_identity_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setAttributes(lp);
        dialog.show();

        // Commit gets its active background only after recognition or parsing has produced values.
        commit = (TextView) view.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    // The add icon is hidden only after a crop decoded, so this checks that an
                    // image exists before uploading file.
                    if (adddIcon.getVisibility() == View.GONE) {
                        CommonMethod.upLoadIdentity(mActivity, file, ocrListener);
                        dialog.dismiss();
                    } else
                        showToast("请先上传图片信息");

                } else {
                    // The pasted number must be present and at most 18 characters before it is
                    // sent.
                    if (identityNo == null || identityNo.length() > 18) {
                        showToast(getString(R.string.identityNo));
                        return;
                    }
                    CommonMethod.copyInfoOcr(mActivity, identityNo, identityName, 2, ocrListener);
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.touchView)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        LinearLayout llIdentityPictureBg = view.findViewById(R.id.llIdentityPictureBg);
        LinearLayout llCopyBg = view.findViewById(R.id.llCopyBg);
        imageFront = (ImageView) view.findViewById(R.id.image_front);
        adddIcon = (ImageView) view.findViewById(R.id.addicon);
        final EditText editCopy = view.findViewById(R.id.editCopy);

        relyNameBg = view.findViewById(R.id.relyNameBg);
        relyIdentityBg = view.findViewById(R.id.relyIdentityBg);
        tvIDNumber = view.findViewById(R.id.tv_IDNumber);
        tvName = view.findViewById(R.id.tv_Name);

        final RelativeLayout relyNameBgCopy = view.findViewById(R.id.relyNameBgCopy);
        final RelativeLayout relyIdentityNumBgCopy = view.findViewById(R.id.relyIdentityNumBgCopy);
        tvNameCopy = view.findViewById(R.id.tv_NameCopy);
        tvIDNumberCopy = view.findViewById(R.id.tv_IDNumberCopy);

        if (type == 0) {
            llIdentityPictureBg.setVisibility(View.VISIBLE);
            llCopyBg.setVisibility(View.GONE);
        } else if (type == 1) {
            llIdentityPictureBg.setVisibility(View.GONE);
            relyNameBg.setVisibility(View.GONE);
            relyIdentityBg.setVisibility(View.GONE);
            llCopyBg.setVisibility(View.VISIBLE);
        }
        // Opening the picker needs both storage and camera permissions; otherwise they are
        // requested with code 60 and onRequestPermissionsResult reopens the picker.
        imageFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int result = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int result1 = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);
                if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
                    showUPDialog();
                } else {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 60);
                }
            }
        });
        editCopy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = "";
                String idNo = "";
                String trimReverse = editable.toString();
                String strCopy = CommonMethod.repaceWhiteSapce(trimReverse);
                if (!TextUtils.isEmpty(strCopy)) {
                    // Each match is one character; for "AB 1234X" the letters, the space and
                    // anything outside the class are skipped, giving number "1234X" and an empty
                    // name.
                    Pattern pChina = Pattern.compile("[xX^0-9\\u4E00-\\u9FA5]");
                    Matcher mChina = pChina.matcher(strCopy);

                    Pattern pThen = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
                    Pattern pX = Pattern.compile("[xX]");
                    StringBuilder nameB = new StringBuilder();
                    StringBuilder numberB = new StringBuilder();
                    while (mChina.find()) {
                        String string = mChina.group();
                        // Single digits match this pattern, so digits go to the number; x and X
                        // are caught next, and everything else matched goes to the name.
                        if (pThen.matcher(string).matches()) {
                            numberB.append(string);
                        } else if (pX.matcher(string).matches()) {
                            numberB.append(string);
                        } else {
                            nameB.append(string);
                        }
                    }
                    name = nameB.toString();
                    idNo = numberB.toString();
                    tvNameCopy.setText(name);
                    tvIDNumberCopy.setText(idNo);
                    // The parsed values replace the shared identity fields used by commit.
                    identityName = name;
                    identityNo = idNo;
                    relyNameBgCopy.setVisibility(View.VISIBLE);
                    relyIdentityNumBgCopy.setVisibility(View.VISIBLE);
                    commit.setBackground(getResources().getDrawable(R.drawable.goods_detail_comfirm_bg));
                } else {
                    // Empty input hides the preview rows but keeps the previously parsed identity
                    // values.
                    relyNameBgCopy.setVisibility(View.GONE);
                    relyIdentityNumBgCopy.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 弹出上传图片对话框
     */
    private void showUPDialog() {
        // Lets the user choose camera capture (request 1) or gallery pick (request 2) for the ID
        // image.
        UploadPhotoDialog dialog = new UploadPhotoDialog(mActivity);
        dialog.setmAnimations(R.style.dialog_style);
        dialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {
            @Override
            public void onSelected(View view) {
                switch (view.getId()) {
                    case R.id.btn_camera:
                        // 跳转到系统照相机
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Without external storage the camera choice does nothing.
                        if (FileUtils.hasSdcard()) {
                            // 在cache目录创建拍照保存的文件
                            File tempFile = new File(mActivity.getExternalCacheDir(), imgType);
                            // 从文件中创建uri
                            Uri fileUri;
                            // From API 24 the capture target is exposed through the app's
                            // FileProvider with the authority of the package name plus
                            // ".provider"; older versions use a plain file Uri.
                            if (Build.VERSION.SDK_INT >= 24) {
                                fileUri = FileProvider.getUriForFile(mActivity, MyApplication.getContext().getPackageName() + ".provider", tempFile);
                            } else {
                                fileUri = Uri.fromFile(tempFile);
                            }
                            //添加拍照图片保存路径
                            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            startActivityForResult(intentFromCapture, 1);
                        }
                        break;

                    case R.id.btn_pictures:
                        // 跳转到系统相册
                        Intent intentFromPicture = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intentFromPicture.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intentFromPicture, 2);
                        break;

                    case R.id.btn_cancel:
                    case R.id.touchView:
                        dialog.dismiss();
                        break;

                    default:
                        break;
                }

            }
        });

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 60) {
            // Results follow the request order, storage at 0 and camera at 1, and both must be
            // granted to open the picker.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showUPDialog();
            } else
                showToast(getString(R.string.permission_prompt));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Bridges cancel, delete and refund callbacks to the handler: success carries the status in
     * arg1, cancelIng shows loading and fail hides it.
     */
    private OrderListener orderListener = new OrderListener() {
        @Override
        public void success(int status) {
            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), "hello", CONTRALSUCCESS, status);
        }

        @Override
        public void fail() {
            getMessageHelper().sendEmptyMessage(getUiHadler(), CONTRALFAIL);
        }

        @Override
        public void cancelIng() {
            getMessageHelper().sendEmptyMessage(getUiHadler(), CONTRALING);
        }
    };

    /**
     * Bridges OCR callbacks to the handler: recognition results, the saved record id, failure and
     * upload progress each get their own code.
     */
    private OcrListener ocrListener = new OcrListener() {
        @Override
        public void discernSuccess(IdentityFrontBean mResponeOcrbean) {
            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), mResponeOcrbean, UPLOAD_SUCCESS);
        }

        @Override
        public void success(int ocrId) {
            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), ocrId, UPLOAD_CHENG);
        }

        @Override
        public void fail() {
            getMessageHelper().sendEmptyMessage(getUiHadler(), UPLOAD_LFAIL);
        }

        @Override
        public void upLoadIng() {
            getMessageHelper().sendEmptyMessage(getUiHadler(), UPLOADING);
        }
    };

    /**
     * Links an ID record to this order with {"ocrId", "orderId", "type": idType}; on code 200 it
     * reloads that record for display.
     */
    private void commitChangeOcr(final int ocrId, final String orderId) {
        JsonObject object = new JsonObject();
        object.addProperty("ocrId", ocrId);
        object.addProperty("orderId", orderId);
        object.addProperty("type", idType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Observable<ResultString> observable = HttpMethods.getInstance().getHttpApi().updateOrderOcrByOrderId(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString resultString) {
                if (resultString.getCode() == 200) {
                    selOneOcr(ocrId);
                    showToast("修改成功");
                } else {
                    showToast(resultString.getMessage());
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

    /**
     * 裁剪图片方法实现
     */
    @android.support.annotation.NonNull
    private void cropForCamera(String camerapath, String imgname) {
        try {
            // The old crop output is deleted and recreated first, so the new crop never leaves an
            // earlier image in place.
            File cutfile = new File(mActivity.getExternalCacheDir().getPath(), "cutcamera.png");// 创建文件
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();

            Intent intent = new Intent("com.android.camera.action.CROP");
            // 获取要裁剪的图片
            File cameraFile = new File(camerapath, imgname); // 保存图像的文件地址
            //获取图片的uri
            Uri test1;
            // The source file is read back through FileProvider from API 24 with read permission
            // granted, matching how it was captured.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                test1 = FileProvider.getUriForFile(mActivity, MyApplication.getContext().getPackageName() + ".provider", cameraFile);
            } else {
                test1 = Uri.fromFile(cameraFile);
            }
            // The crop output Uri is kept in mCutUri for the request 3 result.
            Uri test2 = Uri.fromFile(cutfile);
            mCutUri = test2;

            //发送裁剪信号
            intent.putExtra("crop", true);
            // Crop box ratio 16:9 with an output of 480×270 dp converted to pixels, which is also
            // 16:9.
            intent.putExtra("aspectX", 16); // 裁剪框比例
            intent.putExtra("aspectY", 9);
            intent.putExtra("outputX", SysUtils.dip2px(mActivity, 480)); // 输出图片大小
            intent.putExtra("outputY", SysUtils.dip2px(mActivity, 270));

            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (test1 != null) {
                // 设置要裁剪的图片
                intent.setDataAndType(test1, "image/*");
            }
            if (test2 != null) {
                // 设置裁剪后图片的输出路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, test2);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // The crop writes to the output Uri, since return-data is false, and comes back as
            // request 3.
            startActivityForResult(intent, 3);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 裁剪图片方法实现
    private void cropForPicture(Uri uri) {
        try {
            // 调用系统中自带的图片剪裁
            Intent intent = new Intent("com.android.camera.action.CROP");
            //清楚sd卡中已经存在的裁剪图片，防止裁剪重写旧的图片。
            File cutfile = new File(mActivity.getExternalCacheDir().getPath(), "identity.png");// 创建文件
            // Same as the camera path but with the picked Uri as source and identity.png as the
            // output file.
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();

            //获取图片的uri
            Uri test1 = uri;
            Uri test2 = Uri.fromFile(cutfile);
            mCutUri = test2;
            //发送裁剪信号
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 16); // 裁剪框比例
            intent.putExtra("aspectY", 9);
            intent.putExtra("outputX", SysUtils.dip2px(mActivity, 480)); // 输出图片大小
            intent.putExtra("outputY", SysUtils.dip2px(mActivity, 270));

            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);

            if (test1 != null) {
                //设置要裁剪的源文件的路径uri
                intent.setDataAndType(test1, "image/*");
            }
            if (test2 != null) {
                //设置要裁剪的后文件要输出到的地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, test2);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 3);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Auto-close countdown for unpaid orders; each tick shows the remaining time, and on finish
     * the change rows are hidden and the page reloads.
     */
    private class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (tvcountdown != null)
                tvcountdown.setVisibility(View.GONE);
            if (llChangeAddBg != null)
                llChangeAddBg.setVisibility(View.GONE);
            if (llDeliveryBg != null)
                llDeliveryBg.setVisibility(View.GONE);
            // Nulls the field so later cancelTime calls skip it.
            cancelTime();
            refreshData();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are cast to int for AppKit.formatData.
            String timeDown = AppKit.formatData((int) millisUntilFinished);
            if (tvcountdown != null)
                tvcountdown.setText("订单剩余" + timeDown + "自动关闭");

        }
    }

    /**
     * Cancels and clears the unpaid countdown, so a later bind can start a fresh one.
     */
    private void cancelTime() {
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * Cancels and clears the address-modify countdown in the same way.
     */
    private void cancelDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers are stopped so no tick or reload runs after the activity is destroyed.
        cancelTime();
        cancelDownTimer();
        super.onDestroy();
    }
}
