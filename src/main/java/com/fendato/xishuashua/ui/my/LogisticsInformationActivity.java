/*
 * Shows tracking for one shipment of an order: the goods in it, the carrier details, a delivery
 * status label and a timeline of tracking events. initData chooses the data source from the FROM
 * extra. A value of 0 fetches the order detail over HTTP, and the response is posted to the UI
 * handler as message 200 and handled in onHandleMessage. Any other value reads a ResultBean and a
 * shipment position from the intent. Both paths end in setView, which dedupes and sorts the
 * logistics entries, picks the selected one, matches sub-orders to it by id, and fills the header
 * views and the timeline adapter.
 */
package com.fendato.xishuashua.ui.my;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.fendato.xishuashua.model.OrderDetailBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.google.gson.JsonObject;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**物流信息
 */
public class LogisticsInformationActivity extends BaseActivity {
    /**
     * Shown only when more than one sub-order matches the selected shipment; tapping it swaps the
     * single-goods header for one row per goods item in llContent.
     */
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.goodsIcon)
    ImageView goodsIcon;
    @BindView(R.id.wuliuIcon)
    ImageView wuliuIcon;

    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.params_Tv)
    TextView paramsTv;
    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.relymsg)
    RelativeLayout relymsg;
    @BindView(R.id.logisStatus)
    TextView logisStatus;
    @BindView(R.id.btn_copy)
    TextView btnCopy;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvnodata)
    TextView tvnodata;
    /**
     * Single-goods header, hidden once tvMore expands the full goods list.
     */
    @BindView(R.id.llOne)
    RelativeLayout llOne;
    /**
     * Carrier block, hidden together with relyTopbg when there are no logistics entries or the
     * response code is not 200.
     */
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.relyTopbg)
    RelativeLayout relyTopbg;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    /**
     * Intent extra keys: FROM selects the branch in initData, ORDERID and IDTYPE feed the request,
     * and DATA and SELECT_POSITION are read in the other branch.
     */
    public static final String FROM = "from";

    public static final String ORDERID = "orderId";

    public static final String IDTYPE = "idType";

    public static final String DATA = "data";

    public static final String SELECT_POSITION = "select_position";

    /**
     * Carrier name, tracking number, ship time and contact phone of the selected shipment, in that
     * order; each keeps its label prefix even when the value is missing.
     */
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;

    @Override
    public int getLayoutId() {
        return R.layout.logistics_info_activity;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar,"订单跟踪");
        // Defaults to 0, so an intent without FROM takes the network path.
        int from = getIntent().getIntExtra(FROM, 0);
        if(from==0){
            String orderId = getIntent().getStringExtra(ORDERID);
            // Sent as the request's type field; defaults to 1 when the extra is absent.
            int idType = getIntent().getIntExtra(IDTYPE, 1);
            getData(orderId, idType);
        }else{
            // Defaults to the first shipment; it indexes the list after setView has deduplicated
            // and sorted it.
            int  selPosition = getIntent().getIntExtra(SELECT_POSITION, 0);
            OrderDetailBean.ResultBean dataBean
                    = (OrderDetailBean.ResultBean) getIntent().getSerializableExtra(DATA);

            // Without a bean in the intent, the only change from the layout is that the no-data
            // text is shown.
            if (dataBean != null) {
                setView(dataBean, selPosition);
            } else {
                tvnodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 获取订单详情数据 **/
    private void getData(String orderId, int idType) {
        // The loading indicator is dismissed in onError, in onComplete, and again in
        // onHandleMessage when the result arrives.
        showLoading(getString(R.string.loading));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("type", idType);

        //okhttp3提交josn需要原生的构建
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The body is a JSON object with orderId and type, for example {"orderId":"A1","type":1}.
        Observable<OrderDetailBean> observable
                = HttpMethods.getInstance().getHttpApi().selOrdersDetail(body);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<OrderDetailBean>() {
            @Override
            public void onNext(@NonNull OrderDetailBean orderDetailBean) {
                // onNext touches no views itself; it forwards the bean to the UI handler with
                // what=200, which onHandleMessage dispatches.
                getMessageHelper().sendHandleSimpleMessage
                        (getUiHadler(), orderDetailBean, 200);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoading();
                CommonMethod.errorMessage(context,e);
            }

            @Override
            public void onComplete() {
                goneLoading();
            }
        });
    }

    /**
     * Builds the whole screen from one order result. selPosition refers to the logistics list
     * after deduplication and sorting, not to the order in which the entries were received.
     */
    private void setView(OrderDetailBean.ResultBean dataBean, int selPosition) {
        final List<OrderDetailBean.ResultBean.PaSubOrderInfoVoBean> subOrderInfoVo
                = dataBean.getPaSubOrderInfoVo();
        List<OrderDetailBean.ResultBean.PaLogisticsVoBean> wResults
                =dataBean.getPaLogisticsVo();

        final List<OrderDetailBean.ResultBean.PaSubOrderInfoVoBean> newSubOrderInfoVo
                = new ArrayList<>();
        // Sub-orders are matched only when logistics entries exist; otherwise newSubOrderInfoVo
        // stays empty and no goods header is filled.
        if (wResults != null && wResults.size() > 0) {
            // Removes later duplicates by equals and keeps the first occurrence of each entry. j
            // scans down from the end, so a removal never shifts an index still to be checked. For
            // example, [A,B,A,C,B] becomes [A,B,C].
            for (int i = 0; i < wResults.size(); i++) {
                // 循环检查是否有相同的元素
                for (int j = (wResults.size() - 1); j > i; j--) {
                    if (wResults.get(j).equals(wResults.get(i))) {
                        wResults.remove(j);
                    }
                }
            }
            try {
                // Sorts newest first by the time of each entry's first tracking event; an entry
                // with an empty event list or an unparsable time counts as 0 and moves to the end.
                // Any other exception from sorting is swallowed by the outer catch.
                Collections.sort(wResults, new Comparator<OrderDetailBean.ResultBean.PaLogisticsVoBean>() {
                    @Override
                    public int compare(OrderDetailBean.ResultBean.PaLogisticsVoBean o1,
                                       OrderDetailBean.ResultBean.PaLogisticsVoBean o2) {
                        long time1 = 0;
                        long time2 = 0;

                        try {
                            if(o1.getResult().getList()!=null&&o1.getResult().getList().size()>0){
                                time1 = AppKit.dateToStamp2(
                                        o1.getResult().getList().get(0).getTime());

                            }

                            if(o2.getResult().getList()!=null&&o2.getResult().getList().size()>0){
                                time2 = AppKit.dateToStamp2(
                                        o2.getResult().getList().get(0).getTime());
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Comparing time2 to time1 gives descending order: stamps for 10:00 and
                        // 12:00 put the 12:00 entry first.
                        return (Long.valueOf(time2)).compareTo(Long.valueOf(time1));
                    }
                });
            } catch (Exception e) {

            }
            // Keeps each sub-order whose subOrderId equals the orderId of the selected shipment,
            // so newSubOrderInfoVo holds the goods in that package.
            for (int i = 0; i < subOrderInfoVo.size(); i++) {
                if (wResults.get(selPosition).getOrderId().equals(subOrderInfoVo.get(i).getSubOrderId())) {
                    newSubOrderInfoVo.add(subOrderInfoVo.get(i));
                }
            }
        }

        // With two or more matched goods, the header shows only the first and tvMore offers the
        // rest.
        if (newSubOrderInfoVo.size() > 1) {
            tvMore.setVisibility(View.VISIBLE);
        }

        if (newSubOrderInfoVo.size() > 0) {
            OrderDetailBean.ResultBean.PaSubOrderInfoVoBean items
                    = newSubOrderInfoVo.get(0);
            // The header shows the first matched item: picture, name, joined specs, and quantity
            // as X plus the count, for example X2.
            ImageLoaderUtil.displayImage(context, goodsIcon, items.getGoodsPicUrl(), ImageLoaderUtil.getPhotoImageOption());
            goodsTitle.setText(items.getGoodsName());
            // Joins the specs as key:value pairs separated by 、 with no trailing separator;
            // colour:red and size:L give colour:red、size:L.
            StringBuilder s = new StringBuilder();
            for (int k = 0; k < items.getGoodsSpecs().size(); k++) {
                if (k == items.getGoodsSpecs().size() - 1) {
                    s.append(items.getGoodsSpecs().get(k).getKey() + ":" + items.getGoodsSpecs().get(k).getValue());
                } else {
                    s.append(items.getGoodsSpecs().get(k).getKey() + ":" + items.getGoodsSpecs().get(k).getValue() + "、");
                }

            }
            paramsTv.setText(s);
            shopNum.setText("X" + items.getGoodsNum());
        }

        // The listener is set even when tvMore stays hidden. A tap hides the single header and the
        // button, clears llContent so a repeated expansion does not duplicate rows, then inflates
        // one row per matched goods item.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOne.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                llContent.removeAllViews();

                StringBuilder s = new StringBuilder();
                for (int i = 0; i < newSubOrderInfoVo.size(); i++) {
                    // The StringBuilder is shared across rows, so it is emptied before each item's
                    // specs are appended.
                    s.delete(0, s.length());
                    View view = View.inflate(context, R.layout.logist_goods_item, null);
                    ImageView goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
                    TextView goodsTitle = (TextView) view.findViewById(R.id.goods_title);
                    TextView shopNum = (TextView) view.findViewById(R.id.shopNum);
                    TextView params_Tv = (TextView) view.findViewById(R.id.params_Tv);
                    OrderDetailBean.ResultBean.PaSubOrderInfoVoBean items
                            = newSubOrderInfoVo.get(i);
                    ImageLoaderUtil.displayImage(context, goodsIcon, items.getGoodsPicUrl(), ImageLoaderUtil.getPhotoImageOption());
                    goodsTitle.setText(items.getGoodsName());

                    for (int k = 0; k < items.getGoodsSpecs().size(); k++) {
                        if (k == items.getGoodsSpecs().size() - 1) {
                            s.append(items.getGoodsSpecs().get(k).getKey() + ":" + items.getGoodsSpecs().get(k).getValue());
                        } else {
                            s.append(items.getGoodsSpecs().get(k).getKey() + ":" + items.getGoodsSpecs().get(k).getValue() + "、");
                        }

                    }
                    params_Tv.setText(s);
                    shopNum.setText("X" + items.getGoodsNum());

                    llContent.addView(view);
                }

            }
        });

        // Any exception while filling the shipment details, such as a selPosition outside the
        // list, is caught below and switches the screen to the no-data state.
        if(wResults!=null){
            try {
                OrderDetailBean.ResultBean.PaLogisticsVoBean logisticsInfo
                        = wResults.get(selPosition);

                wuliuIcon.setImageResource(R.drawable.wuliu_icon);
                btnCopy.setVisibility(View.VISIBLE);
                // Passes the selected shipment's tracking number to AppKit.copyToClipBoard when
                // the button is tapped.
                btnCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppKit.copyToClipBoard(context, logisticsInfo.getDeliveryNo());
                    }
                });

                // Starts with the no-data text hidden; the empty-event branch and the catch below
                // show it again.
                tvnodata.setVisibility(View.GONE);
                if (logisticsInfo != null) {
                    textView1.setText("物流公司：" + logisticsInfo.getDeliveryCompany());
                } else {
                    textView1.setText("物流公司：");
                }
                textView2.setText("运输单号：" + logisticsInfo.getDeliveryNo());
                textView3.setText("发货时间：" + logisticsInfo.getCreateTime());
                // The phone line keeps its label with an empty value when either the result or the
                // phone is missing.
                if (logisticsInfo.getResult() != null) {
                    if (!TextUtils.isEmpty(logisticsInfo.getResult().getExpPhone())) {
                        textView4.setText("联系电话：" + logisticsInfo.getResult().getExpPhone());
                    } else {
                        textView4.setText("联系电话：");
                    }
                } else {
                    textView4.setText("联系电话：");
                }


                if (logisticsInfo.getResult() != null) {
                    // Status codes "0" to "7" each map to their own label; any other, empty or
                    // missing status falls back to the shipped label.
                    String deliverystatus = logisticsInfo.getResult().getDeliverystatus();
                    if (!TextUtils.isEmpty(deliverystatus)) {
                        if ("0".equals(deliverystatus)) {
                            logisStatus.setText("快递收件(揽件)");
                        } else if ("1".equals(deliverystatus)) {
                            logisStatus.setText("在途中");
                        } else if ("2".equals(deliverystatus)) {
                            logisStatus.setText("在派件");
                        } else if ("3".equals(deliverystatus)) {
                            logisStatus.setText("已签收");
                        } else if ("4".equals(deliverystatus)) {
                            logisStatus.setText("派送失败");
                        } else if ("5".equals(deliverystatus)) {
                            logisStatus.setText("疑难件");
                        } else if ("6".equals(deliverystatus)) {
                            logisStatus.setText("退件签收");
                        } else if ("7".equals(deliverystatus)) {
                            logisStatus.setText("转投");
                        } else {
                            logisStatus.setText("已发货");
                        }
                    } else {
                        logisStatus.setText("已发货");
                    }
                } else {
                    logisStatus.setText("已发货");
                }

                // The event list feeds the timeline; with no events the list is hidden and the
                // no-data text is shown instead.
                if (logisticsInfo.getResult().getList() != null &&
                        logisticsInfo.getResult().getList().size() > 0) {
                    MyListViewAdapter adapter
                            = new MyListViewAdapter(logisticsInfo.getResult().getList());
                    listView.setAdapter(adapter);

                } else {
                    tvnodata.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }catch (Exception e){
                tvnodata.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else{
            //文本显示没有物流信息
            tvnodata.setVisibility(View.VISIBLE);

            // With no logistics list at all, the carrier block and the top background are hidden
            // as well as showing the no-data text.
            ll_msg.setVisibility(View.GONE);
            relyTopbg.setVisibility(View.GONE);

        }
    }

    /**
     * Handles only what=200, posted by getData's onNext. Response code 200 renders the first
     * shipment (position 0). Any other code, or an exception thrown while rendering, leaves the
     * no-data text and hides the carrier block and top background.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                try {
                    // 处理接口返回的数据
                    OrderDetailBean response = (OrderDetailBean) msg.obj;
                    goneLoading();
                    if (200 == response.getCode()) {
                        if (response.getResult() != null) {
                            setView(response.getResult(), 0);
                        }else if(tvnodata!=null){
                            tvnodata.setVisibility(View.VISIBLE);
                        }
                        // These are made visible after setView returns, so on the network path
                        // they end up shown even when setView hid them for a missing logistics
                        // list.
                        if(ll_msg!=null){
                            ll_msg.setVisibility(View.VISIBLE);
                        }
                        relyTopbg.setVisibility(View.VISIBLE);
                    } else {
                        if(tvnodata!=null){
                            tvnodata.setVisibility(View.VISIBLE);
                        }

                        ll_msg.setVisibility(View.GONE);
                        relyTopbg.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    if(tvnodata!=null){
                        tvnodata.setVisibility(View.VISIBLE);
                    }

                    relyTopbg.setVisibility(View.GONE);

                    ll_msg.setVisibility(View.GONE);
                }
                break;

        }
    }


    /**
     * Timeline adapter over the selected shipment's tracking events, shown in list order. The sort
     * above treats the first event as the newest.
     */
    private class MyListViewAdapter extends BaseAdapter {
        private List<OrderDetailBean.ResultBean.PaLogisticsVoBean.ResultBeanX.ListBean> logisticsList;
        private LayoutInflater mInflater;

        public MyListViewAdapter(List<OrderDetailBean.ResultBean.PaLogisticsVoBean.ResultBeanX.ListBean> list) {
            this.logisticsList = list;
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return logisticsList.size();
        }

        @Override
        public OrderDetailBean.ResultBean.PaLogisticsVoBean.ResultBeanX.ListBean getItem(int position) {
            return logisticsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are recycled: the holder caches the five child views in the row's tag, so
            // findViewById runs once per inflated row.
            if (convertView == null) {
                // Inflate a new view and setup the view holder for future use
                convertView = mInflater.inflate(R.layout.logist_info_item, null);
                vh = new ViewHolder();
                vh.normalLayout = (RelativeLayout) convertView.findViewById(R.id.relyNormal);
                vh.successLayout = (RelativeLayout) convertView.findViewById(R.id.relySuccess);
                vh.dividerLine = convertView.findViewById(R.id.vline2);
                vh.statusText = (TextView) convertView.findViewById(R.id.tvStatus);
                vh.timeText = (TextView) convertView.findViewById(R.id.tvTime);
                convertView.setTag(vh);
            } else {
                // View is being recycled, retrieve the viewHolder object from tag
                vh = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder
            vh.statusText.setText(logisticsList.get(position).getStatus());
            vh.timeText.setText(logisticsList.get(position).getTime());

            // Row 0 uses the highlighted layout and red text, and the other rows the plain layout
            // and grey text. Both branches set visibility and colour because a recycled row may
            // still carry another position's state.
            if (position == 0) {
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
            // The last row hides its connector line; with a single event, row 0 is both
            // highlighted and without a divider.
            if (position == logisticsList.size() - 1) {
                vh.dividerLine.setVisibility(View.GONE);
            } else {
                vh.dividerLine.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Per-row cache of child views, stored as the row's tag by getView.
     */
    class ViewHolder {
        RelativeLayout successLayout;
        RelativeLayout normalLayout;
        TextView statusText;
        TextView timeText;
        View dividerLine;
    }
}
