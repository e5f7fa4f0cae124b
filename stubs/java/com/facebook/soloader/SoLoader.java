// Stand-in for SoLoader: React Native's native libraries can't load on a JVM, so there is nothing
// to prepare (the real one fails under Robolectric, which gives no native library folder).
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }
}
