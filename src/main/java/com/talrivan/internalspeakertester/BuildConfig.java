package com.talrivan.internalspeakertester;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrivan.internalspeakertester";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 40703;
  public static final String VERSION_NAME = "4.7.4";
  public static final boolean russia = false;
}
