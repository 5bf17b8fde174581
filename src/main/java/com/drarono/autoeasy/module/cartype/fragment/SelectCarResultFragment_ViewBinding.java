/*
 * Binds the result fragment's views to its fields and routes taps on the inventory entry to
 * onInventoryEntryClick; unbind undoes both.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.SlidingLayer;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class SelectCarResultFragment_ViewBinding<T extends SelectCarResultFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's own field has been cleared.
     */
    private View inventoryView;

    @UiThread
    public SelectCarResultFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails at once if the layout lacks the id or the view has the wrong
        // type, naming the field in the error.
        target.mPTRListView = Utils.findRequiredViewAsType(source, R.id.PTRListView, "field 'mPTRListView'", EndLoadListView.class);
        target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.sliding_layer, "field 'slidingLayer'", SlidingLayer.class);
        target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
        View viewRootInventory = Utils.findRequiredView(source, R.id.rootInventory, "field 'rootInventory' and method 'onInventoryEntryClick'");
        target.rootInventory = viewRootInventory;
        inventoryView = viewRootInventory;
        // The debouncing listener drops rapid repeat taps before they reach the fragment.
        viewRootInventory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInventoryEntryClick();
            }
        });
        target.buttonInventory = Utils.findRequiredView(source, R.id.buttonInventory, "field 'buttonInventory'");
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.ivPoint, "field 'ivPoint'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPTRListView = null;
        target.slidingLayer = null;
        target.tvFollowCount = null;
        target.rootInventory = null;
        target.buttonInventory = null;
        target.ivPoint = null;

        // The listener is removed so the view no longer holds a reference to the anonymous class
        // and, through it, the fragment.
        inventoryView.setOnClickListener(null);
        inventoryView = null;

        this.target = null;
    }
}
