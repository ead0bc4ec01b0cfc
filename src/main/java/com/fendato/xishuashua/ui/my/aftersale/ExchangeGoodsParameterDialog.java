/*
 * Bottom-sheet dialog for choosing the SKU and the count of an exchange. The constructor copies
 * the spec groups and the SKUs from skuBean; init then inflates and sizes the view, and setData
 * builds outMap (one ParameterEntity list per group, pre-selected from specStr) and binds
 * SpecAdapter. Each group is a row whose FlowLayout of value buttons uses AttrAdapter. A tap
 * rewrites outMap and rebinds every row, and checkAllChecked resolves the matching SKU and tells
 * selectedListener. computEnable disables values that no remaining SKU offers. CountChengeClick
 * steps the count within 1..goodsCount, and checkEnable vets it before the confirm button hands
 * the count and the SKU to the listener.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.GoodsSkuBean;
import com.fendato.xishuashua.model.ParameterEntity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.fendato.xishuashua.view.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 换货选择规格的弹窗。Same spec picker as ui.goods.ChoiceParameterDialog (same layout), but the
 * count is bounded by goodsCount, the number of pieces of the order that may be exchanged, and no
 * price is shown since an exchange costs nothing.
 */
public class ExchangeGoodsParameterDialog extends Dialog {

    private Context context;
    private RelativeLayout relyConfirm;
    private RecyclerView rv;
    private TextView tvPrice, tvForeCast, tvInventory, tvDialogParams, etCount, tvDown, tvUp, tvLimitNum;
    private ImageView goodsImage;
    private double price;

    private SpecAdapter adapter;
    /**
     * The key is the group's index in specList, and each value mirrors that group's values in
     * order. This map is the only place where the selection is kept across rebinds.
     */
    private HashMap<Integer, List<ParameterEntity>> outMap;
    private boolean allSelected = false;//所有的类型都被选中
    private SelectedListener selectedListener;
    private GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku;
    private String paramString;
    /**
     * The least stock a SKU needs for its values to stay enabled in computEnable.
     */
    private int qpl = 1;//默认起批量等于1
    /**
     * The count shown in etCount; CountChengeClick reads it back from the text before each step.
     */
    private int current = 1;//当前数量
    /**
     * The most pieces that can be exchanged: the count of the order line.
     */
    private int goodsCount;

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    //规格,skuList
    private List<GoodsSkuBean.ResultBean.BgAppSkuVOSBean> specList = new ArrayList<>();
    private List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean> skuList = new ArrayList<>();
    private GoodsSkuBean.ResultBean skuBean;

    public ExchangeGoodsParameterDialog(Context context, GoodsSkuBean.ResultBean skuBean, String specStr, int goodsCount) {
        super(context, R.style.param_dialog);
        this.context = context;
        // A null skuBean or null lists leave specList and skuList empty, so no spec rows appear.
        if (skuBean != null) {
            this.skuBean = skuBean;
            if (skuBean.getBgCloudSkuVO() != null) {
                this.skuList = skuBean.getBgCloudSkuVO();
            }
            if (skuBean.getBgAppSkuVOS() != null) {
                this.specList = skuBean.getBgAppSkuVOS();
            }
        }
        this.paramString = specStr;
        this.goodsCount = goodsCount;
        // init must come first, because setData writes into rv, tvDialogParams and goodsImage,
        // which init looks up.
        init();
        setData();
    }

