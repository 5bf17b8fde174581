/* Stand-in for the app's fork of Android-PullToRefresh (not served): wrapped views report their
 * over-scroll here; it tells the pull-to-refresh view through its updateoverScrollBy hook. */
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
            boolean isTouchEvent) {
        if (view.isPullToRefreshOverScrollEnabled() && !view.isRefreshing()) {
            view.updateoverScrollBy();
        }
    }
}
