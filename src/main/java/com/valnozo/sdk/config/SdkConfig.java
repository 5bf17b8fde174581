package com.valnozo.sdk.config;

/**
 * Settings of the SDK; the app id is read from the manifest's meta-data on initialize.
 */
public class SdkConfig {

    public static String appId;
}
