/*
 * Checks the customer-service entry points. The first test goes from the My tab through 待发货 to an
 * order's detail and taps its service button. It checks that the chat launch carries uid 10001
 * with the satisfaction prompt off, and that the stored unread count drops from 3 to 0. The second
 * test starts the service screen, then hands a mini-program launch response to the entry activity
 * and expects that activity to finish.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.wxapi.WXEntryActivity;
import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerServiceTest extends AppTestBase {

    @Test
    public void orderDetailOpensTheChatWithTheUser() throws Exception {
        // Clearing the cached user info makes the wait below see info fetched after this login,
        // not info left by an earlier test.
        UserService.getInstence().setUserInfo(null);
        logIn("13800000001");
        MainActivity main = OrdersTest.myTab();
        waitFor("user info", () -> UserService.getInstence().getUserInfo() != null);
        // Seeding 3 unread messages lets the later read of 0 show that the tap reset the count.
        SharedPreferencesUtil.setInt(app, "noreadnum", 3);

        // My tab ▸ 待发货 ▸ the order ▸ its service button
        tap(main.findViewById(R.id.ll_pending_deliver));
        MyOrdersActivity orders = next(main, MyOrdersActivity.class);
        tap(OrdersTest.waitRow(orders, "玻尿酸补水面膜").findViewById(R.id.contentLL));
        OrdersDetailActivity order = next(orders, OrdersDetailActivity.class);
        // The order number appearing on screen shows that the detail request has been answered.
        waitFor("order", () -> screen(order).contains("O100002"));
        tap(order, R.id.llConnectService);
        // The intent is peeked rather than taken, so it is still queued for next() when the chat
        // screen is opened below.
        Intent chat = shadowOf(order).peekNextStartedActivity();
        assertEquals(SobotChatActivity.class.getName(), chat.getComponent().getClassName());
        Information info = (Information) chat.getSerializableExtra(SobotChatActivity.EXTRA_INFO);
        assertEquals("10001", info.getUid());
        assertFalse(info.isShowSatisfaction());
        assertEquals(0, SharedPreferencesUtil.getInt(app, "noreadnum", -1));
        assertTrue(screen(next(order, SobotChatActivity.class)).contains("10001"));
    }

    @Test
    public void serviceScreenAndWeChatEntry() {
        assertFalse(start(ConnectServiceActivity.class, null).isFinishing());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "goods=1002";
        entry.onResp(resp);
        // Handling the response ends the entry activity.
        assertTrue(entry.isFinishing());
    }
}
