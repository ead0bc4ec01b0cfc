/*
 * Shows a paged list of live rooms with pull-to-refresh and load-more, fades a title bar in as the
 * list scrolls, and opens a shareable poster dialog. A refresh or load-more gesture calls
 * refreshData. Its response is posted to the UI handler with the request type and applied to the
 * adapter in onHandleMessage, which uses that type to decide between replacing and appending. The
 * fields pageNmu and slidedy are shared by the listeners, and refresh and reload reset both.
 * setListener attaches listeners to views and the adapter that initData creates, so initData has
 * to run first.
 */
package com.fendato.xishuashua.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.LivePosterResBean;
import com.fendato.xishuashua.ui.base.ShareBaseFragment;
import com.fendato.xishuashua.ui.live.model.LiveRoomListBean;
import com.fendato.xishuashua.utils.AccountPosterLoadingAsy;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.QrUtils;
import com.fendato.xishuashua.utils.StringUtil;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 直播Fragment
 */
public class LiveFragment extends ShareBaseFragment implements View.OnClickListener {
    /**
     * Request-type tags carried through refreshData and the handler message: 1 makes the response
     * replace the list, 2 appends it.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    private View topbar;
    private LiveFragmentAdapter liveAdapter;

    /**
     * Running vertical scroll offset in pixels, summed from onScrolled deltas; it drives the
     * title-bar fade and is reset to 0 on refresh, on reload, or when the first visible row's top
     * is at 0.
     */
    private int slidedy;
    private RelativeLayout titleBg;
    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private LinearLayout topLLBg;

    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Rows requested per page; the load-more listener also divides the adapter's item count by it
     * to find the next page.
     */
    private int pageSize = 20;
    /**
     * Page last requested: 1 on refresh and reload, recomputed before each load-more.
     */
    private int pageNmu = 1;
    /**
     * No-data placeholder, shown instead of the list when a refresh returns no rows.
     */
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;

    /**
     * Layout holding the reload button, toggled only through showErrorLayout.
     */
    private RelativeLayout mainRly;
    private TextView btnReload;

