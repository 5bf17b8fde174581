package com.drarono.ycbaselib.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarono.ycbaselib.component.YcBaseApplication;

/**
 * Shows a short toast from any thread; empty text shows nothing.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(final String text) {
        final YcBaseApplication app = YcBaseApplication.getInstance();
        if (app == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
