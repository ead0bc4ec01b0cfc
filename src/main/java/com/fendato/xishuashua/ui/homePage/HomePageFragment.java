/*
 * Drives the shop home screen: a pull-to-refresh, two-column staggered list of goods whose header
 * shows a looping banner carousel, an optional active ad, a channel grid with a scroll indicator,
 * up to two small ads and a group-buy block with a countdown. A refresh starts three loads side by
 * side: user info, four banner requests zipped into one HomeBannerInfo for setHeaderViewHolder,
 * and a goods page through CirclePresenter. The presenter answers through update2loadData or
 * update2loadDataFail, which post message 200 or 400 to the UI handler so that onHandleMessage
 * replaces or extends the adapter data. The paths share the page number, the channel list taken
 * from goods responses (reused by the header and the channel clicks), and the carousel scheduler
 * and countdown timer, which onDestroy stops.
 */
package com.fendato.xishuashua.ui.homePage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.ClickListener;
import com.fendato.xishuashua.interfaces.ScrollMainListener;
import com.fendato.xishuashua.model.BannerInfoActiveAdSlo;
import com.fendato.xishuashua.model.BannerInfoBean;
import com.fendato.xishuashua.model.BannerInfoBeanTop;
import com.fendato.xishuashua.model.HomeAllGoodsBean;
import com.fendato.xishuashua.model.HomeBannerInfo;
import com.fendato.xishuashua.model.PtHomeBannerBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.ShareBaseFragment;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.PTeamGoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.ShoppingStoreActivity;
import com.fendato.xishuashua.ui.homePage.adapter.ChannelListAdapter;
import com.fendato.xishuashua.ui.homePage.adapter.MHomePageAdapter;
import com.fendato.xishuashua.ui.homePage.presenter.CircleContract;
import com.fendato.xishuashua.ui.homePage.presenter.CirclePresenter;
import com.fendato.xishuashua.ui.homePage.search.SearchShopCircleActivity;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.fightGroup.FightGroupActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.kiter.library.log.XLog;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements CircleContract.View to receive presenter results, and View.OnClickListener for the
 * header views that register this fragment as their click listener.
 */
public class HomePageFragment extends ShareBaseFragment implements CircleContract.View, View.OnClickListener {

    /**
     * Request code checked in onActivityResult; a result for it reloads the user info.
     */
    public static final int START_BLOA_FOR_RESULT = 10002;
    public static final int START_MESSAGE_FOR_RESULT = 10001;
    protected static final String simpleClassName = HomePageFragment.class.getSimpleName();
    /* 下拉刷新 */
    private static final int TYPE_PULLREFRESH = 1;
    /* 上拉加载 */
    private static final int TYPE_UPLOADREFRESH = 2;
    private RecyclerView recyclerView;
    private MyToolbar toolbar;
    private View topbar;
    private View line_view;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Goods requested per page; onLoadMore also divides the adapter item count by it to work out
     * the next page number.
     */
    private int pageSize = 20;
    /**
     * Page last requested: 1 on refresh, computed in onLoadMore; onHandleMessage shows the error
     * layout on failure only while it is 1.
     */
    private int pageNmu = 1;
    private StaggeredGridLayoutManager layoutManager;
    private CirclePresenter presenter;
    private RelativeLayout relySearch;
    /**
     * Vertical scroll distance summed from onScrolled deltas and reset to 0 when the header row's
     * top is at 0; it drives the toolbar fade and is passed to the host through mainListener.
     */
    private int dy;
    private MHomePageAdapter mHomePageAdapter;
    private RelativeLayout mainRly;
    private RelativeLayout rlNoData;
    /**
     * Binds the inflated list header; created once in initData and used by every header update.
     */
    private ViewHolder holder;
    /**
     * Host activity, cast in onAttachToContext; its clickGoto(1) handles share entries whose
     * externalSn is "0".
     */
    private ClickListener clickListener;
    private GridLayoutManager mGridLayoutManager;
    private TextView btnReload;
    /**
     * Group-buy countdown; only one exists at a time because cancelDownTimer runs before each new
     * one is built.
     */
    private CountDownTimer countDownTimer;
    /**
     * Index of the dot in guideGroup that is currently enabled, so onPageSelected can disable it
     * before it enables the new one.
     */
    private int previousEnabledPosition = 0;
    private Dialog dialog;
    /**
     * Counts onActivityCreated calls on this instance so that the divider and animator setup runs
     * only on the first.
     */
    private int initTimes = 0;
    /**
     * Time at which the group-buy data was applied; the countdown subtracts the time elapsed since
     * then.
     */
    private long tempTime;
    //声明一个ScheduledExecutorService，构建一个单线程的线程池
    private ScheduledExecutorService executor;

    /**
     * Creates the fragment with no arguments; all state is set up later in initData.
     */
    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    /**
     * 数据处理
     *
     * @param msg
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onHandleMessage(Message msg) {
        // what 200 carries a HomeAllGoodsBean in obj and the load type in arg1, as posted by
        // update2loadData; what 400 marks a failed or null response.
        switch (msg.what) {
            case 200: {
                HomeAllGoodsBean allGoodsBean = (HomeAllGoodsBean) msg.obj;
                // arg1 holds the load type given to sendHandleSimpleMessage: 1 for pull refresh, 2
                // for load more.
                int loadType = msg.arg1;
                try {
                    // A response has arrived, so any error layout from an earlier failure is
                    // hidden before the data is applied.
                    showErrorLayout(false);
                    if (allGoodsBean.getCode() == 200) {
                        List<HomeAllGoodsBean.ResultBean.ChannelListBean> channelListBeanList = allGoodsBean.getResult().getChannelList();
                        // Only a pull refresh replaces the channel list, and only when the
                        // response includes one; load-more pages keep the list from page 1.
                        if (loadType == 1 && channelListBeanList != null) {
                            channelList = channelListBeanList;
                        }
                        // Starts empty so that a response without goodsList behaves like a page
                        // with no items.
                        List<HomeAllGoodsBean.ResultBean.GoodsListBean.ListBean> datas = new ArrayList<>();
                        if (allGoodsBean.getResult().getGoodsList() != null) {
                            datas = allGoodsBean.getResult().getGoodsList().getList();
                        }
                        // The server's isShow flag decides whether the channel section of the
                        // header is visible.
                        if (allGoodsBean.getResult().isShow()) {
                            holder.relChannelBg.setVisibility(View.VISIBLE);
                        } else {
                            holder.relChannelBg.setVisibility(View.GONE);
                        }

                        // A pull refresh replaces all goods; when the result is empty, the old
                        // list stays on screen unchanged.
                        if (loadType == TYPE_PULLREFRESH) {
                            if (datas.size() > 0) {
                                mHomePageAdapter.getData().clear();
                                mHomePageAdapter.addData(datas);
                                mHomePageAdapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                rlNoData.setVisibility(View.GONE);
                            }
                        } else if (loadType == TYPE_UPLOADREFRESH) {
                            // Load more appends to the list; an empty page is treated as the end,
                            // and the footer is switched to its no-more-data state.
                            if (datas.size() > 0) {
                                mHomePageAdapter.addData(datas);
                                rlNoData.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                if (mHomePageAdapter != null) {
                                    mHomePageAdapter.notifyItemInserted(mHomePageAdapter.getData().size() + 1);
                                }
                            } else {
                                showToast("没有更多了");
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // A non-200 code shows the server's message and leaves the list as it was.
                        showToast(allGoodsBean.getMessage());
                    }
                } catch (Exception e) {

                }

            }
            break;
            case 400: {
                // Only a failure on the first page swaps the list for the error layout; a failed
                // later page keeps what is already shown.
                if (pageNmu == 1) {
                    showErrorLayout(true);
                }

            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The topbar is shown only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            topbar.setVisibility(View.VISIBLE);
        }
        // onActivityCreated can run again on the same instance when its view is recreated, so the
        // counter limits the divider and animator setup to the first call; otherwise each call
        // would add another divider decoration.
        initTimes = initTimes + 1;
        if (recyclerView != null) {
            if (initTimes == 1) {
                recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mActivity, 30));
                // A null item animator makes inserts and changes redraw without animation.
                recyclerView.setItemAnimator(null);
            }
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setHeaderHeight(200);
        }
    }

    /**
     * The host must implement ScrollMainListener, or attachment fails with a RuntimeException; it
     * is also cast to ClickListener, and that cast throws ClassCastException if the host lacks the
     * interface.
     */
    @Override
    public void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        if (context instanceof ScrollMainListener) {
            mainListener = (ScrollMainListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ScrollMainListener");
        }
        clickListener = (ClickListener) context;
    }

