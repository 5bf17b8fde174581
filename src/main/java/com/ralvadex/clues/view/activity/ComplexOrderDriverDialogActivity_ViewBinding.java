/*
 * Binds a dialog-style activity's list, empty-state, root and content views to its fields, and
 * wires a close control to the activity's close method. The constructor finds each required view
 * by id and attaches a debouncing click listener. unbind clears the fields, detaches that listener
 * and drops the target, and throws if called twice.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ComplexOrderDriverDialogActivity_ViewBinding<T extends ComplexOrderDriverDialogActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the listener it installed; the target has no field for this
     * view.
     */
    private View closeView;

    @UiThread
    public ComplexOrderDriverDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.cluesRlAskPriceDialog = Utils.findRequiredViewAsType(source, R.id.clues_rl_ask_price_dialog, "field 'cluesRlAskPriceDialog'", RecyclerView.class);
        target.cluesEmpty = Utils.findRequiredViewAsType(source, R.id.rl_clues_empty, "field 'cluesEmpty'", RelativeLayout.class);
        // Uses findRequiredView with no cast, so the field holds whatever View class the layout
        // provides.
        target.cluesRlRoot = Utils.findRequiredView(source, R.id.clues_rl_root, "field 'cluesRlRoot'");
        target.cluesLlContent = Utils.findRequiredViewAsType(source, R.id.clues_ll_content, "field 'cluesLlContent'", LinearLayout.class);
        closeView = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'close'");
        // The debouncing listener suppresses repeated clicks in quick succession, so a fast double
        // tap does not call close twice.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation enter and exit calls bracket the handler, so the click is
                // measured around target.close().
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cluesRlAskPriceDialog = null;
        target.cluesEmpty = null;
        target.cluesRlRoot = null;
        target.cluesLlContent = null;

        // The listener is removed before the reference is dropped, so the view no longer holds the
        // anonymous listener that captures target.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
