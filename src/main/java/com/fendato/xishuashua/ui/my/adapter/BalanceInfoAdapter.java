/*
 * Binds balance transaction rows: trade name and time with a fallback label, the balance after the
 * trade, and a signed amount. The type given to the constructor fixes the sign for the whole list:
 * 1 adds "+", 2 adds "-" and a dark text colour, and other values show the amount unsigned.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.BenefitTradeInfoBean;

public class BalanceInfoAdapter extends BaseQuickAdapter<BenefitTradeInfoBean.ResultBean, BaseViewHolder> {
    private Context context;
    private int type;
    private String mChangeF2Y;
    public BalanceInfoAdapter(Context context, int type,  int layoutResId) {
        super(layoutResId);
        this.context = context;
        this.type = type;
    }
    @Override
    protected void convert(BaseViewHolder helper, BenefitTradeInfoBean.ResultBean resultBean) {
        if (resultBean != null){
            // The separator line is hidden only on the row at layout position 0.
            if (helper.getLayoutPosition() == 0){
                helper.setVisible(R.id.view_line,false);
            }else {
                helper.setVisible(R.id.view_line,true);
            }

            if (!TextUtils.isEmpty(resultBean.getTradeName())){
                helper.setText(R.id.tvType, resultBean.getTradeName());
            }else {
                helper.setText(R.id.tvType, "暂无数据");
            }

            if (!TextUtils.isEmpty(resultBean.getTradeTime())){
                helper.setText(R.id.tvTime, resultBean.getTradeTime());
            }else {
                helper.setText(R.id.tvTime, "暂无数据");
            }
            try {
                // The amount is the string form of getTradeMoney as is, with no unit conversion;
                // e.g. 500 with type 2 becomes "-500".
                mChangeF2Y = resultBean.getTradeMoney() + "";
                helper.setText(R.id.tvServiceCharge, "剩余："+String.valueOf(resultBean.getAfterBalance()));
                if (type ==1){
                    mChangeF2Y = "+"+mChangeF2Y;
                }else if (type ==2){
                    mChangeF2Y = "-"+mChangeF2Y;
                    // Only type 2 sets this colour; other types keep the layout's colour.
                    helper.setTextColor(R.id.tvMoney,context.getResources().getColor(R.color.color_333333));
                }
                helper.setText(R.id.tvMoney, mChangeF2Y);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
