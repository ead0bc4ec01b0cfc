/*
 * Shows one group-buying order: its group status, the member avatars, the goods, and below them a
 * paged list of recommended goods. onResume, the countdown's end and pull-to-refresh call
 * queryFightGroupInfo. Its network callbacks pass results to onHandleMessage through the UI
 * handler, keyed GET_DATA_SUCCESS for the group detail and 200 for recommended goods, with the
 * load type in arg1. Handling the group detail stores the group info in fields, lays out one of
 * three status views, rebuilds the member list and starts queryFightGroupGoodsDetail, which fills
 * mGoodsSkuBean and mPGoodsDetailInfoBean. Those two fields then drive the main button, the share
 * from the leave dialog, and the spec dialog that leads to ConfirmOrdersActivity.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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

import cn.iwgang.countdownview.CountdownView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.FightGroupGoodsZipBean;
import com.fendato.xishuashua.model.FightGroupMemberBean;
import com.fendato.xishuashua.model.GoodsSkuBean;
import com.fendato.xishuashua.model.GroupDetailBean;
import com.fendato.xishuashua.model.GroupDetailRequestBean;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.model.PGoodsDetailInfoBean;
import com.fendato.xishuashua.model.ShopCartBean;
import com.fendato.xishuashua.model.ShopStoreBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
import com.fendato.xishuashua.ui.goods.ChoiceParameterDialog;
import com.fendato.xishuashua.ui.goods.ConfirmOrdersActivity;
import com.fendato.xishuashua.ui.goods.PTeamGoodsDetailActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.FightGroupMemberAdapter;
import com.fendato.xishuashua.ui.my.adapter.MoreRecommendGoodAdapter;
import com.fendato.xishuashua.utils.CustomLinearLayoutManager;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the inherited onHandleMessage hook, prepareShare, showToast and loading helpers, and acts
 * as the click listener for the header buttons, the order row, the goods name and the main button.
 */
public class FightGroupDetailActivity extends ShareBaseActivity implements View.OnClickListener {

    /**
     * Goods section container; the status 1 and status 3 branches of onHandleMessage make it
     * visible.
     */
    @BindView(R.id.rel_fight_group_detail)
    RelativeLayout mRelFightGroupDetail;

    @BindView(R.id.rel_return)
    RelativeLayout relReturn;
    @BindView(R.id.rel_finish)
    RelativeLayout relFinish;
    //订单
    @BindView(R.id.rel_fight_group_type)
    RelativeLayout mRelFightGroupType;
    @BindView(R.id.tv_fight_group_type)
    TextView mTvFightGroupType;
    @BindView(R.id.rel_fight_group_order)
    RelativeLayout mRelFightGroupOrder;
    @BindView(R.id.tv_fight_group_status)
    TextView mTvFightGroupStatus;
    @BindView(R.id.iv_fight_group_status)
    ImageView mIvFightGroupStatus;
    @BindView(R.id.tv_failure_tip)
    TextView mTvFailureTip;
    /**
     * Shown only in the branch for statuses other than 1 and 3, where time, address, goods and
     * phone are filled in.
     */
    @BindView(R.id.ll_order_detail)
    LinearLayout mLlOrderDetail; //订单详细
    @BindView(R.id.tv_time)
    TextView mTvTime; //订单详细
    @BindView(R.id.tv_address)
    TextView mTvAddress; //订单详细
    @BindView(R.id.tv_goods)
    TextView mTvGoods; //订单详细
    @BindView(R.id.tv_phone)
    TextView mTvPhone; //订单详细
    @BindView(R.id.loading_view)
    RelativeLayout mLoadingView;
    /**
     * Holds the invite sentence built from invitePrefix, the remaining member count and
     * inviteSuffix, with only the count in red.
     */
    @BindView(R.id.tv_info)
    TextView mTvInfo;

