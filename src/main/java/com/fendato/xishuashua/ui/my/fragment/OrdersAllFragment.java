/*
 * Shows a paged, pull-to-refresh list of orders filtered by the status given at creation. It lets
 * the user tick orders for one combined payment, or confirm receipt of an order with a payment
 * password. Presenter, adapter and network callbacks never touch views themselves: they post
 * messages to the fragment's UI handler, and onHandleMessage applies the results. A refresh resets
 * paging and the selection totals, asks the presenter for page 1, and the result comes back
 * through update2loadData as message 200, which replaces or appends the adapter's data. The
 * running selection state (totalMon, totalClick, isChoiceAll) is kept in step with the adapter's
 * checked flags by onChecked and upUIAllChoice, and is reset whenever the list is reloaded.
 */
package com.fendato.xishuashua.ui.my.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.CheckAndconfirmListener;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.interfaces.PayListener;
import com.fendato.xishuashua.model.BoolenBean;
import com.fendato.xishuashua.model.IntegerResultBean;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.superrecycleview.OnMoreListener;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.AppLetOrderListActivity;
import com.fendato.xishuashua.ui.my.ChangePassWordActivity;
import com.fendato.xishuashua.ui.my.adapter.OrdersAllAdapter;
import com.fendato.xishuashua.ui.my.fragment.presenter.OrdersContract;
import com.fendato.xishuashua.ui.my.fragment.presenter.OrdersPresenter;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.PwdEditText;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implementing PayListener and OrdersAllAdapter.OnCheckedListener lets the adapter hand its
 * per-order pay requests and checkbox taps back to this fragment, which forwards payments to the
 * host activity.
 */
public class OrdersAllFragment extends BaseFragment implements OrdersContract.View, View.OnClickListener, PayListener,OrdersAllAdapter.OnCheckedListener{
    private SuperRecyclerView supRecyclerView;
    private LinearLayout llNoOrder;
    private OrdersAllAdapter ordersAllAdapter;
    private OrdersPresenter ordersPresenter;
    private LinearLayout llbottomContral;
    private LinearLayout ll_ChoiceAll;
    private TextView totalMoneyTv;
    private TextView settlementTV;
    private ImageView ivChoiceAll;
    private TextView btnReload;
    private RelativeLayout mainRly;
    private RelativeLayout relyAppLetBg;
    /**
     * Argument key under which newInstance stores the order status that onCreate reads back.
     */
    private static final String STATUS = "status";
    /**
     * Load types passed to the presenter and returned in msg.arg1: 1 replaces the list with a
     * fresh first page, 2 appends the next page.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    private static final int SHOWSOFTINPUT = 3;
    /**
     * Message codes for the results of order actions reported through the adapter's OrderListener.
     */
    private static final int CONTRALSUCCESS = 101;
    private static final int CONTRALFAIL = 102;
    private static final int CONTRALING = 103;
    private static final int APPLET_DATA_SUCCESS = 104;
    private TextView numOfNeedConfirm;
    /**
     * Stays -1 until onCreate reads the argument; it is then passed both to the presenter as the
     * list filter and to the adapter.
     */
    private int status = -1;
    /**
     * Set to 1 on every refresh and recomputed from the adapter's item count on each load-more
     * request.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private boolean isChoiceAll = false;
    /**
     * Sum of totalAmount plus totalFreight over the checked orders; this is the value passed to
     * setTotalMoneyText.
     */
    private int totalMon = 0;

    private int tempmon = 0;
    /**
     * Number of checked orders; when it equals the adapter's list size, the select-all icon
     * switches to its selected image.
     */
    private int totalClick = 0;
    private RelativeLayout loadingView;
    /**
     * Kept in a field so that authRefresh can start a refresh from code. It is only assigned in
     * setListener, so authRefresh depends on setListener having run first.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * The host activity, cast in onAttachToContext; every payment request from this fragment ends
     * up there.
     */
    private PayListener payListener;
    /**
     * The most recent password dialog; checkOrderStatusAndPay shows it again when a type-2 request
     * fails.
     */
    private Dialog inputDialog;

