package com.ralvadex.taoche.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.taoche.R;

/**
 * Connects views in TaoCheFootprintFragment's layout to its fields. unbind() clears them so the
 * fragment stops holding views after they are gone.
 */
public class TaoCheFootprintFragment_ViewBinding<T extends TaoCheFootprintFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TaoCheFootprintFragment_ViewBinding(T fragment, View view) {
        this.target = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_caz_browsing_footprint, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mRlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'mRlRoot'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T fragment = this.target;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        fragment.mRecyclerView = null;
        fragment.mRlRoot = null;
        this.target = null;
    }
}
