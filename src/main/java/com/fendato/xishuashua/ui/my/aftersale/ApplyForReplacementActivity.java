/*
 * Drives an after-sale request form for one ordered item, in one of three kinds picked by
 * afterType: 1 exchange, 2 reissue, 3 refund. In apply mode (applyOrModify 1) it loads the order
 * history. In modify mode (2) it loads the existing after-sale record and refills the form through
 * the UI handler. The evidence is either a grid of up to five photos or one video. On submit,
 * local files are uploaded first, and the returned URLs plus any remote ones kept are sent in one
 * CommitAfterSaleEntity to the create or modify endpoint. A shared loading overlay blocks touches
 * and Back while each request runs.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.model.AfterSaleReasonBean;
import com.fendato.xishuashua.model.ChangeAfterSaleBean;
import com.fendato.xishuashua.model.CommitAfterSaleEntity;
import com.fendato.xishuashua.model.GoodsSkuBean;
import com.fendato.xishuashua.model.ListStringBean;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.model.SelOrderHistBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.adressmanager.AddressManagerActivity;
import com.fendato.xishuashua.ui.my.aftersale.adapter.ApplyAdapter;
import com.fendato.xishuashua.ui.my.aftersale.adapter.ChoiceAfterSaleCauseAdapter;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.KeyBoardUtils;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.fendato.xishuashua.utils.VideoUtil;
import com.fendato.xishuashua.view.UploadPhotoDialog;
import com.iceteck.silicompressorr.SiliCompressor;
import com.kiter.library.weights.MyToolbar;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements View.OnClickListener, so most tappable views go through the single onClick below and
 * share its fast-click guard. btnReload and the loading overlay have their own listeners instead.
 */
