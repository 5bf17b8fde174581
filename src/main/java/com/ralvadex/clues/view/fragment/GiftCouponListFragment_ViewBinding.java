/*
 * Connects the three view fields of a GiftCouponListFragment to views found by id in its inflated
 * layout, and disconnects them on unbind. The constructor fills each field as the fragment's
 * onCreateView binds; unbind nulls them and drops the target.
 */
package com.ralvadex.clues.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class GiftCouponListFragment_ViewBinding<T extends GiftCouponListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GiftCouponListFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another class.
        target.mCluesRecycleView = Utils.findRequiredViewAsType(source, R.id.clues_recycle_view, "field 'mCluesRecycleView'", RecyclerView.class);
        target.mCluesSmart = Utils.findRequiredViewAsType(source, R.id.clues_smart, "field 'mCluesSmart'", BPRefreshLayout.class);
        target.mCluesFlRoot = Utils.findRequiredViewAsType(source, R.id.clues_fl_root, "field 'mCluesFlRoot'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mCluesRecycleView = null;
        target.mCluesSmart = null;
        target.mCluesFlRoot = null;

        this.target = null;
    }
}
