/*
 * Picks the bitmap byte-count call by Android level.
 */
package com.fendato.xishuashua.utils;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * Bitmap size helper.
 */
public class BitmapCompressUtils {

    /**
     * Bytes the bitmap's pixels take.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // From KitKat this counts the whole allocated buffer, which a reused bitmap can make
        // larger than getByteCount.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        return bitmap.getByteCount();
    }
}