public class ApplyForReplacementActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = ApplyForReplacementActivity.class.getSimpleName();

    /**
     * Intent extra keys. BUYERORSELLER picks the badge icon in apply mode (default 1).
     * APPLYORMODIFY picks the mode (default 1). AFTER_TYPE picks the request kind (default 1).
     * ITEMS_ORDERID and AFTERSALEID name the record to load.
     */
    public static final String BUYERORSELLER = "buyer_or_seller";
    public static final String ITEMS_ORDERID = "items_orderId";
    public static final String APPLYORMODIFY = "applyOrModify";
    public static final String AFTERSALEID = "afterSaleId";
    public static final String AFTER_TYPE = "after_type";

    /**
     * Created in initData. takeCamera and takeAlbum need it, so it must exist before the video
     * dialog can be used.
     */
    private RxPermissions mRxPermissions;
    @BindView(R.id.tvDown)
    TextView tvDown;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.lldesc)
    LinearLayout lldesc;
    @BindView(R.id.relyds)
    RelativeLayout relyds;
    @BindView(R.id.tvfh)
    TextView tvfh;
    @BindView(R.id.llitem)
    LinearLayout llitem;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.ivDeleVideo)
    ImageView ivDeleVideo;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.videoBg)
    RelativeLayout videoBg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvChoiceGoods)
    TextView tvChoiceGoods;
    @BindView(R.id.tvAliAmountDesc)
    TextView tvAliAmountDesc;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tvFactoryName)
    TextView tvFactoryName;
    @BindView(R.id.sell_Icon)
    ImageView sellIcon;
    @BindView(R.id.params_Tv)
    TextView paramsTv;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.tvGoodsTtMoney)
    TextView tvGoodsTtMoney;
    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.goodsIcon)
    ImageView goodsIcon;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.rely_Choice_cause)
    RelativeLayout relyChoiceCause;
    @BindView(R.id.tvChoiceReason)
    TextView tvChoiceReason;
    @BindView(R.id.edit_cause)
    EditText editCause;
    @BindView(R.id.tvpVideoDesc)
    TextView tvpVideoDesc;
    @BindView(R.id.tvpPhotoDesc)
    TextView tvpPhotoDesc;
    @BindView(R.id.addressUserName)
    TextView addressUserName;
    @BindView(R.id.addressUserPhone)
    TextView addressUserPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvGoodsFright)
    TextView tvGoodsFright;
    @BindView(R.id.edit_alipay_name)
    EditText editAliPayName;
    @BindView(R.id.edit_alipay_acount)
    EditText editAlipayAcount;
    @BindView(R.id.tvRefundMoney)
    TextView tvRefundMoney;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.tvExchangeGoodsDesc)
    TextView tvExchangeGoodsDesc;
    @BindView(R.id.buy_num)
    TextView buyNum;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_tel)
    EditText editTel;

    @BindView(R.id.relyAddressBg)
    RelativeLayout relyAddressBg;
    @BindView(R.id.relyBuFaNumBg)
    RelativeLayout relyBuFaNumBg;
    @BindView(R.id.relyRefundMoneyBg)
    RelativeLayout relyRefundMoneyBg;
    @BindView(R.id.relyAliAmountBg)
    RelativeLayout relyAliAmountBg;
    @BindView(R.id.relyAliNameBg)
    RelativeLayout relyAliNameBg;
    @BindView(R.id.relyAddressTopBg)
    RelativeLayout relyAddressTopBg;
    @BindView(R.id.relyTelBg)
    RelativeLayout relyTelBg;
    @BindView(R.id.relyChoiceGoods)
    RelativeLayout relyChoiceGoods;
    /**
     * Bound to imagePaths itself, not to a copy, so every edit to that list shows only after
     * notifyDataSetChanged.
     */
    private ApplyAdapter applyAdapter;
    /**
     * The video for the request: a local file path from the camera or album screens, or a server
     * URL taken from the record in modify mode. An empty value means no video. uploadVideo sends a
     * value starting with http as it is, without uploading.
     */
    private String outputPath = "";
    /**
     * Thumbnail path returned together with a new video, shown in ivVideo and passed to
     * VideoPreviewActivity. It stays empty when the video came from the server record.
     */
    private String firstFrame = "";
    /**
     * Request codes for startActivityForResult. The photo picker and the preview come back with
     * RESULT_OK. The two video screens are matched only under resultCode 100 in onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int REQUEST_TAKECAMERA_CODE = 30;
    private static final int REQUEST_TAKEALBUM_CODE = 40;
    /**
     * Backing list of the photo grid. Besides local file paths and remote URLs, it holds the
     * sentinel "phot_o", the tile that opens the picker, and "vide_o", the tile that opens the
     * video dialog. Every size check in this class counts those sentinels.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private AfterSaleReasonBean reasonBean;
    private ChoiceAfterSaleCauseAdapter saleCauseAdapter;
    private String orderId;
    private GoodsSkuBean goodsSku;
    private ChangeAfterSaleBean mChangeAfterSaleBean;
    private SelOrderHistBean selOrderHist;
    /**
     * 1 builds a new request from orderId and stores the result in selOrderHist. 2 edits
     * afterSaleId and stores the result in mChangeAfterSaleBean. Most later branches read only the
     * bean that matches this flag.
     */
    private int applyOrModify;
    private String afterSaleId;
    /**
     * Quantity from the SKU dialog, or from the loaded record in modify mode. It is sent as the
     * exchange number only for type 1.
     */
    private int exChangeGoodsNum;
    private String changeGoodsInstruction;
    private String aliPayAccount;
    private String alipayName;
    private String addressId;
    /**
     * Overwritten from AFTER_TYPE in getLayoutId. The value changes the layout, the visible rows,
     * the submit checks and the entity fields.
     */
    private int afterType = 1;//默认申请换货
    /**
     * -1 means no reason has been chosen. Submit refuses while it is -1, and the reason dialog's
     * close button resets it to -1.
     */
    private int changeGoodsReasonId = -1;
    /**
     * Last complete selection string reported by the SKU dialog. It is passed back in when the
     * dialog reopens, and reset to "" when the selection becomes incomplete.
     */
    private String selectParam;
    /**
     * SKU id sent with the request. It is seeded with the ordered item's id from whichever bean
     * loads, and replaced when the SKU dialog confirms. For type 2, commitApplyReplace overrides
     * it again.
     */
    private int cskuId = -1;
    /**
     * Message.what used when posting the loaded record. It shares its value with
     * REQUEST_CAMERA_CODE, but handler messages and activity request codes are matched in separate
     * places.
     */
    private static final int AFTER_SALE_INFO = 10;
    /**
     * Request code for the address picker. Its result is handled in the last branch of
     * onActivityResult.
     */
    private static final int ADDRESS_RSESULT = 101;
    private static final int COMMIT_SUCCESS = 102;
    private static final int COMMIT_FAIL = 103;

    /**
     * Runs on the UI handler with the ChangeAfterSaleBean posted in modify mode and copies it into
     * the form. The bean is stored first, because getChangeGoodsCskuIdInfo, showSkuParamDialog and
     * commitApplyReplace read their ids from it. A NullPointerException from missing result fields
     * is caught at the end and reported as a toast, and the fields filled before it stay filled.
     */
    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == AFTER_SALE_INFO) {
            try {
                showErrorLayout(false);
                final ChangeAfterSaleBean changeAfterSaleBean = (ChangeAfterSaleBean) msg.obj;
                if (changeAfterSaleBean == null) {
                    return;
                }
                mChangeAfterSaleBean = changeAfterSaleBean;
                if (afterType == 1) {
                    // Prefetches the SKU options quietly (type 0) for exchanges, so the goods
                    // selector can open without waiting. The spu id is read from
                    // mChangeAfterSaleBean, which is why the bean is assigned just above.
                    getChangeGoodsCskuIdInfo(0);
                }

                ImageLoaderUtil.displayImage(context, goodsIcon, changeAfterSaleBean.getResult().getOrderCskuPic(), ImageLoaderUtil.getPhotoImageRoundedOption(4));
                // Joins the spec pairs as key:value separated by "、", with no trailing separator.
                // Two entries, colour/red and size/L, give "colour:red、size:L". An empty list
                // leaves the text empty.
                StringBuilder s = new StringBuilder();
                for (int k = 0; k < changeAfterSaleBean.getResult().getOrderCskuValue().size(); k++) {
                    if (k == changeAfterSaleBean.getResult().getOrderCskuValue().size() - 1) {
                        s.append(changeAfterSaleBean.getResult().getOrderCskuValue().get(k).getKey() + ":" + changeAfterSaleBean.getResult().getOrderCskuValue().get(k).getValue());
                    } else {
                        s.append(changeAfterSaleBean.getResult().getOrderCskuValue().get(k).getKey() + ":" + changeAfterSaleBean.getResult().getOrderCskuValue().get(k).getValue() + "、");
                    }
                }
                paramsTv.setText(s);
                //买家/卖家图标
                if (changeAfterSaleBean.getResult().getIdentification() == 1) {
                    sellIcon.setImageResource(R.drawable.buy_iocn);
                } else {
                    sellIcon.setImageResource(R.drawable.sell_cion);
                }

                goodsTitle.setText(changeAfterSaleBean.getResult().getOrderCspuName());

                shopNum.setText("X" + changeAfterSaleBean.getResult().getOrderCskuNum());

                // If formatting the price throws, tvMoney keeps its previous text and the
                // exception is only printed.
                try {
                    tvMoney.setText(StringUtil.changeF2Y(String.valueOf(changeAfterSaleBean.getResult().getOrderGroupPrice())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addressUserName.setText(changeAfterSaleBean.getResult().getAddressName());
                addressId = changeAfterSaleBean.getResult().getAddressId();
                //联系方式
                String addressTel = changeAfterSaleBean.getResult().getAddressTel();
                // Keeps characters 0–2 and 7–10 with four asterisks between them. For example, an
                // 11-character value ABCDEFGHIJK shows as ABC****HIJK. Characters after index 10
                // are dropped, and a shorter or null value leaves addressUserPhone unchanged.
                if (addressTel != null && addressTel.length() >= 11) {
                    addressUserPhone.setText(addressTel.substring(0, 3) + "****" + addressTel.substring(7, 11));
                }
                //详细地址
                tvAddress.setText(changeAfterSaleBean.getResult().getAddresscity() + changeAfterSaleBean.getResult().getAddressdistrict() + changeAfterSaleBean.getResult().getAddressdetail());

                // Format 1 means the record holds a video. Its first URL becomes outputPath, so
                // submitting without a new video sends that URL again through uploadVideo without
                // uploading. An empty URL list leaves outputPath as it was.
                if (changeAfterSaleBean.getResult().getFormat() == 1) {//视频
                    recyclerView.setVisibility(View.GONE);
                    videoBg.setVisibility(View.VISIBLE);
                    if (changeAfterSaleBean.getResult().getUrlList().getUrl().size() > 0) {
                        outputPath = changeAfterSaleBean.getResult().getUrlList().getUrl().get(0);
                    }

                    // The thumbnail is made on a plain background thread from the record's video
                    // URL. The bitmap is then set through runOnUiThread, because views may only be
                    // changed on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap videoThumb = FileUtils.getVideoThumb(outputPath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivVideo.setImageBitmap(videoThumb);
                                }
                            });
                        }
                    }).start();
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    videoBg.setVisibility(View.GONE);
                    // Any other format is treated as images. loadAdpater rebuilds imagePaths from
                    // the remote URLs and appends the sentinel tiles.
                    loadAdpater(changeAfterSaleBean.getResult().getUrlList().getUrl());
                }
                afterSaleId = changeAfterSaleBean.getResult().getAfterSaleId();
                editCause.setText(changeAfterSaleBean.getResult().getDescription());
                changeGoodsReasonId = changeAfterSaleBean.getResult().getAfterSaleReasonId();
                tvChoiceReason.setText(changeAfterSaleBean.getResult().getAfterSaleReason());
                cskuId = changeAfterSaleBean.getResult().getCskuId();
                // Types 1 and 2 return right after their own fields, and any value other than 3
                // also returns. Only type 3 falls through to the refund block below.
                if (afterType == 1) {
                    exChangeGoodsNum = changeAfterSaleBean.getResult().getExchangeNum();
                    final List<ChangeAfterSaleBean.ResultBean.ExchangeSkuValueBean> spelist = changeAfterSaleBean.getResult().getExchangeSkuValue();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int k = 0; k < spelist.size(); k++) {
                        if (k == spelist.size() - 1) {
                            stringBuilder.append(spelist.get(k).getKey() + ":" + spelist.get(k).getValue());
                        } else {
                            stringBuilder.append(spelist.get(k).getKey() + ":" + spelist.get(k).getValue() + "、");
                        }
                    }
                    tvChoiceGoods.setText(stringBuilder);
                    //支付宝信息
                    alipayName = changeAfterSaleBean.getResult().getAlipayName();
                    aliPayAccount = changeAfterSaleBean.getResult().getAlipayNum();
                    editAlipayAcount.setText(aliPayAccount);
                    editAliPayName.setText(alipayName);
                    return;
                } else if (afterType == 2) {
                    buyNum.setText(changeAfterSaleBean.getResult().getMissingQuantity() + "");
                    return;
                } else if (afterType != 3) {
                    return;
                }
                //退款
                editTel.setText(changeAfterSaleBean.getResult().getOrderUserTel() + "");
                editName.setText(changeAfterSaleBean.getResult().getOrderUserName() + "");

                try {
                    // The refund amount gets a "¥ " prefix, and the description line reuses that
                    // displayed text as the stated maximum refund. A formatting exception is
                    // logged and leaves both views as they were.
                    tvRefundMoney.setText("¥ " + StringUtil.changeF2Y(String.valueOf(changeAfterSaleBean.getResult().getRefundAmount())));
                    tvExchangeGoodsDesc.setText("退款金额最多" + tvRefundMoney.getText().toString() + "(含物流费用),最终以克服处理结果为准");
                } catch (Exception e) {
                    Log.i("saaa", "onHandleMessage: " + e.getLocalizedMessage());
                    e.printStackTrace();
                }

            } catch (NullPointerException e) {
                showToast("空指针异常!");
            }
        }
    }

    /**
     * tvDown and tvUp only matter for type 2, where initView shows the quantity row that holds
     * buyNum.
     */
    @Override
    public void setListener() {
        ivVideo.setOnClickListener(this);
        ivDeleVideo.setOnClickListener(this);
        relyChoiceCause.setOnClickListener(this);
        relyChoiceGoods.setOnClickListener(this);
        relyAddressBg.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // Returning true consumes every touch on the overlay while it is visible, so the form
        // underneath cannot react during a request. onBackPressed blocks Back for the same period.
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tvDown.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        // Retry repeats the initial load for the current mode. The error layout is hidden first,
        // so only the loading overlay shows while it runs. Other mode values do nothing.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applyOrModify == 2) {
                    showErrorLayout(false);
                    selAfterSaleInfoByAfterSaleId(afterSaleId);
                } else if (applyOrModify == 1) {
                    showErrorLayout(false);
                    selHistOrderByOrderId();
                }
            }
        });
    }

    /**
     * Type 3 gets the refund layout. Types 1, 2 and any other value share the replacement layout,
     * and type 2 differs only through initView's visibility changes. The value read here is what
     * every later type check uses.
     */
    @Override
    public int getLayoutId() {
        afterType = getIntent().getIntExtra(AFTER_TYPE, 1);
        if (afterType == 3) {
            return R.layout.apply_for_refundreplace_activity;
        }
        return R.layout.apply_for_replacement_activity;
    }

    /**
     * initGridView runs before either load starts, so imagePaths already holds its two sentinel
     * tiles and the adapter exists when a loaded record replaces them. The input limits of 18,
     * 100, 200 and 10 are applied to the name, account, description and contact name fields
     * through EditTextUtils.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        mRxPermissions = new RxPermissions(this);
        orderId = getIntent().getStringExtra(ITEMS_ORDERID);
        applyOrModify = getIntent().getIntExtra(APPLYORMODIFY, 1);
        afterSaleId = getIntent().getStringExtra(AFTERSALEID);
        initGridView();

        // An APPLYORMODIFY value other than 1 or 2 starts no load, so both beans stay null and
        // submit returns without a message.
        if (applyOrModify == 1) {
            selHistOrderByOrderId();
        } else if (applyOrModify == 2) {
            selAfterSaleInfoByAfterSaleId(afterSaleId);
        }
        initView();
        // Reasons are prefetched with type 0: no overlay and no error toast. The list is kept in
        // reasonBean for the reason dialog.
        getChangeGoodsReasons(0);
        //限制输入框输入
        EditTextUtils.setEditTextInputSpace(context, editAliPayName, 18, "pwd");
        EditTextUtils.setEditTextInputSpace(context, editAlipayAcount, 100, "pwd");
        EditTextUtils.setEditTextInputSpace(context, editCause, 200, "pwd");
        EditTextUtils.setEditTextInputSpace(context, editName, 10, "PassportName");
    }

    /**
     * 展示网络数据加载失败页面
     *
     * @param isShow
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mainRly != null) {
                mainRly.setVisibility(View.VISIBLE);
            }
        } else {
            if (mainRly != null) {
                mainRly.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取售后单详情
     *
     * @param afterSaleId
     */
    private void selAfterSaleInfoByAfterSaleId(String afterSaleId) {
        showloadingView(getString(R.string.loading));
        Observable<ChangeAfterSaleBean> observable = HttpMethods.getInstance().getHttpApi().selAfterSaleInfoByAfterSaleId(afterSaleId);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ChangeAfterSaleBean>() {

            @Override
            public void onNext(@NonNull ChangeAfterSaleBean mChangeAfterSaleBean) {
                goneloadingView();
                if (mChangeAfterSaleBean.getCode() == 200) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), mChangeAfterSaleBean, AFTER_SALE_INFO);
                } else {
                    showToast(mChangeAfterSaleBean.getMessage());
                    showErrorLayout(true);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneloadingView();
                showErrorLayout(true);
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adapts the shared layout to the request kind. Type 2 hides the goods selector and payment
     * rows and shows the quantity row. Type 3 shows the refund amount and contact rows and hides
     * relyds and the top address block. Type 1 only sets the title.
     */
    private void initView() {
        if (afterType == 1) {
            setToolbarUp(toolbar, "申请换货");
        } else if (afterType == 2) {
            setToolbarUp(toolbar, "申请补发");
            tv5.setText("补发说明");
            tvReason.setText("补发原因");
            relyChoiceGoods.setVisibility(View.GONE);
            tvExchangeGoodsDesc.setVisibility(View.GONE);
            tvAliAmountDesc.setVisibility(View.GONE);
            relyAliAmountBg.setVisibility(View.GONE);
            relyAliNameBg.setVisibility(View.GONE);
            relyBuFaNumBg.setVisibility(View.VISIBLE);
        } else if (afterType == 3) {
            setToolbarUp(toolbar, "申请退款");
            tv5.setText("退款说明");
            tvReason.setText("退款原因");
            relyRefundMoneyBg.setVisibility(View.VISIBLE);
            relyds.setVisibility(View.GONE);
            relyTelBg.setVisibility(View.VISIBLE);
            relyAddressTopBg.setVisibility(View.GONE);
            relyChoiceGoods.setVisibility(View.GONE);
            tvExchangeGoodsDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Apply-mode load. On code 200 with a result, it stores selOrderHist, which submit, the
     * quantity buttons and the SKU dialog need. It then fills the goods, the address and, for type
     * 3, the refund fields directly in this callback. Other responses only toast and leave the
     * error layout hidden. The overlay is hidden in onComplete or onError.
     */
    private void selHistOrderByOrderId() {
        showloadingView(getString(R.string.loading));
        Observable<SelOrderHistBean> orderHistBeanObservable = HttpMethods.getInstance().getHttpApi().selOrderHistoryByOrderId(this.orderId);
        HttpMethods.getInstance().toSubscribe(orderHistBeanObservable, new DisposableObserver<SelOrderHistBean>() {
            @Override
            public void onNext(@NonNull SelOrderHistBean selOrderHistBean) {
                if (selOrderHistBean.getCode() == 200 && selOrderHistBean.getResult() != null) {
                    selOrderHist = selOrderHistBean;
                    ImageLoaderUtil.displayImage(context, goodsIcon, selOrderHistBean.getResult().getCskuPicurl(), ImageLoaderUtil.getPhotoImageRoundedOption(4));//商品图片
                    //显示商品相关参数
                    StringBuilder s = new StringBuilder();
                    for (int k = 0; k < selOrderHistBean.getResult().getGoodsSkuValue().size(); k++) {
                        if (k == selOrderHistBean.getResult().getGoodsSkuValue().size() - 1) {
                            s.append(selOrderHistBean.getResult().getGoodsSkuValue().get(k).getKey() + ":" + selOrderHistBean.getResult().getGoodsSkuValue().get(k).getValue());
                        } else {
                            s.append(selOrderHistBean.getResult().getGoodsSkuValue().get(k).getKey() + ":" + selOrderHistBean.getResult().getGoodsSkuValue().get(k).getValue() + "、");
                        }
                    }
                    paramsTv.setText(s);
                    //买家/卖家图标
                    if (getIntent().getIntExtra(BUYERORSELLER, 1) == 1) {
                        sellIcon.setImageResource(R.drawable.buy_iocn);
                    } else {
                        sellIcon.setImageResource(R.drawable.sell_cion);
                    }
                    //记录商品型号id
                    cskuId = selOrderHistBean.getResult().getGoodsCskuId();
                    goodsTitle.setText(selOrderHistBean.getResult().getCspuName());
                    shopNum.setText("X" + selOrderHistBean.getResult().getGoodsNum());
                    try {
                        tvMoney.setText(StringUtil.changeF2Y(String.valueOf(selOrderHistBean.getResult().getGoodsGroupPrice())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addressUserName.setText(selOrderHistBean.getResult().getAddressName());
                    addressId = selOrderHistBean.getResult().getAddressId();
                    //联系方式
                    if (selOrderHistBean.getResult().getAddressPhone() != null && selOrderHistBean.getResult().getAddressPhone().length() >= 11) {
                        addressUserPhone.setText(selOrderHistBean.getResult().getAddressPhone().substring(0, 3) + "****" + selOrderHistBean.getResult().getAddressPhone().substring(7, 11));
                    }
                    //详细地址
                    tvAddress.setText(selOrderHistBean.getResult().getAddressDetial());

                    if (afterType == 3) {
                        try {
                            // The maximum refund is the order price plus freight, added before
                            // StringUtil.changeF2Y formats it. For example, 1000 and 200 are
                            // formatted from 1200. The contact name and phone are pre-filled from
                            // the order.
                            tvRefundMoney.setText("¥ " + StringUtil.changeF2Y(String.valueOf(selOrderHistBean.getResult().getOrderPrice() + selOrderHistBean.getResult().getOrderfreghit())));
                            tvExchangeGoodsDesc.setText("退款金额最多" + tvRefundMoney.getText().toString() + "(含物流费用),最终以克服处理结果为准");
                            editName.setText(selOrderHistBean.getResult().getOrderUserName());
                            editTel.setText(selOrderHistBean.getResult().getOrderUserTel());
                        } catch (Exception e) {
                            Log.i("saaa", "onHandleMessage: " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                } else {
                    showToast(selOrderHistBean.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneloadingView();
                CommonMethod.errorMessage(context, e);
                showErrorLayout(true);
            }

            @Override
            public void onComplete() {
                goneloadingView();
            }
        });

    }


    /**
     * type 0 is a quiet prefetch. type 1 follows a user tap: it shows the overlay, opens the
     * dialog on success and reports failures. A 200 response with an empty list leaves reasonBean
     * unchanged, so the next tap fetches again.
     */
    private void getChangeGoodsReasons(final int type) {
        if (type == 1) {
            showloadingView(getString(R.string.loading));
        }
        Observable<AfterSaleReasonBean> observable = HttpMethods.getInstance().getHttpApi().selAllAfterSaleReason(afterType);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<AfterSaleReasonBean>() {

            @Override
            public void onNext(@NonNull AfterSaleReasonBean afterSaleReasonBean) {
                if (200 == afterSaleReasonBean.getCode() && afterSaleReasonBean.getResult().size() > 0) {
                    reasonBean = afterSaleReasonBean;
                    if (type == 1) {
                        showChoiceMsgDialog();
                    }
                } else {
                    if (type == 1) {
                        showToast(afterSaleReasonBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneloadingView();
                if (type == 1) {
                    CommonMethod.errorMessage(context, e);
                }
            }

            @Override
            public void onComplete() {
                goneloadingView();
            }
        });

    }

    /**
     * Loads the SKU options for the ordered product. The spu id comes from selOrderHist in apply
     * mode and from mChangeAfterSaleBean otherwise, and is 0 if that bean has not loaded yet. type
     * works as in getChangeGoodsReasons: 0 stores quietly, 1 shows the overlay and opens
     * showSkuParamDialog. A 200 response replaces goodsSku, and onClick checks goodsSku to skip
     * this request next time.
     */
    private void getChangeGoodsCskuIdInfo(final int type) {
        int goodsCSpuId = 0;
        if (applyOrModify == 1) {
            if (selOrderHist != null) {
                goodsCSpuId = selOrderHist.getResult().getGoodsCspuId();
            }
        } else {
            if (mChangeAfterSaleBean != null) {
                goodsCSpuId = mChangeAfterSaleBean.getResult().getOrderCspuId();
            }
        }
        if (type == 1) {
            showloadingView(getString(R.string.loading));
        }
        Observable<GoodsSkuBean> goodsSkuInfo = HttpMethods.getInstance().getHttpApi().getGoodsSkuInfo(goodsCSpuId);
        HttpMethods.getInstance().toSubscribe(goodsSkuInfo, new DisposableObserver<GoodsSkuBean>() {

            @Override
            public void onNext(@NonNull GoodsSkuBean goodsSkuBean) {
                if (200 == goodsSkuBean.getCode()) {
                    goodsSku = goodsSkuBean;
                    if (type == 1) {
                        showSkuParamDialog();
                    }
                } else {
                    if (type == 1) {
                        showToast(goodsSkuBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneloadingView();
                if (type == 1) {
                    CommonMethod.errorMessage(context, e);
                }
            }

            @Override
            public void onComplete() {
                goneloadingView();
            }
        });

    }

    /**
     * 选择售后原因弹框
     */
    private void showChoiceMsgDialog() {
        View view = getCurrentFocus();
        if (view != null) {
            KeyBoardUtils.hideKeyboard(context, view.getWindowToken());//弹出dialog前隐藏键盘
        }
        if (reasonBean == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.param_dialog);
        View v = View.inflate(context, R.layout.choice_after_sale_cause_dialog, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        RelativeLayout main_rly = (RelativeLayout) window.findViewById(R.id.main_rly);
        ViewGroup.LayoutParams relyMainParams = main_rly.getLayoutParams();
        relyMainParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        relyMainParams.height = SysUtils.getScreenHeight(context) / 2;
        main_rly.setLayoutParams(relyMainParams);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.show();
        v.findViewById(R.id.touchView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        saleCauseAdapter = new ChoiceAfterSaleCauseAdapter(context, R.layout.choice_after_sale_cause_item, reasonBean.getResult());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(saleCauseAdapter);
        // Single choice: tapping a row checks it, unchecks every other row, and at once stores its
        // id and title. The confirm button therefore only has to dismiss.
        saleCauseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < reasonBean.getResult().size(); i++) {
                    if (i == position) {
                        reasonBean.getResult().get(i).setChecked(true);
                        changeGoodsReasonId = reasonBean.getResult().get(i).getAfterSaleReasonId();
                        tvChoiceReason.setText(reasonBean.getResult().get(i).getTitle());
                    } else {
                        reasonBean.getResult().get(i).setChecked(false);
                    }
                }
                saleCauseAdapter.notifyDataSetChanged();
            }
        });

        v.findViewById(R.id.rel_confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Discards the choice: clears every check, resets changeGoodsReasonId to -1 and empties
        // the label. Submit then shows the choose-a-reason toast until a new reason is picked.
        v.findViewById(R.id.close_popBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (AfterSaleReasonBean.ResultBean bean : reasonBean.getResult()) {
                    bean.setChecked(false);
                }
                changeGoodsReasonId = -1;
                tvChoiceReason.setText("");
                saleCauseAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }


    /**
     * Opens ExchangeGoodsParameterDialog over goodsSku's options. The header data is built from
     * the bean of the current mode with both prices set to 0, and the ordered quantity is passed
     * as the fourth argument. selectParam restores the last complete selection. Any exception
     * while building or showing the dialog is swallowed, and no dialog appears.
     */
    private void showSkuParamDialog() {
        try {
            GoodsSkuBean.ResultBean result = goodsSku.getResult();
            if (goodsSku != null) {
                GoodsSkuBean.ResultBean.BgDefaultDataVO bgDefaultDataVO = new GoodsSkuBean.ResultBean.BgDefaultDataVO();
                if (applyOrModify == 1) {
                    bgDefaultDataVO.setName(selOrderHist.getResult().getCspuName());
                    bgDefaultDataVO.setPic(selOrderHist.getResult().getCskuPicurl());
                } else {
                    bgDefaultDataVO.setName(mChangeAfterSaleBean.getResult().getOrderCspuName());
                    bgDefaultDataVO.setPic(mChangeAfterSaleBean.getResult().getOrderCskuPic());
                }
                bgDefaultDataVO.setGroupPrice(0);
                bgDefaultDataVO.setFacastPrice(0);
                result.setBgDefaultDataVO(bgDefaultDataVO);
            }
            final ExchangeGoodsParameterDialog choiceParameterDialog = new ExchangeGoodsParameterDialog(context, result, selectParam, applyOrModify == 1 ? selOrderHist.getResult().getGoodsNum() : mChangeAfterSaleBean.getResult().getOrderCskuNum());
            choiceParameterDialog.show();

            choiceParameterDialog.setSelectedListener(new ExchangeGoodsParameterDialog.SelectedListener() {
                @Override
                public void onSelectedChanged(boolean allSelected, String param) {
                    if (allSelected) {
                        selectParam = param;
                    } else {
                        selectParam = "";
                        tvChoiceGoods.setHint("请选择");
                    }
                }

                @Override
                public void onConfirm(int count, GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku, double price) {
                    if (selectedSku != null) {
                        cskuId = selectedSku.getCskuId();
                        exChangeGoodsNum = count;
                        final List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean> skuVa = selectedSku.getSkuVa();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < skuVa.size(); i++) {
                            final GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean skuVaBean = skuVa.get(i);
                            if (i == skuVa.size() - 1) {
                                stringBuilder.append(skuVaBean.getKey() + ":" + skuVaBean.getValue());
                            } else {
                                stringBuilder.append(skuVaBean.getKey() + ":" + skuVaBean.getValue() + "、");
                            }
                        }
                        tvChoiceGoods.setText(stringBuilder);
                    } else {
                        showToast("请选择商品规格");
                        return;
                    }
                }

                @Override
                public void showTa(String msg) {
                    showToast(msg);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Seeds imagePaths with both sentinel tiles, so an empty form shows an add-photo tile and an
     * add-video tile.
     */
    private void initGridView() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels - SysUtils.dip2px(context, 30);
        int cols = screenWidth / SysUtils.dip2px(context, 70);
        // The pixel width minus dip2px(30) is divided by dip2px(70), and any quotient above 3
        // becomes 4. For example, 1080 pixels with dip2px returning 90 and 210 gives 990 / 210 =
        // 4. A quotient of 5 or more is also cut to 4, while 2 or 3 stay as they are.
        cols = cols > 3 ? 4 : cols;
        imagePaths.add("phot_o");
        imagePaths.add("vide_o");
        GridLayoutManager manager = new GridLayoutManager(context, cols);
        applyAdapter = new ApplyAdapter(context, R.layout.item_image, imagePaths);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(applyAdapter);

        applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String imgs = (String) adapter.getData().get(position);
                // The add-photo tile opens the picker in multi-select mode with a camera option
                // and at most 5 photos. imagePaths is passed in so earlier picks show as selected.
                // The result arrives under REQUEST_CAMERA_CODE.
                if ("phot_o".equals(imgs)) {
                    // 打开选择图片
                    PhotoPickerIntent intent = new PhotoPickerIntent(ApplyForReplacementActivity.this.context);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(5); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else if ("vide_o".equals(imgs)) {
                    showUPDialog();
                } else {
                    // A real image opens the full preview. The first occurrence of each sentinel
                    // is removed first, so the preview only receives real entries. The position
                    // stays valid because loadAdpater appends the sentinels after the images.
                    if (imagePaths.contains("phot_o")) {
                        imagePaths.remove("phot_o");
                    }
                    if (imagePaths.contains("vide_o")) {
                        imagePaths.remove("vide_o");
                    }
                    //浏览大图
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(ApplyForReplacementActivity.this.context);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
        // Deletes the tapped entry, then re-adds the add-photo tile at the end while fewer than 5
        // entries remain. For example, [a, b, c, d, e] minus a gives [b, c, d, e, phot_o]. [a,
        // phot_o] minus a leaves only the tile, so "vide_o" is added: [phot_o, vide_o]. A list of
        // exactly 6 loses its last entry.
        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                imagePaths.remove(position);
                if (imagePaths.contains("phot_o")) {
                    imagePaths.remove("phot_o");
                }
                if (imagePaths.size() < 5) {
                    imagePaths.add("phot_o");
                }
                if (imagePaths.size() == 1) {
                    imagePaths.add("vide_o");
                }
                if (imagePaths.size() == 6) {
                    imagePaths.remove(imagePaths.size() - 1);
                }
                if (applyAdapter != null) {
                    applyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The camera button starts takeCamera and the album button starts takeAlbum. Cancel and
     * touchView only dismiss the dialog.
     */
    private void showUPDialog() {
        final UploadPhotoDialog dialog = new UploadPhotoDialog(context);
        dialog.setmAnimations(R.style.dialog_style);
        dialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {
            @Override
            public void onSelected(View view) {
                switch (view.getId()) {
                    case R.id.btn_camera:
                        takeCamera();
                        dialog.dismiss();
                        break;
                    case R.id.btn_pictures:
                        takeAlbum();
                        dialog.dismiss();
                        break;
                    case R.id.btn_cancel:
                    case R.id.touchView:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    //拍视频
    public void takeCamera() {
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(context, VideoCameraActivity.class);
                            startActivityForResult(intent, REQUEST_TAKECAMERA_CODE);
                        } else {
                            Toast.makeText(context, "给点权限行不行？", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    //相册选择视频
    public void takeAlbum() {
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(context, VideoAlbumActivity.class);
                            startActivityForResult(intent, REQUEST_TAKEALBUM_CODE);
                        } else {
                            Toast.makeText(context, "给点权限行不行？", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Rebuilds imagePaths in place, so the adapter's list object stays the same. The passed list
     * is edited too: the first "phot_o" is removed and re-added at the end when fewer than 5
     * entries remain, and a list that ends up as only that tile also gets "vide_o". For example,
     * [a, b] becomes [a, b, phot_o], [] becomes [phot_o, vide_o], and five images get no tile. A
     * merged size of exactly 6 drops the last entry.
     */
    private void loadAdpater(List<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        if (paths.contains("phot_o")) {
            paths.remove("phot_o");
        }

        if (paths.size() < 5) {
            paths.add("phot_o");
        }

        if (paths.size() == 1) {
            paths.add("vide_o");
        }

        imagePaths.addAll(paths);
        if (imagePaths.size() == 6) {
            imagePaths.remove(imagePaths.size() - 1);
        }

        if (applyAdapter != null) {
            applyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the overlay with the given text. While it is visible it consumes touches and Back is
     * ignored.
     */
    private void showloadingView(String loadingtext) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (tvLoading != null) {
            tvLoading.setText(loadingtext);
        }
    }

    private void goneloadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Any click arriving while StringUtil.isFastClick(1500) returns true is dropped before the
     * switch, for every view routed here.
     */
    @Override
    public void onClick(View v) {
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivDeleVideo:
                // Only switches back to the grid. outputPath keeps its value, but submit sends
                // photos whenever the grid is visible, so that video is no longer sent.
                recyclerView.setVisibility(View.VISIBLE);
                videoBg.setVisibility(View.GONE);
                break;
            case R.id.ivVideo:
                VideoPreviewActivity.startActivity(context, outputPath, firstFrame);
                break;
            // Opens the address manager with a "confirm" flag and the current addressId. The
            // chosen address returns under ADDRESS_RSESULT.
            case R.id.relyAddressBg://收货地址
                Intent intent = new Intent(context, AddressManagerActivity.class);
                intent.putExtra("confirm", "confirm");
                intent.putExtra("intentAddressId", addressId);
                startActivityForResult(intent, ADDRESS_RSESULT);
                break;
            case R.id.relyChoiceGoods://选择换货商品
                // Reuses the SKU options when they were prefetched. Otherwise it fetches them with
                // type 1, which opens the dialog once loaded.
                if (goodsSku != null) {
                    showSkuParamDialog();
                } else {
                    getChangeGoodsCskuIdInfo(1);
                }
                break;
            case R.id.rely_Choice_cause://选择原因
                // Same pattern for reasons: a cached, non-empty list opens at once, and anything
                // else is fetched with type 1.
                if (reasonBean != null && reasonBean.getResult().size() > 0) {
                    showChoiceMsgDialog();
                } else {
                    getChangeGoodsReasons(1);
                }
                break;
            case R.id.tvCommit://提交申请

                // Every field is read and trimmed, even though each type uses only some of them.
                // stringTel and mRelName are kept in fields because commitApplyReplace reads them
                // after the uploads finish.
                aliPayAccount = editAlipayAcount.getText().toString().trim();
                alipayName = editAliPayName.getText().toString().trim();
                changeGoodsInstruction = editCause.getText().toString().trim();
                stringTel = editTel.getText().toString().trim();
                mRelName = editName.getText().toString().trim();

                // The bean for the current mode must have loaded. Otherwise submit does nothing
                // and shows no message.
                if (applyOrModify == 1) {
                    if (selOrderHist == null) {
                        return;
                    }
                } else {
                    if (mChangeAfterSaleBean == null) {
                        return;
                    }
                }

                // Checks run in this order: reason, chosen goods label, account, name, then
                // evidence. Only the first failing check shows its toast.
                if (afterType == 1) {
                    //换货
                    if (changeGoodsReasonId == -1) {
                        showToast("请选择换货原因");
                    } else if (TextUtils.isEmpty(tvChoiceGoods.getText().toString().trim())) {
                        showToast("请选择换货商品");
                    } else if (TextUtils.isEmpty(aliPayAccount)) {
                        showToast("请输入支付宝账号");
                    } else if (TextUtils.isEmpty(alipayName)) {
                        showToast("请输入真实姓名");
                    } else {
                        // A visible grid means photos, and the size includes the "phot_o" tile.
                        // Three images give [a, b, c, phot_o], size 4, which passes. Two images
                        // give size 3 and the at-least-3 toast. Five images have no tile and size
                        // 5 passes. Video mode only needs a non-empty outputPath.
                        if (recyclerView.getVisibility() == View.VISIBLE) {
                            if (imagePaths.size() == 0) {
                                showToast("请上传至少3张图片或者1段视频");
                            } else if (imagePaths.size() < 4) {
                                showToast("请上传至少3张图片");
                            } else {
                                uploadImages();
                            }
                        } else {
                            if (TextUtils.isEmpty(outputPath)) {
                                showToast("请上传至少3张图片或者1段视频");
                            } else {
                                uploadVideo();
                            }
                        }
                    }
                } else if (afterType == 2) {
                    //补发
                    if (changeGoodsReasonId == -1) {
                        showToast("请选择补发原因");
                    } else {
                        if (recyclerView.getVisibility() == View.VISIBLE) {
                            if (imagePaths.size() == 0) {
                                showToast("请上传至少3张图片或者1段视频");
                            } else if (imagePaths.size() < 4) {
                                showToast("请上传至少3张图片");
                            } else {
                                uploadImages();
                            }
                        } else {
                            if (TextUtils.isEmpty(outputPath)) {
                                showToast("请上传至少3张图片或者1段视频");
                            } else {
                                uploadVideo();
                            }
                        }
                    }

                } else if (afterType == 3) {
                    //退款
                    if (changeGoodsReasonId == -1) {
                        showToast("请选择退货退款原因");
                    } else {


                        if (TextUtils.isEmpty(mRelName)) {
                            showToast("请输入真实姓名");
                        } else if (TextUtils.isEmpty(stringTel)) {
                            showToast("请输入联系方式");
                        } else if (stringTel.length() >= 11 && stringTel.startsWith("1")) {
                            if (recyclerView.getVisibility() == View.VISIBLE) {
                                if (imagePaths.size() == 0) {
                                    showToast("请上传至少3张图片或者1段视频");
                                } else if (imagePaths.size() < 4) {
                                    showToast("请上传至少3张图片");
                                } else {
                                    uploadImages();
                                }
                            } else {
                                if (TextUtils.isEmpty(outputPath)) {
                                    showToast("请上传至少3张图片或者1段视频");
                                } else {
                                    uploadVideo();
                                }
                            }
                        } else {
                            showToast("联系方式输入不正确！");
                        }
                    }
                }

                break;
            case R.id.tvUp:
                // The upper limit is the ordered quantity from the bean of the current mode.
                // buyNum's text is parsed as an integer and rises by one per tap until it equals
                // that limit.
                int maxNum;
                if (applyOrModify == 1) {
                    maxNum = selOrderHist.getResult().getGoodsNum();
                } else {
                    maxNum = mChangeAfterSaleBean.getResult().getOrderCskuNum();
                }
                String s = buyNum.getText().toString().trim();
                int num = Integer.parseInt(s);
                if (num < maxNum) {
                    num++;
                    buyNum.setText(String.valueOf(num));
                } else {
                    showToast("超出最大数量");
                }
                break;
            case R.id.tvDown:
                // The lower limit is 1: only values of 2 or more are decremented.
                String s1 = buyNum.getText().toString().trim();
                int num2 = Integer.parseInt(s1);
                if (num2 >= 2) {
                    num2--;
                    buyNum.setText(String.valueOf(num2));
                } else {
                    showToast("不能最少了");
                }
                break;
        }
    }


    /**
     * Sends photo evidence. Local entries are collected, and large ones compressed, into images.
     * In modify mode, remote URLs are collected into netImageUrls. The local files are uploaded as
     * multipart parts, and the returned URLs plus the kept ones go to commitApplyReplace with
     * format 2.
     */
    private void uploadImages() {
        showloadingView("正在上传...");
        ArrayList<String> images = new ArrayList<>();
        List<String> netImageUrls = new ArrayList<>();
        //只有编辑状态下才有网络图片需要过滤
        if (applyOrModify == 1) {
            // In apply mode every non-placeholder entry is treated as a local file. If compressing
            // an image fails, its original file is added instead.
            try {
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (TextUtils.isEmpty(imagePaths.get(i))) {
                        continue;
                    }
                    if (!imagePaths.get(i).contains("phot_o") && !imagePaths.get(i).contains("vide_o")) {
                        File file = new File(imagePaths.get(i));
                        // 3 * 1024 * 1024 = 3,145,728 bytes. Larger files are compressed into the
                        // Silicompressor/image directory as IMG_<index>.jpg, and that path is
                        // uploaded instead. The index is the entry's position in imagePaths, so
                        // every output name differs.
                        if (file.length() > 3 * 1024 * 1024) {
                            try {
                                SiliCompressor.with(context).compress(imagePaths.get(i), new File(VideoUtil.getTrimmedVideoDir(context, "Silicompressor/image")), "/IMG_" + i + ".jpg");
                                images.add(VideoUtil.getTrimmedVideoDir(context, "Silicompressor/image") + "/IMG_" + i + ".jpg");
                            } catch (Exception e) {
                                e.printStackTrace();
                                images.add(imagePaths.get(i));
                            }
                        } else {
                            images.add(imagePaths.get(i));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Entries starting with http, which includes https, are already on the server and go
            // into netImageUrls unchanged. Here the whole local entry sits inside the try, so an
            // image whose compression throws is left out rather than sent at its original size.
            for (int i = 0; i < imagePaths.size(); i++) {
                if (TextUtils.isEmpty(imagePaths.get(i))) {
                    continue;
                }
                if (!imagePaths.get(i).startsWith("http") && !imagePaths.get(i).startsWith("https")) {
                    try {
                        if (!imagePaths.get(i).contains("phot_o") && !imagePaths.get(i).contains("vide_o")) {
                            File file = new File(imagePaths.get(i));
                            if (file.length() > 3 * 1024 * 1024) {
                                SiliCompressor.with(context).compress(imagePaths.get(i), new File(VideoUtil.getTrimmedVideoDir(context, "Silicompressor/image")), "/IMG_" + i + ".jpg");
                                images.add(VideoUtil.getTrimmedVideoDir(context, "Silicompressor/image") + "/IMG_" + i + ".jpg");
                            } else {
                                images.add(imagePaths.get(i));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    netImageUrls.add(imagePaths.get(i));
                }
            }
        }
        // One part per local file, named changeGoodsPic1, changeGoodsPic2 and so on in list order.
        // Each uses the file's own name and the multipart/form-data media type.
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part =
                    MultipartBody.Part.createFormData("changeGoodsPic" + (i + 1), file.getName(), requestFile);
            partList.add(part);
        }
        // With no local file to send, the kept remote URLs are committed directly as images. With
        // none of those either, the overlay is hidden and a failure toast shown.
        if (images.size() == 0) {
            if (netImageUrls.size() > 0) {
                commitApplyReplace(netImageUrls, 2);
            } else {
                goneloadingView();
                showToast("图片地址获取失败");
            }
            return;
        }
        // Success needs code 200 and a non-empty URL list. Anything else hides the overlay and
        // toasts the server message.
        Observable<ListStringBean> observable = HttpMethods.getInstance().getHttpApi().uploadListImageToCos(partList, "AFTERSALEAPPLICATION");
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ListStringBean>() {
            @Override
            public void onNext(@NonNull ListStringBean listStringBean) {
                if (listStringBean.getCode() == 200 && listStringBean.getResult().size() > 0) {
                    List<String> result = listStringBean.getResult();
                    // Newly uploaded URLs come first and the kept remote URLs are appended, so the
                    // submitted order can differ from the grid's order.
                    if (netImageUrls.size() > 0) {
                        result.addAll(netImageUrls);
                    }
                    commitApplyReplace(result, 2);
                } else {
                    goneloadingView();
                    showToast(listStringBean.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneloadingView();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Compresses one image on a new thread and delivers the result on the main thread. onNext
     * ignores the produced path, and only a failure is reported, with a toast.
     */
    private void ImageCompressor(final String path) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                try {
                    String filePath = SiliCompressor.with(context).compress(path, new File(VideoUtil.getTrimmedVideoDir(context, "Silicompressor/image")));
                    emitter.onNext(filePath);

                } catch (Exception e) {
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                subscribe(d);
            }

            @Override
            public void onNext(@NonNull String s) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                showToast("图片压缩失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A remote video is submitted again without uploading. A local file goes up as a single part
     * named changeGoodsPic1, to the same endpoint and tag as the images, and the returned URL list
     * is committed with format 1.
     */
    private void uploadVideo() {
        showloadingView("正在上传...");
        if (outputPath.startsWith("https") || outputPath.startsWith("http")) {
            List<String> videoUrl = new ArrayList<>();
            videoUrl.add(outputPath);
            commitApplyReplace(videoUrl, 1);
            return;
        }
        List<MultipartBody.Part> partList = new ArrayList<>();
        File file = new File(outputPath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("changeGoodsPic1", file.getName(), requestFile);
        partList.add(part);

        Observable<ListStringBean> observable = HttpMethods.getInstance().getHttpApi().uploadListImageToCos(partList, "AFTERSALEAPPLICATION");
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ListStringBean>() {
            @Override
            public void onNext(@NonNull ListStringBean listStringBean) {
                if (listStringBean.getCode() == 200 && listStringBean.getResult().size() > 0) {
                    commitApplyReplace(listStringBean.getResult(), 1);
                } else {
                    goneloadingView();
                    showToast(listStringBean.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneloadingView();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Filled from editTel and editName when submit is tapped, and read by the refund branch of
     * commitApplyReplace.
     */
    private String stringTel, mRelName;

    /**
     * format is 1 for a video and 2 for images. Reason, type, URLs, cskuId and the remark from
     * editCause are set for every type. Order id and goods quantity come from the bean of the
     * current mode.
     */
    private void commitApplyReplace(List<String> urlList, final int format) {
        CommitAfterSaleEntity entity = new CommitAfterSaleEntity();
        entity.setAfterSaleReasonId(changeGoodsReasonId);
        entity.setAfterSaleTypeId(afterType);
        entity.setFormat(format);
        if (applyOrModify == 1) {
            entity.setOrderId(selOrderHist.getResult().getOrderId());
            entity.setGoodsNum(selOrderHist.getResult().getGoodsNum());
        } else {
            entity.setOrderId(mChangeAfterSaleBean.getResult().getOrderId());
            entity.setGoodsNum(mChangeAfterSaleBean.getResult().getOrderCskuNum());
        }
        entity.setFileUrls(urlList);
        entity.setExchangeRemark(changeGoodsInstruction);
        entity.setCskuId(cskuId);


        // Exchange sends the quantity chosen in the SKU dialog, the delivery addressId and both
        // payment fields.
        if (afterType == 1) {//换货
            entity.setExchangeNum(exChangeGoodsNum);
            entity.setAddressId(addressId);
            entity.setAlipayName(alipayName);
            entity.setAlipayNum(aliPayAccount);

        } else if (afterType == 2) { //补发
            entity.setAddressId(addressId);
            // Reissue sends buyNum's parsed value as the quantity and resets cskuId to the ordered
            // SKU, replacing the value set above.
            entity.setExchangeNum(Integer.parseInt(buyNum.getText().toString().trim()));
            if (applyOrModify == 1) {
                entity.setCskuId(selOrderHist.getResult().getGoodsCskuId());
            } else {
                entity.setCskuId(mChangeAfterSaleBean.getResult().getOrderCskuId());
            }
        } else { //退款
            entity.setAddressId(addressId);
            entity.setOrderUserName(mRelName);
            entity.setOrderUserTel(stringTel);
            // A refund always covers the whole ordered quantity, and also sends the contact name
            // and phone entered on the form.
            if (applyOrModify == 1) {
                entity.setExchangeNum(selOrderHist.getResult().getGoodsNum());
            } else {
                entity.setExchangeNum(mChangeAfterSaleBean.getResult().getOrderCskuNum());
            }
        }

        Observable<ResultString> observable;
        // Modify mode adds afterSaleId and calls the modify endpoint. Every other mode value
        // creates a new request.
        if (applyOrModify == 2) {
            entity.setAfterSaleId(afterSaleId);
            observable = HttpMethods.getInstance().getHttpApi().modAfterSaleInfoByAfterSaleId(entity);
        } else {
            observable = HttpMethods.getInstance().getHttpApi().commitAfterSale(entity);
        }

        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString resultString) {
                // On code 200 it shows a toast that depends on the mode, opens
                // ExchangeDetailsActivity with the returned id under "afterSaleId", and finishes.
                // The overlay is hidden by onComplete or onError, not here.
                if (resultString.getCode() == 200) {
                    if (applyOrModify == 1) {
                        showToast("提交成功");
                    } else {
                        showToast("修改成功");
                    }
                    Intent intent = new Intent(context, ExchangeDetailsActivity.class);
                    intent.putExtra("afterSaleId", resultString.getResult());
                    startActivity(intent);
                    finish();
                } else {
                    showToast(resultString.getMessage());
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneloadingView();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
                goneloadingView();
            }
        });
    }

    /**
     * Dispatches on resultCode first. RESULT_OK carries photo lists, 100 carries video paths, and
     * any other resultCode is considered only for the address picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                // "select_result" from the picker and "preview_result" from the preview each
                // replace the grid's contents through loadAdpater, which also restores the
                // sentinel tiles.
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                Log.d(TAG, "list: list = [" + list.size());
                loadAdpater(list);
            } else if (requestCode == REQUEST_PREVIEW_CODE) {
                List<String> ListExtra = data.getStringArrayListExtra("preview_result");
                Log.d(TAG, "ListExtra: ListExtra = [" + ListExtra.size());
                loadAdpater(ListExtra);
            }
        } else if (resultCode == 100) {

            if (requestCode == REQUEST_TAKECAMERA_CODE) {//视频拍摄
                // A returned video switches the form to video mode, and Glide loads the thumbnail
                // from firstFrame. A null intent falls back to the photo grid.
                if (data != null) {
                    outputPath = data.getStringExtra("videoPath");
                    firstFrame = data.getStringExtra("firstFrame");
                    Log.d("拍摄视频", outputPath);
                    Log.d("拍摄视频", firstFrame);
                    recyclerView.setVisibility(View.GONE);
                    videoBg.setVisibility(View.VISIBLE);
                    Glide.with(context).load(firstFrame).into(ivVideo);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    videoBg.setVisibility(View.GONE);
                }
            } else if (requestCode == REQUEST_TAKEALBUM_CODE) {//相册选择视频
                if (data != null) {
                    outputPath = data.getStringExtra("videoPath");
                    firstFrame = data.getStringExtra("firstFrame");
                    Log.d("相册选择视频裁剪完成", outputPath);
                    Log.d("相册选择视频裁剪完成", firstFrame);
                    recyclerView.setVisibility(View.GONE);
                    videoBg.setVisibility(View.VISIBLE);
                    Glide.with(context).load(firstFrame).into(ivVideo);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    videoBg.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == ADDRESS_RSESULT) {
            // Applies the chosen address. The phone is masked as in the loaders, and values
            // shorter than 11 characters are shown in full. The text joins province, city,
            // district and detail. addressId is replaced for the next commit.
            if (data != null) {
                AddressItemBean.ResultBean serializableExtra = (AddressItemBean.ResultBean) data.getSerializableExtra("data");
                if (serializableExtra != null) {
                    addressUserName.setText(serializableExtra.getName());
                    String tel = serializableExtra.getTel();
                    if (!TextUtils.isEmpty(tel)) {
                        if (tel.length() >= 11) {
                            addressUserPhone.setText(tel.substring(0, 3) + "****" + tel.substring(7, 11));
                        } else {
                            addressUserPhone.setText(tel);
                        }
                    }
                    tvAddress.setText(serializableExtra.getProvince() + serializableExtra.getCity() + serializableExtra.getDistrict() + serializableExtra.getDetail());
                    addressId = serializableExtra.getAddressId();
                }
            }
        }
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // While the overlay is visible, Back is ignored, so the screen cannot close during a
        // request.
        if (loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Deletes the compression output directory, the same path uploadImages writes
        // IMG_<index>.jpg files to, so compressed copies do not pile up between visits.
        super.onDestroy();
        //移除压缩的文件夹
        String trimmedDirPath = VideoUtil.getTrimmedVideoDir(this, "Silicompressor/image");
        if (!TextUtils.isEmpty(trimmedDirPath)) {
            VideoUtil.deleteFile(new File(trimmedDirPath));
        }
    }

}
