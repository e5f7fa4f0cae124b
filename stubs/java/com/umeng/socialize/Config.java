// Stand-in for Umeng's share settings.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
