package com.mellazo.jizhang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellazo.jizhang.app.BaseApplication;

/**
 * Static access to two SharedPreferences files. The plain one is wiped by clear() at logout; the
 * "forever" one survives it. A value is read with the type of its default (String when the default
 * is a String or null).
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static final String FOREVER_FILE_NAME = "share_data_forever";

    public static void put(String key, Object value) {
        put(FILE_NAME, key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return get(FILE_NAME, key, defaultValue);
    }

    public static void putForever(String key, Object value) {
        put(FOREVER_FILE_NAME, key, value);
    }

    public static Object getForever(String key, Object defaultValue) {
        return get(FOREVER_FILE_NAME, key, defaultValue);
    }

    /**
     * Clears only the plain file.
     */
    public static void clear() {
        prefs(FILE_NAME).edit().clear().apply();
    }

    private static SharedPreferences prefs(String fileName) {
        return BaseApplication.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private static void put(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(fileName).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A String; null removes the key.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    private static Object get(String fileName, String key, Object defaultValue) {
        SharedPreferences sp = prefs(fileName);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
