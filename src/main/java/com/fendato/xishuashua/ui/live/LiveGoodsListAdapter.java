/*
 * Binds one goods entry to a row, showing its name, its price text and a cover image with corners
 * rounded by 7. The price text depends on price_type, and any of price, price2 or both is passed
 * through StringUtil.changeF2Y before display.
 */
package com.fendato.xishuashua.ui.live;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.live.model.LiveGoodsListBean;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

public class LiveGoodsListAdapter extends BaseQuickAdapter<LiveGoodsListBean.ResultBean, BaseViewHolder> {

    private Context mContext;

    public LiveGoodsListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the item id, so ids follow position rather than the goods
        // entry.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGoodsListBean.ResultBean item) {
        int price_type = item.getPrice_type();

        helper.setText(R.id.goods_title, item.getName());

        try {
            // For any price_type other than 1, 2 or 3, tvMoney is left untouched.
            if (price_type == 1) {
                helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getPrice() + ""));
            } else if (price_type == 2) {
                // Type 2 always shows the lower value first. For example, price 500 and price2 300
                // takes the second branch and shows "300" formatted, then "-", then "500"
                // formatted. Equal values show a single price.
                if (item.getPrice() < item.getPrice2()) {
                    helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getPrice() + "") + "-" + StringUtil.changeF2Y(item.getPrice2() + ""));
                } else if (item.getPrice() > item.getPrice2()) {
                    helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getPrice2() + "") + "-" + StringUtil.changeF2Y(item.getPrice() + ""));
                } else {
                    helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getPrice() + ""));
                }
            } else if (price_type == 3) {
                // Type 3 shows a single value: the smaller of price and price2.
                if (item.getPrice() < item.getPrice2()) {
                    helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getPrice() + ""));
                } else if (item.getPrice() > item.getPrice2()) {
                    helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getPrice2() + ""));
                } else {
                    helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getPrice() + ""));
                }
            }
        } catch (Exception e) {
            // A failure while formatting only leaves the price text unset. The image below still
            // loads.
            e.printStackTrace();
        }
        ImageLoaderUtil.displayImage(mContext, (ImageView) helper.getView(R.id.goodsIcon), item.getCover_img(),
                ImageLoaderUtil.getPhotoImageRoundedOption(7));
    }
}
