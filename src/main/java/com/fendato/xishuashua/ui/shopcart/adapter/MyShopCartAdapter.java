/*
 * Renders shopping-cart rows from the inherited datas list, each cast to ShopCartBean.ResultBean,
 * and sorts them by item type into three sections: type 1 rows can be bought, type 2 rows are
 * presale, and any other type is shown as invalid. Each row carries its own section header, which
 * is made visible only on the first row of its section; that row is found from enableBuyListSize
 * and preheatListSize, so datas must be ordered type 1, then type 2, then the rest. Selection and
 * deletion taps go to the OnCheckedListener. Quantity changes go to
 * ShopCartFragment.changeGoodsCount, either from the up and down buttons or from the edit dialog.
 * The sizes and select-all flags are read during binding, so the caller must set them before the
 * list is refreshed.
 */
package com.fendato.xishuashua.ui.shopcart.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.ShopCartBean;
import com.fendato.xishuashua.ui.base.BaseRecycleViewAdapter;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.ui.shopcart.ShopCartFragment;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

import java.util.List;

public class MyShopCartAdapter extends BaseRecycleViewAdapter {
    private ShopCartFragment shopCartFragment;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Counters that binding increments once for each presale row and once for each invalid row;
     * setZero resets both, so they only count the bindings made since the last reset.
     */
    private int preBuyTime = 0;
    private int disBuyTime = 0;
    /**
     * Row counts of the type 1 and type 2 sections, set by the caller. They place the headers:
     * with 3 type 1 rows and 2 type 2 rows, the presale header sits at position 3 and the invalid
     * header at position 5.
     */
    private int enableBuyListSize = 0;
    private int preheatListSize = 0;

    /**
     * Choose the icon for the header check of the type 1 and the type 2 section. Binding reads
     * them, so a change shows only after the affected rows are bound again.
     */
    private boolean isSelectAllEnableGoods = false;
    private boolean isSelectAllPreheatGoods = false;

