/*
 * Turns a failure into user-facing text. Only an APIRuntimeError with a non-empty message supplies
 * its own message; every other throwable, including null, falls back to the caller's default.
 * showError toasts that text and getErrorMessage returns it.
 */
package com.ralvadex.interactionbase.utils;

import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;

public class ErrorMessageUtils {

    public static void showError(Throwable throwable, String defaultError) {
        if (throwable instanceof YCCallAdapter.APIRuntimeError) {
            YCCallAdapter.APIRuntimeError error = (YCCallAdapter.APIRuntimeError)throwable;
            // An API error whose message is null or empty still shows defaultError rather than a
            // blank toast.
            if (!StringUtils.isEmpty(error.getMessage())) {
                ToastUtils.show(error.getMessage());
            } else {
                ToastUtils.show(defaultError);
            }
        } else {
            ToastUtils.show(defaultError);
        }
    }

    public static String getErrorMessage(Throwable throwable, String defaultError) {
        if (throwable instanceof YCCallAdapter.APIRuntimeError) {
            YCCallAdapter.APIRuntimeError error = (YCCallAdapter.APIRuntimeError) throwable;
            if (!StringUtils.isEmpty(error.getMessage())) {
                return error.getMessage();
            }
            return defaultError;
        }
        return defaultError;
    }
}
