/*
 * Exercises the home tab against the stub server: the goods feed, pull refresh and load more, and
 * the channel strip opening the store on that channel's tab. It also covers a store's goods
 * opening their detail and the top ad and carousel banners routing by type. `openHome` logs in and
 * waits until the home adapter holds data. `texts` gathers texts by view id and is shared with
 * other tests. `channelPage` picks a store fragment by its `channelId` argument. `page` brings a
 * carousel page on screen.
 */
package com.fendato.xishuashua.ui.homePage;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.ShopStoreFragment;
import com.fendato.xishuashua.ui.goods.ShoppingStoreActivity;
import com.fendato.xishuashua.ui.homePage.adapter.MHomePageAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFeedTest extends AppTestBase {

    /** The texts of the views with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        // Walks depth-first with each view before its children, so texts come out in layout order.
        // A view with the id that is not a `TextView` adds nothing. The result is an empty list
        // when nothing matches.
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private MainActivity openHome() throws Exception {
        logIn("13800000001");
        MainActivity main = start(MainActivity.class, null);
        final RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The recycler's adapter must be an `MHomePageAdapter`. The wait ends at the first
        // non-empty data list.
        waitFor("the home goods", () -> ((MHomePageAdapter) grid.getAdapter()).getData().size() > 0);
        return main;
    }

    @Test
    public void homeFeedListsGoodsAndChannelOpensItsStore() throws Exception {
        final MainActivity main = openHome();
        final MHomePageAdapter goods = (MHomePageAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        // the mall's goods on sale, not the membership pack
        assertEquals(11, goods.getData().size());
        assertEquals("玻尿酸补水面膜 10片装", goods.getData().get(0).getGoodsName());
        assertEquals(5900, goods.getData().get(0).getGoodsPrice());

        // a pull refresh reloads page 1 with the channel strip; load more finds no second page
        final SmartRefreshLayout refresh = main.findViewById(R.id.smartRefreshLayout);
        // `autoRefresh` is only called once the layout has returned to `RefreshState.None` after
        // the first load.
        waitFor("the first load to end", () -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        final RecyclerView strip = main.findViewById(R.id.channel_list);
        waitFor("the channel strip", () -> texts(strip, R.id.tvChannelName).contains("食品生鲜"));
        // `subList(0, 4)` needs at least four channels; the wait above only guarantees that one of
        // them is shown.
        assertEquals(Arrays.asList("美妆个护", "食品生鲜", "家居日用", "母婴亲子"),
                texts(strip, R.id.tvChannelName).subList(0, 4));
        waitFor("the refresh to end", () -> refresh.getState() == RefreshState.None);
        // Load more only starts after the refresh has settled back to `None`.
        refresh.autoLoadMore();
        waitFor("the end of the list", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // The size is unchanged at 11, so the load-more reply appended nothing.
        assertEquals(11, goods.getData().size());

        // the channel opens the store on its own tab, listing that channel's goods
        tap(strip.getChildAt(1).findViewById(R.id.warpll));
        final ShoppingStoreActivity store = next(main, ShoppingStoreActivity.class);
        assertEquals(1, ((ViewPager) store.findViewById(R.id.viewPager)).getCurrentItem());
        // The fragment's view may not exist yet, so `channelPage` is checked for null before its
        // texts are read.
        waitFor("the channel's goods", () -> channelPage(store, 2) != null
                && !texts(channelPage(store, 2), R.id.goods_title).isEmpty());
        assertEquals(Arrays.asList("智利车厘子 2斤装 JJ级", "每日坚果 30袋礼盒", "有机纯牛奶 250ml×12盒"),
                texts(channelPage(store, 2), R.id.goods_title));

        // a goods of the store opens its detail
        tap(channelPage(store, 2).findViewById(R.id.llitem));
        GoodsDetailActivity detail = next(store, GoodsDetailActivity.class);
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView(), R.id.goods_title).contains("智利车厘子 2斤装 JJ级"));
    }

    /**
     * Returns the view of the first `ShopStoreFragment` whose arguments hold this `channelId`, or
     * null when none does. Every `ShopStoreFragment` found must have arguments, or `getInt` is
     * called on null.
     */
    private static View channelPage(ShoppingStoreActivity store, int channelId) {
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopStoreFragment && f.getArguments().getInt("channelId") == channelId) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void bannersRouteByType() throws Exception {
        MainActivity main = openHome();
        // a top ad of type 1 remark 1 opens the mall goods it names
        waitFor("the top ads", () -> main.findViewById(R.id.home_advertising_image1).getTag(R.id.home_top_banner_id) != null);
        tap(main.findViewById(R.id.home_advertising_image1));
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        waitFor("the ad's goods", () -> texts(detail.getWindow().getDecorView(), R.id.goods_title).contains("全棉四件套 1.8m床"));

        // carousel: banner 1 is type 3 remark 1 (channel 食品生鲜), banner 3 type 4 with "0" (the live tab)
        ViewPager carousel = main.findViewById(R.id.viewPager);
        tap(page(carousel, 1));
        ShoppingStoreActivity store = next(main, ShoppingStoreActivity.class);
        assertEquals(1, ((ViewPager) store.findViewById(R.id.viewPager)).getCurrentItem());

        tap(page(carousel, 3));
        // Runs the main looper's pending work so the tab switch has happened before the selected
        // states are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tv_tab_live).isSelected());
        assertFalse(main.findViewById(R.id.tv_tab_home).isSelected());
    }

    /** The carousel's page at position, swiped to as a user would. */
    private static View page(ViewPager pager, int position) {
        // Jumps without smooth scrolling, then advances the looper 100 ms so the pager lays out.
        // The child shown is the one whose left edge equals the pager's scroll offset, because
        // child order need not follow item order. An `AssertionError` is thrown when no child
        // lines up.
        pager.setCurrentItem(position, false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + position);
    }
}
