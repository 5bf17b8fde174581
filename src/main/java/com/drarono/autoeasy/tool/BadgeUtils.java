package com.drarono.autoeasy.tool;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.utils.accounts.UserInfo2;

import java.util.Map;

/**
 * The unread-message badges: the stored unread total shows as a number, pending feedback
 * alone as a dot.
 */
public class BadgeUtils {

    /** The unread total ("total") of a message-count answer; 0 when missing or not a number. */
    public static int getUnreadCount(Map<String, String> data) {
        if (data == null || TextUtils.isEmpty(data.get("total"))) {
            return 0;
        }
        try {
            return Integer.parseInt(data.get("total"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows the stored unread total in countView, or the dot when only feedback is pending. */
    public static void showBadge(TextView dotView, TextView countView) {
        int count = getStoredCount();
        if (count > 0) {
            countView.setText(count > 99 ? "99+" : String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
            dotView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.GONE);
            dotView.setVisibility(PreferenceUtil.getInt("feedback_count", 0) > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** One badge: the unread total plus pending feedback, hidden at 0. */
    public static void updateBadge(TextView badge) {
        int count = getStoredCount() + PreferenceUtil.getInt("feedback_count", 0);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private static int getStoredCount() {
        try {
            return Integer.parseInt(UserInfo2.getUserMessageCount());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
