/*
 * Feeds a ListView of picture rows for a goods detail page from a plain list of image URLs.
 * getView inflates or reuses a single row layout and keeps its holder under the R.id.one_item tag
 * key. Each row shows either a web view or the image loader, depending on a height encoded in the
 * URL. Only the first row shows the description and divider.
 */
package com.fendato.xishuashua.ui.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.kiter.library.weights.MyWebView;

import java.util.List;

public class PTeamGoodsDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Image URLs in display order. The reference is stored as given, so later changes to the
     * caller's list show up once the list view is refreshed.
     */
    private List<String> urlList;

    private int photosLenth;

    public PTeamGoodsDetailAdapter(Context context, List<String> urlList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.urlList = urlList;
    }

    public void setPhotosLenth(int photosLenth) {
        this.photosLenth = photosLenth;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;


        // Only one row kind exists, so a recycled convertView carries a ViewHolder under
        // R.id.one_item.
        if (null == convertView) {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.goods_detail_item, null);
                vh.image = (ImageView) convertView.findViewById(R.id.image);
                vh.tvDesc = (TextView) convertView.findViewById(R.id.tvd);
                vh.divider = convertView.findViewById(R.id.line);
                vh.webView = (MyWebView) convertView.findViewById(R.id.webView);
                convertView.setTag(R.id.one_item, vh);
        } else {
                vh = (ViewHolder) convertView.getTag(R.id.one_item);
        }


            // Visibility is set in both branches because recycled rows keep the previous row's
            // state.
            if (position == 0) {
                vh.tvDesc.setVisibility(View.VISIBLE);
                vh.divider.setVisibility(View.VISIBLE);
            } else {
                vh.tvDesc.setVisibility(View.GONE);
                vh.divider.setVisibility(View.GONE);
            }

            String url = urlList.get(position);
            // the image height is encoded in the url as "..._H<height>.<ext>"
            int height = 0;
            // For "p_H3200.png" this yields 3200 and takes the web view path. A URL without "_H",
            // or with non-numeric text after it, keeps height at 0 and uses the image loader.
            try {
                String[] hs = url.split("_H");
                if (hs.length > 1) {
                    String[] s1 = hs[1].split("\\.");
                    height = Integer.parseInt(s1[0]);
                }

            } catch (Exception e) {

            }
            // The 3000 cut-off sends tall images to the web view. The other view is hidden each
            // time so that a reused row shows only one of them.
            if (height > 3000) {
                boolean isHeigh[] = new boolean[1];
                isHeigh[0] = false;
                vh.webView.setVisibility(View.VISIBLE);
                vh.webView.loadUrl(url);
                vh.image.setVisibility(View.GONE);
            } else {
                vh.image.setVisibility(View.VISIBLE);
                vh.webView.setVisibility(View.GONE);
                ImageLoaderUtil.displayImage(context, vh.image, url, ImageLoaderUtil.getPhotoImageOption());
            }


        return convertView;
    }

    private class ViewHolder {
        ImageView image;
        TextView tvDesc;
        MyWebView webView;
        View divider;
    }

}
