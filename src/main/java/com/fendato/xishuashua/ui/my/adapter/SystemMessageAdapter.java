/*
 * Binds system messages. Each row gets an unread dot driven by readflag, a relative time label, a
 * title, an icon chosen by subtype, a description and a button label that also depends on subtype.
 * Only the last row shows the end-of-list marker.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.interfaces.ClickListener;
import com.fendato.xishuashua.model.EntryMessageBean;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<EntryMessageBean.DataBean,BaseViewHolder> {
    private Context context;
    private ClickListener clickListener;


    public SystemMessageAdapter(Context context, int layoutResId, List<EntryMessageBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, EntryMessageBean.DataBean item) {
        int position = helper.getLayoutPosition();
        // Only the row at the last data index shows the marker, and every other row resets it to
        // GONE.
        if (position == getData().size() - 1) {
            helper.getView(R.id.bottom_over).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottom_over).setVisibility(View.GONE);
        }

        if (item.getReadflag() == 0) {//0 未读  1 已读
            // Any readflag other than 0 hides the dot, not just 1.
            helper.setVisible(R.id.readFlag, true);
        } else {
            helper.setVisible(R.id.readFlag, false);
        }

        boolean yesterday = AppKit.isYesterday(item.getCreatetime());
        // isToday is tested before yesterday, so today takes precedence. The first two cases
        // prefix "今天" or "昨天" to format2TimeHms, and any other date uses formatTi.
        if (AppKit.isToday(item.getCreatetime())) {
            helper.setText(R.id.tvTime, "今天" + AppKit.format2TimeHms(item.getCreatetime()));
        } else if (yesterday) {
            helper.setText(R.id.tvTime, "昨天" + AppKit.format2TimeHms(item.getCreatetime()));
        } else {
            helper.setText(R.id.tvTime, AppKit.formatTi(item.getCreatetime()));
        }

        helper.setText(R.id.tvTitle, item.getTitle());

        ImageView imageView = helper.getView(R.id.ivImage);
        int subtype = item.getSubtype();
        // Subtype 1 loads the item's picture and 2 to 4 use fixed icons. Any other subtype clears
        // the image, so a recycled row does not keep its previous one.
        if (subtype == 1) {
            ImageLoaderUtil.displayImage(context, imageView, item.getPicture(), ImageLoaderUtil.getPhotoImageOption());
        } else if (subtype == 2) {
            helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.shenji_iocn));
        }else if (subtype == 3) {
            helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.zhanghu_fuwu_icon));
        }else if (subtype == 4){
            helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.youhuijuan_icon));
        } else {
            imageView.setImageDrawable(null);
        }
        helper.setText(R.id.tvDesc, item.getDesctext());

        // Subtype 2 labels the button "立即体验". Every other subtype, including unknown values, gets
        // "查看详情".
        if (item.getSubtype() == 2){
            helper.setText(R.id.tvLookDetail,"立即体验");
        }else {
            helper.setText(R.id.tvLookDetail,"查看详情");
        }
    }
}
