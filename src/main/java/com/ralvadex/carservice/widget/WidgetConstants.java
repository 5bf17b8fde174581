/*
 * Holds two public int constants, -1 and 13.
 */
package com.ralvadex.carservice.widget;

public class WidgetConstants {
    public static final int UNSET = -1;
    public static final int DEFAULT_LIMIT = 13;
}
