/*
 * Shows benefit trade records in a BaseQuickAdapter list: each row takes the trade name, time and
 * money from the item and always marks the row "已通过" in grey.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.BenefitTradeInfoBean;

public class PointRedemptionRecordAdapter extends BaseQuickAdapter<BenefitTradeInfoBean.ResultBean,BaseViewHolder> {
    private String mChangeF2Y;
    private Context context;

    public PointRedemptionRecordAdapter(Activity mActivity, int resourceId) {
        super(resourceId);
        this.context = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BenefitTradeInfoBean.ResultBean item) {
        // Name and time are set only when not empty, so in that case the view keeps whatever text
        // it last held.
        if (item!=null){
            if (!TextUtils.isEmpty(item.getTradeName()))
                helper.setText(R.id.tvType,item.getTradeName());

            if (!TextUtils.isEmpty(item.getTradeTime()))
                helper.setText( R.id.tvTime,item.getTradeTime());
            // The money is shown as the raw value turned into a string, with no formatting.
            mChangeF2Y = ""+item.getTradeMoney();

            helper.setText(R.id.tvServiceCharge,"已通过");
            helper.setTextColor(R.id.tvServiceCharge,context.getResources().getColor(R.color.color_999999));
            helper.setText(R.id.tvMoney,mChangeF2Y);
            helper.setTextColor(R.id.tvServiceCharge,context.getResources().getColor(R.color.color_999999));

        }

    }
    @Override
    public long getItemId(int position) {
        return position;
    }

}
