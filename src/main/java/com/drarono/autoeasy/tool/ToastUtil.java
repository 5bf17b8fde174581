package com.drarono.autoeasy.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarono.autoeasy.AutoEasyApplication;

/**
 * Short toasts with the application context, shown on the main thread from any thread.
 * An empty message shows nothing. The other show* names all show the same plain toast.
 */
public class ToastUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtil() {
    }

    public static void show(final CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg);
                }
            });
        }
    }

    public static void show(int resId) {
        Context context = AutoEasyApplication.getInstance();
        if (context != null) {
            show(context.getString(resId));
        }
    }

    private static void showNow(CharSequence msg) {
        Context context = AutoEasyApplication.getInstance();
        if (context == null) {
            return;
        }
        // One toast at a time: a new message replaces the one on screen.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
