// Stand-in for Baidu's statistics service: an analytics service can't be reached from here.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void start(Context context) {
    }
}
