/*
 * Sets a TextView's text: a null view is skipped, and null or empty content falls back to
 * defaultContent.
 */
package com.fendato.xishuashua.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class ViewUtils {
    public static void setText(TextView textView, String content, String defaultContent) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            textView.setText(defaultContent);
        } else {
            textView.setText(content);
        }
    }
}
