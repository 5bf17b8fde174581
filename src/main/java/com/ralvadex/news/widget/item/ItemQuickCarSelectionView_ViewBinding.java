/*
 * Binds the three RecyclerViews of an ItemQuickCarSelectionView, for car type, car brand and car
 * name, by resource id, and clears them again on unbind. The view's setup code depends on these
 * fields, so this binding must run after its layout is inflated.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemQuickCarSelectionView_ViewBinding<T extends ItemQuickCarSelectionView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemQuickCarSelectionView_ViewBinding(T target, View source) {
        this.target = target;

        // These are required lookups: a missing id or a view that is not a RecyclerView fails here
        // instead of leaving a null field.
        target.recyclerView_carType = Utils.findRequiredViewAsType(source, R.id.recyclerView_carType_quickCarSelection, "field 'recyclerView_carType'", RecyclerView.class);
        target.recyclerView_carBrand = Utils.findRequiredViewAsType(source, R.id.recyclerView_carBrand_quickCarSelection, "field 'recyclerView_carBrand'", RecyclerView.class);
        target.recyclerView_carName = Utils.findRequiredViewAsType(source, R.id.recyclerView_carName_quickCarSelection, "field 'recyclerView_carName'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView_carType = null;
        target.recyclerView_carBrand = null;
        target.recyclerView_carName = null;

        this.target = null;
    }
}
