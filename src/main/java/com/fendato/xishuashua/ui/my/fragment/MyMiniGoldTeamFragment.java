/*
 * Shows a paged team sales ranking, loaded on resume, on pull-to-refresh and on load-more. Each
 * load calls queryTeamRank, which picks one of two rank endpoints by the logged-in user's level
 * and sends the response to the UI handler. The message carries what 200 or 400, and arg1 1 for a
 * first page or 2 for a next page. onHandleMessage then fills the views: on a first page, entry 0
 * goes into a clickable header card and the rest into the adapter's list. Later pages are appended
 * to the same dataNewList. initView must have run before any message or listener fires, because
 * both use the adapter and the header views it looks up.
 */
package com.fendato.xishuashua.ui.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.SalesRankingBean;
import com.fendato.xishuashua.model.SalesRankingRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.SalesRankingAdapter;
import com.fendato.xishuashua.ui.my.teammanager.PersonDetailActivity;
import com.fendato.xishuashua.ui.my.teammanager.miniGoldTeam.MiniGoldTeamH5Activity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MyMiniGoldTeamFragment extends BaseFragment {
    public static final int UPDATE2LOADDATAFAIL = 1001;
    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter through setNewData. It is cleared on refresh and on a
     * non-empty first page, and grows on each next page.
     */
    private List<SalesRankingBean.ResultBean> dataNewList = new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private SmartRefreshLayout mSmartRefreshLayout;
    private Observable<SalesRankingBean> salesRankingBeanObservable;
    private SalesRankingAdapter mSalesRankingAdapter;
    /**
     * Page requested by refresh and load-more; refreshData always asks for page 1 whatever this
     * holds.
     */
    private int pageno = 1;
    /**
     * Sent as the page size in every request and also used by onLoadMore to turn the item count
     * into a page number.
     */
    private int pageSize = 20;
    /**
     * The type stored here is read back in onCreate and sent as the rank type of every request.
     */
    public static MyMiniGoldTeamFragment newInstance(int type) {
        Bundle args = new Bundle();
        MyMiniGoldTeamFragment fragment = new MyMiniGoldTeamFragment();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }
    private int type;
    private static final String TYPE = "type";
    private static final String TEAMTYPE = "teamtype";

    private View mView;
    private LinearLayout mLlTitle;
    private RelativeLayout mLlSalesRankingHeader;
    private LinearLayout mLlHeader2;
    private TextView mTvMyRanking;
    private TextView mTvMyName;
    private TextView mTvMyPhone;
    private TextView mTvBuyer;
    private TextView mTvMySales;
    private ImageView mIvBuyer;
    private RelativeLayout mRlNoData1;
    /**
     * Fills the "my ranking" header card from one ranking entry and rebinds its click target to
     * that entry. It is called with entry 0 of each non-empty first page, so a new click listener
     * replaces the old one on each refresh. The name falls back from buyer name to real name to
     * phone, so an entry with an empty buyer name and a non-empty real name shows the real name.
     */
    private void fillingHeadLayout(final SalesRankingBean.ResultBean dataBean) {
        //上面是我的排名管理
        if (mTvMyName != null) {
            if (!TextUtils.isEmpty(dataBean.getBuyerName())) {
                mTvMyName.setText(dataBean.getBuyerName());
            } else if (!TextUtils.isEmpty(dataBean.getRealName())) {
                mTvMyName.setText(dataBean.getRealName());
            } else if (!TextUtils.isEmpty(dataBean.getBuyerTel())) {
                mTvMyName.setText(dataBean.getBuyerTel());
            } else {
                mTvMyName.setText("暂无数据");
            }
        }
        // With an empty icon URL no load is started, so whatever image the view already held
        // stays.
        if (mIvBuyer!=null && !TextUtils.isEmpty(dataBean.getRankIconUrl())){
            ImageLoaderUtil.displayImage(mActivity, mIvBuyer, dataBean.getRankIconUrl(), ImageLoaderUtil.getPhotoImageOption());
        }
        if (mTvMySales!=null){
            try {
                // The sales figure below 1,000,000 is formatted by changeF2Y. Otherwise it is
                // divided by 100 first, so 250000000 becomes 2500000 before formatPlayCount.
                if(dataBean.getSales()<1000000){
                    mTvMySales.setText(StringUtil.changeF2Y(dataBean.getSales()+""));
                }else{
                    // Dividing by 100L truncates, so 250000099 also becomes 2500000. An exception
                    // from either formatter is caught and printed, which leaves the previous text
                    // on screen.
                    mTvMySales.setText(StringUtil.formatPlayCount(dataBean.getSales()/100L));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        mLlSalesRankingHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when isFastClick(1500) reports true, so that tap opens nothing.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                Intent intent;
                // Level 10 users open the H5 team page and all others open the person detail page;
                // both get the same extras.
                if(mLevel == 10){
                    intent = new Intent(mActivity,MiniGoldTeamH5Activity.class);
                }else{
                    intent = new Intent(mActivity, PersonDetailActivity.class);
                }

                // Uses the same name fallback as the header text; when all three are empty, no
                // USERNAME extra is put.
                if (!TextUtils.isEmpty(dataBean.getBuyerName())) {
                    intent.putExtra("USERNAME", dataBean.getBuyerName() );
                } else if (!TextUtils.isEmpty(dataBean.getRealName())) {
                    intent.putExtra("USERNAME", dataBean.getRealName() );
                } else if (!TextUtils.isEmpty(dataBean.getBuyerTel())) {
                    intent.putExtra("USERNAME", dataBean.getBuyerTel() );
                }
                intent.putExtra("USERID",dataBean.getUserId());
                intent.putExtra("USERLEVEL",dataBean.getBuyerLevel());
                startActivity(intent);
            }
        });

    }

    /**
     * Both stay 0 when no user info is available at initData time, and both are then passed into
     * every query.
     */
    private int mLevel;
    private int mUserId;
    @Override
    public int getLayoutId() {
        return R.layout.sales_ranking_today_fragment_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which holds for instances made through
        // newInstance.
        type = getArguments().getInt(TYPE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            // Assumes getResult() is non-null whenever user info exists.
            mLevel = userInfo.getResult().getBuyerLevel();
            mUserId = userInfo.getResult().getUserId();
        }
        initView();
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                SalesRankingBean salesRankingBean = (SalesRankingBean) msg.obj;
                if (salesRankingBean != null){
                    List<SalesRankingBean.ResultBean> datas = salesRankingBean.getResult();
                    if (mRlNoData1!=null){
                        mRlNoData1.setVisibility(View.GONE);
                    }
                    // arg1 1 is a first page. A null or empty result disables load-more and swaps
                    // the list for the empty view.
                    if(msg.arg1 == 1 && mRecyclerView != null){
                        mSalesRankingAdapter.setEnableLoadMore(true);
                        if (datas == null || datas.size()<=0){
                            mSalesRankingAdapter.setEnableLoadMore(false);
                            mRecyclerView.setVisibility(View.GONE);
                            mRlNoData1.setVisibility(View.VISIBLE);
                        }else{
                            mRlNoData1.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            dataNewList.clear();
                            mSalesRankingAdapter.setEnableLoadMore(true);
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            // the first entry fills the header, the rest go into the list
                            fillingHeadLayout(datas.get(0));
                            // With a single entry there are no list rows, so the second header is
                            // removed and the title and divider in the header layout are shown
                            // instead.
                            if (datas.size() == 1){
                                mSalesRankingAdapter.removeHeaderView(mLlHeader2);
                                mLlTitle.setVisibility(View.VISIBLE);
                                mView.setVisibility(View.VISIBLE);
                            }
                            if (datas.size() >= 2) {
                                // The parent check keeps a refresh from adding the second header
                                // again while it is still attached; Android rejects adding a view
                                // that already has a parent.
                                if (mLlHeader2.getParent() == null) {
                                    mSalesRankingAdapter.addHeaderView(mLlHeader2, 1);
                                }
                                for (int i=1;i<datas.size();i++){
                                    dataNewList.add(datas.get(i));
                                }
                                mSalesRankingAdapter.setNewData(dataNewList);
                                mLlTitle.setVisibility(View.GONE);
                                mView.setVisibility(View.GONE);
                            }

                        }

                    }else if(msg.arg1 == 2 && mRecyclerView != null){
                        if (datas != null && datas.size() > 0) {
                            dataNewList.addAll(datas);
                            mSalesRankingAdapter.setNewData(dataNewList);
                            mSalesRankingAdapter.loadMoreComplete();
                        } else {
                            mSalesRankingAdapter.loadMoreEnd();
                            showToast("没有更多了");
                        }
                    }
                }else{
                    // A null body only reaches this case if it was sent with what 200;
                    // queryTeamRank routes null bodies to 400, so this branch is not reached from
                    // there.
                    showToast(getString(R.string.net_error));
                }
                // Runs after either page type, and after the null case, so the list is redrawn
                // from dataNewList every time.
                mSalesRankingAdapter.notifyDataSetChanged();
                break;
            case 400:
                // A failed first-page load leaves load-more on so the user can still retry. A
                // failed next-page load turns it off and marks the load as failed.
                // The empty view replaces the list only on a failed first page; rows already
                // shown stay on a failed next page.
                if (msg.arg1 == 1) {
                    mSalesRankingAdapter.setEnableLoadMore(true);
                    mRlNoData1.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mSalesRankingAdapter.setEnableLoadMore(false);
                    mSalesRankingAdapter.loadMoreFail();
                }
                // The body may be null here, because onNext forwards a null response to this case;
                // then no message toast is shown.
                SalesRankingBean salesRankingBean1 = (SalesRankingBean) msg.obj;
                if (salesRankingBean1 != null) {
                    if(!TextUtils.isEmpty(salesRankingBean1.getMessage())){
                        showToast(salesRankingBean1.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment reloads page 1, which replaces any pages loaded by
        // scrolling.
        refreshData();
    }

    private void refreshData(){
        // Argument order is page kind, user id, rank type, page number; page kind 1 makes the
        // handler treat the reply as a first page.
        queryTeamRank(1,mUserId,type,1);
    }
    private void initView() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.smartRefreshLayout);
        mRlNoData1 = (RelativeLayout)mRootView. findViewById(R.id.rl_no_data);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        mSalesRankingAdapter = new SalesRankingAdapter(mActivity, R.layout.sales_ranking_item_layout);
        // Two header slots, index 0 for the "my ranking" card and index 1 for the second header.
        // The lookups below search the adapter's shared header layout, so they find views from
        // either slot.
        mSalesRankingAdapter.setHeaderView(View.inflate(mActivity,R.layout.sales_ranking_header,null),0);
        mSalesRankingAdapter.setHeaderView(View.inflate(mActivity,R.layout.sales_ranking_header2,null),1);
        mSalesRankingAdapter.notifyItemChanged(0);
        mSalesRankingAdapter.notifyItemChanged(1);
        mLlSalesRankingHeader = (RelativeLayout) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.ll_sales_ranking_header);
        mLlTitle = (LinearLayout) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.ll_title);
        mView = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.view);
        mLlHeader2 = (LinearLayout) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.ll_header2);
        mTvMyName = (TextView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_my_name);
        mTvMyPhone = (TextView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_my_phone);
        mTvBuyer = (TextView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_buyer);
        mTvMySales = (TextView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_my_Sales);
        mIvBuyer = (ImageView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.iv_buyer);
        // The text label is hidden and the rank icon shown instead; fillingHeadLayout only ever
        // sets the icon.
        mTvBuyer.setVisibility(View.GONE);
        mIvBuyer.setVisibility(View.VISIBLE);
        mSalesRankingAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mSalesRankingAdapter);
        // Passes the user's level to the adapter, presumably so list rows can choose a destination
        // the same way the header click does.
        mSalesRankingAdapter.setGoH5(true,mLevel);

    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Log.i("saaa", "onRefresh: onRefresh");
                // The page is reset and the list cleared before the request, so the list is empty
                // while the reply is pending.
                pageno = 1;
                dataNewList.clear();
                mSalesRankingAdapter.notifyDataSetChanged();
                queryTeamRank(1,mUserId,type,pageno);
                // The refresh indicator is closed right away without waiting for the response; the
                // showLoading call in queryTeamRank covers the wait.
                refreshlayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Log.i("saaa", "onLoadMore: onLoadMore");
                // next page number derived from the number of items already shown
                pageno = mSalesRankingAdapter.getItemCount()/pageSize;
                if (mSalesRankingAdapter.getItemCount()%pageSize!=0){
                    pageno = pageno + 2;
                }else{
                    pageno = pageno + 1;
                }
                // Page kind 2 makes the handler append the reply instead of rebuilding the header
                // and list.
                queryTeamRank(2,mUserId,type,pageno);
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * typePullrefresh is only passed back through the handler message's arg1 (1 first page, 2 next
     * page); the request itself carries userId, rankType, pageno and pageSize. Level 10 and level
     * 12 users each query a different rank endpoint.
     */
    private void queryTeamRank(final int typePullrefresh,int userId,int rankType,int pageno){
        showLoading(getString(R.string.loading));
        if(mLevel == 10){
            salesRankingBeanObservable = HttpMethods.getInstance().getHttpApi()
                    .querySmallBoldUserDriveRank(new SalesRankingRequestBean(userId,rankType,pageno,pageSize));
        }else if(mLevel == 12){
            salesRankingBeanObservable = HttpMethods.getInstance().getHttpApi()
                    .querySmallBoldPersonDriveRank(new SalesRankingRequestBean(userId,rankType,pageno,pageSize));
        }

        HttpMethods.getInstance().toSubscribe(salesRankingBeanObservable, new DisposableObserver<SalesRankingBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull SalesRankingBean salesRankingBean) {
                goneLoading();
                // A response code other than 200, and a null body, are both sent as what 400 with
                // the same page kind, so the 400 case decides how the views react.
                if (salesRankingBean != null && salesRankingBean.getCode() == 200) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), salesRankingBean, 200, typePullrefresh);
                } else {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), salesRankingBean, 400,typePullrefresh);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                if (typePullrefresh == 1) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mRecyclerView.setVisibility(View.GONE);
                    if (mRlNoData1!=null){
                        mRlNoData1.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mSalesRankingAdapter.loadMoreFail();
                }
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
