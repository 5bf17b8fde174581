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

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showShort(CharSequence msg) {
        show(msg);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence msg) {
        show(msg);
    }

    public static void showText(CharSequence msg) {
        show(msg);
    }

    public static void showError(CharSequence msg) {
        show(msg);
    }

    public static void showErrorToast(CharSequence msg) {
        show(msg);
    }

    public static void showWarningToast(CharSequence msg) {
        show(msg);
    }

    public static void showNotice(CharSequence msg) {
        show(msg);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResPrompt(int resId) {
        show(resId);
    }

    public static void showResText(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }
}
