package com.ralvadex.taoche.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;

public class TaoCheSearchCarFragment_ViewBinding<T extends TaoCheSearchCarFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TaoCheSearchCarFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", ViewGroup.class);
        target.rlEmptyHeader = Utils.findRequiredView(source, R.id.rl_empty_header, "field 'rlEmptyHeader'");
        target.tvEmptyCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvEmptyCity'", TextView.class);
        target.ivEmptyFilter = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivEmptyFilter'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BPRefreshLayout.class);
        target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flContent = null;
        target.rlEmptyHeader = null;
        target.tvEmptyCity = null;
        target.ivEmptyFilter = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.mShadowView = null;

        this.target = null;
    }
}
