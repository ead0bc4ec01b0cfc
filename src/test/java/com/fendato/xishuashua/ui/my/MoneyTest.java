/*
 * Tests the money screens reached from the My tab for account 13800000001: income and points
 * totals and reports, moving income to the balance, redeeming points, adding and unbinding bank
 * cards, withdrawal, and the ledger. Before each test, @Before logs in, keeps the user's Store
 * record and opens the main screen. Expected figures are summed straight from the Store's benefits
 * and orders, whose money fields are integer cents, and yuan() formats them. After each action the
 * tests read that same user record, for example balance, benefit and score, and wait until the
 * stub server has changed it.
 */
package com.fendato.xishuashua.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.my.balance.BalanceInfoActivity;
import com.fendato.xishuashua.ui.my.balance.CommonIncomeInfoActivity;
import com.fendato.xishuashua.ui.my.balance.DailyIncomeInfoActivity;
import com.fendato.xishuashua.ui.my.balance.DailyIncomeInfoDetailActivity;
import com.fendato.xishuashua.ui.my.balance.IncomeInfoActivity;
import com.fendato.xishuashua.ui.my.balance.NewMyBalanceActivity;
import com.fendato.xishuashua.ui.my.balance.PointRedemptionRecordActivity;
import com.fendato.xishuashua.ui.my.balance.PointsRedemptionActivity;
import com.fendato.xishuashua.ui.my.balance.RecommendationBonusPointsActivity;
import com.fendato.xishuashua.ui.my.balance.RedeemActivity;
import com.fendato.xishuashua.ui.my.balance.SalesTargetActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalancePhoneVerificationActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalanceTransferActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalanceTransferOutActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalanceTransferOutDetailsActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.ConfirmTransferInfoActivity;
import com.fendato.xishuashua.ui.my.bankmanager.AddBankCardActivity;
import com.fendato.xishuashua.ui.my.bankmanager.BankManagerActivity;
import com.fendato.xishuashua.ui.my.bankmanager.ChoiceBankNameActivity;
import com.fendato.xishuashua.ui.my.bankmanager.ChoiceMyBankActivity;
import com.fendato.xishuashua.ui.my.bankmanager.UnBindBankActivity;
import com.fendato.xishuashua.ui.my.bankmanager.VerifySmsCodeActivity;
import com.fendato.xishuashua.ui.my.recharge.MyIncomeOrOutDetailActivity;
import com.fendato.xishuashua.ui.shopcart.CartOrderPayTest;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Before;
import org.junit.Test;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.fendato.xishuashua.ui.auth.RegisterTest.user;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Income, points, bank cards, withdrawal and ledger, entered from the My tab's rows.
 */
public class MoneyTest extends MyTabTestBase {

    private static final String PHONE = "13800000001";
    /**
     * The Store's own record for the user, which the tests read after each action to see the
     * server's updates.
     */
    private Store.User user;
    private MainActivity main;

    @Before
    public void logInUser() throws Exception {
        logIn(PHONE);
        user = user(PHONE);
        main = open("喜刷刷小店");
    }

    /** The My tab's balance row. */
    private NewMyBalanceActivity balanceHome() throws InterruptedException {
        tap(main, R.id.rel_myBalance);
        return next(main, NewMyBalanceActivity.class);
    }

