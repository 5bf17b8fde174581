/*
 * Connects PicSortActivity's cancel and done views to its onClick method. Each view gets a
 * debouncing listener that forwards the click between instrumentation enter and exit calls. The
 * views are kept so unbind can remove the listeners, and unbind may run only once.
 */
package com.ralvadex.libinteraction_community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libinteraction_community.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PicSortActivity_ViewBinding<T extends PicSortActivity> implements Unbinder {
    protected T target;

    private View cancelView;
    private View doneView;

    @UiThread
    public PicSortActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, so the layout must contain
        // both views.
        view = Utils.findRequiredView(source, R.id.interaction_community_cancel_tv, "method 'onClick'");
        cancelView = view;
        // The debouncing listener ignores further clicks until its re-enable step has run on the
        // main thread, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.interaction_community_done_tv, "method 'onClick'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing the listeners drops their references to target, so the views no longer hold the
        // activity after unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;

        this.target = null;
    }
}
