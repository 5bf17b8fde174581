/*
 * Binds CarFavoriteFragment's two @BindView fields by id from the inflated root view, and unbind
 * sets both back to null. The constructor and unbind must run on the UI thread.
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;

public class CarFavoriteFragment_ViewBinding<T extends CarFavoriteFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CarFavoriteFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_favorite_bpr, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mBPRefreshLayout = null;

        this.target = null;
    }
}
