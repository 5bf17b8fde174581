/*
 * Binds AllToolFragment's mRecyclerView field to the RecyclerView with id mRecyclerView inside the
 * given root view, and clears the field again on unbind. findRequiredViewAsType fails if that view
 * is missing or has another type. Once unbind has set target to null, a second unbind throws
 * IllegalStateException.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class AllToolFragment_ViewBinding<T extends AllToolFragment> implements Unbinder {
    protected T target;
    @UiThread
    public AllToolFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
