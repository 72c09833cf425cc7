/*
 * Static getters and setters over one private SharedPreferences file, reached through the
 * application context that AppContextHolder holds. Each getter takes the value to return when the
 * key is absent, and each setter writes with apply.
 */
package net.zenvevia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store.
 */
public class Prefs {

    private static SharedPreferences store() {
        // Looked up on every call; the platform caches one instance per file name.
        // AppContextHolder must have its context before the first call.
        return AppContextHolder.getContext().getSharedPreferences("call_recorder_prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        // Reading a key stored with another type throws ClassCastException, so each key must
        // always keep one type.
        return store().getInt(key, def);
    }

    public static void setInt(String key, int value) {
        // apply returns before the write reaches disk, but the next getter already sees the new
        // value.
        store().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return store().getBoolean(key, def);
    }

    public static void setBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        return store().getString(key, def);
    }

    public static void setString(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return store().getLong(key, def);
    }

    public static void setLong(String key, long value) {
        store().edit().putLong(key, value).apply();
    }
}
