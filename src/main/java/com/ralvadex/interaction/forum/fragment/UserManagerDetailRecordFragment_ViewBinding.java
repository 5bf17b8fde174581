/*
 * Binds the record fragment's three views by id from the inflated layout and clears them again on
 * unbind. Each lookup throws if the view is missing or has another type, and a second unbind
 * throws IllegalStateException because target is nulled at the end of the first.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class UserManagerDetailRecordFragment_ViewBinding<T extends UserManagerDetailRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public UserManagerDetailRecordFragment_ViewBinding(T target, View source) {
        // Kept so that unbind can find the fragment whose fields it must clear.
        this.target = target;

        target.mManagerRv = Utils.findRequiredViewAsType(source, R.id.forum_rv_manager, "field 'mManagerRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.forum_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.forum_loading_content, "field 'mLoadingContainer'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mManagerRv = null;
        target.mRefreshLayout = null;
        target.mLoadingContainer = null;

        this.target = null;
    }
}
