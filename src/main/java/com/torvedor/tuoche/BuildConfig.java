package com.torvedor.tuoche;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvedor.tuoche";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yidian";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "2.3.1";
  public static final boolean IS_DEBUG = false;
  public static final String APP_CHANNEL = "feima";
  public static final String WX_APP_ID = "feima";
}