    public static OrdersAllFragment newInstance(int status) {
        OrdersAllFragment fragment = new OrdersAllFragment();
        Bundle args = new Bundle();
        args.putInt(STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // The host must implement PayListener, or attaching throws, so payment forwarding always
        // has a receiver.
        if (context instanceof PayListener) {
            payListener = (PayListener)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement PayListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the status that newInstance stored; getArguments is used without a null check, so
        // the fragment must be created through newInstance.
        status = getArguments().getInt(STATUS);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case CONTRALSUCCESS:
                // arg1 carries the status the adapter reported: 1 shows the cancellation toast, 7
                // or 100 shows the deletion toast, and any other value only reloads the list.
                int status = msg.arg1;
                goneLoadingView();
                authRefresh();
                if (1 == status) {
                    showToast("订单已取消");
                } else if (7 == status || 100 == status) {
                    showToast("订单删除成功");
                }
                break;
            case CONTRALFAIL:
                goneLoadingView();
                break;
            case CONTRALING:
                showLoadingView();
                break;
            // Message 200 is a page result from update2loadData, with the OrdersBean in obj and
            // the load type in arg1.
            case 200:
                OrdersBean ordersBean = (OrdersBean)msg.obj;
                int loadType = msg.arg1;
                try {
                    List<OrdersBean.ResultBean> datas = ordersBean.getResult();
                    // A null result is shown as the empty-orders view for either load type, and
                    // the method returns before the adapter is notified.
                    if (datas == null) {
                        if (llNoOrder != null) {
                            llNoOrder.setVisibility(View.VISIBLE);
                        }
                        if (supRecyclerView != null) {
                            supRecyclerView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    if (supRecyclerView == null || llNoOrder == null) return;
                    if (loadType == TYPE_PULLREFRESH) {
                        // An empty first page clears the adapter, turns off load-more and resets
                        // the select-all icon; totalMon was zeroed by the refresh, so the total
                        // shown is zero.
                        if (datas.size() <= 0) {
                            llNoOrder.setVisibility(View.VISIBLE);
                            supRecyclerView.setVisibility(View.GONE);
                            supRecyclerView.isNeedLoadingMore(false);
                            if (ordersAllAdapter != null) {
                                // The adapter's timers are cancelled before its rows are cleared,
                                // so that no timer is left running for a row that is gone.
                                ordersAllAdapter.cancelAllTimers();
                                ordersAllAdapter.getDatas().clear();
                            }
                            isChoiceAll = false;
                            ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
                            setTotalMoneyText(totalMon);
                        } else {
                            // A short page, for example 12 orders with pageSize 20, means no
                            // further page exists, so load-more is turned off.
                            if (datas.size() < pageSize) {
                                supRecyclerView.isNeedLoadingMore(false);
                            }
                            llNoOrder.setVisibility(View.GONE);
                            supRecyclerView.setVisibility(View.VISIBLE);
                            supRecyclerView.setRefreshing(false);
                            if (ordersAllAdapter != null) {
                                ordersAllAdapter.cancelAllTimers();
                                ordersAllAdapter.getDatas().clear();
                                ordersAllAdapter.setDatas(datas);
                            }
                            isChoiceAll = false;
                            ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
                            setTotalMoneyText(totalMon);
                        }
                    } else if (loadType == TYPE_UPLOADREFRESH) {
                        // An empty appended page ends paging and stops both progress indicators.
                        if (datas.size() <= 0) {
                            supRecyclerView.setRefreshing(false);
                            supRecyclerView.hideMoreProgress();
                            supRecyclerView.isNeedLoadingMore(false);
                        } else {
                            // Newly appended rows are unchecked, so select-all is cleared; the
                            // existing totals are kept.
                            isChoiceAll = false;
                            ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
                            ordersAllAdapter.getDatas().addAll(datas);
                        }
                    }
                    // Records on the adapter the time this data arrived, after every replace or
                    // append, before the list is redrawn.
                    ordersAllAdapter.setGetTime(System.currentTimeMillis());
                    ordersAllAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    if (loadType == TYPE_PULLREFRESH) {
                        showErrorLayout(true);
                    } else {
                        if (supRecyclerView != null) {
                            supRecyclerView.hideMoreProgress();
                            supRecyclerView.setRefreshing(false);
                            supRecyclerView.isNeedLoadingMore(false);
                        }
                    }
                }
                break;
            // Message 400 comes from loadFail when CommonMethod.errorMessage did not handle the
            // error.
            case 400:
                showErrorLayout(true);
                if (supRecyclerView != null) {
                    supRecyclerView.setRefreshing(false);
                    supRecyclerView.hideMoreProgress();
                }
                break;
            // Posted 100 ms after the password dialog paths; it toggles the soft keyboard so the
            // user can type the password.
            case SHOWSOFTINPUT:
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // Count of app-let orders from queryNunForAppLetOrder; the label changes only when the
            // response code is 200.
            case APPLET_DATA_SUCCESS:
                IntegerResultBean integerResultBean = (IntegerResultBean) msg.obj;
                if (integerResultBean != null && 200 == integerResultBean.getCode()) {
                    if (numOfNeedConfirm != null) {
                        numOfNeedConfirm.setText("" + integerResultBean.getResult());
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.orders_fragment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binds the views, creates the presenter and the adapter, and connects the adapter's
        // callbacks to this fragment; setListener adds the view listeners afterwards.
        supRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.supRecyclerView);
        llNoOrder = (LinearLayout) rootView.findViewById(R.id.llno_Order);
        llbottomContral = (LinearLayout) rootView.findViewById(R.id.llbottomContral);
        ll_ChoiceAll = (LinearLayout) rootView.findViewById(R.id.ll_ChoiceAll);
        totalMoneyTv = (TextView) rootView.findViewById(R.id.totalMoneyTv);
        settlementTV = (TextView) rootView.findViewById(R.id.settlementTV);
        ivChoiceAll = (ImageView) rootView.findViewById(R.id.ivChoiceAll);
        btnReload = (TextView) rootView.findViewById(R.id.btnReload);
        mainRly = (RelativeLayout) rootView.findViewById(R.id.main_rly);
        relyAppLetBg = (RelativeLayout) rootView.findViewById(R.id.relyAppLetBg);
        numOfNeedConfirm = (TextView)rootView.findViewById(R.id.numOfNeedConfirm);
        loadingView = (RelativeLayout) rootView.findViewById(R.id.loading_view);
        ordersPresenter = new OrdersPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        supRecyclerView.setLayoutManager(linearLayoutManager);
        supRecyclerView.getMoreProgressView().getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
        supRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        ordersAllAdapter = new OrdersAllAdapter(context);
        supRecyclerView.setAdapter(ordersAllAdapter);
        ordersAllAdapter.setOrdersPresenter(ordersPresenter);
        ordersAllAdapter.setStatus(status);
        // Adapter action results are turned into handler messages, so that the view changes happen
        // in onHandleMessage.
        ordersAllAdapter.setOrderListener(new OrderListener() {
            @Override
            public void success(int status) {
                // The string object is not read by the handler; only the status sent as arg1 is
                // used.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(),"hello",CONTRALSUCCESS,status);
            }

            @Override
            public void fail() {
                getMessageHelper().sendEmptyMessage(getUiHadler(),CONTRALFAIL);
            }

            @Override
            public void cancelIng() {
                getMessageHelper().sendEmptyMessage(getUiHadler(),CONTRALING);
            }
        });
        ordersAllAdapter.setPayListener(this);
        ordersAllAdapter.setOnCheckedListener(this);
        // Stays hidden until selWhiteListToJudge decides to show the app-let entry.
        relyAppLetBg.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads every time the fragment resumes, for example after coming back from
        // payment or from the app-let list.
        authRefresh();
    }

    /**
     * Shows the list area and hides the empty and error views. It then posts to the swipe view,
     * turns on the refresh indicator and calls refreshListener itself, which is what actually
     * starts the load.
     */
    public void authRefresh() {
        if (supRecyclerView != null)
        supRecyclerView.setVisibility(View.VISIBLE);
        if (llNoOrder != null)
            llNoOrder.setVisibility(View.GONE);
        showErrorLayout(false);
        supRecyclerView.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                if (supRecyclerView != null) {
                    supRecyclerView.setRefreshing(true);
                    refreshListener.onRefresh();
                }
            }
        });
    }

    /**
     * The loading overlay blocks touches, because setListener makes it consume every touch event.
     */
    private void showLoadingView() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
    }

    private void goneLoadingView() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    /**
     * mainRly serves as the error layout; its visibility is the only thing changed here.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mainRly != null)
            mainRly.setVisibility(View.VISIBLE);
        } else {
            if (mainRly != null)
            mainRly.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // Returning true consumes every touch while the overlay is shown, so rows underneath
        // cannot be tapped during an order action.
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        settlementTV.setOnClickListener(this);
        ll_ChoiceAll.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        relyAppLetBg.setOnClickListener(this);
        // Confirming receipt starts with a type-1 check request that has no password; the password
        // dialog opens only if that check succeeds.
        ordersAllAdapter.setCheckAndconfirmListener(new CheckAndconfirmListener() {
            @Override
            public void orderConfirmReceipt(String orderWrapId) {
                checkOrderStatusAndPay(orderWrapId, 1, "");
            }
        });
        // The assignment inside the call stores the listener for authRefresh while it is
        // registered.
        supRecyclerView.setRefreshListener(refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging and the selection totals are reset because the page-1 result replaces the
                // list and leaves every row unchecked.
                pageNum = 1;
                totalMon = 0;
                tempmon = 0;
                totalClick = 0;
                supRecyclerView.isNeedLoadingMore(true);
                ordersPresenter.loadData(1, status, pageSize, pageNum);
                // The app-let order hint and its count are only fetched for the status-1 list.
                if (status == 1) {
                    selWhiteListToJudge();
                    queryNunForAppLetOrder();
                }
            }
        });

        // Load-more derives the next page from the current item count; for example, 40 items with
        // pageSize 20 gives 40 / 20 = 2 and no remainder, so page 3 is requested with load type 2.
        supRecyclerView.setupMoreListener(new OnMoreListener() {
            /**
             * @param numberOfItems    当前列表里面的item数量
             * @param numberBeforeMore 上一次刷新的item数量
             * @param lastVisiblePosition 最后显示view的index值
             */
            @Override
            public void onMoreAsked(final int numberOfItems, final int numberBeforeMore, final int lastVisiblePosition) {
                Log.d("ssssssssssss", numberOfItems + ","+ numberBeforeMore + "," + lastVisiblePosition);
                pageNum = ordersAllAdapter.getItemCount() / pageSize;
                Log.d("pageNmu",""+pageNum);
                if (ordersAllAdapter.getItemCount() % pageSize != 0) {
                    pageNum = pageNum + 1 + 1;
                } else {
                    pageNum++;
                }
                Log.d("pageNmu",""+pageNum);
                ordersPresenter.loadData(2, status, pageSize, pageNum);
            }
        }, 1);
    }

    /**
     * Posts orderConfirmReceipt for one order. Type 1 is a check: a true result opens the password
     * dialog. Type 2 carries the encrypted password: a true result reloads the list. Failures show
     * the server message, and for type 2 they also reopen the dialog.
     */
    private void checkOrderStatusAndPay(final String orderId, final int type, final String payPassWord) {
        showLoading(getString(R.string.loading));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("source", "APP");
        if (type == 2) {
            byte[] get_encry_password = new byte[0];
            try {
                // The password bytes are encrypted with the public key decoded from the embedded
                // Base64 string, and the cipher bytes are Base64-encoded again so they can travel
                // as a JSON string.
                get_encry_password = RSAUtil.encryptByPublicKey(payPassWord.getBytes(),Base64.decode("MIGfMA0GCSfAHUz2VXLITVAGC3KDPESZhWGKmNDCbJ28FX/Zutlnm3L7dE9mB1Aa/HN7HZ9C5N1uIJDoRtVZK1tLwjqZkIVkHteFO+7O6a2S8ZzVO3hG1472LL57haFOBJxE10BEo9UgKS97vQBPdmd2+d0oODtObk4+CNha4CCGOafGnfEqxajQoLzVA9XqV+5ELKKSG3F+ISTKEEFTFRIH", Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String encry_password = Base64.encodeToString(get_encry_password,Base64.DEFAULT);
            jsonObject.addProperty("payPassWord", encry_password);
        }
        jsonObject.addProperty("type", type);
        // The JSON object holds orderId, source, type and, for type 2, payPassWord; it is sent as
        // the application/json request body.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<BoolenBean> observable = HttpMethods.getInstance().getHttpApi().orderConfirmReceipt(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BoolenBean>() {
            @Override
            public void onNext(BoolenBean boolenBean) {
                goneLoading();
                // The request continues only when the server code is 200 and the result is true; a
                // false result just shows the server's message.
                if (200 == boolenBean.getCode()) {
                    if (boolenBean.isResult()) {
                        if (type == 1) {
                            showInputPwd(orderId);
                        } else {
                            authRefresh();
                        }
                    } else {
                        showToast(boolenBean.getMessage());
                    }
                } else {
                    showToast(boolenBean.getMessage());
                    // On a rejected password the same dialog, which was dismissed when input
                    // finished, is shown again and the keyboard is raised after 100 ms.
                    if (type == 2) {
                        getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100); // 密码不正确弹出软键盘提示用户输入正确密码
                        if (inputDialog != null) {
                            inputDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
                // A network error on the password step reopens the dialog so the user can retry
                // without going through the type-1 check again.
                if (type == 2) {
                    if (inputDialog != null) {
                        inputDialog.show();
                    }
                }
            }

            @Override
            public void onComplete() {  // 请求完成

            }
        });
    }

    /**
     * Builds a new bottom-aligned, full-width dialog on each call and replaces the inputDialog
     * reference. Clearing the not-focusable flags lets the dialog take keyboard input. Touches
     * outside the dialog do not close it.
     */
    public void showInputPwd(final String orderWrapId) {
        inputDialog = new Dialog(context, R.style.dialog);
        inputDialog.show();
        Window window = inputDialog.getWindow();
        window.setContentView(R.layout.inpupwd_dialog);
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        inputDialog.setCanceledOnTouchOutside(false);
        //设置窗口宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The keyboard toggle is delayed 100 ms through the handler rather than done right after
        // show.
        getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100);
        window.setAttributes(lp);
        window.findViewById(R.id.relyClose).setOnClickListener(new View.OnClickListener() { //隐藏自定义软键盘
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        // Back dismisses the dialog once per press, ignoring repeats; returning false still lets
        // the default key handling run.
        inputDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) { // 点击返回键自自定义软键盘消失
                    inputDialog.dismiss();
                }
                return false;
            }
        });
        // Opens the password change screen with fromType 2 under request code 102;
        // onActivityResult raises the keyboard again when it returns.
        window.findViewById(R.id.tv_forgetPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChangePassWordActivity.class);
                intent.putExtra("fromType", 2);
                startActivityForResult(intent, 102);
            }
        });

        final PwdEditText petPwd = (PwdEditText) window.findViewById(R.id.pet_pwd);
        // When input finishes, the dialog is dismissed and the type-2 request is sent. The field
        // is then cleared so that a reshown dialog starts empty.
        petPwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                inputDialog.dismiss();
                checkOrderStatusAndPay(orderWrapId, 2, password);
                petPwd.setText("");
            }
        });
    }

    //  是否在白名单内  进行判断显示应急订单提示
    private void selWhiteListToJudge() {
        // Shows the app-let entry only when the code is 200 and the result is 1, and hides it
        // otherwise; errors are ignored, so the visibility stays as it was.
        Observable<IntegerResultBean> observable = HttpMethods.getInstance()
                .getHttpApi().selWhiteListToJudge();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<IntegerResultBean>() {
            @Override
            public void onNext(@NonNull IntegerResultBean integerResultBean) {
                if (200 == integerResultBean.getCode()
                        && 1 == integerResultBean.getResult()) {
                    relyAppLetBg.setVisibility(View.VISIBLE);
                } else {
                    relyAppLetBg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //  从后台去查询应急订单的数量
    private void queryNunForAppLetOrder() {
        // The count goes to the handler as APPLET_DATA_SUCCESS, and the label is updated there.
        Observable<IntegerResultBean> observable = HttpMethods.getInstance().getHttpApi().selXcxOrderCount();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<IntegerResultBean>() {
            @Override
            public void onNext(@NonNull IntegerResultBean integerResultBean) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(),integerResultBean,APPLET_DATA_SUCCESS);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void update2loadData(int loadType, OrdersBean resources) {
        getMessageHelper().sendHandleSimpleMessage(getUiHadler(),resources,200,loadType);
    }

    @Override
    public void loadFail(Throwable e) {
        if (CommonMethod.errorMessage(context, e)) {
            return;
        }
        getMessageHelper().sendEmptyMessage(getUiHadler(),400);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settlementTV: //  去结算
                // A tap is dropped whenever StringUtil.isFastClick(1500) returns true.
                if (StringUtil.isFastClick(1500))
                    return;
                gotoTotalPayMoney();
                break;
            case R.id.ll_ChoiceAll:
                upUIAllChoice();
                break;
            case R.id.btnReload:
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                showErrorLayout(false);
                authRefresh();
                break;
            case R.id.relyAppLetBg:
                startActivity(new Intent(context, AppLetOrderListActivity.class)); //  应急订单列表
                break;
        }
    }

    /**
     * Adds up totalAmount plus totalFreight over the checked orders and joins their ids, each
     * followed by '-'. For example, order A (1000 + 200) and order B (500 + 0) give payMoney 1700
     * and "A-B-". Nothing is sent when no order is checked.
     */
    private void gotoTotalPayMoney() {  //  去统一结算
        String batchPayIds = "";
        int payMoney = 0;
        if (ordersAllAdapter != null) {
            List<OrdersBean.ResultBean> datas = ordersAllAdapter.getDatas();
            for (OrdersBean.ResultBean dataBean : datas) {
                if (dataBean.isChecked()) {
                    payMoney += dataBean.getTotalAmount() + dataBean.getTotalFreight();
                    batchPayIds +=  dataBean.getOrderWrapId() + "-";
                }
            }
        } else {
            return;
        }
        if (batchPayIds.length() == 0) {
            showToast("请选择需要付款的订单");
            return;
        }
        if (payListener != null)
            payListener.balancePay(batchPayIds, payMoney, 1, false, true);    //  isFromOrderList值为true
    }

    @Override
    public void balancePay(String batchPayId, int payMoney, final int type, boolean isFightGroupOrder, boolean isFromOrderList) {
        if (payListener != null)
            payListener.balancePay(batchPayId, payMoney, type, isFightGroupOrder, isFromOrderList);
    }

    @Override
    public void onChecked(int position) {
        if (ordersAllAdapter != null) {
            List<OrdersBean.ResultBean> datas = ordersAllAdapter.getDatas();
            if (datas.get(position).isChecked()) {
                datas.get(position).setChecked(false);
                tempmon = datas.get(position).getTotalAmount() + datas.get(position).getTotalFreight();
                totalMon -= tempmon;
                totalClick--;
            } else {
                datas.get(position).setChecked(true);
                tempmon = datas.get(position).getTotalAmount() + datas.get(position).getTotalFreight();
                totalMon += tempmon;
                totalClick++;
            }
            if (totalClick == datas.size()) {
                isChoiceAll = true;
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);
            } else {
                isChoiceAll = false;
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
            }
            setTotalMoneyText(totalMon);
            ordersAllAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Exceptions from StringUtil.changeF2Y are printed and the label keeps its previous text.
     */
    private void setTotalMoneyText(int totalMon) {
        try {
            totalMoneyTv.setText(StringUtil.changeF2Y(totalMon + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Select-all checks every row and adds up totalMon from zero; deselect clears every row and
     * zeroes the totals. With an empty list, select-all sets totalClick to 0 and still shows the
     * selected icon.
     */
    private void upUIAllChoice() {
        if (ordersAllAdapter != null) {
            totalMon = 0;
            tempmon = 0;
            List<OrdersBean.ResultBean> datas = ordersAllAdapter.getDatas();
            if (!isChoiceAll) {
                for (OrdersBean.ResultBean dataBean : datas) {
                    dataBean.setChecked(true);
                    tempmon = dataBean.getTotalAmount() + dataBean.getTotalFreight();
                    totalMon += tempmon;
                }
                totalClick = datas.size();
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);
            } else {
                for (OrdersBean.ResultBean dataBean : datas) {
                    dataBean.setChecked(false);
                }
                totalMon = 0;
                totalClick = 0;
                tempmon = 0;
                ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
            }
            isChoiceAll = !isChoiceAll;
            setTotalMoneyText(totalMon);
            ordersAllAdapter.notifyDataSetChanged();
        } else {
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the password change screen raises the keyboard again for the password
        // dialog, which was left open when that screen started.
        if (requestCode == 102) {//  忘记支付密码返回
            getMessageHelper().sendEmptyMessageDelayed(getUiHadler(), SHOWSOFTINPUT, 100); // 软键盘
        }
    }

    @Override
    public void onDestroy() {
        if (ordersPresenter != null)
            ordersPresenter.recycle();
        if (ordersAllAdapter != null)
            ordersAllAdapter.cancelAllTimers();
        super.onDestroy();
    }
}
