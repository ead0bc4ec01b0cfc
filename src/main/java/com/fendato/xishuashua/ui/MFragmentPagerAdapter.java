/*
 * Serves a fixed fragment list to a pager: getCount reports the list size and getItem returns the
 * fragment at the requested index.
 */
package com.fendato.xishuashua.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages are the given fragments, in list order.
 */
public class MFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the adapter and the caller share the same list object.
     */
    private ArrayList<Fragment> fragmentList;

    public MFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
