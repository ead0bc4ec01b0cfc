/*
 * Grid adapter for a list of image paths plus the phot_o and vide_o placeholder tiles, backed
 * directly by the list passed to setListUrls. Real images load through Glide and show a close
 * button. Pressing the close button removes that path from the shared list and passes the list to
 * DeteleImgListener, which must refresh the grid because the adapter does not notify itself.
 */
package com.fendato.xishuashua.ui.my.aftersale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fendato.xishuashua.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setListUrls is called, so getCount and getView need that call first. The list is
     * held by reference, so changes made here also show up in the caller's list.
     */
    private ArrayList<String> listUrls;
    private LayoutInflater inflater;
    private DeteleImgListener listener;

    public void setDeteleImgListener(DeteleImgListener listener) {
        this.listener = listener;
    }

    public void setListUrls(ArrayList<String> lists) {
        this.listUrls = lists;
        // A list of exactly six entries is trimmed to five by dropping the last one; lists of any
        // other size are kept as given.
        if (listUrls.size() == 6) {
            listUrls.remove(listUrls.size() - 1);
        }
        notifyDataSetChanged();
    }

    public GridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Views are created once per recycled cell and found again later through the tag.
            convertView = inflater.inflate(R.layout.item_image, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.imageView);
            holder.closeView = (ImageView) convertView.findViewById(R.id.iv_Close);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String path = listUrls.get(position);

        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens only while a listener is set. remove(path) drops the first equal
                // string, so with duplicate paths only the first one goes.
                if (listener != null) {
                    listUrls.remove(path);
                    listener.deteleImg(listUrls);
                }


            }
        });
        if (path.equals("phot_o")) {
            holder.imageView.setImageResource(R.drawable.up_photo_icon);
            holder.closeView.setVisibility(View.GONE);
        } else if (path.equals("vide_o")) {
            holder.imageView.setImageResource(R.drawable.up_video_icon);
            holder.closeView.setVisibility(View.GONE);
        } else {
            holder.closeView.setVisibility(View.VISIBLE);
            Glide.with(context).load(path).into(holder.imageView);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        ImageView closeView;
    }

    public interface DeteleImgListener {
        void deteleImg(ArrayList<String> listUrls);
    }

}
