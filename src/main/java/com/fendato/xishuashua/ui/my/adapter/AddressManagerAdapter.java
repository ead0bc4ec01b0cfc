/*
 * Feeds a ListView of saved addresses using the view-holder pattern. getView inflates
 * address_manager_item once per recycled view, caches its children in a ViewHolder tag, then fills
 * in the name, masked phone, full address and selected mark for the current position. The list is
 * replaced wholesale through setDatas. Each row's edit area launches CreateAddressActivity for
 * result, so the hosting Activity's onActivityResult receives request code 1000. The constructor
 * fixes which address id is marked as selected and a confirm string that is forwarded to the edit
 * screen.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.ui.my.adressmanager.CreateAddressActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressManagerAdapter extends BaseAdapter {


    private Activity context;

    private LayoutInflater inflater;

    /**
     * Starts as an empty list, so getCount returns 0 before setDatas is called.
     */
    private List<AddressItemBean.ResultBean> data;
    private String confirm = "";
    private String intentAddressId;
    private int START_SEARCH_REQUEST_CODE = 1000;

    public AddressManagerAdapter(Activity context, String confirm,String intentAddressId) {
        this.context = context;
        this.confirm = confirm;
        this.intentAddressId = intentAddressId;
        this.data = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<AddressItemBean.ResultBean> data) {
        // The caller's list is kept by reference, so later changes to it show up on the next
        // redraw, and getDatas hands back the same object.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<AddressItemBean.ResultBean> getDatas(){
        return data;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        // A non-null convertView was produced by this method on an earlier call and carries the
        // ViewHolder tag set below, so the cast holds for views created here.
        if (convertView == null) {
            vh = new ViewHolder();

            convertView = inflater.inflate(R.layout.address_manager_item, null);
            vh.name = (TextView) convertView.findViewById(R.id.tvName);
            vh.phone = (TextView) convertView.findViewById(R.id.tvPhone);
            vh.address = (TextView) convertView.findViewById(R.id.tvAddress);
            vh.editIcon =  convertView.findViewById(R.id.edit_icon);
            vh.checkbox = convertView.findViewById(R.id.checkbox);
            vh.llBg = convertView.findViewById(R.id.llbg);

            vh.relChange = convertView.findViewById(R.id.relChang);
            vh.topLine = convertView.findViewById(R.id.topLine);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The divider above a row is hidden only for the first row.
        if (position == 0) {
            vh.topLine.setVisibility(View.GONE);
        } else {
            vh.topLine.setVisibility(View.VISIBLE);
        }

        vh.name.setText(data.get(position).getName());
        // mask the middle digits of the phone number
        if (data.get(position).getTel().length() >= 11) {
            vh.phone.setText(data.get(position).getTel().substring(0, 3) + "****" + data.get(position).getTel().substring(7, 11));
        } else {
            vh.phone.setText(data.get(position).getTel());
        }

        if (data.get(position).getAddressId().equals(intentAddressId)){
            vh.checkbox.setImageResource(R.drawable.shopcart_choice_s);
        }else {
            vh.checkbox.setImageResource(R.drawable.shopcart_choice_n);
        }

        // An isDefault of "0" prefixes the four-character tag [默认] and colors only those four
        // characters with color_fc0d1b, through the span range 0 to moren.length().
        if ("0".equals(data.get(position).getIsDefault())) {

            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_fc0d1b));
            String moren = "[默认]";
            String address = moren + data.get(position).getProvince() + data.get(position).getCity() + data.get(position).getDistrict() + data.get(position).getDetail();
            SpannableString span = new SpannableString(address);
            span.setSpan(redSpan, 0, moren.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.address.setText(span);

        } else {
            vh.address.setText(data.get(position).getProvince() + data.get(position).getCity() + data.get(position).getDistrict() + data.get(position).getDetail());
        }

        // The listener is reattached on every call, so a recycled row's edit area opens the item
        // at its current position. That item is passed as a Serializable extra with TYPE2 mode.
        vh.relChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateAddressActivity.class);
                intent.putExtra(CreateAddressActivity.ADDRESSMSG, (Serializable) data.get(position));
                intent.putExtra(CreateAddressActivity.TYPENAME, CreateAddressActivity.TYPE2);
                intent.putExtra("confirm", confirm);
                context.startActivityForResult(intent, START_SEARCH_REQUEST_CODE);
            }
        });

        return convertView;
    }

    public class ViewHolder {

        TextView name;
        TextView phone;
        TextView address;
        ImageView editIcon;
        ImageView checkbox;
        LinearLayout llBg;
        RelativeLayout relChange;
        View topLine;
    }
}
