/*
 * Binds goods items into a two-column grid. Each cell is half the usable screen width and shows a
 * square rounded image, the goods name, the price and an estimated-income line. Taps on the cell
 * container are routed through BaseQuickAdapter's child-click mechanism, not through a listener
 * set here.
 */
package com.fendato.xishuashua.ui.homePage.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.interfaces.ClickListener;
import com.fendato.xishuashua.model.HomeAllGoodsBean;
import com.fendato.xishuashua.ui.homePage.presenter.CirclePresenter;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;

public class MHomePageAdapter extends BaseQuickAdapter<HomeAllGoodsBean.ResultBean.GoodsListBean.ListBean, BaseViewHolder> {
    private Context context;
    private CirclePresenter presenter;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private ClickListener clickListener;

    public void setCirclePresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    public MHomePageAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeAllGoodsBean.ResultBean.GoodsListBean.ListBean item) {
        final int position = helper.getLayoutPosition();
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.goodsIcon).getLayoutParams();
        // Half of the screen width minus the x31 dimension. For example, 1080 px and 30 px give
        // 525 px, used for both sides of the image so it stays square.
        int width = (SysUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x31)) / 2;

        layoutParams.width = width;
        layoutParams.height = width;
        helper.getView(R.id.goodsIcon).setLayoutParams(layoutParams);

        // The container gets fresh LinearLayout params of the same width, so the text below the
        // image is held to the image's width.
        LinearLayout.LayoutParams itemWarpParams = new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT);
        helper.getView(R.id.itemWarp).setLayoutParams(itemWarpParams);

        // Clicks on the container are forwarded to whatever item-child click listener is set on
        // the BaseQuickAdapter.
        helper.addOnClickListener(R.id.itemWarp);
        ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.goodsIcon), item.getGoodsPic(),
                ImageLoaderUtil.getForeRoundedOption(context.getResources().getDimensionPixelSize(R.dimen.x5), 3));
        helper.setText(R.id.tvTitle, item.getGoodsName());
        // Price and income are both formatted by StringUtil.changeF2Y. If it throws, the exception
        // is printed and these two fields keep whatever a recycled view held.
        try {
            helper.setText(R.id.tvMoney, StringUtil.changeF2Y(String.valueOf(item.getGoodsPrice())));
            helper.setText(R.id.tvForeCast, "预估收益 ￥" + StringUtil.changeF2Y(String.valueOf(item.getGoodsIncome())));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
