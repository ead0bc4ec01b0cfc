/*
 * Binds balance transfer-out records: a label for the collection method, the creation time, a
 * status label coloured by outcome, and the spent amount converted by changeF2Y. Tapping a row's
 * background opens the transfer details screen for that record's transferAccountId.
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
import com.fendato.xishuashua.model.BalanceRollOutInfoBean;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalanceTransferOutDetailsActivity;
import com.fendato.xishuashua.utils.StringUtil;

public class BalanceTransferOutAdapter extends BaseQuickAdapter<BalanceRollOutInfoBean.ResultBean, BaseViewHolder> {
    private Context context;
    private int loadType;
    private int itemSize;
    public BalanceTransferOutAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void someInfo(int itemSize) {
        this.itemSize = itemSize;

    }
    @Override
    protected void convert(BaseViewHolder helper, final BalanceRollOutInfoBean.ResultBean item) {
        if (item != null){
            // The last row by layout position hides its separator line, e.g. with 4 items the row
            // at position 3.
            if (helper.getLayoutPosition() == getData().size()-1){
                helper.setVisible(R.id.view_line,false);
            }else {
                helper.setVisible(R.id.view_line,true);
            }

            // Collection methods other than 1 and 2 set no text, so tvType keeps whatever it held.
            if (item.getCollectionMethod() == 1){
                helper.setText(R.id.tvType,"转出余额");
            }else if(item.getCollectionMethod() == 2){
                helper.setText(R.id.tvType,"转出银行卡");
            }

            if (!TextUtils.isEmpty(item.getCreateTime())){
                helper.setText(R.id.tvTime, item.getCreateTime());
            }else {
                helper.setText(R.id.tvTime, "");
            }

            // Status -1, 1 and 3 map directly, while status 2 is split further by remitStatus -2,
            // -1, 1 and 2; any other combination leaves label and colour as they were. Failures
            // share one colour, pending uses another, and passed or arrived use a third.
            if (item.getStatus() == -1){
                helper.setText(R.id.tvServiceCharge,"已拒绝");
                helper.setTextColor(R.id.tvServiceCharge,context.getResources().getColor(R.color.color_F01E26));
            }else if (item.getStatus() == 1){
                helper.setText(R.id.tvServiceCharge,"待审核");
                helper.setTextColor(R.id.tvServiceCharge,context.getResources().getColor(R.color.color_f5A623));
            }else if (item.getStatus()== 2 && item.getRemitStatus() == -2){
                helper.setText(R.id.tvServiceCharge,"收款失败");
                helper.setTextColor(R.id.tvServiceCharge,context.getResources().getColor(R.color.color_F01E26));
            }else if (item.getStatus()== 2 && item.getRemitStatus() == -1){
                helper.setText(R.id.tvServiceCharge,"转出异常");
                helper.setTextColor(R.id.tvServiceCharge,context.getResources().getColor(R.color.color_F01E26));
            }else if (item.getStatus()== 2 && item.getRemitStatus() == 1){
                helper.setText(R.id.tvServiceCharge,"已通过");
                helper.setTextColor(R.id.tvServiceCharge,context.getResources().getColor(R.color.color_999999));
            }else if (item.getStatus()== 2 && item.getRemitStatus() == 2){
                helper.setText(R.id.tvServiceCharge,"到账成功");
                helper.setTextColor(R.id.tvServiceCharge,context.getResources().getColor(R.color.color_999999));
            }else if (item.getStatus() == 3){
                helper.setText(R.id.tvServiceCharge,"到账成功");
                helper.setTextColor(R.id.tvServiceCharge,context.getResources().getColor(R.color.color_999999));
            }

            try {
                // A conversion failure is printed, and the amount text is left unchanged.
                helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getExpendChenCoin()+""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //点击事件
            helper.setOnClickListener(R.id.relbg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BalanceTransferOutDetailsActivity.class);
                    intent.putExtra("transferAccountId",item.getTransferAccountId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
