package com.lanrenia.sdk.market;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanrenia.sdk.market";
  @Deprecated
  public static final String APPLICATION_ID = "com.lanrenia.sdk.market";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "uc";
  public static final int VERSION_CODE = 113;
  public static final String VERSION_NAME = "1.1.3";
}
