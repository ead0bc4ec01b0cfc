/*
 * Walks a new user through buying the membership package against the stub server. The user picks a
 * SKU in the goods screen's dialog, fills the confirm screen's inline address, and chooses
 * province, city and district in the region dialog. Payment then runs into a short balance and a
 * missing pay password, and the test checks the order the server stored. A second test shows a
 * registered user the no-need-to-buy message and checks that the screen's banner stops paging once
 * the screen is closed. The private helpers find the region dialog's populated list and the row
 * holding a given name.
 */
package com.fendato.xishuashua.ui.goods;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.DialogAddressItemBean;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.my.ChangePassWordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.dialogHas;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The membership package: goods, SKU, inline address, then payment's short-balance and no-pay-password branches. */
public class MembershipPackageTest extends AppTestBase {

    @Test
    public void newUserOrdersThePackageButHasTooLittleBalanceAndNoPayPassword() throws Exception {
        logIn("13800000005");
        ShopAssignGoodsActivity goods = start(ShopAssignGoodsActivity.class, null);
        // The commit button is only tapped once the loading view has left VISIBLE; GONE and
        // INVISIBLE both pass this check.
        waitFor("package sku", () -> goods.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        tap(goods, R.id.commitBtn);
        waitFor("sku dialog", () -> dialogHas(R.id.rv));
        Dialog sku = ShadowDialog.getLatestDialog();
        // The SKU row is found by its visible text in the dialog's decor view, not by an id.
        tap(withText(sku.getWindow().getDecorView(), "美妆礼包"));
        tap(sku.findViewById(R.id.rel_confirmBtn));
        // The test goes on with the confirm screen that `next` returns for the goods screen.
        SAGToConfirmOrderActivity confirm = next(goods, SAGToConfirmOrderActivity.class);

        ((TextView) confirm.findViewById(R.id.editName)).setText("新朋友");
        ((TextView) confirm.findViewById(R.id.editPhone)).setText("13800000005");
        ((TextView) confirm.findViewById(R.id.editDetailAddress)).setText("科技园 1 号");
        tap(confirm, R.id.relyAddress);
        Dialog regions = ShadowDialog.getLatestDialog();
        // Levels are tapped in order, and each tap brings in the next level's rows. `regionList`
        // is therefore resolved again on every pass instead of being cached. The wait ends only
        // when the name appears, because `position` gives -1 until then.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            waitFor(name, () -> position(regionList(regions), name) >= 0);
            tapRow(regionList(regions), position(regionList(regions), name));
        }
        // The address label joins the three chosen names with no separator.
        waitFor("address", () -> "广东省深圳市南山区".equals(text(confirm, R.id.tvAddress)));

        tap(confirm, R.id.confirmPayBtn);
        waitFor("pay methods", () -> dialogHas(R.id.tvNeedPayMoney));
        Dialog methods = ShadowDialog.getLatestDialog();
        // the balance (5.00) is short of 399.00: Alipay is preselected and the balance row is off
        assertEquals("余额支付 (剩余￥5.00)", text(methods.getWindow().getDecorView(), R.id.tvbalance));
        // A disabled balance row means it cannot be chosen while the balance is short.
        assertFalse(methods.findViewById(R.id.balancepayBg).isEnabled());
        assertTrue(methods.findViewById(R.id.alipay).isSelected());
        tap(methods.findViewById(R.id.rel_confirmBtn));
        // With no pay password set, confirming payment opens a prompt instead of paying; its
        // confirm button leads to the password screen.
        waitFor("no pay password", () -> dialogHas(R.id.tvConfirm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        // The default of 0 makes the assertion fail if the `fromType` extra is missing.
        assertEquals(2, next(confirm, ChangePassWordActivity.class).getIntent().getIntExtra("fromType", 0));

        // The order is already stored at this point, before any payment, and it is the first entry
        // in the store's list.
        Store.Order order = server.getStore().orders.get(0);
        assertEquals(2, order.orderType);
        assertEquals(1, order.status);
        assertEquals("南山区", order.address.district);
    }

    @Test
    public void registeredUserIsToldThereIsNoNeedToBuy() throws Exception {
        logIn("13800000001");
        ShopAssignGoodsActivity goods = start(ShopAssignGoodsActivity.class, null);
        // The dialog appears with no tap, as soon as the goods screen has started.
        waitFor("register check", () -> dialogHas(R.id.tv_message));
        assertEquals("您已注册成功，无需再次购买", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        // once the user has left the screen, its banner stops turning
        ViewPager banner = goods.findViewById(R.id.viewPager);
        closeScreens();
        int page = banner.getCurrentItem();
        // Sleeps 5.5 s of wall time and then runs whatever the main looper has pending; a page
        // turn queued meanwhile would change the current item.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, banner.getCurrentItem());
    }

    /**
     * Scans rows in order and returns the first whose bean name matches. A null list or no match
     * gives -1, so callers can poll before the dialog has a populated list. Every item must be a
     * `ResultBean`, or the cast throws.
     */
    private static int position(ListView list, String name) {
        for (int p = 0; list != null && p < list.getCount(); p++) {
            if (name.equals(((DialogAddressItemBean.ResultBean) list.getItemAtPosition(p)).getName())) {
                return p;
            }
        }
        return -1;
    }

    private static ListView regionList(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Searches depth-first, checking the view itself before its children. It returns the first
     * `ListView` that is visible and has at least one row, so hidden or empty lists are skipped.
     * It returns null when none qualifies, which `position` accepts.
     */
    private static ListView find(View v) {
        if (v instanceof ListView && v.getVisibility() == View.VISIBLE && ((ListView) v).getCount() > 0) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
