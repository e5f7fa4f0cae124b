// Stand-in for Umeng's platform keys: a share and sign-in service can't be reached from here.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
