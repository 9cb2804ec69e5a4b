/*
 * Thin wrappers over the private SharedPreferences file named config, which sp opens anew on each
 * call. Reads return the default when the key is missing. Writes use apply, so they return at once
 * and reach disk in the background, while later reads in the same process already see the new
 * value.
 */
package com.galvovex.shizuishan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 栏目选择的本地存储 (SharedPreferences "config")
 */
public class PreUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
