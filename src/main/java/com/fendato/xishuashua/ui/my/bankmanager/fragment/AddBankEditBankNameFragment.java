/*
 * Collects the bank, card type, branch name and default flag for a card being added, then hands
 * them to an SMS verification screen. newInstance packs the user name, card number, bank name and
 * card type into arguments, and onCreate reads them back. initData then classifies the card type
 * and looks up the bank's logo in bankinfo.json, clearing the bank name when no logo is found. The
 * user can replace the bank through ChoiceBankNameActivity or the type through a three-option
 * dialog, and Next checks the fields in order before starting VerifySmsCodeActivity. A verified
 * result is passed to the host activity, which must implement AddBankListener.
 */
package com.fendato.xishuashua.ui.my.bankmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.interfaces.AddBankListener;
import com.fendato.xishuashua.model.AllBankListBean;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.bankmanager.ChoiceBankNameActivity;
import com.fendato.xishuashua.ui.my.bankmanager.VerifySmsCodeActivity;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.view.UploadPhotoDialog;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Use the {@link AddBankEditBankNameFragment#newInstance} factory method to create an instance of this fragment.
 */
public class AddBankEditBankNameFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "ARG_PARAM1";
    private static final String ARG_PARAM2 = "ARG_PARAM2";
    private static final int CHECK_CARD_TYPE = 111;
    private static final int CHECK_ERROE = 112;
    private String userName;
    private String bankCardNum;
    private String bankCardName;
    private String bankCardBranchName;

    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvOpenBank)
    TextView tvOpenBank;
    @BindView(R.id.tvCardTypeName)
    TextView tvCardTypeName;
    @BindView(R.id.editBankBranchName)
    EditText editBankBranchName;
    @BindView(R.id.ivSetDefault)
    ImageView ivSetDefault;
    @BindView(R.id.tvNextBtn)
    TextView tvNextBtn;
    @BindView(R.id.relyCardType)
    RelativeLayout relyCardType;
    @BindView(R.id.relyChoiceBank)
    RelativeLayout relyChoiceBank;
    /**
     * 1 marks a debit or savings card and 2 marks a credit card or an unrecognised type. Next
     * refuses code 2, and otherwise sends the value as the CARDTYPE extra.
     */
    private int cardTypeCode=1;
    //储蓄卡是借记卡
    private String cardType;
    /**
     * Request code for the bank chooser; onActivityResult accepts it only together with result
     * code 1001.
     */
    private static final int CHOICE_BANK_RESULT_CODE = 1000;
    private String cardTypeUrl = "https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?_input_charset=utf-8&cardBinCheck=true&cardNo=";
    /**
     * Stays empty unless a logo is found in bankinfo.json or returned by the bank chooser;
     * initData treats an empty value as an unusable prefilled bank name.
     */
    private String bankLogo = "";
    /**
     * Request code for SMS verification; onActivityResult treats only result code 114 as success.
     */
    private static final int VERIFY_SMS_CODE_RESULT = 113;
    private AddBankListener addBankListener;

    /**
     * The four values are stored under four keys and onCreate reads them back under the same keys;
     * keys three and four are declared further down, which is legal for static constants.
     */
    public static AddBankEditBankNameFragment newInstance(String mUserName, String mBankCardNum, String mBankName, String mCardType) {
        AddBankEditBankNameFragment fragment = new AddBankEditBankNameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mUserName);
        args.putString(ARG_PARAM2, mBankCardNum);
        args.putString(ARG_PARAM3, mBankName);
        args.putString(ARG_PARAM4, mCardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // Attaching to a host that does not implement AddBankListener fails at once, so the
        // success callback in onActivityResult always has a target.
        if (context instanceof AddBankListener) {
            addBankListener = (AddBankListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AddBankListener");
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        int tag = msg.what;
    }

    private static final String ARG_PARAM3 = "ARG_PARAM3";
    private static final String ARG_PARAM4 = "ARG_PARAM4";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userName = getArguments().getString(ARG_PARAM1);
            bankCardNum = getArguments().getString(ARG_PARAM2);
            bankCardName = getArguments().getString(ARG_PARAM3);
            cardType = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_bank_edit_bankname_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvBankName.setText(bankCardName);
        // Trimming lets a type with surrounding spaces still match the fixed labels below.
        cardType = cardType.trim();
        // Worked cases: 储蓄卡 or 借记卡 keeps its label and gets code 1; 信用卡 passes this test, but the
        // inner else blanks the label and sets code 2; any other text also gets a blank label and
        // code 2. cardType keeps its text, so Next gets past the empty check and stops at the
        // credit-card check.
        if (cardType.equals("借记卡")||cardType.equals("储蓄卡")||cardType.equals("信用卡")) {
            tvCardTypeName.setText(cardType);
            if (cardType.equals("借记卡")||cardType.equals("储蓄卡")){
                tvCardTypeName.setText(cardType);
                cardTypeCode=1;
            }else {
                tvCardTypeName.setText("");
                cardTypeCode=2;
            }
        } else {
            tvCardTypeName.setText("");
            cardTypeCode=2;
        }
        //按银行名称查找银行图标
        String cityData = FileUtils.getJson(mActivity, "bankinfo.json");
        Gson gson = new Gson();
        // A null parse result or a missing list skips the search and leaves bankLogo empty.
        AllBankListBean allBankListBean = gson.fromJson(cityData, AllBankListBean.class);
        if (allBankListBean!=null){
            List<AllBankListBean.ResultBean> result = allBankListBean.getResult();
            if (result!=null){
                for (AllBankListBean.ResultBean item:result) {
                    // Matching is by substring and takes the first hit, so a passed name such as
                    // X银行 matches a list entry 中国X银行; list order decides which entry wins.
                    if (item.getBankName().contains(bankCardName)){
                        bankLogo=item.getBankLogo();
                        break;
                    }
                }
            }
        }
        // Without a logo the bank name is treated as unknown and cleared, so the user must pick a
        // bank before Next accepts the form.
        if (TextUtils.isEmpty(bankLogo)){
            bankCardName="";
            tvBankName.setText("");
        }
    }

    @Override
    public void setListener() {

    }

    private void sendRequestWithOkHttp() {
        showLoading(getString(R.string.loading));
        //开启子线程来发起网络请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(cardTypeUrl + bankCardNum)
                            .build();
                    Response response = client.newCall(request).execute();
                    if (response != null) {
                        String responseData = response.body().string();
                        getMessageHelper().sendHandleSimpleMessage(getUiHadler(), responseData, CHECK_CARD_TYPE);
                    } else {
                        getMessageHelper().sendEmptyMessage(getUiHadler(), CHECK_ERROE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMessageHelper().sendEmptyMessage(getUiHadler(), CHECK_ERROE);
                }
            }
        }).start();
    }

    @OnClick({R.id.tvNextBtn, R.id.relyChoiceBank, R.id.ivSetDefault, R.id.relyCardType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSetDefault:
                // The selected state of this image is the only record of the default choice; Next
                // reads it when building the intent.
                if (!ivSetDefault.isSelected()) {
                    ivSetDefault.setSelected(true);
                } else {
                    ivSetDefault.setSelected(false);
                }
                break;
            case R.id.tvNextBtn:
                // trim drops whitespace at both ends and replaceAll removes inner spaces, so " ab
                // c " becomes "abc". A name made only of spaces becomes empty and is rejected
                // below.
                bankCardBranchName = editBankBranchName.getText().toString().trim().replaceAll(" ", "");
                // The checks run in a fixed order and stop at the first failure: bank, then card
                // type, then credit card, then branch name.
                if (TextUtils.isEmpty(bankCardName)) {
                    showToast("请选择开户行");
                    return;
                }
                if (TextUtils.isEmpty(cardType)) {
                    showToast("请选择银行卡类型");
                    return;
                }
                if (cardTypeCode==2) {
                    showToast("绑定不支持信用卡");
                    return;
                }
                if (TextUtils.isEmpty(bankCardBranchName)) {
                    showToast("请输入开卡支行全称");
                    return;
                }
                Intent intent = new Intent(mActivity, VerifySmsCodeActivity.class);
                intent.putExtra("USERNAME", userName);
                intent.putExtra("BANKCARDNUM", bankCardNum);
                intent.putExtra("BANKCARDNAME", bankCardName);
                intent.putExtra("BANK_LOGO", bankLogo);
                intent.putExtra("BANKCARDBRANCHNAME", bankCardBranchName);
                // The flag is inverted against the checkbox: a selected image sends "0" and an
                // unselected one sends "1".
                intent.putExtra("ISDEFULT", ivSetDefault.isSelected()?"0":"1");
                intent.putExtra("CARDTYPE", cardTypeCode);
                // The screen is started for a result so that onActivityResult can report success
                // through the listener.
                startActivityForResult(intent, VERIFY_SMS_CODE_RESULT);
                break;
            case R.id.relyChoiceBank:
                // The chosen bank comes back in onActivityResult as a serialized ResultBean under
                // RESULT_DATA.
                intent = new Intent(mActivity, ChoiceBankNameActivity.class);
                startActivityForResult(intent, CHOICE_BANK_RESULT_CODE);
                break;
            case R.id.relyCardType:
                showCardTypeDialog();
                break;
            default:
        }
    }

    private void showCardTypeDialog() {
        // Each option button sets the visible label, cardType and cardTypeCode together, so Next
        // always sees a consistent pair.
        final UploadPhotoDialog dialog = new UploadPhotoDialog(mActivity, "储蓄卡", "信用卡", "借记卡");
        dialog.setmAnimations(R.style.dialog_style);
        dialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {
            @Override
            public void onSelected(View view) {
                switch (view.getId()) {
                    // btn_pictures maps to credit card, btn_camera to savings and btnjieJi to
                    // debit; touchView and btn_cancel close the dialog without changing the
                    // selection.
                    case R.id.btn_pictures:
                        tvCardTypeName.setText("信用卡");
                        cardType = "信用卡";
                        cardTypeCode=2;
                        dialog.dismiss();
                        break;
                    case R.id.btn_camera:
                        tvCardTypeName.setText("储蓄卡");
                        cardType = "储蓄卡";
                        cardTypeCode=1;
                        dialog.dismiss();
                        break;
                    case R.id.btnjieJi:
                        tvCardTypeName.setText("借记卡");
                        cardType = "借记卡";
                        cardTypeCode=1;
                        dialog.dismiss();
                        break;
                    case R.id.touchView:
                    case R.id.btn_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match, so a cancelled chooser leaves the
        // current bank untouched. The returned bean replaces the name and the logo together, which
        // also refills a name that initData cleared.
        if (requestCode == CHOICE_BANK_RESULT_CODE && resultCode == 1001) {
            AllBankListBean.ResultBean resultBean = (AllBankListBean.ResultBean) data.getSerializableExtra("RESULT_DATA");
            if (resultBean != null) {
                bankCardName = resultBean.getBankName();
                bankLogo = resultBean.getBankLogo();
                tvBankName.setText(bankCardName);
            }
        } else if (requestCode == VERIFY_SMS_CODE_RESULT && resultCode == 114) {
            // Success is forwarded to the host activity, which was bound as the listener in
            // onAttachToContext.
            if (addBankListener != null) {
                addBankListener.onSuccess();
            }
        }
    }
}