    /**
     * initView must run first, because every later step uses the views it looks up. The header is
     * inflated once, wrapped in ViewHolder and handed to the adapter before the adapter is set on
     * the RecyclerView; refreshData comes last and starts the first load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        dy = 0;
        // The presenter reports back through this fragment's CircleContract.View methods.
        presenter = new CirclePresenter(this);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setTitleTextColor(getResources().getColor(R.color.transparent));
        // Two columns with gap handling off, so items keep their spans instead of being moved to
        // fill gaps.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mActivity)
                .setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));

        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        // Inflated without a parent; the adapter shows it as the header row at adapter position 0,
        // which the scroll code and the load-more page arithmetic count on.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.head_circle, null);
        holder = new ViewHolder(headView);
        mHomePageAdapter = new MHomePageAdapter(R.layout.channel_goods_item, mActivity);
        mHomePageAdapter.setHeaderView(headView);
        // The adapter also gets the presenter and the host's click listener.
        mHomePageAdapter.setCirclePresenter(presenter);
        recyclerView.setAdapter(mHomePageAdapter);
        mHomePageAdapter.setClickListener(clickListener);
        refreshData();
    }

    /**
     * Looks up the fragment's own views in mRootView; the header views are bound separately
     * through ViewHolder.
     */
    private void initView() {

        recyclerView = mRootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = mRootView.findViewById(R.id.smartRefreshLayout);
        toolbar = mRootView.findViewById(R.id.toolbar);
        topbar = mRootView.findViewById(R.id.topbar);
        line_view = mRootView.findViewById(R.id.line_view);
        btnReload = mRootView.findViewById(R.id.btnReload);
        relySearch = mRootView.findViewById(R.id.relySearch);
        mainRly = mRootView.findViewById(R.id.main_rly);
        rlNoData = mRootView.findViewById(R.id.rl_no_data);
    }


