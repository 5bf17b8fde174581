package com.ralvadex.libcommon.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

/**
 * A BpWebView whose page can be zoomed with two fingers (no zoom buttons), for pages that show
 * large images or wide tables.
 */
public class BpZoomWebView extends BpWebView {

    public BpZoomWebView(Context context) {
        super(context);
    }

    public BpZoomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BpZoomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initSettings() {
        super.initSettings();
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        enableTouchIntercept();
    }
}
