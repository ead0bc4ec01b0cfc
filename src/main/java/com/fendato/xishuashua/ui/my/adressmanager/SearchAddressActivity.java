/*
 * Searches the user's saved addresses by keyword and shows the matching rows in a swipe-menu list,
 * where swiping a row offers set-as-default or delete. Each request (getdata, delUserAddress,
 * setDefaultAddress) is subscribed through HttpMethods. Search results reach the UI through the
 * handler: message 200 carries the load type in arg1, and 400 means failure. onHandleMessage then
 * replaces datas on a pull refresh or appends to it on load-more, and the adapter, click listeners
 * and swipe actions all index into that same list. When the "confirm" extra is set, tapping a row
 * returns that address with result code 11 and closes the screen.
 */
package com.fendato.xishuashua.ui.my.adressmanager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.model.BaseResultInfo;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.DeleteAddressRequestBean;
import com.fendato.xishuashua.model.SelAddressLikeRequestBean;
import com.fendato.xishuashua.model.SetDefaultRequestBean;
import com.fendato.xishuashua.swipelistview.RefreshSwipeMenuListView;
import com.fendato.xishuashua.swipelistview.SwipeMenu;
import com.fendato.xishuashua.swipelistview.SwipeMenuCreator;
import com.fendato.xishuashua.swipelistview.SwipeMenuItem;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.adapter.SearchAddressAdapter;
import com.fendato.xishuashua.utils.SysUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址页面
 */
