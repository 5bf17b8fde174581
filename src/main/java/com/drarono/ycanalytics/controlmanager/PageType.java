/*
 * Enum with two constants, WEBVIEW and NATIVEVIEW, tagged with YCNoProguard.
 */
package com.drarono.ycanalytics.controlmanager;

import com.drarono.ycanalytics.utils.YCNoProguard;

public enum PageType implements YCNoProguard {
    WEBVIEW, NATIVEVIEW
}
