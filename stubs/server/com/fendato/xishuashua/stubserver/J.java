package com.fendato.xishuashua.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/** Small helpers for building the JSON answers of the stand-in server. */
final class J {

    private J() {
    }

    /** An object from key/value pairs: o("a", 1, "b", "x"). */
    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            obj.add((String) kv[i], tree(kv[i + 1]));
        }
        return obj;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        return StubServer.GSON.toJsonTree(v);
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(tree(o));
        }
        return a;
    }

    /** A copy of the object with only the named keys, in that order (the bean's own fields). */
    static JsonObject only(JsonObject from, String... keys) {
        JsonObject obj = new JsonObject();
        for (String k : keys) {
            obj.add(k, from.has(k) ? from.get(k) : JsonNull.INSTANCE);
        }
        return obj;
    }

    /** The app's specs list: [{key, value}]. */
    static JsonArray specs(List<Store.Spec> specs) {
        JsonArray a = new JsonArray();
        for (Store.Spec s : specs) {
            a.add(o("key", s.key, "value", s.value));
        }
        return a;
    }
}
