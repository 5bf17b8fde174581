/*
 * Copies ItemViewDealerList's recycler view from the inflated layout into its field, and clears it
 * again in unbind.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.TouchRecyclerView;

public class ItemViewDealerList_ViewBinding<T extends ItemViewDealerList> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewDealerList_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife throws if recycle_view is absent or is not a TouchRecyclerView.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", TouchRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled after the first unbind, a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycleView = null;

        this.target = null;
    }
}
