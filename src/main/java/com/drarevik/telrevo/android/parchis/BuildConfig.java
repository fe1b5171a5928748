package com.drarevik.telrevo.android.parchis;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drarevik.telrevo.android.parchis";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2023.0.1";
  public static final int VERSION_CODE = 41110612;
}
