/*
 * Binds each account trade record to a row: trade type, signed and colored amount, balance and
 * creation time. A tap on the relbg layout opens MyIncomeOrOutDetailActivity with the whole record
 * as the "data" extra. Formatting runs in one try block, while the click listener is attached
 * after it.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.AppUserTradeBean;
import com.fendato.xishuashua.ui.my.recharge.MyIncomeOrOutDetailActivity;
import com.fendato.xishuashua.utils.StringUtil;

public class MyBalanceDetailAdapter extends BaseQuickAdapter<AppUserTradeBean.ResultBean, BaseViewHolder> {
    private LayoutInflater inflater;
    /**
     * Context used for text colors and for starting the detail screen.
     */
    private Context context;

    public MyBalanceDetailAdapter(Context context, int resourceId) {
        super(resourceId);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppUserTradeBean.ResultBean item) {
        // 设置类型
        if (!TextUtils.isEmpty(item.getTradeType())) {
            helper.setText(R.id.tvType, item.getTradeType());
        } else {
            helper.setText(R.id.tvType, "暂无数据"  );
        }

        // Flow decides the sign and the color. Flow 1 adds "+" and color_fc101e, and flow 2 adds
        // "-" and color_333333. Any other value shows the bare amount and leaves the text color as
        // it was.
        int type = item.getFlow();
        String price;
        try {
            price = StringUtil.changeF2Y(item.getAmount() + "");

            // The tvTime view carries the balance, prefixed "余额 ¥", not a time.
            helper.setText(R.id.tvTime, "余额 ¥" +   StringUtil.changeF2Y(item.getBalance()+ ""));

            if (type == 1) {
                price = "+" + price;
                helper.setTextColor(R.id.tvMoney, context.getResources().getColor(R.color
                        .color_fc101e));
            } else if(type == 2){
                price = "-" + price;
                helper.setTextColor(R.id.tvMoney, context.getResources().getColor(R.color
                        .color_333333));
            }

            helper.setText(R.id.tvMoney, price);
            //设置申请时间
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                // The creation time goes into tvServiceCharge.
                helper.setText(R.id.tvServiceCharge, item.getCreateTime());
            } else {
                helper.setText(R.id.tvServiceCharge, "暂无数据");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is attached outside the try block, so it is set even when the formatting
        // above throws.
        RelativeLayout relBg = (RelativeLayout) helper.itemView.findViewById(R.id.relbg);

        relBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyIncomeOrOutDetailActivity.class);
                // Passing the record as an extra requires ResultBean to be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("data",item);

                context.startActivity(intent);
            }
        });

    }


}
