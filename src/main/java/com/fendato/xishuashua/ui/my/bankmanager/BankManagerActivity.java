/*
 * Lists the user's bank cards in a paged, swipeable list. Pull-to-refresh reloads page 1, and
 * load-more asks for a further page. getData fetches a page through HttpMethods and passes the
 * response to the UI handler. onHandleMessage then replaces or extends datas and switches between
 * the list, the no-data layout and the error layout. Swipe-menu actions reach controlListener from
 * the adapter: set-default posts modBankCard and refreshes, and delete opens UnBindBankActivity.
 * When the unbind or add screens return success, the list refreshes and this activity sets its own
 * result for its caller.
 */
package com.fendato.xishuashua.ui.my.bankmanager;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.interfaces.BankControlListener;
import com.fendato.xishuashua.model.BankCardListEntity;
import com.fendato.xishuashua.model.BoolenBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BankManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code that onHandleMessage answers by finishing the activity.
     */
    private static final int FINISH_PAGE = 1003;
    /**
     * The two load types travel with each request, both into msg.arg1 and into getData's
     * callbacks. They decide whether the list is replaced or appended to, and which
     * SmartRefreshLayout indicator is closed.
     */
    private static final int TYPE_PULLREFRESH = 1001;
    private static final int TYPE_UPLOADREFRESH = 1002;
    /**
     * Request codes for startActivityForResult. onActivityResult matches results against these
     * values.
     */
    private static final int ADD_BANK_RESQUEST_CODE = 11;
    private static final int UNBIND_BANK_RESQUEST_CODE = 10;
    private static final int UNBIND_SELECTED_BANK_RESQUEST_CODE = 12;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.tvAddBank)
    TextView tvAddBank;
    @BindView(R.id.llNodata)
    RelativeLayout llNodata;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    /**
     * One-based page index. It is reset to 1 on every refresh and recomputed from the item count
     * on load-more.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private BankManagerAdapter mMenuAdapter;
    private TextView tvAddBankCard;
    /**
     * This same list object is handed to the adapter through setDatas, so clear and addAll here
     * change what the adapter shows.
     */
    private List<BankCardListEntity.ResultBean> datas = new ArrayList<>();
    /**
     * Card id passed in by the caller under "bankId". It is null when absent and is only used to
     * choose the unbind request code.
     */
    private String mBankId;
    /**
     * Positions come from the adapter and are used as indexes into datas.
     */
    private BankControlListener controlListener = new BankControlListener() {
        @Override
        public void onItemDelete(int position) {
            unBindBank(position);
        }

        @Override
        public void onItemSetDefault(int position) {
            setDefault(position);
        }
    };

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // getData's onNext passes the response, 200 and the load type to the message helper.
            // This case reads them back as msg.obj, msg.what and msg.arg1.
            case 200:
                BankCardListEntity mResponse = (BankCardListEntity) msg.obj;
                int loadType = msg.arg1;
                // This 200 is the server's code inside the response, separate from msg.what.
                if (200 == mResponse.getCode()) {
                    if (loadType == TYPE_PULLREFRESH) {
                        if (mResponse.getResult().size() > 0) {
                            // The list is replaced with the returned rows. An empty result
                            // clears datas and shows the no-data layout instead.
                            datas.clear();
                            datas.addAll(mResponse.getResult());
                            mMenuAdapter.setDatas(datas);
                            llNodata.setVisibility(View.GONE);
                            mSwipeMenuRecyclerView.setVisibility(View.VISIBLE);
                            tvAddBankCard.setVisibility(View.VISIBLE);
                        } else {
                            datas.clear();
                            mMenuAdapter.setDatas(datas);
                            llNodata.setVisibility(View.VISIBLE);
                            mSwipeMenuRecyclerView.setVisibility(View.GONE);
                            tvAddBankCard.setVisibility(View.GONE);
                        }
                    } else {
                        // Load-more path. Rows are appended to the existing list. An empty page
                        // marks paging as finished, so the footer stops asking for more.
                        if (mResponse.getResult().size() > 0) {
                            datas.addAll(mResponse.getResult());
                            mMenuAdapter.setDatas(datas);
                            mMenuAdapter.notifyDataSetChanged();
                            llNodata.setVisibility(View.GONE);
                            mSwipeMenuRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            showToast("没有更多了");
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // A non-200 server code on refresh shows the full error layout, whose reload
                    // button retries. On load-more it only shows the server message.
                    if (loadType == TYPE_PULLREFRESH) {
                        showErrorLayout(true);
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                        showToast(mResponse.getMessage());
                    }
                }
                break;
            case FINISH_PAGE:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankmanager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "我的银行卡");
        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        // The add-card text view is looked up after setMenuView rather than bound with @BindView.
        tvAddBankCard = (TextView) findViewById(R.id.tvAddBankCard);
        tvAddBankCard.setVisibility(View.VISIBLE);

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));

        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20));
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        mSwipeMenuRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        mSwipeMenuRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {// 添加分割线。
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 添加分割线。
                int horizontalSpacing = 30; // 每两卡片之间的水平间距
                int verticalSpacing = 10;  // 每两卡片之间的垂直间距
                // Every card gets 30 px left and right and 10 px top and bottom. Two adjacent
                // cards are therefore 20 px apart vertically.
                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
            }
        });
        mMenuAdapter = new BankManagerAdapter(mContext);
        mMenuAdapter.setControlListener(controlListener);
        mSwipeMenuRecyclerView.setAdapter(mMenuAdapter);
        // The first page is loaded through an automatic refresh, not a direct getData call.
        authRefresh();
        try {
            mBankId = getIntent().getStringExtra("bankId");
        } catch (Exception e) {
            Log.i("saaa", "initData: " + e.getMessage());
        }
    }

    /**
     * 先刷新数据
     */
    private void authRefresh() {
        // Posting defers autoRefresh to a later pass of the UI thread. The refresh it starts goes
        // through the onRefresh listener set in setListener, which reloads page 1.
        smartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (smartRefreshLayout != null) smartRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 设置为默认
     *
     * @param position
     */
    private void setDefault(int position) {
        showLoading(getString(R.string.loading));
        // position must be a valid index into datas.
        BankCardListEntity.ResultBean resultBean = datas.get(position);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", resultBean.getId());
        // The value 0 matches the adapter, which shows the default tag when isDefault is "0".
        jsonObject.addProperty("isDefault", 0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<BoolenBean> observable = HttpMethods.getInstance().getHttpApi().modBankCard(body);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BoolenBean>() {
            @Override
            public void onNext(BoolenBean boolenBean) {
                // Success needs both code 200 and a true result. The list is then refreshed so the
                // default tag moves to the new card. The loading dialog is closed in onComplete or
                // onError.
                if (boolenBean.getCode() == 200 && boolenBean.isResult()) {
                    authRefresh();
                } else {
                    showToast(boolenBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    /**
     * 解绑银行卡
     *
     * @param position
     */
    private void unBindBank(int position) {
        String bandId = datas.get(position).getId();
        Intent intent = new Intent(mContext, UnBindBankActivity.class);
        intent.putExtra("BAND_ID", bandId);
        // Unbinding the card the caller passed in uses a separate request code. This lets
        // onActivityResult report 10003 instead of 10002.
        if (mBankId != null && mBankId.equals(bandId)) {
            startActivityForResult(intent, UNBIND_SELECTED_BANK_RESQUEST_CODE);
        } else {
            startActivityForResult(intent, UNBIND_BANK_RESQUEST_CODE);
        }
    }

    @Override
    public void setListener() {
        tvAddBankCard.setOnClickListener(this);
        tvAddBank.setOnClickListener(this);
        btnReload.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, and onHandleMessage replaces datas for this
                // load type.
                pageNum = 1;
                getData(TYPE_PULLREFRESH, pageNum);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Works out the next page from the rows already shown, with pageSize 20. For
                // example, 40 rows gives 2 with no remainder, so page 3 is requested. 25 rows
                // gives 1 with remainder 5, so it also requests page 3.
                pageNum = mMenuAdapter.getItemCount() / pageSize;
                int lastPageItemSize = mMenuAdapter.getItemCount() % pageSize;
                if (lastPageItemSize != 0) {
                    pageNum = pageNum + 2;
                } else {
                    pageNum = pageNum + 1;
                }
                getData(TYPE_UPLOADREFRESH, pageNum);
            }
        });
    }

    /**
     * 网络错误状态提示
     *
     * @param isShow
     */
    public void showErrorLayout(boolean isShow) {
        // Only mainRly's visibility changes here. The list and no-data layout are left as they
        // are.
        if (isShow) {
            if (mainRly != null) {
                mainRly.setVisibility(View.VISIBLE);
            }
        } else {
            if (mainRly != null) {
                mainRly.setVisibility(View.GONE);
            }
        }
    }

    private void getData(int loadType, int pageNum) {
        // Each request asks for pageSize rows of the given page.
        Observable<BankCardListEntity> itemBeanObservable = HttpMethods.getInstance().getHttpApi().selBankCardList(pageSize, pageNum);
        HttpMethods.getInstance().toSubscribe(itemBeanObservable, new DisposableObserver<BankCardListEntity>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BankCardListEntity addressItemBean) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), addressItemBean, 200, loadType);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Network or parse failures close the matching indicator as failed. A failed
                // refresh also shows the error layout.
                if (loadType == TYPE_PULLREFRESH) {
                    smartRefreshLayout.finishRefresh(false);
                    showErrorLayout(true);
                } else if (loadType == TYPE_UPLOADREFRESH) {
                    smartRefreshLayout.finishLoadMore(false);
                }
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {
                // Normal completion closes the matching indicator as successful.
                if (loadType == TYPE_PULLREFRESH) {
                    smartRefreshLayout.finishRefresh();
                } else if (loadType == TYPE_UPLOADREFRESH) {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReload:
                // Reload starts a fresh refresh and hides the error layout straight away.
                authRefresh();
                showErrorLayout(false);
                break;
            case R.id.tvAddBank:
            // The add button in the no-data layout and the one in the toolbar both open the
            // add-card screen.
            case R.id.tvAddBankCard:
                startActivityForResult(new Intent(mContext, AddBankCardActivity.class), ADD_BANK_RESQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For both unbind requests, result code 11 is treated as success. The caller gets 10002,
        // or 10003 when the card passed in as bankId was the one unbound.
        if (requestCode == UNBIND_BANK_RESQUEST_CODE && resultCode == 11) {
            authRefresh();
            // 解绑银行卡成功 刷新界面
            setResult(10002);
        }
        if (requestCode == UNBIND_SELECTED_BANK_RESQUEST_CODE && resultCode == 11) {
            authRefresh();
            setResult(10003);
        }
        // A successful add also refreshes the list and reports 10002 to the caller.
        if (requestCode == ADD_BANK_RESQUEST_CODE && resultCode == AddBankCardActivity.ADD_BANK_SUCCESS) {
            authRefresh();
            setResult(10002);
        }
    }
}
