package com.ralvadex.news.untils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

/**
 * Shared steps of the news pages: whether an answer can be shown, the state of the loading view,
 * and ending the pull-to-refresh and load-more of a list.
 */
public class PageStateHelper {

    /**
     * A successful answer that carries data.
     */
    public static boolean isResultValid(HttpResult<?> result) {
        return result != null && result.isSuccess() && result.data != null;
    }

    public static void showLoading(Loading loading) {
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    public static void showSuccess(Loading loading) {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    public static void showEmpty(Loading loading) {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY);
        }
    }

    public static void showEmpty(Loading loading, CharSequence message) {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY, message);
        }
    }

    public static void showError(Loading loading) {
        if (loading != null) {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    public static void finishRefresh(BPRefreshLayout layout) {
        if (layout != null) {
            layout.finishRefresh();
        }
    }

    public static void finishLoadMore(BPRefreshLayout layout) {
        if (layout != null) {
            layout.finishLoadmore();
        }
    }

    public static void finishLoadMoreNoMoreData(BPRefreshLayout layout) {
        if (layout != null) {
            layout.finishLoadmoreWithNoMoreData();
        }
    }

    /**
     * Ends the refresh; without a network it is reported as failed.
     */
    public static void finishRefreshWithNetworkCheck(BPRefreshLayout layout) {
        if (layout != null) {
            layout.finishRefresh(ImageUrlUtils.isNetworkConnected(AppGlobals.getAppContext()));
        }
    }

    public static void finishLoadMoreWithNetworkCheck(BPRefreshLayout layout) {
        if (layout != null) {
            layout.finishLoadmore(ImageUrlUtils.isNetworkConnected(AppGlobals.getAppContext()));
        }
    }
}
