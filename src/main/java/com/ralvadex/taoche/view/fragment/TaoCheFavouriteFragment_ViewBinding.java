package com.ralvadex.taoche.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;

/**
 * Connects views in TaoCheFavouriteFragment's layout to its fields. unbind() clears them so the
 * fragment stops holding views after they are gone.
 */
public class TaoCheFavouriteFragment_ViewBinding<T extends TaoCheFavouriteFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TaoCheFavouriteFragment_ViewBinding(T fragment, View view) {
        this.target = fragment;
        fragment.mBPRefreshLayout = Utils.findRequiredViewAsType(view, R.id.ll_fragment_favourite, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_car_favorite, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mFlContent = Utils.findRequiredViewAsType(view, R.id.fl_car_favorite, "field 'mFlContent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T fragment = this.target;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        fragment.mBPRefreshLayout = null;
        fragment.mRecyclerView = null;
        fragment.mFlContent = null;
        this.target = null;
    }
}
