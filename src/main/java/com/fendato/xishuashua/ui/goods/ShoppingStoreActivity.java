/*
 * Hosts a tabbed pager of ShopStoreFragment pages, one per channel passed in through the launching
 * Intent. initData builds two matching lists of tab titles and fragments from one of two
 * serialized channel-list types, chosen by the boolean extra PT_STORE, and attaches them to the
 * ViewPager and TabLayout. The selected page index is kept in position, which starts from the
 * Intent or a channel-name match, is updated by the page listener and is reapplied on every
 * onResume. The toolbar's search icon opens the shop search screen.
 */
package com.fendato.xishuashua.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.ChannelInfo;
import com.fendato.xishuashua.model.HomeAllGoodsBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.homePage.search.SearchShopCircleActivity;
import com.kiter.library.weights.MyToolbar;

import java.util.ArrayList;
import java.util.List;

public class ShoppingStoreActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private final String TAG = "ShoppingStoreActivity";
    /**
     * Intent extra keys the launching screen must use: the serialized channel list, the channel
     * name to preselect, and the start index.
     */
    public static final String CHANNE_LLIST = "channelList";
    public static final String CHANNENAME = "channelName";
    public static final String POSITION = "position";

    /**
     * Page to show on resume. It starts from the POSITION extra, may be replaced by a name match,
     * and then follows the user's swipes.
     */
    private int position = 0;
    /**
     * Filled in step with tabTitles, so index i in both lists refers to the same channel.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private String mChannelName;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.shopping_store_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.shop_store));
        position = getIntent().getIntExtra(POSITION, 0);
        mChannelName = getIntent().getStringExtra(CHANNENAME);
        toolbar.setMenuView(R.layout.layout_tool_menu_view);
        ImageView menuIv_search = (ImageView) findViewById(R.id.menuIv_search);
        menuIv_search.setVisibility(View.VISIBLE);
        menuIv_search.setOnClickListener(this);
        // With PT_STORE true, the extra is read as ChannelInfo.ResultBean items, and the start
        // page comes only from the POSITION extra.
        if (getIntent().getBooleanExtra("PT_STORE",false)) {
            List<ChannelInfo.ResultBean> channelList = (List<ChannelInfo.ResultBean>) getIntent().getSerializableExtra(CHANNE_LLIST);
            if (channelList != null ) {
                for (int i = 0; i < channelList.size(); i++) {
                    tabTitles.add(channelList.get(i).getTitle());
                    fragmentList.add(ShopStoreFragment.newInstance(channelList.get(i).getChannelid()));
                }
            }
        }else {
            // Otherwise the extra is read as ChannelListBean items. A title equal to the
            // CHANNENAME extra replaces position; the last match wins, and with no match the
            // extra's value stays.
            List<HomeAllGoodsBean.ResultBean.ChannelListBean> channelList = (List<HomeAllGoodsBean.ResultBean.ChannelListBean>) getIntent().getSerializableExtra(CHANNE_LLIST);
            if (channelList != null ) {
                for (int i = 0; i < channelList.size(); i++) {

                    if (channelList.get(i).getChannelTitel().equals(mChannelName)) {
                        position = i;
                    }
                    tabTitles.add(channelList.get(i).getChannelTitel());
                    fragmentList.add(ShopStoreFragment.newInstance(channelList.get(i).getChannelId()));

                }
            }
        }
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Added before setupWithViewPager so that the tab selected during setup also gets the
        // custom view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The selected tab shows a freshly inflated TextView at 15sp in the accent red,
            // carrying the tab's own title.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View newView = inflater.inflate(R.layout.tab_item, null);
                TextView textView = (TextView) newView.findViewById(R.id.tab_item_textview);
                textView.setTextSize(15);
                textView.setTextColor(getResources().getColor(R.color.color_ff3938));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns an unselected tab to the default look.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_ff3938));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewPager != null) {
            // Reapplies the saved page. Because onPageSelected keeps position current, coming back
            // to the screen keeps the last tab.
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void setListener() {

        if (viewPager != null) {
            // Only records the selected index into position for onResume; scrolling and state
            // changes are ignored.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    ShoppingStoreActivity.this.position = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menuIv_search:
                startActivity(new Intent(context, SearchShopCircleActivity.class));
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by index; FragmentPagerAdapter keeps the created pages in the
     * FragmentManager.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The title count equals fragmentList's size because both lists grow together in
            // initData.
            return tabTitles.size();
        }

        @Override
        public String getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
