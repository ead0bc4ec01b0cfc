package com.fendato.xishuashua;

import com.fendato.xishuashua.ui.auth.RegistrationHomepageActivity;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import org.junit.Test;

/**
 * The start command (mvn -B test -Dtest=StartApp): the launcher against the stand-in server, as a
 * new user first sees it, printed.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        SharedPreferencesUtil.setString(app, "agree", "");
        RegistrationHomepageActivity launcher = start(RegistrationHomepageActivity.class, null);
        System.out.println("== stand-in server: " + server.getBaseUrl());
        System.out.println("== " + launcher.getClass().getSimpleName());
        System.out.print(screen(launcher));
    }
}
