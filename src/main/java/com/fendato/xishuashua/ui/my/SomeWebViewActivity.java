/*
 * Shows one web page in a MyWebView with a title bar, a back button and, for one caller type, a
 * share button. initData reads the "url", "type" and "shareDateBaoUrl" extras, sets a fixed title
 * for types 1 and 4, and starts loading. setListener then wires the buttons and two callbacks that
 * share isError: the title listener and onReceivedError set it, and onPageFinished uses it to
 * choose between showing the page title and showing the error layout. Back, whether the on-screen
 * button or the key, walks the page history before the activity closes.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.kiter.library.weights.MyWebView;

/**
 * 网页界面。Callers pass "url" and "type"; type 11 (the datebao page) also passes
 * "shareDateBaoUrl", the link its share icon sends.
 */
public class SomeWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible, so a subclass in this package such as AfterSaleWebViewActivity can set
     * tvTitle after it calls super.initData.
     */
    MyWebView mWebView;
    RelativeLayout errorBg;
    TextView tvTitle;
    ImageView iv_back;
    ImageView shareDateBao;

    private String url;
    private int type;
    private String shareDateBaoUrl;
    /**
     * Set by a load error or an error-like page title; onPageFinished shows the error layout from
     * it.
     */
    private boolean isError;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_some_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mWebView = (MyWebView) findViewById(R.id.mWebView);
        errorBg = (RelativeLayout) findViewById(R.id.error_bg);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        shareDateBao = (ImageView) findViewById(R.id.shareDateBao);

        url = getIntent().getStringExtra("url");
        // Defaults to 0, which matches no branch below, so the title keeps its layout text until
        // the page supplies one.
        type = getIntent().getIntExtra("type", 0);
        shareDateBaoUrl = getIntent().getStringExtra("shareDateBaoUrl");

        if (type == 1) {
            tvTitle.setText("服务协议");
        } else if (type == 4) {
            tvTitle.setText("隐私政策");
        }
        // Only the datebao page has a link to share.
        shareDateBao.setVisibility(type == 11 && !TextUtils.isEmpty(shareDateBaoUrl) ? View.VISIBLE : View.GONE);
        // Hidden at the start; it appears only once a load error or an error-like title has been
        // seen.
        errorBg.setVisibility(View.GONE);
        // With no "url" nothing loads, so onPageFinished never runs and the error layout stays
        // hidden.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
        shareDateBao.setOnClickListener(this);
        mWebView.setOnWebViewListener(new MyWebView.OnWebViewListener() {
            @Override
            public void onReceivedTitle(MyWebView webView, String title) {
                if (!TextUtils.isEmpty(title)) {
                    // Lower-cased so that "Error" and "ERROR" both match; e.g. a title "404 Error"
                    // flags the page at once. Any other title, including an empty one, clears the
                    // flag.
                    if (title.toLowerCase().contains("error") || title.contains("无法")) {
                        isError = true;
                        showErrorLayout(true);
                        return;
                    }
                }
                isError = false;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error instead of going on with it.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // The page title replaces even the fixed titles of types 1 and 4; it is skipped on
                // error, so an error page's title never reaches the header.
                if (!TextUtils.isEmpty(title) && !isError && tvTitle != null) {
                    tvTitle.setText(title);
                }
                showErrorLayout(isError);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a failed image or script inside a page that
                // did load still leaves the page showing.
                if (request.isForMainFrame()) {
                    isError = true;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Steps back through the page history first, and closes only when none is left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.shareDateBao:
                // A plain-text send of the link through the system chooser; the icon is visible
                // only when that link is non-empty.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareDateBaoUrl);
                startActivity(Intent.createChooser(intent, "分享"));
                break;
        }
    }

    private void showErrorLayout(boolean isShow) {
        if (errorBg != null) {
            errorBg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Works like iv_back: the history is used first, and with none left the key falls through
        // to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is destroyed before super.onDestroy, so the page stops together with
            // the activity.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
