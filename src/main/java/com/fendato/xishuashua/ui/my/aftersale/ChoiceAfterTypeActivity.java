/*
 * Shows the after-sale item handed over in the intent, loads the after-sale types from the server
 * and lets the user pick one, then opens ApplyForReplacementActivity with that choice. initData
 * reads the intent extras, fills the header views and attaches an empty adapter, then calls
 * getData, whose response fills that adapter. setListener uses myAdapter, so it depends on
 * initData having already created it. An item click passes the sub-order id, applyOrModify, the
 * buyer/seller flag and the chosen type id onward and closes this screen. The toolbar question
 * icon opens a web page instead.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.content.Intent;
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
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AfterSaleTypeBean;
import com.fendato.xishuashua.model.OrderDetailBean;
import com.fendato.xishuashua.superrecycleview.DivItemDecoration;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 描述：选择售后类型
 */

public class ChoiceAfterTypeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys: ITEMS carries the serializable sub-order bean and APPLYORMODIFY an int
     * that is passed through unchanged.
     */
    public static final String ITEMS = "items";
    public static final String ADDRESS_INTENT = "address_intent";
    public static final String APPLYORMODIFY = "applyOrModify";

    /**
     * Sub-order read from the ITEMS extra; when it is null, the header views keep their layout
     * content.
     */
    private OrderDetailBean.ResultBean.PaSubOrderInfoVoBean itemsBean;
    /**
     * Defaults to 1 when the extra is absent, and is only forwarded to the next screen.
     */
    private int applyOrModify;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.llitem)
    LinearLayout llitem;
    @BindView(R.id.goodsIcon)
    ImageView goodsIcon;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.params_Tv)
    TextView paramsTv;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.tvfh)
    TextView tvfh;
    @BindView(R.id.sell_Icon)
    ImageView sellIcon;
    private MyAdapter myAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.choice_after_type_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "选择售后类型");
        // The menu layout is inflated into the toolbar first, so findViewById can locate menuIv1;
        // its clicks are routed to onClick.
        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        ImageView menuIv1 = (ImageView) findViewById(R.id.menuIv1);
        menuIv1.setImageResource(R.drawable.ask_icon);
        menuIv1.setVisibility(View.VISIBLE);
        menuIv1.setOnClickListener(this);

        itemsBean = (OrderDetailBean.ResultBean.PaSubOrderInfoVoBean) getIntent().getSerializableExtra(ITEMS);
        applyOrModify = getIntent().getIntExtra(APPLYORMODIFY, 1);
        if (itemsBean != null) {
            ImageLoaderUtil.displayImage(context, goodsIcon, itemsBean.getGoodsPicUrl(), ImageLoaderUtil.getPhotoImageRoundedOption(getResources().getDimensionPixelSize(R.dimen.x4)));
            // A flag of 1 shows the buy icon; any other value, including 0, shows the sell icon.
            if (itemsBean.getBuyerOrSeller() == 1) {
                sellIcon.setImageResource(R.drawable.buy_iocn);
            } else {
                sellIcon.setImageResource(R.drawable.sell_cion);
            }
            StringBuilder s = new StringBuilder();
            // Joins the specs as "key:value" pairs separated by "、" with no trailing separator,
            // e.g. [color:red, size:L] gives "color:red、size:L"; an empty list gives empty text.
            for (int k = 0; k < itemsBean.getGoodsSpecs().size(); k++) {
                if (k == itemsBean.getGoodsSpecs().size() - 1) {
                    s.append(itemsBean.getGoodsSpecs().get(k).getKey() + ":" + itemsBean.getGoodsSpecs().get(k).getValue());
                } else {
                    s.append(itemsBean.getGoodsSpecs().get(k).getKey() + ":" + itemsBean.getGoodsSpecs().get(k).getValue() + "、");
                }
            }
            paramsTv.setText(s);
            goodsTitle.setText(itemsBean.getGoodsName());
            shopNum.setText("X" + itemsBean.getGoodsNum());
            // A conversion failure is only logged, so tvMoney then keeps whatever text the layout
            // gave it.
            try {
                tvMoney.setText(StringUtil.changeF2Y(String.valueOf(itemsBean.getGoodsUnitPrice())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The adapter starts with an empty list and is filled later by getData's response.
        myAdapter = new MyAdapter(R.layout.choice_after_item, new ArrayList<>());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(myAdapter);
        recyclerView.addItemDecoration(new DivItemDecoration(2, false));

        //请求数据
        getData();
    }

    /**
     * Shows a loading dialog and requests all after-sale types; the dialog is hidden on both the
     * success and error paths. Code 200 replaces the adapter data and reveals the list; any other
     * code toasts the server message and leaves the list as it was.
     */
    private void getData() {
        showLoading(getString(R.string.loading));
        Observable<AfterSaleTypeBean> observable = HttpMethods.getInstance().getHttpApi().selAllAfterSaleType();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<AfterSaleTypeBean>() {
            @Override
            public void onNext(@NonNull AfterSaleTypeBean afterSaleTypeBean) {
                goneLoading();
                if (afterSaleTypeBean.getCode() == 200) {
                    myAdapter.setNewData(afterSaleTypeBean.getResult());
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    showToast(afterSaleTypeBean.getMessage());
                }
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

    @Override
    public void setListener() {
        // The type id is read from the adapter's current data at the clicked position. finish()
        // runs after startActivity, so going back from the next screen skips this picker.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ApplyForReplacementActivity.class);
                intent.putExtra("items_orderId", itemsBean.getSubOrderId());
                intent.putExtra("applyOrModify", applyOrModify);
                intent.putExtra("buyer_or_seller", itemsBean.getBuyerOrSeller());
                intent.putExtra("after_type", ((AfterSaleTypeBean.ResultBean) adapter.getData().get(position)).getAfterSaleTypeId());
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // Only the question icon is handled; type 12 and the AFTERDETAIL url are passed through to
        // the web view screen.
        if (v.getId() == R.id.menuIv1) {
            Intent intent2 = new Intent(context, SomeWebViewActivity.class);
            intent2.putExtra("url", Constants.AFTERDETAIL);
            intent2.putExtra("type", 12);
            startActivity(intent2);
        }
    }

    private class MyAdapter extends BaseQuickAdapter<AfterSaleTypeBean.ResultBean, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<AfterSaleTypeBean.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AfterSaleTypeBean.ResultBean item) {
            // Type ids 1, 2 and 3 each pick an icon; any other id keeps the layout's icon. Only id
            // 3 makes the illustration text visible.
            int afterSaleTypeId = item.getAfterSaleTypeId();//售后类型id：1-换货，2-补货，3-退款
            helper.setText(R.id.tvAfterName, item.getTitle());
            if (afterSaleTypeId == 1) {
                helper.setImageResource(R.id.ivAfterIcon,R.drawable.huan_cion);
            } else if (afterSaleTypeId == 2) {
                helper.setImageResource(R.id.ivAfterIcon,R.drawable.bu_icon);
            } else if (afterSaleTypeId == 3) {
                helper.setImageResource(R.id.ivAfterIcon,R.drawable.tui_kuan_icon);
                helper.setVisible(R.id.tv_after_sales_illustration,true);
            }
        }
    }
}
