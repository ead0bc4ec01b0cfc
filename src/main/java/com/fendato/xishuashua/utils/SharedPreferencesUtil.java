package com.fendato.xishuashua.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences, all kept in one preference file.
 */
public class SharedPreferencesUtil {

    public static final String FILE_NAME = "xishuashua_sp";

    /**
     * The logout flag read by getOut/setOut.
     */
    private static final String KEY_OUT = "login_out";

    /**
     * Settings of the device rather than of the signed-in user; clearCacheInfo keeps them.
     */
    private static final String[] KEPT_KEYS = {"agree", "base_url", "app_let_model", "channelid"};

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores any serializable value under the key (Base64 of its serialized form).
     */
    public static void put(Context context, String key, Object value) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(value);
        oos.close();
        sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
    }

    public static void setList(Context context, String key, List<String> list) {
        try {
            put(context, key, list == null ? null : new ArrayList<String>(list));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list stored by setList, or null when none is stored (or it was cleared with put(key, "")).
     */
    @SuppressWarnings("unchecked")
    public static List<String> getList(Context context, String key) {
        String stored = sp(context).getString(key, "");
        if (stored == null || stored.length() == 0) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)));
            Object value = ois.readObject();
            ois.close();
            if (value instanceof List) {
                return (List<String>) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Drops the signed-in user's data (session id, phone numbers, ...) on logout or when the
     * session has expired. The device settings in KEPT_KEYS stay.
     */
    public static void clearCacheInfo(Context context) {
        SharedPreferences sp = sp(context);
        SharedPreferences.Editor editor = sp.edit();
        for (String key : sp.getAll().keySet()) {
            boolean kept = false;
            for (String k : KEPT_KEYS) {
                if (k.equals(key)) {
                    kept = true;
                    break;
                }
            }
            if (!kept) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    public static boolean getOut(Context context) {
        return sp(context).getBoolean(KEY_OUT, false);
    }

    public static void setOut(Context context, boolean out) {
        sp(context).edit().putBoolean(KEY_OUT, out).apply();
    }
}
