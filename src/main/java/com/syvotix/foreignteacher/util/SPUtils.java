/*
 * Stores and reads SharedPreferences values in private-mode files, by default the one named by
 * FILE_NAME. put and get are shortcuts to putTo and getFrom, which pick the typed setter or getter
 * from the runtime type of the value or the default.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences helper: the value's type decides how it is stored and read back, and the
 * default given to get() decides the type that comes back.
 */
public class SPUtils {
    /** 默认保存的文件名 */
    private static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    public static void put(Context context, String key, Object value) {
        putTo(context, FILE_NAME, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return getFrom(context, FILE_NAME, key, defaultValue);
    }

    public static Map<String, ?> getAll(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll();
    }

    public static void putTo(Context context, String spName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        // Checked in this order; any other type, Double or String alike, is stored as its
        // String.valueOf text, so 1.5d becomes "1.5" and null becomes "null".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static Object getFrom(Context context, String spName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // The default's type picks the getter, so get(ctx, key, 0) returns an Integer; if the key
        // holds another type, SharedPreferences throws ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else {
            // A null default gives null for a missing key.
            return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
        }
    }

    public static void clearFrom(Context context, String spName) {
        // Removes every key of the named file.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
