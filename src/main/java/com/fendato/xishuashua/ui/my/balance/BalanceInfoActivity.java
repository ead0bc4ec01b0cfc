/*
 * Shows two BalanceInfoFragment pages, built with types 1 and 2, in a ViewPager that a sliding tab
 * strip switches, under a toolbar titled for points details.
 */
package com.fendato.xishuashua.ui.my.balance;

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

public class BalanceInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Both pages are created when the activity object is constructed, before initData adds them to
     * fragmentList in the order the tabs expect.
     */
    BalanceInfoFragment incomeFragment = BalanceInfoFragment.newInstance(1);
    BalanceInfoFragment expenseFragment = BalanceInfoFragment.newInstance(2);
    /**
     * Tab labels, matched to fragmentList by position: income details first, then expense details.
     */
    private String[] titles = {"收入明细", "支出明细"};
    private int mBalanceType;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(mToolbar, "积分明细");
        fragmentList.add(incomeFragment);
        fragmentList.add(expenseFragment);
        mTabLayout.setViewPager(mViewPager, titles, this, fragmentList);
    }

    @Override
    public void setListener() {

    }

}
