/*
 * Shows shipment tracking for an after-sales order: the goods picture, name, specification and
 * quantity, the courier, tracking number and ship time, and a list of tracking events. initData
 * reads the tracking number and order id from the intent. onResume requests the record over the
 * network and posts the reply to the UI handler under message code 200. onHandleMessage checks the
 * response code before setView fills the views and installs an adapter for the events. Any
 * exception while filling the views falls back to hiding the list and showing the no-data text.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AfterSalesLogisticsInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class LogisticsSearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.goodsIcon)
    ImageView goodsIcon;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.params_Tv)
    TextView paramsTv;
    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.llOne)
    RelativeLayout llOne;
    @BindView(R.id.wuliuIcon)
    ImageView wuliuIcon;
    @BindView(R.id.logisStatus)
    TextView logisStatus;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.relymsg)
    RelativeLayout relymsg;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvnodata)
    TextView tvnodata;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    //售后的运单编号
    private String mDeliveryNo;
    //售后单号
    private String mOrderId;
    /**
     * Intent extra keys that callers use to pass the tracking number and the order id.
     */
    public static final String DELIVERYNO = "deliveryNo";
    public static final String ORDERID = "orderId";
    /**
     * Rebuilt on every setView call from the SKU key/value pairs.
     */
    private StringBuilder mProductSpecifications;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setToolbarUp(toolbar, "订单跟踪");

        // Either extra may be missing, in which case null is passed to the request.
        mDeliveryNo = getIntent().getStringExtra(DELIVERYNO);
        mOrderId = getIntent().getStringExtra(ORDERID);

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from another screen refreshes the tracking data
        // using the ids read in initData.
        getData(mDeliveryNo, mOrderId);
    }

    private void getData(String deliveryNo, String orderId) {

        // The request takes the tracking number and the after-sales order id exactly as read from
        // the intent.
        Observable<AfterSalesLogisticsInfo> afterSalesLogisticsInfoObservable = HttpMethods.getInstance().getHttpApi().selAfterSaleLogisticsInfo(deliveryNo, orderId);
        HttpMethods.getInstance().toSubscribe(afterSalesLogisticsInfoObservable, new DisposableObserver<AfterSalesLogisticsInfo>() {

            @Override
            public void onNext(@NonNull AfterSalesLogisticsInfo afterSalesLogisticsInfo) {
                // The result is not examined here; it is forwarded to the UI handler under message
                // code 200, which onHandleMessage matches.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), afterSalesLogisticsInfo, 200);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the loading indicator is hidden and the error is reported; the views
                // keep whatever they showed before.
                goneLoading();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });

    }

    @Override
    public void onHandleMessage(Message msg) {
        // Code 200 here is the message what value set by the observer, separate from the response
        // code checked below.
        switch (msg.what) {
            case 200:
                try {
                    AfterSalesLogisticsInfo response = (AfterSalesLogisticsInfo) msg.obj;
                    goneLoading();
                    // A non-200 response code shows the server message and leaves the views
                    // untouched. A 200 code with no result switches to the no-data text.
                    if (200 == response.getCode()) {
                        if (response.getResult() != null) {
                            setView(response.getResult());
                        } else {
                            listView.setVisibility(View.GONE);
                            tvnodata.setVisibility(View.VISIBLE);
                        }

                    } else {
                        showToast(response.getMessage());
                    }
                } catch (Exception e) {
                    // A null response or a failed cast lands here and shows the no-data text.
                    listView.setVisibility(View.GONE);
                    tvnodata.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    private void setView(final AfterSalesLogisticsInfo.ResultBean dataBean) {

        try {

            // Loads the goods picture with the loader's rounded-corner option at 5.
            ImageLoaderUtil.displayImage(this, goodsIcon, dataBean.getOrderGoodsPicUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(5));

            if (!TextUtils.isEmpty(dataBean.getOrderGoodsName())) {
                goodsTitle.setText(dataBean.getOrderGoodsName());
            } else {
                goodsTitle.setText("暂无数据");
            }

            for (AfterSalesLogisticsInfo.ResultBean.OrderGoodsSkuValueBean orderGoodsSkuValueBean : dataBean.getOrderGoodsSkuValue()) {
                paramsTv.setText("" + orderGoodsSkuValueBean.getKey());
            }

            // Joins the SKU pairs as key:value, with a full-width semicolon between pairs and none
            // after the last. Pairs (color, red) and (size, L) give color:red；size:L, and an empty
            // list gives empty text. A null SKU list throws in the loop above and is caught at the
            // end.
            mProductSpecifications = new StringBuilder();
            for (int k = 0; k < dataBean.getOrderGoodsSkuValue().size(); k++) {
                if (k == dataBean.getOrderGoodsSkuValue().size() - 1) {
                    mProductSpecifications.append(dataBean.getOrderGoodsSkuValue().get(k).getKey() + ":" + dataBean.getOrderGoodsSkuValue().get(k)
                            .getValue());
                } else {
                    mProductSpecifications.append(dataBean.getOrderGoodsSkuValue().get(k).getKey() + ":" + dataBean.getOrderGoodsSkuValue().get(k)
                            .getValue() + "；");
                }
            }
            paramsTv.setText(mProductSpecifications);
            // The quantity gets an X prefix, so 2 is shown as X2.
            shopNum.setText("X" + dataBean.getOrderGoodsNum());

            wuliuIcon.setImageResource(R.drawable.wuliu_icon);

            // Status codes 0 to 7 each map to a fixed label. Any other code sets nothing, so the
            // label keeps its previous text. With no detail or no status, the shipped label is
            // used instead.
            if (dataBean.getDetail() != null && dataBean.getDetail().getDeliverystatus() != null) {

                String deliverystatus = dataBean.getDetail().getDeliverystatus();

                if (deliverystatus.equals("0")) {
                    logisStatus.setText("快递收件(揽件)");
                } else if (deliverystatus.equals("1")) {
                    logisStatus.setText("在途中");
                } else if (deliverystatus.equals("2")) {
                    logisStatus.setText("正在派件");
                } else if (deliverystatus.equals("3")) {
                    logisStatus.setText("已签收");
                } else if (deliverystatus.equals("4")) {
                    logisStatus.setText("派送失败");
                } else if (deliverystatus.equals("5")) {
                    logisStatus.setText("疑难件");
                } else if (deliverystatus.equals("6")) {
                    logisStatus.setText("退件签收");
                } else if (deliverystatus.equals("7")) {
                    logisStatus.setText("转投");
                }
            } else {
                //发货状态
                logisStatus.setText("已发货");

            }

            // Copies the tracking number from this result. A later setView replaces the listener
            // with one bound to the newer result.
            btnCopy.setVisibility(View.VISIBLE);
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppKit.copyToClipBoard(LogisticsSearchActivity.this.context, dataBean.getDeliveryNo());
                }
            });
            // Shows the list and hides the no-data text up front; the event check further down may
            // reverse this.
            listView.setVisibility(View.VISIBLE);
            tvnodata.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);


            // The courier name comes from the result first, then from the detail's name; if both
            // are empty, the label shows no name.
            if (!TextUtils.isEmpty(dataBean.getDeliveryCompany())) {
                textView1.setText("物流公司：" + dataBean.getDeliveryCompany());
            } else {
                if (dataBean.getDetail() != null && !TextUtils.isEmpty(dataBean.getDetail().getExpName())) {
                    textView1.setText("物流公司：" + dataBean.getDetail().getExpName());
                } else {
                    textView1.setText("物流公司：");
                }
            }

            if (!TextUtils.isEmpty(dataBean.getDeliveryNo())) {
                textView2.setText("运输单号：" + dataBean.getDeliveryNo());
            } else {
                textView2.setText("运输单号：");
            }

            if (!TextUtils.isEmpty(dataBean.getDeliveryTime())) {
                textView3.setText("发货时间：" + dataBean.getDeliveryTime());
            } else {
                textView3.setText("发货时间：");
            }

            // The phone text is set only when present; otherwise textView4 keeps its previous
            // text.
            if (dataBean.getDetail() != null && !TextUtils.isEmpty(dataBean.getDetail().getExpPhone())) {
                textView4.setText("" + dataBean.getDetail().getExpPhone());
            }
            // An adapter is built only for a non-empty event list; a null or empty list shows the
            // no-data text instead.
            if (dataBean.getDetail() != null && dataBean.getDetail().getList() != null && dataBean.getDetail().getList().size() > 0) {
                MyListViewAdapter adapter = new MyListViewAdapter(dataBean.getDetail().getList());
                listView.setAdapter(adapter);
            } else {
                listView.setVisibility(View.GONE);
                tvnodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Views set before the failure keep their new values; only the list and the no-data
            // text are switched here.
            listView.setVisibility(View.GONE);
            tvnodata.setVisibility(View.VISIBLE);
            e.printStackTrace();
            Log.i("saaa", "setView: " + e.getMessage());
        }

    }

    /**
     * Adapter over the tracking events in the order received, where position 0 is the highlighted
     * row. It keeps a reference to the given list rather than a copy.
     */
    private class MyListViewAdapter extends BaseAdapter {
        private List<AfterSalesLogisticsInfo.ResultBean.DetailBean.ListBean> logisticsList;
        private LayoutInflater mInflater;

        public MyListViewAdapter(List<AfterSalesLogisticsInfo.ResultBean.DetailBean.ListBean> data) {
            this.logisticsList = data;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return logisticsList.size();
        }

        @Override
        public AfterSalesLogisticsInfo.ResultBean.DetailBean.ListBean getItem(int position) {
            return logisticsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Recycles rows: a new row is inflated and its child views cached in a ViewHolder tag,
            // while a reused row reads them back from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.logist_info_item, null);
                vh = new ViewHolder();
                vh.normalLayout = convertView.findViewById(R.id.relyNormal);
                vh.successLayout = convertView.findViewById(R.id.relySuccess);
                vh.dividerLine = convertView.findViewById(R.id.vline2);  // 分割线
                vh.statusText = convertView.findViewById(R.id.tvStatus);  // 物流状态
                vh.timeText = convertView.findViewById(R.id.tvTime);  // 物流时间

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.statusText.setText(logisticsList.get(position).getStatus());                    // 物流状态
            vh.timeText.setText(logisticsList.get(position).getTime());

            // 第一条记录高亮显示
            if (position == 0) {
                // Each branch sets both layouts and both colours, because a recycled row may still
                // carry the other style.
                vh.normalLayout.setVisibility(View.GONE);
                vh.successLayout.setVisibility(View.VISIBLE);
                vh.statusText.setTextColor(getResources().getColor(R.color.color_e11b3c));
                vh.timeText.setTextColor(getResources().getColor(R.color.color_e11b3c));
            } else {
                vh.normalLayout.setVisibility(View.VISIBLE);
                vh.successLayout.setVisibility(View.GONE);
                vh.statusText.setTextColor(getResources().getColor(R.color.color_999999));
                vh.timeText.setTextColor(getResources().getColor(R.color.color_999999));
            }
            // The last row hides its divider, so a list with a single event shows the highlight
            // and no divider.
            if (position == logisticsList.size() - 1) {
                vh.dividerLine.setVisibility(View.GONE);
            } else {
                vh.dividerLine.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Caches one row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    class ViewHolder {
        RelativeLayout normalLayout;
        RelativeLayout successLayout;
        View dividerLine;  // 分割线
        TextView statusText;  // 物流状态
        TextView timeText;  // 物流时间
    }
}
