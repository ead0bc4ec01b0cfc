/*
 * Hosts a two-tab earnings screen, with an ordinary balance tab and a points balance tab, each a
 * BalanceFragment. initData sets the title and hands the fragments and tab titles to the sliding
 * tab layout, which drives the pager. The back control finishes the activity, and the help icon
 * opens a web page.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 我的收益页面
 */

public class NewMyBalanceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.menuIv_help)
    ImageView mMenuIvHelp;
    @BindView(R.id.rel_return)
    RelativeLayout mRelReturn;
    @BindView(com.sobot.chat.R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Title order matches fragmentList order: index 0 is the ordinary tab and index 1 the points
     * tab.
     */
    private String[] titles = new String[]{"普通收益", "积分收益"};
    /**
     * BalanceFragment.newInstance gets 1 and 2 for the two tabs; both instances are made with the
     * activity and reused by the pager.
     */
    private BalanceFragment ordinaryBalanceFragment = BalanceFragment.newInstance(1);
    private BalanceFragment integralBalanceFragment = BalanceFragment.newInstance(2);
    private String mLevel;

    /**
     * Left empty; this screen sends no handler messages.
     */
    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_balance_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的收益");
        fragmentList.add(ordinaryBalanceFragment);
        fragmentList.add(integralBalanceFragment);
        // The tab layout takes the pager, titles and fragments together, so the titles array and
        // fragmentList must stay the same length and order.
        mTabLayout.setViewPager(mViewPager, titles, this, fragmentList);
    }

    @Override
    public void setListener() {
        mRelReturn.setOnClickListener(this);
        mMenuIvHelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_return:
                finish();
                break;
            case R.id.menuIv_help:
                // Help opens SomeWebViewActivity with Constants.BAOBIAOROUSE as the url extra and
                // 7 as the type extra.
                Intent intent2 = new Intent(context, SomeWebViewActivity.class);
                intent2.putExtra("url", Constants.BAOBIAOROUSE);
                intent2.putExtra("type", 7);
                startActivity(intent2);
                break;

            default:
                break;
        }

    }
}
