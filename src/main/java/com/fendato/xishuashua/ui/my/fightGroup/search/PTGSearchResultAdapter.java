/*
 * Shows search results for group-buy goods in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates a row and wraps it in ItemViewHolder, whose inner ViewHolder gets
 * its views filled by ButterKnife. onBindViewHolder fills the row from the entry at that position
 * in datas and marks the last row with a bottom view. It also wires two clicks: the share label
 * hands the entry to the listener set through setShareListener, and the whole row opens
 * PTeamGoodsDetailActivity for the entry's cloudSpuId.
 */
package com.fendato.xishuashua.ui.my.fightGroup.search;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.PStoreDataBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.ui.goods.PTeamGoodsDetailActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

/**
 * Items are ListBean entries. The list itself, datas, is inherited from BaseRecycleViewAdapter.
 */
public class PTGSearchResultAdapter extends BaseRecycleViewAdapter<PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean, RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    public PTGSearchResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Optional. When it is null, tapping share does nothing. It can be set or replaced at any
     * time, because the click handler reads it at the moment of the click.
     */
    private ShareListener shareListener;

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareListener {
        void shareGo(Object bean);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.p_team_stroe_item, parent, false);
        RecyclerView.ViewHolder viewHolder=new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception while binding is only printed. The prices are cleared and the click
        // targets set before the prices are formatted, so a failing price leaves them blank.
        try {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.views.tvTopTi.setVisibility(View.GONE);
            // Only the last row shows over_bottom. The else branch is needed because a recycled
            // row may still have it visible from an earlier position.
            if (position==datas.size()-1){
                holder.views.overBottom.setVisibility(View.VISIBLE);
            }else {
                holder.views.overBottom.setVisibility(View.GONE);
            }
            final PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean itemBean = datas.get(position);
            ImageLoaderUtil.displayImage(context, holder.views.ivGoodsIcon, itemBean.getPicUrl(),
                    ImageLoaderUtil.getPhotoImageOption());
            // Group size followed by the text 人团, so a group number of 3 shows as 3人团.
            holder.views.tvPteamNum.setText(itemBean.getGroupNum()+"人团");
            holder.views.tvTitle.setText(itemBean.getGoodsName());
            holder.views.tvFastMoney.setText("");
            holder.views.tvMoney.setText("");
            holder.views.tvOnlyBuyMoney.setText("");
            holder.views.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareListener!=null){
                        shareListener.shareGo(itemBean);
                    }
                }
            });
            holder.views.constrainItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(context, PTeamGoodsDetailActivity.class);
                    // The detail screen receives only the cloudSpuId, under the key cloudSpuId.
                    intent1.putExtra("cloudSpuId",itemBean.getCloudSpuId());
                    context.startActivity(intent1);
                }
            });
            // The three amounts are written in order, so an exception in the first leaves all
            // three empty, while one in the third leaves only that one empty.
            holder.views.tvFastMoney.setText("预估收益："+"￥"+StringUtil.changeF2Y(String.valueOf(itemBean.getEstimatedReturn())));
            holder.views.tvMoney.setText("￥"+ StringUtil.changeF2Y(String.valueOf(itemBean.getActivityPrice())));
            holder.views.tvOnlyBuyMoney.setText("单买价 ￥"+ StringUtil.changeF2Y(String.valueOf(itemBean.getOriginalPrice())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the position, not the item.
        return position;
    }

    @Override
    public int getItemCount() {
        return getDatas().size();
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views for the row, filled in the ViewHolder constructor. onBindViewHolder reaches every
         * view through this field.
         */
        ViewHolder views;
        public ItemViewHolder(View itemView) {
            super(itemView);
            views = new ViewHolder(itemView);
        }
    }
    class  ViewHolder{
        @BindView(R.id.tvTopTi)
        TextView tvTopTi;
        @BindView(R.id.ivGoodsIcon)
        ImageView ivGoodsIcon;
        @BindView(R.id.tvPteamNum)
        TextView tvPteamNum;
        @BindView(com.sobot.chat.R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvFastMoney)
        TextView tvFastMoney;
        @BindView(R.id.tvby)
        TextView tvby;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvOnlyBuyMoney)
        TextView tvOnlyBuyMoney;
        @BindView(R.id.tvShare)
        TextView tvShare;
        @BindView(R.id.over_bottom)
        RelativeLayout overBottom;
        @BindView(R.id.constrainItem)
        ConstraintLayout constrainItem;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
