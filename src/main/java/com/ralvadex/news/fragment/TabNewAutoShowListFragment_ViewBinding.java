package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.NewsRefreshLayout;

/**
 * Binds the fragment's root, refresh layout and list. A required view that is missing or of
 * another type makes the lookup throw.
 */
public class TabNewAutoShowListFragment_ViewBinding<T extends TabNewAutoShowListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TabNewAutoShowListFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.mRootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'mRootLayout'", FrameLayout.class);
        t.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", NewsRefreshLayout.class);
        t.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind() throws. Nulling the fields lets the fragment release its views.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mRootLayout = null;
        t.mRefreshLayout = null;
        t.mRecyclerView = null;
        this.target = null;
    }
}
