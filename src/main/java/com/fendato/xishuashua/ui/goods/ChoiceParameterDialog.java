/*
 * Shows a bottom dialog where the user picks one value per product spec row, the code resolves the
 * matching SKU, and the user sets a purchase quantity before confirming. The constructor's init()
 * builds the views and sizes the window, then setData() seeds outMap (the per-row selection state)
 * from a '__WJX__'-joined string of earlier choices and binds SpecAdapter. Each spec row hosts an
 * AttrAdapter. Its clicks change outMap, rebind every row so computEnable can grey out values with
 * no in-stock SKU, and call checkAllChecked. checkAllChecked finds the SKU, refreshes the display
 * through setPrice and checkEnable, and reports to SelectedListener. The quantity buttons and the
 * confirm button share the current count and re-run checkEnable.
 */
package com.fendato.xishuashua.ui.goods;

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
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.fendato.xishuashua.view.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择参数的弹窗
 */
public class ChoiceParameterDialog extends Dialog {

    private Context context;
    private RelativeLayout relyConfirm;
    private View botttom;
    private RecyclerView rv;
    private TextView tvPrice, tvForeCast, tvInventory, tvDialogParams, etCount,tvDown,tvUp,tvLimitNum;
    private ImageView goodsImage;
    private double price;
    private RelativeLayout rlCount;

    private SpecAdapter adapter;
    /**
     * Selection state keyed by spec row index (0 to specList.size()-1), each list holding that
     * row's values in order; the lists built in SpecAdapter are copies, so selection changes must
     * be written here.
     */
    private HashMap<Integer, List<ParameterEntity>> outMap;
    private boolean hasChanged;
    private boolean allSelected = false;//所有的类型都被选中
    private double totleprice;
    private SelectedListener selectedListener;
    /**
     * SKU whose values match every selected name, set by checkAllChecked and null while a row is
     * unselected; setPrice and checkEnable treat null as nothing chosen.
     */
    private GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku;
    private String paramString;
    /**
     * computEnable only enables a value when some matching SKU's rest number is at least this.
     */
    private int qpl = 1;//默认起批量等于1
    /**
     * Shared by the plus/minus buttons and checkEnable: the buttons read it back from the count
     * text first, and checkEnable writes it to that text.
     */
    private int current = 1;//当前数量
    /**
     * Display mode: 0 hides the quantity row and forecast, 1 writes stock text, 2 shows original
     * price and original estimated return instead of group price and estimated return.
     */
    private int type;

    /**
     * The constructor has already run setData and its checkAllChecked, so a listener set here
     * misses that first selection report and only hears later changes.
     */
    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    //规格,skuList
    private List<GoodsSkuBean.ResultBean.BgAppSkuVOSBean> specList = new ArrayList<>();
    /**
     * Both lists stay empty when the bean or its list is null, so loops over them run zero times
     * instead of failing.
     */
    private List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean> skuList = new ArrayList<>();
    private GoodsSkuBean.ResultBean skuBean;

    /**
     * type and specStr are stored before init() and setData() read them, and init() must run first
     * because setData uses rv and the text views that init() looks up.
     */
    public ChoiceParameterDialog(Context context, GoodsSkuBean.ResultBean skuBean, String specStr,int type) {
        super(context, R.style.param_dialog);
        this.context = context;
        if (skuBean != null){
            this.skuBean = skuBean;
            if (skuBean.getBgCloudSkuVO() != null){
                this.skuList = skuBean.getBgCloudSkuVO();
            }
            if (skuBean.getBgAppSkuVOS() != null){
                this.specList = skuBean.getBgAppSkuVOS();
            }
        }
        this.paramString = specStr;
        this.type = type;
        init();
        setData();
    }

