/*
 * Small replacement for the in-house library's logger (com.kiter.library, not published anywhere),
 * written from the app's callers: writes to android.util.Log, formatting the message with its arguments.
 */
package com.kiter.library.log;

import android.util.Log;

public class XLog {

    private static final String TAG = "XLog";

    private XLog() {
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
