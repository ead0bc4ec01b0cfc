/*
 * Plain stand-in for the CameraView library (com.cjt2325.cameralibrary, not served by Maven Central),
 * written from its caller: its logger, writing to android.util.Log.
 */
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {

    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
