package com.ralvadex.ych;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ralvadex.ych";
  public static final String FLAVOR = "";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 107;
  public static final String VERSION_NAME = "10.1.0";
  public static final String BUNDLE_NAME = "ych";
}
