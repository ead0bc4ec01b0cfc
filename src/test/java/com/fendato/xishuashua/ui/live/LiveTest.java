package com.fendato.xishuashua.ui.live;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tab: the room list with its status texts, watching, sharing as a poster, a room's goods. */
public class LiveTest extends AppTestBase {

    private MainActivity main;
    private RecyclerView rooms;

    private void openLiveTab(String phone) throws Exception {
        logIn(phone);
        main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_tab_live));
        waitFor("the rooms", () -> screen(main).contains("车厘子产地直播"));
        rooms = main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.recyclerView);
    }

    /** A view of the room's row, scrolled to as a user would. */
    private View row(int position, int id) {
        // asked again while waiting: a load-more answer that lands meanwhile lays the list out anew
        waitFor("room " + position, () -> {
            rooms.scrollToPosition(position);
            return rooms.findViewHolderForAdapterPosition(position) != null;
        });
        return rooms.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void liveTabListsRoomsWithTheirStatusAndWatchingNeedsWeChat() throws Exception {
        openLiveTab("13800000001");
        String rows = "";
        for (int i = 0; i < 3; i++) {
            row(i, R.id.tvControl); // a room a screen: each is scrolled to in turn
            rows += screen(main);
        }
        assertTrue(rows, rows.contains("tvLiveStatus AppCompatTextView \"正在直播\"\ntvLiveTitle AppCompatTextView \"车厘子产地直播\""));
        assertTrue(rows, rows.contains("tvControl AppCompatTextView \"立即预约\"\ntvLiveStatus AppCompatTextView \"12月"));
        assertTrue(rows, rows.contains("tvLiveStatus AppCompatTextView \"已结束\"\ntvLiveTitle AppCompatTextView \"母婴专场回放\""));
        // a room not yet started offers no goods; an ended one offers no button
        assertEquals(View.INVISIBLE, row(1, R.id.tvCheckGoods).getVisibility());
        assertEquals(View.INVISIBLE, row(2, R.id.tvControl).getVisibility());

        // watching hands over to the WeChat mini-program, which is not installed here
        tap(row(0, R.id.tvControl));
        waitFor("the WeChat prompt", () -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharingARoomAsAPosterSavesTheImage() throws Exception {
        // a user with a built-in avatar: the poster still gets a picture of it to draw
        openLiveTab("13800000002");
        // the app targets API 28, whose media store takes a file path; Robolectric's store of a later
        // API refuses it, so the resolver only records the insert
        ShadowContentResolver.registerProviderInternal("media", null);

        tap(row(0, R.id.tvShare));
        waitFor("the share dialog", () -> screen(main).contains("relyPoster"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.relyPoster));
        waitFor("the poster dialog", () -> screen(main).contains("tvShareTitle AppCompatTextView \"车厘子产地直播\""));
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(screen(main), screen(main).contains("tvauthName AppCompatTextView \"主播：小雨\""));
        // once its five pictures are in, the poster is drawn into a 750x1334 bitmap and previewed
        waitFor("the poster bitmap", () -> {
            Drawable preview = ((ImageView) poster.findViewById(R.id.img_poster)).getDrawable();
            return preview instanceof BitmapDrawable && ((BitmapDrawable) preview).getBitmap().getHeight() == 1334;
        });

        tap(poster.findViewById(R.id.tvDownload));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(poster.isShowing());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/WeiXin").listFiles();
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(750, image.getWidth());
        assertEquals(1334, image.getHeight());
        // a picture of the poster's views, not a plain sheet
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < 1334; y += 20) {
            for (int x = 0; x < 750; x += 20) {
                colours.add(image.getPixel(x, y));
            }
        }
        assertTrue(colours.size() > 1);
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved[0].getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void aRoomsGoodsListShowsItsGoodsAndPrices() throws Exception {
        openLiveTab("13800000001");
        tap(row(0, R.id.tvCheckGoods));
        LiveRoomGoodsListActivity goods = next(main, LiveRoomGoodsListActivity.class);
        waitFor("the goods", () -> screen(goods).contains("每日坚果 30袋礼盒"));
        String list = screen(goods);
        assertTrue(list, list.contains("\"智利车厘子 2斤装\"\ngoodsIcon AppCompatImageView\ntvMoney AppCompatTextView \"99.00\""));
        // price type 3 shows only the lower price
        assertTrue(list, list.contains("\"每日坚果 30袋礼盒\"\ngoodsIcon AppCompatImageView\ntvMoney AppCompatTextView \"89.00\""));
    }
}
