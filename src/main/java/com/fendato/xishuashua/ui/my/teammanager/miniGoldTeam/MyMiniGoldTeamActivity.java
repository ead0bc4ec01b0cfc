/*
 * Shows a sales ranking screen as four tabbed pages of one fragment type, each page created with a
 * different argument. initData sets the toolbar title, fills fragmentList in the order of titles,
 * and hands both to the tab layout. The tab layout then pairs titles and pages with viewPager by
 * index.
 */
package com.fendato.xishuashua.ui.my.teammanager.miniGoldTeam;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.fragment.MyMiniGoldTeamFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.kiter.library.weights.MyToolbar;

import java.util.ArrayList;

public class MyMiniGoldTeamActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"昨天", "今天", "近7天", "近30天"};

    /**
     * These four fragments are built when the activity object is constructed, before any view is
     * bound.
     */
    private MyMiniGoldTeamFragment yesterdayFragment = MyMiniGoldTeamFragment.newInstance(1);
    private MyMiniGoldTeamFragment todayFragment = MyMiniGoldTeamFragment.newInstance(2);
    private MyMiniGoldTeamFragment nearlySevenDaysFragment = MyMiniGoldTeamFragment.newInstance(3);
    private MyMiniGoldTeamFragment historicalSalesFragment = MyMiniGoldTeamFragment.newInstance(4);

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mini_gold_team;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setToolbarUp(mToolbar, "销售排行");

        fragmentList.add(yesterdayFragment);
        fragmentList.add(todayFragment);
        fragmentList.add(nearlySevenDaysFragment);
        fragmentList.add(historicalSalesFragment);

        // titles and fragmentList must match in length and order. Both hold four entries here, so
        // tab 0 shows yesterdayFragment and tab 3 shows historicalSalesFragment.
        tabLayout.setViewPager(viewPager, titles, this, fragmentList);
        // Index 1 opens the second tab, 今天, which is backed by todayFragment.
        tabLayout.setCurrentTab(1);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
