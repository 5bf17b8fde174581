package com.drarono.ycbaselib.widgets.refreshlayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Connects a refresh layout to the screen that handles it: the pull-down listener, and the
 * load-more listener when the screen given for it is one (which also turns load-more on).
 */
public final class RefreshLayoutBinder {

    private RefreshLayoutBinder() {
    }

    public static void bind(SmartRefreshLayout layout, OnRefreshListener refreshListener,
                            Object loadmoreListener) {
        if (layout == null) {
            return;
        }
        layout.setOnRefreshListener(refreshListener);
        if (loadmoreListener instanceof OnLoadmoreListener) {
            layout.setOnLoadmoreListener((OnLoadmoreListener) loadmoreListener);
        }
    }
}
