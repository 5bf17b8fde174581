/*
 * Binds PersonalCenterIndexFragment1's four view fields to views in an inflated layout, looked up
 * by id, and clears them again on unbind. The constructor fills the fields, and unbind nulls them
 * and may be called only once.
 */
package com.ralvadex.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

/**
 * The fields it writes are package-private in the fragment, which is why the binding class lives
 * in the same package.
 */
public class PersonalCenterIndexFragment1_ViewBinding<T extends PersonalCenterIndexFragment1> implements Unbinder {
    protected T target;

    @UiThread
    public PersonalCenterIndexFragment1_ViewBinding(T target, View source) {
        this.target = target;

        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.view_navigation, "field 'mNavigation'", BPNavigationView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the fragment from holding on to its old view hierarchy after
        // the view is destroyed.
        target.mNavigation = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mRoot = null;

        this.target = null;
    }
}
