package com.fendato.xishuashua;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.LoginBean;
import com.fendato.xishuashua.stubserver.StubServer;
import com.fendato.xishuashua.utils.RSAUtil;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's own screens under Robolectric against the stand-in server on 127.0.0.1, which the
 * "base_url" preference points at, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The app's public key, as its screens encrypt passwords with it. */
    protected static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTeM13DJ/Njmxfj5K6eO6kY1Qv/CI7OA5W6Y5mURUmLxWKW8aPhtzXxALwDmdDI+5P3a5C9XiZY2oK7188JO50lcLNSHrG43UFq2CaHX82fQURgtv5+s7iZBoCkm7+RPka8WTVAlpCzfIqvccDqYbNK3UjG+9TDLYSU5H+NIFTMQIDAQAB";

    protected static StubServer server;
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    protected Context app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        // The fast-click guard's last tap is static and would drop a test's first tap after another test's last.
        Field lastClick = StringUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setString(app, "base_url", server.getBaseUrl());
        SharedPreferencesUtil.setString(app, "agree", "1");
    }

    /** Runs the main looper until the condition holds; the server's answers arrive on io threads. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // the app's clock moves on with the wait, so its animations and delayed posts run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(what, e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Logs in through the app's own login call, with its encrypted password, and stores the session as LoginActivity does. */
    protected void logIn(String phone) throws Exception {
        byte[] encrypted = RSAUtil.encryptByPublicKey("123456".getBytes(), Base64.decode(PUBLIC_KEY, Base64.DEFAULT));
        JsonObject body = new JsonObject();
        body.addProperty("mobile", phone);
        body.addProperty("passWord", Base64.encodeToString(encrypted, Base64.DEFAULT));
        LoginBean bean = HttpMethods.getInstance().getHttpApi()
                .login(RequestBody.create(MediaType.parse("application/json"), body.toString())).blockingFirst();
        SharedPreferencesUtil.setString(app, "sessionid", bean.getSessionid());
        SharedPreferencesUtil.setString(app, "phone_number", phone);
    }

    /** Starts an activity of the app and lets its first answers arrive. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The screens a test started leave as a user's would, so that their timers (a carousel's
     * auto-scroll thread, say) stop instead of posting into the next test.
     */
    @After
    public void closeScreens() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        STARTED.clear();
    }

    /**
     * The activity that the given one started last, started in turn. The started intents are
     * one list for the whole app, so an intent a test took by other means may still lie in it:
     * this waits until the expected screen is on top.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent top = shadowOf(from).peekNextStartedActivity();
            return top != null && top.getComponent() != null && type.getName().equals(top.getComponent().getClassName());
        });
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    /**
     * Taps a view as a finger would: it must show on the screen as laid out, at a phone's size, have
     * a size of its own, a word if it is a text button and, once its screen has scrolled it into
     * view, lie on the screen, or a user could not reach or read it.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name(view) + " does not show", view.isShown());
        assertTrue(name(view) + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof TextView && !(view instanceof EditText)) {
            TextView button = (TextView) view;
            boolean icon = false;
            for (Drawable drawable : button.getCompoundDrawables()) {
                icon |= drawable != null;
            }
            assertTrue(name(view) + " has no word", button.getText().length() > 0 || icon || underWords(view));
        }
        // Robolectric draws no frames: a page slide that the app began is stepped here as drawing would
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ViewPager) {
                ViewPager pager = (ViewPager) parent;
                int before;
                int frames = 0;
                do {
                    before = pager.getScrollX();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                    pager.computeScroll();
                } while (pager.getScrollX() != before && ++frames < 100);
            }
        }
        // a finger scrolls the view into the screen first, where its screen scrolls
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame, to lay out what moved
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(name(view) + " is off the screen, at " + at[0] + "," + at[1], view.getGlobalVisibleRect(new Rect()));
        view.performClick();
    }

    /** Whether views drawn over this one, which take no taps, show words on it (a band behind a status row, say). */
    private static boolean underWords(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
            View above = parent.getChildAt(i);
            if (above.isShown() && !above.isClickable() && Rect.intersects(new Rect(view.getLeft(), view.getTop(), view.getRight(),
                    view.getBottom()), new Rect(above.getLeft(), above.getTop(), above.getRight(), above.getBottom())) && words(above)) {
                return true;
            }
        }
        return false;
    }

    private static boolean words(View view) {
        if (view instanceof TextView) {
            return view.isShown() && ((TextView) view).getText().length() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (words(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Taps a list's row as a finger would: the list scrolls to it first, and the row must show. */
    public static void tapRow(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " does not show", row != null && row.isShown() && row.getHeight() > 0);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Taps a view of the screen after the screens' one-and-a-half-second guard against fast taps. */
    public static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(1600);
        tap(activity.findViewById(id));
    }

    /** Each visible view's id name and text, dialogs included, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        dump(activity.getWindow().getDecorView(), out, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[dialog]\n");
            dump(dialog.getWindow().getDecorView(), out, "  ");
        }
        return out.toString();
    }

    private static void dump(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? name(view) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            out.append(indent).append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out, indent);
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
