/*
 * Compile-time constants for the forum module: a release build with debugging off, plus its
 * application id, version code and name, and module name.
 */
package com.ralvadex.interaction.forum;

public final class ForumBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvadex.interaction.forum";
  public static final String FLAVOR = "";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 107;
  public static final String VERSION_NAME = "10.1.0";
  public static final String MODULE_NAME = "interaction_forum";
}
