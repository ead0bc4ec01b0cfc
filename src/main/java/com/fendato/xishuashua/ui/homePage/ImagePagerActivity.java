/*
 * Full-screen image viewer. initData reads the URL list, the start index and an optional source
 * size from the intent, fills a ViewPager through ImageAdapter, and sets the "n/total" indicator
 * through setIndicator, which setListener then calls on every page change. Each page is built on
 * demand as a FrameLayout holding a zoomable PhotoView whose image ImageLoaderUtil loads
 * asynchronously. The PhotoView keeps the source size until its image has loaded and then fills
 * the page. Tapping the photo or the page around it finishes the activity.
 */
package com.fendato.xishuashua.ui.homePage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图。Extras: "imgurls" (every image URL), "position" (the one tapped) and "imagesize" (the
 * tapped view's size, which each page keeps until its full image has loaded). A tap closes it.
 */
public class ImagePagerActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvIndicator;
    private ArrayList<String> imgUrls;
    /**
     * Null when the caller passed no "imagesize"; pages then fill the screen from the start.
     */
    private ImageSize imageSize;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.image_pager);
        tvIndicator = (TextView) findViewById(R.id.tv_image_indicator);
        imgUrls = getIntent().getStringArrayListExtra("imgurls");
        // A missing list becomes empty, so getCount and setIndicator never touch null; the pager
        // then has no pages and the indicator is hidden.
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        imageSize = (ImageSize) getIntent().getSerializableExtra("imagesize");
        viewPager.setAdapter(new ImageAdapter());
        // An out-of-range or negative index is ignored and the pager stays on item 0.
        if (position >= 0 && position < imgUrls.size()) {
            viewPager.setCurrentItem(position);
        }
        // The page-change listener is not attached yet at this point, so the start page's
        // indicator is set directly.
        setIndicator(viewPager.getCurrentItem());
    }

    @Override
    public void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
    }

    private void setIndicator(int position) {
        // With one image or none the counter is hidden; otherwise it is 1-based, e.g. position 2
        // of 5 URLs shows "3/5".
        if (imgUrls.size() > 1) {
            tvIndicator.setVisibility(View.VISIBLE);
            tvIndicator.setText((position + 1) + "/" + imgUrls.size());
        } else {
            tvIndicator.setVisibility(View.GONE);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(ImagePagerActivity.this);
            final PhotoView photoView = new PhotoView(ImagePagerActivity.this);
            FrameLayout.LayoutParams params;
            // The source size is used, centred in the page, only when both sides are positive; a
            // zero or negative side falls back to filling the page.
            if (imageSize != null && imageSize.getWidth() > 0 && imageSize.getHeight() > 0) {
                params = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight(), Gravity.CENTER);
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            page.addView(photoView, params);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            // The page closes the viewer too, so a tap in the space around a still-small PhotoView
            // also finishes.
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageLoaderUtil.displayImage(ImagePagerActivity.this, photoView, imgUrls.get(position),
                    ImageLoaderUtil.getPhotoImageOption(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The full image fills the page once loaded.
                            photoView.setLayoutParams(new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the FrameLayout that instantiateItem returned, so removing it drops the
            // whole page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This holds because instantiateItem returns the page view itself as the page key.
            return view == object;
        }
    }

    /**
     * Size in px of the view the viewer was opened from.
     */
    public static class ImageSize implements Serializable {
        private int width;
        private int height;

        /**
         * Serializable so the size can travel in the intent as the "imagesize" extra; both values
         * are in px.
         */
        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
