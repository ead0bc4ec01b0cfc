/*
 * Shows the user's orders in five tabs, each an OrdersAllFragment built with a status index from 0
 * to 4, and handles payments started from those lists. The constructor builds the fragments.
 * initData fills the parallel title and fragment lists and links the ViewPager to the TabLayout.
 * setListener then jumps to the tab named by the TYPE extra and refreshes a tab whenever it is
 * selected. The pager adapter swaps in the fragment instances the FragmentManager actually holds,
 * so the five fields track the pages it has instantiated. balancePay records the order id that
 * onHandleMessage later uses when a payment result message arrives.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.interfaces.PayListener;
import com.fendato.xishuashua.model.ALiPay.PayResult;
import com.fendato.xishuashua.ui.base.PayBaseActivity;
import com.fendato.xishuashua.ui.goods.PayResultActivity;
import com.fendato.xishuashua.ui.my.fragment.OrdersAllFragment;
import com.fendato.xishuashua.utils.SysUtils;
import com.kiter.library.weights.MyToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyOrdersActivity extends PayBaseActivity implements PayListener, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private final String TAG = "MyOrdersActivity";
    /**
     * One fragment per tab, index 0 to 4 in the same order as tabTitles. instantiateItem may
     * replace each with the instance restored by the FragmentManager, so these fields can change
     * after construction.
     */
    private OrdersAllFragment ordersAllFragment, noPayFragment, overhangFragment, waitForReceivingFragment, overFragment;
    /**
     * Intent extra key whose value picks the starting tab in setListener.
     */
    public static final String TYPE = "TYPE";
    private String type = "";
    /**
     * Message what code that makes onHandleMessage toggle the soft keyboard.
     */
    private static final int SHOWSOFTINPUT = 1;
    /**
     * fragmentList and tabTitles are parallel: entry i of each describes the same tab, and
     * getCount reads the size of tabTitles, so both must gain and lose entries together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    /**
     * The fragments are built here, before initData adds them to fragmentList; the index passed to
     * newInstance equals the tab position each one is later added at.
     */
    public MyOrdersActivity() {
        ordersAllFragment = OrdersAllFragment.newInstance(0);
        noPayFragment = OrdersAllFragment.newInstance(1);
        overhangFragment = OrdersAllFragment.newInstance(2);
        waitForReceivingFragment = OrdersAllFragment.newInstance(3);
        overFragment = OrdersAllFragment.newInstance(4);
    }

    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == SHOWSOFTINPUT) {
            //自动弹出软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // A message with what 9 carries a result map in obj, which PayResult reads. Both branches
        // use orderWrapId, so balancePay must have run first.
        if (msg.what == 9) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                // 判断resultStatus 为9000则代表支付成功
                Intent intent = new Intent(MyOrdersActivity.this, PayResultActivity.class);
                // The result screen gets the batch id stored by balancePay, the inherited payId,
                // and a flag telling it the order was confirmed.
                intent.putExtra("orderWarpId", orderWrapId);
                intent.putExtra("payId", payId);
                intent.putExtra("from", "ALIPay");
                intent.putExtra("isConfirmOrder", true);
                startActivity(intent);
                showToast("支付成功");
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                showToast("支付失败");
                // Any other status, including a null one, sends the user to that order's detail
                // instead of the result screen.
                toOrderDetail(orderWrapId, 1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_orders_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.my_orders));
        // This is null when the activity is started without the extra; setListener checks for
        // empty before using it.
        type = getIntent().getStringExtra(TYPE);
        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        // The search icon exists only after setMenuView inflates the menu layout into the toolbar,
        // so this lookup must stay after that call.
        ImageView menuIv_search = (ImageView) findViewById(R.id.menuIv_search);
        menuIv_search.setVisibility(View.VISIBLE);
        menuIv_search.setOnClickListener(this);

        tabTitles.add("全部订单");
        tabTitles.add("待付款");
        tabTitles.add("待发货");
        tabTitles.add("待收货");
        tabTitles.add("已收货");
        fragmentList.add(ordersAllFragment);
        fragmentList.add(noPayFragment);
        fragmentList.add(overhangFragment);
        fragmentList.add(waitForReceivingFragment);
        fragmentList.add(overFragment);
        // The adapter is set before setupWithViewPager so the tabs are built from getPageTitle
        // straight away. It must also be set before setListener calls setCurrentItem, which does
        // nothing on a pager without an adapter.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        //TabLayout嵌套ViewPager
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //设置自定义指示器颜色
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_f01e26));
        SysUtils.reflex(tabLayout);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setListener() {
        // Maps the TYPE extra to a tab: for example "ll_noSend" opens index 2. An empty value or
        // any value not listed leaves the pager on tab 0.
        if (!TextUtils.isEmpty(type)) {
            if ("ll_noPay".equals(type)) {
                viewPager.setCurrentItem(1);
            } else if ("ll_noSend".equals(type)) {
                viewPager.setCurrentItem(2);
            } else if ("waitForReceiving".equals(type)) {
                viewPager.setCurrentItem(3);
            } else if ("received".equals(type)) {
                viewPager.setCurrentItem(4);
            }
        }

        // The listener is registered after the initial jump, so that jump does not trigger
        // authRefresh here; only later tab changes do.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // isVisible is false for a fragment not yet added or not shown, so such a
                        // page is skipped rather than refreshed.
                        if (ordersAllFragment != null && ordersAllFragment.isVisible()) {
                            ordersAllFragment.authRefresh();
                        }
                        break;
                    case 1:
                        if (noPayFragment != null && noPayFragment.isVisible()) {
                            noPayFragment.authRefresh();
                        }
                        break;
                    case 2:
                        if (overhangFragment != null && overhangFragment.isVisible()) {
                            overhangFragment.authRefresh();
                        }
                        break;
                    case 3:
                        if (waitForReceivingFragment != null && waitForReceivingFragment.isVisible()) {
                            waitForReceivingFragment.authRefresh();
                        }
                        break;
                    case 4:
                        if (overFragment != null && overFragment.isVisible()) {
                            overFragment.authRefresh();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the pages from fragmentList and the titles from tabTitles, so its page count and
     * order follow those two lists.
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
        public Object instantiateItem(ViewGroup container, int position) {
            // When the FragmentManager already holds a fragment for this position, as after
            // recreation, the superclass returns it without calling getItem. The list entry and
            // matching field are therefore replaced with that instance, or onPageSelected would
            // refresh a fragment that is not attached. The cast holds because every page is an
            // OrdersAllFragment.
            OrdersAllFragment fragment = (OrdersAllFragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            switch (position) {
                case 0:
                    ordersAllFragment = fragment;
                    break;
                case 1:
                    noPayFragment = fragment;
                    break;
                case 2:
                    overhangFragment = fragment;
                    break;
                case 3:
                    waitForReceivingFragment = fragment;
                    break;
                case 4:
                    overFragment = fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public String getPageTitle(int position) {
            return tabTitles.get(position);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the order search screen.
            case R.id.menuIv_search: {
                startActivity(new Intent(MyOrdersActivity.this, SearchOrdersActivity.class));
            }

        }
    }

    /**
     * Batch id of the order being paid, set in balancePay and read in onHandleMessage; it is null
     * until balancePay runs.
     */
    private String orderWrapId;

    @Override
    public void balancePay(String batchPayId, int paymoney, int type, boolean isFightGroupOrder, boolean isFromOrderList) {
        orderWrapId = batchPayId;
        // Opens the payment choice dialog from the base class for this batch and amount.
        showSelectPayDialog(0L, false, batchPayId, paymoney, type, isFightGroupOrder, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 is handled, and then a result code of 100 or 1001 moves the pager to
        // tab 2. The single | evaluates both comparisons, but the outcome is the same as with ||.
        if ((resultCode == 100 | resultCode == 1001) && requestCode == 200) {
            viewPager.setCurrentItem(2);
        }
    }
}
