/*
 * Screen for converting points into balance. It reads the available points, the amount and the
 * caller tag from the launching Intent, shows the points, and keeps the point input no larger than
 * that total through a TextWatcher, which also refreshes the income preview. The "all" shortcut
 * fills in the whole integer part of the available points. Submitting sends the chosen points to
 * PointsRedemptionActivity under request code 2, and this screen closes when that screen returns
 * result code 1.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

/**
 * @描述： 余额兑换
 */
public class RedeemActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tv_redeem)
    TextView mTvRedeem;
    @BindView(R.id.tv_usable)
    TextView mTvUsable;
    @BindView(R.id.tv_all_redeem)
    TextView mTvAllRedeem;
    @BindView(R.id.edit_integral)
    EditText mEditIntegral;
    @BindView(R.id.edit_CB)
    EditText mEditCB;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.edit_redeem)
    TextView mTvEditRedeem;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Available points as text, from the "myPoint" extra; it is shown in mTvRedeem, and the
     * watcher later parses that view rather than this field.
     */
    private String mMyPoint;
    /**
     * Read from the "amount" extra but not used anywhere else in this class.
     */
    private String amount;
    /**
     * Caller tag from the "from" extra, passed on unchanged to PointsRedemptionActivity.
     */
    private String mFrom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeem;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMyPoint = getIntent().getStringExtra("myPoint");
        amount = getIntent().getStringExtra("amount");
        mFrom = getIntent().getStringExtra("from");
        setToolbarUp(mToolbar, "积分兑换余额");
        mTvUsable.setText("可用积分：");
        mEditIntegral.setVisibility(View.VISIBLE);
        mEditCB.setVisibility(View.GONE);
        mTvEditRedeem.setText("*兑换比例：100积分=1元");
        mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.radius_bg_radiu20_ff3938));
        // With a missing or empty extra, mTvRedeem keeps its layout text, and the Long parses in
        // the watcher may then throw and be caught.
        if (!TextUtils.isEmpty(mMyPoint)) {
            mTvRedeem.setText(mMyPoint);//兑换
        }
    }

    @Override
    public void setListener() {
        mTvAllRedeem.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mEditIntegral.setInputType(InputType.TYPE_CLASS_NUMBER);//设置为数字键盘
        mEditIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.matches needs the whole text to match, so only a lone "0" is cleared;
                // setText here runs this watcher again with empty text.
                if (mEditIntegral.getText().toString().matches("^0")) {
                    mEditIntegral.setText("");
                    showToast("不能以0开头");
                }
                // A parse failure, such as available points like "500.5", is caught here and skips
                // the capping entirely.
                try {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Over-limit input is shortened and this watcher runs again on the new text.
                    // For example, with 500 available, typing "600" (length 3, not longer than 3)
                    // becomes "60", while "5001" drops its last digit to "500".
                    if (Long.valueOf(s.toString().trim()) > Long.valueOf(mTvRedeem.getText().toString().trim())) {
                        if (s.toString().length() <= mTvRedeem.getText().toString().length()) {
                            mEditIntegral.setText(s.toString().substring(0, mTvRedeem.getText().length() - 1));
                        } else {
                            mEditIntegral.setText(s.toString().substring(0, mEditIntegral.getText().toString().length() - 1));
                        }

                        // setText moves the cursor to the start, so it is put back at the end to
                        // allow further typing.
                        mEditIntegral.setSelection(mEditIntegral.length());
                    }
                }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText again, because onTextChanged may have shortened it since this
                // callback's argument was built.
                try {
                    if (TextUtils.isEmpty(mEditIntegral.getText().toString().trim())) {
                        // Empty input resets the preview; input above the available points leaves
                        // the previous preview text unchanged.
                        mTvIncome.setText("0.0");
                    } else if (Long.valueOf(mEditIntegral.getText().toString().trim()) <= Long.valueOf(mTvRedeem.getText().toString().trim())) {
                        //判断兑换的积分是否不超过最大可用积分
                        mTvIncome.setText(StringUtil.changeF2Y(mEditIntegral.getText().toString().trim()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This screen posts no handler messages, so there is nothing to handle.
     */
    @Override
    public void onHandleMessage(Message msg) {


    }

    @Override
    public void onClick(View v) {
        // A click is dropped when StringUtil.isFastClick(1500) reports a repeat, which stops
        // double submits and double fills.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_all_redeem://全部兑换
                try {
                    String integral = mTvRedeem.getText().toString().trim();
                    // Only the integer part is kept because the input accepts digits only;
                    // "123.45" fills in "123", which then passes through the watcher.
                    if (integral.contains(".")) {
                        String[] split = integral.split("\\.");
                        mEditIntegral.setText(split[0]);
                    } else {
                        mEditIntegral.setText(integral);
                    }

                } catch (Exception e) {
                    Log.i("saaa", "onClick: " + e.getMessage());
                }
                break;
            case R.id.btn_submit://确定兑换按钮
                // Empty input or zero shows the prompt toast instead of opening the confirmation
                // screen.
                if (!TextUtils.isEmpty(mEditIntegral.getText().toString().trim()) && Long.valueOf(mEditIntegral.getText().toString().trim()).intValue() != 0) {
                    Intent intent = new Intent(this, PointsRedemptionActivity.class);
                    // Sent as a Long under "INTEGRAL", so the receiver must read it as a long
                    // extra.
                    intent.putExtra("INTEGRAL", Long.valueOf(mEditIntegral.getText().toString().trim()));
                    intent.putExtra("from", mFrom);
                    // Request code 2 must match the case in onActivityResult.
                    startActivityForResult(intent, 2);
                } else {
                    showToast("请输入兑换积分数量");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2://兑换页面返回，结果为1时关闭本页

                // Only result code 1 closes this page; any other result, including back, keeps the
                // input.
                if (resultCode == 1) {
                    finish();
                }
                break;
        }
    }

}
