package com.ralvadex.libcommon.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.ralvadex.libcommon.AppGlobals;

/**
 * Toasts on the application context, posted to the main thread. Empty text shows nothing.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void toast(final CharSequence text, final int duration, final boolean centered) {
        final Context context = AppGlobals.getAppContext();
        if (context == null || TextUtils.isEmpty(text)) return;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, duration);
                if (centered) toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    private static String string(int resId) {
        Context context = AppGlobals.getAppContext();
        return context == null ? null : context.getString(resId);
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void show(int resId) {
        show(string(resId));
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG, false);
    }

    public static void showCentered(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, true);
    }
}
