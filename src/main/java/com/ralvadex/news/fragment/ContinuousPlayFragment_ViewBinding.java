/*
 * Connects the continuous-play fragment's fields to its layout views and sends clicks on the mute,
 * back and search icons to its onViewClicked. The constructor looks up each required view, assigns
 * it to the target's field, and keeps the three clickable views so unbind can clear their
 * listeners later. unbind may run only once: it nulls every field it set, removes the listeners,
 * and then drops the target.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ContinuousPlayFragment_ViewBinding<T extends ContinuousPlayFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener; the same goes for backView and searchView.
     */
    private View muteView;

    private View backView;

    private View searchView;

    @UiThread
    public ContinuousPlayFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // the layout must contain every id bound here.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.cpRootLayout, "field 'mRootLayout'", FrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cpRefreshLayout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cpRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.rightActionIv, "field 'mMuteIv' and method 'onViewClicked'");
        target.mMuteIv = Utils.castView(view, R.id.rightActionIv, "field 'mMuteIv'", ImageView.class);
        muteView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. The instrumentation enter and exit
        // calls wrap the dispatch so the click is traced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                // All three icons share one handler, which can tell them apart by v's id.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.actionLayout, "field 'mActionLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.leftActionIv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.leftActionIv, "field 'mBackIv'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'mCenterTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails right away instead of
        // clearing views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mMuteIv = null;
        target.mActionLayout = null;
        target.mBackIv = null;
        target.mCenterTv = null;
        target.ivSearch = null;

        // The listeners hold a reference to the target, so removing them lets the fragment be
        // released while the views may still be alive.
        muteView.setOnClickListener(null);
        muteView = null;

        backView.setOnClickListener(null);
        backView = null;

        searchView.setOnClickListener(null);
        searchView = null;

        // Cleared last, so any later call to unbind hits the guard above.
        this.target = null;
    }
}
