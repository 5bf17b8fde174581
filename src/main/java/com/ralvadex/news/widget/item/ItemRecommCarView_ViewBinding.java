/*
 * Binds the single car-card RecyclerView of an ItemRecommCarView by resource id and clears it on
 * unbind. The lookup is a required one, so a missing id or a view of the wrong class fails during
 * construction.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemRecommCarView_ViewBinding<T extends ItemRecommCarView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemRecommCarView_ViewBinding(T target, View source) {
        this.target = target;

        target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemViewCarModelRv, "field 'mCardRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls the target at the end, so calling it a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCardRecyclerView = null;

        this.target = null;
    }
}
