// Stand-in for the hot-update plug-in's UpdateContext: with no hot update installed, the bundle is
// the one packed in the app's assets.
package cn.reactnative.modules.update;

import android.content.Context;

public class UpdateContext {
    public static String getBundleUrl(Context context) {
        return "assets://index.android.bundle";
    }
}
