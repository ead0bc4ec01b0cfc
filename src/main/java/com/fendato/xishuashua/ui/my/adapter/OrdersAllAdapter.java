/*
 * Binds each order of a paged order list into a RecyclerView row, adding one child view per
 * sub-order for picture, title, specs, unit price and forecast income, then choosing the bottom
 * buttons and status text from the order's status code and whether the user is buyer or seller.
 * Filled-in listeners and the presenter are injected through setters before binding, and the
 * button clicks forward to them. For unpaid orders each row runs a payment countdown timer. The
 * timer is tracked both on the holder and in countDownMap, so rebinding cancels the old timer and
 * cancelAllTimers can stop every one of them.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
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

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.interfaces.CheckAndconfirmListener;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.interfaces.PayListener;
import com.fendato.xishuashua.model.BatchRefundSelectBean;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.ui.my.LogisticsInformationActivity;
import com.fendato.xishuashua.ui.my.OrdersDetailActivity;
import com.fendato.xishuashua.ui.my.aftersale.ApplyForRefundActivity;
import com.fendato.xishuashua.ui.my.fragment.presenter.OrdersPresenter;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrdersAllAdapter extends BaseRecycleViewAdapter{
    /**
     * Time base set through setGetTime; binding subtracts it from the current clock before
     * comparing against each order's countdown value.
     */
    private long tempTime;
    private OnCheckedListener checkedListener;
    /**
     * Payment countdown timers keyed by the hashCode of the confirm button they write to, so a
     * recycled row finds and cancels its earlier timer.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * List filter used for this adapter: 0 always shows forecast income, 1 and 2 hide it, 1 also
     * enables the selection box on unpaid orders, and it is passed back to the presenter when a
     * countdown ends.
     */
    private int statusData = 0;//状态
    private CheckAndconfirmListener checkAndconfirmListener;

    public void setCheckAndconfirmListener(CheckAndconfirmListener checkAndconfirmListener) {
        this.checkAndconfirmListener = checkAndconfirmListener;
    }

    public void setGetTime(long time) {
        this.tempTime = time;
    }

    public void setStatus(int statusData){
        this.statusData = statusData;
    }

    private Context context;
    private LayoutInflater inflater;
    private PayListener payListener;//点击按钮回调监听
    private OrderListener orderListener;
    private OrdersPresenter presenter;

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public void setOrdersPresenter(OrdersPresenter presenter) {
        this.presenter = presenter;
    }

    public  interface  OnCheckedListener{
        public void onChecked(int position);
    }

    /**
     * The context is also cast to Activity when a row is clicked, so it has to be an Activity for
     * detail navigation to work.
     */
    public OrdersAllAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        countDownMap = new SparseArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.orders_all_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof  MyViewHolder){
            ((MyViewHolder) holder).setViewHolder(position);
        }
    }

    /**
     * Ids are the adapter positions, so an id follows the slot, not the order placed there.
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
     * Holds one order row, fills it in setViewHolder, and handles clicks on the sub-order area
     * itself by opening the order detail screen.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView factoryName;
        TextView orderStatus;
        TextView skuCountLabel;
        TextView moneySymbol;
        TextView totalMoney;
        TextView discountText;
        TextView freightText;
        LinearLayout headerLayout;

        LinearLayout contentLayout;
        LinearLayout bottomBtnLayout;
        TextView cancelButton;
        TextView confirmButton;
        RelativeLayout bottomOverLayout;
        RelativeLayout choiceLayout;
        ImageView choiceIcon;
        View dividerView;
        /**
         * The countdown started by the last bind of this holder; it is cancelled before a new one
         * starts so only one timer drives the button.
         */
        CountDownTimer payCountDownTimer;

        public MyViewHolder(View itemView) {
            super(itemView);
            factoryName = (TextView) itemView.findViewById(R.id.tvFactoryName);
            orderStatus = (TextView) itemView.findViewById(R.id.tvOrderStatus);
            skuCountLabel = (TextView) itemView.findViewById(R.id.tvNUm);
            moneySymbol = (TextView) itemView.findViewById(R.id.tvY);
            totalMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            discountText = (TextView) itemView.findViewById(R.id.tvDisCount);
            freightText = (TextView) itemView.findViewById(R.id.tvYunfei);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.ll0);

            contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLL);
            bottomBtnLayout = (LinearLayout) itemView.findViewById(R.id.llBottomBtnBg);
            cancelButton = (TextView) itemView.findViewById(R.id.btnCancel);
            confirmButton = (TextView) itemView.findViewById(R.id.btnConfirm);
            bottomOverLayout = (RelativeLayout) itemView.findViewById(R.id.bottom_over);
            choiceLayout = (RelativeLayout) itemView.findViewById(R.id.relyChoice);
            choiceIcon = (ImageView) itemView.findViewById(R.id.ivChoice);
            dividerView = itemView.findViewById(R.id.v1);
        }

        private void setViewHolder(final int position) {
            // Only the last row shows the bottom end marker, and it drops the divider instead;
            // every other row does the opposite, so both branches must set both views to undo
            // recycling.
            if (position == datas.size() - 1) {
                bottomOverLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
            } else {
                bottomOverLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.VISIBLE);
            }

            final OrdersBean.ResultBean dataBean = (OrdersBean.ResultBean) datas.get(position);
            factoryName.setText("示例商店");
            skuCountLabel.setText("共" +dataBean.getSkuCount()+"件商品 应付金额：");
            skuCountLabel.setTextColor(context.getResources().getColor(R.color.color_333333));
            freightText.setTextColor(context.getResources().getColor(R.color.color_333333));
            moneySymbol.setTextColor(context.getResources().getColor(R.color.color_ff3938));
            totalMoney.setTextColor(context.getResources().getColor(R.color.color_ff3938));
            //总价包括运费
            try {
                // The shown total adds the freight to the order amount before formatting; for
                // example amount 1000 and freight 200 format the value 1200.
                totalMoney.setText(StringUtil.changeF2Y(String.valueOf(dataBean.getTotalAmount() + dataBean.getTotalFreight())));
                freightText.setText("含运费:"+StringUtil.changeF2Y(String.valueOf(dataBean.getTotalFreight()))+"元");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The position is stored as a tag so the shared onClick can look up the order when the
            // sub-order area is tapped.
            contentLayout.setTag(R.id.order_subItem_click,position);
            contentLayout.setOnClickListener(this);
            final int buyerOrSeller = dataBean.getBuyerOrSeller();
            final int status = dataBean.getStatus();

            // Child views from the previous bind are cleared first, otherwise a recycled row would
            // keep the previous order's goods.
            contentLayout.removeAllViews();
            for (int i = 0; i < dataBean.getOrderVoList().size(); i++) {

                View view = View.inflate(context,R.layout.orders_all_subitem,null);

                ImageView goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
                ImageView sellIcon = (ImageView) view.findViewById(R.id.sell_Icon);
                TextView goods_title = (TextView) view.findViewById(R.id.goods_title);
                TextView params_Tv = (TextView) view.findViewById(R.id.params_Tv);//规格
                final TextView tvForeCast = (TextView) view.findViewById(R.id.tvForeCast);
                TextView tvmY = (TextView) view.findViewById(R.id.tvmY);//￥
                TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);//商品金额
                TextView shopNum = (TextView) view.findViewById(R.id.shopNum);

                // The buy or sell badge is set only for 1 or 2; any other value leaves whatever
                // image the inflated layout supplies.
                if (buyerOrSeller == 1) {
                    sellIcon.setImageResource(R.drawable.buy_iocn);
                } else if (buyerOrSeller == 2) {
                    sellIcon.setImageResource(R.drawable.sell_cion);
                }
                // A sub-order without sku info still adds an empty inflated child view.
                if (dataBean.getOrderVoList().get(i).getBoCskuInfoVo() != null)
                {
                    // Status 100 greys every text of the goods line; all other statuses use the
                    // normal colors.
                    if (status == 100){
                        goods_title.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tvForeCast.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tvmY.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tvMoney.setTextColor(context.getResources().getColor(R.color.color_999999));
                        params_Tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                        shopNum.setTextColor(context.getResources().getColor(R.color.color_999999));

                    }else {
                        goods_title.setTextColor(context.getResources().getColor(R.color.color_141414));
                        tvForeCast.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tvmY.setTextColor(context.getResources().getColor(R.color.color_333333));
                        tvMoney.setTextColor(context.getResources().getColor(R.color.color_333333));
                        params_Tv.setTextColor(context.getResources().getColor(R.color.color_808080));
                        shopNum.setTextColor(context.getResources().getColor(R.color.color_808080));
                    }
                    ImageLoaderUtil.displayImage(context,goodsIcon,dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getPic()
                            ,ImageLoaderUtil.getPhotoImageRoundedOption(4));
                    goods_title.setText(dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getTitle());
                    try {
                        // Visibility is decided by statusData, not by the order status: 1 or 2
                        // hide the forecast, every other value, including 0, shows it.
                        if (statusData == 1 || statusData==2){//待付款、待收益不显示预估收益
                            tvForeCast.setVisibility(View.GONE);
                        }else {
                            tvForeCast.setVisibility(View.VISIBLE);
                        }
                        if (statusData==0){//全部单状显示预估收益
                            tvForeCast.setVisibility(View.VISIBLE);
                        }
                        tvForeCast.setText("预估收益￥"+ StringUtil.changeF2Y(String.valueOf(dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getRowAmount())));
                        String y = StringUtil.changeF2Y(String.valueOf(dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getGroupPrice()));
                        // A price with a decimal point gets two sizes: for "12.50" the split gives
                        // "12", so characters 0 to 2 are 15dp and ".50" is 13dp; a price without a
                        // point is shown as is.
                        if (y.contains(".")) {
                            String str = y;
                            String[] split = str.split("\\.");
                            SpannableString ss = new SpannableString(str);
                            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
                            ss.setSpan(ass, 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(13, true);
                            ss.setSpan(ass1, split[0].length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvMoney.setText(ss);
                        } else {
                            tvMoney.setText(y);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Specs are joined as key:value pairs separated by "、" with no trailing
                    // separator, for example "颜色:红、尺寸:L"; a null list leaves the text empty.
                    StringBuilder stringBuilder = new StringBuilder();
                    List<OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean> specList = dataBean.getOrderVoList().get(i).getBoCskuInfoVo().getSpecList();
                    if (specList != null) {
                        for (int k = 0; k < specList.size(); k++) {
                            OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean specListBean = specList.get(k);
                            if (k==specList.size()-1){
                                stringBuilder.append(specListBean.getKey()+":"+specListBean.getValue());
                            }else {
                                stringBuilder.append(specListBean.getKey()+":"+specListBean.getValue()+"、");
                            }
                        }
                    }
                    params_Tv.setText(stringBuilder);
                    shopNum.setText("X"+dataBean.getOrderVoList().get(i).getSkunum());

                }

                contentLayout.addView(view);
            }

            // All buttons are reset to visible on each bind because the status branches below only
            // hide them, and a recycled row may have had them hidden.
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            bottomBtnLayout.setVisibility(View.VISIBLE);

            // The timer left by an earlier bind of this confirm button is stopped before a new one
            // can be created, so it cannot keep overwriting the text of the new order.
            if ( countDownMap!=null) {
                CountDownTimer countDownTimer= countDownMap.get(confirmButton.hashCode());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
            orderStatus.setText(dataBean.getStatusName());
            orderStatus.setTextColor(context.getResources().getColor(R.color.color_ff3938));
            dataBean.getIsRefund();
            // The selection box appears only for unpaid orders in filter 1; its click hands the
            // position to the OnCheckedListener and the icon shows the order's checked flag.
            if (status==1 && statusData==1){//待付款---de全部不显示选择按钮
                choiceLayout.setVisibility(View.VISIBLE);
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
            }else {
                choiceLayout.setVisibility(View.GONE);
            }

            if (status == 1) {//待付款
                confirmButton.setText("付款 59:59");
                cancelButton.setText("取消订单");
                // Remaining time is the order's countdown value minus time elapsed since tempTime;
                // for example 70000 minus 10000 elapsed leaves 60000 ms, ticking once a second.
                long currentTime = System.currentTimeMillis() - tempTime;
                long leftTime = dataBean.getCountDownTime() - currentTime;
                if (payCountDownTimer != null) {
                    payCountDownTimer.cancel();
                }
                if (leftTime > 0) {
                    // Each tick writes the formatted remaining time after "付款 ", and on finish the
                    // list is reloaded through the presenter with the current statusData.
                    payCountDownTimer = new CountDownTimer(leftTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (confirmButton != null) {
                                confirmButton.setText("付款 "+ AppKit.formatData((int) millisUntilFinished));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (presenter!=null){
                                presenter.loadData(1, statusData, 20, 1);
                            }
                        }
                    }.start();
                    if (confirmButton != null) {
                        countDownMap.put(confirmButton.hashCode(), payCountDownTimer);
                    }
                } else {
                    // With no time left the whole button bar is hidden, so an expired unpaid order
                    // shows no pay or cancel button.
                    bottomBtnLayout.setVisibility(View.GONE);
                }

            } else if (status == 2) {
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            } else if (status == 3) {
                //待收货类型的订单显示确认收货按钮
                cancelButton.setText("查看物流");
                // Per the inline comment 1 means buyer and 2 seller; only the buyer gets the
                // confirm-receipt button for status 3.
                if (buyerOrSeller == 1) {// 是否是卖家 1、买家；2、卖家
                    confirmButton.setText("确认收货");
                    confirmButton.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setVisibility(View.GONE);
                }
            } else if (status == 4) {
                cancelButton.setText("查看物流");
                confirmButton.setVisibility(View.GONE);
            } else if (status == 5) {
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            } else if (status == 6) {
                confirmButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                orderStatus.setTextColor(context.getResources().getColor(R.color.color_686262));
            } else if (status == 7) {
                cancelButton.setText("删除订单");
                confirmButton.setVisibility(View.GONE);
                orderStatus.setTextColor(context.getResources().getColor(R.color.color_686262));
            } else if (status == 8) {
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            } else if (status == 9) {
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);

            } else if (status == 100) {
                cancelButton.setText("删除订单");
                confirmButton.setVisibility(View.GONE);
                orderStatus.setTextColor(context.getResources().getColor(R.color.color_686262));
                moneySymbol.setTextColor(context.getResources().getColor(R.color.color_999999));
                totalMoney.setTextColor(context.getResources().getColor(R.color.color_999999));
                skuCountLabel.setTextColor(context.getResources().getColor(R.color.color_999999));
                freightText.setTextColor(context.getResources().getColor(R.color.color_999999));

            } else if (status == 105) {
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            }
            // Clicks within 1500 ms of the last one are ignored; sellers cannot cancel or delete,
            // and statuses 3 and 4 open the logistics screen with the order's type and wrap id.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isFastClick(1500)) {
                        return;
                    }
                    if (status == 1) {
                        if (buyerOrSeller == 2) {
                            return;
                        }
                        CommonMethod.showConfirmDialog(context, "你确定要取消订单？", dataBean.getOrderWrapId(), status, orderListener);
                    } else if (status == 7 || status==100) {
                        if (buyerOrSeller == 2) {
                            return;
                        }
                        CommonMethod.showConfirmDialog(context, "你确定要删除订单？", dataBean.getOrderWrapId(), status, orderListener);
                    } else if (status == 3 || status == 4) {
                        Intent intent = new Intent(context, LogisticsInformationActivity.class);
                        intent.putExtra("idType",dataBean.getType());
                        intent.putExtra("orderId",dataBean.getOrderWrapId());
                        intent.putExtra("from",0);
                        context.startActivity(intent);
                    }


                }
            });
            // Sellers get no action here; for status 1 the payment listener receives the same
            // amount plus freight total shown in the row, and status 3 asks the confirm listener
            // to confirm receipt.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buyerOrSeller == 2) {
                        return;
                    }
                    if (status == 1) {
                        if (payListener != null) {
                            payListener.balancePay(dataBean.getOrderWrapId(), dataBean.getTotalAmount() + dataBean.getTotalFreight(), dataBean.getType(), false, true);
                        }
                    } else if (status == 3) {
                        if (checkAndconfirmListener != null) {
                            checkAndconfirmListener.orderConfirmReceipt(dataBean.getOrderWrapId());
                        }
                    }
                }
            });



        }

        @Override
        public void onClick(View v) {
            // Only the sub-order area is registered with this listener, and its tag holds the
            // position set during binding.
            switch (v.getId()) {
                case R.id.contentLL:
                    int position = (int) v.getTag(R.id.order_subItem_click);
                    Intent intent = new Intent(context, OrdersDetailActivity.class);
                    intent.putExtra("orderId",((OrdersBean.ResultBean) datas.get(position)).getOrderWrapId());
                    intent.putExtra("idType",((OrdersBean.ResultBean) datas.get(position)).getType());
                    intent.putExtra("orderList",true);
                    ((Activity)context).startActivityForResult(intent,200);
                    break;


            }
        }
    }
    /**
     * Collects sub-orders with status 2 into refund entries and opens the refund screen with them
     * as a Serializable list; each amount is group price times quantity, for example 1990 times 2
     * is 3980.
     */
    private void startApplyForRefundActivity(OrdersBean.ResultBean dataBean) {
        List<BatchRefundSelectBean> dataList = new ArrayList<>();
        for (OrdersBean.ResultBean.OrderVoListBean subOrderInfoVoBean : dataBean.getOrderVoList()) {
            if (subOrderInfoVoBean.getStatus() == 2) {
                BatchRefundSelectBean selectBean = new BatchRefundSelectBean();
                List<BatchRefundSelectBean.GoodsSpecsBean> goodsSpecsBeens = new ArrayList<>();
                selectBean.setGoodsPicUrl(subOrderInfoVoBean.getBoCskuInfoVo().getPic());
                selectBean.setGoodsName(subOrderInfoVoBean.getBoCskuInfoVo().getTitle());
                selectBean.setGoodsNum(subOrderInfoVoBean.getSkunum());
                selectBean.setGoodsPrice(subOrderInfoVoBean.getBoCskuInfoVo().getGroupPrice());
                selectBean.setSubOrderId(subOrderInfoVoBean.getOrderid());
                selectBean.setSubOrderAmount(subOrderInfoVoBean.getBoCskuInfoVo().getGroupPrice() * subOrderInfoVoBean.getSkunum());
                selectBean.setGoodsCode(subOrderInfoVoBean.getOrderid());
                selectBean.setBuyerOrSeller(dataBean.getBuyerOrSeller());

                for (OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean specsBean : subOrderInfoVoBean.getBoCskuInfoVo().getSpecList()) {
                    BatchRefundSelectBean.GoodsSpecsBean goodsSpecsBean = new BatchRefundSelectBean.GoodsSpecsBean();
                    goodsSpecsBean.setKey(specsBean.getKey());
                    goodsSpecsBean.setValue(specsBean.getValue());
                    goodsSpecsBeens.add(goodsSpecsBean);
                }
                selectBean.setGoodsSpecs(goodsSpecsBeens);
                dataList.add(selectBean);
            }
        }
        Intent intent = new Intent(context, ApplyForRefundActivity.class);
        intent.putExtra("intent_data", (Serializable) dataList);
        context.startActivity(intent);
    }

    /**
     * Cancels every timer in countDownMap without removing the entries; holder timers not put in
     * the map are not reached.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int cacheSize = countDownMap.size();
        for (int i = 0; i < cacheSize; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.checkedListener = listener;
    }


}
