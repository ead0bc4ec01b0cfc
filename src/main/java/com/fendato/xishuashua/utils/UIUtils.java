package com.fendato.xishuashua.utils;

import com.fendato.xishuashua.MyApplication;

/**
 * Resource access through the application context.
 */
public class UIUtils {

    public static String getString(int resId) {
        return MyApplication.getContext().getResources().getString(resId);
    }
}
