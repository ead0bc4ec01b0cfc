/*
 * Wraps the shared Universal Image Loader instance: displayImage hands a URL, view and options to
 * it. The option builders all start from one base of memory and disk caching, EXIF-aware decoding
 * and stretch-to-view scaling. Each variant differs only in bitmap format and displayer: plain,
 * rounded, circular, or CornerBitmapDisplayer, which rounds a set of corners chosen by the CORNER_
 * bit flags.
 */
package com.fendato.xishuashua.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image loading through Universal Image Loader (initialised in MyApplication) and the display
 * options the screens use.
 */
public class ImageLoaderUtil {

    /**
     * Corner flags for getForeRoundedOption.
     */
    public static final int CORNER_TOP_LEFT = 1;
    /**
     * Each flag is its own bit, so any sum of distinct flags can be split back apart with &.
     */
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;

    public static void displayImage(Context context, ImageView imageView, String url, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void displayImage(Context context, ImageView imageView, String url, DisplayImageOptions options,
                                    ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }

    /**
     * RGB_565 stores no alpha and uses two bytes per pixel; the rounded, circular and corner
     * options replace it with ARGB_8888. EXACTLY_STRETCHED scales the decoded image to the target
     * size, enlarging small images too.
     */
    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * Plain photo.
     */
    public static DisplayImageOptions getPhotoImageOption() {
        return base().build();
    }

    /**
     * Photo with all four corners rounded by cornerPx.
     */
    public static DisplayImageOptions getPhotoImageRoundedOption(int cornerPx) {
        return base().bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(cornerPx)).build();
    }

    /**
     * Circular photo with a white ring strokeWidth wide.
     */
    public static DisplayImageOptions getCircleBitmapOption(float strokeWidth) {
        return base().bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new CircleBitmapDisplayer(Color.WHITE, strokeWidth)).build();
    }

    /**
     * Photo with only the given corners rounded by cornerPx; corners is a sum of the CORNER_
     * flags (3 = both top corners).
     */
    public static DisplayImageOptions getForeRoundedOption(int cornerPx, int corners) {
        return base().bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new CornerBitmapDisplayer(cornerPx, corners)).build();
    }

    /**
     * Redraws the loaded bitmap into a new one of the same size, painting it only inside a rounded
     * rectangle whose corners are rounded or square per flag, and shows that copy.
     */
    private static class CornerBitmapDisplayer implements BitmapDisplayer {
        private final float radius;
        private final int corners;

        CornerBitmapDisplayer(int radius, int corners) {
            this.radius = radius;
            this.corners = corners;
        }

        @Override
        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
            // A fresh ARGB_8888 bitmap starts fully transparent, so the cut-off corners stay
            // see-through.
            Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Example: corners 3 is 1+2, so tl and tr get radius while 3&4 and 3&8 are 0, leaving
            // the bottom corners square.
            float tl = (corners & CORNER_TOP_LEFT) != 0 ? radius : 0;
            float tr = (corners & CORNER_TOP_RIGHT) != 0 ? radius : 0;
            float bl = (corners & CORNER_BOTTOM_LEFT) != 0 ? radius : 0;
            float br = (corners & CORNER_BOTTOM_RIGHT) != 0 ? radius : 0;
            Path path = new Path();
            // Radii go as x,y pairs clockwise from the top left: top left, top right, bottom
            // right, bottom left.
            path.addRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
            // The shader fills the path with the bitmap's pixels at their own positions.
            canvas.drawPath(path, paint);
            imageAware.setImageBitmap(out);
        }
    }
}
