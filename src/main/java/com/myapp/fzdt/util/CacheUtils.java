/*
 * Reads and writes typed values in named private SharedPreferences files through one shared
 * instance. The typed call is picked from the Java type of the value or default passed in. The
 * callers shown all use the file name CACHE.
 */
package com.myapp.fzdt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.myapp.fzdt.App;

/**
 * SharedPreferences by file name. get() reads the type of its default: String, Boolean, Integer,
 * Long or Float.
 */
public class CacheUtils {
    private static final CacheUtils instance = new CacheUtils();

    public static CacheUtils getInstance() {
        return instance;
    }

    private SharedPreferences prefs(String file) {
        // The file is looked up again on every call; nothing is held here between calls.
        return App.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public Object get(String file, String key, Object defaultValue) {
        SharedPreferences sp = prefs(file);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        // String and null defaults land here, so a null default returns null for a missing key. A
        // default of any other type must be a String, or the cast throws ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    public void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(file).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value == null) editor.remove(key);
        else editor.putString(key, value.toString());
        // apply() writes in the background and does not wait for the disk.
        editor.apply();
    }
}