    @Test
    public void incomeHomeShowsTotalsAndMonthReportAgrees() throws Exception {
        NewMyBalanceActivity home = balanceHome();
        // Page 0 is the 普通收益 income page and page 1 is the points page.
        View income = page(home, 0);
        // The total is "¥ " plus the benefit in yuan, so 12345 cents reads "¥ 123.45".
        waitFor("the income total", () -> text(income, R.id.tv_income).equals("¥ " + yuan(user.benefit)));
        View points = page(home, 1);
        waitFor("the points total", () -> text(points, R.id.tv_income).equals(String.valueOf(user.score)));

        tap(page(home, 0).findViewById(R.id.rl_total_monthly_income));
        TotalMonthlyIncomeActivity month = next(home, TotalMonthlyIncomeActivity.class);
        String now = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Rebate type 1 sums the user's own income for the month, and 2 sums the team's income.
        waitFor("this month's income", () -> text(month, R.id.tv_current_person_profit).equals(yuan(monthIncome(now, 1))));
        assertEquals(yuan(monthIncome(now, 2)), text(month, R.id.tv_current_team_profit));

        // the month of the oldest order income (20 days back), chosen on the picker's wheels
        String oldest = null;
        for (Store.Benefit b : server.getStore().benefits) {
            oldest = "B6004".equals(b.tradeId) ? b.tradeTime : oldest;
        }
        String oldestDay = oldest;
        // The first seven characters of the trade time give its yyyy-MM month.
        String chosen = oldest.substring(0, 7);
        tap(month, R.id.relCalender);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's wheels sit in the second child of the content view's first child, with year
        // at index 0 and month at index 1.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(Integer.parseInt(chosen.substring(0, 4)));
        ((NumberPicker) wheels.getChildAt(1)).setValue(Integer.parseInt(chosen.substring(5)));
        tap(OrdersTest.find(picker.getWindow().getDecorView(), "确定"));
        // "yyyy-MM" is shown as "yyyy年MM月".
        assertEquals(chosen.replace("-", "年") + "月", text(month, R.id.tv_time));
        waitFor("the chosen month's income", () -> text(month, R.id.tv_current_person_profit).equals(yuan(monthIncome(chosen, 1))));
        assertEquals(yuan(monthIncome(chosen, 2)), text(month, R.id.tv_current_team_profit));

        // the month report's row of that order's day opens the day's records under the day
        tap(month, R.id.btn_info);
        IncomeInfoActivity report = next(month, IncomeInfoActivity.class);
        RecyclerView days = report.findViewById(R.id.recyclerView);
        // The first ten characters give the yyyy-MM-dd day that the report rows are labelled with.
        String day = oldestDay.substring(0, 10);
        waitFor("the day's row", () -> row(days, R.id.tv_ranking, day) != null);
        tap(row(days, R.id.tv_ranking, day).findViewById(R.id.ll_item_sales_info));
        DailyIncomeInfoActivity daily = next(report, DailyIncomeInfoActivity.class);
        // replaceFirst turns only the first dash into 年, then the remaining dash becomes 月, giving
        // "yyyy年MM月dd日".
        assertEquals(day.replaceFirst("-", "年").replace("-", "月") + "日", text(daily, R.id.tv_time));
        RecyclerView records = daily.findViewById(R.id.recyclerView);
        // 75600 cents is the 756.00 order income recorded for that day.
        waitFor("the day's order income", () -> row(records, R.id.tvMoney, yuan(75600)) != null);

        // a level 12 user's income type filter: 管理收益 is the team's (none that day), 商品收益 the own orders'
        chooseType(daily, R.id.tv_manager_income);
        waitFor("no team income", () -> daily.findViewById(R.id.rl_no_data).isShown());
        chooseType(daily, R.id.tv_goods_income);
        // The wait requires the list to be shown again, because the empty team filter had swapped
        // it for the no-data view.
        waitFor("the own order income", () -> records.isShown() && row(records, R.id.tvMoney, yuan(75600)) != null);
        Thread.sleep(1600);
        tap(row(records, R.id.tvMoney, yuan(75600)).findViewById(R.id.relbg));
        DailyIncomeInfoDetailActivity detail = next(daily, DailyIncomeInfoDetailActivity.class);
        waitFor("the record's state", () -> "已结算".equals(text(detail, R.id.tv_billing_status)));
    }

