package com.ralvadex.libcommon.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * The helpers of ResourceUtils under more names, plus dialog, keyboard, process and device checks.
 */
public class DensityUtils2 extends ResourceUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    // ---------------------------------------------------------------- context and resources

    public static Context getContext() {
        return getAppContext();
    }

    public static Resources getAppResources() {
        return getResources();
    }

    public static LayoutInflater getInflater() {
        return LayoutInflater.from(getAppContext());
    }

    public static LayoutInflater getLayoutInflater() {
        return getInflater();
    }

    public static View inflateView(Context context, int layoutId, ViewGroup parent) {
        return inflate(context, layoutId, parent);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static String getStringRes(int resId) {
        return getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    /** The text with every occurrence of part drawn in the colour resource. */
    public static CharSequence getHighlightText(String text, String part, int colorRes) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || StringUtils.isEmpty(part)) return span;
        int color = getColor(colorRes);
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + part.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    // ---------------------------------------------------------------- dimensions

    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelOffset(int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    public static int getDimenPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixel(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimensionPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimensionPixel(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenSize(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenPixel(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenToPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    // ---------------------------------------------------------------- dp and sp

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(float dp) {
        return dp2px(dp);
    }

    public static int dp2pxInt(float dp) {
        return dp2px(dp);
    }

    public static float dp2pxFloat(float dp) {
        return dp * getDisplayMetrics().density;
    }

    public static int dpToPxFloat(float dp) {
        return dp2px(dp);
    }

    public static int dpToPxF(float dp) {
        return dp2px(dp);
    }

    public static int dpInt(float dp) {
        return dp2px(dp);
    }

    public static int dpPx(float dp) {
        return dp2px(dp);
    }

    public static int dpScaled(float dp) {
        return dp2px(dp);
    }

    public static int dpToPixel(float dp) {
        return dp2px(dp);
    }

    public static int dpToPxValue(float dp) {
        return dp2px(dp);
    }

    public static int dipToPixels(float dp) {
        return dp2px(dp);
    }

    public static int toPixels(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    /** Rounded to the nearest pixel. */
    public static int dpToPxRounded(float dp) {
        return Math.round(dp * getDisplayMetrics().density);
    }

    /** Truncated, as a dimension offset is. */
    public static int dp2pxOffset(float dp) {
        return (int) (dp * getDisplayMetrics().density);
    }

    public static int toPixelOffset(float dp) {
        return dp2pxOffset(dp);
    }

    public static int toPixelSize(float dp) {
        return dp2pxSize(dp);
    }

    public static int dip2pxSize(float dp) {
        return dp2pxSize(dp);
    }

    public static int sp(float sp) {
        return sp2px(getAppContext(), sp);
    }

    public static int sp2px(float sp) {
        return sp2px(getAppContext(), sp);
    }

    public static int spToPx(float sp) {
        return sp2px(getAppContext(), sp);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    /** Pixels to dp: the y that a web page given dp coordinates uses for that pixel row. */
    public static int getCenterY(Context context, int px) {
        return (int) (px / getDensity(context) + 0.5f);
    }

    // ---------------------------------------------------------------- screen

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getWindowWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /** The height of the navigation bar: the real display height minus the usable height. */
    public static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return Math.max(0, real.y - usable.y);
    }

    /** Left inset of the content on a tablet: a tenth of the screen width. */
    public static int getPadding() {
        return getScreenWidth() / 10;
    }

    public static boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isSwipeBackEnabled() {
        return true;
    }

    // ---------------------------------------------------------------- text and numbers

    public static boolean isBlank(CharSequence s) {
        return StringUtils.isBlank(s);
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    /** Length counting a non-ASCII character as one and two ASCII characters as one. */
    public static int getTextLength(String text) {
        if (text == null) return 0;
        int ascii = 0;
        int other = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < 128) {
                ascii++;
            } else {
                other++;
            }
        }
        return other + (ascii + 1) / 2;
    }

    public static String formatNumber(double count) {
        return formatCount(count);
    }

    /** The number in the DecimalFormat pattern, e.g. ("12.50", "#.##") gives "12.5". */
    public static String formatNumber(String number, String pattern) {
        try {
            return new DecimalFormat(pattern).format(new BigDecimal(number));
        } catch (Exception e) {
            return number == null ? "" : number;
        }
    }

    public static String formatDecimal(String number, String pattern) {
        return formatNumber(number, pattern);
    }

    public static String formatPlayCount(String count) {
        return formatCount(count);
    }

    public static String getCarLogoUrl(int masterId) {
        return getMasterLogoUrl(masterId);
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }

    public static <T> T requireNonNull(T value, String name) {
        if (value == null) throw new NullPointerException(name + " == null");
        return value;
    }

    public static <T> T checkNotNull(T value, String name) {
        return requireNonNull(value, name);
    }

    public static <T> T cast(T value, String name) {
        return requireNonNull(value, name);
    }

    // ---------------------------------------------------------------- dialogs and keyboard

    public static void show(Dialog dialog) {
        showDialog(dialog);
    }

    public static void showDialogInActivity(Activity activity, Dialog dialog) {
        showDialog(activity, dialog);
    }

    public static void dismiss(Activity activity, Dialog dialog) {
        dismissDialog(activity, dialog);
    }

    /** Lets the dialog's window take the full screen width. */
    public static void adjustDialogWidth(Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public static void hideInputDialog(Activity activity, Dialog dialog) {
        if (dialog != null && dialog.getCurrentFocus() != null) {
            hideSoftInput(activity, dialog.getCurrentFocus());
        }
        dismissDialog(activity, dialog);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboard(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Whether the touch falls inside the view's area on screen. */
    public static boolean isInside(View view, MotionEvent event) {
        if (view == null || event == null) return false;
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    // ---------------------------------------------------------------- app, process and device

    public static boolean isIntentAvailable(Intent intent) {
        return intent != null && intent.resolveActivity(getAppContext().getPackageManager()) != null;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean isInstalled(String packageName) {
        try {
            getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWechatInstalled() {
        return isInstalled(WECHAT_PACKAGE);
    }

    public static boolean isWeixinInstalled() {
        return isWechatInstalled();
    }

    public static boolean isWeChatInstalled() {
        return isWechatInstalled();
    }

    public static boolean isWxInstalled() {
        return isWechatInstalled();
    }

    private static ActivityManager.RunningAppProcessInfo ownProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return null;
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) return process;
        }
        return null;
    }

    /** True in the process named after the package, i.e. not in a ":remote"-style process. */
    public static boolean isMainProcess(Context context) {
        ActivityManager.RunningAppProcessInfo process = ownProcess(context);
        return process == null || context.getPackageName().equals(process.processName);
    }

    public static boolean isActivityForeground(Context context) {
        ActivityManager.RunningAppProcessInfo process = ownProcess(context);
        return process != null && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isAppInBackground(Context context) {
        return !isActivityForeground(context);
    }

    public static boolean isBackground(Context context) {
        return !isActivityForeground(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.getNetworkType(context) == NetworkUtils.TYPE_WIFI;
    }

    /** Connected, and not over wifi. */
    public static boolean isPlayingOnMobile(Context context) {
        int type = NetworkUtils.getNetworkType(context);
        return type != NetworkUtils.TYPE_NONE && type != NetworkUtils.TYPE_WIFI;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
