package com.fendato.xishuashua.ui.my.fightGroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.httpNet.HttpAPI;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BuildOrderEntity;
import com.fendato.xishuashua.model.BuildOrderItem;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.goods.ConfirmOrdersActivity;
import com.fendato.xishuashua.ui.goods.PTeamGoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.PayResultActivity;
import com.fendato.xishuashua.ui.my.PTeamOrdersDetailActivity;
import com.fendato.xishuashua.ui.my.adapter.FightGroupOrderAdapter;
import com.fendato.xishuashua.ui.my.fightGroup.search.PTGSearchActivity;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.dialogHas;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.user;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group buying: the mall, its search, buying group goods in the app (alone, at the single-buy price), and a group
 * opened and joined as the WeChat mini-program does it, seen under my groups with its members.
 */
public class GroupBuyTest extends AppTestBase {

    private static final MediaType JSON = MediaType.parse("application/json");

    /** The group mall as a user opens it after login: the app's home, its 拼团商城 slot. */
    private static FightGroupActivity openMall() throws InterruptedException {
        MainActivity main = start(MainActivity.class, null);
        waitFor("the home's group mall slot", () -> withText(main.getWindow().getDecorView(), "拼团商城") != null);
        tap(main, R.id.llCon2); // below the fold of the home's list: tap scrolls it up first, as a user would
        FightGroupActivity mall = next(main, FightGroupActivity.class);
        waitFor("the group goods", () -> screen(mall).contains("车厘子2人团"));
        return mall;
    }

