/*
 * Shows a paged list of activity goods, with a banner and channel info, in a pull-to-refresh list
 * whose top bar fades in as the user scrolls. A refresh resets the page to 1, fetches the first
 * goods page and the banner together through Observable.zip, and fetches channel info separately.
 * Loading more works out the next page from the adapter's item count and appends the result
 * through setHolderView. Share taps in the adapter are forwarded to the host activity, which must
 * implement NewShareListener or attaching fails.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.NewShareListener;
import com.fendato.xishuashua.model.ChannelInfo;
import com.fendato.xishuashua.model.PStoreBannerBean;
import com.fendato.xishuashua.model.PStoreDataBean;
import com.fendato.xishuashua.model.PStoreMailData;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.fightGroup.search.PTGSearchActivity;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the adapter's ShareListener so share taps reach the host activity through shareListener.
 */
public class FightGroupMallFragment extends BaseFragment implements FightGroupMallAdapter.ShareListener {
    protected static final String logTag = FightGroupMallFragment.class.getSimpleName();
    /**
     * Found in initView and shown only on API 19 and above; its background alpha follows the
     * scroll distance in onScrolled.
     */
    private View mBaseTopbar;
    SuperRecyclerView recyclerView;
    RelativeLayout searchLayout;
    View dividerLine;
    RelativeLayout mainLayout;
    RelativeLayout noDataLayout;
    /**
     * Set in onAttachToContext from the host context, which must implement NewShareListener.
     */
    private NewShareListener shareListener;
    TextView reloadButton;
    private LinearLayoutManager layoutManager;

    private FightGroupMallAdapter mAdapter;
    /**
     * Page sent with goods requests; reset to 1 on every refresh and recomputed from the adapter's
     * item count before each load-more request.
     */
    private int pageNum=1;
    private int pageSize=10;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Running vertical scroll total that drives the top bar fade; summed in onScrolled and reset
     * to 0 when the first visible child's top is at 0.
     */
    private int dy;

    /**
     * Load types passed to setHolderView: a pull refresh replaces the adapter data, while a
     * load-more appends to it.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;

    public FightGroupMallFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @return A new instance of fragment FightGroupMall.
     */
    public static FightGroupMallFragment newInstance() {
        FightGroupMallFragment fragment = new FightGroupMallFragment();

        return fragment;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fight_group_mall;
    }

    @Override
    public void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // Attaching to a host without NewShareListener throws at once rather than failing later on
        // the first share.
        if (context instanceof NewShareListener) {
            shareListener = (NewShareListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ScrollMainListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mBaseTopbar is found in initView, so this relies on initData having run before
        // onActivityCreated.
        if(Build.VERSION.SDK_INT >= 19) {
            mBaseTopbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first, because every following line uses recyclerView, and the listeners rely
        // on the views it finds.
        initView();
        dy=0;
        recyclerView.hideProgress();
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2,true));
        recyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Moves the refresh spinner so that it starts at 55 px and rests at 125 px, below the
        // overlaid top bar and search bar.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true,55,125);
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        mAdapter=new FightGroupMallAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        // The adapter reports share taps back to shareGo.
        mAdapter.setShareListener(this);
        // Starts the first load; the spinner and request are posted, so they run after the view is
        // laid out.
        refreshData();
    }

    private void initView() {
        recyclerView = (SuperRecyclerView) mRootView.findViewById(R.id.recyclerView);
        searchLayout = (RelativeLayout)mRootView.findViewById(R.id.relySearch);
        dividerLine = (View) mRootView.findViewById(R.id.line_view);
        reloadButton = (TextView) mRootView.findViewById(R.id.btnReload);
        mainLayout = (RelativeLayout) mRootView.findViewById(R.id.main_rly);
        noDataLayout = (RelativeLayout) mRootView.findViewById(R.id.relNodata);
        mBaseTopbar = (View) mRootView.findViewById(R.id.baseTopbar);
    }

