/*
 * FrameLayout wrapper that logs page-speed milestones: a collector start, the first API load, and
 * the first draw after that load. The flags are static, so every instance shares one state until
 * reset clears it for the next page.
 */
package com.ralvadex.search.common;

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
    private static boolean apiLoaded;
    private static boolean drawn;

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
     * Takes over the wrapped view's layout params so the wrapper sits where the view would, then
     * fills itself with that view.
     */
    public static View wrap(View view) {
        PageSpeedLayout pageSpeedLayout = new PageSpeedLayout(view.getContext());
        if (view.getLayoutParams() != null) {
            pageSpeedLayout.setLayoutParams(view.getLayoutParams());
        }
        pageSpeedLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pageSpeedLayout;
    }

    public static void markCollectorStart() {
        if (!apiLoaded) {
            Log.i(TAG, "setCollectorStart: ");
        }
    }

    public static void reset() {
        apiLoaded = false;
        drawn = false;
    }

    public static void markApiLoaded() {
        // Only the first call after a reset logs; later calls return early.
        if (apiLoaded) {
            return;
        }
        apiLoaded = true;
        Log.i(TAG, "setApiLoaded: ");
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Logs once per reset, on the first draw of any instance after markApiLoaded; draws before
        // that point do not set drawn.
        if (apiLoaded && !drawn) {
            Log.i(TAG, "dispatchDraw: ");
            drawn = true;
        }
    }
}
