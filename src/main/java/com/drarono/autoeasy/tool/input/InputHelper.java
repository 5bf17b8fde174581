package com.drarono.autoeasy.tool.input;

import android.app.Activity;
import android.text.TextUtils;

import com.drarono.autoeasy.tool.AppUtils;
import com.drarono.autoeasy.tool.ToastUtil;

/**
 * Search boxes hand their submitted text here first. A dialer-style code ("*#...#") is a command,
 * not a search: the box calls handle() instead of searching, which shows the app's version and
 * channel.
 */
public class InputHelper {

    private static final InputHelper INSTANCE = new InputHelper();

    private InputHelper() {
    }

    public static InputHelper getInstance() {
        return INSTANCE;
    }

    public static boolean matches(String text) {
        return !TextUtils.isEmpty(text) && text.length() > 3 && text.startsWith("*#") && text.endsWith("#");
    }

    public void handle(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.show(AppUtils.getVersionName(activity) + " " + AppUtils.getChannel(activity));
    }
}
