/*
 * Binds recommended goods to rows, setting picture, title and price. A tap on the row opens
 * GoodsDetailActivity for that good's cspu id. The whole bind runs inside one try block, so an
 * exception stops the rest of the row from being set and is only printed.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.ShopStoreBean;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

public class MoreRecommendGoodAdapter extends BaseQuickAdapter<ShopStoreBean.ResultBean.BgHomeChannelCspuInfoVOSBean.ListBean, BaseViewHolder> {
    private Context context;

    public MoreRecommendGoodAdapter(Context context, int resourceId) {
        super(resourceId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopStoreBean.ResultBean.BgHomeChannelCspuInfoVOSBean.ListBean item) {
        if (item == null) {
            return;
        }

        try {
            // The picture is loaded with rounded corners whose radius is the x5 dimension
            // converted to pixels. The null check skips loading when the layout has no iv_good_pic
            // view.
            ImageView iv_good_pic = (ImageView) helper.getView(R.id.iv_good_pic);
            if (iv_good_pic != null) {
                ImageLoaderUtil.displayImage(context, iv_good_pic, item.getMiniUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(context.getResources()
                        .getDimensionPixelSize(R.dimen.x5)));
            }
            // An empty title leaves the text view unchanged.
            if (!TextUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.tv_more_goods_title, item.getTitle());
            }

            // The minimum price is turned into a string, formatted by changeF2Y and prefixed with
            // "¥".
            helper.setText(R.id.tv_more_goods_price, "¥" + StringUtil.changeF2Y(item.getMinPrice()+""));
            helper.setOnClickListener(R.id.ll_goods_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // The detail screen receives the id under the key "cloudSpuId".
                    intent.putExtra("cloudSpuId", item.getCspuId());

                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
