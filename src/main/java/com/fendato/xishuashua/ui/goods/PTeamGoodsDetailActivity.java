/*
 * Shows a group-buy product page and keeps it in step with four server responses. initData reads
 * the product id from the intent and adds a header view to the list. refreshData then fetches four
 * responses in parallel and zips them into one result. That result fills the header (prices,
 * status, banner, video), the list of detail pictures, a rotating panel of open groups and a
 * footer of today's group products. Fields set by that refresh (pGoodsDetailInfo, goodsSkuBean,
 * pTeamNunBean) are read later by the click handlers. The banner loops over a huge page count and
 * is advanced every five seconds by a scheduled executor that posts DEPLAY_VIEW to the UI handler;
 * it is paused on pause and by video events, while list scrolling drives the top bar fade and the
 * tab highlight.
 */
package com.fendato.xishuashua.ui.goods;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.GoodsSkuBean;
import com.fendato.xishuashua.model.IntegerResultBean;
import com.fendato.xishuashua.model.PGoodsDetail;
import com.fendato.xishuashua.model.PGoodsDetailInfoBean;
import com.fendato.xishuashua.model.PGoodsTodayBean;
import com.fendato.xishuashua.model.PTeamNunBean;
import com.fendato.xishuashua.model.ShopCartBean;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
import com.fendato.xishuashua.ui.homePage.ImagePagerActivity;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.fendato.xishuashua.ui.my.fightGroup.FightGroupActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.fendato.xishuashua.view.CustomViewPager;
import com.fendato.xishuashua.view.MyListView;
import com.kiter.library.log.XLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PTeamGoodsDetailActivity extends ShareBaseActivity implements View.OnClickListener {
    /**
     * Message code for one banner step. startAutoScroll posts it from a background executor,
     * stopAutoScroll removes pending copies, and onHandleMessage turns it into a page change on
     * the UI thread.
     */
    private static final int DEPLAY_VIEW = 11;
    @BindView(R.id.closePoster)
    ImageView closePoster;
    @BindView(R.id.relyHomeBg)
    RelativeLayout relyHomeBg;
    @BindView(R.id.llOnlyBuyBg)
    LinearLayout llOnlyBuyBg;
    @BindView(R.id.llBottomShareBg)
    LinearLayout llBottomShareBg;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.poster_top_layout)
    RelativeLayout poster_top_layout;
    @BindView(R.id.tvOnlyBuyMoney)
    TextView tvOnlyBuyMoney;
    @BindView(R.id.tbar)
    RelativeLayout tbar;
    @BindView(R.id.tvFastMonBott)
    TextView tvFastMonBott;
    @BindView(R.id.shareWeChat)
    TextView shareWeChat;
    @BindView(R.id.tvfCircle)
    TextView tvfCircle;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.baseTopbar)
    View topbar;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    @BindView(R.id.ivReturn)
    ImageView ivReturn;
    @BindView(R.id.tvBaby)
    TextView tvBaby;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvSg)
    TextView tvSg;
    @BindView(R.id.loading_view)
    RelativeLayout loading_view;
    @BindView(R.id.tvSoldOut)
    TextView tvSoldOut;
    @BindView(R.id.llhead)
    RelativeLayout llhead;
    @BindView(R.id.tvDandu)
    TextView tvDandu;

    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.btnBottomShare)
        TextView btnBottomShare;
    @BindView(R.id.llbottom)
        LinearLayout llbottom;
    /**
     * Header height captured by a global layout listener in setListener. The tab jumps in onClick
     * use it as the top offset in setSelectionFromTop, so the target row lands below the header
     * bar instead of under it.
     */
    private int llheadHeigth;
    private String TAG = PTeamGoodsDetailActivity.class.getSimpleName();
    /**
     * Stays 0 until initData reads the intent. It is sent to three of the four refresh requests,
     * to getSkuInfo and to every product-level share call.
     */
    private int cloudSpuId = 0;
    private PGoodsDetailInfoBean pGoodsDetailInfo;
    private GoodsSkuBean goodsSkuBean;
    private PTeamNunBean pTeamNunBean;
    private PTeamGoodsDetailAdapter pTeamDetailAdapter;
    private ScheduledExecutorService executor;
    /**
     * Wall-clock millis at the moment the open-group panel was built. showMoreGroupDialog
     * subtracts it from the current time to tell MyAdapter how long the group countdowns have
     * already run.
     */
    private long intCurrTime;
    /**
     * Intent extra key for the product id. When the boolean extra "HOME" is true the id is read as
     * a String and parsed; otherwise it is read as an int, defaulting to 0.
     */
    public static final String GOODSID = "cloudSpuId";
    /**
     * Scroll distance in pixels over which the top bars fade from transparent to opaque white. For
     * example, a scroll of 230 gives scale 0.5 and alpha 127.
     */
    private int height = 460;

    /**
     * Media entries of type 1 or 2, sorted so type 2 entries come first. The banner pager, its
     * indicator text and the auto-scroll checks all use this list's size.
     */
    private List<PGoodsDetailInfoBean.ResultBean.CspuMediaListBean> bannerPhotos = new ArrayList<>();          //轮播图
    private List<PGoodsDetailInfoBean.ResultBean.CspuMediaListBean> videoInfo = new ArrayList<>();             //视频信息
    private List<String> goodsImages = new ArrayList<>();                                                      //图文信息


    private HeadViewHolder headViewHolder;
    private String selectParam;                                                                              //商品款式
    private IWXAPI api;
    /**
     * Holds every countdown started for the rotating group rows, so they can all be stopped before
     * the rows are rebuilt and when the activity is destroyed.
     */
    private List<CountDownTimer> groupTimers = new ArrayList<>();
    /**
     * The footer added by the last setFooterViewHolder call, kept so the next call can remove it
     * before adding a new one.
     */
    private View footerView;

    /**
     * Stops each stored countdown and empties the list. Without this, timers from a previous build
     * would keep writing into rows already removed from the flipper.
     */
    private void cancelGroupTimers() {
        for (CountDownTimer timer : groupTimers) {
            timer.cancel();
        }
        groupTimers.clear();
    }



    /**
     * Each DEPLAY_VIEW moves the banner forward by one page. The adapter reports Integer.MAX_VALUE
     * pages and maps positions modulo the photo count, so the step after the last photo shows the
     * first photo again rather than stopping.
     */
    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == DEPLAY_VIEW) {
            if (headViewHolder.viewPager != null) {
                headViewHolder.viewPager.setCurrentItem(headViewHolder.viewPager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.p_team_goods_detail_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");

        // Both bars start transparent over the banner. The list's onScroll handler later blends
        // them toward white as the header scrolls away.
        topbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        tbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (getIntent().getBooleanExtra("HOME",false)){
            // With the HOME flag set, the id arrives as a String extra and is parsed here.
            cloudSpuId = Integer.valueOf(getIntent().getStringExtra(GOODSID));
        }else
            cloudSpuId = getIntent().getIntExtra(GOODSID,0);

        // The header is inflated with no parent and added before setListViewHolder calls
        // setAdapter. Older ListView releases accept headers only when added before an adapter is
        // set.
        View view = LayoutInflater.from(context).inflate(R.layout.p_team_goods_detail_content_head_view, null);
        listView.addHeaderView(view);
        // Every later header access goes through this holder, so it must exist before
        // refreshData's callbacks or the whitelist callback try to touch header views.
        headViewHolder = new HeadViewHolder(view);

        // Both requests are asynchronous and finish independently; neither waits for the other.
        refreshData();
        selWhiteListToJudge();      //判断白名单
    }

    /**
     * Shows the header share entry only when the response code is 200 and the result is 1; any
     * other response hides it. Errors are ignored, so after a failure the entry keeps whatever
     * visibility it already had.
     */
    private void selWhiteListToJudge() {
        Observable<IntegerResultBean> beanObservable = HttpMethods.getInstance().getHttpApi().selWhiteListToJudge();
        HttpMethods.getInstance().toSubscribe(beanObservable, new DisposableObserver<IntegerResultBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull IntegerResultBean integerResultBean) {
                if (integerResultBean.getCode() == 200 && integerResultBean.getResult() == 1) {
                    headViewHolder.layoutSharebg.setVisibility(View.VISIBLE);
                } else {
                    headViewHolder.layoutSharebg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void refreshData() {
        showLoadingView();
        // Each of the four requests subscribes on the io scheduler, so all four run concurrently
        // instead of one after another.
        Observable<PGoodsDetailInfoBean> goodsSpuInfo = HttpMethods.getInstance().getHttpApi().selActivityGoodsDetailById(cloudSpuId).subscribeOn(Schedulers.io());
        Observable<GoodsSkuBean> goodsSkuInfo = HttpMethods.getInstance().getHttpApi().getGoodsSkuInfo(cloudSpuId).subscribeOn(Schedulers.io());
        Observable<PGoodsTodayBean> pGoodsTodayBeanObservable = HttpMethods.getInstance().getHttpApi().selActivityGroupToday().subscribeOn(Schedulers.io());
        Observable<PTeamNunBean> pTeamNunBeanObservable = HttpMethods.getInstance().getHttpApi().selActivityNumByCspuId(cloudSpuId).subscribeOn(Schedulers.io());


        // zip emits only after one item has arrived from each of the four sources and bundles them
        // into a PGoodsDetail. If any source fails, the error consumer runs instead and nothing is
        // drawn.
        Observable.zip(goodsSpuInfo, goodsSkuInfo, pGoodsTodayBeanObservable, pTeamNunBeanObservable,
                new Function4<PGoodsDetailInfoBean, GoodsSkuBean, PGoodsTodayBean, PTeamNunBean,
                        PGoodsDetail>() {
                    @Override
                    public PGoodsDetail apply(@io.reactivex.annotations.NonNull PGoodsDetailInfoBean goodsSpuBean, @io.reactivex.annotations.NonNull GoodsSkuBean goodsSkuBean, @io.reactivex.annotations.NonNull PGoodsTodayBean pGoodsTodayBean,
                                              @io.reactivex.annotations.NonNull PTeamNunBean pTeamNunBean) throws Exception {
                        return new PGoodsDetail(goodsSpuBean, goodsSkuBean, pGoodsTodayBean, pTeamNunBean);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PGoodsDetail>() {
            @Override
            public void accept(PGoodsDetail goodsDetail) throws Exception {
                // The SKU data is cached only on code 200. Otherwise goodsSkuBean keeps its
                // previous value (null at first), and showParamDialog then falls back to
                // getSkuInfo.
                if (goodsDetail.getGoodsSkuBean().getCode() == 200)
                    goodsSkuBean = goodsDetail.getGoodsSkuBean();
                PGoodsTodayBean pGoodsTodayBean = goodsDetail.getpGoodsTodayBean();
                // Header and picture list are built only on a 200 response; otherwise the error
                // layout is shown. The group and footer sections below still run in either case.
                if (goodsDetail.getpGoodsDetailInfoBean().getCode() == 200) {
                    pGoodsDetailInfo = goodsDetail.getpGoodsDetailInfoBean();
                    setHeaderViewHolder(pGoodsDetailInfo);
                    setListViewHolder(pGoodsDetailInfo);

                } else {
                    showErrorLayout(true);
                }

                // The open-group panel needs code 200, a non-null result and a non-null group
                // list. Failing any of these hides both the flipper and the relyMeny area instead
                // of leaving them empty.
                if (goodsDetail.getpTeamNunBean().getCode() == 200 && goodsDetail.getpTeamNunBean().getResult() != null && goodsDetail.getpTeamNunBean().getResult().getActivityGroupInfoList() != null) {
                    pTeamNunBean = goodsDetail.getpTeamNunBean();
                    setNowGroupViewHolder(goodsDetail.getpTeamNunBean());
                } else {
                    headViewHolder.llPTeamContent.setVisibility(View.GONE);
                    headViewHolder.relyMeny.setVisibility(View.GONE);

                }

                // Unlike the other three responses, this one is null-checked before its code is
                // read.
                if (pGoodsTodayBean!=null&&pGoodsTodayBean.getCode() == 200) {
                    setFooterViewHolder(pGoodsTodayBean);
                }
                // The loading overlay is hidden only after all three sections have been handled.
                goneLoadingView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any failure among the four requests ends here, which shows the error layout that
                // holds the reload button.
                showErrorLayout(true);
                goneLoadingView();
            }
        });
    }


    /**
     * Builds the flipper's pages, two groups per page side by side, so the page count is num
     * divided by 2 rounded up. For example, 5 groups give son 1, bubaser 2 and next 3. Pages 0 and
     * 1 show groups 0 to 3, and page 2 (i == bubaser) shows group 4 alone. Each group gets its own
     * countdown and share button.
     */
    private void setNowGroupViewHolder(PTeamNunBean pTeamNunBean) {
        //当前团的数量
        headViewHolder.tvPGroupNUm.setText(Html.fromHtml("目前有 <font color='#F31D25'>" + pTeamNunBean.getResult().getActivityGroupNum() + "</font> 人正在拼此商品"));

        if ( pTeamNunBean.getResult().getActivityGroupInfoList() != null) {
            // Snapshot used by showMoreGroupDialog to work out how long these countdowns have run
            // by the time the dialog opens.
            intCurrTime = System.currentTimeMillis();
            List<PTeamNunBean.ResultBean.ActivityGroupInfoListBean> infoList = pTeamNunBean.getResult().getActivityGroupInfoList();
            int num = infoList.size();
            // Timers are cancelled before the old rows are removed, so no running timer is left
            // holding a removed TextView.
            cancelGroupTimers();
            headViewHolder.llPTeamContent.removeAllViews();
            int son = num % 2;
            int bubaser = num / 2;
            int next = son == 0 ? bubaser : (bubaser + 1);
            for (int i = 0; i < next; i++) {
                View view = View.inflate(context, R.layout.p_teaming_item1, null);

                RelativeLayout relyId = (RelativeLayout) view.findViewById(R.id.relyId);
                ImageView ivTeamLeaderHead = (ImageView) view.findViewById(R.id.ivTeamLeaderHead);
                TextView tvTeamLeadName = (TextView) view.findViewById(R.id.tvTeamLeadName);
                TextView tvNeedPerNum = (TextView) view.findViewById(R.id.tvNeedPerNum);
                TextView tvDownTime = (TextView) view.findViewById(R.id.tvDownTime);
                TextView tvGoShare = (TextView) view.findViewById(R.id.tvGoShare);

                RelativeLayout relyId2 = (RelativeLayout) view.findViewById(R.id.relyId2);
                ImageView ivTeamLeaderHead2 = (ImageView) view.findViewById(R.id.ivTeamLeaderHead2);
                TextView tvTeamLeadName2 = (TextView) view.findViewById(R.id.tvTeamLeadName2);
                TextView tvNeedPerNum2 = (TextView) view.findViewById(R.id.tvNeedPerNum2);
                TextView tvDownTime2 = (TextView) view.findViewById(R.id.tvDownTime2);
                TextView tvGoShare2 = (TextView) view.findViewById(R.id.tvGoShare2);
                // With an even count every page is full: the left slot shows index i*2 and the
                // right slot i*2+1.
                if (son == 0) {
                    //只可能是双数
                    ImageLoaderUtil.displayImage(context, ivTeamLeaderHead, infoList.get(i * 2).getHeadAvatar(), ImageLoaderUtil.getCircleBitmapOption(1));
                    tvTeamLeadName.setText(infoList.get(i * 2).getHeadName());
                    tvNeedPerNum.setText(Html.fromHtml("还差<font color='#F31D25'>" + infoList.get(i * 2).getLessPeople() + "</font>人成团"));
                    // The group id and missing-people count are stored as tags on the button
                    // itself. The click listener reads them back from the clicked view instead of
                    // from loop variables.
                    tvGoShare.setTag(R.id.item_groupId, infoList.get(i * 2).getGroupInfoId());
                    tvGoShare.setTag(R.id.item_less, infoList.get(i * 2).getLessPeople());

                    long time = infoList.get(i * 2).getTime();
                    // Counts down the group's remaining time in one-second ticks, with
                    // AppKit.formatData formatting each tick. Because onFinish is empty, the text
                    // stays at the last tick's value when the timer ends.
                    groupTimers.add(new CountDownTimer(time, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvDownTime.setText("剩余 " + AppKit.formatData((int) millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                        }
                    }.start());

                    tvGoShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The casts rely on the tag types set above: a String group id and an
                            // int missing-people count.
                            String groupInfoId = (String) view.getTag(R.id.item_groupId);
                            int less = (int) view.getTag(R.id.item_less);
                            // Group-level share: passes the clicked group's id and missing count
                            // together with the product's id, micro app id, name and picture.
                            // Product-level shares in onClick pass true as the first argument, an
                            // empty id and 0 instead.
                            prepareShare(false, true, groupInfoId,
                                    less,cloudSpuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                                    pGoodsDetailInfo.getResult().getPic());
                        }
                    });

                    // The right slot repeats the left slot's steps for the next group. It uses its
                    // own tag keys, so the two buttons never read each other's values.
                    ImageLoaderUtil.displayImage(context, ivTeamLeaderHead2, infoList.get(i * 2 + 1).getHeadAvatar(), ImageLoaderUtil.getCircleBitmapOption(1));
                    tvTeamLeadName2.setText(infoList.get(i * 2 + 1).getHeadName());
                    tvNeedPerNum2.setText(Html.fromHtml("还差<font color='#F31D25'>" + infoList.get(i * 2 + 1).getLessPeople() + "</font>人成团"));
                    tvGoShare2.setTag(R.id.item_groupId2, infoList.get(i * 2 + 1).getGroupInfoId());
                    tvGoShare2.setTag(R.id.item_less2, infoList.get(i * 2 + 1).getLessPeople());
                    long time2 = infoList.get(i * 2 + 1).getTime();
                    groupTimers.add(new CountDownTimer(time2, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvDownTime2.setText("剩余 " + AppKit.formatData((int) millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                        }
                    }.start());
                    tvGoShare2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String groupInfoId = (String) view.getTag(R.id.item_groupId2);
                               int less = (int) view.getTag(R.id.item_less2);
                            prepareShare(false, true, groupInfoId,
                                    less,cloudSpuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                                    pGoodsDetailInfo.getResult().getPic());
                        }
                    });

                } else {
                    // With an odd count, only the page at index bubaser holds a single group; all
                    // pages before it hold two.
                    if (i == bubaser) {
                        // 最后一个
                        relyId2.setVisibility(View.INVISIBLE);
                        ImageLoaderUtil.displayImage(context, ivTeamLeaderHead, infoList.get(i * 2).getHeadAvatar(), ImageLoaderUtil.getCircleBitmapOption(1));
                        tvTeamLeadName.setText(infoList.get(i * 2).getHeadName());
                        tvNeedPerNum.setText(Html.fromHtml("还差<font color='#F31D25'>" + infoList.get(i * 2).getLessPeople() + "</font>人成团"));
                        tvGoShare.setTag(R.id.item_groupId, infoList.get(i * 2).getGroupInfoId());
                        tvGoShare.setTag(R.id.item_less, infoList.get(i * 2).getLessPeople());

                        long time = infoList.get(i * 2).getTime();
                        groupTimers.add(new CountDownTimer(time, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvDownTime.setText("剩余 " + AppKit.formatData((int) millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                            }
                        }.start());
                        tvGoShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String groupInfoId = (String) view.getTag(R.id.item_groupId);
                                int less = (int) view.getTag(R.id.item_less);

                                prepareShare(false, true, groupInfoId,
                                        less,cloudSpuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                                        pGoodsDetailInfo.getResult().getPic());
                            }
                        });

                    } else {
                        // 两个都有

                        ImageLoaderUtil.displayImage(context, ivTeamLeaderHead, infoList.get(i * 2).getHeadAvatar(), ImageLoaderUtil.getCircleBitmapOption(1));
                        tvTeamLeadName.setText(infoList.get(i * 2).getHeadName());
                        tvNeedPerNum.setText(Html.fromHtml("还差<font color='#F31D25'>" + infoList.get(i * 2).getLessPeople() + "</font>人成团"));
                        tvGoShare.setTag(R.id.item_groupId, infoList.get(i * 2).getGroupInfoId());
                        tvGoShare.setTag(R.id.item_less, infoList.get(i * 2).getLessPeople());
                        long time = infoList.get(i * 2).getTime();
                        groupTimers.add(new CountDownTimer(time, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvDownTime.setText("剩余 " + AppKit.formatData((int) millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start());
                        tvGoShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String groupInfoId = (String) view.getTag(R.id.item_groupId);
                                int less = (int) view.getTag(R.id.item_less);

                                prepareShare(false, true, groupInfoId,
                                        less,cloudSpuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                                        pGoodsDetailInfo.getResult().getPic());
                            }
                        });

                        ImageLoaderUtil.displayImage(context, ivTeamLeaderHead2, infoList.get(i * 2 + 1).getHeadAvatar(), ImageLoaderUtil.getCircleBitmapOption(1));
                        tvTeamLeadName2.setText(infoList.get(i * 2 + 1).getHeadName());
                        tvNeedPerNum2.setText(Html.fromHtml("还差<font color='#F31D25'>" + infoList.get(i * 2 + 1).getLessPeople() + "</font>人成团"));
                        tvGoShare2.setTag(R.id.item_groupId2, infoList.get(i * 2 + 1).getGroupInfoId());
                        tvGoShare2.setTag(R.id.item_less2, infoList.get(i * 2 + 1).getLessPeople());
                        long time2 = infoList.get(i * 2 + 1).getTime();
                        groupTimers.add(new CountDownTimer(time2, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvDownTime2.setText("剩余 " + AppKit.formatData((int) millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start());

                        tvGoShare2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                          String groupInfoId = (String) view.getTag(R.id.item_groupId2);
                                  int less = (int) view.getTag(R.id.item_less2);

                                prepareShare(false, true, groupInfoId,
                                        less,cloudSpuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                                        pGoodsDetailInfo.getResult().getPic());
                            }
                        });
                    }
                }
                // Each row is added as one flipper child, so the flipper shows one pair of groups
                // at a time.
                headViewHolder.llPTeamContent.addView(view);
            }
            // Flipping starts only with two or more pages; a single page stays still.
            if (next >= 2) {
                headViewHolder.llPTeamContent.startFlipping();
            }
        }
    }

    /**
     * Fills the header and bottom bar from the product result. It first sets the title and price
     * ranges, then picks the bottom layout by delivery mode, then applies the stock and status
     * states in that order, so a later state can override an earlier one.
     */
    private void setHeaderViewHolder(PGoodsDetailInfoBean pGoodsDetailInfo) {
        PGoodsDetailInfoBean.ResultBean result = pGoodsDetailInfo.getResult();
        headViewHolder.goodsTitle.setText(result.getCspuName());

        // setFlags replaces all paint flags on this TextView with the strike-through flag alone.
        headViewHolder.tvyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        llbottom.setVisibility(View.VISIBLE);

        try {
            // All four conversions run before any text is set. If any one throws, both price
            // fields keep their earlier text and the method carries on.
            String strMoney = StringUtil.changeF2Y(result.getActivityPriceLowest() + "");
            String hightac = StringUtil.changeF2Y(result.getActivityPriceHighest() + "");
            String lowOrigina = StringUtil.changeF2Y(result.getRetailPriceLowest() + "");
            String hightOrigina = StringUtil.changeF2Y(result.getRetailPriceHighest() + "");
            // A range is shown only when the converted low and high values differ. For example,
            // equal strings such as "9.90" and "9.90" produce a single price.
            if (!strMoney.equals(hightac)){
                String mon=strMoney+"~"+hightac;
                headViewHolder.tvSuggest.setText(mon);
            }else{
                headViewHolder.tvSuggest.setText(strMoney);
            }
            if (!lowOrigina.equals(hightOrigina)) {
                headViewHolder.tvyuanjia.setText("￥"+lowOrigina+"~"+hightOrigina);
            } else
                headViewHolder.tvyuanjia.setText("￥"+lowOrigina);

        } catch (Exception e) {
            e.printStackTrace();
        }



        int delivery = result.getDelivery();
        int status = result.getStatus();
        int stockNum = result.getStockNum();

        // Delivery mode 2 gets one combined share button and no separate buy button. Every other
        // mode shows the buy block and the share block side by side.
        if (delivery == 2) {
            llOnlyBuyBg.setVisibility(View.GONE);
            llBottomShareBg.setVisibility(View.GONE);
            btnBottomShare.setVisibility(View.VISIBLE);
            //只分享购买,没有单独购买
            try {
                String shareText = "立即分享 ";

                String farstMonery = "预估收入 ￥" + StringUtil.changeF2Y(result.getEstimatedReturn()+"");
                // The first part ("立即分享 ", 5 characters) gets 14dp and the rest gets 12dp, so the
                // size spans cover 0 to 5 and 5 to the end. The colour span covers the whole text:
                // a muted colour for status 3 or 4, white otherwise.
                SpannableString spanString = new SpannableString(shareText + farstMonery);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);     //第一个标题
                AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(12, true);    //第二个文本
                spanString.setSpan(span, 0, shareText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(span2, shareText.length(), (shareText + farstMonery).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan spanColor;
                if (status==3||status==4){
                    spanColor = new ForegroundColorSpan(context.getResources().getColor(R.color.color_EB8E8D));

                }else{
                    spanColor = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
                }
                spanString.setSpan(spanColor, 0, (shareText + farstMonery).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                btnBottomShare.setText(spanString);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            llOnlyBuyBg.setVisibility(View.VISIBLE);
            llBottomShareBg.setVisibility(View.VISIBLE);
            btnBottomShare.setVisibility(View.GONE);
        }
        try {
            // Both bottom texts are set whatever the delivery mode, even if their container is
            // hidden.
            tvFastMonBott.setText("预估收益￥" + StringUtil.changeF2Y(result.getEstimatedReturn()+""));
            tvOnlyBuyMoney.setText("￥" + StringUtil.changeF2Y(result.getOriginalPrice()+""));
        } catch (Exception e) {
            e.printStackTrace();
        }


            // Sold-out is checked before status. Status 2 and the final branch act only when stock
            // is non-zero, so the sold-out state stands for them. Status 1 still hides tvSoldOut
            // and tvOut and shows the start time, but the buttons disabled here stay disabled.
            if (stockNum == 0) {          //	库存为0
                //抢完商品
                tvSoldOut.setVisibility(View.VISIBLE);
                headViewHolder.ll_countDown.setVisibility(View.GONE);
                headViewHolder.llBeginTimeBgTop.setVisibility(View.GONE);
                headViewHolder.tvOut.setVisibility(View.VISIBLE);

                tvSoldOut.setText("商品已售罄~");
                headViewHolder.tvOut.setText("商品已售罄");

                headViewHolder.layoutSharebg.setEnabled(false);
                llOnlyBuyBg.setEnabled(false);
                llBottomShareBg.setEnabled(false);
            }

        // Preheat state: shows the start time from AppKit.formatTimeM(result.getTime()), disables
        // the single-buy block and dims its texts to 0.3 alpha.
        if (status == 1) {
            //活动预热中，单独购买不可用

            tvSoldOut.setVisibility(View.GONE);
            headViewHolder.ll_countDown.setVisibility(View.GONE);
            headViewHolder.llBeginTimeBgTop.setVisibility(View.VISIBLE);
            headViewHolder.tvOut.setVisibility(View.GONE);

            long time = result.getTime();
            String string = AppKit.formatTimeM(time);
            if (headViewHolder.beginTimeTop != null) {
                headViewHolder.beginTimeTop.setText(string);
            }
            llOnlyBuyBg.setEnabled(false);
            tvOnlyBuyMoney.setAlpha(0.3f);
            tvDandu.setAlpha(0.3f);
        } else if (status == 2) {
            // Active group-buy with stock: shows the countdown area, the group size and the number
            // sold.
            if (stockNum != 0) {          //	有库存
                //正常拼团活动
                tvSoldOut.setVisibility(View.GONE);
                headViewHolder.ll_countDown.setVisibility(View.VISIBLE);
                headViewHolder.llBeginTimeBgTop.setVisibility(View.GONE);
                headViewHolder.tvOut.setVisibility(View.GONE);

                headViewHolder.tNeedGroupNum.setText(result.getGroupNum() + "人团");     //成团人数
                headViewHolder.tvOverPNum.setText("已拼" + result.getSaleNum() + "件");          //已拼件数
            }
        } else {
            // Any other status with stock shows the ended/removed banner and disables sharing and
            // buying. Text is set only for 3 and 4; other values leave the banner views visible
            // with their existing text.
            if (stockNum != 0) {          //	有库存
                //活动结束或已下架

                tvSoldOut.setVisibility(View.VISIBLE);
                headViewHolder.ll_countDown.setVisibility(View.GONE);
                headViewHolder.llBeginTimeBgTop.setVisibility(View.GONE);
                headViewHolder.tvOut.setVisibility(View.VISIBLE);

                if (status == 3) {
                    //活动结束
                    tvSoldOut.setText("活动已结束~");
                    headViewHolder.tvOut.setText("活动已结束");

                } else if (status == 4) {
                    //商品下架
                    tvSoldOut.setText("已下架~");
                    headViewHolder.tvOut.setText("已下架");

                }

                tvFastMonBott.setVisibility(View.GONE);
                headViewHolder.layoutSharebg.setEnabled(false);
                llOnlyBuyBg.setEnabled(false);
                llBottomShareBg.setEnabled(false);
            }
        }
    }

    /**
     * A new footer replaces the previous one each time data arrives. getResult() must be non-null here.
     */
    private void setFooterViewHolder(PGoodsTodayBean pGoodsTodayBean) {
        // Only a non-empty list creates a footer, so an empty list leaves any earlier footer in
        // place.
        if (pGoodsTodayBean != null && pGoodsTodayBean.getResult().size() > 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.p_goods_detail_footer_layout, null);
            // The previous footer is removed first, so repeated refreshes never stack several
            // footers.
            if (footerView != null)
                listView.removeFooterView(footerView);
            footerView = view;
            listView.addFooterView(view);
            MyListView footerListView = (MyListView) view.findViewById(R.id.footerListView);
            PTeamGoodsDetailFooterAdapter footerAdapter = new PTeamGoodsDetailFooterAdapter(context, pGoodsTodayBean.getResult());
            footerAdapter.setShareListener(new PTeamGoodsDetailFooterAdapter.ShareListener() {
                @Override
                public void shareGo(int cspuId) {
                    // A footer share passes the tapped item's cspuId but takes the micro app id,
                    // name and picture from the product shown on this page.
                    prepareShare(false, true, "",0,cspuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                            pGoodsDetailInfo.getResult().getPic());

                }
            });
            footerListView.setAdapter(footerAdapter);
        }
    }

    /**
     * Sorts media by type: 1 and 2 go to the banner, 3 to video and 4 to the detail picture list;
     * other types are dropped. Then it builds the pager, the picture adapter and the header video
     * player.
     */
    private void setListViewHolder(PGoodsDetailInfoBean pGoodsDetailInfo) {
        List<PGoodsDetailInfoBean.ResultBean.CspuMediaListBean> picList = pGoodsDetailInfo.getResult().getCspuMediaList();
        for (PGoodsDetailInfoBean.ResultBean.CspuMediaListBean picBean : picList) {
            if (picBean.getType() == 1 || picBean.getType() == 2) {
                bannerPhotos.add(picBean);
            } else if (picBean.getType() == 3) {
                videoInfo.add(picBean);
            } else if (picBean.getType() == 4) {
                goodsImages.add(picBean.getUrl());
            }
        }
        // Descending by type, so type 2 entries come before type 1. Collections.sort is stable, so
        // entries of the same type keep their server order. The pager shows type 1 as an image and
        // anything else as a video player.
        Collections.sort(bannerPhotos, new Comparator<PGoodsDetailInfoBean.ResultBean.CspuMediaListBean>() {
            public int compare(PGoodsDetailInfoBean.ResultBean.CspuMediaListBean o1, PGoodsDetailInfoBean.ResultBean.CspuMediaListBean o2) {
                return Integer.valueOf(o2.getType()).compareTo(Integer.valueOf(o1.getType()));
            }
        });
        // The pager is built after sorting, so page positions match the sorted order.
        initViewPager();
        pTeamDetailAdapter = new PTeamGoodsDetailAdapter(context, goodsImages);
        pTeamDetailAdapter.setPhotosLenth(goodsImages.size());
        listView.setAdapter(pTeamDetailAdapter);

        // Only the first type 3 entry is used in the header player. Its thumbnail is made on a
        // background thread and posted back with runOnUiThread, because views may only be changed
        // on the UI thread.
        if (videoInfo.size() > 0) {
            headViewHolder.llVideoBg.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 以下代码为获取图片操作
                    final Bitmap videoThumb = FileUtils.getVideoThumb(videoInfo.get(0).getUrl());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            headViewHolder.mJcVideoPlayerStandard.thumbImageView.setImageBitmap(videoThumb);
                        }
                    });
                }
            }).start();
            headViewHolder.mJcVideoPlayerStandard.setUp(videoInfo.get(0).getUrl(), 0
                    , "");
            // The player's user-action listener is static and shared, so each call replaces the
            // previous one. onDestroy clears it.
            JCVideoPlayer.setJcUserAction(new MyUserActionStandard());

        } else {
            headViewHolder.llVideoBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // Returning true consumes every touch, so the loading overlay and the poster overlay block
        // taps on the views beneath them.
        loading_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        poster_top_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        relyHomeBg.setOnClickListener(this);
        llOnlyBuyBg.setOnClickListener(this);
        llBottomShareBg.setOnClickListener(this);
        tvBaby.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvSg.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        shareWeChat.setOnClickListener(this);
        tvfCircle.setOnClickListener(this);
        closePoster.setOnClickListener(this);
        btnBottomShare.setOnClickListener(this);    //       整个底部的分享

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1500 ms of the previous one are ignored. A valid tap hides the error
                // layout and runs the full four-request refresh again.
                if (StringUtil.isFastClick(1500))
                    return;
                showErrorLayout(false);
                refreshData();
            }
        });

        // These header views share the activity's onClick switch with the bottom and tab views.
        headViewHolder.relyPGroupRuleBg.setOnClickListener(this);
        headViewHolder.tvMorePTeam.setOnClickListener(this);
        headViewHolder.layoutSharebg.setOnClickListener(this);

        // This listener is never removed, so the stored height is refreshed on every layout pass.
        ViewTreeObserver vto = llhead.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                llheadHeigth = llhead.getHeight();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the user starts dragging the list, all videos are released and banner
                // auto-scroll is restarted. startAutoScroll does nothing when there are fewer than
                // two banners.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    JCVideoPlayer.releaseAllVideos();
                    startAutoScroll();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Picks the highlighted tab from the last visible position, which counts the
                // header and footer. Position 0 means only the header is visible, so the first tab
                // is lit. Positions 1 to total-2 light the detail tab, and the last position
                // lights the third. For example, header plus 10 pictures plus footer gives 12
                // items, so position 11 selects the third tab.
                int lastVisiableItem = listView.getLastVisiblePosition();
                if (lastVisiableItem == 0) {
                    tvBaby.setTextColor(getResources().getColor(R.color
                            .color_ff5674));
                    tvDetail.setTextColor(getResources().getColor(R.color
                            .black));
                    tvSg.setTextColor(getResources().getColor(R.color
                            .black));
                } else if (lastVisiableItem >= 1 && lastVisiableItem < totalItemCount - 1) {
                    tvBaby.setTextColor(getResources().getColor(R.color
                            .black));
                    tvSg.setTextColor(getResources().getColor(R.color
                            .black));
                    tvDetail.setTextColor(getResources().getColor(R.color
                            .color_ff5674));
                } else if (lastVisiableItem == totalItemCount - 1) {
                    tvBaby.setTextColor(getResources().getColor(R.color
                            .black));
                    tvDetail.setTextColor(getResources().getColor(R.color
                            .black));
                    tvSg.setTextColor(getResources().getColor(R.color
                            .color_ff5674));
                }
                Log.d("lastVisiableItem", lastVisiableItem + "");
                // The fade runs only while the header is the first visible row. Once it scrolls
                // off, the bars keep their last colours.
                if (firstVisibleItem == 0) {   //第一条显示出来
                    if (getScrollY() <= 0) {
                        topbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                        tbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                        llTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                        ivReturn.setImageResource(R.drawable.return_p_t);
                        llTab.setVisibility(View.GONE);
                    } else if (getScrollY() > 0 && getScrollY() <= height) {
                        // alpha rises linearly from 0 at scroll 0 to 255 at scroll 460 (the height
                        // field).
                        float scale = (float) getScrollY() / height;
                        float alpha = (255 * scale);
                        // 只是layout背景透明
                        topbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        tbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        ivReturn.setImageResource(R.drawable.return_p_white);
                        llTab.setVisibility(View.VISIBLE);
                    } else {
                        // Beyond the fade range the bars are fully opaque white.
                        topbar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                        tbar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                        llTab.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
    }

    private void showLoadingView() {
        if (loading_view != null)
            loading_view.setVisibility(View.VISIBLE);
    }

    private void goneLoadingView() {
        if (loading_view != null)
            loading_view.setVisibility(View.GONE);
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible child. It
     * is exact only while position 0 (the header) is first, which is the only case onScroll uses
     * it for. With no children it returns 0.
     */
    public int getScrollY() {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }


    /**
     * Makes the banner container square (height equals screen width) and turns paging off for a
     * single photo. It then starts the pager on a middle item that is a multiple of the photo
     * count, so the user can swipe both ways from the first photo. For example, with 4 photos,
     * Integer.MAX_VALUE/2 is 1073741823 and 1073741823 % 4 is 3, so the start is 1073741820, which
     * maps to index 0.
     */
    private void initViewPager() {
        int size = initSize();
        if (size > 0) {
            if (headViewHolder.viewPageBg != null) {

                ViewGroup.LayoutParams relyMainParams = headViewHolder.viewPageBg.getLayoutParams();
                relyMainParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                relyMainParams.height = SysUtils.getScreenWidth(context);
                headViewHolder.viewPageBg.setLayoutParams(relyMainParams);
            }


            if (bannerPhotos.size() == 1) {
                headViewHolder.tvIndicoter.setVisibility(View.GONE);
                headViewHolder.viewPager.setPagingEnabled(false);
            } else {
                headViewHolder.tvIndicoter.setVisibility(View.VISIBLE);
                headViewHolder.viewPager.setPagingEnabled(true);
            }

            int item = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % (initSize());
            if (headViewHolder.viewPager != null) {
                headViewHolder.viewPager.setAdapter(new MyViewPagerAdapter());
                headViewHolder.viewPager.setCurrentItem(item);
                headViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The indicator is 1-based. Restarting auto-scroll on each selection
                        // resets its timer, so a manual swipe is not followed at once by an
                        // automatic one.
                        int newPosition = position % initSize();
                        if (headViewHolder.tvIndicoter!=null){
                            headViewHolder.tvIndicoter.setText((newPosition + 1) + "/" + size);
                        }
                        if(bannerPhotos.size()>1)
                            startAutoScroll();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }

            if (headViewHolder.tvIndicoter!=null){
                headViewHolder.tvIndicoter.setText("1/" + size);
                // Recomputed from the pager's current item, which the start position above places
                // on index 0.
                headViewHolder.tvIndicoter.setText((headViewHolder.viewPager.getCurrentItem()%initSize())+1 + "/" + initSize());
            }

            // Auto-scroll needs at least two photos; startAutoScroll checks the same condition
            // itself.
            if (bannerPhotos.size() >= 2)
                startAutoScroll();
        }
    }

    //网络异常错误显示
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mainRly != null)
                mainRly.setVisibility(View.VISIBLE);
        } else {
            if (mainRly != null)
                mainRly.setVisibility(View.GONE);
        }
    }



    /**
     * Holds the header view's bound children. ButterKnife fills them from the view passed to the
     * constructor.
     */
    static class HeadViewHolder {
        @BindView(R.id.relyMeny)
        RelativeLayout relyMeny;
        @BindView(R.id.viewPageBg)
        RelativeLayout viewPageBg;
        @BindView(R.id.llBeginTimeBgTop)
        LinearLayout llBeginTimeBgTop;
        @BindView(R.id.beginTimeTop)
        TextView beginTimeTop;
        @BindView(R.id.goods_title)
        TextView goodsTitle;
        @BindView(R.id.ll_countDown)
        LinearLayout ll_countDown;
        @BindView(R.id.ll_huodong)
        RelativeLayout ll_huodong;
        @BindView(R.id.tNeedGroupNum)
        TextView tNeedGroupNum;
        @BindView(R.id.tvOverPNum)
        TextView tvOverPNum;
        @BindView(R.id.relyPGroupRuleBg)
        RelativeLayout relyPGroupRuleBg;
        @BindView(R.id.llPTeamContent)
        ViewFlipper llPTeamContent;
        @BindView(R.id.tvPGroupNUm)
        TextView tvPGroupNUm;
        @BindView(R.id.tvMorePTeam)
        TextView tvMorePTeam;
        @BindView(R.id.viewPager)
        CustomViewPager viewPager;
        @BindView(R.id.tvIndicoter)
        TextView tvIndicoter;
        @BindView(R.id.tvOut)
        TextView tvOut;

        @BindView(R.id.tvyuanJia)
        TextView tvyuanjia;
        @BindView(R.id.tvSuggest)
        TextView tvSuggest;
        @BindView(R.id.tvyj)
        TextView tvyj;
        @BindView(R.id.tvFH)
        TextView tvFH;

        @BindView(R.id.jc_video)
        JCVideoPlayerStandard mJcVideoPlayerStandard;

        @BindView(R.id.llVideoBg)
        LinearLayout llVideoBg;

        @BindView(R.id.relyCountDownBg)
        RelativeLayout relyCountDownBg;
        @BindView(R.id.layoutSharebg)
        RelativeLayout layoutSharebg;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        // One 1500 ms debounce covers every view routed through this switch.
        if (StringUtil.isFastClick(1500))
            return;
        switch (v.getId()) {
            case R.id.relyHomeBg:
                //打开新页面
                Intent intent = new Intent(context, FightGroupActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.ivReturn:
                finish();
                break;
            case R.id.relyPGroupRuleBg:                                      //攒团规则
                Intent intent4 = new Intent(context, SomeWebViewActivity.class);
                intent4.putExtra("url", Constants.ASSEMBLERULE);
                // The rules page opens in the shared web view activity with type 16 and the rules
                // URL from Constants.
                intent4.putExtra("type", 16);
                startActivity(intent4);
                break;
            case R.id.tvMorePTeam:
                //正在拼团列表
                if (pTeamNunBean != null) {
                    showMoreGroupDialog();
                }
                break;
            case R.id.layoutSharebg:                                          //分销分享
                // Product-level share: first argument true, empty group id and 0 missing people,
                // unlike the group shares built in setNowGroupViewHolder.
                prepareShare(true, true, "", 0,cloudSpuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                        pGoodsDetailInfo.getResult().getPic());

                break;
            case R.id.llOnlyBuyBg:                                              //仅购买
                // Uses the cached SKU data if present; otherwise showParamDialog fetches it first.
                showParamDialog(goodsSkuBean);
                break;

            case R.id.btnBottomShare:
                prepareShare(true, true, "", 0,cloudSpuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                        pGoodsDetailInfo.getResult().getPic());

                break;
            case R.id.llBottomShareBg:                                         //底部分销
                prepareShare(true, true, "", 0,cloudSpuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                        pGoodsDetailInfo.getResult().getPic());

                break;

            case R.id.tvBaby:
                if (listView != null)
                    listView.smoothScrollToPosition(0);
                tvBaby.setTextColor(getResources().getColor(R.color
                        .color_ff5674));
                tvDetail.setTextColor(getResources().getColor(R.color
                        .black));
                tvSg.setTextColor(getResources().getColor(R.color
                        .black));
                break;
            case R.id.tvDetail:
                //商品详情
                if (listView != null)
                    listView.setSelectionFromTop(1, llheadHeigth);
                tvBaby.setTextColor(getResources().getColor(R.color
                        .black));
                tvDetail.setTextColor(getResources().getColor(R.color
                        .color_ff5674));
                tvSg.setTextColor(getResources().getColor(R.color
                        .black));
                break;
            case R.id.tvSg:
                //规格参数
                if (listView != null)
                    listView.setSelectionFromTop(goodsImages.size() + 1, llheadHeigth);
                tvBaby.setTextColor(getResources().getColor(R.color
                        .black));
                tvDetail.setTextColor(getResources().getColor(R.color
                        .black));
                tvSg.setTextColor(getResources().getColor(R.color
                        .color_ff5674));
                break;
            case R.id.shareWeChat:
                // The poster overlay closes after each share or download choice. 0 and 1 select
                // the two share targets of sharePicture.
                sharePicture(0);
                poster_top_layout.setVisibility(View.GONE);
                break;
            case R.id.tvfCircle:
                sharePicture(1);
                poster_top_layout.setVisibility(View.GONE);
                break;
            case R.id.tvDownload:
                poster_top_layout.setVisibility(View.GONE);
                downloadPic();
                break;
            case R.id.closePoster:
                poster_top_layout.setVisibility(View.GONE);
                break;
        }
    }






    /**
     * Opens a dialog listing the open groups. The dialog is shown before its window content is
     * set. The adapter gets the time elapsed since the panel was built, so its countdowns continue
     * from where the panel's timers are. For example, a group with 600000 ms left, opened 60000 ms
     * later, starts at 540000 ms.
     */
    private void showMoreGroupDialog() {
        // 弹出所有的团
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.p_more_group_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        RecyclerView recycleView = (RecyclerView) window.findViewById(R.id.recycleView);

        MyAdapter adapter = new MyAdapter(R.layout.p_teaming_item2, pTeamNunBean.getResult().getActivityGroupInfoList(), System.currentTimeMillis() - intCurrTime);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);
        // Marks the moment the dialog opened; convert subtracts the time since then from each
        // countdown.
        adapter.setGetTime(System.currentTimeMillis());

        window.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tvGoShare:
                        // Reads from the same list given to the adapter, so the position matches
                        // the tapped row.
                        String groupInfoId = pTeamNunBean.getResult().getActivityGroupInfoList().get(position).getGroupInfoId();
                        int less = pTeamNunBean.getResult().getActivityGroupInfoList().get(position).getLessPeople();
                            prepareShare(false, true, groupInfoId,
                                    less,cloudSpuId,pGoodsDetailInfo.getResult().getMicroAppId(),pGoodsDetailInfo.getResult().getCspuName(),
                                    pGoodsDetailInfo.getResult().getPic());
                        break;
                }
            }
        });

    }

    /**
     * Lists at most 10 open groups. Each row's countdown is the item's time minus two delays: the
     * time between building the panel and opening the dialog, and the time since the dialog
     * opened.
     */
    private class MyAdapter extends BaseQuickAdapter<PTeamNunBean.ResultBean.ActivityGroupInfoListBean, BaseViewHolder> {

        List<PTeamNunBean.ResultBean.ActivityGroupInfoListBean> groupInfoList;
        private long overTime;
        private long tempTime;            //获得数据当时时间

        public void setGetTime(long tempTime) {
            this.tempTime = tempTime;
        }

        @Override
        public int getItemCount() {
            // Caps the row count at 10. For example, 15 groups show 10 rows and 4 groups show 4.
            return groupInfoList.size() <= 10 ? groupInfoList.size() : 10;
        }

        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<PTeamNunBean.ResultBean.ActivityGroupInfoListBean> infoList, long intCurrTime) {
            super(layoutResId, infoList);
            this.groupInfoList = infoList;
            this.overTime = intCurrTime;
        }

        @Override
        protected void convert(final BaseViewHolder vh, PTeamNunBean.ResultBean.ActivityGroupInfoListBean item) {
            ImageView teamHead = vh.getView(R.id.ivTeamLeaderHead);
            ImageLoaderUtil.displayImage(context, teamHead, item.getHeadAvatar(), ImageLoaderUtil.getCircleBitmapOption(1));
            vh.setText(R.id.tvTeamLeadName, item.getHeadName());
            vh.setText(R.id.tvNeedPerNum, Html.fromHtml("还差<font color='#F31D25'>" + item.getLessPeople() + "</font>人成团"));

            // For example, with item time 300000, overTime 20000 and a row bound 5000 ms after
            // setGetTime, the countdown starts at 275000 ms.
            long timeStamp = System.currentTimeMillis()- tempTime ;
            long time = item.getTime() - timeStamp - overTime;

            Log.i("timedown----", "---");
            TextView tvDownTime = vh.getView(R.id.tvDownTime);
            // A recycled row may still own a running timer in its tag. Cancelling it stops the
            // timer writing into a row now showing another group.
            if (tvDownTime.getTag() instanceof CountDownTimer)
                ((CountDownTimer) tvDownTime.getTag()).cancel();
            tvDownTime.setTag(new CountDownTimer(time, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    vh.setText(R.id.tvDownTime, Html.fromHtml("剩余 <font color='#F25A47'>" + AppKit.formatData((int) millisUntilFinished) + "</font>"));
                }

                @Override
                public void onFinish() {
                }
            }.start());
            // Registers the button so taps reach the adapter's child-click listener set in
            // showMoreGroupDialog.
            vh.addOnClickListener(R.id.tvGoShare);
        }
    }


