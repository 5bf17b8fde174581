/*
 * Decides whether the scrollable content under a header is scrolled to its top, and passes a
 * vertical fling on to that content. The view is fetched fresh from a ScrollableViewProvider on
 * each call, so the caller can switch pages by returning a different view. isAtTop branches on the
 * view's type to a per-type check. flingScrollableView branches the same way to each type's own
 * fling or scroll call.
 */
package com.ralvadex.carmodel.widget.header_viewpager;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

/**
 * scrollable的滑动辅助工具类
 */

public class HeaderScrollHelper {
    /**
     * Stays null until setScrollableViewProvider is called; until then every isAtTop call reports
     * the content as at its top.
     */
    private ScrollableViewProvider scrollableViewProvider;
    /**
     * Read once per instance to choose between smooth scrolling and flinging for list views.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;

    public void setScrollableViewProvider(ScrollableViewProvider scrollableViewProvider) {
        this.scrollableViewProvider = scrollableViewProvider;
    }

    /**
     * 获得当前滑动容器（列表）
     */
    private View getCurrentScrollableView() {
        if (scrollableViewProvider == null) {
            return null;
        }
        return scrollableViewProvider.getScrollableView();
    }

    /**
     * 是否滚动到顶部
     */
    public boolean isAtTop() {
        final View scrollableView = getCurrentScrollableView();
        if (scrollableView == null) {
            // Having nothing to scroll counts as being at the top.
            return true;
        }
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewAtTop((AdapterView) scrollableView);
        }
        if (scrollableView instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) scrollableView);
        }
        if (scrollableView instanceof RecyclerView) {
            return isRecyclerViewAtTop((RecyclerView) scrollableView);
        }
        if (scrollableView instanceof WebView) {
            return isWebViewAtTop((WebView)scrollableView);
        }

        // Any other view type is rejected rather than guessed, so the provider must return an
        // AdapterView, ScrollView, RecyclerView or WebView.
        throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
    }

    private boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are checked; any
        // other layout manager makes the result false.
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            View firstVisibleItem = recyclerView.getChildAt(0);
            if (firstVisibleItem != null) {
                // At top means item 0 is the first visible item and its top edge sits exactly at
                // 0; for example, position 0 with a top of -12 is partly scrolled and gives false.
                if (firstVisibleItemPosition == 0 && firstVisibleItem.getTop() == 0) {
                    return true;
                }
            } else {
                // With no child views, as in an empty list, the view counts as at top.
                return true;
            }
        }

        return false;
    }

    private boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (adapterView == null) {
            return false;
        }
        int firstVisibleItemPosition = adapterView.getFirstVisiblePosition();
        View firstVisibleItem = adapterView.getChildAt(0);
        if (firstVisibleItem != null) {
            if (firstVisibleItemPosition == 0 && firstVisibleItem.getTop() == 0) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    private boolean isScrollViewAtTop(ScrollView scrollView) {
        if (scrollView != null) {
            // The check is <= 0, so an overscroll to a negative offset still counts as top.
            return scrollView.getScrollY() <= 0;
        }
        return false;
    }
    private boolean isWebViewAtTop(WebView webView) {
        if (webView != null) {
            return webView.getScrollY() <= 0;
        }
        return false;
    }

    @SuppressLint("NewApi")
    public void flingScrollableView(int velocityY, int scrollHeight, int scrollDuration) {
        final View scrollableView = getCurrentScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            // Below API 21 the list scrolls by the given distance over the given duration; from
            // API 21 on it uses the velocity instead, and other view types are left unmoved.
            if (sdkVersion < 21) {
                absListView.smoothScrollBy(scrollHeight, scrollDuration);
            } else {
                absListView.fling(velocityY);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        }
        else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        }
    }


    public interface ScrollableViewProvider {
        View getScrollableView();
    }
}
