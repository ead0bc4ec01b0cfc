package com.fendato.xishuashua.ui.my;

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

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.kiter.library.weights.MyWebView;

/**
 * 提交换货（申请售后）网页。The caller passes the form address as "url".
 */
public class AfterSaleWebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mWebView)
    MyWebView mWebView;
    @BindView(R.id.error_bg)
    RelativeLayout errorBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.shareDateBao)
    ImageView shareDateBao;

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
        // Same page layout as SomeWebViewActivity: the same five views.
        return R.layout.activity_some_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        tvTitle.setText("申请售后");
        // This page has nothing to share.
        shareDateBao.setVisibility(View.GONE);
        errorBg.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
        mWebView.setOnWebViewListener(new MyWebView.OnWebViewListener() {
            @Override
            public void onReceivedTitle(MyWebView webView, String title) {
                if (!TextUtils.isEmpty(title)) {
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
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title) && !isError && tvTitle != null) {
                    tvTitle.setText(title);
                }
                showErrorLayout(isError);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isError = true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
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
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
