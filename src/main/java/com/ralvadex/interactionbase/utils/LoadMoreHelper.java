/*
 * Null-tolerant shortcuts for a BPRefreshLayout's load-more state. Each method returns at once on
 * a null layout; otherwise it finishes the current load where its name says so and then turns
 * load-more on, resetting the no-more-data state, or turns it off.
 */
package com.ralvadex.interactionbase.utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class LoadMoreHelper {

    public static void enableLoadMore(BPRefreshLayout layout) {
        if (layout == null) return;
        layout.setEnableLoadmore(true);
        layout.resetNoMoreData();
    }

    public static void finishLoadMoreAndEnable(BPRefreshLayout layout) {
        if (layout == null) return;
        layout.finishLoadmore();
        layout.setEnableLoadmore(true);
        layout.resetNoMoreData();
    }

    public static void finishLoadMoreAndDisable(BPRefreshLayout layout) {
        if (layout == null) return;
        layout.finishLoadmore();
        layout.setEnableLoadmore(false);
    }

    public static void finishLoadMore(BPRefreshLayout layout) {
        if (layout == null) return;
        layout.finishLoadmore();
    }
}