    /**
     * Marks a value selected when its trimmed name is among the '__WJX__'-separated parts of
     * specStr; matching is by name only, so one name in two rows is selected in both. Example:
     * 'Red__WJX__M__WJX__' selects Red and M wherever they occur. Default name, image and prices
     * are then shown; an exception there, such as from a null skuBean, is printed and skipped.
     */
    private void setData() {
        outMap = new HashMap<>();
        for (int i = 0; i < specList.size(); i++) {
            GoodsSkuBean.ResultBean.BgAppSkuVOSBean specBean = specList.get(i);
            List<ParameterEntity> innerList = new ArrayList<>();
            for (int j = 0; j < specBean.getValues().size(); j++) {
                ParameterEntity entity = new ParameterEntity(specBean.getValues().get(j));
                if (!TextUtils.isEmpty(paramString)) {
                    String[] split = paramString.split("__WJX__");
                    if (Arrays.asList(split).contains(entity.name.trim())) {
                        entity.selected = true;
                    } else {
                        entity.selected = false;
                    }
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
            GoodsSkuBean.ResultBean.BgDefaultDataVO bgDefaultDataVO = skuBean.getBgDefaultDataVO();
            if (bgDefaultDataVO != null) {
                tvDialogParams.setText(bgDefaultDataVO.getName() == null?"请选择":bgDefaultDataVO.getName());
                ImageLoaderUtil.displayImage(context,goodsImage,bgDefaultDataVO.getPic(),ImageLoaderUtil.getPhotoImageRoundedOption(5));
                tvPrice.setText("￥" + StringUtil.changeF2Y(String.valueOf(bgDefaultDataVO.getGroupPrice())));
                tvForeCast.setText("￥" + StringUtil.changeF2Y(String.valueOf(bgDefaultDataVO.getFacastPrice())));//预计赚

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs after outMap is filled so a fully pre-selected specStr resolves its SKU at once,
        // replacing the default price and image.
        checkAllChecked();
        checkEnable();
    }
    /**
     * With a SKU, type 2 shows its original price and original estimated return, any other type
     * its group price and estimated return, then loads its image and builds the '已选' line; without
     * one the summary falls back to '请选择'.
     */
    private void setPrice() {
        if (selectedSku != null) {
            try {
                tvPrice.setText("￥" + StringUtil.changeF2Y(String.valueOf(type==2?selectedSku.getOriginalPrice():selectedSku.getGroupPrice())));
                tvForeCast.setText("￥" + StringUtil.changeF2Y(String.valueOf(type==2?selectedSku.getOriginalEstimatedReturn():selectedSku.getEstimatedReturn())));
                ImageLoaderUtil.displayImage(context,goodsImage,selectedSku.getPic(),ImageLoaderUtil.getPhotoImageRoundedOption(5));
                if (type == 1){
                    tvInventory.setText("库存 "+ selectedSku.getRestNum());
                }

                tvInventory.setVisibility(View.GONE);//隐藏原有库存


                // Values are joined with single spaces and no trailing space: [Red, M] gives '已选
                // Red M', and a single value [Red] gives '已选 Red'.
                List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean> skuVa = selectedSku.getSkuVa();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("已选 ");
                for (int i = 0; i < skuVa.size(); i++) {
                    GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean propertiesBean = skuVa.get(i);
                    if (i != skuVa.size() - 1 && skuVa.size() != 1) {
                        stringBuilder.append(propertiesBean.getValue() + " ");
                    } else {
                        stringBuilder.append(propertiesBean.getValue());
                    }

                }
                tvDialogParams.setText(stringBuilder);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            tvDialogParams.setText("请选择");
            if (type == 1){
                tvInventory.setText("");
            }
        }
    }
    private void init() {
        View view = View.inflate(context, R.layout.goods_param_dialog, null);
        relyConfirm = (RelativeLayout) view.findViewById(R.id.rel_confirmBtn);
        relyConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set the confirm button does nothing and the dialog stays open.
                if (selectedListener != null) {
                    if (allSelected) {
                        // The quantity is re-checked against the SKU's limit at tap time; on
                        // failure a message is shown and the dialog stays open.
                        if (checkEnable()) {
                            // The count text holds the value checkEnable last wrote from current.
                            selectedListener.onConfirm(Integer.parseInt(etCount.getText().toString()),selectedSku,price);
                        } else {
                            selectedListener.showTa("已超出限购数量");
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
        view.findViewById(R.id.touchView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rv = (RecyclerView) view.findViewById(R.id.rv);
        goodsImage = (ImageView) view.findViewById(R.id.goods_icon);
        tvPrice = (TextView) view.findViewById(R.id.tvMoney);
        tvForeCast= (TextView) view.findViewById(R.id.tvForeCast);
        TextView tvFc = (TextView) view.findViewById(R.id.tvFc);
        tvInventory = (TextView) view.findViewById(R.id.tvInventory);
        tvDialogParams = (TextView) view.findViewById(R.id.tvDialogParams);

        tvDown= (TextView) view.findViewById(R.id.tvDown);
        tvUp= (TextView) view.findViewById(R.id.tvUp);
        etCount= (TextView) view.findViewById(R.id.buy_num);
        tvLimitNum= (TextView) view.findViewById(R.id.tvLimitNum);

        RelativeLayout relNumBg= (RelativeLayout) view.findViewById(R.id.relNumBg);

        // Type 0 drops quantity and forecast and reuses the inventory text for a fixed label.
        if (type == 0){//隐藏购买数量
            relNumBg.setVisibility(View.GONE);
            tvFc.setVisibility(View.GONE);
            tvForeCast.setVisibility(View.GONE);

            tvInventory.setVisibility(View.VISIBLE);
            tvInventory.setText("会员服务费");
        }



        CountChengeClick countChengeClick = new CountChengeClick();
        tvDown.setOnClickListener(countChengeClick);
        tvUp.setOnClickListener(countChengeClick);

        botttom = view.findViewById(R.id.view);
        // Must precede the getWindow().findViewById lookup of main_rly below, which searches the
        // installed content.
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);

        RelativeLayout main_rly = (RelativeLayout) getWindow().findViewById(R.id.main_rly);
        ViewGroup.LayoutParams relyMainParams = main_rly.getLayoutParams();
        relyMainParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The main panel takes three quarters of the screen height, e.g. 1920 px gives 1440, while
        // the window spans the full width and sits at the bottom.
        relyMainParams.height = SysUtils.getScreenHeight(context) * 3 / 4;
        main_rly.setLayoutParams(relyMainParams);


        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

    }

    /**
     * One row per spec; each bind rebuilds the value list from the spec, taking enable from
     * computEnable and selection from outMap, so notifyDataSetChanged refreshes both in every row.
     */
    private class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.ViewHolder> {

        private List<GoodsSkuBean.ResultBean.BgAppSkuVOSBean> data;

        public SpecAdapter(List<GoodsSkuBean.ResultBean.BgAppSkuVOSBean> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_param_choice, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            GoodsSkuBean.ResultBean.BgAppSkuVOSBean specBean = data.get(position);
            holder.titleView.setText(specBean.getKey());
            holder.flowContainer.setHorizontalSpacing(30);
            holder.flowContainer.setVerticalSpacing(20);
            ArrayList<ParameterEntity> list = new ArrayList<>();
            for (int i = 0; i < specBean.getValues().size(); i++) {
                ParameterEntity entity = new ParameterEntity(specBean.getValues().get(i));
                // Enable depends on selections in the other rows, so it is recomputed on every
                // bind.
                entity.enable = computEnable(position, entity.name);
                entity.selected = outMap.get(position).get(i).selected;
                list.add(entity);
            }
            AttrAdapter attrAdapter = new AttrAdapter(position, list);
            holder.flowContainer.setAdapter(attrAdapter);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;//title
            FlowLayout flowContainer;

            public ViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                flowContainer = (FlowLayout) itemView.findViewById(R.id.fl_container);
            }
        }
    }


    /**
     * Feeds one spec row's values to its FlowLayout; outPosition is the row index used to reach
     * that row's list in outMap.
     */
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
            // An empty list gives null rather than an index error.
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
                    // Values that computEnable ruled out are disabled, so taps on them are
                    // ignored.
                    if (!v.isEnabled()) {
                        return;
                    }
                    // Clearing the whole row first keeps at most one selected value per row; the
                    // tapped one then takes the opposite of its shown state, so tapping a selected
                    // value deselects it and leaves the row empty.
                    List<ParameterEntity> list = outMap.get(outPosition);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).selected = false;
                    }
                    list.get(position).selected = !finalHolder.textView.isSelected();
                    // Rebinding every row lets the other rows' enable states follow the new choice
                    // before checkAllChecked resolves the SKU.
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
        HashMap<Integer, String> selectedMap = new HashMap<>();//不包括这个规格之外的其他的已选中的属性
        for (Map.Entry<Integer, List<ParameterEntity>> entry : outMap.entrySet()) {
            List<ParameterEntity> value = entry.getValue();
            String selectedStr = null;
            for (int i = 0; i < value.size(); i++) {
                ParameterEntity parameterEntity = value.get(i);
                if (parameterEntity.selected) {
                    selectedStr = parameterEntity.name;
                }
            }
            // This row's own choice is left out so its other values stay available for switching.
            if (selectedStr != null && entry.getKey() != position) {
                selectedMap.put(entry.getKey(), selectedStr);
            }
        }

        List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean> usefulSkuValueList = new ArrayList<>();
        for (int i = 0; i < skuList.size(); i++) {
            boolean isUsefulValue = true;
            GoodsSkuBean.ResultBean.BgCloudSkuVOBean skuBean = skuList.get(i);
            for (Map.Entry<Integer, String> entry : selectedMap.entrySet()) {
                List<GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean> skuBeanValue = skuBean.getSkuVa();
                if (!skuBeanValue.get(entry.getKey()).getValue().equals(entry.getValue())) {//有一个不对应 那么这个skuvalue不可用
                    isUsefulValue = false;
                }
            }
            if (isUsefulValue) {
                usefulSkuValueList.add(skuBean);//将可用的
            }
        }

        for (int i = 0; i < usefulSkuValueList.size(); i++) {
            GoodsSkuBean.ResultBean.BgCloudSkuVOBean skuValueBean = usefulSkuValueList.get(i);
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
        if (count == specList.size()) {//全部选中
            allSelected = true;
            String[] split = paramString.trim().split("__WJX__");
            for (int i = 0; i < skuList.size(); i++) {
                GoodsSkuBean.ResultBean.BgCloudSkuVOBean propertiesBean = skuList.get(i);
                List<String> list = new ArrayList<>();
                for (int j = 0; j < propertiesBean.getSkuVa().size(); j++) {
                    GoodsSkuBean.ResultBean.BgCloudSkuVOBean.SkuVaBean attrsBean = propertiesBean.getSkuVa().get(j);
                    list.add(attrsBean.getValue().trim());
                }
                list.removeAll(Arrays.asList(split));//去除掉已选择的属性
                if (list.size() == 0) {//这个skuBean是我们要找的目标值
                    selectedSku = propertiesBean;
                    break;
                }
            }
            // checkEnable runs before setPrice and the listener so the count and limit label
            // already follow the new SKU.
            checkEnable();
            setPrice();
            if (selectedListener != null) {
                selectedListener.onSlectedChanged(true, paramString);
            }
        } else {//有没选中的
            // Any unselected row clears the SKU, so confirm and the plus button are refused until
            // every row is chosen.
            allSelected = false;
            selectedSku = null;
            setPrice();
            if (selectedListener != null) {
                selectedListener.onSlectedChanged(false, null);
            }
        }
    }


    /**
     * 检查字段是否可用
     */
    private boolean checkEnable() {
        boolean enable = true;//选购数量的可用状况
        if (selectedSku != null) {
            if(selectedSku.getLimitMode() == 0){//不限购的
                etCount.setText(String.valueOf(current));
                tvLimitNum.setVisibility(View.GONE);
            }
            else if (selectedSku.getNum() == 0) {//已达限购数量
                enable = false;
                tvLimitNum.setVisibility(View.VISIBLE);
                tvLimitNum.setText("(已达限购数量)");

            }
            else if(selectedSku.getNum()==-1){//库存不足
                enable = false;
                tvLimitNum.setVisibility(View.VISIBLE);
                tvLimitNum.setText("(库存不足)");
            }else {
                if (current > selectedSku.getNum()) {
                    enable = false;
                    etCount.setText(String.valueOf(current));
                } else {
                    etCount.setText(String.valueOf(current));
                }
                tvLimitNum.setVisibility(View.VISIBLE);
                tvLimitNum.setText("(限购" + selectedSku.getNum() + "件)");
            }
        } else {
            enable = false;
            etCount.setText(String.valueOf(current));
        }
        return enable;
    }


    /**
     * onSlectedChanged gets true and the joined names when every row is chosen, or false and null
     * otherwise; onConfirm gets the parsed count and chosen SKU; showTa gets messages for the
     * user.
     */
    public interface SelectedListener {
        void onSlectedChanged(boolean allChecked, String specStr);

        void onConfirm(int pieces,GoodsSkuBean.ResultBean.BgCloudSkuVOBean selectedSku, double price);

        void showTa(String str);
    }

    /**
     * Reads current from the count text, moves it down (never below 1) or up within the SKU's
     * limit, then checkEnable writes it back to the text. Example: limit 3 with count 3 shows
     * '已达限购数量' and keeps 3, while limit mode 0 raises it with no upper bound.
     */
    private class CountChengeClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // A non-numeric count text throws here; the exception is printed and the tap has
                // no effect.
                current = Integer.parseInt(etCount.getText().toString());
                switch (v.getId()) {
                    case R.id.tvDown:
                        {
                            if(current>1) {
                                current--;
                            }
                            // At 1 the minus button gets the num_down_n drawable, and the plus
                            // path switches it to num_down_s.
                            if(current == 1){
                                tvDown.setBackground(context.getResources().getDrawable(R.drawable.num_down_n));
                            }

                        break;
                    }
                    case R.id.tvUp:
                        {
                            // Without a full selection the count cannot rise, and the tap ends
                            // before checkEnable.
                            if(!allSelected){//没有选择属性
                                if (selectedListener != null) {

                                            selectedListener.showTa("请选择商品属性");
                                }
                                return;
                            }

                            if(selectedSku.getLimitMode()==0){
                                current++;
                            }else if (selectedSku.getNum() == 0) {//已达限购数量
                                if (selectedListener != null) {

                                    selectedListener.showTa("已达限购数量");
                                }
                            }else if(selectedSku.getNum()==-1){//库存不足

                                if (selectedListener != null) {

                                    selectedListener.showTa("库存不足");
                            }

                            }else if(current<selectedSku.getNum()){
                                current++;

                        }else{
                                if (selectedListener != null) {

                                    selectedListener.showTa("已达限购数量");
                                }
                            }
                            // Set on every plus tap that passed the selection check, even when the
                            // count did not change.
                            tvDown.setBackground(context.getResources().getDrawable(R.drawable.num_down_s));


                        break;
                    }

                }

                // Writes the updated current into the count text and refreshes the limit label.
                checkEnable();

            }catch (Exception e){
                e.printStackTrace();
            }




        }
    }
}
