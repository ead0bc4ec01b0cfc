/*
 * Account-security menu with three rows. The login-password and pay-password rows open
 * ChangePassWordActivity with a fromType extra of 1 or 2. The phone row opens
 * VerifyTelNumActivity. Each click is ignored when StringUtil.isFastClick(1500) is true. initData
 * sets the toolbar title and reads the bound number from UserService.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

public class CountSafeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.modifyLoginPassword)
    RelativeLayout modifyLoginPassword;
    @BindView(R.id.modifyPayPassword)
    RelativeLayout modifyPayPassword;
    @BindView(R.id.modifyPhone)
    RelativeLayout modifyPhone;

    /**
     * Bound number read in initData; it stays null when UserService has no user info.
     */
    private String mTelnum;

    /**
     * A 200 message hides loading and opens ChangePhoneActivity; a 400 message shows a network
     * error toast.
     */
    @Override
    public void onHandleMessage(Message message) {
        switch (message.what) {
            case 200:
                goneLoading();
                startActivity(new Intent(mActivity, ChangePhoneActivity.class));
                break;

            case 400:
                showToast(getString(R.string.net_error));
                goneLoading();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.count_safe_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.count_safe));


        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            mTelnum = userInfo.getResult().getTel();

        }
    }

    @Override
    public void setListener() {

        modifyLoginPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }

                Intent intent = new Intent(mActivity, ChangePassWordActivity.class);
                // fromType 1 selects the login-password flow of the shared screen; the
                // pay-password row passes 2.
                intent.putExtra("fromType", 1);
                startActivity(intent);

            }
        });

        modifyPayPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }

                Intent intent = new Intent(mActivity, ChangePassWordActivity.class);
                intent.putExtra("fromType", 2);
                startActivity(intent);

            }
        });

        modifyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }

                // The phone row goes through VerifyTelNumActivity rather than straight to
                // ChangePhoneActivity.
                startActivity(new Intent(mActivity, VerifyTelNumActivity.class));

            }
        });
    }
}
