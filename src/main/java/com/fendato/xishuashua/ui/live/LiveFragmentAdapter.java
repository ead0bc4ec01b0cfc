/*
 * Binds one live-room entry to a list row: the title, the host name with a label prefix, and a
 * cover image loaded from the entry's share image. The row's status text, status icon, action
 * button and goods button are chosen by the entry's live_status code. Because rows are recycled,
 * every view whose state differs between codes is reset on each bind. Taps on five child views are
 * registered here, so whoever owns the adapter receives them as child clicks.
 */
package com.fendato.xishuashua.ui.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.live.model.LiveRoomListBean;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

public class LiveFragmentAdapter extends BaseQuickAdapter<LiveRoomListBean.ResultBean, BaseViewHolder> {

    private Context mContext;


    public LiveFragmentAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the stable id, so an item's id changes whenever the list
        // shifts.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomListBean.ResultBean item) {
        // Only the first row shows top_trans_view. The else branch is needed because a recycled
        // row can come from position 0 with the view still shown.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.top_trans_view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.top_trans_view).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tvCheckGoods);
        helper.addOnClickListener(R.id.tvShare);
        helper.addOnClickListener(R.id.tvControl);
        helper.addOnClickListener(R.id.tvLiveTitle);
        helper.addOnClickListener(R.id.ivImageMainIcon);
        helper.setText(R.id.tvLiveTitle, item.getName());
        helper.setText(R.id.tvLiveUserName, "主播：" + item.getAnchor_name());
        ImageLoaderUtil.displayImage(mContext, (ImageView) helper.getView(R.id.ivImageMainIcon), item.getShare_img(),
                ImageLoaderUtil.getPhotoImageOption());
        // Hidden by default so a recycled row never keeps the button. The 101, 103 and 105
        // branches switch it back on.
        helper.setVisible(R.id.tvCheckGoods, false);

        int live_status = item.getLive_status();
        if (live_status == 101) {
            //直播中
            helper.setText(R.id.tvLiveStatus, "正在直播");
            helper.setImageDrawable(R.id.ivLiveIcon, mContext.getResources().getDrawable(R.drawable.live_icon));
            helper.setText(R.id.tvControl, "立即进入");
            helper.setTextColor(R.id.tvControl, mContext.getResources().getColor(R.color.color_ff6901));
            helper.setVisible(R.id.tvControl, true);
            helper.setVisible(R.id.tvCheckGoods, true);
        } else if (live_status == 102) {
            //未开播
            helper.setTextColor(R.id.tvShare, mContext.getResources().getColor(R.color.color_464646));
            long start_time = item.getStart_time();
            // Starts today: a prefix plus formatTimehm(start_time). Any other day:
            // formatTimeHm(start_time) with no prefix.
            if (AppKit.isToday(start_time)) {
                helper.setText(R.id.tvLiveStatus, "今天开播 " + AppKit.formatTimehm(start_time));
            } else {
                helper.setText(R.id.tvLiveStatus, AppKit.formatTimeHm(start_time));
            }
            helper.setText(R.id.tvControl, "立即预约");
            helper.setVisible(R.id.tvControl, true);
            helper.setTextColor(R.id.tvControl, mContext.getResources().getColor(R.color.color_464646));
            helper.setImageDrawable(R.id.ivLiveIcon, mContext.getResources().getDrawable(R.drawable.no_start_live));
        } else {
            // Sets the default icon for every status other than 101 and 102. The 105 and 106 cases
            // override it with live_icon.
            helper.setImageDrawable(R.id.ivLiveIcon, mContext.getResources().getDrawable(R.drawable.over_live));
            if (live_status == 103) {
                //已结束
                helper.setText(R.id.tvLiveStatus, "已结束");
                helper.setVisible(R.id.tvCheckGoods, true);
            } else if (live_status == 104) {
                //禁播
                helper.setText(R.id.tvLiveStatus, "禁播");
            } else if (live_status == 105) {
                //暂停中
                helper.setText(R.id.tvLiveStatus, "暂停中");
                helper.setVisible(R.id.tvCheckGoods, true);
                helper.setImageDrawable(R.id.ivLiveIcon, mContext.getResources().getDrawable(R.drawable.live_icon));
            } else if (live_status == 106) {
                //异常
                helper.setText(R.id.tvLiveStatus, "异常");
                helper.setImageDrawable(R.id.ivLiveIcon, mContext.getResources().getDrawable(R.drawable.live_icon));
            } else if (live_status == 107) {
                //已过期
                helper.setText(R.id.tvLiveStatus, "已过期");
            } else {
                //已结束
                helper.setText(R.id.tvLiveStatus, "已结束");
            }
            // The action button is hidden for every status outside 101 and 102, including unknown
            // codes that fall to the final else.
            helper.setVisible(R.id.tvControl, false);
        }
    }
}
