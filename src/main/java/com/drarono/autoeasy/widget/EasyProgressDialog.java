/*
 * Static helpers that forward to the host BaseFragmentActivity's dialog methods; any other kind of
 * context is silently ignored.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;

import com.drarono.autoeasy.base.BaseFragmentActivity;

/**
 * Description：自定义进度条
 */
public class EasyProgressDialog {

    public static void show(Context context, String message) {
        if (context instanceof BaseFragmentActivity) {
            // show and showProgress differ only in the flag given to showDialog: false here, and
            // true in showProgress.
            show((BaseFragmentActivity) context, message);
        }
    }

    public static void show(BaseFragmentActivity context, String message) {
        // Null is ignored for callers that pass a BaseFragmentActivity directly.
        if (context != null) {
            context.showDialog(message, false);
        }
    }

    public static void showProgress(Context context, String message) {
        if (context instanceof BaseFragmentActivity) {
            showProgress((BaseFragmentActivity) context, message);
        }
    }

    public static void showProgress(BaseFragmentActivity context, String message) {
        if (context != null) {
            context.showDialog(message, true);
        }
    }

    public static void dismiss(Context context) {
        // Only a BaseFragmentActivity dismisses; other contexts and null do nothing, since
        // instanceof is false for null.
        if (context instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity) context;
            if (activity != null) {
                activity.dismissDialog();
            }
        }
    }
}
