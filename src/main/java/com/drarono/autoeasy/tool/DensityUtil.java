package com.drarono.autoeasy.tool;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixels with the screen's density, rounded to whole pixels.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

}
