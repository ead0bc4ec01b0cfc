/*
 * Screen for creating a new address or editing an existing one, with the mode chosen by an int
 * intent extra. initData reads the extras and fills the form, and setListener wires the clicks and
 * a watcher that splits pasted text. The region dialog writes the chosen province, city and
 * district into both mAddressBean and the passed-in addressItem. saveAddress checks the form and
 * sends either an add or a modify request. On a 200 reply the activity finishes, and it first
 * hands the saved address back with result code 11 when the caller passed the "confirm" extra.
 */
package com.fendato.xishuashua.ui.my.adressmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AddAddressRequestBean;
import com.fendato.xishuashua.model.AddressBean;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.model.BaseResultInfo;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.CommondBean;
import com.fendato.xishuashua.model.DialogAddressItemBean;
import com.fendato.xishuashua.model.ResultString;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.AddressPickerDialog.widget.AddressSelector;
import com.fendato.xishuashua.view.AddressPickerDialog.widget.BottomDialog;
import com.fendato.xishuashua.view.AddressPickerDialog.widget.OnAddressSelectedListener;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class CreateAddressActivity extends BaseActivity implements View.OnClickListener, OnAddressSelectedListener,
        AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {

    /**
     * Intent extra keys: TYPENAME carries the mode int and ADDRESSMSG carries a serialized
     * AddressItemBean.ResultBean to edit.
     */
    public static String TYPENAME = "type";
    public static String ADDRESSMSG = "addressmsg";
    /**
     * TYPE1 selects create mode; initData and saveAddress treat any other value, TYPE2 included,
     * as modify mode.
     */
    public static int TYPE1 = 1;
    public static int TYPE2 = 2;

    /**
     * Message codes handled in onHandleMessage; the success codes still require the carried bean
     * to report code 200 before the screen closes.
     */
    public static final int CHANGER_ADDRESS_SUCCCESS = 3;
    public static final int CHANGER_ADDRESS_FAIL = 4;
    public static final int ADD_ADDRESS_SUCCCESS = 5;
    public static final int ADD_ADDRESS_FAIL = 6;

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.tVAddress)
    TextView tVAddress;
    @BindView(R.id.relyAddressBg)
    RelativeLayout relyAddressBg;
    @BindView(R.id.editDetailAddress)
    EditText editDetailAddress;
    @BindView(R.id.setMoren)
    ImageView setMoren;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    /**
     * Holds "0" or "1" and is sent unchanged in the request; initData and onClick both pair "1"
     * with common_switch_n and "0" with common_switch_s.
     */
    private String isDefult = "0";
    /**
     * Mode read from the TYPENAME extra; it falls back to 1 (create) when the extra is absent.
     */
    private int intExtra;
    /**
     * Address being edited, or null when no ADDRESSMSG extra was passed. onAddressSelected
     * overwrites its region fields, and the modify request reads them from here.
     */
    private AddressItemBean.ResultBean addressItem;
    private BottomDialog mBottomDialog;
    private String province;
    private String city;
    private String region;
    /**
     * Dialog indices, written only by selectorAreaPosition.
     */
    private int cityPosition;
    private int streetPosition;
    private int countyPosition;
    /**
     * Stays 0 unless UserService returns user info when initData runs.
     */
    private int mUserId;
    private int mCompanyId;
    /**
     * Only the exact value "confirm" makes a successful save return the address to the caller; a
     * missing extra gives null here, so no result is set.
     */
    private String confirm = "";
    /**
     * Region chosen in the dialog. The create request reads its fields from here, so they stay
     * unset until onAddressSelected has run once.
     */
    private AddressBean mAddressBean = new AddressBean();

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            //弹出输入法
            case 1:
                getMessageHelper().showInputSoft(editName);
                break;
            case ADD_ADDRESS_SUCCCESS:
                CommondBean commondBean = (CommondBean) msg.obj;
                // Only a non-null bean with code 200 hides the loading view and closes the screen;
                // any other reply only shows the failure toast.
                if (commondBean != null && 200 == commondBean.getCode()) {
                    goneLoading();
                    showToast("新建地址成功");
                    finish();
                } else {
                    showToast("新建地址失败");
                }
                break;
            case ADD_ADDRESS_FAIL:
                goneLoading();
                showToast("新建地址失败");
                break;
            case CHANGER_ADDRESS_SUCCCESS://修改地址
                BaseResultInfo resultBean = (BaseResultInfo) msg.obj;
                if (resultBean != null && 200 == resultBean.getCode()) {
                    showToast("修改地址成功");
                    goneLoading();
                    finish();
                } else {
                    showToast("修改地址失败");
                }
                break;
            case CHANGER_ADDRESS_FAIL:
                goneLoading();
                showToast("修改地址失败");
                break;
            // Code 400 hides the loading view and shows mainRly; tapping btnReload hides it again
            // through showErrorLayout(false).
            case 400:
                goneLoading();
                showErrorLayout(true);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_address_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 1, so the screen opens in create mode.
        intExtra = getIntent().getIntExtra(TYPENAME, 1);
        addressItem = (AddressItemBean.ResultBean) getIntent().getSerializableExtra(ADDRESSMSG);
        confirm = getIntent().getStringExtra("confirm");
        // The title follows the same rule as saveAddress: TYPE1 means create, and anything else
        // means modify.
        String title = getString(intExtra == TYPE1 ? R.string.new_create_address : R.string.change_address);
        setToolbarUp(toolbar, title);
        //设置ToolBar上的信息
        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        TextView tvSave = (TextView) findViewById(R.id.tv_menu);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that StringUtil.isFastClick(1500) flags are dropped, so quick repeated taps
                // do not send duplicate save requests.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                saveAddress();
            }
        });

        // Edit mode: fill the form from the passed address and set the switch to match its
        // isDefault value.
        if (addressItem != null) {
            editName.setText(addressItem.getName());
            // Puts the cursor after the last character of the name.
            editName.setSelection(addressItem.getName().length());
            editPhone.setText(addressItem.getTel());
            province = addressItem.getProvince();
            city = addressItem.getCity();
            region = addressItem.getDistrict();
            // Uses the same "a, b, c" form that onAddressSelected writes. Because the text is
            // non-empty, the address check in saveAddress passes without reopening the dialog.
            tVAddress.setText(province + ", " + city + ", " + region);
            editDetailAddress.setText(addressItem.getDetail());
            if ("0".equals(addressItem.getIsDefault())) {
                isDefult = "0";
                setMoren.setImageResource(R.drawable.common_switch_s);
            } else {
                isDefult = "1";
                setMoren.setImageResource(R.drawable.common_switch_n);
            }
        }
        UserInfo accountInfo = UserService.getInstence().getUserInfo();
        if (accountInfo != null) {
            mUserId = accountInfo.getResult().getUserId();
            mCompanyId = accountInfo.getResult().getCompanyId();
        }
    }


    /**
     * 点击保存地址
     */
    private void saveAddress() {
        final String name = editName.getText().toString();
        // All spaces are removed, so "138 0013 8000" becomes "13800138000", which then passes the
        // 11-character check below.
        final String phone = editPhone.getText().toString().trim().replaceAll(" ", "");
        final String address = tVAddress.getText().toString();
        final String detailaddress = editDetailAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收件人姓名");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入收件人联系方式");
            return;
        } else if (phone.trim().length() != 11 || !StringUtil.isNumeric(phone) || !phone.trim().startsWith("1")) {
            showToast("请填写正确的手机号码");
            return;
        } else if (TextUtils.isEmpty(address)) {
            showToast("请输入收件地址");
        } else if (TextUtils.isEmpty(detailaddress)) {
            showToast("请输入详细地址");
        } else {
            // The loading view shown here is hidden in onNext or onError of whichever request
            // follows.
            showLoading(getString(R.string.loading));
            if (intExtra == TYPE1) {
                // Create request: the id is null and the region comes from mAddressBean, which
                // only onAddressSelected fills.
                Observable<ResultString> infoObservable = HttpMethods.getInstance().getHttpApi().addAddress(
                        new AddAddressRequestBean(null, mUserId, "中国", 1, mAddressBean.getProvince(), mAddressBean.getProvinceId(),
                                mAddressBean.getCity(), mAddressBean.getCityId(), mAddressBean.getDistrict(), mAddressBean.getDistrictId(),
                                detailaddress, name, phone, isDefult, mCompanyId));
                HttpMethods.getInstance().toSubscribe(infoObservable, new DisposableObserver<ResultString>() {
                    @Override
                    public void onNext(@NonNull ResultString resultBean) {
                        goneLoading();
                        if (resultBean != null) {
                            if (resultBean.getCode() == 200) {
                                showToast("新增地址成功");
                                // When the caller asked for it, rebuild the saved address from the
                                // form values and the region fields so the caller can use it
                                // without reloading.
                                if ("confirm".equals(confirm)) {
                                    Intent intent = new Intent();
                                    AddressItemBean.ResultBean addressItem = new AddressItemBean.ResultBean();
                                    addressItem.setName(name);
                                    addressItem.setTel(phone);
                                    // The new address id is taken from the result field of the
                                    // reply.
                                    addressItem.setAddressId(resultBean.getResult());
                                    addressItem.setProvince(mAddressBean.getProvince());
                                    addressItem.setCity(mAddressBean.getCity());
                                    addressItem.setDistrict(mAddressBean.getDistrict());
                                    addressItem.setDetail(detailaddress);
                                    addressItem.setDistrictId(mAddressBean.getDistrictId());
                                    intent.putExtra("data", addressItem);
                                    // Result code 11 together with the "data" extra is what the
                                    // caller receives; finish() runs after it either way.
                                    setResult(11, intent);
                                }
                                finish();
                            } else {
                                // Non-200 replies show the server's message and keep the screen
                                // open so the user can retry.
                                showToast(resultBean.getMessage());
                            }
                        } else {
                            showToast("新增地址失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        goneLoading();
                        // CommonMethod.errorMessage handles the throwable first, and then the
                        // generic failure toast follows.
                        CommonMethod.errorMessage(mActivity, e);
                        showToast("新增地址失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                // Modify request: the id and region come from addressItem. onAddressSelected
                // updates addressItem, so a newly chosen region is sent; otherwise the original
                // region is sent.
                Observable<BaseReturnInfo> infoObservable = HttpMethods.getInstance().getHttpApi().modifyAddress(
                        new AddAddressRequestBean(addressItem.getAddressId(), mUserId, "中国", 1, addressItem.getProvince(), addressItem.getProvinceId(),
                                addressItem.getCity(), addressItem.getCityId(), addressItem.getDistrict(), addressItem.getDistrictId(),
                                detailaddress, name, phone, isDefult, mCompanyId));
                HttpMethods.getInstance().toSubscribe(infoObservable, new DisposableObserver<BaseReturnInfo>() {
                    @Override
                    public void onNext(@NonNull BaseReturnInfo resultBean) {
                        goneLoading();
                        if (resultBean != null) {
                            if (resultBean.getCode() == 200) {
                                showToast("修改地址成功");
                                if ("confirm".equals(confirm)) {
                                    Intent intent = new Intent();
                                    AddressItemBean.ResultBean addressItembean = new AddressItemBean.ResultBean();
                                    addressItembean.setName(name);
                                    addressItembean.setTel(phone);
                                    // The returned address id is taken from the reply's result,
                                    // not from addressItem.
                                    addressItembean.setAddressId(resultBean.getResult());
                                    addressItembean.setProvince(addressItem.getProvince());
                                    addressItembean.setCity(addressItem.getCity());
                                    addressItembean.setDistrict(addressItem.getDistrict());
                                    addressItembean.setDetail(detailaddress);
                                    addressItembean.setDistrictId(addressItem.getDistrictId());
                                    intent.putExtra("data", addressItembean);
                                    setResult(11, intent);
                                }
                                finish();
                            } else {
                                showToast(resultBean.getMessage());
                            }

                        } else {
                            showToast("修改地址失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        goneLoading();
                        CommonMethod.errorMessage(mActivity, e);
                        showToast("修改地址失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    @Override
    public void setListener() {
        relyAddressBg.setOnClickListener(this);
        setMoren.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        // The phone field is given 11, the same length that saveAddress requires.
        EditTextUtils.setEditTextInputSpace(this, editName, 100, "pwd");
        EditTextUtils.setEditTextInputSpace(this, editPhone, 11, "pwd");
        EditTextUtils.setEditTextInputSpace(this, editDetailAddress, 100, "pwd");

        // 粘贴"姓名 手机号 地址"格式的内容时自动拆分填入各输入框
        editDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasted text such as "Li 13800138000 Road5" is split on single spaces into name,
                // phone and detail. The second piece must be numeric and at least 11 characters
                // long, or a "phone wrong" toast is shown.
                String content = s.toString();
                content = CommonMethod.repaceWhiteSapce(content);
                if (content.contains(" ")) {
                    String[] str = content.split(" ");
                    // Pieces after the third are dropped: "Li 13800138000 Road 5" leaves only
                    // "Road" in the detail field.
                    if (str.length >= 3) {
                        if (StringUtil.isNumeric(str[1]) && str[1].length() >= 11) {
                            editName.setText(str[0]);
                            editPhone.setText(str[1]);
                            // This setText call runs the same callback again, this time on the
                            // third piece alone.
                            editDetailAddress.setText(str[2]);
                        } else {
                            showToast("手机号有误");
                        }

                    }
                }
            }
        });
    }

    /**
     * 显示无数据页面
     */
    public void showErrorLayout(boolean isShow) {
        // The null checks keep this call harmless after the view bindings have been cleared.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relyAddressBg:
                showAddressSelsctor();
                break;
            case R.id.setMoren:
                // Flips isDefult between "0" and "1" and swaps the icon to match, using the same
                // pairing as initData.
                if (isDefult.equals("0")) {
                    setMoren.setImageResource(R.drawable.common_switch_n);
                    isDefult = "1";
                } else {
                    setMoren.setImageResource(R.drawable.common_switch_s);
                    isDefult = "0";
                }
                break;
            case R.id.btnReload:
                showErrorLayout(false);
                break;
        }
    }

    /**
     * 地址选择
     */
    private void showAddressSelsctor() {
        // The dialog is built and configured once and then reused, so its listeners and styling
        // are set only in the else branch.
        if (mBottomDialog != null) {
            mBottomDialog.show();
            mBottomDialog.setSelected(true);
        } else {
            mBottomDialog = new BottomDialog(this);
            mBottomDialog.setOnAddressSelectedListener(this);
            mBottomDialog.setDialogDismisListener(this);
            //设置文字大小
            mBottomDialog.setTextSize(15);
            //设置选中角标颜色
            mBottomDialog.setIndicatorBackgroundColor(R.color.color_f02127);
            //设置选中文字的颜色
            mBottomDialog.setTextSelectedColor(R.color.color_f02127);
            //设置未选中文字的颜色
            mBottomDialog.setTextUnSelectedColor(R.color.color_666666);
            mBottomDialog.setSelectorAreaPositionListener(this);
            mBottomDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for editName whenever the screen is paused.
        getMessageHelper().hideInputWindow(editName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //设置地址
    @Override
    public void onAddressSelected(DialogAddressItemBean.ResultBean province, DialogAddressItemBean.ResultBean city, DialogAddressItemBean.ResultBean county) {
        // Missing parts are left out together with their separator: province "A", a null city and
        // county "C" give "A, C".
        String plushtext = ((province == null ? "" : province.getName()) + (city == null ? "" : ", " + city.getName()) + (county != null ? ", " + county.getName() : ""));
        tVAddress.setText(plushtext);
        mBottomDialog.setSelected(true);
        // In edit mode, copy the choice into addressItem so the modify request sends it. A missing
        // city or county is stored as a null name and id 0.
        if (addressItem != null) {
            addressItem.setProvince(province.getName());
            addressItem.setProvinceId(province.getRegionId());
            addressItem.setCity(city == null ? null : city.getName());
            addressItem.setCityId(city == null ? 0 : city.getRegionId());
            addressItem.setDistrict(county == null ? null : county.getName());
            addressItem.setDistrictId(county == null ? 0 : county.getRegionId());
        }
        // mAddressBean is set where it is declared and never reassigned, so the create request
        // always gets the latest choice from here.
        if (mAddressBean != null) {
            mAddressBean.setProvince(province.getName());
            mAddressBean.setProvinceId(province.getRegionId());
            mAddressBean.setCity(city == null ? null : city.getName());
            mAddressBean.setCityId(city == null ? 0 : city.getRegionId());
            mAddressBean.setDistrict(county == null ? null : county.getName());
            mAddressBean.setDistrictId(county == null ? 0 : county.getRegionId());
        }
        if (mBottomDialog != null) {
            mBottomDialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        // Closing the selector only dismisses the dialog; the text and beans keep their earlier
        // values.
        if (mBottomDialog != null) {
            mBottomDialog.dismiss();
        }

    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition) {
        // Keeps the indices the selector last reported; no other shown code reads them.
        this.provincePosition = provincePosition;
        this.cityPosition = cityPosition;
        this.countyPosition = countyPosition;
    }

    private int provincePosition;

}
