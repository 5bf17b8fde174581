/*
 * Binds four views from the fragment's layout into fields of a ForumPolymerizationFragment and
 * clears them again. The constructor must run before the fragment touches bpRefresh or
 * rlPolymerization in onViewCreated. unbind nulls all four fields and drops the target, and a
 * second call throws.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class ForumPolymerizationFragment_ViewBinding<T extends ForumPolymerizationFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ForumPolymerizationFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class, so a layout missing one of these four ids fails at bind time, not later at first
        // use.
        target.rlPolymerization = Utils.findRequiredViewAsType(source, R.id.rl_polymerization, "field 'rlPolymerization'", RecyclerView.class);
        target.bpRefresh = Utils.findRequiredViewAsType(source, R.id.bp_refresh, "field 'bpRefresh'", BPRefreshLayout.class);
        target.interactionLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_loading_view, "field 'interactionLoadingView'", NestedScrollView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so this check turns a repeated unbind into
        // an explicit error.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.rlPolymerization = null;
        target.bpRefresh = null;
        target.interactionLoadingView = null;
        target.root = null;

        // Dropping the reference lets the fragment be released even if this binding object is
        // still held.
        this.target = null;
    }
}
