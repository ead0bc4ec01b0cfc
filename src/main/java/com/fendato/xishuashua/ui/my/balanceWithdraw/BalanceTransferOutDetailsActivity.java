/*
 * Shows the details of one transfer-out record, identified by the "transferAccountId" intent
 * extra. initData reads the id, sets up the pull-to-refresh header and calls queryData; each
 * pull-to-refresh calls queryData again with the same stored id. queryData fetches the record
 * through HttpMethods and passes a successful bean to the UI handler under code 200.
 * onHandleMessage then fills the views. The collection method picks the bank-card block and the
 * type label, status picks how the second progress step looks, and for status 2 the remit status
 * picks the third step.
 */
package com.fendato.xishuashua.ui.my.balanceWithdraw;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.ChenCoinRollOutInfoDetailBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class BalanceTransferOutDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.iv_apply_check)
    ImageView ivApplyCheck;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_status_time1)
    TextView tvStatusTime1;
    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    @BindView(R.id.iv_apply_check2)
    ImageView ivApplyCheck2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_status_time2)
    TextView tvStatusTime2;
    @BindView(R.id.tv_status3)
    TextView tvStatus3;
    @BindView(R.id.iv_apply_check3)
    ImageView ivApplyCheck3;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_status_time3)
    TextView tvStatusTime3;
    @BindView(R.id.tv_title0)
    TextView tvTitle0;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_feedback)
    TextView tvFeedBack;
    @BindView(R.id.tv_consume_num)
    TextView tvConsumeNum;
    @BindView(R.id.tv_amount_received)
    TextView tvAmountReceived;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Read once in initData and reused by every refresh. If the extra is absent it stays null and
     * is still passed to the request unchanged.
     */
    private String mTransferAccountId;

    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll_bank_info)
    LinearLayout llBankInfo;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_bankName)
    TextView tvBankName;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.rel1)
    RelativeLayout rel1;
    @BindView(R.id.rel2)
    RelativeLayout rel2;
    @BindView(R.id.rel3)
    RelativeLayout rel3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cb_transfer_out_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "转出明细");
        mTransferAccountId = getIntent().getStringExtra("transferAccountId");
        // The id view is set only for a non-empty id; otherwise it keeps whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(mTransferAccountId)) {
            tvTitleId.setText(mTransferAccountId);
        }
        // MaterialHeader cycles through these four colours while refreshing.
        swipeRefreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));
        queryData(mTransferAccountId);
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(mTransferAccountId);
                // The refresh indicator is closed right after the request starts, not when it
                // returns. From then on the loading dialog shown by queryData is the only sign of
                // progress.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Only code 200, the code queryData sends with a successful bean, is acted on; any other
        // message is ignored.
        if (msg.what == 200) {
            ChenCoinRollOutInfoDetailBean chenCoinRollOutInfoDetailBean = (ChenCoinRollOutInfoDetailBean) msg.obj;
            // queryData forwards only beans with a non-null result, so this else branch is reached
            // only if the result is gone by the time the message is handled.
            if (chenCoinRollOutInfoDetailBean.getResult() != null) {
                ChenCoinRollOutInfoDetailBean.ResultBean resultBean = chenCoinRollOutInfoDetailBean.getResult();
                // Method 1 (balance) hides the bank-card block, and method 2 (bank card) shows it
                // and fills it. Any other value leaves the block as laid out.
                if (resultBean.getCollectionMethod() == 1) {
                    llBankInfo.setVisibility(View.GONE);
                } else if (resultBean.getCollectionMethod() == 2) {
                    llBankInfo.setVisibility(View.VISIBLE);
                    fillHeadInfo(chenCoinRollOutInfoDetailBean);
                }

                // The same method code chooses the type label: 1 for balance, 2 for bank card, and
                // no change for other values.
                if (resultBean.getCollectionMethod() == 1) {
                    tvType.setText("余额");
                } else if (resultBean.getCollectionMethod() == 2) {
                    tvType.setText("银行卡");
                }

                // An empty note hides both the divider v1 and the feedback text, so no blank
                // feedback row is left.
                if (TextUtils.isEmpty(resultBean.getNote())) {
                    v1.setVisibility(View.GONE);
                    tvFeedBack.setVisibility(View.GONE);
                } else {
                    v1.setVisibility(View.VISIBLE);
                    tvFeedBack.setVisibility(View.VISIBLE);
                    tvFeedBack.setText("" + resultBean.getNote());
                }
                // The three amounts are formatted through StringUtil.changeF2Y. If one call
                // throws, the amounts after it are skipped and only a stack trace is printed. The
                // step rows below are still filled.
                try {
                    tvConsumeNum.setText(StringUtil.changeF2Y("" + resultBean.getExpendChenCoin()));
                    tvAmountReceived.setText("¥" + StringUtil.changeF2Y("" + resultBean.getAmount()));//收款金额
                    tvServiceFee.setText(StringUtil.changeF2Y("" + resultBean.getHandMoney()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The first step always shows the creation time, whatever the status.
                tvStatusTime1.setText("" + resultBean.getCreateTime());
                // Status -1 (rejected): the second step shows the check time with the failure
                // icon, and its row is set to the short height. The connector view2 is hidden and
                // rel3 is not made visible here.
                if (resultBean.getStatus() == -1) {
                    tvStatus2.setText("拒绝");
                    tvStatusTime2.setText("" + resultBean.getCheckTime());
                    tvStatusTime2.setVisibility(View.VISIBLE);
                    ivApplyCheck2.setImageDrawable(getResources().getDrawable(R.drawable.transfer_failure));
                    setVgHeight(rel2, 1);
                    view2.setVisibility(View.GONE);
                } else if (resultBean.getStatus() == 1) {
                    tvStatus2.setText("待审核");
                    tvStatusTime2.setVisibility(View.GONE);
                    ivApplyCheck2.setImageDrawable(getResources().getDrawable(R.drawable.processing));
                    view2.setVisibility(View.GONE);
                    setVgHeight(rel2, 1);
                    view2.setVisibility(View.GONE);
                } else if (resultBean.getStatus() == 2) {
                    rel3.setVisibility(View.VISIBLE);
                    tvStatus2.setText("审核通过");
                    tvStatusTime2.setText("" + resultBean.getCheckTime());
                    tvStatusTime2.setVisibility(View.VISIBLE);
                    ivApplyCheck2.setImageDrawable(getResources().getDrawable(R.drawable.balance_to_account));
                    setVgHeight(rel2, 2);
                    view2.setVisibility(View.VISIBLE);

                    // Remit -2: a receive failure, shown with the last update time and a note that
                    // the coins went back the way they came.
                    if (resultBean.getRemitStatus() == -2) {
                        tvStatus3.setText("收款失败");
                        tvStatusTime3.setText("" + resultBean.getLastUpdateTime());
                        tvDesc.setText("澄币已原路返回，有疑问请联系客服");
                        ivApplyCheck3.setImageDrawable(getResources().getDrawable(R.drawable.roll_out_throeable));
                    } else if (resultBean.getRemitStatus() == -1) {//转出异常
                        if (resultBean.getCollectionMethod() == 1) {
                            tvStatus3.setText("转出异常");
                            tvDesc.setText("请联系客服");
                        } else if (resultBean.getCollectionMethod() == 2) {
                            tvStatus3.setText("打款异常");
                            tvDesc.setText("具体问题请联系客服");
                        }
                        ivApplyCheck3.setImageDrawable(getResources().getDrawable(R.drawable.roll_out_throeable));
                        tvStatusTime3.setText("" + resultBean.getLastUpdateTime());
                    } else if (resultBean.getRemitStatus() == 1) {//到账中
                        tvStatus3.setText("成功到账");
                        tvStatus3.setTextColor(getResources().getColor(R.color.color_bbbbbb));//#bbbbbb
                        if (resultBean.getCollectionMethod() == 1) {
                            tvDesc.setVisibility(View.GONE);
                        } else if (resultBean.getCollectionMethod() == 2) {
                            tvDesc.setVisibility(View.VISIBLE);
                            tvDesc.setText("具体到账时间以银行到账为准");
                            tvDesc.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                        }
                        tvStatusTime3.setVisibility(View.GONE);
                        ivApplyCheck3.setImageDrawable(getResources().getDrawable(R.drawable.transfer_unsuccess));
                    } else if (resultBean.getRemitStatus() == 2) {//转出成功
                        tvStatus3.setText("成功到账");
                        tvStatus3.setTextColor(getResources().getColor(R.color.color_333333));
                        tvStatusTime3.setVisibility(View.VISIBLE);
                        tvStatusTime3.setText("" + resultBean.getLastUpdateTime());
                        tvDesc.setVisibility(View.GONE);
                        ivApplyCheck3.setImageDrawable(getResources().getDrawable(R.drawable.balance_to_account));
                    }
                } else if (resultBean.getStatus() == 3) {
                    rel3.setVisibility(View.VISIBLE);
                    tvStatus2.setText("审核通过");
                    tvStatusTime2.setText("" + resultBean.getCreateTime());
                    tvStatusTime2.setVisibility(View.VISIBLE);
                    ivApplyCheck2.setImageDrawable(getResources().getDrawable(R.drawable.balance_to_account));
                    setVgHeight(rel2, 2);
                    view2.setVisibility(View.VISIBLE);

                    tvStatus3.setText("成功到账");
                    tvStatus3.setTextColor(getResources().getColor(R.color.color_333333));
                    tvStatusTime3.setVisibility(View.VISIBLE);
                    tvStatusTime3.setText("" + resultBean.getCreateTime());
                    tvDesc.setVisibility(View.GONE);
                    ivApplyCheck3.setImageDrawable(getResources().getDrawable(R.drawable.balance_to_account));
                }
            } else {
                showToast(getString(R.string.net_error));
            }
        }
    }

    /*
    * type ：1 行高y45，2：行高y70
    * */
    public void setVgHeight(RelativeLayout rel, int type) {

        // type 1 sets the row to dimen y45 and type 2 to y70; any other type reapplies the params
        // unchanged. The cast needs rel to sit in a RelativeLayout parent, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        if (type == 1) {
            layoutParams.height = (int) getResources().getDimension(R.dimen.y45);
        } else if (type == 2) {
            layoutParams.height = (int) getResources().getDimension(R.dimen.y70);
        }
        rel.setLayoutParams(layoutParams);
    }

    //填充银行卡信息
    private void fillHeadInfo(ChenCoinRollOutInfoDetailBean chenCoinRollOutInfoDetailBean) {
        // Called only for collection method 2 and fills the bank-card header block.
        if (chenCoinRollOutInfoDetailBean.getResult() != null) {
            ChenCoinRollOutInfoDetailBean.ResultBean result = chenCoinRollOutInfoDetailBean.getResult();
            // An empty holder name is replaced by the placeholder text instead of leaving the view
            // blank.
            if (TextUtils.isEmpty(result.getCardHolder())) {
                tvUserName.setText("暂无数据");
            } else {
                tvUserName.setText(result.getCardHolder());
            }
            if (result.getBankCardId() != null) {
                // Keeps the last four characters, so the id needs at least four. For example, id
                // "6222001234" gives "1234" and the label "BankName(1234)".
                String bankID = result.getBankCardId().substring(result.getBankCardId().length() - 4, result.getBankCardId().length());
                tvBankName.setText(result.getBankName() + "(" + bankID + ")");
            }

            if (!TextUtils.isEmpty(result.getCardIcon())) {
                // The icon URL is trimmed before loading and drawn with the rounded-corner option
                // of radius 5. A missing icon leaves the image as laid out.
                ImageLoaderUtil.displayImage(mActivity, ivBank, result.getCardIcon().trim(), ImageLoaderUtil.getPhotoImageRoundedOption(5));
            }
        }
    }

    private void queryData(String transferAccountId) {
        // The loading dialog is closed in both onNext and onError, so each request ends it either
        // way.
        showLoading(getString(R.string.loading));
        Observable<ChenCoinRollOutInfoDetailBean> chenCoinRollOutInfoBeanObservable = HttpMethods.getInstance().getHttpApi().queryAppUserChenCoinRollOutInfoDetail(transferAccountId);
        HttpMethods.getInstance().toSubscribe(chenCoinRollOutInfoBeanObservable, new DisposableObserver<ChenCoinRollOutInfoDetailBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull ChenCoinRollOutInfoDetailBean chenCoinRollOutInfoDetailBean) {
                goneLoading();
                if (chenCoinRollOutInfoDetailBean != null) {
                    // Only code 200 with a non-null result goes to onHandleMessage; any other
                    // response shows the server's own message.
                    if (chenCoinRollOutInfoDetailBean.getCode() == 200 && chenCoinRollOutInfoDetailBean.getResult() != null) {
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), chenCoinRollOutInfoDetailBean, 200);
                    } else {
                        showToast(chenCoinRollOutInfoDetailBean.getMessage());
                    }
                } else {
                    // A null bean gets a generic "system busy" toast, because there is no server
                    // message to show.
                    showToast("系统繁忙，请稍后再试！");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                // Network and parse errors are reported through CommonMethod.errorMessage; the
                // views keep their previous content.
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
