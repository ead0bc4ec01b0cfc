/*
 * Fills a list from PGoodsTodayBean.ResultBean items, showing two group-buy goods side by side in
 * each row, so row n shows items 2n and 2n+1. getCount derives the row count from the list size.
 * getView inflates or reuses a row, binds it through ViewHolder, and picks a full row or a
 * single-item last row when the size is odd. Tapping a good's image opens PTeamGoodsDetailActivity
 * with its cloudSpuId, and tapping its share text passes that id to the ShareListener, if one has
 * been set.
 */
package com.fendato.xishuashua.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.PGoodsTodayBean;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PTeamGoodsDetailFooterAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this with the caller's list itself, not a copy, so later changes to
     * that list reach getCount and the click handlers. The list view only re-reads the list after
     * notifyDataSetChanged.
     */
    private List<PGoodsTodayBean.ResultBean> beanList = new ArrayList<>();
    /**
     * Optional; while it is null, taps on the share text do nothing.
     */
    private ShareListener shareListener;

    public PTeamGoodsDetailFooterAdapter(Context context, List<PGoodsTodayBean.ResultBean> beanList) {
        this.context = context;
        this.beanList = beanList;

    }


    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Receives the cloudSpuId of the good whose share text was tapped.
     */
    public interface ShareListener {
        void shareGo(int id);
    }


    // Each row shows two goods side by side.
    @Override
    public int getCount() {
        // Rounds half the size up: 6 items give 3 rows, 5 items give 2 + 1 = 3 rows with the last
        // holding one item, and an empty list gives 0.
        int count = beanList.size();
        if (count % 2 == 0) {
            return count / 2;
        }
        return count / 2 + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row when one is passed in. The holder stored as the view's tag saves
        // repeating the view lookups on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.p_team_goods_recommend_footer_view_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // The header text appears only above the first row. GONE takes it out of the layout for
        // every other row.
        if (position == 0) {
            holder.tvTop.setVisibility(View.VISIBLE);

        } else {
            holder.tvTop.setVisibility(View.GONE);
        }

        // Both halves are made visible again because a recycled row may have had its second half
        // hidden as the last row of an odd-sized list.
        holder.consLayout1.setVisibility(View.VISIBLE);
        holder.consLayout2.setVisibility(View.VISIBLE);
        // The size is read on every call, so the even/odd choice follows the list's current
        // contents.
        int count = beanList.size();

        // With an even size every row is full; for example, row 2 shows items 4 and 5.
        if (count % 2 == 0) {// 偶数

            // Any exception while binding, such as an index past the end after the list shrank, is
            // printed. The row then keeps whatever it was given so far, including values left from
            // a recycled row.
            try {
                ImageLoaderUtil.displayImage(context, holder.goodsIcon1, beanList.get(2 * position).getPicUrl(), ImageLoaderUtil.getForeRoundedOption(context.getResources().getDimensionPixelSize(R.dimen.x7), 3));
                holder.tvTitle1.setText(beanList.get(2 * position).getGoodsName());
                // A group size of 1 gets the solo-purchase label; any other size is shown as that
                // number followed by the group suffix.
                if (beanList.get(2 * position).getGroupNum() == 1) {
                    holder.tvPteamNum1.setText("单独买");
                } else {
                    holder.tvPteamNum1.setText(beanList.get(2 * position).getGroupNum() + "人团");
                }
                // Each of the three prices is turned into a string, passed through
                // StringUtil.changeF2Y, and then prefixed with its label and the currency sign.
                holder.tvFastMoney1.setText("预估收益￥" + StringUtil.changeF2Y("" + beanList.get(2 * position).getEstimatedReturn()));
                holder.tvOnlyBuyMoney1.setText("单买价￥" + StringUtil.changeF2Y("" + beanList.get(2 * position).getOriginalPrice()));
                holder.tvMoney1.setText("￥" + StringUtil.changeF2Y("" + beanList.get(2 * position).getActivityPrice()));
                // Listeners are replaced on every bind, so a recycled row never keeps the previous
                // item's handler. The captured position is looked up in beanList at tap time, not
                // at bind time.
                holder.goodsIcon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PTeamGoodsDetailActivity.class);
                        // The detail screen receives the item's id under the "cloudSpuId" key.
                        intent.putExtra("cloudSpuId", beanList.get(2 * position).getCloudSpuId());
                        context.startActivity(intent);
                    }
                });

                holder.tvShare1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is checked at tap time, so one set after the rows were
                        // drawn still takes effect.
                        if (shareListener != null) {
                            shareListener.shareGo(beanList.get(2 * position).getCloudSpuId());
                        }
                    }
                });


                // The second half of the row uses the next item, 2 * position + 1.
                ImageLoaderUtil.displayImage(context, holder.goodsIcon2, beanList.get(2 * position + 1).getPicUrl(), ImageLoaderUtil.getForeRoundedOption(context.getResources().getDimensionPixelSize(R.dimen.x7), 3));
                holder.tvTitle2.setText(beanList.get(2 * position + 1).getGoodsName());
                if (beanList.get(2 * position + 1).getGroupNum() == 1) {
                    holder.tvPteamNum2.setText("单独买");
                } else {
                    holder.tvPteamNum2.setText(beanList.get(2 * position + 1).getGroupNum() + "人团");
                }
                holder.tvFastMoney2.setText("预估收益￥" + StringUtil.changeF2Y("" + beanList.get(2 * position + 1).getEstimatedReturn()));
                holder.tvOnlyBuyMoney2.setText("单买价￥" + StringUtil.changeF2Y("" + beanList.get(2 * position + 1).getOriginalPrice()));
                holder.tvMoney2.setText("￥" + StringUtil.changeF2Y("" + beanList.get(2 * position + 1).getActivityPrice()));

                holder.goodsIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PTeamGoodsDetailActivity.class);
                        intent.putExtra("cloudSpuId", beanList.get(2 * position + 1).getCloudSpuId());
                        context.startActivity(intent);
                    }
                });

                holder.tvShare2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareListener != null) {
                            shareListener.shareGo(beanList.get(2 * position + 1).getCloudSpuId());
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For an odd size the last row index equals size / 2. With 5 items the rows are 0, 1
            // and 2, and 5 / 2 = 2, so row 2 shows only item 4. Its second half is made INVISIBLE,
            // which hides it but still keeps its space in the layout.
            if (position == beanList.size() / 2) {
                // Last row of an odd-sized list holds a single item.
                holder.consLayout2.setVisibility(View.INVISIBLE);
                // Only the first half is bound. The hidden second half keeps the texts and
                // listeners left from any earlier use of the recycled row.
                try {
                    ImageLoaderUtil.displayImage(context, holder.goodsIcon1, beanList.get(2 * position).getPicUrl(), ImageLoaderUtil.getForeRoundedOption(context.getResources().getDimensionPixelSize(R.dimen.x7), 3));
                    holder.tvTitle1.setText(beanList.get(2 * position).getGoodsName());
                    if (beanList.get(2 * position).getGroupNum() == 1) {
                        holder.tvPteamNum1.setText("单独买");
                    } else {
                        holder.tvPteamNum1.setText(beanList.get(2 * position).getGroupNum() + "人团");
                    }
                    holder.tvFastMoney1.setText("预估收益￥" + StringUtil.changeF2Y("" + beanList.get(2 * position).getEstimatedReturn()));
                    holder.tvOnlyBuyMoney1.setText("单买价￥" + StringUtil.changeF2Y("" + beanList.get(2 * position).getOriginalPrice()));
                    holder.tvMoney1.setText("￥" + StringUtil.changeF2Y("" + beanList.get(2 * position).getActivityPrice()));
                    holder.goodsIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PTeamGoodsDetailActivity.class);
                            intent.putExtra("cloudSpuId", beanList.get(2 * position).getCloudSpuId());
                            context.startActivity(intent);
                        }
                    });

                    holder.tvShare1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shareListener != null) {
                                shareListener.shareGo(beanList.get(2 * position).getCloudSpuId());
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // Every row before the last in an odd-sized list is full and is bound the same way
                // as in the even case.
                try {
                    ImageLoaderUtil.displayImage(context, holder.goodsIcon1, beanList.get(2 * position).getPicUrl(), ImageLoaderUtil.getForeRoundedOption(context.getResources().getDimensionPixelSize(R.dimen.x7), 3));
                    holder.tvTitle1.setText(beanList.get(2 * position).getGoodsName());
                    if (beanList.get(2 * position).getGroupNum() == 1) {
                        holder.tvPteamNum1.setText("单独买");
                    } else {
                        holder.tvPteamNum1.setText(beanList.get(2 * position).getGroupNum() + "人团");
                    }
                    holder.tvFastMoney1.setText("预估收益￥" + StringUtil.changeF2Y("" + beanList.get(2 * position).getEstimatedReturn()));
                    holder.tvOnlyBuyMoney1.setText("单买价￥" + StringUtil.changeF2Y("" + beanList.get(2 * position).getOriginalPrice()));
                    holder.tvMoney1.setText("￥" + StringUtil.changeF2Y("" + beanList.get(2 * position).getActivityPrice()));
                    holder.goodsIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PTeamGoodsDetailActivity.class);
                            intent.putExtra("cloudSpuId", beanList.get(2 * position).getCloudSpuId());
                            context.startActivity(intent);
                        }
                    });

                    holder.tvShare1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shareListener != null) {
                                shareListener.shareGo(beanList.get(2 * position).getCloudSpuId());
                            }
                        }
                    });


                    // Index 2 * position + 1 stays in range here because position is below size /
                    // 2.
                    ImageLoaderUtil.displayImage(context, holder.goodsIcon2, beanList.get(2 * position + 1).getPicUrl(), ImageLoaderUtil.getForeRoundedOption(context.getResources().getDimensionPixelSize(R.dimen.x7), 3));
                    holder.tvTitle2.setText(beanList.get(2 * position + 1).getGoodsName());
                    if (beanList.get(2 * position + 1).getGroupNum() == 1) {
                        holder.tvPteamNum2.setText("单独买");
                    } else {
                        holder.tvPteamNum2.setText(beanList.get(2 * position + 1).getGroupNum() + "人团");
                    }
                    holder.tvFastMoney2.setText("预估收益￥" + StringUtil.changeF2Y("" + beanList.get(2 * position + 1).getEstimatedReturn()));
                    holder.tvOnlyBuyMoney2.setText("单买价￥" + StringUtil.changeF2Y("" + beanList.get(2 * position + 1).getOriginalPrice()));
                    holder.tvMoney2.setText("￥" + StringUtil.changeF2Y("" + beanList.get(2 * position + 1).getActivityPrice()));

                    holder.goodsIcon2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PTeamGoodsDetailActivity.class);
                            intent.putExtra("cloudSpuId", beanList.get(2 * position + 1).getCloudSpuId());
                            context.startActivity(intent);
                        }
                    });

                    holder.tvShare2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shareListener != null) {
                                shareListener.shareGo(beanList.get(2 * position + 1).getCloudSpuId());
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Returns the reused or newly inflated row.
        return convertView;
    }


    /**
     * Holds the views of one row. ButterKnife fills the annotated fields at construction, and each
     * field needs a matching id in p_team_goods_recommend_footer_view_item.
     */
    static class ViewHolder {
        @BindView(R.id.tvTop)
        TextView tvTop;

        /**
         * Left half of the row, holding the first good, item 2 * position.
         */
        @BindView(R.id.consLayout1)
        ConstraintLayout consLayout1;
        @BindView(R.id.tvPteamNum1)
        TextView tvPteamNum1;
        @BindView(R.id.goodsIcon1)
        ImageView goodsIcon1;
        @BindView(R.id.tvTitle1)
        TextView tvTitle1;
        @BindView(R.id.tvFastMoney1)
        TextView tvFastMoney1;
        @BindView(R.id.tvby1)
        TextView tvby1;
        @BindView(R.id.tvMoney1)
        TextView tvMoney1;
        @BindView(R.id.tvOnlyBuyMoney1)
        TextView tvOnlyBuyMoney1;
        @BindView(R.id.tvShare1)
        TextView tvShare1;


        /**
         * Right half of the row, holding the second good; it is hidden on the single-item last
         * row.
         */
        @BindView(R.id.consLayout2)
        ConstraintLayout consLayout2;
        @BindView(R.id.tvPteamNum2)
        TextView tvPteamNum2;
        @BindView(R.id.goodsIcon2)
        ImageView goodsIcon2;
        @BindView(R.id.tvTitle2)
        TextView tvTitle2;
        @BindView(R.id.tvFastMoney2)
        TextView tvFastMoney2;
        @BindView(R.id.tvby2)
        TextView tvby2;
        @BindView(R.id.tvMoney2)
        TextView tvMoney2;
        @BindView(R.id.tvOnlyBuyMoney2)
        TextView tvOnlyBuyMoney2;
        @BindView(R.id.tvShare2)
        TextView tvShare2;

        ViewHolder(View view) {
            // Binding happens inside the constructor because getView reads these fields right
            // after creating the holder.
            ButterKnife.bind(this, view);

        }
    }


}