/*----------------------------------------------------分销轮播---------------------------------------*/
    private class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view ;
            // For example, with 3 banners, position 1073741825 maps to index 2.
            final PGoodsDetailInfoBean.ResultBean.CspuMediaListBean bean = bannerPhotos.get(position % initSize());
            if (bean.getType() == 1) {
                view = View.inflate(context, R.layout.goodsdetail_viewpager_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                ImageLoaderUtil.displayImage(context, imageView, bean.getUrl(), ImageLoaderUtil.getPhotoImageOption());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public void onClick(View view) {
                        // Sends the tapped view's size, every banner URL and the tapped index to
                        // the image viewer.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        ArrayList<String> pics = new ArrayList<>();
                        for (PGoodsDetailInfoBean.ResultBean.CspuMediaListBean bean : bannerPhotos) {
                            pics.add(bean.getUrl());
                        }
                        intent.putStringArrayListExtra("imgurls", pics);
                        intent.putExtra("position", position % initSize());
                        intent.putExtra("imagesize", imageSize);
                        startActivity(intent);
                    }
                });
            } else {
                view = View.inflate(context, R.layout.goodsdetail_viewpager_item_video, null);
                final JCVideoPlayerStandard jcvideoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.jcvideoPlayer);
                // The thumbnail is made off the main thread and set on the UI thread, the same as
                // in the header video.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 以下代码为获取图片操作
                        final Bitmap videoThumb = FileUtils.getVideoThumb(bean.getUrl());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                jcvideoPlayer.thumbImageView.setImageBitmap(videoThumb);
                            }
                        });
                    }
                }).start();
                jcvideoPlayer.setUp(bean.getUrl(), 2
                        , "");
                // Banner videos hide the back button and the fullscreen button.
                jcvideoPlayer.backButton.setVisibility(View.GONE);
                jcvideoPlayer.fullscreenButton.setVisibility(View.INVISIBLE);
                // Replaces the shared static listener, so banner videos also pause and resume
                // auto-scroll.
                JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            XLog.d("destroyItem:", position + "");
            // Removes the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }

