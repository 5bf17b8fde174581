/*
 * Looks up the refresh layout and the recycler view by id in the given source view and assigns
 * them to the activity's fields, then sets them back to null on unbind. Unbind works once; a
 * second call finds target null and throws IllegalStateException.
 */
package com.ralvadex.taoche.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;

public class TaoCheDealerShopDetailActivity_ViewBinding<T extends TaoCheDealerShopDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TaoCheDealerShopDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.car_refresh_layout, "field \'mRefreshLayout\'", BPRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.taoche_rlv, "field \'mRecyclerView\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            this.target = null;
        }
    }
}
