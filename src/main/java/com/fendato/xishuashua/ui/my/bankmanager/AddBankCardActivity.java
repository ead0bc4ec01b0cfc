/*
 * Runs a two-step add-card flow inside one container, R.id.realtabcontent, by showing one fragment
 * at a time. The step-one fragment calls next with the holder and card details. next builds the
 * step-two fragment from those values and shows it, hiding whatever is visible. The model field
 * records which step is on screen, and onBackPressed uses it to go back to step one instead of
 * closing. onSuccess sets ADD_BANK_SUCCESS and finishes. The fragment fields are filled in
 * onAttachFragment, not where the fragments are created, so hideFragments only hides fragments
 * that have already attached.
 */
package com.fendato.xishuashua.ui.my.bankmanager;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.interfaces.AddBankListener;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.ui.my.bankmanager.fragment.AddBankEditBankNameFragment;
import com.fendato.xishuashua.ui.my.bankmanager.fragment.AddBankEditUserNameFragment;
import com.kiter.library.weights.MyToolbar;

public class AddBankCardActivity extends BaseActivity implements AddBankListener {
    /**
     * Result code set by onSuccess. BankManagerActivity compares the result of its add request
     * against this value.
     */
    public static final int ADD_BANK_SUCCESS = 11;
    private int model = 0; // 0 为一界面，1 为二界面
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    private AddBankEditUserNameFragment addBankEditUserNameFragment;
    private AddBankEditBankNameFragment addBankEditBankNameFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.add_bank_card_activity_layout;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the first attached instance of each type is captured while its field is null.
        // Because onBackPressed nulls the step-two field, the step-two fragment made by the next
        // call to next is captured again.
        if (addBankEditUserNameFragment == null && fragment instanceof AddBankEditUserNameFragment) {
            addBankEditUserNameFragment = (AddBankEditUserNameFragment) fragment;
        } else if (addBankEditBankNameFragment == null && fragment instanceof AddBankEditBankNameFragment) {
            addBankEditBankNameFragment = (AddBankEditBankNameFragment) fragment;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, "添加银行卡");
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        BaseFragment mFragment;
        // If onAttachFragment has already captured a step-one fragment, that instance is reused
        // rather than creating a second one.
        if (addBankEditUserNameFragment == null) {
            mFragment = AddBankEditUserNameFragment.newInstance();
        } else {
            mFragment = addBankEditUserNameFragment;
        }

        showFragment(mFragment);
        model = 0;
    }

    @Override
    public void setListener() {

    }

    void showFragment(BaseFragment fragment) {
        if (fragment == null) {
            Log.e("replaceFragment ", " fragment is null ?!");
            return;
        }
        // Each call opens its own transaction. A fragment is added to the container only once;
        // after that it is shown, while every fragment known to this activity is hidden first.
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.realtabcontent, fragment);
        }
        try {
            // commitAllowingStateLoss lets the switch go through even after the activity state is
            // saved. Any exception is only printed, so the screen may stay unchanged.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (addBankEditUserNameFragment != null) {
            transaction.hide(addBankEditUserNameFragment);
        }
        if (addBankEditBankNameFragment != null) {
            transaction.hide(addBankEditBankNameFragment);
        }
    }

    @Override
    public void next(String userName, String bankCardNum, String bankName, String cardType) {
        BaseFragment mFragment = AddBankEditBankNameFragment.newInstance(userName, bankCardNum, bankName, cardType);
        showFragment(mFragment);
        // Marks step two as visible, so the next back press returns to step one.
        model = 1;
    }

    @Override
    public void onSuccess() {
        setResult(ADD_BANK_SUCCESS);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (model == 1 && null != addBankEditUserNameFragment) {
            showFragment(addBankEditUserNameFragment);
            if (addBankEditBankNameFragment != null) {
                // The step-two fragment is removed, not just hidden. Its field is then cleared, so
                // a later next call attaches and captures a fresh instance built with the new
                // values.
                fragmentManager.beginTransaction().remove(addBankEditBankNameFragment).commitAllowingStateLoss();
            }
            addBankEditBankNameFragment = null;
            model = 0;
        } else {
            // Step one, or a missing step-one fragment, falls through to the normal back
            // behaviour, which closes the activity.
            super.onBackPressed();
        }
    }
}
