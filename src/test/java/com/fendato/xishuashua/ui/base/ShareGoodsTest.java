/*
 * Opens a goods' detail as a logged-in user and exercises its share dialog. One test saves the
 * poster to the gallery through a substitute media-store provider and checks that the written file
 * is a decodable JPEG. The other checks the WeChat card path, first without the WeChat package and
 * then with a fake one installed in the package manager, and detects the SDK call through its log
 * line.
 */
package com.fendato.xishuashua.ui.base;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.goods.GoodsDetailActivity;
import com.fendato.xishuashua.ui.goods.GoodsDetailTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareGoodsTest extends AppTestBase {

    private GoodsDetailActivity openGoods() throws Exception {
        logIn("13800000001");
        // Uses GoodsDetailTest's helper to scroll the home grid to this goods and open it.
        return GoodsDetailTest.tapGoods(start(MainActivity.class, null), "氨基酸洁面乳 120g");
    }

    /** Taps the goods' share and waits for the share dialog (it fetches the user unless the home has). */
    private static Dialog shareDialog(GoodsDetailActivity goods) {
        tap(goods.findViewById(R.id.llShareMoney));
        // A dialog holding relyShare marks the share dialog; some other dialog may be the latest
        // while waiting.
        waitFor("share dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.relyShare) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void posterOfTheGoodsIsSavedToTheGallery() throws Exception {
        GoodsDetailActivity goods = openGoods();
        tap(shareDialog(goods).findViewById(R.id.relyPoster));
        // The poster replaces the share dialog as the latest one and is recognised by its title
        // view.
        waitFor("poster", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvShareGoodsTitle) != null);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("氨基酸洁面乳 120g", ((TextView) poster.findViewById(R.id.tvShareGoodsTitle)).getText().toString());

        LegacyMediaStore gallery = new LegacyMediaStore();
        // Registered before the save, so the app's insert into MediaStore lands in this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        tap(poster.findViewById(R.id.tvDownload));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The image goes to the external images collection, and its DATA value names the file that
        // was written.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.uri);
        File file = new File(gallery.values.getAsString(MediaStore.Images.Media.DATA));
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        // Decoding proves that the file holds a real image of positive size, not just a name.
        assertTrue(file.getName().endsWith(".jpg") && image.getWidth() > 0 && image.getHeight() > 0);
    }

    /**
     * The media store as the app's target level (28) has it, which takes the saved file's path;
     * Robolectric's own one is the later kind that refuses it.
     */
    static class LegacyMediaStore extends ContentProvider {
        /**
         * Both fields keep the last insert, for the test to read afterwards.
         */
        Uri uri;
        ContentValues values;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Records the request and answers with row id 1 appended to the collection's URI.
            this.uri = uri;
            this.values = values;
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void cardToAFriendReachesTheWeChatSdk() throws Exception {
        GoodsDetailActivity goods = openGoods();
        // without WeChat the app asks for it
        Dialog dialog = shareDialog(goods);
        tap(dialog.findViewById(R.id.relyShare));
        // Read at once: the missing package is detected before any SDK call.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A signature is set so that the package record is complete; the Signature constructor
        // takes hex characters.
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0000")};
        // Installing it into Robolectric's package manager makes the app see WeChat as present.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        tap(dialog.findViewById(R.id.relyShare));
        // The SDK's sendReq appears in the log, so the log is scanned for it.
        waitFor("WeChat SDK call", () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg != null && item.msg.startsWith("sendReq")) {
                    return true;
                }
            }
            return false;
        });
        // The share dialog closes once the request has been sent.
        assertTrue(!dialog.isShowing());
    }
}
