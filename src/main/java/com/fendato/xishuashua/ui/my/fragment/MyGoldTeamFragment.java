/*
 * Shows a team sales ranking for the current user, with the first result drawn in a fixed header
 * and the rest in a paged list. queryTeamRank requests a page using the stored user id, the type
 * passed to newInstance, the page number and a page size of 20. A response is posted as a message
 * whose arg1 says whether it was a pull refresh or a load-more, and onHandleMessage fills the
 * header and list from it. Network errors skip the message path and update the views directly in
 * the observer. Each onResume and each pull refresh reload page 1, while load-more appends later
 * pages to dataNewList.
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

public class MyGoldTeamFragment extends BaseFragment {

    /**
     * Message code for a failed response. A successful one is posted with the literal code 200
     * instead.
     */
    public static final int UPDATE2LOADDATAFAIL = 1001;
    private static final String TYPE = "type";
    private static final String TEAMTYPE = "teamtype";
    private int type;
    private View mView;
    /**
     * Load types carried in arg1 of each message and passed into the error handler.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private SalesRankingAdapter mSalesRankingAdapter;
    private RelativeLayout mRlNoData1;
    private int mUserId;
    private TextView mTvMyName;
    private TextView mTvMyPhone;
    private TextView mTvBuyer;
    private TextView mTvMySales;
    private RelativeLayout mLlSalesRankingHeader;
    private ImageView mIvBuyer;
    /**
     * Page counter. Pull refresh resets it and load-more recomputes it from the adapter's item
     * count, while onResume passes 1 directly.
     */
    private int pageno = 1;
    private int pageSize = 20;
    /**
     * List entries after the first result, which goes into the header instead. Pull refresh clears
     * it and load-more appends to it.
     */
    private List<SalesRankingBean.ResultBean> dataNewList = new ArrayList<>();
    private TextView mTvMyRanking;
    private int mLevel;
    private LinearLayout mLlHeader2;
    private LinearLayout mLlTitle;

    /**
     * The type is kept in the arguments so onCreate can read it back. It is sent as the type field
     * of each ranking request.
     */
    public static MyGoldTeamFragment newInstance(int type) {
        Bundle args = new Bundle();
        MyGoldTeamFragment fragment = new MyGoldTeamFragment();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type =getArguments().getInt(TYPE);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE2LOADDATAFAIL:
                // On a failed pull refresh, the list is replaced by the empty view. On a failed
                // load-more, the footer is set to the failed state and further loading is turned
                // off.
                int loadType1 = msg.arg1;
                if (loadType1 == TYPE_PULLREFRESH) {
                    mSalesRankingAdapter.setEnableLoadMore(true);
                    mRlNoData1.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mSalesRankingAdapter.setEnableLoadMore(false);
                    mSalesRankingAdapter.loadMoreFail();
                }
                // msg.obj may be null, because a null response is also routed here.
                SalesRankingBean salesRankingBean1 = (SalesRankingBean) msg.obj;
                if (salesRankingBean1 != null && !TextUtils.isEmpty(salesRankingBean1.getMessage())) {
                    showToast(salesRankingBean1.getMessage());
                }
                break;
            // Sent only for a non-null response with code 200, so salesRankingBean below is not
            // null.
            case 200:
                if (mRlNoData1!=null){
                    mRlNoData1.setVisibility(View.GONE);
                }
                SalesRankingBean salesRankingBean = (SalesRankingBean) msg.obj;
                List<SalesRankingBean.ResultBean> datas = salesRankingBean.getResult();
                int loadType = msg.arg1;
                // The null check skips the update when the views have not been set up yet. Both
                // branches treat a null result list as empty.
                if (loadType == TYPE_PULLREFRESH && mRecyclerView != null) {
                    mSalesRankingAdapter.setEnableLoadMore(true);
                    if (null == datas || datas.size() <= 0) {
                        mSalesRankingAdapter.setEnableLoadMore(false);
                        mRecyclerView.setVisibility(View.GONE);
                        mRlNoData1.setVisibility(View.VISIBLE);
                    } else {
                        mRlNoData1.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        dataNewList.clear();
                        mSalesRankingAdapter.setEnableLoadMore(true);
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        // the first entry is shown in the header, the rest go into the list
                        fillingHeadLayout(datas.get(0));
                        // With a single result there is nothing for the list. The second header is
                        // removed, and the title and view elements of the first header are shown
                        // instead.
                        if (datas.size() == 1) {
                            mSalesRankingAdapter.removeHeaderView(mLlHeader2);
                            mLlTitle.setVisibility(View.VISIBLE);
                            mView.setVisibility(View.VISIBLE);
                        }
                        // Example: five results put the first into the header and the other four
                        // into dataNewList. The second header is re-added at index 1 only when it
                        // has no parent, that is, after an earlier one-result response removed it.
                        if (datas.size() >= 2) {
                            if (mLlHeader2.getParent() == null) {
                                mSalesRankingAdapter.setHeaderView(mLlHeader2, 1);
                            }
                            for (int i = 1; i < datas.size(); i++) {
                                dataNewList.add(datas.get(i));
                            }
                            mSalesRankingAdapter.setNewData(dataNewList);
                            mLlTitle.setVisibility(View.GONE);
                            mView.setVisibility(View.GONE);
                        }

                    }
                } else if (loadType == TYPE_UPLOADREFRESH && mRecyclerView != null) {
                    // An empty page ends loading and shows a toast. Otherwise the page is appended
                    // and the whole list is handed to the adapter again.
                    if (null == datas || datas.size() <= 0) {
                        mSalesRankingAdapter.loadMoreEnd();
                        showToast("没有更多了");

                    } else {
                        dataNewList.addAll(datas);
                        mSalesRankingAdapter.setNewData(dataNewList);
                        mSalesRankingAdapter.loadMoreComplete();
                    }
                }
                mSalesRankingAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the first header from the top-ranked entry and makes the header open that person's
     * detail screen.
     */
    private void fillingHeadLayout(final SalesRankingBean.ResultBean dataBean) {
        if (mTvMyName != null) {
            // The name falls back from buyer name to real name to phone number, then to the
            // placeholder text 暂无数据 when all three are empty.
            if (!TextUtils.isEmpty(dataBean.getBuyerName()))
                mTvMyName.setText(dataBean.getBuyerName());
            else if (!TextUtils.isEmpty(dataBean.getRealName()))
                mTvMyName.setText(dataBean.getRealName());
            else if (!TextUtils.isEmpty(dataBean.getBuyerTel()))
                mTvMyName.setText(dataBean.getBuyerTel());
            else
                mTvMyName.setText("暂无数据");
        }

        if (mIvBuyer != null && !TextUtils.isEmpty(dataBean.getRankIconUrl()))
            ImageLoaderUtil.displayImage(mContext, mIvBuyer, dataBean.getRankIconUrl(), ImageLoaderUtil.getPhotoImageOption());
        if (mTvMySales != null) {
            try {
                // Sales below 1000000 go through StringUtil.changeF2Y as a string. Larger values
                // are divided by 100 first and passed to StringUtil.formatPlayCount, so 2500000
                // becomes 25000. Any exception is only printed and leaves the text as it was.
                if (dataBean.getSales() <1000000){
                    mTvMySales.setText(StringUtil.changeF2Y(""+dataBean.getSales()));
                }else {
                    mTvMySales.setText(StringUtil.formatPlayCount(dataBean.getSales()/100L));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mLlSalesRankingHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonDetailActivity.class);
                // The click handler captures this entry, so each refresh installs a new listener
                // for the current top entry.
                intent.putExtra("USERID", dataBean.getUserId());
                intent.putExtra("USERLEVEL", dataBean.getBuyerLevel());
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.sales_ranking_today_fragment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no stored user info, mUserId keeps its default of 0, and that value is sent in the
        // requests.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            mLevel = userInfo.getResult().getBuyerLevel();
            mUserId = userInfo.getResult().getUserId();
        }
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads the first page as a pull refresh.
        refreshData();
    }

    private void refreshData() {
        // Uses page 1 directly and leaves the pageno field unchanged.
        queryTeamRank(TYPE_PULLREFRESH, mUserId,type, 1);
    }


    private void initView() {
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = mRootView.findViewById(R.id.smartRefreshLayout);
        mRlNoData1 = mRootView.findViewById(R.id.rl_no_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        mRecyclerView.getLayoutParams().width = (ViewGroup.LayoutParams.MATCH_PARENT);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20));
        mSalesRankingAdapter = new SalesRankingAdapter(mContext, R.layout.sales_ranking_item_layout);

        // Two header views are added at indexes 0 and 1. The views below are each found once in
        // the adapter's header layout and then reused, and mLlHeader2 is the one that
        // onHandleMessage removes and re-adds at index 1.
        mSalesRankingAdapter.setHeaderView(View.inflate(mContext, R.layout.sales_ranking_header, null), 0);
        mSalesRankingAdapter.setHeaderView(View.inflate(mContext, R.layout.sales_ranking_header2, null), 1);
        mSalesRankingAdapter.notifyItemChanged(0);
        mSalesRankingAdapter.notifyItemChanged(1);
        mLlSalesRankingHeader = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.ll_sales_ranking_header);
        mLlTitle = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.ll_title);
        mView = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.view);
        mLlHeader2 = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.ll_header2);

        mTvMyName = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_my_name);
        mTvMyPhone = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_my_phone);
        mTvBuyer = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_buyer);
        mTvMySales = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_my_Sales);
        mIvBuyer = mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.iv_buyer);
        // The header shows the rank icon instead of the buyer text.
        mTvBuyer.setVisibility(View.GONE);
        mIvBuyer.setVisibility(View.VISIBLE);
        mSalesRankingAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mSalesRankingAdapter);
    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.i("saaa", "onRefresh: onRefresh");
                // Pull refresh resets paging and empties the list before requesting page 1.
                // finishRefresh is called right away, so the refresh spinner stops before the
                // response arrives and showLoading covers the wait.
                pageno = 1;
                dataNewList.clear();
                mSalesRankingAdapter.notifyDataSetChanged();
                queryTeamRank(TYPE_PULLREFRESH, mUserId,type, pageno);
                refreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.i("saaa", "onLoadMore: onLoadMore");
                // The next page is derived from the adapter's item count. With pageSize 20, a
                // count of 40 gives 40/20 = 2 with no remainder, so page 3. A count of 45 gives 2
                // with remainder 5, so page 4.
                pageno = mSalesRankingAdapter.getItemCount() / pageSize;
                if (mSalesRankingAdapter.getItemCount() % pageSize != 0) {
                    pageno += 2;
                } else {
                    pageno += 1;
                }
                queryTeamRank(TYPE_UPLOADREFRESH, mUserId,type, pageno);
                // The load-more footer is finished at once. onHandleMessage later marks it
                // complete, ended or failed.
                refreshLayout.finishLoadMore();
            }

        });

    }

    /**
     * Shows a loading indicator, requests one page of ranking data and subscribes through
     * HttpMethods. The first parameter is the load type, which is forwarded to the handler as
     * arg1.
     */
    private void queryTeamRank(final int typePullrefresh, int userId, int type, int pageno) {
        showLoading(getString(R.string.loading));
        Observable<SalesRankingBean> salesRankingBeanObservable = HttpMethods.getInstance().getHttpApi().queryBoldUserDriveRank(new SalesRankingRequestBean(userId,type, pageno, pageSize));
        HttpMethods.getInstance().toSubscribe(salesRankingBeanObservable, new DisposableObserver<SalesRankingBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull SalesRankingBean salesRankingBean) {
                goneLoading();
                // A null response or any code other than 200 is sent with UPDATE2LOADDATAFAIL.
                if (salesRankingBean != null && salesRankingBean.getCode() == 200) {
                    // The response object travels as msg.obj, with what = 200 and arg1 = load
                    // type.
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), salesRankingBean, 200,typePullrefresh);
                } else {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), salesRankingBean, UPDATE2LOADDATAFAIL,typePullrefresh);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                // A network error is handled here directly. It sets load-more according to the
                // load type and shows the empty view only on a pull refresh.
                if (typePullrefresh == TYPE_PULLREFRESH) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mRecyclerView.setVisibility(View.GONE);
                    if (mRlNoData1 != null) {
                        mRlNoData1.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mSalesRankingAdapter.loadMoreFail();
                }
                CommonMethod.errorMessage(mContext, e);
            }

            // Nothing is done on completion, because loading is already hidden in onNext and
            // onError.
            @Override
            public void onComplete() {
            }
        });


    }
}
