/*
 * Compile-time constants naming this module's application id, module name, release build type and
 * code, version name, flavor and debug switch.
 */
package com.ralvadex.lib.func.comment;

public final class CommentBuildInfo {
  public static final String APPLICATION_ID = "com.ralvadex.lib.func.comment";
  public static final String MODULE_NAME = "comment";
  public static final String BUILD_TYPE = "release";
  public static final int BUILD_TYPE_CODE = 107;
  public static final String BUILD_VERSION_NAME = "10.1.0";
  public static final String FLAVOR = "";
  public static final boolean DEBUG = false;
}
