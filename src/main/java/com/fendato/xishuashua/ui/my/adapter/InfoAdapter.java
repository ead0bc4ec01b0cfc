/*
 * Binds each monthly report entry to a list row. The report date fills tv_ranking, and three
 * amounts fill tv_name, tv_buyer and tv_sales, each through the same two-way format choice.
 * Tapping the row's ll_item_sales_info view opens DailyIncomeInfoActivity for that entry's order
 * time. The Activity given to the constructor is kept as the context for starting that screen.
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
import com.fendato.xishuashua.model.MonthBenefitReportBean;
import com.fendato.xishuashua.ui.my.balance.DailyIncomeInfoActivity;
import com.fendato.xishuashua.utils.StringUtil;

public class InfoAdapter extends BaseQuickAdapter<MonthBenefitReportBean.ResultBean, BaseViewHolder> {
    /**
     * Holds the Activity passed to the constructor; the click listeners built in convert use it to
     * start the detail screen.
     */
    private Context context;

    public InfoAdapter(Activity context, int resourceId) {
        super(resourceId);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, so an entry's id changes when rows are inserted or removed
        // above it.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MonthBenefitReportBean.ResultBean item) {
        if (item == null) {
            return;
        }
        // tv_ranking is made visible on every bind before its text is set, whether or not a date
        // is present.
        helper.setVisible(R.id.tv_ranking,true);
        if (!TextUtils.isEmpty(item.getReportDate())) {
            helper.setText(R.id.tv_ranking, item.getReportDate());
        } else {
            helper.setText(R.id.tv_ranking, "暂无数据");
        }

        if (TextUtils.isEmpty(item.getStayBenefit() + "")) {
            helper.setText(R.id.tv_name, "暂无数据"  );

        } else {
            try {
                // Amounts below 1000000 go to changeF2Y as a string; larger ones are divided by
                // 100 first and handed to formatPlayCount, so 2500000 becomes 25000 before
                // formatting. An exception from either formatter is printed, and the view keeps
                // whatever text it already had.
                if (item.getStayBenefit() < 1000000) {
                    helper.setText(R.id.tv_name, StringUtil.changeF2Y(item.getStayBenefit() + ""));
                } else {
                    helper.setText(R.id.tv_name, StringUtil.formatPlayCount(item.getStayBenefit() / 100L));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        if (TextUtils.isEmpty(item.getYetRefundBenefit() + "")) {
            helper.setText(R.id.tv_buyer, "暂无数据"  );

        } else {
            try {
                // Same threshold and formatter choice as the stay amount above, applied to the
                // refunded amount.
                if (item.getYetRefundBenefit() < 1000000) {
                    helper.setText(R.id.tv_buyer, StringUtil.changeF2Y(item.getYetRefundBenefit() + ""));
                } else {
                    helper.setText(R.id.tv_buyer, StringUtil.formatPlayCount(item.getYetRefundBenefit() / 100L ));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        if (TextUtils.isEmpty(item.getYetBenefit() + "")) {
            helper.setText(R.id.tv_sales, "暂无数据"  );

        } else {
            try {
                // Same threshold and formatter choice again, applied to the yet-benefit amount
                // shown in tv_sales.
                if (item.getYetBenefit() < 1000000) {
                    helper.setText(R.id.tv_sales, StringUtil.changeF2Y(item.getYetBenefit() + ""));
                } else {
                    helper.setText(R.id.tv_sales, StringUtil.formatPlayCount(item.getYetBenefit() / 100L ));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }


        // item is final so this listener can read it; the extra it passes is the order time, not
        // the report date shown in the row.
        helper.setOnClickListener(R.id.ll_item_sales_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DailyIncomeInfoActivity.class);
                intent.putExtra("querytime",item.getOrderTime());
                context.startActivity(intent);
            }
        });

    }


}
