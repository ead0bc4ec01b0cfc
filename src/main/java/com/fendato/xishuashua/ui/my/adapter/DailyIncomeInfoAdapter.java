/*
 * Binds one row per daily benefit record, showing its name, its amount passed through
 * StringUtil.changeF2Y, its order time and a settlement label. A tap opens
 * DailyIncomeInfoDetailActivity with the benefit id and type 0. Any exception while binding is
 * logged, and the row stays partly filled.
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
import com.fendato.xishuashua.model.DayBenefitInfoBean;
import com.fendato.xishuashua.ui.my.balance.DailyIncomeInfoDetailActivity;
import com.fendato.xishuashua.utils.StringUtil;

public class DailyIncomeInfoAdapter extends BaseQuickAdapter<DayBenefitInfoBean.ResultBean, BaseViewHolder> {
    private Context context;

    public DailyIncomeInfoAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DayBenefitInfoBean.ResultBean item) {
        if (item != null) {
            try {
                // The divider is hidden on the first layout position so that lines appear only
                // between rows.
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.view_line, false);
                } else {
                    helper.setVisible(R.id.view_line, true);
                }
                if (!TextUtils.isEmpty(item.getBenefitName())) {
                    helper.setText(R.id.tvType, item.getBenefitName());
                } else {
                    helper.setText(R.id.tvType, "暂无数据");
                }
                if (!TextUtils.isEmpty(item.getRawAmount() + "")) {
                    helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getRawAmount() + ""));
                } else {
                    helper.setText(R.id.tvMoney, "暂无数据");
                }
                if (!TextUtils.isEmpty(item.getOrderTime())) {
                    helper.setText(R.id.tvTime, item.getOrderTime());
                } else {
                    helper.setText(R.id.tvTime, "暂无数据");
                }
                // Settle status -1, 0 and 1 each map to a fixed label; any other value leaves
                // tvServiceCharge with whatever the recycled view showed last.
                if (item.getSettleStatus() == -1) {
                    helper.setText(R.id.tvServiceCharge, "已退款");
                } else if (item.getSettleStatus() == 0) {
                    helper.setText(R.id.tvServiceCharge, "待结算");
                } else if (item.getSettleStatus() == 1) {
                    helper.setText(R.id.tvServiceCharge, "已结算");
                }

                helper.setOnClickListener(R.id.relbg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that StringUtil.isFastClick(1500) flags return before the detail
                        // screen is started.
                        if (StringUtil.isFastClick(1500)) {
                            return;
                        }
                        Intent intent = new Intent(context, DailyIncomeInfoDetailActivity.class);
                        // CommonIncomeInfoAdapter opens the same activity with a user trade id and
                        // type 1, while this adapter sends the benefit id with type 0.
                        intent.putExtra("queryid", item.getBenefitId());
                        intent.putExtra("type", 0);
                        context.startActivity(intent);

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when items are inserted or removed.
        return position;
    }
}
