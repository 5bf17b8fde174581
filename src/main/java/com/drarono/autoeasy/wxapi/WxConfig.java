/*
 * Holds the app id that the pay activity passes to WXAPIFactory; it is empty until assigned.
 */
package com.drarono.autoeasy.wxapi;

public class WxConfig {
    public static String appId = "";
}
