/*
 * Shows paged search results for a keyword passed in the starting intent, with no search box or
 * history. initData reads the keywords extra and at once asks getData for page 1; scrolling to the
 * end asks for later pages with the same keyword. getData posts pageNum, pageSize and goodsName as
 * JSON and passes a 200 response to setHolderView, which replaces the adapter data on the first
 * load and appends on later ones. Share taps from the adapter arrive in shareGo.
 */
package com.fendato.xishuashua.ui.my.fightGroup.search;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.PStoreDataBean;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PTGSearchResultActivity extends ShareBaseActivity implements PTGSearchResultAdapter.ShareListener {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.relNodata)
    RelativeLayout relNodata;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private PTGSearchResultAdapter mAdapter;
    /**
     * Each request asks for 20 items; pageNmu is 1 for the first request and is then overwritten
     * by the load-more listener.
     */
    private int pageSize = 20;
    private int pageNmu = 1;
    /**
     * Keyword for every request of this screen, set from the keywords extra in initData.
     */
    private String searchText;
    private final static int TYPE_PULLREFRESH = 1;//下拉刷新
    private final static int TYPE_UPLOADREFRESH = 2;//上拉加载更多


    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ptg_search_result_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "买手商城");

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, false));

        mAdapter = new PTGSearchResultAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setShareListener(this);
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        // If the extra is missing this is null: the first request is still sent, but load-more
        // requests are skipped.
        searchText = getIntent().getStringExtra("keywords");

        // The first load uses TYPE_PULLREFRESH, so setHolderView replaces the adapter data rather
        // than appending to it.
        getData(TYPE_PULLREFRESH, pageSize, pageNmu, searchText);

    }


    @Override
    public void setListener() {

        recyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // next page number derived from the number of items loaded so far
                pageNmu = mAdapter.getItemCount() / pageSize;
                Log.d("pageNmu", "" + mAdapter.getItemCount());
                Log.d("pageNmu", "" + pageNmu);
                // Worked cases: 40 items gives 40/20 = 2 with no remainder, so page 3; 45 items
                // gives 2 with remainder 5, so 2 + 2 = page 4.
                if (mAdapter.getItemCount() % pageSize != 0) {
                    pageNmu = pageNmu + 2;
                } else {
                    pageNmu++;
                }

                if (!TextUtils.isEmpty(searchText)) {

                    getData(TYPE_UPLOADREFRESH, pageSize, pageNmu, searchText);

                }
                Log.d("pageNmu", "" + pageNmu);
            }
        }, 1);


    }

    /**
     * Builds and sends one request. It touches neither the keyboard nor any history. The observer
     * keeps loadType so that a non-200 code shows the no-data view on the first load and only
     * stops the load-more indicator on later loads.
     */
    public void getData(final int loadType, int pageSize, int pageNum, String keyWords) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("goodsName", keyWords);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Observable<PStoreDataBean> pDataObservable = HttpMethods.getInstance().getHttpApi().selActivityGoodsInfo(requestBody);
        DisposableObserver<PStoreDataBean> mDisposableObserver = new DisposableObserver<PStoreDataBean>() {

            @Override
            public void onNext(PStoreDataBean pStoreDataBean) {

                if (pStoreDataBean.getCode() == 200) {
                    setHolderView(loadType, pStoreDataBean);
                } else {
                    // A non-200 code on the first load shows the no-data view.
                    if (loadType == TYPE_PULLREFRESH) {
                        relNodata.setVisibility(View.VISIBLE);
                    } else if (recyclerView != null) {
                        recyclerView.hideMoreProgress();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                CommonMethod.errorMessage(context, e);
                if (recyclerView != null) {
                    recyclerView.setRefreshing(false);
                    recyclerView.hideMoreProgress();
                }
            }

            @Override
            public void onComplete() {

                if (recyclerView != null) {

                    recyclerView.setRefreshing(false);
                }
            }
        };

        HttpMethods.getInstance().toSubscribe(pDataObservable, mDisposableObserver);
    }

    /**
     * Replaces the data on the first load and appends on load-more. Any exception while unpacking
     * shows the no-data view on the first load, or turns off further load-more otherwise. It
     * changes only the no-data view's visibility, never the list's own.
     */
    private void setHolderView(int loadType, PStoreDataBean pStoreDataBean) {

        try {

            List<PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean> datas
                    = pStoreDataBean.getResult().getActivityGoods().getList();
            relNodata.setVisibility(View.GONE);
            if (loadType == TYPE_PULLREFRESH) {
                if (recyclerView != null) {

                    recyclerView.setRefreshing(false);
                }

                mAdapter.setDatas(datas);
            } else if (loadType == TYPE_UPLOADREFRESH) {

                // A null page returns before notifyDataSetChanged; an empty page appends nothing.
                if (datas == null) {
                    recyclerView.hideMoreProgress();
                    return;
                } else if (datas.size() > 0) {
                    mAdapter.getDatas().addAll(datas);
                } else {
                    if (recyclerView != null) {

                        recyclerView.setRefreshing(false);
                    }
                }

            }

        } catch (Exception e) {
            if (loadType == TYPE_PULLREFRESH) {
                relNodata.setVisibility(View.VISIBLE);

            } else {
                if (recyclerView != null) {
                    recyclerView.hideMoreProgress();
                    recyclerView.setRefreshing(false);
                    recyclerView.isNeedLoadingMore(false);
                }
            }
        }

        if (mAdapter != null) {

            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void shareGo(Object o) {
        PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean listBean= (PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean) o;
        prepareShare(false, true, "", 0, listBean.getCloudSpuId(), listBean.getMicroAppId(), listBean.getGoodsName(), listBean.getPicUrl());
    }
}
