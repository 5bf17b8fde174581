/*
 * Binds the fragment's three view fields from an inflated layout and clears them again on unbind.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;

public class CollectionArticlesFragment_ViewBinding<T extends CollectionArticlesFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CollectionArticlesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to have the given type; the string names the
        // field in the error raised when it does not.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice is reported as an error, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's refresh callbacks check mRefreshLayout for null because these fields can
        // be cleared while the fragment still receives results.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLlContent = null;

        this.target = null;
    }
}
