/*
 * Supplies the fallback settings as a fresh map in which every value, numbers and booleans
 * included, is held as its String form, the same form that remote config values take when
 * parseSdkConfig stores them.
 */
package com.g.gysdk.config;

import java.util.HashMap;

public class DefaultConfig {

    /**
     * One shared zero-length array that callers can reuse instead of allocating a new empty String
     * array each time.
     */
    public static final String[] emptyArray = new String[0];

    /**
     * Each call builds a new map, so a caller can change the returned map without affecting later
     * calls.
     */
    public static HashMap<String, String> defaultConfig() {
        HashMap<String, String> config = new HashMap<String, String>();
        config.put("version", "GY-2.0.0.9");
        config.put("sdk.gy.config.last.time", String.valueOf(0L));
        // 12 * 60 * 60 * 1000 = 43200000, which is twelve hours in milliseconds.
        config.put("sdk.gy.config.interval", String.valueOf(12 * 60 * 60 * 1000L));
        config.put("sdk.gy.verify.count", String.valueOf(20));
        config.put("sdk.gy.verify.request.count", String.valueOf(0));
        config.put("sdk.gy.verify.bi.interval", String.valueOf(5L));
        config.put("sdk.gy.verify.bi.last.request.time", String.valueOf(0L));
        config.put("sdk.gy.verify.sms.interval", String.valueOf(5L));
        config.put("sdk.gy.verify.sms.last.request.time", String.valueOf(0L));
        config.put("sdk.gy.sms.template", "");
        config.put("sdk.gy.now.date", String.valueOf(""));
        // 24 * 60 * 60 = 86400 with no factor of 1000, so unlike the config interval this is one
        // day only if it is read as seconds.
        config.put("sdk.gy.register.interval", String.valueOf(24 * 60 * 60L));
        config.put("sdk.gy.last.register.time", String.valueOf(0L));
        config.put("sdk.gy.fetch.key.host", String.valueOf("https://business.example"));
        config.put("sdk.gy.business.host", String.valueOf("https://business.example"));
        config.put("sdk.gy.config.tag", String.valueOf(""));
        // String.valueOf turns the booleans into "true" and "false", so readers must parse them
        // back.
        config.put("sdk.gy.http.dns", String.valueOf(true));
        config.put("sdk.gy.http.encrypt", String.valueOf(false));
        config.put("sdk.gy.host.ip", "");
        config.put("sdk.gy.host.retry.count", String.valueOf(2));
        config.put("sdk.gy.read.app.list", String.valueOf(true));
        return config;
    }
}
