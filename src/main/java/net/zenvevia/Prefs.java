package net.zenvevia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store. The getX and getX2 forms read the same values.
 */
public class Prefs {

    private static SharedPreferences store() {
        return AppContextHolder.getContext().getSharedPreferences("call_recorder_prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return store().getInt(key, def);
    }

    public static int getInt2(String key, int def) {
        return getInt(key, def);
    }

    public static void setInt(String key, int value) {
        store().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return store().getBoolean(key, def);
    }

    public static boolean getBoolean2(String key, boolean def) {
        return getBoolean(key, def);
    }

    public static void setBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public static String getString2(String key, String def) {
        return store().getString(key, def);
    }

    public static void setString(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    public static long getLong2(String key, long def) {
        return store().getLong(key, def);
    }

    public static void setLong(String key, long value) {
        store().edit().putLong(key, value).apply();
    }
}
