/*
 * Shows pages of team members for the type passed to newInstance, fetched from queryAppNewUserInfo
 * and optionally filtered by a start and an end date. getdata sends the request and posts the
 * result to the UI handler with what 200 or 400 and arg1 set to the load type. onHandleMessage
 * then either replaces dataNewList (pull refresh) or appends to it (load more), and sets which
 * views are visible. onResume, pull-to-refresh, load more, the reload button and date picks all
 * lead back to getdata. The fields beginTime and endTime are shared by every request, and 0 means
 * that bound is not picked.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adapter.TeamAddedAdapter;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.TimePickerView.TimePickerViewUtils;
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

public class TeamMemberFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Header columns found in initView through the adapter's header layout; only their labels are
     * set.
     */
    private LinearLayout mLlHeader2;
    private TextView mMtvIdentity;
    private TextView mTvRanking;
    private TextView mTvSalesTip;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private TeamAddedAdapter mTeamAddedAdapter;

    @BindView(R.id.rel_time)
    RelativeLayout mRelTime;
    @BindView(R.id.rl_startTime)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.rl_endTime)
    RelativeLayout mRlEndTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;

    /**
     * Argument key for the member type; onCreate reads it back into mType, which every request
     * sends.
     */
    private static final String TYPE = "type";
    private int mType;
    /**
     * Carried in Message.arg1 so onHandleMessage knows whether to replace or append rows.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;

    /**
     * Page of the last request; onRefresh resets it to 1 and onLoadMore recomputes it from the
     * adapter's item count.
     */
    private int pageno = 1;
    /**
     * Rows asked for per page; also the threshold for the end-of-list footer and the divisor in
     * onLoadMore.
     */
    private int pageSize = 20;
    /**
     * Stays 0 when no user info is stored, and that 0 is then sent in requests.
     */
    private int mUserId;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;

    @BindView(R.id.btnReload)
    TextView btnReload;  // 刷新

    /**
     * 0 means the bound is not picked. timeSelectOptions sets these, and it resets both to 0 when
     * the start is after the end.
     */
    private long beginTime = 0;  // 起始时间
    private long endTime = 0;  //  结束的时间
    /**
     * Last picked time in milliseconds, copied into beginTime or endTime depending on which label
     * was tapped.
     */
    private long mQueryTime;

    /**
     * 创建Fragment
     */
    public static TeamMemberFragment newInstance(int type) {
        // The type is stored in the arguments bundle, not in a field, so onCreate can read it back
        // after the fragment is recreated.
        Bundle args = new Bundle();
        TeamMemberFragment fragment = new TeamMemberFragment();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; without arguments, getArguments()
        // returns null.
        mType = getArguments().getInt(TYPE);
    }

    @Override
    public void onHandleMessage(Message msg) {

        switch (msg.what) {
            // Success: msg.obj is the whole NewUserInfoBean and msg.arg1 is the load type that was
            // passed to getdata.
            case 200: {

                if (mActivity.isFinishing()) { //adapter.notifyDataSetChanged()等方法来更新界面UI，在Activity执行onDestroy()方法或者 isFinishing()==true的时候就不能再更新UI。
                    return;
                }
                if (mRlNoData != null)
                    mRlNoData.setVisibility(View.GONE);
                mainRly.setVisibility(View.GONE);
                mRelTime.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);

                NewUserInfoBean newUserInfoBean = (NewUserInfoBean) msg.obj;
                // A null result is treated as an empty page, so the branches below only have to
                // check sizes.
                List<NewUserInfoBean.ResultBean> datas = newUserInfoBean.getResult() != null ? newUserInfoBean.getResult() : new ArrayList<NewUserInfoBean.ResultBean>();

                int type = msg.arg1;
                // Pull refresh replaces dataNewList. An empty first page hides the list and the
                // time bar and shows the no-data view instead.
                if (type == TYPE_PULLREFRESH) {
                    if (mRecyclerView != null) {
                        mTeamAddedAdapter.setEnableLoadMore(true);
                        if (datas.size() <= 0) {
                            mTeamAddedAdapter.setEnableLoadMore(false);
                            mRecyclerView.setVisibility(View.GONE);
                            mRlNoData.setVisibility(View.VISIBLE);
                            mainRly.setVisibility(View.GONE);
                            mRelTime.setVisibility(View.GONE);
                        } else {
                            mRlNoData.setVisibility(View.GONE);
                            mainRly.setVisibility(View.GONE);
                            mRelTime.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTeamAddedAdapter.setEnableLoadMore(true);
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            dataNewList.clear();
                            dataNewList.addAll(datas);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTeamAddedAdapter.setNewData(dataNewList);
                        }
                        // Footers are cleared before the check below, so repeated refreshes do not
                        // stack end-of-list views. Example with pageSize 20: a first page of 7
                        // rows gets the footer, while exactly 20 rows do not.
                        mTeamAddedAdapter.removeAllFooterView();
                        // 不足一页时显示底部布局
                        if (datas.size() < pageSize) {
                            View inflate = View.inflate(mActivity, R.layout.bottom_layout, null);
                            mTeamAddedAdapter.addFooterView(inflate);
                        }
                    }
                } else if (type == TYPE_UPLOADREFRESH) {
                    if (mRecyclerView != null) {
                        mTeamAddedAdapter.removeAllFooterView();
                        if (datas != null && datas.size() > 0) {
                            dataNewList.addAll(datas);
                            mTeamAddedAdapter.setNewData(dataNewList);
                            mTeamAddedAdapter.loadMoreComplete();
                        } else {
                            View inflate = View.inflate(mActivity, R.layout.bottom_layout, null);
                            mTeamAddedAdapter.addFooterView(inflate);
                            mTeamAddedAdapter.loadMoreEnd();
                            showToast("没有更多了");
                        }
                    }
                }
                mTeamAddedAdapter.notifyDataSetChanged();
            }
            break;
            // Failure: msg.obj is the server's message. A failed first page swaps the whole list
            // area for mainRly. A failed later page only turns load more off and marks it failed,
            // so rows already shown stay.
            case 400: {
                String message = (String) msg.obj;
                showToast(message);
                int type = msg.arg1;
                if (type == TYPE_PULLREFRESH) {
                    mTeamAddedAdapter.setEnableLoadMore(true);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    mainRly.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mRelTime.setVisibility(View.GONE);
                } else {
                    mTeamAddedAdapter.setEnableLoadMore(false);
                    mTeamAddedAdapter.loadMoreFail();
                }
            }
            break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.team_management_fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // mUserId is set only when a stored UserInfo exists.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            mUserId = userInfo.getResult().getUserId();
        }
        initView();
    }

    /**
     * Creates mTeamAddedAdapter, which both handlers and both refresh listeners use, so this must
     * run before any request can answer.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // 刷新
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        // 加载更多
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        mTeamAddedAdapter = new TeamAddedAdapter(mActivity, R.layout.my_recommend_item);

        // Header views are looked up through getHeaderLayout() only after setHeaderView, so this
        // order matters.
        mTeamAddedAdapter.setHeaderView(View.inflate(mActivity, R.layout.team_user_info_hear, null), 1);
        //刷新头部布局
        mTeamAddedAdapter.notifyItemChanged(0);
        mLlHeader2 = mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.ll_header2);
        mTvRanking = mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_ranking);
        mMtvIdentity = mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_identity);
        mTvSalesTip = mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_sales_tip);
        mTvRanking.setText("等级");
        mMtvIdentity.setText("联系方式");
        mTvSalesTip.setText("注册时间");
        mTeamAddedAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mTeamAddedAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads the first page with the current date bounds; pageno
        // itself is not reset here.
        refreshData();
    }

    private void refreshData() {
        int loadType = TYPE_PULLREFRESH;
        // Always asks for page 1 as a pull refresh, so the handler replaces the list.
        getdata(loadType, 1, beginTime, endTime);
    }


    @Override
    public void setListener() {
        mRlStartTime.setOnClickListener(this);
        mRlEndTime.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        // 下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // 重新加载
                pageno = 1;
                // The list is emptied and redrawn before the request, so old rows disappear even
                // if the request then fails.
                dataNewList.clear();
                mTeamAddedAdapter.notifyDataSetChanged();
                getdata(TYPE_PULLREFRESH, pageno, beginTime, endTime);
                // finishRefresh is called right after getdata returns, not from the response
                // callbacks.
                refreshlayout.finishRefresh();
            }
        });
        // 加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Next page is derived from the item count minus one. Example with pageSize 20: a
                // count of 21 gives i 1 and i1 0, so pageno is 2. A count of 26 gives i 1 and i1
                // 5, so pageno is 3.
                int i = (mTeamAddedAdapter.getItemCount() - 1) / pageSize;
                int i1 = (mTeamAddedAdapter.getItemCount() - 1) % pageSize;

                if (i1 != 0) {
                    pageno = i + 2;
                } else {
                    pageno = i + 1; // 页码
                }

                getdata(TYPE_UPLOADREFRESH, pageno, beginTime, endTime);
                // As with finishRefresh, this is called right after getdata, not on the response.
                refreshlayout.finishLoadMore();
            }
        });

    }


    /**
     * 请求网络数据
     */
    private void getdata(final int type, int pageNo, long beginTime, long endTime) {

        // The request carries the user, this fragment's type, the page, the page size and both
        // date bounds, with 0 for a bound that has not been picked.
        Observable<NewUserInfoBean> userInfoBeanObservable = HttpMethods.getInstance().getHttpApi().queryAppNewUserInfo(new NewUserInfoRequestBean(mUserId, mType, pageNo, pageSize, beginTime, endTime));

        HttpMethods.getInstance().toSubscribe(userInfoBeanObservable, new DisposableObserver<NewUserInfoBean>() {
            @Override
            public void onNext(@NonNull NewUserInfoBean bean) {

                // Only code 200 counts as success. Any other code sends the bean's message as a
                // 400, keeping the load type in arg1.
                if (bean != null && bean.getCode() == 200) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), bean, 200, type);
                } else {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), bean.getMessage(), 400, type);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

                if (mActivity.isFinishing()) { //adapter.notifyDataSetChanged()等方法来更新界面UI，在Activity执行onDestroy()方法或者 isFinishing()==true的时候就不能再更新UI。
                    return;
                }
                // Network errors repeat the layout of the 400 case but toggle the refresh layout's
                // load more instead of the adapter's, then pass the throwable to
                // CommonMethod.errorMessage.
                if (type == TYPE_PULLREFRESH) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mRecyclerView.setVisibility(View.GONE);
                    if (mRlNoData != null)
                        mRlNoData.setVisibility(View.GONE);
                    mRelTime.setVisibility(View.GONE);
                    mainRly.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mTeamAddedAdapter.loadMoreFail();
                }
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Rows currently shown. Pull refresh replaces its contents, load more appends, and the list is
     * handed to setNewData each time.
     */
    private List<NewUserInfoBean.ResultBean> dataNewList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Clicks that StringUtil.isFastClick(1500) reports as too quick are dropped, so a double
        // tap does not open two pickers or send two reloads.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_startTime:
                timeSelectOptions(mTvStartTime);
                break;
            case R.id.rl_endTime:
                timeSelectOptions(mTvEndTime);
                break;
            case R.id.btnReload:
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void timeSelectOptions(final TextView textView) {

        //时间选择后回调
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The picked date goes to whichever bound belongs to the tapped label, found by
                // comparing the view references.
                mQueryTime = date.getTime();
                if (textView == mTvStartTime) {
                    beginTime = mQueryTime;
                }
                if (textView == mTvEndTime) {
                    endTime = mQueryTime;
                }
                String time = AppKit.formatTimeYMR(mQueryTime);
                textView.setText(time);
                textView.setTextColor(getResources().getColor(R.color.color_333333));

                // A request is sent only once both bounds are set and in order; with just one
                // bound picked, nothing is fetched yet. A reversed pair resets both labels and
                // bounds to 0 and reloads without a filter.
                if (beginTime != 0 && endTime != 0 && beginTime <= endTime) {
                    // 请求网络
                    refreshData();
                } else if (beginTime != 0 && endTime != 0 && beginTime > endTime) {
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
        // The picked date comes back only through listener, which makes all the state changes
        // above.
        TimePickerViewUtils.initTimePicker(mActivity, true, true, false, false, false, false, listener);
    }
}