    //拼团规则/返利失败
    @BindView(R.id.tv_pt_rules_status)
    TextView mTvPtRulesStatus;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.iv_pt_rules_status)
    ImageView mIvPtRulesStatus;
    @BindView(R.id.iv_invite)
    ImageView mIvInvite;
    @BindView(R.id.iv_refund)
    ImageView mIvRefund;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    /**
     * Hidden while the group is in status 1 and shown otherwise, the reverse of rel_count_down.
     */
    @BindView(R.id.rel_pt_status)
    RelativeLayout mRelPtStatus;

    //商品信息
    @BindView(R.id.iv_good_pic)
    ImageView mIvGoodPic;
    @BindView(R.id.rel_goods_name)
    RelativeLayout mRelGoodsName;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_specification)
    TextView mTvGoodsSpecification;
    @BindView(R.id.tv_goods_estimated)
    TextView mTvGoodsEstimated;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;


    /**
     * Recommended-goods section; hidden when a page comes back with a null list and shown when any
     * list arrives.
     */
    @BindView(R.id.ll_more_goods)
    LinearLayout llMoreGoods;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Rebuilt on every group-detail result because the count it is given depends on the number of
     * avatar entries.
     */
    private CustomLinearLayoutManager mCustomLinearLayoutManager1;
    private MoreRecommendGoodAdapter mRecommendGoodAdapter;
    /**
     * Page of recommended goods to request next; autoRefresh and pull-to-refresh reset it to 1,
     * and load more recomputes it from the adapter's item count.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Backing list handed to mRecommendGoodAdapter; a pull-to-refresh page replaces its contents
     * and a load-more page is appended to it.
     */
    private List<ShopStoreBean.ResultBean.BgHomeChannelCspuInfoVOSBean.ListBean> dataNewList = new ArrayList<>();
    /**
     * Read from shared preferences in initData with a default of 1; a stored 0 is sent to the
     * server as 1.
     */
    private int mChannelid = 1;
    /**
     * Last spec choice reported by ChoiceParameterDialog, handed back when the dialog opens again;
     * set to empty when the user deselects.
     */
    private String selectParam;
    /**
     * Filled together with mPGoodsDetailInfoBean by queryFightGroupGoodsDetail; both stay null
     * until that pair of requests has answered.
     */
    private GoodsSkuBean mGoodsSkuBean;
    private PGoodsDetailInfoBean mPGoodsDetailInfoBean;
    /**
     * Group info from the last group-detail result; onClick reads its group id for sharing in
     * status 1.
     */
    private GroupDetailBean.ResultBean.BoActivityGroupInfoVoBean mBoActivityGroupInfoVo;
    /**
     * Main button whose text, background and clickable state change with the group status and the
     * goods status; onClick uses mGroupInfoStatus to choose between sharing and the spec dialog.
     */
    @BindView(R.id.btn_open_again)
    Button mBtnOpenAgain;
    /**
     * Shown only for status 1, together with the countdown.
     */
    @BindView(R.id.rel_count_down)
    RelativeLayout mRelCountDown;
    @BindView(R.id.countdown_view)
    CountdownView mCountdownView;
    private String spannableText;
    private GroupDetailBean.ResultBean.BgGroupDetailGoodsInfoVosBean mBgGoodsDetialVos;


    /**
     * Load types carried in msg.arg1 so the recommended-goods case knows whether to replace the
     * list or append to it.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    private IWXAPI api;
    private UserInfo mUserInfo;
    /**
     * Group id from the intent; sent with the detail request and used as the share id from the
     * leave dialog.
     */
    private String mGroupInfoId;
    /**
     * Order status from the STATUS extra, 0 by default; it is stored in every member bean, while
     * the adapter is given mGroupInfoStatus.
     */
    private int mStatus;
    /**
     * Message code for the group detail; the recommended-goods result uses the literal 200, so
     * these two codes must stay different.
     */
    private static final int GET_DATA_SUCCESS = 1000;
    /**
     * Entries for the member list: the group head first, then the members, then empty placeholders
     * for open slots.
     */
    private List<FightGroupMemberBean> memberAvater = new ArrayList<>();
    private FightGroupMemberAdapter mFightGroupMemberAdapter;
    @BindView(R.id.recyclerview_member)
    RecyclerView mRecyclerViewMember;
    private int mGender;
    /**
     * Text placed before the remaining count; its length is where the red span starts.
     */
    private String invitePrefix = "再邀请";
    /**
     * Group size; updated only for statuses 1 and 3 and only when group info is present, so other
     * results keep the earlier value.
     */
    private int mGroupInfoNum;
    /**
     * Group status from the server; 0 until the first result arrives, so before then the back,
     * finish and order taps act as for any status other than 1.
     */
    private int mGroupInfoStatus;
    private int mCspuId;
    private String inviteSuffix = "个好友，超值商品马上到手!";
    /**
     * Intent extra keys read in initData; a caller opening this screen must put its values under
     * these names.
     */
    public static final String GROUPID = "groupInfoId";
    public static final String STATUS = "status";
    public static final String CSKUIDSLIST = "cskuidList";
    public static final String ORDERID = "orderId";
    public static final String GOODSINFO = "goodsInfo";

    /**
     * SKU ids from the intent, sent with each group-detail request.
     */
    private ArrayList<Integer> mCskuids;
    /**
     * Members still missing, from the last group-detail result; shown in the invite text and
     * passed to prepareShare.
     */
    private int mSurplusNumber;
    private String mOrderId;
    /**
     * Order line passed in as the GOODSINFO extra; the goods card in showGoodInfo is filled only
     * from this, not from the server result.
     */
    private OrdersBean.ResultBean.OrderVoListBean mCskuInfoVoBean;

    /**
     * Runs for messages sent by the network callbacks in queryFightGroupInfo. Each case is wrapped
     * in try/catch, so a null bean or a bad value stops the update where it fails, logs it and
     * closes the refresh indicator.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case GET_DATA_SUCCESS:
                try {
                    GroupDetailBean.ResultBean mResultBean = (GroupDetailBean.ResultBean) msg.obj;
                    if (null != mResultBean) {
                        mSurplusNumber = mResultBean.getSurplusNumber();
                        mBoActivityGroupInfoVo = mResultBean.getBoActivityGroupInfoVo();
                        mBgGoodsDetialVos = mResultBean.getBgGroupDetailGoodsInfoVos();
                        // A null goods detail or a null group info throws a NullPointerException
                        // here or on the next line, and the catch below handles it before any view
                        // has changed.
                        this.mCspuId = mBgGoodsDetialVos.getCspuId();
                        mGroupInfoStatus = mBoActivityGroupInfoVo.getGroupInfoStatus();
                        // Status 1, the group is still open: the countdown and the invite text are
                        // shown and the status panel is hidden.
                        if (mGroupInfoStatus == 1) {
                            showFightGroupRules(1);
                            if (null != mRelPtStatus) {
                                mRelPtStatus.setVisibility(View.GONE);
                            }
                            if (null != mRelCountDown) {
                                mRelCountDown.setVisibility(View.VISIBLE);
                            }
                            if (null != mBtnOpenAgain) {
                                mBtnOpenAgain.setText("邀请好友一起拼");
                            }
                            // Example: with 2 members missing the text is the prefix, then 2, then
                            // the suffix, and the span runs from 3, the prefix length, to 4, the
                            // prefix length plus one digit, so only the number turns red.
                            spannableText = invitePrefix + mResultBean.getSurplusNumber() + inviteSuffix;
                            SpannableString spannableString = new SpannableString(spannableText);
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f31d25)), invitePrefix.length(), invitePrefix.length() + String.valueOf(mResultBean.getSurplusNumber()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (null != mTvInfo) {
                                mTvInfo.setText(spannableString);
                            }
                            if (null != mCountdownView) {
                                // The down time is turned into text and parsed as a long; text
                                // that is not a whole number throws NumberFormatException into the
                                // catch below.
                                mCountdownView.start(Long.parseLong(mResultBean.getDownTime() + ""));
                            }

                            if (null != mCountdownView) {
                                // When the countdown reaches zero the screen reloads from page 1,
                                // so the new group status is laid out.
                                mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView cv) {
                                        autoRefresh();
                                    }
                                });
                            }
                            //拼团订单页面对应的是订单详细下的东西隐藏、商品页面显示
                            if (null != mLlOrderDetail) {
                                mLlOrderDetail.setVisibility(View.GONE);
                            }
                            if (null != mRelFightGroupDetail) {
                                mRelFightGroupDetail.setVisibility(View.VISIBLE);
                            }
                            if (null != mTvFightGroupType) {
                                mTvFightGroupType.setText(mBoActivityGroupInfoVo.getGroupInfoNum() + "人团");
                            }
                            if (null != mIvPtRulesStatus) {
                                mIvPtRulesStatus.setImageDrawable(getResources().getDrawable(R.drawable.pt_failure_delivered));
                            }
                            // Declared to throw Exception, so a failure while filling the goods
                            // card also lands in the catch below.
                            showGoodInfo();
                        } else if (mGroupInfoStatus == 3) {
                            showFightGroupRules(2);
                            if (null != mRelPtStatus) {
                                mRelPtStatus.setVisibility(View.VISIBLE);
                            }
                            if (null != mRelCountDown) {
                                mRelCountDown.setVisibility(View.GONE);
                            }
                            if (null != mIvFightGroupStatus) {
                                mIvFightGroupStatus.setVisibility(View.VISIBLE);
                                mIvFightGroupStatus.setImageResource(R.drawable.fight_group_failure);
                            }
                            if (null != mTvFightGroupStatus) {
                                mTvFightGroupStatus.setText("拼团超时，交易关闭");
                            }
                            if (null != mTvFailureTip) {
                                mTvFailureTip.setVisibility(View.VISIBLE);
                            }
                            if (null != mLlOrderDetail) {
                                mLlOrderDetail.setVisibility(View.GONE);
                            }
                            if (null != mRelFightGroupDetail) {
                                mRelFightGroupDetail.setVisibility(View.VISIBLE);
                            }
                            if (null != mRelFightGroupType) {
                                mRelFightGroupType.setVisibility(View.GONE);
                            }
                            if (null != mTvFightGroupType) {
                                mTvFightGroupType.setText(mBoActivityGroupInfoVo.getGroupInfoNum() + "人团");
                            }
                            if (null != mIvPtRulesStatus) {
                                mIvPtRulesStatus.setImageDrawable(getResources().getDrawable(R.drawable.pt_failure_delivered));
                            }
                            if (null != mBtnOpenAgain) {
                                mBtnOpenAgain.setText("再开一团");
                            }
                            showGoodInfo();
                        } else {
                            showFightGroupRules(3);
                            if (null != mLlOrderDetail) {
                                mLlOrderDetail.setVisibility(View.VISIBLE);
                            }
                            if (null != mBtnOpenAgain) {
                                mBtnOpenAgain.setText("再开一团");
                            }
                            if (null != mRelPtStatus) {
                                mRelPtStatus.setVisibility(View.VISIBLE);
                            }
                            if (null != mRelCountDown) {
                                mRelCountDown.setVisibility(View.GONE);
                            }
                            if (null != mBtnOpenAgain) {
                                mBtnOpenAgain.setVisibility(View.VISIBLE);
                            }
                            if (null != mTvFightGroupStatus) {
                                mTvFightGroupStatus.setText("恭喜你拼团成功了!");
                            }
                            if (null != mIvFightGroupStatus) {
                                mIvFightGroupStatus.setVisibility(View.VISIBLE);
                            }
                            if (null != mIvPtRulesStatus) {
                                mIvPtRulesStatus.setImageDrawable(getResources().getDrawable(R.drawable.pt_success_delivered));
                            }

                            // Names longer than 15 characters are cut to 15 and followed by three
                            // dots, so a 20-character name shows as 15 characters plus the dots;
                            // an empty or null name shows the no-data text.
                            if (null != mBgGoodsDetialVos) {
                                if (null != mTvGoods) {
                                    if (!TextUtils.isEmpty(mBgGoodsDetialVos.getGoodsName())) {
                                        if (mBgGoodsDetialVos.getGoodsName().length() <= 15) {
                                            mTvGoods.setText(mBgGoodsDetialVos.getGoodsName());
                                        } else {
                                            mTvGoods.setText(mBgGoodsDetialVos.getGoodsName().substring(0, 15) + "...");
                                        }
                                    } else {
                                        mTvGoods.setText("暂无数据");
                                    }
                                }
                            }
                            GroupDetailBean.ResultBean.PaAddressVoBean paAddressVo = mResultBean.getPaAddressVo();
                            if (null != paAddressVo) {
                                if (null != mTvAddress) {
                                    // The four parts are joined with no separators, and a null
                                    // part becomes the text null through string concatenation; the
                                    // result is cut at 15 characters like the goods name.
                                    String detailUrl = paAddressVo.getProvince()
                                            + paAddressVo.getCity()
                                            + paAddressVo.getDistrict()
                                            + paAddressVo.getDetail();
                                    if (detailUrl.length() <= 15) {
                                        mTvAddress.setText(detailUrl);
                                    } else {
                                        mTvAddress.setText(detailUrl.substring(0, 15) + "...");
                                    }

                                }
                            }
                            if (null != mTvPhone) {
                                // With no address or no phone number the no-data text is shown.
                                if (null != paAddressVo && !TextUtils.isEmpty(paAddressVo.getTel())) {
                                    mTvPhone.setText(paAddressVo.getTel());
                                } else {
                                    mTvPhone.setText("暂无数据");
                                }
                            }
                            if (null != mBoActivityGroupInfoVo) {
                                if (null != mTvTime) {
                                    if (!TextUtils.isEmpty(mBoActivityGroupInfoVo.getSucceedTime())) {
                                        mTvTime.setText(mBoActivityGroupInfoVo.getSucceedTime());
                                    } else {
                                        mTvTime.setText("暂无数据");
                                    }
                                }
                            }
                            // Replaces the listener set in setListener; this branch alone opens
                            // the goods detail page, and the anonymous class reads mCspuId at tap
                            // time, not when it is attached.
                            if (null != mRelGoodsName) {
                                mRelGoodsName.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(FightGroupDetailActivity.this, PTeamGoodsDetailActivity.class);
                                        intent.putExtra("cloudSpuId", mCspuId);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                        // Runs for every status, so the two goods fields and the button's
                        // clickable state follow each refresh.
                        queryFightGroupGoodsDetail(mCspuId);

                        // The list is rebuilt from scratch on every result, so repeated refreshes
                        // do not pile up entries.
                        memberAvater.clear();
                        GroupDetailBean.ResultBean.BoGroupHeadInfoVoBean boGroupHeadInfoVo = mResultBean.getBoGroupHeadInfoVo();
                        if (null != boGroupHeadInfoVo) {
                            // The head entry is marked by the true flag; every entry carries the
                            // intent's mStatus, not the group status.
                            memberAvater.add(new FightGroupMemberBean(boGroupHeadInfoVo.getHeadAvatar(), true, mStatus));
                        }
                        List<GroupDetailBean.ResultBean.BoGroupMemberInfoVosBean> boGroupMemberInfoVos = mResultBean.getBoGroupMemberInfoVos();
                        if (null != boGroupMemberInfoVos) {
                            for (int i = 0; i < boGroupMemberInfoVos.size(); i++) {
                                memberAvater.add(new FightGroupMemberBean(boGroupMemberInfoVos.get(i).getMemberAvatar(), false, mStatus));
                            }
                        }

                        // Example: a 5-person group with the head and 2 members gives 3 entries,
                        // so 2 empty-avatar placeholders are added to reach 5. Other statuses show
                        // only the real members.
                        if (mGroupInfoStatus == 1 || mGroupInfoStatus == 3) {
                            // fill empty slots up to the group size
                            if (null != mBoActivityGroupInfoVo) {
                                mGroupInfoNum = mBoActivityGroupInfoVo.getGroupInfoNum();
                            }
                            if (memberAvater.size() < mGroupInfoNum) {
                                int count = mGroupInfoNum - memberAvater.size();
                                for (int i = 0; i < count; i++) {
                                    memberAvater.add(new FightGroupMemberBean("", false, mStatus));
                                }
                            }
                        }

                        // The count given to the layout manager is capped at 5: 7 entries give 5,
                        // 3 entries give 3 and an empty list gives 0.
                        if (memberAvater.size() >= 5) {
                            mCustomLinearLayoutManager1 = new CustomLinearLayoutManager(context, 5);
                        } else {
                            mCustomLinearLayoutManager1 = new CustomLinearLayoutManager(context, memberAvater.size());
                        }
                        mCustomLinearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                        // Scrolling is turned off so the list lays out all its rows inside the
                        // outer page.
                        mCustomLinearLayoutManager1.setScrollEnabled(false);

                        mRecyclerViewMember.setLayoutManager(mCustomLinearLayoutManager1);
                        // The adapter gets the group status, while each bean holds mStatus from
                        // the intent.
                        mFightGroupMemberAdapter.setStauts(mGroupInfoStatus);
                        mFightGroupMemberAdapter.setNewData(memberAvater);
                        mFightGroupMemberAdapter.notifyDataSetChanged();
                    } else {
                        // A null result from the server shows the network error text and leaves
                        // the views as they were.
                        showToast(getString(R.string.net_error));
                    }
                } catch (Exception e) {
                    Log.i("saaa", "onHandleMessage: " + e.getMessage());
                    smartRefreshLayout.finishRefresh();
                }
                break;
            // Recommended goods, sent with code 200 from queryFightGroupInfo; arg1 holds the load
            // type.
            case 200:
                try {
                    ShopStoreBean.ResultBean result = (ShopStoreBean.ResultBean) msg.obj;
                    // A null result or a null channel block throws here, and the catch below logs
                    // it and closes the refresh indicator.
                    List<ShopStoreBean.ResultBean.BgHomeChannelCspuInfoVOSBean.ListBean> mNewData = result.getBgHomeChannelCspuInfoVOS().getList();
                    int loadType = msg.arg1;
                    if (null != mNewData) {
                        if (null != llMoreGoods) {
                            llMoreGoods.setVisibility(View.VISIBLE);
                        }
                        // Pull-to-refresh replaces the list with the first page; an empty page
                        // hides the list and turns off load more.
                        if (loadType == TYPE_PULLREFRESH) {
                            if (null != recyclerview) {
                                mRecommendGoodAdapter.setEnableLoadMore(true);
                                if (mNewData != null && mNewData.size() > 0) {
                                    if (null != recyclerview) {
                                        recyclerview.setVisibility(View.VISIBLE);
                                    }
                                    dataNewList.clear();
                                    mRecommendGoodAdapter.setEnableLoadMore(true);
                                    dataNewList.addAll(mNewData);
                                    mRecommendGoodAdapter.setNewData(dataNewList);
                                } else {
                                    mRecommendGoodAdapter.setEnableLoadMore(false);
                                    if (null != recyclerview) {
                                        recyclerview.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if (loadType == TYPE_UPLOADREFRESH) {
                            if (null != recyclerview) {
                                if (null != mNewData && mNewData.size() > 0) {
                                    dataNewList.addAll(mNewData);
                                    mRecommendGoodAdapter.setNewData(dataNewList);
                                    mRecommendGoodAdapter.loadMoreComplete();
                                } else {
                                    mRecommendGoodAdapter.loadMoreEnd();
                                    showToast("没有更多了");
                                }
                            }
                        }
                    } else {
                        // A null list hides the whole recommended section and turns off load more.
                        mRecommendGoodAdapter.setEnableLoadMore(false);
                        if (null != llMoreGoods) {
                            llMoreGoods.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.i("saaa", "onHandleMessage: " + e.getMessage());
                    smartRefreshLayout.finishRefresh();
                }
                break;
        }
    }

    /**
     * Highlights one of three steps in color_f31d25 and greys the others in color_666666: 1 marks
     * the invite step, 2 the refund step, 3 the rules step with pt_success_delivered. Any other
     * value greys all three, and every value but 3 gives the rules step pt_failure_delivered.
     */
    private void showFightGroupRules(int status) {

        if (null != mIvInvite) {
            if (status == 1) {
                mIvInvite.setImageDrawable(getResources().getDrawable(R.drawable.invite_icon));
            } else {
                mIvInvite.setImageDrawable(getResources().getDrawable(R.drawable.invite_fri_open));
            }
        }
        if (null != mTvInvite) {
            if (status == 1) {
                mTvInvite.setTextColor(getResources().getColor(R.color.color_f31d25));
            } else {
                mTvInvite.setTextColor(getResources().getColor(R.color.color_666666));
            }
        }
        if (null != mIvPtRulesStatus) {
            if (status == 3) {
                mIvPtRulesStatus.setImageDrawable(getResources().getDrawable(R.drawable.pt_success_delivered));
            } else {
                mIvPtRulesStatus.setImageDrawable(getResources().getDrawable(R.drawable.pt_failure_delivered));
            }
        }
        if (null != mTvPtRulesStatus) {
            if (status == 3) {
                mTvPtRulesStatus.setTextColor(getResources().getColor(R.color.color_f31d25));
            } else {
                mTvPtRulesStatus.setTextColor(getResources().getColor(R.color.color_666666));
            }
        }
        if (null != mIvRefund) {
            if (status == 2) {
                mIvRefund.setImageDrawable(getResources().getDrawable(R.drawable.refund_icon));
            } else {
                mIvRefund.setImageDrawable(getResources().getDrawable(R.drawable.pt_failure));
            }
        }
        if (null != mTvRefund) {
            if (status == 2) {
                mTvRefund.setTextColor(getResources().getColor(R.color.color_f31d25));
            } else {
                mTvRefund.setTextColor(getResources().getColor(R.color.color_666666));
            }
        }
    }

    /**
     * Does nothing when no order line came with the intent; when the line has no SKU info, only
     * the quantity is set.
     */
    private void showGoodInfo() throws Exception {
        if (null != mCskuInfoVoBean) {
            if (null != mCskuInfoVoBean.getBoCskuInfoVo()) {
                if (null != mIvGoodPic) {
                    ImageLoaderUtil.displayImage(context, mIvGoodPic, mCskuInfoVoBean.getBoCskuInfoVo().getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(5));
                }
                if (null != mTvGoodsName) {
                    if (!TextUtils.isEmpty(mCskuInfoVoBean.getBoCskuInfoVo().getTitle())) {
                        mTvGoodsName.setText(mCskuInfoVoBean.getBoCskuInfoVo().getTitle());
                    } else {
                        mTvGoodsName.setText("暂无数据");
                    }
                }
                if (null != mTvGoodsEstimated) {
                    // The row amount is turned into text and formatted by StringUtil.changeF2Y,
                    // then shown after the income label.
                    mTvGoodsEstimated.setText("预估收益：¥ " + StringUtil.changeF2Y(mCskuInfoVoBean.getBoCskuInfoVo().getRowAmount() + ""));
                }
                // Example: specs color red and size L become color:red、size:L, with the separator
                // only between entries; a null spec list leaves the text empty.
                StringBuilder skuStringBuilder = new StringBuilder();
                List<OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean> skuList = mCskuInfoVoBean.getBoCskuInfoVo().getSpecList();
                if (skuList != null) {
                    for (int k = 0; k < skuList.size(); k++) {
                        OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean sku = skuList.get(k);
                        if (k == skuList.size() - 1) {
                            skuStringBuilder.append(sku.getKey() + ":" + sku.getValue());
                        } else {
                            skuStringBuilder.append(sku.getKey() + ":" + sku.getValue() + "、");
                        }
                    }
                }
                if (null != mTvGoodsSpecification) {
                    mTvGoodsSpecification.setText(skuStringBuilder);
                }
                if (null != mTvGoodsPrice) {
                    // The group price goes through the same StringUtil.changeF2Y formatting as the
                    // income.
                    mTvGoodsPrice.setText(StringUtil.changeF2Y(mCskuInfoVoBean.getBoCskuInfoVo().getGroupPrice() + ""));
                }
            }

            if (null != mTvGoodsNum) {
                mTvGoodsNum.setText("X " + mCskuInfoVoBean.getSkunum());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fight_group_detail;
    }

    /**
     * Reads the intent extras and the stored channel into fields and sets up both lists. The two
     * adapters made here are used without null checks in onHandleMessage and setListener.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfo = UserService.getInstence().getUserInfo();
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID");
        mGroupInfoId = getIntent().getStringExtra(GROUPID);
        mCskuids = getIntent().getIntegerArrayListExtra(CSKUIDSLIST);
        mOrderId = getIntent().getStringExtra(ORDERID);
        mStatus = getIntent().getIntExtra(STATUS, 0);
        // Falls back to channel 1 when nothing is stored.
        mChannelid = SharedPreferencesUtil.getInt(context, "channelid", 1);
        // Cast to the order line type; null when the extra is absent, in which case showGoodInfo
        // leaves the goods card as laid out.
        mCskuInfoVoBean = (OrdersBean.ResultBean.OrderVoListBean) getIntent().getSerializableExtra(GOODSINFO);
        // Fetched again into a local; the gender read here goes to the member adapter, and it
        // stays 0 when there is no user or result.
        UserInfo mUserInfo = UserService.getInstence().getUserInfo();
        if (mUserInfo != null && mUserInfo.getResult() != null) {
            mGender = mUserInfo.getResult().getGender();
        }

        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(context, 2);
        customLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        customLinearLayoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(customLinearLayoutManager);
        // The recommended list fills the width of its parent.
        recyclerview.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(context).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context).setDrawableSize(20));
        mRecommendGoodAdapter = new MoreRecommendGoodAdapter(this, R.layout.goods_more_desc_layout);
        mRecommendGoodAdapter.openLoadAnimation(1);
        recyclerview.setAdapter(mRecommendGoodAdapter);

        mRecyclerViewMember.addItemDecoration(new DivItemDecoration(2, true));
        // The member list is sized to its avatars rather than the full width.
        mRecyclerViewMember.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mFightGroupMemberAdapter = new FightGroupMemberAdapter(this, R.layout.member_fight_group, mGender);
        mFightGroupMemberAdapter.openLoadAnimation(1);
        mRecyclerViewMember.setAdapter(mFightGroupMemberAdapter);
    }

    /**
     * Reloads the group detail and the recommended goods each time the screen comes to the front,
     * including the first show and any return from a screen opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        autoRefresh();
    }

    /**
     * Resets to page 1 and passes channel 1 in place of 0, then asks for both the group detail and
     * the first page of recommendations.
     */
    private void autoRefresh() {
        pageNum = 1;
        if (mChannelid == 0) {
            queryFightGroupInfo(TYPE_PULLREFRESH, mCskuids, mGroupInfoId, mOrderId, pageNum, pageSize, 1);
        } else {
            queryFightGroupInfo(TYPE_PULLREFRESH, mCskuids, mGroupInfoId, mOrderId, pageNum, pageSize, mChannelid);
        }
    }

    /**
     * The parameters shadow the fields of the same name. The group detail is fetched only on
     * pull-to-refresh, but recommended goods are fetched for both load types. Channel 0 is sent
     * to the server as channel 1.
     */
    private void queryFightGroupInfo(final int loadType, ArrayList<Integer> mCskuids, String mGroupInfoId, String mOrderId, final int pageNum, final int pageSize, final int mChannelid) {

        if (loadType == TYPE_PULLREFRESH) {
            Observable<GroupDetailBean> groupDetailBeanObservable = HttpMethods.getInstance().getHttpApi().queryGroupDetail(new GroupDetailRequestBean(mCskuids, mGroupInfoId, mOrderId));
            HttpMethods.getInstance().toSubscribe(groupDetailBeanObservable, new DisposableObserver<GroupDetailBean>() {
                @Override
                public void onNext(GroupDetailBean groupDetailBean) {
                    if (null != groupDetailBean) {
                        if (groupDetailBean.getCode() == 200) {
                            // The result, not the wrapper, is sent; onHandleMessage casts msg.obj
                            // back to GroupDetailBean.ResultBean.
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), groupDetailBean.getResult(), GET_DATA_SUCCESS, loadType);

                        } else {
                            // A non-200 code shows the server's message as it is; a null message
                            // appears as the text null.
                            showToast(groupDetailBean.getMessage() + "");
                        }
                    } else {
                        showToast(getString(R.string.net_error));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (null != smartRefreshLayout) {
                        smartRefreshLayout.finishRefresh();
                    }
                    if (null != mRecommendGoodAdapter) {
                        mRecommendGoodAdapter.setEnableLoadMore(false);
                    }
                    CommonMethod.errorMessage(context, e);
                }

                @Override
                public void onComplete() {
                }
            });
        }
        // This request runs for both load types, with pageNum deciding which page comes back.
        Observable<ShopStoreBean> shopStoreBeanObservable = HttpMethods.getInstance().getHttpApi().selHomeChannelGoodsByChannelId(pageNum, pageSize, mChannelid == 0 ? 1 : mChannelid);
        HttpMethods.getInstance().toSubscribe(shopStoreBeanObservable, new DisposableObserver<ShopStoreBean>() {
            @Override
            public void onNext(ShopStoreBean shopStoreBean) {

                if (null != shopStoreBean) {
                    if (shopStoreBean.getCode() == 200) {
                        ShopStoreBean.ResultBean result = shopStoreBean.getResult();
                        if (null != result) {
                            // The load type goes along as arg1 so the handler can tell replace
                            // from append.
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), result, 200, loadType);
                        } else {
                            showToast(getString(R.string.net_error));
                        }
                    } else {
                        showToast(shopStoreBean.getMessage() + "");
                    }
                } else {
                    showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                }
                if (null != mRecommendGoodAdapter) {
                    mRecommendGoodAdapter.setEnableLoadMore(false);
                }
                CommonMethod.errorMessage(context, e);

            }

            @Override
            public void onComplete() {
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * Requests the goods detail and its SKU info in parallel on the io scheduler and pairs them
     * with zip, which emits only once both have answered. If either fails, the error consumer runs
     * and neither field is updated; a pair is handled on the main thread.
     */
    @SuppressLint("CheckResult")
    private void queryFightGroupGoodsDetail(int cspuId) {
        try {
            Observable<PGoodsDetailInfoBean> detailInfoBeanObservable = HttpMethods.getInstance().getHttpApi()
                    .selActivityGoodsDetailById(cspuId).subscribeOn(Schedulers.io());
            Observable<GoodsSkuBean> skuBeanObservable = HttpMethods.getInstance().getHttpApi()
                    .getGoodsSkuInfo(cspuId).subscribeOn(Schedulers.io());
            Observable.zip(detailInfoBeanObservable, skuBeanObservable, new BiFunction<PGoodsDetailInfoBean, GoodsSkuBean, FightGroupGoodsZipBean>() {
                @Override
                public FightGroupGoodsZipBean apply(PGoodsDetailInfoBean pGoodsDetailInfoBean, GoodsSkuBean goodsSkuBean) throws Exception {
                    return new FightGroupGoodsZipBean(pGoodsDetailInfoBean, goodsSkuBean);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FightGroupGoodsZipBean>() {
                        @Override
                        public void accept(FightGroupGoodsZipBean fightGroupGoodsZipBean) throws Exception {
                            // The SKU bean is stored even when its code is not 200, so
                            // showParamDialog sees it later and falls back to getSkuInfo only when
                            // its result is null.
                            mGoodsSkuBean = fightGroupGoodsZipBean.getGoodsSkuBean();
                            if (mGoodsSkuBean != null) {
                                if (mGoodsSkuBean.getCode() != 200) {
                                    showToast(mGoodsSkuBean.getMessage());
                                }
                            } else {
                                showToast(getString(R.string.net_error));
                            }

                            mPGoodsDetailInfoBean = fightGroupGoodsZipBean.getPGoodsDetailInfoBean();
                            if (null != mPGoodsDetailInfoBean) {
                                if (mPGoodsDetailInfoBean.getCode() != 200) {
                                    showToast(mPGoodsDetailInfoBean.getMessage());
                                } else {
                                    if (null != mPGoodsDetailInfoBean.getResult()) {
                                        // Goods status 2 makes the main button clickable with the
                                        // open_group_again background; any other goods status
                                        // makes it unclickable with the grey background, in every
                                        // group status including 1.
                                        if (mPGoodsDetailInfoBean.getResult().getStatus() == 2) {
                                            mBtnOpenAgain.setClickable(true);
                                            mBtnOpenAgain.setBackground(getResources().getDrawable(R.drawable.open_group_again));
                                        } else {
                                            mBtnOpenAgain.setClickable(false);
                                            mBtnOpenAgain.setBackground(getResources().getDrawable(R.drawable.bg_ececec_buttom_corner_100));
                                        }
                                    }
                                }

                            } else {
                                showToast(getString(R.string.net_error));

                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.i("saaa", "accept: " + throwable.getMessage());
                            CommonMethod.errorMessage(context, throwable);
                        }
                    });

        } catch (Exception e) {
            Log.i("saaa", "queryFightGroupGoodsDetail: " + e.getMessage());
        }

    }


    /**
     * Registers this activity for the header, order row, goods name and main button clicks, and
     * wires up pull-to-refresh and load more.
     */
    @Override
    public void setListener() {
        relReturn.setOnClickListener(this);
        relFinish.setOnClickListener(this);
        mRelFightGroupOrder.setOnClickListener(this);
        // onClick has no case for this id, so a tap does nothing until the branch for statuses
        // other than 1 and 3 in onHandleMessage sets its own listener.
        mRelGoodsName.setOnClickListener(this);
        mBtnOpenAgain.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and the adapter told before the request, so the old page
                // disappears at once.
                pageNum = 1;
                dataNewList.clear();
                mRecommendGoodAdapter.notifyDataSetChanged();
                queryFightGroupInfo(TYPE_PULLREFRESH, mCskuids, mGroupInfoId, mOrderId, pageNum, pageSize, mChannelid);
                // Likewise, the refresh indicator is closed right away. Pull-to-refresh passes the
                // stored channel id, which queryFightGroupInfo sends as 1 when it is 0.
                refreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The next page comes from the item count: 20 items with a page size of 10 give 2
                // with remainder 0, so page 3 is asked for; 25 items give 2 with remainder 5, so
                // page 4.
                pageNum = (mRecommendGoodAdapter.getItemCount()) / pageSize;
                int mod = mRecommendGoodAdapter.getItemCount() % pageSize;
                if (mod == 0) {
                    pageNum++;
                } else {
                    pageNum += 2;
                }
                queryFightGroupInfo(TYPE_UPLOADREFRESH, mCskuids, mGroupInfoId, mOrderId, pageNum, pageSize, mChannelid);
                // The footer is closed right away, before the request answers; loadMoreComplete or
                // loadMoreEnd in onHandleMessage report the outcome on the adapter.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Drops taps that StringUtil.isFastClick(1500) flags, then routes by view id; while the group
     * is in status 1, each way of leaving asks first through showReturnTipDialog.
     */
    @Override
    public void onClick(View view) {

        if (StringUtil.isFastClick(1500)) {
            return;
        }

        switch (view.getId()) {

            // Back: status 1 asks in mode 1, which finishes on cancel; any other status finishes
            // at once.
            case R.id.rel_return:
                if (mGroupInfoStatus == 1) {
                    showReturnTipDialog(context, 1);
                } else {
                    finish();
                }
                break;
            // Close: status 1 asks in mode 2, which opens MainActivity on cancel; any other status
            // opens MainActivity and finishes.
            case R.id.rel_finish:
                if (mGroupInfoStatus == 1) {
                    showReturnTipDialog(context, 2);

                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }

                break;
            // Order row: status 1 asks in mode 1; any other status opens MyFightGroupOrderActivity
            // and finishes this screen.
            case R.id.rel_fight_group_order:
                if (mGroupInfoStatus == 1) {
                    showReturnTipDialog(context, 1);
                } else {
                    Intent intent1 = new Intent(this, MyFightGroupOrderActivity.class);
                    startActivity(intent1);
                    finish();
                }
                break;
            case R.id.btn_open_again:
                if (mGroupInfoStatus == 1) {
                    // This relies on the group detail having delivered a result. Nothing is shared
                    // until the goods detail query has delivered one too.
                    String groupInfoId = mBoActivityGroupInfoVo.getGroupInfoId();
                    if (mPGoodsDetailInfoBean != null && mPGoodsDetailInfoBean.getResult() != null) {
                        prepareShare(false, true, groupInfoId, mSurplusNumber, mCspuId, mPGoodsDetailInfoBean.getResult().getMicroAppId(), mPGoodsDetailInfoBean.getResult().getCspuName(), mPGoodsDetailInfoBean.getResult().getPic());
                    }

                } else {
                    // Outside status 1 the button opens the spec dialog, and nothing happens until
                    // the goods pair has stored mGoodsSkuBean.
                    if (mGoodsSkuBean != null) {
                        showParamDialog(mGoodsSkuBean);
                    }
                }
                break;
        }
    }

    /**
     * Opens ChoiceParameterDialog in mode 2 for the given SKU info, after putting the goods name,
     * picture and prices from the goods detail in as its default data.
     */
    private void showParamDialog(GoodsSkuBean goodsSkuBean) {
        if (goodsSkuBean != null && goodsSkuBean.getResult() != null) {
            GoodsSkuBean.ResultBean result = goodsSkuBean.getResult();
            if (mPGoodsDetailInfoBean != null && mPGoodsDetailInfoBean.getResult() != null) {
                GoodsSkuBean.ResultBean.BgDefaultDataVO bgDefaultDataVO = new GoodsSkuBean.ResultBean.BgDefaultDataVO();
                bgDefaultDataVO.setName(mPGoodsDetailInfoBean.getResult().getCspuName());
                bgDefaultDataVO.setPic(mPGoodsDetailInfoBean.getResult().getPic());
                // The default group price is the goods' original price, and the forecast price is
                // its estimated return.
                bgDefaultDataVO.setGroupPrice(mPGoodsDetailInfoBean.getResult().getOriginalPrice());
                bgDefaultDataVO.setFacastPrice(mPGoodsDetailInfoBean.getResult().getEstimatedReturn());
                result.setBgDefaultDataVO(bgDefaultDataVO);
            }
            // The previous choice in selectParam is handed in so the dialog can open on it.
            final ChoiceParameterDialog dialog = new ChoiceParameterDialog(context, result, selectParam, 2);
            dialog.show();
            dialog.setSelectedListener(new ChoiceParameterDialog.SelectedListener() {
                @Override
                public void onSlectedChanged(boolean isSelected, String selectedParam) {
                    if (isSelected) {
                        selectParam = selectedParam;
                    } else {
                        selectParam = "";
                    }

                }

                @Override
                public void onConfirm(int count, GoodsSkuBean.ResultBean.BgCloudSkuVOBean bgCloudSkuVO, double incomeSingle) {
                    if (null != bgCloudSkuVO) {
                        Intent intent = new Intent(context, ConfirmOrdersActivity.class);
                        List<ShopCartBean.ResultBean> dataBeans = buildInfo(count, bgCloudSkuVO);
                        if (null != dataBeans) {
                            // The list goes in as a Serializable extra under the key
                            // checkedListInfo.
                            intent.putExtra("checkedListInfo", (Serializable) dataBeans);
                            intent.putExtra("from", false);
                            intent.putExtra("isFightGroupOrder", true);
                            intent.putExtra("ISGROUPORDER", 1);

                            if (null != mPGoodsDetailInfoBean) {
                                if (null != mPGoodsDetailInfoBean.getResult()) {
                                    intent.putExtra("delivery", mPGoodsDetailInfoBean.getResult().getDelivery());
                                    intent.putExtra("CSPUACTIVITYID", mPGoodsDetailInfoBean.getResult().getCspuActivityId());
                                }
                            }
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.anydataerror));
                        }
                    } else {
                        showToast("请选择商品规格");
                    }
                }

                @Override
                public void showTa(String msg) {
                    showToast(msg);
                }
            });

        } else {
            // Fetches the SKU info and calls showParamDialog again when the code is 200 and a
            // result is present.
            getSkuInfo();
        }
    }

    /**
     * Shows the loading indicator, fetches the SKU info for mCspuId and on success opens
     * showParamDialog with it; goneLoading runs from onComplete.
     */
    private void getSkuInfo() {
        try {
            showLoading(getString(R.string.loading));
            Observable<GoodsSkuBean> goodsSkuInfo = HttpMethods.getInstance().getHttpApi().getGoodsSkuInfo(mCspuId).subscribeOn(Schedulers.io());
            HttpMethods.getInstance().toSubscribe(goodsSkuInfo, new DisposableObserver<GoodsSkuBean>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull GoodsSkuBean goodsSkuBean) {
                    if (null != goodsSkuBean && goodsSkuBean.getCode() == 200 && null != goodsSkuBean.getResult()) {
                        showParamDialog(goodsSkuBean);
                    } else {
                        showToast("获取商品规格数据失败");
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    CommonMethod.errorMessage(context, e);
                }

                @Override
                public void onComplete() {
                    goneLoading();
                }
            });

        } catch (Exception e) {
            Log.i("saaa", "getSkuInfo: " + e.getMessage());
        }
    }


    /**
     * Wraps the chosen SKU and count in a one-element cart list. skuVa must not be null, since the
     * for loop throws on null, and when mPGoodsDetailInfoBean is set its result must be set too.
     */
    private List<ShopCartBean.ResultBean> buildInfo(int count, GoodsSkuBean.ResultBean.BgCloudSkuVOBean bgCloudSkuVO) {
        List<ShopCartBean.ResultBean> listInfo = new ArrayList<>();
        ShopCartBean.ResultBean dataBean = new ShopCartBean.ResultBean();
        List<ShopCartBean.ResultBean.AttributesBean> arrayList = new ArrayList<>();
        List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean> skuVa = bgCloudSkuVO.getSkuVa();
        for (GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean skuVaBean : skuVa) {
            ShopCartBean.ResultBean.AttributesBean attributesBean = new ShopCartBean.ResultBean.AttributesBean();
            attributesBean.setKey(skuVaBean.getKey());
            attributesBean.setValue(skuVaBean.getValue());
            arrayList.add(attributesBean);
        }
        dataBean.setPic(bgCloudSkuVO.getPic());
        dataBean.setAttributes(arrayList);
        if (mPGoodsDetailInfoBean != null) {
            dataBean.setTitle(mPGoodsDetailInfoBean.getResult().getCspuName());
        }
        // The cart's group price is the SKU's original price, and its pre-income is the SKU's
        // estimated return.
        int pPrice = bgCloudSkuVO.getOriginalPrice();
        dataBean.setGroupPrice(pPrice);
        int skuId = bgCloudSkuVO.getSkuId();
        dataBean.setSkuId(skuId);
        dataBean.setCskuId(bgCloudSkuVO.getCskuId());
        dataBean.setNum(count);
        dataBean.setPreIncome(bgCloudSkuVO.getEstimatedReturn());
        listInfo.add(dataBean);
        return listInfo;
    }

    /**
     * Asks before leaving an open group: confirm shares the group and stays, cancel leaves. Mode 1
     * finishes this screen on cancel; mode 2 opens MainActivity without finishing it.
     */
    public void showReturnTipDialog(Activity context, int status) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.fight_group_detail_return_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        Button mConfirmButton = (Button) window.findViewById(R.id.confirmButton);
        Button mCancelButton = (Button) window.findViewById(R.id.cancelButton);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPGoodsDetailInfoBean != null && mPGoodsDetailInfoBean.getResult() != null) {
                    // Shares with mGroupInfoId from the intent, while the main button uses the id
                    // from the server's group info; nothing is shared until the goods detail has a
                    // result.
                    prepareShare(false, true, mGroupInfoId, mSurplusNumber, mCspuId, mPGoodsDetailInfoBean.getResult().getMicroAppId(), mPGoodsDetailInfoBean.getResult().getCspuName(), mPGoodsDetailInfoBean.getResult().getPic());
                }
                dialog.dismiss();

            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (status == 1) {
                    finish();
                } else if (status == 2) {
                    startActivity(new Intent(FightGroupDetailActivity.this, MainActivity.class));
                }
            }
        });
    }


    private void showLoadingView() {
        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void goneLoadingView() {
        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.GONE);
        }
    }


    /**
     * Back acts like the return button: status 1 asks first in mode 1, and any other status
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (mGroupInfoStatus == 1) {
            showReturnTipDialog(context, 1);
        } else {
            finish();
        }

    }
}
