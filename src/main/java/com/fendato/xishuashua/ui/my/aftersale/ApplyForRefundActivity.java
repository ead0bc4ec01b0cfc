/*
 * Shows the sub-orders passed in the launching intent as a checkable list and sends the ids of the
 * checked ones to CommonMethod.applyRefund. Row taps and the select-all bar both change the
 * checked flags of the beans in the shared dataList. They also change the running count
 * totalItemClick and the flag isAllChoice, and the adapter reads the beans again on each
 * notifyDataSetChanged. The request reports back through this activity as OrderListener: cancelIng
 * shows loading, fail hides it, and success handles status 10. The listeners read dataList and
 * adapter without null checks, so initData must have filled them before any tap arrives.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.interfaces.OrderListener;
import com.fendato.xishuashua.model.BatchRefundSelectBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 批量退款界面
 */

public class ApplyForRefundActivity extends BaseActivity implements View.OnClickListener, OrderListener {

    /**
     * Extra key under which the caller puts a Serializable List of BatchRefundSelectBean; initData
     * casts whatever is stored here to that list type.
     */
    public static final String INTENT_DATA = "intent_data";

    /**
     * Result code set whenever applyRefund reports status 10; it is set before the screen finishes
     * or drops rows, so the caller receives it in both cases.
     */
    public static final int REFUND_SUCCESS = 1000;

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    // 可退款的子订单
    private List<BatchRefundSelectBean> dataList;

    @BindView(R.id.ivChoiceAll)
    ImageView ivChoiceAll;
    @BindView(R.id.ll_ChoiceAll)
    LinearLayout llChoiceAll;
    @BindView(R.id.llbottomContral)
    LinearLayout llbottomContral;
    @BindView(R.id.settlementTV)
    TextView settlementTV;

    private MyAdapter adapter;

    /**
     * True only while every row is checked; it picks the branch the select-all bar takes and
     * whether a successful refund closes the screen.
     */
    private boolean isAllChoice = false;

    // 总共的点击item
    private int totalItemClick = 0;

    @Override
    public int getLayoutId() {
        return R.layout.application_for_refund_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The cast to List is checked at run time but the element type is not, so a list of any
        // other type gets past this line.
        dataList = (List<BatchRefundSelectBean>) getIntent().getSerializableExtra(INTENT_DATA);

        setToolbarUp(toolbar, "批量退款");

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // The adapter is given dataList itself, so flag changes and the removals in success show
        // up after notifyDataSetChanged without building a new list.
        adapter = new MyAdapter(R.layout.refund_all_subitem, dataList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void setListener() {

        /** 子item选中按钮的监听*/
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's choice area reaches this branch, because convert registers
                // subItemChoice as a child click view.
                if (view.getId() == R.id.subItemChoice) {
                    if (!dataList.get(position).isChecked()) {
                        dataList.get(position).setChecked(true);
                        totalItemClick++;
                        // Example with 3 rows: checking the last unchecked row raises the count
                        // from 2 to 3, which equals the size, so select-all turns on.
                        if (totalItemClick == dataList.size()) {
                            isAllChoice = true;
                            ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);
                        }
                    } else {
                        // Unchecking any row means not every row is checked, so the flag and icon
                        // drop without looking at the count.
                        totalItemClick--;
                        dataList.get(position).setChecked(false);
                        isAllChoice = false;
                        ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);
                    }
                    // Redraws every row because convert sets the choice image from each bean's
                    // checked flag.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        settlementTV.setOnClickListener(this);

        llChoiceAll.setOnClickListener(this);

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_ChoiceAll:

                // 全选
                if (isAllChoice) {

                    // Resetting to 0 keeps the count equal to the number of checked rows, so
                    // single taps later count up from a correct base.
                    totalItemClick = 0;

                    for (BatchRefundSelectBean bean : dataList) {
                        bean.setChecked(false);
                    }

                    ivChoiceAll.setImageResource(R.drawable.shopcart_choice_n);

                } else {

                    for (BatchRefundSelectBean bean : dataList) {
                        bean.setChecked(true);
                    }
                    // With the count equal to the size, unchecking one row gives size-1, and
                    // checking it again returns to size, which turns select-all back on.
                    totalItemClick = dataList.size();
                    ivChoiceAll.setImageResource(R.drawable.shopcart_choice_s);

                }

                // The flag flips only after both branches have set the beans and the icon to match
                // the new state.
                isAllChoice = !isAllChoice;

                if (adapter != null)
                    adapter.notifyDataSetChanged();

                break;

            case R.id.settlementTV:

                // When StringUtil.isFastClick(1500) returns true, this tap is dropped before any
                // ids are gathered or a request is made.
                if (StringUtil.isFastClick(1500))
                    return;

                List<String> ids = new ArrayList<>();

                // Collects ids in list order. For example, if only rows 0 and 2 are checked, ids
                // holds their two subOrderIds in that order.
                for (BatchRefundSelectBean bean : dataList) {
                    if (bean.isChecked()) {
                        ids.add(bean.getSubOrderId());
                    }
                }

                // An empty selection shows a toast and sends no request.
                if (ids.size() <= 0) {
                    showToast("请选择需要退款的订单");
                } else {
                    // Passes this activity as the listener, so the request's outcome arrives in
                    // cancelIng, fail or success below.
                    CommonMethod.applyRefund(context, ids, 1, this);
                }

                break;

        }

    }

