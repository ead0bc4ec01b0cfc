/*
 * Hosts a single ShopCartFragment inside R.id.realtabcontent. initData gets the fragment manager
 * and asks addFragment for the fragment by its simple class name. getFragmentByID reuses the
 * cached shopCartFragment or creates a new one, and showFragment adds it or shows it in one
 * transaction. The cache is filled only by onAttachFragment, so a fragment that the manager
 * attaches again is reused rather than added twice.
 */
package com.fendato.xishuashua.ui.shopcart;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.kiter.library.log.XLog;

public class ShopCartActivity extends BaseActivity {
    ShopCartFragment shopCartFragment;


    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the first ShopCartFragment that attaches is kept. Later ones are ignored.
        if (shopCartFragment == null && fragment instanceof ShopCartFragment) {
            shopCartFragment = (ShopCartFragment) fragment;
            return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopcart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        addFragment(ShopCartFragment.class.getSimpleName());
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    private void addFragment(String id) {
        BaseFragment mBaseFragment = getFragmentByID(id);
        if (mBaseFragment != null) {
            showFragment(mBaseFragment);
        } else {
            XLog.e("addFragment ,mBaseFragment is null ! ");
        }

    }

    private BaseFragment getFragmentByID(String id) {
        // A null or empty id logs an error and returns null. Any other id that is not
        // ShopCartFragment's simple name also yields null, which addFragment then logs.
        if (id == null || id.equals("")) {
            XLog.e("getFragmentByID , id =" + id);
            return null;
        }

        BaseFragment mFragment = null;
        if (id.equals(ShopCartFragment.class.getSimpleName())){
            if (shopCartFragment == null) {
                // The new instance is not cached here. onAttachFragment stores it when the add
                // below attaches it.
                mFragment = ShopCartFragment.newInstance(1);
            } else {
                mFragment = shopCartFragment;
            }

        }

        return mFragment;
    }

    void showFragment(BaseFragment fragment) {
        if (fragment == null) {
            XLog.e("replaceFragment , fragment is null ?!");
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        // When fragment is the cached one, it is hidden and then shown in the same transaction, so
        // it ends up visible.
        hideFragments(fragmentTransaction);
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.realtabcontent, fragment);
        }

        try {
            // Allowing state loss lets the commit go through after the activity has saved its
            // state, where a plain commit would throw. Any other exception is caught and printed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (shopCartFragment != null) {
            fragmentTransaction.hide(shopCartFragment);
        }
    }

}
