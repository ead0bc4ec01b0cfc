/*
 * Binds account message entries into list rows. Each bind shows a bottom marker on the last item,
 * toggles an unread marker, formats the creation time relative to today and picks an icon from the
 * message subtype. All row state comes from the item and the adapter's data list; the context is
 * used only to load drawables and colors.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.EntryMessageBean;
import com.fendato.xishuashua.utils.AppKit;

import java.util.List;

public class AccountMsgAdapter extends BaseQuickAdapter<EntryMessageBean.DataBean, BaseViewHolder> {

    private Context context;

    public AccountMsgAdapter(Context context, int layoutResId, List<EntryMessageBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntryMessageBean.DataBean item) {
        int position = helper.getLayoutPosition();
        // Here the position is compared with size minus one, so the last item gets the bottom
        // marker when no rows precede the data.
        if (position == getData().size() - 1) {
            helper.getView(R.id.bottom_over).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottom_over).setVisibility(View.GONE);
        }
        // A readflag of 0 shows the readFlag view and any other value hides it, which also clears
        // a marker left on a recycled row.
        if (item.getReadflag() == 0) {
            helper.setVisible(R.id.readFlag,true);
        }else {
            helper.setVisible(R.id.readFlag,false);
        }

        // Today is tested first, so the 今天 prefix wins. Items that are not today but are yesterday
        // get 昨天 with the format2TimeHms time, and all older items use formatTi.
        boolean yesterday = AppKit.isYesterday(item.getCreatetime());
        if (AppKit.isToday(item.getCreatetime())) {
            helper.setText(R.id.tvTime, "今天" + AppKit.format2TimeHms(item.getCreatetime()));
        } else if (yesterday) {
            helper.setText(R.id.tvTime, "昨天" + AppKit.format2TimeHms(item.getCreatetime()));
        } else {
            helper.setText(R.id.tvTime, AppKit.formatTi(item.getCreatetime()));
        }

        // The title id comes from the chat library's R class rather than the app's, so the item
        // layout must contain a view with that id.
        helper.setText(com.sobot.chat.R.id.tvTitle, item.getTitle());

        // Subtypes 1 to 4 share one icon, 6, 7 and 12 share another, and 8 and 13 share a third.
        // Values outside 1 to 13 leave ivImage as it was.
        switch (item.getSubtype()) {
            case 1:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.shouyu_icon));
                break;
            case 2:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.shouyu_icon));
                break;
            case 3:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.shouyu_icon));
                break;
            case 4:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.shouyu_icon));
                break;
            case 5:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.jiesuan_icon));
                break;
            case 6:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.xiaofei_icon));
                break;
            case 7:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.xiaofei_icon));
                break;
            case 8:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.chongzhi_icon));
                break;
            case 9:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.xiaji_icon));
                break;
            case 10:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.zhanghu_fuwu_icon));
                break;
            case 11:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.shouyu_zhuanchu_icon));
                break;
            case 12:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.xiaofei_icon));
                break;
            case 13:
                helper.setImageDrawable(R.id.ivImage, context.getResources().getDrawable(R.drawable.chongzhi_icon));
                break;
        }
        helper.setText(R.id.tvDesc, item.getDesctext());
    }
}