    @Test
    public void incomeRolledOutRaisesBalance() throws Exception {
        int balance = user.balance;
        int benefit = user.benefit;
        NewMyBalanceActivity home = balanceHome();
        View income = page(home, 0);
        // The total must have loaded before the roll-out button is used.
        waitFor("the income total", () -> text(income, R.id.tv_income).startsWith("¥"));
        Thread.sleep(1100);
        tap(income.findViewById(R.id.btnRollOut));
        RollOutBalanceActivity roll = next(home, RollOutBalanceActivity.class);

        // a lone point is no amount yet
        type(roll, R.id.editNum, ".");
        assertFalse(roll.findViewById(R.id.btnNext).isSelected());
        // the screen checks the amount against the income itself
        type(roll, R.id.editNum, yuan(benefit + 100));
        tap(roll, R.id.btnNext);
        assertEquals("转出金额不得大于余额", ShadowToast.getTextOfLatestToast());

        // 10 yuan is 1000 cents, which the Store checks below move from benefit to balance.
        type(roll, R.id.editNum, "10");
        tap(roll, R.id.btnNext);
        tap(roll, R.id.btnGetSmsCode);
        waitFor("the SMS code", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(roll, R.id.edit_smsCode, server.lastSmsCode(PHONE));
        tap(roll, R.id.btnCommit);
        waitFor("the success screen", () -> roll.isFinishing());
        RollOutSuccessActivity done = next(roll, RollOutSuccessActivity.class);
        assertEquals("已成功将10.00元转出到余额", text(done, R.id.rollout_money));
        assertEquals(balance + 1000, user.balance);
        assertEquals(benefit - 1000, user.benefit);

        // the income details list the roll-out first, and its row opens the record
        tap(income.findViewById(R.id.menuIvAcountDeti));
        CommonIncomeInfoActivity details = next(home, CommonIncomeInfoActivity.class);
        RecyclerView records = details.findViewById(R.id.recyclerView);
        waitFor("the roll-out record", () -> row(records, R.id.tvMoney, "-10.00") != null);
        // The newest record is the first child, and its amount reads "-10.00".
        assertEquals("转出至余额", text(records.getChildAt(0), R.id.tvType));
        Thread.sleep(1600);
        tap(row(records, R.id.tvMoney, "-10.00").findViewById(R.id.relbg));
        DailyIncomeInfoDetailActivity record = next(details, DailyIncomeInfoDetailActivity.class);
        waitFor("the record", () -> "支出".equals(text(record, R.id.tv_benefit_type)));
        assertEquals("¥ 10.00", text(record, R.id.tv_income));
    }

    @Test
    public void pointsRedeemedIntoBalance() throws Exception {
        int balance = user.balance;
        int score = user.score;
        NewMyBalanceActivity home = balanceHome();
        View points = page(home, 1);
        waitFor("the points total", () -> text(points, R.id.tv_income).equals(String.valueOf(score)));

        // the month's recommendation points: sales, base points and identity points
        tap(points.findViewById(R.id.rl_total_number_transactions));
        RecommendationBonusPointsActivity recommended = next(home, RecommendationBonusPointsActivity.class);
        // The view is checked for existence before its text, because it is only found once the
        // data has arrived.
        waitFor("the points by rank", () -> recommended.findViewById(R.id.tv_identity_point_common_buyer) != null
                && "0".equals(text(recommended, R.id.tv_identity_point_common_buyer)));
        // Rebate type 3 is summed for this month as the base points.
        assertEquals(String.valueOf(monthPoints(3)), text(recommended, R.id.tv_base_point_commonbuyer));

        // this month's sales target of the user's level (12)
        tap(points.findViewById(R.id.rl_total_monthly_income));
        SalesTargetActivity target = next(home, SalesTargetActivity.class);
        waitFor("the level's target", () -> "100000.00".equals(text(target, R.id.tv_sales_target)));
        // A target of 100000.00 for level 12, shown with its percentage of 10%.
        assertEquals("10%", text(target, R.id.tv_percent));

        Thread.sleep(1100);
        tap(points.findViewById(R.id.btnRollOut));
        RedeemActivity redeem = next(home, RedeemActivity.class);
        type(redeem, R.id.edit_integral, "500");
        // 500 points show as 5.00 yuan, which matches the 500-cent rise in balance checked below.
        assertEquals("5.00", text(redeem, R.id.tv_income));
        tap(redeem, R.id.btn_submit);
        PointsRedemptionActivity verify = next(redeem, PointsRedemptionActivity.class);
        tap(verify.findViewById(R.id.btn_getSmsCode));
        // Both the recorded code and the sent toast are required before the code is typed.
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null && "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.edit_smsCode, server.lastSmsCode(PHONE));
        tap(verify, R.id.btn_submit);
        waitFor("the redemption", () -> user.score == score - 500);
        assertEquals(balance + 500, user.balance);

        // the redemption is listed in the points details' 支出明细 and in 积分兑换记录
        tap(points.findViewById(R.id.menuIvAcountDeti));
        BalanceInfoActivity details = next(home, BalanceInfoActivity.class);
        tap(CartOrderPayTest.withText(details.findViewById(R.id.tabLayout), "支出明细"));
        ViewPager tabs = details.findViewById(R.id.viewPager);
        // The pager holding two children means the 支出明细 page has been created, and the redemption
        // shows there as "-500".
        waitFor("the redemption in 支出明细", () -> tabs.getChildCount() == 2
                && row(tabs.getChildAt(1).findViewById(R.id.recyclerView), R.id.tvMoney, "-500") != null);
        tap(points.findViewById(R.id.rl_monthly_sales_recommendation_award));
        PointRedemptionRecordActivity redeemed = next(home, PointRedemptionRecordActivity.class);
        RecyclerView records = redeemed.findViewById(R.id.recyclerView);
        waitFor("the redemption record", () -> row(records, R.id.tvMoney, "500") != null);
        assertEquals("积分兑换", text(row(records, R.id.tvMoney, "500"), R.id.tvType));
    }

    @Test
    public void cardAddedMadeDefaultOtherUnboundThenWithdrawnAndListed() throws Exception {
        // The user's one seeded card, whose isDefault is later checked against the added card.
        Store.BankCard seeded = cards().get(0);
        tap(main, R.id.rel_bank);
        BankManagerActivity manager = next(main, BankManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        waitFor("the card list", () -> list.getChildCount() == 1);

        // add a card: holder, number read by the OCR from a picked photo, branch, SMS code
        tap(manager.findViewById(R.id.tvAddBank));
        AddBankCardActivity add = next(manager, AddBankCardActivity.class);
        type(add, R.id.editUserName, "张晓明");
        // The camera and storage permissions are granted up front, so the photo path runs without
        // a permission request.
        Shadows.shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(add.findViewById(R.id.ivOcr));
        Dialog ocr = ShadowDialog.getLatestDialog();
        tap(ocr.findViewById(R.id.addPicRely));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pictures));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(add).getNextStartedActivityForResult();
        // The picker's result is handed back by hand, with a URI to the photo written by photo().
        Shadows.shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        waitFor("the card number", () -> ((TextView) ocr.findViewById(R.id.editOcrResultBankCard)).getText().length() > 0);
        tap(ocr.findViewById(R.id.tvConfirmBtn));
        tap(add.findViewById(R.id.tvNextBtn));
        // A second fragment appears once the first step is accepted, and it holds the bank step's
        // views.
        waitFor("the bank step", () -> add.getSupportFragmentManager().getFragments().size() == 2);
        View bankStep = add.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("中国工商银行", text(bankStep, R.id.tvBankName));
        tap(bankStep.findViewById(R.id.relyChoiceBank)); // another bank picked from the list
        ChoiceBankNameActivity banks = next(add, ChoiceBankNameActivity.class);
        RecyclerView bankList = banks.findViewById(R.id.recycleView);
        waitFor("the banks", () -> row(bankList, R.id.tvCity, "中国建设银行") != null);
        tap(row(bankList, R.id.tvCity, "中国建设银行").findViewById(R.id.content));
        // The bank list's result is handed to the add screen by hand, the same way the photo pick
        // was.
        Shadows.shadowOf(add).receiveResult(banks.getIntent(), Shadows.shadowOf(banks).getResultCode(), Shadows.shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(bankStep, R.id.tvBankName));
        ((TextView) bankStep.findViewById(R.id.editBankBranchName)).setText("深圳福田支行");
        tap(bankStep.findViewById(R.id.tvNextBtn));
        VerifySmsCodeActivity sms = next(add, VerifySmsCodeActivity.class);
        tap(sms.findViewById(R.id.btnGetSmsCode));
        waitFor("the SMS code", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(sms, R.id.edit_smsCode, server.lastSmsCode(PHONE));
        tap(sms.findViewById(R.id.tvCommitBtn));
        waitFor("the new card", () -> cards().size() == 2);
        Store.BankCard added = cards().get(1);
        // The new card is stored as not default ("1"), the same coding addresses use.
        assertEquals("1", added.isDefault);

        // 返回 on the success dialog closes the steps, each handing its result back
        waitFor("the success dialog", () -> CartOrderPayTest.dialogHas(R.id.confirmButton));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
        // Handing back the SMS step's result is what finishes the add screen.
        Shadows.shadowOf(add).receiveResult(sms.getIntent(), Shadows.shadowOf(sms).getResultCode(), Shadows.shadowOf(sms).getResultIntent());
        assertTrue(add.isFinishing());

        // back in the list: make the new card default, unbind the old one with the pay password
        SmartRefreshLayout managerRefresh = manager.findViewById(R.id.smartRefreshLayout);
        // The add screen's result reaches the manager only after its first list load has ended.
        waitFor("the first list load to end", () -> managerRefresh.getState() == RefreshState.None);
        Shadows.shadowOf(manager).receiveResult(add.getIntent(), Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        waitFor("two cards", () -> list.getChildCount() == 2);
        SwipeMenuLayout swiped = list.getChildAt(1).findViewById(R.id.swipe_layout);
        // Opening the menu with zero duration and calling computeScroll() applies the scroll at
        // once, without animation.
        swiped.smoothOpenLeftMenu(0); // the row swiped open, as a finger does
        swiped.computeScroll();
        // Row 1 is the new card. Its left menu makes it the default and turns the seeded card back
        // to "1".
        tap(list.getChildAt(1).findViewById(R.id.left_view));
        waitFor("the new default", () -> "0".equals(added.isDefault) && "1".equals(seeded.isDefault));
        swiped = list.getChildAt(0).findViewById(R.id.swipe_layout);
        swiped.smoothOpenRightMenu(0);
        swiped.computeScroll();
        tap(list.getChildAt(0).findViewById(R.id.right_view));
        UnBindBankActivity unbind = next(manager, UnBindBankActivity.class);
        // No submit tap follows, and the unbinding is expected after the six digits are typed.
        type(unbind, R.id.pet_pwd, "123456");
        waitFor("the unbinding", () -> cards().size() == 1 && cards().get(0) == added);

        // withdraw 100.00 to it from the My tab: fee 6‰ + 1.00
        int balance = user.balance;
        tap(main, R.id.tv_withdraw);
        BalanceTransferActivity transfer = next(main, BalanceTransferActivity.class);
        waitFor("the default card", () -> text(transfer, R.id.tv_bank_name).equals("中国建设银行"));
        tap(transfer, R.id.rel_credit_card_info);
        ChoiceMyBankActivity choice = next(transfer, ChoiceMyBankActivity.class);
        RecyclerView mine = choice.findViewById(R.id.recycler_view);
        waitFor("the cards to choose", () -> mine.getChildCount() == 1);
        Thread.sleep(1600);
        tap(((ViewGroup) mine.getChildAt(0)).getChildAt(0));
        // The card list closes with result code 20021, and the same code is handed to the transfer
        // screen.
        assertEquals(20021, Shadows.shadowOf(choice).getResultCode());
        Shadows.shadowOf(transfer).receiveResult(choice.getIntent(), 20021, Shadows.shadowOf(choice).getResultIntent());
        type(transfer, R.id.edit_CB, "100");
        assertEquals("1.60", text(transfer, R.id.tv_services_fee));
        tap(transfer, R.id.btn_submit);
        ConfirmTransferInfoActivity confirm = next(transfer, ConfirmTransferInfoActivity.class);
        tap(confirm, R.id.btn_submit);
        BalancePhoneVerificationActivity phone = next(confirm, BalancePhoneVerificationActivity.class);
        tap(phone, R.id.btn_getSmsCode);
        waitFor("the SMS code", () -> phone.getString(R.string.sms_sent).equals(ShadowToast.getTextOfLatestToast()));
        type(phone, R.id.edit_smsCode, server.lastSmsCode(PHONE));
        tap(phone, R.id.btn_submit);
        waitFor("the withdrawal", () -> !server.getStore().withdrawals.isEmpty());
        // The withdrawal records the card number as its bank card id, and the balance falls by
        // 10000 cents.
        assertEquals(added.cardNumber, server.getStore().withdrawals.get(0).bankCardId);
        assertEquals(balance - 10000, user.balance);

        tap(main, R.id.rel_withdrawals_record);
        BalanceTransferOutActivity records = next(main, BalanceTransferOutActivity.class);
        waitFor("the record", () -> records.findViewById(R.id.tvMoney) != null && text(records, R.id.tvMoney).equals("100.00"));
        assertEquals("转出银行卡", text(records, R.id.tvType));
        tap(records, R.id.relbg);
        BalanceTransferOutDetailsActivity withdrawal = next(records, BalanceTransferOutDetailsActivity.class);
        waitFor("the withdrawal's card", () -> "银行卡".equals(text(withdrawal, R.id.tv_type)));
        // The detail shows the bank with the card number's last four digits in parentheses.
        assertEquals("中国建设银行(" + added.cardNumber.substring(added.cardNumber.length() - 4) + ")", text(withdrawal, R.id.tv_bankName));

        tap(main, R.id.rel_balance_info);
        MyBalanceDetailActivity ledger = next(main, MyBalanceDetailActivity.class);
        waitFor("the ledger", () -> ledger.findViewById(R.id.tvType) != null && text(ledger, R.id.tvType).equals("提现"));
        assertEquals("-100.00", text(ledger, R.id.tvMoney));
        tap(ledger, R.id.relbg);
        MyIncomeOrOutDetailActivity entry = next(ledger, MyIncomeOrOutDetailActivity.class);
        assertEquals("-100.00", text(entry, R.id.textRight3));
        assertEquals("提现", text(entry, R.id.textRight2));
    }

    @Test
    public void monthSalesAndDealsShowOrdersByState() throws Exception {
        NewMyBalanceActivity home = balanceHome();
        View income = page(home, 0);
        tap(income.findViewById(R.id.rl_total_monthly_sales));
        TotalMonthlySalesActivity sales = next(home, TotalMonthlySalesActivity.class);
        // The pending-delivery amount is the sum of paid orders with status 2, and the
        // pending-receipt amount uses status 3.
        waitFor("the month's sales", () -> text(sales, R.id.tv_to_be_delivered).equals("¥ " + yuan(orders(2)[1])));
        assertEquals("¥ " + yuan(orders(3)[1]), text(sales, R.id.tv_pending_receipt));
        tap(income.findViewById(R.id.rl_total_number_transactions));
        TotalNumberOfMonthlyTransactionsActivity deals = next(home, TotalNumberOfMonthlyTransactionsActivity.class);
        // 个人成交 counts every paid order except those with status 7.
        waitFor("the month's deals", () -> text(deals, R.id.tv_person).equals("个人成交" + orders(0)[0]));
        assertEquals(orders(2)[0] + "笔", text(deals, R.id.tv_to_be_delivered));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the balance screen's tab (普通收益, 积分收益) and gives its page. */
    private static View page(NewMyBalanceActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The tab is chosen by its label, and then the wait holds until the pager has a child at
        // that index.
        tap(CartOrderPayTest.withText(home.findViewById(R.id.tabLayout), index == 0 ? "普通收益" : "积分收益"));
        waitFor("page " + index, () -> pager.getChildCount() > index);
        return pager.getChildAt(index);
    }

    /** The shown row of the list whose view of the given id reads the text, or null. */
    private static View row(RecyclerView list, int id, String text) {
        // Only laid-out rows are searched, and the first row whose view reads the text exactly is
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks an income type on the day screen's type list. */
    private static void chooseType(DailyIncomeInfoActivity daily, int type) throws InterruptedException {
        tap(daily, R.id.relChoice);
        View choice = Shadows.shadowOf(daily.getApplication()).getLatestPopupWindow().getContentView().findViewById(type);
        // The type list is a popup window, and its choice is tapped only once it has been laid out
        // with a height.
        waitFor("the type list", () -> choice.getHeight() > 0);
        tap(choice);
    }

    /** The user's points of this month of the given rebate type. */
    private int monthPoints(int rebateType) {
        String now = new SimpleDateFormat("yyyy-MM").format(new Date());
        int sum = 0;
        for (Store.Benefit b : server.getStore().benefits) {
            // Points use typeId 2, where monthIncome() uses 1. Both sums keep only flow 1 records
            // of this user whose trade time starts with the month.
            if (b.userId == user.userId && b.typeId == 2 && b.flow == 1 && b.rebateType == rebateType && b.tradeTime.startsWith(now)) {
                sum += b.tradeMoney;
            }
        }
        return sum;
    }

    /** The count and sum of the user's paid orders in the given state (0: any but cancelled). */
    private int[] orders(int status) {
        int[] out = new int[2];
        for (Store.Order o : server.getStore().orders) {
            // Only orders with a pay time count. Status 0 takes every order whose status is not 7,
            // and any other value must match exactly.
            if (o.userId == user.userId && o.payTime != null && (status == 0 ? o.status != 7 : o.status == status)) {
                out[0]++;
                out[1] += o.payAmount;
            }
        }
        return out;
    }

    private java.util.List<Store.BankCard> cards() {
        java.util.List<Store.BankCard> out = new java.util.ArrayList<>();
        // The user's cards are kept in Store order, which the test reads as oldest first when it
        // takes index 1 as the added card.
        for (Store.BankCard c : server.getStore().bankCards) {
            if (c.userId == user.userId) {
                out.add(c);
            }
        }
        return out;
    }

    /** The user's income records of a month (yyyy-MM) with the given rebate type (1 own, 2 team). */
    private int monthIncome(String month, int rebateType) {
        int sum = 0;
        for (Store.Benefit b : server.getStore().benefits) {
            // The month is matched as a prefix of the trade time, so "yyyy-MM" takes every day of
            // that month.
            if (b.userId == user.userId && b.typeId == 1 && b.flow == 1 && b.rebateType == rebateType
                    && b.tradeTime.startsWith(month)) {
                sum += b.tradeMoney;
            }
        }
        return sum;
    }

    private File photo() throws Exception {
        File file = new File(app.getCacheDir(), "card.jpg");
        // A blank 400 × 250 image is saved as a JPEG at quality 90 to the cache directory,
        // replacing any earlier file there.
        Bitmap bitmap = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static String yuan(int cents) {
        // Cents are split into whole yuan and two-digit cents, so 75600 gives "756.00" and 5 gives
        // "0.05". Locale.US keeps the digits ASCII.
        return String.format(java.util.Locale.US, "%d.%02d", cents / 100, cents % 100);
    }
}
