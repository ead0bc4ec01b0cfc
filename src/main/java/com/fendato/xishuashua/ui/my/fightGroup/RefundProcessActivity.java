/*
 * Shows the progress of one refund from extras put on the launching Intent: a creation time, a
 * completion time, an amount and a status. initData writes a summary sentence and the timestamps
 * into the bound views, and it sets the last step's icon to success or failure. Two header buttons
 * either open the main screen or close this one. The extra keys are public constants so that
 * callers and this screen read and write the same names.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;

public class RefundProcessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rel_return)
    RelativeLayout mRelReturn;
    @BindView(R.id.rel_finish)
    RelativeLayout mRelFinish;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_apply_time_processing)
    TextView tvApplyTimeProcessing;
    @BindView(R.id.tv_apply_time_success)
    TextView tvApplyTimeSuccess;
    @BindView(R.id.tv_refund_info)
    TextView tvRefundInfo;
    @BindView(R.id.iv_apply)
    ImageView ivApply;
    @BindView(R.id.iv_apply_processing)
    ImageView ivApplyProcessing;
    @BindView(R.id.iv_apply_success)
    ImageView ivApplySuccess;

    /**
     * These keys must match the names the caller used with putExtra, or the get calls fall back to
     * null or 0.
     */
    public static final String DONETIME = "doneTime";
    public static final String STATUS = "status";
    public static final String AMOUNT = "amount";
    public static final String CREATETIME = "createTime";

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_process;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String createTime = getIntent().getStringExtra(CREATETIME);
        String doneTime = getIntent().getStringExtra(DONETIME);
        // A missing amount reads as 0 and is shown as zero. It is turned into a string before
        // StringUtil.changeF2Y formats it.
        int amount = getIntent().getIntExtra(AMOUNT, 0);
        // Status 1 means refunding, 2 success and 3 failure, as on the refund detail screen.
        int status = getIntent().getIntExtra(STATUS, 0);

        try {
            if (tvRefundInfo != null) {
                // Status 1 picks the refunding label and 3 the failure label. Any other value,
                // including the default 0, shows the success label. The note about the original
                // payment method and arrival time is appended for every status except 3.
                tvRefundInfo.setText("订单" + (status == 1 ? "退款中" : status == 3 ? "退款失败" : "退款成功") + "：总额：¥" + StringUtil.changeF2Y(amount + "") + (status == 3 ? "" : "退款将按原支付方式返回，预计需要1-5个工作日到账"));
            }


            // Both the applied and processing steps show the creation time. A missing or empty
            // value leaves the layout's own text.
            if (tvApplyTime != null && !TextUtils.isEmpty(createTime)) {
                tvApplyTime.setText(createTime);
            }

            if (tvApplyTimeProcessing != null && !TextUtils.isEmpty(createTime)) {
                tvApplyTimeProcessing.setText(createTime);
            }
            // The last step is filled only when a completion time exists and the status is 2 or 3.
            // Status 2 chooses the success icon and 3 the failure icon.
            if (tvApplyTimeSuccess != null && !TextUtils.isEmpty(doneTime) && (status == 2 || status == 3)) {
                tvApplyTimeSuccess.setText(doneTime);
                ivApplySuccess.setImageResource(status == 2 ? R.drawable.refund_success_icon : R.drawable.refund_fail_icon);
            }
        } catch (Exception e) {
            // An exception is only logged, so the screen still opens with whatever views were
            // already set.
            Log.i("saaa", "initData: " + e.getMessage());
        }

    }

    @Override
    public void setListener() {
        mRelFinish.setOnClickListener(this);
        mRelReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_finish:
                // MainActivity is started without finishing this screen. Return simply finishes.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.rel_return:
                finish();
                break;
        }
    }

    /**
     * This screen posts no handler messages, so the callback does nothing.
     */
    @Override
    public void onHandleMessage(Message msg) {

    }
}
