package com.fendato.xishuashua.ui.my.adapter;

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

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.EntryMessageBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.ui.my.LogisticsInformationActivity;
import com.fendato.xishuashua.ui.my.aftersale.RefundDetailActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

/**
 * Binds message rows that open either a refund detail or a logistics page, depending on the row's
 * subtype.
 */
public class TransactionLogisticsAdapter extends BaseRecycleViewAdapter {
    private Context context;
    /**
     * Intent extra keys read by LogisticsInformationActivity; this adapter always sends FROM as 0.
     */
    public static final String FROM = "from";
    public static final String DATA = "data";

    private LayoutInflater inflater;
    private final Set<EntryMessageBean.DataBean> openedItems =
            Collections.newSetFromMap(new IdentityHashMap<EntryMessageBean.DataBean, Boolean>());

    public TransactionLogisticsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.transaction_logistics_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setViewHolder(position);
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Wraps the ButterKnife holder so binding logic can reach the outer adapter's context.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder holder;

        public MyViewHolder(View itemView) {
            super(itemView);
            holder = new ViewHolder(itemView);
        }

        private void setViewHolder(final int position) {
            final EntryMessageBean.DataBean dataBean = (EntryMessageBean.DataBean) datas.get(position);
            // Only the last row shows the bottom marker; every other row hides it, because
            // recycled views keep their earlier state.
            if (position == datas.size() - 1) {
                holder.mBottomOver.setVisibility(View.VISIBLE);
            } else {
                holder.mBottomOver.setVisibility(View.GONE);
            }
            // Null title or description is shown as empty text so a recycled row never shows
            // another row's text.
            if (dataBean.getTitle() != null) {
                holder.mTvTitle.setText(dataBean.getTitle());
            } else {
                holder.mTvTitle.setText("");
            }
            int readflag = openedItems.contains(dataBean) ? 1 : dataBean.getReadflag();
            if (readflag == 0) {
                holder.mIvRed.setVisibility(View.VISIBLE);
            } else if (readflag == 1) {
                holder.mIvRed.setVisibility(View.GONE);
            }
            int subtype = dataBean.getSubtype();
            // Subtypes 1 and 2 use fixed refund icons and hide the tracking-number line; 3 and 5
            // show the tracking number and a loaded picture.
            if (subtype == 1) {
                holder.mTvTransactionNum.setVisibility(View.GONE);
                holder.mIvImage.setImageResource(R.drawable.refund_reminder);
            } else if (subtype == 2) {
                holder.mTvTransactionNum.setVisibility(View.GONE);
                holder.mIvImage.setImageResource(R.drawable.refund_successfully);
            } else if (subtype == 3 || subtype == 5) {
                holder.mTvTransactionNum.setVisibility(View.VISIBLE);
                if (dataBean.getBusinessparams2() != null) {
                    holder.mTvTransactionNum.setText("物流单号：" + dataBean.getBusinessparams2());
                } else {
                    holder.mTvTransactionNum.setText("物流单号：");
                }
                if (dataBean.getPicture() != null) {
                    ImageLoaderUtil.displayImage(context, holder.mIvImage, dataBean.getPicture(), ImageLoaderUtil.getPhotoImageOption());
                } else {
                    holder.mIvImage.setImageResource(R.drawable.ic_empty);
                }
            }
            if (dataBean.getDesctext() != null) {
                holder.mTvDesc.setText(dataBean.getDesctext());
            } else {
                holder.mTvDesc.setText("");
            }
            // Subtypes 1 and 2 open the refund page keyed by businessparams1; 3 and 5 open
            // logistics with businessparams3.
            if (subtype == 1 || subtype == 2) {
                holder.mLlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the unread dot and records the row as opened so a rebind keeps
                        // it hidden; the bean's readflag is not changed here.
                        openedItems.add(dataBean);
                        holder.mIvRed.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        intent.putExtra("refundid", dataBean.getBusinessparams1());
                        intent.setClass(context, RefundDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else if (subtype == 3 || subtype == 5) {
                holder.mLlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openedItems.add(dataBean);
                        holder.mIvRed.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        intent.putExtra(DATA, dataBean.getBusinessparams3());
                        intent.putExtra(FROM, 0);
                        intent.setClass(context, LogisticsInformationActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            // Today is tested first, so a time matching both checks is labelled "今天". Older times
            // use format2Time instead.
            boolean yesterday = AppKit.isYesterday(dataBean.getCreatetime());
            boolean today = AppKit.isToday(dataBean.getCreatetime());
            if (today) {
                holder.mTvTime.setText("今天" + AppKit.format2TimeHms(dataBean.getCreatetime()));
            } else if (yesterday) {
                holder.mTvTime.setText("昨天" + AppKit.format2TimeHms(dataBean.getCreatetime()));
            } else {
                holder.mTvTime.setText(AppKit.format2Time(dataBean.getCreatetime()));
            }
        }
    }

    /**
     * ButterKnife fills these fields; a missing or wrongly typed view in the layout makes binding
     * throw.
     */
    static class ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.tvTime)
        TextView mTvTime;
        @BindView(R.id.iv_red)
        ImageView mIvRed;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.ivImage)
        ImageView mIvImage;
        @BindView(R.id.tvDesc)
        TextView mTvDesc;
        @BindView(R.id.tv_transaction_num)
        TextView mTvTransactionNum;
        @BindView(R.id.tv2)
        TextView mTv2;
        @BindView(R.id.bottom_over)
        RelativeLayout mBottomOver;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
