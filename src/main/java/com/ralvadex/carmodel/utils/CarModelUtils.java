/*
 * Static helpers for a car-model list screen and its Android views: cancelling tasks and futures,
 * checking whether contexts and fragments are still alive, joining strings, lenient number
 * parsing, network and permission checks, and a debounce for rapid clicks. Several methods build
 * SpannableStringBuilder text for a TextView from topic entries, coloring tag names and, when a
 * voice icon is wanted, reserving three leading spaces whose first character carries an icon span.
 * Other methods show and dismiss popup windows inflated from one shared layout, and count the
 * lines a TextView would wrap to. The rest decode bitmaps from a URL or base64 and bind a car item
 * bean into a recycled list view holder. lastClickTime is the only mutable field, and every caller
 * of isFastDoubleClick shares it.
 */
package com.ralvadex.carmodel.utils;

import presenter.CollectionUtils;
import java.util.Objects;
import presenter.StringUtils2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.cardao.bean.CarTag;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.SerialListAdapter;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.ralvadex.carmodel.widget.VoiceIconSpan;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class CarModelUtils {

    private static final String logTag = "O00Oo";

    /**
     * Epoch millis of the most recent isFastDoubleClick call, starting at 0, so the first call is
     * never treated as fast. It is static, so clicks on different buttons debounce each other.
     */
    private static long lastClickTime;
    /**
     * The comparison is strict less-than, so a gap of exactly 1000 ms counts as a normal click.
     */
    private static final int FAST_CLICK_INTERVAL_MS = 1000;

    /**
     * Only a task whose status is RUNNING is cancelled; a PENDING task that has not started, a
     * FINISHED one, an already cancelled one or null is left alone.
     */
    public static void cancelTask(AsyncTask task, boolean mayInterruptIfRunning) {
        if (task != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * A null future, or one that is already done or cancelled, is ignored; otherwise
     * mayInterruptIfRunning is passed straight to cancel.
     */
    public static void cancelFuture(Future future, boolean mayInterruptIfRunning) {
        if (future != null && !future.isCancelled() && !future.isDone()) {
            future.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * Requests a collection and then pending finalizers; the VM treats both as hints, so nothing
     * is guaranteed to be freed when this returns.
     */
    public static void forceGc() {
        System.gc();
        System.runFinalization();
    }

    /**
     * A thread with no looper gets null from myLooper, so background threads without a looper
     * report false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Null gives false, an Activity is alive unless it is finishing, and any other Context, such
     * as the Application, is treated as alive. A wrapper around an activity is not unwrapped, so
     * it always counts as alive.
     */
    public static boolean isActivityAlive(Context mContext) {
        boolean alive = true;
        if (mContext == null)
            return false;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing()) {
                alive = false;
            }
            return alive;
        }
        return true;
    }

    /**
     * Alive means non-null, not detached and not being removed; whether the fragment is added is
     * not checked.
     */
    public static boolean isFragmentAlive(Fragment fragment) {

        return fragment != null && !fragment.isDetached() && !fragment.isRemoving();

    }

    /**
     * Null throws rather than returning null. An Application is returned as is; otherwise the
     * application context is returned, falling back to the given context when
     * getApplicationContext yields null.
     */
    public static Context getAppContext(Context mContext) {
        if (mContext == null) {
            throw new NullPointerException("mContext must be not null");
        }
        if (mContext instanceof Application) {
            return mContext;
        } else {
            Context ctx = mContext.getApplicationContext();
            if (ctx != null) {
                return ctx;
            } else {
                return mContext;
            }
        }
    }

    public static boolean hasStoragePermission(Context mContext) {
        // Only WRITE_EXTERNAL_STORAGE is checked; a null context throws NullPointerException with
        // this message before any lookup.
        Objects.requireNonNull(mContext, "mContext==null");
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    //拼接车型名称
    public static String joinNameWithSuffix(String year, String name) {
        // Produces "year款 name", e.g. ("2020", "A") gives "2020款 A". An empty year gives just the
        // name. An empty name leaves a trailing space ("2020款 "), and both empty give "".
        String result = "";
        if (!TextUtils.isEmpty(year)) {
            result = year + "款 ";
        }
        return !TextUtils.isEmpty(name) ? result + name : result;
    }

    //拼接字符串
    public static String joinWithSpace(String first, String second) {
        // Same pattern as joinNameWithSuffix: ("a", "b") gives "a b", ("a", null) gives "a " with
        // a trailing space, and (null, "b") gives "b".
        String result = "";
        if (!TextUtils.isEmpty(first)) {
            result = first + " ";
        }
        return !TextUtils.isEmpty(second) ? result + second : result;
    }

    public static int dpToPx(int dp) {
        // Uses the system display metrics, not an app context, and the cast truncates toward zero,
        // e.g. 10 dp at density 2.75 is 27.5, which becomes 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPx(float dp) {
        // Float variant of the same conversion, keeping the fraction, e.g. 10 dp at density 2.75
        // stays 27.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifiConnected(Context mContext) {
        // Looks up the connectivity service on the given context, so a null context throws
        // NullPointerException.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and its type is wifi; no active network gives
        // false.
        return (activeNetInfo != null) && (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Returns true when called within 1000 ms of the previous call. The timestamp is updated on
     * every call, including fast ones, so each call is measured against the one just before it.
     * Calls at t, t+500 and t+1200 give false, true, true, because the third gap is 700 ms.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean fastClick = false;
        if (timeD < FAST_CLICK_INTERVAL_MS) {
            fastClick = true;
        }

        lastClickTime = time;
        Log.e("df==", "isFastDoubleClick:" + fastClick);
        return fastClick;
    }

    public static boolean startsWithIgnoreCase(String text, String prefix) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(prefix)) {
            return false;
        }

        // When text is not longer than prefix the whole text is used; a shorter text then differs
        // in length and can never match.
        String head = text.length() > prefix.length() ? text.substring(0, prefix.length()) : text;

        return head.equalsIgnoreCase(prefix);
    }

    /**
     * 下载网络图片并返回，如果出现异常返回null
     *
     * @param url 图片路径
     * @return Bitmap
     */
    public static Bitmap downloadBitmap(String url) {
        // The connection is opened and read on the calling thread, so this must not run on the
        // main thread.
        final Bitmap bitmap;

        try {
            // The stream is closed by try-with-resources whether decoding succeeds or throws.
            try (InputStream in = NBSInstrumentation.openConnection((new URL(url)).openConnection()).getInputStream()) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(new BufferedInputStream(in));
            }
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }

    /**
     * Null or empty gives 0, and any parse failure, such as "1.5", " 12" or a value beyond int
     * range, also gives 0 after printing the stack trace. A result of 0 therefore cannot be told
     * apart from the input "0".
     */
    public static int parseIntSafe(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Same rules as parseIntSafe over the long range: empty or unparsable input gives 0.
     */
    public static long parseLongSafe(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static float parseWanFloat(String item) {
        float result = 0;
        if (!TextUtils.isEmpty(item)) {
            try {
                // The suffixes are stripped longest first, so "万元" goes before the lone "万" that
                // would otherwise leave "元" behind, e.g. "12.98万起" becomes "12.98" and then
                // 12.98f. Any other text left over makes parsing fail, and the result is 0.
                String data = item.replace("万元", "").replace("万起", "").replace("万", "");
                result = Float.parseFloat(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static double parseWanDouble(String item) {
        double result = 0;
        if (!TextUtils.isEmpty(item)) {
            try {
                // Double variant with the same stripping order; failures leave the result at 0.
                String data = item.replace("万元", "").replace("万起", "").replace("万", "");
                result = Double.parseDouble(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Writes each topic as a tag line followed by a content line into the view, coloring only tag
     * names. When the list is empty it falls back to replaceTopic as plain text, and when that is
     * empty too the view is hidden. Tag names are emitted only for entries with tagId above 0,
     * while content goes through CryptoUtils.decrypt and is skipped when empty.
     */
    public static void setTopicTags(Context context, TextView tvTopicSummary, List<TopicInfoListBean> topicInfoList, String replaceTopic) {
        if (!CollectionUtils.isEmpty(topicInfoList)) {
            tvTopicSummary.setVisibility(View.VISIBLE);
            String oriTopic = "";
            SpannableStringBuilder topicSpan = new SpannableStringBuilder(oriTopic);
            if (!CollectionUtils.isEmpty(topicInfoList)) {
                for (int i = 0; i < topicInfoList.size(); i++) {
                    TopicInfoListBean topicInfoListBean = topicInfoList.get(i);
                    int tagId = topicInfoListBean.tagId;
                    String tagName = topicInfoListBean.name;
                    String topicSummary = CryptoUtils.decrypt(topicInfoListBean.content);
                    if (tagId > 0) {
                        // oriTopic mirrors the builder's text so its length gives the start offset
                        // of the new tag. For example, after "A\nbody\n" (7 chars), tag "B" is
                        // colored over 7..8, and its newline is left uncolored.
                        int len = oriTopic.length();
                        oriTopic += tagName + "\n";
                        topicSpan.append(tagName + "\n");
                        topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_FE4b3a)), len, tagName.length() + len,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    if (!TextUtils.isEmpty(topicSummary)) {
                        oriTopic += topicSummary + "\n";
                        topicSpan.append(topicSummary + "\n");
                    }
                }
            }
            tvTopicSummary.setText(topicSpan);
        } else if (!TextUtils.isEmpty(replaceTopic)) {
            tvTopicSummary.setVisibility(View.VISIBLE);
            tvTopicSummary.setText(replaceTopic);
        } else {
            tvTopicSummary.setVisibility(View.GONE);
        }
    }

    /**
     * Concatenates tag names (highlight color) and decrypted summaries (body color) with no
     * separators. With showVoiceIcon the text starts with three spaces, and oriTopic includes
     * them, so every span offset is shifted by 3. When an empty list is given, replaceTopic is
     * used uncolored.
     */
    public static void setTopicSummary(Context context, TextView tvTopicSummary, List<TopicInfoListBean> topicInfoList, String replaceTopic, boolean showVoiceIcon,
                                       int maxCount) {
        String oriTopic = "";
        SpannableStringBuilder topicSpan = null;
        if (showVoiceIcon) {
            oriTopic = "   ";
            topicSpan = new SpannableStringBuilder(oriTopic);
        } else {
            topicSpan = new SpannableStringBuilder(oriTopic);
        }
        if (!CollectionUtils.isEmpty(topicInfoList)) {
            for (int i = 0; i < topicInfoList.size(); i++) {
                TopicInfoListBean topicInfoListBean = topicInfoList.get(i);
                int tagId = topicInfoListBean.tagId;
                String tagName = topicInfoListBean.name;
                String topicSummary = CryptoUtils.decrypt(topicInfoListBean.content);
                if (tagId > 0) {
                    // len is taken before appending, so the span covers exactly the tag name; e.g.
                    // with the icon prefix, tag "AB" is colored over 3..5.
                    int len = oriTopic.length();
                    oriTopic += tagName;
                    topicSpan.append(tagName);
                    int index = topicSpan.length();
                    topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_FE4b3a)), len, tagName.length() + len,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (!TextUtils.isEmpty(topicSummary)) {
                    int len = oriTopic.length();
                    oriTopic += topicSummary;
                    topicSpan.append(topicSummary);
                    topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_222222)), len, topicSummary.length() + len,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // After the first entry that pushes the length past maxCount, "..." is appended
                // and no further entries are added.
                if (topicSpan.length() > maxCount) {
                    topicSpan.subSequence(maxCount, topicSpan.length());
                    topicSpan.append("...");
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(replaceTopic)) {
            // A replaceTopic under 100 chars is appended whole; otherwise its first 100 chars plus
            // "..." are appended. A topic of exactly 100 chars therefore gets "..." even though
            // nothing was cut.
            if (replaceTopic.length() < 100) {
                topicSpan.append(replaceTopic);
            } else {
                topicSpan.append(replaceTopic.substring(0, 100) + "...");
            }
        }
        // The icon span covers index 0 only, which is the first of the three reserved spaces, so
        // the icon takes that character's place and the other two spaces pad it from the text.
        if (showVoiceIcon) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.carmodel_dianping_yuyinico);
            // The drawable gets its intrinsic size as bounds before it is wrapped, so the span has
            // a size to measure and draw with.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VoiceIconSpan drawableSpan = new VoiceIconSpan(drawable);
            topicSpan.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvTopicSummary.setText(topicSpan);
    }

    /**
     * Builds the optional three-space prefix, then the title, then the summary capped at 100 chars
     * plus "...". Only the title is colored, starting at len, which is 3 with the icon and 0
     * without.
     */
    public static void setTitleWithSummary(Context context, TextView tvTopicSummary, String topicTitle, String topicSummary, boolean showVoiceIcon) {
        String oriTopic = "";
        SpannableStringBuilder topicSpan = null;
        if (showVoiceIcon) {
            oriTopic = "   ";
            topicSpan = new SpannableStringBuilder(oriTopic);
        } else {
            topicSpan = new SpannableStringBuilder(oriTopic);
        }
        int len = oriTopic.length();
        topicSpan.append(topicTitle);

        if (!TextUtils.isEmpty(topicSummary)) {
            if (topicSummary.length() < 100) {
                topicSpan.append(topicSummary);
            } else {
                topicSpan.append(topicSummary.substring(0, 100) + "...");
            }
        }
        if (showVoiceIcon) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.carmodel_dianping_yuyinico);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VoiceIconSpan drawableSpan = new VoiceIconSpan(drawable);
            topicSpan.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // The title span is added after the icon span, over len..len+title length; e.g. title "Hi"
        // with the icon is colored over 3..5.
        topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_FE4b3a)), len, topicTitle.length() + len,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTopicSummary.setText(topicSpan);
    }

    /**
     * Places the summary, capped at 100 chars plus "...", after an optional three-space prefix and
     * colors only the first regex match.
     */
    public static void setHighlightedSummary(Context context, TextView textView, String pattern, String topicSummary, boolean showVoiceIcon) {
        SpannableStringBuilder topicSpan = null;
        if (showVoiceIcon) {
            topicSpan = new SpannableStringBuilder("   ");
        } else {
            topicSpan = new SpannableStringBuilder("");
        }

        if (!TextUtils.isEmpty(topicSummary)) {
            if (topicSummary.length() < 100) {
                topicSpan.append(topicSummary);
            } else {
                topicSpan.append(topicSummary.substring(0, 100) + "...");
            }
        }
        if (showVoiceIcon) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.carmodel_dianping_yuyinico);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VoiceIconSpan drawableSpan = new VoiceIconSpan(drawable);
            topicSpan.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // The pattern is compiled on each call, so invalid regex syntax throws
        // PatternSyntaxException to the caller.
        Pattern r = Pattern.compile(pattern);
        // Matching runs on the untruncated summary, so offsets are shifted by the 3-char prefix
        // when the icon is shown; e.g. "abc" with pattern "b" matches 1..2, which becomes 4..5.
        Matcher m = r.matcher(topicSummary);
        if (m.find()) {
            int start = m.start() + (showVoiceIcon ? 3 : 0);
            int end = m.end() + (showVoiceIcon ? 3 : 0);
            // The bounds check keeps the shifted range inside the builder, so a match lying beyond
            // the kept text is not highlighted instead of making setSpan throw.
            if (start < topicSpan.length() && end <= topicSpan.length())
                topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_FE4b3a)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(topicSpan);
    }

    /**
     * Same assembly and coloring as setTopicSummary, with two differences. Entries stop once the
     * length reaches maxCount (>= rather than >). When titleType is 2, the suffix is "... 继续完善",
     * with its last four characters in a link color.
     */
    public static void setTopicSummaryWithLink(Context context, TextView tvSummary, List<TopicInfoListBean> topicInfoList, String replaceTopic, boolean showVoiceIcon,
                                               int maxCount, int titleType) {
        String oriTopic = "";
        SpannableStringBuilder topicSpan = null;
        if (showVoiceIcon) {
            oriTopic = "   ";
            topicSpan = new SpannableStringBuilder(oriTopic);
        } else {
            topicSpan = new SpannableStringBuilder(oriTopic);
        }
        if (!CollectionUtils.isEmpty(topicInfoList)) {
            for (int i = 0; i < topicInfoList.size(); i++) {
                TopicInfoListBean topicInfoListBean = topicInfoList.get(i);
                int tagId = topicInfoListBean.tagId;
                String tagName = topicInfoListBean.name;
                String topicSummary = CryptoUtils.decrypt(topicInfoListBean.content);
                if (tagId > 0) {
                    int len = oriTopic.length();
                    oriTopic += tagName;
                    topicSpan.append(tagName);
                    int index = topicSpan.length();
                    topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_FE4b3a)), len, tagName.length() + len,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (!TextUtils.isEmpty(topicSummary)) {
                    int len = oriTopic.length();
                    oriTopic += topicSummary;
                    topicSpan.append(topicSummary);
                    topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_222222)), len, topicSummary.length() + len,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // Unlike setTopicSummary this triggers at exactly maxCount, e.g. maxCount 20 with
                // text length 20 already gets the suffix.
                if (topicSpan.length() >= maxCount) {
                    if (2 == titleType) {
                        topicSpan.subSequence(maxCount, topicSpan.length());
                        topicSpan.append("... 继续完善");
                        // length-4 covers exactly the four characters after "... ", so the dots
                        // and the space keep the earlier color.
                        topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_3377FF)),
                                topicSpan.length() - 4, topicSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {
                        topicSpan.subSequence(maxCount, topicSpan.length());
                        topicSpan.append("...");
                    }
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(replaceTopic)) {
            // Unlike setTopicSummary, this fallback always appends a suffix, even when
            // replaceTopic is under 100 chars and nothing was cut.
            if (replaceTopic.length() < 100) {
                if (2 == titleType) {
                    topicSpan.append(replaceTopic + "... 继续完善");
                    topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_3377FF)),
                            topicSpan.length() - 4, topicSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    topicSpan.append(replaceTopic + "...");
                }
            } else {
                if (2 == titleType) {
                    topicSpan.append(replaceTopic.substring(0, 100) + "... 继续完善");
                    topicSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_3377FF)),
                            topicSpan.length() - 4, topicSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    topicSpan.append(replaceTopic.substring(0, 100) + "...");
                }
            }
        }
        if (showVoiceIcon) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.carmodel_dianping_yuyinico);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VoiceIconSpan drawableSpan = new VoiceIconSpan(drawable);
            topicSpan.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvSummary.setText(topicSpan);
    }

    /**
     * Does nothing for an empty url or a missing or finishing activity. http and https URLs, with
     * the scheme matched case-insensitively, open in the in-app web view. The app's own scheme,
     * matched case-sensitively, goes through Router2, and any other url is silently ignored.
     */
    public static void openLink(Activity activity, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
            WebViewLauncher.open(activity, url);
        } else if (url.startsWith("ralvadex.yicheapp://")) {
            Router2.build(url).go(activity);
        }
    }


    /**
     * 校验字符串是否包含中文
     */
    public static boolean containsChinese(String content) {
        // Matches one character in the CJK Unified Ideographs range U+4E00 to U+9FA5, so a single
        // such character anywhere is enough to return true.
        String reg = "[\\u4E00-\\u9FA5]";
        Pattern mPattern = Pattern.compile(reg);
        Matcher result = mPattern.matcher(content);
        if (result.find()) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前网络类型
     *
     * @return boolean
     * - true 5G
     * - false 非5G
     */
    public static boolean is5GNetwork(Context context) {
        // True only when the telephony service reports the NR network type; if the service is
        // unavailable the result is false.
        TelephonyManager cm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (cm != null) {
            return cm.getNetworkType() == TelephonyManager.NETWORK_TYPE_NR;
        } else {
            return false;
        }
    }

    /**
     * 展示悬浮层
     */
    public static PopupWindow showCluesPopupAtView(final Activity activity, ViewGroup container, ImageView ivAnchor) {
        // Inflates the popup layout sized to wrap its content, wires the close button to dismiss
        // it, and shows it below ivAnchor shifted 128 dp left and 2 dp up. The returned popup lets
        // the caller dismiss it later, for example through dismissPopup.
        View popupView = View.inflate(activity, R.layout.carmodel_brl_background, null);
        ImageView ivClose = (ImageView) popupView.findViewById(R.id.clues_iv_close);
        final PopupWindow popup = new PopupWindow(popupView, ListPopupWindow.WRAP_CONTENT, ListPopupWindow.WRAP_CONTENT);
        // Touches outside do not close the popup; only the close button or an explicit dismiss
        // does.
        popup.setOutsideTouchable(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The isShowing check keeps a tap from dismissing a popup that was already closed
                // elsewhere.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        popup.showAsDropDown(ivAnchor, -dpToPx(128), -dpToPx(2), Gravity.RIGHT);
        return popup;
    }

    /**
     * 展示悬浮层
     */
    public static PopupWindow showCluesPopupWithContent(final Activity activity, ViewGroup container) {
        // Shows the same popup below container, raised 13 dp. Once laid out, the triangle
        // indicator is moved to four fifths of the content width so it points at the right part of
        // the bubble.
        View popupView = View.inflate(activity, R.layout.carmodel_brl_background, null);
        ImageView ivClose = (ImageView) popupView.findViewById(R.id.clues_iv_close);
        ImageView ivTriangle = (ImageView) popupView.findViewById(R.id.clues_sanjiao);
        final LinearLayout llContent = (LinearLayout) popupView.findViewById(R.id.clues_ll_content);
        RelativeLayout.LayoutParams sanParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        int measuredHeight = llContent.getMeasuredHeight();
        int measuredWidth = llContent.getMeasuredWidth();

        int height = sanParams.height;
        int width = sanParams.width;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;

        final PopupWindow popup = new PopupWindow(popupView, ListPopupWindow.WRAP_CONTENT, ListPopupWindow.WRAP_CONTENT);
        popup.setOutsideTouchable(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The popup is shown before the listener is added, so the next layout pass measures the
        // content at its real size.
        popup.showAsDropDown(container, 0, -dpToPx(13), Gravity.RIGHT);

        int measuredHeight2 = llContent.getMeasuredHeight();
        int measuredWidth2 = llContent.getMeasuredWidth();

        RelativeLayout.LayoutParams sanParams2 = (RelativeLayout.LayoutParams) llContent.getLayoutParams();

        int height7 = sanParams.height;
        int width7 = sanParams.width;

        ViewTreeObserver viewTreeObserver = llContent.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once, and the layout pass
                // triggered by setLayoutParams below does not rerun it.
                llContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int left = llContent.getMeasuredHeight();
                int right = llContent.getMeasuredWidth();
                RelativeLayout.LayoutParams sanParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();

                int height = sanParams.height;
                int width = sanParams.width;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTriangle.getLayoutParams();
                // right holds the measured content width. For example, a width of 300 px gives
                // 240, plus dpToPx(1), which is 3 at density 3, for a margin of 243 px.
                int leftMarginCls = right * 4 / 5;
                layoutParams.leftMargin = leftMarginCls + dpToPx(1);
                ivTriangle.setLayoutParams(layoutParams);
            }
        });

        return popup;
    }


    /**
     * 展示悬浮层
     */
    public static PopupWindow showCluesPopupAtAnchor(final Activity activity, ImageView ivAttention) {
        // Same popup and placement as showCluesPopupAtView. INPUT_METHOD_NEEDED and ADJUST_RESIZE
        // let the popup interact with the soft keyboard and resize when it appears.
        View popupView = View.inflate(activity, R.layout.carmodel_brl_background, null);
        ImageView ivClose = (ImageView) popupView.findViewById(R.id.clues_iv_close);
        final PopupWindow popup = new PopupWindow(popupView, ListPopupWindow.WRAP_CONTENT, ListPopupWindow.WRAP_CONTENT);
        popup.setOutsideTouchable(false);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        popup.showAsDropDown(ivAttention, -dpToPx(128), -dpToPx(2), Gravity.RIGHT);
        return popup;
    }

    /**
     * 关闭悬浮层
     */
    public static void dismissPopup(PopupWindow popup) {
        // A null popup, or one no longer showing, is ignored.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }


    /**
     * 获取Textview显示行数
     */
    public static int getLineCountLimited(TextView tv, int textWidth) throws Exception {
        // Throws a plain Exception for a null view or null text. Otherwise it builds a
        // StaticLayout from the view's text, paint and spacing at textWidth pixels and returns its
        // line count capped by getMaxLines. The layout is built without drawing, so it can run
        // before the view itself is laid out.
        if (tv == null || tv.getText() == null) {
            throw new Exception();
        }
        StaticLayout layout;
        // StaticLayout.Builder exists only from API 23 (M); older devices use the constructor.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = buildStaticLayoutApi23(tv, textWidth);
        } else {
            layout = buildStaticLayoutLegacy(tv, textWidth);
        }
        int resultLine = layout.getLineCount();
        resultLine = Math.min(tv.getMaxLines(), resultLine);
        return resultLine;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static StaticLayout buildStaticLayoutApi23(TextView tv, int textWidth) {
        // The layout copies the view's line spacing, font padding, break strategy and hyphenation
        // so it wraps like the view. A maxLines of -1 is passed as Integer.MAX_VALUE, meaning no
        // limit.
        StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(tv.getText(), 0, tv.getText().length(), tv.getPaint(), textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding())
                .setBreakStrategy(tv.getBreakStrategy())
                .setHyphenationFrequency(tv.getHyphenationFrequency())
                .setMaxLines(tv.getMaxLines() == -1 ? Integer.MAX_VALUE : tv.getMaxLines());
        // Justification mode exists only from API 26 (O), so older builders keep the default.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutBuilder.setJustificationMode(tv.getJustificationMode());
        }
        // Ellipsizing is copied only when the view has an ellipsize mode and no key listener, with
        // the same width used for the ellipsized width.
        if (tv.getEllipsize() != null && tv.getKeyListener() == null) {
            layoutBuilder.setEllipsize(tv.getEllipsize())
                    .setEllipsizedWidth(textWidth);
        }
        return layoutBuilder.build();
    }

    private static StaticLayout buildStaticLayoutLegacy(TextView tv, int textWidth) {
        // This constructor takes the spacing multiplier before the extra, the reverse of
        // Builder.setLineSpacing, and it has no max-lines limit, so only the Math.min caps the
        // count.
        return new StaticLayout(tv.getText(), 0, tv.getText().length(), tv.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, tv.getLineSpacingMultiplier(), tv.getLineSpacingExtra(), tv.getIncludeFontPadding(), tv.getEllipsize(), textWidth);
    }

    /**
     * 解析base64字符串成bitmap
     *
     * @param base64String base64字符串
     */
    public static Bitmap decodeBase64Bitmap(String base64String) {
        // Null gives null; any decoding exception is caught, leaving the result null.
        if (base64String == null) {
            return null;
        }

        Bitmap bitmap = null;
        // Only the first occurrence of the jpg data-URI prefix is removed; other prefixes stay in
        // the string and are passed on to the decoder.
        String imgStr = base64String.replaceFirst("data:image/jpg;base64,", "");
        try {
            byte[] b = Base64.decode(imgStr, Base64.DEFAULT);
            bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(b, 0, b.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 填充数据
     *
     * @param bean      车型数据
     * @param holder    holder
     * @param context   context
     * @param listener  监听事件
     * @param position  列表item位置
     */
    public static void bindCarItem(CarItemBean bean, SerialListAdapter.CarModelViewHolder holder, Context context, SerialListAdapter.OnCarClickListener listener, int position) {
        // A null bean returns at once without touching the holder, so its views keep whatever they
        // last showed.
        if (bean == null) {
            return;
        }
        holder.priceDescText.setText(PriceLabelUtils.getPriceTypeLabelExtended(bean.getSaleStatus()));
        ImageLoader.load(bean.getWhiteImg()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(holder.carImage);
        Log.e("TAG..DF:", "mybean.getWhiteImg()-position = " + position + ":=======" + bean.getWhiteImg());
        // An empty refer price shows the placeholder "暂无", the same text isPlaceholderText
        // recognizes.
        holder.priceText.setText(StringUtils2.defaultIfEmpty(bean.getReferPrice(), "暂无"));
        holder.nameText.setText(bean.getSerialName());
        // Tag priority is 3D, then AR, then, for SerialListBean only, sale status "4" (未售) or "2"
        // (停售). Every branch sets visibility explicitly because holder views are recycled across
        // rows.
        if (bean.isCar3dStatus()) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setBackgroundDrawable(DensityUtils2.getContext().getDrawable(R.drawable.carmodel_shape_c_3377ff_round_3));
            holder.tagText.setTextColor(context.getResources().getColor(R.color.carmodel_c_FFFFFF));
            holder.tagText.setText("3D看车");
        } else if (bean.getArStatus()) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setBackgroundDrawable(DensityUtils2.getContext().getDrawable(R.drawable.carmodel_shape_c_3377ff_round_3));
            holder.tagText.setTextColor(context.getResources().getColor(R.color.carmodel_c_FFFFFF));
            holder.tagText.setText("AR看车");
        } else {
            if (bean instanceof SerialListBean) {
                if ("4".equals(bean.getSaleStatus())) {
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagText.setBackgroundDrawable(DensityUtils2.getContext().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                    holder.tagText.setTextColor(context.getResources().getColor(R.color.carmodel_c_3377FF));
                    holder.tagText.setText("未售");
                } else if ("2".equals(bean.getSaleStatus())) {
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagText.setBackgroundDrawable(DensityUtils2.getContext().getDrawable(R.drawable.carmodel_shape_tip_cccccc));
                    holder.tagText.setTextColor(context.getResources().getColor(R.color.carmodel_c_FFFFFF));
                    holder.tagText.setText("停售");
                } else {
                    holder.tagText.setVisibility(View.GONE);
                }
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
        }
        // The mileage text and its companion cddText are shown or hidden together, and only for
        // SerialListBean; other bean types leave both views unchanged.
        if (bean instanceof SerialListBean) {
            String electricRechargeMileage = ((SerialListBean) bean).getElectricRechargeMileage();
            if (TextUtils.isEmpty(electricRechargeMileage)) {
                holder.electricRangeText.setVisibility(View.GONE);
                holder.cddText.setVisibility(View.GONE);
            } else {
                holder.electricRangeText.setVisibility(View.VISIBLE);
                holder.cddText.setVisibility(View.VISIBLE);
            }
            holder.electricRangeText.setText(electricRechargeMileage == null ? "" : electricRechargeMileage);
        }

        // Type "1" and type "2" pick different backgrounds, and any other type hides the tag.
        // nullToEmpty keeps a null type from reaching the string switch, so null falls into
        // default.
        CarTag carMarket = bean.getCarMarket();
        if (carMarket != null) {
            holder.latestTag.setVisibility(View.VISIBLE);
            holder.latestTag.setText(StringUtils2.nullToEmpty(carMarket.getValue()));
            switch (StringUtils2.nullToEmpty(carMarket.getType())) {
                case "1":
                    holder.latestTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_r);
                    break;
                case "2":
                    holder.latestTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_b);
                    break;
                default: // 不显示最新标签
                    holder.latestTag.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.latestTag.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures the current position and bean, so a
        // recycled row reports its latest data.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onClick(position, bean);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The promotion row is shown only when title, link and logo are all non-empty; its click
        // is handled by CarItemClickListener with the bean and context.
        if (!TextUtils.isEmpty(bean.promotionTitle) && !TextUtils.isEmpty(bean.promotionLink) && !TextUtils.isEmpty(bean.promotionLogo)) {
            holder.advertLayout.setVisibility(View.VISIBLE);
            holder.advertLayout.setOnClickListener(new CarItemClickListener(bean,context));
            ImageLoader.load(bean.promotionLogo).setHolderRes(R.drawable.carmodel_shape_ff4b3b_round_2).into(holder.advertTipImage);
            holder.advertValueText.setText(bean.promotionTitle);
        } else {
            holder.advertLayout.setVisibility(View.GONE);
        }

        // When several model tags have id 14, the last one wins; no match leaves the label empty
        // and hides the flow layout.
        String marketLabel = "";
        List<CarTag> modeTagtList = bean.getModelTags();
        if (modeTagtList != null) {
            for (CarTag tag : modeTagtList) {
                if (Integer.valueOf(tag.getId()) == 14) {
                    marketLabel = tag.getValue();
                }
            }
        }


        if (!TextUtils.isEmpty(marketLabel)) {
            List<String> list_label = new ArrayList<>();
            list_label.add(marketLabel);
            holder.tagFlowLayout.setVisibility(View.VISIBLE);
            // A new single-label adapter is set on each bind, so the flow layout shows exactly
            // this row's label.
            holder.tagFlowLayout.setAdapter(new FlowTagAdapter<String>(list_label) {
                @Override
                public View getView(FlowLayout parent, int position, String label) {
                    // The tag view is inflated with a null root, so the layout root's own layout_
                    // attributes are not applied.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.carmodel_layout_select_flow_tag, null, false);
                    tv.setText(label);
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                    tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_3377FF));
                    return tv;
                }
            });
        } else {
            holder.tagFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records a tracking event with two fixed keys, then routes to the bean's promotionLink using
     * the given context.
     */
    static final void onPromotionClick(CarItemBean car,Context context,View v) {
        EventTracker.trackEvent("chexingyouhuiwenzilian", "yunyingwei");
        Router.buildWithUri(car.promotionLink).go(context);
    }

    /**
     * Null, empty, or exactly "暂无" count as placeholder text; "暂无 " with a trailing space does
     * not.
     */
    public static boolean isPlaceholderText(String content){
       if(TextUtils.isEmpty(content)) return true;
       if("暂无".equals(content)) return true;
       return false;
    }

    /**
     * Only checks for null; visibility and attachment are not considered.
     */
    public static boolean isViewPresent(View view){
        return view!=null;
    }
}
