/*
 * Small replacement for the in-house library's WebView (com.kiter.library, not published anywhere),
 * written from the app's callers: a WebView with JavaScript and DOM storage on, whose chrome client
 * hands each page title to an OnWebViewListener.
 */
package com.kiter.library.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public interface OnWebViewListener {
        void onReceivedTitle(MyWebView webView, String title);
    }

    private OnWebViewListener mListener;

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mListener != null) {
                    mListener.onReceivedTitle(MyWebView.this, title);
                }
            }
        });
    }

    public void setOnWebViewListener(OnWebViewListener listener) {
        mListener = listener;
    }
}
