/*
 * Order confirmation screen. It reads the checked cart items and order flags from the launching
 * Intent, lists the items with their totals, loads the first saved address and then the freight
 * for that address, and on confirm builds the order on the server and opens the payment dialog.
 * Network and OCR callbacks post their results to the UI handler, and onHandleMessage dispatches
 * them by message code. Fields such as checkedList, addressId, areaId, freightAmount, ocrId and
 * orderWrapId carry state between these steps. placeOrder reads freightAmount, so a freight
 * response must arrive before ordering. For delivery 2, an identity record must first be obtained
 * through a photo upload or pasted text.
 */
package com.fendato.xishuashua.ui.goods;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.event.EventPayStatus;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.OcrListener;
import com.fendato.xishuashua.model.ALiPay.PayResult;
import com.fendato.xishuashua.model.AddressAllRequestBean;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.model.BuildOrderEntity;
import com.fendato.xishuashua.model.BuildOrderInfoSuccessBean;
import com.fendato.xishuashua.model.BuildOrderItem;
import com.fendato.xishuashua.model.FreightAmount;
import com.fendato.xishuashua.model.GetFreghtBody;
import com.fendato.xishuashua.model.IdentityFrontBean;
import com.fendato.xishuashua.model.ResponeOcrbean;
import com.fendato.xishuashua.model.ShopCartBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.PayBaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adressmanager.AddressManagerActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.fendato.xishuashua.view.PopupWindow.ConfirmPopWindow;
import com.fendato.xishuashua.view.UploadPhotoDialog;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrdersActivity extends PayBaseActivity implements View.OnClickListener {
    private static final String TAG = ConfirmOrdersActivity.class.getSimpleName();
    /**
     * Handler message code whose branch toggles the soft keyboard through InputMethodManager.
     */
    private static final int SHOWSOFTINPUT = 1;
    /**
     * onActivityResult treats both request codes by calling isShowInp(true). gotoPayMount also
     * uses this value as the result code returned to the caller.
     */
    public static final int BACK_SHOWSOFTINPUT2 = 103;

    public static final int BACK_SHOWSOFTINPUT = 102;

    /**
     * Intent extra key under which the caller passes the serializable list of
     * ShopCartBean.ResultBean to be ordered.
     */
    public static final String CHECKEDLIST_INFO = "checkedListInfo";
    /**
     * Handler code under which placeOrder posts the buildOrder response.
     */
    private static final int BUILDINFO_SUCCESS = 2;
    /**
     * Intent extra key for the delivery type, which defaults to 1. Value 2 shows the identity
     * block and requires an ocrId before an order can be built.
     */
    public static final String DELIVERY = "delivery";
    /**
     * Request code for choosing an address in AddressManagerActivity. Its result is read in
     * onActivityResult.
     */
    private static final int ADDRESS_RSESULT = 100;
    @BindView(R.id.confirmPayBtn)
    TextView confirmPayBtn;
    @BindView(R.id.tvTotalPrice)
    TextView goodsTotalPrice;
    @BindView(R.id.tv_shoperMoney)
    TextView tvShoperMoney;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.tv_saveMoney)
    TextView tv_saveMoney;
    @BindView(R.id.tv_carriage)
    TextView tvCarriage;
    @BindView(R.id.tvNeedPayTotalMoney)
    TextView tvNeedPayTotalMoney;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rely_address_bg)
    RelativeLayout relyAddressBg;
    @BindView(R.id.llWarpContent)
    LinearLayout llWarpContent;
    @BindView(R.id.editReMark)
    EditText editReMark;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvRealIdCardNum)
    TextView tvRealIdCardNum;
    /**
     * Last buildOrder response. Kept so a repeated confirm tap and the Alipay result branch can
     * reuse its orderWrapId without building the order again.
     */
    private BuildOrderInfoSuccessBean orderInfoSuccessBean;
    /**
     * Phone of the applied address. The confirm tap checks again that it has at least 11
     * characters and is numeric.
     */
    private String tel = "";
    /**
     * Amount passed to the pay dialog. setIntentView sets it without freight, and placeOrder
     * overwrites it with freight included.
     */
    private int needPayTotalMoney;
    /**
     * Assigned only by a successful freight response. placeOrder dereferences it, so it must be
     * set before ordering.
     */
    private FreightAmount freightAmount;
    @BindView(R.id.kuaidi)
    TextView kuaidi;
    @BindView(R.id.tvFactory)
    TextView tvFactory;
    @BindView(R.id.tv_shown)
    TextView tvShown;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.heji)
    TextView heji;
    private TextView tvName, tvIDNumber,tvNameCopy,tvIDNumberCopy;
    private RelativeLayout relyNameBg, relyIdentityBg;
    @BindView(R.id.ivEditOcr)
    ImageView ivEditOcr;

    @BindView(R.id.llDeliveryBg)
    LinearLayout llDeliveryBg;
    private ConfirmPopWindow mConfirmPopWindow;
    /**
     * Items being ordered. Replaced from the Intent, then trimmed by the remove button of the
     * unavailable-goods dialog.
     */
    private List<ShopCartBean.ResultBean> checkedList = new ArrayList<>();
    /**
     * Address id sent with both the freight request and the order. Replaced whenever an address
     * with a valid phone is applied.
     */
    private String addressId = "1";
    //为地址调接口做准备
    private int areaId=0;
    /**
     * delivery comes from the Intent. totalCount is the number of pieces and allGoodsPrice is the
     * sum of quantity times group price; setIntentView resets both. amout starts at 0 and is the
     * discount used in the totals.
     */
    private int delivery, totalCount = 0, amout = 0, allGoodsPrice;
    private TextView commit;
    private ImageView imageFront;
    /**
     * File URI that the crop activity writes to. The crop result branch reads the bitmap back from
     * here.
     */
    private Uri mCutUri;
    /**
     * Name of the camera capture file in the external cache. The camera branch passes the same
     * name to cropForCamera as the crop input.
     */
    private String imgType = "front.jpg";
    /**
     * JPEG of the cropped photo in the internal cache. The photo-mode commit button uploads this
     * file.
     */
    private File file;
    private static final int DISCOMP_RSESULT = 101;
    @BindView(R.id.ll_nameBg)
    LinearLayout ll_nameBg;
    /**
     * counponid is sent as the preferential id. cspuActivityId comes from the Intent and is used
     * only for group orders.
     */
    private int counponid, cspuActivityId;
    @BindView(R.id.rely_concop)
    RelativeLayout rely_concop;
    /**
     * Name and number from the OCR result, selOneOcr, or pasted text. The paste path submits these
     * through copyInfoOcr.
     */
    private String identityName, identityNo;
    /**
     * Address last passed to getFreightAmount. Reused to fetch freight again after items are
     * removed.
     */
    private AddressItemBean.ResultBean mAddressBean;
    private ImageView adddIcon;
    /**
     * Filled from the FROM extra and sent as needCleanShopCart.
     */
    private boolean needClearShopCart;
    /**
     * -1 means no identity record yet. The UPLOAD_CHENG branch sets it, and placeOrder sends 0
     * instead of -1.
     */
    private int ocrId = -1;
    /**
     * Handler codes posted by ocrListener: upload failure, recognition success, upload in
     * progress, and upload done with an ocrId.
     */
    private static final int UPLOAD_LFAIL = 105;
    private static final int UPLOAD_SUCCESS = 104;
    private static final int UPLOADING = 106;
    private static final int UPLOAD_CHENG = 107;
    /**
     * Set when a build succeeds with result code 0. While it is non-empty, the confirm tap reopens
     * payment instead of building again.
     */
    private String orderWrapId;
    /**
     * Read from the ISGROUPORDER extra, default 2. Value 1 makes placeOrder attach group order
     * info.
     */
    private int isGroupOrder;
    /**
     * Passed to showSelectPayDialog when the payment dialog opens.
     */
    private boolean mIsFightGroupOrder;
    private boolean mIsFromOrderList;
    public static final String ISFIGHTGROUPORDER = "isFightGroupOrder";
    public static final String ISFROMORDERLIST = "isFromOrderList";
    public static final String FROM = "from";


    /**
     * Runs on the UI handler and dispatches by msg.what. Network and OCR callbacks post here
     * instead of changing views themselves, so most branches end the loading indicator their
     * request started.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case SHOWSOFTINPUT:
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // Posted by getAddres when onNext got a non-null address list. Code 400 is posted when
            // it got null.
            case 200:
                AddressItemBean res = (AddressItemBean) msg.obj;
                goneLoading();
                // Views are left alone once the screen is finishing.
                if (isFinishing()) {
                    break;
                }
                if (200 == res.getCode()) {
                    if (res.getResult().size() > 0) {
                        // Only the first address of the returned page is applied.
                        AddressItemBean.ResultBean dataBean = res.getResult().get(0);
                        tel = dataBean.getTel();
                        // A phone that is empty, shorter than 11 characters or non-numeric clears
                        // the address text and hides the name block, and no freight is fetched.
                        // The confirm tap then asks for an address.
                        if (TextUtils.isEmpty(tel) || tel.length() < 11 || !StringUtil.isNumeric(tel)) {
                            if (tvAddress != null) {
                                tvAddress.setText("");
                            }
                            if (ll_nameBg != null) {
                                ll_nameBg.setVisibility(View.GONE);
                            }
                            return;
                        }
                        addressId = dataBean.getAddressId();
                        areaId=dataBean.getDistrictId();
                        username.setText(dataBean.getName());
                        // Masks the middle digits, for example "12345678901" becomes
                        // "123****8901". Indexes up to 11 exist because the length check above
                        // passed.
                        userPhone.setText(tel.substring(0, 3) + "****" + tel.substring(7, 11));
                        // The address text and the name block appear only when this freight
                        // request succeeds.
                        getFreightAmount(addressId,dataBean);
                    } else {
                        if (tvAddress != null) {
                            tvAddress.setText("");
                        }
                        if (ll_nameBg != null) {
                            ll_nameBg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    showToast("获取收货地址信息失败");
                }
                break;
            case 400:
                goneLoading();
                showToast("获取收货地址信息失败");
                break;
            case BUILDINFO_SUCCESS:
                orderInfoSuccessBean = (BuildOrderInfoSuccessBean) msg.obj;
                goneLoading();
                try {
                    if (orderInfoSuccessBean != null) {
                        if (200 == orderInfoSuccessBean.getCode()) {//返回数据为200，则成功
                            if (orderInfoSuccessBean.getResult().getBuildResultCode() == 0) {
                                //首次下单
                                orderWrapId = orderInfoSuccessBean.getResult().getOrderWrapId();
                                // An empty orderWrapId is left empty in the field, so the next
                                // confirm tap builds the order again.
                                if (!TextUtils.isEmpty(orderWrapId)) {
                                    gotoPayMount(orderInfoSuccessBean);
                                } else {
                                    showToast("下单失败,OrderWrapId为空");
                                }
                            } else {
                                // A non-zero build result is split into two cases. Ids of closed
                                // or out-of-stock goods open the unavailable-goods dialog;
                                // otherwise the server's build error message is shown.
                                if ((orderInfoSuccessBean.getResult().getGoodsCloseCSpudIds() != null && orderInfoSuccessBean.getResult().getGoodsCloseCSpudIds().size() > 0) || (orderInfoSuccessBean.getResult().getLackGoodsCSpuIds() != null && orderInfoSuccessBean.getResult().getLackGoodsCSpuIds().size() > 0)) {
                                    showNoSkuIdDialog(orderInfoSuccessBean);
                                } else {
                                    showToast(orderInfoSuccessBean.getResult().getBuildErrMsg());
                                }
                            }
                        } else {
                            showToast(orderInfoSuccessBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    showToast("下单失败！请稍后重试");
                }
                break;

            case 9://支付宝支付
                // msg.obj is expected to be the Map of Alipay result fields, which PayResult
                // wraps.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Intent intent = new Intent(this, PayResultActivity.class);
                    // Reads the stored build response, so this branch relies on an order already
                    // built on this screen.
                    intent.putExtra("orderWarpId", orderInfoSuccessBean.getResult().getOrderWrapId());
                    intent.putExtra("payId", payId);
                    intent.putExtra("from", "ALIPay");//用于区分从哪个支付界面跳转过去的
                    intent.putExtra("isConfirmOrder", true);
                    startActivity(intent);
                    showToast("支付成功");
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                    showToast("支付失败");
                    // Any other status shows a failure toast and opens the order detail with
                    // argument 1.
                    toOrderDetail(orderInfoSuccessBean.getResult().getOrderWrapId(), 1);
                }
                // The screen closes after either outcome.
                finish();
                break;

            case 1000001:
                finish();
                LogUtil.i("111ssss", "sfsfsfsffs");
                break;
            // The ID photo was recognised. The name and number fill the dialog fields, their rows
            // become visible, and the commit button gets the confirm background.
            case UPLOAD_SUCCESS:
                goneLoading();
                IdentityFrontBean ocrbean = (IdentityFrontBean) msg.obj;
                showToast("识别成功");
                if (ocrbean != null) {
                    identityName = ocrbean.getResult().getName();
                    identityNo = ocrbean.getResult().getIdCard();
                    if (tvName != null) {
                        tvName.setText(identityName);
                    }
                    if (tvIDNumber != null) {
                        tvIDNumber.setText(identityNo);
                    }
                    if (relyIdentityBg != null) {
                        relyIdentityBg.setVisibility(View.VISIBLE);
                    }
                    if (relyNameBg != null) {
                        relyNameBg.setVisibility(View.VISIBLE);
                    }
                    if (commit != null) {
                        commit.setBackgroundDrawable(getResources().getDrawable(R.drawable.goods_detail_comfirm_bg));
                    }
                }
                break;
            // The upload failed. The placeholder card image and the add icon come back, and while
            // the add icon is visible the photo-mode commit refuses to upload.
            case UPLOAD_LFAIL:
                goneLoading();
                if (imageFront != null) {
                    imageFront.setImageResource(R.drawable.identity_card_fornt);
                }
                if (adddIcon != null) {
                    adddIcon.setVisibility(View.VISIBLE);
                }
                break;
            case UPLOADING:
                showLoading(getString(R.string.loading));
                break;
            // The upload finished with an ocrId. Storing it lets confirm pass the delivery-2
            // check, and selOneOcr fetches the stored name and number to show in the real-name
            // row.
            case UPLOAD_CHENG:
                goneLoading();
                ocrId = (Integer) msg.obj;
                selOneOcr(ocrId);
                showToast("上传成功");
                if (mConfirmPopWindow != null) {
                    mConfirmPopWindow.dismissPopupWindow();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirm_orders_activity;
    }

    /**
     * getIntentData must fill checkedList before getAddres runs, because the address response
     * leads to getFreightAmount, which loops over checkedList.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.confirm_orders));
        getIntentData();
        getAddres();
    }

    private void getIntentData() {
        // The list is null if the extra is missing. setIntentView checks for null, but
        // getFreightAmount, placeOrder and the confirm tap assume the list is set.
        checkedList = (List<ShopCartBean.ResultBean>) getIntent().getSerializableExtra(CHECKEDLIST_INFO);
        // Defaults when extras are absent: delivery 1, FROM false, ISGROUPORDER 2, CSPUACTIVITYID
        // 0, and false for both booleans.
        delivery = getIntent().getIntExtra(DELIVERY, 1);
        needClearShopCart = getIntent().getBooleanExtra(FROM, false);
        isGroupOrder = getIntent().getIntExtra("ISGROUPORDER", 2);
        cspuActivityId = getIntent().getIntExtra("CSPUACTIVITYID", 0);//拼团SPUID
        mIsFightGroupOrder = getIntent().getBooleanExtra(ISFIGHTGROUPORDER, false);
        mIsFromOrderList = getIntent().getBooleanExtra(ISFROMORDERLIST, false);
        setIntentView(checkedList);
    }

    /**
     * Rebuilds the item rows and totals from scratch. It runs at start and again after unavailable
     * items are removed, which is why the counters are reset before the loop.
     */
    private void setIntentView(List<ShopCartBean.ResultBean> checkedList) {
        if (delivery == 2) {//delivery = 2 海淘商订单
            llDeliveryBg.setVisibility(View.VISIBLE);
        } else {
            llDeliveryBg.setVisibility(View.GONE);
        }
        // Clearing first keeps rows from being duplicated when the list is rendered again.
        llWarpContent.removeAllViews();
        totalCount = 0;
        allGoodsPrice = 0;
        if (checkedList != null) {
            for (ShopCartBean.ResultBean bean : checkedList) {
                View view = View.inflate(context, R.layout.confirm_order_subitem, null);
                ImageView goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
                TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
                TextView goodsTitle = (TextView) view.findViewById(R.id.goods_title);
                TextView paramsTv = (TextView) view.findViewById(R.id.params_Tv);
                TextView shopNum = (TextView) view.findViewById(R.id.shopNum);
                TextView tvXianshi = (TextView) view.findViewById(R.id.tvXianshi);
                TextView tvForeCast = (TextView) view.findViewById(R.id.tvForeCast);

                List<ShopCartBean.ResultBean.AttributesBean> attributes = bean.getAttributes();
                StringBuilder stringBuilder = new StringBuilder();
                // Joins attributes as key:value with "、" between entries and nothing after the
                // last one. For example, 颜色=红 and 尺码=L give "颜色:红、尺码:L".
                for (int i = 0; i < attributes.size(); i++) {
                    ShopCartBean.ResultBean.AttributesBean propertiesBean = attributes.get(i);
                    if (i == attributes.size() - 1) {
                        stringBuilder.append(propertiesBean.getKey() + ":" + propertiesBean.getValue());

                    } else {
                        stringBuilder.append(propertiesBean.getKey() + ":" + propertiesBean.getValue() + "、");
                    }

                }
                paramsTv.setText(stringBuilder);
                goodsTitle.setText(bean.getTitle());
                shopNum.setText("X" + bean.getNum());

                ImageLoaderUtil.displayImage(context, goodsIcon, bean.getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(4));
                // A formatting failure only skips the price texts of this row. The row is still
                // added and counted.
                try {
                    tvMoney.setText(StringUtil.changeF2Y("" + bean.getGroupPrice()));
                    // Estimated income is per-piece preIncome times quantity.
                    tvForeCast.setText("预估收益￥" + StringUtil.changeF2Y(String.valueOf(bean.getPreIncome() * bean.getNum())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                llWarpContent.addView(view);

                // Example: rows (num 2, price 1500) and (num 1, price 300) give totalCount 3 and
                // allGoodsPrice 3300.
                totalCount += bean.getNum();
                allGoodsPrice += bean.getNum() * bean.getGroupPrice();
            }
            // With amout at 0 this equals allGoodsPrice. Freight is added later, when
            // getFreightAmount succeeds.
            needPayTotalMoney = allGoodsPrice - amout;
            tvGoodsNum.setText("共" + totalCount + "件商品，合计金额");
            try {
                goodsTotalPrice.setText("￥" + StringUtil.changeF2Y(String.valueOf(allGoodsPrice)));
                // Discount and freight show zero until a freight response replaces the freight
                // text.
                tv_saveMoney.setText("￥" + 0 + ".00");//优惠金额
                tvCarriage.setText("￥" + 0 + ".00");//运费

                tvNeedPayTotalMoney.setText(StringUtil.changeF2Y(String.valueOf(needPayTotalMoney)));//实付金额
                tvTotalMoney.setText(StringUtil.changeF2Y(String.valueOf(needPayTotalMoney)));//合计金额
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows loading, then requests the address list with the arguments "app", 1, 20. The response
     * is posted to the handler under 200, or under 400 if it was null.
     */
    private void getAddres() {//获取地址信息
        showLoading(getString(R.string.loading));
        Observable<AddressItemBean> itemBeanObservable = HttpMethods.getInstance().getHttpApi().getAddressAll(new AddressAllRequestBean("app", 1, 20));
        HttpMethods.getInstance().toSubscribe(itemBeanObservable, new DisposableObserver<AddressItemBean>() {
            @Override
            public void onNext(@NonNull AddressItemBean addressItemBean) {
                if (addressItemBean != null) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), addressItemBean, 200);
                } else {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // No message is posted on error, so loading is hidden here directly.
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the identity record for ocrId and shows its name and number in the real-name row.
     * Only a code of 200 updates the fields and views.
     */
    private void selOneOcr(int ocrId) {
        Observable<ResponeOcrbean> observable = HttpMethods.getInstance().getHttpApi().selOneOcr(ocrId);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResponeOcrbean>() {
            @Override
            public void onNext(@NonNull ResponeOcrbean responeOcrbean) {
                if (responeOcrbean.getCode() == 200) {
                    identityName = responeOcrbean.getResult().getName();
                    identityNo = responeOcrbean.getResult().getIdentityNo();
                    tvRealName.setText(responeOcrbean.getResult().getName());
                    tvRealIdCardNum.setText(responeOcrbean.getResult().getIdentityNo());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Stores the address for later refetching and sends the address id plus a cskuId and quantity
     * for each checked item. On success it shows the address, freight and totals.
     */
    private void getFreightAmount(String addressId, AddressItemBean.ResultBean addressBean) {//获取运费和总额接口
        showLoading(getString(R.string.loading));
        mAddressBean = addressBean;
        GetFreghtBody freghtBody = new GetFreghtBody();
        freghtBody.setAddressId(addressId);
        List<GetFreghtBody.CskuListBean> list = new ArrayList<>();
        int goodsTotalMoney = 0;
        for (ShopCartBean.ResultBean bean : checkedList) {
            GetFreghtBody.CskuListBean listBean = new GetFreghtBody.CskuListBean();
            listBean.setCskuId(bean.getCskuId());
            listBean.setNum(bean.getNum());
            list.add(listBean);
            // The goods total is computed again from checkedList as it is at call time, so it
            // reflects any removed items.
            goodsTotalMoney += bean.getNum() * bean.getGroupPrice();
        }
        freghtBody.setCskuList(list);
        Observable<FreightAmount> observable = HttpMethods.getInstance().getHttpApi().selAmountAndFreghtBySkuIds(freghtBody);
        // Copied into an effectively final local so the anonymous observer can read it.
        int finalGoodsTotalMoney = goodsTotalMoney;
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<FreightAmount>() {
            @Override
            public void onNext(@NonNull FreightAmount freightAmo) {
                goneLoading();
                // A non-200 code or a missing result shows the server message. The address text is
                // left as it was and any earlier freightAmount is kept.
                if (freightAmo.getCode() == 200 && freightAmo.getResult() != null) {
                    freightAmount = freightAmo;
                    try {
                        tvAddress.setText(addressBean.getProvince() + addressBean.getCity()
                                + addressBean.getDistrict() + addressBean.getDetail());
                        ll_nameBg.setVisibility(View.VISIBLE);

                        kuaidi.setText("快递费：" + StringUtil.changeF2Y(String.valueOf(freightAmo.getResult().getFreightAmount())));

                        tvCarriage.setText("￥" + StringUtil.changeF2Y(String.valueOf(freightAmo.getResult().getFreightAmount())));//运费
                        // Example: goods 3300, amout 0 and freight 1000 give 4300 for both total
                        // fields.
                        tvNeedPayTotalMoney.setText(StringUtil.changeF2Y(String.valueOf(finalGoodsTotalMoney + amout + freightAmo.getResult().getFreightAmount())));//实付金额
                        tvTotalMoney.setText(StringUtil.changeF2Y(String.valueOf(finalGoodsTotalMoney + amout + freightAmo.getResult().getFreightAmount())));//合计金额
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(freightAmo.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    @Override
    public void setListener() {
        // Only these four views get this activity as their click listener. onClick dispatches on
        // their ids.
        confirmPayBtn.setOnClickListener(this);
        relyAddressBg.setOnClickListener(this);
        rely_concop.setOnClickListener(this);
        ivEditOcr.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmPayBtn:
                // The tap is ignored when StringUtil.isFastClick(1500) reports a repeat.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }

                // Empty address text means no address with a valid phone has been applied together
                // with a successful freight response.
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    showToast("请输入收件地址");
                } else {
                    // Checks run in order: address present, then phone format, then the identity
                    // record for delivery 2.
                    if (tel.length() < 11 || !StringUtil.isNumeric(tel)) {
                        showToast("收件地址手机号有误请修改地址");
                        break;
                    } else {
                        if (delivery == 2 && ocrId == -1) {//海淘商品
                            showToast("您购买的为海外商品，请先实名！");
                            break;
                        }
                    }

                    // An empty item list makes the tap do nothing.
                    if (checkedList.size() > 0) {
                        // Reusing orderWrapId sends a second tap to payment with the stored
                        // response instead of building a new order.
                        if (TextUtils.isEmpty(orderWrapId)) {//不加这个判断就会出现重复下单
                            placeOrder();
                        } else {
                            //调起支付界面
                            gotoPayMount(orderInfoSuccessBean);
                        }

                    }
                }

                break;
            case R.id.rely_address_bg:
                Intent intent = new Intent(context, AddressManagerActivity.class);
                // Passes the current addressId to the manager. The chosen address comes back under
                // ADDRESS_RSESULT.
                intent.putExtra("confirm", "confirm");
                intent.putExtra("intentAddressId", addressId);
                startActivityForResult(intent, ADDRESS_RSESULT);
                break;
            case R.id.ivEditOcr:
                final UserInfo userInfo = UserService.getInstence().getUserInfo();
                // Passes true to ConfirmPopWindow when the user profile has an identity id, and
                // false otherwise.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getResult().getIdentityId())) {
                    mConfirmPopWindow = new ConfirmPopWindow(context, true);

                } else {

                    mConfirmPopWindow = new ConfirmPopWindow(context, false);

                }
                mConfirmPopWindow.showAtBottom(ivEditOcr);
                mConfirmPopWindow.setOnItemClickListener(new ConfirmPopWindow.OnItemClickListener() {
                    @Override
                    public void itemOnclick(int position) {
                        // Positions 0 and 1 open the identity dialog in photo or paste mode. Any
                        // other position submits the profile's identity through copyInfoOcr with
                        // type 1.
                        if (position == 0) {
                            showOcrIdentityDialog(0);
                        } else if (position == 1) {
                            showOcrIdentityDialog(1);
                        } else {
                            if (userInfo != null) {
                                String identityId = userInfo.getResult().getIdentityId();//身份证号
                                String realName = userInfo.getResult().getRealName(); //身份真实姓名
                                // Identity ids longer than 18 characters are rejected with a toast
                                // and not submitted.
                                if (identityId.length() > 18) {
                                    showToast(getString(R.string.identityNo));
                                    return;
                                }
                                //传进去身份证号和姓名
                                CommonMethod.copyInfoOcr(context, identityId, realName, 1, ocrListener);
                            }

                        }
                    }
                });


                break;
        }
    }

    /**
     * Builds a BuildOrderEntity from checkedList and the current state, then posts the response to
     * the handler under BUILDINFO_SUCCESS. freightAmount must already be set by getFreightAmount.
     */
    private void placeOrder() {//生成订单接口
        showLoading("正在下单...");
        List<BuildOrderItem> list = new ArrayList<>();
        list.clear();
        BuildOrderEntity orderInfo = new BuildOrderEntity();
        // The set keeps one entry per cskuId, even though each item still gets its own order line.
        Set<Integer> skuSet = new HashSet<>();
        // This local sums price times quantity. It hides the field of the same name, which counts
        // pieces.
        int totalCount = 0;
        for (ShopCartBean.ResultBean bean : checkedList) {
            BuildOrderItem item = new BuildOrderItem();
            item.setSkuNum(bean.getNum());
            item.setUnitPrice(bean.getGroupPrice());
            item.setCloudSkuId(bean.getCskuId());
            totalCount += bean.getNum() * bean.getGroupPrice();
            list.add(item);
            skuSet.add(bean.getCskuId());
        }
        // Example: 3300 - 0 + 1000 = 4300. This also overwrites the field that gotoPayMount later
        // passes to the pay dialog.
        needPayTotalMoney = totalCount - amout + freightAmount.getResult().getFreightAmount();//实付款
        orderInfo.setCloudSkuIds(skuSet);    //商品Id集合
        orderInfo.setNeedCleanShopCart(needClearShopCart);  //是否从购物车发起的
        orderInfo.setAddressId(addressId);
        orderInfo.setAreaId(areaId);
        orderInfo.setPreferentialID(counponid);
        // Writes 0 back into the field, so after one build attempt the delivery-2 check in onClick
        // no longer sees -1.
        if (ocrId == -1) {
            ocrId = 0;
        }
        orderInfo.setOcrId(ocrId); //ocrId
        orderInfo.setMark(editReMark.getText().toString());           //订单备注
        orderInfo.setFreightAmount(freightAmount.getResult().getFreightAmount());         //运费
        orderInfo.setCheapAmount(amout); //优惠金额
        orderInfo.setProductAmount(totalCount);        //产品总金额
        orderInfo.setRealPayAmount(needPayTotalMoney);       //实价
        orderInfo.setOrderItems(list); //订单项列表

        orderInfo.setIsGroupOrder(isGroupOrder);
        // A group order gets info built from cspuActivityId with the fixed values "", 1 and 1.
        if (isGroupOrder == 1) {
            BuildOrderEntity.PaGroupOrderInfoDto groupOrderInfoDto = new BuildOrderEntity.PaGroupOrderInfoDto(cspuActivityId, "", 1, 1);
            orderInfo.setPaGroupOrderInfoDto(groupOrderInfoDto);
        }
        Observable<BuildOrderInfoSuccessBean> buildOrder = HttpMethods.getInstance().getHttpApi().buildOrder(orderInfo);
        HttpMethods.getInstance().toSubscribe(buildOrder, new DisposableObserver<BuildOrderInfoSuccessBean>() {
            @Override
            public void onNext(@NonNull BuildOrderInfoSuccessBean successBean) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), successBean, BUILDINFO_SUCCESS);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    //显示支付对话框
    private void gotoPayMount(BuildOrderInfoSuccessBean response) {
        // Opens the payment dialog with the remaining pay time, the order wrap id and
        // needPayTotalMoney. It also sets BACK_SHOWSOFTINPUT2 as the result for the caller.
        showSelectPayDialog(response.getResult().getRemainPayTime(), true, response.getResult().getOrderWrapId(), needPayTotalMoney, 1, mIsFightGroupOrder, false);
        setResult(BACK_SHOWSOFTINPUT2);
    }

    /**
     * Shows the items the server reported as out of stock or closed, and offers either going back
     * to the cart or removing them and staying.
     */
    private void showNoSkuIdDialog(final BuildOrderInfoSuccessBean buildOrderResult) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.noskuid_dialog);
        window.setGravity(Gravity.CENTER);
        // Touching outside does not cancel the dialog, so the user has to choose one of its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        Button btnToShopCart = (Button) window.findViewById(R.id.btnToShopCart);
        Button btnRemove = (Button) window.findViewById(R.id.remove);
        RecyclerView mRecycleView = (RecyclerView) window.findViewById(R.id.recyclerView);
        ImageView goodsImage = (ImageView) window.findViewById(R.id.goodsImage);
        TextView goodsName = (TextView) window.findViewById(R.id.goodsName);
        TextView goodsNum = (TextView) window.findViewById(R.id.goodsNum);
        RelativeLayout llOne = (RelativeLayout) window.findViewById(R.id.llOne);
        final List<ShopCartBean.ResultBean> noSkuid = new ArrayList<>();
        final List<Integer> cSkuidList = new ArrayList<>();
        Set<Integer> lackGoodsSpuIds = buildOrderResult.getResult().getLackGoodsCSpuIds();
        Set<Integer> closeSpudIds = buildOrderResult.getResult().getGoodsCloseCSpudIds();
        if (lackGoodsSpuIds != null && lackGoodsSpuIds.size() > 0) {
            // Each reported id goes into cSkuidList. The first checked item with that cskuId goes
            // into noSkuid.
            for (int cskuid : lackGoodsSpuIds) {
                cSkuidList.add(cskuid);
                for (ShopCartBean.ResultBean dataBean : checkedList) {
                    if (cskuid == dataBean.getCskuId()) {
                        noSkuid.add(dataBean);
                        break;
                    }
                }

            }
        }
        if (closeSpudIds != null && closeSpudIds.size() > 0) {
            for (int cskuid : closeSpudIds) {
                cSkuidList.add(cskuid);
                for (ShopCartBean.ResultBean dataBean : checkedList) {
                    if (cskuid == dataBean.getCskuId()) {
                        noSkuid.add(dataBean);
                        break;
                    }
                }
            }
        }
        // When the number of reported ids equals the number of checked items, the remove button is
        // hidden and only going back to the cart is offered.
        if (cSkuidList.size() == checkedList.size()) {
            btnRemove.setVisibility(View.GONE);
        }
        // One item is shown in the fixed single row. More items go into the RecyclerView, and the
        // single row is hidden.
        if (noSkuid.size() == 1) {
            mRecycleView.setVisibility(View.GONE);
            goodsName.setText(noSkuid.get(0).getTitle());
            ImageLoaderUtil.displayImage(context, goodsImage, noSkuid.get(0).getPic(), ImageLoaderUtil.getPhotoImageOption());
            goodsNum.setText("X" + noSkuid.get(0).getNum());
        } else {
            mRecycleView.setVisibility(View.VISIBLE);
            llOne.setVisibility(View.GONE);
            mRecycleView.setLayoutManager(new LinearLayoutManager(context));
            NoSkuidAdapter adapter = new NoSkuidAdapter(noSkuid);
            mRecycleView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        btnToShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result 700 carrying the ids as a serializable list, then closes the
                // screen.
                Intent intent = new Intent();
                intent.putExtra("cSkuidList", (Serializable) cSkuidList);
                setResult(700, intent);
                dialog.dismiss();
                finish();
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Handled like going back to the cart when the ids cover all checked items.
                if (cSkuidList.size() == checkedList.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("cSkuidList", (Serializable) cSkuidList);
                    setResult(700, intent);
                    finish();
                } else {
                    // Removes every checked item whose cskuId is listed, renders the rows and
                    // totals again, and refetches freight with the stored address. No orderWrapId
                    // was stored for the rejected build, so the next confirm builds again.
                    for (int cskuid : cSkuidList) {
                        Iterator<ShopCartBean.ResultBean> iterator = checkedList.iterator();
                        while (iterator.hasNext()) {
                            ShopCartBean.ResultBean dataBean = iterator.next();
                            if (cskuid == dataBean.getCskuId()) {
                                iterator.remove();
                            }
                        }
                    }
                    setIntentView(checkedList);
                    if (mAddressBean != null) {
                        getFreightAmount(addressId, mAddressBean);
                    }
                }

            }
        });
    }

    /**
     * Rows for the unavailable-goods dialog, each showing the title, "X" plus the quantity, and
     * the image.
     */
    private class NoSkuidAdapter extends BaseQuickAdapter<ShopCartBean.ResultBean, BaseViewHolder> {

        private NoSkuidAdapter(List data) {
            super(R.layout.noskuid_item, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, ShopCartBean.ResultBean item) {
            helper.setText(R.id.goodsName, item.getTitle());
            helper.setText(R.id.goodsNum, "X" + item.getNum());
            ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.goodsImage), item.getPic(), ImageLoaderUtil.getPhotoImageOption());
        }
    }


    /**
     * Handles the chosen address, the keyboard codes, and the photo flow. A capture (1) or gallery
     * pick (2) leads to cropping, and the crop result comes back as 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case ADDRESS_RSESULT:
                // Result code 11 with data carries the chosen address under "data". Result code 11
                // with no data reloads the whole list.
                if (resultCode == 11) {
                    if (data != null) {
                        AddressItemBean.ResultBean bean = (AddressItemBean.ResultBean) data.getSerializableExtra("data");
                        if (bean != null) {
                            username.setText(bean.getName());
                            tel = bean.getTel();
                            // An invalid phone stops here. tel has already been replaced, so
                            // confirm reports the phone error; addressId, areaId and freight keep
                            // their earlier values.
                            if (TextUtils.isEmpty(tel) || tel.length() < 11 || !StringUtil.isNumeric(tel)) {
                                break;
                            }
                            userPhone.setText(tel.substring(0, 3) + "****" + tel.substring(7, 11));
                            addressId = bean.getAddressId();
                            areaId=bean.getDistrictId();
                            getFreightAmount(addressId,bean);
                        }
                    } else {
                        getAddres();
                    }

                }
                break;
            case BACK_SHOWSOFTINPUT:
            case BACK_SHOWSOFTINPUT2:
                isShowInp(true);
                break;
            case 1:
                // The camera wrote the photo into the imgType file in the external cache, which
                // cropForCamera uses as its input.
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (FileUtils.hasSdcard()) {
                    String path = context.getExternalCacheDir().getPath();
                    cropForCamera(path, imgType);
                } else {
                    showToast(getString(R.string.storage_prompt));
                }
                break;

            case 2:
                if (data != null) {
                    // The gallery returns the picked image's URI in data.
                    Uri uri = data.getData();
                    cropForPicture(uri);
                }
                break;

            case 3:
                if (data != null) {
                    Bitmap bitmap = null;
                    try {
                        // The cropped image is read from mCutUri, not from data, because the crop
                        // intent asks for return-data false.
                        InputStream in = context.getContentResolver().openInputStream(mCutUri);
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        imageFront.setImageBitmap(bitmap);
                        // Hiding the add icon is the flag that lets the photo-mode commit upload
                        // the file.
                        adddIcon.setVisibility(View.GONE);
                        byte[] bytes = AppKit.Bitmap2Bytes(bitmap);
                        // The image is turned into bytes with AppKit.Bitmap2Bytes and written to
                        // identity.jpg in the internal cache. The file field is what commit
                        // uploads later.
                        file = FileUtils.byte2File(bytes, context.getCacheDir().getPath(), "identity.jpg");
                        CommonMethod.upLoadPicture(context, file, ocrListener);
                    }
                }
                break;
        }
        // super is called after the switch so the base class also receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a full-width bottom dialog in one of two modes. Type 0 uploads an ID photo; type 1
     * parses a pasted name and number. Its views are kept in fields so handler messages can update
     * them.
     */
    private void showOcrIdentityDialog(final int type) {
        final Dialog dialog = new Dialog(context, R.style.param_dialog);
        View view = LinearLayout.inflate(context, R.layout.ocr_identity_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing these flags and setting adjust-resize lets the paste field take focus and makes
        // the dialog resize above the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAttributes(lp);
        dialog.show();
        commit = (TextView) view.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Photo mode uploads only once a crop has produced the file, which is signalled by
                // the hidden add icon.
                if (type == 0) {
                    if (adddIcon.getVisibility() == View.GONE) {
                        CommonMethod.upLoadIdentity(context, file, ocrListener);
                        dialog.dismiss();
                    } else {
                        showToast("请先上传图片信息");
                    }

                } else {
                    // Paste mode needs a parsed number of at most 18 characters, and submits it
                    // with type 2.
                    if (identityNo == null || identityNo.length() > 18) {
                        showToast(getString(R.string.identityNo));
                        return;
                    }
                    CommonMethod.copyInfoOcr(context, identityNo, identityName, 2, ocrListener);
                    dialog.dismiss();
                }

            }
        });
        view.findViewById(R.id.touchView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout llIdentityPictureBg = (LinearLayout) view.findViewById(R.id.llIdentityPictureBg);
        LinearLayout llCopyBg = (LinearLayout) view.findViewById(R.id.llCopyBg);
        imageFront = (ImageView) view.findViewById(R.id.image_front);
        adddIcon = (ImageView) view.findViewById(R.id.addicon);
        final EditText editCopy = (EditText) view.findViewById(R.id.editCopy);
        relyNameBg = (RelativeLayout) view.findViewById(R.id.relyNameBg);
        relyIdentityBg = (RelativeLayout) view.findViewById(R.id.relyIdentityBg);
        tvIDNumber = (TextView) view.findViewById(R.id.tv_IDNumber);
        tvName = (TextView) view.findViewById(R.id.tv_Name);
        final RelativeLayout relyNameBgCopy = (RelativeLayout) view.findViewById(R.id.relyNameBgCopy);
        final RelativeLayout relyIdentityNumBgCopy = (RelativeLayout) view.findViewById(R.id.relyIdentityNumBgCopy);
        tvNameCopy = (TextView) view.findViewById(R.id.tv_NameCopy);
        tvIDNumberCopy = (TextView) view.findViewById(R.id.tv_IDNumberCopy);

        if (type == 0) {
            llIdentityPictureBg.setVisibility(View.VISIBLE);
            llCopyBg.setVisibility(View.GONE);
        } else if (type == 1) {
            // Type 1 also hides the recognition result rows, which only photo mode fills.
            llIdentityPictureBg.setVisibility(View.GONE);
            relyNameBg.setVisibility(View.GONE);
            relyIdentityBg.setVisibility(View.GONE);
            llCopyBg.setVisibility(View.VISIBLE);
        }
        imageFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage and camera permissions are both needed. If either is missing, both are
                // requested with code 60, which onRequestPermissionsResult handles.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    showUPDialog();
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 60);//自定义的code
                }
            }
        });
        editCopy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Parses the pasted text into a name and an identity number.
                String detail = editable.toString();
                String space = CommonMethod.repaceWhiteSapce(detail);
                if (!TextUtils.isEmpty(space)) {
                    // Each match is a single character: x, X, a literal '^', a digit, or a CJK
                    // ideograph from U+4E00 to U+9FA5. Anything else is dropped.
                    Pattern p = Pattern.compile("[xX^0-9\\u4E00-\\u9FA5]");

                    Matcher m = p.matcher(space);
                    Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
                    Pattern xX = Pattern.compile("[xX]");
                    StringBuilder nameBuilder = new StringBuilder();
                    StringBuilder identBuilder = new StringBuilder();
                    // Digits and x or X build the number, and ideographs or '^' build the name.
                    // Example: "ab李四12X" gives the name "李四" and the number "12X".
                    while (m.find()) {
                        String group = m.group();
                        if (pattern.matcher(group).matches()) {//纯数字
                            identBuilder.append(group);
                        } else if (xX.matcher(group).matches()) {
                            identBuilder.append(group);
                        } else {
                            nameBuilder.append(group);
                        }
                    }
                    tvNameCopy.setText(nameBuilder.toString());
                    tvIDNumberCopy.setText(identBuilder.toString());
                    identityName = nameBuilder.toString();
                    identityNo = identBuilder.toString();
                    relyNameBgCopy.setVisibility(View.VISIBLE);
                    relyIdentityNumBgCopy.setVisibility(View.VISIBLE);
                    // The paste path sets the confirm background here; photo mode sets it on
                    // recognition success.
                    commit.setBackgroundDrawable(getResources().getDrawable(R.drawable.goods_detail_comfirm_bg));
                } else {
                    // Text that is empty after CommonMethod.repaceWhiteSapce hides the preview
                    // rows. identityName and identityNo keep their previous values.
                    relyNameBgCopy.setVisibility(View.GONE);
                    relyIdentityNumBgCopy.setVisibility(View.GONE);
                }


            }
        });

    }

    /**
     * Opens a sheet with camera, gallery and cancel choices. The photos come back to
     * onActivityResult as request codes 1 and 2.
     */
    private void showUPDialog() {
        final UploadPhotoDialog dialog = new UploadPhotoDialog(context);
        dialog.setmAnimations(R.style.dialog_style);
        dialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {
            @Override
            public void onSelected(View view) {
                switch (view.getId()) {
                    case R.id.btn_camera://相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Without external storage the camera choice does nothing.
                        if (FileUtils.hasSdcard()) {
                            File tempFile = new File(context.getExternalCacheDir(), imgType);
                            Uri uri;
                            //因为安卓版本问题，要对图片Uri进行判断
                            if (Build.VERSION.SDK_INT >= 24) {
                                // From API 24, file URIs may not be handed to other apps, so a
                                // FileProvider content URI with authority packageName +
                                // ".provider" is used.
                                uri = FileProvider.getUriForFile(context, MyApplication.getContext().getPackageName() + ".provider", tempFile);
                            } else {
                                uri = Uri.fromFile(tempFile);
                            }
                            // Lets the camera app use the content URI passed to it as the output.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, 1);
                        }
                        break;

                    case R.id.btn_pictures://相册
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(pickIntent, 2);
                        break;

                    case R.id.btn_cancel://取消
                    case R.id.touchView:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    //第一次请求权限时调用的方法，用户操作后回调的方法
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults follow the order of the request: index 0 is storage and index 1 is camera.
        // Both must be granted to open the picker.
        if (requestCode == 60) {//自定义的code
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showUPDialog();
            } else {
                showToast(getString(R.string.permission_prompt));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 相机裁剪
     *
     * @param camerpath
     * @param imgname
     */
    @android.support.annotation.NonNull
    private void cropForCamera(String camerpath, String imgname) {
        // Sends the camera file to the system crop activity at 16:9, with output going into a
        // fresh cutcamera.png. mCutUri records that output so the crop result branch can read it.
        try {
            //通过Uri的方式获去图片路径
            File cutfile = new File(context.getExternalCacheDir().getPath(), "cutcamera.png");
            if (cutfile.exists()) { //如果已经存在，则先删除
                cutfile.delete();
            }
            // Creates the empty output file before the crop activity writes into it.
            cutfile.createNewFile();
            //初始化 uri
            Uri imageUri = null;    //返回来的 uri
            Uri outputUri = null;   //真实的 uri
            Intent intent = new Intent("com.android.camera.action.CROP");
            File camerfile = new File(camerpath, imgname);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(context, MyApplication.getContext().getPackageName() + ".provider", camerfile);
            } else {
                imageUri = Uri.fromFile(camerfile);
            }
            // The crop output is a file URI even on API 24 and above; only the input goes through
            // FileProvider.
            outputUri = Uri.fromFile(cutfile);
            mCutUri = outputUri;
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", true);
            // 裁剪的宽高的比例为16：9
            intent.putExtra("aspectX", 16);
            intent.putExtra("aspectY", 9);
            // 裁剪成的图片的宽高
            intent.putExtra("outputX", SysUtils.dip2px(context, 480));
            intent.putExtra("outputY", SysUtils.dip2px(context, 270));
            // 裁剪时是否保留图片的比例
            intent.putExtra("scale", true);
            //是否需要将剪好的图返回
            intent.putExtra("return-data", false);
            //设置输入类型
            if (imageUri != null) {
                intent.setDataAndType(imageUri, "image/*");
            }
            //设置输出的uri
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("noFaceDetection", true); // 头像识别 会导致图片 有黑边，可以设置为false
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 3);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 相册裁剪
     *
     * @param uri
     */
    private void cropForPicture(Uri uri) {
        // Uses the same crop setup as cropForCamera, but the input is the gallery URI and the
        // output is identity.png in the external cache.
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            File cutfile = new File(context.getExternalCacheDir().getPath(), "identity.png");   //裁剪文件
            if (cutfile.exists()) { //如果已经存在，则先删除
                cutfile.delete();   //删除文件
            }
            cutfile.createNewFile();//创建文件
            //初始化 uri
            Uri imageUri = uri; //返回来的 uri
            Uri outputUri = null;   //真实的 uri

            Log.d(TAG, "CutForPhoto: " + cutfile);
            outputUri = Uri.fromFile(cutfile);  //转换uri
            mCutUri = outputUri;    //裁剪时用到的
            Log.d(TAG, "mCameraUri: " + mCutUri);
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", true);
            // 裁剪的宽高的比例为16：9
            intent.putExtra("aspectX", 16);
            intent.putExtra("aspectY", 9);
            // 裁剪成的图片的宽高
            intent.putExtra("outputX", SysUtils.dip2px(context, 480));
            intent.putExtra("outputY", SysUtils.dip2px(context, 270));
            // 裁剪时是否保留图片的比例
            intent.putExtra("scale", true);
            //是否需要将剪好的图返回
            intent.putExtra("return-data", false);
            //设置输入类型
            if (imageUri != null) {
                intent.setDataAndType(imageUri, "image/*");
            }
            //设置输出的uri
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("noFaceDetection", true); // 头像识别 会导致图片 有黑边，可以设置为false
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 3);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any EventPayStatus event closes this screen.
     */
    @Subscribe
    public void onEvent(EventPayStatus event) {
        finish();
    }

    @Override
    public boolean useEventBus() {
        // Returns true so that this screen takes part in event bus delivery, which onEvent depends
        // on.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clTimer();
    }

    /**
     * Passed to the CommonMethod upload and identity calls. Each callback only posts a handler
     * message, so all view changes happen in onHandleMessage.
     */
    private OcrListener ocrListener = new OcrListener() {
        @Override
        public void discernSuccess(IdentityFrontBean bean) {//识别身份证成功
            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), bean, UPLOAD_SUCCESS);
        }

        @Override
        public void success(int ocrId) {
            //上传身份证后返回的ocrId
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
}
