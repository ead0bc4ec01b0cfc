/*
 * An about screen that sets the toolbar title and shows the app version from AppKit.getVersion().
 * It has two rows, privacy policy and user service, and each one opens a dialog through
 * CommonMethod.userServiceDialog. The layout comes from getLayoutId, and the base activity binds
 * the annotated fields to views from that layout.
 */
package com.fendato.xishuashua.ui.my;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.logo_icon)
    ImageView logoIcon;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.privacyPolicy)
    RelativeLayout privacyPolicy;
    @BindView(R.id.userService)
    RelativeLayout userService;

    @Override
    public int getLayoutId() {
        return R.layout.about_app_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "关于App");
        // The version text is built by putting AppKit.getVersion() between the prefix "App V" and
        // the suffix "版本".
        versionName.setText("App V" + AppKit.getVersion() + "版本");
    }

    @Override
    public void setListener() {
        // Each handler returns early when StringUtil.isFastClick(1500) reports a repeated tap.
        // Otherwise it calls CommonMethod.userServiceDialog with the activity context and false.
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                CommonMethod.userServiceDialog(context, false);
            }
        });
        // This row has the same guard and the same dialog call, with the same arguments, as the
        // privacy policy row.
        userService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                CommonMethod.userServiceDialog(context, false);
            }
        });
    }

    @Override
    public void onHandleMessage(Message msg) {

    }
}
