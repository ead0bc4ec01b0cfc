/*
 * Entry screen that sends the user to registration or login and records a channel id in shared
 * preferences. initData marks the page as suppressing the update dialog, selects the login button,
 * hides the base-URL box and the test radio group, and shows the user-service dialog while no
 * "agree" value is stored. setListener wires both buttons and the radio group. onClick drops rapid
 * repeat taps and, when setBaseUrl returns true, starts the chosen screen and saves a channel id
 * picked from the base-URL text.
 */
package com.fendato.xishuashua.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;

/**
 * 登录注册首页
 */
public class RegistrationHomepageActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.btn_register)
    TextView mBtnRegister;          //注册
    @BindView(R.id.btn_login)
    TextView mBtnLogin;             //登录

    /**
     * 其他测试配置项
     */
    private int appLetModel = 0;

    /**
     * Saved under "channelid" after each navigating click. It is 66 when the base-URL text equals
     * the first address compared in onClick, and 1 otherwise.
     */
    private int channelid = 1;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.editBaseUrl)
    EditText editBaseUrl;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration_homepage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //强制这个页面不弹弹框
        is_close_update = true;
            
        // Marks login as the selected button; nothing in this class clears it or selects register.
        mBtnLogin.setSelected(true);

        // Both views are hidden but still read or listened to. The URL text still picks the
        // channel id in onClick.
        editBaseUrl.setVisibility(View.GONE);
        radioGroup.setVisibility(View.GONE);


        // Shows the user-service dialog only while the stored "agree" value is empty or absent, so
        // it appears on each visit until that key is saved.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(context, "agree", ""))) {
            CommonMethod.userServiceDialog(context, true);
        }
    }

    @Override
    public void setListener() {
        mBtnRegister.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button to a model number (test 1, preview 2, release 0) and
                // saves it at once. Any other ID keeps the previous number and saves it again.
                if (checkedId == R.id.rb_test) {
                    appLetModel = 1;
                } else if (checkedId == R.id.rb_preview) {
                    appLetModel = 2;
                } else if (checkedId == R.id.rb_release) {
                    appLetModel = 0;
                }
                SharedPreferencesUtil.setInt(context, "app_let_model", appLetModel);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_register:         //注册
                // Returns early when StringUtil.isFastClick(1000) reports a quick repeat, so a
                // second tap does not start another register screen.
                if (StringUtil.isFastClick(1000)) {
                    return;
                }

                if(setBaseUrl()){
                    // Starting the activity first does not race the preference write below: the
                    // new activity's code runs on the main thread only after this handler returns.
                    startActivity(new Intent(RegistrationHomepageActivity.this, NewRegisterActivity.class));

                    // Example: text exactly equal to the first address gives 66. The second
                    // address, any other text, or an empty box all give 1, so the last two
                    // branches agree.
                    if(editBaseUrl.getText().toString().equals("http://dev.backend.example/api_v2/provider-app/")){
                        channelid = 66;
                    }else if(editBaseUrl.getText().toString().equals("http://qa.backend.example/api_v2/provider-app/")){
                        channelid = 1;
                    }else{
                        channelid = 1;
                    }
                    SharedPreferencesUtil.setInt(context, "channelid", channelid);
                }else{
                    showToast("请输入正确的请求地址");
                }

                break;
            // Same tap filter, navigation and channel rule as the register branch, but it opens
            // the login screen.
            case R.id.btn_login:        //登录
                if (StringUtil.isFastClick(1000)) {
                    return;
                }

                if(setBaseUrl()){
                    startActivity(new Intent(RegistrationHomepageActivity.this, LoginActivity.class));

                    if(editBaseUrl.getText().toString().equals("http://dev.backend.example/api_v2/provider-app/")){
                        channelid = 66;
                    }else if(editBaseUrl.getText().toString().equals("http://qa.backend.example/api_v2/provider-app/")){
                        channelid = 1;
                    }else{
                        channelid = 1;
                    }

                    SharedPreferencesUtil.setInt(context, "channelid", channelid);

                }else{
                    showToast("请输入正确的请求地址");
                }

                break;
        }
    }

    /**
     * The caller navigates only when this returns true, and the result is a local flag that starts
     * as true and is returned unchanged.
     */
    private boolean setBaseUrl(){
        boolean isBaseUrlChanged = true;

        return isBaseUrlChanged;
    }
}
