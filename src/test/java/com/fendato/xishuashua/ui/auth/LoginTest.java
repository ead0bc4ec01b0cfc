/*
 * Logs in from the launcher's login screen by password and by SMS code, browses as a guest, and
 * checks how bad input is refused. fromLauncher is shared with ForgetPassWordTest. A successful
 * login is judged by opensHome from the stored session and phone, the user service's mode and the
 * home screen it starts; a guest has no session, so only the My tab asks for a login. Toasts
 * checked without waiting come from local checks, while those behind waitFor come from the
 * server's answer.
 */
package com.fendato.xishuashua.ui.auth;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.ui.homePage.adapter.MHomePageAdapter;
import com.fendato.xishuashua.ui.homePage.search.HomeSearchResultActivity;
import com.fendato.xishuashua.ui.homePage.search.SearchShopCircleActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fendato.xishuashua.ui.auth.RegisterTest.type;
import static com.fendato.xishuashua.ui.homePage.HomeFeedTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Starts the launcher fresh and returns the login screen that its login button opens.
     */
    static LoginActivity fromLauncher() throws Exception {
        RegistrationHomepageActivity launcher = start(RegistrationHomepageActivity.class, null);
        tap(launcher, R.id.btn_login);
        return next(launcher, LoginActivity.class);
    }

    private void opensHome(LoginActivity login, String phone) {
        // The session is stored when the login answer arrives, so waiting for it makes the checks
        // below run after that answer.
        waitFor("the session", () -> !SharedPreferencesUtil.getString(app, "sessionid", "").isEmpty());
        assertEquals(phone, SharedPreferencesUtil.getString(app, "phone_number", ""));
        assertFalse(UserService.getInstence().isTouristMode());
        // Taken after the session exists, so this is the intent started on success.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInByPassword() throws Exception {
        LoginActivity login = fromLauncher();
        tap(login, R.id.pwd_login);
        // The switch now offers the way back, which shows that the password form is on.
        assertEquals("验证码登录", ((android.widget.TextView) login.findViewById(R.id.pwd_login)).getText().toString());
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_pwd, "abc12345");
        tap(login, R.id.loginBtn);
        opensHome(login, "13800000001");
    }

    @Test
    public void logInBySmsCode() throws Exception {
        LoginActivity login = fromLauncher();
        type(login, R.id.edit_phone, "13800000002");
        tap(login, R.id.tv_getSmsCode);
        waitFor("the SMS code", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the stub server, which only knows it once the request above has
        // completed.
        type(login, R.id.edit_smsCode, server.lastSmsCode("13800000002"));
        tap(login, R.id.loginBtn);
        opensHome(login, "13800000002");
    }

    /** A guest browses the catalogue with no dialog; the My tab asks for a login (code 203007) and leads to the launcher. */
    @Test
    public void browseAsGuest() throws Exception {
        LoginActivity login = fromLauncher();
        tap(login, R.id.guest_mode);
        assertTrue(UserService.getInstence().isTouristMode());
        // Guest mode stores no session, so requests go out without a sessionid header.
        assertEquals("", SharedPreferencesUtil.getString(app, "sessionid", ""));
        final MainActivity main = next(login, MainActivity.class);
        final RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Goods arriving in the adapter show that the home's request succeeded without a session.
        waitFor("the home goods", () -> ((MHomePageAdapter) grid.getAdapter()).getData().size() > 0);
        assertNoDialog();

        tap(main, R.id.relySearch);
        SearchShopCircleActivity search = next(main, SearchShopCircleActivity.class);
        type(search, R.id.editSearch, "坚果");
        tap(search, R.id.tvSearch);
        final HomeSearchResultActivity hits = next(search, HomeSearchResultActivity.class);
        waitFor("the hits", () -> texts(hits.getWindow().getDecorView(), R.id.goods_title).contains("每日坚果 30袋礼盒"));
        tap(hits, R.id.llitem);
        final GoodsDetailActivity detail = next(hits, GoodsDetailActivity.class);
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView(), R.id.goods_title).contains("每日坚果 30袋礼盒"));
        assertNoDialog();

        // main is still the activity beneath search and detail, so its tabs can be tapped
        // directly.
        tap(main, R.id.tv_tab_live);
        waitFor("the rooms", () -> screen(main).contains("车厘子产地直播"));
        assertNoDialog();

        tap(main, R.id.tv_tab_my);
        // Waits for a dialog that is showing, because the My tab's request answers asynchronously.
        waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户信息失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        tap(dialog.findViewById(R.id.confirmButton));
        // Confirming the dialog returns to the launcher and finishes the home.
        next(main, RegistrationHomepageActivity.class);
        assertTrue(main.isFinishing());
    }

    private static void assertNoDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null means that no dialog has been shown at all yet in this test.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void emptyPhoneAndWrongSmsCodeAreRefused() throws Exception {
        LoginActivity login = fromLauncher();
        tap(login, R.id.loginBtn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.tv_getSmsCode);
        // Both refusals are local: an empty phone is turned down before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_phone, "13800000003");
        type(login, R.id.edit_smsCode, "123456");
        tap(login, R.id.loginBtn);
        // A typed code with no code requested first is refused locally too.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.tv_getSmsCode);
        waitFor("the SMS code", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        // setText replaces the "123456" already in the field; type would append to it and give a
        // twelve-digit code.
        login.<android.widget.EditText>findViewById(R.id.edit_smsCode).setText(
                "123456".equals(server.lastSmsCode("13800000003")) ? "654321" : "123456");
        tap(login, R.id.loginBtn);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves no session behind.
        assertEquals("", SharedPreferencesUtil.getString(app, "sessionid", ""));
    }
}
