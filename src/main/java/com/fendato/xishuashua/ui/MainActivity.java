/*
 * Hosts the four bottom tabs and swaps one fragment container between them. Tab clicks and
 * clickGoto both go through showTab. showTab gets or lazily creates the fragment with
 * getTabFragment, hides every fragment that exists with hideFragments, and then adds or shows the
 * target in one transaction. The four fragment fields and mPosition are shared state.
 * onAttachFragment fills the fields with fragments the framework restores, which happens during
 * super.onCreate, before BaseActivity calls initData. A logout event on the bus finishes the
 * screen.
 */
package com.fendato.xishuashua.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.event.LoginOutEventListener;
import com.fendato.xishuashua.interfaces.ClickListener;
import com.fendato.xishuashua.interfaces.ScrollMainListener;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.homePage.HomePageFragment;
import com.fendato.xishuashua.ui.live.LiveFragment;
import com.fendato.xishuashua.ui.my.MyFragment;
import com.fendato.xishuashua.ui.shopcart.ShopCartFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页（底部四个tab：首页、直播、购物车、我的）
 * Tab indices: 0 home, 1 live, 2 cart, 3 my. HomePageFragment opens the live tab through
 * clickGoto(1).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ClickListener, ScrollMainListener {

    private TextView tvTabHome;
    private TextView tvTabLive;
    private TextView tvTabCart;
    private TextView tvTabMy;

    private HomePageFragment homePageFragment;
    private LiveFragment liveFragment;
    private ShopCartFragment shopCartFragment;
    private MyFragment myFragment;

    /**
     * Obtained in initData; showTab uses it, so no tab can be shown before initData has run.
     */
    private FragmentManager fragmentManager;
    /**
     * The tab shown now, -1 before the first one is shown.
     */
    private int mPosition = -1;

    /**
     * Messages delivered to this screen's handler are ignored.
     */
    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Keeps the tab fragments the framework recreates, so showTab reuses them instead of adding a
     * second copy.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each field is taken only while still null, so the first attached instance of each type
        // is kept and a later one of the same type is not stored.
        if (homePageFragment == null && fragment instanceof HomePageFragment) {
            homePageFragment = (HomePageFragment) fragment;
        } else if (liveFragment == null && fragment instanceof LiveFragment) {
            liveFragment = (LiveFragment) fragment;
        } else if (shopCartFragment == null && fragment instanceof ShopCartFragment) {
            shopCartFragment = (ShopCartFragment) fragment;
        } else if (myFragment == null && fragment instanceof MyFragment) {
            myFragment = (MyFragment) fragment;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTabHome = (TextView) findViewById(R.id.tv_tab_home);
        tvTabLive = (TextView) findViewById(R.id.tv_tab_live);
        tvTabCart = (TextView) findViewById(R.id.tv_tab_cart);
        tvTabMy = (TextView) findViewById(R.id.tv_tab_my);
        // Only fetched when unset, so a second initData call keeps the same manager.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Callers pass no extras, so the home always opens on the first tab.
        showTab(0);
    }

    @Override
    public void setListener() {
        tvTabHome.setOnClickListener(this);
        tvTabLive.setOnClickListener(this);
        tvTabCart.setOnClickListener(this);
        tvTabMy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_home:
                showTab(0);
                break;
            case R.id.tv_tab_live:
                showTab(1);
                break;
            case R.id.tv_tab_cart:
                showTab(2);
                break;
            case R.id.tv_tab_my:
                showTab(3);
                break;
        }
    }

    /**
     * Shows the tab at position, creating its fragment on first use and hiding the others.
     */
    private void showTab(int position) {
        // Choosing the tab already shown does nothing. mPosition starts at -1, so the first call
        // from initData always goes on.
        if (position == mPosition) {
            return;
        }
        // Positions other than 0 to 3 give null and leave the current tab and styles unchanged;
        // for example, clickGoto(4) does nothing.
        Fragment fragment = getTabFragment(position);
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every fragment created so far, including the target, so at most the target is
        // visible after the transaction.
        hideFragments(transaction);
        // A fragment that was restored by the framework or shown earlier is already added and only
        // needs showing. A new one is added under its position as tag, such as "2" for the cart.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // hideFragments has just hidden this one too, so it is shown after it is added
            transaction.add(R.id.realtabcontent, fragment, String.valueOf(position)).show(fragment);
        }
        try {
            // Commits even if the activity state was already saved. Any exception is printed, and
            // the method still goes on to update the tab styles.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The position and tab styles are updated even when the commit threw.
        mPosition = position;
        // Exactly one tab is selected and gets color_f31d25; the others get color_333333. For
        // example, position 2 selects tvTabCart only.
        tvTabHome.setSelected(position == 0);
        tvTabLive.setSelected(position == 1);
        tvTabCart.setSelected(position == 2);
        tvTabMy.setSelected(position == 3);
        tvTabHome.setTextColor(getResources().getColor(position == 0 ? R.color.color_f31d25 : R.color.color_333333));
        tvTabLive.setTextColor(getResources().getColor(position == 1 ? R.color.color_f31d25 : R.color.color_333333));
        tvTabCart.setTextColor(getResources().getColor(position == 2 ? R.color.color_f31d25 : R.color.color_333333));
        tvTabMy.setTextColor(getResources().getColor(position == 3 ? R.color.color_f31d25 : R.color.color_333333));
    }

    /**
     * Creates each tab fragment on first request and returns the same instance afterwards. The one
     * exception is the cart, which is created with type 0.
     */
    private Fragment getTabFragment(int position) {
        switch (position) {
            case 0:
                if (homePageFragment == null) {
                    homePageFragment = HomePageFragment.newInstance();
                }
                return homePageFragment;
            case 1:
                if (liveFragment == null) {
                    liveFragment = LiveFragment.newInstance();
                }
                return liveFragment;
            case 2:
                if (shopCartFragment == null) {
                    // Any type other than 1 shows the cart title without up navigation.
                    shopCartFragment = ShopCartFragment.newInstance(0);
                }
                return shopCartFragment;
            case 3:
                if (myFragment == null) {
                    myFragment = MyFragment.newInstance();
                }
                return myFragment;
            default:
                return null;
        }
    }

    /**
     * Only fragments that already exist are hidden, so a tab never visited is skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (liveFragment != null) {
            transaction.hide(liveFragment);
        }
        if (shopCartFragment != null) {
            transaction.hide(shopCartFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * HomePageFragment asks for another tab, e.g. 1 for live.
     */
    @Override
    public void clickGoto(int position) {
        // Goes through the same checks as a tab click, so re-choosing the current tab or an
        // unknown index changes nothing.
        showTab(position);
    }

    /**
     * Scroll and image callbacks from the fragments are accepted but do nothing here.
     */
    @Override
    public void scrollMainListener(int action, int y) {

    }

    @Override
    public void imageWhacher(boolean isImageWhacher) {

    }

    @Override
    public boolean useEventBus() {
        // Makes BaseActivity register this screen with the event bus in onCreate and unregister it
        // in onDestroy, so onEvent below receives logout events.
        return true;
    }

    /**
     * Logging out closes the home; the logout code opens the entry screen itself.
     */
    @Subscribe
    public void onEvent(LoginOutEventListener listener) {
        finish();
    }
}
