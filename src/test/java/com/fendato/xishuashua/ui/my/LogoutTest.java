/*
 * Covers two paths back to the registration home screen. One is an explicit logout from settings,
 * confirmed in a dialog. The other is a session the server no longer knows, which makes the main
 * screen show a re-login dialog. Both paths check that the stored session id is emptied and that
 * the next activity started is RegistrationHomepageActivity.
 */
package com.fendato.xishuashua.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.auth.RegistrationHomepageActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutTest extends AppTestBase {

    @Test
    public void logOutFromSettingsBackToLauncher() throws Exception {
        logIn("13800000001");
        final MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_tab_my));
        // Settings is opened only after the user info has loaded, so the later null check shows
        // that logout cleared it.
        waitFor("the user", () -> UserService.getInstence().getUserInfo() != null);
        tap(main, R.id.relySetting);
        SettingActivity settings = next(main, SettingActivity.class);

        tap(settings, R.id.btnLoginOut);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.confirmButton));

        assertEquals("", SharedPreferencesUtil.getString(app, "sessionid", ""));
        // Logout empties the session but leaves the agree flag reading "1".
        assertEquals("1", SharedPreferencesUtil.getString(app, "agree", ""));
        assertNull(UserService.getInstence().getUserInfo());
        Intent launcher = shadowOf(settings).getNextStartedActivity();
        assertEquals(RegistrationHomepageActivity.class.getName(), launcher.getComponent().getClassName());
        // Both the settings screen and the main screen beneath it finish.
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredSessionLeadsBackToLauncher() throws Exception {
        logIn("13800000001");
        // Emptying the server's sessions under the Store's lock makes the stored session id
        // unknown, so the main screen's first request is refused.
        synchronized (server.getStore()) {
            server.getStore().sessions.clear();
        }
        final MainActivity main = start(MainActivity.class, null);
        // Another dialog may be the latest one first, so the wait holds until the latest dialog
        // has a message view.
        waitFor("the re-login dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户信息失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        tap(dialog.findViewById(R.id.confirmButton));

        assertEquals("", SharedPreferencesUtil.getString(app, "sessionid", ""));
        Intent launcher = shadowOf(main).getNextStartedActivity();
        assertEquals(RegistrationHomepageActivity.class.getName(), launcher.getComponent().getClassName());
        // The launcher intent carries FLAG_ACTIVITY_CLEAR_TASK, so it starts in a cleared task.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }
}
