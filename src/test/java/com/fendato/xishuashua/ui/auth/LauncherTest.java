/*
 * Covers the user agreement dialog that the launcher shows while the "agree" preference is empty.
 * Accepting stores a non-empty value and leaves the register and login buttons working; the
 * dialog's two links open the terms pages, and declining finishes the launcher with nothing
 * stored.
 */
package com.fendato.xishuashua.ui.auth;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends AppTestBase {

    @Test
    public void firstRunAsksAgreementThenOpensRegisterAndLogin() throws Exception {
        // An empty value makes the launcher show the agreement dialog when it starts.
        SharedPreferencesUtil.setString(app, "agree", "");
        RegistrationHomepageActivity launcher = start(RegistrationHomepageActivity.class, null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        TextView agree = (TextView) agreement.findViewById(R.id.confirmButton);
        assertEquals("同意", agree.getText().toString());
        tap(agree);
        assertFalse(agreement.isShowing());
        assertFalse(SharedPreferencesUtil.getString(app, "agree", "").isEmpty());

        tap(launcher, R.id.btn_register);
        next(launcher, NewRegisterActivity.class);
        tap(launcher, R.id.btn_login);
        next(launcher, LoginActivity.class);
    }

    @Test
    public void agreementLinksOpenTheTermsAndDisagreeingClosesTheApp() {
        SharedPreferencesUtil.setString(app, "agree", "");
        RegistrationHomepageActivity launcher = start(RegistrationHomepageActivity.class, null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView message = (TextView) agreement.findViewById(R.id.tvMessage);
        // The spans are read off the message text and clicked directly, in the order getSpans
        // returns them.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The expected page type for each link, in that same order.
        int[] types = {1, 4};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(message);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the page its own link opened.
            Intent page = shadowOf(launcher).getNextStartedActivity();
            assertEquals(SomeWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(types[i], page.getIntExtra("type", 0));
        }
        // Following a link must not close the agreement.
        assertTrue(agreement.isShowing());

        tap(agreement.findViewById(R.id.cancelButton));
        assertTrue(launcher.isFinishing());
        // The preference stays empty, so the dialog comes back on the next start.
        assertEquals("", SharedPreferencesUtil.getString(app, "agree", ""));
    }
}
