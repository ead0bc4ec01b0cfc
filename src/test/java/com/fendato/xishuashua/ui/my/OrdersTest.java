/*
 * Robolectric tests that drive the order screens reached from the My tab against the stub server,
 * and check the server's Store objects directly after each action. Each test logs in, opens the My
 * tab and taps an order entry, and the list opens on that entry's tab. The tests then find rows
 * through page (the fragment the ViewPager shows now) plus find and row (views located by text),
 * polling with waitFor and settle. A sleep of 1600 ms comes before each guarded tap because the
 * screens drop taps within 1.5 s of the previous one. The search test adds orders to the shared
 * store and removes them again in a finally block.
 */
package com.fendato.xishuashua.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.auth.RegisterTest;
import com.fendato.xishuashua.view.PwdEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders from the My tab: lists by status, search, mini-program orders, cancel, delete, confirm receipt, logistics. */
public class OrdersTest extends AppTestBase {

    /** Logs in, opens the My tab and taps the given order entry there. */
    private MyOrdersActivity openFromMyTab(int entryId) throws Exception {
        // Logging in comes first so the My tab loads this user's orders and badges.
        logIn("13800000001");
        MainActivity main = myTab();
        tap(main.findViewById(entryId));
        return next(main, MyOrdersActivity.class);
    }

