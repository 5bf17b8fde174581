package com.ralvadex.interactionbase.utils;

import android.text.TextUtils;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

/**
 * The state views of a list screen.
 */
public class ListStateHelper {

    private ListStateHelper() {
    }

    /**
     * When the list holds no data: load-more is turned off and the loading view shows the empty
     * state with message (and button text, if any). A list with data is left as it is.
     */
    public static void showEmptyState(CommonRecycleViewAdapter<?> adapter, BPRefreshLayout refreshLayout, Loading loading,
                                      String button, String message) {
        if (adapter != null && adapter.getDataCount() > 0) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(false);
        }
        if (loading != null) {
            if (TextUtils.isEmpty(button)) {
                loading.setStatus(Loading.Status.EMPTY, message);
            } else {
                loading.setStatus(Loading.Status.EMPTY, message, button);
            }
        }
    }
}
