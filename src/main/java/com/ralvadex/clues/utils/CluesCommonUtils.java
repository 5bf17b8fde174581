/*
 * Static helpers for the clues screens: cancelling background work, thread and lifecycle checks,
 * dp-to-pixel conversion, lenient string joining and number parsing, a blocking bitmap download,
 * lead-form validation that toasts the first problem found, and builders for an anchored tip popup
 * with a close icon. The class holds no mutable state. The popup builders inflate the same layout,
 * show it at once relative to a view passed in, and return the PopupWindow so the caller can later
 * pass it to dismissPopup. The form validators check their fields in a fixed order and stop at the
 * first failure.
 */
package com.ralvadex.clues.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralvadex.clues.R;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Future;

@NBSInstrumented
public class CluesCommonUtils {

    private static final String TAG = "O00O0Oo";

    /**
     * A null or already cancelled task is ignored, and FINISHED tasks also fail the status test,
     * so repeated calls from teardown code are harmless; mayInterruptIfRunning goes straight to
     * AsyncTask.cancel.
     */
    public static void cancelTask(AsyncTask task, boolean mayInterruptIfRunning) {
        // Only RUNNING tasks are cancelled; a PENDING task is left alone.
        if (task != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * A null future is ignored; mayInterruptIfRunning decides whether a thread already running the
     * work is interrupted.
     */
    public static void cancelFuture(Future future, boolean mayInterruptIfRunning) {
        // A future that is already done or cancelled is skipped.
        if (future != null && !future.isCancelled() && !future.isDone()) {
            future.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * Asks the VM to collect garbage and then run pending finalizers; both are requests, so no
     * memory is guaranteed freed on return, and the finalization step may block the calling
     * thread.
     */
    public static void collectGarbage() {
        System.gc();
        System.runFinalization();
    }

    /**
     * Compares this thread's Looper with the main Looper; a worker thread that never prepared a
     * Looper gets null from myLooper and so returns false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Any non-null context counts as alive unless it is an Activity that is finishing, so
     * Application and Service contexts always pass.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * True only for a non-null fragment that is neither detached nor being removed; whether it is
     * added or has a view is not part of the test.
     */
    public static boolean isFragmentAlive(Fragment fragment) {
        return fragment != null && !fragment.isDetached() && !fragment.isRemoving();
    }

    /**
     * Returns the context itself when it is already an Application, otherwise its application
     * context, falling back to the original context if getApplicationContext yields null; a null
     * argument throws instead of returning null.
     */
    public static Context getAppContext(Context context) {
        if (context == null) {
            throw new NullPointerException("mContext must be not null");
        }
        if (context instanceof Application) {
            return context;
        }
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        return context;
    }

    public static boolean hasStoragePermission(Context context) {
        // The permission lookup goes through ContextCompat and is true only for a runtime grant of
        // WRITE_EXTERNAL_STORAGE.
        Preconditions.checkNotNull(context, "mContext==null");
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 在第一个字符串后追加“款 ”，再拼接第二个字符串，空字符串跳过
     */
    public static String joinWithSeparator(String str1, String str2) {
        // Each part is skipped when null or empty, so the suffix appears only with a first part:
        // ("2020", "Sedan") gives "2020款 Sedan", ("2020", "") gives "2020款 " with its trailing
        // space, and ("", "Sedan") gives "Sedan".
        String result = "";
        if (!TextUtils.isEmpty(str1)) {
            result = str1 + "款 ";
        }
        if (!TextUtils.isEmpty(str2)) {
            result += str2;
        }
        return result;
    }

    public static String joinWithSpace(String str1, String str2) {
        // Same scheme with a plain space: ("A", "B") gives "A B", ("A", null) gives "A " and two
        // empty inputs give "".
        String result = "";
        if (!TextUtils.isEmpty(str1)) {
            result = str1 + " ";
        }
        if (!TextUtils.isEmpty(str2)) {
            result += str2;
        }
        return result;
    }

    public static int dipToPx(int dip) {
        // Uses the system display metrics rather than an activity's, then truncates toward zero:
        // 13 dp at density 1.5 is 19.5 and returns 19, at density 3 it returns 39. The popup
        // offsets below use it.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }

    public static float dipToPxFloat(float dip) {
        // No truncation here, so 13 dp at density 1.5 stays 19.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 判断字符串是否以strFilter开头（忽略大小写）
     *
     * @param str       待判断字符串
     * @param strFilter 过滤字符串
     * @return true/false
     */
    public static boolean startsWithIgnoreCase(String str, String strFilter) {

        // A null or empty value on either side counts as no match rather than as a trivial prefix.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(strFilter)) {
            return false;
        }

        // Cuts str to the filter's length before the case-insensitive equality test:
        // ("HelloWorld", "hello") compares "Hello" with "hello" and is true; a str shorter than
        // the filter keeps its own length and so can never match.
        str = str.length() > strFilter.length() ? str.substring(0, strFilter.length()) : str;
        if (str.equalsIgnoreCase(strFilter)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 根据url获取Bitmap，失败时返回null
     */
    public static Bitmap downloadBitmap(String url) {
        // Performs synchronous network I/O through the instrumented connection, so it belongs on a
        // background thread. Any IOException, a malformed URL included, is printed and leaves the
        // result null; try-with-resources closes the stream either way.
        Bitmap mIcon11 = null;
        try {
            try (InputStream in = new BufferedInputStream(
                    NBSInstrumentation.openConnection(new URL(url).openConnection()).getInputStream())) {
                mIcon11 = NBSBitmapFactoryInstrumentation.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mIcon11;
    }

    public static int parseIntSafe(String value) {
        // Null or empty input returns 0 without parsing, so 0 also stands for a missing value.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }

        // Any parse failure, such as "12.5", "abc" or "3000000000" beyond int range, is printed
        // and becomes 0, so callers cannot tell a bad value from a real 0.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseLongSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Same lenient rule at long width: "3000000000" parses here, while "1e3" or "abc"
            // yields 0.
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static float parseFloatSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Float.parseFloat also accepts decimals and exponents such as "1e3"; other text
            // yields 0 after the stack trace is printed.
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static double parseDoubleSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Strips "万起" before "万", so "12.5万起" and "12.5万" both give 12.5 in units of ten
            // thousand; removing "万" first would leave "起" behind and make the parse fail.
            return Double.parseDouble(value.replace("万起", "").replace("万", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean validateFormWithCarModel(String username, String phoneNum, String selectedCarModel, boolean isAgreed) {
        // Order is name, phone presence, phone validity through PhoneValidator, car model, then
        // privacy consent; only the first failure is toasted and returns false, so reordering
        // branches changes which message the user sees.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show("请填写手机号");
            return false;
        } else if (!PhoneValidator.isValid(phoneNum)) {
            ToastUtils.show("请填写正确的11位手机号");
            return false;
        } else if (StringUtils.isEmpty(selectedCarModel)) {
            ToastUtils.show("该车型暂无经销商，请勾选推荐车型");
            return false;
        } else if (!isAgreed) {
            ToastUtils.show("请勾选隐私协议");
            return false;
        }
        return true;
    }

    public static boolean validateFormWithDealers(String username, String phoneNum, String selectedDealers,
                                                  boolean isAgreed) {
        // Same order as validateFormWithCarModel, except the fourth check needs a non-empty dealer
        // selection and asks for at least one dealer.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show("请填写手机号");
            return false;
        } else if (!PhoneValidator.isValid(phoneNum)) {
            ToastUtils.show("请填写正确的11位手机号");
            return false;
        } else if (StringUtils.isEmpty(selectedDealers)) {
            ToastUtils.show("最少选择1家经销商");
            return false;
        } else if (!isAgreed) {
            ToastUtils.show("请勾选隐私协议");
            return false;
        }
        return true;
    }

    public static boolean validateVerifyFormWithDealers(String username, String phoneNum, String vcode,
                                                        String selectedDealers, boolean isAgreed) {
        // Adds a verification-code check between phone validity and dealer selection; the
        // emptiness tests here go through StringUtils rather than TextUtils.
        if (StringUtils.isEmpty(username)) {
            ToastUtils.show("请输入姓名");
            return false;
        } else if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.show("请填写手机号");
            return false;
        } else if (!PhoneValidator.isValid(phoneNum)) {
            ToastUtils.show("请填写正确的11位手机号");
            return false;
        } else if (StringUtils.isEmpty(vcode)) {
            ToastUtils.show("请输入手机验证码");
            return false;
        } else if (StringUtils.isEmpty(selectedDealers)) {
            ToastUtils.show("最少选择1家经销商");
            return false;
        } else if (!isAgreed) {
            ToastUtils.show("请勾选隐私协议");
            return false;
        }
        return true;
    }

    public static boolean validateVerifyForm(String username, String phoneNum, String vcode,
                                             boolean isAgreed) {
        // Name, phone presence, phone validity, verification code, then consent, with no dealer
        // check.
        if (StringUtils.isEmpty(username)) {
            ToastUtils.show("请输入姓名");
            return false;
        } else if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.show("请填写手机号");
            return false;
        } else if (!PhoneValidator.isValid(phoneNum)) {
            ToastUtils.show("请填写正确的11位手机号");
            return false;
        } else if (StringUtils.isEmpty(vcode)) {
            ToastUtils.show("请输入手机验证码");
            return false;
        } else if (!isAgreed) {
            ToastUtils.show("请勾选隐私协议");
            return false;
        }
        return true;
    }

    public static boolean validatePhonePrivacy(String phoneNum, boolean isAgreed) {
        // Phone-only variant: presence, validity, then consent; no name is required.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show("请填写手机号");
            return false;
        } else if (!PhoneValidator.isValid(phoneNum)) {
            ToastUtils.show("请填写正确的11位手机号");
            return false;
        } else if (!isAgreed) {
            ToastUtils.show("请勾选隐私协议");
            return false;
        }
        return true;
    }

    public static boolean validateNamePhonePrivacy(String username, String phoneNum,
                                                   boolean isAgreed) {
        // Name, phone presence, phone validity and consent, with no car model, dealer or code
        // check.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show("请填写手机号");
            return false;
        } else if (!PhoneValidator.isValid(phoneNum)) {
            ToastUtils.show("请填写正确的11位手机号");
            return false;
        } else if (!isAgreed) {
            ToastUtils.show("请勾选隐私协议");
            return false;
        }
        return true;
    }

    public static PopupWindow showBrlPopup(Activity activity, ViewGroup container) {
        // Inflates the tip layout, shows it at once under container and returns it already
        // showing; the arrow image is moved only after the first layout pass, through the listener
        // added below.
        View mCheckPopup = View.inflate(activity, R.layout.clues_brl_background, null);
        ImageView iv_close = (ImageView) mCheckPopup.findViewById(R.id.clues_iv_close);
        ImageView sjImg = (ImageView) mCheckPopup.findViewById(R.id.clues_sanjiao);
        LinearLayout ll_content = (LinearLayout) mCheckPopup.findViewById(R.id.clues_ll_content);
        ll_content.getMeasuredHeight();
        ll_content.getMeasuredWidth();
        // The cast requires ll_content to sit directly inside a RelativeLayout in
        // clues_brl_background, otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
        int height = params.height;
        int width = params.width;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        final PopupWindow popupWindow = new PopupWindow(mCheckPopup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not dismiss the popup, so it stays until the close icon or
        // dismissPopup closes it.
        popupWindow.setOutsideTouchable(false);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The isShowing check makes a tap after dismissal a no-op; the NBS calls around it
                // bracket the click for instrumentation.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Drops the popup under container, pulled up 13 dp so it overlaps the container's bottom
        // edge, with Gravity.RIGHT aligning it to the container's right edge.
        popupWindow.showAsDropDown(container, 0, -CluesCommonUtils.dipToPx(13), Gravity.RIGHT);

        int hh = ll_content.getMeasuredHeight();
        int ww = ll_content.getMeasuredWidth();
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
        height = params.height;
        width = params.width;

        // 测量完成后会回调此方法
        ll_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 保证只被调一次
                ll_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The content's measured width is only settled after layout runs for the shown
                // popup, which is why the arrow is placed here rather than right after
                // showAsDropDown.
                int measuredHeight = ll_content.getMeasuredHeight();
                int measuredWidth = ll_content.getMeasuredWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_content
                        .getLayoutParams();
                int height = params.height;
                int width = params.width;
                RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) sjImg.getLayoutParams();
                // Puts the arrow 4/5 across the content plus 1 dp: 500 px of content at density 3
                // gives 400 + 3 = 403 px. Multiplying before dividing keeps integer precision, so
                // 501 * 4 / 5 is 400.
                arrowParams.leftMargin = measuredWidth * 4 / 5 + CluesCommonUtils.dipToPx(1);
                // Setting the params again requests a new layout so the moved margin takes effect.
                sjImg.setLayoutParams(arrowParams);
            }
        });
        return popupWindow;
    }

    public static PopupWindow showBrlPopupWithAnchor(Activity activity, final ViewGroup container,
                                                     final ImageView anchorView) {

        // Same popup and arrow placement as showBrlPopup, plus soft-input modes set before
        // showing.
        View mCheckPopup = View.inflate(activity, R.layout.clues_brl_background, null);
        ImageView closeButton = (ImageView) mCheckPopup.findViewById(R.id.clues_iv_close);
        ImageView sjImg = (ImageView) mCheckPopup.findViewById(R.id.clues_sanjiao);
        final LinearLayout ll_content = (LinearLayout) mCheckPopup.findViewById(R.id.clues_ll_content);
        ll_content.getMeasuredHeight();
        ll_content.getMeasuredWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
        int height = params.height;
        int width = params.width;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        final PopupWindow popupWindow = new PopupWindow(mCheckPopup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // INPUT_METHOD_NEEDED lets the popup work with the soft keyboard and ADJUST_RESIZE asks
        // the window to resize when it appears; both must be set before showAsDropDown to apply to
        // this showing.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(container, 0, -CluesCommonUtils.dipToPx(13), Gravity.RIGHT);

        int hh = ll_content.getMeasuredHeight();
        int ww = ll_content.getMeasuredWidth();
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
        height = params.height;
        width = params.width;

        // 测量完成后会回调此方法
        ll_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 保证只被调一次
                ll_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int measuredHeight = ll_content.getMeasuredHeight();
                int measuredWidth = ll_content.getMeasuredWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_content
                        .getLayoutParams();
                int height = params.height;
                int width = params.width;
                RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) sjImg.getLayoutParams();
                arrowParams.leftMargin = measuredWidth * 4 / 5 + CluesCommonUtils.dipToPx(1);
                sjImg.setLayoutParams(arrowParams);
            }
        });
        return popupWindow;
    }

    public static PopupWindow showBrlPopupAtAnchor(Activity activity, ImageView anchorView) {
        // Shows the tip under anchorView with soft-input modes, but without the arrow
        // repositioning, so the arrow keeps the margin from the layout file.
        View mCheckPopup = View.inflate(activity, R.layout.clues_brl_background, null);
        ImageView iv_close = (ImageView) mCheckPopup.findViewById(R.id.clues_iv_close);
        final PopupWindow popupWindow = new PopupWindow(mCheckPopup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Offsets pass through dipToPx, so at density 2 the popup moves 256 px left and 4 px up
        // from its right-aligned drop-down position.
        popupWindow.showAsDropDown(anchorView, -CluesCommonUtils.dipToPx(128),
                -CluesCommonUtils.dipToPx(2), Gravity.RIGHT);
        return popupWindow;
    }

    public static PopupWindow showBrlPopupBelowAnchor(Activity activity, ViewGroup container,
                                                      ImageView anchorView) {
        // Same placement as showBrlPopupAtAnchor, against anchorView, but without the soft-input
        // modes.
        View mCheckPopup = View.inflate(activity, R.layout.clues_brl_background, null);
        ImageView iv_close = (ImageView) mCheckPopup.findViewById(R.id.clues_iv_close);
        final PopupWindow popupWindow = new PopupWindow(mCheckPopup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        popupWindow.showAsDropDown(anchorView, -CluesCommonUtils.dipToPx(128),
                -CluesCommonUtils.dipToPx(2), Gravity.RIGHT);
        return popupWindow;
    }

    public static void dismissPopup(PopupWindow popupWindow) {
        // Ignores null and popups that are not showing, so it can be called unconditionally, for
        // example from teardown code.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static boolean isViewNotNull(View view){
        // Plain null test; attachment and visibility are not checked.
        return view != null;
    }
}
