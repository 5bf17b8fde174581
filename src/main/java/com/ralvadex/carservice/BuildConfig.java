package com.ralvadex.carservice;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.ralvadex.carservice";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 107;
	public static final String VERSION_NAME = "10.1.0";
}
