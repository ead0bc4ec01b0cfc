/*
 * Shows the team-management web page inside an in-app web view, loading a URL built from a
 * constant base plus the stored session id. Two callbacks, a title listener and `onReceivedError`,
 * set the shared `isError` flag, and `onPageFinished` reads it to show or hide the error layout
 * and copies the page title into the toolbar. Certificate errors stop the load. The toolbar back
 * button and the hardware back key both step back through web history first and only close the
 * screen when there is none.
 */
package com.fendato.xishuashua.ui.my.teammanager

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fendato.xishuashua.R
import com.fendato.xishuashua.common.Constants
import com.fendato.xishuashua.ui.base.BaseActivity
import com.fendato.xishuashua.utils.SharedPreferencesUtil
import com.kiter.library.weights.MyWebView

/**
 * 团队管理
 */
class TeamManagerH5Activity : BaseActivity(), View.OnClickListener {
    /**
     * Set by the title listener and by main-frame load errors, read in onPageFinished; only a
     * non-error title clears it.
     */
    private var isError: Boolean = false

    override fun onHandleMessage(msg: Message) {

    }

    override fun getLayoutId(): Int = R.layout.activity_mini_gold_team_h5

    override fun initData(savedInstanceState: Bundle?) {
        // With no stored session the empty default is used, so the request goes to the bare base
        // URL.
        val sessionId = SharedPreferencesUtil.getString(this, "sessionid", "")
        setToolbarUp("我的团队")
        /**展示web内容*/
        val myWebView = findViewById<MyWebView>(R.id.webview)
        myWebView?.run {
            // The session id is appended as is, e.g. base "…/team?sid=" plus "abc" gives
            // "…/team?sid=abc".
            loadUrl(Constants.teamManagerH5Url + sessionId)
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<MyWebView>(R.id.webview)?.setOnWebViewListener(object : MyWebView.OnWebViewListener {
            override fun onReceivedTitle(webView: MyWebView, title: String?) {
                if (!TextUtils.isEmpty(title)) {
                    val s = title?.toLowerCase()
                    // "error" is matched on the lowercased title, so "Page Error" counts; "无法" is
                    // matched on the original title.
                    if (s?.contains("error") ?: false || title?.contains("无法") ?: false) {
                        showErrorLayout(true)
                        isError = true
                        return
                    }
                }
                // Reached for empty titles and for titles without either marker, clearing any
                // earlier error.
                isError = false
            }
        })
        /**WebViewClient主要帮助WebView处理各种通知、请求事件的*/
        findViewById<MyWebView>(R.id.webview)?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling makes the web view abandon the load instead of continuing past the
                // certificate problem.
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The toolbar label set in initData is replaced by the loaded page's own title.
                val title = view?.title
                if (findViewById<TextView>(R.id.tvTitle) != null) {
                    val tvTitle = findViewById<TextView>(R.id.tvTitle)
                    tvTitle.text = title
                }

                // Depends on the title and error callbacks having run before the page finishes.
                if (isError) {
                    showErrorLayout(true)
                } else {
                    showErrorLayout(false)
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only failures of the page itself count; a broken image or script on a working
                // page leaves the flag alone.
                if (request?.isForMainFrame == true) {
                    isError = true
                }
            }
        }
    }

    /**设置标题*/
    private fun setToolbarUp(title: String) {
        if (findViewById<TextView>(R.id.tvTitle) != null) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = title
        }
    }


    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                // Steps back through pages opened inside the web view before closing the screen.
                if (findViewById<MyWebView>(R.id.webview).canGoBack()) {
                    findViewById<MyWebView>(R.id.webview).goBack()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Each branch looks up error_Bg again and does nothing if the layout has no such view.
     */
    private fun showErrorLayout(isShow: Boolean) {
        if (isShow) {
            if (findViewById<RelativeLayout>(R.id.error_Bg) != null) {
                val error_Bg = findViewById<RelativeLayout>(R.id.error_Bg)
                error_Bg.visibility = View.VISIBLE
            }
        } else {
            if (findViewById<RelativeLayout>(R.id.error_Bg) != null) {
                val error_Bg = findViewById<RelativeLayout>(R.id.error_Bg)
                error_Bg.visibility = View.GONE
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key while web history remains; otherwise the default handling closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<MyWebView>(R.id.webview).canGoBack()) {
            findViewById<MyWebView>(R.id.webview).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
