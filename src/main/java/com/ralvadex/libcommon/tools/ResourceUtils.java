package com.ralvadex.libcommon.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ralvadex.libcommon.AppGlobals;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Resources, dp and screen sizes, count formats and dialog helpers on the application context.
 * DensityUtils and DensityUtils2 add their own helpers on top of these.
 */
public class ResourceUtils {

    /** Brand (master) logo; %s is the master brand id. */
    private static final String MASTER_LOGO_URL =
            "https://image.carlogo.example/car/default/images/logo/masterbrand/png/100/m_%s_100.png";

    protected ResourceUtils() {
    }

    // ---------------------------------------------------------------- context and resources

    public static Context getContext() {
        return AppGlobals.getAppContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /** A dimension resource in whole pixels. */
    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static LayoutInflater getInflater() {
        return LayoutInflater.from(getContext());
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attach);
    }

    // ---------------------------------------------------------------- sizes

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    /** Rounded and at least one pixel for a positive size, as a dimension pixel size is. */
    public static int toPixelSize(float dp) {
        int size = (int) (dp * getDisplayMetrics().density + 0.5f);
        return size == 0 && dp > 0 ? 1 : size;
    }

    /** Truncated, as a dimension offset is. */
    public static int dp2pxOffset(float dp) {
        return (int) (dp * getDisplayMetrics().density);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(getContext());
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ---------------------------------------------------------------- text and numbers

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    /** One decimal place, a trailing ".0" dropped: 1.25 gives "1.3", 2.0 gives "2". */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.#").format(new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP));
    }

    /** Counts of 10000 and up as "1.2万", smaller ones as they are. */
    public static String formatCount(double count) {
        if (count >= 10000) {
            return formatDecimal(count / 10000) + "万";
        }
        return String.valueOf((long) count);
    }

    public static String formatCount(String count) {
        try {
            return formatCount(Double.parseDouble(count));
        } catch (Exception e) {
            return count == null ? "0" : count;
        }
    }

    /** The app's channel as the requests carry it. */
    public static String getAppChannel(Context context) {
        return AppInfo2.getInstance().getChannel();
    }

    public static String getMasterLogoUrl(int masterId) {
        return String.format(Locale.US, MASTER_LOGO_URL, masterId);
    }

    // ---------------------------------------------------------------- dialogs and keyboard

    /** Shows the dialog unless its activity is finishing. */
    public static void showDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) return;
        Context context = dialog.getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        try {
            dialog.show();
        } catch (Exception e) {
            Logger.error("ResourceUtils", e);
        }
    }

    public static void showDialog(Activity activity, Dialog dialog) {
        if (activity != null && activity.isFinishing()) return;
        showDialog(dialog);
    }

    /** Dismisses the dialog when it is showing; a detached window is ignored. */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error("ResourceUtils", e);
        }
    }

    public static void dismissDialog(Activity activity, Dialog dialog) {
        if (activity != null && activity.isFinishing()) return;
        dismissDialog(dialog);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