/*-----------------------------------------轮播结束---------------------------------------------*/


    private int initSize() {
        int size = bannerPhotos.size();
        return size;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The size check guards the modulo against division by zero before the indicator is
        // recomputed and auto-scroll restarted.
        if (headViewHolder.viewPager != null) {
            if (bannerPhotos.size() > 0) {
                headViewHolder.tvIndicoter.setText((headViewHolder.viewPager.getCurrentItem() % initSize()) + 1 + "/" + initSize());
                if (bannerPhotos.size() > 1)
                    startAutoScroll();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops and all videos are released while the page is hidden; onResume
        // restarts scrolling.
        if (headViewHolder.viewPager != null) {
            if (bannerPhotos.size() > 0) {
                stopAutoScroll();
            }
        }
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, for example by leaving fullscreen, the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the panel countdowns and clears the static player listener, so it stops pointing
        // at this activity after it is destroyed.
        cancelGroupTimers();
        JCVideoPlayer.setJcUserAction(null);
        super.onDestroy();
    }

    /**
     * Always stops first, so only one executor runs at a time. It posts the first step after 3 s
     * and then one every 5 s. The executor thread only sends messages, and onHandleMessage moves
     * the pager on the UI thread.
     */
    private void startAutoScroll() {
        stopAutoScroll();                                       //先停止
        if (bannerPhotos.size() >= 2) {
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), DEPLAY_VIEW);
                }
            }, 3, 5, TimeUnit.SECONDS);
        }
    }


    /**
     * Removes any step message not yet handled and shuts the executor down. The executor field is
     * kept, so later calls may shut down an executor that has already stopped.
     */
    private void stopAutoScroll() {
        getMessageHelper().removeMessages(getUiHadler(), DEPLAY_VIEW);
        if (executor != null)
            executor.shutdownNow();
    }


    /**
     * With SKU data present, copies the product's name, picture, price and return into the SKU
     * result as default data, then opens the selection dialog. Without it, getSkuInfo fetches the
     * data and calls back here on success.
     */
    private void showParamDialog(GoodsSkuBean goodsSkuBean) {
        //    商品款式&数量选择弹框
        if (goodsSkuBean != null) {
            GoodsSkuBean.ResultBean result = goodsSkuBean.getResult();
            if (pGoodsDetailInfo != null) {
                GoodsSkuBean.ResultBean.BgDefaultDataVO bgDefaultDataVO = new GoodsSkuBean.ResultBean.BgDefaultDataVO();
                bgDefaultDataVO.setName(pGoodsDetailInfo.getResult().getCspuName());
                bgDefaultDataVO.setPic(pGoodsDetailInfo.getResult().getPic());
                bgDefaultDataVO.setGroupPrice(pGoodsDetailInfo.getResult().getOriginalPrice());
                bgDefaultDataVO.setFacastPrice(pGoodsDetailInfo.getResult().getEstimatedReturn());
                result.setBgDefaultDataVO(bgDefaultDataVO);
            }

            // The previous selection is passed in, so the dialog can reopen with the same options.
            ChoiceParameterDialog choiceParameterDialog = new ChoiceParameterDialog(context, result, selectParam, 2);
            choiceParameterDialog.show();

            //商品数量和商品款式的回调
            choiceParameterDialog.setSelectedListener(new ChoiceParameterDialog.SelectedListener() {
                @Override
                public void onSlectedChanged(boolean allSelected, String param) {
                    if (allSelected) {
                        // A complete selection is stored; a partial one clears the stored value to
                        // an empty string.
                        selectParam = param;
                    } else
                        selectParam = "";
                }

                @Override
                public void onConfirm(int count, GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku, double price) {
                    //商品款式和商品数量的综合回调
                    if (selectedSku != null) {
                        Intent intent = new Intent(context, ConfirmOrdersActivity.class);
                        List<ShopCartBean.ResultBean> info = buildInfo(count, selectedSku);
                        if (info != null) {
                            intent.putExtra("checkedListInfo", (Serializable) info);
                            intent.putExtra("from", false);                              //不是从购物车进入
                            intent.putExtra("isFightGroupOrder", true);                              //是否拼团
                            intent.putExtra("ISGROUPORDER", 1);
                            if (pGoodsDetailInfo != null && pGoodsDetailInfo.getResult() != null) {
                                intent.putExtra("delivery", pGoodsDetailInfo.getResult().getDelivery());   //投放方式
                                intent.putExtra("CSPUACTIVITYID", pGoodsDetailInfo.getResult().getCspuActivityId());   //活动id
                            }

                            startActivity(intent);
                        } else
                            showToast(getString(R.string.anydataerror));
                    } else
                        showToast("请选择商品规格");
                }

                @Override
                public void showTa(String msg) {
                    showToast(msg);
                }
            });


        } else {
            getSkuInfo();
        }

    }

    /**
     * The fetched bean goes straight to showParamDialog and is not stored in goodsSkuBean. The
     * loading overlay is hidden on completion or error.
     */
    private void getSkuInfo() {
        showLoadingView();

        Observable<GoodsSkuBean> goodsSkuInfo = HttpMethods.getInstance().getHttpApi().getGoodsSkuInfo(cloudSpuId).subscribeOn(Schedulers.io());
        HttpMethods.getInstance().toSubscribe(goodsSkuInfo, new DisposableObserver<GoodsSkuBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull GoodsSkuBean goodsSkuBean) {
                if (goodsSkuBean != null && goodsSkuBean.getCode() == 200) {
                    showParamDialog(goodsSkuBean);
                } else
                    showToast("获取商品规格数据失败");
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoadingView();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
                goneLoadingView();
            }
        });
    }

    /**
     * Copies the chosen SKU into the cart item shape that order confirmation expects: attributes
     * as key/value pairs, picture, product name, price, ids, count and expected income. It returns
     * a list holding that one item.
     */
    private List<ShopCartBean.ResultBean> buildInfo(int count, GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku) {
        //跟购物车的bean是一样的，不需要再写一下
        List<ShopCartBean.ResultBean> listInfo = new ArrayList<>();
        ShopCartBean.ResultBean dataBean = new ShopCartBean.ResultBean();
        List<ShopCartBean.ResultBean.AttributesBean> list = new ArrayList<>();
        for (GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean skuVaBean : selectedSku.getSkuVa()) {
            ShopCartBean.ResultBean.AttributesBean propertiesBean = new ShopCartBean.ResultBean.AttributesBean();
            propertiesBean.setKey(skuVaBean.getKey());
            propertiesBean.setValue(skuVaBean.getValue());

            list.add(propertiesBean);
        }
        dataBean.setPic(selectedSku.getPic());
        dataBean.setAttributes(list);
        if (pGoodsDetailInfo!=null)
            dataBean.setTitle(pGoodsDetailInfo.getResult().getCspuName());
        int pPrice = selectedSku.getOriginalPrice();
        dataBean.setGroupPrice(pPrice);
        int skuId = selectedSku.getSkuId();

        dataBean.setSkuId(skuId);
        dataBean.setCskuId(selectedSku.getCskuId());
        dataBean.setNum(count);
        dataBean.setPreIncome(selectedSku.getOriginalEstimatedReturn());
        listInfo.add(dataBean);
        return listInfo;
    }


    /**
     * Stops banner auto-scroll when a video is started or resumed and restarts it when playback
     * completes, so the pager does not turn away from a playing video. The other events are only
     * logged.
     */
    private class MyUserActionStandard implements JCUserActionStandard {

        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case JCUserAction.ON_CLICK_START_ICON:
                    stopAutoScroll();
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON");
                    break;
                case JCUserAction.ON_CLICK_PAUSE:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE");
                    break;
                case JCUserAction.ON_CLICK_RESUME:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME");
                    stopAutoScroll();
                    break;
                case JCUserAction.ON_CLICK_START_AUTO_COMPLETE:                //自动播放完成
                    stopAutoScroll();
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE");
                    break;
                case JCUserAction.ON_AUTO_COMPLETE:                             //视频播放完成了
                    startAutoScroll();
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE");
                    break;
                case JCUserAction.ON_ENTER_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN");
                    break;
                case JCUserAction.ON_QUIT_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN");
                    break;

                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }
}
