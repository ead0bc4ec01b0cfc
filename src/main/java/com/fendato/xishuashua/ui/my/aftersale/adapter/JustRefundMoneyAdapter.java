/*
 * Shows refunded orders in a RecyclerView, one card per entry of the base adapter's datas list,
 * each cast to OrdersBean.ResultBean. onCreateViewHolder inflates orders_all_item and wraps it in
 * MyViewHolder, whose inner ViewHolder binds the card's views. onBindViewHolder passes the
 * position to setViewHolder, which fills the card and inflates one orders_all_subitem row into
 * contentLL per entry of getOrderVoList. Each card's confirm button opens RefundDetailActivity for
 * that order. datas must be filled before the list binds.
 */
package com.fendato.xishuashua.ui.my.aftersale.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.ui.my.aftersale.RefundDetailActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

import java.util.List;

/**
 * description:仅退款adapter
 */
public class JustRefundMoneyAdapter extends BaseRecycleViewAdapter {


    /**
     * Used to inflate rows, read colors and start activities; startActivity is called without
     * FLAG_ACTIVITY_NEW_TASK, so this needs to be an Activity context.
     */
    private Context context;
    private LayoutInflater inflater;

    public JustRefundMoneyAdapter(Context context) {
        this.context = context;
        // Built once here and reused for every card.
        inflater = LayoutInflater.from(context);

    }


