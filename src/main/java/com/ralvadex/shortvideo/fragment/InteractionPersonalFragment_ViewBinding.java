package com.ralvadex.shortvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

/**
 * Connects the three views of the layout to the fragment's fields and clears them on unbind.
 */
public class InteractionPersonalFragment_ViewBinding<T extends InteractionPersonalFragment> implements Unbinder
{
    protected T fragment;

    @UiThread
    public InteractionPersonalFragment_ViewBinding(T fragment, View source)
    {
        this.fragment = fragment;

        // Each lookup throws if the id is missing from the layout or has another view type.
        fragment.mRecyleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyleview'", RecyclerView.class);
        fragment.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
        fragment.loadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'loadingView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T fragment = this.fragment;
        // Unbinding twice throws, so onDestroyView must run unbind once per bind.
        if (fragment == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        fragment.mRecyleview = null;
        fragment.mYcRefreshLayout = null;
        fragment.loadingView = null;

        this.fragment = null;
    }
}
