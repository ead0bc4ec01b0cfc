/*
 * Shows a list of banks, each row with a name and a logo, and reports the tapped row's position to
 * one optional listener. The adapter reads whatever list reference it currently holds on every
 * count and bind. Replacing that list through setDatas does not refresh the view, so the caller
 * must call notifyDataSetChanged afterwards.
 */
package com.fendato.xishuashua.ui.my.bankmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.AllBankListBean;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 银行列表
 */
public class ChoiceBankListAdapter extends RecyclerView.Adapter<ChoiceBankListAdapter.ViewHolder> {

    protected Context context;
    /**
     * May be null: getItemCount then reports zero rows, so onBindViewHolder is never asked to read
     * it.
     */
    protected List<AllBankListBean.ResultBean> datas;
    protected LayoutInflater inflater;
    private ItemOnClickListener mItemOnClickListener;

    public ChoiceBankListAdapter(Context mContext, List<AllBankListBean.ResultBean> mDatas) {
        context = mContext;
        datas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    public List<AllBankListBean.ResultBean> getDatas() {
        return datas;
    }

    /**
     * Only swaps the list reference and returns this for chaining; the view keeps showing old rows
     * until notifyDataSetChanged is called.
     */
    public ChoiceBankListAdapter setDatas(List<AllBankListBean.ResultBean> datas) {
        this.datas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_all_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AllBankListBean.ResultBean bankBean = datas.get(position);
        holder.nameText.setText(bankBean.getBankName());

        // A new listener is attached on every bind and carries the position of that bind. If no
        // listener has been set, taps do nothing.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemOnClickListener != null){
                    mItemOnClickListener.itemOnclick(position);
                }

            }
        });

        ImageLoaderUtil.displayImage(context, holder.logoImage, bankBean.getBankLogo(), ImageLoaderUtil.getPhotoImageOption());

    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        View contentView;
        ImageView logoImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // The bank name is written into the view with id tvCity in item_all_bank.
            nameText = (TextView) itemView.findViewById(R.id.tvCity);
            logoImage = (ImageView) itemView.findViewById(R.id.ivBankLogo);
            contentView = itemView.findViewById(R.id.content);
        }
    }

    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    /**
     * Receives the tapped row's position, which indexes the list the adapter was last given.
     */
    public interface ItemOnClickListener{
        void itemOnclick(int position);
    }
}
