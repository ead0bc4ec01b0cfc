/*
 * Hosts two TeamMemberFragment pages under a sliding tab strip titled 团队成员. Both fragments are
 * created with types 1 and 2 when the activity is constructed. initData then adds them to
 * fragmentList in the same order as titles, so tab i shows fragment i.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.kiter.library.weights.MyToolbar;

import java.util.ArrayList;

/**
 * 团队成员
 */
public class TeamMemberActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    MyToolbar mToolbar;

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private TeamMemberFragment ordinaryBalanceFragment = TeamMemberFragment.newInstance(1);
    private TeamMemberFragment integralBalanceFragment = TeamMemberFragment.newInstance(2);

    /**
     * Indexes must stay aligned with fragmentList: type 1 sits under 我的直推 and type 2 under 非直推.
     */
    private String[] titles = {"我的直推", "非直推"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setToolbarUp(mToolbar, "团队成员");
        fragmentList.add(ordinaryBalanceFragment);
        fragmentList.add(integralBalanceFragment);

        // Titles and fragments go in as parallel lists, so their lengths must match.
        mTabLayout.setViewPager(mViewPager, titles, this, fragmentList);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }


}
