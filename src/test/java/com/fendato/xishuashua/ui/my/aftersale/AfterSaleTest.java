/*
 * Walks refund and exchange flows through the app's screens against the stub server's store,
 * checking both what the screens show and the records the store holds. Helpers find views by their
 * shown text and climb parents to a known button or to the RecyclerView's child row. refund and
 * applyForExchange each hit the form's own refusal once, then submit a complete application. The
 * exchange tests read the after-sale at index 0 of the store's list, and cancel waits on that
 * record's status.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.my.AfterSaleWebViewActivity;
import com.fendato.xishuashua.ui.my.MyOrdersActivity;
import com.fendato.xishuashua.ui.my.OrdersDetailActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import static com.fendato.xishuashua.ui.my.OrdersTest.find;
import static com.fendato.xishuashua.ui.my.OrdersTest.myTab;
import static com.fendato.xishuashua.ui.my.OrdersTest.settle;
import static com.fendato.xishuashua.ui.my.OrdersTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Refunds and after-sales, from an order's detail and the My tab's after-sale entry. The three exchange
 * tests share the one received order: the two cancelled ones run first (by name) so the last can apply again.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AfterSaleTest extends AppTestBase {

    /** The My tab, an order entry there, then the detail of the order holding the given goods. */
    private OrdersDetailActivity orderDetail(MainActivity main, int entry, final String goods) throws InterruptedException {
        tap(main, entry);
        MyOrdersActivity orders = next(main, MyOrdersActivity.class);
        tap(waitRow(orders, goods).findViewById(R.id.contentLL)); // unguarded
        final OrdersDetailActivity detail = next(orders, OrdersDetailActivity.class);
        // The detail loads its goods after it opens, so each round of the wait calls settle and
        // then looks for the goods' title anywhere in the window.
        waitFor("the order detail", () -> { settle(); return find(detail.getWindow().getDecorView(), goods) != null; });
        return detail;
    }

    /** The after-sale button of the detail's goods row showing the given title. */
    private static TextView goodsButton(OrdersDetailActivity detail, String goods) {
        // Climbs from the title text to the first ancestor that holds a refund button. That
        // ancestor is the goods row, so the button belongs to this goods and not to another row.
        View v = find(detail.getWindow().getDecorView(), goods);
        while (v.findViewById(R.id.mBtnRefund) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.mBtnRefund);
    }

    /** Taps the row of a list (or a dialog's list) that shows the given text. */
    private static void tapRow(View root, String text) {
        // Climbs to the RecyclerView's direct child, the whole row, and taps that view rather than
        // the inner text.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The 查看详情 of the after-sale list's row that shows the given text, its list scrolled to it as a user would. */
    private static View detailButton(AfterSaleActivity list, String text) {
        View row = waitRow(list, text);
        RecyclerView rows = (RecyclerView) row.getParent();
        // Scrolling to the row's adapter position brings it fully into view. The row is looked up
        // again after settle, because the list may rebind that position to a different view.
        rows.scrollToPosition(rows.getChildAdapterPosition(row));
        settle();
        return waitRow(list, text).findViewById(R.id.btnConfirm);
    }

    /** Cancels the exchange from its detail and waits for the stand-in to hold it cancelled. */
    private static void cancel(ExchangeDetailsActivity exchange, Store.AfterSale made) throws InterruptedException {
        tap(exchange, R.id.btn_cancel_exchange);
        // The cancel button only opens a confirmation dialog; the cancel happens only once its
        // confirm is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
        waitFor("the cancel", () -> made.status == 2);
    }

    /** The milk's exchange, opened from the after-sale list, once its detail shows the given text. */
    private static ExchangeDetailsActivity milkExchange(AfterSaleActivity list, String shows) {
        tap(detailButton(list, "有机纯牛奶"));
        final ExchangeDetailsActivity exchange = next(list, ExchangeDetailsActivity.class);
        // Each round calls settle before searching, so a detail that loads late is still found.
        waitFor(shows, () -> { settle(); return find(exchange.getWindow().getDecorView(), shows) != null; });
        return exchange;
    }

    /** Three small photo files, as the photo picker answers them. */
    private ArrayList<String> photos() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each file is a 40x40 ARGB PNG named goods0 to goods2 in the app's cache dir. The
            // absolute paths come back in that order, as the string list that the select_result
            // extra carries.
            File f = new File(app.getCacheDir(), "goods" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /** Refunds the goods through its row's button on the order detail, then closes the result. */
    private static void refund(OrdersDetailActivity detail, String goods) throws InterruptedException {
        TextView refund = goodsButton(detail, goods);
        assertEquals("申请退款", refund.getText().toString());
        Thread.sleep(1600);
        tap(refund);
        // The refund button first opens a confirmation. The reason sheet appears only after that,
        // hence the wait for a dialog holding R.id.rv.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
        waitFor("the reasons", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        final Dialog reasons = ShadowDialog.getLatestDialog();
        // sending without a reason is refused by the sheet itself
        tap(reasons.findViewById(R.id.commit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // settle lets the reason list lay out, so that child 0, the first reason, exists to tap.
        settle();
        tap(((RecyclerView) reasons.findViewById(R.id.rv)).getChildAt(0));
        tap(reasons.findViewById(R.id.commit));
        waitFor("the result", () -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
            return message != null && "您的申请已提交".equals(message.getText().toString()); // a loading dialog may come first
        });
        // Closing the result dialog leaves the order detail in front for the reloads that follow.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
    }

    @Test
    public void paidOrderIsRefundedAndShowsInTheRefundList() throws Exception {
        logIn("13800000001");
        MainActivity main = myTab();
        final OrdersDetailActivity detail = orderDetail(main, R.id.ll_pending_deliver, "玻尿酸补水面膜");
        refund(detail, "玻尿酸补水面膜");
        // The store must hold exactly one refund, so index 0 is the one this test just made.
        assertEquals(1, server.getStore().refunds.size());
        Store.Refund made = server.getStore().refunds.get(0);
        waitFor("the refunded goods", () -> { settle(); return "退款成功".equals(goodsButton(detail, "玻尿酸补水面膜").getText().toString()); });
        // with its other goods refunded too, the order reloads as refunded
        refund(detail, "竹纤维抽纸");
        waitFor("the refunded order", () -> { settle(); return "已退款".equals(((TextView) detail.findViewById(R.id.tvOrderStatus)).getText().toString()); });

        tap(main, R.id.ll_afterSale);
        AfterSaleActivity list = next(main, AfterSaleActivity.class);
        // Rows in the after-sale list are found by goods title. Their detail must show the refund
        // id held by the store together with the success status.
        tap(detailButton(list, "玻尿酸补水面膜"));
        final RefundDetailActivity info = next(list, RefundDetailActivity.class);
        waitFor("the refund detail", () -> { settle(); return find(info.getWindow().getDecorView(), "玻尿酸补水面膜") != null; });
        String shown = screen(info);
        assertTrue(shown, shown.contains(made.refundId) && shown.contains("退款成功"));
    }

    /** Opens the exchange form of the received 有机纯牛奶 through its order's goods row and fills it, photos aside. */
    private ApplyForReplacementActivity exchangeForm(MainActivity main) throws Exception {
        OrdersDetailActivity detail = orderDetail(main, R.id.ll_received, "有机纯牛奶");
        TextView apply = goodsButton(detail, "有机纯牛奶");
        assertEquals("申请售后", apply.getText().toString());
        Thread.sleep(1600);
        tap(apply);
        final ChoiceAfterTypeActivity types = next(detail, ChoiceAfterTypeActivity.class);
        // The type screen fills its list after opening, so it is polled until 换货 appears before
        // that row is tapped.
        waitFor("the after-sale types", () -> { settle(); return find(types.getWindow().getDecorView(), "换货") != null; });
        tapRow(types.getWindow().getDecorView(), "换货");
        final ApplyForReplacementActivity form = next(types, ApplyForReplacementActivity.class);

        tap(form, R.id.rely_Choice_cause); // the form drops a tap within 1.5 s of the last one
        // The latest dialog may still be null or a different dialog, so both the dialog and its
        // confirm button are checked.
        waitFor("the reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rel_confirmBtn) != null);
        final Dialog reasons = ShadowDialog.getLatestDialog();
        settle();
        tapRow(reasons.getWindow().getDecorView(), "商品质量问题");
        tap(reasons.findViewById(R.id.rel_confirmBtn));
        assertEquals("商品质量问题", ((TextView) form.findViewById(R.id.tvChoiceReason)).getText().toString());

        tap(form, R.id.relyChoiceGoods);
        // The size dialog is told apart from the reasons dialog both by identity and by its
        // quantity field.
        waitFor("the goods sizes", () -> ShadowDialog.getLatestDialog() != reasons && ShadowDialog.getLatestDialog().findViewById(R.id.buy_num) != null);
        Dialog sizes = ShadowDialog.getLatestDialog();
        settle();
        tap(find(sizes.getWindow().getDecorView(), "12盒"));
        tap(sizes.findViewById(R.id.rel_confirmBtn));
        // The form echoes the chosen size with a 规格: prefix, which shows that the size dialog's
        // confirm reached the form.
        assertEquals("规格:12盒", ((TextView) form.findViewById(R.id.tvChoiceGoods)).getText().toString());
        ((TextView) form.findViewById(R.id.edit_alipay_acount)).setText("13800000001");
        ((TextView) form.findViewById(R.id.edit_alipay_name)).setText("张晓明");
        return form;
    }

    /** Applies for an exchange of the received 有机纯牛奶 with three photos; the app then opens its detail. */
    private ExchangeDetailsActivity applyForExchange(MainActivity main) throws Exception {
        ApplyForReplacementActivity form = exchangeForm(main);
        // one photo is too few: the form asks for three
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        // Pauses past the 1.5 s tap window noted in exchangeForm, whose last tap came just before
        // this.
        Thread.sleep(1600);
        // Grid child 0 starts the photo picker. That started intent is answered with a
        // select_result list that holds one path.
        tap(grid.getChildAt(0));
        ArrayList<String> chosen = photos();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(chosen.subList(0, 1))));
        tap(form, R.id.tvCommit);
        assertEquals("请上传至少3张图片", ShadowToast.getTextOfLatestToast());
        settle();
        // Tapping grid child 1 must start the picker again, and this time it is answered with all
        // three paths.
        tap(grid.getChildAt(1));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        tap(form, R.id.tvCommit);
        waitFor("the application", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the form itself starts the exchange detail, which is returned for the checks
        // that follow.
        return next(form, ExchangeDetailsActivity.class);
    }

    @Test
    public void exchangeIsAppliedForFollowedAndCancelled() throws Exception {
        logIn("13800000001");
        final ExchangeDetailsActivity exchange = applyForExchange(myTab());
        final Store.AfterSale made = server.getStore().afterSales.get(0);
        // All three uploaded photos must be stored as urls on the after-sale.
        assertEquals(3, made.urls.size());
        // The detail is ready once the after-sale id from the store appears on screen.
        waitFor("the exchange detail", () -> { settle(); return find(exchange.getWindow().getDecorView(), made.afterSaleId) != null; });
        assertTrue(screen(exchange).contains("换货原因：商品质量问题"));

        tap(exchange, R.id.rel_negotiation_history);
        final NegotiationHistoryActivity history = next(exchange, NegotiationHistoryActivity.class);
        waitFor("the negotiation history", () -> { settle(); return find(history.getWindow().getDecorView(), "商品质量问题") != null; });
        // the application's three photos fill the first row only, and a photo opens full-screen
        assertFalse(history.findViewById(R.id.iv5).isShown());
        tap(history.findViewById(R.id.rel1));
        // The full-screen viewer receives the first stored url in its pic extra.
        assertEquals(made.urls.get(0), next(history, FullScreenImageActivity.class).getIntent().getStringExtra("pic"));

        cancel(exchange, made);
    }

    /** An exchange applied for with a video that the album finds in the media store; the history shows it. */
    @Test
    public void exchangeIsAppliedForWithAVideo() throws Exception {
        logIn("13800000001");
        ApplyForReplacementActivity form = exchangeForm(myTab());
        // A video row goes into the shadow media store with a duration of 65000 ms. The album must
        // show it as 01:05, since 65 s is 1 min 5 s.
        ContentValues clip = new ContentValues();
        clip.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        clip.put(MediaStore.Video.Media.DURATION, 65000);
        // insert returns the new row's Uri, and writing a few bytes through it gives the entry
        // content that can be read.
        try (OutputStream out = app.getContentResolver().openOutputStream(app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip))) {
            out.write("a small video".getBytes());
        }
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Thread.sleep(1600);
        // Grid child 1 opens a choice dialog, and its gallery button leads to the video album.
        tap(((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pictures));
        VideoAlbumActivity album = next(form, VideoAlbumActivity.class);
        GridView videos = album.findViewById(R.id.gv_video_album);
        View row = videos.getChildAt(0);
        // The first album cell must be shown, have a height and carry the formatted duration,
        // which shows that the grid really laid it out.
        assertTrue(row.isShown() && row.getHeight() > 0 && find(row, "01:05") != null);
        videos.performItemClick(row, 0, 0);
        // The album's result code and intent are forwarded to the form by hand, as Robolectric
        // does not deliver them.
        shadowOf(form).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        tap(form, R.id.ivVideo);
        VideoView preview = next(form, VideoPreviewActivity.class).findViewById(R.id.video_view);
        // The preview must play exactly the videoPath that the album returned.
        assertEquals(shadowOf(album).getResultIntent().getStringExtra("videoPath"), shadowOf(preview).getVideoURIString());
        tap(form, R.id.tvCommit);
        waitFor("the application", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        ExchangeDetailsActivity exchange = next(form, ExchangeDetailsActivity.class);
        Store.AfterSale made = server.getStore().afterSales.get(0);
        // Expects format 1 with a single url ending in .mp4, and puts both values in the failure
        // message.
        assertTrue(made.format + " " + made.urls, made.format == 1 && made.urls.size() == 1 && made.urls.get(0).endsWith(".mp4"));

        tap(exchange, R.id.rel_negotiation_history);
        final NegotiationHistoryActivity history = next(exchange, NegotiationHistoryActivity.class);
        // The history shows a play icon for the video, polled after settle each round.
        waitFor("the video in the history", () -> { settle(); return history.findViewById(R.id.iv_video_play).isShown(); });
        cancel(exchange, made);
    }

    /** An exchange that the platform approved, opened from the My tab's after-sale list, gets the return waybill. */
    @Test
    public void exchangeOfGoodsGetsAReturnWaybill() throws Exception {
        logIn("13800000001");
        MainActivity main = myTab();
        applyForExchange(main);
        // approveAfterSale returns true when the stub accepts it. After that the exchange detail
        // asks for the goods to be sent back.
        assertTrue(server.approveAfterSale(server.getStore().afterSales.get(0).afterSaleId));

        tap(main, R.id.ll_afterSale);
        AfterSaleActivity list = next(main, AfterSaleActivity.class);
        // The tab's text view is found and its parent, the tab itself, is tapped.
        tap((View) find(list.findViewById(R.id.tabLayout), "售后").getParent());
        ExchangeDetailsActivity exchange = milkExchange(list, "请及时退回商品");
        tap(exchange, R.id.ll_fill_logistics_info);
        ExchangeOfGoodsActivity waybill = next(exchange, ExchangeOfGoodsActivity.class);
        ((TextView) waybill.findViewById(R.id.edit_logistics_name)).setText("顺丰速运");
        ((TextView) waybill.findViewById(R.id.edit_logistics_num)).setText("SF1234567890");
        ((TextView) waybill.findViewById(R.id.edit_logistics_price)).setText("12.5");
        // without a receipt photo the form refuses
        tap(waybill, R.id.btn_next_step);
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());

        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(waybill.findViewById(R.id.iv_logistics_doc));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pictures));
        shadowOf(waybill).receiveResult(shadowOf(waybill).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photos().get(0)))));
        settle();
        tap(waybill, R.id.btn_next_step);
        waitFor("the waybill", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertEquals("提交成功,耐心等待客服的处理", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        Store.AfterSale made = server.getStore().afterSales.get(0);
        // The entered 12.5 is stored times 100 as 1250, and the store holds status 10 after the
        // waybill is sent.
        assertEquals(10, made.status);
        assertEquals(1250, made.logisticsPrice);

        tap(exchange, R.id.rel_negotiation_history);
        final NegotiationHistoryActivity history = next(exchange, NegotiationHistoryActivity.class);
        final RecyclerView rows = history.findViewById(R.id.recyclerView);
        // The waybill entry sits low in the history, so each round scrolls to position 2 and
        // settles before searching.
        waitFor("the waybill in the history", () -> { settle(); rows.scrollToPosition(2); settle(); return find(history.getWindow().getDecorView(), "已回寄商品：顺丰速运 SF1234567890") != null; });

        // the platform takes the goods in and finishes the exchange: its detail tracks the parcel sent back
        assertTrue(server.approveAfterSale(made.afterSaleId));
        ExchangeDetailsActivity done = milkExchange(list, "售后成功");
        tap(done, R.id.tv_query);
        final LogisticsSearchActivity tracking = next(done, LogisticsSearchActivity.class);
        waitFor("the tracking", () -> { settle(); return find(tracking.getWindow().getDecorView(), "运输单号：SF1234567890") != null; });
        String shown = screen(tracking);
        // Tracking must show the goods with their size, the courier's name and the signed status
        // from the stub.
        assertTrue(shown, shown.contains("有机纯牛奶 250ml×12盒") && shown.contains("物流公司：顺丰速运") && shown.contains("\"已签收\""));
    }

    /** The My tab's 申请售后 opens the after-sale form's page. */
    @Test
    public void myTabOpensTheAfterSaleForm() throws Exception {
        logIn("13800000001");
        MainActivity main = myTab();
        tap(main, R.id.rel_commit_changegoods);
        AfterSaleWebViewActivity form = next(main, AfterSaleWebViewActivity.class);
        assertEquals("申请售后", ((TextView) form.findViewById(R.id.tvTitle)).getText().toString());
        // The web view must load the fixed after-sale form address, read through the WebView's
        // shadow.
        assertEquals("https://forms.example/f/commit-changegoods", shadowOf((WebView) form.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
