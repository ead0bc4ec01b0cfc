/*
 * Drives the password reset screen, reached from the launcher through login, against the stub
 * server from AppTestBase. A reset needs the phone typed, an SMS code requested and read back from
 * the server, and a new password; the server's user record shows whether the password changed.
 */
package com.fendato.xishuashua.ui.auth;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.my.ModifyPhoneNumSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.fendato.xishuashua.ui.auth.RegisterTest.type;
import static com.fendato.xishuashua.ui.auth.RegisterTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ForgetPassWordTest extends AppTestBase {

    /** The launcher, its login button, then 忘记密码 on the password login. */
    private ForgetPassWordActivity fromLogin() throws Exception {
        LoginActivity login = LoginTest.fromLauncher();
        tap(login, R.id.pwd_login);
        // The forget link is reached from the password form, so pwd_login is tapped first.
        tap(login, R.id.tv_forgetPwd);
        return next(login, ForgetPassWordActivity.class);
    }

    private void sendCode(ForgetPassWordActivity forget, String phone) throws Exception {
        type(forget, R.id.edit_phone, phone);
        // Typing a phone alone is expected to enable the send button.
        assertTrue(forget.findViewById(R.id.btnGetSmsCode).isEnabled());
        tap(forget, R.id.btnGetSmsCode);
        waitFor("the SMS code", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetPasswordBySmsCodeThenLogInAgain() throws Exception {
        String before = user("13800000005").password;
        final ForgetPassWordActivity forget = fromLogin();
        sendCode(forget, "13800000005");
        type(forget, R.id.edit_smsCode, server.lastSmsCode("13800000005"));
        type(forget, R.id.edit_pwd, "newpass123");
        assertTrue(forget.findViewById(R.id.loginBtn).isEnabled());
        tap(forget, R.id.loginBtn);
        // The screen finishing is the sign that the server accepted the reset.
        waitFor("the success screen", forget::isFinishing);
        assertNotEquals(before, user("13800000005").password);

        ModifyPhoneNumSuccessActivity done = next(forget, ModifyPhoneNumSuccessActivity.class);
        tap(done, R.id.btn_reload);
        next(done, LoginActivity.class);
    }

    @Test
    public void wrongSmsCodeAndWeakPasswordAreRefused() throws Exception {
        ForgetPassWordActivity forget = fromLogin();
        sendCode(forget, "13800000004");
        Store.User user = user("13800000004");
        String before = user.password;
        // Picks a code certain to differ from the one sent: 654321 if the real code is 123456,
        // otherwise 123456.
        type(forget, R.id.edit_smsCode, "123456".equals(server.lastSmsCode("13800000004")) ? "654321" : "123456");
        type(forget, R.id.edit_pwd, "12345678");
        tap(forget, R.id.loginBtn);
        // Read at once, with no wait: the weak-password check is local and refuses before any
        // request.
        assertEquals("密码必须由字母、数字和符号两种以上组成", ShadowToast.getTextOfLatestToast());

        // type appends, so the field becomes "12345678a", which passes the local check and lets
        // the wrong code reach the server.
        type(forget, R.id.edit_pwd, "a");
        tap(forget, R.id.loginBtn);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, user.password);
    }
}
