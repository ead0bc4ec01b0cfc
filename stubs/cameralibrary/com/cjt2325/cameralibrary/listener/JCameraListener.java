/*
 * Plain stand-in for the CameraView library (com.cjt2325.cameralibrary, not served by Maven Central),
 * written from its caller: told when a photo or a video has been taken.
 */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
