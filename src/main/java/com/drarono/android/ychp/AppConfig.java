/*
 * Holds fixed build constants for a release build of version 1.0 with version code 1, read at
 * compile time.
 */
package com.drarono.android.ychp;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.drarono.android.ychp";
    public static final String FLAVOR = "";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String MODULE_NAME = "ychp";
}
