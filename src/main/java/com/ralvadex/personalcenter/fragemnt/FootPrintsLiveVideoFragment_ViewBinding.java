/*
 * Connects FootPrintsLiveVideoFragment's three view fields to views in the inflated layout and
 * later clears them. The constructor looks up each view by id, checks its type and stores it in
 * the target. unbind sets them to null again, so the fragment's null checks then take effect, and
 * a second unbind throws.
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

public class FootPrintsLiveVideoFragment_ViewBinding<T extends FootPrintsLiveVideoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FootPrintsLiveVideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mClContent = null;

        this.target = null;
    }
}
