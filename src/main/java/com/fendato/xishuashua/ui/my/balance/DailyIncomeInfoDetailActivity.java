/*
 * Shows the details of one balance record in one of two panels, chosen by the int TYPE extra: 0
 * selects the daily-income panel and 1 selects the common panel. initData reads the QUERYID and
 * TYPE extras, sets up the refresh layout, toggles the panels and calls queryData. queryData
 * subscribes to the matching HTTP call, and a response with code 200 is posted through the UI
 * handler with what=200 and arg1=mType. onHandleMessage casts message.obj according to arg1 and
 * fills the panel through updateUI or updateBenefitUI. The fields mQueryId and mType are assigned
 * only in initData, and the query, the refresh listener and the handler all read them.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BenefitTradeInfoDetailBean;
import com.fendato.xishuashua.model.DayBenefitInfoDetailBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class DailyIncomeInfoDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the record id. It is passed unchanged to whichever endpoint is queried,
     * and the common panel also shows it as the serial number.
     */
    public static final String QUERYID = "queryid";
    /**
     * Intent extra key that selects both the panel and the endpoint. A missing extra gives -1,
     * which toggles neither panel and sends no request.
     */
    public static final String TYPE = "type";
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_income_type)
    TextView mTvIncomeType;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.rl_order_number)
    RelativeLayout mRlOrderNumber;
    @BindView(R.id.tv_payment_time)
    TextView mTvPaymentTime;
    @BindView(R.id.rl_payment_time)
    RelativeLayout mRlPaymentTime;
    /**
     * A divider that rebate types 3 and 4 hide together with the order rows.
     */
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_order_buyer)
    TextView mTvOrderBuyer;
    @BindView(R.id.tv_order_buyer_info)
    TextView mTvOrderBuyerInfo;
    @BindView(R.id.rl_order_buyer)
    RelativeLayout mRlOrderBuyer;
    @BindView(R.id.tv_total_order_items)
    TextView mTvTotalOrderItems;
    @BindView(R.id.rl_total_order_items)
    RelativeLayout mRlTotalOrderItems;
    @BindView(R.id.tv_estimated_return)
    TextView mTvEstimatedReturn;
    @BindView(R.id.rl_estimated_return)
    RelativeLayout mRlEstimatedReturn;
    @BindView(R.id.tv_billing_status)
    TextView mTvBillingStatus;
    @BindView(R.id.rl_billing_status)
    RelativeLayout mRlBillingStatus;
    @BindView(R.id.tv_settlement_time)
    TextView mTvSettlementTime;
    @BindView(R.id.rl_settlement_time)
    RelativeLayout mRlSettlementTime;
    @BindView(R.id.tv_settlement_income)
    TextView mTvSettlementIncome;
    @BindView(R.id.rl_settlement_income)
    RelativeLayout mRlSettlementIncome;
    @BindView(R.id.rl_rigister_time)
    RelativeLayout mRlRigisterTime;
    @BindView(R.id.tv_rigister_time)
    TextView mTvRigisterTime;
    /**
     * Container made visible only when mType is 0.
     */
    @BindView(R.id.ll_daily_income)
    LinearLayout mLlDailyIncome;
    @BindView(R.id.tv_serial_number)
    TextView mTvSerialNumber;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_remain)
    TextView mTvRemain;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_benefit_type)
    TextView mTvBenefitType;
    /**
     * Container made visible only when mType is 1.
     */
    @BindView(R.id.ll_common_income)
    LinearLayout mLlCommonIncome;
    /**
     * Set from the QUERYID extra in initData and reused for every refresh.
     */
    private String mQueryId;
    /**
     * Set from the TYPE extra. It is also sent as arg1 with the success message, so it decides how
     * onHandleMessage reads the payload.
     */
    private int mType;

    /**
     * Messages whose what is not 200 are ignored. arg1 is the mType sent by queryData and decides
     * which bean class message.obj is cast to, so the sending branch must always pair the matching
     * bean with its type. An arg1 other than 0 or 1 is dropped.
     */
    @Override
    public void onHandleMessage(Message message) {
        if (message.what == 200) {
            int type = message.arg1;
            if (type == 0) {
                DayBenefitInfoDetailBean dayBenefitInfoDetailBean = (DayBenefitInfoDetailBean) message.obj;
                // getResult may return null. updateUI then shows the net-error toast, while
                // updateBenefitUI leaves the views unchanged.
                DayBenefitInfoDetailBean.ResultBean result = dayBenefitInfoDetailBean.getResult();
                updateUI(result);
            } else if (type == 1) {
                BenefitTradeInfoDetailBean benefitTradeInfoDetailBean = (BenefitTradeInfoDetailBean) message.obj;
                BenefitTradeInfoDetailBean.ResultBean result = benefitTradeInfoDetailBean.getResult();
                updateBenefitUI(result);

            }
        }
    }

    /**
     * Fills the common panel. A null result changes nothing. Any exception is printed, and the
     * fields that come after the failing one keep their old text.
     */
    private void updateBenefitUI(BenefitTradeInfoDetailBean.ResultBean result) {
        if (result != null) {
            try {
                // The serial number comes from the intent extra, not from the response.
                mTvSerialNumber.setText(mQueryId);
                if (!TextUtils.isEmpty(result.getTradeName())) {
                    mTvType.setText(result.getTradeName());
                } else {
                    mTvType.setText("--");
                }
                if (!TextUtils.isEmpty(result.getTradeName())) {
                    mTvType.setText(result.getTradeName());
                } else {
                    mTvType.setText("--");
                }
                if (!TextUtils.isEmpty(StringUtil.changeF2Y(result.getAmount()+""))) {
                    mTvIncome.setText("\u00a5 "+StringUtil.changeF2Y(result.getAmount()+""));
                } else {
                    mTvIncome.setText("--");
                }
                // flow 1 and flow 2 each set a label and a text colour. Any other flow value
                // leaves both mTvBenefitType and the colour of mTvIncome as they were.
                if (result.getFlow()==1){
                    mTvBenefitType.setText("收入");
                    mTvIncome.setTextColor(getResources().getColor(R.color.color_f01e26));
                }else if (result.getFlow()==2){
                    mTvIncome.setTextColor(getResources().getColor(R.color.color_4a90e2));
                    mTvBenefitType.setText("支出");
                }
                if (!TextUtils.isEmpty(result.getCreateTime())) {
                    mTvTime.setText(result.getCreateTime());
                } else {
                    mTvTime.setText("--");
                }
                if (!TextUtils.isEmpty(StringUtil.changeF2Y(result.getAfterBalance()+""))) {
                    mTvRemain.setText("\u00a5 "+StringUtil.changeF2Y(result.getAfterBalance()+""));
                } else {
                    mTvRemain.setText("--");
                }
                // The remark prefix depends on flow: only flow 1 uses the order-number prefix, and
                // every other value, including 2, uses the transfer-out prefix.
                if (!TextUtils.isEmpty(result.getOrderId())) {
                    if (result.getFlow()==1){
                        mTvRemark.setText("订单编号 " + result.getOrderId());
                    }else {
                        mTvRemark.setText("转出编号 " + result.getOrderId());
                    }
                } else {
                    mTvRemark.setText("--");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fills the daily-income panel. A null result shows the net-error toast instead. Text fields
     * fall back to "--" when the value is null or empty, because TextUtils.isEmpty treats both the
     * same way.
     */
    private void updateUI(DayBenefitInfoDetailBean.ResultBean result) {
        try {
            if (result != null) {
                if (!TextUtils.isEmpty(result.getBenefitName())) {
                    mTvIncomeType.setText(result.getBenefitName());
                } else {
                    mTvIncomeType.setText("--");
                }
                if (!TextUtils.isEmpty(result.getOrderId())) {
                    mTvOrderNumber.setText(result.getOrderId());
                } else {
                    mTvOrderNumber.setText("--");
                }
                if (!TextUtils.isEmpty(result.getOrderTime())) {
                    mTvPaymentTime.setText(result.getOrderTime());
                } else {
                    mTvPaymentTime.setText("--");
                }

                // These amounts have no "--" fallback. Whatever StringUtil.changeF2Y returns is
                // shown after "¥" with no space, unlike the common panel.
                mTvTotalOrderItems.setText("¥"+StringUtil.changeF2Y(result.getOrderPrice()+""));
                mTvEstimatedReturn.setText("¥"+StringUtil.changeF2Y(result.getRawAmount()+""));
                // Only settle status -1, 0 and 1 have labels. Any other value leaves the previous
                // billing-status text in place.
                if (result.getSettleStatus() == -1) {
                    mTvBillingStatus.setText("已退款");
                } else if (result.getSettleStatus() == 0) {
                    mTvBillingStatus.setText("待结算");
                } else if (result.getSettleStatus() == 1) {
                    mTvBillingStatus.setText("已结算");
                }
                if (!TextUtils.isEmpty(result.getSettleTime())) {
                    mTvSettlementTime.setText(result.getSettleTime());
                } else {
                    mTvSettlementTime.setText("--");
                }

                mTvSettlementIncome.setText("¥"+StringUtil.changeF2Y(result.getAmount()+""));

                if (!TextUtils.isEmpty(result.getBuyerName())) {
                    mTvOrderBuyer.setText(result.getBuyerName());
                } else {
                    mTvOrderBuyer.setText("--");
                }
                if (!TextUtils.isEmpty(result.getRegisterTime())) {
                    mTvRigisterTime.setText(result.getRegisterTime());
                } else {
                    mTvRigisterTime.setText("--");
                }
                // The rebate type controls which rows are visible. Type 0 and unknown values
                // change nothing. Type 1 hides the buyer row and type 2 shows it. Types 3 and 4
                // hide the order number, payment time, divider, order total and estimated return,
                // then show the buyer row with its own label. Type 4 also shows the register-time
                // row.
                if (result.getRebateType() != 0) {
                    if (result.getRebateType() == 1) {
                        mRlOrderBuyer.setVisibility(View.GONE);
                    } else if (result.getRebateType() == 2) {
                        mRlOrderBuyer.setVisibility(View.VISIBLE);
                    } else if (result.getRebateType() == 3) {
                        mRlOrderNumber.setVisibility(View.GONE);
                        mViewLine.setVisibility(View.GONE);
                        mRlPaymentTime.setVisibility(View.GONE);
                        mRlTotalOrderItems.setVisibility(View.GONE);
                        mRlEstimatedReturn.setVisibility(View.GONE);
                        mRlOrderBuyer.setVisibility(View.VISIBLE);
                        mTvOrderBuyerInfo.setText("满销售额买手");
                    } else if (result.getRebateType() == 4) {
                        mRlOrderNumber.setVisibility(View.GONE);
                        mRlPaymentTime.setVisibility(View.GONE);
                        mViewLine.setVisibility(View.GONE);
                        mRlTotalOrderItems.setVisibility(View.GONE);
                        mRlEstimatedReturn.setVisibility(View.GONE);
                        mRlOrderBuyer.setVisibility(View.VISIBLE);
                        mRlRigisterTime.setVisibility(View.VISIBLE);
                        mTvOrderBuyerInfo.setText("注册人");
                    }

                }


            } else {
                showToast(getString(R.string.net_error));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every id bound in the ViewBinding must exist in this layout, because each lookup there is
     * required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_income_info_detail;
    }

    /**
     * The extras must be read before the panels are toggled and before queryData runs, since both
     * read mType.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "记录详情");
        mQueryId = getIntent().getStringExtra(QUERYID);
        mType = getIntent().getIntExtra(TYPE, -1);
        // MaterialHeader cycles through four holo colours. Load-more is switched off just below,
        // so only pull-down refresh takes effect.
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        mSmartRefreshLayout.setEnableLoadMore(false);
        if (mType == 0) {
            mLlDailyIncome.setVisibility(View.VISIBLE);
            mLlCommonIncome.setVisibility(View.GONE);
        } else if (mType == 1) {
            mLlDailyIncome.setVisibility(View.GONE);
            mLlCommonIncome.setVisibility(View.VISIBLE);
        }
        queryData(mQueryId, mType);
    }

    /**
     * When type is 0 it queries the daily-income detail; otherwise, when mType is 1, it queries
     * the trade detail. In both branches only code 200 is posted to the handler. Any other code
     * toasts the server message, and a null bean toasts the net-error string.
     */
    private void queryData(String queryID, int type) {
        if (type == 0) {
            Observable<DayBenefitInfoDetailBean> listObservable = HttpMethods.getInstance().getHttpApi().queryDayBenefitInfoDetail(queryID);
            HttpMethods.getInstance().toSubscribe(listObservable, new DisposableObserver<DayBenefitInfoDetailBean>() {
                @Override
                public void onNext(@NonNull DayBenefitInfoDetailBean dayBenefitInfoDetailBean) {
                    if (dayBenefitInfoDetailBean != null) {
                        if (dayBenefitInfoDetailBean.getCode() == 200) {
                            // The bean travels as obj with what 200 and arg1 mType, and
                            // onHandleMessage uses that pair to choose the cast.
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), dayBenefitInfoDetailBean, 200, mType);
                        } else {
                            showToast(dayBenefitInfoDetailBean.getMessage());
                        }
                    } else {
                        showToast(getString(R.string.net_error));
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Re-enables refresh so the user can retry, then passes the throwable to
                    // CommonMethod.errorMessage.
                    mSmartRefreshLayout.setEnableRefresh(true);
                    CommonMethod.errorMessage(DailyIncomeInfoDetailActivity.this, e);
                }

                @Override
                public void onComplete() {

                }
            });
        } else if (mType == 1) {
            Observable<BenefitTradeInfoDetailBean> listObservable = HttpMethods.getInstance().getHttpApi().queryBenefitTradeInfoDetail(queryID);
            HttpMethods.getInstance().toSubscribe(listObservable, new DisposableObserver<BenefitTradeInfoDetailBean>() {
                @Override
                public void onNext(@NonNull BenefitTradeInfoDetailBean tradeInfoDetailBean) {
                    if (tradeInfoDetailBean != null) {
                        if (tradeInfoDetailBean.getCode() == 200) {
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), tradeInfoDetailBean, 200, mType);
                        } else {
                            showToast(tradeInfoDetailBean.getMessage());
                        }
                    } else {
                        showToast(getString(R.string.net_error));
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    mSmartRefreshLayout.setEnableRefresh(true);
                    CommonMethod.errorMessage(DailyIncomeInfoDetailActivity.this, e);
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    /**
     * Pull-to-refresh repeats the same query. finishRefresh is called right after the request is
     * issued, so the spinner stops before the response arrives.
     */
    @Override
    public void setListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                // Both values come from the fields, so a refresh always reloads the record that
                // initData opened.
                queryData(mQueryId, mType);
                refreshlayout.finishRefresh();
            }
        });
    }
}
