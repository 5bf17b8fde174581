/*
 * Binds LiveBroadcastListActivity's three view fields by looking each one up by id in a source
 * view, and clears them on unbind. The constructor does all the binding. Unbind succeeds only
 * once: it sets the fields and its own target to null, so a second call throws
 * IllegalStateException.
 */
package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;

public class LiveBroadcastListActivity_ViewBinding<T extends LiveBroadcastListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LiveBroadcastListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type; the quoted field name identifies the
        // failing field in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mViewGroup'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mViewGroup = null;

        // Setting target to null is what makes a repeated unbind fail the check above.
        this.target = null;
    }
}
