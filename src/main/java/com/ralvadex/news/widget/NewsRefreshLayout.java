/*
 * A refresh layout set up so that loading more is judged by the scroll position of a RecyclerView.
 * setupRefresh attaches a header and footer that are created once and then reused. It switches
 * both refresh and load-more off, then installs a scroll boundary decider. The decider never
 * allows refresh and allows load-more only for RecyclerView content close to its end. The getters
 * return null until setupRefresh has run.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCFooterView;
import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class NewsRefreshLayout extends BPRefreshLayout {
    YCRefreshHeader headerView;
    YCFooterView footerView;

    public NewsRefreshLayout(Context context) {
        super(context);
    }

    public NewsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupRefresh() {
        setupHeader();
        setupFooter();
        // Both gestures start disabled and stay off until enabled again through these setters.
        setEnableRefresh(false);
        setEnableLoadmore(false);
        configureScrollBoundary();
    }

    private void configureScrollBoundary() {
        setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return false;
            }

            @Override
            public boolean canLoadmore(View content) {
                if (content == null) {
                    return false;
                }
                if (content instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) content;
                    int height = rv.getHeight();
                    int total = rv.computeVerticalScrollRange();
                    // True when what is left to scroll is at most one viewport. Example: range
                    // 3000, extent 1000 and offset 1000 give 3000 <= 1000 + 2000.
                    if (total <= rv.computeVerticalScrollOffset() + rv.computeVerticalScrollExtent() * 2) {
                        return true;
                    }
                    // Content that fails the check above yields false, whatever its height.
                    if (height > total) {
                        return false;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    private void setupFooter() {
        // Created only once, so repeated setupRefresh calls keep the same footer instance.
        if (footerView == null) {
            footerView = new YCFooterView(getContext());
            footerView.setPrimaryColor(Color.TRANSPARENT);
            footerView.setTitleTextSize(12F);
            footerView.setSpinnerStyle(SpinnerStyle.Scale);
        }
        setRefreshFooter(footerView);
    }

    private void setupHeader() {
        if (headerView == null) {
            headerView = new YCRefreshHeader(getContext());
        }
        setRefreshHeader(headerView);
        // Header height is 100dp converted to pixels.
        setHeaderHeightPx(DensityUtils.dp2px(getContext(), 100F));
    }

    public YCFooterView getFooterView() {
        return footerView;
    }

    public YCRefreshHeader getHeaderView() {
        return headerView;
    }
}
