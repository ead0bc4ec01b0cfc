/*
 * Runs a paged shopping-cart screen: it loads cart rows from the server, groups them into buyable
 * (type 1), preheat (type 2) and other rows, and keeps a running total for the checked buyable
 * rows. Network callbacks post their results to the base fragment's UI handler, and
 * onHandleMessage applies them to the shared lists, the adapter and the bottom bar. Check state
 * lives on each row (setChecked), while isAllChoice, isTopCheckEnale and isTopCheckPre mirror the
 * bottom select-all icon and the two section headers. A second mode, isEdit, turns the settle
 * button into a delete button and also lets preheat and other rows be checked. Checked rows then
 * go either to ConfirmOrdersActivity or to a delete request, and each successful delete reloads
 * page 1.
 */
package com.fendato.xishuashua.ui.shopcart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BaseResultInfo;
import com.fendato.xishuashua.model.SCartChangrCount;
import com.fendato.xishuashua.model.ShopCartBean;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.goods.ConfirmOrdersActivity;
import com.fendato.xishuashua.ui.shopcart.adapter.MyShopCartAdapter;
import com.fendato.xishuashua.utils.StringUtil;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the adapter's check listener and as the click handler for the edit, select-all and
 * settle controls. Each selection handler changes the check flags on rows in data, recomputes
 * totalNeedPayMoney where needed, syncs the header and select-all flags, then redraws through
 * adapter.setZero() and notifyDataSetChanged().
 */
public class ShopCartFragment extends BaseFragment implements MyShopCartAdapter.OnCheckedListener, View.OnClickListener {
    /**
     * Argument key read back in onCreate, so the fragment must be created through newInstance.
     */
    private static final String TYPE = "type";
    /**
     * Handler message codes. 200 and 400 are also used as codes, for a page load and for a failed
     * load.
     */
    private static final int SHOWSOFTINPUT = 0X1;
    private static final int CHANGE_AMOUNT_SUCCESS = 0X4;
    private int type = 0;
    private SuperRecyclerView supRecyclerView;
    private MyToolbar toolbar;
    /**
     * Rows shown by the adapter, always rebuilt by formatData in the order buyable, preheat, then
     * the rest.
     */
    private List<ShopCartBean.ResultBean> data = new ArrayList<>();
    /**
     * Filled by commitToBuildOrder and onActivityResult. deleteGoods(0) reads it, so it must hold
     * the checked rows from the latest settle or delete press.
     */
    private List<ShopCartBean.ResultBean> checkedList = new ArrayList<>();
    /**
     * Section lists that grow with each page loaded. Only setReset empties them, so they hold
     * every row loaded since the last pull refresh.
     */
    private ArrayList<ShopCartBean.ResultBean> enableBuyList = new ArrayList<>();
    private ArrayList<ShopCartBean.ResultBean> disableBuyList = new ArrayList<>();
    private ArrayList<ShopCartBean.ResultBean> preheatList = new ArrayList<>();
    /**
     * Page requested next. setReset sets it to 1, and onMoreAsked derives it from the adapter's
     * item count.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private MyShopCartAdapter adapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    private View baseTopbar;
    private ImageView ivChoiceAll;
    private LinearLayout llChoiceAll;
    /**
     * True when the bottom select-all icon shows the selected state. selectAllBtn reads it to
     * decide whether to check or uncheck.
     */
    private boolean isAllChoice;
    private TextView edit;
    private Dialog mDialog;
    /**
     * False for settle mode and true for delete mode. Only editModel flips it.
     */
    private boolean isEdit;
    private LinearLayout llbottomContral;
    private TextView settleAccountsBtn;
    private LinearLayout ll_Nodata;
    private TextView heji;
    private TextView tvfuhao;
    private TextView totalMoney;
    private TextView btnReload;
    private RelativeLayout mainRly;
    private RelativeLayout loading_view;

    /**
     * Header flags for the buyable and preheat sections. onTopChecked reads them to decide which
     * way to toggle a section.
     */
    private boolean isTopCheckEnale = false;
    private boolean isTopCheckPre = false;

    /**
     * Sum of groupPrice times num over the checked buyable rows, as an integer passed to
     * StringUtil.changeF2Y for display. Some paths adjust it by one row's amount and others
     * rebuild it from data.
     */
    private int totalNeedPayMoney = 0;

