/*
 * Tells whether an inner scrollable view is at its top and passes a fling on to it. The view is
 * not stored. Each call asks the provider again, so the target can change between calls. isAtTop
 * and fling both look up the view the same way and then branch on its concrete type. Each
 * supported type (list, scroll, recycler or web view) gets its own check.
 */
package com.ralvadex.invoice.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ScrollHelper {

    /**
     * While this is null, isAtTop reports true and fling does nothing.
     */
    private ScrollableViewProvider provider;
    /**
     * Read once when the helper is created. fling compares it against 21 to choose between a
     * velocity fling and a distance-based smooth scroll.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * 设置 ScrollableViewProvider 来动态获取当前 ScrollableView
     */
    public void setProvider(ScrollableViewProvider provider) {
        this.provider = provider;
    }

    /**
     * 找到当前的可滚动的 View
     */
    private View findScrollableView() {
        View scrollableView = null;
        if (provider == null) {
            return null;
        } else {
            scrollableView = provider.getScrollableView();
            return scrollableView;
        }
    }

    /**
     * 返回内部View是否处于顶部
     *
     * @return 当内部View处于顶部的时候返回 true
     */
    public boolean isAtTop() {
        // The checks run in order: AdapterView, ScrollView, RecyclerView, WebView. No view at all
        // counts as being at the top. Any other type throws instead of returning a value.
        View scrollableView = findScrollableView();
        if (scrollableView == null) {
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
            return isWebViewAtTop((WebView) scrollableView);
        }
        throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
    }

    /**
     * Only LinearLayoutManager and its subclasses are checked. Any other manager returns false. An
     * empty list returns true. If the first visible item is at position 0 but scrolled up so its
     * top is -5, the result is false.
     */
    private boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View childAt = recyclerView.getChildAt(0);
                if (childAt == null || firstPosition == 0 && childAt.getTop() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same rule as the RecyclerView check. No children returns true. Otherwise the first
     * visible position must be 0 and the first child's top must be exactly 0.
     */
    private boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (adapterView != null) {
            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            View childAt = adapterView.getChildAt(0);
            if (childAt == null || firstVisiblePosition == 0 && childAt.getTop() == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isScrollViewAtTop(ScrollView scrollView) {
        if (scrollView != null) {
            // Uses <= rather than ==, so a negative scroll value from overscroll still counts as
            // the top.
            return scrollView.getScrollY() <= 0;
        }
        return false;
    }

    private boolean isWebViewAtTop(WebView webView) {
        if (webView != null) {
            // Like the ScrollView check, any scrollY of 0 or below counts as the top.
            return webView.getScrollY() <= 0;
        }
        return false;
    }

    /**
     * 让当前可滚动的 View 按给定速度滑动，API 21 以下的 AbsListView 改为按距离平滑滚动
     */
    @SuppressLint("NewApi")
    public void fling(int velocityY, int distance, int duration) {
        // A null view or an unsupported type is skipped without error. velocityY drives every
        // branch, while distance and duration are read only by the pre-21 list branch.
        View scrollableView = findScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView listView = (AbsListView) scrollableView;
            // From API 21, AbsListView has a velocity fling. Older versions scroll by distance
            // over duration milliseconds instead.
            if (sdkVersion >= 21) {
                listView.fling(velocityY);
            } else {
                listView.smoothScrollBy(distance, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        }
    }

    /**
     * Supplies the current scrollable view. It is called again on every isAtTop and fling, and it
     * may return null.
     */
    public interface ScrollableViewProvider {
        View getScrollableView();
    }
}
