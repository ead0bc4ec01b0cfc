/*
 * Binds group-buy order rows in a list and wires up their buttons. For each order, the goods views
 * are filled from its entries, and where entries differ the last one's values stay on screen. The
 * status code then picks the status label, its color and which buttons show, and taps go to the
 * pay, order and share listeners or open other activities. For a pending-payment order, a
 * countdown updates the pay button text every second and asks the listener to refresh when it
 * ends. These timers are kept in a map keyed by the button's hash code, so a reused row can cancel
 * its old timer and cancelAllTimers can stop them all.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.interfaces.PayListener;
import com.fendato.xishuashua.model.OrdersBean;
import com.fendato.xishuashua.ui.my.LogisticsInformationActivity;
import com.fendato.xishuashua.ui.my.PTeamOrdersDetailActivity;
import com.fendato.xishuashua.ui.my.fightGroup.FightGroupDetailActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FightGroupOrderAdapter extends BaseQuickAdapter<OrdersBean.ResultBean, BaseViewHolder> {
    /**
     * Holds the Activity from the constructor, so the row click can cast it back to Activity for
     * startActivityForResult.
     */
    private Context context;
    private OrderListener orderListener;
    private PayListener payListener;
    /**
     * Called from a countdown's onFinish with no null check, so it must be set before any
     * pending-payment row's time runs out.
     */
    private AutoRefreshListener mAutoRefreshListener;
    //定义Item内部子View计时器 的集合
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Shared by all rows: each bind overwrites it with the timer it looked up or created, so it
     * only ever refers to the last one handled.
     */
    private CountDownTimer countDownTimer;
    /**
     * Logged during binding and emptied by clearCskuIdList; convert itself never adds to it.
     */
    private ArrayList<Integer> cskuids = new ArrayList<>();
    /**
     * Reused on each detail click: cleared, then filled with the single cskuid read from the
     * tapped view's tag and sent in the intent.
     */
    private ArrayList<Integer> newCskuids = new ArrayList<>();
    private ShareGoodsListener mShareGoodsListener;
    /**
     * Overwritten for every entry in the binding loop, so after convert it holds the last entry of
     * the most recently bound row.
     */
    private OrdersBean.ResultBean.OrderVoListBean mBoCskuInfoVo;
    /**
     * Like mBoCskuInfoVo, set per entry and left at the last one bound; it is only logged by the
     * detail click, and the cskuid actually sent comes from the view tag.
     */
    private int mCskuid;

    /**
     * Receives the group info id, cspu id, first entry's title and host url, and the group's
     * surplus count when the invite button is tapped.
     */
    public interface ShareGoodsListener {
        void shareGoods(String groupInfoId, int cspuId, String title, String thumUrl, int num);
    }

    /**
     * Base time in the System.currentTimeMillis clock; convert subtracts it from the current time
     * to shorten each order's countdown by the time that has passed.
     */
    private long tempTime;
    /**
     * Set through setType: 2 hides the estimated-earnings text and every other value shows it.
     */
    private int type;

    public interface AutoRefreshListener {
        void autoRefreshListener();
    }

    /**
     * The value must come from the same millisecond clock as System.currentTimeMillis, because
     * convert takes the difference between the two.
     */
    public void setGetTime(long time) {
        tempTime = time;
    }

    /**
     * The share listener is called with no null check when invite is tapped, so it must be set
     * before rows can be clicked.
     */
    public void setShareGoodsListener(ShareGoodsListener shareGoodsListener) {
        mShareGoodsListener = shareGoodsListener;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * The layout id goes to the base adapter; the timer map is created here so convert and
     * cancelAllTimers always find it.
     */
    public FightGroupOrderAdapter(Activity context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        countDownMap = new SparseArray<>();
    }


    public void setAutoRefreshListener(AutoRefreshListener autoRefreshListene) {
        mAutoRefreshListener = autoRefreshListene;
    }


    /**
     * Empties the list that convert logs; nothing else in this adapter reads it.
     */
    public void clearCskuIdList() {
        cskuids.clear();
    }

    /**
     * Fills one row: goods views from the entries, then status views and buttons, then the total
     * price and all click handlers. Each status branch sets the same set of views, so a reused row
     * does not keep the previous order's button states.
     */
    @Override
    protected void convert(BaseViewHolder helper, final OrdersBean.ResultBean item) {
        if (item != null) {
            try {
                // 更新cskuid
                List<OrdersBean.ResultBean.OrderVoListBean> orderVoList = item.getOrderVoList();
                View fight_group_detail = helper.getView(R.id.fight_group_detail);
                // The first entry's cskuid is stored on the detail view so the click handler reads
                // it back from the view. An empty order list throws here; the catch below logs it
                // and clears the row's texts and actions.
                fight_group_detail.setTag(R.id.p_team_detail, orderVoList.get(0).getCskuid());
                // The same image view gets each entry's picture in turn, so the last entry with a
                // non-empty pic is the one shown.
                ImageView ivGoodsPic = helper.getView(R.id.iv_good_pic);
                // Each entry writes to the same views. With two entries, the second one's title,
                // specs, prices and count replace the first one's.
                for (int i = 0; i < orderVoList.size(); i++) {
                    mBoCskuInfoVo = orderVoList.get(i);
                    mCskuid = orderVoList.get(i).getCskuid();
                    String pic = orderVoList.get(i).getBoCskuInfoVo().getPic();
                    if (ivGoodsPic != null && !TextUtils.isEmpty(pic)) {
                        ImageLoaderUtil.displayImage(context, ivGoodsPic, pic, ImageLoaderUtil.getPhotoImageRoundedOption(5));
                    }
                    if (!TextUtils.isEmpty(orderVoList.get(i).getBoCskuInfoVo().getTitle())) {
                        helper.setText(R.id.tv_goods_name, orderVoList.get(i).getBoCskuInfoVo().getTitle());
                    } else {
                        helper.setText(R.id.tv_goods_name, "暂无数据");
                    }
                    // Spec pairs are joined as key:value with 、 between them and none after the
                    // last; for example two pairs give "color:red、size:L". A null spec list leaves
                    // the text empty.
                    StringBuilder stringBuilder = new StringBuilder();
                    // 规格
                    List<OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean> specList = orderVoList.get(i).getBoCskuInfoVo().getSpecList();
                   if(specList!=null){
                       for (int k = 0; k < specList.size(); k++) {
                           OrdersBean.ResultBean.OrderVoListBean.BoCskuInfoVoBean.SpecListBean specListBean = specList.get(k);
                           if (k == specList.size() - 1) {
                               stringBuilder.append(specListBean.getKey() + ":" + specListBean.getValue());
                           } else {
                               stringBuilder.append(specListBean.getKey() + ":" + specListBean.getValue() + "、");
                           }
                       }
                   }

                    helper.setText(R.id.tv_goods_specification, stringBuilder);
                    // Type 2 hides the estimate and any other value shows it; the later check for
                    // 0 shows it again, which it already is.
                    if (type == 2) {
                        helper.setVisible(R.id.tv_goods_estimated, false);
                    } else {
                        helper.setVisible(R.id.tv_goods_estimated, true);
                    }
                    if (type == 0) {
                        helper.setVisible(R.id.tv_goods_estimated, true);
                    }
                    // Amounts are turned into strings and passed through StringUtil.changeF2Y
                    // before display; the estimate uses the entry's row amount.
                    helper.setText(R.id.tv_goods_estimated, "预估收益：¥ " + StringUtil.changeF2Y("" + orderVoList.get(i).getBoCskuInfoVo().getRowAmount()));
                    helper.setText(R.id.tv_goods_price, "¥ " + StringUtil.changeF2Y("" + orderVoList.get(i).getBoCskuInfoVo().getGroupPrice()));
                    helper.setText(R.id.tv_goods_num, "X" + orderVoList.get(i).getSkunum());
                    // The total count line uses only the skunum of the entry the loop ends on.
                    helper.setText(R.id.fight_group_order_num, "共" + orderVoList.get(i).getSkunum() + "件商品 合计：");
                }
                Log.i("saaa", "convert: " + cskuids.toString());
                // The handler reads the title and host url of the first entry when tapped, so the
                // row must still hold a non-empty order list at that point.
                helper.setOnClickListener(R.id.invite_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShareGoodsListener.shareGoods(item.getGroupInfoId(), item.getCspuId(), item.getOrderVoList().get(0).getBoCskuInfoVo().getTitle(),
                                item.getOrderVoList().get(0).getBoCskuInfoVo().getGoodsHostUrl(), item.getGroupSurplusNum());
                    }
                });
                // When the activity info is present, isAlonebBuy 1 shows the single-buy label and
                // any other value shows the group size, e.g. 3 gives "3人团". A null value leaves
                // the label the reused row had.
                OrdersBean.ResultBean.BoActivityGroupInfoVoBean boActivityGroupInfoVo = item.getBoActivityGroupInfoVo();
                if (boActivityGroupInfoVo != null) {
                    if (boActivityGroupInfoVo.getIsAlonebBuy() == 1) {
                        helper.setText(R.id.tv_fight_group_type, "单独买");
                    } else {
                        helper.setText(R.id.tv_fight_group_type, boActivityGroupInfoVo.getGroupInfoNum() + "人团");
                    }
                }
                Button btnPayMoney = helper.getView(R.id.payMoney);

                // Any timer left on this button from an earlier bind is stopped first, so an old
                // countdown cannot keep writing into a row now showing another order. The entry
                // stays in the map under the same key.
                if (countDownMap != null) {
                    //取当前Item内部子View的计时器
                    countDownTimer = countDownMap.get(btnPayMoney.hashCode());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }


                // 2:已成团，待发货，3:已成团，待收货，6:已完成，4:已收货
                if (item.getStatus() == 2) {
                    helper.setText(R.id.tv_order_status, "已成团，待发货");
                    helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_f31d25));
                    helper.setVisible(R.id.fight_group_detail, true);
                    helper.setText(R.id.fight_group_detail, "拼团详情");
                    helper.setVisible(R.id.delete_order, false);
                    helper.setVisible(R.id.query_logistics, false);
                    helper.setVisible(R.id.invite_group, false);
                    helper.setVisible(R.id.payMoney, false);
                    helper.setVisible(R.id.ll_btn, true);
                } else if (item.getStatus() == 3) {
                    helper.setText(R.id.tv_order_status, "已成团，待收货");
                    helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_f31d25));
                    helper.setVisible(R.id.fight_group_detail, true);
                    helper.setText(R.id.fight_group_detail, "拼团详情");
                    helper.setVisible(R.id.query_logistics, true);
                    helper.setVisible(R.id.delete_order, false);
                    helper.setVisible(R.id.invite_group, false);
                    helper.setVisible(R.id.payMoney, false);
                    helper.setVisible(R.id.ll_btn, true);
                } else if (item.getStatus() == 6) {
                    helper.setText(R.id.tv_order_status, "已完成");
                    helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_f31d25));
                    helper.setVisible(R.id.delete_order, false);
                    helper.setVisible(R.id.fight_group_detail, true);
                    helper.setText(R.id.fight_group_detail, "拼团详情");
                    helper.setVisible(R.id.query_logistics, true);
                    helper.setVisible(R.id.invite_group, false);
                    helper.setVisible(R.id.payMoney, false);
                    helper.setVisible(R.id.ll_btn, true);
                } else if (item.getStatus() == 4) {
                    helper.setText(R.id.tv_order_status, "已收货");
                    helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_f31d25));
                    helper.setVisible(R.id.delete_order, false);
                    helper.setVisible(R.id.fight_group_detail, true);
                    helper.setText(R.id.fight_group_detail, "拼团详情");
                    helper.setVisible(R.id.query_logistics, true);
                    helper.setVisible(R.id.invite_group, false);
                    helper.setVisible(R.id.payMoney, false);
                    helper.setVisible(R.id.ll_btn, true);
                } else if (item.getStatus() == 91) {
                    if (!TextUtils.isEmpty(item.getStatusName())) {
                        helper.setText(R.id.tv_order_status, item.getStatusName());
                    } else {
                        helper.setText(R.id.tv_order_status, "暂无数据");
                    }
                    helper.setVisible(R.id.fight_group_detail, true);
                    helper.setText(R.id.fight_group_detail, "拼团详情");
                    helper.setVisible(R.id.invite_group, true);
                    helper.setVisible(R.id.delete_order, false);
                    helper.setVisible(R.id.query_logistics, false);
                    helper.setVisible(R.id.payMoney, false);
                    helper.setVisible(R.id.ll_btn, true);
                    helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_f31d25));
                } else if (item.getStatus() == 1) {
                    helper.setVisible(R.id.payMoney, true);
                    helper.setVisible(R.id.fight_group_detail, false);
                    helper.setText(R.id.fight_group_detail, "拼团详情");
                    helper.setVisible(R.id.invite_group, false);
                    helper.setVisible(R.id.delete_order, false);
                    helper.setVisible(R.id.query_logistics, false);
                    helper.setVisible(R.id.ll_btn, true);
                    long currentTime = System.currentTimeMillis();
                    // Elapsed time since the base time. For example, a countdown of 600000 ms with
                    // 30000 ms passed leaves 570000 ms to run.
                    long countDwonTime = currentTime - tempTime;
                    // 实际剩余时间
                    long countTime = item.getCountDownTime() - countDwonTime;

                    // 清除,再重新创建
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // A zero or negative remainder sets only the status text and starts no timer.
                    if (countTime > 0) {
                        helper.setText(R.id.tv_order_status, "拼团中，待付款");
                        // Ticks every 1000 ms. The cast to int holds while the remaining time is
                        // below Integer.MAX_VALUE ms, about 24.8 days.
                        countDownTimer = new CountDownTimer(countTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (btnPayMoney != null) {
                                    btnPayMoney.setText("付款 " + AppKit.formatData((int) millisUntilFinished));
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Runs on the main thread once the remaining time is used up, so
                                // the screen can reload the list.
                                mAutoRefreshListener.autoRefreshListener();
                            }
                        }.start();
                        if (btnPayMoney != null) {
                            // Stored under the button's hash code so that the next bind of this
                            // view and cancelAllTimers can find it. Binding the same button again
                            // replaces the entry.
                            countDownMap.put(btnPayMoney.hashCode(), countDownTimer);
                        }
                    } else {
                        helper.setText(R.id.tv_order_status, "拼团中，待付款");
                    }
                    helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_f31d25));

                } else if (item.getStatus() == 101) {
                    // Status 101 shows the invite button, relabeled for inviting others to join,
                    // and hides the detail button.
                    helper.setText(R.id.tv_order_status, "拼团中，待付款");
                    helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_f31d25));
                    helper.setVisible(R.id.invite_group, true);
                    helper.setText(R.id.invite_group, "邀请参团");
                    helper.setVisible(R.id.fight_group_detail, false);
                    helper.setText(R.id.fight_group_detail, "拼团详情");
                    helper.setVisible(R.id.delete_order, false);
                    helper.setVisible(R.id.query_logistics, false);
                    helper.setVisible(R.id.payMoney, false);
                    helper.setVisible(R.id.ll_btn, true);
                } else if (item.getStatus() == 7) {
                    // With a non-null pay time that lacks the checked substring, the detail button
                    // is shown and relabeled for deleting. Otherwise the label turns gray and the
                    // separate delete button is shown.
                    if (item.getPayTime() != null && !item.getPayTime().contains("1971")) {
                        helper.setText(R.id.tv_order_status, "未成团，退款成功");
                        helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_f31d25));
                        helper.setVisible(R.id.fight_group_detail, true);
                        helper.setText(R.id.fight_group_detail, "删除订单");
                        helper.setVisible(R.id.delete_order, false);
                        helper.setVisible(R.id.query_logistics, false);
                        helper.setVisible(R.id.invite_group, false);
                        helper.setVisible(R.id.payMoney, false);
                        helper.setVisible(R.id.ll_btn, true);
                    } else {
                        helper.setText(R.id.tv_order_status, "未成团，交易关闭");
                        helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_999999));
                        helper.setVisible(R.id.delete_order, true);
                        helper.setVisible(R.id.fight_group_detail, false);
                        helper.setText(R.id.fight_group_detail, "删除订单");
                        helper.setVisible(R.id.invite_group, false);
                        helper.setVisible(R.id.query_logistics, false);
                        helper.setVisible(R.id.payMoney, false);
                        helper.setVisible(R.id.ll_btn, true);
                    }
                } else if (item.getStatus() == 9) {
                    // The whole button bar is hidden here, even though the delete button's own
                    // visibility is set to true.
                    helper.setText(R.id.tv_order_status, "已成团，退款成功");
                    helper.setVisible(R.id.ll_btn, false);
                    helper.setVisible(R.id.delete_order, true);
                    helper.setVisible(R.id.fight_group_detail, false);
                    helper.setText(R.id.fight_group_detail, "拼团详情");
                    helper.setVisible(R.id.invite_group, false);
                    helper.setVisible(R.id.query_logistics, false);
                    helper.setVisible(R.id.payMoney, false);
                    helper.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.color_f31d25));
                } else if (item.getStatus() == 105) {
                    // Status 105 changes only the status text and hides the button bar; its text
                    // color and button states stay as the reused row had them. Any status not
                    // handled leaves all of these unchanged.
                    helper.setText(R.id.tv_order_status, "已导出");
                    helper.setVisible(R.id.ll_btn, false);
                }

                // The total adds freight to the amount before display; amount 9900 and freight
                // 1000 give 10900 to changeF2Y. The freight is also shown on its own below.
                helper.setText(R.id.fight_group_order_price, "¥ " + StringUtil.changeF2Y("" + (item.getTotalAmount() + item.getTotalFreight())));
                helper.setText(R.id.fight_group_order_logistics, "(含运费：" + StringUtil.changeF2Y("" + item.getTotalFreight()) + "元)");
                // Under status 7 this button is labeled for deletion, so it opens the delete
                // confirmation. Under every other status it opens the group detail with the cskuid
                // tagged during binding.
                helper.setOnClickListener(R.id.fight_group_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getStatus() == 7) {
                            CommonMethod.showConfirmDialog(context, "你确定要删除订单？", item.getOrderWrapId(), item.getStatus(), orderListener);
                        } else {
                            Log.i("saaa", "onClick: " + helper.getLayoutPosition() + " ... " + mCskuid);
                            newCskuids.clear();
                            // The tag was set to the first entry's cskuid at the top of convert;
                            // it is read here rather than from mCskuid, which points at the last
                            // row bound.
                            int cskuid = (int) v.getTag(R.id.p_team_detail);
                            newCskuids.add(cskuid);
                            Intent intent = new Intent(context, FightGroupDetailActivity.class);
                            intent.putExtra("groupInfoId", item.getGroupInfoId() + "");
                            intent.putIntegerArrayListExtra("cskuidList", newCskuids);
                            // The order id comes from the first entry, while goodsInfo is the last
                            // entry, the one whose values the row shows.
                            intent.putExtra("orderId", item.getOrderVoList().get(0).getOrderid());
                            intent.putExtra("status", item.getStatus());
                            intent.putExtra("goodsInfo", item.getOrderVoList().get(item.getOrderVoList().size() - 1));
                            context.startActivity(intent);
                        }
                    }
                });
                helper.setOnClickListener(R.id.query_logistics, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LogisticsInformationActivity.class);
                        // The logistics screen gets the order type and the wrap order id, with
                        // from set to 0.
                        intent.putExtra("idType", item.getType());
                        intent.putExtra("orderId", item.getOrderWrapId());
                        intent.putExtra("from", 0);
                        context.startActivity(intent);
                    }
                });
                helper.setOnClickListener(R.id.delete_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same confirm dialog as the status-7 detail button, with the
                        // wrap order id, the status and the order listener.
                        CommonMethod.showConfirmDialog(context, "你确定要删除订单？", item.getOrderWrapId(), item.getStatus(), orderListener);
                    }
                });
                helper.setOnClickListener(R.id.payMoney, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pay listener is null-checked, so a tap does nothing until it is set.
                        // The amount passed includes freight, matching the total shown.
                        if (payListener != null) {
                            payListener.balancePay(item.getOrderWrapId(), item.getTotalAmount() + item.getTotalFreight(), item.getType(), true, true);
                        }
                    }
                });
                helper.setOnClickListener(R.id.rel_fight_group_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PTeamOrdersDetailActivity.class);
                        intent.putExtra("orderId", item.getOrderWrapId());
                        intent.putExtra("idType", item.getType());
                        intent.putExtra("orderList", true);
                        ((Activity) context).startActivityForResult(intent, 200);
                    }
                });
            } catch (Exception e) {
                // Any failure while binding, such as a null nested bean, is logged, and this row's
                // texts and actions are cleared so nothing from a recycled order stays usable.
                Log.i(BaseQuickAdapter.TAG, "convert: " + e.getMessage());
                helper.setText(R.id.tv_goods_name, "暂无数据");
                helper.setText(R.id.tv_order_status, "暂无数据");
                helper.setVisible(R.id.ll_btn, false);
                helper.setOnClickListener(R.id.payMoney, (View.OnClickListener) null);
                helper.setOnClickListener(R.id.delete_order, (View.OnClickListener) null);
                helper.setOnClickListener(R.id.fight_group_detail, (View.OnClickListener) null);
                helper.setOnClickListener(R.id.query_logistics, (View.OnClickListener) null);
                helper.setOnClickListener(R.id.invite_group, (View.OnClickListener) null);
                helper.setOnClickListener(R.id.rel_fight_group_detail, (View.OnClickListener) null);
            }
        }
    }

    // 停止所有子View的计时器
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        // The size is read once; cancel does not change the map, so the bound stays correct.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Ids equal positions, so an item's id changes when rows are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Read only while binding, so the new value affects rows bound after this call.
     */
    public void setType(int type) {
        this.type = type;
    }
}
