/*
 * Registers the Umeng sharing library's callback activity under this app's package, with no added
 * behavior.
 */
package com.melnevia.app;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
