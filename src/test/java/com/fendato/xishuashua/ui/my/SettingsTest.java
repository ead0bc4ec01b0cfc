/*
 * Checks two settings entries. The first is the version check, run once against an older and once
 * against a newer latest version set on the stub server. The second is the about page with its
 * privacy terms dialog. versionDialog taps the entry, then waits for a dialog that differs from
 * the one shown before the tap and that carries a confirm button.
 */
package com.fendato.xishuashua.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fendato.xishuashua.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MyTabTestBase {

    @Test
    public void versionCheckAnswersAnOlderAndANewerVersionEachWay() throws Exception {
        logIn("13800000001");
        SettingActivity settings = settings("喜刷刷小店");
        assertEquals("当前版本V1.0.0", text(settings, R.id.tv_current_version));

        // A latest version below the current 1.0.0 gives the up-to-date dialog. Its confirm only
        // dismisses it and starts no activity.
        server.setLatestAppVersion("0.9.8");
        Dialog older = versionDialog(settings);
        assertEquals("已是最新版本", ((TextView) older.findViewById(R.id.tvTitle)).getText().toString());
        tap(older.findViewById(R.id.confirmButton));
        assertFalse(older.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // A higher latest version puts its name in the message, and confirm opens an ACTION_VIEW
        // intent to the store page.
        server.setLatestAppVersion("1.0.2");
        Dialog newer = versionDialog(settings);
        assertEquals("检测到新版本", ((TextView) newer.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("V1.0.2", ((TextView) newer.findViewById(R.id.tv_message)).getText().toString());
        tap(newer.findViewById(R.id.confirmButton));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("a.app.qq.com", store.getData().getHost());
    }

    private Dialog versionDialog(SettingActivity settings) throws Exception {
        // Remembering the dialog shown before the tap keeps an earlier one, such as the first
        // check's, from satisfying the wait. Requiring the confirm button skips any other dialog
        // that lacks it.
        final Dialog before = ShadowDialog.getLatestDialog();
        tap(settings, R.id.version_update);
        waitFor("the version dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutAppShowsTheVersionAndTheTerms() throws Exception {
        logIn("13800000001");
        SettingActivity settings = settings("喜刷刷小店");
        tap(settings, R.id.about_app);
        AboutAppActivity about = next(settings, AboutAppActivity.class);
        assertEquals("App V1.0.0版本", text(about, R.id.version_name));
        // The privacy link opens a dialog straight away, so it is read without waiting.
        tap(about, R.id.privacyPolicy);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) terms.findViewById(R.id.tvMessage)).getText().toString().contains("《隐私政策》"));
    }
}