public class SearchAddressActivity extends BaseActivity {
    @BindView(R.id.swipe)
    RefreshSwipeMenuListView rsmLv;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.relClose)
    RelativeLayout relClose;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llNodata)
    LinearLayout llNodata;
    private SearchAddressAdapter adapter;
    /**
     * Checked together with result code 11 in onActivityResult.
     */
    private final int START_SEARCH_REQUEST_CODE = 1000;
    /**
     * Replaced by the "confirm" extra in initData and may be null if the extra is absent; the
     * equals checks put the literal first, so null simply means not in confirm mode.
     */
    private String confirm = "";
    /**
     * Handled in onHandleMessage, where arg1 tells a delete failure (1) from a set-default failure
     * (2).
     */
    private static final int DELE_ADDRESS_SUCCESS = 1;
    /**
     * Rows the adapter shows, shared with the click listeners and swipe actions, which read
     * addresses from it by position.
     */
    private List<AddressItemBean.ResultBean> datas = new ArrayList<>();
    /**
     * Null until the first edit, and onResume passes it to getdata as it is.
     */
    private String searchText;
    /**
     * Carried in msg.arg1 so onHandleMessage knows whether to replace or append rows.
     */
    private static final int TYPE_PULLREFRESH = 1001, TYPE_UPLOADREFRESH = 1002;
    /**
     * Overwritten by onLoadMore; getdata takes the page as its own parameter.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String intentAddressId="";

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                AddressItemBean mResponse = (AddressItemBean) msg.obj;
                int loadType = msg.arg1;
                // Checked after reading the message so no view is updated once the screen is
                // closing.
                if (isFinishing()) {
                    return;
                }
                // The response's own code, separate from transport failure, which arrives as
                // message 400.
                if (200 == mResponse.getCode()) {
                    switch (loadType) {
                        case TYPE_PULLREFRESH:// 下拉刷新数据
                            // An empty first page shows the no-data view and hides the list, but
                            // leaves the old rows in datas.
                            if (mResponse.getResult().size() > 0) {
                                // The keyword is set before the rows so the adapter has it when it
                                // redraws.
                                adapter.setKeyWords(searchText);
                                datas.clear();
                                datas.addAll(mResponse.getResult());
                                adapter.setDatas(datas);
                                llNodata.setVisibility(View.GONE);
                                rsmLv.setVisibility(View.VISIBLE);
                            } else {
                                llNodata.setVisibility(View.VISIBLE);
                                rsmLv.setVisibility(View.GONE);
                            }
                            // setLoading(false) and complete() run in every branch so the list's
                            // refresh and load-more state ends whatever the result.
                            rsmLv.setLoading(false);
                            rsmLv.complete();
                            break;

                        case TYPE_UPLOADREFRESH:
                            if (mResponse.getResult().size() > 0) {
                                datas.addAll(mResponse.getResult());
                                adapter.setDatas(datas);
                                adapter.notifyDataSetChanged();
                                llNodata.setVisibility(View.GONE);
                                rsmLv.setVisibility(View.VISIBLE);
                            } else {
                                // An empty extra page keeps the rows already shown.
                                showToast("没有更多了");
                            }
                            rsmLv.setLoading(false);
                            rsmLv.complete();
                            break;
                    }
                } else {
                    showToast(getString(R.string.net_error));
                    rsmLv.setLoading(false);
                    rsmLv.complete();
                }
                break;

            // Sent by getdata when the response is null or the request fails; the list is
            // null-checked before use.
            case 400:
                goneLoading();
                showToast(getString(R.string.net_error));
                if (rsmLv != null) {
                    rsmLv.setLoading(false);
                    rsmLv.complete();
                }
                break;
            case DELE_ADDRESS_SUCCESS:
                goneLoading();
                BaseResultInfo resultInfo = (BaseResultInfo) msg.obj;
                int arg = msg.arg1;
                if (200 == resultInfo.getCode()) {
                    showToast(resultInfo.getMessage());
                    // A success reloads page 1, replacing the current rows.
                    getdata(searchText, TYPE_PULLREFRESH, 1);//成功->刷新列表
                } else {
                    if (arg == 1) {
                        showToast(getString(R.string.delete_failure_prompt));
                    } else if (arg == 2) {
                        showToast(getString(R.string.set_failure_prompt));
                    }
                }
                break;

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.search_address_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so changes made elsewhere show up;
        // on first start searchText is still null.
        getdata(searchText, TYPE_PULLREFRESH, 1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        confirm = getIntent().getStringExtra("confirm");
        intentAddressId = getIntent().getStringExtra("intentAddressId");
        // The no-data view stays visible until a non-empty result arrives.
        llNodata.setVisibility(View.VISIBLE);
        adapter = new SearchAddressAdapter(context, confirm,intentAddressId);
        rsmLv.setAdapter(adapter);
        // The menu order fixes the indexes used in onMenuItemClick: 0 is set-default, 1 is delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(context);
                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.color_fddea5)));
                // Each button is 64dp wide, converted to pixels for this device.
                openItem.setWidth(SysUtils.dip2px(context, 64));
                openItem.setTitle(getString(R.string.set_default));
                openItem.setTitleSize(13);
                openItem.setTitleColor(getResources().getColor(R.color.color_333333));
                menu.addMenuItem(openItem);
                SwipeMenuItem backItem = new SwipeMenuItem(context);
                backItem.setBackground(new ColorDrawable(getResources().getColor(R.color.color_fc0d1b)));
                backItem.setWidth(SysUtils.dip2px(context, 64));
                backItem.setTitle(getString(R.string.delete));
                backItem.setTitleSize(16);
                backItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(backItem);

            }
        };
        rsmLv.setMenuCreator(creator);
    }

    /**
     * 搜索地址
     *
     * @param searchText
     */
    private void getdata(String searchText, final int loadType, int pageNum) {
        Observable<AddressItemBean> selAddressLikeBeanObservable = HttpMethods.getInstance().getHttpApi().selAddressLike(new SelAddressLikeRequestBean(
                searchText, pageNum, pageSize));
        HttpMethods.getInstance().toSubscribe(selAddressLikeBeanObservable, new DisposableObserver<AddressItemBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull AddressItemBean selAddressLikeBean) {
                // A null response is treated like a failed request.
                if (selAddressLikeBean != null) {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), selAddressLikeBean, 200, loadType);
                } else {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setListener() {
        rsmLv.setOnRefreshListener(new RefreshSwipeMenuListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i("saa", "onRefresh: 下拉刷新");
                getdata(searchText, TYPE_PULLREFRESH, 1);
            }

            @Override
            public void onLoadMore() {
                Log.i("saa", "onLoadMore: 上拉加载");
                // Example: with 40 rows loaded, 40 / 20 = 2 with remainder 0, so page 3 is
                // requested; a non-zero remainder adds two instead of one.
                pageNum = adapter.getCount() / pageSize;
                int i = adapter.getCount() % pageSize;
                if (i != 0) {//如果不整除，+2
                    pageNum = pageNum + 2;
                } else {
                    pageNum++;
                }
                getdata(searchText, TYPE_UPLOADREFRESH, pageNum);
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves non-empty trimmed text starts a fresh page-1 search.
                searchText = editSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchText)) {
                    getdata(searchText, TYPE_PULLREFRESH, 1);
                } else {
                    // Clearing the text makes no request; it only swaps the list for the no-data
                    // view, and datas keeps its old rows.
                    llNodata.setVisibility(View.VISIBLE);
                    rsmLv.setVisibility(View.GONE);
                }

            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search label closes the screen without returning a result.
                finish();
            }
        });
        relClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires afterTextChanged with empty text; the lines below set the
                // same visibility directly.
                editSearch.setText("");
                searchText = "";
                if (llNodata != null && llNodata.getVisibility() == View.GONE) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                if (rsmLv != null && rsmLv.getVisibility() == View.VISIBLE) {
                    rsmLv.setVisibility(View.GONE);
                }
            }
        });
        rsmLv.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index matches the order the menu items were added in initData.
                switch (index) {
                    case 0:
                        // 设置默认
                        setDefaultAddress(position);
                        break;
                    case 1:
                        // 删除地址
                        showDelDialog(position);
                        break;
                }
            }
        });
        rsmLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转至订单确认界面
                if ("confirm".equals(confirm)) {
                    // The address is returned only when its phone number is exactly 11 characters;
                    // any other length shows a prompt and stays on the screen.
                    if (datas.get(position - 1).getTel().length()==11){
                        Intent intent = new Intent();
                        intent.putExtra("data", (Serializable) datas.get(position - 1));
                        // Result code 11 is the same code onActivityResult checks.
                        setResult(11, intent);
                        finish();
                    }else {
                        showToast(getString(R.string.addressInfo_failure_prompt));
                    }
                }
            }
        });
    }

    /**
     * Asks before deleting: confirm calls delUserAddress and then dismisses, while cancel or a
     * touch outside only dismisses.
     */
    private void showDelDialog(final int position) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        // The dialog is shown before its window gets the content view and gravity.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.confirm_dialog);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText(getString(R.string.confirm_delete_prompt));
        window.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delUserAddress(position);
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
     * 删除用户地址信息
     *
     * @param position
     */
    private void delUserAddress(final int position) {
        // The loading view is shown only while the screen is not finishing.
        if (!isFinishing())
            showLoading(getString(R.string.deleting));
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().deleteAddress(new DeleteAddressRequestBean(
                datas.get(position).getAddressId()));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseReturnInfo baseReturnInfo) {
                goneLoading();
                if (baseReturnInfo != null) {
                    // On code 200, page 1 is reloaded, replacing the rows.
                    if (baseReturnInfo.getCode() == 200) {
                        getdata(searchText, TYPE_PULLREFRESH, 1);//取一页
                    } else {
                        showToast(baseReturnInfo.getResult());
                    }
                } else {
                    showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                // Error text for the failure is left to CommonMethod.errorMessage.
                CommonMethod.errorMessage(context,e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置默认地址
     *
     * @param position
     */
    private void setDefaultAddress(final int position) {
        showLoading(getString(R.string.loading));
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().setDefault(new SetDefaultRequestBean(datas.get(
                position).getAddressId(), "0"));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseReturnInfo baseReturnInfo) {
                goneLoading();
                if (baseReturnInfo != null) {
                    // 刷新界面数据
                    if (200 == baseReturnInfo.getCode()) {
                        // The server's result text is shown as the success message.
                        showToast(baseReturnInfo.getResult());
                        // Reloads page 1 with pull refresh, which replaces the rows.
                        getdata(searchText,TYPE_PULLREFRESH, 1);
                    } else {
                        // The server's text is logged, and the user sees the generic network
                        // error.
                        showToast(getString(R.string.net_error));
                        Log.i("saaa", "onNext: "+baseReturnInfo.getResult());
                    }
                } else {
                    showToast(getString(R.string.set_failure_prompt));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoading();
                showToast(getString(R.string.set_failure_prompt));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除动画
     *
     * @param index
     * @param v
     */
    private void del(final int index, View v) {
        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.list_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                datas.remove(index);
                adapter.notifyDataSetChanged();
                // The finished animation is cancelled so it is not left attached to the view.
                animation.cancel();
            }
        });
        v.startAnimation(animation);
    }

    /**
     * In confirm mode, a result 11 for START_SEARCH_REQUEST_CODE is passed back with the same
     * "data" extra, and the screen finishes even if data is null, in which case no result is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 跳转至订单确认界面
        if ("confirm".equals(confirm)) {
            if (requestCode == START_SEARCH_REQUEST_CODE && resultCode == 11) {
                if (data != null) {
                    AddressItemBean.ResultBean serializableExtra = (AddressItemBean.ResultBean) data.getSerializableExtra("data");
                    Intent intent = new Intent();
                    intent.putExtra("data", serializableExtra);
                    setResult(11, intent);
                }
                finish();
            }
        }
        // The superclass still receives every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
