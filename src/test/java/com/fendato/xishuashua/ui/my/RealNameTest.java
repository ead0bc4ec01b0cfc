/*
 * Drives real-name verification end to end under Robolectric, from settings through the choice
 * screen into the ID-card or passport form. It feeds the forms gallery results and dialog choices,
 * then checks the stub store's user record and the result codes each screen hands back up. Each
 * test logs in with its own phone number, so the two tests write to different users in the store.
 * The private helpers pick a date by finding the first NumberPicker in the latest dialog, and
 * answer the gallery intent with a freshly written blank PNG.
 */
package com.fendato.xishuashua.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import javax.imageio.ImageIO;

import static com.fendato.xishuashua.ui.auth.RegisterTest.user;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RealNameTest extends MyTabTestBase {

    @Test
    public void idCardIsVerifiedFromBothSidesAndSettingsShowsIt() throws Exception {
        logIn("13800000004");
        final Store.User user = user("13800000004");
        SettingActivity settings = settings("晓晓");
        assertEquals("去认证", text(settings, R.id.tv_verified));
        tap(settings, R.id.auth_name);
        RealNameVerificationActivity choose = next(settings, RealNameVerificationActivity.class);
        tap(choose, R.id.ID_verify);
        final AuthenticationActivity auth = next(choose, AuthenticationActivity.class);

        // Committing the untouched form must be refused, and the first check that fails is the
        // real-name one, shown as a toast.
        tap(auth, R.id.btnCommit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        // the validity dates are picked by tapping their rows, before any photo
        pickDate(auth, R.id.rl_startTime, 0);
        pickDate(auth, R.id.rl_endTime, 10);
        // The start row is left on the current year and the end row moved ten years on. If the
        // year is Y, the texts must read Y.MM.01 and (Y+10).MM.01.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(text(auth, R.id.tv_startTime).matches(year + "\\.\\d\\d\\.01"));
        assertTrue(text(auth, R.id.tv_endTime).matches((year + 10) + "\\.\\d\\d\\.01"));

        // Storage and camera are granted on the shadow application before the first photo tap, so
        // any permission check made by the photo flow passes.
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pickPhoto(auth, R.id.image_front, "front.png");
        waitFor("the front read", () -> "识别成功".equals(ShadowToast.getTextOfLatestToast()));
        // The front read fills an 18-character ID number and a name. The name is kept so it can be
        // compared with the store's user after the commit.
        assertEquals(18, text(auth, R.id.edit_IDNumber).length());
        final String name = text(auth, R.id.edit_Name);
        // The front read already left the same success toast, so without this reset the wait for
        // the back read would pass at once.
        ShadowToast.reset();
        pickPhoto(auth, R.id.image_back, "back.png");
        waitFor("the back read", () -> "识别成功".equals(ShadowToast.getTextOfLatestToast()));
        // The back read overwrites the dates picked by hand with compact yyyyMMdd values, so the
        // read result has to win over the picker.
        assertEquals("20200101", text(auth, R.id.tv_startTime));
        assertEquals("20400101", text(auth, R.id.tv_endTime));

        Thread.sleep(5100);
        tap(auth.findViewById(R.id.btnCommit));
        // Polls the store's user record rather than the screen, because the commit reaches the
        // stub server only after some delay.
        waitFor("the verification", () -> user.idNumber != null);
        assertEquals(name, user.realName);
        waitFor("the answer", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(auth.findViewById(R.id.bar_mIvBack));
        // Only the back button's result code is checked here; its result intent is forwarded
        // below.
        assertEquals(2002, shadowOf(auth).getResultCode());

        // Robolectric does not pass results between activities by itself, so each one is handed up
        // by hand. The form's 2002 goes to the chooser, whose own 1002 then goes to settings.
        shadowOf(choose).receiveResult(auth.getIntent(), 2002, shadowOf(auth).getResultIntent());
        assertEquals(1002, shadowOf(choose).getResultCode());
        shadowOf(settings).receiveResult(choose.getIntent(), 1002, shadowOf(choose).getResultIntent());
        assertEquals("已认证", text(settings, R.id.tv_verified));
        // with the arrow gone it keeps to the row's end, off its label
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View verified = settings.findViewById(R.id.tv_verified);
        View row = (View) verified.getParent();
        // The label's right edge must equal the row width minus its right padding, so it sits
        // flush against the padded end.
        assertEquals(row.getWidth() - row.getPaddingRight(), verified.getRight());
    }

    @Test
    public void passportIsReadAndVerifiedFromSettings() throws Exception {
        logIn("13800000005");
        final Store.User user = user("13800000005");
        SettingActivity settings = settings("新朋友");
        tap(settings, R.id.auth_name);
        RealNameVerificationActivity choose = next(settings, RealNameVerificationActivity.class);
        tap(choose, R.id.passport_verify);
        final PassPortVerifyActivity passport = next(choose, PassPortVerifyActivity.class);

        // As on the ID-card form, an empty commit stops first at the real-name check.
        tap(passport, R.id.btnCommit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pickPhoto(passport, R.id.image_front, "passport.png");
        waitFor("the passport read", () -> "识别成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stub's passport read returns fixed values, and the form puts them into the name and
        // number fields.
        assertEquals("张三", text(passport, R.id.edit_Name));
        assertEquals("E12345678", text(passport, R.id.edit_IDNumber));

        Thread.sleep(5100);
        tap(passport.findViewById(R.id.btnCommit));
        waitFor("the verification", () -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("E12345678", user.passportId);
        assertEquals("张三", user.realName);
        // After success the commit button is gone from the screen, so the form cannot be sent
        // again from here.
        assertEquals(View.GONE, passport.findViewById(R.id.btnCommit).getVisibility());
        tap(passport.findViewById(R.id.iv_back));
        assertEquals(2002, shadowOf(passport).getResultCode());

        shadowOf(choose).receiveResult(passport.getIntent(), 2002, shadowOf(passport).getResultIntent());
        assertEquals(1002, shadowOf(choose).getResultCode());
        shadowOf(settings).receiveResult(choose.getIntent(), 1002, shadowOf(choose).getResultIntent());
        assertEquals("已认证", text(settings, R.id.tv_verified));
    }

    /** Taps a date row, turns the picker's year wheel on by some years and confirms. */
    private static void pickDate(Activity auth, int row, int years) throws Exception {
        tap(auth, row);
        // The picker is the latest shown dialog. Its window's decor view is searched for the first
        // NumberPicker, which is taken to be the year wheel.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = wheel(picker);
        // setValue turns the wheel without any touch, and years of 0 leaves the current year
        // selected.
        year.setValue(year.getValue() + years);
        tap(withText(picker, "确定"));
    }

    /**
     * Searches depth-first and returns the first NumberPicker in child order, or null if the tree
     * has none. A view that is not a ViewGroup ends the loop at once, because the instanceof test
     * fails.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a side of the card, chooses the gallery and answers with a picture file. */
    private void pickPhoto(Activity auth, int side, String fileName) throws Exception {
        File picture = new File(app.getExternalCacheDir(), fileName);
        // A blank 400x250 RGB PNG in the external cache dir, written with ImageIO, gives the form
        // a real image file to load.
        ImageIO.write(new BufferedImage(400, 250, BufferedImage.TYPE_INT_RGB), "png", picture);
        tap(auth, side);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pictures));
        // Choosing the gallery must start an ACTION_PICK intent for a result. That intent is then
        // answered with RESULT_OK and the file's Uri as its data.
        Intent gallery = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(auth).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
