package com.ralvadex.libcommon.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * The helpers of ResourceUtils plus dialog, keyboard, process and device checks.
 */
public class DensityUtils2 extends ResourceUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    // ---------------------------------------------------------------- context and resources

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

    public static int getDimensionPixelOffset(int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    // ---------------------------------------------------------------- dp and sp

    public static int sp2px(float sp) {
        return sp2px(getContext(), sp);
    }

    // ---------------------------------------------------------------- screen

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

    /** The number in the DecimalFormat pattern, e.g. ("12.50", "#.##") gives "12.5". */
    public static String formatDecimal(String number, String pattern) {
        try {
            return new DecimalFormat(pattern).format(new BigDecimal(number));
        } catch (Exception e) {
            return number == null ? "" : number;
        }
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

    // ---------------------------------------------------------------- dialogs and keyboard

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
            hideKeyboard(activity, dialog.getCurrentFocus());
        }
        dismissDialog(activity, dialog);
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
        return intent != null && intent.resolveActivity(getContext().getPackageManager()) != null;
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
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWeixinInstalled() {
        return isInstalled(WECHAT_PACKAGE);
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
