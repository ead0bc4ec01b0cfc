/*
 * Shows the result screen after money is transferred out: it reads an amount and an optional
 * recipient name from the launching Intent, fills the title and message text to match, and adds a
 * toolbar button that closes the screen.
 */
package com.fendato.xishuashua.ui.my;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.StringUtil;
import com.kiter.library.weights.MyToolbar;

public class RollOutSuccessActivity extends BaseActivity {
    public static final String MYMONEY = "myMoney";
    public static final String TONAME = "toname";

    @BindView(R.id.rollout_money)
    TextView rolloutMoney;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tvtitle)
    TextView tvtitle;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.roll_out_success_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar,"结果详情");
        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        // The done button is looked up by id after the toolbar menu view is set, and its only
        // action is to close this activity.
        final TextView textView = (TextView) findViewById(R.id.tvEditBtn);
        textView.setVisibility(View.VISIBLE);
        textView.setText("完成");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The amount defaults to 0 when the extra is missing. The name may be null, which selects
        // the second wording below.
        int mMoney = getIntent().getIntExtra(MYMONEY,0);
        String name = getIntent().getStringExtra(TONAME);
        // If StringUtil.changeF2Y throws, the exception is only printed and both text views keep
        // whatever text the layout gave them.
        try {
            String smon = StringUtil.changeF2Y(mMoney+"");
            // A non-empty name means the money went to a named account, so both the title and the
            // sentence differ from the plain transfer-to-balance case.
            if (!TextUtils.isEmpty(name)){
                rolloutMoney.setText("成功转出"+smon+"元余额至"+name+"账户");
                tvtitle.setText("扣款成功");
            }else {
                tvtitle.setText("转出成功");
                rolloutMoney.setText("已成功将"+smon+"元转出到余额");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void setListener() {

    }

}