    /**
     * Stores the type in the argument bundle so it survives fragment re-creation and is read back
     * in onCreate.
     */
    public static ShopCartFragment newInstance(int type) {
        ShopCartFragment fragment = new ShopCartFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Dispatches on msg.what, with arg1 carrying the load type or the new item count depending
        // on the sender.
        switch (msg.what) {
            case SHOWSOFTINPUT:
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard between shown and hidden. This runs 100 ms
                // after toggleSoftInput() posts the message.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case CHANGE_AMOUNT_SUCCESS:
                try {
                    // The sender is changeGoodsCount, which packs the server result and the
                    // changed row as {result, item}. It passes the new count in arg1.
                    if (msg.obj != null && msg.obj instanceof Object[]) {
                        Object[] objs = (Object[]) msg.obj;
                        if (objs[0] instanceof BaseResultInfo) {
                            BaseResultInfo result = (BaseResultInfo) objs[0];
                            ShopCartBean.ResultBean item = (ShopCartBean.ResultBean) objs[1];
                            int goodsCount = msg.arg1;
                            if (200 == result.getCode()) {
                                // The row's count changes only after the server returns code 200.
                                // On any other code the row keeps its old count.
                                item.setNum(goodsCount);
                                if (adapter != null) {
                                    adapter.setZero();
                                    adapter.notifyDataSetChanged();
                                }
                                // Rebuilds the total from scratch rather than adjusting it, over
                                // every checked row of any type. For example, two checked rows at
                                // 500×3 and 200×1 give a total of 1700.
                                totalNeedPayMoney = 0;
                                for (ShopCartBean.ResultBean syncItem : data) {
                                    if (syncItem.isChecked()) {
                                        totalNeedPayMoney = totalNeedPayMoney + syncItem.getGroupPrice() * syncItem.getNum();
                                    }
                                }

                                setTotalMoneyText(totalNeedPayMoney);
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                break;
            case 200:
                // arg1 is the load type that getData was called with: TYPE_PULLREFRESH or
                // TYPE_UPLOADREFRESH.
                int loadType = msg.arg1;
                try {
                    ShopCartBean response = (ShopCartBean) msg.obj;
                    List<ShopCartBean.ResultBean> dataList = response.getResult();
                    if (200 == response.getCode()) {
                        if (loadType == TYPE_PULLREFRESH) {
                            if (dataList.size() > 0) {
                                // A first page shorter than pageSize is the last one, so loading
                                // more is turned off. For example, 12 rows with a pageSize of 20
                                // turns it off.
                                if (dataList.size() < pageSize)
                                    supRecyclerView.isNeedLoadingMore(false);
                                formatData(dataList);
                                settleAccountsBtn.setClickable(true);

                                ll_Nodata.setVisibility(View.GONE);
                                supRecyclerView.setVisibility(View.VISIBLE);

                                llbottomContral.setVisibility(View.VISIBLE);
                                edit.setVisibility(View.VISIBLE);
                                supRecyclerView.setRefreshing(false);
                                if (adapter != null) {
                                    adapter.setDatas(data);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty first page shows the no-data layout and hides the list,
                                // the bottom bar and the edit button. It also makes the settle
                                // button unclickable.
                                ll_Nodata.setVisibility(View.VISIBLE);
                                settleAccountsBtn.setClickable(false);
                                llbottomContral.setVisibility(View.GONE);
                                edit.setVisibility(View.GONE);
                                supRecyclerView.setVisibility(View.GONE);
                                supRecyclerView.isNeedLoadingMore(false);
                            }
                            // A pull refresh always runs setReset first, so at this point the
                            // total is 0 and the display resets to 0.00.
                            setTotalMoneyText(totalNeedPayMoney);
                        } else if (loadType == TYPE_UPLOADREFRESH) {
                            // formatData runs even for an empty page. In that case data is rebuilt
                            // from the unchanged section lists and shows the same rows.
                            formatData(dataList);
                            supRecyclerView.setRefreshing(false);

                            // An empty next page means the end of the list, so the more-progress
                            // view is hidden and paging stops.
                            if (dataList.size() <= 0) {
                                supRecyclerView.setRefreshing(false);
                                supRecyclerView.hideMoreProgress();
                                supRecyclerView.isNeedLoadingMore(false);
                            } else {
                                if (adapter != null) {
                                    adapter.setDatas(data);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        // A non-200 response code shows the error layout and stops both the
                        // refresh and the more-progress indicators.
                        showErrorLayout(true);
                        llbottomContral.setVisibility(View.GONE);
                        supRecyclerView.setRefreshing(false);
                        supRecyclerView.hideMoreProgress();
                    }
                } catch (Exception e) {
                    // A failure while handling a first page, such as a null result list reaching
                    // size(), shows the error layout. A failure on a later page only stops the
                    // indicators and keeps the rows already loaded.
                    if (loadType == TYPE_PULLREFRESH) {
                        showErrorLayout(true);
                        llbottomContral.setVisibility(View.GONE);
                    } else {
                        supRecyclerView.setRefreshing(false);
                        supRecyclerView.hideMoreProgress();
                    }

                }

                break;
            // Sent by getData's onError only when CommonMethod.errorMessage returns false.
            // supRecyclerView is null-checked because this can arrive after the views are gone.
            case 400:
                showErrorLayout(true);

                if (supRecyclerView != null) {
                    supRecyclerView.setRefreshing(false);
                    supRecyclerView.hideMoreProgress();
                }

                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopcart;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance.
        type = getArguments().getInt(TYPE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // baseTopbar is shown only on KitKat and later.
            baseTopbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // initView must run first because the toolbar and recycler calls below use the views it
        // looks up.
        initView();

        // A type of 1 gives the toolbar an up action through setToolbarUp. Any other type sets
        // only the title.
        if (type == 1) {
            setToolbarUp(toolbar, getString(R.string.shopCart));
        } else {
            setToolBarTitle(toolbar, getString(R.string.shopCart));
        }
        //参数是你自己定义的orientation page的layout的id
        toolbar.setMenuView(R.layout.layout_tool_menu_view);

        edit = (TextView) rootView.findViewById(R.id.tvEditBtn);

        // The edit button starts visible but is hidden again when a load returns no rows or fails.
        edit.setVisibility(View.VISIBLE);

        // The adapter gets this fragment and reports row and header checks back through the
        // OnCheckedListener callbacks.
        adapter = new MyShopCartAdapter(this, context);
        adapter.setOnCheckedListener(this);
        supRecyclerView.setAdapter(adapter);

        // The bottom total shows 0.00 until rows are checked.
        setTotalMoneyText(0);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The cart reloads on every resume, and the reload clears all selections through setReset.
        authRefresh();
    }


    private void initView() {
        supRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.swipe);
        toolbar = rootView.findViewById(R.id.toolbar);

        ivChoiceAll = rootView.findViewById(R.id.ivChoiceAll);
        llChoiceAll = rootView.findViewById(R.id.ll_ChoiceAll);
        llbottomContral = rootView.findViewById(R.id.llbottomContral);
        settleAccountsBtn = rootView.findViewById(R.id.settle_accountsBtn);
        ll_Nodata = rootView.findViewById(R.id.ll_Nodata);

        heji = rootView.findViewById(R.id.heji);
        tvfuhao = rootView.findViewById(R.id.tvfuhao);
        totalMoney = rootView.findViewById(R.id.totalMoney);

        baseTopbar = rootView.findViewById(R.id.baseTopbar);

        btnReload = rootView.findViewById(R.id.btnReload);//空页面重新加载按钮

        mainRly = (RelativeLayout) rootView.findViewById(R.id.main_rly);

        loading_view = (RelativeLayout) rootView.findViewById(R.id.loading_view);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        supRecyclerView.setLayoutManager(layoutManager);

        // Stretches the load-more progress view to the full list width.
        supRecyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        supRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

    }


    /**
     * 刷新页面
     */
    public void authRefresh() {
        if (supRecyclerView != null) {
            // Posting to the refresh view's queue defers the work until after the current pass on
            // the UI thread. supRecyclerView is checked again inside run because the view can be
            // gone by then.
            supRecyclerView.getSwipeToRefresh().post(new Runnable() {
                @Override
                public void run() {
                    if(supRecyclerView != null) {
                        supRecyclerView.setRefreshing(true);
                        // Calls the listener directly so the reset and the first-page request run
                        // along with the spinner. The listener is assigned in setListener, so that
                        // must run before this.
                        refreshListener.onRefresh();
                    }
                }
            });
        }

    }

    /**
     * 请求数据
     *
     * @param typePullrefresh 请求代码
     * @param pageSize
     * @param pageNum
     */
    public void getData(final int typePullrefresh, int pageSize, int pageNum) {

        // The request body is a JSON object with pageNum and pageSize, sent as application/json.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<ShopCartBean> observable = HttpMethods.getInstance().getHttpApi().selShoppingCartList(body);

        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ShopCartBean>() {
            @Override
            public void onNext(@NonNull ShopCartBean shopCartInfo) {
                // Hands the response to onHandleMessage with what set to 200 and arg1 set to the
                // load type, so the UI is updated from the handler.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), shopCartInfo, 200, typePullrefresh);
            }

            @Override
            public void onError(@NonNull Throwable e) {

                // When CommonMethod.errorMessage returns true, no 400 message is sent, so the
                // error layout is not shown for that error.
                if (CommonMethod.errorMessage(context, e)) {
                    return;
                } else {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 格式化数据
     *
     * @param dataList
     */

    private void formatData(List<ShopCartBean.ResultBean> dataList) {
        // Null rows are skipped. Type 1 rows go to the buyable list, type 2 to the preheat list,
        // and any other type to the remaining list.
        for (ShopCartBean.ResultBean temp : dataList) {
            if (temp != null) {
                if (temp.getType() == 1) {
                    enableBuyList.add(temp);

                } else if (temp.getType() == 2) {
                    preheatList.add(temp);
                } else {
                    disableBuyList.add(temp);

                }
            }
        }

        // data is rebuilt from the accumulated sections, so rows from a later page are placed
        // inside their sections. For example, page 1 gives [1,2] and page 2 gives [1,3], so data
        // becomes [1,1,2,3] and not [1,2,1,3].
        data.clear();
        data.addAll(enableBuyList);
        data.addAll(preheatList);
        data.addAll(disableBuyList);

        if (adapter != null) {
            // The adapter gets the section sizes. With data ordered as buyable, preheat, rest,
            // those sizes mark where each section starts.
            adapter.setEnableBuyListSize(enableBuyList.size());
            adapter.setPreheatListSize(preheatList.size());
        }


    }

    /**
     * 合计金额
     *
     * @param totalMon
     */
    private void setTotalMoneyText(int totalMon) {
        try {
            String strMoney = "";
            // A zero total is shown as 0.00 directly, without calling StringUtil.changeF2Y.
            if (totalMon == 0) {
                strMoney = "0.00";
            } else {
                strMoney = StringUtil.changeF2Y(totalMon + "");
            }

            // Draws the part before the first dot at 15 dp and the dot plus the fraction at 13 dp.
            // For example, "12.50" gives span 0–2 at 15 and span 2–5 at 13.
            if (strMoney.contains(".")) {
                String[] split = strMoney.split("\\.");
                SpannableString spanString = new SpannableString(strMoney);
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(15, true);
                AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(13, true);
                spanString.setSpan(span1, 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(span2, split[0].length(), strMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalMoney.setText(spanString);
            } else {
                totalMoney.setText(strMoney);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 显示空页面
     *
     * @param isShow
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            // mainRly is the error and reload layout. The edit button is hidden while it shows and
            // shown again when it is hidden.
            if (mainRly != null) mainRly.setVisibility(View.VISIBLE);
            if (edit != null) edit.setVisibility(View.GONE);
        } else {
            if (mainRly != null) mainRly.setVisibility(View.GONE);
            if (edit != null) edit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据重置
     */
    private void setReset() {
        // Clears all selection, paging and section state before page 1 is requested. formatData
        // appends to the section lists and rebuilds data from them, so skipping this would
        // duplicate rows.
        isTopCheckEnale = false;
        isTopCheckPre = false;
        pageNum = 1;
        totalNeedPayMoney = 0;
        data.clear();
        enableBuyList.clear();
        preheatList.clear();
        disableBuyList.clear();
        if (adapter != null) {
            adapter.setZero();
            adapter.setSelectAllEnableGoods(isTopCheckEnale);
            adapter.setSelectAllPreheatGoods(isTopCheckPre);
        }

        // Paging is turned back on for the new first page. The 200 handler turns it off again if
        // that page is short.
        supRecyclerView.isNeedLoadingMore(true);
        isAllChoice = false;
        // Resets the select-all icon to match isAllChoice being false.
        ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);

    }


    @Override
    public void setListener() {
        // The loading overlay consumes every touch, so the rows underneath cannot be used while a
        // delete request is running.
        loading_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //下拉刷新
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset must come before the request so that pageNum is 1 and the section
                // lists are empty when page 1 arrives.
                setReset();
                getData(TYPE_PULLREFRESH, pageSize, pageNum);
            }
        };

        supRecyclerView.setRefreshListener(refreshListener);

        //上拉加载更多
        supRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {


                Log.d("ssssssssssss", "" + overallItemsCount + "," + itemsBeforeMore + "," + maxLastVisiblePosition);

                // Derives the next page from the rows the adapter holds. For example, 40 rows with
                // a pageSize of 20 gives 2+1, which is page 3, and 45 rows gives 2+2, which is
                // page 4.
                pageNum = adapter.getItemCount() / pageSize;

                Log.d("pageNmu", "" + pageNum);

                if (adapter.getItemCount() % pageSize != 0) {
                    pageNum = pageNum + 2;
                } else {
                    pageNum = pageNum + 1;
                }

                Log.d("pageNmu", "" + pageNum);
                getData(TYPE_UPLOADREFRESH, pageSize, pageNum);
            }
        }, 1);


        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses within 1500 ms of the last one are ignored, so repeated taps do not
                // queue several reloads.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // The error layout is hidden before the reload, and the reload brings it back if
                // the load fails again.
                showErrorLayout(false);
                authRefresh();
            }
        });

        edit.setOnClickListener(this);
        llChoiceAll.setOnClickListener(this);
        settleAccountsBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEditBtn:
                editModel();
                break;
            case R.id.ll_ChoiceAll:
                selectAllBtn();
                break;
            case R.id.settle_accountsBtn:
                commitToBuildOrder();
                break;
        }
    }

    /**
     * 编辑模式
     */
    private void editModel() {
        // The labels are chosen from the mode being left, because isEdit flips only after this
        // block. When isEdit is true, the screen returns to settle mode and shows the total again.
        if (isEdit) {
            edit.setText("编辑");
            settleAccountsBtn.setText("结算");
            settleAccountsBtn.setTextColor(getResources().getColor(R.color.white));
            settleAccountsBtn.setBackground(getResources().getDrawable(R.drawable.shopcart_js_bg));
            heji.setVisibility(View.VISIBLE);
            totalMoney.setVisibility(View.VISIBLE);
            tvfuhao.setVisibility(View.VISIBLE);

        } else {
            // Entering delete mode hides the total and restyles the settle button as a delete
            // button.
            edit.setText("完成");
            settleAccountsBtn.setText("删除");
            settleAccountsBtn.setTextColor(getResources().getColor(R.color.color_ff3938));
            settleAccountsBtn.setBackground(getResources().getDrawable(R.drawable.raduis_btn_bg_check));
            heji.setVisibility(View.GONE);
            totalMoney.setVisibility(View.GONE);
            tvfuhao.setVisibility(View.GONE);
        }
        // Every mode switch clears all row checks, both header flags and the total. This is
        // because delete mode lets preheat and other rows be checked, and those must never count
        // toward the settle total.
        ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
        totalNeedPayMoney = 0;
        isAllChoice = false;
        isTopCheckEnale = false;
        isTopCheckPre = false;
        setTotalMoneyText(0);

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
        }
        // The flip happens after the reset so that the label choice above used the old mode.
        isEdit = !isEdit;

        if (adapter != null) {
            adapter.setZero();
            adapter.notifyDataSetChanged();
            adapter.setSelectAllEnableGoods(false);
            adapter.setSelectAllPreheatGoods(false);
        }

    }

    /**
     * 全选按钮
     */
    private void selectAllBtn() {
        if (data.size() > 0) {
            // Selecting all checks every buyable row. Preheat rows are checked only in delete
            // mode, and all other rows are unchecked.
            if (!isAllChoice) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getType() == 1) {//可购买
                        data.get(i).setChecked(true);
                    } else if (data.get(i).getType() == 2 && isEdit) { //预热中
                        data.get(i).setChecked(true);
                    } else {
                        data.get(i).setChecked(false);
                    }
                }
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);
                adapter.setSelectAllEnableGoods(true);

                if (isEdit) {
                    adapter.setSelectAllPreheatGoods(true);
                    isTopCheckPre = true;
                } else {
                    adapter.setSelectAllPreheatGoods(false);
                    isTopCheckPre = false;
                }

                isTopCheckEnale = true;

            } else {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                adapter.setSelectAllEnableGoods(false);
                adapter.setSelectAllPreheatGoods(false);
                isTopCheckEnale = false;
                isTopCheckPre = false;
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
            }

        }

        // The total is rebuilt only in settle mode, and only from checked buyable rows. In delete
        // mode it stays 0.
        totalNeedPayMoney = 0;
        if (!isEdit) {
            for (ShopCartBean.ResultBean temp : data) {

                if (temp.isChecked() && temp.getType() == 1) {
                    totalNeedPayMoney = totalNeedPayMoney + temp.getGroupPrice() * temp.getNum();
                }

            }
        }

        setTotalMoneyText(totalNeedPayMoney);
        // isAllChoice flips even when data is empty, which happens after the if block above.
        isAllChoice = !isAllChoice;
        if (adapter != null){
            adapter.setZero();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 去下单
     */

    private void commitToBuildOrder() {
        // Presses within 1500 ms of the last one are ignored, so repeated taps do not open two
        // order screens or two dialogs.
        if (StringUtil.isFastClick(1500)) {
            return;
        }

        // checkedList is rebuilt from the current row flags, and deleteGoods(0) then deletes
        // exactly this list.
        checkedList.clear();

        if (data.size() > 0) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (data.get(i).isChecked()) {
                    checkedList.add(data.get(i));
                }
            }

            if (checkedList.size() > 0) {
                if (!isEdit) {
                    Intent intent = new Intent();
                    // The delivery extra is 2 if any checked row has delivery 2, and 1 otherwise.
                    int delivery = 1;
                    for (ShopCartBean.ResultBean temp : checkedList){
                        if (temp.getDelivery() == 2){
                            delivery = 2;
                            break;
                        }
                    }
                    intent.setClass(context, ConfirmOrdersActivity.class);
                    intent.putExtra("checkedListInfo", (Serializable) checkedList);
                    intent.putExtra("from", true);
                    intent.putExtra("delivery",delivery);
                    intent.putExtra("isFightGroupOrder",false);
                    // Request code 104 is matched in onActivityResult, together with result code
                    // 700.
                    startActivityForResult(intent, 104);
                } else {
                    // In delete mode the same button asks for confirmation before deleting the
                    // checked rows.
                    showDelDialog(0);
                }
            } else {
                showToast("请选择商品");
            }
        }

    }


    @Override
    public void onChecked(int position) {

        if (position > data.size()) {
            return;

        }

        // Buyable rows can be toggled in both modes. Other rows can be toggled only in delete
        // mode, and outside it the default branch leaves them unchanged.
        switch (data.get(position).getType()) {
            case 1: // 可购买
                int limitNum = data.get(position).getLimitNum();
                int limitMode = data.get(position).getLimitMode();

                // A limitMode of 0 means no per-item limit, so limitNum becomes 999.
                if (0 == limitMode) {
                    limitNum = 999;
                }
                // In delete mode the row toggles without touching the total or the purchase limit,
                // and only the buyable header is synced. The break skips the settle-mode logic
                // below.
                if (isEdit) {
                    if (data.get(position).isChecked()) {
                        data.get(position).setChecked(false);
                        ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
                        isAllChoice = false;
                    } else {

                        data.get(position).setChecked(true);
                    }

                    boolean b = true;
                    for (ShopCartBean.ResultBean temp : data) {
                        if (!temp.isChecked() && temp.getType() == 1) {
                            b = false;
                            break;
                        }
                    }

                    if (b) {
                        adapter.setSelectAllEnableGoods(true);
                        isTopCheckEnale = true;
                    } else {
                        adapter.setSelectAllEnableGoods(false);
                        isTopCheckEnale = false;
                    }

                    break;
                }

                // In settle mode a row can be toggled only while its count is within the limit.
                // For example, a limit of 2 with a count of 3 shows a toast, and the check state
                // stays as it is.
                if (limitNum >= data.get(position).getNum()) {
                    if (data.get(position).isChecked()) {
                        data.get(position).setChecked(false);
                        adapter.setSelectAllEnableGoods(false);
                        // The total is adjusted by this row's amount. For example, a groupPrice of
                        // 1500 and num of 2 changes it by 3000.
                        int tempmon = data.get(position).getGroupPrice() * data.get(position).getNum();
                        totalNeedPayMoney = totalNeedPayMoney - tempmon;
                    } else {
                        data.get(position).setChecked(true);
                        int tempmon = data.get(position).getGroupPrice() * data.get(position).getNum();
                        totalNeedPayMoney = totalNeedPayMoney + tempmon;

                    }
                    setTotalMoneyText(totalNeedPayMoney);

                    // The buyable header and the select-all icon are on only when no buyable row
                    // is unchecked.
                    boolean b = true;
                    for (ShopCartBean.ResultBean temp : data) {
                        if (!temp.isChecked() && temp.getType() == 1) {
                            b = false;
                            break;
                        }
                    }

                    if (b) {
                        adapter.setSelectAllEnableGoods(true);
                        isTopCheckEnale = true;
                        ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);
                        isAllChoice = true;
                    } else {
                        adapter.setSelectAllEnableGoods(false);
                        isTopCheckEnale = false;
                        ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
                        isAllChoice = false;
                    }

                } else {
                    showToast("此商品购买数量已达上限");
                }
                break;

            default:
                // Checking a preheat or other row in delete mode can complete both sections. Both
                // the buyable and preheat headers are re-evaluated.
                if (isEdit) {
                    if (!data.get(position).isChecked()) {
                        data.get(position).setChecked(true);


                        // 判断可购买类型
                        boolean b = true;
                        for (ShopCartBean.ResultBean temp : data) {
                            if (!temp.isChecked() && temp.getType() == 1) {
                                b = false;
                                break;
                            }
                        }

                        if (b) {
                            adapter.setSelectAllEnableGoods(true);

                        }

                        //判断预热类型
                        b = true;
                        for (ShopCartBean.ResultBean temp : data) {
                            if (!temp.isChecked() && temp.getType() == 2) {
                                b = false;
                                break;
                            }
                        }

                        if (b) {
                            adapter.setSelectAllPreheatGoods(true);
                            isTopCheckPre = true;
                        } else {
                            adapter.setSelectAllPreheatGoods(false);
                            isTopCheckPre = false;
                        }


                    } else {
                        data.get(position).setChecked(false);
                        ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
                        isAllChoice = false;
                        adapter.setSelectAllPreheatGoods(false);
                    }

                }
                break;
        }


        // Select-all turns on only when every buyable and preheat row is checked. In settle mode
        // this needs a cart with no preheat rows, since those stay unchecked there.
        boolean b = true;
        for (ShopCartBean.ResultBean temp : data) {
            if (!temp.isChecked() && (temp.getType() == 1 || temp.getType() == 2)) {
                b = false;
                break;
            }
        }
        if (b) {
            ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);
            adapter.setSelectAllEnableGoods(true);
            isAllChoice = true;
        }


        if (adapter != null) {
            adapter.setZero();
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onTopChecked(int type) {
        // Counts the checked rows after the section change. The count is compared with the
        // expected size to set the select-all icon.
        int nu = 0;
        if (type == 1) {
            // When the header is off, every buyable row is checked. In settle mode rows whose
            // count is over the limit are skipped, and the header may stay visually off.
            if (!isTopCheckEnale) {
                for (ShopCartBean.ResultBean temp : data) {
                    if (temp.getType() == 1) {
                        int limitNum = temp.getLimitNum();
                        int limitMode = temp.getLimitMode();
                        if (0 == limitMode) {
                            limitNum = 999;
                        }

                        if (isEdit) {
                            temp.setChecked(true);
                        } else {
                            if (limitNum >= temp.getNum()) {
                                temp.setChecked(true);
                            }
                        }
                    }
                }

                // Rebuilds the total from the checked buyable rows, since the toggle may have
                // changed several rows at once.
                totalNeedPayMoney = 0;
                for (ShopCartBean.ResultBean temp : data) {
                    if (temp.getType() == 1 && temp.isChecked())
                        totalNeedPayMoney = totalNeedPayMoney + temp.getGroupPrice() * temp.getNum();
                }

                setTotalMoneyText(totalNeedPayMoney);


            } else {
                for (ShopCartBean.ResultBean temp : data) {
                    if (temp.getType() == 1) {
                        temp.setChecked(false);
                    }

                }
                totalNeedPayMoney = 0;
                setTotalMoneyText(0);

            }
            boolean b = true;
            for (ShopCartBean.ResultBean temp : data) {
                if (!temp.isChecked() && temp.getType() == 1) {
                    b = false;
                    break;
                }
            }

            if (b) {
                adapter.setSelectAllEnableGoods(true);
            } else {
                adapter.setSelectAllEnableGoods(false);
            }

            // The header flag flips regardless of whether every row could be checked.
            isTopCheckEnale = !isTopCheckEnale;

        } else if (type == 2) {

            // The preheat header has an effect only in delete mode. In settle mode the rows are
            // left as they are.
            if (isEdit) { //是否编辑状态
                if (!isTopCheckPre) {
                    for (ShopCartBean.ResultBean temp : data) {
                        if (temp.getType() == 2) {
                            temp.setChecked(true);
                        }

                    }
                } else {
                    for (ShopCartBean.ResultBean temp : data) {
                        if (temp.getType() == 2) {
                            temp.setChecked(false);
                        }

                    }
                }

                boolean b = true;
                for (ShopCartBean.ResultBean temp : data) {
                    if (!temp.isChecked() && temp.getType() == 2) {
                        b = false;
                        break;
                    }
                }

                if (b) {
                    adapter.setSelectAllPreheatGoods(true);
                } else {
                    adapter.setSelectAllPreheatGoods(false);
                }

                isTopCheckPre = !isTopCheckPre;
            }

        }


        for (ShopCartBean.ResultBean temp : data) {
            if (temp.isChecked()) {
                nu++;
            }
        }


        // In delete mode the expected count is buyable plus preheat rows, and in settle mode it is
        // buyable rows only. For example, 3 buyable and 2 preheat rows, all checked in delete
        // mode, gives 5 == 3+2, so select-all turns on.
        if (nu == (isEdit ? (enableBuyList.size() + preheatList.size()) : enableBuyList.size())) {
            ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);
            isAllChoice = true;
        } else {
            ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
            isAllChoice = false;
        }

        if (adapter != null) {
            adapter.setZero();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void delDisableGoods() {
        // Called from the adapter. This opens the confirmation for removing all rows of type 3.
        showDelDialog(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 700 comes with the cloud SKU ids of the rows that went into the order. Those
        // rows are unchecked here.
        if (requestCode == 104 && resultCode == 700 && data != null) {

            List<Integer> cSkuidList = (List<Integer>) data.getSerializableExtra("cSkuidList");
            for (Integer i : cSkuidList) {
                int cSkuid = i.intValue();
                for (ShopCartBean.ResultBean tmp : this.data) {
                    if (cSkuid == tmp.getCskuId()) {
                        tmp.setChecked(false);
                    }
                }
            }

            if (adapter != null) {
                adapter.setZero();
                // The buyable header is turned off because at least some of its rows were just
                // unchecked.
                isTopCheckEnale = false;
                adapter.setSelectAllEnableGoods(false);
                adapter.notifyDataSetChanged();
            }

            totalNeedPayMoney = 0;

            checkedList.clear();
            if (this.data != null && this.data.size() > 0) {
                for (ShopCartBean.ResultBean temp : this.data) {
                    // The total is rebuilt from the checked buyable rows that are left, and
                    // checkedList is refreshed to those rows.
                    if (temp.isChecked() && temp.getType() == 1) {
                        checkedList.add(temp);
                    }
                }
            }

            for (ShopCartBean.ResultBean temp : checkedList) {
                if (temp.getType() == 1) {
                    totalNeedPayMoney = totalNeedPayMoney + temp.getGroupPrice() * temp.getNum();
                }
            }

            setTotalMoneyText(totalNeedPayMoney);

        }
    }


    /**
     * 删除商品对话框
     *
     * @param type 0 选中 1 失效商品
     */
    private void showDelDialog(final int type) {

        Dialog dialog = new Dialog(context, R.style.dialog);
        // The content view is set after show(), on the dialog's window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.confirm_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        TextView textView = (TextView) window.findViewById(R.id.tv_message);
        textView.setText("你确定需要删除吗？");

        window.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 0 deletes the rows in checkedList, and any other type deletes all rows of
                // type 3.
                deleteGoods(type);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 删除购物车商品
     *
     * @param type 0 选中 1 失效商品
     */

    private void deleteGoods(int type) {

        // Blocks touches with the loading overlay until the request fails or completes.
        loading_view.setVisibility(View.VISIBLE);
        SCartChangrCount sCartChangrCount = new SCartChangrCount();

        List<SCartChangrCount.PaAddShoppingCartDtoBean> dtoBeanList = new ArrayList<>();

        // Each row becomes an entry with its cloud SKU id and a count of 0.
        if (type == 0) {
            for (ShopCartBean.ResultBean temp : checkedList) {
                SCartChangrCount.PaAddShoppingCartDtoBean dtoBean = new SCartChangrCount.PaAddShoppingCartDtoBean();
                dtoBean.setCloudSkuId(temp.getCskuId());
                dtoBean.setSkuNum(0);
                dtoBeanList.add(dtoBean);
            }
        } else {
            for (ShopCartBean.ResultBean temp : data) {
                if (temp.getType() == 3) {
                    SCartChangrCount.PaAddShoppingCartDtoBean dtoBean = new SCartChangrCount.PaAddShoppingCartDtoBean();
                    dtoBean.setCloudSkuId(temp.getCskuId());
                    dtoBean.setSkuNum(0);
                    dtoBeanList.add(dtoBean);
                }
            }
        }

        sCartChangrCount.setPaAddShoppingCartDto(dtoBeanList);
        // The same endpoint is used in changeGoodsCount to set a non-zero count.
        Observable<BaseResultInfo> observable = HttpMethods.getInstance().getHttpApi().delGoodsFromShoppingCart(sCartChangrCount);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BaseResultInfo>() {
            @Override
            public void onNext(@NonNull BaseResultInfo baseResultInfo) {
                if (200 == baseResultInfo.getCode()) {
                    // A successful delete reloads page 1, which resets all selections and totals
                    // through the refresh listener.
                    authRefresh();
                } else {
                    showToast("删除失败,请稍后重试!");
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The overlay is hidden on failure as well as on completion, so the screen does
                // not stay blocked.
                loading_view.setVisibility(View.GONE);
                CommonMethod.errorMessage(context, e);
            }


            @Override
            public void onComplete() {
                loading_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 改变商品数量
     *
     * @param item
     * @param goodsCount
     */

    public void changeGoodsCount(final ShopCartBean.ResultBean item, final int goodsCount) {

        SCartChangrCount sCartChangrCount = new SCartChangrCount();
        List<SCartChangrCount.PaAddShoppingCartDtoBean> dtoBeanList = new ArrayList<>();
        SCartChangrCount.PaAddShoppingCartDtoBean dtoBean = new SCartChangrCount.PaAddShoppingCartDtoBean();
        dtoBean.setCloudSkuId(item.getCskuId());
        // Sends the new count for a single SKU to delGoodsFromShoppingCart, the same endpoint
        // deleteGoods uses.
        dtoBean.setSkuNum(goodsCount);
        dtoBeanList.add(dtoBean);
        sCartChangrCount.setPaAddShoppingCartDto(dtoBeanList);

        Observable<BaseResultInfo> observable = HttpMethods.getInstance().getHttpApi().delGoodsFromShoppingCart(sCartChangrCount);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BaseResultInfo>() {
            @Override
            public void onNext(@NonNull BaseResultInfo baseResultInfo) {
                Object[] objects = {baseResultInfo, item};
                // The row and the count travel to the CHANGE_AMOUNT_SUCCESS case, which applies
                // the count only when the server returns code 200.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), objects, CHANGE_AMOUNT_SUCCESS, goodsCount);
            }

            @Override
            public void onError(@NonNull Throwable e) {

                // A failed request is only reported, and the row keeps its old count.
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void toggleSoftInput() {
        // The keyboard toggle is delayed by 100 ms and runs in onHandleMessage.
        getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100L);
    }

}
