/*
 * Binds bank card entries into card-style rows showing the holder, the bank name with the last
 * four digits, the card type and the bank icon. The row whose id equals intentBankId gets a tick.
 * Taps on the card's first child go to a listener copied into each holder when it is created, with
 * the position read at click time. setDatas notifies by itself; setIntentBankId does not, so the
 * caller must notify after it.
 */
package com.fendato.xishuashua.ui.my.bankmanager;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.interfaces.OnItemClickListener;
import com.fendato.xishuashua.model.BankCardListEntity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 银行卡
 */

public class ChoiceMyBankAdapter extends RecyclerView.Adapter<ChoiceMyBankAdapter.DefaultViewHolder> {

    /**
     * Starts as an empty list from the constructor. setDatas can store null, and getItemCount then
     * reports zero rows.
     */
    private List<BankCardListEntity.ResultBean> datas;

    /**
     * Stores the caller's list itself, not a copy, and refreshes every row.
     */
    public void setDatas(List<BankCardListEntity.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<BankCardListEntity.ResultBean> getDatas() {
        return datas;
    }


    /**
     * An inner (non-static) class so it can read the adapter's context and intentBankId when it
     * binds.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        TextView cardTypeText;
        TextView cardNumText;
        ImageView bankIconImage;
        ImageView selectImage;
        OnItemClickListener itemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);

            // The item layout's root must be a CardView whose first child is the clickable
            // content. Otherwise the cast fails, or a null child fails on setOnClickListener.
            CardView cardView = (CardView) itemView;
            View childView = cardView.getChildAt(0);
            childView.setOnClickListener(this);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            cardTypeText = (TextView) itemView.findViewById(R.id.tvCardType);
            cardNumText = (TextView) itemView.findViewById(R.id.tvCardNum);
            bankIconImage = (ImageView) itemView.findViewById(R.id.ivBankIcon);
            selectImage = (ImageView) itemView.findViewById(R.id.ivSelect);

        }

        public void setViewHolder(List<BankCardListEntity.ResultBean> datas, int position) {
            BankCardListEntity.ResultBean item = datas.get(position);
            titleText.setText(item.getCardholder());
            String cardNumber = item.getCardNumber();
            // A number longer than 8 characters shows the bank name plus its last four digits. For
            // a 16-character number that is substring(12, 16). Numbers of 8 characters or fewer
            // show empty text.
            int lenth = cardNumber.length();
            if (lenth > 8) {
                cardNumText.setText(item.getBankName() + "（" + cardNumber.substring(lenth - 4, lenth) + "）");
            } else {
                cardNumText.setText("");
            }
            // Card type 1 shows 储蓄卡; any other value shows 信用卡.
            cardTypeText.setText(item.getCardType() == 1 ? "储蓄卡" : "信用卡");

            // The item id must not be null. A null intentBankId simply leaves every tick hidden.
            if (item.getId().equals(intentBankId)) {
                selectImage.setVisibility(View.VISIBLE);
            } else {
                selectImage.setVisibility(View.GONE);
            }

            ImageLoaderUtil.displayImage(context, bankIconImage, item.getBankPic(), ImageLoaderUtil.getPhotoImageOption());
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, not when the row was bound.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private String intentBankId;

    /**
     * intentBankId can be null; datas starts empty so getItemCount is 0 before the first load.
     */
    public ChoiceMyBankAdapter(Context context, String intentBankId) {
        this.context = context;
        this.intentBankId = intentBankId;
        datas = new ArrayList<>();
    }

    /**
     * Does not refresh the rows; the caller must call notifyDataSetChanged to move the tick.
     */
    public void setIntentBankId(String intentBankId) {
        this.intentBankId = intentBankId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.choice_mybank_item, parent, false));
        // The listener is copied into each holder when it is created, so it must be set before the
        // adapter creates its rows.
        viewHolder.itemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        holder.setViewHolder(datas, position);
    }

}
