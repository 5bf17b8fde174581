/*
 * Maps BPWebViewActivity to a one-element array naming "login_interceptor"; put replaces any array
 * already stored for that class.
 */
package com.drarono.router;

import com.ralvadex.libcommon.webview.BPWebViewActivity;

import java.util.Map;

public class CommonTargetInterceptors implements TargetInterceptors {
    @Override
    public void handle(Map<Class<?>, String[]> targetInterceptors) {

        targetInterceptors.put(
            BPWebViewActivity.class,
            new String[]{"login_interceptor"}

        );

    }
}
