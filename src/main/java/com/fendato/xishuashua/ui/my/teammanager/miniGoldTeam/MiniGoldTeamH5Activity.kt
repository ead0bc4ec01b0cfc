/*
 * Opens a web page about one user's team, taking the user name and id from the intent extras. The
 * name goes into the toolbar title, the id is appended to a constant base URL, and the back button
 * closes the screen at once.
 */
package com.fendato.xishuashua.ui.my.teammanager.miniGoldTeam

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fendato.xishuashua.R
import com.fendato.xishuashua.common.Constants
import com.fendato.xishuashua.ui.base.BaseActivity
import com.kiter.library.weights.MyWebView

/**
 * 小金库团队H5界面
 */
class MiniGoldTeamH5Activity : BaseActivity() {
    override fun onHandleMessage(msg: Message) {
    }

    override fun getLayoutId(): Int = R.layout.activity_mini_gold_team_h5

    override fun initData(savedInstanceState: Bundle?) {
        val username = intent?.getStringExtra("USERNAME")
        // A missing "USERID" extra gives 0, so the URL ends in "0".
        val userid = intent?.getIntExtra("USERID", 0)
        // A missing "USERNAME" makes the template render "null", giving "null团队".
        setToolbarUp("$username" + "团队")
        /**展示web内容*/
        val myWebView = findViewById<MyWebView>(R.id.webview)
        myWebView?.run {
            loadUrl(Constants.miniGoldTeamH5Url + userid)
        }
    }

    /**设置标题*/
    private fun setToolbarUp(title: String) {
        if (findViewById<TextView>(R.id.tvTitle) != null) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = title
        }
    }

    override fun setListener() {
        // Unlike the team-management screen, this button skips web history and finishes directly.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(View.OnClickListener {
            this@MiniGoldTeamH5Activity.finish()
        })
    }
}
