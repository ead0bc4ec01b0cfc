/*
 * Binds ServiceReminderBean rows. The end-of-list marker shows only on the last row, and two child
 * views in each row are registered for clicks.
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

public class ServiceReminderAdapter extends BaseQuickAdapter<ServiceReminderBean, BaseViewHolder> {
    private Context context;

    public ServiceReminderAdapter(Activity context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceReminderBean item) {
        int position = helper.getLayoutPosition();
        // Only the row at the last data index shows the marker; rows that are not last hide it.
        if (position == getData().size() - 1) {
            helper.getView(R.id.bottom_over).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottom_over).setVisibility(View.GONE);
        }
        // Taps on relyDetail and ll_item_info are routed to the adapter's item-child click
        // listener, which the host sets. The view id tells the host which of the two was tapped.
        helper
                .addOnClickListener(R.id.relyDetail)
                .addOnClickListener(R.id.ll_item_info);
    }
}
