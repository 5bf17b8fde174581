/*
 * Measures page load time through log lines. startCollect marks time zero. recordSelection and
 * markApiLoaded log the milliseconds since the previous mark and move it forward. The first
 * dispatchDraw after the API is marked loaded logs the time from that mark to the drawn frame. All
 * timing state is static, so every instance shares one measurement, and each page needs a fresh
 * startCollect before its draw is logged.
 */
package com.ralvadex.personalcenter.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PageSpeedLayout extends FrameLayout {

    public static final String TAG = PageSpeedLayout.class.getSimpleName();
    private static String pageTitle;
    private static boolean drawn;
    private static boolean apiLoaded;
    private static long lastTime;

    public PageSpeedLayout(@NonNull Context context) {
        super(context);
    }

    public PageSpeedLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageSpeedLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wraps v in a new layout that takes over v's layout params while v fills the wrapper; v must
     * not already have a parent, since addView rejects such a child.
     */
    public static View wrapWithLayout(View v) {
        PageSpeedLayout pageSpeedCollector = new PageSpeedLayout(v.getContext());
        ViewGroup.LayoutParams params;
        if (null != v.getLayoutParams()) {
            params = v.getLayoutParams();
            pageSpeedCollector.setLayoutParams(params);
        }
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pageSpeedCollector.addView(v, params);
        return pageSpeedCollector;
    }

    public static void startCollect(String title) {
        pageTitle = title;
        apiLoaded = false;
        drawn = false;
        lastTime = System.currentTimeMillis();
        Log.i(TAG, "setCollectorStart: 0");
    }

    public static void recordSelection(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        Log.i(TAG, "selection: " + key + " : " + (currentTimeMillis - lastTime));
        lastTime = currentTimeMillis;
    }

    public static void markApiLoaded() {
        // Only the first call after startCollect logs, e.g. a start at 1000 ms and a call at 1450
        // ms logs 450.
        if (apiLoaded) {
            return;
        }
        apiLoaded = true;
        long now = System.currentTimeMillis();
        Log.i(TAG, "setApiLoaded: time : " + (now - lastTime));
        lastTime = now;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Fires once per startCollect, because drawn blocks later frames; lastTime is left
        // unchanged here.
        if (apiLoaded && !drawn) {
            long now = System.currentTimeMillis();
            Log.i(TAG, "dispatchDraw: mPtitle : " + pageTitle + " time : " + (now - lastTime));
            drawn = true;
        }

    }

}
