/*
 * Shows four tabs of the same fragment type, created with arguments 1 to 4, in a ViewPager linked
 * to a TabLayout, and opens on the second tab. initData fills fragmentList and tabTitles in step.
 * The inner pager adapter reads both lists and takes its page count from the titles. The return
 * button finishes the activity. The time icon opens a date picker, and the chosen date in
 * milliseconds starts RankByMonthActivity with the "searchtime" extra.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.fragment.MyGoldTeamFragment;
import com.fendato.xishuashua.view.TimePickerView.TimePickerViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 金牌团队
 */
public class MyGoldTeamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound with an id from com.sobot.chat's R class, not from the app's own.
     */
    @BindView(com.sobot.chat.R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rel_return)
    RelativeLayout mRelReturn;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    //适配器
    private MyFragmentPagerAdapter mMyFragmentPagerAdapter;
    //viewpager
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created when the activity is constructed; the number passed is the only difference between
     * the four tabs.
     */
    private MyGoldTeamFragment yesterdayFragment = MyGoldTeamFragment.newInstance(1);
    private MyGoldTeamFragment todayFragment = MyGoldTeamFragment.newInstance(2);
    private MyGoldTeamFragment nearlySevenDaysFragment = MyGoldTeamFragment.newInstance(3);
    private MyGoldTeamFragment historicalSalesFragment = MyGoldTeamFragment.newInstance(4);

    /**
     * Needs one title per fragment, in the same order as fragmentList, because getCount counts
     * this list while getItem indexes the other.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * The last picked date in milliseconds, passed on as a long extra.
     */
    private long mCurrentTime;
    /**
     * Handles no messages.
     */
    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gold_team;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragmentList.add(yesterdayFragment);
        fragmentList.add(todayFragment);
        fragmentList.add(nearlySevenDaysFragment);
        fragmentList.add(historicalSalesFragment);
        tabTitles.add("昨天");
        tabTitles.add("今天");
        tabTitles.add("近7天");
        tabTitles.add("近30天");

        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mMyFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Index 1 is the tab titled 今天.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void setListener() {
        mRelReturn.setOnClickListener(this);
        mIvTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_return:
                finish();
                break;
            case R.id.iv_time:
                timeSelectOptions();
                break;
            default:
                break;
        }
    }

    /**
     * Each tap builds a new picker. Picking a date opens RankByMonthActivity instead of changing
     * these tabs.
     */
    private void timeSelectOptions() {
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mCurrentTime = date.getTime();
                Intent intent = new Intent(MyGoldTeamActivity.this, RankByMonthActivity.class);
                intent.putExtra("searchtime",mCurrentTime);
                startActivity(intent);
            }
        };
        TimePickerViewUtils.initTimePicker(context, true, true, false, false, false, false, listener);
    }

    /**
     * Pages come from fragmentList, so getItem returns the instances created with the activity
     * rather than new ones.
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
