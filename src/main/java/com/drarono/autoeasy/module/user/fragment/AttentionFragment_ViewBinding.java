/*
 * Looks up the pull-to-refresh list view in the inflated layout and stores it in the fragment's
 * mPtrView, then clears it again on unbind. Unbinding works once per binding.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class AttentionFragment_ViewBinding<T extends AttentionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AttentionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not an EndLoadListView.
        target.mPtrView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_listview, "field 'mPtrView'", EndLoadListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPtrView = null;

        this.target = null;
    }
}
