/*
 * Sets HotPostFragment's three view fields from an inflated layout and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails if a view is missing or
 * has another type, and keeps the target. unbind sets the three fields and the target to null, so
 * a second unbind throws.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class HotPostFragment_ViewBinding<T extends HotPostFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HotPostFragment_ViewBinding(T target, View view) {
        this.target = target;

        target.mLoadingParent = Utils.findRequiredViewAsType(view, R.id.forum_loading_view, "field 'mLoadingParent'", ViewGroup.class);
        target.mHotPostRv = Utils.findRequiredViewAsType(view, R.id.forum_hot_post_rv, "field 'mHotPostRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.forum_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, since target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingParent = null;
        target.mHotPostRv = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
