package com.fendato.xishuashua.ui.my;

import android.os.Bundle;

/**
 * 提交换货（申请售后）网页。The caller passes the form address as "url"; the page is
 * SomeWebViewActivity's, whose fields its shipped binding fills.
 */
public class AfterSaleWebViewActivity extends SomeWebViewActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvTitle.setText("申请售后");
    }
}
