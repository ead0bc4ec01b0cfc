/*
 * Hosts the group-buy order lists as five tabs, each an AllFightGroupOrderFragment created with a
 * different status argument. initData builds the tabs and opens the one given by the TYPE extra.
 * Selecting a page asks that tab's fragment to refresh. Payment and share requests from the
 * fragments arrive through PayAndShareListener and go to ShareBaseActivity's dialog and share
 * helpers. Returning from request 200 with certain result codes moves the user to the
 * to-be-delivered tab.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.interfaces.PayAndShareListener;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 我的拼团订单
 */
public class MyFightGroupOrderActivity extends ShareBaseActivity implements View.OnClickListener, PayAndShareListener {

    /**
     * Intent extra key holding the tab index to open; initData reads it and defaults to 0.
     */
    public static final String TYPE = "type";

    /**
     * Message code handled in onHandleMessage to toggle the soft keyboard.
     */
    private static final int SHOWSOFTINPUT = 1;
    @BindView(R.id.rel_return)
    RelativeLayout mRelReturn;
    @BindView(R.id.rel_finish)
    RelativeLayout mRelFinish;
    @BindView(R.id.rel_search)
    RelativeLayout mRelSearch;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    //跳转指定页面的position
    private int mPosition;

    /**
     * The order of this list, not the order the fields are declared, decides tab positions, and it
     * must line up index by index with titles.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"全部", "待付款", "拼团中", "待发货", "已成团,待收货"};


    /**
     * 对应各个状态的拼团fragment
     */
    //全部
    private AllFightGroupOrderFragment mAllFightGroupOrderFragment = AllFightGroupOrderFragment.newInstance(0);
    //拼团中
    private AllFightGroupOrderFragment mGroupingFragment = AllFightGroupOrderFragment.newInstance(91);
    //代付款
    private AllFightGroupOrderFragment mPendingPaymentFragment = AllFightGroupOrderFragment.newInstance(1);
    //带发货
    private AllFightGroupOrderFragment mBeDeliveredFragment = AllFightGroupOrderFragment.newInstance(2);
    //带收货
    private AllFightGroupOrderFragment mPendingReceiptFragment = AllFightGroupOrderFragment.newInstance(3);

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case SHOWSOFTINPUT:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fight_group_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPosition = getIntent().getIntExtra(TYPE, 0);
        fragmentList.add(mAllFightGroupOrderFragment);
        fragmentList.add(mPendingPaymentFragment);
        fragmentList.add(mGroupingFragment);
        fragmentList.add(mBeDeliveredFragment);
        fragmentList.add(mPendingReceiptFragment);
        mTabLayout.setViewPager(mViewPager, titles, this, fragmentList);
        mTabLayout.setCurrentTab(mPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("saaa", "onResume22222222: saaa");
    }

    @Override
    public void setListener() {
        mRelReturn.setOnClickListener(this);
        mRelFinish.setOnClickListener(this);
        mRelSearch.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (mAllFightGroupOrderFragment != null && mAllFightGroupOrderFragment.isVisible()) {
                            mAllFightGroupOrderFragment.authRefresh();
                        }
                        break;
                    case 1:
                        //待付款
                        if (mPendingPaymentFragment != null && mPendingPaymentFragment.getUserVisibleHint()) {
                            mPendingPaymentFragment.authRefresh();
                        }
                        break;
                    case 2:
                        //拼团中
                        if (mGroupingFragment != null && mGroupingFragment.getUserVisibleHint()) {
                            mGroupingFragment.authRefresh();
                        }
                        break;
                    case 3:
                        //待发货
                        if (mBeDeliveredFragment != null && mBeDeliveredFragment.getUserVisibleHint()) {
                            mBeDeliveredFragment.authRefresh();
                        }
                        break;
                    case 4:
                        //待收货
                        if (mPendingReceiptFragment != null && mPendingReceiptFragment.getUserVisibleHint()) {
                            mPendingReceiptFragment.authRefresh();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_return:
                finish();
                break;
            case R.id.rel_finish:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.rel_search:
                startActivity(new Intent(this, SearchFightOrderActivity.class));
                break;
        }
    }

    @Override
    public void balancePay(String batchPayId, int paymoney, int type, boolean isFightGroupOrder, boolean isFromOrderList) {
        showSelectPayDialog(0L, false, batchPayId, paymoney, type, isFightGroupOrder, true);
    }

    @Override
    public void shareGoods(String groupInfoId, int less, int cspuId, String mMicroAppId, String title, String pic) {
        if (mMicroAppId != null) {
            prepareShare(false, true, groupInfoId, less, cspuId, mMicroAppId, title, pic);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == 100 || resultCode == 101) && requestCode == 200) {
            mTabLayout.setCurrentTab(3);
        } else if (resultCode == 1001 && requestCode == 200) {
            mTabLayout.setCurrentTab(3);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("321", "onPause: bbb");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("321", "onDestroy: aaaa");
    }
}
