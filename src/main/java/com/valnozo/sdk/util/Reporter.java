package com.valnozo.sdk.util;

import com.valnozo.sdk.log.Logger;

/**
 * Records the outcome of a notification jump: the url and its status code (10040 opened, 90001
 * nothing to open it).
 */
public class Reporter {

    public static void report(String url, String code) {
        Logger.info("GuardAD_Reporter", code + " " + url);
    }
}
