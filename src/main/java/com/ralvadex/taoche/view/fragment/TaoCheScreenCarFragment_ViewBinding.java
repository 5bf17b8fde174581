package com.ralvadex.taoche.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;

/**
 * Connects views in TaoCheScreenCarFragment's layout to its fields. unbind() clears them so the
 * fragment stops holding views after they are gone.
 */
public class TaoCheScreenCarFragment_ViewBinding<T extends TaoCheScreenCarFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TaoCheScreenCarFragment_ViewBinding(T fragment, View view) {
        this.target = fragment;
        fragment.mBPRefreshLayout = Utils.findRequiredViewAsType(view, R.id.bprefreshLayout, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
        fragment.mFlLoading = Utils.findRequiredViewAsType(view, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mTvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T fragment = this.target;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        fragment.mBPRefreshLayout = null;
        fragment.mFlLoading = null;
        fragment.mRecyclerView = null;
        fragment.mTvTip = null;
        this.target = null;
    }
}
