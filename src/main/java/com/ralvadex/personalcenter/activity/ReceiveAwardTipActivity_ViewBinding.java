/*
 * Binds the close button in a ReceiveAwardTipActivity layout to the activity's onClick and can
 * undo that binding. The constructor finds the required view and installs a debouncing listener
 * that wraps the call in click-tracing enter and exit calls. It keeps the view so that unbind can
 * detach the listener. unbind may run only once.
 */
package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ReceiveAwardTipActivity_ViewBinding<T extends ReceiveAwardTipActivity> implements Unbinder {
    protected T target;
    private View closeView;

    @UiThread
    public ReceiveAwardTipActivity_ViewBinding(final T target, View view) {
        this.target = target;


        closeView = Utils.findRequiredView(view, R.id.btn_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // touching a cleared view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The listener is removed before the view reference is dropped, so the view no longer
        // holds the inner listener or, through it, the activity.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
