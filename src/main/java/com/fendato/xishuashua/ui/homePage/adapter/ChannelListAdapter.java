/*
 * Backs a RecyclerView row of channel entries, each with a round icon and a title sized to one
 * fifth of the usable screen width. Items come from the list passed to the constructor. A second
 * list, set through setClickList, is never displayed. When any entry is tapped, that whole list is
 * sent to ShoppingStoreActivity together with the tapped channel's title. The handler reads the
 * field at tap time, so a list set after binding is still the one sent.
 */
package com.fendato.xishuashua.ui.homePage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.HomeAllGoodsBean;
import com.fendato.xishuashua.ui.goods.ShoppingStoreActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 with the one-argument constructor. The two-argument
     * constructor keeps the caller's list itself, not a copy.
     */
    private List<HomeAllGoodsBean.ResultBean.ChannelListBean> channelList = new ArrayList<>();
    /**
     * Sent through the Intent with a cast to Serializable, so any list given to setClickList must
     * implement it or the tap throws.
     */
    private List<HomeAllGoodsBean.ResultBean.ChannelListBean> clickChannelList = new ArrayList<>();
    public ChannelListAdapter(Context context) {
        this.context = context;
    }
    public ChannelListAdapter(Context context,List<HomeAllGoodsBean.ResultBean.ChannelListBean>  channelList) {
       this.context = context;
       this.channelList = channelList ;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.horizontal_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {

            // An entry without a mini URL only hides its title and icon. Its container stays in
            // the row and still gets the click listener below.
            if(TextUtils.isEmpty(channelList.get(position).getMiniUrl())){
                holder.tvChannelName.setVisibility(View.GONE);
                holder.ivChannel.setVisibility(View.GONE);
            }else {
                ViewGroup.LayoutParams layoutParams = holder.mLinearChannel.getLayoutParams();
                // The usable width is split into five equal slots. For example, a 1080 px screen
                // with x40 at 40 px gives (1080 - 40) / 5 = 208 px, which is applied to both the
                // container and the title.
                int width = (SysUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x40)) / 5;

                layoutParams.width = width;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                holder.mLinearChannel.setLayoutParams(layoutParams);

                holder.ivChannel.setScaleType(ImageView.ScaleType.CENTER_CROP);

                ViewGroup.LayoutParams tvChannelNamelayoutParams = holder.tvChannelName.getLayoutParams();
                tvChannelNamelayoutParams.width = width;
                tvChannelNamelayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                holder.tvChannelName.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.tvChannelName.setLayoutParams(tvChannelNamelayoutParams);

                holder.tvChannelName.setVisibility(View.VISIBLE);
                holder.ivChannel.setVisibility(View.VISIBLE);

                holder.tvChannelName.setText(channelList.get(position).getChannelTitel());
                if (!TextUtils.isEmpty(channelList.get(position).getMiniUrl()))
                    ImageLoaderUtil.displayImage(context, holder.ivChannel, channelList.get(position).getMiniUrl(),
                            ImageLoaderUtil.getCircleBitmapOption(1.0f));
            }
            // position is captured at bind time, so a tap sends the title of whichever item sat at
            // that index when the row was bound.
            holder.mLinearChannel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShoppingStoreActivity.class);
                    intent.putExtra("channelName",channelList.get(position).getChannelTitel());
                    intent.putExtra("channelList", (Serializable) clickChannelList);
                    context.startActivity(intent);
                }
            });
        }catch (Exception e){
            Log.i("saaa","onBindViewHolder: "+e.getLocalizedMessage());
        }
    }


    @Override
    public int getItemCount() {
        return channelList.size();
    }

    public void setClickList(List<HomeAllGoodsBean.ResultBean.ChannelListBean> clickChannelList) {
        this.clickChannelList = clickChannelList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvChannelName;
        private final ImageView ivChannel;
        private final LinearLayout mLinearChannel;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChannelName = (TextView) itemView.findViewById(R.id.tvChannelName);
            ivChannel = (ImageView) itemView.findViewById(R.id.ivChannel);
            mLinearChannel = (LinearLayout) itemView.findViewById(R.id.warpll);
        }
    }

}
