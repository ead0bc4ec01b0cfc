package com.fendato.xishuashua.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.my.balance.NewMyBalanceActivity;
import com.fendato.xishuashua.ui.my.balance.PointsRedemptionActivity;
import com.fendato.xishuashua.ui.my.balance.RedeemActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalancePhoneVerificationActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalanceTransferActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.BalanceTransferOutActivity;
import com.fendato.xishuashua.ui.my.balanceWithdraw.ConfirmTransferInfoActivity;
import com.fendato.xishuashua.ui.my.bankmanager.AddBankCardActivity;
import com.fendato.xishuashua.ui.my.bankmanager.BankManagerActivity;
import com.fendato.xishuashua.ui.my.bankmanager.UnBindBankActivity;
import com.fendato.xishuashua.ui.my.bankmanager.VerifySmsCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * Income, points, bank cards, withdrawal and ledger, entered as the My tab's rows start them
 * (MyFragment builds these intents). Native graphics, so the card photo is a real JPEG that the
 * OCR dialog's preview can decode.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyTest extends AppTestBase {

    private static final String PHONE = "13800000001";
    private Store.User user;

    @Before
    public void logInUser() throws Exception {
        logIn(PHONE);
        UserService.getInstence().setUserInfo(HttpMethods.getInstance().getHttpApi().getUserInfo().blockingFirst());
        for (Store.User u : server.getStore().users) {
            if (PHONE.equals(u.tel)) {
                user = u;
            }
        }
    }

    @Test
    public void incomeHomeShowsTotalsAndMonthReportAgrees() throws Exception {
        NewMyBalanceActivity home = start(NewMyBalanceActivity.class, new Intent(app, NewMyBalanceActivity.class));
        View income = page(home, 0);
        waitFor("the income total", () -> text(income, R.id.tv_income).equals("¥ " + yuan(user.benefit)));
        View points = page(home, 1);
        waitFor("the points total", () -> text(points, R.id.tv_income).equals(String.valueOf(user.score)));

        income.findViewById(R.id.rl_total_monthly_income).performClick();
        TotalMonthlyIncomeActivity month = next(home, TotalMonthlyIncomeActivity.class);
        int person = monthIncome(1);
        waitFor("this month's income", () -> text(month, R.id.tv_current_person_profit).equals(yuan(person)));
        assertEquals(yuan(monthIncome(2)), text(month, R.id.tv_current_team_profit));
    }

    @Test
    public void incomeRolledOutRaisesBalance() throws Exception {
        int balance = user.balance;
        int benefit = user.benefit;
        NewMyBalanceActivity home = start(NewMyBalanceActivity.class, new Intent(app, NewMyBalanceActivity.class));
        View income = page(home, 0);
        waitFor("the income total", () -> text(income, R.id.tv_income).startsWith("¥"));
        income.findViewById(R.id.btnRollOut).performClick();
        RollOutBalanceActivity roll = next(home, RollOutBalanceActivity.class);

        // the screen checks the amount against the income itself
        type(roll, R.id.editNum, yuan(benefit + 100));
        tap(roll, R.id.btnNext);
        assertEquals("转出金额不得大于余额", ShadowToast.getTextOfLatestToast());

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
    }

    @Test
    public void pointsRedeemedIntoBalance() throws Exception {
        int balance = user.balance;
        int score = user.score;
        NewMyBalanceActivity home = start(NewMyBalanceActivity.class, new Intent(app, NewMyBalanceActivity.class));
        View points = page(home, 1);
        waitFor("the points total", () -> text(points, R.id.tv_income).equals(String.valueOf(score)));
        Thread.sleep(1100);
        points.findViewById(R.id.btnRollOut).performClick();
        RedeemActivity redeem = next(home, RedeemActivity.class);
        type(redeem, R.id.edit_integral, "500");
        assertEquals("5.00", text(redeem, R.id.tv_income));
        tap(redeem, R.id.btn_submit);
        PointsRedemptionActivity verify = next(redeem, PointsRedemptionActivity.class);
        verify.findViewById(R.id.btn_getSmsCode).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null && "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.edit_smsCode, server.lastSmsCode(PHONE));
        tap(verify, R.id.btn_submit);
        waitFor("the redemption", () -> user.score == score - 500);
        assertEquals(balance + 500, user.balance);
    }

    @Test
    public void cardAddedMadeDefaultOtherUnboundThenWithdrawnAndListed() throws Exception {
        Store.BankCard seeded = cards().get(0);
        BankManagerActivity manager = start(BankManagerActivity.class, new Intent(app, BankManagerActivity.class));
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        waitFor("the card list", () -> list.getChildCount() == 1);

        // add a card: holder, number read by the OCR from a picked photo, branch, SMS code
        manager.findViewById(R.id.tvAddBank).performClick();
        AddBankCardActivity add = next(manager, AddBankCardActivity.class);
        type(add, R.id.editUserName, "张晓明");
        Shadows.shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.ivOcr).performClick();
        Dialog ocr = ShadowDialog.getLatestDialog();
        ocr.findViewById(R.id.addPicRely).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pictures).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(add).getNextStartedActivityForResult();
        Shadows.shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        waitFor("the card number", () -> ((TextView) ocr.findViewById(R.id.editOcrResultBankCard)).getText().length() > 0);
        ocr.findViewById(R.id.tvConfirmBtn).performClick();
        add.findViewById(R.id.tvNextBtn).performClick();
        waitFor("the bank step", () -> add.getSupportFragmentManager().getFragments().size() == 2);
        View bankStep = add.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("中国工商银行", text(bankStep, R.id.tvBankName));
        ((TextView) bankStep.findViewById(R.id.editBankBranchName)).setText("深圳福田支行");
        bankStep.findViewById(R.id.tvNextBtn).performClick();
        VerifySmsCodeActivity sms = start(VerifySmsCodeActivity.class, Shadows.shadowOf(add).getNextStartedActivityForResult().intent);
        sms.findViewById(R.id.btnGetSmsCode).performClick();
        waitFor("the SMS code", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(sms, R.id.edit_smsCode, server.lastSmsCode(PHONE));
        sms.findViewById(R.id.tvCommitBtn).performClick();
        waitFor("the new card", () -> cards().size() == 2);
        Store.BankCard added = cards().get(1);
        assertEquals("1", added.isDefault);

        // back in the list: make the new card default, unbind the old one with the pay password
        Shadows.shadowOf(manager).receiveResult(new Intent(manager, AddBankCardActivity.class), AddBankCardActivity.ADD_BANK_SUCCESS, null);
        waitFor("two cards", () -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.left_view).performClick();
        waitFor("the new default", () -> "0".equals(added.isDefault) && "1".equals(seeded.isDefault));
        list.getChildAt(0).findViewById(R.id.right_view).performClick();
        UnBindBankActivity unbind = next(manager, UnBindBankActivity.class);
        type(unbind, R.id.pet_pwd, "123456");
        waitFor("the unbinding", () -> cards().size() == 1 && cards().get(0) == added);

        // withdraw 100.00 to it: fee 6‰ + 1.00 (screens started above and not followed are let go first)
        while (Shadows.shadowOf(manager).getNextStartedActivity() != null) {
            continue;
        }
        int balance = user.balance;
        Intent way = new Intent(app, BalanceTransferActivity.class);
        way.putExtra("transfer_type", 3);
        way.putExtra("amount", balance + "");
        BalanceTransferActivity transfer = start(BalanceTransferActivity.class, way);
        waitFor("the default card", () -> text(transfer, R.id.tv_bank_name).equals("中国工商银行"));
        type(transfer, R.id.edit_CB, "100");
        assertEquals("1.60", text(transfer, R.id.tv_services_fee));
        tap(transfer, R.id.btn_submit);
        waitFor("the confirmation", () -> Shadows.shadowOf(transfer).peekNextStartedActivity() != null);
        ConfirmTransferInfoActivity confirm = next(transfer, ConfirmTransferInfoActivity.class);
        tap(confirm, R.id.btn_submit);
        waitFor("the phone check", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        BalancePhoneVerificationActivity phone = next(confirm, BalancePhoneVerificationActivity.class);
        tap(phone, R.id.btn_getSmsCode);
        waitFor("the SMS code", () -> phone.getString(R.string.sms_sent).equals(ShadowToast.getTextOfLatestToast()));
        type(phone, R.id.edit_smsCode, server.lastSmsCode(PHONE));
        tap(phone, R.id.btn_submit);
        waitFor("the withdrawal", () -> !server.getStore().withdrawals.isEmpty());
        assertEquals(added.cardNumber, server.getStore().withdrawals.get(0).bankCardId);
        assertEquals(balance - 10000, user.balance);

        BalanceTransferOutActivity records = start(BalanceTransferOutActivity.class, new Intent(app, BalanceTransferOutActivity.class));
        waitFor("the record", () -> records.findViewById(R.id.tvMoney) != null && text(records, R.id.tvMoney).equals("100.00"));

        Intent ledgerIntent = new Intent(app, MyBalanceDetailActivity.class);
        ledgerIntent.putExtra("type", 1);
        MyBalanceDetailActivity ledger = start(MyBalanceDetailActivity.class, ledgerIntent);
        waitFor("the ledger", () -> ledger.findViewById(R.id.tvType) != null && text(ledger, R.id.tvType).equals("提现"));
        assertEquals("-100.00", text(ledger, R.id.tvMoney));
    }

    // ------------------------------------------------------------------ helpers

    private static View page(NewMyBalanceActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        waitFor("page " + index, () -> pager.getChildCount() > index);
        return pager.getChildAt(index);
    }

    private java.util.List<Store.BankCard> cards() {
        java.util.List<Store.BankCard> out = new java.util.ArrayList<>();
        for (Store.BankCard c : server.getStore().bankCards) {
            if (c.userId == user.userId) {
                out.add(c);
            }
        }
        return out;
    }

    /** This month's income records of the user with the given rebate type (1 own, 2 team). */
    private int monthIncome(int rebateType) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(c.getTime());
        int sum = 0;
        for (Store.Benefit b : server.getStore().benefits) {
            if (b.userId == user.userId && b.typeId == 1 && b.flow == 1 && b.rebateType == rebateType
                    && b.tradeTime.startsWith(month)) {
                sum += b.tradeMoney;
            }
        }
        return sum;
    }

    private File photo() throws Exception {
        File file = new File(app.getCacheDir(), "card.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static String yuan(int cents) {
        return String.format(java.util.Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    private static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(1600); // the screens drop a second tap within 1.5 s
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
