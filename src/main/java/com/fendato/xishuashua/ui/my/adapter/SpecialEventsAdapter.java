/*
 * Binds special-event messages. Each row gets a time label, title, picture and description, and
 * only the last row shows the end-of-list marker.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.EntryMessageBean;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

import java.util.List;

public class SpecialEventsAdapter extends BaseQuickAdapter<EntryMessageBean.DataBean,BaseViewHolder> {
    private Context context;
    public SpecialEventsAdapter(Context context, int layoutResId, List<EntryMessageBean.DataBean> data) {
        super(layoutResId,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, EntryMessageBean.DataBean item) {
        int position = helper.getLayoutPosition();
        // Only the row at the last data index shows the marker, and recycled rows reset it.
        if (position == getData().size() - 1) {
            helper.getView(R.id.bottom_over).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottom_over).setVisibility(View.GONE);
        }
        // isToday is tested first, so today wins over yesterday. Today and yesterday get a "今天" or
        // "昨天" prefix in front of format2TimeHms, while older times go through formatTi alone.
        boolean yesterday = AppKit.isYesterday(item.getCreatetime());
        if(AppKit.isToday(item.getCreatetime())){
            helper.setText(R.id.tvTime,"今天"+ AppKit.format2TimeHms(item.getCreatetime()));
        }else if (yesterday){
            helper.setText(R.id.tvTime,"昨天"+AppKit.format2TimeHms(item.getCreatetime()));
        } else{
            helper.setText(R.id.tvTime, AppKit.formatTi(item.getCreatetime()));
        }

        helper.setText(R.id.tvTitle,item.getTitle());

        ImageView imageView = helper.getView(R.id.ivImage);
        // The picture is passed to the loader on every bind, with no check for an empty value.
        ImageLoaderUtil.displayImage(context, imageView,item.getPicture(), ImageLoaderUtil.getPhotoImageOption());
        helper.setText(R.id.tvDesc,item.getDesctext());
    }
}
