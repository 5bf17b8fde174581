package com.ralvadex.welfare.widget;

/**
 * Hears the scroll offset changes of an ObservableHorizontalScrollView.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
}
