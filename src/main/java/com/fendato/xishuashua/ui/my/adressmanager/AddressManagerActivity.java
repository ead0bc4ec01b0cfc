/*
 * Shows the user's shipping addresses in a pull-to-refresh list with swipe menus, loading pages
 * from the address API and passing each response through the UI handler into onHandleMessage.
 * Every row's swipe menu holds two actions, set default and delete; each calls the API and reloads
 * page one when it succeeds. onResume reloads page one every time, so coming back from the create
 * or search screen refreshes the list. When the "confirm" extra equals "confirm", tapping a valid
 * row, or getting result code 11 back from a child screen, returns the chosen address with result
 * code 11 and finishes.
 */
package com.fendato.xishuashua.ui.my.adressmanager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AddressAllRequestBean;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.DeleteAddressRequestBean;
import com.fendato.xishuashua.model.SetDefaultRequestBean;
import com.fendato.xishuashua.swipelistview.RefreshSwipeMenuListView;
import com.fendato.xishuashua.swipelistview.SwipeMenu;
import com.fendato.xishuashua.swipelistview.SwipeMenuCreator;
import com.fendato.xishuashua.swipelistview.SwipeMenuItem;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.adapter.AddressManagerAdapter;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.swipe)
    RefreshSwipeMenuListView rsmLv;
    @BindView(R.id.rel_add_address_bg)
    LinearLayout relAddAddressBg;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.llNodata)
    LinearLayout llNodata;

    private ImageView searchIcon;
    private AddressManagerAdapter adapter;
    /**
     * Read from the "confirm" extra and passed to the adapter and to both child screens; only the
     * exact value "confirm" turns on pick mode, and the literal-first equals calls also cope with
     * a missing extra.
     */
    private String confirm = "";
    /**
     * Written only by onLoadMore; getData takes the page as a parameter, so this field just keeps
     * the last page that load-more asked for.
     */
    private int pageNum = 1;
    /**
     * Sent with every request and also used by onLoadMore to work out the next page from the
     * adapter's row count.
     */
    private int pageSize = 20;
    /**
     * Passed through the handler as msg.arg1 so onHandleMessage knows whether to replace the rows
     * (pull refresh) or append them (load more).
     */
    private static final int TYPE_PULLREFRESH = 1001;
    private static final int TYPE_UPLOADREFRESH = 1002;
    /**
     * Backs the adapter: a successful refresh replaces it and load-more appends to it; menu
     * callbacks index it with the list position as given, while row taps subtract one.
     */
    private List<AddressItemBean.ResultBean> datas = new ArrayList<>();
    /**
     * Used for both the search screen and the create screen, so onActivityResult handles results
     * from either one the same way.
     */
    private final int START_SEARCH_REQUEST_CODE = 1000;
    private String intentAddressId = "";

    /**
     * Gets what=200 with the response in obj and the load type in arg1 when getData receives a
     * non-null body, or an empty what=400 when the body is null.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                final AddressItemBean mResponse = (AddressItemBean) msg.obj;
                int loadType = msg.arg1;
                // Skips all view updates once the activity is finishing, because the response can
                // arrive after the user has left.
                if (!isFinishing()) {
                    goneLoading();
                    if (200 == mResponse.getCode()) {
                        if (loadType == TYPE_PULLREFRESH) {
                            // A refresh that returns rows replaces the contents of datas; an empty
                            // first page shows the no-data layout and hides the list instead.
                            if (mResponse.getResult().size() > 0) {
                                datas.clear();
                                datas.addAll(mResponse.getResult());
                                adapter.setDatas(datas);
                                llNodata.setVisibility(View.GONE);
                                rsmLv.setVisibility(View.VISIBLE);
                            } else {
                                llNodata.setVisibility(View.VISIBLE);
                                rsmLv.setVisibility(View.GONE);
                            }
                            // Both calls end the list's refresh or load-more indicator, so the
                            // list can start another refresh or load-more.
                            rsmLv.setLoading(false);
                            rsmLv.complete();
                        } else if (loadType == TYPE_UPLOADREFRESH) {
                            // On load-more, rows are appended to the existing ones; an empty page
                            // leaves the list unchanged and shows a no-more-data toast.
                            if (mResponse.getResult().size() > 0) {
                                datas.addAll(mResponse.getResult());
                                adapter.setDatas(datas);
                                adapter.notifyDataSetChanged();
                                llNodata.setVisibility(View.GONE);
                                rsmLv.setVisibility(View.VISIBLE);
                            } else {
                                showToast("没有更多了");
                            }
                            rsmLv.setLoading(false);
                            rsmLv.complete();
                        }
                    } else {
                        showErrorLayout(true);
                        rsmLv.setLoading(false);
                        rsmLv.complete();
                    }

                }
                break;
            // Sent when onNext receives a null body; it hides the loader and shows the reload
            // layout.
            case 400:
                goneLoading();
                showErrorLayout(true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_manager_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.shipping_address));
        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        searchIcon = findViewById(R.id.menuIv_search);
        searchIcon.setVisibility(View.VISIBLE);
        confirm = getIntent().getStringExtra("confirm");
        intentAddressId = getIntent().getStringExtra("intentAddressId");
        adapter = new AddressManagerAdapter(context, confirm, intentAddressId);
        rsmLv.setAdapter(adapter);

        // The order of addMenuItem calls sets the menu indexes read in onMenuItemClick: index 0 is
        // set default, index 1 is delete, each 64dp wide.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "set default" item
                SwipeMenuItem rejectItem = new SwipeMenuItem(
                        context);
                // set item background
                rejectItem.setBackground(new ColorDrawable(getResources().getColor(R.color.color_cccccc)));
                // set item width
                rejectItem.setWidth(SysUtils.dip2px(context, 64));
                // set item title
                rejectItem.setTitle(getString(R.string.set_default));
                // set item title fontsize
                rejectItem.setTitleSize(12);
                // set item title font color
                rejectItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(rejectItem);
                // create "delete" item
                SwipeMenuItem argeeItem = new SwipeMenuItem(
                        context);
                // set item background
                argeeItem.setBackground(new ColorDrawable(getResources().getColor(R.color.color_ff3938)));
                // set item width
                argeeItem.setWidth(SysUtils.dip2px(context, 64));
                // set item title
                argeeItem.setTitle(getString(R.string.delete));
                // set item title fontsize
                argeeItem.setTitleSize(12);
                // set item title font color
                argeeItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(argeeItem);

            }
        };
        // set creator
        rsmLv.setMenuCreator(creator);
    }

    /**
     * Always requests page 1 in replace mode; used after resume, pull-to-refresh, delete and set
     * default.
     */
    public void refreshData() {
        getData(TYPE_PULLREFRESH, 1);
    }

    /**
     * The first load also happens here, because initData does not fetch any data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Shows or hides the layout that holds the reload button; the null checks skip the call when
     * the bound view is absent.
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

    /**
     * Shows the loader unless the activity is finishing, then requests one page for the "app"
     * channel. The parameter pageNum hides the field of the same name, so the field is neither
     * read nor changed here.
     */
    private void getData(final int type, int pageNum) {
        if (!isFinishing()) {
            showLoading(getString(R.string.loading));
        }
        Observable<AddressItemBean> itemBeanObservable = HttpMethods.getInstance().getHttpApi().getAddressAll(new AddressAllRequestBean("app", pageNum, pageSize));
        HttpMethods.getInstance().toSubscribe(itemBeanObservable, new DisposableObserver<AddressItemBean>() {
            @Override
            public void onNext(@NonNull AddressItemBean addressItemBean) {
                if (addressItemBean != null) {
                    // type travels as arg1 so onHandleMessage can choose between replace and
                    // append on the UI thread.
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), addressItemBean, 200, type);
                } else {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                }
            }

            // A thrown error hides the loading view and reports it. It also shows the reload
            // layout and resets the list's loading state.
            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
                showErrorLayout(true);
                rsmLv.setLoading(false);
                rsmLv.complete();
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
                refreshData();
            }

            @Override
            public void onLoadMore() {
                Log.i("saa", "onLoadMore: 上拉加载");
                // Works out the next page from the number of rows shown. For example, 20 rows
                // gives 20/20 = 1 with remainder 0, so page 2; 25 rows gives 1 with remainder 5,
                // so page 3; 0 rows gives page 1.
                pageNum = adapter.getCount() / pageSize;
                int remainder = adapter.getCount() % pageSize;
                if (remainder != 0) {
                    pageNum = pageNum + 2;
                } else {
                    pageNum = pageNum + 1;
                }
                getData(TYPE_UPLOADREFRESH, pageNum);
            }
        });
        // Passes the same pick-mode extras on, so a pick made in search comes back through
        // onActivityResult with result code 11.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchAddressActivity.class);
                intent.putExtra("confirm", confirm);
                intent.putExtra("intentAddressId", intentAddressId);
                startActivityForResult(intent, START_SEARCH_REQUEST_CODE);
            }
        });
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when StringUtil.isFastClick(1500) reports a repeated tap, so one
                // tap doesn't start two reloads.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                showErrorLayout(false);
                getData(TYPE_PULLREFRESH, 1);
            }
        });
        relAddAddressBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context, CreateAddressActivity.class);
                // Opens the create screen with TYPE1 under CreateAddressActivity.TYPENAME; the new
                // address appears through the reload in onResume.
                intent.putExtra(CreateAddressActivity.TYPENAME, CreateAddressActivity.TYPE1);
                intent.putExtra("confirm", confirm);
                startActivityForResult(intent, START_SEARCH_REQUEST_CODE);
            }
        });
        rsmLv.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Indexes match the creator's order. Set default is guarded against repeated taps,
                // while delete goes through a confirmation dialog first.
                switch (index) {
                    case 0:
                        if (StringUtil.isFastClick(1500)) {
                            return;
                        }
                        setDefaultAddress(position);
                        break;
                    case 1:
                        showDelDialog(position);
                        break;
                }
            }
        });

        rsmLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Acts only in pick mode and only when rows are loaded; the tapped position is one
                // ahead of the datas index, so position 1 selects datas[0].
                if ("confirm".equals(confirm) && datas.size() > 0) {
                    String tel = datas.get(position - 1).getTel();
                    // Accepts the address only if its phone is exactly 11 numeric characters
                    // starting with "1"; otherwise it shows a failure toast and stays open.
                    if (tel.length() == 11 && StringUtil.isNumeric(tel) && tel.startsWith("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("data", (Serializable) datas.get(position - 1));
                        // Result code 11 with the address under "data" is the same result that
                        // onActivityResult forwards from child screens.
                        setResult(11, intent);
                        finish();
                    } else {
                        showToast("修改不成功");
                    }
                }
            }
        });
    }

    /**
     * Builds the confirm_dialog layout in a centered dialog that a touch outside closes; only the
     * confirm button deletes, using the position captured when the menu was tapped.
     */
    private void showDelDialog(final int position) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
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
     * Deletes the address at position in datas, using the menu position as given. A 200 code
     * reloads page 1; any other code shows the server's result text, and a null body shows the
     * network-error string. On error the loader is hidden, the error is reported and the list is
     * left as it was.
     */
    private void delUserAddress(int position) {
        if (!isFinishing()) {
            showLoading(getString(R.string.deleting));
        }
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().deleteAddress(new DeleteAddressRequestBean(datas.get(position).getAddressId()));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                goneLoading();
                if (baseReturnInfo != null) {
                    if (baseReturnInfo.getCode() == 200) {
                        refreshData();
                    } else {
                        showToast("" + baseReturnInfo.getResult());
                    }
                } else {
                    showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the row's address id with the flag "0". A 200 code shows a success toast and reloads
     * page 1; any other code shows the message followed by the code, and a null body or error
     * shows the set-failure prompt.
     */
    private void setDefaultAddress(int position) {
        showLoading(getString(R.string.loading));
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().setDefault(new SetDefaultRequestBean(datas.get(position).getAddressId(), "0"));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                goneLoading();
                if (baseReturnInfo != null) {
                    if (200 == baseReturnInfo.getCode()) {
                        showToast("修改成功");
                        refreshData();
                    } else {
                        showToast(baseReturnInfo.getMessage() + baseReturnInfo.getCode());
                    }
                } else {
                    showToast(getString(R.string.set_failure_prompt));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                showToast(getString(R.string.set_failure_prompt));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Plays list_anim on the given row view and redraws the adapter when it ends; index is not
     * read.
     */
    private void del(final int index, final View v) {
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
                adapter.notifyDataSetChanged();
                animation.cancel();
            }
        });

        v.startAnimation(animation);

    }

    /**
     * Only in pick mode with result code 11 for the shared request code is the chosen address
     * forwarded to this screen's caller. With null data the screen still finishes, but without
     * setting a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ("confirm".equals(confirm)) {
            if (requestCode == START_SEARCH_REQUEST_CODE && resultCode == 11) {
                if (data != null) {
                    AddressItemBean.ResultBean bean = (AddressItemBean.ResultBean) data.getSerializableExtra("data");
                    Intent intent = new Intent();
                    intent.putExtra("data", bean);
                    setResult(11, intent);
                }
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
