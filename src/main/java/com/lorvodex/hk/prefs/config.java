package com.lorvodex.hk.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String settings on the default preferences, the same ones AppPreferences reads.
 */
public class config {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously and blocks the caller until the value is stored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
