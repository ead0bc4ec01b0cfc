/*
 * Binds sales-ranking entries into list rows through BaseQuickAdapter's convert callback. Each row
 * is styled by its layout position and gets a link that opens the person's detail screen. Layout
 * positions 1 to 3 show medal images instead of the ranking text, and positions 4 and 5 get their
 * own text colors. The bottom_over view appears only on the row whose layout position equals the
 * data size.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.SalesRankingBean;
import com.fendato.xishuashua.ui.my.teammanager.PersonDetailActivity;

public class ATeamInfoAdapter extends BaseQuickAdapter<SalesRankingBean.ResultBean, BaseViewHolder> {

    private Context context;
    private long beginTime;
    private long endTime;

    public ATeamInfoAdapter(Activity context, int layout) {
        super(layout);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row index, so an item's id changes whenever rows are inserted or removed
        // above it.
        return position;
    }

    public void setTime(long beginTime, long endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesRankingBean.ResultBean item) {
        int position = helper.getLayoutPosition();
        if (item != null) {
            // Layout position counts any rows placed before the data, so this matches the last
            // item when exactly one row precedes the data.
            if (position == getData().size()) {
                helper.setVisible(R.id.bottom_over, true);
            } else {
                helper.setVisible(R.id.bottom_over, false);
            }
            // Example: layout position 2 hides tv_ranking and shows the silver image, while
            // position 6 shows tv_ranking in color_333333.
            if (position == 1) {
                helper.setVisible(R.id.tv_ranking, false);
                helper.setVisible(R.id.iv_ranking, true);
                helper.setImageDrawable(R.id.iv_ranking, context.getResources().getDrawable(R.drawable.gold));
            } else if (position == 2) {
                helper.setVisible(R.id.tv_ranking, false);
                helper.setVisible(R.id.iv_ranking, true);
                helper.setImageDrawable(R.id.iv_ranking, context.getResources().getDrawable(R.drawable.silver));
            } else if (position == 3) {
                helper.setVisible(R.id.tv_ranking, false);
                helper.setVisible(R.id.iv_ranking, true);
                helper.setImageDrawable(R.id.iv_ranking, context.getResources().getDrawable(R.drawable.copper));
            } else {
                helper.setVisible(R.id.tv_ranking, true);
                helper.setVisible(R.id.iv_ranking, false);
                if (position == 4)
                    helper.setTextColor(R.id.tv_ranking, context.getResources().getColor(R.color.color_fa986a));
                else if (position == 5)
                    helper.setTextColor(R.id.tv_ranking, context.getResources().getColor(R.color.color_92ca59));
                else
                    helper.setTextColor(R.id.tv_ranking, context.getResources().getColor(R.color.color_333333));
            }
            helper.setText(R.id.tv_sales, "点击查看");
            helper.setTextColor(R.id.tv_sales, context.getResources().getColor(R.color.color_4a90e2));
            // The listener is set again on every bind, so a recycled holder opens the detail for
            // the item it currently shows. Buyer level and user id are passed under the keys
            // USERLEVEL and USERID, which PersonDetailActivity must read.
            helper.setOnClickListener(R.id.tv_sales, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //到达下级详情
                    Intent intent = new Intent(context, PersonDetailActivity.class);
                    intent.putExtra("USERLEVEL", item.getBuyerLevel());
                    intent.putExtra("USERID", item.getUserId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
