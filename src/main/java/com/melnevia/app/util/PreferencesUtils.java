/*
 * Stores a long in the default SharedPreferences with a synchronous commit and returns whether the
 * write succeeded.
 */
package com.melnevia.app.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 工具类
 */
public class PreferencesUtils {

    public static boolean putLong(Context context, String key, long value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }
}
