/*
 * Shows one image full screen in a zoomable view and closes when the image is tapped. initData
 * reads the image address from the "pic" intent extra and hands it to the image loader.
 * setListener registers this activity as the tap listener, and its callback finishes the activity.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FullScreenImageActivity extends BaseActivity implements PhotoViewAttacher.OnPhotoTapListener {

    @BindView(R.id.iv_full_screen_pic)
    PhotoView mIvFullScreenPic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_image;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String pic = getIntent().getStringExtra("pic");
        // An absent or empty extra skips loading, leaving the view blank but still closable by a
        // tap.
        if (!TextUtils.isEmpty(pic)) {
            ImageLoaderUtil.displayImage(context, mIvFullScreenPic, pic, ImageLoaderUtil.getPhotoImageOption());
        }
    }

    @Override
    public void setListener() {
        mIvFullScreenPic.setOnPhotoTapListener(this);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Only taps from the full-screen image finish the activity; any other view id is ignored.
        switch (view.getId()) {
            case R.id.iv_full_screen_pic:
                finish();
                break;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {

    }
}
