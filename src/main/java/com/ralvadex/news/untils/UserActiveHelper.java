package com.ralvadex.news.untils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.news.R;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * The reading task: each article the user opens is recorded once a session (its id is the
 * active id the detail page reports as viewed), and while the server says the task is running
 * a tip stands at the bottom of the page.
 */
public class UserActiveHelper {

    private static final Set<String> recorded = new HashSet<>();
    private static String activeId;
    private static WeakReference<TextView> tipRef;

    private UserActiveHelper() {
    }

    /**
     * True when the article has not been recorded yet this session; it then becomes the active id.
     */
    public static boolean checkNewsStatus(String newsId, Activity activity) {
        if (TextUtils.isEmpty(newsId) || activity == null || activity.isFinishing()) {
            return false;
        }
        if (!recorded.add(newsId)) {
            return false;
        }
        activeId = newsId;
        return true;
    }

    public static String getActiveId() {
        return activeId;
    }

    /** Shows the tip at the bottom of the activity's window, once. */
    public static void showActiveTip(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TextView tip = tipRef != null ? tipRef.get() : null;
        if (tip != null && tip.getParent() != null) {
            return;
        }
        tip = new TextView(activity);
        tip.setText(R.string.news_user_active_tip);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(0xFFFFFFFF);
        tip.setBackgroundColor(0xCC000000);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = padding * 10;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tip, params);
        tipRef = new WeakReference<>(tip);
    }

    public static void dismissActiveTip() {
        TextView tip = tipRef != null ? tipRef.get() : null;
        if (tip != null && tip.getParent() instanceof ViewGroup) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
        tipRef = null;
    }
}
