/*
 * Static helpers that read the app's own versionCode from PackageManager and test a string for
 * null or whitespace-only content.
 */
package com.melnevia.app.net;

import android.content.Context;
import android.content.pm.PackageManager;

/***
 * 应用工具类
 */
public class AppUtil {

    /**
     * 当前应用的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Unlike StringUtil.isEmpty, this treats the literal text "null" as non-empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