    private void setData() {
        outMap = new HashMap<>();
        for (int i = 0; i < specList.size(); i++) {
            GoodsSkuBean.ResultBean.BgAppSkuVOSBean specBean = specList.get(i);
            List<ParameterEntity> innerList = new ArrayList<>();
            for (int j = 0; j < specBean.getValues().size(); j++) {
                ParameterEntity entity = new ParameterEntity(specBean.getValues().get(j));
                // specStr is the "__WJX__"-joined selection handed out by onSelectedChanged, so a
                // previous choice is restored when the dialog reopens.
                if (!TextUtils.isEmpty(paramString)) {
                    // Matching is by value name across all groups, e.g. specStr
                    // "Red__WJX__L__WJX__" splits to [Red, L], and a name found in two groups is
                    // restored in both.
                    String[] split = paramString.split("__WJX__");
                    entity.selected = Arrays.asList(split).contains(entity.name.trim());
                } else {
                    entity.selected = false;
                }
                innerList.add(entity);
            }
            outMap.put(i, innerList);
        }
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SpecAdapter(specList);
        rv.setAdapter(adapter);
        //展示默认数据
        try {
            // This runs inside the try, so a null skuBean only skips the default header; until a
            // full choice is made the header shows the default item's name, or "请选择" when that
            // name is null.
            GoodsSkuBean.ResultBean.BgDefaultDataVO bgDefaultDataVO = skuBean.getBgDefaultDataVO();
            if (bgDefaultDataVO != null) {
                tvDialogParams.setText(bgDefaultDataVO.getName() == null ? "请选择" : bgDefaultDataVO.getName());
                ImageLoaderUtil.displayImage(context, goodsImage, bgDefaultDataVO.getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Restored selections are resolved to a SKU at once, but the listener is still null at
        // this point because setSelectedListener can only be called after the constructor, so no
        // callback is made.
        checkAllChecked();
        checkEnable();
    }

    private void setSelectedText() {
        if (selectedSku != null) {
            try {
                ImageLoaderUtil.displayImage(context, goodsImage, selectedSku.getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(5));
                List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean> skuVa = selectedSku.getSkuVa();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("已选 ");
                // Builds "已选 " followed by the SKU's values joined by single spaces; e.g. the
                // values Red and L give "已选 Red L".
                for (int i = 0; i < skuVa.size(); i++) {
                    if (i != skuVa.size() - 1) {
                        stringBuilder.append(skuVa.get(i).getValue() + " ");
                    } else {
                        stringBuilder.append(skuVa.get(i).getValue());
                    }
                }
                tvDialogParams.setText(stringBuilder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvDialogParams.setText("请选择");
        }
    }

    private void init() {
        View view = View.inflate(context, R.layout.goods_param_dialog, null);
        relyConfirm = (RelativeLayout) view.findViewById(R.id.rel_confirmBtn);
        relyConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener the button does nothing. Otherwise an incomplete choice only
                // warns, a count over goodsCount warns and keeps the dialog open, and a valid
                // choice is confirmed and the dialog closed.
                if (selectedListener != null) {
                    if (allSelected) {
                        if (checkEnable()) {
                            // The count is parsed from etCount's text, which checkEnable has just
                            // brought in line with current.
                            selectedListener.onConfirm(Integer.parseInt(etCount.getText().toString()), selectedSku, price);
                        } else {
                            selectedListener.showTa("已超出可换货数量");
                            return;
                        }
                        dismiss();
                    } else {
                        selectedListener.showTa("请选择商品属性");
                    }
                }
            }
        });
        view.findViewById(R.id.close_popBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap on touchView dismisses the dialog as well, just like the close button.
        view.findViewById(R.id.touchView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rv = (RecyclerView) view.findViewById(R.id.rv);
        goodsImage = (ImageView) view.findViewById(R.id.goods_icon);
        tvPrice = (TextView) view.findViewById(R.id.tvMoney);
        tvForeCast = (TextView) view.findViewById(R.id.tvForeCast);
        TextView tvFc = (TextView) view.findViewById(R.id.tvFc);
        tvInventory = (TextView) view.findViewById(R.id.tvInventory);
        tvDialogParams = (TextView) view.findViewById(R.id.tvDialogParams);

        tvDown = (TextView) view.findViewById(R.id.tvDown);
        tvUp = (TextView) view.findViewById(R.id.tvUp);
        etCount = (TextView) view.findViewById(R.id.buy_num);
        tvLimitNum = (TextView) view.findViewById(R.id.tvLimitNum);

        // An exchange has no price and no earnings to show.
        tvPrice.setVisibility(View.GONE);
        tvFc.setVisibility(View.GONE);
        tvForeCast.setVisibility(View.GONE);
        // The stock figure is hidden too, because the count is bounded only by goodsCount.
        tvInventory.setVisibility(View.GONE);

        CountChengeClick countChengeClick = new CountChengeClick();
        tvDown.setOnClickListener(countChengeClick);
        tvUp.setOnClickListener(countChengeClick);

        // setContentView must come before the window lookups below, since they find main_rly
        // inside the view it installs.
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);

        RelativeLayout main_rly = (RelativeLayout) getWindow().findViewById(R.id.main_rly);
        ViewGroup.LayoutParams relyMainParams = main_rly.getLayoutParams();
        relyMainParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The sheet takes three quarters of the screen height, e.g. 1500 px on a 2000 px screen;
        // the window wraps it and sits at the bottom.
        relyMainParams.height = SysUtils.getScreenHeight(context) * 3 / 4;
        main_rly.setLayoutParams(relyMainParams);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    private class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.ViewHolder> {

        private List<GoodsSkuBean.ResultBean.BgAppSkuVOSBean> data;

        public SpecAdapter(List<GoodsSkuBean.ResultBean.BgAppSkuVOSBean> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_param_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            GoodsSkuBean.ResultBean.BgAppSkuVOSBean specBean = data.get(position);
            holder.titleView.setText(specBean.getKey());
            holder.flowContainer.setHorizontalSpacing(30);
            holder.flowContainer.setVerticalSpacing(20);
            ArrayList<ParameterEntity> list = new ArrayList<>();
            // Entities are rebuilt on every bind: enable is recomputed from the other groups'
            // current choices, and selected is copied from outMap.
            for (int i = 0; i < specBean.getValues().size(); i++) {
                ParameterEntity entity = new ParameterEntity(specBean.getValues().get(i));
                entity.enable = computEnable(position, entity.name);
                entity.selected = outMap.get(position).get(i).selected;
                list.add(entity);
            }
            // A fresh AttrAdapter on each bind carries the row's group index for its click
            // handler.
            holder.flowContainer.setAdapter(new AttrAdapter(position, list));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            FlowLayout flowContainer;

            public ViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                flowContainer = (FlowLayout) itemView.findViewById(R.id.fl_container);
            }
        }
    }

    private class AttrAdapter extends BaseAdapter {

        private int outPosition;
        private List<ParameterEntity> list;

        public AttrAdapter(int position, List<ParameterEntity> list) {
            this.outPosition = position;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.isEmpty() ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choice_button, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final ParameterEntity param = list.get(position);
            holder.textView.setText(param.name.trim());
            holder.textView.setEnabled(param.enable);
            holder.textView.setSelected(param.selected);

            final Holder finalHolder = holder;
            holder.textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Disabled values ignore taps.
                    if (!v.isEnabled()) {
                        return;
                    }
                    // Every value in the group is cleared first, so at most one per group is ever
                    // selected. The tapped value is then flipped against its shown state: with M
                    // selected, tapping L selects L, while tapping M again leaves the group empty.
                    List<ParameterEntity> list = outMap.get(outPosition);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).selected = false;
                    }
                    list.get(position).selected = !finalHolder.textView.isSelected();
                    // All rows are rebound because a new choice changes which values computEnable
                    // allows in the other groups.
                    adapter.notifyDataSetChanged();
                    checkAllChecked();
                }
            });
            return convertView;
        }
    }

    private class Holder {
        TextView textView;

        public Holder(View view) {
            textView = (TextView) view.findViewById(R.id.tv);
        }
    }

    /**
     * @param position  正在操作的规格下标
     * @param spacValue 需要处理的值
     */
    private boolean computEnable(int position, String spacValue) {
        boolean enable = false;
        // Gathers the selected value of every other group; the group at position is left out so
        // that its own values can be switched among.
        HashMap<Integer, String> selectedMap = new HashMap<>();//不包括这个规格之外的其他的已选中的属性
        for (Map.Entry<Integer, List<ParameterEntity>> entry : outMap.entrySet()) {
            List<ParameterEntity> value = entry.getValue();
            String selectedStr = null;
            for (int i = 0; i < value.size(); i++) {
                if (value.get(i).selected) {
                    selectedStr = value.get(i).name;
                }
            }
            if (selectedStr != null && entry.getKey() != position) {
                selectedMap.put(entry.getKey(), selectedStr);
            }
        }

        List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean> usefulSkuValueList = new ArrayList<>();
        for (int i = 0; i < skuList.size(); i++) {
            boolean isUsefulValue = true;
            GoodsSkuBean.ResultBean.BgCloudSkuVOBean skuBean = skuList.get(i);
            for (Map.Entry<Integer, String> entry : selectedMap.entrySet()) {
                // This relies on each SKU's skuVa listing its values in the same group order as
                // specList, since the group index is also used as the skuVa index.
                if (!skuBean.getSkuVa().get(entry.getKey()).getValue().equals(entry.getValue())) {
                    isUsefulValue = false;
                }
            }
            if (isUsefulValue) {
                usefulSkuValueList.add(skuBean);
            }
        }

        for (int i = 0; i < usefulSkuValueList.size(); i++) {
            GoodsSkuBean.ResultBean.BgCloudSkuVOBean skuValueBean = usefulSkuValueList.get(i);
            // A value is enabled when some SKU that still matches the other choices has it in this
            // group with at least qpl in stock; e.g. with Red chosen, L is enabled only if a Red/L
            // SKU has restNum of at least 1.
            if (skuValueBean.getSkuVa().get(position).getValue().equals(spacValue) && skuValueBean.getRestNum() >= qpl) {
                enable = true;
            }
        }
        return enable;
    }

    /**
     * 检查是否都已经被选中了
     */
    private void checkAllChecked() {
        // Counts the selections across all groups and joins their names, each followed by
        // "__WJX__"; onSelectedChanged hands out this joined string, and the constructor takes it
        // back as specStr.
        int count = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<Integer, List<ParameterEntity>> entry : outMap.entrySet()) {
            List<ParameterEntity> value = entry.getValue();
            for (int i = 0; i < value.size(); i++) {
                if (value.get(i).selected) {
                    count++;
                    stringBuilder.append(value.get(i).name.trim() + "__WJX__");
                }
            }
        }
        String paramString = stringBuilder.toString();
        // A count equal to the number of groups means every group has one choice, given the
        // one-per-group rule of the click handler.
        if (count == specList.size()) {//全部选中
            allSelected = true;
            String[] split = paramString.trim().split("__WJX__");
            for (int i = 0; i < skuList.size(); i++) {
                GoodsSkuBean.ResultBean.BgCloudSkuVOBean propertiesBean = skuList.get(i);
                List<String> list = new ArrayList<>();
                for (int j = 0; j < propertiesBean.getSkuVa().size(); j++) {
                    list.add(propertiesBean.getSkuVa().get(j).getValue().trim());
                }
                // A SKU matches when all of its values are among the chosen names: with Red and L
                // chosen, [Red, L] becomes empty and matches, while [Red, M] keeps M. The first
                // match in skuList wins.
                list.removeAll(Arrays.asList(split));//去除掉已选择的属性
                if (list.size() == 0) {//这个skuBean是我们要找的目标值
                    selectedSku = propertiesBean;
                    break;
                }
            }
            // Refreshes etCount and the limit label now that a SKU is known.
            checkEnable();
            setSelectedText();
            if (selectedListener != null) {
                selectedListener.onSelectedChanged(true, paramString);
            }
        } else {//有没选中的
            allSelected = false;
            // An unfinished choice drops the SKU, so the count can no longer be raised and confirm
            // only warns.
            selectedSku = null;
            setSelectedText();
            if (selectedListener != null) {
                selectedListener.onSelectedChanged(false, null);
            }
        }
    }

    /**
     * 检查数量是否可用：不超过可换货数量
     */
    private boolean checkEnable() {
        // Returns true only when a SKU is chosen and current is at most goodsCount. E.g. with
        // goodsCount 3, current 4 gives false and leaves etCount as it was, while current 2 writes
        // "2".
        boolean enable = true;
        if (selectedSku != null) {
            if (current > goodsCount) {
                enable = false;
            } else {
                etCount.setText(String.valueOf(current));
            }
            tvLimitNum.setVisibility(View.VISIBLE);
            // With goodsCount 3 the label reads "(最多可换3件)".
            tvLimitNum.setText("(最多可换" + goodsCount + "件)");
        } else {
            enable = false;
            etCount.setText(String.valueOf(current));
        }
        return enable;
    }

    /**
     * Callbacks to the screen: onSelectedChanged on every resolve (true with the joined names, or
     * false with null), onConfirm with the final count and SKU, and showTa for every warning text.
     */
    public interface SelectedListener {
        void onSelectedChanged(boolean allSelected, String param);

        void onConfirm(int count, GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku, double price);

        void showTa(String msg);
    }

    private class CountChengeClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // current is read back from the text, so text that is not a number lands in the
                // catch and the tap is ignored.
                current = Integer.parseInt(etCount.getText().toString());
                switch (v.getId()) {
                    case R.id.tvDown: {
                        // The count never goes below 1, and at 1 the down button gets the
                        // num_down_n background.
                        if (current > 1) {
                            current--;
                        }
                        if (current == 1) {
                            tvDown.setBackground(context.getResources().getDrawable(R.drawable.num_down_n));
                        }
                        break;
                    }
                    case R.id.tvUp: {
                        // Raising the count needs a full choice; otherwise the tap only warns.
                        if (!allSelected) {//没有选择属性
                            if (selectedListener != null) {
                                selectedListener.showTa("请选择商品属性");
                            }
                            return;
                        }
                        // The count stops at goodsCount with a warning: with goodsCount 2 a tap
                        // moves 1 to 2, and the next tap stays at 2 and shows "已达可换货数量".
                        if (current < goodsCount) {
                            current++;
                        } else if (selectedListener != null) {
                            selectedListener.showTa("已达可换货数量");
                        }
                        // Any up tap that passes the choice check gives the down button
                        // num_down_s, even when the count did not change.
                        tvDown.setBackground(context.getResources().getDrawable(R.drawable.num_down_s));
                        break;
                    }
                }
                // Writes current back into etCount when it is within the limit.
                checkEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
