/*
 * Renders a list of strings as tiles for picking media. The values phot_o and vide_o become
 * add-photo and add-video tiles without a close button, other non-empty strings load as rounded
 * images with a close button, and an empty or null string shows an empty image with a close
 * button. Each tile's close button is registered as a child click, so the owner handles removal.
 */
package com.fendato.xishuashua.ui.my.aftersale.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;

    public ApplyAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = (ImageView) helper.getView(R.id.imageView);

        if (!TextUtils.isEmpty(item)) {
            if (item.equals("phot_o")) {
                helper.setImageResource(R.id.imageView, R.drawable.up_photo_icon);
                helper.setVisible(R.id.iv_Close, false);
            } else if (item.equals("vide_o")) {
                helper.setImageResource(R.id.imageView, R.drawable.up_video_icon);
                helper.setVisible(R.id.iv_Close, false);
            } else {
                helper.setVisible(R.id.iv_Close, true);
                String path = item;
                if (!item.startsWith("http") && !item.startsWith("https")) {
                    path = "file://" + item;
                }
                ImageLoaderUtil.displayImage(context, image, path, ImageLoaderUtil.getPhotoImageRoundedOption(context.getResources().getDimensionPixelSize(R.dimen.x7)));
            }
        } else {
            helper.setImageResource(R.id.imageView, R.drawable.ic_empty);
            helper.setVisible(R.id.iv_Close, true);
        }
        helper.addOnClickListener(R.id.iv_Close);
    }
}
