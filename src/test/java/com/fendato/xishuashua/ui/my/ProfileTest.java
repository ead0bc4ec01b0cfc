/*
 * Walks through a user's profile edits from the My tab: after logging in as 13800000005, tapping
 * the avatar on the home screen opens PersonalInfoActivity. The nickname editor rejects an empty
 * name and saves a valid one; a three-level region dialog sets the province and city; and the
 * avatar is replaced through a gallery pick, a crop and an upload. Every change is checked on both
 * the stub server's user record and the profile screen.
 */
package com.fendato.xishuashua.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.fendato.xishuashua.ui.auth.RegisterTest.user;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MyTabTestBase {

    @Test
    public void nicknameCityAndAvatarAreChangedFromTheMyTabAvatar() throws Exception {
        logIn("13800000005");
        final Store.User user = user("13800000005");
        // "新朋友" is the name the stub user starts with; open waits until the My tab shows it.
        MainActivity main = open("新朋友");
        tap(main, R.id.userHead);
        final PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        waitFor("the profile", () -> "新朋友".equals(text(info, R.id.tv_nick_name)));
        assertEquals("13800000005", text(info, R.id.tvAccount));

        tap(info, R.id.rel_nickName);
        ModifyNameActivity name = next(info, ModifyNameActivity.class);
        assertEquals("新朋友", text(name, R.id.edit_nickName));
        type(name, R.id.edit_nickName, "");
        tap(name, R.id.menuIv);
        // An empty nickname is refused with a toast, and the editor stays open.
        assertEquals("不满足条件", ShadowToast.getTextOfLatestToast());
        type(name, R.id.edit_nickName, "阿新");
        tap(name, R.id.menuIv);
        // The editor finishes only after the save succeeds.
        waitFor("the new nickname", name::isFinishing);
        assertEquals("阿新", user.nickName);
        // Pauses and resumes the profile screen as on return from the editor, so it shows the
        // saved name.
        backTo(info);
        waitFor("the new nickname shown", () -> "阿新".equals(text(info, R.id.tv_nick_name)));

        tap(info, R.id.rel_city_bg);
        // The one dialog is used for all three levels, and pickRegion waits for each level's list
        // to load before tapping.
        Dialog regions = ShadowDialog.getLatestDialog();
        pickRegion(regions, "浙江省");
        pickRegion(regions, "杭州市");
        pickRegion(regions, "西湖区");
        waitFor("the new city", () -> "杭州市".equals(text(info, R.id.tv_city)));
        assertEquals("浙江省", user.province);
        assertEquals("杭州市", user.city);

        // Granting storage and camera up front lets the picker path continue without a permission
        // prompt.
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        final String before = user.avatar;
        tap(info, R.id.modifyHead);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pictures));
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Feeds back a picked image URI as the gallery's result, which makes the profile screen
        // start a crop.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop app runs under Robolectric, so the test writes a 300 by 300 PNG to the file
        // named in the crop intent's output extra.
        try (FileOutputStream out = new FileOutputStream(new File(cropped.getPath()))) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor("the new avatar", () -> !before.equals(user.avatar));
        // The uploaded avatar is served from the stub server's files path.
        assertTrue(user.avatar.startsWith(server.getHostUrl() + "/files/"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        backTo(info);
        // The profile reloads on resume, so the tap waits for the loading view to go.
        waitFor("the profile", () -> info.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        tap(info, R.id.user_head);
        Dialog large = ShadowDialog.getLatestDialog();
        assertTrue(large.isShowing());
        // Tapping the avatar on the profile shows a larger dialog that contains the QR code view.
        assertNotNull(large.findViewById(R.id.qrCodeIV));
    }
}
