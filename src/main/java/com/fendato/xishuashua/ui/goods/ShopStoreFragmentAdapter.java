/*
 * Binds the goods rows of ShopStoreFragment's list, reading items from the datas list it inherits
 * from BaseRecycleViewAdapter. Each row is inflated from the same layout. onBindViewHolder passes
 * the position to MyViewHolder.setViewHolder, which fills in the image, title, status icon, buy or
 * share button and prices, and sets a tap that opens the goods detail screen. The fragment fills
 * datas through setDatas or by appending to getDatas(), then calls notifyDataSetChanged.
 */
package com.fendato.xishuashua.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.ShopStoreBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

public class ShopStoreFragmentAdapter extends BaseRecycleViewAdapter {
    private LayoutInflater inflater;
    private Context context;

    public ShopStoreFragmentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shop_store_fragment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only MyViewHolder rows are bound; onCreateViewHolder creates no other kind.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setViewHolder(position);
        }

    }


    /**
     * Uses the position as the id, so a row's id changes whenever its position does.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The fragment's page arithmetic reads this count, so it must stay equal to the number of
        // loaded items.
        return datas.size();
    }

    /**
     * Holds a row's views, found once in the constructor, and rebinds them for each position it is
     * reused for.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout bottomOverLayout;
        View divider;
        LinearLayout itemLayout;
        TextView titleView;
        TextView forecastView;
        TextView moneyView;
        TextView buyButton;
        ImageView iconView;
        ImageView preheatIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            bottomOverLayout = (RelativeLayout) itemView.findViewById(R.id.bottom_over);
            divider = itemView.findViewById(R.id.vLine);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.llitem);
            titleView = (TextView) itemView.findViewById(R.id.goods_title);
            forecastView = (TextView) itemView.findViewById(R.id.tvForecast);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            buyButton = (TextView) itemView.findViewById(R.id.tvBuy);
            iconView = (ImageView) itemView.findViewById(R.id.goodsIcon);
            preheatIcon = (ImageView) itemView.findViewById(R.id.ivPreheat);
        }

        private void setViewHolder(int position) {

            // Only the last row shows the bottom footer and hides its divider. Because the
            // fragment redraws the whole list after an append, the old last row loses its footer.
            if (position == datas.size() - 1){
                bottomOverLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            }else {
                bottomOverLayout.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            }
            // datas holds untyped objects, so every element must be a ListBean or this cast
            // throws.
            final ShopStoreBean.ResultBean.BgHomeChannelCspuInfoVOSBean.ListBean itemBean = (ShopStoreBean.ResultBean.BgHomeChannelCspuInfoVOSBean.ListBean) datas.get(position);
            ImageLoaderUtil.displayImage(context,iconView,itemBean.getPicUrl(),
                    ImageLoaderUtil.getPhotoImageRoundedOption(context.getResources().getDimensionPixelOffset(R.dimen.x7)));
            titleView.setText(itemBean.getTitle());

            // Status 0 hides the preheat icon; any other value shows it.
            if (itemBean.getStatus() == 0){
                //开售
                preheatIcon.setVisibility(View.GONE);
            }else {
                //预热
                preheatIcon.setVisibility(View.VISIBLE);
            }

            // foreignGoods equal to 1 gives an outlined share button with red text; any other
            // value gives a filled buy button with white text.
            if (itemBean.getForeignGoods()==1){
                buyButton.setText("分享");
                buyButton.setTextColor(context.getResources().getColor(R.color.color_ff3938));
                buyButton.setBackground(context.getResources().getDrawable(R.drawable.raduis_btn_14_39_storke_bg_nomal));
            }else {
                buyButton.setText("购买");
                buyButton.setTextColor(context.getResources().getColor(R.color.white));
                buyButton.setBackground(context.getResources().getDrawable(R.drawable.raduis_btn_14_ff3938bg_ful));
            }
            // If either price fails to format, the stack trace is printed and the unset views keep
            // the text they held before.
            try {
                moneyView.setText(StringUtil.changeF2Y(String.valueOf(itemBean.getMinPrice())));
                forecastView.setText("￥"+ StringUtil.changeF2Y(String.valueOf(itemBean.getMinimumReturn())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is replaced on every bind and captures this position's item, so a tap
            // opens the detail screen with that item's cspuId.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("cloudSpuId", itemBean.getCspuId());
                    context.startActivity(intent);
                }
            });

        }

    }
}
