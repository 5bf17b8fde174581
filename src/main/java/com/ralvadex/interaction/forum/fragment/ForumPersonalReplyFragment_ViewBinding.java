/*
 * Binds three views from an inflated layout into fields of a ForumPersonalReplyFragment, then
 * clears them again. The constructor fills the fields by id, and unbind nulls the same fields and
 * drops the target, so each binding can be unbound once.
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

public class ForumPersonalReplyFragment_ViewBinding<T extends ForumPersonalReplyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ForumPersonalReplyFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class; the quoted field name is used in that error message.
        target.mRlAsk = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'mRlAsk'", RecyclerView.class);
        target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.interaction_forum_loading_view, "field 'loadingView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.mRlAsk = null;
        target.mYcRefreshLayout = null;
        target.loadingView = null;

        this.target = null;
    }
}
