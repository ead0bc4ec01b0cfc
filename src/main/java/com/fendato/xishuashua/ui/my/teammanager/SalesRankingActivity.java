/*
 * Shows sales rankings in four tabs, each backed by a SalesRankingYesterdayFragment. Each fragment
 * is built when the activity's fields are initialised, with its own argument from 1 to 4. initData
 * adds the fragments and the tab titles to two lists in the same order. The pager adapter serves
 * pages from these lists by position, and the TabLayout takes its labels from the adapter.
 * timeSelectOptions builds a month picker whose selection opens RankByMonthActivity.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.fragment.SalesRankingYesterdayFragment;
import com.fendato.xishuashua.view.TimePickerView.TimePickerViewUtils;
import com.kiter.library.weights.MyToolbar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SalesRankingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private MyFragmentPagerAdapter mMyFragmentPagerAdapter;
    /**
     * Read by position in getItem. Its order and length must match tabTitles, because getCount
     * uses the titles' size.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Each instance gets its own argument, 1 to 4, equal to its tab position plus one.
     */
    private SalesRankingYesterdayFragment yesterdayFragment = SalesRankingYesterdayFragment.newInstance(1);
    private SalesRankingYesterdayFragment todayFragment = SalesRankingYesterdayFragment.newInstance(2);
    private SalesRankingYesterdayFragment nearlySevenDaysFragment = SalesRankingYesterdayFragment.newInstance(3);
    private SalesRankingYesterdayFragment historicalSalesFragment = SalesRankingYesterdayFragment.newInstance(4);

    /**
     * Sets both the page count and the tab labels; a title without a matching fragment makes
     * getItem index past the end of fragmentList.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Milliseconds of the last date chosen in the picker, sent on as the "searchtime" extra.
     */
    private long mCurrentTime;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_ranking;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, getResources().getString(R.string.sales_rank));

        fragmentList.add(yesterdayFragment);
        fragmentList.add(todayFragment);
        fragmentList.add(nearlySevenDaysFragment);
        fragmentList.add(historicalSalesFragment);

        tabTitles.add("昨天");
        tabTitles.add("今天");
        tabTitles.add("近7天");
        tabTitles.add("近30天");

        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // The adapter is attached only after both lists are filled, since getCount reads
        // tabTitles.
        mViewPager.setAdapter(mMyFragmentPagerAdapter);

        // The tabs are built from the adapter's getPageTitle, so their labels follow tabTitles.
        mTabLayout.setupWithViewPager(mViewPager);
        // Index 1 opens the "今天" tab first rather than "昨天".
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void setListener() {

    }


    @Override
    public void onClick(View v) {
    }

    private void timeSelectOptions() {
        //时间选择器
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Date.getTime gives epoch milliseconds, which RankByMonthActivity reads back with
                // getLongExtra under the same key.
                mCurrentTime = date.getTime();
                Intent intent = new Intent(SalesRankingActivity.this,RankByMonthActivity.class);
                intent.putExtra("searchtime",mCurrentTime);
                startActivity(intent);
            }
        };

        TimePickerViewUtils.initTimePicker(mContext, true, true, false, false, false, false, listener);

    }

    /**
     * Returns the fragments already held in fragmentList rather than creating new ones for each
     * position.
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

    }

}
