/* Stand-in for SmartRefreshLayout v1 (not served): tells whether the content lets a pull start. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadmore(View content);
}
