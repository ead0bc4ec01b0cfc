/*
 * Shows a paged sales ranking list and fills a header from the first entry of each refreshed first
 * page. queryTeamRank picks one of three endpoints by the current user's level and subscribes
 * through HttpMethods. onNext does not touch the list itself: it posts the bean to the UI handler
 * with what 200 or 400 and arg1 set to the load type, and onHandleMessage updates views from
 * there. onResume and pull-to-refresh both reload page 1, while load-more computes the next page
 * from the adapter's item count. The handlers and listeners use views that initView looks up from
 * the adapter's header layout.
 */
package com.fendato.xishuashua.ui.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

public class SalesRankingYesterdayFragment extends BaseFragment {

    private static final String TEAMTYPE = "teamtype";
    /**
     * Bundle key under which newInstance stores the value that onCreate reads back into type.
     */
    private static final String TYPE = "type";
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SalesRankingAdapter mSalesRankingAdapter;
    private RelativeLayout mRlNoData1;
    private RelativeLayout mLoadingView;
    private RelativeLayout mLlSalesRankingHeader;
    private TextView mTvMyRanking;
    private TextView mTvMyName;
    private TextView mTvMyPhone;
    private TextView mTvBuyer;
    private TextView mTvMySales;
    private LinearLayout mLlHeader2;
    private ImageView mIvBuyer;
    private LinearLayout mLlTitile;
    private View mView;

    /**
     * Passed unchanged into every SalesRankingRequestBean built by queryTeamRank.
     */
    private int type;
    private int mLevel;//取出当前用户的等级
    private int mUserId;//取出当前用户的userid
    /**
     * Overwritten by the load-more page calculation and reset to 1 on refresh; lazyLoad passes 1
     * directly and leaves this field as it was.
     */
    private int pageno=1;//查询第一个页面
    private int pageSize=20;//查询的页面大小
    /**
     * Rows shown by the adapter. The first entry of page 1 goes to the header and is left out of
     * this list, while load-more pages are appended whole. The same list instance is handed to
     * setNewData each time.
     */
    private List<SalesRankingBean.ResultBean> dataNewList = new ArrayList<>();
    /**
     * Assigned only when mLevel is 10, 11 or 12; while the level matches none of these it stays
     * null and queryTeamRank makes no request.
     */
    private Observable<SalesRankingBean> mSalesRankingBeanObservable;
    /**
     * These values travel as msg.arg1 and are compared with 1 and 2 in onHandleMessage and
     * onError.
     */
    private static final int TYPE_PULLREFRESH=1;//下拉刷新
    private static final int TYPE_UPLOADREFRESH=2;//上拉加载


