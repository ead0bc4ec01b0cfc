/*
 * Shows the team's new members in two tabs, "我的直推" and "非直推". Both tabs use TeamAddedFragment: the
 * first gets type 1, the second type 2, and both get the same value read from the "searchtime"
 * extra. The tabs and pager are wired together in a single SlidingTabLayout call.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.kiter.library.weights.MyToolbar;

import java.util.ArrayList;

/**
 * 团队新增页面
 */
public class TeamAddedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The titles are in the same order as fragmentList: the first title labels the type 1 fragment
     * and the second the type 2 fragment.
     */
    private String[] titles = {"我的直推","非直推"};
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "团队新增");

        // Read here as an int, defaulting to 0, and passed unchanged to both fragments.
        int timeType = getIntent().getIntExtra("searchtime",0);
        TeamAddedFragment ordinaryBalanceFragment = TeamAddedFragment.newInstance(1,timeType);
        TeamAddedFragment integralBalanceFragment = TeamAddedFragment.newInstance(2,timeType);

        fragmentList.add(ordinaryBalanceFragment);
        fragmentList.add(integralBalanceFragment);

        // SlidingTabLayout builds the pager's adapter from this activity and fragmentList, and
        // labels the tabs from titles.
        mTabLayout.setViewPager(mViewPager, titles, this, fragmentList);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }


}
