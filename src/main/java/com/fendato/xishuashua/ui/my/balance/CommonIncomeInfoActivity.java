/*
 * Shows three CommonIncomeInfoFragment pages, built with types 0, 1 and 2, in a ViewPager that a
 * sliding tab strip switches, under a toolbar titled for earnings details.
 */
package com.fendato.xishuashua.ui.my.balance;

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

public class CommonIncomeInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created together with the activity object. initData adds them to fragmentList in this order,
     * which must match titles.
     */
    CommonIncomeInfoFragment allFragment = CommonIncomeInfoFragment.newInstance(0);
    CommonIncomeInfoFragment incomeFragment = CommonIncomeInfoFragment.newInstance(1);
    CommonIncomeInfoFragment expenseFragment = CommonIncomeInfoFragment.newInstance(2);
    /**
     * Tab labels by position: all, income, expense.
     */
    private String[] titles = {"全部", "收入", "支出"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_income_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar,"收益明细");
        fragmentList.add(allFragment);
        fragmentList.add(incomeFragment);
        fragmentList.add(expenseFragment);
        // Attaches the pager to the tab strip, with labels and pages paired by their index in
        // titles and fragmentList.
        tabLayout.setViewPager(viewPager, titles, this, fragmentList);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
