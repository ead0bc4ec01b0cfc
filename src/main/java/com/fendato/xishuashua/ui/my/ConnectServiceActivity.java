/*
 * Shows the connect_service_activity layout and nothing more: message handling, data loading and
 * listeners are all empty.
 */
package com.fendato.xishuashua.ui.my;

import android.os.Bundle;
import android.os.Message;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;

public class ConnectServiceActivity extends BaseActivity {

    @Override
    public void onHandleMessage(Message message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.connect_service_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
