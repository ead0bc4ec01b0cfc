/*
 * Shows goods offered for registration, each with its introduction pictures and a shared banner,
 * and lets the user pick an SKU and continue to order confirmation. initData wires the adapter and
 * starts the goods and banner requests. onResume rechecks registration each time, storing
 * userStatus, orderId and idType, which later travel in the order Intent. Clicking an item
 * switches the pictures; tapping commit opens the parameter dialog from the SKU cached for the
 * clicked position, fetching it first when absent. The dialog's full selection is held in
 * selectParam, which is emptied when another item is clicked or SKU data is requested.
 */
package com.fendato.xishuashua.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BannerInfoBean;
import com.fendato.xishuashua.model.GoodsSkuBean;
import com.fendato.xishuashua.model.RegistGoodsBean;
import com.fendato.xishuashua.model.RegisterCheckBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopAssignGoodsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.commitBtn)
    TextView commitBtn;

    @BindView(R.id.main_rly)
    RelativeLayout mainRly;

    @BindView(R.id.loading_view)
    RelativeLayout loading_view;

    @BindView(R.id.btnReload)
    TextView btnReload;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    private SagAdapter sagAdapter;

    /**
     * Index of the last clicked goods item and the key into cashSku; it starts at 0, so commit
     * works on the first item before any click.
     */
    private int cilckGoodsPos = 0;

    /**
     * Whole goods response from getData; it stays null until a 200 response arrives, and preShow
     * does nothing while it is null.
     */
    private RegistGoodsBean registGoodsBean;

    // SKU info cached per goods position
    private Map<Integer, GoodsSkuBean> cashSku = new HashMap<>();

    /**
     * Full parameter choice last reported by the dialog; it is passed into the next dialog so that
     * dialog reopens with the same choice.
     */
    private String selectParam;

    /**
     * Stays -11 until the registration check reports status 1; it is forwarded unchanged to the
     * confirm-order screen.
     */
    private int userStatus = -11;

    /**
     * Unpaid order id from the registration check; it is added to the order Intent, together with
     * idType, only when non-empty.
     */
    private String orderId;

    private int idType;

    @Override
    public int getLayoutId() {
        return R.layout.shopassigngoods_activity;
    }

    @Override
    public void onHandleMessage(Message message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        sagAdapter = new SagAdapter(context);
        recyclerView.setAdapter(sagAdapter);

        // A click changes only the pictures; the SKU for the new position is loaded by preShow
        // when commit is tapped.
        sagAdapter.setItemGoodsClickListener(new SagAdapter.ItemGoodsClickListener() {
            @Override
            public void itemClick(int position) {
                // Clicking the same item again keeps the earlier parameter choice.
                if (position != cilckGoodsPos) {
                    selectParam = "";
                }
                cilckGoodsPos = position;
                List<String> lists = getImgList(registGoodsBean, position);
                // A null list means the position or its picture data is missing, so the pictures
                // already shown stay.
                if (lists != null) {
                    sagAdapter.setDatas(lists);
                    sagAdapter.notifyDataSetChanged();
                }
            }
        });
        // Both requests start together and finish independently, so the banner may reach the
        // adapter before or after the goods.
        getData();
        queryHomeBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so userStatus and the pending order reflect the
        // latest server state.
        checkUserRegister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sagAdapter.stopAutoScroll();
    }

    /**
     * Status 1 means already registered and shows a dialog saying so. Otherwise a non-empty
     * orderId marks an unpaid order, which is remembered and shown in a pay dialog. Non-200 codes
     * and errors change nothing.
     */
    private void checkUserRegister() {
        Observable<RegisterCheckBean> observable = HttpMethods.getInstance().getHttpApi().registerUserCheck();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<RegisterCheckBean>() {
            @Override
            public void onNext(RegisterCheckBean registerCheckBean) {
                if (200 == registerCheckBean.getCode()) {
                    if (registerCheckBean.getResult().getUserStatus() == 1) {
                        userStatus = 1;
                        DialogUtil.showCheckDialog(context, "您已注册成功，无需再次购买");
                    } else {
                        if (!TextUtils.isEmpty(registerCheckBean.getResult().getOrderId())) {
                            orderId = registerCheckBean.getResult().getOrderId();
                            idType = registerCheckBean.getResult().getType();
                            DialogUtil.showNoPayDialog(context, orderId, idType);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads all goods, shows the first item's pictures and prefetches its SKU into cashSku under
     * key 0. The loading view shown here is hidden on error or completion.
     */
    private void getData() {
        showLoadingView();
        Observable<RegistGoodsBean> observable = HttpMethods.getInstance().getHttpApi().selAllisRegisterSpu();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<RegistGoodsBean>() {
            @Override
            public void onNext(@NonNull RegistGoodsBean registGoodsBean) {
                if (registGoodsBean.getCode() == 200) {
                    // An exception from missing nested data, such as a null result, shows the
                    // no-data layout instead.
                    try {
                        ShopAssignGoodsActivity.this.registGoodsBean = registGoodsBean;
                        List<String> lists = getImgList(registGoodsBean, 0);
                        if (lists != null) {
                            sagAdapter.setDatas(lists);
                        }
                        sagAdapter.setGoodsBeanList(registGoodsBean.getResult().getBgAppIsRegisterVO());

                        if (registGoodsBean.getResult().getBgAppIsRegisterVO() != null && registGoodsBean.getResult().getBgAppIsRegisterVO().size() > 0) {
                            getSkuInfo(registGoodsBean.getResult().getBgAppIsRegisterVO().get(0).getCspuid(), registGoodsBean.getResult().getBgAppIsRegisterVO().get(0).getCspuName(), 0);
                        }
                    } catch (Exception e) {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 code shows the error layout.
                    showErrorLayout(true);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                showErrorLayout(true);
                goneLoadingView();
            }

            @Override
            public void onComplete() {
                goneLoadingView();
            }
        });
    }


    private void queryHomeBanner() {
        // Only a 200 response reaches the adapter; banner failures leave the screen unchanged.
        Observable<BannerInfoBean> observable = HttpMethods.getInstance().getHttpApi().selBannerInfo("REGISTEREDPRODUCTMAP", 2);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<BannerInfoBean>() {
            @Override
            public void onNext(@NonNull BannerInfoBean bannerInfoBean) {
                if (bannerInfoBean != null && 200 == bannerInfoBean.getCode() && sagAdapter != null) {
                    sagAdapter.setBannerInfo(bannerInfoBean);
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


    /**
     * Copies the picture URLs of the item at pos into a new list. It returns null on any
     * exception, such as an index past the end or a null picture list; for example, pos 3 with two
     * items gives null.
     */
    private List<String> getImgList(RegistGoodsBean registGoodsBean, int pos) {
        try {
            List<String> lists = new ArrayList<>();
            List<String> temp = registGoodsBean.getResult().getBgAppIsRegisterVO().get(pos).getIntroductionPics();
            for (String url : temp) {
                lists.add(url);
            }
            return lists;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void setListener() {
        commitBtn.setOnClickListener(this);
        btnReload.setOnClickListener(this);
    }


    /**
     * true shows mainRly and false hides it; the reload path passes false before retrying.
     */
    public void showErrorLayout(boolean fromNetwork) {
        if (fromNetwork) {
            if (mainRly != null) {
                mainRly.setVisibility(View.VISIBLE);
            }
        } else {
            if (mainRly != null) {
                mainRly.setVisibility(View.GONE);
            }
        }
    }

    private void showLoadingView() {
        if (loading_view != null) {
            loading_view.setVisibility(View.VISIBLE);
        }
    }

    private void goneLoadingView() {
        if (loading_view != null) {
            loading_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commitBtn:
                preShow();
                break;
            case R.id.btnReload:
                // The error layout is hidden before the retry, and getData shows it again if the
                // retry fails.
                showErrorLayout(false);
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the SKU cached for the clicked position and opens the dialog at once. If none is
     * cached, it fetches the SKU with flag 1 so the dialog opens when the data arrives.
     * Exceptions, such as a position outside the list, are swallowed.
     */
    private void preShow() {
        try {
            if (registGoodsBean != null && registGoodsBean.getResult().getBgAppIsRegisterVO() != null && registGoodsBean.getResult().getBgAppIsRegisterVO().size() > 0) {
                GoodsSkuBean goodsSkuBean = cashSku.get(cilckGoodsPos);
                RegistGoodsBean.ResultBean.BgAppIsRegisterVOBean bgAppIsRegisterVOBean = registGoodsBean.getResult().getBgAppIsRegisterVO().get(cilckGoodsPos);
                if (goodsSkuBean != null) {
                    showParamsDialog(goodsSkuBean, bgAppIsRegisterVOBean.getCspuName());
                } else {
                    getSkuInfo(bgAppIsRegisterVOBean.getCspuid(), bgAppIsRegisterVOBean.getCspuName(), 1);
                }
            }
        } catch (Exception e) {
        }
    }

    // flag == 1: show loading and open the parameter dialog once the SKU is loaded
    private void getSkuInfo(int spuId, String cspuName, int flag) {
        if (flag == 1) {
            showLoadingView();
        }
        // flag 0 is only used for the first goods; flag 1 loads the goods clicked at request time.
        final int skuPos = flag == 1 ? cilckGoodsPos : 0;
        // Clears the stored choice before new SKU data arrives, so the next dialog does not start
        // from a selection made on other data.
        selectParam = "";
        Observable<GoodsSkuBean> observable = HttpMethods.getInstance().getHttpApi().selRegisterSku(spuId);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<GoodsSkuBean>() {
            @Override
            public void onNext(@NonNull GoodsSkuBean goodsSkuBean) {
                if (goodsSkuBean.getCode() == 200) {
                    // Stored under the position the request was made for, the same key
                    // preShow reads.
                    cashSku.put(skuPos, goodsSkuBean);
                    if (flag == 1) {
                        showParamsDialog(goodsSkuBean, cspuName);
                    }
                } else {
                    // A non-200 response shows the server message and caches nothing, so the next
                    // commit tap requests it again.
                    showToast(goodsSkuBean.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // With flag 1 the loading view was shown, so it is hidden on both error and
                // completion.
                CommonMethod.errorMessage(context, e);
                goneLoadingView();
            }

            @Override
            public void onComplete() {
                goneLoadingView();
            }
        });
    }

    /**
     * Builds a new dialog on each call, preselected with selectParam.
     */
    private void showParamsDialog(GoodsSkuBean goodsSkuBean, String cspuName) {
        ChoiceParameterDialog choiceParameterDialog = new ChoiceParameterDialog(context, goodsSkuBean.getResult(), selectParam,0);
        choiceParameterDialog.show();
        choiceParameterDialog.setSelectedListener(new ChoiceParameterDialog.SelectedListener() {
            @Override
            public void onSlectedChanged(boolean allSelected, String selectParams) {
                // A partial selection empties selectParam, so only a complete choice carries into
                // the next dialog.
                if (allSelected) {
                    selectParam = selectParams;
                } else {
                    selectParam = "";
                }
            }

            @Override
            public void onConfirm(int goodsCount, GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku, double skuNewPrices) {
                // A null selectedSku means no complete specification was chosen, and a toast asks
                // the user to choose one.
                if (selectedSku != null) {
                    // The goods name is set on the SKU so the confirm screen receives it inside
                    // the selectedSku extra.
                    selectedSku.setGoodsName(cspuName);
                    Intent intent = new Intent(context, SAGToConfirmOrderActivity.class);
                    intent.putExtra("selectedSku", selectedSku);
                    intent.putExtra("userStatus", userStatus);
                    if (!TextUtils.isEmpty(orderId)) {
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("idType", idType);
                    }
                    startActivity(intent);
                } else {
                    showToast("请选择商品规格");
                }
            }

            @Override
            public void showTa(String msg) {
                // Messages raised by the dialog are shown as toasts by this activity.
                showToast(msg);
            }
        });
    }
}
