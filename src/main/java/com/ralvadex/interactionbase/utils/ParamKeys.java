/*
 * Shared string keys for a last id and a find start time.
 */
package com.ralvadex.interactionbase.utils;

public class ParamKeys {
    public static final String LAST_ID = "lastid";
    public static final String FIND_START_TIME = "findStartTime";
}
