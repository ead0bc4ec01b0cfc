/*
 * Lists balance trade records, showing each one's name, time, signed amount and remaining balance,
 * and opens DailyIncomeInfoDetailActivity for the record that is tapped. Amounts pass through
 * StringUtil.changeF2Y before display. The flow code picks the sign, and the type set through
 * setType decides whether flow also picks the amount colour. The detail screen receives the
 * record's user trade id with a type extra of 1.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.BenefitTradeInfoBean;
import com.fendato.xishuashua.ui.my.balance.DailyIncomeInfoDetailActivity;
import com.fendato.xishuashua.utils.StringUtil;

public class CommonIncomeInfoAdapter extends BaseQuickAdapter<BenefitTradeInfoBean.ResultBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds the amount text for the row being bound; convert overwrites it on every call, so
     * nothing carries over between rows.
     */
    private String mChangeF2Y;
    /**
     * Stays 0 until setType is called, and rows already bound keep their colour until they are
     * bound again.
     */
    private int type;

    public CommonIncomeInfoAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    public void setType(final int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BenefitTradeInfoBean.ResultBean item) {
        if (item != null) {
            try {
                // The divider is hidden on the first layout position so that lines appear only
                // between rows.
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.view_line, false);
                } else {
                    helper.setVisible(R.id.view_line, true);
                }
                if (!TextUtils.isEmpty(item.getTradeName())) {
                    helper.setText(R.id.tvType, item.getTradeName());
                } else {
                    helper.setText(R.id.tvType, "暂无数据");
                }
                if (!TextUtils.isEmpty(item.getTradeTime())) {
                    helper.setText(R.id.tvTime, item.getTradeTime());
                } else {
                    helper.setText(R.id.tvTime, "暂无数据");
                }

                // Formatting has its own try, so a failure here skips only the amount and balance
                // while the click listener below is still attached.
                try {
                    mChangeF2Y = StringUtil.changeF2Y(item.getTradeMoney() + "");
                    helper.setText(R.id.tvServiceCharge, "剩余：" + StringUtil.changeF2Y(item.getAfterBalance() + ""));
                    // Flow 1 adds a plus and flow 2 a minus, and any other value shows the bare
                    // amount; if changeF2Y returns "12.50", flow 1 shows "+12.50".
                    if (item.getFlow() == 1) {
                        mChangeF2Y = "+" + mChangeF2Y;
                    } else if (item.getFlow() == 2) {
                        mChangeF2Y = "-" + mChangeF2Y;
                    }
                    // With type 0 the colour follows flow, and other flow values keep the recycled
                    // view's colour; every other type uses one colour for all rows.
                    if (type == 0) {
                        if (item.getFlow() == 1) {
                            helper.setTextColor(R.id.tvMoney, context.getResources().getColor(R.color.color_ff3938));
                        } else if (item.getFlow() == 2) {
                            helper.setTextColor(R.id.tvMoney, context.getResources().getColor(R.color.color_333333));
                        }

                    } else {
                        helper.setTextColor(R.id.tvMoney, context.getResources().getColor(R.color.color_333333));
                    }
                    helper.setText(R.id.tvMoney, mChangeF2Y);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                helper.setOnClickListener(R.id.relbg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that StringUtil.isFastClick(1500) flags are dropped before any
                        // Intent is built.
                        if (StringUtil.isFastClick(1500)) {
                            return;
                        }
                        Intent intent = new Intent(context, DailyIncomeInfoDetailActivity.class);
                        // The listener captures the final item, so each row opens the record it
                        // was bound with; the same detail activity gets type 0 from
                        // DailyIncomeInfoAdapter.
                        intent.putExtra("queryid", item.getUserTradeId());
                        intent.putExtra("type", 1);
                        context.startActivity(intent);

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The position is the id, so ids shift when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