    public MyShopCartAdapter(ShopCartFragment shopFragment, Context context) {
        this.context = context;
        this.shopCartFragment = shopFragment;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Resets only the two binding counters. The section sizes and select-all flags keep their
     * values.
     */
    public void setZero() {
        preBuyTime = 0;
        disBuyTime = 0;
    }

    public void setEnableBuyListSize(int enableBuyListSize) {
        this.enableBuyListSize = enableBuyListSize;
    }

    public void setPreheatListSize(int preheatListSize) {
        this.preheatListSize = preheatListSize;
    }

    public void setSelectAllEnableGoods(boolean selectAllGoods) {
        this.isSelectAllEnableGoods = selectAllGoods;
    }

    public void setSelectAllPreheatGoods(boolean selectAllPreheatGoods) {
        this.isSelectAllPreheatGoods = selectAllPreheatGoods;
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        listener = onCheckedListener;
    }

    /**
     * May be null. Every click handler checks it before calling, so taps do nothing until a
     * listener is set.
     */
    private OnCheckedListener listener;

    /**
     * onChecked receives the adapter position of the tapped row. onTopChecked receives the item
     * type of the row whose header check was tapped, which is 1 or 2 because that check is hidden
     * for invalid rows. delDisableGoods comes from the delete text in the invalid header.
     */
    public interface OnCheckedListener {
        void onChecked(int position);

        void onTopChecked(int type);

        void delDisableGoods();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts only data rows. Section headers are part of the row layout, not separate items.
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Every row uses the same layout and viewType is ignored; the header part of each row is
        // shown or hidden per position during binding.
        itemView = inflater.inflate(R.layout.shopcart_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only MyViewHolder rows are bound, and this adapter creates no other kind.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setViewHolder(position);
        }

    }

    /**
     * Caches the row's views once per inflated layout. Because rows are recycled, setViewHolder
     * has to set the visibility, text and listeners of every state-dependent view on each bind.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView checkbox, goodsImage, upButton, downButton, checkboxTop,factoryImage;
        TextView titleText, moneyText, shipText, disableText, limitNumText, buyNumText, paramsText, supplierNameText, delDisableText,beginTimeText;
        RelativeLayout contentLayout, checkBgLayout, shopTopLayout, topCheckBgLayout;
        LinearLayout changeCountLayout,preheatLayout;
        View topLine,lineTop;

        public MyViewHolder(View view) {
            super(view);
            checkboxTop = (ImageView) view.findViewById(R.id.checkboxTop);
            checkBgLayout = (RelativeLayout) view.findViewById(R.id.relCheckBg);
            topCheckBgLayout = (RelativeLayout) view.findViewById(R.id.relCheckBgTop);
            delDisableText = (TextView) view.findViewById(R.id.tvDelDisAble);
            checkbox = (ImageView) view.findViewById(R.id.checkbox);
            shopTopLayout = (RelativeLayout) view.findViewById(R.id.relyTopShoper);
            contentLayout = (RelativeLayout) view.findViewById(R.id.itemContentBg);

            supplierNameText = (TextView) view.findViewById(R.id.supName);
            goodsImage = (ImageView) view.findViewById(R.id.goodsImg);
            factoryImage= (ImageView) view.findViewById(R.id.ivFactory);
            titleText = (TextView) view.findViewById(R.id.tvShopName);
            moneyText = (TextView) view.findViewById(R.id.tvMoney);
            limitNumText = (TextView) view.findViewById(R.id.tvLimitNum);
            shipText = (TextView) view.findViewById(R.id.tvfh);
            paramsText = (TextView) view.findViewById(R.id.params_Tv);

            downButton = (ImageView) view.findViewById(R.id.btnDown);
            disableText = (TextView) view.findViewById(R.id.tvDisable);
            buyNumText = (TextView) view.findViewById(R.id.buy_num);
            beginTimeText = (TextView) view.findViewById(R.id.tvBeginTime);

            upButton = (ImageView) view.findViewById(R.id.btnUp);
            changeCountLayout = (LinearLayout) view.findViewById(R.id.llchangCount);
            preheatLayout= (LinearLayout) view.findViewById(R.id.llYure);
            topLine = view.findViewById(R.id.topline);
            lineTop = view.findViewById(R.id.linetop);
        }

        private void setViewHolder(final int position) {
            // The whole bind runs inside this try. An exception such as a failed cast or a null
            // attribute list is printed and leaves the row only partly updated.
            try {
                final ShopCartBean.ResultBean item = (ShopCartBean.ResultBean) datas.get(position);
                titleText.setText(item.getTitle());
                ImageLoaderUtil.displayImage(context, goodsImage, item.getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(4));
                buyNumText.setText(String.valueOf(item.getNum()));
                // The down arrow looks active only above 1, which matches the down handler
                // refusing to go below 1.
                if (item.getNum() > 1) {
                    downButton.setImageResource(R.drawable.num_down_s);
                } else {
                    downButton.setImageResource(R.drawable.num_down_n);
                }

                int limitNum = item.getLimitNum();

                // A limit mode of 0 means no limit, so the label is hidden. Otherwise it shows the
                // limit, e.g. limitNum 5 gives "限购5件".
                if (item.getLimitMode() == 0) {
                    limitNumText.setVisibility(View.GONE);
                }else {
                    limitNumText.setText("限购" + limitNum + "件");
                    limitNumText.setVisibility(View.VISIBLE);
                }
                // Default check image. The type 1 and type 2 branches replace it, and in the
                // invalid branch the checkbox is hidden.
                checkbox.setImageResource(R.drawable.shopcart_choice_solut);

                StringBuilder stringBuilder = new StringBuilder();
                List<ShopCartBean.ResultBean.AttributesBean> properties = item.getAttributes();
                // Joins attributes as key:value pairs separated by "、" with no trailing separator,
                // e.g. color:red and size:L give "color:red、size:L". An empty list gives empty
                // text.
                for (int i = 0; i < properties.size(); i++) {
                    ShopCartBean.ResultBean.AttributesBean propertiesBean = properties.get(i);
                    if (i == properties.size() - 1) {
                        stringBuilder.append((propertiesBean.getKey() + ":" + propertiesBean.getValue()));
                    } else {
                        stringBuilder.append((propertiesBean.getKey() + ":" + propertiesBean.getValue()) + "、");
                    }
                }
                paramsText.setText(stringBuilder);

                // A price-formatting failure is caught on its own, so only the price text is left
                // stale and the rest of the row still binds.
                try {
                    String strMoney = StringUtil.changeF2Y(String.valueOf(item.getGroupPrice()));
                    moneyText.setText(strMoney);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Captured as final so the header-check listener reports the section type that was
                // current when the row was bound.
                final int type = item.getType();
                if (type == 1) {
                    changeCountLayout.setVisibility(View.VISIBLE);
                    checkbox.setVisibility(View.VISIBLE);
                    topCheckBgLayout.setVisibility(View.VISIBLE);
                    disableText.setVisibility(View.GONE);
                    delDisableText.setVisibility(View.GONE);
                    preheatLayout.setVisibility(View.GONE);
                    supplierNameText.setText(context.getString(R.string.app_name)+"商城");
                    factoryImage.setVisibility(View.VISIBLE);
                                       if (item.isChecked()) {
                        checkbox.setImageResource(R.drawable.shopcart_choice_s);
                    } else {
                        checkbox.setImageResource(R.drawable.shopcart_choice_n);
                    }
                    topLine.setVisibility(View.GONE);
                    // The type 1 header appears only at position 0, which relies on type 1 rows
                    // coming first in datas.
                    if (position == 0) {
                        shopTopLayout.setVisibility(View.VISIBLE);
                        lineTop.setVisibility(View.VISIBLE);
                    } else {
                        shopTopLayout.setVisibility(View.GONE);
                        lineTop.setVisibility(View.GONE);
                    }
                    if (isSelectAllEnableGoods) {
                        checkboxTop.setImageResource(R.drawable.shopcart_choice_s);
                    } else {
                        checkboxTop.setImageResource(R.drawable.shopcart_choice_n);
                    }

                } else if (type == 2) {
                    // Presale rows can change quantity and be selected. An unchecked presale row
                    // uses a different empty-check image than type 1 rows.
                    preBuyTime = preBuyTime + 1;
                    changeCountLayout.setVisibility(View.VISIBLE);
                    checkbox.setVisibility(View.VISIBLE);
                    topCheckBgLayout.setVisibility(View.VISIBLE);
                    disableText.setVisibility(View.GONE);
                    delDisableText.setVisibility(View.GONE);
                    preheatLayout.setVisibility(View.VISIBLE);
                    beginTimeText.setText(item.getStartSell()+" 开售");
                    supplierNameText.setText("预售商品");
                    factoryImage.setVisibility(View.GONE);
                    if (item.isChecked()) {
                        checkbox.setImageResource(R.drawable.shopcart_choice_s);
                    } else {
                        checkbox.setImageResource(R.drawable.shopcart_choice_solut);
                    }
                    // With no type 1 rows, the presale header sits at position 0 without the
                    // divider above it. Otherwise it sits at position enableBuyListSize with the
                    // divider, e.g. position 3 after three buyable rows.
                    if (enableBuyListSize == 0 && position == 0) {
                        topLine.setVisibility(View.GONE);
                        shopTopLayout.setVisibility(View.VISIBLE);
                    } else if (enableBuyListSize == position) {
                        topLine.setVisibility(View.VISIBLE);
                        shopTopLayout.setVisibility(View.VISIBLE);
                    } else {
                        topLine.setVisibility(View.GONE);
                        shopTopLayout.setVisibility(View.GONE);
                    }
                    if (isSelectAllPreheatGoods) {
                        checkboxTop.setImageResource(R.drawable.shopcart_choice_s);
                    } else {
                        checkboxTop.setImageResource(R.drawable.shopcart_choice_n);
                    }
                } else {
                    // Any type other than 1 or 2 lands here. These rows get no quantity controls,
                    // no selection and no header check, but they do get the delete entry and the
                    // invalid label.
                    disBuyTime = disBuyTime + 1;
                    changeCountLayout.setVisibility(View.GONE);
                    limitNumText.setVisibility(View.GONE);
                    preheatLayout.setVisibility(View.GONE);
                    supplierNameText.setText("    失效商品");
                    factoryImage.setVisibility(View.GONE);
                    disableText.setVisibility(View.VISIBLE);
                    delDisableText.setVisibility(View.VISIBLE);
                    checkbox.setVisibility(View.GONE);
                    topCheckBgLayout.setVisibility(View.GONE);

                    // Only type 3 sets the label text here. Other invalid types keep whatever text
                    // the view already holds.
                    if (type == 3) {
                        disableText.setText("失效");
                    }
                    // The invalid header goes at position enableBuyListSize + preheatListSize,
                    // e.g. 3 + 2 = 5, with the divider above it. When both sections are empty it
                    // goes at position 0 without the divider.
                    if ((enableBuyListSize + preheatListSize) == 0 && position == 0) {
                        topLine.setVisibility(View.GONE);
                        shopTopLayout.setVisibility(View.VISIBLE);
                    } else if (position == (enableBuyListSize + preheatListSize)) {
                        topLine.setVisibility(View.VISIBLE);
                        shopTopLayout.setVisibility(View.VISIBLE);
                    } else {
                        topLine.setVisibility(View.GONE);
                        shopTopLayout.setVisibility(View.GONE);
                    }
                }

                // Listeners are set again on every bind so that a recycled row refers to its
                // current item and position. Tapping the content opens GoodsDetailActivity with
                // the item's cspu id as "cloudSpuId".
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("cloudSpuId", item.getCspuId());
                        context.startActivity(intent);
                    }
                });

                // Reports the position captured at bind time, so the list must be rebound after
                // datas changes for the listener to receive a matching index.
                checkBgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onChecked(position);
                        }
                    }
                });

                // Passing the type lets the listener tell whether the buyable or the presale
                // select-all was tapped.
                topCheckBgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTopChecked(type);
                        }
                    }
                });

                delDisableText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.delDisableGoods();
                        }
                    }
                });

                // With limit mode 0 the cap becomes 999. At or above the cap a toast is shown;
                // otherwise the fragment is asked for count + 1. The adapter does not change
                // item.num itself, so the shown number updates only when the row is bound again.
                upButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isFastClick(1500)) return;//防连击间隔1.5秒
                        int count = item.getNum();
                        int limitNum = item.getLimitNum();

                        if (item.getLimitMode() == 0) {//不限购
                            limitNum = 999;
                        }
                        if (count >= limitNum) {
                            Toast.makeText(context, "该商品不能购买更多哦!", Toast.LENGTH_SHORT).show();
                        } else {
                            shopCartFragment.changeGoodsCount(item, (count + 1));
                        }
                    }
                });

                // Asks the fragment for count - 1 only while the count is above 1; at 1 it shows a
                // toast instead.
                downButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isFastClick(1500)) return;//防连击间隔1.5秒
                        int count = item.getNum();
                        if (count > 1) {
                            shopCartFragment.changeGoodsCount(item, (count - 1));
                        } else {
                            Toast.makeText(context, "受不了了，数量不能再减少了哦!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Tapping the number opens the edit dialog for this item.
                buyNumText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChangeCountDialog(item);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * The plus and minus buttons change only the number in the EditText; only confirm sends a new
     * count to the fragment. The dialog is shown before its content view is set on the window.
     */
    private void showChangeCountDialog(final ShopCartBean.ResultBean item) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        // Asks the fragment to toggle the soft keyboard for typing in the count field.
        shopCartFragment.toggleSoftInput();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.change_shopcart_count_dialog);
        window.setGravity(Gravity.CENTER);
        // Outside touches do not close the dialog, so only cancel or confirm ends it.
        dialog.setCanceledOnTouchOutside(false);

