/*
 * Fills a message-category row from a MsgItemBean. The type code picks the icon and category
 * label, the timestamp is shown relative to today, and an unread badge shows the count. Only type
 * codes "0" to "4" are handled, and each of those branches sets the icon, the label and the
 * message content. The time and badge steps run for every item after the type branch, whatever its
 * type.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.MsgItemBean;
import com.fendato.xishuashua.utils.AppKit;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MsgItemBean, BaseViewHolder> {
    /**
     * The Activity from the constructor, used to load the category icons from its resources.
     */
    private Context context;

    public MessageAdapter(Activity context, int resourceId, List data) {
        super(resourceId, data);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgItemBean item) {
        int position = helper.getLayoutPosition();
        // Type arrives as a string, so it is compared with string literals. An item whose type is
        // none of "0" through "4" gets no icon, label or content set in this bind.
        if ("0".equals(item.getType())) {// 活动精选
            helper.setText(R.id.messageTVtype, "活动精选");
            helper.setImageDrawable(R.id.icon, context.getResources().getDrawable(R.drawable.special_event_ioc));
            helper.setText(R.id.messageContent, item.getMessageContent());

        } else if ("1".equals(item.getType())) {//系统消息
            helper.setImageDrawable(R.id.icon, context.getResources().getDrawable(R.drawable.sys_msg_icon));
            helper.setText(R.id.messageTVtype, "系统消息");
            helper.setText(R.id.messageContent, item.getMessageContent());

        } else if ("2".equals(item.getType())) {//账户提醒(含收支业务)
            helper.setImageDrawable(R.id.icon, context.getResources().getDrawable(R.drawable.account_msg_cion));
            helper.setText(R.id.messageTVtype, "账户提醒(含收支业务)");
            helper.setText(R.id.messageContent, item.getMessageContent());

        } else if ("3".equals(item.getType())) {//买手客服
            helper.setImageDrawable(R.id.icon, context.getResources().getDrawable(R.drawable.buyer_service));
            helper.setText(R.id.messageTVtype, "买手客服");
            helper.setText(R.id.messageContent, item.getMessageContent());

        } else if ("4".equals(item.getType())) {//交易物流
            helper.setImageDrawable(R.id.icon, context.getResources().getDrawable(R.drawable.transaction_logistics));
            helper.setText(R.id.messageTVtype, "交易物流");
            helper.setText(R.id.messageContent, item.getMessageContent());

        }

        if (!TextUtils.isEmpty(String.valueOf(item.getTime()))) {
            boolean yesterday = AppKit.isYesterday(item.getTime());
            boolean today = AppKit.isToday(item.getTime());
            // Today is tested before yesterday. A time that falls today gets the "今天" prefix plus
            // the hour-minute-second text, and older times fall through to AppKit.formatTi.
            if (today) {
                helper.setText(R.id.tvTime, "今天" + AppKit.format2TimeHms(item.getTime()));
            } else {
                if (yesterday) {
                    helper.setText(R.id.tvTime, "昨天" + AppKit.format2TimeHms(item.getTime()));
                } else {
                    // A time of 0 shows a blank instead of being formatted.
                    if (item.getTime()==0) {
                        helper.setText(R.id.tvTime, "");
                    }else
                    helper.setText(R.id.tvTime, AppKit.formatTi(item.getTime()));
                }

            }
        } else {
            helper.setText(R.id.tvTime, "");
        }


        // Any nonzero count shows the badge: 42 shows "42", while 100 or more, such as 150, is
        // capped as "99+". A zero count hides the badge with GONE, so it takes no space in the
        // row.
        if (item.getNoReadMsgNum() != 0) {
            if(item.getNoReadMsgNum()>=100){
                helper.setText(R.id.tvNum, "99+");
            }else {
                helper.setText(R.id.tvNum, String.valueOf(item.getNoReadMsgNum()));
            }

            helper.getView(R.id.tvNum).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvNum).setVisibility(View.GONE);
        }
    }

}
