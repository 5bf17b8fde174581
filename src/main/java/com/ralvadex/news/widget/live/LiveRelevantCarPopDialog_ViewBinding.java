/*
 * ButterKnife-style binder for the dialog. The constructor finds the RecyclerView and close icon
 * in the source view. It attaches a debounced click listener that calls target.onViewClicked
 * inside click-tracking enter and exit calls. unbind clears the bound field and the listener, and
 * allows only one call.
 */
package com.ralvadex.news.widget.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LiveRelevantCarPopDialog_ViewBinding<T extends LiveRelevantCarPopDialog> implements Unbinder {
    protected T target;
    private View closeView;

    @UiThread
    public LiveRelevantCarPopDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookup fails at once if the id is missing or the view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap calls dismiss only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        // Removing the listener stops the close view from keeping the anonymous listener and,
        // through it, the dialog alive.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
