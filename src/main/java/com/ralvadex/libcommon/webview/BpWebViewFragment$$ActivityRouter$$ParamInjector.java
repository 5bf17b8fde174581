package com.ralvadex.libcommon.webview;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies the "url" and "zoom" arguments (newInstance / newZoomInstance) into url and zoom. Each
 * has its own try, so a missing one leaves only that field at its default (zoom: false).
 */
public class BpWebViewFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        BpWebViewFragment t = (BpWebViewFragment) target;
        Bundle arguments = t.getArguments();
        try {
            t.url = (String) arguments.get("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.zoom = arguments.getBoolean("zoom");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
