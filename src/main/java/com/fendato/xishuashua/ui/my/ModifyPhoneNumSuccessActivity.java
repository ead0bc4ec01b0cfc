/*
 * Final screen after a phone number change, which can be left only through its reload button. That
 * button ends the Sobot chat session, clears the cached preferences and the in-memory user info,
 * then opens LoginActivity in a fresh task, so the user must sign in again.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.auth.LoginActivity;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.sobot.chat.SobotApi;

public class ModifyPhoneNumSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_reload)
    TextView mBtnReload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_num_success;
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        mBtnReload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                SobotApi.exitSobotChat(context);
                SharedPreferencesUtil.clearCacheInfo(context);
                UserService.getInstence().setUserInfo(null);
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the old task, so pressing back
                // on the login screen cannot return to pages of the signed-out session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Every back key event, press and release alike, is consumed, which keeps the user here until
     * they tap the reload button.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //判断触发事件的键盘是哪个键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;//消费掉事件
        }
        return super.dispatchKeyEvent(event);
    }

}