    /** The My tab of the home screen, once its order badges arrived (the user has a received order). */
    public static MainActivity myTab() {
        final MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_tab_my));
        // An empty received-count badge means the order counts have not arrived yet, and taps made
        // before that could act on an unloaded screen.
        waitFor("the order badges", () -> ((TextView) main.findViewById(R.id.tv_received_num)).getText().length() > 0);
        try {
            Thread.sleep(1600); // the screens drop a tap within 1.5 s of the last guarded one
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return main;
    }

    /** The page a tabbed list shows now. */
    public static View page(AppCompatActivity screen) {
        int pager = R.id.viewPager;
        int item = ((ViewPager) screen.findViewById(pager)).getCurrentItem();
        // The tag has the form "android:switcher:<pager id>:<position>", which is how
        // FragmentPagerAdapter tags the fragments it adds, so it finds the page at the pager's
        // current position.
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + item);
        return f.getView();
    }

    public static void settle() {
        // Advances the main looper by 100 ms of simulated time, running the UI work posted within
        // that window; the polling lambdas call it so delayed callbacks run between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The list row holding the given text; null when none is shown. */
    public static View row(View root, String text) {
        View found = find(root, text);
        // Climbs from the matched text view until its parent is a RecyclerView, so the result is
        // the whole item view; for example, a title in a LinearLayout inside a CardView yields the
        // CardView. Outside any RecyclerView it climbs to the topmost view.
        while (found != null && found.getParent() instanceof View && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** The first visible text view holding the given text. */
    public static View find(View v, String text) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so rows on hidden
        // pages or in gone sections never match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is a substring, so a search for "牛奶" also finds "有机纯牛奶"; the depth-first walk
        // returns the first match in child order.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Waits for a row with the given text on the page a tabbed list shows now. */
    public static View waitRow(final Activity a, final String text) {
        waitFor("a row with " + text, () -> {
            settle();
            return row(page((AppCompatActivity) a), text) != null;
        });
        // The lambda only answers yes or no, so the row is looked up again once the wait has
        // passed.
        return row(page((AppCompatActivity) a), text);
    }

    /** Scrolls a list, as a user would, until a row with the given text shows; null when none does. */
    public static View scrollTo(RecyclerView list, String text) {
        // Scrolls to positions 0, 1, 2 and so on, settling after each so the RecyclerView binds
        // the rows it brings on screen. It stops as soon as the text shows or once every adapter
        // position has been tried, and returns null in the second case.
        for (int p = 0; row(list, text) == null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            settle();
        }
        return row(list, text);
    }

    private static void confirm() {
        // Taps the confirm button of the most recently shown dialog, so it must come right after
        // the tap that opens the confirmation.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
    }

    private static void showTab(Activity a, int tab) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(tab);
    }

    private static Store.Order order(String id) {
        // Returns the order object held in the store list itself, so fields the server changes
        // later (status, deleted) can be read from it; returns null for an unknown id.
        for (Store.Order o : server.getStore().orders) {
            if (o.orderId.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Opens the order search from the list and searches 牛奶, which the received milk order holds. */
    private static SearchOrdersActivity searchMilk(MyOrdersActivity orders) throws InterruptedException {
        Thread.sleep(1600);
        tap(orders.findViewById(R.id.menuIv_search));
        final SearchOrdersActivity search = next(orders, SearchOrdersActivity.class);
        ((TextView) search.findViewById(R.id.editSearch)).setText("牛奶");
        tap(search.findViewById(R.id.tvSearch));
        // Waits for the full goods name to appear in the results, not merely for the search word
        // to show.
        waitFor("the search result", () -> { settle(); return find(search.getWindow().getDecorView(), "有机纯牛奶") != null; });
        return search;
    }

    @Test
    public void badgesOpenTheirTabsAndSearchFindsByGoods() throws Exception {
        MyOrdersActivity orders = openFromMyTab(R.id.ll_pending_receive);
        assertEquals("待收货", ((TextView) waitRow(orders, "全棉四件套").findViewById(R.id.tvOrderStatus)).getText().toString());
        // The pending-receipt tab must not list the milk order, although the search below finds
        // it.
        assertNull(row(page(orders), "有机纯牛奶"));
        showTab(orders, 0);
        RecyclerView all = (RecyclerView) waitRow(orders, "玻尿酸补水面膜").getParent();
        // Rows below the screen are not bound until the list scrolls, so each check needs
        // scrollTo.
        assertTrue(scrollTo(all, "有机纯牛奶") != null && scrollTo(all, "全棉四件套") != null);

        SearchOrdersActivity search = searchMilk(orders);
        assertNull(find(search.getWindow().getDecorView(), "全棉四件套"));

        // with more than 100 hits, the list's end loads page 2; a second word searches from page 1
        search.finish();
        // Adding the same order O100004 100 more times makes 101 orders match the search: the
        // first page shows 100 rows, and reaching the end loads a second page with the remaining
        // 1.
        java.util.List<Store.Order> stored = server.getStore().orders;
        for (int i = 0; i < 100; i++) {
            stored.add(order("O100004"));
        }
        try {
            SearchOrdersActivity again = searchMilk(orders);
            RecyclerView rows = (RecyclerView) row(again.getWindow().getDecorView(), "有机纯牛奶").getParent();
            assertEquals(100, rows.getAdapter().getItemCount());
            // Position 99 is the last row of the first page, and showing it is what requests page
            // 2.
            rows.scrollToPosition(99);
            waitFor("the second page", () -> { settle(); return rows.getAdapter().getItemCount() == 101; });
            ((TextView) again.findViewById(R.id.editSearch)).setText("纯牛奶");
            Thread.sleep(1600);
            tap(again.findViewById(R.id.tvSearch));
            // A count back at 100 rather than 201 shows that the new word replaced the rows and
            // restarted from page 1.
            waitFor("the second word's first page", () -> { settle(); return rows.getAdapter().getItemCount() == 100; });
        } finally {
            // Removes exactly the 100 added entries, even when an assertion above fails.
            stored.subList(stored.size() - 100, stored.size()).clear();
        }
    }

    @Test
    public void unpaidOrderIsCancelledThenDeleted() throws Exception {
        final MyOrdersActivity orders = openFromMyTab(R.id.ll_noPay);
        View row = waitRow(orders, "氨基酸洁面乳");
        // paying with no order chosen is refused by the list itself
        Thread.sleep(1600);
        tap(page(orders).findViewById(R.id.settlementTV));
        // The list itself rejects the payment with a toast when no order is selected.
        assertEquals("请选择需要付款的订单", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1600);
        tap(row.findViewById(R.id.btnCancel));
        confirm();
        waitFor("the cancel", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        Store.Order order = order("O100001");
        // The stub server records the cancelled order with status 7.
        assertEquals(7, order.status);

        showTab(orders, 0);
        // The same button is relabelled "删除订单" once the order is closed; the row is fetched again
        // on each poll because the list rebinds it.
        waitFor("the closed order", () -> "删除订单".equals(((TextView) waitRow(orders, "氨基酸洁面乳").findViewById(R.id.btnCancel)).getText().toString()));
        TextView delete = waitRow(orders, "氨基酸洁面乳").findViewById(R.id.btnCancel);
        Thread.sleep(1600);
        tap(delete);
        confirm();
        waitFor("the delete", () -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order.deleted);
    }

    @Test
    public void sentOrderIsReceivedWithThePayPasswordAndShowsItsLogistics() throws Exception {
        MyOrdersActivity orders = openFromMyTab(R.id.ll_pending_receive);
        Thread.sleep(1600);
        tap(waitRow(orders, "全棉四件套").findViewById(R.id.btnConfirm));
        waitFor("the pay password", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pet_pwd) != null);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.pet_pwd)).setText("123456");
        waitFor("the receipt", () -> order("O100003").status == 4);

        showTab(orders, 4);
        // On tab 4 the received order's btnCancel is relabelled to open the logistics.
        TextView logistics = waitRow(orders, "全棉四件套").findViewById(R.id.btnCancel);
        assertEquals("查看物流", logistics.getText().toString());
        Thread.sleep(1600);
        tap(logistics);
        final LogisticsInformationActivity info = next(orders, LogisticsInformationActivity.class);
        waitFor("the waybill", () -> ((TextView) info.findViewById(R.id.textView2)).getText().toString().startsWith("运输单号："));
        String shown = screen(info);
        // The screen must show the waybill number of the order's first logistics record and the
        // "已揽收" state.
        assertTrue(shown, shown.contains(order("O100003").logistics.get(0).deliveryNo) && shown.contains("已揽收"));
        assertEquals("全棉四件套 1.8m床", ((TextView) info.findViewById(R.id.goods_title)).getText().toString()); // the parcel's sub-order
    }

    @Test
    public void miniProgramOrdersArePaidTogetherByBalance() throws Exception {
        MyOrdersActivity orders = openFromMyTab(R.id.ll_noPay);
        waitFor("the mini-program banner", () -> { settle(); return page(orders).findViewById(R.id.relyAppLetBg).isShown()
                && "2".equals(((TextView) page(orders).findViewById(R.id.numOfNeedConfirm)).getText().toString()); });
        tap(page(orders).findViewById(R.id.relyAppLetBg));
        // The screen is built from the intent the list started, and its controller is kept so that
        // pause and resume can be driven later.
        ActivityController<AppLetOrderListActivity> screen = Robolectric.buildActivity(AppLetOrderListActivity.class, shadowOf(orders).getNextStartedActivity()).setup();
        AppLetOrderListActivity list = screen.get();
        View root = list.getWindow().getDecorView();
        waitFor("the two orders", () -> { settle(); return row(root, "儿童益智积木") != null && row(root, "竹纤维抽纸") != null; });
        tap(row(root, "儿童益智积木").findViewById(R.id.relyChoice));
        // Lets the first selection update before the second tap.
        settle();
        tap(row(root, "竹纤维抽纸").findViewById(R.id.relyChoice));
        // The total sums both selected orders.
        assertEquals("114.90", ((TextView) list.findViewById(R.id.totalMoneyTv)).getText().toString());

        Store.User user = RegisterTest.user("13800000001");
        int balance = user.balance;
        Thread.sleep(1600);
        tap(list.findViewById(R.id.settlementTV));
        waitFor("the payment choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.balancepayBg) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.balancepayBg));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rel_confirmBtn));
        waitFor("the pay password", () -> ShadowDialog.getLatestDialog().findViewById(R.id.pet_pwd) != null);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.pet_pwd)).setText("123456");
        waitFor("the payment", () -> order("O100006").status == 2 && order("O100007").status == 2);
        Store.Payment payment = server.getStore().payments.get(order("O100006").payId);
        // Both orders share a single payment, and it lists O100007 before O100006.
        assertEquals(java.util.Arrays.asList("O100007", "O100006"), payment.orderIds);
        // Balances are kept in cents: the shown total of 114.90 is 11490.
        assertEquals(balance - 11490, user.balance);

        screen.pause().resume(); // back from the pay result, the list reloads
        // With both orders paid, the reloaded list shows its empty-state view.
        waitFor("the emptied list", () -> { settle(); return list.findViewById(R.id.llno_Order).getVisibility() == View.VISIBLE; });
    }
}
