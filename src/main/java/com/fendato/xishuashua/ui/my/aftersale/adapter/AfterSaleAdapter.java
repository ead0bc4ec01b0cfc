/*
 * Shows after-sale records as rows, with each record rendered into a freshly inflated sub-item
 * view inside its row. Binding maps the record's type and status code to a label and colour,
 * builds a spec line and a price in two text sizes, and wires a button that opens the detail
 * screen with the record's id. Records awaiting returned goods get a countdown whose timer is
 * stored in countDownMap under the row view's hash code, so a later bind of that row or
 * cancelAllTimers can stop it. Remaining time is measured from tempTime, so setTempTime belongs
 * before binding.
 */
package com.fendato.xishuashua.ui.my.aftersale.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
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
import com.fendato.xishuashua.model.RefundListBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.ui.my.aftersale.ExchangeDetailsActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

import java.util.List;

public class AfterSaleAdapter extends BaseRecycleViewAdapter {


    private LayoutInflater inflater;
    private Context context;

    /**
     * Reference point for countdowns: the time elapsed since it (current time minus this value) is
     * subtracted from each record's time to give the remaining milliseconds. It stays 0 until
     * setTempTime is called.
     */
    private long tempTime;
    /**
     * Countdown timers keyed by the hashCode of a row's itemView. A row's entry is cancelled on
     * each rebind and replaced only when the new record reaches one of the countdown branches.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public AfterSaleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.countDownMap = new SparseArray<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every row uses this
        // one layout whatever the viewType.
        View view = inflater.inflate(R.layout.orders_all_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setViewHolder(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when items are inserted or moved.
        return position;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Plain holder for the row's views, filled by ButterKnife through the generated binding; its
     * fields are package-private so that the binding can assign them.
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
        @BindView(R.id.v1)
        View v1;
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


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * RecyclerView holder that pairs the row view with its bound ViewHolder and keeps the timer it
     * last started.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder holder;

        /**
         * Timer started for this holder's current record, if any; the countdown branches cancel
         * and replace it, so one holder never runs two of its own timers.
         */
        CountDownTimer countDownTimer;

        public MyViewHolder(View itemView) {
            super(itemView);
            holder = new ViewHolder(itemView);
        }

