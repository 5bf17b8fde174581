/* Stand-in for SmartRefreshLayout v1 (not served): what a header or footer may ask of its layout. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel requestDrawBackgoundForHeader(int backgroundColor);

    RefreshKernel requestRemeasureHeightForHeader();
}