    // 重写onCreateViewHolder方法，返回一个自定义的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the RecyclerView's layout params
        // while leaving the adding of the view to RecyclerView.
        View view = inflater.inflate(R.layout.orders_all_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    // 重写onBindViewHolder方法，更新RecyclerView指定位置的数据；

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            // 调用Adapter中封装的setViewHolder()设置数据
            ((MyViewHolder) holder).setViewHolder(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids move when orders are inserted or removed.
        return position;
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ViewHolder holder;

        public MyViewHolder(View itemView) {
            super(itemView);
            holder = new ViewHolder(itemView);
        }


        /**
         * Runs on every bind, including reuse of a recycled card, so both visibility branches are
         * set explicitly and the rows are cleared before being rebuilt.
         */
        private void setViewHolder(final int position) {
            // Only the last card shows bottom_over and hides v1; with 3 orders, position 2 shows
            // it and positions 0 and 1 hide it.
            if (position == datas.size() - 1) {
                holder.bottom_over.setVisibility(View.VISIBLE);
                holder.v1.setVisibility(View.GONE);
            } else {
                holder.bottom_over.setVisibility(View.GONE);
                holder.v1.setVisibility(View.VISIBLE);
            }
            final OrdersBean.ResultBean dataBean = (OrdersBean.ResultBean) datas.get(position);
            holder.tvFactoryName.setText("喜刷刷商城");
            holder.ll1.setVisibility(View.GONE);
            holder.tvYunfei.setVisibility(View.GONE);
            // Stores the position under the order_subItem_click key so a click handler can tell
            // which card was tapped.
            holder.contentLL.setTag(R.id.order_subItem_click, position);//item点击事件携带参数
            holder.contentLL.setOnClickListener(this);
            holder.btnCancel.setVisibility(View.GONE);
            holder.btnConfirm.setText("查看详情");
            // A new listener per bind captures this position's dataBean, so a recycled button
            // opens the order the card now shows.
            holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, RefundDetailActivity.class);
                    intent.putExtra("orderId", dataBean.getOrderWrapId());
                    // Tells RefundDetailActivity the request came from the refund list.
                    intent.putExtra("isRefundList_From", true);
                    context.startActivity(intent);
                }
            });

            // Without this, a recycled card would keep the rows of its previous order and append
            // the new ones after them.
            holder.contentLL.removeAllViews();
            for (int i = 0; i < dataBean.getOrderVoList().size(); i++) {
                // Inflated with no parent and added to contentLL at the end of each pass.
                View view = View.inflate(context, R.layout.orders_all_subitem, null);
                ImageView goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
                TextView goods_title = (TextView) view.findViewById(R.id.goods_title);
                TextView params_Tv = (TextView) view.findViewById(R.id.params_Tv);
                TextView tvForeCast = (TextView) view.findViewById(R.id.tvForeCast);
                TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
                TextView shopNum = (TextView) view.findViewById(R.id.shopNum);
                TextView tvRefundStatus = (TextView) view.findViewById(R.id.tvRefundStatus);
                RelativeLayout llRefundBg = (RelativeLayout) view.findViewById(R.id.llRefundBg);

                tvForeCast.setTextColor(context.getResources().getColor(R.color.color_f01e26));
                llRefundBg.setVisibility(View.VISIBLE);
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvRefundStatus.setText("退款成功");
                // Every row is labelled 退款成功 (refund succeeded) on a cleared background.
                tvRefundStatus.setBackgroundDrawable(null);

                // With null SKU info the row is still added, but image, title, prices, specs and
                // quantity keep their layout defaults.
                if (dataBean.getOrderVoList().get(i).getBoCskuInfoVo() != null) {
                    ImageLoaderUtil.displayImage(context, goodsIcon,
                            dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(4));
                    goods_title.setText(dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getTitle());//标题
                    // A failure while converting or formatting the amounts is printed and skipped,
                    // leaving any price text not yet set unchanged; specs and quantity below still
                    // get filled.
                    try {
                        tvForeCast.setText("预估收益￥" + StringUtil.changeF2Y(String.valueOf(dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getRowAmount())));
                        String mMoneyConunt = StringUtil.changeF2Y(String.valueOf(dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getGroupPrice()));
                        // The integer part is drawn at 15sp and the dot plus decimals at 13sp; for
                        // "12.50" the 15sp span covers indices 0 to 2 and the 13sp span 2 to 5.
                        if (mMoneyConunt.contains(".")) {
                            // split takes a regular expression, so the dot is escaped.
                            String[] mArrayPrice = mMoneyConunt.split("\\.");
                            SpannableString ss = new SpannableString(mMoneyConunt);

                            int startIndex = 0;
                            int endIndex = mArrayPrice[0].length();
                            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
                            //设置字体大小 true表示单位是sp
                            ss.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            startIndex = mArrayPrice[0].length();
                            endIndex = mMoneyConunt.length();
                            sizeSpan = new AbsoluteSizeSpan(13, true);
                            ss.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvMoney.setText(ss);
                        } else {
                            tvMoney.setText(mMoneyConunt);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Joins key:value pairs with 、 and no trailing separator, so two specs give
                    // "a:1、b:2"; a null or empty list leaves params_Tv empty.
                    StringBuilder stringBuilder = new StringBuilder();
                    List<OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean> mList = dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getSpecList();
                    if (mList != null) {
                        for (int k = 0; k < mList.size(); k++) {
                            OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean mBody = mList.get(k);
                            if (k == mList.size() - 1) {
                                stringBuilder.append(mBody.getKey() + ":" + mBody.getValue());
                            } else
                                stringBuilder.append(mBody.getKey() + ":" + mBody.getValue() + "、");
                        }
                    }
                    params_Tv.setText(stringBuilder);


                    // Quantity is shown as X followed by getSkunum, e.g. X2.
                    shopNum.setText("X" + dataBean.getOrderVoList().get(i).getSkunum());

                }
                holder.contentLL.addView(view);
            }

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor; each id must exist in the
     * orders_all_item view passed in, or binding throws.
     */
    static class ViewHolder {
        @BindView(R.id.tvFactoryName)
        TextView tvFactoryName;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @BindView(R.id.contentLL)
        LinearLayout contentLL;
        @BindView(R.id.llSubItem)
        LinearLayout llSubItem;
        @BindView(R.id.tvNUm)
        TextView tvNUm;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvDisCount)
        TextView tvForecastMoney;
        @BindView(R.id.tvYunfei)
        TextView tvYunfei;
        @BindView(R.id.btnCancel)
        TextView btnCancel;
        @BindView(R.id.btnConfirm)
        TextView btnConfirm;
        @BindView(R.id.ll0)
        LinearLayout ll0;
        @BindView(R.id.ll1)
        LinearLayout ll1;
        @BindView(R.id.bottom_over)
        RelativeLayout bottom_over;
        @BindView(R.id.v1)
        View v1;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
