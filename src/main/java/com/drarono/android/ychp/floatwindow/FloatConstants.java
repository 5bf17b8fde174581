/*
 * Defines two int mode constants, fixed as 0 and drag as 1.
 */
package com.drarono.android.ychp.floatwindow;

public class FloatConstants {
    public static final int MODE_FIXED = 0;
    public static final int MODE_DRAG = 1;
}
