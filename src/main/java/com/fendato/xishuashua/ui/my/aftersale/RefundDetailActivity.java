/*
 * Shows the refund details of one order. Intent extras pick the data source: it either fetches an
 * order detail from the server, by refund group id or by order id and type, or uses an
 * order-detail object passed in the intent. It then fills the refund status timeline, one row per
 * sub-order, the order and refund info, and the money totals. Both network paths post their
 * response to the UI handler with what 200, and onHandleMessage passes the result on to
 * setViewHolder. The position field selects which sub-order's refund record drives the status and
 * refund text. A customer-service button opens a Sobot chat for the current user id.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.OrderDetailBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 退款详情页面
 */

public class RefundDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData. ORDERID holds a refund group id when ISREFUNDLIST_FROM
     * is true and an order id otherwise.
     */
    public static final String IDTYPE = "idType";
    public static final String ORDERID = "orderId";
    public static final String SUB_ORDER_ITEM_POSITION = "sub_order_item_position";
    public static final String ORDERDETAIL_DATA = "orderdetail_data";
    public static final String ORDERDETAIL_FROM = "orderDerail_from";
    public static final String ISREFUNDLIST_FROM = "isRefundList_From";


    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.textView0)
    TextView textView0;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.relyBg0)
    RelativeLayout relyBg0;
    @BindView(R.id.llOne)
    LinearLayout contentLL;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_saveMoney)
    TextView tvSaveMoney;
    @BindView(R.id.tv_carriage)
    TextView tvCarriage;
    @BindView(R.id.tv_subTotalMoney)
    TextView tvSubTotalMoney;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvcountdown)
    TextView tvcountdown;
    @BindView(R.id.relyBg1)
    RelativeLayout relyBg1;
    @BindView(R.id.tvGsNum)
    TextView tvGsNum;
    @BindView(R.id.rly1)
    RelativeLayout rly1;
    @BindView(R.id.rly2)
    RelativeLayout rly2;
    @BindView(R.id.relyNoData)
    RelativeLayout relyNoData;
    @BindView(R.id.llConnectService)
    LinearLayout llConnectService;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tvRefundTime1)
    TextView tvRefundTime1;
    @BindView(R.id.tvRefundTime2)
    TextView tvRefundTime2;
    @BindView(R.id.vline1)
    View vline1;
    @BindView(R.id.vline2)
    View vline2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tvRefundTime3)
    TextView tvRefundTime3;
    @BindView(R.id.btn_copy0)
    TextView btnCopy0;

    /**
     * Sent as "refundGroupId" by selUserRefundOrderDetail, or as "orderId" by getData.
     */
    private String orderId;
    /**
     * Defaults to 1 when the extra is absent, and is sent as the "type" field of the order-detail
     * request.
     */
    private int idType;
    /**
     * Stays 0 when no user info is available. It is passed as the chat uid.
     */
    private int mUserid;
    /**
     * Stays 0 unless the screen is opened from order detail. It indexes the sub-order list for
     * both the refund record and the single displayed row.
     */
    private int position;
    /**
     * Only the exact value "orderDerail" changes behaviour, here and in setViewHolder.
     */
    private String orderDerail_from;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only getUserInfo is checked for null before its result's user id is read.
        if (UserService.getInstence().getUserInfo() != null)
            mUserid = UserService.getInstence().getUserInfo().getResult().getUserId();
        setToolbarUp(toolbar, getString(R.string.refund_info));
        orderId = getIntent().getStringExtra(ORDERID);
        idType = getIntent().getIntExtra(IDTYPE, 1);
        orderDerail_from = getIntent().getStringExtra(ORDERDETAIL_FROM);

        // The refund-list flag takes precedence. The order-detail extras are consulted only when
        // it is false.
        boolean isRefundList_From = getIntent().getBooleanExtra(ISREFUNDLIST_FROM, false);
        if (isRefundList_From) {
            selUserRefundOrderDetail();
        } else {
            if ("orderDerail".equals(orderDerail_from)) {
                position = getIntent().getIntExtra(SUB_ORDER_ITEM_POSITION, 0);
                // If the passed bean is null, nothing is rendered, no request is made and no
                // loading view is shown.
                OrderDetailBean.ResultBean resultBean = (OrderDetailBean.ResultBean) getIntent().getSerializableExtra(ORDERDETAIL_DATA);
                if (resultBean != null)
                    setViewHolder(resultBean);
            } else {
                getData();
            }
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Only what 200 is handled, which both fetch methods use when posting.
        if (msg.what == 200) {
            OrderDetailBean response = (OrderDetailBean) msg.obj;
            goneLoading();
            // Needs both a 200 code and a non-null result. Otherwise the server message is toasted
            // and the views stay unchanged, with loading already hidden.
            if (200 == response.getCode() && response.getResult() != null) {
                setViewHolder(response.getResult());
            } else {
                showToast(response.getMessage());
            }
        }
    }

    /**
     * Posts {"orderId": orderId, "type": idType} as JSON. Loading is hidden later, either in
     * onHandleMessage after success or in onError.
     */
    private void getData() {
        showLoading(getString(R.string.loading));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("type", idType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<OrderDetailBean> observable = HttpMethods.getInstance().getHttpApi().selOrdersDetail(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<OrderDetailBean>() {
            @Override
            public void onNext(@NonNull OrderDetailBean orderDetailBean) {
                // Views are not touched here. The bean is routed through the UI handler to
                // onHandleMessage.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), orderDetailBean, 200);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as getData, but it sends {"refundGroupId": orderId} to a different endpoint that
     * returns the same bean type.
     */
    private void selUserRefundOrderDetail() {
        showLoading(getString(R.string.loading));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("refundGroupId", orderId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<OrderDetailBean> observable = HttpMethods.getInstance().getHttpApi().selUserRefundOrderDetail(requestBody);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<OrderDetailBean>() {
            @Override
            public void onNext(@NonNull OrderDetailBean orderDetailBean) {
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), orderDetailBean, 200);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 非空判断，成功给予赋值
    private void setViewHolder(final OrderDetailBean.ResultBean dataBean) {
        // The no-data view is hidden first. It is shown again only when the body below throws.
        relyNoData.setVisibility(View.GONE);
        if (dataBean == null) {
            return;
        }
        try {
            // A null or empty sub-order list returns early, leaving the previous view contents as
            // they are.
            if (dataBean.getPaSubOrderInfoVo() == null || dataBean.getPaSubOrderInfoVo().size() <= 0) {
                return;
            }
            // An out-of-range position throws here, and the outer catch turns that into the
            // no-data view.
            int status = dataBean.getPaSubOrderInfoVo().get(position).getRefundVos().getStatus();
            tvRefundTime1.setText(dataBean.getPaSubOrderInfoVo().get(position).getRefundVos().getCreateTime());
            tvRefundTime2.setText(dataBean.getPaSubOrderInfoVo().get(position).getRefundVos().getCreateTime());
            // Status 1 means refunding, 2 means success and 3 means failure. Status 2 gets the success icon
            // and 3 gets the fail icon. Any other value leaves the layout defaults.
            if (status == 1) {
                tvStatus.setText("退款中");
            } else if (status == 2 || status == 3) {
                tvStatus.setText(status == 2 ? "退款成功" : "退款失败");
                tvcountdown.setText(dataBean.getPaSubOrderInfoVo().get(position).getRefundVos().getDoneTime());
                tvRefundTime3.setText(dataBean.getPaSubOrderInfoVo().get(position).getRefundVos().getDoneTime());
                // For finished refunds, both timeline connectors turn to the highlight colour and
                // the third step shows the done time.
                vline1.setBackgroundColor(getResources().getColor(R.color.color_e26065));
                vline2.setBackgroundColor(getResources().getColor(R.color.color_e26065));

                if (status == 2) {
                    iv3.setImageResource(R.drawable.refund_success_icon);
                } else {
                    iv3.setImageResource(R.drawable.refund_fail_icon);
                }
            }

            // The listener reads the parent order id only when clicked, from the bean captured at
            // render time.
            btnCopy0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppKit.copyToClipBoard(context, dataBean.getPaOrderInfoVo().getOrderId());
                }
            });
            View view;
            // Integer sums over the rendered rows, converted for display only through
            // StringUtil.changeF2Y.
            int goodsUnitPrices = 0;
            int subOrderFrights = 0;
            ImageView goodsIcon;
            RelativeLayout relyTopBg;
            TextView tvSubOrderStatus;
            TextView tvGoodsNum;
            TextView mBtnRefund;
            TextView shopNum;
            TextView goodsTitle;
            TextView tvMoney;
            TextView tvOverStatus;
            TextView tvForeCast;
            TextView params_Tv;
            LinearLayout llitem;
            // Reused for every row's spec text and cleared at the start of each iteration.
            StringBuilder s = new StringBuilder();
            // Clears previous rows so that a repeated render does not append duplicates.
            contentLL.removeAllViews();
            List<OrderDetailBean.ResultBean.PaSubOrderInfoVoBean> PaOrderListBeans = dataBean.getPaSubOrderInfoVo();
            if (PaOrderListBeans != null) {
                int paOderInfoosize=PaOrderListBeans.size();
                // 从订单详情进入时只展示所选的子订单
                if("orderDerail".equals(orderDerail_from)){
                    // Exactly one row is drawn in this mode.
                    paOderInfoosize=1;
                }
                for (int i = 0; i < paOderInfoosize; i++) {
                    s.delete(0, s.length());
                    view = View.inflate(context, R.layout.orders_detail_subitem, null);
                    relyTopBg = (RelativeLayout) view.findViewById(R.id.relyTopBg);
                    goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
                    llitem = (LinearLayout) view.findViewById(R.id.llitem);
                    mBtnRefund = (TextView) view.findViewById(R.id.mBtnRefund);
                    tvGoodsNum = (TextView) view.findViewById(R.id.tvGoodsNum);
                    tvMoney = (TextView) view.findViewById(R.id.tvMoney);
                    shopNum = (TextView) view.findViewById(R.id.shopNum);
                    goodsTitle = (TextView) view.findViewById(R.id.goods_title);
                    tvSubOrderStatus = (TextView) view.findViewById(R.id.tvSubOrderStatus);
                    tvOverStatus = (TextView) view.findViewById(R.id.tvOverStatus);
                    tvForeCast = (TextView) view.findViewById(R.id.tvForeCast);
                    params_Tv = (TextView) view.findViewById(R.id.params_Tv);
                    view.findViewById(R.id.vLine).setVisibility(View.GONE);
                    // In order-detail mode the single row shows the sub-order at position,
                    // otherwise the loop counter picks it. Example: position 2 gives one row built
                    // from element 2.
                    int index="orderDerail".equals(orderDerail_from)?position:i;
                    OrderDetailBean.ResultBean.PaSubOrderInfoVoBean subOrderItem=PaOrderListBeans.get(index);
                    {
                        // The shared sub-item layout has order-list controls that this screen
                        // hides.
                        tvOverStatus.setVisibility(View.GONE);
                        relyTopBg.setVisibility(View.GONE);
                        mBtnRefund.setVisibility(View.GONE);
                        tvSubOrderStatus.setVisibility(View.GONE);
                    }

                    ImageLoaderUtil.displayImage(context,goodsIcon, subOrderItem.getGoodsPicUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(2));
                    goodsTitle.setText(subOrderItem.getGoodsName());
                    tvGoodsNum.setText(subOrderItem.getSubOrderId());
                    shopNum.setText("X" + subOrderItem.getGoodsNum());
                    // The tag stores the loop counter i, not the list index used above.
                    llitem.setTag(R.id.order_subItem_click, i);
                    // Example: a unit price of 1990 with goodsNum 3 adds 5970 to the goods total.
                    goodsUnitPrices += subOrderItem.getGoodsUnitPrice()*subOrderItem.getGoodsNum();
                    subOrderFrights += subOrderItem.getSubOrderFreight();
                    // Joins the "key:value" pairs with "、" between entries but not after the last
                    // one. Example: two specs give "color:red、size:L".
                    for (int k = 0; k < subOrderItem.getGoodsSpecs().size(); k++) {
                        if (k == subOrderItem.getGoodsSpecs().size() - 1) {
                            s.append((subOrderItem.getGoodsSpecs().get(k).getKey() + ":" + subOrderItem.getGoodsSpecs().get(k).getValue()));
                        } else {
                            s.append((subOrderItem.getGoodsSpecs().get(k).getKey() + ":" + subOrderItem.getGoodsSpecs().get(k).getValue() + "、"));
                        }
                    }
                    params_Tv.setText(s);
                    // A conversion failure here skips only this row's price and profit text. The
                    // row is still added below.
                    try {
                        // When the converted price has a decimal point, the integer part is drawn
                        // at 15sp and the rest, including the point, at 13sp. Example: "19.90"
                        // gives "19" large and ".90" small.
                        String price = StringUtil.changeF2Y(String.valueOf(subOrderItem.getGoodsUnitPrice()));

                        if (price.contains(".")) {
                            String[] strs = price.split("\\.");
                            SpannableString spanString = new SpannableString(price);
                            spanString.setSpan(new AbsoluteSizeSpan(15, true), 0, strs[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号为15sp,true表示前面的字号用的是sp
                            spanString.setSpan(new AbsoluteSizeSpan(13, true), strs[0].length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvMoney.setText(spanString);
                        } else {
                            tvMoney.setText(price);
                        }
                        tvForeCast.setText("预估收益￥" + StringUtil.changeF2Y(String.valueOf(subOrderItem.getSubOrderEstimateProfit())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    contentLL.addView(view);

                }
            }
            // Order fields come from the parent order, and refund fields from the sub-order at
            // position, even when every row is listed.
            textView0.setText("订单编号: " + dataBean.getPaOrderInfoVo().getOrderId());
            textView1.setText("创建时间: " + dataBean.getPaOrderInfoVo().getOrderCreateTime());
            textView3.setText("退款原因: " + dataBean.getPaSubOrderInfoVo().get(position).getRefundVos().getRefundReasonStr());
            textView4.setText("退款单号: " + dataBean.getPaSubOrderInfoVo().get(position).getRefundVos().getRefundId());
            textView5.setText("退款去向：" + dataBean.getPaSubOrderInfoVo().get(position).getRefundVos().getRefundDispositon());
            tvGsNum.setText("共" + dataBean.getPaOrderInfoVo().getOrderGoodsNum() + "件商品，合计金额");
            try {
                // Refund amount and subtotal are goods plus freight. Example: 5970 + 1000 gives
                // 6970 before conversion. The discount line is always a fixed zero.
                textView2.setText("退款金额: ￥" + StringUtil.changeF2Y(String.valueOf(goodsUnitPrices+subOrderFrights)));
                tvTotalPrice.setText("￥" + StringUtil.changeF2Y(String.valueOf(goodsUnitPrices)));
                tvSaveMoney.setText("￥0.00");
                tvCarriage.setText("￥" + StringUtil.changeF2Y(String.valueOf(subOrderFrights)));
                tvSubTotalMoney.setText(StringUtil.changeF2Y(String.valueOf(goodsUnitPrices+subOrderFrights)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The countdown view is hidden at the end, whatever the status branch set it to.
            tvcountdown.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any exception in the body lands here. Views already filled stay filled, with the
            // no-data layer shown.
            relyNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity. It holds all the views bound above.
        return R.layout.refund_detail_activity;
    }

    @Override
    public void setListener() {

        llConnectService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 1500 ms of the previous one is ignored, so rapid taps don't open
                // several chat screens.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                Information info = new Information();
                // The chat session gets this fixed key string, the user id as uid, and the
                // satisfaction prompt turned off.
                info.setAppkey("YOUR_SOBOT_APP_KEY"); //替换您申请获取的appkey
                info.setUid(mUserid + "");
                info.setShowSatisfaction(false);
                SobotApi.startSobotChat(context, info);
                // After the chat opens, the stored "noreadnum" count is reset to 0.
                SharedPreferencesUtil.setInt(context, "noreadnum", 0);
            }
        });
    }

}