        final Button btnDown = (Button) window.findViewById(R.id.btnDown);
        final Button btnUp = (Button) window.findViewById(R.id.btnUp);
        final EditText etBuyNum = (EditText) window.findViewById(R.id.editbuyNum);
        // Starts the minus image in the same state as the row's down arrow, active only above 1.
        if (item.getNum() > 1) {
            btnDown.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.num_down_s));
        } else {
            btnDown.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.num_down_n));
        }
        etBuyNum.setText("" + item.getNum());
        // Puts the cursor after the last digit so typing appends to the number.
        etBuyNum.setSelection(etBuyNum.getText().toString().length());

        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is left as it is; the field takes digits only.
                if (TextUtils.isEmpty(etBuyNum.getText().toString().trim())) return;
                // Decrements only while above 1, and the minus image turns inactive on reaching 1,
                // e.g. 2 becomes 1.
                int count = Integer.valueOf(etBuyNum.getText().toString().trim());
                if (count > 1) {
                    etBuyNum.setText(String.valueOf(count - 1));
                    if ((count - 1) == 1) {
                        btnDown.setBackground(context.getResources().getDrawable(R.drawable.num_down_n));
                    }
                }
            }
        });
        btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is ignored. The cap is 999 when there is no limit, and the minus
                // image is made active before the cap check, even when the count does not change.
                if (TextUtils.isEmpty(etBuyNum.getText().toString().trim())) return;
                int count = Integer.valueOf(etBuyNum.getText().toString().trim());
                int limitNum = item.getLimitNum();
                int limitMode = item.getLimitMode();
                if (limitMode == 0) {//不限购
                    limitNum = 999;//默认大数
                }
                btnDown.setBackground(context.getResources().getDrawable(R.drawable.num_down_s));
                if (count < limitNum) {
                    etBuyNum.setText(String.valueOf(count + 1));
                } else {
                    Toast.makeText(context, "该商品不能购买更多哦!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closes the dialog and discards the edited number.
        window.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated confirms are ignored within 1500 ms, which leaves the dialog open.
                if (StringUtil.isFastClick(1500)) return;

                String trim = etBuyNum.getText().toString().trim(); //购买的数量
                // An empty entry closes the dialog without changing the count.
                if ((TextUtils.isEmpty(trim))) {
                    dialog.dismiss();
                    return;
                }
                // a leading zero on a multi-digit entry is rejected
                if (trim.startsWith("0")) {
                    if (trim.length() >= 2) {
                        dialog.dismiss();
                        return;
                    }
                }
                // A lone "0" passes the leading-zero check, parses to 0 and then hits the
                // lower-bound toast.
                int etnum = Integer.valueOf(trim);

                int limitNum = item.getLimitNum();
                int limitMode = item.getLimitMode();
                if (limitMode == 0) {//不限购
                    limitNum = 999;//默认大数
                }
                // Accepted counts run from 1 to limitNum. A count outside that range shows a
                // toast, and the dialog still closes below, so the entry is dropped.
                if (etnum <= 0) {
                    Toast.makeText(context, "受不了了，数量不能再减少了哦!", Toast.LENGTH_SHORT).show();
                } else if (etnum > limitNum) {
                    Toast.makeText(context, "该商品不能购买更多哦!", Toast.LENGTH_SHORT).show();
                } else {//合理的数量
                    // The fragment is called only when the count actually differs from the item's
                    // current number.
                    if (!(item.getNum() == etnum)) {
                        shopCartFragment.changeGoodsCount(item, etnum);
                    }
                }
                dialog.dismiss();
            }
        });
    }

}
