/*
 * Runs the confirm-and-pay screen for one SKU that arrives in the intent, bought with quantity 1.
 * initData shows the SKU and asks the server whether the user is already registered or has an
 * unpaid order. The confirm button checks the form, then chains three requests: saveAddress, then
 * getFreightAmount, then placeOrder. The order result goes through the UI handler to
 * onHandleMessage, which opens the pay dialog. A payment-result message, or any EventPayStatus
 * event, finishes the screen. mAddressBean, addressId, freightAmoney, orderWarpId, orderId and
 * userStatus carry state between these steps.
 */
package com.fendato.xishuashua.ui.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.event.EventPayStatus;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.ALiPay.PayResult;
import com.fendato.xishuashua.model.AddAddressRequestBean;
import com.fendato.xishuashua.model.AddressBean;
import com.fendato.xishuashua.model.BuildOrderEntity;
import com.fendato.xishuashua.model.BuildOrderInfoSuccessBean;
import com.fendato.xishuashua.model.BuildOrderItem;
import com.fendato.xishuashua.model.DialogAddressItemBean;
import com.fendato.xishuashua.model.FreightAmount;
import com.fendato.xishuashua.model.GetFreghtBody;
import com.fendato.xishuashua.model.GoodsSkuBean;
import com.fendato.xishuashua.model.RegisterCheckBean;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.ui.base.PayBaseActivity;
import com.fendato.xishuashua.utils.DialogUtil;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.AddressPickerDialog.widget.AddressSelector;
import com.fendato.xishuashua.view.AddressPickerDialog.widget.BottomDialog;
import com.fendato.xishuashua.view.AddressPickerDialog.widget.OnAddressSelectedListener;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SAGToConfirmOrderActivity extends PayBaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {
    /**
     * Intent extra key under which the caller puts the serializable SKU that initData reads into
     * selectedSku.
     */
    public static final String SELECTEDSKU = "selectedSku";

    @BindView(R.id.goodsIcon)
    ImageView goodsIcon;

    @BindView(R.id.shopNum)
    TextView shopNum;

    @BindView(R.id.goods_title)
    TextView goodsTitle;

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.editDetailAddress)
    EditText editDetailAddress;
    @BindView(R.id.tvServiceMoney)
    TextView tvServiceMoney;

    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;

    @BindView(R.id.params_Tv)
    TextView paramsTv;

    @BindView(R.id.confirmPayBtn)
    Button confirmPayBtn;
    @BindView(R.id.relyAddress)
    RelativeLayout relyAddress;

    /**
     * Built on the first address-row click and reused after that, so the region the user picked is
     * kept between openings.
     */
    private BottomDialog mBottomDialog;//地址选择
    /**
     * Filled only by onAddressSelected; saveAddress and placeOrder read the names and region ids
     * from it.
     */
    private AddressBean mAddressBean = new AddressBean();//地址Bean
    private GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku;

    /**
     * Starts as "11" but is replaced by the id that addAddress returns before getFreightAmount and
     * placeOrder use it.
     */
    private String addressId = "11";
    private String name;
    private String phone;
    private String detailaddress;
    private String orderWarpId;

    /**
     * Freight from the last successful freight call, added to the group price for the amount shown
     * in the pay dialog.
     */
    private int freightAmoney;
    /**
     * The Message.what value for a buildOrder response posted to the UI handler.
     */
    private static final int BUILDINFO_SUCCESS = 2;
    /**
     * -11 means not known yet; 1, from the intent or from checkUserRegister, makes the confirm
     * button refuse to place an order.
     */
    private int userStatus = -11;
    /**
     * A non-empty value means an unpaid order exists, and the confirm button shows that order
     * instead of building a new one.
     */
    private String orderId;
    /**
     * Order type passed to DialogUtil.showNoPayDialog together with orderId; it defaults to 1 when
     * the intent has no idType.
     */
    private int idType;


    @Override
    public int getLayoutId() {
        return R.layout.shop_ass_confirm_activity;
    }

    /**
     * Reads the intent extras first, then calls checkUserRegister, so a successful server reply
     * overwrites the orderId, idType and userStatus taken from the intent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.confirm_pay));
        selectedSku = (GoodsSkuBean.ResultBean.BgCloudSkuVOBean) getIntent().getSerializableExtra(SELECTEDSKU);
        userStatus = getIntent().getIntExtra("userStatus", -11);
        orderId = getIntent().getStringExtra("orderId");
        idType = getIntent().getIntExtra("idType", 1);
        if (selectedSku != null) {
            ImageLoaderUtil.displayImage(mContext, goodsIcon, selectedSku.getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(7));
            goodsTitle.setText(selectedSku.getGoodsName());
            List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean> properties = selectedSku.getSkuVa();
            // Joins the SKU properties as key:value with a separator after every entry except the
            // last. For example, color=red and size=L gives "color:red、size:L", and a single
            // property gets no separator.
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < properties.size(); j++) {
                GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean propertiesBean = properties.get(j);
                if (j != properties.size() - 1 && properties.size() != 1) {
                    stringBuilder.append(propertiesBean.getKey() + ":" + propertiesBean.getValue() + "、");
                } else {
                    stringBuilder.append(propertiesBean.getKey() + ":" + propertiesBean.getValue());
                }
            }
            paramsTv.setText(stringBuilder);
            // Before any freight is known, the service line and the total both show only the group
            // price, formatted by StringUtil.changeF2Y; a formatting exception just leaves both
            // views unchanged.
            try {
                tvServiceMoney.setText(StringUtil.changeF2Y(selectedSku.getGroupPrice() + ""));
                tvTotalMoney.setText(StringUtil.changeF2Y(selectedSku.getGroupPrice() + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        checkUserRegister();
    }

    @Override
    public void setListener() {
        relyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when StringUtil.isFastClick(1500) reports a repeated click, so one
                // tap cannot open the selector twice.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                showAddressSelector();
            }
        });
        // The name field and the detail-address field get the same EditTextUtils setup, with limit
        // 100 and the "AddressDetail" tag.
        EditTextUtils.setEditTextInputSpace(mContext, editName, 100, "AddressDetail");
        EditTextUtils.setEditTextInputSpace(mContext, editDetailAddress, 100, "AddressDetail");

        confirmPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // A registered user only gets a notice; neither the unpaid-order check nor the
                // form is reached.
                if (userStatus == 1) {
                    DialogUtil.showCheckDialog(mContext, "您已注册成功，无需再次购买");
                } else {
                    // An unpaid order already known from the intent or checkUserRegister is shown
                    // instead of being duplicated, and the form is not read.
                    if (!TextUtils.isEmpty(orderId)) {//防止重复下单
                        DialogUtil.showNoPayDialog(mContext, orderId, idType);
                        return;
                    }
                    // The fields are read into the fields saveAddress sends, then checked in
                    // order; the first failing check shows a toast and stops, and only a form that
                    // passes every check calls saveAddress.
                    name = editName.getText().toString();
                    // All spaces are removed before checking, so "138 0013 8000" becomes
                    // "13800138000", which passes the 11-digit numeric check.
                    phone = editPhone.getText().toString().trim().replaceAll(" ", "");
                    String address = tvAddress.getText().toString();
                    detailaddress = editDetailAddress.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        showToast("请输入收件人姓名");
                    } else if (name.length() > 16) {
                        showToast("收件人姓名过长");
                    } else if (TextUtils.isEmpty(phone)) {
                        showToast("请输入收件人联系方式");
                    } else if (phone.length() != 11 || !StringUtil.isNumeric(phone)) {
                        showToast("手机号码格式不对");
                    } else if (TextUtils.isEmpty(address)) {
                        showToast("请输入收件地址");
                    } else if (TextUtils.isEmpty(detailaddress)) {
                        showToast("请输入详细地址");
                    } else {
                        saveAddress();
                    }
                }
            }
        });
    }

    /**
     * The code 200 reply overwrites orderId and idType even when the server sends an empty order
     * id; any other code, or an error, leaves the current state unchanged.
     */
    private void checkUserRegister() {
        Observable<RegisterCheckBean> observable = HttpMethods.getInstance().getHttpApi().registerUserCheck();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<RegisterCheckBean>() {
            @Override
            public void onNext(RegisterCheckBean registerCheckBean) {
                if (registerCheckBean.getCode() == 200) {
                    orderId = registerCheckBean.getResult().getOrderId();
                    idType = registerCheckBean.getResult().getType();
                    // A registered status wins: userStatus is set and no dialog is shown. The
                    // unpaid-order dialog appears only for a user who is not registered and has an
                    // order id.
                    if (registerCheckBean.getResult().getUserStatus() == 1) {
                        userStatus = 1;
                    } else if (!TextUtils.isEmpty(registerCheckBean.getResult().getOrderId())) {
                        DialogUtil.showNoPayDialog(mContext, orderId, idType);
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
     * On reopening, the existing dialog is shown with setSelected(true). On first use it is
     * created with this activity as the address, close and position listener and with the red and
     * dark-grey text styling.
     */
    private void showAddressSelector() {
        if (null != mBottomDialog) {
            mBottomDialog.show();
            mBottomDialog.setSelected(true);
        } else {
            mBottomDialog = new BottomDialog(this);
            mBottomDialog.setOnAddressSelectedListener(this);
            mBottomDialog.setDialogDismisListener(this);
            mBottomDialog.setTextSize(14);
            mBottomDialog.setIndicatorBackgroundColor(R.color.color_f02127);
            mBottomDialog.setTextSelectedColor(R.color.color_f02127);
            mBottomDialog.setTextUnSelectedColor(R.color.color_333333);
            mBottomDialog.setSelectorAreaPositionListener(this);
            mBottomDialog.show();
        }
    }

    /**
     * Shows the loading view for the whole chain; every failing branch in this request, the
     * freight request and the order request hides it again. Province, city and district names and
     * ids come from mAddressBean, so the user has to pick a region first.
     */
    private void saveAddress() {
        showLoading("正在下单...");
        Observable<ResultString> infoObservable = HttpMethods.getInstance().getHttpApi().addAddress(new AddAddressRequestBean("中国", 1, mAddressBean.getProvince(),
                mAddressBean.getProvinceId(), mAddressBean.getCity(), mAddressBean.getCityId(), mAddressBean.getDistrict(),
                mAddressBean.getDistrictId(), detailaddress, name, phone, "1"));
        HttpMethods.getInstance().toSubscribe(infoObservable, new DisposableObserver<ResultString>() {
            @Override
            public void onNext(@NonNull ResultString baseReturnInfo) {
                if (200 == baseReturnInfo.getCode()) {
                    // The server's new address id is stored in the field and passed on, because
                    // placeOrder later reads this same field.
                    addressId = baseReturnInfo.getResult();
                    getFreightAmount(addressId);
                } else {
                    goneLoading();
                    showToast(baseReturnInfo.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                // A socket timeout gets a blocking alert asking the user to restart the app; other
                // errors go to CommonMethod.errorMessage.
                if (e instanceof SocketTimeoutException) {
                    String errorMsg = "连接已超时，请关闭App后重试！";
                    DialogUtil.showAlertDialog(mContext, errorMsg);
                } else {
                    CommonMethod.errorMessage(mContext, e);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Asks for freight for one SKU at quantity 1 to the saved address, which matches the single
     * item placeOrder builds.
     */
    private void getFreightAmount(String addressId) {
        GetFreghtBody freghtBody = new GetFreghtBody();
        freghtBody.setAddressId(addressId);
        List<GetFreghtBody.CskuListBean> list = new ArrayList<>();
        GetFreghtBody.CskuListBean listBean = new GetFreghtBody.CskuListBean();
        listBean.setCskuId(selectedSku.getCskuId());
        listBean.setNum(1);
        list.add(listBean);
        freghtBody.setCskuList(list);
        Observable<FreightAmount> observable = HttpMethods.getInstance().getHttpApi().selAmountAndFreghtBySkuIds(freghtBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<FreightAmount>() {
            @Override
            public void onNext(@NonNull FreightAmount freightAmo) {
                if (freightAmo.getCode() == 200 && freightAmo.getResult() != null) {
                    // freightAmoney is stored here because onHandleMessage, not this callback,
                    // later works out the amount for the pay dialog.
                    freightAmoney = freightAmo.getResult().getFreightAmount();
                    // If the price formatting throws, placeOrder is never called and no order is
                    // built, so the loading view is hidden here. Otherwise placeOrder hides it.
                    try {
                        // The total becomes group price plus freight. For example, 1990 plus 500
                        // is formatted from 2490 before the order is built.
                        tvTotalMoney.setText(StringUtil.changeF2Y(String.valueOf(selectedSku.getGroupPrice() + freightAmo.getResult().getFreightAmount())));
                        placeOrder(freightAmo);
                    } catch (Exception e) {
                        goneLoading();
                        e.printStackTrace();
                    }
                } else {
                    goneLoading();
                    showToast(freightAmo.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                if (e instanceof SocketTimeoutException) {
                    String errorMsg = "连接已超时，请关闭App后重试！";
                    DialogUtil.showAlertDialog(mContext, errorMsg);
                } else {
                    CommonMethod.errorMessage(mContext, e);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds an order for the one SKU: quantity 1, unit price and product amount equal to the
     * group price, no discount and no cart cleanup. The real pay amount is freight plus product;
     * with 1990 and 500 that is 2490, the same sum the pay dialog later shows.
     */
    private void placeOrder(FreightAmount freightAmo) {
        List<BuildOrderItem> list = new ArrayList<>();
        list.clear();
        BuildOrderEntity orderInfo = new BuildOrderEntity();
        Set<Integer> skuSet = new HashSet<>();
        BuildOrderItem item;
        item = new BuildOrderItem();
        item.setSkuNum(1);
        item.setUnitPrice(selectedSku.getGroupPrice());
        item.setCloudSkuId(selectedSku.getCskuId());
        int totalCount = selectedSku.getGroupPrice();
        list.add(item);
        skuSet.add(selectedSku.getCskuId());
        orderInfo.setCloudSkuIds(skuSet);
        orderInfo.setNeedCleanShopCart(false);
        orderInfo.setAddressId(addressId);
        // The area id is the district region id from mAddressBean, so it is 0 when the picker gave
        // no county.
        orderInfo.setAreaId(mAddressBean.getDistrictId());
        orderInfo.setPreferentialID(0);
        orderInfo.setMark("");
        orderInfo.setFreightAmount(freightAmo.getResult().getFreightAmount());
        orderInfo.setCheapAmount(0);
        orderInfo.setProductAmount(totalCount);
        orderInfo.setRealPayAmount(freightAmo.getResult().getFreightAmount() + totalCount);
        orderInfo.setOrderItems(list);
        orderInfo.setIsGroupOrder(2);
        Observable<BuildOrderInfoSuccessBean> buildOrder = HttpMethods.getInstance().getHttpApi().buildOrder(orderInfo);
        HttpMethods.getInstance().toSubscribe(buildOrder, new DisposableObserver<BuildOrderInfoSuccessBean>() {
            @Override
            public void onNext(@NonNull BuildOrderInfoSuccessBean successBean) {
                // The reply is not handled here but posted to the UI handler with
                // BUILDINFO_SUCCESS, so onHandleMessage does the checks and opens the pay dialog.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), successBean, BUILDINFO_SUCCESS);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                if (e instanceof SocketTimeoutException) {
                    String errorMsg = "连接已超时，请关闭App后重试！";
                    DialogUtil.showAlertDialog(mContext, errorMsg);
                } else {
                    CommonMethod.errorMessage(mContext, e);
                }
            }

            @Override
            public void onComplete() {
                // Hides the loading view after a normal finish; onHandleMessage also hides it, so
                // hiding it twice must do no harm.
                goneLoading();
            }
        });
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case BUILDINFO_SUCCESS:
                BuildOrderInfoSuccessBean orderInfoSuccessBean = (BuildOrderInfoSuccessBean) msg.obj;
                goneLoading();
                // Nothing is shown once the activity is finishing, though the loading view has
                // already been hidden.
                if (!isFinishing()) {
                    if (orderInfoSuccessBean != null) {
                        if (200 == orderInfoSuccessBean.getCode()) {
                            // A build result code of 0 is success and needs a non-empty wrap id;
                            // any other code shows the server's build error message.
                            if (orderInfoSuccessBean.getResult().getBuildResultCode() == 0) {
                                if (!TextUtils.isEmpty(orderInfoSuccessBean.getResult().getOrderWrapId())) {
                                    // Kept in a field so the payment branch below can pass it to
                                    // PayResultActivity or toOrderDetail.
                                    orderWarpId = orderInfoSuccessBean.getResult().getOrderWrapId();
                                    showSelectPayDialog(0, true, orderWarpId, selectedSku.getGroupPrice() + freightAmoney, 1, false, false);
                                } else {
                                    showToast("OrderWrapId为空");
                                }
                            } else {
                                showToast(orderInfoSuccessBean.getResult().getBuildErrMsg());
                            }
                        } else {
                            showToast(orderInfoSuccessBean.getMessage());
                        }
                    }
                }
                break;
            case 9:
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                // Only the result status "9000" counts as success and opens PayResultActivity with
                // the wrap id and payId. Any other status shows a failure toast and opens the
                // order detail, and both paths then finish this screen.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Intent intent = new Intent(this, PayResultActivity.class);
                    intent.putExtra("orderWarpId", orderWarpId);
                    intent.putExtra("payId", payId);
                    intent.putExtra("from", "ALIPay");
                    intent.putExtra("isConfirmOrder", true);
                    startActivity(intent);
                    showToast("支付成功");
                } else {
                    showToast("支付失败");
                    toOrderDetail(orderWarpId, 1);
                }
                finish();
        }
    }

    /**
     * Any EventPayStatus, whatever its contents, closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPayStatus event) {
        finish();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onAddressSelected(DialogAddressItemBean.ResultBean province, DialogAddressItemBean.ResultBean city, DialogAddressItemBean.ResultBean county) {
        // Joins the names without separators, for example "A Province" + "B City" + "C District";
        // a missing level adds "" to the text and 0 as its id in mAddressBean.
        String fullAddress = (province == null ? "" : province.getName()) + (city == null ? "" : city.getName()) + (county == null ? "" : county.getName());
        tvAddress.setText(fullAddress);

        mAddressBean.setProvince(province == null ? "" : province.getName());
        mAddressBean.setProvinceId(province == null ? 0 : province.getRegionId());
        mAddressBean.setCity(city == null ? "" : city.getName());
        mAddressBean.setCityId(city == null ? 0 : city.getRegionId());
        mAddressBean.setDistrict(county != null ? county.getName() : "");
        mAddressBean.setDistrictId(county != null ? county.getRegionId() : 0);
        // Closes the picker once a full selection has been copied, so the next click reopens the
        // same instance.
        if (null != mBottomDialog) {
            mBottomDialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (null != mBottomDialog) {
            mBottomDialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition) {

    }
}
