/*
 * Static Android helpers used across screens: task and future cancellation, lifecycle checks on
 * contexts and fragments, dp-to-pixel conversion, network-type checks, lenient number parsing,
 * link dispatch, bitmap loading from a URL or Base64 text, and line counting for a TextView. The
 * helpers share no state except the last-click timestamp that isFastDoubleClick reads and
 * rewrites. measureLineCount chooses one of two private StaticLayout builders by API level.
 */
package presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.clues.utils.Preconditions;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

@NBSInstrumented
public class CommonUtils2 {
    private static final String TAG = "uf";
    private static final int DOUBLE_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * Only a task in RUNNING state is cancelled; a PENDING task that has not started yet is left
     * alone, and a null task is ignored.
     */
    public static void cancelTask(AsyncTask task, boolean mayInterrupt) {
        if (task != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(mayInterrupt);
        }
    }

    public static void cancelFuture(Future future, boolean mayInterrupt) {
        if (future != null && !future.isCancelled() && !future.isDone()) {
            future.cancel(mayInterrupt);
        }
    }

    public static void releaseMemory() {
        System.gc();
        System.runFinalization();
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * A null context counts as dead. Any context that is not an Activity, such as an Application
     * or Service, always counts as alive.
     */
    public static boolean isContextAlive(Context ctx) {
        if (ctx == null) {
            return false;
        } else {
            return !(ctx instanceof Activity) || !((Activity) ctx).isFinishing();
        }
    }

    public static boolean isFragmentAlive(Fragment frag) {
        return frag != null && !frag.isDetached() && !frag.isRemoving();
    }

    /**
     * Throws NullPointerException on null. Otherwise it returns the application context, but falls
     * back to ctx itself when ctx is already an Application or getApplicationContext() returns
     * null.
     */
    public static Context getAppContext(Context ctx) {
        if (ctx == null) throw new NullPointerException("mContext must be not null");
        if (!(ctx instanceof Application)) {
            Context app = ctx.getApplicationContext();
            if (app != null) return app;
        }
        return ctx;
    }

    public static boolean hasStoragePermission(Context ctx) {
        Preconditions.checkNotNull(ctx, "mContext==null");
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result, including a denial, gives
        // false.
        return android.support.v4.content.ContextCompat.checkSelfPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /**
     * Each part is added only if it is non-empty. Group "A" with model "B" gives "A款 B". Group
     * alone keeps the trailing space ("A款 "), model alone gives "B", and two empty parts give "".
     */
    public static String joinModelName(String group, String model) {
        String result = "";
        if (!TextUtils.isEmpty(group)) result = result + group + "款 ";
        if (!TextUtils.isEmpty(model)) result = result + model;
        return result;
    }

    public static String joinWithSpace(String a, String b) {
        String result = "";
        if (!TextUtils.isEmpty(a)) result = result + a + " ";
        if (!TextUtils.isEmpty(b)) result = result + b;
        return result;
    }

    public static int dpToPx(int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, scaled by the system display metrics, not by an
        // activity's resources. With density 3.0, 16 dp gives 48 px. The int cast truncates, so 5
        // dp at density 1.5 gives 7.5, which becomes 7.
        return (int) TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPxFloat(float dp) {
        return TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isWifiConnected(Context ctx) {
        // Throws if ctx is null. Only the active network is checked, so a device with Wi-Fi up but
        // another network active returns false.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean startsWithIgnoreCase(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) return false;
        if (a.length() > b.length()) a = a.substring(0, b.length());
        return a.equalsIgnoreCase(b);
    }

    /**
     * Performs blocking network I/O on the calling thread. Any IOException, including a malformed
     * URL, is printed and gives null, as does a stream that does not decode to a bitmap. Both
     * streams are closed by try-with-resources.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bmp = null;
        try {
            URL u = new URL(url);
            URLConnection urlConnection = NBSInstrumentation.openConnection(u.openConnection());
            try (InputStream inputStream = urlConnection.getInputStream();
                 BufferedInputStream bis = new BufferedInputStream(inputStream)) {
                bmp = NBSBitmapFactoryInstrumentation.decodeStream(bis);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Null, empty or unparseable input all give 0, so a result of 0 cannot tell bad input from a
     * real zero. The same holds for the long, float and double variants below.
     */
    public static int parseIntSafe(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Integer.parseInt(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static long parseLongSafe(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Long.parseLong(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    public static float parseFloatSafe(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                // The two-character suffixes must be removed before the bare "万"; otherwise "万元"
                // would leave a trailing "元" and parsing would fail. "12.5万起" becomes "12.5",
                // which gives 12.5f.
                s = s.replace("万元", "").replace("万起", "").replace("万", "");
                return Float.parseFloat(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0.0f;
    }

    public static double parseDoubleSafe(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                s = s.replace("万元", "").replace("万起", "").replace("万", "");
                return Double.parseDouble(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0.0;
    }

    /**
     * 快速双击检测：距上次调用间隔 < 1000ms 返回 true。
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call returns false. It is overwritten on every
        // call, even a fast one, so a run of taps each under 1000 ms apart keeps returning true.
        boolean fast = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        Log.e("df==", "isFastDoubleClick:" + fast);
        return fast;
    }

    public static void openLink(Activity act, String link) {
        if (StringUtils.isEmpty(link)) return;
        if (act == null || act.isFinishing()) return;
        // Only the http/https check lowercases the link. The app-scheme prefix is matched
        // case-sensitively, and a link matching neither is silently ignored.
        if (link.toLowerCase().startsWith("http://") || link.toLowerCase().startsWith("https://")) {
            WebViewLauncher.open(act, link);
        } else if (link.startsWith("ralvadex.yicheapp://")) {
            Router2.build(link).go(act);
        }
    }

    public static boolean containsChinese(String content) {
        // The class covers U+4E00 to U+9FA5, the basic CJK Unified Ideographs block. A single such
        // character makes the result true. A null content throws NullPointerException.
        return Pattern.compile("[一-龥]").matcher(content).find();
    }

    public static boolean is5GNetwork(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            int networkType = tm.getNetworkType();
            if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                return true;
            }
        }
        return false;
    }

    public static void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Throws a bare Exception when tv or its text is null. The layout width is the width the
     * caller passes, not the view's current width, and the count is capped by the view's max
     * lines.
     */
    public static int measureLineCount(TextView tv, int wrapContentWidth) throws Exception {
        if (tv != null && tv.getText() != null) {
            StaticLayout sl;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sl = buildStaticLayoutApi23(tv, wrapContentWidth);
            } else {
                sl = buildStaticLayoutLegacy(tv, wrapContentWidth);
            }
            int lineCount = sl.getLineCount();
            int maxLine = tv.getMaxLines();
            return Math.min(maxLine, lineCount);
        } else {
            throw new Exception();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static StaticLayout buildStaticLayoutApi23(TextView tv, int wrapContentWidth) {
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        // StaticLayout needs a positive line limit, so getMaxLines() == -1 is mapped to
        // Integer.MAX_VALUE. Note that setLineSpacing takes the extra spacing first and the
        // multiplier second.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(tv.getText(), 0, tv.getText().length(), tv.getPaint(), wrapContentWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setTextDirection(textDirectionHeuristic).setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier()).setIncludePad(tv.getIncludeFontPadding()).setBreakStrategy(tv.getBreakStrategy()).setHyphenationFrequency(tv.getHyphenationFrequency()).setMaxLines(tv.getMaxLines() == -1 ? Integer.MAX_VALUE : tv.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(tv.getJustificationMode());
        }
        // Ellipsizing is copied only for views without a key listener, meaning views that are not
        // editable.
        if (tv.getEllipsize() != null && tv.getKeyListener() == null) {
            builder.setEllipsize(tv.getEllipsize()).setEllipsizedWidth(wrapContentWidth);
        }
        return builder.build();
    }

    private static StaticLayout buildStaticLayoutLegacy(TextView tv, int wrapContentWidth) {
        // This older constructor takes the spacing multiplier before the extra spacing, the
        // reverse of the builder above, and it always passes the view's ellipsize setting.
        return new StaticLayout(tv.getText(), 0, tv.getText().length(), tv.getPaint(), wrapContentWidth, Layout.Alignment.ALIGN_NORMAL, tv.getLineSpacingMultiplier(), tv.getLineSpacingExtra(), tv.getIncludeFontPadding(), tv.getEllipsize(), wrapContentWidth);
    }

    public static Bitmap decodeBase64Bitmap(String res) {
        final String IMAGE_HEADER = "data:image/jpg;base64,";
        Bitmap bitmap = null;
        if (res == null) {
            return null;
        } else {
            // replaceFirst treats the header as a regex, and only a leading jpg data-URI header is
            // stripped. Input with any other prefix reaches Base64.decode unchanged, fails there,
            // and gives null through the catch.
            String imageDataBytes = res.replaceFirst(IMAGE_HEADER, "");
            try {
                byte[] decodedString = Base64.decode(imageDataBytes, Base64.DEFAULT);
                bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    public static boolean isNoData(String string) {
        if (TextUtils.isEmpty(string)) {
            return true;
        } else {
            // Only an empty string or this exact placeholder counts as no data. Surrounding
            // whitespace makes it count as data.
            return "暂无".equals(string);
        }
    }

    public static boolean isViewPresent(View v) {
        return v != null;
    }
}
