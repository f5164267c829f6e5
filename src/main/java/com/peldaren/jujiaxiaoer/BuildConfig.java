package com.peldaren.jujiaxiaoer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peldaren.jujiaxiaoer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "2.0.6";
  public static final int APP_TYPE = 1000;
}
