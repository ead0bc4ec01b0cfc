/*
 * Renders a list of order groups. Each row shows a fixed shop name, one inflated sub-row per goods
 * entry, totals, a selection toggle, and cancel and pay buttons driven by a per-row payment
 * countdown. onBindViewHolder hands each position to MyViewHolder.setViewHolder, which reads the
 * OrdersBean.ResultBean from datas, rebuilds the sub-rows and starts a CountDownTimer. The timer
 * runs for the order's countdown minus the time elapsed since the value given to setGetTime.
 * Running timers are kept in countDownMap, keyed by the confirm button's hash code, so a rebind
 * can stop the old one and cancelAllTimers can stop them all. Selection, cancel and pay actions go
 * to listeners set by the host, and tapping the goods area opens the order detail screen.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.interfaces.PayListener;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.ui.my.AppLetOrderListActivity;
import com.fendato.xishuashua.ui.my.OrdersDetailActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

import java.util.List;

public class AppLetOrdersAdapter extends BaseRecycleViewAdapter {
    private AppLetOrderListActivity context;
    private LayoutInflater inflater;
    /**
     * Adapter-level timer that cancelTimer stops and clears; the per-row timers live in the
     * holders and in countDownMap instead.
     */
    private CountDownTimer countDownTimer;
    /**
     * Per-row timers keyed by the confirm button's hashCode; a recycled holder keeps its button,
     * so binding it again finds and cancels the timer it started earlier.
     */
    private SparseArray<CountDownTimer> countDownMap;
    private OnCheckedListener checkedListener;
    /**
     * Reference time in milliseconds; each bind subtracts it from the current clock to get the
     * elapsed time, which is taken off the order's countdown.
     */
    private long tempTime;
    private PayListener payListener;
    private OrderListener orderListener;

    /**
     * Later binds measure elapsed time from this value, so every row bound afterwards recomputes
     * its remaining time from it.
     */
    public void setGetTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public AppLetOrdersAdapter(AppLetOrderListActivity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        countDownMap = new SparseArray<>();
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.orders_all_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.setViewHolder(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so ids shift when orders are inserted or removed.
        return position;
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Cancels every timer stored in countDownMap and then the adapter-level one; the map entries
     * themselves are kept.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
        cancelTimer();
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setOnCheckedListener(OnCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * Receives the adapter position of the row whose selection area was tapped.
     */
    public interface OnCheckedListener {
        void onChecked(int position);
    }

    /**
     * Holds one order row's views and the timer its last bind started; taps on the goods area
     * reach its own onClick.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView factoryName, orderStatus, num, money, cancelButton,freight, confirmButton, disCount;
        LinearLayout topLayout, contentLayout, bottomBtnBg;
        /**
         * Timer from this holder's last bind; it is cancelled before a new one is created, so one
         * holder does not run two.
         */
        CountDownTimer countDown;
        RelativeLayout bottomOver, choiceLayout;//choiceLayout 选择样式布局
        ImageView choiceIcon;
        private View divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            factoryName = (TextView) itemView.findViewById(R.id.tvFactoryName);
            orderStatus = (TextView) itemView.findViewById(R.id.tvOrderStatus);
            num = (TextView) itemView.findViewById(R.id.tvNUm);
            money = (TextView) itemView.findViewById(R.id.tvMoney);
            disCount = (TextView) itemView.findViewById(R.id.tvDisCount);
            freight = (TextView) itemView.findViewById(R.id.tvYunfei);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll0);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLL);
            bottomBtnBg = (LinearLayout) itemView.findViewById(R.id.llBottomBtnBg);
            cancelButton = (TextView) itemView.findViewById(R.id.btnCancel);
            confirmButton = (TextView) itemView.findViewById(R.id.btnConfirm);
            bottomOver = (RelativeLayout) itemView.findViewById(R.id.bottom_over);
            choiceLayout = (RelativeLayout) itemView.findViewById(R.id.relyChoice);
            choiceIcon = (ImageView) itemView.findViewById(R.id.ivChoice);
            divider = itemView.findViewById(R.id.v1);
        }

        private void setViewHolder(final int position) {
            // Only the last row shows the bottom footer and drops its divider; the else branch
            // resets both because holders are reused.
            if (position == datas.size() - 1) {
                bottomOver.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            } else {
                bottomOver.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            }
            // Casts an element of the base adapter's datas list, so each element must be an
            // OrdersBean.ResultBean or this throws ClassCastException.
            final OrdersBean.ResultBean dataBean = (OrdersBean.ResultBean) datas.get(position);
            factoryName.setText("示例商店");
            num.setText("共" + dataBean.getSkuCount() + "件商品 应付金额：");
            try {
                // Amount and freight are added before conversion, e.g. 1000 and 200 give
                // changeF2Y("1200"); a failure in either line is printed and binding carries on.
                money.setText(StringUtil.changeF2Y(String.valueOf(dataBean.getTotalAmount() + dataBean.getTotalFreight())));
                freight.setText("含运费:"+StringUtil.changeF2Y(String.valueOf(dataBean.getTotalFreight())) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }


            // onClick reads this tag back to find which order was tapped.
            contentLayout.setTag(R.id.order_subItem_click, position);
            contentLayout.setOnClickListener(this);
            int buyerOrSeller = dataBean.getBuyerOrSeller();
            // Clearing first is needed because a reused holder still holds the previous order's
            // sub-rows.
            contentLayout.removeAllViews();
            for (int i = 0; i < dataBean.getOrderVoList().size(); i++) {
                View view = View.inflate(context, R.layout.orders_all_subitem, null);
                ImageView goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
                ImageView sellIcon = (ImageView) view.findViewById(R.id.sell_Icon);
                TextView goods_title = (TextView) view.findViewById(R.id.goods_title);
                TextView params_Tv = (TextView) view.findViewById(R.id.params_Tv);
                TextView tvForeCast = (TextView) view.findViewById(R.id.tvForeCast);
                TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
                TextView shopNum = (TextView) view.findViewById(R.id.shopNum);

                // A buyerOrSeller of 1 picks one badge and any other value picks the other; every
                // sub-row of the order gets the same badge.
                if (buyerOrSeller == 1){
                    sellIcon.setImageResource(R.drawable.buy_iocn);
                }else {
                    sellIcon.setImageResource(R.drawable.sell_cion);
                }
                // Without sku info the sub-row is still added but keeps its layout defaults.
                if (dataBean.getOrderVoList().get(i).getBoCskuInfoVo() != null) {
                    ImageLoaderUtil.displayImage(context, goodsIcon,
                            dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getPic(),
                            ImageLoaderUtil.getPhotoImageRoundedOption(context.getResources()
                                    .getDimensionPixelSize(R.dimen.x4)));
                    goods_title.setText(dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getTitle());

                    try {
                        // Estimated income is hidden on every sub-row when the order's status is
                        // 1.
                        if (dataBean.getStatus() == 1){
                            tvForeCast.setVisibility(View.GONE);
                        }else {
                            tvForeCast.setVisibility(View.VISIBLE);
                        }
                        tvForeCast.setText("预估收益￥"+ StringUtil.changeF2Y(String.valueOf(dataBean.getOrderVoList().get(i)
                                .getBoCskuInfoVo().getRowAmount())));
                        String strMoney = StringUtil.changeF2Y(String.valueOf(dataBean.getOrderVoList().get(i)
                                .getBoCskuInfoVo().getGroupPrice()));
                        // Prices with a decimal point get two sizes: for "12.50", split[0] is
                        // "12", so characters 0 to 2 are set at 15dp and 2 to 5, the point and the
                        // decimals, at 13dp.
                        if (!strMoney.contains(".")) {
                            tvMoney.setText(strMoney);
                        } else {
                            String[] split = strMoney.split("\\.");
                            SpannableString spanString = new SpannableString(strMoney);
                            AbsoluteSizeSpan span = new AbsoluteSizeSpan(15, true);
                            spanString.setSpan(span, 0, split[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            span = new AbsoluteSizeSpan(13, true);
                            spanString.setSpan(span, split[0].length(), strMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvMoney.setText(spanString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //规格参数合并
                    StringBuilder stringBuilder = new StringBuilder();
                    List<OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean> specList = dataBean.getOrderVoList().
                            get(i).getBoCskuInfoVo().getSpecList();
                    // Joins specs as key:value pairs separated by 、 with no trailing separator,
                    // e.g. "a:1、b:2"; a null list leaves the text empty.
                    if (specList != null) {
                        for (int k = 0; k < specList.size(); k++) {
                            OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean specListBean = specList.get(k);
                            if (k == specList.size() -1){
                                stringBuilder.append(specListBean.getKey() + ":" + specListBean.getValue());
                            }else {
                                stringBuilder.append(specListBean.getKey() + ":" + specListBean.getValue() + "、");
                            }
                        }
                    }
                    params_Tv.setText(stringBuilder);
                    shopNum.setText("X" + dataBean.getOrderVoList().get(i).getSkunum());
                }
                contentLayout.addView(view);
            }
            // Made visible on every bind because an earlier bind of this holder may have hidden
            // the bar after its countdown ran out.
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            bottomBtnBg.setVisibility(View.VISIBLE);
            //取消计数器
            if (countDownMap != null) {
                // Stops the timer registered under this holder's confirm button, so the recycled
                // button is not updated by the previous order's timer.
                CountDownTimer countDownTimer = countDownMap.get(confirmButton.hashCode());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
            orderStatus.setText(dataBean.getStatusName());
            choiceLayout.setVisibility(View.VISIBLE);
            // The listener captures this bind's position and is replaced on every bind.
            choiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkedListener != null) {
                        checkedListener.onChecked(position);
                    }
                }
            });
            if (dataBean.isChecked()) {
                choiceIcon.setImageResource(R.drawable.shopcart_choice_s);
            } else {
                choiceIcon.setImageResource(R.drawable.shopcart_choice_n);
            }

            // Label shown until the timer's first tick replaces it.
            confirmButton.setText("付款 59:59");
            cancelButton.setText("取消订单");
            // Example: with a countdown of 600000 ms and 90000 ms elapsed, time is 510000 and the
            // timer ticks each second for that long.
            long timeStamp = System.currentTimeMillis() - tempTime;
            long time = dataBean.getCountDownTime() - timeStamp;
            if (this.countDown != null) {
                countDown.cancel();
            }
            if (time > 0) {
                this.countDown = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (confirmButton != null) {
                            confirmButton.setText("付款 " + AppKit.formatData((int) millisUntilFinished));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the time runs out, the host activity reloads the list with fixed
                        // arguments.
                        context.loadData(1, 20, 1);
                    }
                };
                this.countDown.start();
                if (confirmButton != null) {
                    // Registering under the button's hash code lets the next bind of this holder,
                    // and cancelAllTimers, find this timer.
                    countDownMap.put(confirmButton.hashCode(), countDown);
                }
            } else {
                // A zero or negative remaining time hides the whole button bar, cancel included,
                // and starts no timer.
                bottomBtnBg.setVisibility(View.GONE);
            }

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that isFastClick(1500) reports as too fast is ignored; otherwise a
                    // confirmation dialog gets the order wrap id and orderListener.
                    if (StringUtil.isFastClick(1500)) {
                        return;
                    }
                    CommonMethod.showConfirmDialog(context, "你确定要取消订单？", dataBean.getOrderWrapId(), 1, orderListener);
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pays the order total plus freight, the same sum shown in the money field;
                    // the tap does nothing until a PayListener is set.
                    if (payListener != null) {
                        payListener.balancePay(dataBean.getOrderWrapId(), dataBean.getTotalAmount() +
                                dataBean.getTotalFreight(), dataBean.getType(), false, true);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Only the goods area is wired to this listener; it passes the tapped order's wrap id
            // and type to the detail screen.
            if (v.getId() == R.id.contentLL) {
                int position = (int) v.getTag(R.id.order_subItem_click);
                Intent intent = new Intent(context, OrdersDetailActivity.class);
                intent.putExtra("orderId", ((OrdersBean.ResultBean) datas.get(position)).getOrderWrapId());
                intent.putExtra("idType", ((OrdersBean.ResultBean) datas.get(position)).getType());
                context.startActivity(intent);
            }
        }
    }
}