    /**
     * Keeping type in the arguments Bundle means it is read back in onCreate rather than held only
     * in a field.
     */
    public static SalesRankingYesterdayFragment newInstance(int type) {
        Bundle args = new Bundle();
        SalesRankingYesterdayFragment fragment = new SalesRankingYesterdayFragment();
        args.putInt(TYPE,type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set through newInstance; a fragment created otherwise has no
        // arguments Bundle to read.
        type= getArguments().getInt(TYPE);
    }

    /**
     * msg.what is 200 or 400 as chosen in onNext, msg.arg1 is the load type and msg.obj is the
     * SalesRankingBean, which can be null on the 400 path.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what){
            case 200:
                if(mRlNoData1!=null){
                    mRlNoData1.setVisibility(View.GONE);
                }

                SalesRankingBean salesRankingBean = (SalesRankingBean) msg.obj;
                List<SalesRankingBean.ResultBean> datas = salesRankingBean.getResult();
                //更新了排行榜的数据,这时需要更新头布局的数据，如，自己的排名
                //根据加载类型区分下拉刷新和上拉加载
                int loadType = msg.arg1;
                // Example: a refreshed page of 5 entries puts entry 0 into the header and entries
                // 1 to 4 into 4 list rows, and hides the title and divider views.
                if (loadType == 1&&mRecyclerView!=null){//下拉刷新
                    //当结束刷新的时候，将加载更多按钮设为可用
                    mSalesRankingAdapter.setEnableLoadMore(true);
                    if (datas.size() <= 0) {//第一页没有数据
                            mSalesRankingAdapter.setEnableLoadMore(false);//在刷新的时候将自动加载更多按钮设置为不可用
                            mRecyclerView.setVisibility(View.GONE);
                            mRlNoData1.setVisibility(View.VISIBLE);
                    }else {
                        mRlNoData1.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        dataNewList.clear();
                        mSalesRankingAdapter.setEnableLoadMore(true);
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        fillingHeadLayout(datas.get(0));
                        // With a single entry only the first header carries data, so the second
                        // header is removed and the title and divider views are shown in its
                        // place.
                        if (datas.size()==1){//如果这一页数据只有一条
                            mSalesRankingAdapter.removeHeaderView(mLlHeader2);
                            mLlTitile.setVisibility(View.VISIBLE);
                            mView.setVisibility(View.VISIBLE);
                        }

                        if (datas.size()>=2){//第一条显示在头布局，其余放入列表
                            // A view can have only one parent, so the second header is re-added
                            // only after it was removed on an earlier one-entry refresh; this
                            // avoids adding it twice.
                            if (mLlHeader2.getParent()==null){
                                mSalesRankingAdapter.addHeaderView(mLlHeader2,1);
                            }
                            // Starts at 1 because entry 0 was already shown in the header by
                            // fillingHeadLayout.
                            for (int i = 1; i < datas.size(); i++) {
                                dataNewList.add(datas.get(i));
                            }
                            mSalesRankingAdapter.setNewData(dataNewList);
                            mLlTitile.setVisibility(View.GONE);
                            mView.setVisibility(View.GONE);
                        }
                    }
                } else if (loadType == 2&&mRecyclerView!=null){//上拉加载
                    // Load-more pages are appended in full with no header entry taken out; an
                    // empty or null result ends paging and shows the no-more toast.
                    if (datas!=null&&datas.size()>0){
                        dataNewList.addAll(datas);
                        mSalesRankingAdapter.setNewData(dataNewList);
                        mSalesRankingAdapter.loadMoreComplete();
                    }else {//没有更多了，不显示
                        mSalesRankingAdapter.loadMoreEnd();
                        showToast("没有更多了");
                    }

                }
                // Runs after both refresh and load-more so the adapter redraws its header views as
                // well as the rows.
                mSalesRankingAdapter.notifyDataSetChanged();
                break;
            case 400:
                // A failed refresh keeps load more enabled; a failed load more disables it and
                // marks the footer as failed. On a failed refresh the no-data view replaces the list.
                int loadType1 = msg.arg1;
                if (loadType1 == 1){
                    mSalesRankingAdapter.setEnableLoadMore(true);
                }else {
                    mSalesRankingAdapter.setEnableLoadMore(false);
                    mSalesRankingAdapter.loadMoreFail();
                }
                // The bean is null when onNext received null, so the server message is shown only
                // when a bean with a non-empty message arrived.
                SalesRankingBean salesRankingBean1 = (SalesRankingBean) msg.obj;
                if (salesRankingBean1 != null && !TextUtils.isEmpty(salesRankingBean1.getMessage())){
                    showToast(salesRankingBean1.getMessage());
                }
                if (loadType1 == 1){
                    mRlNoData1.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
        }
    }

    //填充2个头布局
    private void fillingHeadLayout(SalesRankingBean.ResultBean dataBean) {
        if(mTvMyName!=null){
            // Name fallback order is buyer name, then real name, then phone, then a placeholder
            // text.
            if (!TextUtils.isEmpty(dataBean.getBuyerName())){//按照优先级显示名称
                mTvMyName.setText(dataBean.getBuyerName());
            }else {
                if (!TextUtils.isEmpty(dataBean.getRealName())){
                    mTvMyName.setText(dataBean.getRealName());
                }else {
                    if (!TextUtils.isEmpty(dataBean.getBuyerTel())){
                        mTvMyName.setText(dataBean.getBuyerTel());
                    }else {
                        mTvMyName.setText("暂无数据");
                    }
                }
            }
        }

        // The icon is replaced only when a URL is present, so an entry without one leaves the
        // previous icon in place.
        if (mIvBuyer!=null&&!TextUtils.isEmpty(dataBean.getRankIconUrl())){
            ImageLoaderUtil.displayImage(mContext,mIvBuyer,dataBean.getRankIconUrl(),ImageLoaderUtil.getPhotoImageOption());
        }
        if (mTvMySales!=null ){
            try {//当前的总销售额==》》》已经除了100改成带小数点的金额单位
                // Sales are in cents, so 1000000 is ten thousand yuan. Example: 999999 goes to
                // changeF2Y as the string "999999", while 2500000 is divided by 100 to 25000
                // before formatPlayCount. Any exception is printed and the label keeps its earlier
                // text.
                if (dataBean.getSales()<1000000){//小于一万元的显示元
                    mTvMySales.setText(StringUtil.changeF2Y(dataBean.getSales()+""));
                }else {//等于或者大于一万元显示xx.xx万
                    mTvMySales.setText( StringUtil.formatPlayCount(dataBean.getSales()/100L));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Set again on every refresh so the click captures the current first entry and opens
        // PersonDetailActivity with its user id and level.
        mLlSalesRankingHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonDetailActivity.class);
                intent.putExtra("USERID", dataBean.getUserId());
                intent.putExtra("USERLEVEL", dataBean.getBuyerLevel());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with the today ranking screen.
        return R.layout.sales_ranking_today_fragment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without user info mLevel stays 0, so queryTeamRank matches no endpoint and only shows
        // and hides the loading view.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if(userInfo!=null){
            mLevel=userInfo.getResult().getBuyerLevel();
            mUserId=userInfo.getResult().getUserId();
        }
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.smartRefreshLayout);
        mRlNoData1 = (RelativeLayout) rootView.findViewById(R.id.rl_no_data);
        mLoadingView = (RelativeLayout) rootView.findViewById(R.id.loading_view);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置分割线
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        mRecyclerView.getLayoutParams().width= LinearLayout.LayoutParams.MATCH_PARENT;
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20));
        // Both headers are added at fixed positions 0 and 1; onHandleMessage later removes and
        // re-adds the second one at position 1.
        mSalesRankingAdapter = new SalesRankingAdapter(mContext,R.layout.sales_ranking_item_layout);
        //初始化头布局
        mSalesRankingAdapter.setHeaderView(View.inflate(mContext,R.layout.sales_ranking_header,null),0);//头布局1
        mSalesRankingAdapter.setHeaderView(View.inflate(mContext,R.layout.sales_ranking_header2,null),1);//头布局2
        mSalesRankingAdapter.notifyItemChanged(0);
        mSalesRankingAdapter.notifyItemChanged(1);
        // getHeaderLayout is the container holding both inflated headers, so ids from either
        // header file are found through it.
        mLlSalesRankingHeader = (RelativeLayout) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.ll_sales_ranking_header);
        mLlTitile = (LinearLayout) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.ll_title);
        mView= mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.view);
        mLlHeader2= (LinearLayout) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.ll_header2);
        mTvMyName = (TextView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_my_name);
        mTvMyPhone = (TextView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_my_phone);
        mTvBuyer = (TextView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_buyer);
        mTvMySales = (TextView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.tv_my_Sales);
        mIvBuyer = (ImageView) mSalesRankingAdapter.getHeaderLayout().findViewById(R.id.iv_buyer);
        //隐藏等级文字，显示等级图标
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
                // Resets the page and empties the rows before querying. finishRefresh is called at
                // once rather than on response, so the loading view from showLoading is what
                // covers the request.
                pageno=1;
                dataNewList.clear();
                mSalesRankingAdapter.notifyDataSetChanged();
                queryTeamRank(TYPE_PULLREFRESH,mUserId,type,pageno);
                refreshLayout.finishRefresh();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Derives the next page from the adapter's item count. Example with pageSize 20:
                // count 40 gives 40/20 = 2, no remainder, so page 3; count 21 gives 1 plus 2, also
                // page 3; count 19 gives 0 plus 2, page 2.
                pageno=mSalesRankingAdapter.getItemCount()/pageSize;
                if (mSalesRankingAdapter.getItemCount()%pageSize != 0) {
                    pageno+=2;
                }else {
                    pageno++;
                }
                queryTeamRank(TYPE_UPLOADREFRESH,mUserId,type,pageno);
                // Like refresh, the footer is finished immediately; the adapter's
                // loadMoreComplete, loadMoreEnd or loadMoreFail report the outcome later.
                refreshLayout.finishLoadMore();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 as a refresh, which replaces any rows loaded by load-more.
        lazyLoad();
    }

    private void lazyLoad() {
        queryTeamRank(TYPE_PULLREFRESH,mUserId,type,1);
    }

    //查询团队销售额排名，按用户等级选择接口
    private void queryTeamRank(final int typePullrefresh,int userId, int type, int pageno){
        // Every path below calls goneLoading, either through the observer or in the final else
        // when no endpoint was chosen.
        showLoading(getString(R.string.loading));
        // Levels 10, 11 and 12 each use their own endpoint with the same request body; any other
        // level leaves the observable unassigned.
        if (mLevel==10){
            mSalesRankingBeanObservable=HttpMethods.getInstance().getHttpApi().queryTeamRank(new SalesRankingRequestBean(userId,type,pageno,pageSize));
        }else if (mLevel==11){
            mSalesRankingBeanObservable=HttpMethods.getInstance().getHttpApi().queryMajorTeamRank(new SalesRankingRequestBean(userId,type,pageno,pageSize));
        } else if (mLevel==12){
            mSalesRankingBeanObservable=HttpMethods.getInstance().getHttpApi().querySmallBoldTeamDriveRank(new SalesRankingRequestBean(userId,type,pageno,pageSize));
        }
        if (mSalesRankingBeanObservable!=null){
            HttpMethods.getInstance().toSubscribe(mSalesRankingBeanObservable, new DisposableObserver<SalesRankingBean>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull SalesRankingBean salesRankingBean) {
                    goneLoading();
                    // Only code 200 counts as success; any other code, or a null bean, is posted
                    // as a 400 message with the same load type.
                    if (salesRankingBean != null && salesRankingBean.getCode()==200) {
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(),salesRankingBean,200,typePullrefresh);
                    } else {
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(),salesRankingBean,400,typePullrefresh);
                    }
                }
                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    // Errors do not go through the handler; this updates views directly, showing
                    // the no-data view after a failed refresh or disabling load-more and marking
                    // it failed after a failed page load.
                    goneLoading();
                    if (typePullrefresh == 1) {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        if (mRecyclerView!=null){
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        if (mRlNoData1!=null){
                            mRlNoData1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                        mSalesRankingAdapter.loadMoreFail();
                    }
                    CommonMethod.errorMessage(mContext,e);
                }

                @Override
                public void onComplete() {
                    // goneLoading may already have run in onNext, so it is called again here on
                    // completion.
                    goneLoading();
                }
            });
        } else {
            goneLoading();
        }
    }



}
