/*
 * Fixed build constants for the welfare module: its application id, a release build with debugging
 * off, an empty flavor, and its version code and name.
 */
package com.ralvadex.welfare;

/**
 * 福利商城模块的BuildConfig
 */
public final class WelfareBuildConfig {
    public static final String APPLICATION_ID = "com.ralvadex.welfare";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 107;
    public static final String VERSION_NAME = "10.1.0";
}
