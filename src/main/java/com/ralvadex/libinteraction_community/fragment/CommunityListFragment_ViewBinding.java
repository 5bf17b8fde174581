/*
 * Binds the four view fields of CommunityListFragment from an inflated layout and clears them
 * again. The constructor looks up each view by id and casts it to the field's type, failing when a
 * view is missing. unbind nulls the fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ralvadex.libinteraction_community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_community.R;

/**
 * Generic over T, so subclasses of the fragment can reuse these bindings.
 */
public class CommunityListFragment_ViewBinding<T extends CommunityListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CommunityListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mCommunityList = Utils.findRequiredViewAsType(source, R.id.interaction_community_list, "field 'mCommunityList'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_community_loading, "field 'mLoadingView'", NestedScrollView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.interaction_community_content, "field 'flContent'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.interaction_commnunity_refreshLayout, "field 'refreshLayout'", BPRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommunityList = null;
        target.mLoadingView = null;
        target.flContent = null;
        target.refreshLayout = null;

        // Dropping the target marks the bindings as cleared for the check above.
        this.target = null;
    }
}
