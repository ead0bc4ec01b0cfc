/*
 * Shows a paged, pull-to-refresh list of the goods in one live room, whose id comes from the
 * starting intent. A pull refresh requests page 1 and replaces the list. Loading more requests a
 * page number derived from the current item count and appends the results. Each request posts a
 * JSON body; its result goes through the UI handler to onHandleMessage, while onError and
 * onComplete close the refresh or load-more animation. The refresh type (pull or load more) is
 * carried with every request so that results and failures are applied the right way.
 */
package com.fendato.xishuashua.ui.live;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.live.model.LiveGoodsListBean;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;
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
 * 直播间商品列表
 */
public class LiveRoomGoodsListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    private LiveGoodsListAdapter goodsListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Pull-refresh versus load-more marker. It is passed into refreshData and comes back in
     * msg.arg1.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    /**
     * Sent with every request and also used in onLoadMore to derive the next page from the item
     * count.
     */
    private int pageSize = 20;
    private int pageNmu = 1;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    private String roomId;
    /**
     * Intent extra key holding the room id, read once in initData.
     */
    public static final String ROOMID="roomid";

    @Override
    public int getLayoutId() {
        return R.layout.live_goods_activity;
    }


    @Override
    public void onHandleMessage(Message msg) {
        // Handles only what == 200, the message refreshData's onNext sends with the response as
        // obj and the request type as arg1.
        if (msg.what == 200) {
            LiveGoodsListBean mResponse = (LiveGoodsListBean) msg.obj;
            int arg1 = msg.arg1;
            if (200 == mResponse.getCode()) {
                if (arg1 == TYPE_PULLREFRESH) {
                    if (mResponse.getResult().size() > 0) {
                        // Clearing and notifying before addData makes a non-empty pull refresh
                        // replace the old rows rather than append to them.
                        goodsListAdapter.getData().clear();
                        goodsListAdapter.notifyDataSetChanged();
                        goodsListAdapter.addData(mResponse.getResult());
                        rlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty page 1 swaps the list for the no-data view.
                        rlNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (mResponse.getResult().size() > 0) {
                        goodsListAdapter.addData(mResponse.getResult());
                        goodsListAdapter.notifyDataSetChanged();
                        rlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        showToast("没有更多了");
                        // An empty load-more page stops further load-more callbacks until the
                        // footer is reset.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // A non-200 code is handled by type: a pull refresh shows the error layout, and a
                // load-more shows the server message as a toast.
                if (arg1 == TYPE_PULLREFRESH) {
                    showErrorLayout(true);
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    mSmartRefreshLayout.finishLoadMore(false);
                    showToast(mResponse.getMessage());
                }
            }
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "直播商品");
        roomId = getIntent().getStringExtra(ROOMID);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(32, false));
        // -1 is MATCH_PARENT, forcing the list to full width.
        mRecyclerView.getLayoutParams().width = -1;
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(android.R
                        .color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20));
        goodsListAdapter = new LiveGoodsListAdapter(R.layout.live_goodslist_item_item, mContext);
        mRecyclerView.setAdapter(goodsListAdapter);
        // Only starts the first load. The actual request runs from the refresh listener, which
        // autoRefresh triggers.
        authRefresh();
    }

    private void authRefresh() {
        // Posting defers autoRefresh to the view's message queue. The null check covers a field
        // cleared before the runnable runs.
        mSmartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                SmartRefreshLayout mSmartRefreshLayout1 = mSmartRefreshLayout;
                if (mSmartRefreshLayout1 != null)
                    mSmartRefreshLayout1.autoRefresh();
            }
        });
    }

    @Override
    public void setListener() {
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to page 1 and hides the error layout before retrying through the same
                // auto-refresh path.
                pageNmu=1;
                showErrorLayout(false);
                authRefresh();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNmu = 1;
                refreshData(TYPE_PULLREFRESH,pageNmu);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Next page = count / pageSize, plus 2 if a partial page is present, else plus 1.
                // With 40 items: 40 / 20 = 2, no remainder, so page 3. With 45 items: 2, remainder
                // 5, so page 4.
                pageNmu = goodsListAdapter.getItemCount() / pageSize;
                if (goodsListAdapter.getItemCount() % pageSize != 0) {
                    pageNmu = pageNmu + 2;
                } else {
                    pageNmu = pageNmu + 1;
                }
                refreshData(TYPE_UPLOADREFRESH, pageNmu);
            }
        });
    }

    public void refreshData(final int type, int page) {
        // The body carries roomId, pageNum and pageSize as JSON and is sent to
        // selPageRoomGoodsInfo.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        Observable<LiveGoodsListBean> observable =
                HttpMethods.getInstance().getHttpApi().selPageRoomGoodsInfo(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<LiveGoodsListBean>() {
            @Override
            public void onNext(LiveGoodsListBean liveRoomListBean) {
                // Moves the result onto the UI handler instead of touching views here. The type is
                // passed along so onHandleMessage can tell a refresh from a load-more.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), liveRoomListBean, 200, type);
            }

            @Override
            public void onError(Throwable e) {
                // A network failure ends the matching animation as failed. Only a pull refresh
                // also shows the error layout, so a failed load-more keeps the rows already shown.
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
                // On success the animation is closed here, after onNext has queued the result.
                if (type == TYPE_PULLREFRESH) {
                    mSmartRefreshLayout.finishRefresh();
                } else if (type == TYPE_UPLOADREFRESH) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 显示加载失败的布局
     *
     * @param isShow
     */
    private void showErrorLayout(boolean isShow) {
        // Toggles mainRly, the layout shown when a load fails, which the reload button hides
        // again.
        if (isShow) {
            mainRly.setVisibility(View.VISIBLE);
        } else {
            mainRly.setVisibility(View.GONE);
        }
    }

}
