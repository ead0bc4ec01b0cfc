/*
 * Binds bank-card rows to swipeable card items. Each row shows the bank name, bank icon, default
 * tag and a masked card number. The swipe menu's left and right views call BankControlListener's
 * set-default and delete with the row's current adapter position, then close the menu. A tap on
 * the card's content goes to OnItemClickListener instead. Both listeners are copied into each
 * holder when it is created, so the setters take effect only for holders created afterwards.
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
import com.fendato.xishuashua.interfaces.BankControlListener;
import com.fendato.xishuashua.interfaces.OnItemClickListener;
import com.fendato.xishuashua.model.BankCardListEntity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class BankManagerAdapter extends RecyclerView.Adapter<BankManagerAdapter.DefaultViewHolder> {

    private Context context;
    /**
     * setDatas stores the caller's list reference, not a copy, so later changes the caller makes
     * to that list show up after a notify.
     */
    private List<BankCardListEntity.ResultBean> datas;
    private OnItemClickListener mOnItemClickListener;
    private BankControlListener mControlListener;

    public void setDatas(List<BankCardListEntity.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<BankCardListEntity.ResultBean> getDatas() {
        return datas;
    }

    public BankManagerAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setControlListener(BankControlListener mControlListener) {
        this.mControlListener = mControlListener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bank_manager_item, viewGroup, false));
        // Listeners are copied into the holder here. A listener set after a holder exists does not
        // reach that holder.
        viewHolder.onItemClickListener = mOnItemClickListener;
        viewHolder.controlListener = mControlListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        holder.setViewHolder(datas, position);
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener onItemClickListener;
        BankControlListener controlListener;
        SwipeMenuLayout swipeLayout;
        TextView titleView;
        TextView defaultView;
        TextView cardTypeView;
        TextView cardNumberView;
        ImageView bankIconView;
        ImageView selectView;
        TextView leftView;
        TextView rightView;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ((CardView) itemView).getChildAt(0).setOnClickListener(this);
            // The item layout's root must be a CardView. Its first child handles row taps, which
            // go to the final branch of onClick.
            swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_layout);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            defaultView = (TextView) itemView.findViewById(R.id.tvDefault);
            cardTypeView = (TextView) itemView.findViewById(R.id.tvCardType);
            cardNumberView = (TextView) itemView.findViewById(R.id.tvCardNum);
            bankIconView = (ImageView) itemView.findViewById(R.id.ivBankIcon);
            selectView = (ImageView) itemView.findViewById(R.id.ivSelect);

            leftView = (TextView) itemView.findViewById(R.id.left_view);
            rightView = (TextView) itemView.findViewById(R.id.right_view);
        }

        public void setViewHolder(List<BankCardListEntity.ResultBean> datas, int position) {
            BankCardListEntity.ResultBean item = datas.get(position);
            titleView.setText(item.getBankName());
            // The background is set again on every bind, so recycled views always get the same
            // drawable.
            swipeLayout.setBackground(context.getResources().getDrawable(R.drawable.radius_bg_7_ffffff_stoke_f5f5f5));
            // The tag is shown only for the string "0". The comparison is written this way so a
            // null value just hides the tag.
            if ("0".equals(item.getIsDefault())) {
                defaultView.setVisibility(View.VISIBLE);
            } else {
                defaultView.setVisibility(View.GONE);
            }
            //截取字符串 卡号
            String cardNumber = item.getCardNumber().replaceAll(" ", "").trim();

            // The length is taken after all spaces are removed.
            int lenth = cardNumber.length();
            // Keeps only the first and last 4 characters, e.g. "1234567890123456" becomes "1234
            // **** **** 3456". Numbers of 8 or fewer characters are shown as they are.
            if (lenth > 8) {
                String namberStr = cardNumber.substring(0, 4) + " **** **** " + cardNumber.substring(lenth - 4, lenth);
                cardNumberView.setText(namberStr);
            } else {
                cardNumberView.setText(cardNumber);
            }
            // The menu views are rebound on every bind, and this holder handles their clicks.
            leftView.setOnClickListener(this);
            rightView.setOnClickListener(this);
            ImageLoaderUtil.displayImage(context, bankIconView, item.getBankPic(), ImageLoaderUtil.getPhotoImageOption());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the position matches the current
            // adapter contents rather than the position at bind time.
            if (v.getId() == R.id.left_view) {
                if (controlListener != null) {
                    controlListener.onItemSetDefault(getAdapterPosition());
                    swipeLayout.smoothCloseMenu();
                }
            } else if (v.getId() == R.id.right_view) {
                if (controlListener != null) {
                    controlListener.onItemDelete(getAdapterPosition());
                    swipeLayout.smoothCloseMenu();
                }
            } else {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }
}
