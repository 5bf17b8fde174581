/* Stand-in for the Baidu DuMix AR SDK (not served; its engine is native): the engine never starts. */
package com.baidu.ar.util;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
