/*
 * Lists the user's saved bank cards page by page and returns the one tapped to the calling screen.
 * Pull-to-refresh and load-more both call getData. Its response goes to the UI handler as message
 * 200 with the load type in arg1, and onHandleMessage then replaces or appends to datas and
 * switches between the list and the empty view. The manage and add buttons open other screens for
 * result, and their success codes trigger a new refresh. isModified is sent back both on selection
 * (code 20021) and on back press (code 20022).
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
import com.fendato.xishuashua.interfaces.OnItemClickListener;
import com.fendato.xishuashua.model.BankCardListEntity;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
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

public class ChoiceMyBankActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Load-type tags carried in Message.arg1: 1001 replaces the list, 1002 appends to it.
     */
    private static final int TYPE_PULLREFRESH = 1001;
    private static final int TYPE_UPLOADREFRESH = 1002;

    /**
     * Message id that makes onHandleMessage close the screen.
     */
    private static final int FINISH_PAGE = 1003;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.llNodata)
    RelativeLayout llNodata;
    @BindView(R.id.tvAddBank)
    TextView tvAddBank;


    private TextView tvAddBankCard;

    /**
     * Request code for AddBankCardActivity; a result code of 11 from it triggers a refresh.
     */
    private static final int ADD_BANK_RESQUEST_CODE = 11;

    private ChoiceMyBankAdapter mMenuAdapter;
    private BankCardListEntity mMResponse;
    /**
     * Recomputed before every request; pageSize is the number of cards asked for per page.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * The adapter is given this same reference through setDatas, so a position reported by the
     * adapter indexes this list.
     */
    private List<BankCardListEntity.ResultBean> datas = new ArrayList<>();

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // The value 200 here is the handler message id used by getData. The server status is
            // checked separately through getCode.
            case 200:
                mMResponse = (BankCardListEntity) msg.obj;
                int loadType = msg.arg1;
                if (200 == mMResponse.getCode()) {
                    // A refresh that returns cards replaces the whole list. An empty result shows
                    // the empty view and hides the list but leaves the old cards in datas.
                    if (loadType == TYPE_PULLREFRESH) {
                        if (mMResponse.getResult().size() > 0) {
                            datas.clear();
                            datas.addAll(mMResponse.getResult());
                            mMenuAdapter.setDatas(datas);
                            llNodata.setVisibility(View.GONE);
                            mSwipeMenuRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            llNodata.setVisibility(View.VISIBLE);
                            mSwipeMenuRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // Load-more appends the new page. An empty page shows a toast and puts the
                        // footer into its no-more-data state.
                        if (mMResponse.getResult().size() > 0) {
                            datas.addAll(mMResponse.getResult());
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
                    // A non-200 code on refresh shows the error layout and ends the refresh as
                    // failed. On load-more it ends the load as failed and shows the server
                    // message.
                    if (loadType == TYPE_PULLREFRESH) {
                        showErrorLayout(true);
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(false);
                        showToast(mMResponse.getMessage());
                    }
                }
                break;
            case FINISH_PAGE:
                Log.i("saaa", "onHandleMessage: FINISH_PAGE");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankmanager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "选择银行卡");

        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        tvAddBankCard = (TextView) findViewById(R.id.tvAddBankCard);
        tvAddBankCard.setText("管理");
        tvAddBankCard.setVisibility(View.VISIBLE);
        // Read before the adapter is built, because the adapter needs it to tick the current card.
        // A missing extra gives null, and then no row is ticked.
        intentBankId = getIntent().getStringExtra("bankId");
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_red_light)));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setDrawableSize(20));

        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        mSwipeMenuRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        mSwipeMenuRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are raw pixels: 30 left and right, 15 top and bottom, so two
                // neighbouring cards end up 15 + 15 = 30 px apart.
                outRect.set(30, 15, 30, 15);
            }
        });// 添加ItemDecoration。
        mMenuAdapter = new ChoiceMyBankAdapter(mContext, intentBankId);
        mMenuAdapter.setOnItemClickListener(onItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(mMenuAdapter);
        // Starts the first load through the refresh listener, so the load follows the same path as
        // a user pull.
        authRefresh();
    }

    private void authRefresh() {
        // The autoRefresh call is posted to the layout's queue so it runs after the current setup
        // finishes. The null check covers a layout that is gone by the time it runs.
        smartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void setListener() {

        tvAddBankCard.setOnClickListener(this);
        tvAddBank.setOnClickListener(this);
        btnReload.setOnClickListener(this);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1.
                pageNum = 1;
                getData(TYPE_PULLREFRESH, pageNum);

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Derives the next page from the row count. With 40 rows, 40 / 20 = 2 with no
                // remainder, so page 3 is requested. With 45 rows, 45 / 20 = 2 with remainder 5,
                // so page 2 + 2 = 4 is requested.
                pageNum = mMenuAdapter.getItemCount() / pageSize;
                if (0 != mMenuAdapter.getItemCount() % pageSize) {
                    pageNum = pageNum + 2;
                } else {
                    pageNum = pageNum + 1;
                }
                getData(TYPE_UPLOADREFRESH, pageNum);
            }

        });


    }


    /**
     * Toggles mainRly, the error layout; the null checks allow a call when the view is not bound.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (null != mainRly) {
                mainRly.setVisibility(View.VISIBLE);
            }
        } else {
            if (mainRly != null) {
                mainRly.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The type is passed through to the callbacks so each one ends the right animation: refresh or
     * load-more.
     */
    private void getData(final int type, int pageNum) {
        Observable<BankCardListEntity> itemBeanObservable = HttpMethods.getInstance().getHttpApi().selBankCardList(pageSize, pageNum);
        HttpMethods.getInstance().toSubscribe(itemBeanObservable, new DisposableObserver<BankCardListEntity>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BankCardListEntity addressItemBean) {
                // onHandleMessage reads this back as message 200, with the response in obj and the
                // type in arg1.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), addressItemBean, 200, type);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                // On a network or parse failure, a refresh also shows the error layout, while a
                // load-more only ends its footer as failed.
                if (type == TYPE_PULLREFRESH) {
                    smartRefreshLayout.finishRefresh(false);
                    showErrorLayout(true);
                }

                if (type == TYPE_UPLOADREFRESH) {
                    smartRefreshLayout.finishLoadMore(false);
                }
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {
                // Normal completion ends whichever animation this request started, as a success.
                if (type == TYPE_PULLREFRESH) {
                    smartRefreshLayout.finishRefresh();
                }

                if (type == TYPE_UPLOADREFRESH) {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the manage screen with the current card id under request 10001. Results 10002
            // and 10003 from it trigger a refresh.
            case R.id.tvAddBankCard:
                Intent intent = new Intent(mContext, BankManagerActivity.class);
                intent.putExtra("bankId", intentBankId);
                startActivityForResult(intent, 10001);
                break;
            // Hides the error layout before refreshing, so a failed refresh can show it again.
            case R.id.btnReload:
                showErrorLayout(false);
                authRefresh();
                break;
            case R.id.tvAddBank:
                Intent itAddBank = new Intent(mContext, AddBankCardActivity.class);
                startActivityForResult(itAddBank, ADD_BANK_RESQUEST_CODE);
                break;
            default:
                break;
        }

    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // When StringUtil.isFastClick(1500) reports true, the tap is dropped.
            if (StringUtil.isFastClick(1500)) {
                return;
            }
            BankCardListEntity.ResultBean selectItem = datas.get(position);

            // Ticks the new card before finishing, so the tick is visible while the screen closes.
            mMenuAdapter.setIntentBankId(selectItem.getId());
            mMenuAdapter.notifyDataSetChanged();

            // A selection always reports modify as true.
            isModified = true;

            Intent intent = new Intent();
            intent.putExtra("result_data", selectItem);
            intent.putExtra("modify", isModified);
            setResult(20021, intent);
            ChoiceMyBankActivity.this.finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == 10002) {
            authRefresh();
        }
        // Result 10003 also sets isModified, so the caller learns of the change even if the user
        // then presses back.
        if (requestCode == 10001 && resultCode == 10003) {

            isModified = true;

            authRefresh();
        }

        if (requestCode == ADD_BANK_RESQUEST_CODE && resultCode == 11) {
            authRefresh();
        }
    }

    /**
     * Id of the card currently selected, taken from the "bankId" extra. It is forwarded to the
     * manage screen.
     */
    private String intentBankId;
    /**
     * Stays false until a card is picked or the manage screen returns 10003.
     */
    private boolean isModified;

    @Override
    public void onBackPressed() {
        // Back always returns code 20022 with the modify flag, whether or not anything changed.
        Intent intent = new Intent();
        intent.putExtra("modify", isModified);
        setResult(20022, intent);
        super.onBackPressed();
    }

}
