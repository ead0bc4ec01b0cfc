/*
 * Shows one after-sale request (exchange, reissue or refund) and lets the user act on it. onResume
 * reads the afterSaleId extra and calls getExchangeOfDetails. A code-200 response is stored in
 * mResultBean and passed to setViewHolder, which fills the shared goods and order rows, sets
 * titles by after-sale type, calls showRightPage to switch panels and buttons by status, and
 * starts a countdown for statuses 4 and 7. Pull-to-refresh, the reload button, a successful cancel
 * and the end of the countdown all run the same fetch, so the same views are rebound in place on
 * every load. The modify, query and cancel actions read mResultBean, so they rely on one load
 * having already succeeded.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.model.AfterSalesDetailBean;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.DelAfterSaleRequestBean;
import com.fendato.xishuashua.model.OrderDetailBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so that a single onClick switch serves every view registered in
 * setListener, keyed by view id.
 */
public class ExchangeDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.tvFactoryName)
    TextView mTvFactoryName;
    @BindView(R.id.iv_goods_pic)
    ImageView mIvGoodsPic;
    @BindView(R.id.tv_goods_desc)
    TextView mTvGoodsDesc;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    /**
     * The numbered textView ids map to named fields: textView1 holds the apply time, textView2 the
     * after-sale id, textView4 the item count, textView5 the applied amount, textView3 the reason
     * and textView0 the order id.
     */
    @BindView(R.id.textView1)
    TextView mTvApplyTime;
    @BindView(R.id.textView2)
    TextView mTvAfterSaleOrderId;
    @BindView(R.id.textView4)
    TextView mTvApplyNum;
    @BindView(R.id.textView5)
    TextView mTvApplyPrice;
    @BindView(R.id.textView3)
    TextView mTvChangeGoodsReason;
    /**
     * Written either once per load with AppKit.formatTime, or every second by TimeCount.onTick
     * while a countdown runs for status 4 or 7.
     */
    @BindView(R.id.tvcountdown)
    TextView mTvcountdown;
    /**
     * The cancel and modify "buttons" are TextViews, so showRightPage marks them enabled or
     * disabled by changing clickability, background drawable and text colour together.
     */
    @BindView(R.id.btn_cancel_exchange)
    TextView mBtnCancelExchange;
    @BindView(R.id.btn_modify_application)
    TextView mBtnModifyApplication;
    @BindView(R.id.relyBg1)
    RelativeLayout mRelyApplyTime;
    @BindView(R.id.relyBg0)
    RelativeLayout mRelyOrderId;
    /**
     * Holds the status texts; it is made visible for most statuses and hidden in the finished
     * branches of status 14.
     */
    @BindView(R.id.rel_)
    RelativeLayout mRel;
    @BindView(R.id.tv_logistics1)
    TextView mTvLogistics1;
    @BindView(R.id.tv_logistics2)
    TextView mTvLogistics2;
    @BindView(R.id.btn_copy0)
    TextView mBtnCopy;
    @BindView(R.id.textView6)
    TextView mTextView6;
    @BindView(R.id.textView0)
    TextView mTvOrderId;
    @BindView(R.id.rel_refund_from)
    RelativeLayout mRelRefundFrom;
    @BindView(R.id.tv_fee_info)
    TextView mTvFeeInfo;
    @BindView(R.id.btn_copy1)
    TextView mBtnCopy1;
    @BindView(R.id.btn_logistics)
    TextView mBtnLogistics;
    /**
     * Container for the cancel and modify actions, hidden whenever no action applies to the
     * current status.
     */
    @BindView(R.id.ll_afterSales)
    LinearLayout mLlAfterSales;
    @BindView(R.id.tvExchangeStatus)
    TextView mTvExchangeStatus;
    @BindView(R.id.tv_after_saling)
    TextView mTvAfterSaling;
    @BindView(R.id.tv_logistics_fee)
    TextView mTvLogisticsFee;
    @BindView(R.id.view_afterSale)
    View mViewAfterSale;
    @BindView(R.id.view_afterSale_compensate)
    View mViewAfterSalesCompensate;
    @BindView(R.id.view_refuse_reason)
    View mViewRefuseReason;
    @BindView(R.id.ll_after_saling)
    LinearLayout mLlAfterSaling;
    @BindView(R.id.ll_after_saling_compensate)
    LinearLayout mllAfterSalingCompensate;
    /**
     * Opens ExchangeOfGoodsActivity, and is enabled only in the status 4 and 7 branch when source
     * is 1 or 2.
     */
    @BindView(R.id.ll_fill_logistics_info)
    LinearLayout mLlFillLogisticsInfo;
    @BindView(R.id.ll_cancel_change_good)
    LinearLayout mLlCancelChangeGood;
    @BindView(R.id.tv_logistics_subsidy_compensate)
    TextView mTvLogisticsSubsidyCompensate;
    @BindView(R.id.tv_info2)
    TextView mTvInfo2;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_receiver_phone)
    TextView mTvReceiverPhone;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.ll_after_sales_address)
    LinearLayout mLlAfterSalesAddress;
    @BindView(R.id.tv_query)
    TextView mTvQuery;
    @BindView(R.id.rel_refuse_reason)
    RelativeLayout mRelRefuseReason;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.logistics_company)
    TextView mLogisticsCompany;
    @BindView(R.id.shipment_num)
    TextView mShipmentNum;
    @BindView(R.id.tv_give_up_logistics)
    TextView mTvGiveLogistics;
    @BindView(R.id.tv_cancel_logistics)
    TextView mTvCancelLogistics;
    @BindView(R.id.rel_afterSale_status)
    RelativeLayout mRelAfterSaleStatus;
    @BindView(R.id.rel_delivery_no)
    RelativeLayout mRelDeliveryNo;
    @BindView(R.id.rel_delivery_price)
    RelativeLayout mRelDeliveryPrice;
    @BindView(R.id.tv_refuse_reason)
    TextView mTvRefuseReason;
    @BindView(R.id.rl_logistics_subsidy)
    RelativeLayout mRlLogidticsSubsidy;
    @BindView(R.id.tv_logistics_subsidy)
    TextView mTvLogisticsSubsidy;
    @BindView(R.id.tv_afterSale_status)
    TextView mTvAfterSaleStatus;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rel_negotiation_history)
    RelativeLayout mRelNegotiationHistory;
    @BindView(R.id.logistics_info)
    LinearLayout mLogisticsInfo;  //物流填写信息显示与隐藏
    /**
     * Cached in initData only to read the user id; when no user info is available, mUserid keeps
     * its default of 0.
     */
    private UserInfo mUserInfo;
    private String mAddress;
    private String mAddressDetail;
    /**
     * Set from the order info on every bind, and copied to the clipboard by btn_copy0; it is null
     * until the first successful load.
     */
    private String mOrderId;
    public static final int CANCEL_EXCHANGE_SUCCESS = 1002;
    public static final int CANCEL_EXCHANGE_FAILURE = 1001;
    /**
     * Re-read from the current intent on each onResume, and used as the key for the detail fetch,
     * the cancel request and every screen this one launches.
     */
    private String mAfterSalesId;
    private int mUserid;
    /**
     * Last status written by setViewHolder; it decides both the panel layout and whether the
     * countdown runs.
     */
    private int mStatus;
    /**
     * Reused for the negotiation-history and logistics-query navigations; it is overwritten on
     * each of those clicks.
     */
    private Intent intent;
    private String mRemark;
    @BindView(R.id.rl_logistics_subsidy_compensate)
    RelativeLayout mRlLogisticsSubsidyCompensate;
    @BindView(R.id.btnReload)
    TextView mBtnReload;
    /**
     * Result of the last response with code 200. It is replaced on every successful fetch and
     * stays null until the first one, and the click handlers read their data from it.
     */
    private AfterSalesDetailBean.ResultBean mResultBean;
    /**
     * Rebuilt from scratch on every bind, so spec text from an earlier load never carries over.
     */
    private StringBuilder mProductSpecifications;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private CountDownTimer mCountDownTimer;
    /**
     * The running TimeCount, if any. setViewHolder cancels it before it can start a new one, so at
     * most one countdown writes to mTvcountdown at a time.
     */
    private TimeCount time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_details;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * One-time setup: enables the toolbar's up action and colours the pull-to-refresh header. Data
     * loading happens in onResume, not here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(context)
                .setColorSchemeResources(android.R.color.holo_orange_light,
                        android.R.color.holo_blue_light,
                        android.R.color.holo_green_light,
                        android.R.color.holo_red_light));
        mUserInfo = UserService.getInstence().getUserInfo();
        // Skipped when no user info is cached; mUserid then stays 0.
        if (null != mUserInfo) {
            mUserid = mUserInfo.getResult().getUserId();
        }
    }

    /**
     * Replacing the stored intent means the onResume that follows reads the afterSaleId from the
     * newest launch rather than from the first one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Reloads every time the screen comes to the front. This includes returning from the apply,
     * logistics and history screens opened from here, so the page always reflects the latest
     * server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAfterSalesId = getIntent().getStringExtra("afterSaleId");
        refreshData();
        Log.i("excheangedetail", mAfterSalesId);
    }

    /**
     * Single reload entry point used by resume, reload, successful cancel and countdown end; it
     * always fetches the id currently held in mAfterSalesId.
     */
    private void refreshData() {
        getExchangeOfDetails(mAfterSalesId);
    }

    /**
     * Wires every actionable view to onClick. Ids that have no case there fall through to default
     * and do nothing.
     */
    @Override
    public void setListener() {
        mBtnCancelExchange.setOnClickListener(this);
        mBtnModifyApplication.setOnClickListener(this);
        mLlFillLogisticsInfo.setOnClickListener(this);
        mBtnCopy.setOnClickListener(this);
        mBtnReload.setOnClickListener(this);
        mBtnLogistics.setOnClickListener(this);
        mTvQuery.setOnClickListener(this);
        mRelNegotiationHistory.setOnClickListener(this);
        mLlCancelChangeGood.setOnClickListener(this);

        // finishRefresh runs right after the request is started, not when it ends, so the pull
        // header collapses at once while showLoading indicates the pending request.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.i("saaa", "onRefresh: onRefresh");
                getExchangeOfDetails(mAfterSalesId);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Fetches the detail for one after-sale id. It shows a loading indicator first, and every
     * observer path hides it again. The response is bound only when it has code 200 and the
     * activity is not finishing.
     */
    private void getExchangeOfDetails(final String afterSalesId) {
        showLoading(getString(R.string.loading));
        // subscribeOn moves the network call onto the RxJava IO scheduler; HttpMethods.toSubscribe
        // attaches the observer below.
        Observable<AfterSalesDetailBean> observable = HttpMethods.getInstance().getHttpApi().queryAfterSaleDetail(afterSalesId).subscribeOn(Schedulers.io());
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<AfterSalesDetailBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull AfterSalesDetailBean afterSalesDetailBean) {
                goneLoading();
                // A response that arrives after finish() has been called is not bound, because the
                // views may be going away; a null body is treated like a failure.
                if (afterSalesDetailBean != null && !isFinishing()) {
                    // Any code other than 200 only shows the server message as a toast. The
                    // previous data and the error layout are left as they were.
                    if (afterSalesDetailBean.getCode() == 200) {
                        mResultBean = afterSalesDetailBean.getResult();
                        setViewHolder(mResultBean);
                    } else {
                        showToast(afterSalesDetailBean.getMessage());
                    }
                } else {
                    showErrorLayout(true);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                // Network or parsing failures show the error text through CommonMethod and reveal
                // the error layout, so the user can retry with btnReload.
                CommonMethod.errorMessage(context, e);
                showErrorLayout(true);
            }

            @Override
            public void onComplete() {
                // Hides the loading indicator again on normal completion; calling goneLoading more
                // than once is expected here, since onNext already called it.
                goneLoading();
            }
        });
    }


    /**
     * Binds one result to the views. It fills the common goods and order rows, sets titles by
     * type, stops any old countdown, delegates status-specific layout to showRightPage and finally
     * sets the countdown text. A null result leaves the screen untouched.
     */
    private void setViewHolder(final AfterSalesDetailBean.ResultBean dataBean) {
        if (dataBean == null) {
            return;
        }
        //显示商品图片
        if (null != mIvGoodsPic) {
            // The image is loaded only when the view has been bound, with a rounded-corner option
            // of 4 passed to ImageLoaderUtil.
            ImageLoaderUtil.displayImage(context, mIvGoodsPic, dataBean.getBoAfterSaleDetailOrderInfoVO().getCskuPic(),
                    ImageLoaderUtil.getPhotoImageRoundedOption(4));
        }
        //售后商品名称
        if (!TextUtils.isEmpty(dataBean.getBoAfterSaleDetailOrderInfoVO().getCspuName())) {
            mTvGoodsTitle.setText(dataBean.getBoAfterSaleDetailOrderInfoVO().getCspuName() + "");
        } else {
            mTvGoodsTitle.setText("暂未数据");
        }
        //显示买家还是卖家标志
        if (dataBean.getIdentification() == 1) {
            mIvSign.setImageDrawable(getResources().getDrawable(R.drawable.buy_iocn));
        } else if (dataBean.getIdentification() == 2) {
            mIvSign.setImageDrawable(getResources().getDrawable(R.drawable.sell_cion));
        }
        //商品规格
        mProductSpecifications = new StringBuilder();
        for (int k = 0; k < dataBean.getBoAfterSaleDetailOrderInfoVO().getSkuValue().size(); k++) {
            if (k == dataBean.getBoAfterSaleDetailOrderInfoVO().getSkuValue().size() - 1) {  //最后一个数据不需要拼接；
                mProductSpecifications.append(dataBean.getBoAfterSaleDetailOrderInfoVO().getSkuValue().get(k).getKey() + ":"
                        + dataBean.getBoAfterSaleDetailOrderInfoVO().getSkuValue().get(k).getValue());

            } else {
                mProductSpecifications.append(dataBean.getBoAfterSaleDetailOrderInfoVO().getSkuValue().get(k).getKey() + ":" + dataBean.getBoAfterSaleDetailOrderInfoVO().getSkuValue().get(k).getValue() + "；");
            }
        }
        mTvGoodsDesc.setText(mProductSpecifications);
        // The count after "X" comes from exchangeNum, the same value shown as the applied count
        // below.
        mTvGoodsPrice.setText("X" + dataBean.getBoAfterSaleDetailOrderInfoVO().getExchangeNum());
        mOrderId = dataBean.getBoAfterSaleDetailOrderInfoVO().getOrderId();
        mTvOrderId.setText("订单编号：" + mOrderId);//订单编号
        mTvApplyTime.setText("申请时间：" + dataBean.getBoAfterSaleDetailOrderInfoVO().getCreateTime());//申请时间
        mTvAfterSaleOrderId.setText("售后单号：" + dataBean.getBoAfterSaleDetailOrderInfoVO().getAfterSaleId());//售后单号
        mTvApplyNum.setText("申请件数：" + dataBean.getBoAfterSaleDetailOrderInfoVO().getExchangeNum());//申请件数
        // The reason label depends on the after-sale type (1, 2 or 3), and only type 3 sets the
        // applied amount. For other types, mTvApplyPrice keeps its earlier text.
        if (dataBean.getAfterSaleTypeId() == 1) {
            mTvChangeGoodsReason.setText("换货原因：" + dataBean.getBoAfterSaleDetailOrderInfoVO().getExchangeReason());
        } else if (dataBean.getAfterSaleTypeId() == 2) {
            mTvChangeGoodsReason.setText("补发原因：" + dataBean.getBoAfterSaleDetailOrderInfoVO().getExchangeReason());
        } else if (dataBean.getAfterSaleTypeId() == 3) {
            mTvChangeGoodsReason.setText("退款原因：" + dataBean.getBoAfterSaleDetailOrderInfoVO().getExchangeReason());
            // If building or converting the amount throws, the exception is only printed and the
            // applied-amount text keeps its previous value.
            try {
                mTvApplyPrice.setText("申请金额：" + "¥" + StringUtil.changeF2Y(dataBean.getBoAfterSaleDetailOrderInfoVO().getCspuPrice() + dataBean.getBoAfterSaleDetailOrderInfoVO().getLogisticsFreight() + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The order id and apply time rows are shown for every status, so showRightPage never
        // needs to restore them.
        mRelyOrderId.setVisibility(View.VISIBLE);
        mRelyApplyTime.setVisibility(View.VISIBLE);
        // Both timers are stopped before the status is evaluated. A reload then never leaves an
        // old countdown writing into mTvcountdown alongside a new one or over the static text set
        // below.
        cancelTime();
        cancelDownTimer();
        int afterSaleTypeId = dataBean.getAfterSaleTypeId();
        // Type 1, 2 and 3 set matching toolbar and section titles; any other type keeps the titles
        // from the previous bind or the layout.
        if (afterSaleTypeId == 1) {
            mToolbar.setTitle("换货详情");
            mTvFactoryName.setText("换货信息");
        } else if (afterSaleTypeId == 2) {
            mToolbar.setTitle("补发详情");
            mTvFactoryName.setText("补发信息");
        } else if (afterSaleTypeId == 3) {
            mToolbar.setTitle("退款详情");
            mTvFactoryName.setText("退款信息");
        }
        mStatus = dataBean.getStatus();
        // Runs before the countdown code, so the panels for the new status are in place before the
        // timer text is written.
        showRightPage(dataBean, mStatus);
        // Statuses 4 and 7 get a live countdown; processingTime is passed to CountDownTimer as
        // milliseconds, ticking every 1000 ms. For example, 90000 gives about 90 ticks, each
        // showing the remaining time, and then onFinish reloads. A negative value shows a zeroed
        // text and starts no timer.
        if (mStatus == 4 || mStatus == 7) {

            if (dataBean.getProcessingTime() >= 0) {
                time = new TimeCount(dataBean.getProcessingTime(), 1000);
                time.start();
            } else {
                mTvcountdown.setText("剩余时间：00天00小时00分钟00秒");
            }
        } else {

            // All other statuses show the processing time once, formatted by AppKit.formatTime,
            // with no timer running.
            mTvcountdown.setText("" + AppKit.formatTime(dataBean.getProcessingTime()));

        }

    }


    /**
     * Applies the layout for one status value. Each branch sets only the views it cares about, and
     * views it does not touch keep their state from the previous bind or the layout defaults. Any
     * exception is caught and printed, which leaves the views set up to that point and skips the
     * rest.
     */
    private void showRightPage(final AfterSalesDetailBean.ResultBean dataBean, int status) {


        try {
            // Status 1: the request is waiting for review, and both cancel and modify are offered.
            if (status == 1) {
                //status = 1 售后 申请待处理
                mTvExchangeStatus.setText("申请提交成功，待平台审核");
                mRel.setVisibility(View.VISIBLE);
                mViewRefuseReason.setVisibility(View.VISIBLE);
                mTvAfterSaleStatus.setText("客服审核中，请耐心等待。客服会在2-7个工作日内处理完成。");
                mLlAfterSales.setVisibility(View.VISIBLE);
                mLogisticsInfo.setVisibility(View.GONE);
                mLlAfterSaling.setVisibility(View.GONE);
                mViewAfterSale.setVisibility(View.VISIBLE);
                mRelRefuseReason.setVisibility(View.GONE);
                // Source 1 or 2 enables the action with the coloured drawable and text, while any
                // other source greys it out and makes it unclickable. The same pattern repeats in
                // the branches below.
                if (dataBean.getSource() == 1 || dataBean.getSource() == 2) {
                    mBtnModifyApplication.setClickable(true);
                    mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_fb624d));
                    mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_fb624d));
                    mBtnCancelExchange.setClickable(true);
                    mBtnCancelExchange.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_cccccc));
                    mBtnCancelExchange.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    mBtnCancelExchange.setClickable(false);
                    mBtnCancelExchange.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_ececec));
                    mBtnCancelExchange.setTextColor(getResources().getColor(R.color.color_cccccc));
                    mBtnModifyApplication.setClickable(false);
                    mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_ececec));
                    mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_cccccc));

                }
                mBtnCancelExchange.setVisibility(View.VISIBLE);
                // On status 1 the modify view is labelled 修改申请; onClick routes status 1 to
                // ApplyForReplacementActivity in modify mode.
                mBtnModifyApplication.setText("修改申请");
            } else if (status == 2) {
                //事务取消 售后已关闭
                mTvExchangeStatus.setText("售后关闭");
                mRel.setVisibility(View.VISIBLE);
                mTvAfterSaleStatus.setText("您已撤销本次售后申请，如问题仍未解决，售后期内，您可以重新发起售后申请。");
                mLlAfterSaling.setVisibility(View.GONE);
                mLlAfterSalesAddress.setVisibility(View.GONE);
                mRelRefuseReason.setVisibility(View.GONE);
                // num 1 with isTimeOut 1 offers 再次售后 and hides cancel, and num 2 or isTimeOut 2
                // hides the action area. Any other pair, such as num 0 with isTimeOut 1, matches
                // neither branch and leaves the actions as they were.
                if (dataBean.getBoAfterSaleTimeAndCountVO().getNum() == 1 && dataBean.getBoAfterSaleTimeAndCountVO().getIsTimeOut() == 1) {
                    mLlAfterSales.setVisibility(View.VISIBLE);
                    mBtnCancelExchange.setVisibility(View.GONE);
                    if (dataBean.getSource() == 1 || dataBean.getSource() == 2) {
                        mBtnModifyApplication.setClickable(true);
                        mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_fb624d));
                        mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_fb624d));
                    } else {
                        mBtnModifyApplication.setClickable(false);
                        mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_ececec));
                        mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_cccccc));
                    }
                    mBtnModifyApplication.setText("再次售后");
                } else if (dataBean.getBoAfterSaleTimeAndCountVO().getNum() == 2 || dataBean.getBoAfterSaleTimeAndCountVO().getIsTimeOut() == 2) {
                    //判断是否已过退款售后申请期或者次数已使用完
                    mViewAfterSale.setVisibility(View.GONE);
                    mLlAfterSales.setVisibility(View.GONE);
                }
            } else if (status == 3) {
                //已拒绝
                mTvExchangeStatus.setText("售后关闭");
                mRel.setVisibility(View.VISIBLE);
                mTvAfterSaleStatus.setText("售后申请已被平台客服拒绝");
                mRelRefuseReason.setVisibility(View.VISIBLE);
                mViewRefuseReason.setVisibility(View.GONE);
                mViewAfterSale.setVisibility(View.VISIBLE);
                mRelAfterSaleStatus.setVisibility(View.VISIBLE);

                // An empty or null refusal reason shows a placeholder instead of a bare label.
                if (!TextUtils.isEmpty(dataBean.getRefuseReason())) {
                    mTvRefuseReason.setText("拒绝原因：" + dataBean.getRefuseReason());
                } else {
                    mTvRefuseReason.setText("拒绝原因：暂无数据");
                }

                if (dataBean.getBoAfterSaleTimeAndCountVO().getNum() == 1 && dataBean.getBoAfterSaleTimeAndCountVO().getIsTimeOut() == 1) {
                    mLlAfterSales.setVisibility(View.VISIBLE);
                    mBtnCancelExchange.setVisibility(View.GONE);
                    mBtnModifyApplication.setVisibility(View.VISIBLE);
                    if (dataBean.getSource() == 1 || dataBean.getSource() == 2) {
                        mBtnModifyApplication.setClickable(true);
                        mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_fb624d));
                        mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_fb624d));
                    } else {
                        mBtnModifyApplication.setClickable(false);
                        mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_ececec));
                        mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_cccccc));
                    }
                    mBtnModifyApplication.setText("再次售后");
                } else if (dataBean.getBoAfterSaleTimeAndCountVO().getNum() == 2 || dataBean.getBoAfterSaleTimeAndCountVO().getIsTimeOut() == 2) {
                    //判断是否已过退款售后申请期或者次数已使用完
                    mViewAfterSale.setVisibility(View.GONE);
                    mLlAfterSales.setVisibility(View.GONE);
                }
            } else if (status == 4 || status == 7) {
                //申请已通过，待寄回商品
                mLlAfterSales.setVisibility(View.GONE);
                mLlAfterSaling.setVisibility(View.GONE);
                mTvExchangeStatus.setText("请及时退回商品");
                mRel.setVisibility(View.VISIBLE);
                mTvAfterSaleStatus.setText("售后申请已通过");
                mRelRefuseReason.setVisibility(View.VISIBLE);
                mTvRefuseReason.setText("请尽早寄出换货商品，7天内未填写物流信息，则售后关闭");
                mLlAfterSalesAddress.setVisibility(View.VISIBLE);
                mViewRefuseReason.setVisibility(View.GONE);
                // mResultBean is the same object as dataBean here, because setViewHolder is only
                // ever called with mResultBean.
                if (!TextUtils.isEmpty(mResultBean.getPlatformRemark())) {
                    mRemark = mResultBean.getPlatformRemark();
                } else {
                    mRemark = "无";
                }
                // Only the first character, the asterisk, is coloured red (span 0 to 1). With no
                // remark the text reads "*客服备注：无".
                SpannableString spannableString = new SpannableString("*客服备注：" + mRemark);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvRemark.setText(spannableString);
                //收货人
                if (!TextUtils.isEmpty(dataBean.getPlatformName())) {
                    mTvReceiver.setText("收货人：" + dataBean.getPlatformName());
                } else {
                    mTvReceiver.setText("收货人：" + "暂无数据");
                }
                //手机号
                if (!TextUtils.isEmpty(dataBean.getPlatformTel())) {
                    mTvReceiverPhone.setText(dataBean.getPlatformTel());
                } else {
                    mTvReceiverPhone.setText("暂无数据");
                }
                if (!TextUtils.isEmpty(dataBean.getPlatformAddres())) {
                    mAddress = dataBean.getPlatformAddres();
                } else {
                    mAddress = "暂无数据";
                }
                if (!TextUtils.isEmpty(dataBean.getPlatformDetail())) {
                    mAddressDetail = dataBean.getPlatformDetail();
                } else {
                    mAddressDetail = "暂无数据";
                }
                //地址
                mTvAddress.setText(mAddress + mAddressDetail);
                // Filling in logistics and cancelling are enabled together for source 1 or 2, and
                // disabled together otherwise.
                if (dataBean.getSource() == 1 || dataBean.getSource() == 2) {
                    mLlFillLogisticsInfo.setClickable(true);
                    mLlFillLogisticsInfo.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_fb624d));
                    mTvInfo.setTextColor(getResources().getColor(R.color.color_fb624d));
                    mTvInfo2.setTextColor(getResources().getColor(R.color.color_fb624d));

                    mLlCancelChangeGood.setClickable(true);
                    mLlCancelChangeGood.setBackground(getResources().getDrawable(R.drawable.btn_bg_100_cccccc));
                    mTvCancelLogistics.setTextColor(getResources().getColor(R.color.color_666666));
                    mTvGiveLogistics.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    mLlFillLogisticsInfo.setClickable(false);
                    mLlFillLogisticsInfo.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_ececec));
                    mTvInfo.setTextColor(getResources().getColor(R.color.color_cccccc));
                    mTvInfo2.setTextColor(getResources().getColor(R.color.color_cccccc));

                    mLlCancelChangeGood.setClickable(false);
                    mLlCancelChangeGood.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_ececec));
                    mTvCancelLogistics.setTextColor(getResources().getColor(R.color.color_cccccc));
                    mTvGiveLogistics.setTextColor(getResources().getColor(R.color.color_cccccc));
                }
            } else if (status == 5) {
                //已同意申请，待平台处理
                mTvExchangeStatus.setText("已同意申请，待平台处理");
                mLlAfterSales.setVisibility(View.GONE);
                mRel.setVisibility(View.VISIBLE);
                mViewRefuseReason.setVisibility(View.GONE);
                mLlAfterSaling.setVisibility(View.GONE);
                mTvAfterSaleStatus.setText("售后申请已通过，平台客服会在2-7个工作日内进行后续跟进，请耐心等待。");
                mRelRefuseReason.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.getPlatformRemark())) {
                    mTvRefuseReason.setText("客服备注：" + dataBean.getPlatformRemark());
                } else {
                    mTvRefuseReason.setText("客服备注：无");
                }
            } else if (status == 6) {
                //已同意申请，待平台处理
                mTvExchangeStatus.setText("已同意申请，待平台处理");
                mRel.setVisibility(View.VISIBLE);
                mLlAfterSales.setVisibility(View.GONE);
                mViewRefuseReason.setVisibility(View.GONE);
                mTvAfterSaleStatus.setText("售后申请已通过，平台客服会在2-7个工作日内进行后续跟进，请耐心等待。");
                mRelRefuseReason.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.getPlatformRemark())) {
                    mTvRefuseReason.setText("客服备注：" + dataBean.getPlatformRemark());
                } else {
                    mTvRefuseReason.setText("客服备注：无");
                }
            } else if (status == 8) {
                mTvExchangeStatus.setText("已同意申请，待平台处理");
                mRel.setVisibility(View.VISIBLE);
                mLlAfterSales.setVisibility(View.GONE);
                mViewAfterSale.setVisibility(View.GONE);
                mTvAfterSaleStatus.setText("售后申请已通过，平台客服会在2-7个工作日内进行后续跟进，请耐心等待");
            } else if (status == 9) {
                mTvExchangeStatus.setText("售后关闭");
                mRel.setVisibility(View.VISIBLE);
                mRelRefuseReason.setVisibility(View.GONE);
                mLlAfterSalesAddress.setVisibility(View.GONE);
                mTvAfterSaleStatus.setText("超时没有邮寄商品，系统撤销本次售后申请，如问题仍未解决，售后期内，您可以重新发起售后申请。");
                if (dataBean.getBoAfterSaleTimeAndCountVO().getNum() == 1 && dataBean.getBoAfterSaleTimeAndCountVO().getIsTimeOut() == 1) {
                    mLlAfterSales.setVisibility(View.VISIBLE);
                    mBtnCancelExchange.setVisibility(View.GONE);
                    mBtnModifyApplication.setVisibility(View.VISIBLE);
                    if (dataBean.getSource() == 1 || dataBean.getSource() == 2) {
                        mBtnModifyApplication.setClickable(true);
                        mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_fb624d));
                        mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_fb624d));
                    } else {
                        mBtnModifyApplication.setClickable(false);
                        mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_ececec));
                        mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_cccccc));
                    }
                    mBtnModifyApplication.setText("再次售后");
                } else if (dataBean.getBoAfterSaleTimeAndCountVO().getNum() == 2 || dataBean.getBoAfterSaleTimeAndCountVO().getIsTimeOut() == 2) {
                    //判断是否已过退款售后申请期或者次数已使用完
                    mViewAfterSale.setVisibility(View.GONE);
                    mLlAfterSales.setVisibility(View.GONE);
                }
            } else if (status == 10) {
                //已回寄商品
                mLlAfterSalesAddress.setVisibility(View.GONE);
                mRelRefuseReason.setVisibility(View.GONE);
                mViewAfterSale.setVisibility(View.GONE);
                mTvExchangeStatus.setText("已回寄商品，待平台处理");
                mRel.setVisibility(View.VISIBLE);
                mTvAfterSaleStatus.setText("平台客服收货后，会在2-7个工作日内发货，请耐心等待。");
            } else if (status == 11) {
                //平台已收货
                mTvExchangeStatus.setText("平台已收货，待平台处理");
                mRel.setVisibility(View.VISIBLE);
                mViewAfterSale.setVisibility(View.GONE);
                mTvAfterSaleStatus.setText("平台客服收货后，会在2-7个工作日内发货，请耐心等待。");
            } else if (status == 12) {
                //平台已收货
                mTvExchangeStatus.setText("平台已收货，待平台处理");
                mRel.setVisibility(View.VISIBLE);
                mViewAfterSale.setVisibility(View.GONE);
                mTvAfterSaleStatus.setText("平台客服收货后，会在2-7个工作日内处理，请耐心等待。");
            } else if (status == 13) {
                //平台关闭售后申请
                mTvExchangeStatus.setText("售后关闭");
                mRel.setVisibility(View.VISIBLE);
                mTvAfterSaleStatus.setText("平台客服关闭了售后申请");
                mRelRefuseReason.setVisibility(View.VISIBLE);
                mLlAfterSalesAddress.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dataBean.getRefuseReason())) {
                    mTvRefuseReason.setText("关闭原因：" + dataBean.getRefuseReason());
                } else {
                    mTvRefuseReason.setText("关闭原因：无");
                }
                if (dataBean.getBoAfterSaleTimeAndCountVO().getNum() == 1 && dataBean.getBoAfterSaleTimeAndCountVO().getIsTimeOut() == 1) {
                    mLlAfterSales.setVisibility(View.VISIBLE);
                    mBtnCancelExchange.setVisibility(View.GONE);
                    mBtnModifyApplication.setVisibility(View.VISIBLE);
                    if (dataBean.getSource() == 1 || dataBean.getSource() == 2) {
                        mBtnModifyApplication.setClickable(true);
                        mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_fb624d));
                        mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_fb624d));
                    } else {
                        mBtnModifyApplication.setClickable(false);
                        mBtnModifyApplication.setBackground(getResources().getDrawable(R.drawable.btn_bg_translate_100_ececec));
                        mBtnModifyApplication.setTextColor(getResources().getColor(R.color.color_cccccc));
                    }
                    mBtnModifyApplication.setText("再次售后");
                } else if (dataBean.getBoAfterSaleTimeAndCountVO().getNum() == 2 || dataBean.getBoAfterSaleTimeAndCountVO().getIsTimeOut() == 2) {
                    //判断是否已过退款售后申请期或者次数已使用完
                    mViewAfterSale.setVisibility(View.GONE);
                    mLlAfterSales.setVisibility(View.GONE);
                }
            } else if (status == 14) {
                //流程结束 视售后类型判断
                mLlAfterSales.setVisibility(View.GONE);
                // Type 1 with reason id 16 shows the compensation panel, with separate rows for
                // the logistics subsidy and the subsidy amount.
                if (dataBean.getAfterSaleTypeId() == 1 && dataBean.getAfterSaleReasonId() == 16) {
                    //售后类型为换货
                    mTvExchangeStatus.setText("售后成功");
                    mRel.setVisibility(View.GONE);
                    mLlAfterSales.setVisibility(View.GONE);
                    mLogisticsInfo.setVisibility(View.GONE);
                    mTvAfterSaling.setText("补偿费用");
                    mViewAfterSale.setVisibility(View.GONE);
                    // && binds tighter than ||, so the section shows when either amount is
                    // non-null and non-zero. For example, logisticsSubsidy 0 with subsidyAmount
                    // 500 shows the section, hides the subsidy row and fills the amount row from
                    // changeF2Y("500"). Each null check comes first so that unboxing never sees
                    // null.
                    if (dataBean.getLogisticsSubsidy() != null && dataBean.getLogisticsSubsidy() != 0 || dataBean.getSubsidyAmount() != null && dataBean.getSubsidyAmount() != 0) {
                        mLlAfterSaling.setVisibility(View.VISIBLE);
                    } else {
                        mLlAfterSaling.setVisibility(View.GONE);
                    }
                    //物流补贴
                    if (dataBean.getLogisticsSubsidy() != null && dataBean.getLogisticsSubsidy() != 0) {
                        mRlLogisticsSubsidyCompensate.setVisibility(View.VISIBLE);
                        mTvLogisticsSubsidyCompensate.setText("¥" + StringUtil.changeF2Y(dataBean.getLogisticsSubsidy() + ""));
                    } else {
                        mRlLogisticsSubsidyCompensate.setVisibility(View.GONE);
                    }
                    if (dataBean.getSubsidyAmount() != null && dataBean.getSubsidyAmount() != 0) {
                        mRlLogidticsSubsidy.setVisibility(View.VISIBLE);
                        mTvLogisticsSubsidy.setText("¥" + StringUtil.changeF2Y(dataBean.getSubsidyAmount() + ""));
                    } else {
                        mRlLogidticsSubsidy.setVisibility(View.GONE);
                    }

                    mTvFeeInfo.setText("协商过后，确定以直接补偿货款的方式来进行处理，请注意查收支付宝！");
                } else if (dataBean.getAfterSaleTypeId() == 1 && dataBean.getAfterSaleReasonId() == 14 || dataBean.getAfterSaleTypeId() == 1 && dataBean.getAfterSaleReasonId() == 15) {
                    mTvExchangeStatus.setText("售后成功");
                    mViewAfterSale.setVisibility(View.GONE);
                    mRel.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(dataBean.getDeliveryNo())) {
                        mLogisticsInfo.setVisibility(View.VISIBLE);
                    } else {
                        mLogisticsInfo.setVisibility(View.GONE);
                    }
                    //物流公司
                    mRelDeliveryNo.setVisibility(View.VISIBLE);
                    //运费
                    mRelDeliveryPrice.setVisibility(View.GONE);
                    mRelRefuseReason.setVisibility(View.GONE);
                    if (dataBean.getLogisticsSubsidy() != null && dataBean.getLogisticsSubsidy() != 0) {
                        mLlAfterSaling.setVisibility(View.VISIBLE);
                        mTvLogisticsSubsidy.setText("¥" + StringUtil.changeF2Y(dataBean.getLogisticsSubsidy() + ""));
                    } else {
                        mLlAfterSaling.setVisibility(View.GONE);
                    }
                    //物流公司
                    if (!TextUtils.isEmpty(dataBean.getDeliveryCompany())) {
                        mLogisticsCompany.setText(dataBean.getDeliveryCompany());
                    } else {
                        mLogisticsCompany.setText("暂无数据");
                    }
                    //物流追踪运单号
                    if (!TextUtils.isEmpty(dataBean.getDeliveryNo())) {
                        mShipmentNum.setText(dataBean.getDeliveryNo() + "");
                    } else {
                        mShipmentNum.setText("暂无数据");
                    }
                    mTvFeeInfo.setText("物流补贴费用已打款，请注意查收支付宝！");
                } else if (dataBean.getAfterSaleTypeId() == 2) {
                    //补发
                    mTvExchangeStatus.setText("售后成功");
                    mRel.setVisibility(View.GONE);
                    mLlAfterSaling.setVisibility(View.GONE);
                    mRelDeliveryNo.setVisibility(View.VISIBLE);
                    mRelDeliveryPrice.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(dataBean.getDeliveryNo())) {
                        mLogisticsInfo.setVisibility(View.VISIBLE);
                    } else {
                        mLogisticsInfo.setVisibility(View.GONE);
                    }
                    mLogisticsCompany.setText("" + dataBean.getDeliveryCompany());
                    mShipmentNum.setText("" + dataBean.getDeliveryNo());
                    mTvFeeInfo.setText("物流补贴费用已打款，请注意查收支付宝！");
                } else if (dataBean.getAfterSaleTypeId() == 3 && dataBean.getAfterSaleReasonId() == 18 || dataBean.getAfterSaleTypeId() == 3 && dataBean.getAfterSaleReasonId() == 19) {
                    //退款
                    mTvExchangeStatus.setText("退款成功");
                    mRel.setVisibility(View.GONE);
                    //物流补贴
                    if (dataBean.getLogisticsSubsidy() != null && dataBean.getLogisticsSubsidy() != 0) {
                        mLlAfterSaling.setVisibility(View.GONE);
                        mViewAfterSale.setVisibility(View.GONE);
                        mTvLogisticsSubsidy.setText("¥" + StringUtil.changeF2Y(dataBean.getLogisticsSubsidy() + ""));
                    } else {
                        mLlAfterSaling.setVisibility(View.GONE);
                    }
                    mRelRefundFrom.setVisibility(View.GONE);
                    mTvLogistics1.setText("退款去处");
                    mTvLogistics2.setText("退款金额");
                    mRelDeliveryNo.setVisibility(View.GONE);
                    mRelDeliveryPrice.setVisibility(View.VISIBLE);
                    mTvFeeInfo.setText("物流补贴费用已打款，请注意查收支付宝！");
                    // The refund block is shown only when the refund amount is non-null and
                    // non-zero; the amount text below is written either way.
                    if (mResultBean.getBoAfterSaleDetailOrderInfoVO().getRefundAmount() != null && mResultBean.getBoAfterSaleDetailOrderInfoVO().getRefundAmount() != 0) {
                        mLogisticsInfo.setVisibility(View.VISIBLE);
                    } else {
                        mLogisticsInfo.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dataBean.getRefundPlace())) {
                        mLogisticsCompany.setText(dataBean.getRefundPlace());
                    } else {
                        mLogisticsCompany.setText("暂无数据");
                    }
                    mTvPrice.setText("¥" + StringUtil.changeF2Y(dataBean.getBoAfterSaleDetailOrderInfoVO().getRefundAmount() + ""));
                    // The freight note shows the freight only when isFreightIncluded is not 2 and
                    // the freight is non-null and non-zero. Otherwise it reads "(含运费: ¥0.00)", for
                    // example when isFreightIncluded is 2, even if a freight value exists.
                    if (mResultBean.getBoAfterSaleDetailOrderInfoVO().getIsFreightIncluded() != 2 && dataBean.getBoAfterSaleDetailOrderInfoVO().getLogisticsFreight() != null && dataBean.getBoAfterSaleDetailOrderInfoVO().getLogisticsFreight() != 0) {
                        mTvLogisticsFee.setText("(含运费: ¥" + StringUtil.changeF2Y(dataBean.getBoAfterSaleDetailOrderInfoVO().getLogisticsFreight() + "") + ")");
                    } else {
                        mTvLogisticsFee.setText("(含运费: ¥0.00)");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Dispatches clicks by view id. Taps that StringUtil.isFastClick(1500) reports as too quick
     * are dropped before any case runs.
     */
    @Override
    public void onClick(View v) {
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            // Starts a new fetch and hides the error layout at once; if the fetch fails again,
            // onError shows the layout again.
            case R.id.btnReload:
                refreshData();
                showErrorLayout(false);
                break;
            //取消换货
            case R.id.btn_cancel_exchange:
            case R.id.ll_cancel_change_good:
                showExchangeDialog(0);
                break;
            case R.id.btn_copy0:
                AppKit.copyToClipBoard(context, mOrderId);
                break;
            //修改申请
            case R.id.btn_modify_application:
                if (mResultBean.getStatus() == 3 || mResultBean.getStatus() == 2 || mResultBean.getStatus() == 9 || mResultBean.getStatus() == 13) {
                    Intent intentModify = new Intent(this, ChoiceAfterTypeActivity.class);
                    // Rebuilds an order item from the after-sale data, with picture, name, count,
                    // SKU pairs, price, order id and buyer/seller flag, and passes it as the
                    // "items" extra.
                    OrderDetailBean.ResultBean.PaSubOrderInfoVoBean paSubOrderInfoVoBean = new OrderDetailBean.ResultBean.PaSubOrderInfoVoBean();
                    paSubOrderInfoVoBean.setGoodsPicUrl(mResultBean.getBoAfterSaleDetailOrderInfoVO().getCskuPic());//图片
                    paSubOrderInfoVoBean.setGoodsName(mResultBean.getBoAfterSaleDetailOrderInfoVO().getCspuName());//商品名称
                    paSubOrderInfoVoBean.setGoodsNum(mResultBean.getBoAfterSaleDetailOrderInfoVO().getGoodsNum());//数量
                    ArrayList<OrderDetailBean.ResultBean.PaSubOrderInfoVoBean.GoodsSpecsBean> goodsSpecsBeenList = new ArrayList<>();
                    for (AfterSalesDetailBean.ResultBean.BoAfterSaleDetailOrderInfoVOBean.SkuValueBean skuValueBean : mResultBean.getBoAfterSaleDetailOrderInfoVO().getSkuValue()) {
                        //规格商品信息
                        OrderDetailBean.ResultBean.PaSubOrderInfoVoBean.GoodsSpecsBean goodsSpecsBean = new OrderDetailBean.ResultBean.PaSubOrderInfoVoBean.GoodsSpecsBean();
                        goodsSpecsBean.setKey(skuValueBean.getKey());
                        goodsSpecsBean.setValue(skuValueBean.getValue());
                        goodsSpecsBeenList.add(goodsSpecsBean);
                    }
                    paSubOrderInfoVoBean.setGoodsSpecs(goodsSpecsBeenList);
                    paSubOrderInfoVoBean.setGoodsUnitPrice(mResultBean.getBoAfterSaleDetailOrderInfoVO().getGoodsPrice());//价格
                    paSubOrderInfoVoBean.setSubOrderId(mResultBean.getBoAfterSaleDetailOrderInfoVO().getOrderId());//id
                    //买家还是卖家标志
                    paSubOrderInfoVoBean.setBuyerOrSeller(mResultBean.getIdentification());
                    intentModify.putExtra("items", paSubOrderInfoVoBean);
                    startActivity(intentModify);
                } else if (mResultBean.getStatus() == 1) {
                    //修改
                    Intent intentModify = new Intent(this, ApplyForReplacementActivity.class);
                    intentModify.putExtra("after_type", mResultBean.getAfterSaleTypeId());
                    intentModify.putExtra("afterSaleId", mAfterSalesId);
                    intentModify.putExtra("applyOrModify", 2);
                    startActivity(intentModify);
                }
                break;
            //填写物流信息
            case R.id.ll_fill_logistics_info:
                //跳转到填写物流信息页面
                Intent intent1 = new Intent(this, ExchangeOfGoodsActivity.class);
                intent1.putExtra("afterSaleId", mAfterSalesId);
                startActivity(intent1);
                break;
            case R.id.rel_negotiation_history:
                intent = new Intent(context, NegotiationHistoryActivity.class);
                intent.putExtra("afterSaleId", mAfterSalesId);
                startActivity(intent);
                break;
            // Passes the delivery number and the order id from the last loaded result to the
            // logistics search screen.
            case R.id.tv_query:
                intent = new Intent(context, LogisticsSearchActivity.class);
                intent.putExtra("deliveryNo", mResultBean.getDeliveryNo());
                intent.putExtra("orderId", mResultBean.getBoAfterSaleDetailOrderInfoVO().getOrderId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 自定义对话框
     *
     * @param situation 0 为撤销售后申请
     */

    public void showExchangeDialog(final int situation) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.exchange_details_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // The title view id is taken from the com.sobot.chat R class, not from this app's R.
        TextView tvTitle = (TextView) window.findViewById(com.sobot.chat.R.id.tvTitle);
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);
        Button cancelButton = (Button) window.findViewById(R.id.cancelButton);
        tvTitle.setText("温馨提示");
        tv_message.setText(getString(R.string.cancel_prompt));
        cancelButton.setText("考虑一下");
        confirmButton.setText("继续撤销");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (situation == 0) {
                    postOperating();
                } else if (situation == 1) {
                    AddressItemBean.ResultBean resultBean = new AddressItemBean.ResultBean();
                }
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Sends the cancel request built from the after-sale id and the loaded order id. On code 200
     * it reloads the page so the new status (such as 售后关闭) replaces the old buttons. Other codes
     * or a null body only show a toast, and a failure shows the error message without the error
     * layout.
     */
    private void postOperating() {
        showLoading(getString(R.string.loading));
        Observable<BaseReturnInfo> observable = HttpMethods.getInstance().getHttpApi()
                .delAfterSale(new DelAfterSaleRequestBean(mAfterSalesId, mResultBean.getBoAfterSaleDetailOrderInfoVO().getOrderId()));
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseReturnInfo baseReturnInfo) {
                goneLoading();
                if (baseReturnInfo != null) {
                    if (baseReturnInfo.getCode() == 200) {
                        refreshData();
                        showToast("撤销成功");
                    } else {
                        showToast(baseReturnInfo.getMessage());
                    }
                } else {
                    showToast("系统异常，请稍后再试！");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }


    /**
     * Shows or hides mMainRly, which the fetch reveals on failure and the reload button hides
     * again. Both paths return early when the view is not bound.
     */
    public void showErrorLayout(boolean isShow) {

        if (isShow) {
            if (null == mMainRly) {
                return;
            }
            mMainRly.setVisibility(View.VISIBLE);
        } else {
            if (null == mMainRly) {
                return;
            }
            mMainRly.setVisibility(View.GONE);
        }
    }

    /**
     * Nulls the field after cancelling, so repeated calls do nothing and setViewHolder can tell
     * that no countdown is active.
     */
    private void cancelTime() {
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * Same cancel-and-null pattern as cancelTime, for the mCountDownTimer field.
     */
    private void cancelDownTimer() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Timers are stopped before the activity is destroyed, so no late onTick writes to views and
     * no onFinish starts a reload afterwards.
     */
    @Override
    protected void onDestroy() {
        cancelTime();
        cancelDownTimer();
        super.onDestroy();
    }

    /**
     * Closes the screen directly with finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Countdown for statuses 4 and 7. As an inner class it writes to this activity's countdown
     * text and triggers its reload.
     */
    private class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When the time runs out, the timer reference is cleared and the detail is fetched again;
         * if the new data is still status 4 or 7, setViewHolder starts a fresh countdown.
         */
        @Override
        public void onFinish() {

            cancelTime();
            refreshData(); //刷新数据
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The local time string shadows the time field; it holds the remaining milliseconds as
            // formatted by AppKit.formatAfterSalesTime.
            String time = AppKit.formatAfterSalesTime(millisUntilFinished);
            if (mTvcountdown != null) {
                mTvcountdown.setText("剩余时间：" + time);
            }
        }

    }
}
