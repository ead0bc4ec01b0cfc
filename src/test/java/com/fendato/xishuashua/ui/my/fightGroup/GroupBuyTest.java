package com.fendato.xishuashua.ui.my.fightGroup;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.goods.ConfirmOrdersActivity;
import com.fendato.xishuashua.ui.goods.PTeamGoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.PayResultActivity;
import com.fendato.xishuashua.ui.my.fightGroup.search.PTGSearchActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.dialogHas;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.layOut;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group buying: the mall, its search, and opening a group by buying as a group paid by balance. */
@Config(qualifiers = "w400dp-h1400dp")
public class GroupBuyTest extends AppTestBase {

    private static FightGroupActivity openMall() {
        FightGroupActivity mall = start(FightGroupActivity.class, new Intent().putExtra("position", 0));
        waitFor("the group goods", () -> screen(mall).contains("坚果3人团"));
        return mall;
    }

    @Test
    public void mallListsGroupGoodsAndBuyingAsAGroupOpensAGroup() throws Exception {
        logIn("13800000001");
        Store store = server.getStore();
        int groupsBefore = store.groups.size();
        FightGroupActivity mall = openMall();
        String goods = screen(mall);
        assertTrue(goods, goods.contains("tvMoney AppCompatTextView \"¥89.00\"\ntvOnlyBuyMoney AppCompatTextView \"单买价 ¥159.00\"\n"
                + "tvPteamNum AppCompatTextView \"2人团\"\ntvShare AppCompatTextView \"分享\"\ntvTopTi AppCompatTextView \"车厘子2人团\""));

        // the goods row opens the group goods detail
        View row = withText(mall.getWindow().getDecorView(), "车厘子2人团");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.constrainItem).performClick();
        PTeamGoodsDetailActivity detail = next(mall, PTeamGoodsDetailActivity.class);
        waitFor("the detail", () -> "智利车厘子 2斤装 JJ级".equals(text(detail, R.id.goods_title)));
        assertEquals("89.00", text(detail, R.id.tvSuggest));

        // buying as a group: the SKU dialog, then order confirmation as a group order
        detail.findViewById(R.id.llOnlyBuyBg).performClick();
        waitFor("the SKU dialog", () -> dialogHas(R.id.rv));
        Dialog skus = ShadowDialog.getLatestDialog();
        layOut(skus.getWindow().getDecorView());
        withText(skus.getWindow().getDecorView(), "2斤").performClick();
        withText(skus.getWindow().getDecorView(), "JJ").performClick();
        skus.findViewById(R.id.rel_confirmBtn).performClick();
        Intent order = shadowOf(detail).peekNextStartedActivity();
        assertEquals(1, order.getIntExtra("ISGROUPORDER", 0));
        assertEquals(501, order.getIntExtra("CSPUACTIVITYID", 0));
        ConfirmOrdersActivity confirm = next(detail, ConfirmOrdersActivity.class);
        waitFor("the address", () -> screen(confirm).contains("张晓明"));

        // paid by balance with the pay password
        int balance = user(store, 10001).balance;
        Thread.sleep(1600);
        confirm.findViewById(R.id.confirmPayBtn).performClick();
        waitFor("pay methods", () -> dialogHas(R.id.tvNeedPayMoney));
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_confirmBtn).performClick();
        waitFor("pay password", () -> dialogHas(R.id.pet_pwd));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pet_pwd)).setText("123456");
        waitFor("paid", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayResultActivity result = next(confirm, PayResultActivity.class);
        waitFor("the result", () -> screen(result).contains("支付成功"));
        assertEquals("89.00", text(result, R.id.payMoney));
        assertEquals(balance - 8900, user(store, 10001).balance);

        // a new group with this user at its head, waiting for one more member
        assertEquals(groupsBefore + 1, store.groups.size());
        Store.Group group = store.groups.get(0);
        assertEquals(10001, group.headId);
        assertEquals(501, group.cspuActivityId);
        assertEquals(1, group.status);
        assertTrue(group.memberIds.isEmpty());

        // my groups count today's group order
        FightGroupActivity mine = start(FightGroupActivity.class, new Intent());
        waitFor("today's groups", () -> "1".equals(text(mine, R.id.tv_today_group_sum)));
        assertEquals("¥89.00", text(mine, R.id.tv_today_group_total_amount));
    }

    @Test
    public void searchFindsGroupGoodsAndKeepsTheKeyword() throws Exception {
        logIn("13800000005");
        SharedPreferencesUtil.put(app, "PTG_Search_history", "");
        FightGroupActivity mall = openMall();
        mall.findViewById(R.id.relySearch).performClick();
        PTGSearchActivity search = next(mall, PTGSearchActivity.class);
        ((TextView) search.findViewById(R.id.editSearch)).setText("坚果");
        search.findViewById(R.id.tvSearch).performClick();
        waitFor("the result", () -> screen(search).contains("每日坚果 30袋礼盒"));
        assertTrue(screen(search), !screen(search).contains("智利车厘子"));
        assertTrue(SharedPreferencesUtil.getList(app, "PTG_Search_history").contains("坚果"));
    }

    private static Store.User user(Store store, int userId) {
        for (Store.User u : store.users) {
            if (u.userId == userId) {
                return u;
            }
        }
        return null;
    }
}
