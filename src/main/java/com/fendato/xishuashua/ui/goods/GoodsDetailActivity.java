/*
 * Loads one product by cloudSpuId with four parallel requests and fills two areas: a list header
 * holding the banner pager, an optional video, prices, sale state and a countdown, and a ListView
 * of detail images followed by recommendation rows of two. The picture response is split into
 * banner, video and detail lists. The pager adapter, the scroll listener and the tab clicks all
 * index into these lists, so list positions depend on goodsImages.size(). A scheduled executor
 * posts messages to the inherited UI handler to advance an endless banner, and lifecycle
 * callbacks, list drags and video events start or stop it. Spec selection opens a dialog whose
 * confirm either adds to the cart, opens order confirmation or only records the spec, and SKU data
 * is fetched on demand when the initial load did not keep it.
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
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BaseResultInfo;
import com.fendato.xishuashua.model.GoodsDetail;
import com.fendato.xishuashua.model.GoodsDetailInfoBean;
import com.fendato.xishuashua.model.GoodsPictures;
import com.fendato.xishuashua.model.GoodsSkuBean;
import com.fendato.xishuashua.model.GoodsSpuBean;
import com.fendato.xishuashua.model.IntegerResultBean;
import com.fendato.xishuashua.model.RecommendBean;
import com.fendato.xishuashua.model.ShareGoodsPosterResBean;
import com.fendato.xishuashua.model.ShopCartBean;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
import com.fendato.xishuashua.ui.homePage.ImagePagerActivity;
import com.fendato.xishuashua.ui.shopcart.ShopCartActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.QrUtils;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.google.gson.JsonObject;
import com.kiter.library.log.XLog;
import com.kiter.library.weights.MyToolbar;

import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Relies on inherited members for the UI handler, the message helper, toasts, the toolbar setup
 * and the share flow that ends in onPosterReceived.
 */
public class GoodsDetailActivity extends ShareBaseActivity implements View.OnClickListener {

