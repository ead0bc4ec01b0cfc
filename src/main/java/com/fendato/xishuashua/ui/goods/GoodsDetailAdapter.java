/*
 * Feeds a ListView that mixes two kinds of rows for a goods detail page: picture rows and rows
 * holding one or two recommended goods. getItemViewType reads each GoodsDetailInfoBean's itemType,
 * getViewTypeCount declares both kinds, and getView inflates or reuses a row, keeping its holder
 * under a separate tag key for each kind. Picture rows choose a web view or the image loader from
 * a height encoded in the URL. Recommendation rows fill two slots and open GoodsDetailActivity on
 * tap. Callers supply rows with setUrlList and the header position with setPhotosLenth; neither
 * setter notifies the list view.
 */
package com.fendato.xishuashua.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.GoodsDetailInfoBean;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyWebView;

import java.util.List;

public class GoodsDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows in display order. getCount, getItem and every bind read this list directly, so a
     * replaced list is used on the next layout pass.
     */
    private List<GoodsDetailInfoBean> urlList;

    /**
     * Position of the row that shows the recommendation header; it stays 0 until setPhotosLenth is
     * called.
     */
    private int photosLenth;

    public GoodsDetailAdapter(Context context, List<GoodsDetailInfoBean> urlList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.urlList = urlList;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller has to trigger
     * the redraw.
     */
    public void setUrlList(List<GoodsDetailInfoBean> urlList) {
        this.urlList = urlList;
    }

    /**
     * getView shows the header only where position equals this value. For example, with 3 picture
     * rows at positions 0 to 2, passing 3 puts the header on the first recommendation row.
     */
    public void setPhotosLenth(int photosLenth) {
        this.photosLenth = photosLenth;
    }


    /**
     * Must stay in step with getItemViewType, which returns only 0 or 1; the ListView keeps one
     * recycle pool per type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // itemType 0 means a picture row; any other value, not only 1, becomes a recommendation
        // row.
        if (urlList.get(position).getItemType() == 0) {
            return 0;
        } else {
            return 1;
        }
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
        // The position doubles as the id, so ids change whenever rows shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        ViewHolder2 vh2 = null;

        // Computed once so that inflation, holder lookup and binding agree. A reused convertView
        // comes from this type's recycle pool, so its tag holds the matching holder.
        int type=getItemViewType(position);

        if (null == convertView) {
            if (type == 0) {
                vh = new ViewHolder();
                // Inflated with a null parent, so the layout_ attributes on the row's root element
                // are not applied against the list.
                convertView = inflater.inflate(R.layout.goods_detail_item, null);
                vh.image = (ImageView) convertView.findViewById(R.id.image);
                vh.tvDesc = (TextView) convertView.findViewById(R.id.tvd);
                vh.divider = convertView.findViewById(R.id.line);
                vh.webView = (MyWebView) convertView.findViewById(R.id.webView);
                // Holders are stored with the keyed setTag, one resource-id key per row kind.
                convertView.setTag(R.id.one_item, vh);
            } else {
                vh2 = new ViewHolder2();
                convertView = inflater.inflate(R.layout.goods_recommend_footer_view_item, null);

                vh2.icon1 = (ImageView) convertView.findViewById(R.id.goodsIcon1);
                vh2.icon2 = (ImageView) convertView.findViewById(R.id.goodsIcon2);

                vh2.title1 = (TextView) convertView.findViewById(R.id.tvTitle1);
                vh2.title2 = (TextView) convertView.findViewById(R.id.tvTitle2);
                vh2.money1 = (TextView) convertView.findViewById(R.id.tvMoney1);
                vh2.money2 = (TextView) convertView.findViewById(R.id.tvMoney2);

                vh2.llContent = (LinearLayout) convertView.findViewById(R.id.ll2);
                vh2.relyTopTitle = (RelativeLayout) convertView.findViewById(R.id.relyTopTitle);

                convertView.setTag(R.id.two_item, vh2);
            }
        } else {
            if (type == 0) {
                vh = (ViewHolder) convertView.getTag(R.id.one_item);
            } else {
                vh2 = (ViewHolder2) convertView.getTag(R.id.two_item);
            }
        }

        if (type == 0) {
            // Only the first row shows the description and divider. Both branches set visibility
            // because a recycled row may still carry the previous row's state.
            if (position == 0) {
                vh.tvDesc.setVisibility(View.VISIBLE);
                vh.divider.setVisibility(View.VISIBLE);
            } else {
                vh.tvDesc.setVisibility(View.GONE);
                vh.divider.setVisibility(View.GONE);
            }

            String url = urlList.get(position).getIamges();
            // the image height is encoded in the url as "..._H<height>.<ext>"
            int height = 0;
            try {
                // For "x_H4500.jpg" the split yields "4500.jpg", then "4500", so height is 4500. A
                // URL without "_H", or with non-numeric text after it, leaves height at 0 and
                // falls through to the image loader.
                String[] hs = url.split("_H");
                if (hs.length > 1) {
                    String[] s1 = hs[1].split("\\.");
                    height = Integer.parseInt(s1[0]);
                }

            } catch (Exception e) {

            }
            // Images taller than 3000 go to the web view instead of the image loader. Both views'
            // visibility is set on every bind, so a reused row never shows both.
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

        }else {


            try {

                // The header above the recommendations appears only on the row at photosLenth.
                if (position==photosLenth){
                    vh2.relyTopTitle.setVisibility(View.VISIBLE);
                }else {
                    vh2.relyTopTitle.setVisibility(View.GONE);
                }



                // Only lists of exactly one or two recommendations are bound. For any other size,
                // only the header visibility above is updated.
                if (urlList.get(position).getRecommBeans().size() == 1) {

                    vh2.money1.setText("￥" + StringUtil.changeF2Y(urlList.get(position).getRecommBeans().get(0).getPrice() + ""));
                    vh2.title1.setText(urlList.get(position).getRecommBeans().get(0).getName());
                    ImageLoaderUtil.displayImage(context, vh2.icon1, urlList.get(position).getRecommBeans().get(0).getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(7));
                    // The second slot's texts are cleared, and llContent is made INVISIBLE rather
                    // than GONE so that it still takes up its space in the layout.
                    vh2.money2.setText("");
                    vh2.title2.setText("");

                    vh2.llContent.setVisibility(View.INVISIBLE);

                    // A listener is set on every bind and replaces the one a recycled row had. At
                    // click time it re-reads urlList with the captured position and passes that
                    // recommendation's getCspuId as the cloudSpuId extra.
                    vh2.icon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int goodsid = urlList.get(position).getRecommBeans().get(0).getCspuId();
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("cloudSpuId", goodsid);
                            context.startActivity(intent);
                        }
                    });
                } else if (urlList.get(position).getRecommBeans().size() == 2) {
                    vh2.money1.setText("￥" + StringUtil.changeF2Y(urlList.get(position).getRecommBeans().get(0).getPrice() + ""));
                    vh2.money2.setText("￥" + StringUtil.changeF2Y(urlList.get(position).getRecommBeans().get(1).getPrice() + ""));
                    vh2.title1.setText(urlList.get(position).getRecommBeans().get(0).getName());
                    vh2.title2.setText(urlList.get(position).getRecommBeans().get(1).getName());
                    ImageLoaderUtil.displayImage(context, vh2.icon1, urlList.get(position).getRecommBeans().get(0).getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(7));
                    ImageLoaderUtil.displayImage(context, vh2.icon2, urlList.get(position).getRecommBeans().get(1).getPic(), ImageLoaderUtil.getPhotoImageRoundedOption(7));

                    // Set visible again here because a recycled single-item row may have hidden
                    // it.
                    vh2.llContent.setVisibility(View.VISIBLE);

                    vh2.icon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int goodsid = urlList.get(position).getRecommBeans().get(0).getCspuId();
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("cloudSpuId", goodsid);
                            context.startActivity(intent);
                        }
                    });

                    vh2.icon2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int goodsid = urlList.get(position).getRecommBeans().get(1).getCspuId();
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("cloudSpuId", goodsid);
                            context.startActivity(intent);
                        }
                    });


                }

            } catch (Exception e) {
                // Any failure while binding this row, such as a null recommendation list, is
                // printed, and the row is returned partly filled.
                e.printStackTrace();
            }

        }
        return convertView;
    }

    /**
     * Views of a picture row, looked up once when the row is inflated.
     */
    private class ViewHolder {
        ImageView image;
        TextView tvDesc;
        MyWebView webView;
        View divider;
    }

    /**
     * Views of a recommendation row: two slots of icon, title and price, the container of the
     * second slot, and the header.
     */
    private class ViewHolder2 {
        ImageView icon1;
        ImageView icon2;
        TextView title1;
        TextView title2;
        TextView money1;
        TextView money2;

        LinearLayout llContent;

        RelativeLayout relyTopTitle;
    }
}