    /**
     * No arguments Bundle is attached; all state is built in initData.
     */
    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
        return fragment;
    }

    /**
     * Applies a room-list response on the UI thread. Only what == 200 is handled, the value
     * refreshData posts, and arg1 is read as the request type. A success code with rows replaces
     * the data on a pull refresh and appends it on load-more. An empty refresh shows the
     * placeholder, and an empty load-more reports that no more data exists. Any other code shows
     * the reload layout on refresh, or a toast with the server message on load-more.
     */
    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 200) {
            LiveRoomListBean mResponse = (LiveRoomListBean) msg.obj;
            int loadType = msg.arg1;
            if (mResponse.getCode() == 200) {
                if (loadType == TYPE_PULLREFRESH) {
                    if (mResponse.getResult().size() > 0) {
                        // Clearing the adapter's backing list first means a refresh never keeps
                        // rows from earlier pages.
                        liveAdapter.getData().clear();
                        liveAdapter.addData(mResponse.getResult());
                        liveAdapter.notifyDataSetChanged();
                        rlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (mResponse.getResult().size() > 0) {
                        // Load-more appends without clearing, so the item count keeps growing and
                        // feeds the next page calculation.
                        liveAdapter.addData(mResponse.getResult());
                        liveAdapter.notifyDataSetChanged();
                         rlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }else {
                        showToast("没有更多了");
                        // Tells the footer that nothing is left, so load-more is no longer
                        // offered.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }else{
                if (loadType == TYPE_PULLREFRESH) {
                    // A failed refresh shows the reload layout and leaves the adapter data
                    // untouched.
                    showErrorLayout(true);
                    mSmartRefreshLayout.finishRefresh(false);

                }else{
                    mSmartRefreshLayout.finishLoadMore(false);
                    showToast(mResponse.getMessage());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment;
    }

    /**
     * topbar is looked up in initData, so this depends on initData having already run, or topbar
     * is still null here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            topbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up every view from rootView, sets up the list, the refresh header and footer and the
     * adapter, then queues the first automatic refresh. The list's width is forced to MATCH_PARENT
     * in code, whatever its layout parameters were.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        slidedy = 0;
        topbar = rootView.findViewById(R.id.topbar);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        titleBg = rootView.findViewById(R.id.titleBg);
        topLLBg = rootView.findViewById(R.id.topLLBg);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        ivNoData = rootView.findViewById(R.id.iv_no_data);
        tvNoData = rootView.findViewById(R.id.tv_no_data);
        rlNoData = rootView.findViewById(R.id.rl_no_data);
        mainRly = rootView.findViewById(R.id.main_rly);
        btnReload = rootView.findViewById(R.id.btnReload);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20));
        liveAdapter = new LiveFragmentAdapter(R.layout.live_list_item, mContext);
        mRecyclerView.setAdapter(liveAdapter);
        authRefresh();
    }

    @Override
    public void setListener() {
        // Reload resets paging and scroll state, hides the reload layout and starts a new
        // automatic refresh.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNmu = 1;
                slidedy = 0;
                showErrorLayout(false);
                authRefresh();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every pull refresh starts again from page 1, and resetting slidedy keeps the
                // title bar in step with the list returning to the top.
                pageNmu = 1;
                slidedy = 0;
                refreshData(TYPE_PULLREFRESH, pageNmu);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Works out the next page from the rows already loaded. With 40 rows and a page
                // size of 20, 40 / 20 = 2 with no remainder, so page 3 is requested. When the
                // count is not a multiple of 20, 2 is added to the quotient instead of 1.
                pageNmu = liveAdapter.getItemCount() / pageSize;
                if (liveAdapter.getItemCount() % pageSize != 0) {
                    pageNmu += 2;
                } else {
                    pageNmu += 1;
                }
                refreshData(TYPE_UPLOADREFRESH, pageNmu);
            }
        });
        // 列表项子控件点击
        liveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the row's bean is read directly
                // from it.
                LiveRoomListBean.ResultBean  resultBean  = (LiveRoomListBean.ResultBean)adapter.getData().get(position);
                String roomId = resultBean.getRoomid();
                switch (view.getId()){
                    case R.id.tvShare:
                        // Share passes false, the anchor name and the share image to prepareShare;
                        // the return leaves the listener at once.
                        prepareShare(false,roomId,resultBean.getAnchor_name(),resultBean.getShare_img());
                        return;
                    case R.id.tvCheckGoods:
                        // Opens the room's goods list, passing the room id under the key roomid.
                        Intent intent = new Intent(mContext, LiveRoomGoodsListActivity.class);
                        intent.putExtra("roomid",roomId);
                        startActivity(intent);
                        break;
                    // Taps on the cover, the control button or the title act only when the room's
                    // live status is 101, 102 or 105. Those statuses call prepareShare with true
                    // and an empty name and image; any other status ignores the tap.
                    case R.id.ivImageMainIcon:
                    case R.id.tvControl:
                    case R.id.tvLiveTitle:
                        if(resultBean.getLive_status() == 101||resultBean.getLive_status() == 102||resultBean.getLive_status() == 105){
                            prepareShare(true,roomId,"","");
                        }
                        break;

                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each dy is added to slidedy, which then sets the title bar's look. At 0 or less
                // the bar is transparent, with white text and the top background drawable. From 1
                // to 200 the white backgrounds and dark text fade in with alpha 255 * slidedy /
                // 200. Above 200 the bar is opaque white with black text.
                final int firstPosition = layoutManager.findFirstVisibleItemPosition();
                final View child = layoutManager.findViewByPosition(firstPosition);
                slidedy += dy;
                Log.d("firstPosition", "" + firstPosition);
                // A first visible row whose top is exactly 0 is treated as the start of the list,
                // so any drift built up in slidedy is discarded.
                if (child != null) {
                    int top = child.getTop();
                    if(top==0){
                        slidedy = 0;
                    }
                }
                Log.d("slideLenth--slidedy", "" + slidedy);
                if (slidedy <= 0) {
                    titleBg.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    topbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    topbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    topLLBg.setBackgroundResource(R.drawable.live_top_bg);
                } else {
                    if (slidedy <= 200) {
                        // Example: slidedy 100 gives scale 0.5 and alpha 127.5, cast to 127 for
                        // each color below.
                        float scale = (float) slidedy / 200;
                        float alpha = (255 * scale);
//                                根据透明度与背景色值获取对应的顶部文字色值
                        tvTitle.setTextColor(Color.argb((int) alpha, 1, 24, 28));
                        titleBg.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        topLLBg.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

                        topbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        Log.i("slideLenth--scale", scale + "");
                        Log.i("slideLenth--alpha", alpha + "");
                        // setBackgroundColor just installed a ColorDrawable, and setAlpha on it
                        // scales the color's own alpha. The strip therefore ends up more
                        // transparent than the title background at the same offset.
                        topLLBg.getBackground().setAlpha((int) alpha);
                    } else {
                        titleBg.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        topbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        // Past 200 the strip's background becomes the transparent drawable rather
                        // than an opaque color.
                        topLLBg.setBackgroundResource(R.drawable.transparent);
                        tvTitle.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
        });
    }

    /**
     * Queues autoRefresh on the refresh layout's message queue instead of calling it directly, so
     * it runs after the current pass. autoRefresh fires the refresh listener, which requests page
     * 1 once setListener has registered it.
     */
    private void authRefresh() {
        mSmartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Sends pageNum and pageSize as a JSON body to the room-list endpoint. onNext forwards the
     * bean to the UI handler with what 200 and the type, to be applied in onHandleMessage. onError
     * closes the matching refresh or load-more as failed and reports the error, and a failed
     * refresh also shows the reload layout. onComplete closes it as successful.
     */
    public void refreshData(final int type, int pageNum){
        // Example: pageNum 1 with the default size gives the body {"pageNum":1,"pageSize":20}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<LiveRoomListBean> o = HttpMethods.getInstance().getHttpApi().selPageRoomInfo(requestBody);
        HttpMethods.getInstance().toSubscribe(o, new DisposableObserver<LiveRoomListBean>() {
            @Override
            public void onNext(LiveRoomListBean liveRoomListBean) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), liveRoomListBean, 200, type);
            }

            @Override
            public void onError(Throwable e) {
                if (type == TYPE_PULLREFRESH) {
                    mSmartRefreshLayout.finishRefresh(false);
                    showErrorLayout(true);
                }
                if (type == TYPE_UPLOADREFRESH) {
                    mSmartRefreshLayout.finishLoadMore(false);
                }
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {
                if (type == TYPE_PULLREFRESH) {
                    mSmartRefreshLayout.finishRefresh();
                } else if (type == TYPE_UPLOADREFRESH) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * true shows the reload layout and false hides it; the list and no-data views are left as they
     * are.
     */
    private void showErrorLayout(boolean b) {
        if(b){
            mainRly.setVisibility(View.VISIBLE);
        }else{
            mainRly.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs the base handling of the poster response first, then opens the poster dialog built from
     * the same response.
     */
    @Override
    protected void showPoster(LivePosterResBean response) {
        super.showPoster(response);
        showPosterDialog(response);
    }

    /**
     * Shows a full-screen dialog that can be closed by tapping outside it, fills its texts from
     * the response and loads five images into it. Each image's completion callback renders
     * llShareBitmapBg into a 750 x 1334 bitmap once AccountPosterLoadingAsy's accout() returns 5
     * or more. The bitmap is then shown in img_poster and passed to setBitmap.
     */
    private void showPosterDialog(final LivePosterResBean response) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.live_poster_layout);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        LinearLayout llShareBitmapBg = window.findViewById(R.id.llShareBitmapBg);
        ImageView closePoster = window.findViewById(R.id.closePoster);
        ImageView ivBackGround = window.findViewById(R.id.ivBackGround);
        ImageView ivqr = window.findViewById(R.id.ivqr);
        ImageView ivUserHead = window.findViewById(R.id.ivUserHead);
        ImageView ivSharepic = window.findViewById(R.id.ivSharepic);
        ImageView ivlogo = window.findViewById(R.id.ivlogo);
        ImageView img_poster = window.findViewById(R.id.img_poster);
        TextView tvShareTitle = window.findViewById(R.id.tvShareTitle);
        TextView tvauthName = window.findViewById(R.id.tvauthName);
        TextView tvshreUserName = window.findViewById(R.id.tvshreUserName);
        TextView tvDownload = window.findViewById(R.id.tvDownload);
        TextView shareWeChat = window.findViewById(R.id.shareWeChat);
        TextView tvfCircle = window.findViewById(R.id.tvfCircle);
        // Each action button runs its action and then dismisses the dialog; sharePicture gets 0
        // from the WeChat button and 1 from the circle button.
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPic();
                dialog.dismiss();
            }
        });
        shareWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePicture(0);
                dialog.dismiss();
            }
        });
        tvfCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Any exception while filling the dialog, such as getResult() returning null, is printed,
        // and the dialog stays open with whatever was already set.
        try {
            tvShareTitle.setText(response.getResult().getLiveTitle());
            tvauthName.setText("主播：" + response.getResult().getAnchorName());
            tvshreUserName.setText(StringUtil.formatRealName(response.getResult().getNickName(), response.getResult().getRealName()) + " 向你推荐");
            ImageLoaderUtil.displayImage(mContext, ivBackGround, response.getResult().getBackgroundPic(), ImageLoaderUtil.getPhotoImageOption(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // All five listeners repeat this check, so whichever image completes while
                    // accout() is 5 or more triggers the render; failed or cancelled loads do
                    // nothing.
                    AccountPosterLoadingAsy asy = AccountPosterLoadingAsy.getInstance();
                    if (asy.accout() >= 5) {
                        // The poster container is rendered at 750 x 1334; a null result leaves
                        // img_poster and the stored bitmap unchanged.
                        Bitmap bitmap = QrUtils.createBitmap3(llShareBitmapBg, 750, 1334);
                        if (bitmap != null) {
                            img_poster.setImageBitmap(bitmap);
                            setBitmap(bitmap);
                        }

                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            ImageLoaderUtil.displayImage(mContext, ivSharepic, response.getResult().getShareImg(), ImageLoaderUtil.getPhotoImageRoundedOption(mContext.getResources().getDimensionPixelSize(R.dimen.x7)), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    AccountPosterLoadingAsy asy = AccountPosterLoadingAsy.getInstance();
                    if (asy.accout() >= 5) {
                        Bitmap bitmap = QrUtils.createBitmap3(llShareBitmapBg, 750, 1334);
                        if (bitmap != null) {
                            img_poster.setImageBitmap(bitmap);
                            setBitmap(bitmap);
                        }

                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            ImageLoaderUtil.displayImage(mContext, ivqr, response.getResult().getQrCode(), ImageLoaderUtil.getPhotoImageOption(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    AccountPosterLoadingAsy asy = AccountPosterLoadingAsy.getInstance();
                    if (asy.accout() >= 5) {
                        Bitmap bitmap = QrUtils.createBitmap3(llShareBitmapBg, 750, 1334);
                        if (bitmap != null) {
                            img_poster.setImageBitmap(bitmap);
                            setBitmap(bitmap);
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            ImageLoaderUtil.displayImage(mContext, ivUserHead, response.getResult().getBuyerAvatar(), ImageLoaderUtil.getCircleBitmapOption(1), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    AccountPosterLoadingAsy asy = AccountPosterLoadingAsy.getInstance();
                    if (asy.accout() >= 5) {
                        Bitmap bitmap = QrUtils.createBitmap3(llShareBitmapBg, 750, 1334);
                        if (bitmap != null) {
                            img_poster.setImageBitmap(bitmap);
                            setBitmap(bitmap);
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

            });
            ImageLoaderUtil.displayImage(mContext, ivlogo, response.getResult().getXssPic(), ImageLoaderUtil.getPhotoImageOption(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    AccountPosterLoadingAsy asy = AccountPosterLoadingAsy.getInstance();
                    if (asy.accout() >= 5) {
                        Bitmap bitmap = QrUtils.createBitmap3(llShareBitmapBg, 750, 1334);
                        if (bitmap != null) {
                            img_poster.setImageBitmap(bitmap);
                            setBitmap(bitmap);
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




}