	@BindView(R.id.imageIcon)
	ImageView imageIcon;
	@BindView(R.id.ivLocation1)
	ImageView ivLocation1;
	@BindView(R.id.tvBaby)
	TextView tvBaby;
	@BindView(R.id.tvDetail)
	TextView tvDetail;
	@BindView(R.id.tvSg)
	TextView tvSg;
	@BindView(R.id.llTab)
	LinearLayout llTab;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.main_rly)
	RelativeLayout mainRly;
	@BindView(R.id.loading_view)
	RelativeLayout loading_view;
	@BindView(R.id.btnReload)
	TextView btnReload;
	@BindView(R.id.toolbar)
	MyToolbar toolbar;
	@BindView(R.id.baseTopbar)
	View topbar;
	@BindView(R.id.line_view)
	View line_view;
	@BindView(R.id.ivLocation2)
	ImageView ivLocation2;
	@BindView(R.id.ivLocation3)
	ImageView ivLocation3;
	@BindView(R.id.btn_add_toShopCart)
	TextView btnAddToShopCart;
	@BindView(R.id.rely_cartBg)
	RelativeLayout rely_cartBg;
	@BindView(R.id.beginTime)
	TextView beginTime;
	@BindView(R.id.btnBottomShare)
	TextView btnBottomShare;
	@BindView(R.id.llhead)
	RelativeLayout llhead;
	@BindView(R.id.llconentBtn)
	LinearLayout llconentBtn;
	@BindView(R.id.llSucaiBg)
	LinearLayout llSucaiBg;
	@BindView(R.id.llbgbottom)
	LinearLayout llbgbottom;
	@BindView(R.id.tvSoldOut)
	TextView tvSoldOut;
	@BindView(R.id.tvSoOut)
	TextView tvSoOut;
	@BindView(R.id.llBeginTimeBg)
	LinearLayout llBeginTimeBg;

	private String TAG = GoodsDetailActivity.class.getSimpleName();

	/**
	 * Intent extra key for the product id. It is read as a String when the boolean extra "HOME" is
	 * true and as an int otherwise.
	 */
	public static final String GOODSID = "cloudSpuId";
	/**
	 * Product id passed to every request on this screen; initData overwrites it from the intent
	 * before the first request is made.
	 */
	private int cloudSpuId = 1;
	private GoodsSpuBean goodsSpuBean;
	/**
	 * Scroll distance in pixels over which the toolbar, top bar and tab strip fade from
	 * transparent to opaque white.
	 */
	private int height = 460;
	/**
	 * Holds the header views; the scroll, click and data methods all reach the header through it.
	 */
	private HeadViewHolder headViewHolder;

	private GoodsDetailAdapter detailAdapter;
	private ImageView menuIv2;

	/**
	 * Set only when the SKU part of refreshData returns code 200; while it is null,
	 * showParamDialog fetches the SKU data again through getSkuInfo.
	 */
	private GoodsSkuBean goodsSkuBean;
	/**
	 * Entries of type 1 and 2, sorted so type 2 comes first; the endless pager cycles through this
	 * list by modulo.
	 */
	private List<GoodsPictures.ResultBean> bannerPhotos = new ArrayList<>();//所有轮播图
	/**
	 * Entries of type 3; only the first one is loaded into the header video player.
	 */
	private List<GoodsPictures.ResultBean> videoInfo = new ArrayList<>();//视频信息
	/**
	 * URLs of the type 4 entries. Their count fixes where the recommendation rows start, which the
	 * tab highlighting and tab jumps rely on.
	 */
	private List<String> goodsImages = new ArrayList<>();//详情图片
	/**
	 * Backing list of detailAdapter. setListViewHolder clears it and adds detail-image rows
	 * (itemType 0), then setRecommendViewHolder appends recommendation rows (itemType 1).
	 */
	private ArrayList<GoodsDetailInfoBean> goodsDetailInfoList = new ArrayList<>();

	/**
	 * Re-created by each startAutoScroll; stopAutoScroll shuts it down, so at most one advance
	 * timer should be running.
	 */
	private ScheduledExecutorService executor;
	/**
	 * Message code that the executor posts and onHandleMessage handles to move the banner one page
	 * forward.
	 */
	private static final int DEPLAY_VIEW = 11;

	@Override
	public void onHandleMessage(Message msg) {

		switch (msg.what) {

			case DEPLAY_VIEW:
				// The pager count is Integer.MAX_VALUE, so adding one keeps moving forward and the
				// adapter wraps the index with position % initSize().
				if (headViewHolder.viewPager != null) {
					headViewHolder.viewPager.setCurrentItem(headViewHolder.viewPager.getCurrentItem() + 1);
				}
				break;
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.goods_detail_activity;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setToolbarUp(toolbar, "");
		toolbar.setMenuView(R.layout.layout_tool_menu_view);
		menuIv2 = (ImageView) findViewById(R.id.menuIv2);
		menuIv2.setVisibility(View.VISIBLE);
		menuIv2.setImageResource(R.drawable.shopcart_garey);
		toolbar.setBackTextDrawable(R.drawable.return_garey_cion);

		// The toolbar, top bar and title start fully transparent over the banner; the list scroll
		// listener fades them in as the header scrolls away.
		topbar.setBackgroundColor(getResources().getColor(R.color.transparent));
		toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
		toolbar.setTitleTextColor(getResources().getColor(R.color.transparent));

		// With "HOME" set, the id comes in as a String and Integer.parseInt throws on non-numeric
		// text. Otherwise the int extra is used, and it defaults to 0 when absent.
		if (getIntent().getBooleanExtra("HOME", false)) {
			cloudSpuId = Integer.parseInt(getIntent().getStringExtra(GOODSID));
		} else {
			cloudSpuId = getIntent().getIntExtra(GOODSID, 0);
		}
		// The header is added to the list before any adapter is set, which makes it list position
		// 0, so detail images start at position 1.
		View headView = LayoutInflater.from(context).inflate(R.layout.goods_detail_content, null);
		listView.addHeaderView(headView);
		// The ButterKnife bindings in HeadViewHolder need this inflated header, so it must exist
		// before refreshData and setListener touch headViewHolder.
		headViewHolder = new HeadViewHolder(headView);

		//获取数据
		refreshData();

		//判断是否在白名单中
		selWhiteListToJudge();
	}

	/**
	 * 判断是否在白名单中
	 */
	private void selWhiteListToJudge() {

		// The visible block depends on the answer: code 200 with result 1 shows the share-money
		// block and hides the forecast block, and any other answer does the reverse. On a network
		// error neither block is changed, so the layout defaults remain.
		Observable<IntegerResultBean> beanObservable = HttpMethods.getInstance().getHttpApi().selWhiteListToJudge();
		HttpMethods.getInstance().toSubscribe(beanObservable, new DisposableObserver<IntegerResultBean>() {
			@Override
			public void onNext(@NonNull IntegerResultBean integerResultBean) {

				if (integerResultBean.getCode() == 200 && integerResultBean.getResult() == 1) {//在白名单中
					headViewHolder.llShareMoney.setVisibility(View.VISIBLE);
					headViewHolder.llFacastBg.setVisibility(View.GONE);
				} else {
					headViewHolder.llShareMoney.setVisibility(View.GONE);
					headViewHolder.llFacastBg.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * 刷新数据
	 */
	public void refreshData() {

		// The loading overlay consumes touches (see setListener) until goneLoadingView hides it,
		// on success or on failure.
		showLoadingView();
		// Each request subscribes on the io scheduler, so all four run at the same time instead of
		// one after another.
		Observable<GoodsSpuBean> goodsSpuInfo = HttpMethods.getInstance().getHttpApi()
				.getGoodsSpuInfo(cloudSpuId).subscribeOn(Schedulers.io());
		Observable<GoodsSkuBean> goodsSkuInfo = HttpMethods.getInstance().getHttpApi()
				.getGoodsSkuInfo(cloudSpuId).subscribeOn(Schedulers.io());
		Observable<GoodsPictures> goodsPictures = HttpMethods.getInstance().getHttpApi()
				.getGoodsPictures(cloudSpuId).subscribeOn(Schedulers.io());
		Observable<RecommendBean> recommendInfo = HttpMethods.getInstance().getHttpApi()
				.getRecommendInfo(cloudSpuId).subscribeOn(Schedulers.io());
		// zip emits once, when each of the four has emitted an item. An error from any one request
		// goes to the error consumer instead, and the results of the other requests are dropped.
		io.reactivex.Observable.zip(goodsSpuInfo, goodsSkuInfo, goodsPictures, recommendInfo, new Function4<GoodsSpuBean, GoodsSkuBean, GoodsPictures, RecommendBean, GoodsDetail>() {
			@Override
			public GoodsDetail apply(@NonNull GoodsSpuBean goodsSpuBean, @NonNull GoodsSkuBean goodsSkuBean, @NonNull GoodsPictures goodsPictures, @NonNull RecommendBean recommendBean) throws Exception {

				return new GoodsDetail(goodsSpuBean, goodsSkuBean, goodsPictures, recommendBean);
			}
		})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<GoodsDetail>() {
					@Override
					public void accept(GoodsDetail goodsDetail) throws Exception {
						// The SKU bean is kept only on code 200; otherwise the field keeps its
						// earlier value, which is null on the first load.
						if (goodsDetail.getGoodsSkuBean().getCode() == 200) {
							goodsSkuBean = goodsDetail.getGoodsSkuBean();
						}
						GoodsPictures goodsPictures = goodsDetail.getGoodsPictures();
						RecommendBean recommendBean = goodsDetail.getRecommendBean();
						// The error layout is shown only when the picture and SPU parts both fail;
						// either one succeeding is enough to show a partial page.
						if (goodsDetail.getGoodsPictures().getCode() == 200 || goodsDetail.getGoodsSpuBean().getCode() == 200) {

						} else {
							showErrorLayout(true);
						}
						if (goodsDetail.getGoodsSpuBean().getCode() == 200) {
							goodsSpuBean = goodsDetail.getGoodsSpuBean();
							setHeaderViewHolder(goodsSpuBean);
						}
						// Must run before setRecommendViewHolder because it clears
						// goodsDetailInfoList and creates detailAdapter. If pictures fail on the
						// first load, recommendation rows are still added to the list but stay
						// hidden, since no adapter exists yet.
						if (goodsPictures.getCode() == 200) {
							setListViewHolder(goodsPictures);
						}
						if (recommendBean != null && recommendBean.getCode() == 200) {
							setRecommendViewHolder(recommendBean);
						}
						goneLoadingView();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// Reached on a network or parsing error in any of the four requests; the
						// page shows the error layout with its reload button.
						showErrorLayout(true);
						goneLoadingView();
					}
				});
	}

	/**
	 * 设置推荐List数据
	 *
	 * @param recommendBean
	 */
	private void setRecommendViewHolder(RecommendBean recommendBean) {
		// Packs the recommendations into rows of two. For example, with 5 items, 5 % 2 = 1 selects
		// the odd branch, j = 2 gives rows (0,1) and (2,3), and a final row holds item 4 alone.
		// With 0 items the even branch adds no rows.
		int size = recommendBean.getResult().size();
		int i = size % 2;
		int j = 0;
		if (i == 0) {//是偶数
			j = size / 2;
			for (int a = 0; a < j; a++) {
				GoodsDetailInfoBean gDBean = new GoodsDetailInfoBean();
				gDBean.setItemType(1);
				ArrayList<RecommendBean.ResultBean> list = new ArrayList<>();
				// Each row gets fresh beans carrying only name, pic, price and cspuId copied from
				// the response item.
				RecommendBean.ResultBean dataBean = new RecommendBean.ResultBean();
				dataBean.setName(recommendBean.getResult().get(a * 2).getName());
				dataBean.setPic(recommendBean.getResult().get(a * 2).getPic());
				dataBean.setPrice(recommendBean.getResult().get(a * 2).getPrice());
				dataBean.setCspuId(recommendBean.getResult().get(a * 2).getCspuId());
				RecommendBean.ResultBean dataBean1 = new RecommendBean.ResultBean();
				dataBean1.setName(recommendBean.getResult().get(a * 2 + 1).getName());
				dataBean1.setPic(recommendBean.getResult().get(a * 2 + 1).getPic());
				dataBean1.setPrice(recommendBean.getResult().get(a * 2 + 1).getPrice());
				dataBean1.setCspuId(recommendBean.getResult().get(a * 2 + 1).getCspuId());
				list.add(dataBean);
				list.add(dataBean1);
				gDBean.setRecommBeans(list);
				goodsDetailInfoList.add(gDBean);
			}

		} else {//是奇数

			// Integer division drops the leftover item; for size 7, j = 3 pairs cover indices 0 to
			// 5, and index 6 goes into the single-item row below.
			j = size / 2;
			for (int a = 0; a < j; a++) {
				GoodsDetailInfoBean gDBean = new GoodsDetailInfoBean();
				gDBean.setItemType(1);
				ArrayList<RecommendBean.ResultBean> list = new ArrayList<>();
				RecommendBean.ResultBean dataBean = new RecommendBean.ResultBean();
				dataBean.setName(recommendBean.getResult().get(a * 2).getName());
				dataBean.setPic(recommendBean.getResult().get(a * 2).getPic());
				dataBean.setPrice(recommendBean.getResult().get(a * 2).getPrice());
				dataBean.setCspuId(recommendBean.getResult().get(a * 2).getCspuId());
				RecommendBean.ResultBean dataBean1 = new RecommendBean.ResultBean();
				dataBean1.setName(recommendBean.getResult().get(a * 2 + 1).getName());
				dataBean1.setPic(recommendBean.getResult().get(a * 2 + 1).getPic());
				dataBean1.setPrice(recommendBean.getResult().get(a * 2 + 1).getPrice());
				dataBean1.setCspuId(recommendBean.getResult().get(a * 2 + 1).getCspuId());
				list.add(dataBean);
				list.add(dataBean1);
				gDBean.setRecommBeans(list);
				goodsDetailInfoList.add(gDBean);
			}
			//添加最后一个搭配数据
			GoodsDetailInfoBean gDBean = new GoodsDetailInfoBean();
			// The last item, at index size - 1, gets its own row with a one-element list.
			gDBean.setItemType(1);
			ArrayList<RecommendBean.ResultBean> list = new ArrayList<>();
			RecommendBean.ResultBean dataBean = new RecommendBean.ResultBean();
			dataBean.setName(recommendBean.getResult().get(size - 1).getName());
			dataBean.setPic(recommendBean.getResult().get(size - 1).getPic());
			dataBean.setPrice(recommendBean.getResult().get(size - 1).getPrice());
			dataBean.setCspuId(recommendBean.getResult().get(size - 1).getCspuId());
			list.add(dataBean);
			gDBean.setRecommBeans(list);
			goodsDetailInfoList.add(gDBean);
		}

		// The adapter is only created in setListViewHolder, so the new rows are shown only once
		// the picture request has succeeded at least once.
		if (detailAdapter != null) {
			detailAdapter.setUrlList(goodsDetailInfoList);
			detailAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * 设置ListView中的数据
	 *
	 * @param goodsPictures
	 */
	private void setListViewHolder(GoodsPictures goodsPictures) {

		List<GoodsPictures.ResultBean> picList = goodsPictures.getResult();
		// Clearing all four lists makes a reload replace the earlier content instead of adding to
		// it.
		bannerPhotos.clear();
		videoInfo.clear();
		goodsImages.clear();
		goodsDetailInfoList.clear();

		// Types 1 and 2 go to the banner, type 3 to the video list and type 4 to the detail
		// images; any other type is dropped.
		for (GoodsPictures.ResultBean picBean : picList) {
			//类型 1、2：轮播图，3：视频，4：详情图
			if (picBean.getType() == 1 || picBean.getType() == 2) {
				bannerPhotos.add(picBean);
			} else if (picBean.getType() == 3) {
				videoInfo.add(picBean);
			} else if (picBean.getType() == 4) {
				goodsImages.add(picBean.getUrl());
			}
		}
		//详情图片
		for (String ps : goodsImages) {
			// Each detail image becomes one list row of itemType 0, in server order, taking list
			// positions 1 to goodsImages.size().
			GoodsDetailInfoBean gDBean = new GoodsDetailInfoBean();
			gDBean.setIamges(ps);
			gDBean.setItemType(0);
			goodsDetailInfoList.add(gDBean);
		}

		//轮播图按类型倒序排列
		Collections.sort(bannerPhotos, new Comparator<GoodsPictures.ResultBean>() {
			// Sorts descending by type so type 2 entries come before type 1. Collections.sort is
			// stable, so entries of the same type keep their server order.
			public int compare(GoodsPictures.ResultBean arg0, GoodsPictures.ResultBean arg1) {
				return Integer.valueOf(arg1.getType()).compareTo(Integer.valueOf(arg0.getType()));
			}
		});

		// The pager is built after sorting because the adapter reads bannerPhotos by index on
		// demand.
		initViewPager();

		// A new adapter is created on each successful load; setPhotosLenth passes the detail-image
		// count to it.
		detailAdapter = new GoodsDetailAdapter(context, goodsDetailInfoList);
		detailAdapter.setPhotosLenth(goodsImages.size());
		listView.setAdapter(detailAdapter);

		// Only the first video entry is used; the header video block is hidden when there is none.
		if (videoInfo.size() > 0) {
			headViewHolder.llVideoBg.setVisibility(View.VISIBLE);
			// The thumbnail is extracted on a plain background thread and then set through
			// runOnUiThread, because the player's views may only be touched on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = FileUtils.getVideoThumb(videoInfo.get(0).getUrl());

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							headViewHolder.mJcVideoPlayerStandard.thumbImageView.setImageBitmap(bitmap);
						}
					});
				}
			}).start();
			headViewHolder.mJcVideoPlayerStandard.setUp(videoInfo.get(0).getUrl(), 0, "");
			// Registers MyUserActionStandard so that starting or resuming playback stops the
			// banner auto-scroll and finishing playback restarts it.
			JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
		} else {
			headViewHolder.llVideoBg.setVisibility(View.GONE);
		}
	}

	@Override
	public void setListener() {

		// Returning true consumes every touch, so views under the loading overlay cannot be tapped
		// while a request is running.
		loading_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		llSucaiBg.setOnClickListener(this);
		btnAddToShopCart.setOnClickListener(this);
		llBeginTimeBg.setOnClickListener(this);
		rely_cartBg.setOnClickListener(this);
		btnBottomShare.setOnClickListener(this);
		// The toolbar cart icon opens the cart directly, without the 1500 ms fast-click guard used
		// in onClick.
		menuIv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, ShopCartActivity.class));
			}
		});
		tvBaby.setOnClickListener(this);
		tvDetail.setOnClickListener(this);
		tvSg.setOnClickListener(this);

		// Reload hides the error layout and runs the whole four-request load again, with its own
		// 1500 ms fast-click guard.
		btnReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtil.isFastClick(1500)) {
					return;
				}
				showErrorLayout(false);
				refreshData();
			}
		});

		headViewHolder.choiceParamBg.setOnClickListener(this);
		headViewHolder.explainBg.setOnClickListener(this);
		headViewHolder.llShareMoney.setOnClickListener(this);

		// llheadHeigth is refreshed on every global layout pass and used as the top offset in the
		// tab jumps, so the target row lands just below the overlay header.
		ViewTreeObserver vto = llhead.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (llhead != null) {
					llheadHeigth = llhead.getHeight();
				}
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A finger drag releases any playing video and restarts the banner auto-scroll,
				// which video events may have stopped.
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {//手指拖动滚动时
					JCVideoPlayer.releaseAllVideos();
					startAutoScroll();
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Highlights a tab from the last visible list position. Position 0 is the header,
				// 1 to n are the n detail images and n+1 onward are recommendation rows. With 5
				// images, 0 highlights the first tab, 3 to 7 the second, 8 the third, and 1, 2 or
				// 9 and beyond leave the tabs unchanged.
				int lastVisiableItem = listView.getLastVisiblePosition();

				if (lastVisiableItem == 0) {
					tvBaby.setTextColor(getResources().getColor(R.color.color_ff5674));
					tvDetail.setTextColor(getResources().getColor(R.color.black));
					tvSg.setTextColor(getResources().getColor(R.color.black));
					ivLocation1.setVisibility(View.VISIBLE);
					ivLocation2.setVisibility(View.INVISIBLE);
					ivLocation3.setVisibility(View.INVISIBLE);
				} else if (lastVisiableItem >= 3 && lastVisiableItem < goodsImages.size() + 3) {
					tvBaby.setTextColor(getResources().getColor(R.color.black));
					tvSg.setTextColor(getResources().getColor(R.color.black));
					tvDetail.setTextColor(getResources().getColor(R.color.color_ff5674));
					ivLocation1.setVisibility(View.INVISIBLE);
					ivLocation2.setVisibility(View.VISIBLE);
					ivLocation3.setVisibility(View.INVISIBLE);
				} else if (lastVisiableItem == goodsImages.size() + 3) {
					tvBaby.setTextColor(getResources().getColor(R.color.black));
					tvDetail.setTextColor(getResources().getColor(R.color.black));
					tvSg.setTextColor(getResources().getColor(R.color.color_ff5674));
					ivLocation1.setVisibility(View.INVISIBLE);
					ivLocation2.setVisibility(View.INVISIBLE);
					ivLocation3.setVisibility(View.VISIBLE);
				}
				Log.d("lastVisiableItem", lastVisiableItem + "");

				float alpha;
				// The fade is computed only while the header is the first visible row; once it has
				// scrolled off, the bars keep their last state.
				if (firstVisibleItem == 0) {
					// At the very top everything returns to its transparent look with the grey
					// icons, and the tab strip and divider are hidden.
					if (getScrollY() <= 0) {
						toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
						toolbar.setTitleTextColor(getResources().getColor(R.color.transparent));
						topbar.setBackgroundColor(getResources().getColor(R.color.transparent));
						llTab.setBackgroundColor(getResources().getColor(R.color.transparent));
						menuIv2.setImageResource(R.drawable.shopcart_garey);
						toolbar.setBackTextDrawable(R.drawable.return_garey_cion);
						llTab.setVisibility(View.GONE);
						line_view.setVisibility(View.GONE);
						imageIcon.setAlpha(0.0f);
					} else if (getScrollY() > 0 && getScrollY() <= height) {
						// Linear fade. For example, a scroll of 120 px gives scale 120 / 460 ≈
						// 0.26, so the icon alpha is 0.26 and the color alpha is (int) 66.5 = 66
						// of 255.
						float scale = (float) getScrollY() / height;
						alpha = 255 * scale;
						//View 透明度取值 0~1
						imageIcon.setAlpha(scale);
						toolbar.setTitleTextColor(Color.argb((int) alpha, 1, 24, 28));
						toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
						topbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
						llTab.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
						toolbar.setBackTextDrawable(R.drawable.return_img);
						llTab.setVisibility(View.VISIBLE);

						menuIv2.setImageResource(R.drawable.shopcart_balck);
					} else {
						// Past the 460 px threshold all bars are fully opaque white and the icon
						// is fully visible.
						toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
						topbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
						llTab.setBackgroundColor(Color.argb(255, 255, 255, 255));
						imageIcon.setAlpha(1.0f);
						llTab.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * 显示加载动画
	 */
	private void showLoadingView() {
		if (loading_view != null)
			loading_view.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏加载动画
	 */
	private void goneLoadingView() {
		if (loading_view != null)
			loading_view.setVisibility(View.GONE);
	}

	/**
	 * Estimates the list's scroll offset by assuming every row above has the first visible child's
	 * height. For example, first position 0 and child top -120 give 120. With no child, it returns
	 * 0.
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
	 * 设置轮播图的数据
	 */
	private void initViewPager() {

		// Nothing is set up when there are no banner entries, so the adapter's modulo never
		// divides by zero.
		int size = initSize();
		if (size > 0) {

			// Makes the banner area square: the height is set to the screen width in pixels.
			if (headViewHolder.viewPageBg != null) {
				ViewGroup.LayoutParams relyMainParams = headViewHolder.viewPageBg.getLayoutParams();
				relyMainParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				relyMainParams.height = SysUtils.getScreenWidth(context);
				headViewHolder.viewPageBg.setLayoutParams(relyMainParams);
			}

			// Starts the endless pager near its middle, aligned to a multiple of the banner count
			// so that the first page shows entry 0. For example, with 4 banners, 1073741823 -
			// 1073741823 % 4 = 1073741820, and 1073741820 % 4 = 0.
			int item = Integer.MAX_VALUE / 2;
			item = item - item % initSize();
			if (headViewHolder.viewPager != null) {
				headViewHolder.viewPager.setAdapter(new MyViewPagerAdapter());
				headViewHolder.viewPager.setCurrentItem(item);

				headViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {

						// Maps the endless position back to a 1-based indicator, e.g. position
						// 1073741822 with 4 banners gives 2 % 4 + 1 = "3/4".
						int p = position % initSize();
						if (headViewHolder.tvIndicoter != null) {
							headViewHolder.tvIndicoter.setText((p + 1) + "/" + size);
						}
						// Restarts the timer so a manual swipe gets a fresh delay. Auto-advances
						// also select pages, so each of them rebuilds the executor too, and the
						// next advance then comes after the 3-second initial delay.
						if (bannerPhotos.size() > 1) {
							startAutoScroll();
						}
					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
			}
			if (headViewHolder.tvIndicoter != null) {
				headViewHolder.tvIndicoter.setText("1/" + size);
				// Derives the label from the current item, which right after setCurrentItem(item)
				// gives "1/" plus the banner count.
				headViewHolder.tvIndicoter.setText((headViewHolder.viewPager.getCurrentItem() % initSize() + 1) + "/" + initSize());
			}
			// A single banner is not auto-scrolled.
			if (bannerPhotos.size() > 1) {
				startAutoScroll();
			}
		}
	}


	/**
	 * Toggles the error layout (mainRly), which holds the reload button; both branches do nothing
	 * if the view is not bound.
	 */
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
	 * 视图点击监听事件
	 */
	@Override
	public void onClick(View v) {
		// All clicks routed here share the 1500 ms fast-click guard, so a quick second tap on any
		// of these views is ignored.
		if (StringUtil.isFastClick(1500)) {
			return;
		}
		switch (v.getId()) {

			// The type passed to showParamDialog selects what the dialog's confirm does: 1 opens
			// order confirmation, 0 adds to the cart, 2 only records the chosen spec.
			case R.id.llBeginTimeBg:
				showParamDialog(1, goodsSkuBean);
				break;
			case R.id.btn_add_toShopCart://添加到购物车
				showParamDialog(0, goodsSkuBean);
				break;
			case R.id.choice_param_Bg://选择参数
				showParamDialog(2, goodsSkuBean);
				break;
			case R.id.rely_cartBg:
				startActivity(new Intent(context, ShopCartActivity.class));
				break;
			case R.id.explain_Bg:
				explainDialog();
				break;
			case R.id.btnBottomShare:
			case R.id.llShareMoney:
				// Sharing needs the loaded SPU for the mini-app id, title and picture, so taps
				// before the SPU request succeeds do nothing.
				if (goodsSpuBean == null) {
					break;
				}
				prepareShare(true, false, "", 0, cloudSpuId, goodsSpuBean.getResult().getMicroAppId(),
						goodsSpuBean.getResult().getTitle(), goodsSpuBean.getResult().getPic());
				break;
			case R.id.tvBaby:
				// Position 0 is the header, so this scrolls back to the product summary.
				if (listView != null)
					listView.smoothScrollToPosition(0);
				tvBaby.setTextColor(getResources().getColor(R.color.color_ff5674));
				tvDetail.setTextColor(getResources().getColor(R.color.black));
				tvSg.setTextColor(getResources().getColor(R.color.black));
				ivLocation1.setVisibility(View.VISIBLE);
				ivLocation2.setVisibility(View.INVISIBLE);
				ivLocation3.setVisibility(View.INVISIBLE);
				break;
			case R.id.tvDetail:
				if (listView != null)
					listView.setSelectionFromTop(1, llheadHeigth);
				tvBaby.setTextColor(getResources().getColor(R.color.black));
				tvDetail.setTextColor(getResources().getColor(R.color.color_ff5674));
				tvSg.setTextColor(getResources().getColor(R.color.black));
				ivLocation1.setVisibility(View.INVISIBLE);
				ivLocation2.setVisibility(View.VISIBLE);
				ivLocation3.setVisibility(View.INVISIBLE);
				break;
			case R.id.tvSg:
				if (listView != null)
					listView.setSelectionFromTop(goodsImages.size() + 1, llheadHeigth);
				tvBaby.setTextColor(getResources().getColor(R.color.black));
				tvDetail.setTextColor(getResources().getColor(R.color.black));
				tvSg.setTextColor(getResources().getColor(R.color.color_ff5674));
				ivLocation1.setVisibility(View.INVISIBLE);
				ivLocation2.setVisibility(View.INVISIBLE);
				ivLocation3.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	protected void onPosterReceived(ShareGoodsPosterResBean response) {
		// The inherited handling runs first, then the poster dialog is built from the same
		// response.
		super.onPosterReceived(response);

		showPosterDialog(response);
	}

	/**
	 * 海报弹窗
	 *
	 * @param response
	 */
	private void showPosterDialog(ShareGoodsPosterResBean response) {
		// The dialog is shown before its content is set so that getWindow returns a window to
		// fill. It is laid out at the top, full width and as tall as the screen.
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.show();
		final Window window = dialog.getWindow();

		window.setContentView(R.layout.share_goods_poster_layout);
		window.setGravity(Gravity.TOP);
		dialog.setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = StringUtil.getScreenHeight(context);
		window.setAttributes(lp);

		TextView tvShareGoodsTitle = (TextView) window.findViewById(R.id.tvShareGoodsTitle);
		final LinearLayout llShareBitmapBg = (LinearLayout) window.findViewById(R.id.llShareBitmapBg);
		ImageView closePoster = (ImageView) window.findViewById(R.id.closePoster);
		TextView tvnewPrice = (TextView) window.findViewById(R.id.tvnewPrice);
		TextView tvOldprice = (TextView) window.findViewById(R.id.tvOldprice);
		ImageView ivLogo = (ImageView) window.findViewById(R.id.ivLogo);
		ImageView ivqr = (ImageView) window.findViewById(R.id.ivqr);
		ImageView ivUserHead = (ImageView) window.findViewById(R.id.ivUserHead);
		ImageView ivSharepic = (ImageView) window.findViewById(R.id.ivSharepic);
		TextView tvshreUserName = (TextView) window.findViewById(R.id.tvshreUserName);
		TextView tvDownload = (TextView) window.findViewById(R.id.tvDownload);
		TextView shareWeChat = (TextView) window.findViewById(R.id.shareWeChat);
		TextView tvfCircle = (TextView) window.findViewById(R.id.tvfCircle);

		tvDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each action button renders the poster area llShareBitmapBg into a bitmap and
				// hands it to setBitmap before downloading or sharing; a null render skips
				// setBitmap.
				Bitmap bitmap = QrUtils.getViewBitmap(llShareBitmapBg);
				if (bitmap != null) {
					setBitmap(bitmap);
				}
				downloadPic();
				dialog.dismiss();
			}
		});
		shareWeChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bitmap bitmap2 = QrUtils.getViewBitmap(llShareBitmapBg);
				if (bitmap2 != null) {
					setBitmap(bitmap2);
				}
				// sharePicture gets 0 from shareWeChat and 1 from tvfCircle; both buttons then
				// dismiss the dialog.
				sharePicture(0);
				dialog.dismiss();
			}
		});
		tvfCircle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bitmap bitmap3 = QrUtils.getViewBitmap(llShareBitmapBg);
				if (bitmap3 != null) {
					setBitmap(bitmap3);
				}
				sharePicture(1);
				dialog.dismiss();
			}
		});

		closePoster.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Any exception while filling the poster, such as a null result, is printed; the fields
		// set before it keep their values and the dialog stays open.
		try {
			ImageLoaderUtil.displayImage(context, ivSharepic, response.getResult().getGoodsPicUrl(), ImageLoaderUtil.getPhotoImageOption());
			ImageLoaderUtil.displayImage(context, ivqr, response.getResult().getQrCode(), ImageLoaderUtil.getPhotoImageOption());
			ImageLoaderUtil.displayImage(context, ivUserHead, response.getResult().getAvatar(), ImageLoaderUtil.getCircleBitmapOption(1.0f));
			ImageLoaderUtil.displayImage(context, ivLogo, response.getResult().getWsmsPic(), ImageLoaderUtil.getPhotoImageOption());
			tvShareGoodsTitle.setText(response.getResult().getGoodsName());
			tvshreUserName.setText(StringUtil.formatRealName(response.getResult().getBuyerNickName(), response.getResult().getRealName()) + " 向你推荐");
			// Both prices go through StringUtil.changeF2Y; the retail price is struck through by
			// replacing the paint flags.
			tvnewPrice.setText(StringUtil.changeF2Y(response.getResult().getGroupPriceLowest() + ""));
			tvOldprice.setText(StringUtil.changeF2Y(response.getResult().getRetailPrice() + ""));
			tvOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 加入到购物车
	 */
	private void addToShopCart(int count, GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku) {
		// The overlay blocks input until onError or onComplete hides it.
		showLoadingView();

		JsonObject jsonObject = new JsonObject();
		// The request body is JSON holding the cloud SKU id and the quantity.
		jsonObject.addProperty("cloudSkuId", selectedSku.getCskuId());
		jsonObject.addProperty("skuNum", count);

		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
		Observable<BaseResultInfo> addToshopCartObservable = HttpMethods.getInstance().getHttpApi()
				.addGoodsToShoppingCart(requestBody);
		HttpMethods.getInstance().toSubscribe(addToshopCartObservable,
				new DisposableObserver<BaseResultInfo>() {
					@Override
					public void onNext(@NonNull BaseResultInfo baseResultInfo) {

						// onNext only shows the server's message or the success toast; the overlay
						// is hidden in onComplete or onError.
						if (baseResultInfo != null) {
							if (baseResultInfo.getCode() == 200) {
								showToast("加入购物车成功");
							} else {
								showToast(baseResultInfo.getMessage());
							}
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						goneLoadingView();
						CommonMethod.errorMessage(context, e);

					}

					@Override
					public void onComplete() {
						goneLoadingView();
					}
				});
	}

	//轮播图数量
	private int initSize() {
		// Banner count; the pager adapter, the indicator and onResume all divide by it, so callers
		// check for a count above 0 first.
		int size = bannerPhotos.size();
		return size;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recomputes the indicator and restarts auto-scroll only when there is more than one
		// banner, matching initViewPager.
		if (headViewHolder.viewPager != null && bannerPhotos.size() > 0) {
			headViewHolder.tvIndicoter.setText((headViewHolder.viewPager.getCurrentItem() % initSize() + 1) + "/" + initSize());
			if (bannerPhotos.size() > 1) {
				startAutoScroll();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the banner timer and releases any playing video while the screen is not in front.
		if (headViewHolder.viewPager != null && bannerPhotos.size() > 0) {
			stopAutoScroll();
		}
		//视频关闭
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onBackPressed() {
		// The player library handles back first, for example to leave its fullscreen mode; the
		// activity closes only when it declines.
		if (JCVideoPlayer.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		//倒计时
		cancelDownTimer();
		// Clears the global player listener, since MyUserActionStandard is an inner class that
		// holds a reference to this activity.
		JCVideoPlayer.setJcUserAction(null);
		super.onDestroy();
	}

	//关闭倒计时控件
	private void cancelDownTimer() {
		// Cancels and drops the countdown so no tick updates the header after the activity ends.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}


	/**
	 * 开始自动播放-轮播图
	 */
	private void startAutoScroll() {
		// Stops any earlier executor first, then schedules an advance message after 3 seconds and
		// every 5 seconds after that. The message goes through the UI handler because the pager
		// can only be changed on the main thread.
		stopAutoScroll();
		executor = Executors.newSingleThreadScheduledExecutor();
		executor.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				getMessageHelper().sendEmptyMessage(getUiHadler(), DEPLAY_VIEW);
			}
		}, 3, 5, TimeUnit.SECONDS);
	}

	/**
	 * 停止自动播放-轮播图
	 */
	private void stopAutoScroll() {
		// Removes already queued advance messages so none fires after stopping; shutdownNow then
		// interrupts the timer thread.
		getMessageHelper().removeMessages(getUiHadler(), DEPLAY_VIEW);
		if (executor != null) {
			executor.shutdownNow();
		}
	}

	/**
	 * 说明弹窗
	 */
	private void explainDialog() {
		// Bottom sheet at full width; both the touch area and the confirm button dismiss it.
		final Dialog dialog = new Dialog(context, R.style.param_dialog);
		View view = LinearLayout.inflate(context, R.layout.explain_dialog, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.findViewById(R.id.touchView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		window.findViewById(R.id.rel_confirmBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Endless banner adapter: it reports Integer.MAX_VALUE pages and maps each position onto
	 * bannerPhotos by modulo.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated view itself, so identity comparison matches
			// pages to their views.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// Requires at least one banner entry; initViewPager sets this adapter only in that
			// case.
			final GoodsPictures.ResultBean bean = bannerPhotos.get(position % initSize());

			View view;
			// Only type 1 renders as an image; every other banner entry, which after filtering
			// means type 2, uses the video layout.
			if (bean.getType() == 1) {//图片
				view = View.inflate(context, R.layout.goodsdetail_viewpager_item, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.image);
				ImageLoaderUtil.displayImage(context, imageView, bean.getUrl(),
						ImageLoaderUtil.getPhotoImageOption());

				imageView.setOnClickListener(new View.OnClickListener() {
					@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
					@Override
					public void onClick(View view) {
						// Passes the tapped view's measured size and the full URL list, video
						// entries included, so the index matches position % initSize().
						ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
						//查看大图
						Intent intent = new Intent(context, ImagePagerActivity.class);
						ArrayList<String> pics = new ArrayList<>();
						for (GoodsPictures.ResultBean bean : bannerPhotos) {
							pics.add(bean.getUrl());
						}
						intent.putStringArrayListExtra("imgurls", pics);
						intent.putExtra("position", position % initSize());
						intent.putExtra("imagesize", imageSize);
						startActivity(intent);
					}
				});
			} else {//视频
				view = View.inflate(context, R.layout.goodsdetail_viewpager_item_video, null);
				final JCVideoPlayerStandard jcvideoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.jcvideoPlayer);
				// Same background thumbnail extraction as the header video, set on the UI thread
				// once ready.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final Bitmap bitmap = FileUtils.getVideoThumb(bean.getUrl());
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								jcvideoPlayer.thumbImageView.setImageBitmap(bitmap);
							}
						});
					}
				}).start();
				// Each video page hides the back button, makes fullscreen invisible and
				// re-registers the user-action listener.
				jcvideoPlayer.setUp(bean.getUrl(), 2, "");
				jcvideoPlayer.backButton.setVisibility(View.GONE);
				jcvideoPlayer.fullscreenButton.setVisibility(View.INVISIBLE);
				JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			XLog.d("destroyItem:", position + "");
			// Removes the page's view from the pager when the pager discards it.
			container.removeView((View) object);
		}
	}

	/**
	 * Links player events to the banner timer so the banner does not move while a video in it is
	 * playing.
	 */
	private class MyUserActionStandard implements JCUserActionStandard {

		@Override
		public void onEvent(int type, String url, int screen, Object... objects) {
			// Event codes 0, 2 and 4 (logged as start icon, start after auto complete and resume)
			// stop the auto-scroll, code 6 (auto complete) restarts it, and the rest are only
			// logged.
			switch (type) {
				case 0:
					stopAutoScroll();
					Log.i("USER_EVENT", "ON_CLICK_START_ICON");
					break;
				case 2:
					stopAutoScroll();
					Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE");
					break;
				case 6:
					startAutoScroll();
					Log.i("USER_EVENT", "ON_AUTO_COMPLETE");
					break;
				case 7:
					Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN");
					break;
				case 8:
					Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN");
					break;
				case 3:
					Log.i("USER_EVENT", "ON_CLICK_PAUSE");
					break;
				case 4:
					Log.i("USER_EVENT", "ON_CLICK_RESUME");
					stopAutoScroll();

					break;
				default:
					Log.i("USER_EVENT", "unknow");
					break;
			}
		}
	}

	/**
	 * 头部 View Holder
	 */
	static class HeadViewHolder {
		@BindView(R.id.viewPageBg)
		RelativeLayout viewPageBg;//轮播图上层
		@BindView(R.id.viewPager)
		ViewPager viewPager;
		@BindView(R.id.tvIndicoter)
		TextView tvIndicoter;//指示器
		@BindView(R.id.jc_video)
		JCVideoPlayerStandard mJcVideoPlayerStandard;//视频
		@BindView(R.id.videoBg)
		RelativeLayout videoBg;
		@BindView(R.id.llVideoBg)
		LinearLayout llVideoBg;
		@BindView(R.id.goods_title)
		TextView goodsTitle;//商品名称
		@BindView(R.id.tvyuanJia)
		TextView tvyuanjia;//原零售价
		@BindView(R.id.tvSolutNum)
		TextView tvSolutNum;//销量
		@BindView(R.id.tvInventory)
		TextView tvInventory;//库存
		@BindView(R.id.tvSuggest)
		TextView tvSuggest;//最低活动价 - 最高活动价
		@BindView(R.id.choice_param_Bg)
		RelativeLayout choiceParamBg;
		@BindView(R.id.tvParams)
		TextView tvParams;
		@BindView(R.id.tvParam)
		TextView tvParam;
		@BindView(R.id.iv1)
		ImageView iv1;
		@BindView(R.id.tvYunFei)
		TextView tvYunFei;
		@BindView(R.id.tvYunFeiContent)
		TextView tvYunFeiContent;
		@BindView(R.id.tvExplain)
		TextView tvExplain;
		@BindView(R.id.tvExplainContent)
		TextView tvExplainContent;
		@BindView(R.id.explain_Bg)
		RelativeLayout explainBg;
		@BindView(R.id.iv3)
		ImageView iv3;
		@BindView(R.id.iv4)
		ImageView iv4;
		@BindView(R.id.tvFH)
		TextView tvFH;//分红
		@BindView(R.id.tvyj)
		TextView tvyj;
		@BindView(R.id.shareDefMon)
		TextView shareDefMon;//默认展示的预估收入
		@BindView(R.id.llFacastBg)
		LinearLayout llFacastBg;
		@BindView(R.id.ivShare_small)
		ImageView ivShare_small;
		@BindView(R.id.beginTimeTop)
		TextView beginTimeTop;
		@BindView(R.id.llBeginTimeBgTop)
		LinearLayout llBeginTimeBgTop;
		@BindView(R.id.llShareMoney)
		LinearLayout llShareMoney;

		@BindView(R.id.ll_huodong)
		RelativeLayout ll_huodong;
		@BindView(R.id.textView4)
		TextView textView4;

		@BindView(R.id.tvLing)
		TextView tvLing;
		@BindView(R.id.ll_countDown)
		LinearLayout ll_countDown;
		@BindView(R.id.timeCount)
		TextView timeCount;
		@BindView(R.id.relyCountDownBg)
		RelativeLayout relyCountDownBg;
		@BindView(R.id.tvOut)
		TextView tvOut;
		@BindView(R.id.tvlimit)
		TextView tvlimit;

		/**
		 * Binds the annotated fields to views inside the inflated goods_detail_content header.
		 */
		HeadViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/********************************************以上 分割线 以下 业务处理方法***********************************************************/
	private int llheadHeigth;
	/**
	 * Countdown to the sale end, created in setHeaderViewHolder and cancelled in onDestroy or when
	 * it finishes.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Last complete spec selection, passed back into the dialog to preselect it; it is set to an
	 * empty string when the user leaves the selection incomplete.
	 */
	private String selectParam;

	/**
	 * 弹窗
	 *
	 * @param type 0：加入购物车 1：立即购买 2：选择参数
	 */
	private void showParamDialog(final int type, GoodsSkuBean goodsSkuBean) {
		// With SKU data missing, the data is fetched first and this method is called again from
		// getSkuInfo.
		if (goodsSkuBean != null) {
			GoodsSkuBean.ResultBean result = goodsSkuBean.getResult();
			//将默认图片、名称、价格、预估收益添加到实体类中
			if (goodsSpuBean != null) {
				// Copies the product's title, picture, group price and default revenue into the
				// held SKU result, so the dialog can show them before a SKU is picked.
				GoodsSkuBean.ResultBean.BgDefaultDataVO bgDefaultDataVO = new GoodsSkuBean.ResultBean.BgDefaultDataVO();
				bgDefaultDataVO.setName(goodsSpuBean.getResult().getTitle());
				bgDefaultDataVO.setPic(goodsSpuBean.getResult().getPic());
				bgDefaultDataVO.setGroupPrice(goodsSpuBean.getResult().getGroupPrice());
				bgDefaultDataVO.setFacastPrice(goodsSpuBean.getResult().getDefaultRevenue());//默认预估收入
				result.setBgDefaultDataVO(bgDefaultDataVO);
			}
			ChoiceParameterDialog choiceParameterDialog = new ChoiceParameterDialog(context, result, selectParam, 1);
			choiceParameterDialog.show();
			choiceParameterDialog.setSelectedListener(new ChoiceParameterDialog.SelectedListener() {
				@Override
				public void onSlectedChanged(boolean allSelected, String param) {
					// A partial selection clears the remembered spec and resets both header labels
					// to their prompt texts.
					if (allSelected) {
						selectParam = param;
					} else {
						selectParam = "";
						headViewHolder.tvParam.setText("选择参数");
						headViewHolder.tvParams.setText("请选择");
					}
				}

				@Override
				public void onConfirm(int count, GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku, final double price) {
					// A confirm without a chosen SKU only shows a toast. Otherwise, whatever the
					// type, the header labels are updated after the cart or order action.
					if (selectedSku != null) {
						if (type == 1) {//立即购买
							Intent intent = new Intent(context, ConfirmOrdersActivity.class);
							// buildInfo always returns a one-element list, which is passed as
							// Serializable together with the product's delivery value when the SPU
							// is loaded.
							List<ShopCartBean.ResultBean> info = buildInfo(count, selectedSku);
							if (info != null) {
								intent.putExtra("checkedListInfo", (Serializable) info);
								intent.putExtra("isFightGroupOrder", false);
								intent.putExtra("from", false);
								if (goodsSpuBean != null && goodsSpuBean.getResult() != null) {
									intent.putExtra("delivery", goodsSpuBean.getResult().getDelivery());
								}
								startActivity(intent);
							} else {
								showToast(getString(R.string.anydataerror));
							}
						} else if (type == 0) {
							addToShopCart(count, selectedSku);
						}
						// Joins the spec pairs with "、" and puts none after the last one, e.g.
						// color red and size M give "color:red、size:M".
						List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean> skuVa = selectedSku.getSkuVa();
						StringBuilder stringBuilder = new StringBuilder();
						for (int i = 0; i < skuVa.size(); i++) {
							GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean skuVaBean = skuVa.get(i);
							if (i == skuVa.size() - 1 || skuVa.size() == 1) {
								stringBuilder.append(skuVaBean.getKey() + ":" + skuVaBean.getValue());
							} else {
								stringBuilder.append(skuVaBean.getKey() + ":" + skuVaBean.getValue() + "、");
							}
						}
						headViewHolder.tvParam.setText("已选择");
						headViewHolder.tvParams.setText(stringBuilder);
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
			//查数据
			getSkuInfo(type);
		}
	}

	/**
	 * 查商品规格数据
	 *
	 * @param type 0：加入购物车 1：立即购买 2：选择参数
	 */
	private void getSkuInfo(final int type) {
		// Fetches only the SKU data, using the same request as the initial load, before the dialog
		// can open.
		showLoadingView();
		Observable<GoodsSkuBean> goodsSkuInfo = HttpMethods.getInstance().getHttpApi()
				.getGoodsSkuInfo(cloudSpuId).subscribeOn(Schedulers.io());
		HttpMethods.getInstance().toSubscribe(goodsSkuInfo, new DisposableObserver<GoodsSkuBean>() {
			@Override
			public void onNext(@NonNull GoodsSkuBean goodsSkuBean) {
				// The fetched bean is passed directly into showParamDialog and not stored in the
				// field, so a later tap fetches it again.
				if (goodsSkuBean != null && goodsSkuBean.getCode() == 200) {
					showParamDialog(type, goodsSkuBean);
				} else {
					showToast("获取商品规格数据失败");
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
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
	 * 生成订单所需数据
	 */
	private List<ShopCartBean.ResultBean> buildInfo(int count, GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku) {

		// Builds a single cart-style entry from the selected SKU: its attributes, picture, group
		// price, ids, quantity and estimated return, plus the product title when the SPU is
		// loaded.
		List<ShopCartBean.ResultBean> listInfo = new ArrayList<>();
		//参数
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
		if (goodsSpuBean != null) {
			dataBean.setTitle(goodsSpuBean.getResult().getTitle());
		}
		int pPrice = selectedSku.getGroupPrice();
		dataBean.setGroupPrice(pPrice);
		int skuId = selectedSku.getSkuId();
		dataBean.setSkuId(skuId);
		dataBean.setCskuId(selectedSku.getCskuId());
		dataBean.setNum(count);
		dataBean.setPreIncome(selectedSku.getEstimatedReturn());
		listInfo.add(dataBean);

		return listInfo;
	}

	/**
	 * 设置数据
	 *
	 * @param goodsSpuBean
	 */
	private void setHeaderViewHolder(GoodsSpuBean goodsSpuBean) {
		// Shows the bottom button area once product data has arrived.
		llconentBtn.setVisibility(View.VISIBLE);
		GoodsSpuBean.ResultBean result = goodsSpuBean.getResult();
		headViewHolder.goodsTitle.setText(result.getTitle());
		// The sales count text is set but the view is hidden right after.
		headViewHolder.tvSolutNum.setText("已售" + result.getSaleNum() + "件");
		headViewHolder.tvSolutNum.setVisibility(View.GONE);
		headViewHolder.tvyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
		if (imageIcon != null) {
			ImageLoaderUtil.displayImage(context, imageIcon, result.getPic(), ImageLoaderUtil.getPhotoImageOption());
		}

		//活动结束时间（毫秒）
		long time = result.getTheSaleEndTime();
		//在售状态 1：开售中；2：未开售；3：下架；4：已售完；5：活动已结束
		int isSale = result.getIsSale();
		// When delivery is 2, the bottom buy bar is replaced by the share button and the spec row
		// is disabled; any other value restores the buy bar.
		if (result.getDelivery() == 2) {//分享赚
			llbgbottom.setVisibility(View.GONE);
			btnBottomShare.setVisibility(View.VISIBLE);
			headViewHolder.choiceParamBg.setEnabled(false);
			String shareText = "立即分享 ";
			try {
				String farstMonery = "预估收入 ￥" + StringUtil.changeF2Y(result.getDefaultRevenue() + "");
				SpannableString spanString = new SpannableString(shareText + farstMonery);
				// "立即分享 " is shown at 14 dp and the revenue text at 12 dp, since the true flag
				// makes the sizes device-independent. A third span then colors the whole text.
				spanString.setSpan(new AbsoluteSizeSpan(14, true), 0, shareText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanString.setSpan(new AbsoluteSizeSpan(12, true), shareText.length(), (shareText + farstMonery).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				//设置字体颜色状态已售完或下架
				ForegroundColorSpan spanColor;
				// Status 3, 4 or 5 gives the whole text the pale red color; any other status gives
				// white.
				if (isSale == 3 || isSale == 4 || isSale == 5) {
					spanColor = new ForegroundColorSpan(context.getResources().getColor(R.color.color_EB8E8D));
				} else {
					spanColor = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
				}
				spanString.setSpan(spanColor, 0, (shareText + farstMonery).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				btnBottomShare.setText(spanString);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			headViewHolder.choiceParamBg.setEnabled(true);
			llbgbottom.setVisibility(View.VISIBLE);
			btnBottomShare.setVisibility(View.GONE);
		}

		// The value is used as the CountDownTimer duration, so it is read as milliseconds
		// remaining. The countdown runs only for status 1 with more than one minute left;
		// otherwise it is hidden and tvOut is shown.
		if (isSale == 1 && time > 60 * 1000) {
			countDownTimer = new CountDownTimer(time, 1000) {
				public void onTick(long millisUntilFinished) {
					//格式化时间
					String[] strings = AppKit.formatCountTime(millisUntilFinished);
					String finishedText = "<font color='#FF3938'>" + strings[0] + "</font> <small>时</small> <font color='#FF3938'>" + strings[1] + "</font> <small>分</small> <font color='#FF3938'>" + strings[2] + "</font> <small>秒</small>";
					if (headViewHolder.timeCount != null) {
						headViewHolder.timeCount.setText(Html.fromHtml(finishedText));
					}
				}

				public void onFinish() {
					// When time runs out the countdown is hidden and the whole page reloads, so
					// the header picks up the new sale status.
					cancelDownTimer();
					headViewHolder.ll_countDown.setVisibility(View.GONE);
					headViewHolder.tvOut.setVisibility(View.VISIBLE);
					//刷新页面
					refreshData();
				}
			}.start();
		} else {
			headViewHolder.ll_countDown.setVisibility(View.GONE);
			headViewHolder.tvOut.setVisibility(View.VISIBLE);
		}
		try {
			//最低活动价
			String strMoney = StringUtil.changeF2Y(result.getActivitylowPrice() + "");
			//最高活动价
			String hightac = StringUtil.changeF2Y(result.getActivityHightPrice() + "");
			//最低原价
			String lowOrigina = StringUtil.changeF2Y(result.getRetailPriceLow() + "");
			//最高原价
			String hightOrigina = StringUtil.changeF2Y(result.getRetailPriceHight() + "");

			// A range is styled with large integer parts and small decimals. For example,
			// "12.50~30.00" gets 18 dp over 0–2 and 14 dp over 2–5, then 18 dp over 6–8 and 14 dp
			// over 8–11.
			if (!strMoney.equals(hightac)) {//有区间
				String mon = strMoney + "~" + hightac;
				String[] splitMon = mon.split("~");
				SpannableString spanString = new SpannableString(mon);
				String[] split = splitMon[0].split("\\.");
				spanString.setSpan(new AbsoluteSizeSpan(18, true), 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanString.setSpan(new AbsoluteSizeSpan(14, true), split[0].length(), splitMon[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				String[] split2 = splitMon[1].split("\\.");
				//整数部分大字号，小数部分小字号
				spanString.setSpan(new AbsoluteSizeSpan(18, true), splitMon[0].length() + "~".length(), splitMon[0].length() + "~".length() + split2[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanString.setSpan(new AbsoluteSizeSpan(14, true), splitMon[0].length() + split2[0].length() + "~".length(), mon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				headViewHolder.tvSuggest.setText(spanString);

			} else {//没有区间
				// A single price gets the same styling; with no decimal point, split[0] is the
				// whole string and the 14 dp span is empty.
				String[] split = strMoney.split("\\.");
				SpannableString spanString = new SpannableString(strMoney);
				spanString.setSpan(new AbsoluteSizeSpan(18, true), 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanString.setSpan(new AbsoluteSizeSpan(14, true), split[0].length(), strMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				headViewHolder.tvSuggest.setText(spanString);
			}
			//原零售价
			if (!lowOrigina.equals(hightOrigina)) {
				// The struck-through retail price shows a range only when the low and high values
				// differ.
				headViewHolder.tvyuanjia.setText("￥" + lowOrigina + "~" + hightOrigina);
			} else {
				headViewHolder.tvyuanjia.setText("￥" + lowOrigina);
			}
			//分享收益
			beginTime.setText("预估收入 ￥" + StringUtil.changeF2Y(result.getDefaultRevenue() + ""));
			// Both revenue labels show the same default revenue; any formatting exception above is
			// printed and leaves the later labels unset.
			headViewHolder.shareDefMon.setText("￥" + StringUtil.changeF2Y(result.getDefaultRevenue() + ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Status 3, 4 or 5 disables buying, spec choice and share money, greys the header rows,
		// and picks the notice text by status: 3 and 4 have their own texts, and 5 falls to the
		// last branch.
		if (isSale == 3 || isSale == 4 || isSale == 5) {//已售完或下架
			//显示已售完提示
			tvSoldOut.setVisibility(View.VISIBLE);
			headViewHolder.tvLing.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.soldout_ling_bg));
			btnBottomShare.setTextColor(getResources().getColor(R.color.color_EB8E8D));
			if (isSale == 3) {
				tvSoldOut.setText("商品已经下架啦~");
				headViewHolder.tvLing.setText("已下架");
				headViewHolder.tvOut.setText("已下架");
			} else if (isSale == 4) {
				tvSoldOut.setText("商品已经售完啦~");
				headViewHolder.tvLing.setText("已售完");
				headViewHolder.tvOut.setText("已售完");
			} else {
				tvSoldOut.setText("活动已结束啦~");
				headViewHolder.tvLing.setText("活动已结束");
				headViewHolder.tvOut.setText("活动已结束");
			}
			btnAddToShopCart.setEnabled(false);
			headViewHolder.choiceParamBg.setEnabled(false);
			headViewHolder.tvExplain.setEnabled(false);
			llBeginTimeBg.setEnabled(false);
			beginTime.setVisibility(View.GONE);
			headViewHolder.llShareMoney.setEnabled(false);
			headViewHolder.textView4.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			//选择参数
			btnAddToShopCart.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			headViewHolder.tvParam.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			headViewHolder.tvParams.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			headViewHolder.tvParams.setText("暂无");
			//运费
			headViewHolder.tvYunFei.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			headViewHolder.tvYunFeiContent.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			//特别说明
			headViewHolder.tvExplain.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			headViewHolder.tvExplainContent.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			headViewHolder.iv1.setImageResource(R.drawable.soldout_next_img);
			headViewHolder.iv3.setImageResource(R.drawable.soldout_next_img);
			headViewHolder.iv4.setImageResource(R.drawable.soldout_next_img);
			headViewHolder.tvParam.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			headViewHolder.tvParam.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			//切换分享图标
			headViewHolder.ivShare_small.setImageResource(R.drawable.share_soult_icon);
			headViewHolder.ll_countDown.setVisibility(View.GONE);
			headViewHolder.tvOut.setVisibility(View.VISIBLE);
			headViewHolder.relyCountDownBg.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.hui_down_solout_bg));
			beginTime.setTextColor(getResources().getColor(R.color.color_cfcfcf));
			tvSoOut.setTextColor(getResources().getColor(R.color.color_cfcfcf));
		} else if (isSale == 2) {//未开售
			// Status 2 shows the sale start time in the bottom bar and header, dims and disables
			// the buy-time area, and hides tvOut.
			headViewHolder.tvLing.setBackground(ContextCompat.getDrawable(context, R.drawable.black_ling_icon));
			headViewHolder.tvLing.setTextColor(getResources().getColor(R.color.color_151515));
			headViewHolder.tvFH.setTextColor(getResources().getColor(R.color.color_151515));
			headViewHolder.tvSuggest.setTextColor(getResources().getColor(R.color.color_151515));
			headViewHolder.tvyj.setTextColor(getResources().getColor(R.color.color_666666));
			headViewHolder.tvyuanjia.setTextColor(getResources().getColor(R.color.color_666666));
			llBeginTimeBg.setEnabled(false);
			llBeginTimeBg.setAlpha(0.4f);
			btnBottomShare.setAlpha(0.4f);
			// The start time is formatted by AppKit.formatTimeM and reused in the bottom label and
			// the top banner.
			String activitybeginTime = AppKit.formatTimeM(result.getTheSaleStartTime());
			beginTime.setText(activitybeginTime + " 开售");
			headViewHolder.tvOut.setVisibility(View.GONE);
			headViewHolder.relyCountDownBg.setBackground(ContextCompat.getDrawable(context, R.drawable.hui_down_solout_bg));
			headViewHolder.ll_huodong.setBackgroundColor(getResources().getColor(R.color.color_f9E299));
			headViewHolder.llBeginTimeBgTop.setVisibility(View.VISIBLE);
			headViewHolder.beginTimeTop.setText(activitybeginTime);
		}
	}


}
