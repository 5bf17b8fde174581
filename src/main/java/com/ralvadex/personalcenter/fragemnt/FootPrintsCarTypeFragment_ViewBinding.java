/*
 * Fills FootPrintsCarTypeFragment's three bound view fields from the inflated layout, with
 * mLlContent taken from cl_content. Each lookup uses findRequiredViewAsType, which throws if the
 * view is missing or has the wrong type. unbind nulls the fields and the stored target, so a
 * second unbind throws IllegalStateException.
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

public class FootPrintsCarTypeFragment_ViewBinding<T extends FootPrintsCarTypeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FootPrintsCarTypeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mLlContent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLlContent = null;

        this.target = null;
    }
}
