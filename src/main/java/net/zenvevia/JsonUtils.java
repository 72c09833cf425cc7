/*
 * One shared Gson instance does all the conversion; toJsonList gives the same output as toJson on
 * the list.
 */
package net.zenvevia;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

/**
 * JSON for the beans that travel in intents and from the catalog server. A null or empty text
 * reads as null. Also the null-safe, case-insensitive match of config names.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String toJsonList(List<?> values) {
        return toJson(values);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // TextUtils.isEmpty is true for null and for zero length, so both return null without
        // calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /** True when both are null or both name the same thing, ignoring case. */
    public static boolean matches(String a, String b) {
        // For example, "Wifi" and "WIFI" match, and null matches null, but null and "x" do not.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
