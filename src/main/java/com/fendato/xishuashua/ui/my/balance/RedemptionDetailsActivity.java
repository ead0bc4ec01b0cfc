/*
 * Detail screen for one balance transfer-out record, identified by the "transferAccountId" extra.
 * initData labels the rows and starts a query. The response is checked on the network callback and
 * handed to the UI handler with what=200. onHandleMessage then fills the times, type, amount and a
 * status icon. Pull-to-refresh repeats the same query for the same id.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.ChenCoinRollOutInfoDetailBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

/**
 * @描述： 余额转出明细
 */
public class RedemptionDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_id)
    TextView mTvTitleId;
    @BindView(R.id.tv_title0)
    TextView mTvTitle0;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_chengbi_num)
    TextView mTvChengbiNum;
    @BindView(R.id.rel)
    RelativeLayout mRel;
    @BindView(R.id.tv_apply_num)
    TextView mTvApplyNum;
    @BindView(R.id.iv_apply_check)
    ImageView mIvApplyCheck;
    @BindView(R.id.iv_checked)
    ImageView mIvChecked;
    @BindView(R.id.rel_icon)
    RelativeLayout mRelIcon;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.rel_apply)
    RelativeLayout mRelApply;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @BindView(R.id.tv_check_info)
    TextView mTvCheckInfo;
    /**
     * Record id from the launching Intent, reused by each refresh; it may be null if the extra is
     * absent.
     */
    private String mTransferAccountId;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redemption_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "转出明细");
        mTransferAccountId = getIntent().getStringExtra("transferAccountId");
        mTvTitleId.setVisibility(View.VISIBLE);
        // With no id, the header value keeps its layout text, but the query below still runs with
        // that id.
        if (!TextUtils.isEmpty(mTransferAccountId)) {
            mTvTitleId.setText(mTransferAccountId);//转出单号
        }
        // MaterialHeader cycles through the four given colours while the pull-to-refresh indicator
        // spins.
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(context).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light)
                , getResources().getColor(android.R.color.holo_green_light)
                , getResources().getColor(android.R.color.holo_red_light)));
        mTvTitle.setText("转出单号");
        mTvTitle0.setText("转出类型");
        mTvTitle1.setText("澄币数量");
        mTvTitle2.setText("兑换金额");
        // The first load happens here, so the screen fetches data as soon as it is set up.
        authRefresh();
    }

    private void authRefresh() {
        queryData(mTransferAccountId);
    }

    private void queryData(String transferAccountId) {
        // Each exit path in the observer below calls goneLoading, so the dialog is dismissed on
        // success, on server error and on network error.
        showLoading(getString(R.string.loading));
        Observable<ChenCoinRollOutInfoDetailBean> chenCoinRollOutInfoBeanObservable = HttpMethods.getInstance().getHttpApi().queryAppUserChenCoinRollOutInfoDetail(transferAccountId);
        HttpMethods.getInstance().toSubscribe(chenCoinRollOutInfoBeanObservable, new DisposableObserver<ChenCoinRollOutInfoDetailBean>() {
            @Override
            public void onNext(@NonNull ChenCoinRollOutInfoDetailBean chenCoinRollOutInfoDetailBean) {
                goneLoading();
                if (null != chenCoinRollOutInfoDetailBean) {
                    // The view is updated only for code 200 with a non-null result;
                    // onHandleMessage relies on this to call getResult() without a null check.
                    if (chenCoinRollOutInfoDetailBean.getCode() == 200 && chenCoinRollOutInfoDetailBean.getResult() != null) {
                        // Handing the bean over with what=200 routes it to onHandleMessage, so
                        // view updates happen through the UI handler rather than in this callback.
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), chenCoinRollOutInfoDetailBean, 200);
                    } else {
                        // On a non-200 code or a null result, the server's own message is shown.
                        showToast(chenCoinRollOutInfoDetailBean.getMessage());
                    }
                } else {
                    showToast("系统繁忙，请稍后再试！");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                // Network and parse failures are turned into user messages by
                // CommonMethod.errorMessage.
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                queryData(mTransferAccountId);
                // The refresh indicator is ended as soon as the request is issued, not when it
                // returns; the loading dialog covers the wait.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200://余额转出详情回调
                // This case holds a non-null result, as guaranteed by the check in queryData.
                ChenCoinRollOutInfoDetailBean chenCoinRollOutInfoDetailBean = (ChenCoinRollOutInfoDetailBean) msg.obj;
                mTvApplyTime.setText(chenCoinRollOutInfoDetailBean.getResult().getCreateTime());
                mTvCheckTime.setText(chenCoinRollOutInfoDetailBean.getResult().getLastUpdateTime());
                // Only collection method 1 sets a label; any other value leaves the layout's
                // default text.
                if (chenCoinRollOutInfoDetailBean.getResult().getCollectionMethod() == 1) {
                    mTvType.setText("货款余额");
                }
                try {
                    // Both rows show the same amount converted by StringUtil.changeF2Y, the second
                    // with a "¥" prefix; a conversion error is caught and leaves both rows as they
                    // were.
                    mTvChengbiNum.setText(StringUtil.changeF2Y(chenCoinRollOutInfoDetailBean.getResult().getAmount() + ""));
                    mTvApplyNum.setText("¥" + StringUtil.changeF2Y(chenCoinRollOutInfoDetailBean.getResult().getAmount() + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Status -1 shows failure and the explanation row, 2 shows processing, and 3 shows
                // credited. Any other status leaves the icon, label and explanation row as the
                // layout set them.
                if (chenCoinRollOutInfoDetailBean.getResult().getStatus() == -1) {
                    mIvChecked.setImageDrawable(getResources().getDrawable(R.drawable.transfer_failure));
                    mTvCheckInfo.setVisibility(View.VISIBLE);
                    mTv2.setText("转出失败");
                } else if (chenCoinRollOutInfoDetailBean.getResult().getStatus() == 2) {
                    mIvChecked.setImageDrawable(getResources().getDrawable(R.drawable.processing));
                    // INVISIBLE rather than GONE keeps the row's space, so the layout does not
                    // shift between states.
                    mTvCheckInfo.setVisibility(View.INVISIBLE);
                    mTv2.setText("处理中");
                } else if (chenCoinRollOutInfoDetailBean.getResult().getStatus() == 3) {
                    mIvChecked.setImageDrawable(getResources().getDrawable(R.drawable.balance_to_account));
                    mTvCheckInfo.setVisibility(View.INVISIBLE);
                    mTv2.setText("余额到账");
                }
                break;
        }
    }
}
