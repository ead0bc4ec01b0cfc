/*
 * Drives the account-security screens under settings against the stub server and checks each
 * change in the server's Store. One test sets a pay password, has a mismatched confirmation
 * refused with the stored value unchanged, and then changes it. The other verifies the old phone
 * by SMS, moves the account to a new number and logs in with that number. Screens are walked by
 * tapping a view and taking the activity it started with next(). Because server replies arrive
 * asynchronously, the tests wait on Store fields or on the latest toast rather than asserting at
 * once.
 */
package com.fendato.xishuashua.ui.my;

import android.content.Intent;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.auth.LoginActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.fendato.xishuashua.ui.auth.RegisterTest.user;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AccountSecurityTest extends MyTabTestBase {

    @Test
    public void payPasswordIsSetThenChangedAfterAMismatchIsRefused() throws Exception {
        // The seeded account starts with no pay password, so the first change below sets one
        // rather than replacing one.
        logIn("13800000005");
        final Store.User user = user("13800000005");
        assertNull(user.payPassword);
        SettingActivity settings = settings("新朋友");
        tap(settings, R.id.count_safe);
        CountSafeActivity safe = next(settings, CountSafeActivity.class);

        changePayPassword(safe, "135790", "135790");
        waitFor("the pay password", () -> user.payPassword != null);
        // The first stored value is kept so later steps compare against it instead of the typed
        // digits, which works whatever form the store keeps it in.
        final String first = user.payPassword;

        // The confirmation differs only in its last digit, so the screen has to compare the whole
        // strings to refuse it.
        ChangePassWordActivity mismatch = changePayPassword(safe, "246800", "246801");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A refused change leaves the screen open, and the Store still holds the first value.
        assertFalse(mismatch.isFinishing());
        assertEquals(first, user.payPassword);

        changePayPassword(safe, "246800", "246800");
        // Waiting for a value different from the first one proves the third attempt replaced it.
        waitFor("the new pay password", () -> !first.equals(user.payPassword));
    }

    /**
     * Opens a fresh change screen from the security screen on every call, fetches an SMS code and
     * types the code and both passwords. It waits for the screen to finish and for the success
     * toast only when the two passwords match. Otherwise it returns the still-open screen so the
     * caller can check the refusal.
     */
    private ChangePassWordActivity changePayPassword(CountSafeActivity safe, String password, String again) throws Exception {
        tap(safe, R.id.modifyPayPassword);
        final ChangePassWordActivity change = next(safe, ChangePassWordActivity.class);
        // The phone is masked to its first three and last four digits: 13800000005 shows as
        // 138****0005.
        assertEquals("138****0005", text(change, R.id.tv_num));
        tap(change, R.id.btn_getSmsCode);
        // The code must be sent before lastSmsCode has one to read for this phone.
        waitFor("the SMS code", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.edit_smsCode, server.lastSmsCode("13800000005"));
        type(change, R.id.editPwd, password);
        type(change, R.id.editConfirmPwd, again);
        tap(change, R.id.btn_verify_modify);
        if (password.equals(again)) {
            waitFor("the change", change::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        }
        return change;
    }

    @Test
    public void phoneNumberIsChangedAndTheNewOneLogsIn() throws Exception {
        // The old number is verified with its own SMS code, and the new one gets a separate code
        // on the next screen, where the sent toast reads differently.
        final String newPhone = "13900000033";
        logIn("13800000003");
        SettingActivity settings = settings("阿杰");
        tap(settings, R.id.count_safe);
        CountSafeActivity safe = next(settings, CountSafeActivity.class);
        tap(safe, R.id.modifyPhone);
        final VerifyTelNumActivity verify = next(safe, VerifyTelNumActivity.class);
        tap(verify, R.id.btn_getSmsCode);
        waitFor("the SMS code", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.edit_smsCode, server.lastSmsCode("13800000003"));
        tap(verify, R.id.btn_submit);
        final ChangePhoneActivity change = next(verify, ChangePhoneActivity.class);
        assertEquals("13800000003", text(change, R.id.tv_current_num));
        type(change, R.id.edit_new_phone_num, newPhone);
        tap(change, R.id.btn_getSmsCode);
        waitFor("the SMS code", () -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.edit_smsCode, server.lastSmsCode(newPhone));
        tap(change, R.id.btn_verify_modify);
        // The change screen starts the success screen only after the server has answered, so an
        // activity being queued marks the end of the change.
        waitFor("the change", () -> shadowOf(change).peekNextStartedActivity() != null);
        // The Store now finds the user under the new number and no longer under the old one.
        assertNotNull(user(newPhone));
        assertNull(user("13800000003"));

        ModifyPhoneNumSuccessActivity done = next(change, ModifyPhoneNumSuccessActivity.class);
        tap(done, R.id.btn_reload);
        // The reload button has already cleared the session before the login screen is used.
        assertEquals("", SharedPreferencesUtil.getString(app, "sessionid", ""));
        LoginActivity login = next(done, LoginActivity.class);
        tap(login, R.id.pwd_login);
        type(login, R.id.edit_phone, newPhone);
        // The new number must log in with the account's existing password, which shows that only
        // the phone changed.
        type(login, R.id.edit_pwd, "abc12345");
        tap(login, R.id.loginBtn);
        waitFor("the session", () -> !SharedPreferencesUtil.getString(app, "sessionid", "").isEmpty());
        assertEquals(newPhone, SharedPreferencesUtil.getString(app, "phone_number", ""));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
