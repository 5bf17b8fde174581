/*
 * Connects ShortVideoDetailFragment's fields to views in the source layout and routes taps on the
 * back icon to the fragment's back method. The constructor looks up five views by id and keeps the
 * back view so that unbind can detach its listener. unbind then nulls every field and the target,
 * so a second call throws.
 */
package com.ralvadex.shortvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ShortVideoDetailFragment_ViewBinding<T extends ShortVideoDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public ShortVideoDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if iv_back is absent from source.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'back'");
        target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
        backView = view;
        // Debounced, so a quick repeat tap is dropped before it reaches back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // NBS calls bracket back() for click tracing.
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.back();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackIv = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mFrameLayout = null;
        target.mIvCover = null;

        // Removing the listener drops the anonymous listener's reference to target.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
