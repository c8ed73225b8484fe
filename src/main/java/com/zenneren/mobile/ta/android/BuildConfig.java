package com.zenneren.mobile.ta.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenneren.mobile.ta511on.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "on511";
  public static final int VERSION_CODE = 109;
  public static final String VERSION_NAME = "3.5";
}
