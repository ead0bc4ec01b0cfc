/*
 * Runs the screen for moving balance out to a bank card, with amounts typed in yuan and sent in
 * cents. Every onResume queries the fee rates (a per-thousand rate plus a fixed per-transaction
 * fee in cents) and hands the result to onHandleMessage through the message helper. That step
 * stores the rates in mPoundageFee and mOuterFee, and the text watcher uses them to recompute the
 * fee and arrival amount as the user types. Submit validates the text fields, posts a pre-check
 * request and opens ConfirmTransferInfoActivity. Card choice goes through ChoiceMyBankActivity and
 * comes back in onActivityResult, which sets from_bank_manager so later rate results leave the
 * chosen card alone.
 */
package com.fendato.xishuashua.ui.my.balanceWithdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BankCardListEntity;
import com.fendato.xishuashua.model.BankInfoBean;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.CbRollOutRateBean;
import com.fendato.xishuashua.model.ModifyUserCbRollOutRequestBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.bankmanager.ChoiceMyBankActivity;
import com.fendato.xishuashua.utils.EditText.EditInputFilter;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 余额转出
 */

public class BalanceTransferActivity extends BaseActivity implements View.OnClickListener{


    /**
     * ButterKnife injects these views by id from the layout named in getLayoutId.
     */
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_usable)
    TextView tvUsable;
    @BindView(R.id.tv_redeem)
    TextView tvRedeem;
    @BindView(R.id.tv_all_redeem)
    TextView tvAllRedeem;
    @BindView(R.id.edit_CB)
    EditText editCB;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_services_fee)
    TextView tvServicesFee;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.rel_credit_card_info)
    RelativeLayout relCreditCardInfo;
    @BindView(R.id.iv_bank_src)
    ImageView ivBankSrc;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_credit_card_num)
    TextView tvCreditCardNum;
    @BindView(R.id.tv_services_fee_percent)
    TextView tvServicesFeePercent;

    /**
     * Comes from the "transfer_type" intent extra and defaults to 0. Only the value 3 lets a rate
     * result draw the card row. It is also sent with the submit request and forwarded to the
     * confirmation screen.
     */
    private int mTransferType;
    /**
     * Available balance as a string of cents from the "amount" extra; comparisons divide it by
     * 100. For example "123456" allows at most 1234.56 yuan.
     */
    private String mAmount;
    /**
     * Turns yuan text into integer cents at submit, e.g. "12.34" × 100 = 1234.
     */
    private BigDecimal multiFactor = new BigDecimal(100);
    /**
     * Request code for the confirmation screen; a reply of RESULT_OK_CODE is passed on to this
     * screen's caller.
     */
    private int REQUESTCODE = 2001;
    private int RESULT_OK_CODE = 2002;
    /**
     * Request code for the card chooser; its result codes 20021 and 20022 are handled in
     * onActivityResult.
     */
    private int REQUESTCODE_BANK = 2003;
    /**
     * Fee in yuan from the most recent calcTransOutFee call.
     */
    private Double mCbTransferFee;
    /**
     * Filled from the cached UserInfo or later by getUserInfo; it stays 0 until one of them
     * succeeds.
     */
    private int mUserId;  //查询的用户ID
    /**
     * Latest rate result. When no card has come back from the chooser, it also supplies the bank
     * details for the confirmation screen.
     */
    private CbRollOutRateBean.ResultBean mResultBean;
    private String titlePrefix = "1.收取转出金额的";
    private String titleSuffix = "的提现服务费;";
    private SpannableString mSpannableString;
    /**
     * Fixed per-transaction fee in cents, shown divided by 100; 0 means only the per-thousand rate
     * applies.
     */
    private int mOuterFee = 0;
    /**
     * Step value sent unchanged with the pre-check request.
     */
    private int stepId = 1;   //步骤ID值
    /**
     * 0 means no card is chosen; submit also refuses null, which getBankId can return.
     */
    private Integer mBankId = 0;
    private boolean mIsModified;
    private String mCardIcon;
    private String mBankName;
    private String mCardNumberProcessed;
    private BankInfoBean mBankInfoBean;
    /**
     * Becomes true once the card chooser returns. After that, rate results no longer overwrite
     * mBankId or the card row.
     */
    private boolean from_bank_manager;
    private BankCardListEntity.ResultBean mBankResultBean;
    /**
     * Per-thousand rate used in the rate text and the fee calculation; for example, 6 is shown as
     * 千分之6.
     */
    private int mPoundageFee;

    /**
     * Upper bound passed to the input filter and used to cap the "all" button.
     */
    private double maxiumMoney = 9999999.99;


    /**
     * Handles the rate result that queryAppUserChenCoinRollOutRate posts with what 200. The result
     * is stored first, because the text watcher and submit read the fee fields from it.
     */
    @Override
    public void onHandleMessage(Message msg) {
        if(msg.what == 200){
            try{
                mResultBean = (CbRollOutRateBean.ResultBean) msg.obj;
                mPoundageFee = mResultBean.getPoundageFee();
                mOuterFee = mResultBean.getOuterFee();
                // Keeps a card picked in the chooser from being replaced by the server's default
                // card.
                if(!from_bank_manager){
                    mBankId = mResultBean.getBankId();
                }
                // Builds the rate sentence in three ways. With poundage 6 and outer fee 0 the part
                // is "千分之6". With outer fee 150, 150 % 100 = 50, so float division gives
                // "千分之6+1.5元/笔". With outer fee 200, integer division gives "千分之6+2元/笔" instead of
                // "2.0".
                if(mOuterFee == 0){
                    String MATCHER_STRING_1= "千分之"+ mPoundageFee;
                    String wholeString1 = titlePrefix + MATCHER_STRING_1 + titleSuffix;
                    // Passes the highlight colour, the full sentence and the rate part as the text
                    // to match.
                    mSpannableString=StringUtil.matcherSearchTitle(
                            context.getResources().getColor(R.color.color_fc7e07),wholeString1, MATCHER_STRING_1);
                }else if(mOuterFee%100 > 0){
                    String MATCHER_STRING_1= "千分之"+ mPoundageFee +"+"+mOuterFee/100.0f+"元/笔";
                    String wholeString1 = titlePrefix + MATCHER_STRING_1 + titleSuffix;
                    mSpannableString=StringUtil.matcherSearchTitle(
                            context.getResources().getColor(R.color.color_fc7e07),wholeString1, MATCHER_STRING_1);
                }else if(mOuterFee%100 == 0){
                    String MATCHER_STRING_1= "千分之"+ mPoundageFee +"+"+mOuterFee/100+"元/笔";
                    String wholeString1 = titlePrefix + MATCHER_STRING_1 + titleSuffix;
                    mSpannableString=StringUtil.matcherSearchTitle(
                            context.getResources().getColor(R.color.color_fc7e07),wholeString1, MATCHER_STRING_1);
                }
                tvServicesFeePercent.setText(mSpannableString);

                //判断是否需要显示银行卡列表UI
                if(mTransferType == 3 && !from_bank_manager){
                    // Masks the card number to its first and last four digits; for example,
                    // "6222021234567890" becomes "6222 **** **** 7890". The name, icon and mask
                    // are kept so onActivityResult can redraw the row later.
                    if(mResultBean.getBankId() != null){
                        mCardIcon = mResultBean.getCardIcon().trim();
                        mBankName = mResultBean.getBankName();
                        String cardNumber = mResultBean.getCardNumber();
                        mCardNumberProcessed = cardNumber.substring(0,4) + " **** **** "+cardNumber.substring(cardNumber.length()-4, cardNumber.length());

                        ivBankSrc.setVisibility(View.VISIBLE);
                        tvBankName.setVisibility(View.VISIBLE);
                        tvCreditCardNum.setVisibility(View.VISIBLE);
                        tvBankName.setTextColor(getResources().getColor(R.color.color_333333));
                        ImageLoaderUtil.displayImage(context,ivBankSrc,mCardIcon,ImageLoaderUtil.getPhotoImageRoundedOption(5));
                        tvBankName.setText(""+ mBankName);
                        tvCreditCardNum.setText(mCardNumberProcessed);
                    }else if(mResultBean.getBankId() == null){
                        ivBankSrc.setVisibility(View.GONE);
                        tvBankName.setVisibility(View.VISIBLE);
                        tvCreditCardNum.setVisibility(View.GONE);
                        tvBankName.setText(getString(R.string.choice_bankCard));
                        tvBankName.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                }
            }catch (Exception e){
                Log.i("saaa", "onHandleMessage: "+e.getMessage());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cb_transfer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When no user is cached, the ID is fetched asynchronously, and the remaining setup runs
        // without waiting for it.
        try {
            UserInfo userInfo = UserService.getInstence().getUserInfo();
            if (userInfo == null){
                getUserInfo();
            }else{
                mUserId = userInfo.getResult().getUserId();
            }
        mAmount = getIntent().getStringExtra("amount");
        mTransferType = getIntent().getIntExtra("transfer_type", 0);
        setToolbarUp(toolbar,getString(R.string.cb_out_of_bank));
        relCreditCardInfo.setVisibility(View.VISIBLE);
        btnSubmit.setText(getString(R.string.cb_confirm_transfer));
        // The balance shown is StringUtil.changeF2Y of the cent string; the "all" button reads
        // this text back after removing commas.
        tvRedeem.setText(StringUtil.changeF2Y(""+mAmount));
        }catch (Exception e){
            Log.i("saaa", "initData: Exception"+e.getMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the chooser or the confirmation screen.
        // The transfer type is fixed at 3 here. onActivityResult runs before this, so
        // from_bank_manager is already set when the new result arrives.
        queryAppUserChenCoinRollOutRate(3);
    }

    @Override
    public void setListener() {
        tvAllRedeem.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        relCreditCardInfo.setOnClickListener(this);
        // Caps typed input at maxiumMoney; the other two arguments are passed as 2.
        InputFilter[] filters = {new EditInputFilter(context,maxiumMoney,2, 2)};
        editCB.setFilters(filters);
        editCB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Checks the text in a fixed order, and only one branch updates the prompt. A final
            // block then recomputes the fee for positive amounts that don't start with 0. Amounts
            // that do start with 0 get their fee in the branch at 229.
            @Override
            public void afterTextChanged(Editable s) {
                // Empty input clears the prompt and resets the fee and income to "0.00".
                if (s.toString().length() == 0){
                    tvPrompt.setVisibility(View.GONE);
                    tvServicesFee.setText("0.00");
                    tvIncome.setText("0.00");
                }else if(s.toString().equals("0") && s.toString().length() == 1){
                    tvPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(getString(R.string.the_amount_0_prompt));
                }else if(s.toString().startsWith("00")){   // 处理 0在首位的情况 ，输入只能是0.有以后的数字才显示
                    s.delete(0,1);
                    showToast(getString(R.string.the_amount_0_prompt));
                        tvPrompt.setVisibility(View.VISIBLE);
                        tvPrompt.setText(getString(R.string.the_amount_0_prompt));
                }else if(s.toString().length() != 1 && s.toString().startsWith("0")){
                    if(Double.valueOf(s.toString()) < 1){  // 小于1元
                        if(Double.valueOf(s.toString()) < StringUtil.CBTransferFee(Double.valueOf(s.toString()),mPoundageFee,mOuterFee)){
                            tvPrompt.setVisibility(View.VISIBLE);
                            tvPrompt.setText(getString(R.string.cb_prompt));
                        }
                        else{
                            tvPrompt.setVisibility(View.GONE);
                        }
                        calcTransOutFee(Double.valueOf(s.toString()),mPoundageFee,mOuterFee);
                    }else{    // 处理以0开头的整数
                        tvPrompt.setVisibility(View.VISIBLE);
                        editCB.setText("0");
                        editCB.setSelection(1);
                        showToast(getString(R.string.the_amount_0_prompt));
                        tvPrompt.setText(getString(R.string.the_amount_0_prompt));
                    }
                }
                else if(Double.valueOf(s.toString()) > Double.valueOf(mAmount)/100){  //默认切”元“
                    tvPrompt.setText(getString(R.string.num_prompt));
                    tvPrompt.setVisibility(View.VISIBLE);
                }else if(Double.valueOf(s.toString()) <= Double.valueOf(mAmount)/100){
                    // Warns when the computed fee would be larger than the amount itself.
                    if(Double.valueOf(s.toString()) < StringUtil.CBTransferFee(Double.valueOf(s.toString()),mPoundageFee,mOuterFee)){
                        tvPrompt.setVisibility(View.VISIBLE);
                        tvPrompt.setText(getString(R.string.cb_prompt));
                    }else{
                        tvPrompt.setVisibility(View.GONE);
                    }
                }
                if(s.toString().length() > 0){
                    if(Double.valueOf(s.toString()) > 0 && !s.toString().startsWith("0")){
                        calcTransOutFee(Double.valueOf(s.toString()),mPoundageFee,mOuterFee);
                    }
                }


            }
        });
    }


    /**
     * Writes the fee and the arrival amount as "0.00" text and clamps a non-positive arrival to
     * "0.00". Submit parses these same texts back into cents, so their format matters.
     */
    private void calcTransOutFee(Double amount,int poundageFee,int outerFee) {
        try {
            mCbTransferFee = StringUtil.CBTransferFee(amount, poundageFee, outerFee);
            tvServicesFee.setText(new DecimalFormat("0.00").format(mCbTransferFee));
            if (StringUtil.arrivalAmount(amount, mCbTransferFee) <= 0) {
                tvIncome.setText("0.00");
            } else {
                tvIncome.setText(new DecimalFormat("0.00").format(StringUtil.arrivalAmount(amount, mCbTransferFee)));
            }
        }catch (Exception e){
            Log.i("saaa", "calcTransOutFee: "+e.getMessage());
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Fills the input with the shown balance after stripping commas; for example,
            // "12,345.67" becomes "12345.67". Values above maxiumMoney are capped. Setting the
            // text fires the watcher, so the fee updates.
            case R.id.tv_all_redeem:
                //单笔最大9999999.99
                try {
                    if(Double.valueOf(tvRedeem.getText().toString().trim().replace(",","")) > maxiumMoney){
                        editCB.setText(""+maxiumMoney);
                        editCB.setSelection((""+maxiumMoney).length());
                        showToast("最大单笔"+maxiumMoney);
                    }else{
                        editCB.setText(tvRedeem.getText().toString().trim().replace(",",""));
                        editCB.setSelection(tvRedeem.getText().toString().trim().replace(",","").length());
                    }
                }catch (Exception e){
                    Log.i("saaa", "onClick: "+e.getMessage());
                }

                break;

            // Checks run in order: empty input, zero income, over balance, fee above amount, below
            // 10, above 50000, no card, then the click guard. Each failed check shows a toast and
            // stops.
            case R.id.btn_submit:
                if (TextUtils.isEmpty(editCB.getText().toString().trim())){
                    showToast(getString(R.string.please_enter_the_num));
                    return;
                }

                // "0.00" means the fee uses up the whole amount, or no calculation has run yet.
                if(tvIncome.getText().toString().equals("0.00")){
                    showToast(getString(R.string.the_amount_0_prompt2));
                    return;
                }

                Double rollOutMoney = Double.valueOf(editCB.getText().toString().trim());
                if(rollOutMoney >  Double.valueOf(mAmount)/100){
                    showToast(getString(R.string.cb_roll_out_prompt));
                    return;
                }

                if(new BigDecimal(editCB.getText().toString().trim()).doubleValue() < new BigDecimal(tvServicesFee.getText().toString()).doubleValue()){
                    showToast(getString(R.string.cb_prompt));
                    return;
                }
                if (rollOutMoney < 10){
                    showToast("提现金额最少10元");
                    return;
                }
                if (rollOutMoney > 50000){
                    showToast(getString(R.string.maximum_single_stroke));
                    return;
                }
                if(mBankId == null || mBankId == 0 ){
                    showToast(getString(R.string.select_receiving_card));
                    return;
                }
                // Skips sending when StringUtil.isFastClick(1500) reports true.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // Sends the amount, income and fee as cents; for example, an amount of "100" with
                // a fee of "0.60" becomes 10000, 9940 and 60.
                ModifyUserCbRollOut(mUserId,mTransferType,stepId,new BigDecimal(editCB.getText().toString()).multiply
                        (multiFactor).intValue()
                ,new BigDecimal(tvIncome.getText().toString()).multiply(multiFactor).intValue()
                        ,new BigDecimal(tvServicesFee.getText().toString()).multiply
                        (multiFactor).intValue(),mBankId);
                break;

            //选择银行卡信息
            case R.id.rel_credit_card_info:
                // Passes the current card id as a string, which is "0" when no card is chosen.
                Intent intent = new Intent(this,ChoiceMyBankActivity.class);
                intent.putExtra("bankId",""+mBankId);
                startActivityForResult(intent,REQUESTCODE_BANK);
                break;
        }
    }

    /**
     * Posts the amounts in cents for server checking. Only a reply with code 200 opens the
     * confirmation screen, which gets the same values plus the bank details.
     */
    private void ModifyUserCbRollOut(int userId, int transferType, int stepId, int expendChenCoin, int
            balanceAccount, int serviceFee,Integer bankId) {
        showLoading(getString(R.string.loading));
        final Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().
                getHttpApi().chenCoinSubmitCheck(new ModifyUserCbRollOutRequestBean(userId, transferType, stepId,
                expendChenCoin, balanceAccount, serviceFee,bankId));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(BaseReturnInfo baseReturnInfo) {
                goneLoading();
                if(baseReturnInfo != null){
                    if(baseReturnInfo.getCode() == 200){
                            Intent intent = new Intent(BalanceTransferActivity.this,ConfirmTransferInfoActivity.class);
                            intent.putExtra("TRANSFER_TYPE",mTransferType);
                            intent.putExtra("EXPENDCHENCOIN",expendChenCoin);
                            intent.putExtra("BALANCEACCOUNT",balanceAccount);
                            intent.putExtra("SERVICEFEE",serviceFee);
                        Log.i("saaa", "onNext: TRANSFER_TYPE "+mTransferType+"EXPENDCHENCOIN "+
                                expendChenCoin+ "BALANCEACCOUNT "+balanceAccount+"SERVICEFEE "+serviceFee);
                        //用以封装银行信息
                            if(from_bank_manager && mBankResultBean != null){
                                mBankInfoBean = new BankInfoBean(mBankId,
                                        mBankResultBean.getBankName(),
                                        mBankResultBean.getBankPic(),
                                        mBankResultBean.getCardNumber(),
                                        mBankResultBean.getCardholder());
                            }else{
                                mBankInfoBean = new BankInfoBean(mBankId,
                                        mResultBean.getBankName(),
                                        mResultBean.getCardIcon(),
                                        mResultBean.getCardNumber(),
                                        mResultBean.getCardholder());
                            }
                            intent.putExtra("BANKINFO",mBankInfoBean);

                            // The confirmation screen's answer comes back through REQUESTCODE in
                            // onActivityResult.
                            startActivityForResult(intent,REQUESTCODE);
                    } else{
                        // A non-200 code shows the server's message, and the user stays on this
                        // screen.
                        showToast(""+baseReturnInfo.getMessage());
                    }
                }else{
                    showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Hides the loading view before reporting, so the screen is not left blocked.
                goneLoading();
                CommonMethod.errorMessage(context,throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 查询转出费率
     * @param transferType
     */
    private void queryAppUserChenCoinRollOutRate(int transferType) {
        // A null result with code 200 is ignored after hiding the loading view, so the fee fields
        // keep their previous values.
        showLoading(getString(R.string.loading));
        final Observable<CbRollOutRateBean> cbRollOutRateBeanObservable = HttpMethods.getInstance().
                getHttpApi().queryAppUserChenCoinRollOutRate(transferType);
        HttpMethods.getInstance().toSubscribe(cbRollOutRateBeanObservable, new DisposableObserver<CbRollOutRateBean>() {
            @Override
            public void onNext(CbRollOutRateBean cbRollOutRateBean) {
                goneLoading();
                if(cbRollOutRateBean != null){
                    if(cbRollOutRateBean.getCode() == 200){
                        if(cbRollOutRateBean.getResult() != null){
                            // Sent with what 200, which is the only value onHandleMessage handles.
                            getMessageHelper().sendHandleSimpleMessage(getUiHadler(),cbRollOutRateBean.getResult(), 200);
                        }
                    }else{
                        showToast(""+cbRollOutRateBean.getMessage());
                    }
                }else{
                    showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                goneLoading();
                CommonMethod.errorMessage(context,throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }



    // 确认页返回完成结果时，同样以该结果关闭当前页面；选择银行卡返回时刷新银行卡信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            if( requestCode == REQUESTCODE){
                if(resultCode == RESULT_OK_CODE){
                    setResult(RESULT_OK_CODE);
                    finish();
                }
            }else if( requestCode == REQUESTCODE_BANK){
                // Set for every return from the chooser, including a cancel, so later rate results
                // won't redraw the card row.
                from_bank_manager = true;
                // Result 20021 always carries a card. The row is redrawn from it, and its name,
                // icon and mask are cached so the row can be restored later.
                if(resultCode == 20021){
                    mBankResultBean =(BankCardListEntity.ResultBean) data.getSerializableExtra("result_data");

                    mIsModified = data.getBooleanExtra("modify",false);
                    if(mBankResultBean != null){
                        ivBankSrc.setVisibility(View.VISIBLE);
                        tvBankName.setTextColor(getResources().getColor(R.color.color_333333));
                        tvBankName.setTextSize(17);
                        tvCreditCardNum.setVisibility(View.VISIBLE);
                        mBankId = Integer.valueOf(mBankResultBean.getId());
                        ImageLoaderUtil.displayImage(context,ivBankSrc,mBankResultBean.getBankPic().trim(),
                                ImageLoaderUtil.getPhotoImageRoundedOption(5));
                        tvBankName.setText(""+mBankResultBean.getBankName());
                        String cardNumber = mBankResultBean.getCardNumber();
                        String handleCardNum = cardNumber.substring(0, 4) + " **** **** "+cardNumber.substring(cardNumber.length()-4, cardNumber.length());
                        tvCreditCardNum.setText(handleCardNum);


                        mBankName = ""+mBankResultBean.getBankName();
                        mCardIcon = mBankResultBean.getBankPic();
                        mCardNumberProcessed = handleCardNum;
                    }
                }else if(resultCode == 20022){
                    mIsModified = data.getBooleanExtra("modify",false);
                    if(mIsModified){
                        mBankResultBean =(BankCardListEntity.ResultBean) data.getSerializableExtra("result_data");
                        if(mBankResultBean != null){
                            ivBankSrc.setVisibility(View.VISIBLE);
                            tvBankName.setTextColor(getResources().getColor(R.color.color_333333));
                            tvBankName.setTextSize(17);
                            tvCreditCardNum.setVisibility(View.VISIBLE);
                            mBankId = Integer.valueOf(mBankResultBean.getId());
                            ImageLoaderUtil.displayImage(context,ivBankSrc,mBankResultBean.getBankPic().trim(),
                                    ImageLoaderUtil.getPhotoImageRoundedOption(5));
                            tvBankName.setText(""+mBankResultBean.getBankName());
                            String cardNumber = mBankResultBean.getCardNumber();
                            String handleCardNum = cardNumber.substring(0, 4) + " **** **** "+cardNumber.substring(cardNumber.length()-4, cardNumber.length());
                            tvCreditCardNum.setText(handleCardNum);


                            mBankName = ""+mBankResultBean.getBankName();
                            mCardIcon = mBankResultBean.getBankPic();
                            mCardNumberProcessed = handleCardNum;
                        }else{
                            ivBankSrc.setVisibility(View.GONE);
                            tvBankName.setVisibility(View.VISIBLE);
                            tvCreditCardNum.setVisibility(View.GONE);
                            tvBankName.setText(getString(R.string.choice_bankCard));
                            tvBankName.setTextSize(15);
                            tvBankName.setTextColor(getResources().getColor(R.color.color_666666));
                            mBankId = 0;
                        }
                    }else{  //和原来没有发生变化，走原来逻辑
                        if(mBankId != null && mBankId != 0){
                            ivBankSrc.setVisibility(View.VISIBLE);
                            tvBankName.setVisibility(View.VISIBLE);
                            tvCreditCardNum.setVisibility(View.VISIBLE);
                            tvBankName.setText(mBankName);
                            tvBankName.setTextSize(17);
                            tvBankName.setTextColor(getResources().getColor(R.color.color_333333));
                            ImageLoaderUtil.displayImage(context,ivBankSrc,mCardIcon,ImageLoaderUtil.getPhotoImageRoundedOption(5));
                            tvCreditCardNum.setText(mCardNumberProcessed);
                        }else{
                            ivBankSrc.setVisibility(View.GONE);
                            tvBankName.setVisibility(View.VISIBLE);
                            tvCreditCardNum.setVisibility(View.GONE);
                            tvBankName.setText(getString(R.string.choice_bankCard));
                            tvBankName.setTextSize(15);
                            tvBankName.setTextColor(getResources().getColor(R.color.color_666666));
                            mBankId = 0;
                        }
                    }
                }
                from_bank_manager = true;
            }
        }catch (Exception e){
            Log.i("saaa", "onActivityResult: "+e.getMessage());
        }
    }


    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Caches the fetched user in UserService and fills mUserId. Until this answer arrives,
        // mUserId stays 0.
        Observable<UserInfo> userInfoObservable = HttpMethods.getInstance().getHttpApi().getUserInfo();
        HttpMethods.getInstance().toSubscribe(userInfoObservable, new DisposableObserver<UserInfo>() {
            @Override
            public void onNext(@NonNull UserInfo userInfo) {
                try {
                    if (userInfo != null && userInfo.getCode() == 200) {
                        UserService.getInstence().setUserInfo(userInfo);
                        mUserId = userInfo.getResult().getUserId();
                    } else {
                        showToast(getString(R.string.net_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The error goes to CommonMethod.errorMessage; mUserId keeps its current value.
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
