/*
 * Covers the goods detail screen reached from the home grid: the price range, the picture pager
 * and zoom, the SKU dialog for adding to the cart or buying now, and stock and purchase limits.
 * tapGoods, used here and by ShareGoodsTest, scrolls to a goods by title and waits for its detail,
 * while choose, chip and pick drive the SKU dialog. Cart contents are read straight from the stub
 * server's store with inCart, which fixes the SKU ids the tests expect: 10031 for 2斤 JJ, 10032 for
 * 2斤 JJJ, 10033 for 5斤 JJ and 10012 for the 20片装 mask.
 */
package com.fendato.xishuashua.ui.goods;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.ShopCartBean;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.homePage.adapter.MHomePageAdapter;
import com.fendato.xishuashua.ui.homePage.ImagePagerActivity;
import com.fendato.xishuashua.ui.shopcart.ShopCartActivity;
import com.fendato.xishuashua.ui.shopcart.ShopCartFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.fendato.xishuashua.ui.homePage.HomeFeedTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends AppTestBase {

    /** The home after login. */
    private MainActivity home() throws Exception {
        // Every test here uses this phone, which inCart also looks up.
        logIn("13800000001");
        return start(MainActivity.class, null);
    }

    /** Scrolls the home grid to the goods with this title, taps its cell and waits for the detail's answers. */
    public static GoodsDetailActivity tapGoods(MainActivity main, final String title) {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        MHomePageAdapter goods = (MHomePageAdapter) grid.getAdapter();
        waitFor("the home goods", () -> goods.getData().size() > 0);
        int index = 0;
        // Linear search over the loaded data; a title that is not there ends in an
        // IndexOutOfBoundsException from get.
        while (!title.equals(goods.getData().get(index).getGoodsName())) {
            index++;
        }
        // Adapter positions count header views first, so a goods at index 3 with one header sits
        // at position 4.
        final int position = goods.getHeaderLayoutCount() + index;
        // asked again while waiting, as a later answer of the home may lay the grid out anew
        waitFor("the cell of " + title, () -> {
            // Idles the main looper on each pass so that pending layout has run before the
            // children are searched.
            shadowOf(Looper.getMainLooper()).idle();
            View cell = cell(grid, title);
            if (cell != null) {
                tap(cell);
                return true;
            }
            // Scrolling only requests the position; the next pass, after idling, sees the cell
            // laid out.
            grid.scrollToPosition(position);
            return false;
        });
        final GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView(), R.id.goods_title).contains(title));
        return detail;
    }

    private static View cell(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View warp = grid.getChildAt(i).findViewById(R.id.itemWarp);
            // isShown skips a cell that is attached but not visible, and contains looks for the
            // title among the texts under tvTitle.
            if (warp != null && warp.isShown() && texts(warp, R.id.tvTitle).contains(title)) {
                return warp;
            }
        }
        return null;
    }

    /**
     * The goods pager opens on the video, with pages on both sides: a finger swipes one page on,
     * to the first picture, the page that lay right of the video.
     */
    private static View swipeToPicture(GoodsDetailActivity detail) {
        View page = detail.findViewById(R.id.image);
        // Climbs from the first image view to the page that is a direct child of the pager; which
        // page that is does not matter, only the pager is needed.
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        ViewPager pager = (ViewPager) page.getParent();
        // The left edge of the page after the current one, in the pager's scrolled coordinates:
        // with the pager at scroll 0 and width 1080, the next page starts at 1080.
        int next = pager.getScrollX() + pager.getWidth();
        // Moves one page on, the same step a swipe makes; the child found below is the page that
        // lay to the right.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == next) {
                return pager.getChildAt(i).findViewById(R.id.image);
            }
        }
        fail("no page beside the video");
        return null;
    }

    /** The SKU dialog the button opens. */
    private static Dialog choose(GoodsDetailActivity detail, int button) throws Exception {
        tap(detail, button); // the detail drops a second tap within 1.5 s
        // Runs the posted work so that the dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChoiceParameterDialog && dialog.isShowing());
        return dialog;
    }

    /** The spec value chip with this text. */
    private static TextView chip(Dialog dialog, String text) {
        TextView found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) {
            fail("no chip " + text);
        }
        return found;
    }

    /** Taps the chip and lets the rows redraw. */
    private static void pick(Dialog dialog, String text) {
        tap(chip(dialog, text));
        // 100 ms of looper time lets the dialog's rows refresh their enabled and selected states
        // after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static TextView find(View view, String text) {
        // Chips are TextViews with id tv; the first one in depth-first order whose text matches is
        // returned.
        if (view.getId() == R.id.tv && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int inCart(int cskuId) {
        Store store = server.getStore();
        synchronized (store) {
            int userId = -1;
            // The user id is looked up again on each call; -1 stays when the phone is missing, and
            // it matches no cart line.
            for (Store.User u : store.users) {
                if ("13800000001".equals(u.tel)) {
                    userId = u.userId;
                }
            }
            for (Store.CartItem item : store.cart) {
                if (item.userId == userId && item.cskuId == cskuId) {
                    // The quantity on this user's line for the SKU, or 0 below when there is none.
                    return item.num;
                }
            }
            return 0;
        }
    }

    @Test
    public void detailShowsTheGoodsAndAddsTwoSkusToTheCart() throws Exception {
        GoodsDetailActivity detail = tapGoods(home(), "智利车厘子 2斤装 JJ级");
        assertEquals("99.00~229.00", ((TextView) detail.findViewById(R.id.tvSuggest)).getText().toString());
        // two pictures in the pager (the goods also has a video and a detail image)
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.tvIndicoter)).getText().toString());
        // a picture opens the zoomed pager over the goods' pictures
        tap(swipeToPicture(detail));
        ImagePagerActivity zoom = next(detail, ImagePagerActivity.class);
        // The zoom gets the two picture URLs, without the video or the detail image.
        assertEquals(2, zoom.getIntent().getStringArrayListExtra("imgurls").size());

        Dialog dialog = choose(detail, R.id.btn_add_toShopCart);
        assertEquals("重量", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        pick(dialog, "2斤");
        pick(dialog, "JJJ");
        // The summary lists the chosen values in the order of the rows.
        assertEquals("已选 2斤 JJJ", ((TextView) dialog.findViewById(R.id.tvDialogParams)).getText().toString());
        tap(dialog.findViewById(R.id.rel_confirmBtn));
        // the server holds the line before its answer reaches the screen
        waitFor("the first SKU in the cart", () -> inCart(10032) == 1
                && "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        dialog = choose(detail, R.id.btn_add_toShopCart);
        // the last choice comes back; 5斤 comes in JJ only
        assertTrue(chip(dialog, "JJJ").isSelected());
        // With JJJ kept, 5斤 is disabled because no 5斤 JJJ SKU exists.
        assertFalse(chip(dialog, "5斤").isEnabled());
        pick(dialog, "JJ");
        pick(dialog, "5斤");
        // Once 5斤 is chosen, JJJ is disabled in turn.
        assertFalse(chip(dialog, "JJJ").isEnabled());
        tap(dialog.findViewById(R.id.tvUp));
        // One tap on tvUp raises the count from 1 to 2.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.buy_num)).getText().toString());
        tap(dialog.findViewById(R.id.rel_confirmBtn));
        waitFor("the second SKU in the cart", () -> inCart(10033) == 2);
        // The second add made a new line and left the first SKU's line as it was.
        assertEquals(1, inCart(10032));
        // The detail's parameter line shows the last confirmed choice.
        assertEquals("重量:5斤、等级:JJ", ((TextView) detail.findViewById(R.id.tvParams)).getText().toString());

        // the cart icon opens the cart with its list
        tap(detail.findViewById(R.id.menuIv2));
        ShopCartActivity cart = next(detail, ShopCartActivity.class);
        assertTrue(cart.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof ShopCartFragment);
        assertTrue(cart.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView().isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowOpensOrderConfirmationWithTheChosenSku() throws Exception {
        GoodsDetailActivity detail = tapGoods(home(), "玻尿酸补水面膜 10片装");
        Dialog dialog = choose(detail, R.id.llBeginTimeBg);
        pick(dialog, "20片装");
        tap(dialog.findViewById(R.id.rel_confirmBtn));
        // Buy now closes the dialog itself and opens the order confirmation.
        assertFalse(dialog.isShowing());
        ConfirmOrdersActivity confirm = next(detail, ConfirmOrdersActivity.class);
        List<ShopCartBean.ResultBean> chosen = (List<ShopCartBean.ResultBean>) confirm.getIntent().getSerializableExtra("checkedListInfo");
        assertEquals(1, chosen.size());
        assertEquals(10012, chosen.get(0).getCskuId());
        assertEquals(1, chosen.get(0).getNum());
        // Buy now passes the SKU in the intent only; nothing is put in the cart.
        assertEquals(0, inCart(10012));
    }

    @Test
    public void skuChoiceKeepsStockAndPurchaseLimits() throws Exception {
        MainActivity main = home();
        GoodsDetailActivity detail = tapGoods(main, "全棉四件套 1.8m床");
        Dialog dialog = choose(detail, R.id.choice_param_Bg);
        // the only 燕麦白 SKU is sold out
        assertFalse(chip(dialog, "燕麦白").isEnabled());
        assertTrue(chip(dialog, "雾霾蓝").isEnabled());
        // nothing chosen yet
        tap(dialog.findViewById(R.id.rel_confirmBtn));
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.tvUp));
        // With no SKU chosen, tvUp leaves the count at 1.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.buy_num)).getText().toString());
        tap(dialog.findViewById(R.id.close_popBtn));
        assertFalse(dialog.isShowing());
        detail.onBackPressed(); // the back key, to the home
        assertTrue(detail.isFinishing());

        // 2斤 JJ allows five a buyer
        detail = tapGoods(main, "智利车厘子 2斤装 JJ级");
        dialog = choose(detail, R.id.btn_add_toShopCart);
        pick(dialog, "2斤");
        pick(dialog, "JJ");
        assertEquals("(限购5件)", ((TextView) dialog.findViewById(R.id.tvLimitNum)).getText().toString());
        // From 1, four taps reach the limit of 5, and the fifth is refused with the toast checked
        // below.
        for (int i = 0; i < 5; i++) {
            tap(dialog.findViewById(R.id.tvUp));
        }
        assertEquals("5", ((TextView) dialog.findViewById(R.id.buy_num)).getText().toString());
        assertEquals("已达限购数量", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.rel_confirmBtn));
        // All five go in as one cart line.
        waitFor("five in the cart", () -> inCart(10031) == 5);
    }
}