    @Override
    public void setListener() {
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intSearch = new Intent(mActivity, PTGSearchActivity.class);
                startActivity(intSearch);
            }
        });

        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The field may still be null if a refresh fires before initData creates the
                // layout manager.
                if(layoutManager!=null){
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    View firstView = layoutManager.getChildAt(firstPosition);
                    Log.d("firstPosition", firstPosition+"");
                    if (firstView != null) {
                        int top = (int) firstView.getTop();
                        // The list is back at its top, so the fade distance restarts from zero.
                        if (top == 0) {
                            dy = 0;
                        }
                    }
                }
                // A refresh always restarts at page 1 and re-enables load-more, which
                // setHolderView may have turned off after a failed parse.
                pageNum = 1;
                recyclerView.isNeedLoadingMore(true);
                getZipData();
                getChannelInfo();
            }
        };
        recyclerView.setRefreshListener(refreshListener);

        recyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // Derive the next page number from the number of items already shown
                pageNum=(mAdapter.getItemCount()-1 )/pageSize;
                // With 21 items, 20 / 10 = 2 and the remainder is 0, so page 3 is requested. With
                // 16 items, 15 / 10 = 1 and the remainder is 5, so 1 + 2 = 3 is requested.
                if((mAdapter.getItemCount()-1 )%pageSize!=0){
                    pageNum=pageNum+2;
                }else {
                    pageNum++;
                }

                getListData(TYPE_UPLOADREFRESH, pageSize, pageNum);
                Log.d("pageNmu", pageNum+"");
            }
        },1);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
           @Override
           public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               super.onScrollStateChanged(recyclerView, newState);
           }

           @Override
           public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               super.onScrolled(recyclerView, dx, dy);

               int firstPosition = layoutManager.findFirstVisibleItemPosition();
               View firstVieww = layoutManager.getChildAt(firstPosition);
               // The dy parameter shadows the field, so the field is reached through the outer
               // this and holds the sum of all scroll steps since the last reset.
               FightGroupMallFragment.this.dy += dy;

               Log.d(logTag+"firstPosition", firstPosition+"");
               Log.d("slideLenth", dy+"");
               if (firstVieww != null) {
                   int top = (int) firstVieww.getTop();
                   if (top == 0) {
                       FightGroupMallFragment.this.dy = 0;
                   }
               }
               Log.d("slideLenth--dy", FightGroupMallFragment.this.dy+"");
               // The scroll total picks one of three bands. Zero or less gives a transparent bar,
               // the white search drawable and no divider. From 1 to 250 the white alpha is 255 *
               // dy / 260, so 130 gives 0.5 and alpha 127. Above 250 the bar is opaque white and
               // the divider shows.
               if (FightGroupMallFragment.this.dy <= 0) {
                   mBaseTopbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                   searchLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                   searchLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                   // This drawable replaces the two background colors set just before it, so at
                   // the top the search bar shows only this drawable.
                   searchLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_white));
                   dividerLine.setVisibility(View.GONE);
               } else if (FightGroupMallFragment.this.dy <= 250) {

                   // The divisor is 260, not 250, so the alpha reaches only 245 at the top of the
                   // band and then steps to 255 in the opaque band.
                   float percent = FightGroupMallFragment.this.dy / 260F;
                   int alpha = (int) (255 * percent);
                   searchLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                   mBaseTopbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                   dividerLine.setVisibility(View.GONE);
               } else {
                   searchLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                   mBaseTopbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                   dividerLine.setVisibility(View.VISIBLE);
               }
           }
       });

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload restarts from page 1 and swaps the error layout back to the list.
                refreshData();
                FightGroupMallFragment.this.showErrorLayout(false);
            }
        });
    }

    public void refreshData(){
        // Posting to the refresh view delays the call until that view is attached. The null check
        // guards the delayed run.
        recyclerView.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                if(recyclerView!=null){
                    recyclerView.setRefreshing(true);
                    // The listener is called directly, so a refresh started in code follows the
                    // same path as a pull.
                    refreshListener.onRefresh();
                }
            }
        });
    }

    /**
     * Requests the current page, normally 1 after a refresh, together with the banner, both on the
     * IO scheduler. zip emits one PStoreMailData only when both have answered, and it is handled
     * on the main thread. Channel info is fetched separately by getChannelInfo.
     */
    public void getZipData(){
        JsonObject json = new JsonObject();
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        final Observable<PStoreDataBean> pDataObservable =
                HttpMethods.getInstance().getHttpApi()
                        .selActivityGoodsInfo(requestBody)
                        .subscribeOn(Schedulers.io());

        Observable<PStoreBannerBean> pBannerObservable =
                HttpMethods.getInstance().getHttpApi()
                        .selActivityBanner()
                        .subscribeOn(Schedulers.io());

        // 合并两个请求结果，返回一个新的objetc对象，通过zip进行合并
        Observable.zip(pDataObservable, pBannerObservable, new BiFunction<PStoreDataBean, PStoreBannerBean, PStoreMailData>() {
            @Override
            public PStoreMailData apply(PStoreDataBean pStoreDataBean, PStoreBannerBean pStoreBannerBean) throws Exception {
                return new PStoreMailData(pStoreDataBean, pStoreBannerBean);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PStoreMailData>() {
                    @Override
                    public void accept(PStoreMailData pStoreMailData) throws Exception {

                        PStoreDataBean pStoreDataBean=pStoreMailData.getpStoreDataBean();
                        PStoreBannerBean pStoreBannerBean = pStoreMailData.getpStoreBannerBean();


                        // A good goods response hides the no-data view and replaces the list;
                        // otherwise only the spinner is stopped, and the current items stay.
                        if(pStoreDataBean.getCode()==200){
                            noDataLayout.setVisibility(View.GONE);
                            setHolderView(TYPE_PULLREFRESH, pStoreDataBean);
                        } else if (recyclerView != null) {
                            recyclerView.setRefreshing(false);
                        }
                        // The banner is applied on its own result code, so a banner can show even
                        // when the goods request failed.
                        if (pStoreBannerBean.getCode() == 200 && mAdapter!=null) {
                            mAdapter.setbannerInfo(pStoreBannerBean);
                        }

                        // The no-data view appears only when both responses fail; one success is
                        // enough to keep it hidden.
                        if (pStoreDataBean.getCode()!=200 && pStoreBannerBean.getCode()!=200){
                            noDataLayout.setVisibility(View.VISIBLE);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An exception in either zipped request ends the whole pair, so the error
                        // layout replaces the list.
                        showErrorLayout(true);
                    }
                });
    }

    /**
     * The pageSize and pageNum parameters shadow the fields of the same names; the values come
     * from the caller and the fields are not read here. Used for load-more, whose results
     * setHolderView appends to the list.
     */
    public void getListData(final int loadType, int pageSize, int pageNum) {
        JsonObject json = new JsonObject();
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        final Observable<PStoreDataBean> pDataObservable =
                HttpMethods.getInstance().getHttpApi()
                        .selActivityGoodsInfo(requestBody);
        HttpMethods.getInstance().toSubscribe(pDataObservable, new DisposableObserver<PStoreDataBean>() {
            @Override
            public void onNext(PStoreDataBean pStoreDataBean) {
                // A non-200 code leaves the data as it is and only hides the load-more footer.
                if(pStoreDataBean.getCode()==200){
                    setHolderView(loadType, pStoreDataBean);
                } else if (recyclerView != null) {
                    recyclerView.hideMoreProgress();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure both progress indicators are stopped, so neither keeps spinning.
                CommonMethod.errorMessage(mActivity, e);
                if (recyclerView != null) {
                    recyclerView.hideMoreProgress();
                    recyclerView.setRefreshing(false);
                }
            }

            @Override
            public void onComplete() {
                if (recyclerView != null) {
                    recyclerView.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fetched on every refresh, separately from the zip. Errors are ignored, and the adapter gets
     * the data only on code 200.
     */
    private void getChannelInfo() {
        Observable<ChannelInfo> ChannelInfoBean = HttpMethods.getInstance().getHttpApi().selChannelInfo();
        HttpMethods.getInstance().toSubscribe(ChannelInfoBean, new DisposableObserver<ChannelInfo>() {
            @Override
            public void onNext(ChannelInfo channelInfo) {

                if (channelInfo.getCode() == 200 && mAdapter != null) {
                    mAdapter.setChannelInfo(channelInfo);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shared by refresh and load-more: it stops the spinner, puts the page into the adapter by
     * load type, and always ends by redrawing the adapter.
     */
    private void setHolderView(int loadType, PStoreDataBean pStoreDataBean) {

        if(recyclerView!=null){
            recyclerView.setRefreshing(false);
        }
        // getResult is called before the try, so only failures after this check are caught below.
        if (pStoreDataBean.getResult().getActivityGoods() != null) {
            try {
                List<PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean> datas = pStoreDataBean.getResult().getActivityGoods().getList();

                if (datas != null && datas.size() > 0) {
                    FightGroupMallFragment.this.showErrorLayout(false);

                    if (loadType == TYPE_PULLREFRESH) {
                        mAdapter.setDatas(datas);

                    } else if (loadType == TYPE_UPLOADREFRESH) {
                        // Load-more appends to the list that getDatas returns, and the
                        // notifyDataSetChanged call at the end then shows the new rows.
                        mAdapter.getDatas().addAll(datas);
                    }

                } else {

                    // An empty page hides the footer only for the pull-refresh type, which equals
                    // TYPE_PULLREFRESH.
                    if (loadType == 1) {
                        recyclerView.hideMoreProgress();
                    }

                }
            } catch (Exception e) {
                if(recyclerView!=null){
                    recyclerView.hideMoreProgress();
                    recyclerView.setRefreshing(false);
                    // After an exception, load-more is turned off until the next refresh turns it
                    // on again.
                    recyclerView.isNeedLoadingMore(false);
                }

            }
        }

        if (mAdapter != null) {
            // This runs on every path, including when the activity goods are null.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps between the error layout and the list; it does nothing if initView has not found both
     * views yet.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mainLayout != null && recyclerView != null) {
                mainLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (mainLayout != null && recyclerView != null) {
                mainLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void shareGo(Object object) {
        // The host is set in onAttachToContext; the null check covers calls before attach.
        if(shareListener!=null){
            shareListener.newShareGo(object);
        }
    }

}
