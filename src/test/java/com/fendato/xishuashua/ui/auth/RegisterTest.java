/*
 * Registers new phone numbers through the two-page register screen: the first page takes an
 * invitation code, which the server checks before the second page, with nickname, phone, SMS code
 * and password, appears. Results are read back from the stub server's store through user(), which
 * the other auth tests reuse along with type().
 */
package com.fendato.xishuashua.ui.auth;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    @Test
    public void newPhoneRegistersWithInvitationCodeAndOpensHome() throws Exception {
        final String phone = "13900000011";
        NewRegisterActivity register = fromLauncher();
        // 888888 is expected to be the invitation code of user 13800000001, which the superiorId
        // check at the end confirms.
        toSecondPage(register, "888888");

        type(register, R.id.edit_nickName, "小新");
        type(register, R.id.edit_tel_num_tip, phone);
        sendCode(register, phone);
        type(register, R.id.edit_verification_code, server.lastSmsCode(phone));
        type(register, R.id.edit_pwd, "abc12345");
        assertTrue(register.findViewById(R.id.btn_next_step).isEnabled());
        tap(register, R.id.btn_next_step);
        waitFor("the session", () -> !SharedPreferencesUtil.getString(app, "sessionid", "").isEmpty());
        assertEquals(phone, SharedPreferencesUtil.getString(app, "phone_number", ""));

        // Advances the main looper by two seconds so that work posted with a delay after the
        // session is stored has run before the toast and the next activity are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("恭喜您，注册成功", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Store.User user = user(phone);
        assertEquals("小新", user.nickName);
        // The new user is linked to the owner of the invitation code.
        assertEquals(user("13800000001").userId, (int) user.superiorId);
    }

    @Test
    public void unknownInvitationCodeAndWrongSmsCodeShowTheServersMessage() throws Exception {
        final String phone = "13900000012";
        NewRegisterActivity register = fromLauncher();
        type(register, R.id.edit_invitation_code, "000001");
        tap(register, R.id.btn_next_step);
        waitFor("the refusal", () -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        // The second page stays hidden while the code is refused.
        assertEquals(View.GONE, register.findViewById(R.id.mLlRegisterInfo).getVisibility());

        ((EditText) register.findViewById(R.id.edit_invitation_code)).setText("");
        toSecondPage(register, "888888");
        type(register, R.id.edit_nickName, "小新");
        type(register, R.id.edit_tel_num_tip, phone);
        sendCode(register, phone);
        // Picks a code that differs from the one sent.
        type(register, R.id.edit_verification_code, "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
        type(register, R.id.edit_pwd, "abc12345");
        tap(register, R.id.btn_next_step);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No user record exists for the phone after the refused code.
        assertNull(user(phone));
    }

    private NewRegisterActivity fromLauncher() throws Exception {
        RegistrationHomepageActivity launcher = start(RegistrationHomepageActivity.class, null);
        tap(launcher, R.id.btn_register);
        return next(launcher, NewRegisterActivity.class);
    }

    private void toSecondPage(final NewRegisterActivity register, String inviteCode) throws Exception {
        type(register, R.id.edit_invitation_code, inviteCode);
        tap(register, R.id.btn_next_step);
        // The server checks the code asynchronously, so the test waits for the second page instead
        // of reading it at once.
        waitFor("the second page", () -> register.findViewById(R.id.mLlRegisterInfo).getVisibility() == View.VISIBLE);
        // The invitation page is hidden once the second page shows.
        assertEquals(View.GONE, register.findViewById(R.id.ll_invitation_code).getVisibility());
    }

    private void sendCode(NewRegisterActivity register, final String phone) throws Exception {
        tap(register, R.id.tv_btn_verification_code);
        waitFor("the SMS code", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Store.User user(String phone) {
        // Locked on the store object, as inCart in GoodsDetailTest also does, so this read does
        // not interleave with other code that holds the same lock.
        synchronized (server.getStore()) {
            for (Store.User u : server.getStore().users) {
                // Returns the first user with this phone, or null when none matches.
                if (phone.equals(u.tel)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** Types as a user does, into the field's own text. */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).getText().append(text);
    }
}