    /**
     * View.post delays the call until the layout is attached and the current UI work is done.
     * autoRefresh then plays the header animation and calls the OnRefreshListener set in
     * setListener, which does the actual loading.
     */
    public void refreshData() {
        mSmartRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.autoRefresh();
                        }
                    }
                }
        );
    }

    /**
     * shutdownNow cancels the pending periodic task, so the old carousel timer stops before a new
     * one is created or the fragment is destroyed.
     */
    private void stopAutoScroll() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /**
     * The four requests run in parallel on the IO scheduler. zip emits once all four have
     * answered, combines them into one HomeBannerInfo, and the result is handled on the main
     * thread. If any request fails, the error consumer ignores it and the header keeps its
     * previous content.
     */
    private void queryHomeBanner() {
        Observable<BannerInfoBeanTop> observableslot = HttpMethods.getInstance().getHttpApi().selAdSlot()
                .subscribeOn(Schedulers.io());//在IO线程进行网络请求
        Observable<BannerInfoActiveAdSlo> obactivieAdslot = HttpMethods.getInstance().getHttpApi().selActiveAdSlot()
                .subscribeOn(Schedulers.io());//在IO线程进行网络请求
        Observable<BannerInfoBean> observable = HttpMethods.getInstance().getHttpApi().selBannerInfo("HOMECAROUSELMAP", 1)
                .subscribeOn(Schedulers.io());//在IO线程进行网络请求
        Observable<PtHomeBannerBean> phomedataobser = HttpMethods.getInstance().getHttpApi().selHomeActivityData()
                .subscribeOn(Schedulers.io());//在IO线程进行网络请求
        Observable.zip(observableslot, obactivieAdslot, observable, phomedataobser, new Function4<BannerInfoBeanTop, BannerInfoActiveAdSlo, BannerInfoBean, PtHomeBannerBean, HomeBannerInfo>() {
            @Override
            public HomeBannerInfo apply(@io.reactivex.annotations.NonNull BannerInfoBeanTop bannerInfoBeanTop, @io.reactivex.annotations.NonNull BannerInfoActiveAdSlo bannerInfoActiveAdSlo, @io.reactivex.annotations.NonNull BannerInfoBean bannerInfoBean, @io.reactivex.annotations.NonNull PtHomeBannerBean ptHomeBannerBean) throws Exception {
                // RxJava needs all four values to be non-null here; a missing result inside them
                // is handled in setHeaderViewHolder.
                return new HomeBannerInfo(bannerInfoBeanTop, bannerInfoActiveAdSlo, bannerInfoBean, ptHomeBannerBean);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeBannerInfo>() {
                    @Override
                    public void accept(HomeBannerInfo homeBannerInfo) throws Exception {
                        // 更新UI
                        BannerInfoBeanTop bannerInfoBeanTop = homeBannerInfo.getBannerInfoBeanTop();
                        BannerInfoBean bannerInfoBean = homeBannerInfo.getBannerInfoBean();
                        PtHomeBannerBean ptHomeBannerBean = homeBannerInfo.getPtHomeBannerBean();
                        BannerInfoActiveAdSlo activeAdSlo = homeBannerInfo.getBannerInfoActiveAdSlo();
                        // Runs on the main thread because of observeOn, so the header views can be
                        // changed directly.
                        setHeaderViewHolder(bannerInfoBeanTop, activeAdSlo,bannerInfoBean, ptHomeBannerBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Lays out and fills every header section from the four banner responses and from channelList
     * as it stands when the banners arrive (set by onHandleMessage on a pull refresh). Any
     * exception inside is printed and ends the update, so the sections after it keep their old
     * state.
     */
    @SuppressLint("CheckResult")
    private void setHeaderViewHolder(BannerInfoBeanTop bannerInfoBeanTop, BannerInfoActiveAdSlo bannerInfoActiveAdSlo, BannerInfoBean bannerInfo, PtHomeBannerBean ptHomeBannerInfo) {
        try {
            ViewGroup.LayoutParams relyMainParams = holder.relyMain.getLayoutParams();
            // Carousel box: the screen width less 15 dp on each side, at 16:9. On a 1080-px screen
            // where dip2px(15) is 45, the width is 990 and the height is 990*9/16 = 556 with
            // integer division.
            int width = SysUtils.getScreenWidth(mActivity) - SysUtils.dip2px(mActivity, 15) * 2;
            relyMainParams.width = width;
            relyMainParams.height = width * 9 / 16;
            holder.relyMain.setLayoutParams(relyMainParams);
            // With an active ad, the ad image spans the screen at 375:104, and the top background
            // grows to carousel height + 80 dp + ad height; a 1080-px width gives an ad
            // 1080*104/375 = 299 px high. The ad and its background replace the plain background,
            // the mask and the text view.
            if (bannerInfoActiveAdSlo != null && bannerInfoActiveAdSlo.getResult() != null) {
                ViewGroup.LayoutParams relTopBannerBgParams = holder.relTopBannerBg.getLayoutParams();
                relTopBannerBgParams.width = SysUtils.getScreenWidth(mActivity);
                ViewGroup.LayoutParams layoutParams618 = holder.ivBanner618.getLayoutParams();
                layoutParams618.width = SysUtils.getScreenWidth(mActivity);
                layoutParams618.height = SysUtils.getScreenWidth(mActivity) * 104 / 375;
                relTopBannerBgParams.height = (width * 9 / 16) + SysUtils.dip2px(mActivity, 80) + (SysUtils.getScreenWidth(mActivity) * 104 / 375);
                holder.relTopBannerBg.setLayoutParams(relTopBannerBgParams);
                holder.ivBanner618.setLayoutParams(layoutParams618);
                Glide.with(mActivity).load(bannerInfoActiveAdSlo.getResult().getUrl()).into(holder.ivBanner618);
                Glide.with(mActivity).load(bannerInfoActiveAdSlo.getResult().getBackgroundUrl()).into(holder.ivBannerBg2);
                holder.ivBanner618.setVisibility(View.VISIBLE);
                holder.ivBannerBg2.setVisibility(View.VISIBLE);
                holder.tv.setVisibility(View.GONE);
                holder.maskiv.setVisibility(View.GONE);
                holder.ivBannerBg.setVisibility(View.GONE);
                // Final local so that the click listener below can read the ad entry.
                final BannerInfoActiveAdSlo.ResultBean tag1 = bannerInfoActiveAdSlo.getResult();

                // Routes the click by type and remark. Type 1 opens goods detail (remark 1) or
                // group-buy goods detail (remark 2), with externalSn as the id. Type 2 opens the
                // web view with externalSn as the URL. Type 3 opens the store at the matching
                // channel (remark 1) or the group-buy screen (remark 2). Type 4 shares.
                holder.ivBanner618.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == tag1.getType()) {
                            if (1 == tag1.getRemark()) {
                                //商城商品
                                Intent intent1 = new Intent(mActivity, GoodsDetailActivity.class);
                                intent1.putExtra("HOME", true);
                                intent1.putExtra("cloudSpuId", tag1.getExternalSn());
                                startActivity(intent1);
                            } else if (2 == tag1.getRemark()) {
                                //拼团商品
                                Intent intent1 = new Intent(mActivity, PTeamGoodsDetailActivity.class);
                                intent1.putExtra("HOME", true);
                                intent1.putExtra("cloudSpuId", tag1.getExternalSn());
                                startActivity(intent1);
                            }
                        } else if (2 == tag1.getType()) {
                            //咨询外联
                            Intent intent1 = new Intent(mActivity, SomeWebViewActivity.class);
                            intent1.putExtra("type", 15);
                            intent1.putExtra("url", tag1.getExternalSn());
                            startActivity(intent1);
                        } else if (3 == tag1.getType()) {
                            //频道
                            if (1 == tag1.getRemark()) {
                                //商城
                                Intent intent1 = new Intent(mActivity, ShoppingStoreActivity.class);
                                int position = 0;
                                // The channel index is found by exact title match against
                                // channelList; with no match, or an empty list, position stays 0.
                                for (int i = 0; i < channelList.size(); i++) {
                                    HomeAllGoodsBean.ResultBean.ChannelListBean bean = channelList.get(i);
                                    if (tag1.getChannelName().equals(bean.getChannelTitel())) {
                                        position = i;
                                        break;
                                    }
                                }
                                intent1.putExtra("position", position);
                                // Sends the whole channel list; the cast requires the list object
                                // to be Serializable, such as an ArrayList, or it throws
                                // ClassCastException.
                                intent1.putExtra("channelList", (Serializable) channelList);
                                startActivity(intent1);
                            } else if (2 == tag1.getRemark()) {
                                // 拼团
                                Intent intent2 = new Intent(mActivity, FightGroupActivity.class);
                                intent2.putExtra("position", 0);
                                startActivity(intent2);
                            }
                        } else if (4 == tag1.getType()) {
                            //分享
                            String externalSn = tag1.getExternalSn();
                            // An externalSn of "0" switches screens through the host instead of
                            // sharing; any other value is passed to prepareShare.
                            if ("0".equals(externalSn)) {
                                if (clickListener != null) {
                                    clickListener.clickGoto(1);
                                }
                            } else {
                                prepareShare(true, externalSn, "", "");
                            }
                        }
                    }
                });
            } else {
                // Without an active ad, the top background is carousel height + 70 dp, and the
                // plain background, mask and text are shown instead.
                ViewGroup.LayoutParams relTopBannerBgParams = holder.relTopBannerBg.getLayoutParams();
                relTopBannerBgParams.width = SysUtils.getScreenWidth(mActivity);
                relTopBannerBgParams.height = (width * 9 / 16) + SysUtils.dip2px(mActivity, 70);
                holder.relTopBannerBg.setLayoutParams(relTopBannerBgParams);

                holder.ivBanner618.setVisibility(View.GONE);
                holder.ivBannerBg2.setVisibility(View.GONE);
                holder.tv.setVisibility(View.VISIBLE);
                holder.maskiv.setVisibility(View.VISIBLE);
                holder.ivBannerBg.setVisibility(View.VISIBLE);
            }
            if (bannerInfo != null && bannerInfo.getResult() != null && bannerInfo.getResult().size() > 0) {
                final List<BannerInfoBean.ResultBean> bannerList = bannerInfo.getResult();
                // The dots are rebuilt on each load, one per banner, 10x10 px. All start disabled
                // so that only the current page's dot is enabled below.
                holder.guideGroup.removeAllViews();
                for (int i = 0; i < bannerList.size(); i++) {
                    View v = new View(mActivity);
                    v.setBackgroundResource(R.drawable.shopcircle_point_bg);
                    android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(10, 10);
                    // Each dot after the first gets a 10 px left gap.
                    if (i != 0) {
                        params.leftMargin = 10;
                    }
                    v.setLayoutParams(params);
                    v.setEnabled(false);
                    holder.guideGroup.addView(v);
                }

                // The adapter reports Integer.MAX_VALUE pages and maps each page to position %
                // size, so the carousel keeps advancing forward.
                MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(bannerList);
                holder.viewPager.setAdapter(mAdapter);
                // Reset together with the new adapter, so the first dot is the one enabled now and
                // disabled on the next page change.
                previousEnabledPosition = 0;
                if (holder.guideGroup != null && holder.guideGroup.getChildAt(0) != null) {
                    // getChildAt(0) is non-null here because the bannerList size check ensures at
                    // least one dot was just added.
                    holder.guideGroup.getChildAt(previousEnabledPosition).setEnabled(true);
                }
                holder.viewPager.setCurrentItem(0);
                // The page background follows the current banner, starting with the first one.
                ImageLoaderUtil.displayImage(mActivity, holder.ivBannerBg, bannerList.get(0).getBackgroundUrl(), ImageLoaderUtil.getPhotoImageOption());
                holder.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Maps the virtual page to a banner index; with 3 banners, page 7 becomes
                        // 1.
                        position = position % bannerList.size();
                        ImageLoaderUtil.displayImage(mActivity, holder.ivBannerBg, bannerList.get(position).getBackgroundUrl(), ImageLoaderUtil.getPhotoImageOption());
                        // 把之前的禁用，把当前的启用
                        if (holder.guideGroup != null && holder.guideGroup.getChildAt(previousEnabledPosition) != null) {
                            holder.guideGroup.getChildAt(previousEnabledPosition).setEnabled(false);
                        }
                        if (holder.guideGroup != null && holder.guideGroup.getChildAt(position) != null) {
                            holder.guideGroup.getChildAt(position).setEnabled(true);
                        }
                        previousEnabledPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Stops any scheduler from an earlier load, so only one scheduler advances the
                // pager.
                stopAutoScroll();
                //创建一个单线程的线程池
                executor = Executors.newSingleThreadScheduledExecutor();
                // The first advance comes after 3 s, then one every 5 s. The task runs on the
                // executor's thread, so it hands the page change to the UI thread.
                executor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        selectNextItem();
                    }

                    private void selectNextItem() {
                        // ViewPager may only be changed on the main thread, so the increment runs
                        // through runOnUiThread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.viewPager != null) {
                                    holder.viewPager.setCurrentItem(holder.viewPager.getCurrentItem() + 1);
                                }
                            }
                        });
                    }

                }, 3, 5, TimeUnit.SECONDS);
            }
            //频道
            newTestDataList.clear();
            copyNewTestDataList.clear();
            // Reorders channelList into newTestDataList for a horizontal grid, which fills each
            // column top to bottom. Interleaving puts the first half in the top row and the rest
            // in the bottom row, and blank beans pad short lists so the rows stay aligned.
            if (channelList != null) {
                Log.i("wee", "onBindViewHolder: " + channelList.size());
                // The indicator track is shown only with more than 10 channels.
                if (channelList.size() > 10) {
                    holder.relBg.setVisibility(View.VISIBLE);
                } else {
                    holder.relBg.setVisibility(View.GONE);
                }
                // With 10 or more channels, half = ceil(n/2) and entries i and half+i alternate.
                // For n = 11, half = 6 and the order is 0,6,1,7,2,8,3,9,4,10,5, so the top row
                // shows 0-5 and the bottom row 6-10.
                if (channelList.size() >= 10) {
                    for (int i = 0; i < channelList.size(); i++) {
                        if (channelList.size() % 2 == 0) {
                            halfChannelCount = channelList.size() / 2;
                        } else {
                            halfChannelCount = (channelList.size() / 2) + 1;
                        }
                        if (i < halfChannelCount) {
                            newTestDataList.add(channelList.get(i));
                        }
                        if (halfChannelCount + i < channelList.size()) {
                            newTestDataList.add(channelList.get(halfChannelCount + i));
                        }
                    }
                } else {
                    // With 6 to 9 channels, the list is padded with blank beans to 10, then
                    // entries j and j+5 alternate, giving 5 per row. For n = 7, the order is
                    // 0,5,1,6,2,blank,3,blank,4,blank.
                    if (channelList.size() > 5) {
                        copyNewTestDataList.clear();
                        copyNewTestDataList.addAll(channelList);
                        for (int i = 0; i < 10 - channelList.size(); i++) {
                            copyNewTestDataList.add(new HomeAllGoodsBean.ResultBean.ChannelListBean());
                        }
                        for (int j = 0; j < 10; j++) {
                            if (j < 5) {
                                newTestDataList.add(copyNewTestDataList.get(j));
                            }
                            if (j + 5 < copyNewTestDataList.size()) {
                                newTestDataList.add(copyNewTestDataList.get(j + 5));
                            }
                        }
                    } else if (channelList.size() < 5) {
                        // With fewer than 5 channels, blanks pad the list to 5 for a single row;
                        // an empty channelList gives 5 blanks.
                        newTestDataList.clear();
                        for (int i = 0; i < channelList.size(); i++) {
                            newTestDataList.add(channelList.get(i));
                        }
                        for (int i = newTestDataList.size(); i < 5; i++) {
                            newTestDataList.add(new HomeAllGoodsBean.ResultBean.ChannelListBean());
                        }
                    } else {
                        // Exactly 5 channels fill one row as they are.
                        newTestDataList.addAll(channelList);
                    }
                }
            }
            // More than 5 entries means the two-row order built above; otherwise one row is used.
            if (newTestDataList.size() > 5) {
                mGridLayoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.HORIZONTAL, false);
            } else {
                mGridLayoutManager = new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false);
            }
            holder.channelListRecyclerView.setLayoutManager(mGridLayoutManager);
            ChannelListAdapter channelListAdapter = new ChannelListAdapter(mActivity, newTestDataList);
            // The adapter shows the reordered, padded list and is also given the unpadded
            // channelList.
            channelListAdapter.setClickList(channelList);
            holder.channelListRecyclerView.setAdapter(channelListAdapter);

            int itemWidth;
            //计算RecyclerView一屏滚完时的最大偏移，就是一共可以滚多远。
            if (channelList.size() % 2 == 0) {
                halfChannelCount = channelList.size() / 2;
            } else {
                halfChannelCount = (channelList.size() / 2) + 1;
            }
            //计算一个item的宽度。
            itemWidth = (SysUtils.getScreenWidth(mActivity) - mActivity.getResources().getDimensionPixelSize(R.dimen.x40)) / 5;
            // The scroll range is set only when a row holds more than 5 cells: (half - 4) cell
            // widths. For 14 channels, half = 7, so the range is 3 * itemWidth; otherwise the
            // value from an earlier load, or 0, is kept.
            if (halfChannelCount > 5) {
                mMaxScrollOffset = (halfChannelCount - 4) * itemWidth;
            }
            // The previous listener is removed first, so repeated loads do not stack scroll
            // listeners on the channel grid.
            if (channelScrollListener != null) {
                holder.channelListRecyclerView.removeOnScrollListener(channelScrollListener);
            }
            channelScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //计算RecyclerView的水平偏移。
                    int xOffset = holder.channelListRecyclerView.computeHorizontalScrollOffset();

                    // The indicator offset is the relBg width scaled by xOffset / range and capped
                    // at half the width, computed in integers with the multiplication first. With
                    // width 200, range 300 and xOffset 150: 200*150/300 = 100, which equals 200/2,
                    // so the capped value 100 applies.
                    if (mMaxScrollOffset > 0) {
                        //指示器最多移动到一半宽度，再滚就不动了。
                        if (holder.relBg.getWidth() * xOffset / mMaxScrollOffset >= holder.relBg.getWidth() / 2) {
                            holder.mIndicatorView.setTranslationX(holder.relBg.getWidth() / 2);
                        } else {
                            holder.mIndicatorView.setTranslationX(holder.relBg.getWidth() * xOffset / mMaxScrollOffset);
                        }
                    }
                }
            };
            holder.channelListRecyclerView.addOnScrollListener(channelScrollListener);
            //顶部小广告
            if (bannerInfoBeanTop != null && bannerInfoBeanTop.getResult() != null && bannerInfoBeanTop.getResult().size() > 0) {
                // The two small ads share the screen width less x31, each at 2:1, and the second
                // is offset by x7. Both send their clicks to onClick, which reads the entry stored
                // in their tag.
                LinearLayout.LayoutParams goodsIconParams = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                int widthIv = (SysUtils.getScreenWidth(mActivity) - mActivity.getResources().getDimensionPixelSize(R.dimen.x31)) / 2;
                goodsIconParams.width = widthIv;
                goodsIconParams.height = widthIv / 2;
                holder.home_advertising_image1.setLayoutParams(goodsIconParams);
                LinearLayout.LayoutParams goodsIconParams2 = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                goodsIconParams2.width = widthIv;
                goodsIconParams2.height = widthIv / 2;
                goodsIconParams2.leftMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.x7);
                holder.home_advertising_image2.setLayoutParams(goodsIconParams2);
                holder.llTopBannerBg.setVisibility(View.VISIBLE);
                holder.home_advertising_image1.setVisibility(View.VISIBLE);
                holder.home_advertising_image2.setVisibility(View.VISIBLE);
                holder.home_advertising_image1.setOnClickListener(this);
                holder.home_advertising_image2.setOnClickListener(this);
                // With two or more entries only the first two are shown; with one entry the second
                // image is hidden.
                if (bannerInfoBeanTop.getResult().size() >= 2) {
                    holder.home_advertising_image1.setTag(R.id.home_top_banner_id, bannerInfoBeanTop.getResult().get(0));
                    holder.home_advertising_image2.setTag(R.id.home_top_banner_id, bannerInfoBeanTop.getResult().get(1));
                    ImageLoaderUtil.displayImage(mActivity, holder.home_advertising_image1, bannerInfoBeanTop.getResult().get(0).getMiniUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(10));
                    ImageLoaderUtil.displayImage(mActivity, holder.home_advertising_image2, bannerInfoBeanTop.getResult().get(1).getMiniUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(10));
                } else {
                    if (bannerInfoBeanTop.getResult().size() > 0) {
                        holder.home_advertising_image1.setTag(R.id.home_top_banner_id, bannerInfoBeanTop.getResult().get(0));
                        ImageLoaderUtil.displayImage(mActivity, holder.home_advertising_image1, bannerInfoBeanTop.getResult().get(0).getMiniUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(10));
                        holder.home_advertising_image2.setVisibility(View.GONE);
                    } else {
                        holder.llTopBannerBg.setVisibility(View.GONE);
                    }
                }

            } else {
                holder.llTopBannerBg.setVisibility(View.GONE);
            }
            // 拼团
            if (ptHomeBannerInfo != null && ptHomeBannerInfo.getResult() != null && ptHomeBannerInfo.getResult().size() > 0) {
                // Taken just before the countdown is built, so the elapsed time subtracted below
                // covers only the delay up to timer creation.
                tempTime = System.currentTimeMillis();
                holder.topConsTraint.setVisibility(View.VISIBLE);
                // Each entry's position field picks the slot it fills: 1 the card with the
                // countdown, 2 and 3 the two goods cards, 4 the card with ivVideoFirstThub. Other
                // values are ignored.
                for (PtHomeBannerBean.ResultBean bean : ptHomeBannerInfo.getResult()) {
                    int position = bean.getPosition();
                    switch (position) {
                        case 1:
                            // The bean is stored as the view's tag so onClick can route it; slots
                            // 2 to 4 do the same.
                            holder.constrainlayout1.setTag(R.id.p_team_bean, bean);
                            holder.constrainlayout1.setOnClickListener(this);
                            holder.tv1.setText(bean.getName());
                            holder.tv2.setText(bean.getSubTitle());
                            holder.tvStartSale.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(bean.getTime() + "")) {
                                holder.llTimeBg.setVisibility(View.GONE);
                            } else if (bean.getTime() == 0) {
                                // A time of 0 means no countdown, and the picture goes to the
                                // second icon view.
                                holder.llTimeBg.setVisibility(View.GONE);
                                ImageLoaderUtil.displayImage(mActivity, holder.ivPIcon2, bean.getPicUrl(), ImageLoaderUtil.getPhotoImageOption());
                                holder.ivPIcon2.setVisibility(View.VISIBLE);
                                holder.ivPIcon1.setVisibility(View.GONE);
                            } else {
                                // A non-zero time puts the picture in the first icon view and
                                // shows the countdown; the start-sale label is hidden only when
                                // status is 2.
                                ImageLoaderUtil.displayImage(mActivity, holder.ivPIcon1, bean.getPicUrl(), ImageLoaderUtil.getPhotoImageOption());
                                holder.ivPIcon1.setVisibility(View.VISIBLE);
                                holder.ivPIcon2.setVisibility(View.GONE);
                                holder.llTimeBg.setVisibility(View.VISIBLE);
                                if (bean.getStatus() == 2) {
                                    holder.tvStartSale.setVisibility(View.GONE);
                                } else {
                                    holder.tvStartSale.setVisibility(View.VISIBLE);
                                }
                                // Cancels the previous timer, so only one timer updates the time
                                // views.
                                cancelDownTimer();
                                long timeStamp = System.currentTimeMillis() - tempTime;
                                // Remaining milliseconds = the server time value minus the elapsed
                                // time; 3,600,000 with 20 ms elapsed gives 3,599,980. The timer
                                // ticks each second, and entries 0, 1 and 2 of formatCountTime's
                                // result fill hour, minute and second.
                                long time = bean.getTime() - timeStamp;
                                countDownTimer = new CountDownTimer(time, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        String[] strings = AppKit.formatCountTime(millisUntilFinished);
                                        holder.tvHour.setText(strings[0]);
                                        holder.tvMinute.setText(strings[1]);
                                        holder.tvSecond.setText(strings[2]);
                                    }

                                    @Override
                                    public void onFinish() {
                                        cancelDownTimer();
                                        holder.llTimeBg.setVisibility(View.GONE);
                                    }
                                }.start();
                            }
                            break;
                        case 2:
                            holder.llCon1.setTag(R.id.p_team_bean, bean);
                            holder.llCon1.setOnClickListener(this);
                            holder.tvPGoodsName1.setText(bean.getName());
                            ImageLoaderUtil.displayImage(mActivity, holder.ivPGoodsIcon1, bean.getPicUrl(), ImageLoaderUtil.getPhotoImageOption());
                            break;
                        case 3:
                            holder.llCon2.setTag(R.id.p_team_bean, bean);
                            holder.llCon2.setOnClickListener(this);
                            holder.tvPGoodsName2.setText(bean.getName());
                            ImageLoaderUtil.displayImage(mActivity, holder.ivPGoodsIcon2, bean.getPicUrl(), ImageLoaderUtil.getPhotoImageOption());
                            break;
                        case 4:
                            holder.relyLayout2.setTag(R.id.p_team_bean, bean);
                            holder.relyLayout2.setOnClickListener(this);
                            ImageLoaderUtil.displayImage(mActivity, holder.ivVideoFirstThub, bean.getPicUrl(), ImageLoaderUtil.getPhotoImageOption());
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the list, search, refresh, load-more, scroll and reload handlers; each handler uses
     * the views and the adapter created in initData.
     */
    @Override
    public void setListener() {
        mHomePageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到商品详情（解析存储信息）
                HomeAllGoodsBean.ResultBean.GoodsListBean.ListBean resultBean = (HomeAllGoodsBean.ResultBean.GoodsListBean.ListBean) adapter.getData().get(position);
                int cspuId = resultBean.getCspuId();
                Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                intent.putExtra("cloudSpuId", cspuId);
                startActivity(intent);
            }
        });
        relySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SearchShopCircleActivity.class));
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // If the header row is back at the top, the summed scroll is zeroed so the toolbar
                // fade restarts from transparent.
                if (layoutManager != null) {
                    View child = layoutManager.findViewByPosition(0);
                    if (child != null) {
                        int top = child.getTop();
                        if (top == 0) {
                            dy = 0;
                        }
                    }
                }
                // A refresh always restarts at page 1 and reloads user info, header banners and
                // goods together; load type 1 makes onHandleMessage replace the list.
                pageNmu = 1;
                getUserInfomation();
                queryHomeBanner();
                presenter.loadData(1, pageSize, pageNmu);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page comes from the adapter item count minus one (the header). With 40
                // goods, 40/20 = 2 with no remainder, giving page 3; with 45 goods, 45/20 = 2 with
                // remainder 5, giving 2 + 2 = 4.
                pageNmu = (mHomePageAdapter.getItemCount() - 1) / pageSize;
                if ((mHomePageAdapter.getItemCount() - 1) % pageSize != 0) {
                    pageNmu = pageNmu + 2;
                } else {
                    pageNmu++;
                }
                // Load type 2 makes onHandleMessage append, and treat an empty page as the end.
                presenter.loadData(2, pageSize, pageNmu);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                super.onScrolled(recyclerView, x, y);
                // The header row's view is non-null only while it is laid out. When its top is
                // exactly 0 the list is at its start, and dy is zeroed to clear drift in the
                // summed deltas.
                View child = layoutManager.findViewByPosition(0);
                dy += y;
                Log.d("slideLenth", y + "");
                if (child != null) {
                    int top = child.getTop();
                    if (top == 0) {
                        dy = 0;
                    }
                }

                Log.d("slideLenth--dy", dy + "");
                if (mainListener != null) {
                    mainListener.scrollMainListener(dy, y);
                }
                // Toolbar fade: transparent at dy <= 0; alpha 255*dy/260 up to dy 250 (dy 130
                // gives 127); past 250, fully white with the divider line and the gray search box.
                if (dy <= 0) {
                    toolbar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                    toolbar.setTitleTextColor(getResources().getColor(R.color.transparent));
                    topbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    relySearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_white));
                    line_view.setVisibility(View.GONE);
                } else if (dy > 0 && dy <= 250) {
                    float scale = (float) dy / 260;
                    //渐变透明度
                    float alpha = (255 * scale);
                    toolbar.setTitleTextColor(Color.argb((int) alpha, 1, 24, 28));
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    topbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    line_view.setVisibility(View.GONE);
                } else {
                    toolbar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    topbar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    line_view.setVisibility(View.VISIBLE);
                    relySearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_gray_long));
                }
            }
        });
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLoadData();
            }
        });
    }

    /**
     * Hides the error layout, ends any running refresh or load-more state, then starts a new auto
     * refresh that goes through onRefresh again.
     */
    public void reLoadData() {
        showErrorLayout(false);
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh(false);
        refreshData();
    }
    /**
     * Nulling after cancel means the next call finds no timer, so repeated calls do nothing.
     */
    public void cancelDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * Releases the presenter, then stops the carousel scheduler and the countdown before the base
     * class teardown, so neither keeps changing the views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if(presenter!=null){
            presenter.recycle();
        }
        stopAutoScroll();
        cancelDownTimer();
        super.onDestroy();
    }

    @Override
    public void update2AddFavorite(boolean success) {

    }

    @Override
    public void update2DeleteFavort(boolean success) {

    }

    /**
     * Ends both the refresh and the load-more indicators as failed. When CommonMethod.errorMessage
     * returns true the method stops there; otherwise message 400 goes to onHandleMessage.
     */
    @Override
    public void update2loadDataFail(Throwable e) {
        mSmartRefreshLayout.finishRefresh(false);
        mSmartRefreshLayout.finishLoadMore(false);
        if (CommonMethod.errorMessage(mActivity, e)) {
            return;
        }
        getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
    }

    /**
     * Ends the indicator that matches the load type, then passes the body to onHandleMessage as
     * message 200 with loadType in arg1; a null body is reported as 400.
     */
    @Override
    public void update2loadData(int loadType, HomeAllGoodsBean allGoodsBean) {
        if (loadType == TYPE_PULLREFRESH) {
            mSmartRefreshLayout.finishRefresh();
        } else if (loadType == TYPE_UPLOADREFRESH) {
            mSmartRefreshLayout.finishLoadMore();
        }
        if (allGoodsBean != null) {
            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), allGoodsBean, 200, loadType);
        } else {
            getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
        }
    }

    /**
     * Swaps between the error layout (mainRly) and the list; it does nothing until both views have
     * been looked up.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mainRly != null && recyclerView != null) {
                mainRly.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (mainRly != null && recyclerView != null) {
                mainRly.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // User info is reloaded for this request code whatever the result code is.
        if (requestCode == START_BLOA_FOR_RESULT) {
            getUserInfomation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the user info in UserService only when the response code is 200; failures are passed
     * to CommonMethod.errorMessage.
     */
    @SuppressLint("CheckResult")
    private void getUserInfomation() {
        Observable<UserInfo> userInfoObservable = HttpMethods.getInstance().getHttpApi().getUserInfo();
        HttpMethods.getInstance().toSubscribe(userInfoObservable, new DisposableObserver<UserInfo>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull UserInfo userIn) {
                try {
                    if (userIn != null && userIn.getCode() == 200) {
                        UserService.getInstence().setUserInfo(userIn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Handles clicks on views that registered this fragment: the small ads (entry under tag
     * home_top_banner_id), channel items (goods id under home_top_channel_item_position) and the
     * four group-buy slots (entry under p_team_bean). Routing follows the same type/remark rules
     * as the active-ad click. Any exception, such as a missing tag, is printed and the click is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.home_advertising_image1:
                case R.id.home_advertising_image2:
                    final BannerInfoBeanTop.ResultBean tag1 = (BannerInfoBeanTop.ResultBean) v.getTag(R.id.home_top_banner_id);
                    if (1 == tag1.getType()) {
                        if (1 == tag1.getRemark()) {
                            //商城商品
                            Intent intent1 = new Intent(mActivity, GoodsDetailActivity.class);
                            intent1.putExtra("HOME", true);
                            intent1.putExtra("cloudSpuId", tag1.getExternalSn());
                            startActivity(intent1);
                        } else if (2 == tag1.getRemark()) {
                            //拼团商品
                            Intent intent1 = new Intent(mActivity, PTeamGoodsDetailActivity.class);
                            intent1.putExtra("HOME", true);
                            intent1.putExtra("cloudSpuId", tag1.getExternalSn());
                            startActivity(intent1);
                        }
                    } else if (2 == tag1.getType()) {
                        //咨询外联
                        Intent intent1 = new Intent(mActivity, SomeWebViewActivity.class);
                        intent1.putExtra("type", 15);
                        intent1.putExtra("url", tag1.getExternalSn());
                        startActivity(intent1);
                    } else if (3 == tag1.getType()) {
                        //频道
                        if (1 == tag1.getRemark()) {
                            //商城
                            Intent intent1 = new Intent(mActivity, ShoppingStoreActivity.class);
                            int position = 0;
                            for (int i = 0; i < channelList.size(); i++) {
                                HomeAllGoodsBean.ResultBean.ChannelListBean bean = channelList.get(i);
                                if (tag1.getChannelName().equals(bean.getChannelTitel())) {
                                    position = i;
                                    break;
                                }
                            }
                            intent1.putExtra("position", position);
                            intent1.putExtra("channelList", (Serializable) channelList);
                            startActivity(intent1);
                        } else if (2 == tag1.getRemark()) {
                            // 拼团
                            Intent intent2 = new Intent(mActivity, FightGroupActivity.class);
                            intent2.putExtra("position", 0);
                            startActivity(intent2);
                        }
                    } else if (4 == tag1.getType()) {
                        //分享文章
                        String externalSn = tag1.getExternalSn();
                        if ("0".equals(externalSn)) {
                            if (clickListener != null) {
                                clickListener.clickGoto(1);
                            }
                        } else {
                            prepareShare(true, externalSn, "", "");
                        }
                    }

                    break;
                case R.id.itemWarp: {
                    // The tag is unboxed to an int, so the view must carry an Integer under that
                    // key.
                    int i = (int) v.getTag(R.id.home_top_channel_item_position);
                    Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                    intent.putExtra("cloudSpuId", i);
                    startActivity(intent);
                    break;
                }
                case R.id.relyLayout2:
                case R.id.constrainlayout1:
                case R.id.llCon1:
                case R.id.llCon2:
                    //活动跳转
                    final PtHomeBannerBean.ResultBean tag = (PtHomeBannerBean.ResultBean) v.getTag(R.id.p_team_bean);
                    Log.i("sssssssss", tag.getPicUrl());
                    if (1 == tag.getType()) {
                        if (1 == tag.getRemark()) {
                            //商城商品
                            Intent intent1 = new Intent(mActivity, GoodsDetailActivity.class);
                            intent1.putExtra("HOME", true);
                            intent1.putExtra("cloudSpuId", tag.getExternalSn());
                            startActivity(intent1);
                        } else if (2 == tag.getRemark()) {
                            //拼团商品
                            Intent intent1 = new Intent(mActivity, PTeamGoodsDetailActivity.class);
                            intent1.putExtra("HOME", true);
                            intent1.putExtra("cloudSpuId", tag.getExternalSn());
                            startActivity(intent1);
                        }
                    } else if (2 == tag.getType()) {
                        //咨询外联
                        Intent intent1 = new Intent(mActivity, SomeWebViewActivity.class);
                        intent1.putExtra("type", 15);
                        intent1.putExtra("url", tag.getExternalSn());
                        startActivity(intent1);
                    } else if (3 == tag.getType()) {
                        //频道
                        if (1 == tag.getRemark()) {
                            //商城
                            Intent intent1 = new Intent(mActivity, ShoppingStoreActivity.class);
                            int position = 0;
                            // Same title lookup as in the active-ad click; position stays 0 when
                            // nothing matches.
                            for (int i = 0; i < channelList.size(); i++) {
                                HomeAllGoodsBean.ResultBean.ChannelListBean bean = channelList.get(i);
                                if (tag.getChannelName().equals(bean.getChannelTitel())) {
                                    position = i;
                                    break;
                                }
                            }
                            intent1.putExtra("position", position);
                            intent1.putExtra("channelList", (Serializable) channelList);
                            startActivity(intent1);
                        } else if (2 == tag.getRemark()) {
                            // 拼团
                            Intent intent2 = new Intent(mActivity, FightGroupActivity.class);
                            intent2.putExtra("position", 0);
                            startActivity(intent2);
                        }
                    } else if (4 == tag.getType()) {
                        //分享
                        String externalSn = tag.getExternalSn();
                        if ("0".equals(externalSn)) {
                            if (clickListener != null) {
                                clickListener.clickGoto(1);
                            }
                        } else {
                            prepareShare(true, externalSn, "", "");
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host scroll callback, set in onAttachToContext; it receives the summed dy and the latest
     * delta.
     */
    private ScrollMainListener mainListener;
    /**
     * Scroll range of the channel grid used to scale the indicator offset; while it is 0 the
     * indicator is left where it is.
     */
    private int mMaxScrollOffset;
    /**
     * Kept so the next header update can remove it before adding its replacement.
     */
    private RecyclerView.OnScrollListener channelScrollListener;
    /**
     * 频道显示的
     */
    private List<HomeAllGoodsBean.ResultBean.ChannelListBean> channelList = new ArrayList<>();
    /**
     * Display order built from channelList in setHeaderViewHolder, padded with blank beans and
     * cleared on each build.
     */
    private List<HomeAllGoodsBean.ResultBean.ChannelListBean> newTestDataList = new ArrayList<>();
    /**
     * Scratch list for the 6-9 channel case, holding channelList padded to 10.
     */
    private List<HomeAllGoodsBean.ResultBean.ChannelListBean> copyNewTestDataList = new ArrayList<>();
    /**
     * ceil(n/2) for n channels: the number of cells per row in the two-row case.
     */
    private int halfChannelCount;

    /**
     * Header view references filled by ButterKnife from the inflated head_circle layout; each
     * bound id must exist in that layout, or binding fails.
     */
    static class ViewHolder {
        @BindView(R.id.relTopBannerBg)
        RelativeLayout relTopBannerBg;
        @BindView(R.id.ivBannerBg)
        ImageView ivBannerBg;
        @BindView(R.id.ivBannerBg2)
        ImageView ivBannerBg2;
        @BindView(R.id.ivBanner618)
        ImageView ivBanner618;
        @BindView(R.id.maskiv)
        ImageView maskiv;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.home_advertising_image1)
        ImageView home_advertising_image1;
        @BindView(R.id.home_advertising_image2)
        ImageView home_advertising_image2;
        @BindView(R.id.llTopBannerBg)
        LinearLayout llTopBannerBg;
        @BindView(R.id.viewPager)
        ViewPager viewPager;
        @BindView(R.id.guideGroup)
        LinearLayout guideGroup;
        @BindView(R.id.relyMain)
        RelativeLayout relyMain;
        @BindView(R.id.channel_list)
        RecyclerView channelListRecyclerView;
        @BindView(R.id.indicator_view)
        View mIndicatorView;
        @BindView(R.id.rel_bg)
        RelativeLayout relBg;
        @BindView(R.id.relChannelBg)
        RelativeLayout relChannelBg;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tvHour)
        TextView tvHour;
        @BindView(R.id.tvMinute)
        TextView tvMinute;
        @BindView(R.id.tvSecond)
        TextView tvSecond;
        @BindView(R.id.tvStartSale)
        TextView tvStartSale;
        @BindView(R.id.llTimeBg)
        LinearLayout llTimeBg;
        @BindView(R.id.iv_p_icon1)
        ImageView ivPIcon1;
        @BindView(R.id.iv_p_icon2)
        ImageView ivPIcon2;
        @BindView(R.id.constrainlayout1)
        ConstraintLayout constrainlayout1;
        @BindView(R.id.tvP_GoodsName1)
        TextView tvPGoodsName1;
        @BindView(R.id.ivP_GoodsIcon1)
        ImageView ivPGoodsIcon1;
        @BindView(R.id.llCon1)
        LinearLayout llCon1;
        @BindView(R.id.tvP_GoodsName2)
        TextView tvPGoodsName2;
        @BindView(R.id.ivP_GoodsIcon2)
        ImageView ivPGoodsIcon2;
        @BindView(R.id.llCon2)
        LinearLayout llCon2;
        @BindView(R.id.llLayout1)
        LinearLayout llLayout1;
        @BindView(R.id.ivVideoFirstThub)
        ImageView ivVideoFirstThub;
        @BindView(R.id.relyLayout2)
        RelativeLayout relyLayout2;
        @BindView(R.id.constrainlayout2)
        ConstraintLayout constrainlayout2;
        @BindView(R.id.topConsTraint)
        ConstraintLayout topConsTraint;

        ViewHolder(View view) {
            // Fills the @BindView fields from view through the generated
            // HomePageFragment$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Pager over a fixed banner list that reports Integer.MAX_VALUE pages; page p shows banner p %
     * size. The list must not be empty, which setHeaderViewHolder checks before creating the
     * adapter.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<BannerInfoBean.ResultBean> photos;

        MyViewPagerAdapter(List<BannerInfoBean.ResultBean> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // A near-endless page count; the banner actually shown is chosen by position % size.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Creates a new ImageView for each page and adds it to the container. The view itself is
         * returned as the page key, which matches the identity check in isViewFromObject, and
         * destroyItem removes it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            ImageLoaderUtil.displayImage(mActivity, imageView, photos.get(position % photos.size()).getMiniUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(20));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resolves the banner at click time from the captured page position, then
                    // routes it with the same type/remark rules as the other banners.
                    BannerInfoBean.ResultBean tag = photos.get(position % photos.size());
                    if (1 == tag.getType()) {
                        if (1 == tag.getRemark()) {
                            //商城商品
                            Intent intent1 = new Intent(mActivity, GoodsDetailActivity.class);
                            intent1.putExtra("HOME", true);
                            intent1.putExtra("cloudSpuId", tag.getExternalSn());
                            startActivity(intent1);
                        } else if (2 == tag.getRemark()) {
                            //拼团商品
                            Intent intent1 = new Intent(mActivity, PTeamGoodsDetailActivity.class);
                            intent1.putExtra("HOME", true);
                            intent1.putExtra("cloudSpuId", tag.getExternalSn());
                            startActivity(intent1);
                        }
                    } else if (2 == tag.getType()) {
                        //咨询外联
                        Intent intent1 = new Intent(mActivity, SomeWebViewActivity.class);
                        intent1.putExtra("type", 15);
                        intent1.putExtra("url", tag.getExternalSn());
                        startActivity(intent1);
                    } else if (3 == tag.getType()) {
                        //频道
                        if (1 == tag.getRemark()) {
                            //商城
                            Intent intent1 = new Intent(mActivity, ShoppingStoreActivity.class);
                            int position = 0;
                            for (int i = 0; i < channelList.size(); i++) {
                                HomeAllGoodsBean.ResultBean.ChannelListBean bean = channelList.get(i);
                                if (tag.getChannelName().equals(bean.getChannelTitel())) {
                                    position = i;
                                    break;
                                }
                            }
                            intent1.putExtra("position", position);
                            intent1.putExtra("channelList", (Serializable) channelList);
                            startActivity(intent1);
                        } else if (2 == tag.getRemark()) {
                            // 拼团
                            Intent intent2 = new Intent(mActivity, FightGroupActivity.class);
                            intent2.putExtra("position", 0);
                            startActivity(intent2);
                        }
                    } else if (4 == tag.getType()) {
                        //分享文章
                        String externalSn = tag.getExternalSn();
                        if ("0".equals(externalSn)) {
                            if (clickListener != null) {
                                clickListener.clickGoto(1);
                            }
                        } else {
                            prepareShare(true, externalSn, "", "");
                        }
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            XLog.d("destroyItem:", position + "");
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
