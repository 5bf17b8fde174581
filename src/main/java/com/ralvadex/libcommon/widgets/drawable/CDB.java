/*
 * Static entry point for the drawable builders, with helpers they share: dp-to-pixel conversion
 * and color lookup through the application that AppGlobals provides. Each of the three factory
 * methods returns a new builder from its create(). Display metrics are read once from the
 * application's resources and then cached in a static field.
 */
package com.ralvadex.libcommon.widgets.drawable;

import android.app.Application;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ralvadex.libcommon.AppGlobals;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CDB {


    /**
     * These annotations are kept in class files but not at runtime, and none of them declares
     * members or a value list, so nothing links them to the int constants below.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Shape {
    }


    public static final int SHAPE_0 = 0;
    public static final int SHAPE_1 = 1;
    public static final int SHAPE_2 = 2;
    public static final int SHAPE_3 = 3;

    @Retention(RetentionPolicy.CLASS)
    public @interface GradientType {
    }

    public static final int GRADIENT_TYPE_0 = 0;
    public static final int GRADIENT_TYPE_1 = 1;


    @Retention(RetentionPolicy.CLASS)
    public @interface Orientation {
    }

    public static final int ORIENTATION_0 = 0;
    public static final int ORIENTATION_1 = 1;
    public static final int ORIENTATION_2 = 2;
    public static final int ORIENTATION_3 = 3;
    public static final int ORIENTATION_4 = 4;
    public static final int ORIENTATION_5 = 5;
    public static final int ORIENTATION_6 = 6;
    public static final int ORIENTATION_7 = 7;


    public static DrawableBuilders.SelectorBuilder getGradient() {
        return DrawableBuilders.SelectorBuilder.create();
    }


    public static SelectorDrawableBuilder getShape() {
        return SelectorDrawableBuilder.create();
    }

    public static GradientDrawableBuilder getOrientation() {
        return GradientDrawableBuilder.create();
    }


    /**
     * getDisplayMetrics fills this package-private cache and does not refresh it once set, so
     * later density changes are not seen there.
     */
    static DisplayMetrics displayMetrics;

    /**
     * Scales by the cached density: for example, 10dp at density 2.0 gives 20px. With no
     * application yet, it returns the input unchanged, treating 1dp as 1px.
     */
    static float dipToPx(float dipValue) {
        if (getDisplayMetrics() == null)
            return dipValue;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getDisplayMetrics());
    }

    // Lazily caches the application's display metrics; null while no application is available.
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
        try {
            return getApplication().getResources().getColor(colorId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
