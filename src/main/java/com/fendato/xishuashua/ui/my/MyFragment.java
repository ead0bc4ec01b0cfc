/*
 * Shows the signed-in user's personal page: a profile header, the balance and today's figures,
 * order-status badges, and entry points to orders, balance, team, bank, poster and exchange pages.
 * On resume it starts a pull-to-refresh whose listener fetches user info. A successful reply
 * reaches the UI handler as message 200, which stores the user and then fetches home info and
 * order counts together; the combined result fills the header through setViewHolder and sets the
 * badges. The user object, home info and cached balance live in fields and in UserService, and
 * click handlers read them, so clicks routed to onClick are ignored until user info has loaded
 * once. Withdrawal first asks the server which transfer route applies, then opens a prompt dialog
 * or the transfer page.
 */
package com.fendato.xishuashua.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.event.LoginOutEventListener;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.ClickListener;
import com.fendato.xishuashua.model.BalanceRollOutWayBean;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.DatebaoBean;
import com.fendato.xishuashua.model.HomeInfo;
import com.fendato.xishuashua.model.MyFragmentRelatedInfoZipBean;
import com.fendato.xishuashua.model.OrderStatusCountBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.aftersale.AfterSaleActivity;
import com.fendato.xishuashua.ui.my.balance.NewMyBalanceActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalanceTransferActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalanceTransferOutActivity;
import com.fendato.xishuashua.ui.my.bankmanager.BankManagerActivity;
import com.fendato.xishuashua.ui.my.poster.InvitePosterActivity;
import com.fendato.xishuashua.ui.my.teammanager.TeamManagementActivity;
import com.fendato.xishuashua.ui.my.teammanager.TeamManagerH5Activity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnClickListener so most header and menu views share the single onClick
 * dispatcher below; the settings row gets its own anonymous listener in setListener.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private View mTopBar;
    private TextView mInviteCode, mInviteCodeCopy, mTvTotalMoney, mTvTodayDealNum, mTvTodayIncome, mTvTodayTotalIncome;
    private TextView mTvWithDraw, mTvAll, mTvAll2, mTvAll3;

    /**
     * 我的订单
     */
    private RelativeLayout mRelOrderCenter;
    private LinearLayout mLlNoPay;
    private LinearLayout mLlPendingDeliver;
    private LinearLayout mLlPendingReceive;
    private LinearLayout mLlReceived;
    private LinearLayout mLlAfterSale;
    private TextView mTvNoPay;
    private TextView mTvPendingDeliver;
    private TextView mTvPendingReceiveNum;
    private TextView mTvReceivedNum;

    /**
     * 我的余额
     */
    private RelativeLayout mRelBalance, mRelBalanceInfo, mRelWithDrawalsRecord;

    private RelativeLayout relCommitChangegoods, relChangegoodsProgress;
    private RelativeLayout mRelTeammanager, mRelSalesRanking, mRelBank, mRelInviterPoster;

    private ImageView mUserHead;
    private TextView mUserName;
    private ImageView mIvIdentity;
    private RelativeLayout mRelySetting;
    private Bitmap mBitmap;
    /**
     * Handler message codes 0x3E9 and 0x3EA, that is 1001 and 1002, sit beside the plain 200 and
     * 400 codes that getUserInfo posts, so they must stay distinct from those.
     */
    private static final int MY_FRAGMENT = 0x3E9;
    private static final int DATEBAO_SUCCESS = 0x3EA;
    private Dialog mDialog;
    /**
     * Obtained from the headPicMan array for a single lookup in setViewHolder and recycled
     * straight after, so it must not be read again once that lookup is done.
     */
    private TypedArray mTypedArrayMan;
    /**
     * 刷新View
     */
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Latest user info from the 200 message. setViewHolder also changes it when home info supplies
     * newer values. While it is null, onClick ignores every click.
     */
    private UserInfo userInfo;
    /**
     * Both addresses are taken from the first data entry of a DatebaoBean reply and passed on as
     * extras to the web view.
     */
    private String datebaoHomeUrl = "";
    private String datebaoShareUrl = "";
    /**
     * Home info from the last zipped request; the settings click reads its real name before
     * falling back to user info.
     */
    private HomeInfo mHomeInfo;

    /**
     * Set to the host in onAttachToContext; attaching to a context that is not a ClickListener
     * throws instead.
     */
    private ClickListener clickListener;
    /**
     * Real name copied from the user info on each 200 message.
     */
    private String mRealName = "";
    /**
     * True from the start of queryTransferWay until its onComplete or onError, so repeated
     * withdraw taps do not start a second request.
     */
    private boolean isRequesting;
    /**
     * Last transfer-way result; it decides between the two prompt dialogs and the transfer page.
     */
    private BalanceRollOutWayBean.ResultBean mResultBean;


    @Override
    public void onHandleMessage(Message msg) {
        // Runs for messages posted through getMessageHelper. 200 carries a UserInfo from
        // getUserInfo, 400 marks a failed or unexpected reply, and DATEBAO_SUCCESS carries a
        // DatebaoBean.
        switch (msg.what) {
            case 200:
                // When the fragment is hidden or not attached, the message is dropped: the user is
                // not stored and no follow-up request starts.
                if (!isVisible()) {
                    return;
                }

                UserInfo response = (UserInfo) msg.obj;
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (response != null) {
                    userInfo = response;
                    // Stored in UserService so that other screens, and setListener's captured
                    // user, see the same object.
                    UserService.getInstence().setUserInfo(userInfo);
                    mRealName = response.getResult().getRealName();
                    // Second step of the refresh chain. It relies on userInfo being set just
                    // above, because setViewHolder reads it when the zipped reply arrives.
                    queryRelatedInfo();
                }
                break;
            case 400:
                if (!isVisible()) {
                    return;
                }
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                showToast(getString(R.string.net_error));
                break;
            case DATEBAO_SUCCESS:
                goneLoading();
                DatebaoBean datebaoBean = (DatebaoBean) msg.obj;
                if (datebaoBean != null) {
                    // Only code 200 opens the page, and the first data entry supplies both the
                    // home and the share address.
                    if (200 == datebaoBean.getCode()) {
                        datebaoHomeUrl = datebaoBean.getData().get(0).getHomeUrl();
                        datebaoShareUrl = datebaoBean.getData().get(0).getShareUrl();//分享
                        Intent intent = new Intent(mActivity, SomeWebViewActivity.class);
                        intent.putExtra("url", datebaoHomeUrl);
                        intent.putExtra("shareDateBaoUrl", datebaoShareUrl);
                        // The type extra is 11 here; the exchange-progress click sends 18 to the
                        // same activity.
                        intent.putExtra("type", 11);
                        startActivity(intent);

                    } else {
                        showToast(datebaoBean.getMessage());
                    }
                } else {
                    showToast(getString(R.string.net_error));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes no arguments; all data is loaded from the network after the view exists.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    public void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // The host must implement ClickListener; otherwise attaching fails with a RuntimeException
        // built from the context's text.
        if (context instanceof ClickListener) {
            clickListener = (ClickListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ScrollMainListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean useEventBus() {
        // Returns true so that onEvent can receive logout events from the event bus.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }


    /**
     * A logout event closes the whole hosting activity, not just this fragment.
     */
    @Subscribe
    public void onEvent(LoginOutEventListener listener) {
            mActivity.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        // The spinner uses pixel offsets from 75 to 200, and because scale is true it grows as it
        // appears.
        mSwipeLayout.setProgressViewOffset(true, 75, 200);
        mSwipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // These four colours are cycled while refreshing.
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored out flag makes the fragment close its activity once. The flag is cleared first,
        // so the next resume does not close it again. refreshData still runs afterwards.
        if (SharedPreferencesUtil.getOut(mActivity)) {
            SharedPreferencesUtil.setOut(getActivity(), false);
            mActivity.finish();
        }
        // A refresh starts on every resume, so returning from any opened page reloads user info,
        // balance and badges.
        refreshData();

    }

    private void initView() {
        mSwipeLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeLayout);
        mTopBar = mRootView.findViewById(R.id.topbar);
        mUserHead = (ImageView) mRootView.findViewById(R.id.userHead);
        mUserName = (TextView) mRootView.findViewById(R.id.userName);
        mIvIdentity = (ImageView) mRootView.findViewById(R.id.iv_identity);
        mInviteCode = (TextView) mRootView.findViewById(R.id.invite_code);
        mInviteCodeCopy = (TextView) mRootView.findViewById(R.id.invite_code_copy);
        mRelySetting = (RelativeLayout) mRootView.findViewById(R.id.relySetting);
        mTvTodayDealNum = (TextView) mRootView.findViewById(R.id.tvTodayDealNum);
        mTvTodayTotalIncome = (TextView) mRootView.findViewById(R.id.tvTodayTotalIncome);
        mTvAll = (TextView) mRootView.findViewById(R.id.tvall);
        mTvTodayIncome = (TextView) mRootView.findViewById(R.id.tvTodayIncome);
        mTvAll2 = (TextView) mRootView.findViewById(R.id.tvall2);
        mTvTotalMoney = (TextView) mRootView.findViewById(R.id.tvTotalMoney);
        mTvAll3 = (TextView) mRootView.findViewById(R.id.tvall3);
        mTvWithDraw = (TextView) mRootView.findViewById(R.id.tv_withdraw);
        mRelOrderCenter = (RelativeLayout) mRootView.findViewById(R.id.rel_order_center);
        mLlNoPay = (LinearLayout) mRootView.findViewById(R.id.ll_noPay);
        mLlPendingDeliver = (LinearLayout) mRootView.findViewById(R.id.ll_pending_deliver);
        mLlPendingReceive = (LinearLayout) mRootView.findViewById(R.id.ll_pending_receive);
        mLlReceived = (LinearLayout) mRootView.findViewById(R.id.ll_received);
        mLlAfterSale = (LinearLayout) mRootView.findViewById(R.id.ll_afterSale);
        mTvNoPay = (TextView) mRootView.findViewById(R.id.tv_no_pay);
        mTvPendingDeliver = (TextView) mRootView.findViewById(R.id.tv_pending_deliver);
        mTvPendingReceiveNum = (TextView) mRootView.findViewById(R.id.tv_pending_receive_num);
        mTvReceivedNum = (TextView) mRootView.findViewById(R.id.tv_received_num);
        mRelBalance = (RelativeLayout) mRootView.findViewById(R.id.rel_myBalance);
        mRelBalanceInfo = (RelativeLayout) mRootView.findViewById(R.id.rel_balance_info);
        mRelWithDrawalsRecord = (RelativeLayout) mRootView.findViewById(R.id.rel_withdrawals_record);
        mRelTeammanager = (RelativeLayout) mRootView.findViewById(R.id.rel_teammanager);
        mRelSalesRanking = (RelativeLayout) mRootView.findViewById(R.id.rel_sales_ranking);
        mRelBank = (RelativeLayout) mRootView.findViewById(R.id.rel_bank);
        mRelInviterPoster = (RelativeLayout) mRootView.findViewById(R.id.rel_inviter_poster);
        relCommitChangegoods = (RelativeLayout) mRootView.findViewById(R.id.rel_commit_changegoods);
        relChangegoodsProgress = (RelativeLayout) mRootView.findViewById(R.id.rel_changegoods_progress);
    }

    /**
     * 手动刷新
     */
    public void refreshData() {
        // Posting defers the work to the layout's message queue. refreshListener is assigned in
        // setListener, so that must have run before this block executes.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(true);
                }
                // The listener is called directly because setRefreshing(true) does not fire
                // onRefresh itself; this leads to getdata and then getUserInfo.
                refreshListener.onRefresh();
            }
        });
    }

    /**
     * Assigned in setListener and shared by the pull gesture and refreshData.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Single entry point for a refresh. Only user info is fetched here; home info and order counts
     * follow once its 200 message arrives.
     */
    public void getdata() {
        getUserInfo();
    }

    /**
     * 获取首页信息和订单数量
     */
    private void queryRelatedInfo() {
        // Both requests subscribe on the io scheduler, so they run at the same time.
        Observable<HomeInfo> homeInfoObservable = HttpMethods.getInstance().getHttpApi().selectAppUserHomeInfo().subscribeOn(Schedulers.io());
        Observable<OrderStatusCountBean> orderObservable = HttpMethods.getInstance().getHttpApi().orderStatusCount().subscribeOn(Schedulers.io());
        // zip pairs the first emission of each stream into one bean, so the UI is updated once,
        // after both replies arrive. An error in either stream goes to the error consumer and
        // nothing here is updated.
        Observable<MyFragmentRelatedInfoZipBean> zipBeanObservable = Observable.zip(homeInfoObservable, orderObservable, new BiFunction<HomeInfo, OrderStatusCountBean, MyFragmentRelatedInfoZipBean>() {

            @Override
            public MyFragmentRelatedInfoZipBean apply(@NonNull HomeInfo homeInfo, @NonNull OrderStatusCountBean orderStatusCountBean) throws Exception {
                return new MyFragmentRelatedInfoZipBean(homeInfo, orderStatusCountBean);
            }
        });

        // Switches to the main thread before any view is touched.
        zipBeanObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyFragmentRelatedInfoZipBean>() {
            @Override
            public void accept(MyFragmentRelatedInfoZipBean myFragmentRelatedInfoZipBean) throws Exception {
                if (myFragmentRelatedInfoZipBean != null) {
                    mHomeInfo = myFragmentRelatedInfoZipBean.getHomeInfo();
                    OrderStatusCountBean orderStatusCountBean = myFragmentRelatedInfoZipBean.getOrderStatusCountBean();
                    if (mHomeInfo != null) {
                        if (mHomeInfo.getCode() == 200 && mHomeInfo.getResult() != null) {
                            // The balance is cached in UserService, and queryTransferWay later
                            // sends it as the withdrawal amount.
                            int accountBalance = mHomeInfo.getResult().getAccountBalance();
                            UserService.getInstence().settBalance(accountBalance);
                            try {

                                // The header is filled before the money fields. Any exception in
                                // this block is caught and printed, so a bad value does not stop
                                // the order badges further down.
                                setViewHolder(userInfo, mHomeInfo);

                                // The raw integer balance is turned into a string and formatted
                                // for display by StringUtil.changeF2Y.
                                mTvTotalMoney.setText(StringUtil.changeF2Y("" + accountBalance));
                                mTvAll.setVisibility(View.VISIBLE);
                                if (mTvTodayDealNum != null) {
                                    // The deal count gets the suffix 笔, so a count of 3 shows 3笔.
                                    mTvTodayDealNum.setText(mHomeInfo.getResult().getTodayWinNumber() + "笔");
                                }
                                if (mTvTodayIncome != null) {
                                    mTvTodayIncome.setText(StringUtil.changeF2Y("" + mHomeInfo.getResult().getTodayPreBenefit()));
                                    mTvAll2.setVisibility(View.VISIBLE);
                                }
                                if (mTvTodayTotalIncome != null) {
                                    mTvTodayTotalIncome.setText(StringUtil.changeF2Y("" + mHomeInfo.getResult().getTodayWinSales()));
                                    mTvAll3.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            // Even when the home reply has no usable result, the header is still
                            // filled; setViewHolder then takes its userInfo-only branch.
                            setViewHolder(userInfo, mHomeInfo);

                            showToast(mHomeInfo.getMessage());
                        }
                    } else {
                        setViewHolder(userInfo, mHomeInfo);
                    }

                    // The order badges are updated whenever the count reply is present, whether or
                    // not home info succeeded.
                    if (orderStatusCountBean != null) {
                        if (orderStatusCountBean.getCode() == 200 && orderStatusCountBean.getResult() != null) {
                            // Every badge follows the same rule: 0 hides it, 1 to 99 shows the
                            // number, and anything above 99 shows 99+. For example, a wait-pay
                            // count of 150 shows 99+ and a count of 7 shows 7.
                            if (orderStatusCountBean.getResult().getWaitPayCount() != 0) {
                                mTvNoPay.setVisibility(View.VISIBLE);
                                if (orderStatusCountBean.getResult().getWaitPayCount() > 99) {
                                    mTvNoPay.setText("99+");
                                } else {
                                    mTvNoPay.setText("" + orderStatusCountBean.getResult().getWaitPayCount());
                                }
                            } else {
                                mTvNoPay.setVisibility(View.GONE);
                            }
                            if (orderStatusCountBean.getResult().getWaitSendCount() != 0) {
                                mTvPendingDeliver.setVisibility(View.VISIBLE);
                                if (orderStatusCountBean.getResult().getWaitSendCount() > 99) {
                                    mTvPendingDeliver.setText("99+");
                                } else {
                                    mTvPendingDeliver.setText("" + orderStatusCountBean.getResult().getWaitSendCount());
                                }

                            } else {
                                mTvPendingDeliver.setVisibility(View.GONE);
                            }
                            if (orderStatusCountBean.getResult().getWaitReceiveCount() != 0) {
                                mTvPendingReceiveNum.setVisibility(View.VISIBLE);
                                if (orderStatusCountBean.getResult().getWaitReceiveCount() > 99) {
                                    mTvPendingReceiveNum.setText("99+");
                                } else {
                                    mTvPendingReceiveNum.setText("" + orderStatusCountBean.getResult().getWaitReceiveCount());
                                }
                            } else {
                                mTvPendingReceiveNum.setVisibility(View.GONE);
                            }

                            if (orderStatusCountBean.getResult().getReceiveCount() != 0) {
                                mTvReceivedNum.setVisibility(View.VISIBLE);
                                if (orderStatusCountBean.getResult().getReceiveCount() > 99) {
                                    mTvReceivedNum.setText("99+");
                                } else {
                                    mTvReceivedNum.setText("" + orderStatusCountBean.getResult().getReceiveCount());
                                }
                            } else {
                                mTvReceivedNum.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-200 count reply leaves the previous badges in place and shows
                            // the server message.
                            showToast(orderStatusCountBean.getMessage());
                        }
                    }
                } else {
                    showToast("系统繁忙，请稍后再试！");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parse errors from either request are reported through
                // CommonMethod.errorMessage; the spinner was already stopped in getUserInfo's
                // onNext.
                CommonMethod.errorMessage(mActivity, throwable);
            }
        });

    }

    // 获取用户信息
    private void getUserInfo() {
        // The observable is handed to toSubscribe. onNext passes results to the UI handler rather
        // than filling views directly.
        Observable<UserInfo> userInfoObservable = HttpMethods.getInstance().getHttpApi().getUserInfo();
        HttpMethods.getInstance().toSubscribe(userInfoObservable, new DisposableObserver<UserInfo>() {
            @Override
            public void onNext(@NonNull UserInfo userInfo) {
                try {
                    // The spinner is stopped here as well as in the 200 and 400 messages, so it
                    // stops even when onHandleMessage later drops the message for a hidden
                    // fragment.
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                    if (userInfo != null && userInfo.getCode() == 200) {
                        // Code 200 goes to onHandleMessage as what 200, which stores the user and
                        // starts queryRelatedInfo.
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), userInfo, 200);

                    } else if (userInfo != null && userInfo.getCode() == 203007) {
                        // Code 203007 sends the user to sign in again through CommonMethod.sso
                        // with a prompt, and no message is posted.
                        CommonMethod.sso(mActivity, "用户信息失效，请重新登录");
                    } else {
                        // Any other code, or a null reply, becomes message 400 and shows the
                        // network-error toast.
                        getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                CommonMethod.errorMessage(mActivity, e);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置头像，昵称，电话，邀请码
     *
     * @param userInfo
     * @param homeInfo
     */
    private void setViewHolder(UserInfo userInfo, HomeInfo homeInfo) {
        // Without a home result, the header is built from userInfo only. Otherwise home values
        // take priority, and each home value that is used is written back into userInfo, which is
        // then saved to UserService.
        if (homeInfo == null || homeInfo.getResult() == null) {
            if (userInfo != null && userInfo.getResult() != null && !TextUtils.isEmpty(userInfo.getResult().getIcon())) {  //设置头像框
                ImageLoaderUtil.displayImage(mActivity, mIvIdentity, userInfo.getResult().getIcon(), ImageLoaderUtil.getPhotoImageOption());
            }
            UserInfo.ResultBean userResult = userInfo.getResult();
            // The name falls back from nickname to real name to phone. For example, with no
            // nickname but a real name set, the real name is shown.
            if (mUserName != null && !TextUtils.isEmpty(userResult.getNickName())) {//设置昵称
                mUserName.setText(userResult.getNickName());
            } else if (mUserName != null && !TextUtils.isEmpty(userResult.getRealName())) {//设置姓名
                mUserName.setText(userResult.getRealName());
            } else {//设置电话
                mUserName.setText(userResult.getTel() + "");
            }

            if (!TextUtils.isEmpty(userResult.getInvitationCode())) { //设置邀请码
                // The text keeps the 邀请码: prefix, a colon followed by a space. The copy click
                // splits on that separator, so changing this format stops copying from working.
                mInviteCode.setText("邀请码: " + userResult.getInvitationCode());
            } else {
                mInviteCode.setText("邀请码: ");
            }
            mInviteCodeCopy.setVisibility(View.VISIBLE); //邀请码复制

            // An empty avatar picks a default drawable for gender 1 or 2; any other gender leaves
            // the current image as it is.
            if (TextUtils.isEmpty(userResult.getAvatar())) {
                if (userResult.getGender() == 1) {
                    mUserHead.setImageResource(R.drawable.nan);
                } else if (userResult.getGender() == 2) {
                    mUserHead.setImageResource(R.drawable.mengmeizi);
                }
            } else {
                // A one-character avatar is an index into the headPicMan array, so 2 selects the
                // third entry. Integer.parseInt throws for a non-digit character. A longer value
                // is loaded as an image address with a circle option.
                if (userResult.getAvatar().trim().length() == 1) {
                    mTypedArrayMan = mActivity.getResources().obtainTypedArray(R.array.headPicMan);
                    mUserHead.setImageResource(mTypedArrayMan.getResourceId(Integer.parseInt(userResult.getAvatar()), 0));
                    mTypedArrayMan.recycle();
                } else {
                    ImageLoaderUtil.displayImage(mActivity, mUserHead, userResult.getAvatar().trim(), ImageLoaderUtil.getCircleBitmapOption(1));
                }
            }
        } else {
            // This branch merges home data into userInfo, so screens that later read UserService
            // see the same name, icon, avatar and invite code that the header shows.
            if (homeInfo != null && homeInfo.getResult() != null) {
                int buyerLevel = homeInfo.getResult().getBuyerLevel();
                userInfo.getResult().setBuyerLevel(buyerLevel);
                // A home rank icon is loaded and copied into userInfo. The check below then loads
                // userInfo's icon, which is that rank icon when one was copied, or the stored icon
                // otherwise.
                if (homeInfo != null && homeInfo.getResult() != null && !TextUtils.isEmpty(homeInfo.getResult().getRankIconUrl())) {  //设置头像框
                    ImageLoaderUtil.displayImage(mActivity, mIvIdentity, homeInfo.getResult().getRankIconUrl(), ImageLoaderUtil.getPhotoImageOption());
                    userInfo.getResult().setIcon(homeInfo.getResult().getRankIconUrl());
                }

                if (userInfo != null && userInfo.getResult() != null && !TextUtils.isEmpty(userInfo.getResult().getIcon())) {  //设置头像框
                    ImageLoaderUtil.displayImage(mActivity, mIvIdentity, userInfo.getResult().getIcon(), ImageLoaderUtil.getPhotoImageOption());
                }
                HomeInfo.ResultBean homeResult = homeInfo.getResult();
                // Name priority is home buyer name, user nickname, home real name, user real name,
                // home phone, then user phone. Only values taken from home info are written back.
                // If all six are empty, the name text is left unchanged.
                if (mUserName != null && !TextUtils.isEmpty(homeResult.getBuyerName())) {//设置昵称
                    mUserName.setText(homeResult.getBuyerName());
                    userInfo.getResult().setNickName(homeResult.getBuyerName());
                } else if (mUserName != null && !TextUtils.isEmpty(userInfo.getResult().getNickName())) {
                    mUserName.setText(userInfo.getResult().getNickName());
                } else if (mUserName != null && !TextUtils.isEmpty(homeResult.getRealName())) {//设置姓名
                    mUserName.setText(homeResult.getRealName());
                    userInfo.getResult().setRealName(homeResult.getRealName());
                } else if (mUserName != null && !TextUtils.isEmpty(userInfo.getResult().getRealName())) {
                    mUserName.setText(userInfo.getResult().getRealName());
                } else if (mUserName != null && !TextUtils.isEmpty(homeResult.getBuyerTel())) {//设置电话
                    mUserName.setText(homeResult.getBuyerTel());
                    userInfo.getResult().setTel(homeResult.getBuyerTel());
                } else if (mUserName != null && !TextUtils.isEmpty(userInfo.getResult().getTel())) {
                    mUserName.setText(userInfo.getResult().getTel());
                }

                // Unlike the name, an empty home invite code resets the text to the bare prefix,
                // even if userInfo still holds a code.
                if (!TextUtils.isEmpty(homeResult.getInvitationCode())) { //设置邀请码
                    mInviteCode.setText("邀请码: " + homeResult.getInvitationCode());
                    userInfo.getResult().setInvitationCode(homeResult.getInvitationCode());
                } else {
                    mInviteCode.setText("邀请码: ");
                }

                mInviteCodeCopy.setVisibility(View.VISIBLE); //邀请码复制

                // The avatar comes from home's head photo when one is set, using the same
                // one-character index rule; otherwise it comes from userInfo's avatar, as in the
                // first branch.
                if (TextUtils.isEmpty(homeResult.getHeadPhotoUrl())) {
                    if (TextUtils.isEmpty(userInfo.getResult().getAvatar())) {
                        if (userInfo.getResult().getGender() == 1) {
                            mUserHead.setImageResource(R.drawable.nan);
                        } else if (userInfo.getResult().getGender() == 2) {
                            mUserHead.setImageResource(R.drawable.mengmeizi);
                        }
                    } else {
                        if (userInfo.getResult().getAvatar().trim().length() == 1) {
                            mTypedArrayMan = mActivity.getResources().obtainTypedArray(R.array.headPicMan);
                            mUserHead.setImageResource(mTypedArrayMan.getResourceId(Integer.valueOf(userInfo.getResult().getAvatar()), 0));
                            mTypedArrayMan.recycle();
                        } else {
                            ImageLoaderUtil.displayImage(mActivity, mUserHead, userInfo.getResult().getAvatar(), ImageLoaderUtil.getCircleBitmapOption(1));
                        }
                    }
                } else {
                    if (homeResult.getHeadPhotoUrl().trim().length() == 1) {
                        mTypedArrayMan = mActivity.getResources().obtainTypedArray(R.array.headPicMan);
                        mUserHead.setImageResource(mTypedArrayMan.getResourceId(Integer.valueOf(homeResult.getHeadPhotoUrl()), 0));
                        mTypedArrayMan.recycle();
                    } else {
                        ImageLoaderUtil.displayImage(mActivity, mUserHead, homeResult.getHeadPhotoUrl().trim(), ImageLoaderUtil.getCircleBitmapOption(1));
                    }
                    // The untrimmed head photo value is stored into userInfo.
                    userInfo.getResult().setAvatar(homeResult.getHeadPhotoUrl());
                }
                // Saved last, so UserService holds every value merged above.
                UserService.getInstence().setUserInfo(userInfo);
            }
        }
    }


    @Override
    public void setListener() {
        // Read once, when the listeners are set. The settings click uses this captured object, not
        // the userInfo field that later refreshes replace.
        UserInfo userInfo = UserService.getInstence().getUserInfo();

        mRelySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, com.fendato.xishuashua.ui.my.SettingActivity.class);
                // REALNAME comes from home info first and then from the captured user; if neither
                // has one, the extra is left out.
                if (mHomeInfo != null && mHomeInfo.getResult() != null && !TextUtils.isEmpty(mHomeInfo.getResult().getRealName())) {
                    intent.putExtra("REALNAME", mHomeInfo.getResult().getRealName());
                } else if (userInfo != null && !TextUtils.isEmpty(userInfo.getResult().getRealName())) {
                    intent.putExtra("REALNAME", userInfo.getResult().getRealName());
                }
                startActivity(intent);
            }
        });

        // These views are handled by the shared onClick dispatcher below.
        mUserHead.setOnClickListener(this); //头像点击
        mUserName.setOnClickListener(this);  //用户名称点击
        mInviteCode.setOnClickListener(this); //邀请码点击
        mInviteCodeCopy.setOnClickListener(this);  //复制邀请码
        mTvWithDraw.setOnClickListener(this);  //提现
        mRelOrderCenter.setOnClickListener(this);  //订单中心
        mLlNoPay.setOnClickListener(this);   //待付款
        mLlPendingDeliver.setOnClickListener(this);  //待发货
        mLlPendingReceive.setOnClickListener(this);  //待收货
        mLlReceived.setOnClickListener(this);    //已收货
        mLlAfterSale.setOnClickListener(this);   //售后
        mRelBalance.setOnClickListener(this);    //我的余额
        mRelBalanceInfo.setOnClickListener(this);   //余额收益
        mRelWithDrawalsRecord.setOnClickListener(this);  //提现记录
        mRelTeammanager.setOnClickListener(this);   //团队管理
        mRelSalesRanking.setOnClickListener(this);   //团队销售榜
        mRelBank.setOnClickListener(this);   //交易银行
        mRelInviterPoster.setOnClickListener(this);   //专属邀请海报
        relCommitChangegoods.setOnClickListener(this);
        relChangegoodsProgress.setOnClickListener(this);
        // Stored in the field so that refreshData can call the same listener from code.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                getdata();
            }
        };
        mSwipeLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onClick(View view) {
        // Nothing opens until the first successful user-info message has set userInfo.
        if (null == userInfo) return;
        try {
            // Clicks that StringUtil.isFastClick(1500) flags are ignored, so a quick second tap
            // does not open a page twice.
            if (StringUtil.isFastClick(1500)) return;
            Intent intent = null;
            switch (view.getId()) {
                case R.id.userHead:
                case R.id.userName:
                case R.id.invite_code:
                    intent = new Intent();
                    intent.setClass(mActivity, PersonalInfoActivity.class);
                    startActivity(intent);

                    break;
                case R.id.invite_code_copy: {
                    /** 复制邀请码 */
                    String code = mInviteCode.getText().toString().trim();
                    // With the text 邀请码: ABC, the split gives two parts and ABC is copied. With no
                    // code, the trimmed text ends in the colon, so the split gives one part and
                    // nothing is copied.
                    if (!TextUtils.isEmpty(code)) {
                        String[] str = code.split(": ");
                        if (str.length >= 2) {
                            AppKit.copyToClipBoard(mActivity, str[1]);
                        }

                    }
                    break;
                }
                case R.id.tv_withdraw:  // 提现
                    // isRequesting blocks a second transfer-way request while one is in flight.
                    if (!isRequesting) {
                        queryTransferWay();
                    }
                    break;
                case R.id.rel_order_center:  //订单中心
                    intent = new Intent();
                    intent.setClass(mActivity, MyOrdersActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_noPay:          //待付款
                    intent = new Intent();
                    intent.setClass(mActivity, MyOrdersActivity.class);
                    // TYPE values are plain strings that MyOrdersActivity must recognise; the
                    // order-center row sends none.
                    intent.putExtra("TYPE", "ll_noPay");
                    startActivity(intent);
                    break;
                case R.id.ll_pending_deliver:    // 待发货
                    intent = new Intent();
                    intent.setClass(mActivity, MyOrdersActivity.class);
                    intent.putExtra("TYPE", "ll_noSend");
                    startActivity(intent);
                    break;
                case R.id.ll_pending_receive:    //待收货
                    intent = new Intent();
                    intent.setClass(mActivity, MyOrdersActivity.class);
                    intent.putExtra("TYPE", "waitForReceiving");
                    startActivity(intent);
                    break;
                case R.id.ll_received:           //已收货
                    intent = new Intent();
                    intent.setClass(mActivity, MyOrdersActivity.class);
                    intent.putExtra("TYPE", "received");
                    startActivity(intent);
                    break;
                case R.id.ll_afterSale:         //售后
                    intent = new Intent();
                    intent.setClass(mActivity, AfterSaleActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rel_myBalance:     //我的余额
                    intent = new Intent();
                    intent.setClass(mActivity, NewMyBalanceActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rel_balance_info: //余额收益
                    intent = new Intent(mActivity, MyBalanceDetailActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case R.id.rel_withdrawals_record:  //提现记录
                    intent = new Intent(mActivity, BalanceTransferOutActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rel_teammanager:  // 团队管理
                   // Access is checked on the server before the team page can open.
                   queryAccessTeamManager();
                    
                    break;
                case R.id.rel_sales_ranking:  // 团队销售榜
                    intent = new Intent(mActivity, TeamManagementActivity.class);
                    // Passes the current user object, which setViewHolder may have updated with
                    // home values.
                    intent.putExtra("userInfo", userInfo);
                    startActivity(intent);
                    break;
                case R.id.rel_bank:  // 交易银行
                    intent = new Intent(mActivity, BankManagerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rel_inviter_poster:  // 专属邀请海报
                    intent = new Intent(mActivity, InvitePosterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rel_commit_changegoods:  // 提交换货   申请售后
                    // Both exchange rows open fixed form addresses in web views; the progress page
                    // goes through SomeWebViewActivity with type 18.
                    intent = new Intent(mActivity, AfterSaleWebViewActivity.class);
                    intent.putExtra("url", "https://forms.example/f/commit-changegoods");
                    startActivity(intent);
                    break;
                case R.id.rel_changegoods_progress:  // 换货进度
                    intent = new Intent(mActivity, SomeWebViewActivity.class);
                    intent.putExtra("url", "https://forms.example/r/changegoods-progress");
                    intent.putExtra("type", 18);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // An exception while opening a page is printed and the click is dropped.
            e.printStackTrace();
        }

    }
    /**
     * 查询是否有团队管理权限
     */
    private void queryAccessTeamManager(){
        // Only a 200 reply whose result equals the string 1 opens TeamManagerH5Activity. Any other
        // result, including null, and any other code show the not-open toast.
        Observable<BaseReturnInfo> configEnable = HttpMethods.getInstance().getHttpApi().queryMangerConfigEnable();
        HttpMethods.getInstance().toSubscribe(configEnable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(BaseReturnInfo infoInfo) {
                try {
                    if(infoInfo.getCode()==200){
                       if(infoInfo.getResult()!=null&&infoInfo.getResult().equals("1")){  // 0 1
                           mActivity.startActivity(new Intent(mActivity,TeamManagerH5Activity.class));
                       }else{
                           showToast("该功能暂未开放");
                       }
                    }else{
                       showToast("该功能暂未开放");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the shared error message and opens nothing.
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Asks the server how the balance may be transferred out, then routes the user. rollOutWay 0
     * shows an informational dialog, binding -1 offers the bank page, and binding 1 opens the
     * transfer page with the cached balance. isRequesting and the loading view are set before the
     * request is sent.
     */
    private void queryTransferWay() {
        isRequesting = true;
        showLoading(getString(R.string.loading));
        Observable<BalanceRollOutWayBean> registerCheckBeanObservable = HttpMethods.getInstance().getHttpApi().queryAppUserBalanceRollOutWay();
        HttpMethods.getInstance().toSubscribe(registerCheckBeanObservable, new DisposableObserver<BalanceRollOutWayBean>() {

            @Override
            public void onNext(BalanceRollOutWayBean rollOutWayBean) {
                goneLoading();
                // A null or non-200 reply only shows a toast. isRequesting is cleared in
                // onComplete or onError, not here.
                if (rollOutWayBean == null || rollOutWayBean.getCode() != 200) {
                    showToast(getString(R.string.net_error));
                    return;
                }
                if (rollOutWayBean.getResult() != null) {
                    mResultBean = rollOutWayBean.getResult();

                    // rollOutWay is checked before the card state, so a 0 there wins even when a
                    // card is bound.
                    if (mResultBean.getRollOutWay() == 0) {
                        showPromptDialog(0);
                    } else if (mResultBean.getIsBindingCard() == -1) {//未绑定银行卡
                        showPromptDialog(-1);
                    } else if (mResultBean.getIsBindingCard() == 1) {//提款
                        Intent intent = new Intent();
                        // The amount is the balance cached by queryRelatedInfo at the last
                        // refresh; for example, a cached 12345 is sent as the string 12345,
                        // unformatted.
                        int balance = UserService.getInstence().gettBalance();
                        intent.setClass(mActivity, BalanceTransferActivity.class);
                        intent.putExtra("transfer_type", 3); // 转出
                        intent.putExtra("amount", balance + "");
                        startActivity(intent);
                    } else {
                        // Any other binding value shows a configuration-error toast.
                        showToast("后台配置有误，请稍后重试！");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                goneLoading();
                // Clearing the flag here lets the withdraw button work again after a failure.
                isRequesting = false;
                CommonMethod.errorMessage(mActivity, e);

            }

            @Override
            public void onComplete() {
                isRequesting = false;
            }
        });
    }

    /**
     * Builds a centred dialog from the version_update layout. Type 0 shows the withdrawal prompt
     * with a close button. Type -1 shows the bind-card prompt, whose button opens
     * BankManagerActivity. Other types keep the layout's default texts.
     */
    private void showPromptDialog(int type) {
        final Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.version_update);
        window.setGravity(Gravity.CENTER);
        // Outside touches do not close it; the back key still can, because cancelable stays at its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // The title view's id comes from com.sobot.chat.R, and the title is hidden for both types.
        TextView tvTitle = (TextView) window.findViewById(com.sobot.chat.R.id.tvTitle);
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);
        tvTitle.setVisibility(View.GONE);
        if (type == 0) {
            tv_message.setText(getString(R.string.withdrawal_func_prompt));
            confirmButton.setText(getString(R.string.close));
            tv_message.setTextSize(15);
        } else if (type == -1) {
            tv_message.setText("你未绑定银行卡，是否进入\n银行卡管理？");
            tv_message.setGravity(Gravity.CENTER_HORIZONTAL);
            tv_message.setTextSize(15);
            confirmButton.setText(getString(R.string.enter));
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is captured by the listener, so the button's action matches the text set
                // above; the dialog is dismissed in both cases.
                if (type == -1) {
                    startActivity(new Intent(mActivity, BankManagerActivity.class));
                }
                dialog.dismiss();
            }
        });

    }

}
