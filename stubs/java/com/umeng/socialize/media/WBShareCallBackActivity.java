// Stand-in for Umeng's Weibo share callback activity: a share service can't be reached from here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