    @Test
    public void mallListsGroupGoodsAndBuyingThemInTheAppIsASingleBuy() throws Exception {
        logIn("13800000001");
        Store store = server.getStore();
        int groupsBefore = store.groups.size();
        FightGroupActivity mall = openMall();
        String goods = screen(mall);
        assertTrue(goods, goods.contains("tvTopTi AppCompatTextView \"车厘子2人团\"\nconstrainItem ConstraintLayout\n"));
        assertTrue(goods, goods.contains("tvMoney AppCompatTextView \"¥89.00\"\ntvOnlyBuyMoney AppCompatTextView \"单买价 ¥159.00\"\n"
                + "tvPteamNum AppCompatTextView \"2人团\"\ntvShare AppCompatTextView \"分享\""));

        // the goods row opens the group goods detail
        View row = withText(mall.getWindow().getDecorView(), "车厘子2人团");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.constrainItem));
        PTeamGoodsDetailActivity detail = next(mall, PTeamGoodsDetailActivity.class);
        waitFor("the detail", () -> "智利车厘子 2斤装 JJ级".equals(text(detail, R.id.goods_title)));
        assertEquals("89.00", text(detail, R.id.tvSuggest));

        // 仅购买: the SKU dialog, then order confirmation as a group order bought alone
        tap(detail, R.id.llOnlyBuyBg);
        waitFor("the SKU dialog", () -> dialogHas(R.id.rv));
        Dialog skus = ShadowDialog.getLatestDialog();
        tap(withText(skus.getWindow().getDecorView(), "2斤"));
        shadowOf(Looper.getMainLooper()).idle(); // the choice redraws the spec rows
        tap(withText(skus.getWindow().getDecorView(), "JJ"));
        tap(skus.findViewById(R.id.rel_confirmBtn));
        Intent order = shadowOf(detail).peekNextStartedActivity();
        assertEquals(1, order.getIntExtra("ISGROUPORDER", 0));
        assertEquals(501, order.getIntExtra("CSPUACTIVITYID", 0));
        ConfirmOrdersActivity confirm = next(detail, ConfirmOrdersActivity.class);
        waitFor("the address", () -> screen(confirm).contains("张晓明"));
        assertEquals("159.00", text(confirm, R.id.tvNeedPayTotalMoney));

        // closing the pay methods twice leaves the unpaid order in its group order detail
        int balance = user(store, 10001).balance;
        tap(confirm, R.id.confirmPayBtn);
        waitFor("pay methods", () -> dialogHas(R.id.tvNeedPayMoney));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rely_close));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rely_close));
        PTeamOrdersDetailActivity unpaid = next(confirm, PTeamOrdersDetailActivity.class);
        waitFor("the unpaid order", () -> "拼团中，待付款".equals(text(unpaid, R.id.tvOrderStatus)));
        assertTrue(screen(unpaid), screen(unpaid).contains("textView3 AppCompatTextView \"订单类型: 拼团订单\""));

        // paid there by balance with the pay password
        tap(unpaid, R.id.btnConfirm);
        waitFor("pay methods", () -> dialogHas(R.id.tvNeedPayMoney));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rel_confirmBtn));
        waitFor("pay password", () -> dialogHas(R.id.pet_pwd));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pet_pwd)).setText("123456");
        PayResultActivity result = next(unpaid, PayResultActivity.class);
        waitFor("the result", () -> screen(result).contains("支付成功"));
        assertEquals("159.00", text(result, R.id.payMoney));
        assertEquals(balance - 15900, user(store, 10001).balance);

        // a single buy needs no partners: its group is complete at once
        assertEquals(groupsBefore + 1, store.groups.size());
        Store.Group group = store.groups.get(0);
        assertEquals(10001, group.headId);
        assertEquals(501, group.cspuActivityId);
        assertEquals(1, group.isAlonebBuy);
        assertEquals(2, group.status);

        // 继续购物 leads back to the mall, whose 我的拼团 tab counts today's group order
        tap(result, R.id.btnLeft);
        FightGroupActivity mine = next(result, FightGroupActivity.class);
        tap(mine, R.id.rel_my_fight_group);
        waitFor("today's groups", () -> "1".equals(text(mine, R.id.tv_today_group_sum)));
        assertEquals("¥159.00", text(mine, R.id.tv_today_group_total_amount));
    }

    @Test
    public void searchFindsGroupGoodsAndKeepsTheKeyword() throws Exception {
        logIn("13800000005");
        FightGroupActivity mall = openMall();
        tap(mall.findViewById(R.id.relySearch));
        PTGSearchActivity search = next(mall, PTGSearchActivity.class);
        ((TextView) search.findViewById(R.id.editSearch)).setText("坚果");
        tap(search, R.id.tvSearch);
        waitFor("the result", () -> screen(search).contains("每日坚果 30袋礼盒"));
        assertTrue(screen(search), !screen(search).contains("智利车厘子"));
        assertTrue(SharedPreferencesUtil.getList(app, "PTG_Search_history").contains("坚果"));

        // the list's end has asked for the next page; a second word searches from page 1
        ((TextView) search.findViewById(R.id.editSearch)).setText("车厘子");
        tap(search, R.id.tvSearch);
        waitFor("the second word's goods", () -> screen(search).contains("智利车厘子"));
    }

    /**
     * Buys SKU 10031 in the 车厘子 group (501) through the app's own order and balance-pay calls with the group's
     * id, as the WeChat mini-program that the app shares to does: an empty id opens a group as its head.
     */
    private static void buyInGroup(String addressId, String groupInfoId) throws Exception {
        HttpAPI http = HttpMethods.getInstance().getHttpApi();
        BuildOrderItem item = new BuildOrderItem();
        item.setCloudSkuId(10031);
        item.setSkuNum(1);
        BuildOrderEntity order = new BuildOrderEntity();
        order.setAddressId(addressId);
        order.setOrderItems(Collections.singletonList(item));
        order.setIsGroupOrder(1);
        order.setPaGroupOrderInfoDto(new BuildOrderEntity.PaGroupOrderInfoDto(501, groupInfoId, 0, groupInfoId.isEmpty() ? 1 : 0));
        JsonObject ready = new JsonObject();
        ready.addProperty("orderWrapId", http.buildOrder(order).blockingFirst().getResult().getOrderWrapId());
        ready.addProperty("payMethod", 1);
        JsonObject pay = new JsonObject();
        pay.addProperty("payId", http.readyForPay(RequestBody.create(JSON, ready.toString())).blockingFirst().getResult().getPayId());
        byte[] password = RSAUtil.encryptByPublicKey("123456".getBytes(), Base64.decode(PUBLIC_KEY, Base64.DEFAULT));
        pay.addProperty("payPassWord", Base64.encodeToString(password, Base64.DEFAULT));
        assertEquals(200, http.balancePay(RequestBody.create(JSON, pay.toString())).blockingFirst().getCode());
    }

    /** The list row (or its part) with the given id in the row that shows the text. */
    private static View inRow(Activity screen, String text, int id) {
        View row = withText(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    @Test
    public void aSecondUserJoinsTheGroupAndItShowsBothMembers() throws Exception {
        Store store = server.getStore();
        logIn("13800000001");
        buyInGroup("701", "");
        Store.Group group = store.groups.get(0);
        assertEquals(8900, store.orders.get(0).payAmount);

        // under my groups, 拼团中 lists it as waiting for members, to be shared
        FightGroupActivity mine = openMall();
        tap(mine, R.id.rel_my_fight_group);
        waitFor("the counts", () -> "1".equals(text(mine, R.id.tv_grouping)));
        tap(mine.findViewById(R.id.rel_grouping));
        MyFightGroupOrderActivity forming = next(mine, MyFightGroupOrderActivity.class);
        waitFor("the forming group", () -> screen(forming).contains("邀请参团"));
        assertEquals("2人团", ((TextView) inRow(forming, "邀请参团", R.id.tv_fight_group_type)).getText().toString());
        assertEquals("拼团中", ((TextView) inRow(forming, "邀请参团", R.id.tv_order_status)).getText().toString());
        tap(inRow(forming, "邀请参团", R.id.rel_fight_group_detail));
        PTeamOrdersDetailActivity formingDetail = next(forming, PTeamOrdersDetailActivity.class);
        waitFor("the forming order's detail", () -> "拼团中".equals(text(formingDetail, R.id.tvOrderStatus)));
        assertTrue(screen(formingDetail), screen(formingDetail).contains("textView3 AppCompatTextView \"订单类型: 拼团订单\""));

        // a second user (with an address) joins through the shared group's id, which completes the group
        addressOfTheSecondUser(store, "799");
        logIn("13800000002");
        buyInGroup("799", group.groupInfoId);
        assertEquals(Collections.singletonList(10002), group.memberIds);
        assertEquals(2, group.status);

        // the head sees the order waiting to be shipped, and its group detail shows both members and the success
        logIn("13800000001");
        tap(mine.findViewById(R.id.rel_my_fight_group_order));
        MyFightGroupOrderActivity orders = next(mine, MyFightGroupOrderActivity.class);
        waitFor("the group order", () -> screen(orders).contains("2人团"));
        tap(inRow(orders, "2人团", R.id.fight_group_detail));
        FightGroupDetailActivity detail = next(orders, FightGroupDetailActivity.class);
        waitFor("the members", () -> screen(detail).contains("团员"));
        assertEquals("恭喜你拼团成功了!", text(detail, R.id.tv_fight_group_status));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerview_member)).getChildCount());

        // the group order search finds it by the goods' name, and nothing for another word
        tap(orders.findViewById(R.id.rel_search));
        SearchFightOrderActivity search = next(orders, SearchFightOrderActivity.class);
        ((TextView) search.findViewById(R.id.editSearch)).setText("车厘子");
        tap(search.findViewById(R.id.tvSearch));
        waitFor("the found order", () -> screen(search).contains("智利车厘子 2斤装 JJ级"));
        ((TextView) search.findViewById(R.id.editSearch)).setText("面膜");
        tap(search.findViewById(R.id.tvSearch));
        waitFor("no order", () -> search.findViewById(R.id.llno_Order).getVisibility() == View.VISIBLE);

        // with more than 20 hits, the list's end loads page 2; a second word searches from page 1
        Store.Order headOrder = store.orders.get(1); // the head's, before the second user's
        assertEquals(10001, headOrder.userId);
        for (int i = 0; i < 20; i++) {
            store.orders.add(headOrder);
        }
        FightGroupOrderAdapter rows = (FightGroupOrderAdapter) ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter();
        ((TextView) search.findViewById(R.id.editSearch)).setText("车厘子");
        tap(search.findViewById(R.id.tvSearch));
        waitFor("the first page", () -> rows.getData().size() == 20);
        ((SmartRefreshLayout) search.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        waitFor("the second page", () -> rows.getData().size() > 20);
        ((TextView) search.findViewById(R.id.editSearch)).setText("智利");
        tap(search.findViewById(R.id.tvSearch));
        waitFor("the second word's first page", () -> rows.getData().size() == 20);
    }

    /** An address of 13800000002, who has none in the seed data. */
    private static void addressOfTheSecondUser(Store store, String id) {
        Store.Address address = new Store.Address();
        address.addressId = id;
        address.userId = 10002;
        address.name = "李雨";
        address.tel = "13800000002";
        address.province = "浙江省";
        address.city = "杭州市";
        address.district = "西湖区";
        address.detail = "文三路1号";
        store.addresses.add(address);
    }

    /** A group that no one joined in time fails: its paid order is refunded, as its row and detail show. */
    @Test
    public void aGroupThatRunsOutOfTimeIsRefunded() throws Exception {
        Store store = server.getStore();
        addressOfTheSecondUser(store, "798");
        logIn("13800000002");
        int balance = user(store, 10002).balance;
        buyInGroup("798", "");
        store.groups.get(0).endTime = System.currentTimeMillis() - 1; // its time ran out

        FightGroupActivity mine = openMall();
        tap(mine, R.id.rel_my_fight_group);
        tap(mine, R.id.rel_my_fight_group_order);
        MyFightGroupOrderActivity orders = next(mine, MyFightGroupOrderActivity.class);
        waitFor("the failed group", () -> screen(orders).contains("未成团，退款成功"));
        assertEquals(balance, user(store, 10002).balance);
        tap(inRow(orders, "未成团，退款成功", R.id.rel_fight_group_detail));
        PTeamOrdersDetailActivity detail = next(orders, PTeamOrdersDetailActivity.class);
        waitFor("the refunded order", () -> "拼团失败".equals(text(detail, R.id.tvOrderStatus)));
        assertEquals("退款信息：退款成功，款项已退回至余额支付", text(detail, R.id.tvStatusMsg));
        tap(detail, R.id.tvRedbg); // the status band, its arrow shown, opens the refund's progress
        RefundProcessActivity process = next(detail, RefundProcessActivity.class);
        assertTrue(text(process, R.id.tv_refund_info).startsWith("订单退款成功：总额：¥89.00"));

        // a refund still under way is not told as done
        store.refunds.get(0).status = 1;
        tap(inRow(orders, "未成团，退款成功", R.id.rel_fight_group_detail));
        PTeamOrdersDetailActivity pending = next(orders, PTeamOrdersDetailActivity.class);
        waitFor("the refund's band", () -> "拼团失败".equals(text(pending, R.id.tvOrderStatus)));
        tap(pending, R.id.tvRedbg);
        assertTrue(text(next(pending, RefundProcessActivity.class), R.id.tv_refund_info).startsWith("订单退款中"));
    }
}
