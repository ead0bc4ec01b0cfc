/*
 * Shows the signed-in user's balance transactions for one month as a paged list, with that month's
 * expense and income totals in a header line. initData sets up the views and calls authRefresh,
 * which requests page 1 of the list and the month's totals together. List responses go back
 * through the UI handler as message 200, with the load type carried in arg1. onHandleMessage then
 * replaces or extends dataNewList, while failures of either request send message 400, which shows
 * the error layout. The fields flow, queryTime, pageNum and mUserId are shared by every request
 * path. The All, Income and Disburse tabs only change flow, and the list reloads with it when the
 * choice panel closes, a month is picked or a refresh runs.
 */
package com.fendato.xishuashua.ui.my;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AppUserTradeBean;
import com.fendato.xishuashua.model.DisburseAndIncomeBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.adapter.MyBalanceDetailAdapter;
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

public class MyBalanceDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String ACCOUNTTYPE = "type";
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout llNoOrder;
    @BindView(R.id.llchoice)
    LinearLayout llchoice;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.viewtouch)
    View viewtouch;
    @BindView(R.id.llChoiceTime)
    LinearLayout llChoiceTime;
    @BindView(R.id.textIncome)
    TextView textIncome;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvDisburse)
    TextView tvDisburse;
    @BindView(R.id.TopTime)
    TextView TopTime;
    /**
     * Load-type codes passed to getdata as TypeRefresh and read back from msg.arg1; pull refresh
     * replaces the list, while load more appends to it.
     */
    private final static int TYPE_PULLREFRESH = 1;
    private final static int TYPE_UPLOADREFRESH = 2;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private boolean isEdit;
    private TextView edit;
    /**
     * Page size sent with every list request; onLoadMore also uses it to work out which page to
     * fetch next.
     */
    private int pageSize = 20;
    /**
     * onLoadMore sets this before its request; authRefresh always asks for page 1 regardless of
     * it.
     */
    private int pageNum = 1;
    private MyBalanceDetailAdapter detailAdapter;
    private Integer inOrOut = 0;
    /**
     * Month being viewed, in epoch milliseconds, which starts at now and is replaced by the
     * picker. It is sent to both requests and shown through AppKit.formatTimeYM.
     */
    private long queryTime = System.currentTimeMillis();
    /**
     * List filter sent to getUserTrade: "0", "1" and "2" are set by the tvAll, tvIncome and
     * tvDisburse tabs respectively.
     */
    private String flow = "0";
    private LinearLayoutManager layoutManager;
    /**
     * Stays 0 when UserService has no user info, and 0 is then sent as the user id.
     */
    private int mUserId;
    /**
     * Backing list handed to the adapter through setNewData; it is cleared on pull refresh and
     * appended to on load more.
     */
    private List<AppUserTradeBean.ResultBean> dataNewList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.mybalance_detail_activity;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Start with the All tab highlighted: reSetOther greys out all three tabs, and then only
        // tvAll is given the selected colour and outline.
        inOrOut = 0;
        reSetOther();
        tvAll.setTextColor(getResources().getColor(R.color.color_fc101e));
        tvAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_bg_7_red_stoke));

        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null)
            mUserId = userInfo.getResult().getUserId();

        setToolbarUp(toolbar, getString(R.string.my_recharge_detail));

        tvAll.setText("全部");
        tvIncome.setText("收入");
        tvDisburse.setText("支出");

        // The edit button is looked up only after the toolbar menu layout is set. It starts with
        // the closed-panel label and toggles the choice panel.
        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        edit = findViewById(R.id.tvEditBtn);
        edit.setText("选择");
        edit.setTextColor(getResources().getColor(R.color.color_333333));
        edit.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(context).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context).setDrawableSize(20));

        detailAdapter = new MyBalanceDetailAdapter(context, R.layout.my_balannce_detail_item);
        recyclerView.setAdapter(detailAdapter);
        // Fires the first page request and the totals request, so the screen loads as soon as
        // setup finishes.
        authRefresh();

        String time = AppKit.formatTimeYM(queryTime);
        TopTime.setText(time);
    }

    /**
     * Always loads page 1 as a pull refresh, so the list is replaced rather than appended. The
     * totals for the same month are queried at the same time.
     */
    public void authRefresh() {
        getdata(TYPE_PULLREFRESH, mUserId, flow, queryTime, 1);
        queryIncomeAndExpenses(mUserId, queryTime);
    }

    /**
     * Toggles only mainRly; the null check skips the call when the bound view field is null.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (null != mainRly) {
                mainRly.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != mainRly) {
                mainRly.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void setListener() {
        llChoiceTime.setOnClickListener(this);
        edit.setOnClickListener(this);
        viewtouch.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvIncome.setOnClickListener(this);
        tvDisburse.setOnClickListener(this);

        // Reload hides the error layout, then refetches page 1 and the totals using the current
        // flow and month.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorLayout(false);
                authRefresh();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and empties the shown list before refetching. finishRefresh runs
                // straight away, so the header stops without waiting for the response.
                pageNum = 1;
                dataNewList.clear();
                detailAdapter.notifyDataSetChanged();
                authRefresh();
                refreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Derives the next page from the item count. For example, 40 items gives 40/20 = 2
                // with no remainder, so page 3; 25 items gives 1 with remainder 5, so 1 + 2 = 3.
                pageNum = detailAdapter.getItemCount() / pageSize;
                int restNum = detailAdapter.getItemCount() % pageSize;
                if (restNum != 0) {
                    pageNum += 2;
                } else {
                    pageNum += 1;
                }
                // Sent as TYPE_UPLOADREFRESH so the handler appends rather than replaces.
                // finishLoadMore runs before the response arrives.
                getdata(TYPE_UPLOADREFRESH, mUserId, flow, queryTime, pageNum);
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llChoiceTime:
                // Taps that StringUtil.isFastClick(1500) flags are dropped before the picker
                // opens.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                timeSelectOptions();
                break;
            case R.id.tvEditBtn:
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // isEdit records whether the choice panel is open. Opening only shows the panel,
                // while closing it reloads page 1 with whichever flow tab was chosen.
                if (!isEdit) {
                    edit.setText("完成");
                    startAnim();
                } else {
                    edit.setText("选择");
                    clearAnim();
                    pageNum = 1;
                    authRefresh();
                }
                isEdit = !isEdit;
                break;
            // The dim overlay is visible only while the panel is open (startAnim shows it,
            // clearAnim hides it), so tapping it closes the panel, flips isEdit back and reloads.
            case R.id.viewtouch:
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                clearAnim();
                edit.setText("选择");
                isEdit = !isEdit;
                authRefresh();
                break;
            // The tabs change flow and the highlight only; no request is made until the panel is
            // closed.
            case R.id.tvAll:
                flow = "0";
                reSetOther();
                tvAll.setTextColor(getResources().getColor(R.color.color_fc101e));
                tvAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_bg_7_red_stoke));
                break;
            case R.id.tvIncome:
                flow = "1";
                reSetOther();
                tvIncome.setTextColor(getResources().getColor(R.color.color_fc101e));
                tvIncome.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_bg_7_red_stoke));
                break;
            case R.id.tvDisburse:
                flow = "2";
                reSetOther();
                tvDisburse.setTextColor(getResources().getColor(R.color.color_fc101e));
                tvDisburse.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_bg_7_red_stoke));
                break;
        }
    }

    /**
     * Shows the loading view, then requests one page filtered by flow for the month of queryTime,
     * with pageSize rows per page.
     */
    private void getdata(final int TypeRefresh, int userId, String flow, long queryTime, int page) {
        showLoading(getString(R.string.loading));
        Observable<AppUserTradeBean> observable = HttpMethods.getInstance().getHttpApi()
                .getUserTrade(userId, flow, queryTime, page, pageSize);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<AppUserTradeBean>() {
            @Override
            public void onNext(@NonNull AppUserTradeBean appUserTradeBean) {
                goneLoading();
                // Passes the whole response to the UI handler under code 200 along with
                // TypeRefresh, which onHandleMessage reads back from arg1.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), appUserTradeBean,
                        200, TypeRefresh);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
                // On failure, CommonMethod.errorMessage reports the error, and code 400 makes
                // onHandleMessage show the error layout.
                getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the month's income and disburse sums for the header line, separately from the paged
     * list.
     */
    private void queryIncomeAndExpenses(int userId, long queryTime) {
        Observable<DisburseAndIncomeBean> disburseAndIncomeObservable = HttpMethods.getInstance().getHttpApi()
                .getDisburseAndIncome(userId, queryTime);
        HttpMethods.getInstance().toSubscribe(disburseAndIncomeObservable, new DisposableObserver<DisburseAndIncomeBean>() {
            @Override
            public void onNext(@NonNull DisburseAndIncomeBean disburseAndIncomeBean) {
                // Only a response code of 200 updates the header; any other code leaves the
                // previous text as it is.
                if (200 == disburseAndIncomeBean.getCode()) {
                    int incomeSum;
                    int expensesSum;
                    expensesSum = disburseAndIncomeBean.getResult().getDisburse();
                    incomeSum = disburseAndIncomeBean.getResult().getIncome();

                    try {
                        // Builds the header as expenses first, then income, each passed through
                        // StringUtil.changeF2Y. textIncome is skipped when its field is null.
                        if (null != textIncome)
                            textIncome.setText("支出 " + "¥ " + StringUtil.changeF2Y("" + expensesSum) + "  收入 " + "¥ " + StringUtil.changeF2Y("" + incomeSum));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed totals request also shows the error layout, just as a failed list
                // request does.
                getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                AppUserTradeBean response = (AppUserTradeBean) msg.obj;
                int arg1 = msg.arg1;
                // Responses that arrive while the activity is finishing, or that are null, are
                // dropped without touching the views.
                if (null == response || isFinishing()) {
                    return;
                }
                int loadType = msg.arg1;
                List<AppUserTradeBean.ResultBean> datas = response.getResult();

                // Pull refresh: an empty result hides the list and shows the no-data view, while a
                // non-empty one replaces dataNewList wholesale.
                if (loadType == TYPE_PULLREFRESH && recyclerView != null) {
                    detailAdapter.setEnableLoadMore(true);
                    if (datas == null || datas.size() <= 0) {
                        detailAdapter.setEnableLoadMore(false);
                        recyclerView.setVisibility(View.GONE);
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        dataNewList.clear();
                        detailAdapter.setEnableLoadMore(true);
                        dataNewList.addAll(datas);
                        detailAdapter.setNewData(dataNewList);
                    }
                } else if (loadType == TYPE_UPLOADREFRESH && recyclerView != null) {
                    if (datas != null && datas.size() > 0) {
                        dataNewList.addAll(datas);
                        detailAdapter.setNewData(dataNewList);
                        detailAdapter.loadMoreComplete();
                    } else {
                        detailAdapter.loadMoreEnd();
                        showToast("没有更多了");
                    }
                }
                break;
            case 400:
                showErrorLayout(true);
                break;
        }
    }

    /**
     * Opens the month picker with the flags shown. A selection sets queryTime, updates the header
     * and reloads page 1 and the totals for that month.
     */
    private void timeSelectOptions() {
        //时间选择器
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                queryTime = date.getTime();
                String time = AppKit.formatTimeYM(queryTime);
                TopTime.setText(time);
                authRefresh();
            }
        };
        TimePickerViewUtils.initTimePicker(context, true, true, false, false, false, false, listener);
    }

    /**
     * Opening the panel disables the month picker row, fades in the overlay and slides the choice
     * panel in.
     */
    private void startAnim() {
        llChoiceTime.setEnabled(false);
        viewtouch.setVisibility(View.VISIBLE);
        llchoice.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.alpha);
        viewtouch.startAnimation(anim);
        llchoice.startAnimation(AnimationUtils.loadAnimation(context, R.anim.top_dialog_in));
    }

    /**
     * Closing re-enables the month picker row. Both views are set GONE right after their exit
     * animations are started.
     */
    private void clearAnim() {
        llChoiceTime.setEnabled(true);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.top_dialog_out);
        Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
        viewtouch.startAnimation(anim1);
        viewtouch.setVisibility(View.GONE);
        llchoice.setVisibility(View.GONE);
        llchoice.startAnimation(anim);
    }

    /**
     * Puts all three tabs into the unselected style; each caller then highlights the one it
     * selected.
     */
    private void reSetOther() {
        tvAll.setTextColor(getResources().getColor(R.color.color_999999));
        tvAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_bg_7_white_stoke));
        tvIncome.setTextColor(getResources().getColor(R.color.color_999999));
        tvIncome.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_bg_7_white_stoke));
        tvDisburse.setTextColor(getResources().getColor(R.color.color_999999));
        tvDisburse.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_bg_7_white_stoke));
    }
}
