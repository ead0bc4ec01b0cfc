/*
 * Binds the rows of a recharge assistant list of ServiceReminderBean items. The only thing it sets
 * per row is whether the end-of-list marker shows, and it never reads the item's own fields.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.ServiceReminderBean;

import java.util.List;

public class RechargeAssistantAdapter extends BaseQuickAdapter<ServiceReminderBean, BaseViewHolder> {
    private Context context;

    public RechargeAssistantAdapter(Activity context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceReminderBean item) {
        int position = helper.getLayoutPosition();
        // The marker shows only when the row's layout position equals the last data index, for
        // example position 4 in a 5-item list. Every other row sets GONE, so a recycled row does
        // not carry the marker over.
        if (position == getData().size() - 1) {
            helper.getView(R.id.bottom_over).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottom_over).setVisibility(View.GONE);
        }

    }
}
