/*
 * Robolectric flows that fill the cart, confirm an order and pay it by balance, Alipay or WeChat
 * against the stub server's Store, whose users, cart lines, orders and payments are checked after
 * the UI steps. Each test logs in, fills the cart through the UI or through the app's own HTTP
 * call, settles and pays, reading dialogs through ShadowDialog and handing activity results back
 * by hand. The static helpers at the end find views by text or id, climb to cart rows and look up
 * Store records; TeamTest reuses text and withText. The Store keeps money in fen, while screens
 * show yuan with two decimals.
 */
package com.fendato.xishuashua.ui.shopcart;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AddressItemBean;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.goods.ConfirmOrdersActivity;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.GoodsDetailTest;
import com.fendato.xishuashua.ui.goods.PayResultActivity;
import com.fendato.xishuashua.ui.my.OrdersDetailActivity;
import com.fendato.xishuashua.ui.my.OrdersTest;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.ui.my.adressmanager.AddressManagerActivity;
import com.fendato.xishuashua.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart (tab of the home), order confirmation and payment by balance and by Alipay. */
public class CartOrderPayTest extends AppTestBase {

    @Test
    public void cartEditedThenCheckedOutToAnAddressAndPaidByBalance() throws Exception {
        logIn("13800000001");
        Store store = server.getStore();
        // This is the balance before paying, so the deduction can be checked as an exact
        // difference at the end.
        int balance = user(store, 10001).balance;
        MainActivity main = start(MainActivity.class, null);
        addToCart(main, "氨基酸洁面乳 120g", "120g");
        addToCart(main, "玻尿酸补水面膜 10片装", "10片装");
        tap(main.findViewById(R.id.tv_tab_cart));
        waitFor("cart rows", () -> screen(main).contains("氨基酸洁面乳 120g") && screen(main).contains("玻尿酸补水面膜 10片装"));

        // a quantity through the count dialog
        tap(row(main, "氨基酸洁面乳 120g").findViewById(R.id.buy_num));
        Dialog count = ShadowDialog.getLatestDialog();
        ((TextView) count.findViewById(R.id.editbuyNum)).setText("3");
        Thread.sleep(1600);
        // Confirming applies the typed count, after which the Store line for sku 10021 must hold
        // 3.
        tap(count.findViewById(R.id.confirmButton));
        waitFor("count 3", () -> "3".equals(text(row(main, "氨基酸洁面乳 120g"), R.id.buy_num)));
        assertEquals(3, cartNum(store, 10021));

        // one line deleted in edit mode
        tap(main.findViewById(R.id.tvEditBtn));
        // In edit mode the checkbox marks the line, and the settle tap followed by the dialog's
        // confirm deletes it.
        tap(row(main, "玻尿酸补水面膜 10片装").findViewById(R.id.relCheckBg));
        Thread.sleep(1600); // the settle button drops a second tap within 1.5 s
        tap(main.findViewById(R.id.settle_accountsBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
        waitFor("line deleted", () -> !screen(main).contains("玻尿酸补水面膜"));
        // cartNum also returns 0 for a line that is absent, so this shows the line is gone.
        assertEquals(0, cartNum(store, 10011));

        // the rest checked out: the total follows the quantity
        tap(main.findViewById(R.id.tvEditBtn));
        tap(row(main, "氨基酸洁面乳 120g").findViewById(R.id.relCheckBg));
        // Three at 39.00 each gives 117.00.
        assertEquals("117.00", text(main, R.id.totalMoney));
        Thread.sleep(1600);
        tap(main.findViewById(R.id.settle_accountsBtn));
        ConfirmOrdersActivity confirm = next(main, ConfirmOrdersActivity.class);
        waitFor("first address", () -> screen(confirm).contains("广东省深圳市南山区"));
        assertEquals("预估收益￥15.00", text(confirm, R.id.tvForeCast));

        // another address from the address list in pick mode
        tap(confirm.findViewById(R.id.rely_address_bg));
        AddressManagerActivity pick = next(confirm, AddressManagerActivity.class);
        ListView list = pick.findViewById(R.id.swipe);
        // More than two rows means the addresses have loaded; other items can sit in the list too,
        // hence the instanceof check.
        waitFor("addresses", () -> list.getCount() > 2);
        for (int p = 0; p < list.getCount(); p++) {
            Object item = list.getItemAtPosition(p);
            if (item instanceof AddressItemBean.ResultBean && "702".equals(((AddressItemBean.ResultBean) item).getAddressId())) {
                tapRow(list, p);
            }
        }
        ShadowActivity picked = shadowOf(pick);
        // Robolectric does not pass one activity's setResult to another, so the picker's result
        // code and intent are given to the confirm screen by hand.
        shadowOf(confirm).receiveResult(new Intent(confirm, AddressManagerActivity.class), picked.getResultCode(), picked.getResultIntent());
        waitFor("picked address", () -> screen(confirm).contains("北京市北京市朝阳区望京街道"));
        assertEquals("117.00", text(confirm, R.id.tvNeedPayTotalMoney));

        // submitted, paid by balance with the 6-digit pay password
        Thread.sleep(1600);
        tap(confirm.findViewById(R.id.confirmPayBtn));
        waitFor("pay methods", () -> dialogHas(R.id.tvNeedPayMoney));
        assertEquals("￥ 117.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvNeedPayMoney));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rel_confirmBtn));
        waitFor("pay password", () -> dialogHas(R.id.pet_pwd));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pet_pwd)).setText("123456");
        // Six digits are enough to submit: the result screen opens without a further tap.
        PayResultActivity result = next(confirm, PayResultActivity.class);
        waitFor("result", () -> screen(result).contains("支付成功"));
        assertEquals("余额支付", text(result, R.id.payMethod));
        assertEquals("117.00", text(result, R.id.payMoney));

        Store.Order order = store.orders.get(0);
        // Status 2 marks the paid order; the unpaid orders in the other tests stay at 1.
        assertEquals(2, order.status);
        assertEquals("702", order.address.addressId);
        // 11700 fen is the 117.00 paid.
        assertEquals(balance - 11700, user(store, 10001).balance);
        assertEquals(0, cartNum(store, 10021)); // checked out from the cart, so gone from it
    }

    @Test
    public void crossBorderOrderAsksRealNameAndAlipayLeavesItUnpaid() throws Exception {
        logIn("13800000001");
        Store store = server.getStore();
        int balance = user(store, 10001).balance;
        // its page offers no cart button (delivery 2 is share-only there) and no other screen of the app adds
        // to the cart: the line, as the user's cart holds it from elsewhere, is put there by the app's own call
        HttpMethods.getInstance().getHttpApi().addGoodsToShoppingCart(RequestBody.create(MediaType.parse("application/json"),
                "{\"cloudSkuId\":10101,\"skuNum\":1}")).blockingFirst();
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_tab_my)); // the My tab keeps the user's real-name record
        // The wait holds checkout back until UserService has a non-null user info.
        waitFor("my tab", () -> UserService.getInstence().getUserInfo() != null);
        tap(main.findViewById(R.id.tv_tab_cart));
        waitFor("cart row", () -> screen(main).contains("日本进口保温杯"));
        tap(row(main, "日本进口保温杯 480ml").findViewById(R.id.relCheckBg));
        Thread.sleep(1600);
        tap(main.findViewById(R.id.settle_accountsBtn));
        ConfirmOrdersActivity confirm = next(main, ConfirmOrdersActivity.class);
        // A total of 169.00 shows the order's figures have loaded for this line, and the delivery
        // block must be visible.
        waitFor("freight", () -> "169.00".equals(text(confirm, R.id.tvNeedPayTotalMoney)));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.llDeliveryBg).getVisibility());
        Thread.sleep(1600);

        tap(confirm.findViewById(R.id.confirmPayBtn));
        assertEquals("您购买的为海外商品，请先实名！", ShadowToast.getTextOfLatestToast());
        // the paste choice's 提交 with nothing pasted asks for the ID number
        tap(confirm.findViewById(R.id.ivEditOcr));
        // The ID entry choices appear in a popup window, found through the application shadow's
        // latest popup.
        tap(shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tvCopeOcr));
        Dialog paste = ShadowDialog.getLatestDialog();
        tap(paste.findViewById(R.id.commit));
        assertEquals("请填写收货人身份证号", ShadowToast.getTextOfLatestToast());
        paste.dismiss();
        // a picked ID photo is cropped into the app's own cache, not into shared storage
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(confirm.findViewById(R.id.ivEditOcr));
        tap(shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tvImageOcr));
        Dialog photo = ShadowDialog.getLatestDialog();
        tap(photo.findViewById(R.id.image_front));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pictures));
        // The gallery pick is faked by answering the pending request with a content URI; the app
        // then starts a crop request whose output URI is checked next.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Uri cropped = shadowOf(confirm).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(confirm.getExternalCacheDir(), new File(cropped.getPath()).getParentFile());
        photo.dismiss();
        tap(confirm.findViewById(R.id.ivEditOcr));
        // The tvMedueOcr choice is what fills 张晓明 into the real-name field here.
        tap(shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tvMedueOcr));
        waitFor("real name", () -> "张晓明".equals(text(confirm, R.id.tvRealName)));

        Thread.sleep(1600);
        tap(confirm.findViewById(R.id.confirmPayBtn));
        waitFor("pay methods", () -> dialogHas(R.id.tvNeedPayMoney));
        Dialog methods = ShadowDialog.getLatestDialog();
        tap(methods.findViewById(R.id.rely_alipay_bg));
        tap(methods.findViewById(R.id.rel_confirmBtn));
        // Alipay answers with a failure in this setting; the app toasts 支付失败, opens the order
        // detail and finishes the confirm screen.
        waitFor("back from Alipay", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        next(confirm, OrdersDetailActivity.class);
        assertTrue(confirm.isFinishing());

        Store.Order order = store.orders.get(0);
        // cspuId 1010 is the line for sku 10101 added above, and ocrId above 0 shows the real-name
        // record was attached to the order.
        assertEquals(1010, order.lines.get(0).cspuId);
        assertEquals(1, order.status);
        assertTrue(order.ocrId > 0);
        // The payment record exists but stays unpaid, and the balance is untouched.
        assertFalse(store.payments.get(order.payId).paid);
        assertEquals(balance, user(store, 10001).balance);
    }

    @Test
    public void wechatPayWithoutWechatLeavesTheOrderUnpaidAndItsResultScreenPollsTheServer() throws Exception {
        logIn("13800000001");
        Store store = server.getStore();
        int balance = user(store, 10001).balance;
        MainActivity main = start(MainActivity.class, null);
        addToCart(main, "氨基酸洁面乳 120g", "120g");
        tap(main.findViewById(R.id.tv_tab_cart));
        waitFor("cart row", () -> screen(main).contains("氨基酸洁面乳 120g"));
        tap(row(main, "氨基酸洁面乳 120g").findViewById(R.id.relCheckBg));
        Thread.sleep(1600);
        tap(main.findViewById(R.id.settle_accountsBtn));
        ConfirmOrdersActivity confirm = next(main, ConfirmOrdersActivity.class);
        waitFor("address", () -> screen(confirm).contains("广东省深圳市南山区"));
        Thread.sleep(1600);
        tap(confirm.findViewById(R.id.confirmPayBtn));
        waitFor("pay methods", () -> dialogHas(R.id.tvNeedPayMoney));
        Dialog methods = ShadowDialog.getLatestDialog();
        tap(methods.findViewById(R.id.rely_wechatpay_bg));
        tap(methods.findViewById(R.id.rel_confirmBtn));
        Store.Order order = store.orders.get(0);
        // Prepay is done once payment method 2, WeChat, is recorded and the loading text is gone.
        waitFor("WeChat prepay", () -> order.payId != null && store.payments.get(order.payId).payMethod == 2
                && !screen(confirm).contains("加载中"));
        Store.Payment payment = store.payments.get(order.payId);

        // no WeChat here: the SDK sends nothing, the order stays unpaid and the screen stays open
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(1, order.status);
        assertFalse(payment.paid);
        assertEquals(balance, user(store, 10001).balance);

        // WeChat's answer: the result screen polls selPayStatus until its 30 s run out
        WXPayEntryActivity result = start(WXPayEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_OK));
        // Advancing the main looper by 31 s runs every scheduled poll and the 30 s limit at once,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        // On timeout lltop2 shows and llConts hides, and tvToOrder leads to the order detail.
        waitFor("time out", () -> result.findViewById(R.id.lltop2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.llConts).getVisibility());
        tap(result.findViewById(R.id.tvToOrder));
        next(result, OrdersDetailActivity.class);
        // Polling leaves the payment unpaid because the Store still holds it so.
        assertFalse(payment.paid);

        // cancelled in WeChat: back to the order
        WXPayEntryActivity cancelled = start(WXPayEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        OrdersDetailActivity detail = next(cancelled, OrdersDetailActivity.class);
        assertTrue(cancelled.isFinishing());

        // paid again from the order: after a WeChat try there, the dialog marks balance, which asks for the pay password
        waitFor("the unpaid order", () -> screen(detail).contains(order.orderId) && "立即支付".equals(text(detail, R.id.btnConfirm)));
        tap(detail, R.id.btnConfirm);
        waitFor("pay methods", () -> dialogHas(R.id.tvNeedPayMoney));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rely_wechatpay_bg));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rel_confirmBtn));
        // A new WeChat try creates a new payment, so the order's payId no longer equals the first
        // payment's.
        waitFor("WeChat prepay", () -> !payment.payId.equals(order.payId) && !screen(detail).contains("加载中"));
        tap(detail, R.id.btnConfirm);
        waitFor("pay methods", () -> dialogHas(R.id.tvNeedPayMoney));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rel_confirmBtn));
        waitFor("pay password", () -> dialogHas(R.id.pet_pwd));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pet_pwd)).setText("123456");
        next(detail, PayResultActivity.class);
        assertEquals(2, order.status);
        assertEquals(1, store.payments.get(order.payId).payMethod);
        // order.payAmount is in fen, like the balance.
        assertEquals(balance - order.payAmount, user(store, 10001).balance);
    }

    /** The intent WeChat sends back to the app's pay entry, made by the WeChat SDK's own sender. */
    private Intent wechatAnswer(int errCode) {
        // The PayResp carries only the error code, and toBundle writes it under the SDK's own
        // keys.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // MMessageActV2.send starts the pay entry; the intent is taken back from the application
        // shadow instead of being run, so the caller starts the activity with it.
        return shadowOf((Application) app).getNextStartedActivity();
    }

    // ------------------------------------------------------------------ helpers

    /** Adds goods to the cart as a user does: its cell on the home, its detail's cart button and a spec, then back home. */
    static void addToCart(MainActivity main, String title, String spec) throws Exception {
        // tapGoods opens the goods' detail from its cell on the home.
        GoodsDetailActivity detail = GoodsDetailTest.tapGoods(main, title);
        Thread.sleep(1600); // the detail screen drops a tap within 1.5 s of the last one
        tap(detail.findViewById(R.id.btn_add_toShopCart));
        // rv is the spec list; waiting for the spec's own text then makes sure the specs have
        // loaded.
        waitFor("specs", () -> dialogHas(R.id.rv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor("spec " + spec, () -> withText(dialog.getWindow().getDecorView(), spec) != null);
        tap(withText(dialog.getWindow().getDecorView(), spec));
        tap(dialog.findViewById(R.id.rel_confirmBtn));
        waitFor("added", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The back press closes the detail, so main is on top for the next call.
        detail.onBackPressed();
    }

    public static TextView withText(View root, String text) {
        // Only an exact match of the whole text counts; the search is depth-first, the first match
        // wins, and null means no match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean dialogHas(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // No dialog, a dismissed one or one without the id all give false, so waitFor keeps
        // polling.
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // A missing id fails with NullPointerException and a view that is not a TextView with
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The cart row that shows the title. */
    static View row(Activity a, String title) {
        View v = OrdersTest.find(a.getWindow().getDecorView(), title);
        // The climb stops at the RecyclerView's direct child, the item view that holds the row's
        // controls.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static Store.User user(Store store, int userId) {
        for (Store.User u : store.users) {
            if (u.userId == userId) {
                return u;
            }
        }
        // null when no user has the id, so callers reading fields need the id to exist.
        return null;
    }

    static int cartNum(Store store, int cskuId) {
        for (Store.CartItem c : store.cart) {
            if (c.cskuId == cskuId) {
                return c.num;
            }
        }
        // 0 when no cart line has the sku.
        return 0;
    }
}
