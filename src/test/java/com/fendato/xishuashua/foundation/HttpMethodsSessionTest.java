/*
 * Checks how the app's shared HTTP client builds and sends requests, against two local JDK HTTP
 * servers started fresh for each test. Each server records every request as "path|sessionid
 * header" in its own list and answers with a small JSON body under the status held in the status
 * field. Each test writes the "base_url" and "sessionid" preferences first and then makes a
 * blocking call through HttpMethods.getInstance(), so the preferences must be set before the call
 * for it to see them. The last test only checks what SharedPreferencesUtil.clearCacheInfo keeps.
 */
package com.fendato.xishuashua.foundation;

import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * HttpMethods: base address from the "base_url" preference (re-read when it changes), the stored
 * "sessionid" sent as the sessionid header on every request, HTTP errors delivered as errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HttpMethodsSessionTest {

    private HttpServer server1;
    private HttpServer server2;
    /**
     * Synchronized because the server's handler thread appends while the test thread reads the
     * size and entries.
     */
    private final List<String> seen1 = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> seen2 = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Volatile because the handler reads it on the server's thread; once a test sets it, every
     * later response from both servers uses that status.
     */
    private volatile int status = 200;

    private HttpServer start(final List<String> seen) throws IOException {
        // Port 0 lets the system pick a free port, which base reads back through getAddress; a
        // backlog of 0 takes the system default.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // getFirst gives null when the header is absent, so a request without a session is
                // recorded with the text null after the bar.
                seen.add(ex.getRequestURI().getPath() + "|" + ex.getRequestHeaders().getFirst("sessionid"));
                byte[] body = "{\"code\":200,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", "application/json");
                // The JSON body is sent even under an error status, so the client must turn the
                // status, not the body, into the error.
                ex.sendResponseHeaders(status, body.length);
                OutputStream os = ex.getResponseBody();
                os.write(body);
                os.close();
            }
        });
        s.start();
        return s;
    }

    private static String base(HttpServer s) {
        // The trailing slash keeps /api/ in the resolved path, as the recorded
        // "/api/paLogin/getUser" shows; Retrofit requires a base URL to end in one.
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/api/";
    }

    @Before
    public void setUp() throws IOException {
        server1 = start(seen1);
        server2 = start(seen2);
    }

    @After
    public void tearDown() {
        server1.stop(0);
        server2.stop(0);
    }

    @Test
    public void sendsStoredSessionToStoredBaseAddress() {
        SharedPreferencesUtil.setString(MyApplication.getContext(), "base_url", base(server1));
        SharedPreferencesUtil.setString(MyApplication.getContext(), "sessionid", "s-123");
        UserInfo info = HttpMethods.getInstance().getHttpApi().getUserInfo().blockingFirst();
        assertEquals(200, info.getCode());
        // Exactly one entry means the call made a single request, with no retry or extra fetch.
        assertEquals(1, seen1.size());
        assertEquals("/api/paLogin/getUser|s-123", seen1.get(0));
    }

    @Test
    public void followsBaseAddressChangesAndOmitsMissingSession() {
        SharedPreferencesUtil.setString(MyApplication.getContext(), "base_url", base(server1));
        HttpMethods.getInstance().getHttpApi().getUserInfo().blockingFirst();
        // The preference changes between two calls on the same singleton; the second request must
        // reach server2, and none must reach server1 again, which the counts of one each below
        // check.
        SharedPreferencesUtil.setString(MyApplication.getContext(), "base_url", base(server2));
        HttpMethods.getInstance().getHttpApi().getUserInfo().blockingFirst();
        assertEquals(1, seen1.size());
        assertEquals(1, seen2.size());
        // No sessionid was written in this test, so the header is expected to be missing.
        assertEquals("/api/paLogin/getUser|null", seen2.get(0));
    }

    @Test
    public void http401ReachesTheObserverAsHttpException() {
        SharedPreferencesUtil.setString(MyApplication.getContext(), "base_url", base(server1));
        SharedPreferencesUtil.setString(MyApplication.getContext(), "sessionid", "expired");
        // Set before the call because the handler reads it on each request.
        status = 401;
        try {
            HttpMethods.getInstance().getHttpApi().getUserInfo().blockingFirst();
            fail("no error");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void clearCacheInfoDropsSessionButKeepsBaseAddress() {
        SharedPreferencesUtil.setString(MyApplication.getContext(), "base_url", base(server1));
        SharedPreferencesUtil.setString(MyApplication.getContext(), "sessionid", "s-1");
        SharedPreferencesUtil.clearCacheInfo(MyApplication.getContext());
        // The empty default tells a removed key apart from a kept one; base_url must survive the
        // clear.
        assertEquals("", SharedPreferencesUtil.getString(MyApplication.getContext(), "sessionid", ""));
        assertEquals(base(server1), SharedPreferencesUtil.getString(MyApplication.getContext(), "base_url", ""));
    }
}
