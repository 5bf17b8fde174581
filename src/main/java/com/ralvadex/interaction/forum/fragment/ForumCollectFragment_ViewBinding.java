/*
 * Binds the fragment's three annotated view fields from the inflated layout by id, each lookup
 * required and checked against its type, and sets them to null again on unbind. Between binding
 * and unbind the fields point at live views; afterwards they are null.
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

public class ForumCollectFragment_ViewBinding<T extends ForumCollectFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ForumCollectFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RecyclerView.class);
        target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.interaction_forum_loading_view, "field 'loadingView'", NestedScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rlCollect = null;
        target.mYcRefreshLayout = null;
        target.loadingView = null;

        this.target = null;
    }
}
