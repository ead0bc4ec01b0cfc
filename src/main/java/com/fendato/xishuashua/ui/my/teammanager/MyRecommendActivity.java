/*
 * Shows a paged list of users fetched from the server for the logged-in user id, with level fixed
 * at 3 and an optional start/end date filter. initData builds the list, its column header and the
 * refresh widgets, then loads page one. Pull-to-refresh, load-more and the date picker all go
 * through queryMyRecommendData. Its onNext posts a message whose what is 200 or 400 and whose arg1
 * is the request type, and onHandleMessage then replaces or extends dataNewList and switches
 * between the list, no-data and date-bar views. beginTime, endTime and pageno are shared state
 * read by every request, and a zero time means that bound has not been picked.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

public class MyRecommendActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar mToolbar;

    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.rl_startTime)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.rl_endTime)
    RelativeLayout mRlEndTime;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.rel_time)
    RelativeLayout mRelTime;

    /**
     * Created in initView; it shows dataNewList below one header row of column labels.
     */
    private TeamAddedAdapter mTeamAddedAdapter;
    /**
     * Stays 0 when UserService has no user info, and requests are then sent with id 0.
     */
    private int mUserId;
    /**
     * Epoch milliseconds of the date last picked in either picker; it is copied into beginTime or
     * endTime.
     */
    private long mQueryTime;
    /**
     * Zero means the bound is unset: timeSelectOptions filters only when both bounds are non-zero
     * and ordered, and resets both to zero when they are reversed.
     */
    private long beginTime = 0L;
    private long endTime = 0L;
    /**
     * Carried through the request as the message arg1, so onHandleMessage knows whether to replace
     * the list (1) or append to it (2).
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;

    /**
     * Page sent with the next request; onLoadMore recomputes it from the adapter's item count.
     */
    private int pageno = 1;//请求页数
    /**
     * Also the full-page threshold: a first page shorter than this gets the end-of-list footer at
     * once.
     */
    private int pageSize = 20;//请求条数
    /**
     * Owned here and handed to the adapter by setNewData; pull refresh clears it and load-more
     * appends to it.
     */
    private List<NewUserInfoBean.ResultBean> dataNewList = new ArrayList<>();

    /**
     * Header column labels, looked up in initView and given fixed text there.
     */
    private TextView mTvRanking;
    private TextView mTvIdentity;
    private TextView mTvSalesTip;

    @Override
    public void onHandleMessage(Message m) {
        switch (m.what) {
            // Success: m.obj is the NewUserInfoBean, and arg1 is the request type passed into
            // queryMyRecommendData.
            case 200: {//请求接口返回的成功回调
                if (mRlNoData != null)
                    mRlNoData.setVisibility(View.GONE);
                mRelTime.setVisibility(View.VISIBLE);
                NewUserInfoBean mBean = (NewUserInfoBean) m.obj;
                List<NewUserInfoBean.ResultBean> datas = mBean.getResult();//获取的数据
                int requestType = m.arg1;
                if (requestType == TYPE_PULLREFRESH && mRecyclerView != null) {
                    mTeamAddedAdapter.setEnableLoadMore(true);
                    // An empty first page hides the list and the date bar, shows the no-data view
                    // and turns load-more off.
                    if (datas.size() <= 0) {
                        mTeamAddedAdapter.setEnableLoadMore(false);
                        mRecyclerView.setVisibility(View.GONE);
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRelTime.setVisibility(View.GONE);
                    } else {
                        mRlNoData.setVisibility(View.GONE);
                        mRelTime.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTeamAddedAdapter.setEnableLoadMore(true);
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        //下拉刷新
                        dataNewList.clear();//先清空原来的数据
                        dataNewList.addAll(datas);//再添加现在的数据
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTeamAddedAdapter.setNewData(dataNewList);
                        // Old footers are removed before the check below, so repeated refreshes
                        // never stack two end-of-list footers.
                        mTeamAddedAdapter.removeAllFooterView();
                        // For example, 7 rows with pageSize 20 means there is no second page, so
                        // the end footer is shown right away.
                        if (datas.size() < pageSize) {
                            View view = View.inflate(mActivity, R.layout.bottom_layout, null);
                            mTeamAddedAdapter.addFooterView(view);
                        }
                    }

                } else if (requestType == TYPE_UPLOADREFRESH && mRecyclerView != null) {
                    // Load-more appends rows to the same list. An empty page instead shows the end
                    // footer, marks load-more as ended and toasts that there is no more.
                    mTeamAddedAdapter.removeAllFooterView();
                    if (datas != null && datas.size() > 0) {
                        dataNewList.addAll(datas);
                        mTeamAddedAdapter.setNewData(dataNewList);
                        mTeamAddedAdapter.loadMoreComplete();
                    } else {
                        View view = View.inflate(mActivity, R.layout.bottom_layout, null);
                        mTeamAddedAdapter.addFooterView(view);
                        mTeamAddedAdapter.loadMoreEnd();
                        showToast("没有更多了");
                    }
                }
                mTeamAddedAdapter.notifyDataSetChanged();


            }
            break;
            // Failure sent by onNext for a non-200 code, with the server message in m.obj. A
            // failed refresh keeps load-more on, while a failed load-more turns it off and marks
            // it failed; in both cases the date bar is hidden.
            case 400: {
                String error = (String) m.obj;
                showToast(error);
                int requestType = m.arg1;
                if (requestType == TYPE_PULLREFRESH) {
                    mTeamAddedAdapter.setEnableLoadMore(true);
                } else {
                    mTeamAddedAdapter.setEnableLoadMore(false);
                    mTeamAddedAdapter.loadMoreFail();
                }
                mRelTime.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recommend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "我的推荐");
        UserInfo mUserInfo = UserService.getInstence().getUserInfo();
        if (mUserInfo != null) {
            mUserId = mUserInfo.getResult().getUserId();
        }

        // initView must run first, because it creates the adapter that the next two lines use.
        initView();
        mTeamAddedAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mTeamAddedAdapter);
        // First load asks for page 1 with no date bounds, since both times are still 0.
        refreshData();
    }

    private void initView() {
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearlayoutmanager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        MaterialHeader header = new MaterialHeader(mActivity);
        header.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light));
        mSmartRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(mActivity);
        footer.setDrawableSize(20);
        mSmartRefreshLayout.setRefreshFooter(footer);

        // The three header TextViews are reached through the adapter's header layout, so
        // setHeaderView must come before those lookups.
        mTeamAddedAdapter = new TeamAddedAdapter(mActivity, R.layout.my_recommend_item);
        View headerView = View.inflate(mActivity, R.layout.team_user_info_hear, null);
        mTeamAddedAdapter.setHeaderView(headerView, 1);
        mTeamAddedAdapter.notifyItemChanged(0);
        mTvRanking = (TextView) mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_ranking);
        mTvIdentity = (TextView) mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_identity);
        mTvSalesTip = (TextView) mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_sales_tip);
        mTvRanking.setText("等级");
        mTvIdentity.setText("联系方式");
        mTvSalesTip.setText("注册时间");
    }

    private void refreshData() {
        // Passes page 1 directly and leaves the pageno field unchanged.
        queryMyRecommendData(TYPE_PULLREFRESH, mUserId, 3, 1, beginTime, endTime);
    }

    @Override
    public void setListener() {
        mRlStartTime.setOnClickListener(this);
        mRlEndTime.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {  //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 with the current date bounds.
                pageno = 1;
                queryMyRecommendData(TYPE_PULLREFRESH, mUserId, 3, pageno, beginTime, endTime);
                // The spinner closes as soon as the request is sent, not when the response
                // arrives; the list updates later through onHandleMessage.
                refreshlayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {  //上拉加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page is derived from the item count minus one for the header row. For
                // example, 21 items gives 20 rows, quotient 1 and remainder 0, so page 2; 26 items
                // gives 25 rows, quotient 1 and remainder 5, so page 3.
                pageno = (mTeamAddedAdapter.getItemCount() - 1) / pageSize;
                int size = (mTeamAddedAdapter.getItemCount() - 1) % pageSize;
                if (size != 0) {
                    pageno = pageno + 2;
                } else {
                    pageno = pageno + 1;
                }
                queryMyRecommendData(TYPE_UPLOADREFRESH, mUserId, 3, pageno, beginTime, endTime);
                // As with refresh, the footer animation ends right after the request is sent.
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Builds the request from the arguments plus pageSize; every caller passes level 3. onNext
     * routes the result to the UI handler, while onError updates the views itself. Exceptions
     * thrown while building or subscribing are only logged.
     */
    private void queryMyRecommendData(int type, int userId, int level, int pageno, Long beginTime, Long endTime) {


        try {
            Observable<NewUserInfoBean> observableService = HttpMethods.getInstance().getHttpApi().queryAppNewUserInfo(new NewUserInfoRequestBean(userId, level, pageno, pageSize, beginTime, endTime));
            HttpMethods.getInstance().toSubscribe(observableService, new DisposableObserver<NewUserInfoBean>() {

                @Override
                public void onNext(@io.reactivex.annotations.NonNull NewUserInfoBean userInfoData) {
                    // Only code 200 counts as success; any other code sends the server message as
                    // a 400 message with the same request type.
                    if (userInfoData != null && userInfoData.getCode() == 200) {
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), userInfoData, 200, type);
                    } else {
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), userInfoData.getMessage(), 400, type);
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    // The null checks cover a callback that arrives after the view binding's
                    // unbind has set these fields to null.
                    if (type == TYPE_PULLREFRESH) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (mTeamAddedAdapter != null)
                            mTeamAddedAdapter.loadMoreFail();
                    }

                    // After any error the list is hidden and the no-data view is shown, whatever
                    // was loaded before.
                    if (mRecyclerView != null)
                        mRecyclerView.setVisibility(View.GONE);
                    if (mRlNoData != null)
                        mRlNoData.setVisibility(View.VISIBLE);
                    mRelTime.setVisibility(View.GONE);
                    CommonMethod.errorMessage(mActivity, e);

                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            Log.i("saaa", "queryMyRecommendData: " + e.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
        // Both rows open the same picker; the TextView passed in decides which bound the picked
        // date sets.
        switch (view.getId()) {
            case R.id.rl_startTime:
                timeSelectOptions(mTvStartTime);
                break;
            case R.id.rl_endTime:
                timeSelectOptions(mTvEndTime);
                break;
        }
    }


    /***
     * 时间选择器
     */
    private void timeSelectOptions(final TextView textView) {

        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mQueryTime = date.getTime();
                // The TextView is compared by identity with the two bound fields to choose start
                // or end.
                if (textView == mTvStartTime)
                    beginTime = mQueryTime;
                if (textView == mTvEndTime)
                    endTime = mQueryTime;
                String timeStr = AppKit.formatTimeYMR(mQueryTime);
                textView.setText(timeStr);
                textView.setTextColor(getResources().getColor(R.color.color_333333));
                // A query runs only once both bounds are set, so picking just one date only
                // updates its label. Equal dates count as a valid range.
                if (beginTime != 0L && endTime != 0L && beginTime <= endTime) {
                    Log.i("saaa", "onTimeSelect: " + beginTime + "///" + endTime);
                    pageno = 1;
                    queryMyRecommendData(TYPE_PULLREFRESH, mUserId, 3, pageno, beginTime, endTime);
                } else if (beginTime != 0L && endTime != 0L && beginTime > endTime) {
                    mTvEndTime.setText("结束时间");
                    mTvStartTime.setText("开始时间");
                    mTvEndTime.setTextColor(getResources().getColor(R.color.color_999999));
                    mTvStartTime.setTextColor(getResources().getColor(R.color.color_999999));
                    beginTime = 0L;
                    endTime = 0L;
                    pageno = 1;
                    queryMyRecommendData(TYPE_PULLREFRESH, mUserId, 3, pageno, beginTime, endTime);
                    showToast("起始日期必须小于等于结束日期");
                }
            }
        };

        //弹出时间选择器
        TimePickerViewUtils.initTimePicker(mActivity, true, true, true, false, false, false, listener);
    }


}
