package com.fendato.xishuashua.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server: method, path below the API base, query parameters, the
 * JSON body (Retrofit @Body) and the multipart parts (@Multipart/@Part), plus the session header.
 */
class Req {

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    String method;
    /** Path below the API base, without leading or trailing slashes, e.g. "paLogin/login". */
    String path;
    String sessionId;
    final Map<String, String> query = new HashMap<>();
    JsonObject body = new JsonObject();
    final List<Part> parts = new ArrayList<>();
    /** Set by the API once the session is resolved. */
    Store.User user;

    static Req parse(HttpExchange ex, String rest) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String p = rest;
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        r.path = p;
        r.sessionId = ex.getRequestHeaders().getFirst("sessionid");
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                r.query.put(decode(k), decode(v));
            }
        }
        byte[] raw = StubServer.readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            r.parseMultipart(raw, ct);
        } else if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    r.body = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    r.body = new JsonObject();
                }
            }
        }
        return r;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] raw, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            // skip CRLF after the boundary
            start += 2;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(raw, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataEnd = next - 2; // the CRLF before the next boundary
            int len = Math.max(0, dataEnd - (headerEnd + 4));
            part.bytes = new byte[len];
            System.arraycopy(raw, headerEnd + 4, part.bytes, 0, len);
            parts.add(part);
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        String marker = "; " + key + "=\"";
        int i = header.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = header.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int s = i + marker.length();
        int e = header.indexOf('"', s);
        return e < 0 ? header.substring(s) : header.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- parameter access

    /** A value from the query string, else from the JSON body, else a text part; null if absent. */
    String str(String key) {
        if (query.containsKey(key)) {
            return query.get(key);
        }
        JsonElement e = body.get(key);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        for (Part p : parts) {
            if (key.equals(p.name) && p.filename == null) {
                return p.text();
            }
        }
        return null;
    }

    /** Same as {@link #str(String)} but trimmed and with "" for absent. */
    String text(String key) {
        String s = str(key);
        return s == null ? "" : s.trim();
    }

    Integer integer(String key) {
        String s = str(key);
        if (s == null || s.trim().isEmpty() || "null".equals(s.trim())) {
            return null;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    int integer(String key, int def) {
        Integer i = integer(key);
        return i == null ? def : i;
    }

    Long longValue(String key) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    JsonArray array(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject object(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The uploaded files (parts carrying a filename). */
    List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename != null) {
                out.add(p);
            }
        }
        return out;
    }

    int pageNum() {
        return Math.max(1, integer("pageNum", 1));
    }

    int pageSize() {
        int s = integer("pageSize", 10);
        return s <= 0 ? 10 : s;
    }
}
