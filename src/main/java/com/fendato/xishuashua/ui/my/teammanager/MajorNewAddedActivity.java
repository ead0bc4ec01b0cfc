/*
 * Shows a paged list of newly added users for the period chosen by the int "searchtime" extra (1
 * or 2), optionally narrowed to a start/end date range. initData builds the list and its header
 * through initView, then refreshData fetches page 1. setListener wires pull-to-refresh, load-more
 * and the two date pickers, and each of them requests data through queryMyRecommendData. That
 * method posts each result to the UI handler as message 200 (the bean) or 400 (the error text),
 * with arg1 holding the load type, and onHandleMessage applies it to dataNewList and the adapter.
 * beginTime, endTime and pageno are shared between the pickers, the listeners and every request.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.NewUserInfoBean;
import com.fendato.xishuashua.model.NewUserInfoRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.TeamAddedAdapter;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.TimePickerView.TimePickerViewUtils;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 今日新增 本月新增
 */

public class MajorNewAddedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;

    @BindView(R.id.tv_selectTime)
    TextView mTvSelectTime;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.rl_startTime)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.rl_endTime)
    RelativeLayout mRlEndTime;
    /**
     * Column labels inside the adapter's header, looked up and relabelled in initView.
     */
    private TextView mTvRanking;
    private TextView mTvIdentity;
    private TextView mTvSalesTip;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    //下拉刷新
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    //时间选择器
    private TimePickerView mPvTime;
    /**
     * Milliseconds of the date last picked in either picker; it is copied into beginTime or
     * endTime.
     */
    private long mQueryTime;
    //1 今日新增 2 本月新增
    private int mTime;
    /**
     * Rebuilt from mTime on every queryMyRecommendData call and then subscribed.
     */
    private Observable<NewUserInfoBean> mNewUserInfoBeanObservable;

    // 请求当前页
    private int pageno = 1;
    /**
     * Rows requested per page. A refresh that returns fewer rows than this gets the end-of-list
     * footer, and onLoadMore divides by it to find the next page.
     */
    private int pageSize = 20;
    //开始时间
    private long beginTime = 0;
    //结束时间
    private long endTime = 0;
    //适配器
    private TeamAddedAdapter mTeamAddedAdapter;
    //记录刷新还是加载更多
    private static final int TYPE_PULLREFRESH = 1;
    /**
     * Sent as the message's arg1, so onHandleMessage can tell an append from a replacement.
     */
    private static final int TYPE_UPLOADREFRESH = 2;

    //new数据
    private List<NewUserInfoBean.ResultBean> dataNewList = new ArrayList<>();
    /**
     * Stays 0 when UserService has no user info, and is sent as the user id in every request.
     */
    private int mUserId;

    /**
     * Runs on the UI handler with results from queryMyRecommendData: what is 200 or 400, and arg1
     * is the load type.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                NewUserInfoBean bean = (NewUserInfoBean) msg.obj;
                int loadType = msg.arg1;
                int num;
                List<NewUserInfoBean.ResultBean> resultBeen = bean.getResult();
                // A refresh replaces the rows. With a null result this branch is skipped and the
                // rows stay as they were.
                if (loadType == TYPE_PULLREFRESH && mRecyclerView != null && resultBeen != null) {
                    mTeamAddedAdapter.setEnableLoadMore(true);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    // An empty first page clears the rows and swaps the list for the no-data view.
                    if (resultBeen.size() <= 0){
                        mTeamAddedAdapter.setEnableLoadMore(false);
                        dataNewList.clear();
                        mTeamAddedAdapter.setNewData(dataNewList);
                        mRecyclerView.setVisibility(View.GONE);
                        mRlNoData.setVisibility(View.VISIBLE);
                    }else {
                        mRlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTeamAddedAdapter.setEnableLoadMore(true);
                        dataNewList.clear();
                        dataNewList.addAll(resultBeen);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTeamAddedAdapter.setNewData(dataNewList);
                    }
                    // A short page marks the end. For example, 12 rows with pageSize 20 get the
                    // bottom_layout footer, while exactly 20 rows leave load more open.
                    mTeamAddedAdapter.removeAllFooterView();
                    if (resultBeen.size() < pageSize) {
                        View view = View.inflate(context, R.layout.bottom_layout, null);
                        mTeamAddedAdapter.addFooterView(view);
                    }
                } else if (loadType == TYPE_UPLOADREFRESH && mRecyclerView != null) {
                    mTeamAddedAdapter.removeAllFooterView();
                    if (resultBeen != null && resultBeen.size() > 0) {
                        dataNewList.addAll(resultBeen);
                        mTeamAddedAdapter.setNewData(dataNewList);
                        mTeamAddedAdapter.loadMoreComplete();
                    } else {
                        View view = View.inflate(context, R.layout.bottom_layout, null);
                        mTeamAddedAdapter.addFooterView(view);
                        mTeamAddedAdapter.loadMoreEnd();
                        showToast("没有更多了");
                    }
                }
                // Redraws after either branch, and also when neither branch matched.
                mTeamAddedAdapter.notifyDataSetChanged();
                break;
            case 400:
                num = msg.arg1;
                // A 400 on refresh hides the list and shows the no-data view; on load more the
                // rows already on screen stay.
                if (num == TYPE_PULLREFRESH) {
                    mTeamAddedAdapter.setEnableLoadMore(true);
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTeamAddedAdapter.setEnableLoadMore(false);
                    mTeamAddedAdapter.loadMoreFail();
                }
                String message = (String) msg.obj;
                showToast(message);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_major_new_added;
    }

    /**
     * Reads the period type and titles the toolbar for 1 or 2; any other value leaves the title
     * unset. initView has to create mTeamAddedAdapter before setAdapter and the first refresh use
     * it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTime = getIntent().getIntExtra("searchtime", 0);

        if (mTime == 1) {
            setToolbarUp(mToolbar, "今日新增");
        } else if (mTime == 2) {
            setToolbarUp(mToolbar, "本月新增");
        }
        //初始化用户信息
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        // Without user info mUserId stays 0, and requests still go out with that id.
        if (userInfo != null) {
            mUserId = userInfo.getResult().getUserId();
        }
        //视图
        initView();
        //动画
        mTeamAddedAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mTeamAddedAdapter);
        //刷新数据
        refreshData();
    }

    /**
     * Sets up the list layout, divider, refresh header and footer. It also creates
     * mTeamAddedAdapter with an inflated header whose three column labels are rewritten for this
     * screen.
     */
    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //添加分割线
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        mRecyclerView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        //下拉动画
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(context)
                .setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light)
                        , getResources().getColor(android.R.color.holo_blue_light)
                        , getResources().getColor(android.R.color.holo_green_light)
                        , getResources().getColor(android.R.color.holo_red_light)));
        //上啦动画
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(context).setDrawableSize(20));

        mTeamAddedAdapter = new TeamAddedAdapter(context, R.layout.my_recommend_item);
        //添加头布局
        mTeamAddedAdapter.setHeaderView(View.inflate(context, R.layout.team_user_info_hear, null), 1);
        mTeamAddedAdapter.notifyItemChanged(0);
        // The header views are found through getHeaderLayout, so setHeaderView has to run before
        // these lookups.
        mTvRanking = mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_ranking);
        mTvIdentity = mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_identity);
        mTvSalesTip = mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_sales_tip);
        //设置头布局的列标题
        mTvRanking.setText("等级");
        mTvIdentity.setText("联系方式");
        mTvSalesTip.setText("注册时间");
    }

    /**
     * Requests page 1 as a refresh using the current beginTime and endTime, each of which is 0
     * until picked.
     */
    private void refreshData() {
        queryMyRecommendData(TYPE_PULLREFRESH, mUserId, 1, 1,beginTime,endTime);
    }


    @Override
    public void setListener() {
        mRlStartTime.setOnClickListener(this);
        mRlEndTime.setOnClickListener(this);
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.i("saaa", "onRefresh: onRefresh");
                // A refresh restarts at page 1 and clears the rows before it sends the request.
                pageno = 1;
                dataNewList.clear();
                mTeamAddedAdapter.notifyDataSetChanged();
                queryMyRecommendData(TYPE_PULLREFRESH, mUserId, 1, pageno,beginTime,endTime);
                // finishRefresh runs at once instead of waiting for the response.
                refreshLayout.finishRefresh();
            }
        });
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.i("saaa", "onLoadMore: onLoadMore");
                // Works out the next page from the item count minus one. For example, 21 items
                // give 20/20 = 1 with remainder 0, so page 2; 26 items give 1 with remainder 5, so
                // page 3.
                pageno = (mTeamAddedAdapter.getItemCount() - 1) / pageSize;
                int i = (mTeamAddedAdapter.getItemCount() - 1) % pageSize;
                if (i != 0) {
                    pageno = pageno + 2;
                } else {
                    pageno++;
                }
                queryMyRecommendData(TYPE_UPLOADREFRESH, mUserId, 1, pageno,beginTime,endTime);
                // This also runs before the response arrives; onHandleMessage ends the adapter's
                // own load-more state.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * @param type 1 下拉刷新 2 上传刷新
     */
    private void queryMyRecommendData(final int type, int UserId, int idType, int pageno,long beginTime,long endTime) {
        // The second request value is 5 when mTime is 1 and 6 when mTime is 2. The page and range
        // come from the arguments, and the page size comes from pageSize.
        if (mTime==1){
            mNewUserInfoBeanObservable = HttpMethods
                    .getInstance()
                    .getHttpApi()
                    .queryAppNewUserInfo(new NewUserInfoRequestBean(UserId,5,idType,pageno,pageSize,beginTime,endTime));
        }else if (mTime ==2){
            mNewUserInfoBeanObservable = HttpMethods
                    .getInstance()
                    .getHttpApi()
                    .queryAppNewUserInfo(new NewUserInfoRequestBean(UserId,6,idType,pageno,pageSize,beginTime,endTime));
        }
        // Results go back through the UI handler with type as arg1, so onHandleMessage can tell a
        // refresh from a load more.
        HttpMethods.getInstance().toSubscribe(mNewUserInfoBeanObservable, new DisposableObserver<NewUserInfoBean>() {
            @Override
            public void onNext(@NonNull NewUserInfoBean RecommendProfitBean) {
                // Only code 200 counts as success. Any other code posts the server's message as a
                // 400.
                if (RecommendProfitBean != null && RecommendProfitBean.getCode() == 200) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), RecommendProfitBean, 200, type);
                } else {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), RecommendProfitBean.getMessage(), 400, type);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failures skip the handler. A refresh shows the no-data view, a load more marks
                // the adapter's load as failed, and CommonMethod.errorMessage reports the error in
                // both cases.
                if (type == TYPE_PULLREFRESH) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mRecyclerView.setVisibility(View.GONE);
                    if (mRlNoData != null) {
                        mRlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mTeamAddedAdapter.loadMoreFail();
                }
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks that StringUtil.isFastClick(1500) reports as too quick are ignored.
        if (StringUtil.isFastClick(1500)){
            return;
        }
        switch (v.getId()) {
            case R.id.rl_startTime:
                timeSelectOptions(mTvStartTime);
                break;
            case R.id.rl_endTime:
                timeSelectOptions(mTvEndTime);
            default:
                break;
        }
    }

    /**
     * Opens a date picker. The chosen date goes to beginTime or endTime depending on which
     * TextView was passed, and is shown formatted in that view.
     */
    private void timeSelectOptions(final TextView textView) {
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mQueryTime = date.getTime();
                if (textView==mTvStartTime){
                    beginTime = mQueryTime;
                }
                if (textView ==mTvEndTime){
                    endTime = mQueryTime;
                }
                String time = AppKit.formatTimeYMR(mQueryTime);
                textView.setText(time);
                textView.setTextColor(getResources().getColor(R.color.color_333333));
                // A valid range, where the start is not after the end, reloads page 1 filtered by
                // it. While only one end is set, nothing reloads.
                if (beginTime!=0 && endTime!=0 && beginTime<=endTime){
                    refreshData();
                }else if (beginTime!=0 && endTime!=0 && beginTime>endTime){
                    mTvEndTime.setText("结束时间");
                    mTvStartTime.setText("开始时间");
                    mTvEndTime.setTextColor(getResources().getColor(R.color.color_999999));
                    mTvStartTime.setTextColor(getResources().getColor(R.color.color_999999));
                    beginTime = 0;
                    endTime = 0;
                    refreshData();
                    showToast("起始日期必须小于等于结束日期");
                }
            }
        };
        TimePickerViewUtils.initTimePicker(context, true, true, false, false, false, false,listener);
    }
}
