/*
 * Assorted view helpers: liveness checks for contexts and fragments, dp-to-pixel conversion, list
 * height measurement, text filtering, phone masking, a safety popup and lenient int parsing. Each
 * method is static and independent; only showSafePopup reuses dpToPx.
 */
package com.ralvadex.taoche.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralvadex.taoche.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtils {
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        // Only an Activity can be judged dead, through isFinishing; any other non-null Context
        // counts as alive.
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }
        return true;
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        return fragment != null && !fragment.isDetached() && !fragment.isRemoving();
    }

    public static int dpToPx(int dpValue) {
        // Uses the system display metrics rather than a Context's, and the cast truncates: 13dp at
        // density 2.75 gives 35.75, which is returned as 35.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
        return (int) px;
    }

    public static float dpToPxFloat(float dpValue) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
        return px;
    }

    /**
     * @param itemCount 如果isAllContent为TRUE，该选项无效；
     */
    public static int measureListHeight(ListView listView, boolean isAllContent, int itemCount) {
        if (listView == null)
            return 0;
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.getCount() <= 0)
            return 0;
        int totalHeight = 0;
        if (isAllContent) {
            itemCount = adapter.getCount();
        } else if (itemCount > adapter.getCount()) {
            itemCount = adapter.getCount();
        }
        for (int i = 0; i < itemCount; i++) {
            // Each item is inflated fresh, with no recycled view, and measured with spec 0
            // (UNSPECIFIED), so it takes its natural height. For example, three 40px rows with a
            // 2px divider give 120 + 2*2 = 124; a negative itemCount skips the loop and yields 0.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        totalHeight += listView.getDividerHeight() * Math.max(0, itemCount - 1);
        return totalHeight;
    }

    /**
     * 过滤 非中英文和数字
     */
    public static String stripNonAlphanumeric(String string) {
        try {
            // Keeps ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5; a null input
            // throws inside the try and returns "".
            String regEx = "[^a-zA-Z0-9\u4e00-\u9fa5]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(string);
            return m.replaceAll("").trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 中间4位替换*
     */
    public static String maskPhone(@NonNull String phone) {
        if (phone.length() > 7) {
            // For example, "13812345678" becomes "138****5678"; an 8-character input keeps only
            // its last character after the stars, and inputs of 7 or fewer characters pass through
            // unchanged.
            return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return phone;
    }

    public static PopupWindow showSafePopup(Activity mActivity, ViewGroup mShadow) {
        final int popHeight = 13;
        View view_pop = View.inflate(mActivity, R.layout.taoche_view_safe_pop_layout, null);

        ImageView iv_pop_close = (ImageView) view_pop.findViewById(R.id.clues_iv_close);
        final PopupWindow popupWindow = new PopupWindow(view_pop,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(false);    // 点击外部不消失
        iv_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The close button dismisses only while the window is still showing, so repeated
                // taps do nothing extra.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The popup is shown below mShadow, pulled up by 13dp and right-aligned, and it is
        // returned so it can be closed later, for example by dismissPopup.
        popupWindow.showAsDropDown(mShadow, 0, -UiUtils.dpToPx(popHeight), Gravity.RIGHT);
        return popupWindow;
    }

    public static void dismissPopup(PopupWindow model) {
        if (model != null && model.isShowing()) {
            model.dismiss();
        }
    }

    //判断是否安装了主APP
    public static boolean isMainAppPresent() {
        try {
            // Tests whether this class can be loaded by the running app's class loader, not
            // whether a separate package is installed on the device.
            Class.forName("com.drarono.autoeasy.BPApplication");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    public static int parseIntSafe(String value) {
        // Unlike NumberParser.parseInteger, returns a primitive and prints the stack trace on bad
        // input; null, empty and unparsable values all give 0.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public static boolean isViewAvailable(View view) {
        // Only a null check; attachment and visibility are not considered.
        return view != null;
    }
}
