/*
 * Shows one channel's goods as a paged list that reloads on a pull and appends on a scroll to the
 * end. A pull refresh or the reload button starts again at page 1, while a scroll to the end works
 * out the next page from the adapter's item count. Both go through loadData, which hands a
 * successful response to the UI handler as message 200, with the request type in arg1.
 * onHandleMessage then replaces or appends the adapter's list and toggles the empty view and
 * further loading. Error paths stop the spinners, and only a pull refresh also shows an error
 * view.
 */
package com.fendato.xishuashua.ui.goods;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.ShopStoreBean;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class ShopStoreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key under which newInstance stores the channel id and onCreate reads it back.
     */
    private static final String CHANNELID = "channelId";
    private SuperRecyclerView supRecyclerView;
    private LinearLayout llnoData;
    private TextView btnReload;
    private ShopStoreFragmentAdapter ssfadapter;
    private RelativeLayout mainRly;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Stays -1 until onCreate copies the id from the arguments; it is then sent with every
     * request.
     */
    private int channelId = -1;
    /**
     * 1-based page to request; onRefresh resets it to 1 and onMoreAsked recomputes it from the
     * item count.
     */
    private int pageNum = 1;
    /**
     * Used both as the request size and as the test for a last page: a first page shorter than
     * this turns load-more off.
     */
    private int pageSize = 20;
    /**
     * Request types carried through loadData into the message's arg1, so the handler knows whether
     * to replace or append.
     */
    private final static int TYPE_PULLREFRESH = 1;
    private final static int TYPE_UPLOADREFRESH = 2;

    public static ShopStoreFragment newInstance(int channelId) {
        ShopStoreFragment fragment = new ShopStoreFragment();
        Bundle args = new Bundle();
        args.putInt(CHANNELID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the Bundle set by newInstance; a fragment built without it has no arguments
        // here.
        channelId = getArguments().getInt(CHANNELID);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Only message 200 is handled, and only loadData sends it, on a response whose code is
        // 200.
        switch (msg.what) {
            case 200:
                ShopStoreBean ordersBean = (ShopStoreBean) msg.obj;
                int type=msg.arg1;
                try {
                    List<ShopStoreBean.ResultBean.BgHomeChannelCspuInfoVOSBean.ListBean> datas =
                            ordersBean.getResult().getBgHomeChannelCspuInfoVOS().getList();
                    // A pull refresh replaces the whole list. A first page of, say, 12 items
                    // against a pageSize of 20 means there is no second page, so load-more is
                    // switched off.
                    if(type==TYPE_PULLREFRESH) {
                        // An empty first page swaps the list for the no-data view and stops
                        // further paging.
                        if (datas.size() <= 0) {
                            llnoData.setVisibility(View.VISIBLE);
                            supRecyclerView.setVisibility(View.GONE);
                            supRecyclerView.isNeedLoadingMore(false);
                        }else {
                            if(datas.size() < pageSize){
                                supRecyclerView.isNeedLoadingMore(false);
                            }
                            llnoData.setVisibility(View.GONE);
                            supRecyclerView.setVisibility(View.VISIBLE);
                            supRecyclerView.setRefreshing(false);
                            ssfadapter.setDatas(datas);
                        }

                    }else if(type==TYPE_UPLOADREFRESH){
                        // An empty appended page marks the end: spinners stop and load-more is
                        // turned off.
                        if(datas.size() <=0){
                            supRecyclerView.setRefreshing(false);
                            supRecyclerView.hideMoreProgress();
                            supRecyclerView.isNeedLoadingMore(false);
                        }else {
                            // Appends straight into the adapter's own list; the
                            // notifyDataSetChanged below then redraws in both branches.
                            ssfadapter.getDatas().addAll(datas);
                        }
                    }
                    ssfadapter.notifyDataSetChanged();
                } catch (Exception e) {
                    if (supRecyclerView != null) {
                        supRecyclerView.setRefreshing(false);
                        supRecyclerView.hideMoreProgress();
                    }
                    if(type==TYPE_PULLREFRESH){
                        if (llnoData != null) {
                            llnoData.setVisibility(View.VISIBLE);
                        }
                    }

                }

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_store_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        supRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.supRecyclerView);
        llnoData = (LinearLayout) rootView.findViewById(R.id.llNoData);
        btnReload = (TextView) rootView.findViewById(R.id.btnReload);
        mainRly = (RelativeLayout) rootView.findViewById(R.id.main_rly);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        supRecyclerView.setLayoutManager(linearLayoutManager);
        supRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        // Stretches the load-more progress view to the full row width.
        supRecyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        supRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light
                , android.R.color.holo_green_light, android.R.color.holo_red_light);
        ssfadapter=new ShopStoreFragmentAdapter(context);
        supRecyclerView.setAdapter(ssfadapter);
        // Starts the first page load as soon as the views are ready.
        authRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void authRefresh() {
        if (supRecyclerView != null) {
            // Posted to the swipe view so it runs later on the UI thread. It shows the spinner and
            // calls refreshListener directly, which setListener must have created by the time the
            // runnable runs.
            supRecyclerView.getSwipeToRefresh().post(new Runnable() {
                @Override
                public void run() {
                    if (supRecyclerView != null) {
                        supRecyclerView.setRefreshing(true);
                        refreshListener.onRefresh();
                    }
                }
            });
        }
    }


    /**
     * Shows or hides mainRly: true after a failed first-page load, false just before a reload.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if(mainRly != null){
                mainRly.setVisibility(View.VISIBLE);
            }
        } else {
            if(mainRly != null){
                mainRly.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void setListener() {
        btnReload.setOnClickListener(this);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and turns load-more back on, since a short or empty page may
                // have switched it off.
                pageNum = 1;
                supRecyclerView.isNeedLoadingMore(true);
                loadData(TYPE_PULLREFRESH,channelId,pageSize,pageNum);
            }
        };
        supRecyclerView.setRefreshListener(refreshListener);
        supRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                Log.d("ssssssssssss",overallItemsCount+","+itemsBeforeMore+","+maxLastVisiblePosition);
                // Next page from the current item count. With pageSize 20, 40 items gives 2 + 1 =
                // page 3, while 45 items gives 2 + 2 = page 4.
                pageNum = ssfadapter.getItemCount() / pageSize;
                Log.d("pageNmu",""+pageNum);
                if (ssfadapter.getItemCount() % pageSize != 0){
                    pageNum+= 2;
                }else {
                    pageNum+= 1;
                }
                Log.d("pageNmu",""+pageNum);
                loadData(TYPE_UPLOADREFRESH,channelId,pageSize,pageNum);
            }
        }, 1);

    }

    /**
     * Fetches one page for the channel. Success is forwarded to the UI handler with the type kept
     * in arg1; failure resets the spinners and, for a pull refresh, shows mainRly.
     */
    private void loadData(final int type,int channelId,int pageSize,int pageNum) {
        Observable<ShopStoreBean> observable = HttpMethods.getInstance().getHttpApi().selHomeChannelGoodsByChannelId(pageNum,pageSize,channelId);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ShopStoreBean>() {
            @Override
            public void onNext(@NonNull ShopStoreBean ordersBean) {
                // A response counts as good only when its code is 200; any other code takes the
                // failure path below.
                if (ordersBean.getCode() == 200) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), ordersBean, 200,type);
                } else {
                    if(type==TYPE_PULLREFRESH) {
                        showErrorLayout(true);
                    }
                    if (supRecyclerView != null) {
                        supRecyclerView.setRefreshing(false);
                        supRecyclerView.hideMoreProgress();
                    }
                }
            }

             @Override
            public void onError(@NonNull Throwable e) {
                // When CommonMethod.errorMessage returns true, the method leaves early and the
                // spinners are not reset here.
                if (CommonMethod.errorMessage(context, e)) {
                    return;
                }
                if(type==TYPE_PULLREFRESH){
                    showErrorLayout(true);
                }
                if (supRecyclerView != null) {
                    supRecyclerView.setRefreshing(false);
                    supRecyclerView.hideMoreProgress();
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReload:
                // Returns early when StringUtil.isFastClick(1500) reports a repeat tap, so one tap
                // starts only one reload.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                showErrorLayout(false);
                authRefresh();
                break;
        }
    }
}