    /**
     * Binds one sub-order row: the choice image follows the bean's checked flag, and the goods
     * fields are copied from the bean on every bind.
     */
    private class MyAdapter extends BaseQuickAdapter<BatchRefundSelectBean, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<BatchRefundSelectBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BatchRefundSelectBean item) {

            helper.setVisible(R.id.subItemChoice, true);

            if (item.isChecked()) {
                helper.setImageResource(R.id.ivSubItemChoice, R.drawable.shopcart_choice_s);
            } else {
                helper.setImageResource(R.id.ivSubItemChoice, R.drawable.shopcart_choice_n);
            }

            // Registers the choice area as a child click view, which is what delivers its taps to
            // the listener added in setListener.
            helper.addOnClickListener(R.id.subItemChoice);

            // 1买家 2卖家
            int buyerOrSeller = item.getBuyerOrSeller();
            // A value other than 1 or 2 sets no image here, so sell_Icon keeps whatever it already
            // showed.
            if (buyerOrSeller == 1) {
                helper.setImageResource(R.id.sell_Icon, R.drawable.buy_iocn);
            } else if (buyerOrSeller == 2) {
                helper.setImageResource(R.id.sell_Icon, R.drawable.sell_cion);
            }

            ImageLoaderUtil.displayImage(context, (ImageView) helper.getView(R.id.goodsIcon), item.getGoodsPicUrl(),
                    ImageLoaderUtil.getPhotoImageRoundedOption(4));

            helper.setText(R.id.goods_title, item.getGoodsName())
                    .setText(R.id.tvGoodsNum, item.getGoodsCode());

            // Quantity is prefixed with X, so a goodsNum of 2 shows as X2.
            helper.setText(R.id.shopNum, "X" + item.getGoodsNum());

            // Any exception from the conversion is printed and skipped, so tvMoney keeps its
            // previous text.
            try {
                // 商品价格
                helper.setText(R.id.tvMoney, StringUtil.changeF2Y(item.getSubOrderAmount() + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 规格参数
            List<BatchRefundSelectBean.GoodsSpecsBean> specList = item.getGoodsSpecs();
            StringBuilder stringBuilder = new StringBuilder();

            // Joins the specs as key:value with 、 between them and none after the last. For
            // example, two specs give a:1、b:2. A null list leaves the text empty.
            if (specList != null) {
                for (int k = 0; k < specList.size(); k++) {
                    if (k == specList.size() - 1) {
                        stringBuilder.append(specList.get(k).getKey() + ":" + specList.get(k).getValue());
                    } else {
                        stringBuilder.append(specList.get(k).getKey() + ":" + specList.get(k).getValue() + "、");
                    }
                }
            }

            helper.setText(R.id.params_Tv, stringBuilder);

        }
    }

    @Override
    public void success(int status) {

        goneLoading();

        // Only status 10 changes the screen; any other status just hides the loading view.
        if (status == 10) {

            setResult(REFUND_SUCCESS);
            //全部退款
            if (isAllChoice) {
                // When every row was checked, nothing is left to show, so the screen closes with
                // the result already set.
                finish();
            } else {

                // Removes through the iterator, because calling remove on the list inside a
                // for-each loop would throw ConcurrentModificationException.
                Iterator<BatchRefundSelectBean> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    BatchRefundSelectBean dataBean = iterator.next();
                    if (dataBean.isChecked()) {
                        iterator.remove();
                    }
                }

                // 已选中的都已移除
                totalItemClick = 0;

                // isAllChoice is already false on this path, so after the refresh the remaining
                // rows show unchecked with a count of 0.
                if (adapter != null)
                    adapter.notifyDataSetChanged();

            }

        }

    }

    @Override
    public void fail() {
        // On failure the selection is kept, so the user can submit the same rows again.
        goneLoading();
    }

    @Override
    public void cancelIng() {
        // Shows the loading view whenever the request calls cancelIng.
        showLoading(getString(R.string.loading));
    }

}
