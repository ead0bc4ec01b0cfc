/*
 * Shows the details of one trade record passed as the Serializable "data" extra. Only the
 * llContent block is used, filled as six label/value rows. Amount and balance pass through
 * StringUtil.changeF2Y. The flow value picks the sign, label and colour of the amount row. The
 * other bound views (tvType, tvMoney, ivicon and so on) are not filled here.
 */
package com.fendato.xishuashua.ui.my.recharge;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.AppUserTradeBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

public class MyIncomeOrOutDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.textLeft1)
    TextView textLeft1;
    @BindView(R.id.textRight1)
    TextView textRight1;
    @BindView(R.id.textLeft2)
    TextView textLeft2;
    @BindView(R.id.textRight2)
    TextView textRight2;
    @BindView(R.id.textLeft3)
    TextView textLeft3;
    @BindView(R.id.textRight3)
    TextView textRight3;
    @BindView(R.id.textLeft4)
    TextView textLeft4;
    @BindView(R.id.textRight4)
    TextView textRight4;
    @BindView(R.id.textLeft5)
    TextView textLeft5;
    @BindView(R.id.textRight5)
    TextView textRight5;
    @BindView(R.id.textLeft6)
    TextView textLeft6;
    @BindView(R.id.textRight6)
    TextView textRight6;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.ivicon)
    ImageView ivicon;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.llContent1)
    LinearLayout llContent1;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.myincome_out_detail_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is missing, dataBean is null and the first getter below throws a
        // NullPointerException.
        AppUserTradeBean.ResultBean dataBean = (AppUserTradeBean.ResultBean) getIntent().getSerializableExtra("data");

        setToolbarUp(toolbar, "记录详情");

        // The second layout block stays hidden for this screen.
        llContent.setVisibility(View.VISIBLE);
        llContent1.setVisibility(View.GONE);
        textLeft1.setText("流水号:");
        textLeft2.setText("类型:");
        // This label is replaced below when flow is 1 or 2; any other flow keeps it.
        textLeft3.setText("收入:");
        textLeft4.setText("支付方式:");
        textLeft5.setText("时间:");
        textLeft6.setText("余额:");
        // Appending "" turns any value into text; a null object shows as "null".
        textRight1.setText(dataBean.getUserTradeId() + "");
        textRight2.setText(dataBean.getTradeType() + "");
        // 1 means income ("+" prefix, colour color_ff3938), 2 means expense ("-" prefix, colour
        // color_353535). Any other value shows the amount unsigned in the default colour. For
        // example, with flow 2 the row shows "-" followed by whatever changeF2Y returned.
        int inorout = dataBean.getFlow();
        try {
            // If this conversion throws, neither the amount nor the balance row gets a value. If
            // only the balance conversion throws, the amount row stays empty too.
            String amountString = StringUtil.changeF2Y(dataBean.getAmount() + "");
            textRight6.setText(StringUtil.changeF2Y(dataBean.getBalance() + ""));
            if(inorout == 1 ) {
               amountString = "+" + amountString;
                textLeft3.setText("收入");
                textRight3.setTextColor(getResources().getColor(R.color.color_ff3938));
            } else if(inorout == 2) {
                amountString = "-" + amountString;
                textLeft3.setText("支出");
                textRight3.setTextColor(getResources().getColor(R.color.color_353535));
            }
            textRight3.setText(amountString);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These two rows sit outside the try, so they are filled even when the money conversion
        // fails.
        textRight4.setText(dataBean.getPayType() + "");
        textRight5.setText(dataBean.getCreateTime() + "");
    }

    @Override
    public void setListener() {

    }
}
