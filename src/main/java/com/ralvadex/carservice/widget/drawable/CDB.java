/*
 * Static helper for building shape drawables: it mirrors GradientDrawable's shape and
 * gradient-type constants, hands out fresh builder instances, and converts dp to pixels or
 * resolves colour resources through the application context from AppGlobals. Display metrics are
 * looked up lazily and cached on first success.
 */
package com.ralvadex.carservice.widget.drawable;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ralvadex.libcommon.AppGlobals;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CDB {
    public static final int SHAPE_RECTANGLE = GradientDrawable.RECTANGLE;
    public static final int SHAPE_OVAL = GradientDrawable.OVAL;
    public static final int SHAPE_RING = GradientDrawable.RING;

    public static final int GRADIENT_LINEAR = GradientDrawable.LINEAR_GRADIENT;
    public static final int GRADIENT_RADIAL = GradientDrawable.RADIAL_GRADIENT;
    public static final int GRADIENT_SWEEP = GradientDrawable.SWEEP_GRADIENT;

    /**
     * Orientation values are plain ordinals from 0 to 7, not GradientDrawable constants.
     */
    public static final int ORIENTATION_TL_BR = 0;
    public static final int ORIENTATION_T_B = 1;
    public static final int ORIENTATION_TR_BL = 2;
    public static final int ORIENTATION_R_L = 3;
    public static final int ORIENTATION_BR_TL = 4;
    public static final int ORIENTATION_B_T = 5;
    public static final int ORIENTATION_BL_TR = 6;
    public static final int ORIENTATION_L_R = 7;

    @Retention(RetentionPolicy.CLASS)
    public static @interface Shape {
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface GradientType {
    }

    @Retention(RetentionPolicy.CLASS)
    public static @interface Orientation {
    }

    /**
     * Each call returns a new builder, so no builder state is shared between callers.
     */
    public static ShapeDrawables.StateColorBuilder getShapeBuilder() {
        return ShapeDrawables.StateColorBuilder.create();
    }

    public static ShapeDrawableBuilder getGradientBuilder() {
        return ShapeDrawableBuilder.create();
    }

    public static GradientShapeBuilder getSelectorBuilder() {
        return GradientShapeBuilder.create();
    }

    /**
     * With no application yet, the dp value comes back unchanged as pixels. Otherwise it is scaled
     * by screen density: at density 2.0, 8dp gives 16px.
     */
    static float dipToPx(float dipValue) {
        if (getDisplayMetrics() == null) {
            return dipValue;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getDisplayMetrics());
    }

    /**
     * Set once on the first lookup with an application, and never refreshed here.
     */
    static DisplayMetrics displayMetrics;

    private static DisplayMetrics getDisplayMetrics() {
        if (getApplication() == null) {
            return null;
        }
        if (displayMetrics == null) {
            displayMetrics = getApplication().getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    static Application getApplication() {
        return AppGlobals.getAppContext();
    }

    @ColorInt
    public static Integer getColor(@ColorRes int colorId) {
        // Returns null when the id is not found, so callers must null-check before unboxing to
        // int.
        try {
            return getApplication().getResources().getColor(colorId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
