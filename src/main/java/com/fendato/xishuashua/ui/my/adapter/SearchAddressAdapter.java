/*
 * Backs a ListView of address search results. setDatas swaps in a new list and redraws it, and
 * setKeyWords sets the term that rows highlight in red. Each row shows the name, a masked phone
 * number and the full address, with a coloured "[默认]" prefix when isDefault is "0", plus a check
 * mark on the row whose id matches intentAddressId. Tapping the edit area starts
 * CreateAddressActivity for a result from the host Activity, using request code 1000.
 */
package com.fendato.xishuashua.ui.my.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.ui.my.adressmanager.CreateAddressActivity;
import com.fendato.xishuashua.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressAdapter extends BaseAdapter {

    /**
     * Held as an Activity rather than a Context because startActivityForResult is called on it.
     */
    private Activity context;
    private List<AddressItemBean.ResultBean> datas;
    private LayoutInflater inflater;


    /**
     * The request code the host Activity receives in onActivityResult after an edit.
     */
    private int START_SEARCH_REQUEST_CODE = 1000;

    private String intentAddressId = "";//订单中使用的收货地址id

    /**
     * Passed unchanged to the edit screen as the "confirm" extra.
     */
    private String confirm = "";

    /**
     * Must be set before the list draws, since getView calls contains with it on every row.
     */
    private String keyWords;


    public SearchAddressAdapter(Activity context, String confirm, String intentAddressId) {
        this.context = context;
        this.confirm = confirm;
        this.intentAddressId = intentAddressId;
        this.datas = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<AddressItemBean.ResultBean> datas) {
        // The given list replaces the current one by reference, and notifyDataSetChanged makes the
        // ListView rebuild its rows.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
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
        // The item id is the row position.
        return position;
    }

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById calls.
     */
    public class ViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        ImageView editIcon;
        ImageView checkIcon;
        LinearLayout contentBackground;
        RelativeLayout changeLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // cached. Otherwise the holder is taken back from the tag.
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.address_manager_item, null);
            vh.nameText = (TextView) convertView.findViewById(R.id.tvName);
            vh.phoneText = (TextView) convertView.findViewById(R.id.tvPhone);
            vh.addressText = (TextView) convertView.findViewById(R.id.tvAddress);
            vh.editIcon = (ImageView) convertView.findViewById(R.id.edit_icon);
            vh.checkIcon = (ImageView) convertView.findViewById(R.id.checkbox);
            vh.contentBackground = (LinearLayout) convertView.findViewById(R.id.llbg);
            vh.changeLayout = (RelativeLayout) convertView.findViewById(R.id.relChang);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        String userName = datas.get(position).getName();
        // A name containing the keyword goes to StringUtil.matcherSearchTitle with the red colour.
        // Other names are shown as plain text.
        if (userName.contains(keyWords)) {
            vh.nameText.setText(StringUtil.matcherSearchTitle
                    (context.getResources().getColor(R.color.color_f01e26), userName, keyWords));
        } else {
            vh.nameText.setText(userName);
        }


        // A number of 11 or more characters keeps characters 0–2 and 7–10 around "****", so
        // "12345678901" becomes "123****8901", and anything past index 10 is dropped. Shorter
        // numbers are shown unchanged.
        if (datas.get(position).getTel().length() >= 11) {
            vh.phoneText.setText(datas.get(position).getTel().substring(0, 3) + "****" + datas.get(position).getTel().substring(7, 11));
        } else {
            vh.phoneText.setText(datas.get(position).getTel());
        }
        if ((datas.get(position).getAddressId()).equals(intentAddressId)) {//此条数据的id和进入页面时候的id 一样就把此条数据选中
            vh.checkIcon.setImageResource(R.drawable.shopcart_choice_s);
        } else {
            vh.checkIcon.setImageResource(R.drawable.shopcart_choice_n);
        }
        // For isDefault "0", the span colours only the prefix, over moren.length() characters.
        if ("0".equals(datas.get(position).getIsDefault())) {
            ForegroundColorSpan weatherSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_fc0d1b));
            String moren = "[默认]";
            String address = moren + datas.get(position).getProvince() + datas.get(position).getCity() +
                    datas.get(position).getDistrict() + datas.get(position).getDetail();

            SpannableString weatherSS = new SpannableString(address);
            weatherSS.setSpan(weatherSpan, 0, moren.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // On a keyword match, only the plain string is passed to matcherSearchTitle, so the
            // prefix span built above is not carried into that text.
            if(weatherSS.toString().contains(keyWords)){
                vh.addressText.setText(StringUtil.matcherSearchTitle
                        (context.getResources().getColor(R.color.color_f01e26), weatherSS.toString(), keyWords));
            }else {
                vh.addressText.setText(weatherSS);
            }
        } else {
            String address = datas.get(position).getProvince() + datas.get(position).getCity() +
                    datas.get(position).getDistrict() + datas.get(position).getDetail();
            if(address.contains(keyWords)){
                vh.addressText.setText(StringUtil.matcherSearchTitle
                        (context.getResources().getColor(R.color.color_f01e26), address, keyWords));
            }else {
                vh.addressText.setText(address);
            }

        }


        // A new listener is set on each bind so that it captures this row's current position.
        vh.changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {

                // Only numbers starting with "1" open the editor. Any other number shows the
                // "修改不成功" toast instead.
                if (datas.get(position).getTel().startsWith("1")) {


                    Intent intent = new Intent(context, CreateAddressActivity.class);
                    intent.putExtra(CreateAddressActivity.ADDRESSMSG, datas.get(position));//只能代表上一个界面传来的是修改东西了
                    intent.putExtra(CreateAddressActivity.TYPENAME, CreateAddressActivity.TYPE2);
                    intent.putExtra("confirm", confirm);
                    // The edit result comes back to the host Activity's onActivityResult under
                    // START_SEARCH_REQUEST_CODE.
                    context.startActivityForResult(intent, START_SEARCH_REQUEST_CODE);

                } else {
                    Toast.makeText(context, "修改不成功", Toast.LENGTH_SHORT).show();
                }

            }
        });


        return convertView;
    }
}
