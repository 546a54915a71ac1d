package com.obbevio.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Key/value store over one SharedPreferences file; values keep their type (String, Boolean, Int, Long, Float). */
public class WjSharedPreferences {
    private final SharedPreferences prefs;

    private WjSharedPreferences(Context context) {
        prefs = context.getSharedPreferences("WjSharedPreferences", Context.MODE_PRIVATE);
    }

    public static WjSharedPreferences init(Context context) {
        return new WjSharedPreferences(context);
    }

    /** The stored value, or def when the key was never set (or set to null). */
    @SuppressWarnings("unchecked")
    public <T> T getValues(String key, T def) {
        Object v = prefs.getAll().get(key);
        return v == null ? def : (T) v;
    }

    /** Stores value under its own type; null removes the key. */
    public void setValues(String key, Object value) {
        SharedPreferences.Editor e = prefs.edit();
        if (value == null) e.remove(key);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value.toString());
        e.apply();
    }
}
