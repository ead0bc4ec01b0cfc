/*
 * Shows a paged list of newly added team users for one period, fetched from the server and fed
 * into a quick adapter under a fixed header row. newInstance stores a list type and a time type in
 * the arguments, onCreate reads them, and initData builds the list and requests the first page.
 * getdata turns the time type into a request, and its observer converts each response into a 200
 * or 400 handler message that onHandleMessage applies to the rows, the empty view and the
 * load-more state. pageNum and dataNewList are shared by the pull-to-refresh and load-more
 * listeners, which either rebuild or extend the same list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * FileName: TeamAddedFragment.java
 * Description: 当日或当月的 新增团队用户
 * 不是 分享用户
 */
public class TeamAddedFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Argument key for the list type; the time type uses the literal key "searchtime" instead,
     * which newInstance and onCreate must spell the same way.
     */
    private static final String TYPE = "type";
    /**
     * Each request carries one of these load types, and it comes back in the handler message, so a
     * response is applied either as a fresh first page (1) or as an appended page (2).
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;

    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;

    private TeamAddedAdapter mTeamAddedAdapter;
    /**
     * Passed unchanged as the third field of every request built in getdata.
     */
    private int mType;//类型
    /**
     * Only 1 and 2 build a request in getdata: 1 sends 5 and 2 sends 6 as the second request
     * field.
     */
    private int mTimeType;//时间类型
    /**
     * Stays 0 when UserService has no user info at initData, and requests are then sent with 0.
     */
    private int mUserId;
    private Observable<NewUserInfoBean> mNewUserInfoBeanObservable;

    /**
     * Reset to 1 on pull refresh; on load more it is recomputed from the adapter's item count.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Rows accumulated across pages; each successful page is appended here and the whole list is
     * handed back to the adapter through setNewData.
     */
    private List<NewUserInfoBean.ResultBean> dataNewList = new ArrayList<>();

    /**
     * This is where the arguments that onCreate reads are set; a fragment created without them has
     * null arguments, and onCreate would throw.
     */
    public static TeamAddedFragment newInstance(int type, int timeType) {
        Bundle args = new Bundle();
        TeamAddedFragment fragment = new TeamAddedFragment();
        args.putInt(TYPE, type);
        args.putInt("searchtime",timeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt(TYPE);
        mTimeType = getArguments().getInt("searchtime");
    }

    @Override
    public void onHandleMessage(Message msg) {
        // what is 200 for an accepted response, with the bean in obj and the load type in arg1, or
        // 400 for a rejected one, with the load type boxed in obj.
        switch (msg.what) {
            case 200:
                if (mRlNoData != null) {
                    mRlNoData.setVisibility(View.GONE);
                }
                // Hides the error container that onError shows and shows the refresh layout again,
                // so a success after a failed first load restores the list area.
                mainRly.setVisibility(View.GONE);

                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                NewUserInfoBean newUserInfoBean = (NewUserInfoBean) msg.obj;
                // A null result is handled as an empty page.
                List<NewUserInfoBean.ResultBean>  datas = newUserInfoBean.getResult() != null ? newUserInfoBean.getResult() : new ArrayList<NewUserInfoBean.ResultBean>();
                int loadType = msg.arg1;
                if (loadType == TYPE_PULLREFRESH && mRecyclerView != null) {
                    //下拉刷新======================================================================
                    mTeamAddedAdapter.setEnableLoadMore(true);
                    // An empty first page shows the no-data view and turns off adapter load-more,
                    // so the user cannot pull up for pages that do not exist.
                    if (datas.size() <= 0) {
                        mTeamAddedAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                        mRecyclerView.setVisibility(View.GONE);
                        mRlNoData.setVisibility(View.VISIBLE);
                    } else {
                        mRlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTeamAddedAdapter.setEnableLoadMore(true);
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        // Appends rather than replaces, so a pull refresh depends on onRefresh
                        // having already cleared dataNewList.
                        dataNewList.addAll(datas);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTeamAddedAdapter.setNewData(dataNewList);
                    }
                    // Drops any end marker left by an earlier load before deciding again. A first
                    // page shorter than pageSize, for example 7 rows with pageSize 20, means no
                    // next page, so the bottom_layout footer is added as an end marker.
                    mTeamAddedAdapter.removeAllFooterView();
                    if (datas.size() < pageSize) {
                        mTeamAddedAdapter.addFooterView(View.inflate(context, R.layout.bottom_layout, null));
                    }
                } else if (loadType == TYPE_UPLOADREFRESH && mRecyclerView != null) {
                    //上拉刷新=====================================================================
                    mTeamAddedAdapter.removeAllFooterView();
                    // An empty appended page adds the end footer and calls loadMoreEnd so the
                    // adapter stops asking for pages. A non-empty one calls loadMoreComplete,
                    // which lets the next load start.
                    if (datas != null && datas.size() > 0) {
                        dataNewList.addAll(datas);
                        mTeamAddedAdapter.setNewData(dataNewList);
                        mTeamAddedAdapter.loadMoreComplete();
                    } else {

                        mTeamAddedAdapter.addFooterView(View.inflate(context, R.layout.bottom_layout, null));
                        //不要漏掉这句代码
                        mTeamAddedAdapter.loadMoreEnd();
                        showToast("没有更多了");
                    }
                }

                mTeamAddedAdapter.notifyDataSetChanged();

                break;
            case 400:
                // The 400 message carries the load type in obj, not in arg1, so it is unboxed
                // here.
                int loadType1 = (int) msg.obj;
                // A failed first page shows the no-data view. A failed later page disables
                // load-more and marks the adapter's load as failed, and the rows already shown
                // stay visible.
                if (loadType1 == TYPE_PULLREFRESH) {
                    mTeamAddedAdapter.setEnableLoadMore(true);
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTeamAddedAdapter.setEnableLoadMore(false);
                    mTeamAddedAdapter.loadMoreFail();
                }

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.team_added_fragment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // If there is no user info, mUserId stays 0 and later requests use that value.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            mUserId = userInfo.getResult().getUserId();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, true));
        mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(context).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_red_light)));
        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        classicsFooter.setDrawableSize(20); //箭头的大小
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);

        mTeamAddedAdapter = new TeamAddedAdapter(context, R.layout.my_recommend_item);
        // The header takes adapter position 0, which is why the load-more arithmetic subtracts 1
        // from getItemCount. notifyItemChanged(0) redraws the header after its three column labels
        // are set.
        View headView = View.inflate(context, R.layout.team_user_info_hear, null);
        mTeamAddedAdapter.setHeaderView(headView, 0);
        TextView tvRanking = (TextView) mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_ranking);
        TextView tvIdentity = (TextView) mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_identity);
        TextView tvSalesTip = (TextView) mTeamAddedAdapter.getHeaderLayout().findViewById(R.id.tv_sales_tip);
        tvRanking.setText("等级");
        tvIdentity.setText("联系方式");
        tvSalesTip.setText("注册时间");
        mTeamAddedAdapter.notifyItemChanged(0);
        mTeamAddedAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mTeamAddedAdapter);
        // Requests the first page only after the adapter exists, because onHandleMessage uses the
        // adapter as soon as a response arrives.
        authRefresh();
    }

    /**
     * Requests with the current pageNum, which is 1 on the first load; the reload button calls
     * this too.
     */
    public void authRefresh() {
        getdata(TYPE_PULLREFRESH, pageNum, pageSize);
    }

    @Override
    public void setListener() {
        btnReload.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the shared list before the request, so the append
                // in the 200 handler gives only fresh rows. finishRefresh runs at once and does
                // not wait for the response.
                pageNum = 1;
                dataNewList.clear();
                mTeamAddedAdapter.notifyDataSetChanged();
                getdata(TYPE_PULLREFRESH, pageNum, pageSize);
                refreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 按已加载条数（除去头部）推算下一页
                pageNum = (mTeamAddedAdapter.getItemCount() - 1) / pageSize;
                // Example with pageSize 20: a getItemCount of 21 gives 20 / 20 = 1 with remainder
                // 0, so pageNum becomes 2. A getItemCount of 26 gives 25 / 20 = 1 with remainder
                // 5, so pageNum becomes 3.
                if ((mTeamAddedAdapter.getItemCount() - 1) % pageSize != 0) {
                    pageNum = pageNum + 2;
                } else {
                    pageNum = pageNum + 1;
                }
                getdata(TYPE_UPLOADREFRESH, pageNum, pageSize);
                // Ends the layout's load-more animation at once; the response is applied later
                // through the handler message.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The parameters shadow the fields of the same name, so the page that is sent is the one
     * passed in.
     */
    private void getdata(final int typePullrefresh, int pageNum, int pageSize) {

        if (mTimeType == 1) {
            mNewUserInfoBeanObservable = HttpMethods.getInstance().getHttpApi().queryAppNewUserInfo(new NewUserInfoRequestBean(mUserId, 5, mType, pageNum, pageSize));
        } else if (mTimeType == 2) {
            mNewUserInfoBeanObservable = HttpMethods.getInstance().getHttpApi().queryAppNewUserInfo(new NewUserInfoRequestBean(mUserId, 6, mType, pageNum, pageSize));
        }

        HttpMethods.getInstance().toSubscribe(mNewUserInfoBeanObservable, new DisposableObserver<NewUserInfoBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull NewUserInfoBean newUserInfoBean) {

                // A 200 code posts the whole bean with the load type as arg1. Any other code shows
                // the server's message and posts a 400 message that carries only the load type.
                if (newUserInfoBean != null && newUserInfoBean.getCode() == 200) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), newUserInfoBean, 200, typePullrefresh);
                } else {
                    showToast(newUserInfoBean.getMessage());
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), typePullrefresh, 400);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // A failed first page hides the refresh layout and shows mainRly, which the 200
                // handler hides again. A failed later page disables load-more and marks the
                // adapter's load as failed.
                if (typePullrefresh == TYPE_PULLREFRESH) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mRecyclerView.setVisibility(View.GONE);
                    if (mainRly != null) {
                        mainRly.setVisibility(View.VISIBLE);
                    }
                    mSmartRefreshLayout.setVisibility(View.GONE);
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
    public void onClick(View view) {

        // The reload button requests again with the current pageNum.
        switch (view.getId()) {
            case R.id.btnReload:
                authRefresh();
                break;
        }
    }
}
