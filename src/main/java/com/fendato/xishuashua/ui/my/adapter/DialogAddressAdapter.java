/*
 * A plain ListView adapter for the address items of a picker dialog, which reuses inflated rows
 * through a ViewHolder kept as the view's tag. setSelectItem stores a single position, and each
 * time getView binds that position it highlights the text and passes the item to the registered
 * onListener. The listener must be set before the selected row is drawn. BaseAdapter shows a new
 * selection only after notifyDataSetChanged.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.DialogAddressItemBean;

import java.util.List;

public class DialogAddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    private List<DialogAddressItemBean.ResultBean> datas;
    public onListener dialogAddressAdapterlistener;
    private DialogAddressItemBean.ResultBean mResultBean;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectItem is called.
     */
    private int oldPosition = -1;
    private int oldCityPosition = -1;


    public DialogAddressAdapter() {
    }

    public DialogAddressAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<DialogAddressItemBean.ResultBean> objects) {
        this.context = context;
        this.datas = objects;

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only records the position; the highlight moves on the next getView pass over the affected
     * rows.
     */
    public void setSelectItem(int selectItem) {
        oldPosition = selectItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no view is offered for reuse, and storing the holder as the
        // tag lets reused views skip findViewById.
        if (convertView == null && datas.size() != 0) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_address_item_layout,
                    null);
            viewHolder.itemTextView = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemTextView.setText(datas.get(position).getName().toString());
        // The selected row gets selected and pressed states plus the highlight colour, and the
        // listener receives the tag "AddressItemBean" with that row's item; it is called again
        // every time that row is redrawn.
        if (oldPosition == position) {
            viewHolder.itemTextView.setSelected(true);
            viewHolder.itemTextView.setPressed(true);
            viewHolder.itemTextView.setTextColor(context.getResources().getColor(R.color.color_f02127));
            dialogAddressAdapterlistener.OnListener("AddressItemBean", datas.get(position));
        } else {
            // Other rows are reset explicitly so that a recycled view loses any earlier highlight.
            viewHolder.itemTextView.setSelected(false);
            viewHolder.itemTextView.setPressed(false);
            viewHolder.itemTextView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }

    public void setListener(onListener listener) {
        this.dialogAddressAdapterlistener = listener;
    }


    private class ViewHolder {
        private TextView itemTextView;
    }

    /**
     * Callback for the selected address: str is a fixed tag that names the event, and data is the
     * chosen item.
     */
    public interface onListener {
        public void OnListener(String str, DialogAddressItemBean.ResultBean data);
    }
}
