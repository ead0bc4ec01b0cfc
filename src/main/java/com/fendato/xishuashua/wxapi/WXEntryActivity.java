/*
 * Receives WeChat SDK callbacks through the Umeng callback activity. Every response is passed to
 * the superclass first. Responses to a mini-program launch are also logged with the extMsg string
 * the mini-program sent back, and then the activity closes. Other response types leave the
 * activity open.
 */
package com.fendato.xishuashua.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.fendato.xishuashua.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry_activity);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Calling super first keeps Umeng's share and login handling working before the
        // mini-program case is checked.
        super.onResp(resp);
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast holds only because the type check above proves this is a
            // launch-mini-program response.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
            Log.d(TAG, "onResp: " + extraData);
            finish();
        }
    }
}
