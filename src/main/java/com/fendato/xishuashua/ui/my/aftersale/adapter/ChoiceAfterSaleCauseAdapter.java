/*
 * Shows after-sale reasons as a list, with each row displaying the reason title and a check mark
 * that is visible only when the item is marked checked. Selection state lives in the items, so the
 * owner must update them and refresh the list.
 */
package com.fendato.xishuashua.ui.my.aftersale.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.AfterSaleReasonBean;

import java.util.List;

public class ChoiceAfterSaleCauseAdapter extends BaseQuickAdapter<AfterSaleReasonBean.ResultBean, BaseViewHolder> {
    private Context context;

    public ChoiceAfterSaleCauseAdapter(Context context, int layoutResId, List<AfterSaleReasonBean.ResultBean> dataList) {
        super(layoutResId, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSaleReasonBean.ResultBean item) {

        helper.getLayoutPosition();

        if (item.isChecked()) {
            helper.setVisible(R.id.ivChecked, true);
        } else {
            helper.setVisible(R.id.ivChecked, false);
        }
        helper.setText(R.id.tvContent, item.getTitle());
    }
}
