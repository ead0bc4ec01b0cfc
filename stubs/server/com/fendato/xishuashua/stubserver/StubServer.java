package com.fendato.xishuashua.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * A stand-in for the app's backend, for tests and local runs only (not the real service).
 *
 * It serves the paths of the app's HttpAPI under /api_v2/provider-app/ on 127.0.0.1, from an
 * in-memory store seeded from stubserver-data.json (beside this class). State changes last for the
 * server's life.
 *
 * Passwords (login, pay, register, bank-card unbinding) arrive RSA-encrypted with the public key
 * that is built into the app. Nobody here holds the private half, so this stand-in cannot read
 * them, and because RSA padding is random two sendings of one password never look alike: it keeps
 * each password exactly as sent, and checks only that one is present and well formed (Base64 of at
 * least one 1024-bit RSA block). A user who has a password set is let in with any well-formed one.
 *
 * OCR (ID card, passport, bank card) is a plain stand-in too: it stores the uploaded image and
 * answers fixed sample fields, since nothing here can read a card.
 *
 * WeChat and Alipay pre-orders answer with an order string and leave the order unpaid (the
 * payment SDKs answer unpaid here). Balance payment is done for real.
 *
 * SMS codes are random, one per request; each is printed to stdout and can be read with
 * {@link #lastSmsCode(String)}. A request with no "sessionid" header comes from a visitor: the
 * catalogue answers it as anyone, and a request that needs a user gets the body code 203007. A
 * session id that is not known (an expired one) gets HTTP 401.
 *
 * Seeded accounts (stubserver-data.json): 13800000001 has a team under it (13800000002,
 * 13800000003, and 13800000004 below 13800000002), balance, income, points, orders, addresses and
 * a bank card, and its invite code is 888888; 13800000005 has no pay password and little balance.
 * They log in with any well-formed password or with an SMS code.
 *
 * The platform side (shipping, reviewing after-sales) is not the app's; tests play it with
 * {@link #shipOrder(String)} and {@link #approveAfterSale(String)}.
 *
 * Use: {@code StubServer s = new StubServer(0); s.start(); s.getBaseUrl(); s.lastSmsCode(phone);
 * s.stop();}, or run {@link #main(String[])} with an optional port.
 */
public class StubServer {

    /** The base path that the app's UrlKit names. */
    public static final String API_PATH = "/api_v2/provider-app/";
    static final String FILES_PATH = "/files/";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private Store store;
    private Api api;

    public StubServer(int port) {
        this.requestedPort = port;
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        store = Store.load(getHostUrl());
        api = new Api(store);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        System.out.println("[stubserver] listening on " + getBaseUrl());
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The port actually bound (useful when 0 was given). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port */
    public String getHostUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The value for the app's "base_url" preference: http://127.0.0.1:port/api_v2/provider-app/ */
    public String getBaseUrl() {
        return getHostUrl() + API_PATH;
    }

    /** The last SMS code sent to this phone number, or null if none was sent. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    /**
     * Plays the platform: ships a paid order (status 2 to 3, with a waybill). Answers false if
     * the order is not waiting to be shipped.
     */
    public boolean shipOrder(String orderId) {
        synchronized (store) {
            return api.orders.ship(orderId);
        }
    }

    /**
     * Plays the platform: moves an after-sale application on (approves it, or finishes it once
     * the goods came back). Answers false if there is nothing to move on.
     */
    public boolean approveAfterSale(String afterSaleId) {
        synchronized (store) {
            return api.afterSales.approve(afterSaleId);
        }
    }

    /** Plays the platform: publishes a new latest app version (what queryAppVersionInfo answers). */
    public void setLatestAppVersion(String latestVersion) {
        synchronized (store) {
            store.seed.appVersion.latestVersion = latestVersion;
        }
    }

    /** The store behind the server, for tests that want to look at or set up state. */
    public Store getStore() {
        return store;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(API_PATH)) {
                Req req = Req.parse(ex, path.substring(API_PATH.length()));
                Api.Answer answer;
                synchronized (store) {
                    answer = api.handle(req);
                }
                System.out.println("[stubserver] " + ex.getRequestMethod() + " " + path + " -> " + answer.status);
                send(ex, answer.status, "application/json;charset=UTF-8",
                        GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(FILES_PATH)) {
                serveFile(ex, path.substring(FILES_PATH.length()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("message", "服务器内部错误: " + e);
            send(ex, 500, "application/json;charset=UTF-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Store.StoredFile f;
        synchronized (store) {
            f = store.files.get(name);
        }
        if (f != null) {
            send(ex, 200, f.contentType, f.bytes);
        } else if (name.startsWith("seed/")) {
            send(ex, 200, "image/png", seedImage(name));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private final Map<String, byte[]> seedImages = new HashMap<>();

    /** Seed pictures are drawn here: a plain coloured square, the colour taken from the name. */
    private synchronized byte[] seedImage(String name) throws IOException {
        byte[] bytes = seedImages.get(name);
        if (bytes == null) {
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            int h = name.hashCode();
            g.setColor(new Color(0x80 | (h & 0x7f), 0x80 | ((h >> 8) & 0x7f), 0x80 | ((h >> 16) & 0x7f)));
            g.fillRect(0, 0, 240, 240);
            g.setColor(Color.WHITE);
            g.fillOval(60, 60, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
            seedImages.put(name, bytes);
        }
        return bytes;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonElement toTree(Object o) {
        return GSON.toJsonTree(o);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        final StubServer s = new StubServer(port);
        s.start();
        System.out.println("[stubserver] stand-in server up; set the app's base_url to " + s.getBaseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                s.stop();
            }
        });
        Thread.currentThread().join();
    }
}
