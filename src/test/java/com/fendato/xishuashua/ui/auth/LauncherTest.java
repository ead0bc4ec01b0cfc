package com.fendato.xishuashua.ui.auth;

import android.app.Dialog;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends AppTestBase {

    @Test
    public void firstRunAsksAgreementThenOpensRegisterAndLogin() throws Exception {
        SharedPreferencesUtil.setString(app, "agree", "");
        RegistrationHomepageActivity launcher = start(RegistrationHomepageActivity.class, null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.confirmButton).performClick();
        assertFalse(agreement.isShowing());

        launcher.findViewById(R.id.btn_register).performClick();
        next(launcher, NewRegisterActivity.class);
        Thread.sleep(1100); // the launcher drops a second tap within a second
        launcher.findViewById(R.id.btn_login).performClick();
        next(launcher, LoginActivity.class);
    }
}
