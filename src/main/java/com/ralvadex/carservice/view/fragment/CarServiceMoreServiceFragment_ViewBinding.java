/*
 * Binds the fragment's RecyclerView and loading container from an inflated view, and clears them
 * again on unbind.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;

public class CarServiceMoreServiceFragment_ViewBinding<T extends CarServiceMoreServiceFragment>
        implements Unbinder {
    protected T target;

    /**
     * Both views are required, so a missing id or a wrong view type fails here rather than at
     * first use.
     */
    @UiThread
    public CarServiceMoreServiceFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mFsRv = Utils.findRequiredViewAsType(source, R.id.carservice_rv_full_service,
                "field 'mFsRv'", RecyclerView.class);
        target.mLoadingCl = Utils.findRequiredViewAsType(source, R.id.carservice_cl_loading,
                "field 'mLoadingCl'", ViewGroup.class);
    }

    /**
     * Clears both fields and the target. A second call throws because the target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFsRv = null;
        target.mLoadingCl = null;

        this.target = null;
    }
}
