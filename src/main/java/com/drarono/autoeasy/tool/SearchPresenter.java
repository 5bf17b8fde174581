package com.drarono.autoeasy.tool;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Runs a paged search for a keyword and hands each page to its Callback: search starts at the
 * first page, loadMore asks for the next one. showEmpty puts a tip over the result area.
 */
public abstract class SearchPresenter<T> {

    public interface Callback<T> {
        void onSearchStart();

        /** isRefresh: the page is a further page of the same search. */
        void onSearchSuccess(T result, boolean isRefresh);

        void onSearchFailure(boolean loadMore);
    }

    protected final Activity activity;
    private final FrameLayout container;
    private Callback<T> callback;
    private TextView emptyView;
    private String keyword;
    private int page;
    private boolean searching;

    public SearchPresenter(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /** Asks for one page of the keyword's results; the answer goes to deliver or fail. */
    protected abstract void request(String keyword, int page);

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public boolean isSearching() {
        return searching;
    }

    public void search(String keyword) {
        this.keyword = keyword;
        page = 1;
        start();
    }

    public void loadMore() {
        if (keyword == null || searching) {
            return;
        }
        page++;
        start();
    }

    public void reset() {
        keyword = null;
        page = 0;
        searching = false;
        hideEmpty();
    }

    private void start() {
        searching = true;
        hideEmpty();
        if (callback != null) {
            callback.onSearchStart();
        }
        request(keyword, page);
    }

    protected void deliver(String forKeyword, T result) {
        if (forKeyword == null || !forKeyword.equals(keyword)) {
            return;
        }
        searching = false;
        if (callback != null) {
            callback.onSearchSuccess(result, page > 1);
        }
    }

    protected void fail(String forKeyword) {
        if (forKeyword == null || !forKeyword.equals(keyword)) {
            return;
        }
        searching = false;
        boolean loadMore = page > 1;
        if (loadMore) {
            page--;
        }
        if (callback != null) {
            callback.onSearchFailure(loadMore);
        }
    }

    public void showEmpty(int tipRes, int iconRes) {
        if (emptyView == null) {
            emptyView = new TextView(activity);
            emptyView.setGravity(Gravity.CENTER);
            container.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyView.setText(tipRes);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        emptyView.bringToFront();
        emptyView.setVisibility(android.view.View.VISIBLE);
    }

    private void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(android.view.View.GONE);
        }
    }
}
