/*
 * Small replacement for SiliCompressor (com.iceteck, not served by Maven Central), written from its caller,
 * which uses a modified copy with a 3-argument compress: compress() runs synchronously - it decodes the image
 * with a sample size that fits it into 816x612, scales it down to fit, and saves it as JPEG (quality 80) in
 * the given directory, under the given file name or a time-stamped one - and returns the saved file's path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SiliCompressor {

    private static final float MAX_HEIGHT = 816f;
    private static final float MAX_WIDTH = 612f;
    private static final int QUALITY = 80;

    private static volatile SiliCompressor singleton;

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        if (singleton == null) {
            synchronized (SiliCompressor.class) {
                if (singleton == null) {
                    singleton = new SiliCompressor();
                }
            }
        }
        return singleton;
    }

    /** Saves the compressed image in destination as IMG_<time>.jpg and returns its path. */
    public String compress(String imagePath, File destination) {
        return compress(imagePath, destination, "/IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** Saves the compressed image as destination + fileName (fileName starts with "/") and returns its path. */
    public String compress(String imagePath, File destination, String fileName) {
        String target = destination.getAbsolutePath() + fileName;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int height = options.outHeight;
            int width = options.outWidth;
            if (height <= 0 || width <= 0) {
                throw new IOException("cannot decode image " + imagePath);
            }
            float ratio = Math.min(MAX_WIDTH / Math.min(width, height), MAX_HEIGHT / Math.max(width, height));
            ratio = Math.min(ratio, 1f);
            int sample = 1;
            while (Math.max(width, height) / (sample * 2) >= Math.max(width, height) * ratio) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap == null) {
                throw new IOException("cannot decode image " + imagePath);
            }
            int outWidth = Math.max(1, Math.round(width * ratio));
            int outHeight = Math.max(1, Math.round(height * ratio));
            if (bitmap.getWidth() != outWidth || bitmap.getHeight() != outHeight) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            if (!destination.exists()) {
                destination.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return target;
    }
}
