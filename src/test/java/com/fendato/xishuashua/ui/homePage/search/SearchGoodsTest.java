/*
 * Tests the search screen opened from the home tab. A blank query shows a toast, one keyword
 * yields a single hit that opens its detail, and another yields the empty result. Each search
 * opens a new result screen while the same search screen stays behind. History is stored in shared
 * preferences under `Search_history`, newest first, and shows as chips when search is opened
 * again. Tapping a chip searches its word again and moves it to the front; clearing hides the
 * section and removes the stored list.
 */
package com.fendato.xishuashua.ui.homePage.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.fendato.xishuashua.ui.homePage.HomeFeedTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchGoodsTest extends AppTestBase {

    @Test
    public void searchListsHitsOrNoneAndKeepsHistory() throws Exception {
        logIn("13800000001");
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.relySearch));
        SearchShopCircleActivity search = next(main, SearchShopCircleActivity.class);
        // A fresh start has no stored history, so the history section begins GONE.
        assertEquals(View.GONE, search.findViewById(R.id.llhistory).getVisibility());

        // blank input asks for a keyword
        tap(search.findViewById(R.id.tvSearch));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        // one hit
        ((EditText) search.findViewById(R.id.editSearch)).setText("坚果");
        tap(search, R.id.tvSearch);
        final HomeSearchResultActivity hit = next(search, HomeSearchResultActivity.class);
        waitFor("the hits", () -> !texts(hit.getWindow().getDecorView(), R.id.goods_title).isEmpty());
        assertEquals(Collections.singletonList("每日坚果 30袋礼盒"), texts(hit.getWindow().getDecorView(), R.id.goods_title));
        tap(hit.findViewById(R.id.llitem));
        GoodsDetailActivity detail = next(hit, GoodsDetailActivity.class);
        // The detail is opened with the hit's `cloudSpuId`; the default of 0 fails the check if
        // the extra is missing.
        assertEquals(1005, detail.getIntent().getIntExtra("cloudSpuId", 0));

        // none; the word goes as typed, "%" and all
        ((EditText) search.findViewById(R.id.editSearch)).setText("100%纯棉");
        tap(search, R.id.tvSearch);
        final HomeSearchResultActivity none = next(search, HomeSearchResultActivity.class);
        // An empty result shows the no-data view and hides the list.
        waitFor("the empty result", () -> none.findViewById(R.id.relNodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());

        // left and opened again from the home, the search shows the history, newest first; a chip searches it again
        assertEquals(Arrays.asList("100%纯棉", "坚果"), SharedPreferencesUtil.getList(app, "Search_history"));
        tap(search.findViewById(R.id.relyReturn));
        assertTrue(search.isFinishing());
        tap(main.findViewById(R.id.relySearch));
        SearchShopCircleActivity again = next(main, SearchShopCircleActivity.class);
        ViewGroup flow = again.findViewById(R.id.flowlayout);
        assertEquals(View.VISIBLE, again.findViewById(R.id.llhistory).getVisibility());
        assertEquals(2, flow.getChildCount());
        assertEquals("100%纯棉", ((TextView) flow.getChildAt(0)).getText().toString());
        Thread.sleep(1600);
        // Chip 1 holds "坚果". Searching it again moves it to the front without adding a second
        // entry, so the list stays at two: "坚果", "100%纯棉".
        tap(flow.getChildAt(1));
        HomeSearchResultActivity fromChip = next(again, HomeSearchResultActivity.class);
        assertEquals("坚果", fromChip.getIntent().getStringExtra(HomeSearchResultActivity.SEARCHTEXT));
        assertEquals(Arrays.asList("坚果", "100%纯棉"), SharedPreferencesUtil.getList(app, "Search_history"));

        // clearing the history hides it and forgets it
        tap(again.findViewById(R.id.clearHistory));
        assertEquals(View.GONE, again.findViewById(R.id.llhistory).getVisibility());
        // After clearing, `getList` returns null rather than an empty list.
        assertNull(SharedPreferencesUtil.getList(app, "Search_history"));
    }
}
