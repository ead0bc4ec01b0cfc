/*
 * Binds one bonus report row per BonusReportBean.ResultBean in a BaseQuickAdapter list. The report
 * date goes to tv_ranking, and the stay, yet-refund and yet score values go to tv_name, tv_buyer
 * and tv_sales as text, each with a fixed placeholder string when its check finds the value empty.
 * A null item leaves the row as the recycled view already showed it.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.BonusReportBean;

public class BonusReportAdapter extends BaseQuickAdapter<BonusReportBean.ResultBean, BaseViewHolder> {
    private Context context;

    /**
     * The activity is kept only as a Context, and layoutResId is the row layout that
     * BaseQuickAdapter inflates before it calls convert for each item.
     */
    public BonusReportAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, BonusReportBean.ResultBean item) {
        helper.getLayoutPosition();
        if(item!=null){
            helper.setVisible(R.id.tv_ranking,true);
            if(!TextUtils.isEmpty(item.getReportDate())){
                helper.setText(R.id.tv_ranking, item.getReportDate());
            }else {
                helper.setText(R.id.tv_ranking, "暂无数据");
            }

            if(TextUtils.isEmpty(item.getStayScore()+"")){
                helper.setText(R.id.tv_name, "暂无数据");
            }else {
                helper.setText(R.id.tv_name, item.getStayScore()+"");
            }

            if(TextUtils.isEmpty(item.getYetRefundScore()+"")){
                helper.setText(R.id.tv_buyer, "暂无数据");
            }else {
                helper.setText(R.id.tv_buyer, item.getYetRefundScore()+"");
            }
            if(TextUtils.isEmpty(item.getYetScore()+"")){
                helper.setText(R.id.tv_sales, "暂无数据");
            }else {
                helper.setText(R.id.tv_sales, item.getYetScore()+"");
            }

        }

    }

    /**
     * The position doubles as the item id, so ids move with the rows when items are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
