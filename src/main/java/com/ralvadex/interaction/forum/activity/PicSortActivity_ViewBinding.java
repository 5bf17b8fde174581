/*
 * Wires the cancel and done views of a PicSortActivity to its onClick through debounced listeners
 * wrapped in NBS click tracing, and removes them again in unbind. No view fields are set on the
 * target. Only the two views are kept, so that their listeners can be detached.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PicSortActivity_ViewBinding<T extends PicSortActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which treats null as already cleared.
     */
    protected T target;
    private View cancelView;
    private View doneView;

    @UiThread
    public PicSortActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One local variable is reused for both lookups; each view is copied into its field before
        // the next lookup overwrites the local.
        view = Utils.findRequiredView(source, R.id.interaction_community_cancel_tv, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.interaction_community_done_tv, "method 'onClick'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may succeed only once; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Detaching the listeners removes the views' references to the target captured by the
        // anonymous classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;

        this.target = null;
    }
}
