/*
 * Shows a page with two choices, one opening AuthenticationActivity and one opening
 * PassPortVerifyActivity, and closes itself once either reports success. Both are started with
 * request code 2001. When a result comes back with code 2002, this activity passes 1002 to its own
 * caller and finishes.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

/**
 * 实名认证
 */
public class RealNameVerificationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.ID_verify)
    RelativeLayout mIDVerify;
    @BindView(R.id.passport_verify)
    RelativeLayout mPassportVerify;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_verification;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "实名认证");

    }

    @Override
    public void setListener() {
        // Both rows share this activity as their listener, and onClick tells them apart by view
        // id.
        mIDVerify.setOnClickListener(this);
        mPassportVerify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When StringUtil.isFastClick(1500) returns true the click is dropped, so neither screen
        // is started for it.
        if (StringUtil.isFastClick(1500)) {
            return;

        }
        switch (v.getId()) {
            case R.id.ID_verify://身份证认证
                // Both screens use the same request code 2001, so onActivityResult cannot tell
                // which one returned.
                startActivityForResult(new Intent(this, AuthenticationActivity.class), 2001);
                break;
            case R.id.passport_verify://护照认证
                startActivityForResult(new Intent(this, PassPortVerifyActivity.class), 2001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel, leaves this page open so the user can choose
        // again.
        if (requestCode == 2001 && resultCode == 2002) {
            setResult(1002);
            finish();
        }
    }
}
