/*
 * Hosts an after-sales screen with two tabs, each a fragment shown by a ViewPager and labelled by
 * a TabLayout. initData fills the parallel title and fragment lists and attaches an adapter that
 * reads both by index. It then links the tabs to the pager and opens the page whose index the
 * launching Intent passed under the AFTER extra, or the first page if none was passed.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.aftersale.fragment.AfterSaleFragment;
import com.fendato.xishuashua.ui.my.aftersale.fragment.JustRefundMoneyFragment;
import com.fendato.xishuashua.utils.SysUtils;
import com.kiter.library.weights.MyToolbar;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity {
    /**
     * Intent extra key read in initData for the starting page index, where 0 opens the first tab
     * and 1 the second.
     */
    public static final String AFTER = "After";
    @BindView(R.id.toolbar)
    MyToolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the pages in the same order as tabTitles, because the adapter indexes both lists with
     * one position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private JustRefundMoneyFragment justRefundMoneyFragment = JustRefundMoneyFragment.newInstance();
    private AfterSaleFragment afterSaleFragment = AfterSaleFragment.newInstance();

    /**
     * Reads the outer lists on every call rather than keeping its own copy.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, so a title without a matching fragment makes
            // getItem throw IndexOutOfBoundsException.
            return tabTitles.size();
        }


        @Override
        public String getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.after_sale_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.after_sale));
        tabTitles.add("仅退款");
        tabTitles.add("售后");
        fragmentList.add(justRefundMoneyFragment);
        fragmentList.add(afterSaleFragment);
        int position = getIntent().getIntExtra(AFTER, 0);
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);//给TabLayout设置关联
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//MODE_FIXED:标签布局固定，并不可以滚动，但是会占满tabLayout
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_f01e26));
        // Runs after setAdapter, because a pager with no adapter ignores the selection.
        viewPager.setCurrentItem(position);
        SysUtils.reflex(tabLayout);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }
}
