/* Stand-in for the app's fork of Android-PullToRefresh (not served): lets a wrapped list pass its
 * empty view to the pull-to-refresh wrapper and still reach its own setEmptyView. */
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyViewInternal(View emptyView);

    void setEmptyView(View emptyView);
}
