/*
 * Shows search results as a list of goods rows, using the datas list inherited from
 * BaseRecycleViewAdapter, whose items must be HomeSearchBean.ResultBean. Each row is inflated once
 * in onCreateViewHolder and refilled by MyViewHolder.setViewHolder on every bind. A bind sets the
 * image, the title, the status badge and the prices converted by StringUtil.changeF2Y, plus a tap
 * that opens GoodsDetailActivity for that item. Only the last row shows the bottom footer and
 * hides its divider, so how a row looks depends on the list size at bind time.
 */
package com.fendato.xishuashua.ui.homePage.search;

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
import com.fendato.xishuashua.model.HomeSearchBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

public class HomeSearchAdapter extends BaseRecycleViewAdapter {
    private LayoutInflater inflater;
    private Context context;
    public HomeSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shop_store_fragment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only MyViewHolder is created by this adapter, so every bound holder passes this check.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setViewHolder(position);
        }
    }

    /**
     * Ids equal positions, so no item keeps an id of its own when rows are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout  bottomOverLayout;
        private LinearLayout    itemLayout;

        private TextView        titleText;
        private TextView        forecastText;
        private TextView        moneyText;
        private TextView        buyText;
        private ImageView       goodsIcon;
        private ImageView       preheatIcon;

        private View            divider;

        public MyViewHolder(View itemView) {
            super(itemView);

            bottomOverLayout            = (RelativeLayout) itemView.findViewById(R.id.bottom_over);
            divider                     = itemView.findViewById(R.id.vLine);
            itemLayout                  = (LinearLayout) itemView.findViewById(R.id.llitem);
            titleText                   = (TextView) itemView.findViewById(R.id.goods_title);
            forecastText                = (TextView) itemView.findViewById(R.id.tvForecast);
            moneyText                   = (TextView) itemView.findViewById(R.id.tvMoney);
            buyText                     = (TextView) itemView.findViewById(R.id.tvBuy);
            goodsIcon                   = (ImageView) itemView.findViewById(R.id.goodsIcon);
            preheatIcon                 = (ImageView) itemView.findViewById(R.id.ivPreheat);
        }

        /**
         * Everything is set again on each bind, because the holder may be recycled from another
         * position.
         */
        private void setViewHolder(int position){

            // Both branches reset both views, so a recycled holder that once showed the footer
            // drops it when reused for a middle row. Example: with 5 items, only position 4 shows
            // the footer.
            if (position == datas.size() - 1){
                bottomOverLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            }else{
                bottomOverLayout.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            }

            // The cast throws ClassCastException if datas holds any other type.
            final HomeSearchBean.ResultBean goodsBean = (HomeSearchBean.ResultBean) datas.get(position);

            ImageLoaderUtil.displayImage(context, goodsIcon, goodsBean.getPicUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(7));
            titleText.setText(goodsBean.getTitle());
            // A status of 0 hides the badge, and any other status value shows it.
            if (goodsBean.getStatus() == 0){
                preheatIcon.setVisibility(View.GONE);
            }else{
                preheatIcon.setVisibility(View.VISIBLE);
            }

            // If a conversion throws, the trace is only logged. The price views may then keep text
            // from a previous bind, or only the first of the two may be updated.
            try {
                moneyText.setText(StringUtil.changeF2Y(String.valueOf(goodsBean.getMinPrice())));
                forecastText.setText("￥" + StringUtil.changeF2Y(String.valueOf(goodsBean.getMinimumReturn())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new listener is set on every bind. goodsBean is captured as final, so a tap opens
            // the item bound at that time, not whatever the row shows later.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // The key cloudSpuId carries the item's cspu id to the detail screen.
                    intent.putExtra("cloudSpuId", goodsBean.getCspuId());
                    context.startActivity(intent);
                }
            });
        }
    }

}
