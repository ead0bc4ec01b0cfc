/*
 * Searches goods by keyword, shows the results in a paged list and keeps a recent-search history
 * in shared preferences. initData sets up the adapter and builds history chips from the stored
 * list. The search button or a chip tap asks getData for page 1 and moves the term to the front of
 * the history, and scrolling to the end asks getData for a later page. getData posts the keyword
 * and paging values as JSON and hands a 200 response to setHolderView, which replaces or appends
 * adapter data. listHistory and searchText are shared state read by the click handlers, the chips
 * and the load-more listener.
 */
package com.fendato.xishuashua.ui.my.fightGroup.search;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.PStoreDataBean;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.FlowViewGroup;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Also acts as the adapter's share listener, registered in initData, so an item's share action
 * arrives in shareGo.
 */
public class PTGSearchActivity extends ShareBaseActivity implements View.OnClickListener, PTGSearchResultAdapter.ShareListener {


    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.relyReturn)
    RelativeLayout relyReturn;
    @BindView(R.id.clearHistory)
    TextView clearHistory;
    @BindView(R.id.llhistory)
    LinearLayout llhistory;
    @BindView(R.id.chacha)
    ImageView chacha;
    @BindView(R.id.flowlayout)
    FlowViewGroup flowlayout;
    /**
     * In-memory copy of the stored history, newest first; null when nothing was loaded or after
     * clearing, and a null list hides the history panel.
     */
    private List<String> listHistory;
    @BindView(R.id.relNodata)
    RelativeLayout relNodata;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PTGSearchResultAdapter mAdapter;
    /**
     * Every request asks for 20 items. The load-more listener overwrites pageNmu; a new search
     * (the search button, a history tap) asks for page 1.
     */
    private int pageSize = 20;
    private int pageNmu = 1;
    /**
     * Keyword of the last submitted search; load-more requests reuse it and are skipped while it
     * is empty or null.
     */
    private String searchText;
    private final static int TYPE_PULLREFRESH = 1;//下拉刷新
    private final static int TYPE_UPLOADREFRESH = 2;//上拉加载更多


    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ptg_search_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, false));

        mAdapter = new PTGSearchResultAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setShareListener(this);
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        // Argument 1 makes initHistory read the list from preferences instead of reusing the
        // in-memory one.
        initHistory(1);
    }

    /**
     * Builds one chip per history entry in the flow layout, capped at the first ten. With parag 1
     * it reloads listHistory from preferences; any other value keeps the in-memory list and
     * removes the existing chips first, so they are not shown twice.
     */
    private void initHistory(int parag) {

        if (parag == 1) {
            listHistory = SharedPreferencesUtil.getList(context, "PTG_Search_history");
        } else {
            flowlayout.removeAllViews();
        }
        if (listHistory != null) {
            llhistory.setVisibility(View.VISIBLE);
            int size = listHistory.size();
            if (size > 10) size = 10;
            for (int i = 0; i < size; i++) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow, flowlayout, false);
                tv.setText(listHistory.get(i));
                // The index is captured for the click handler so the tapped entry can be removed
                // from the list by position.
                final int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that isFastClick(1500) flags are dropped before any request is
                        // sent.
                        if (StringUtil.isFastClick(1500)) {
                            return;
                        }
                        searchText = ((TextView) v).getText().toString().trim();
                        editSearch.setText(searchText);
                        getData(TYPE_PULLREFRESH, pageSize, 1, searchText);

                        //存入信息
                        listHistory.remove(finalI);
                        listHistory.add(0, searchText);
                        SharedPreferencesUtil.setList(context, "PTG_Search_history", listHistory);

                    }
                });
                flowlayout.addView(tv);
            }
        } else {
            llhistory.setVisibility(View.GONE);
        }


    }

    @Override
    public void setListener() {

        relyReturn.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        clearHistory.setOnClickListener(this);
        chacha.setOnClickListener(this);

        // Runs when the list nears its end; it derives the next page from the loaded count and
        // requests it with the saved keyword.
        recyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // next page number derived from the number of items loaded so far
                pageNmu = mAdapter.getItemCount() / pageSize;
                Log.d("pageNmu", "" + mAdapter.getItemCount());
                Log.d("pageNmu", "" + pageNmu);
                // Worked cases: 20 items gives 20/20 = 1 with no remainder, so page 2; 25 items
                // gives 1 with remainder 5, so page 3; 0 items gives page 1.
                if (mAdapter.getItemCount() % pageSize != 0) {
                    pageNmu = pageNmu + 2;
                } else {
                    pageNmu++;
                }

                // No request is made before any search has set searchText.
                if (!TextUtils.isEmpty(searchText)) {

                    getData(TYPE_UPLOADREFRESH, pageSize, pageNmu, searchText);

                }
                Log.d("pageNmu", "" + pageNmu);

            }
        }, 1);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // The trimmed text is stored before the empty check, so an empty submit also
                // blanks searchText and stops later load-more requests.
                searchText = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    showToast("请输入搜索关键字");

                } else {
                    // TYPE_PULLREFRESH makes setHolderView replace the results rather than append
                    // to them.
                    getData(TYPE_PULLREFRESH, pageSize, 1, searchText);
                    //存入信息
                    if (listHistory == null) {

                        listHistory = new ArrayList<>();
                    }
                    // Removes an earlier copy of the same term so the add below moves it to the
                    // front instead of storing it twice.
                    for (int i = 0; i < listHistory.size(); i++) {
                        if (searchText.equals(listHistory.get(i))) {

                            listHistory.remove(searchText);

                        }
                    }

                    listHistory.add(0, searchText);
                    // The whole list is written back each time; the chips on screen are only
                    // rebuilt when initHistory runs.
                    SharedPreferencesUtil.setList(context, "PTG_Search_history", listHistory);

                }

                break;
            case R.id.relyReturn:
                finish();
                break;
            case R.id.clearHistory:
                // Clearing hides the panel, drops the in-memory list and stores an empty string
                // under the history key; the next search starts a new list.
                llhistory.setVisibility(View.GONE);
                listHistory = null;
                try {
                    SharedPreferencesUtil.put(context, "PTG_Search_history", "");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            // Resets to the idle screen: empties the field, shows the history, hides both result
            // views and rebuilds the chips from the in-memory list, which includes terms searched
            // during this visit.
            case R.id.chacha:
                editSearch.setText("");
                if (llhistory.getVisibility() == View.GONE) {

                    llhistory.setVisibility(View.VISIBLE);
                }
                if (recyclerView.getVisibility() == View.VISIBLE) {

                    recyclerView.setVisibility(View.GONE);
                }
                if (relNodata.getVisibility() == View.VISIBLE) {

                    relNodata.setVisibility(View.GONE);
                }
                initHistory(2);

                break;
        }
    }

    /**
     * Sends one search request and routes the result by loadType: TYPE_PULLREFRESH replaces the
     * list and TYPE_UPLOADREFRESH appends to it. The keyboard and history panel are hidden first
     * so the results are visible. loadType is final because the anonymous observer reads it when
     * the response arrives.
     */
    public void getData(final int loadType, int pageSize, int pageNum, String keyWords) {

        hideKeyboard();
        llhistory.setVisibility(View.GONE);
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

            // A network or parse failure is reported, and both the refresh and the load-more
            // indicators are stopped.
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
     * Unpacks the result list and updates the adapter. The getter chain sits inside the try, so a
     * null along getResult().getActivityGoods() throws and lands in the catch: the first load then
     * shows the no-data view, and load-more stops asking for pages. notifyDataSetChanged runs
     * after either path, except on the early return.
     */
    private void setHolderView(int loadType, PStoreDataBean pStoreDataBean) {

        try {

            List<PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean> datas
                    = pStoreDataBean.getResult().getActivityGoods().getList();
            // A successful unpack shows the list and hides the no-data view, which an earlier
            // failure may have shown.
            recyclerView.setVisibility(View.VISIBLE);
            relNodata.setVisibility(View.GONE);
            if (loadType == TYPE_PULLREFRESH) {
                if (recyclerView != null) {

                    recyclerView.setRefreshing(false);
                }

                mAdapter.setDatas(datas);
            } else if (loadType == TYPE_UPLOADREFRESH) {

                // A null page ends the load-more step without a redraw; an empty page only clears
                // the refresh indicator and appends nothing.
                if (datas == null) {
                    recyclerView.hideMoreProgress();
                    return;
                } else if (datas.size() > 0) {
                    // Appends to the list returned by getDatas; the notify call below redraws it.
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
