/*
 * Exercises address management for the account logged in as 13800000004: adding, switching the
 * default, editing, deleting, searching, and refusing a bad phone number. Assertions read the stub
 * server's Store through addresses() and address(), which keep only records of user id 10004, and
 * read the screens through rowTexts(). In the Store, isDefault reads "0" for the default address
 * and "1" otherwise. tapRow() and swipeLeft() imitate finger gestures on the swipe list, so the
 * menu buttons are reached the way a user reaches them.
 */
package com.fendato.xishuashua.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.my.adressmanager.AddressManagerActivity;
import com.fendato.xishuashua.ui.my.adressmanager.CreateAddressActivity;
import com.fendato.xishuashua.ui.my.adressmanager.SearchAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends MyTabTestBase {

    @Test
    public void twoAddressesAreAddedOneMadeDefaultOneEditedOneDeletedAndFound() throws Exception {
        logIn("13800000004");
        SettingActivity settings = settings("晓晓");
        tap(settings, R.id.addrassManager);
        final AddressManagerActivity manager = next(settings, AddressManagerActivity.class);
        // With no addresses yet, the no-data placeholder shows.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.llNodata).getVisibility());

        // The first address keeps the create screen's default switch as it is, and the second
        // turns it off. This means the switch starts on.
        add(manager, "广东省", "深圳市", "南山区", "科技园1栋", true);
        add(manager, "北京市", "北京市", "朝阳区", "望京街道8号", false);
        assertEquals(2, addresses().size());
        // "0" marks the default.
        assertEquals("0", address("科技园1栋").isDefault);

        // Making the second address the default must also flip the first one to "1".
        tapRow(manager, "望京街道8号", "设为默认");
        waitFor("the new default", () -> "0".equals(address("望京街道8号").isDefault));
        assertEquals("1", address("科技园1栋").isDefault);

        // A null title taps the row's edit icon instead of a swiped menu button.
        tapRow(manager, "科技园1栋", null);
        CreateAddressActivity edit = next(manager, CreateAddressActivity.class);
        // The edit screen shows the stored region as province, city and district joined by ", ".
        assertEquals("广东省, 深圳市, 南山区", text(edit, R.id.tVAddress));
        type(edit, R.id.editDetailAddress, "科技园2栋501");
        tap(edit, R.id.tv_menu);
        waitFor("the edit", edit::isFinishing);
        assertNotNull(address("科技园2栋501"));
        backTo(manager);
        // The list is checked for the new detail after the return, since the edit screen finishes
        // before the row shows it.
        waitFor("the edited row", () -> rowTexts(manager.findViewById(R.id.swipe)).toString().contains("科技园2栋501"));

        tapRow(manager, "科技园2栋501", "删除");
        // Deleting asks for confirmation in a dialog, and nothing leaves the Store until its
        // confirm button is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
        waitFor("the deletion", () -> addresses().size() == 1);

        tap(manager, R.id.menuIv_search);
        SearchAddressActivity search = next(manager, SearchAddressActivity.class);
        // A fragment of the remaining detail is enough to find it. The result row shows district
        // and detail run together, as in 朝阳区望京街道8号.
        type(search, R.id.editSearch, "望京");
        final ListView found = search.findViewById(R.id.swipe);
        waitFor("the search", () -> rowTexts(found).size() == 1);
        assertTrue(rowTexts(found).get(0).contains("朝阳区望京街道8号"));
    }

    @Test
    public void aWrongPhoneNumberIsRefusedBeforeSaving() throws Exception {
        logIn("13800000004");
        int before = addresses().size();
        SettingActivity settings = settings("晓晓");
        tap(settings, R.id.addrassManager);
        AddressManagerActivity manager = next(settings, AddressManagerActivity.class);
        tap(manager, R.id.rel_add_address_bg);
        CreateAddressActivity create = next(manager, CreateAddressActivity.class);
        type(create, R.id.editName, "晓晓");
        // The number has ten digits and starts with 2, so it is refused. The toast is read right
        // after the tap with no wait, and the Store's count stays the same.
        type(create, R.id.editPhone, "2380000000");
        type(create, R.id.editDetailAddress, "科技园1栋");
        tap(create, R.id.tv_menu);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals(before, addresses().size());
    }

    /**
     * Adds one address through the create screen. It picks province, city and district in that
     * order on the same region dialog, because each pick fills the dialog's next level. It then
     * waits for the screen to finish and for the manager's list to show the detail.
     */
    private void add(final AddressManagerActivity manager, String province, String city, String district,
                     final String detail, boolean asDefault) throws Exception {
        tap(manager, R.id.rel_add_address_bg);
        final CreateAddressActivity create = next(manager, CreateAddressActivity.class);
        type(create, R.id.editName, "晓晓");
        type(create, R.id.editPhone, "13800000004");
        if (!asDefault) {
            tap(create.findViewById(R.id.setMoren));
        }
        tap(create, R.id.relyAddressBg);
        Dialog regions = ShadowDialog.getLatestDialog();
        pickRegion(regions, province);
        pickRegion(regions, city);
        pickRegion(regions, district);
        type(create, R.id.editDetailAddress, detail);
        tap(create, R.id.tv_menu);
        waitFor("the new address", create::isFinishing);
        backTo(manager);
        waitFor("the list", () -> rowTexts(manager.findViewById(R.id.swipe)).toString().contains(detail));
    }

    /** The address line of each row as the list shows it. */
    private static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list. Passing null as the recycled view builds a fresh
        // row for every adapter position, so off-screen rows count too.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView address = adapter.getView(i, null, list).findViewById(R.id.tvAddress);
            // Rows without an address view are skipped rather than failing.
            if (address != null) {
                out.add(address.getText().toString());
            }
        }
        return out;
    }

    /**
     * Taps the edit icon (title null) of the shown row with the detail, or swipes the row left as a
     * finger does and taps the menu button with this title.
     */
    private static void tapRow(Activity activity, String detail, String title) throws InterruptedException {
        Thread.sleep(1600);
        ListView list = activity.findViewById(R.id.swipe);
        // Idling the main looper runs pending layout and posted work, so the list's children are
        // current before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows laid out as children are searched, unlike rowTexts(), so the target row must
        // be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView address = row.findViewById(R.id.tvAddress);
            if (address != null && address.getText().toString().contains(detail)) {
                if (title != null) {
                    // The row is swiped first so its menu buttons exist to be found and tapped.
                    swipeLeft(list, row);
                }
                tap(title == null ? row.findViewById(R.id.relChang) : withText(row, title));
                return;
            }
        }
        // Reaching here means no shown row contains the detail.
        throw new AssertionError("no row shows " + detail);
    }

    /** Drags the row from its right edge to its left, which opens its menu. */
    private static void swipeLeft(ListView list, View row) {
        // The touch runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        // From 10 px inside the right edge, to 40 px inside it, then to x = 10 twice. On a 480 px
        // wide list this is 470, 440, 10, 10.
        float[] xs = {list.getWidth() - 10, list.getWidth() - 40, 10, 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < actions.length; k++) {
            // The four events are 20 ms apart from one down time, so the list sees a single
            // continuous drag ending in an up.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, actions[k], xs[k], y, 0));
        }
    }

    private static List<Store.Address> addresses() {
        List<Store.Address> out = new ArrayList<>();
        // The copy is made while holding the Store's lock, and callers then work on the copy
        // outside the lock.
        synchronized (server.getStore()) {
            for (Store.Address a : server.getStore().addresses) {
                if (a.userId == 10004) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    private static Store.Address address(String detail) {
        // Returns the first address whose detail equals the text exactly, or null when none does.
        for (Store.Address a : addresses()) {
            if (detail.equals(a.detail)) {
                return a;
            }
        }
        return null;
    }
}
