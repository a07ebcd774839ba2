/*
 * Static helpers that save and read login values in the private preferences file named by
 * PREF_NAME. Writes use apply, so they are in memory at once and reach disk in the background.
 */
package com.Obtador.koboDriver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login details kept in a preferences file of their own, apart from KoboApp's.
 */
public class Preferences {

    private static final String PREF_NAME = "Preferences";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static boolean restoreBoolean(Context context, String key) {
        // A key that was never saved reads as false.
        return get(context).getBoolean(key, false);
    }

    public static void saveText(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String restoreText(Context context, String key) {
        // A key that was never saved reads as an empty string.
        return get(context).getString(key, "");
    }
}
