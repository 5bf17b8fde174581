package com.ralvadex.news.model.cardmodel;

import android.graphics.Rect;
import android.text.StaticLayout;

/**
 * A laid-out text block and the rect it takes in its view, for drawing and link hit tests.
 */
public class LayoutWithRect {
    public StaticLayout mStaticLayout;
    private final Rect mRect = new Rect();

    public LayoutWithRect(StaticLayout staticLayout) {
        mStaticLayout = staticLayout;
    }

    public Rect getRect() {
        return mRect;
    }
}
