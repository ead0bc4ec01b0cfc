/*
 * Shows the signed-in user's group-buy summary and routes taps to the matching order list.
 * onResume and pull-to-refresh both call queryFightGroupData. That method posts a successful
 * result to the UI handler as message 200. onHandleMessage then fills in the nickname, avatar,
 * today's count and amount, and four order-status badges. Taps on the status rows open
 * MyFightGroupOrderActivity with a TYPE extra that picks the starting tab. The help icons open tip
 * dialogs, and the two close buttons finish the host activity. mGender is read once in initData
 * and only used later, when an empty avatar needs a default image.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.MyGroupBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;
import io.reactivex.observers.DisposableObserver;

/**
 * 我的拼团页面
 */
public class MyFightGroupFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout mMyFightGroupOrder;
    private ImageView mIvUserHead;
    private TextView mTvNickName;
    private TextView mTvTodayGroupTotalAmount;
    private TextView mTvTodayGroupSum;
    private ImageView mIvHelp;
    private RelativeLayout mRelGrouping;
    private TextView mTvGrouping;
    private RelativeLayout mRelPendingPayment;
    private TextView mTvPendingPayment;
    private RelativeLayout mRelBeDelivered;
    private TextView mTvToBeDelivered;
    private RelativeLayout mRelPendingReceipt;
    private TextView mTvPendingReceipt;
    private ImageView mIvHelp1;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RelativeLayout mRelReturn;
    private RelativeLayout mRelFinish;
    private View mTopbar;
    /**
     * Gender from the cached user info, read in initData. It stays 0 when there is no user info or
     * its code isn't 200, and then an empty avatar leaves the image view unchanged.
     */
    private int mGender;
    /**
     * Held only for a single avatar lookup and recycled in the finally block right after it.
     */
    private TypedArray mTypedArray;

    public static MyFightGroupFragment newInstance() {
        MyFightGroupFragment fightGroupFragment = new MyFightGroupFragment();
        return fightGroupFragment;
    }

    /**
     * Runs on the UI handler and acts only on what == 200, the code queryFightGroupData posts with
     * the result bean as obj. Any exception is caught and printed, so a failure partway leaves the
     * later fields showing their previous values.
     */
    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 200) {

            try {
                // The cast relies on the sender putting a MyGroupBean.ResultBean in obj.
                MyGroupBean.ResultBean resultBean = (MyGroupBean.ResultBean) msg.obj;
                if (resultBean != null) {
                    //设置昵称
                    if (!TextUtils.isEmpty(resultBean.getNickName())) {
                        mTvNickName.setText(resultBean.getNickName());
                    } else {
                        mTvNickName.setText("暂无数据");
                    }

                    //设置头像
                    if (TextUtils.isEmpty(resultBean.getUserAvatar())) {
                        // With no avatar value, gender picks a default drawable; any gender other
                        // than 1 or 2 keeps whatever image was already there.
                        if (mGender == 1) {
                            mIvUserHead.setImageResource(R.drawable.nan);
                        } else if (mGender == 2) {
                            mIvUserHead.setImageResource(R.drawable.mengmeizi);
                        }
                    } else {
                        // A one-character avatar value is an index into the headPicMan resource
                        // array, e.g. "3" selects the fourth entry. A non-digit makes
                        // Integer.valueOf throw, and the outer catch then stops rendering. Longer
                        // values are loaded as an image address with a circular display option.
                        if (resultBean.getUserAvatar().trim().length() == 1) {
                            mTypedArray = context.getResources().obtainTypedArray(R.array.headPicMan);
                            try {
                                // getResourceId falls back to 0 when the index has no resource.
                                mIvUserHead.setImageResource(mTypedArray.getResourceId(Integer.valueOf(resultBean.getUserAvatar()), 0));
                            } finally {
                                // Recycled in finally so the typed array is released even when
                                // parsing or lookup throws.
                                mTypedArray.recycle();
                            }
                        } else {
                            ImageLoaderUtil.displayImage(context, mIvUserHead, resultBean.getUserAvatar().trim(), ImageLoaderUtil.getCircleBitmapOption(5));
                        }
                    }

                    //今日拼团总数
                    mTvTodayGroupSum.setText("" + resultBean.getTodayGroupSum());

                    String todayGroupTotalAmount = "\u00A5" + StringUtil.changeF2Y("" + resultBean.getTodayGroupTotalAmount());
                    SpannableString spannableString1 = new SpannableString(todayGroupTotalAmount);
                    // The span covers index 0 to 1, i.e. only the currency sign, shrinking it to
                    // 12dp while the digits keep the TextView's own size.
                    spannableString1.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置今日成交金额
                    mTvTodayGroupTotalAmount.setText(spannableString1);

                    MyGroupBean.ResultBean.BoGroupOrderStatusCountVoBean orderStatusCountVo = resultBean.getBoGroupOrderStatusCountVo();
                    if (orderStatusCountVo != null) {
                        //拼团中
                        if (orderStatusCountVo.getUnderWayCount() != 0) {
                            mTvGrouping.setVisibility(View.VISIBLE);
                            if (orderStatusCountVo.getUnderWayCount() > 99) {
                                mTvGrouping.setText("99+");
                            } else {
                                mTvGrouping.setText("" + orderStatusCountVo.getUnderWayCount());
                            }
                        } else {
                            mTvGrouping.setVisibility(View.GONE);
                        }
                        //待付款
                        if (orderStatusCountVo.getWaitPayCount() != 0) {
                            mTvPendingPayment.setVisibility(View.VISIBLE);
                            if (orderStatusCountVo.getWaitPayCount() > 99) {
                                mTvPendingPayment.setText("99+");
                            } else {
                                mTvPendingPayment.setText("" + orderStatusCountVo.getWaitPayCount());
                            }
                        } else {
                            mTvPendingPayment.setVisibility(View.GONE);
                        }

                        //待发货
                        if (orderStatusCountVo.getWaitSendCount() != 0) {
                            mTvToBeDelivered.setVisibility(View.VISIBLE);
                            if (orderStatusCountVo.getWaitSendCount() > 99) {
                                mTvToBeDelivered.setText("99+");
                            } else {
                                mTvToBeDelivered.setText("" + orderStatusCountVo.getWaitSendCount());
                            }
                        } else {
                            mTvToBeDelivered.setVisibility(View.GONE);
                        }
                        //待收货
                        if (orderStatusCountVo.getWaitReceiveCount() != 0) {
                            mTvPendingReceipt.setVisibility(View.VISIBLE);
                            if (orderStatusCountVo.getWaitReceiveCount() > 99) {
                                mTvPendingReceipt.setText("99+");
                            } else {
                                mTvPendingReceipt.setText("" + orderStatusCountVo.getWaitReceiveCount());
                            }
                        } else {
                            mTvPendingReceipt.setVisibility(View.GONE);
                        }

                    } else {
                        // Without a status block every badge is hidden, so no counts from an
                        // earlier response remain visible.
                        mTvGrouping.setVisibility(View.GONE);
                        mTvPendingPayment.setVisibility(View.GONE);
                        mTvToBeDelivered.setVisibility(View.GONE);
                        mTvPendingReceipt.setVisibility(View.GONE);
                    }

                } else {
                    // A null result bean is reported as a network error.
                    showToast(getString(R.string.net_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fight_group;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getCode() == 200) {
                mGender = userInfo.getResult().getGender();
            }
        }

        mIvUserHead = (ImageView) activity.findViewById(R.id.iv_userHead);
        mTvNickName = (TextView) activity.findViewById(R.id.tvNickName);
        mTvTodayGroupTotalAmount = (TextView) activity.findViewById(R.id.tv_today_group_total_amount);
        mTvTodayGroupSum = (TextView) activity.findViewById(R.id.tv_today_group_sum);
        mIvHelp = (ImageView) activity.findViewById(R.id.iv_help);
        mIvHelp1 = (ImageView) activity.findViewById(R.id.iv_help1);
        mTvGrouping = (TextView) activity.findViewById(R.id.tv_grouping);
        mTvPendingPayment = (TextView) activity.findViewById(R.id.tv_pending_payment);
        mTvToBeDelivered = (TextView) activity.findViewById(R.id.tv_be_delivered);
        mTvPendingReceipt = (TextView) activity.findViewById(R.id.tv_pending_receipt);
        mMyFightGroupOrder = (RelativeLayout) activity.findViewById(R.id.rel_my_fight_group_order);
        mRelGrouping = (RelativeLayout) activity.findViewById(R.id.rel_grouping);
        mRelPendingPayment = (RelativeLayout) activity.findViewById(R.id.rel_pending_payment);
        mRelBeDelivered = (RelativeLayout) activity.findViewById(R.id.rel_be_delivered);
        mRelPendingReceipt = (RelativeLayout) activity.findViewById(R.id.rel_pending_receipt);
        mSmartRefreshLayout = (SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout);
        mRelReturn = (RelativeLayout) activity.findViewById(R.id.rel_return);
        mRelFinish = (RelativeLayout) activity.findViewById(R.id.rel_finish);
        mTopbar = (View) activity.findViewById(R.id.baseTopbar);
        // The pull-to-refresh header cycles four system colors; load-more is disabled so only a
        // pull-down triggers a request.
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(context).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        queryFightGroupData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The top bar is shown only on API 19 (KitKat) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTopbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the summary through the shared HttpMethods subscription. A code-200 reply is not
     * rendered here; it goes to the UI handler as message 200 for onHandleMessage. Other codes
     * toast the server message, and "" + turns a null message into the text "null".
     */
    private void queryFightGroupData() {
        try {
            Observable<MyGroupBean> myGroupBeanObservable = HttpMethods.getInstance().getHttpApi()
                    .queryMyGroup();
            HttpMethods.getInstance().toSubscribe(myGroupBeanObservable, new DisposableObserver<MyGroupBean>() {
                @Override
                public void onNext(MyGroupBean myGroupBean) {
                    if (myGroupBean != null) {
                        if (myGroupBean.getCode() == 200) {
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), myGroupBean.getResult(), 200);
                        } else {
                            showToast("" + myGroupBean.getMessage());
                        }
                    } else {
                        showToast(getString(R.string.net_error));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Both onError and onComplete stop the refresh animation; the null check
                    // covers a callback arriving before the layout was looked up.
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                    CommonMethod.errorMessage(context, e);
                }

                @Override
                public void onComplete() {
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        mMyFightGroupOrder.setOnClickListener(this);
        mRelGrouping.setOnClickListener(this);
        mRelPendingPayment.setOnClickListener(this);
        mRelBeDelivered.setOnClickListener(this);
        mRelPendingReceipt.setOnClickListener(this);
        mIvHelp.setOnClickListener(this);
        mIvHelp1.setOnClickListener(this);
        mRelReturn.setOnClickListener(this);
        mRelFinish.setOnClickListener(this);

        //刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                queryFightGroupData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The intent is built on every click but started only in the order cases.
        Intent intent = new Intent(context, MyFightGroupOrderActivity.class);
        switch (v.getId()) {
            // The two help icons open the same tip dialog with variant 2 and variant 1
            // respectively.
            case R.id.iv_help:
                DialogUtil.showTipDialogGroup(context, 2);
                break;
            case R.id.iv_help1:
                DialogUtil.showTipDialogGroup(context, 1);
                break;
            // TYPE is the tab index in MyFightGroupOrderActivity: 0 all, 1 pending payment, 2
            // grouping, 3 to be delivered, 4 to be received. This matches that activity's fragment
            // list order, so tapping rel_grouping opens index 2.
            case R.id.rel_my_fight_group_order:
                intent.putExtra(MyFightGroupOrderActivity.TYPE, 0);
                startActivity(intent);
                break;
            case R.id.rel_grouping:
                intent.putExtra(MyFightGroupOrderActivity.TYPE, 2);
                startActivity(intent);
                break;
            case R.id.rel_pending_payment:
                intent.putExtra(MyFightGroupOrderActivity.TYPE, 1);
                startActivity(intent);
                break;
            case R.id.rel_be_delivered:
                intent.putExtra(MyFightGroupOrderActivity.TYPE, 3);
                startActivity(intent);
                break;
            case R.id.rel_pending_receipt:
                intent.putExtra(MyFightGroupOrderActivity.TYPE, 4);
                startActivity(intent);
                break;
            // Both rel_return and rel_finish simply close the host activity.
            case R.id.rel_return:
                getActivity().finish();
                break;
            case R.id.rel_finish:
                getActivity().finish();
                break;
        }
    }
}
