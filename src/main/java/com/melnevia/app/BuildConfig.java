package com.melnevia.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.melnevia.app";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 2207061;
  public static final String VERSION_NAME = "22.07.06_1";
}
