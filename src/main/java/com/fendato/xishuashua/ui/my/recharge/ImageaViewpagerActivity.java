/*
 * Shows one image whose content URI arrives as the "image_uri" intent extra. initData reads that
 * extra, stores it in mImageUriList for an ImageAdapter, and opens the URI through the
 * ContentResolver. It decodes the stream into a Bitmap for mImageView and closes the stream
 * afterwards. setListener registers the activity as the ViewPager's touch listener, so any touch
 * on the pager ends the screen.
 */
package com.fendato.xishuashua.ui.my.recharge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageaViewpagerActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.imageView)
    ImageView mImageView;
    private List<String> mImageUriList = new ArrayList<>();

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imagea_viewpager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the extra is absent this is null, and Uri.parse below does not accept a null
        // string.
        String image_uri = getIntent().getStringExtra("image_uri");
        mImageUriList.add(image_uri);

        Uri imageUri = Uri.parse(image_uri);
        Log.i("dsa", "initData: "+imageUri);
        ImageAdapter imageAdapter = new ImageAdapter(this, mImageUriList);
        InputStream in = null;
        // openInputStream throws FileNotFoundException when the URI cannot be opened, and the
        // image view is then left as it was.
        try {
            in = getContentResolver().openInputStream(imageUri);
            // decodeStream returns null for data it cannot decode, and setImageBitmap(null) leaves
            // the view showing no image.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            mImageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on both the success path and the failure path; a failure while
            // closing is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public void setListener() {
        mViewPager.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch event, down or move alike, finishes the activity; returning true consumes it
        // so the pager never scrolls.
        finish();
        return true;
    }

    /**
     * Serves pages from a list of URI strings; the activity passes its one-element list.
     */
    private class ImageAdapter extends PagerAdapter {

        private Context mContext;
        private List<String> mData;

        public ImageAdapter(Context context, List<String> data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages rather than throwing.
            return mData == null ? 0 : mData.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pagerImage = View.inflate(ImageaViewpagerActivity.this, R.layout.pager_image, null);
            ImageView image = (ImageView) pagerImage.findViewById(R.id.image);

            // Always reads entry 0, whatever position is requested.
            Uri parse = Uri.parse(mData.get(0));

            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page key is cast to View, so keys must be the page views themselves, which
            // matches the identity test in isViewFromObject.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
