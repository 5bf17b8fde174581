/*
 * Stand-in for Baidu OCR UI's local quality control (com.baidu.ocr.ui.camera.CameraNativeHelper):
 * its native library is not in this build, so init answers error 10 (the library did not load).
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
        if (callback != null) {
            callback.onError(10, new UnsatisfiedLinkError("no native library"));
        }
    }

    public static void release() {
    }
}