        private void setViewHolder(int position) {

            // The last row shows the bottom_over block and hides v1, and every other row does the
            // reverse; both are set on each bind because holders are reused.
            if (position == datas.size() - 1) {
                holder.bottom_over.setVisibility(View.VISIBLE);
                holder.v1.setVisibility(View.GONE);
            } else {
                holder.bottom_over.setVisibility(View.GONE);
                holder.v1.setVisibility(View.VISIBLE);
            }

            // datas comes from the base adapter and must hold RefundListBean.ResultBean items, or
            // this cast fails.
            final RefundListBean.ResultBean dataBean = (RefundListBean.ResultBean) datas.get(position);

            // The row header and buttons are reset on every bind: the shop name is fixed text,
            // ll1, the freight text and the cancel button are hidden, and the confirm button reads
            // 'view details' in the red style.
            holder.tvFactoryName.setText("示例店铺");
            holder.ll1.setVisibility(View.GONE);
            holder.tvYunfei.setVisibility(View.GONE);
            holder.btnCancel.setVisibility(View.GONE);
            holder.btnConfirm.setVisibility(View.VISIBLE);
            holder.btnConfirm.setText("查看详情");
            holder.btnConfirm.setTextColor(context.getResources().getColor(R.color.color_f0292E));
            holder.btnConfirm.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_bg_100_f02e26_stoke));

            // A new listener is made on each bind and captures this position's record, so a reused
            // holder opens the record it currently shows.
            holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ExchangeDetailsActivity.class);
                    intent.putExtra("afterSaleId", dataBean.getAfterSaleId());
                    context.startActivity(intent);
                }
            });

            StringBuilder s = new StringBuilder();
            // Each bind adds one newly inflated sub-item, so clearing first keeps a reused row
            // from stacking the previous record's view under the new one.
            holder.contentLL.removeAllViews();
            s.delete(0, s.length());

            // Inflated without a parent, so it starts from layout defaults; any status text or
            // countdown field not set below keeps its layout value rather than a previous record's
            // value.
            View view = View.inflate(context, R.layout.orders_all_subitem, null);
            ImageView goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
            ImageLoaderUtil.displayImage(context, goodsIcon, dataBean.getOrderPic(), ImageLoaderUtil.getPhotoImageRoundedOption(context.getResources().getDimensionPixelSize(R.dimen.x4)));
            TextView goods_title = (TextView) view.findViewById(R.id.goods_title);
            goods_title.setText(dataBean.getOrderName());
            TextView params_Tv = (TextView) view.findViewById(R.id.params_Tv);
            ImageView sellIcon = (ImageView) view.findViewById(R.id.sell_Icon);

            final TextView tvDescTime = (TextView) view.findViewById(R.id.tvDescTime);
            TextView tvDescT = (TextView) view.findViewById(R.id.tvDescT);
            final RelativeLayout llRefundBg = (RelativeLayout) view.findViewById(R.id.llRefundBg);
            TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            TextView shopNum = (TextView) view.findViewById(R.id.shopNum);
            TextView tvRefundStatus = (TextView) view.findViewById(R.id.tvRefundStatus);

            shopNum.setText("X" + dataBean.getOrderNum());
            tvRefundStatus.setVisibility(View.VISIBLE);
            tvRefundStatus.setBackground(null);

            final int aftersaleStatus = dataBean.getStatus();

            // Identification 2 selects the sell icon, and any other value selects the buy icon.
            if (dataBean.getIdentification() == 2) {
                sellIcon.setImageResource(R.drawable.sell_cion);
            } else {
                sellIcon.setImageResource(R.drawable.buy_iocn);
            }

            //取消定时器
            if (null != countDownMap) {
                // Timers are keyed by the hashCode of the holder's itemView.
                CountDownTimer countDownTimer = countDownMap.get(itemView.hashCode());
                // This lookup is a local variable, separate from the holder's countDownTimer
                // field; it stops whatever timer was last stored for this row view before the new
                // record is bound.
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }
            }

            // Worked example: with tempTime 1,000 and a current time of 5,000, timeStamp is 4,000;
            // a record time of 64,000 then leaves takeTime at 60,000, a one-minute countdown. A
            // zero or negative takeTime starts no timer.
            long timeStamp = (System.currentTimeMillis()) - tempTime;
            final long takeTime = dataBean.getTime() - timeStamp;

            llRefundBg.setVisibility(View.VISIBLE);
            // Type 1 is labelled exchange, type 2 reissue, and every other type return-and-refund.
            // Each branch maps its own set of status codes, and any code a branch does not list
            // leaves the status text from the layout.
            if (dataBean.getAfterSaleTypeId() == 1) {
                tvDescT.setText("换货");
                if (aftersaleStatus == 14) {
                    tvRefundStatus.setText("售后成功");
                } else if (aftersaleStatus == 6) {
                    tvRefundStatus.setText("平台处理中");
                } else if (aftersaleStatus == 5) {
                    tvRefundStatus.setText("补发中");
                } else if (aftersaleStatus == 10) {
                    tvRefundStatus.setText("平台处理中");
                } else if (aftersaleStatus == 11) {
                    tvRefundStatus.setText("平台处理中");
                } else if (aftersaleStatus == 2 || aftersaleStatus == 13 || aftersaleStatus == 9) {
                    tvRefundStatus.setText("售后关闭");
                } else if (aftersaleStatus == 3) {
                    tvRefundStatus.setText("售后拒绝");
                } else if (aftersaleStatus == 4) {
                    tvRefundStatus.setText("待回寄商品");

                    // Here countDownTimer is the holder's field, so this stops a timer started by
                    // an earlier bind of this same holder.
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    //待寄回
                    if (takeTime > 0) {
                        tvDescTime.setVisibility(View.VISIBLE);
                        // Ticks once per minute, and the first tick comes at start, so the text
                        // shows the remaining time at once and then refreshes every minute;
                        // nothing happens when the timer finishes.
                        countDownTimer = new CountDownTimer(takeTime, 60 * 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvDescTime.setText(AppKit.formatAfterSales(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                    }

                    // Stores the timer for later cancellation. When takeTime was not positive the
                    // field is null here, so the map entry stops pointing at the old timer.
                    if (null != tvDescTime) {
                        countDownMap.put(itemView.hashCode(), countDownTimer);
                    }

                } else if (aftersaleStatus == 1) {
                    tvRefundStatus.setText("待审核");
                }
            } else if (dataBean.getAfterSaleTypeId() == 2) {
                tvDescT.setText("补发");
                if (aftersaleStatus == 14) {
                    tvRefundStatus.setText("售后成功");
                } else if (aftersaleStatus == 5) {
                    tvRefundStatus.setText("售后处理中");
                } else if (aftersaleStatus == 2 || aftersaleStatus == 13) {
                    tvRefundStatus.setText("售后关闭");
                } else if (aftersaleStatus == 3) {
                    tvRefundStatus.setText("售后拒绝");
                } else if (aftersaleStatus == 1) {
                    tvRefundStatus.setText("待审核");
                }
            } else {
                tvDescT.setText("退货退款");
                if (aftersaleStatus == 14) {
                    tvRefundStatus.setText("售后成功");
                } else if (aftersaleStatus == 7) {
                    //待回寄商品
                    tvRefundStatus.setText("待回寄商品");
                    // Same countdown handling as status 4 in the exchange branch, here applied to
                    // status 7.
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    //待寄回
                    if (takeTime > 0) {
                        tvDescTime.setVisibility(View.VISIBLE);
                        countDownTimer = new CountDownTimer(takeTime, 60 * 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvDescTime.setText(AppKit.formatAfterSales(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                    }

                    if (null != tvDescTime) {
                        countDownMap.put(itemView.hashCode(), countDownTimer);
                    }
                } else if (aftersaleStatus == 8 || aftersaleStatus == 12) {
                    tvRefundStatus.setText("平台处理中");
                } else if (aftersaleStatus == 10) {
                    tvRefundStatus.setText("平台处理中");
                } else if (aftersaleStatus == 2 || aftersaleStatus == 9 || aftersaleStatus == 13) {
                    tvRefundStatus.setText("售后关闭");
                } else if (aftersaleStatus == 3) {
                    tvRefundStatus.setText("售后关闭");
                } else if (aftersaleStatus == 1) {
                    tvRefundStatus.setText("待审核");
                }
            }

            // Status 14 (labelled success) is shown in grey; every other status, including codes
            // no branch lists, is shown in orange.
            if (aftersaleStatus == 14) {
                tvRefundStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                tvRefundStatus.setTextColor(context.getResources().getColor(R.color.color_fe9F2C));
            }

            StringBuilder stringBuilder = new StringBuilder();
            // Joins spec pairs as key:value separated by '、', with no separator after the last
            // pair; for example color/red and size/L give color:red、size:L. A null list leaves the
            // text empty.
            List<RefundListBean.ResultBean.OrderSkuValueBean> specList = dataBean.getOrderSkuValue();
            if (null != specList) {
                RefundListBean.ResultBean.OrderSkuValueBean specListBean;
                for (int k = 0; k < specList.size(); k++) {
                    specListBean = specList.get(k);
                    if (k == specList.size() - 1) {
                        stringBuilder.append(specListBean.getKey() + ":" + specListBean.getValue());
                    } else {
                        stringBuilder.append(specListBean.getKey() + ":" + specListBean.getValue() + "、");
                    }

                }
            }
            params_Tv.setText(stringBuilder);

            try {
                // The converted price string is split at its first dot: the part before the dot is
                // drawn at 15dp and the dot plus the rest at 13dp. For 12.50 that gives 12 at 15dp
                // and .50 at 13dp; a string without a dot is shown unstyled.
                String strMoney = StringUtil.changeF2Y((dataBean.getOrderPrice()) + "");
                if (strMoney.contains(".")) {
                    String[] split = strMoney.split("\\.");
                    SpannableString spanString = new SpannableString(strMoney);
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(15, true);
                    spanString.setSpan(span, 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(13, true);
                    spanString.setSpan(span1, split[0].length(), strMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMoney.setText(spanString);
                } else {
                    tvMoney.setText(strMoney);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The filled sub-item becomes the only child of contentLL.
            holder.contentLL.addView(view);
        }
    }

    /**
     * 取消列表中全部定时器
     */
    public void cancelAllTimers() {
        // Cancels every stored timer but keeps the map entries; rows bound later still cancel and
        // replace their own entry.
        if (null == countDownMap) {
            return;
        }
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (null != cdt) {
                cdt.cancel();
            }
        }

    }

}
