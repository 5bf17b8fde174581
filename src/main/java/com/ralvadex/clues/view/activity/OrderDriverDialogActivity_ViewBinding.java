/*
 * Binds an OrderDriverDialogActivity to its inflated layout. The constructor stores a RecyclerView
 * and a root view in the activity's fields, and it wires two clickable views to the activity's
 * close and hide methods. unbind reverses this: it clears those fields, removes both listeners and
 * drops the binding's own references.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class OrderDriverDialogActivity_ViewBinding<T extends OrderDriverDialogActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach its listener, because the activity has no field for this
     * view; contentView is held for the same reason.
     */
    private View closeView;
    private View contentView;

    /**
     * Runs on the UI thread, with source as the inflated layout. Each lookup throws if its id is
     * missing, and the typed lookup also throws if the view is the wrong class. The quoted field
     * or method description goes into that error message.
     */
    @UiThread
    public OrderDriverDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.cluesRlAskPriceDialog = Utils.findRequiredViewAsType(source, R.id.clues_rl_ask_price_dialog, "field 'cluesRlAskPriceDialog'", RecyclerView.class);
        target.cluesRlRoot = Utils.findRequiredView(source, R.id.clues_rl_root, "field 'cluesRlRoot'");
        closeView = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'close'");
        // The debouncing listener ignores a repeat click that arrives before the main looper runs
        // again, so a quick double tap calls close only once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        contentView = Utils.findRequiredView(source, R.id.clues_ll_content, "method 'hide'");
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.hide();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cluesRlAskPriceDialog = null;
        target.cluesRlRoot = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // captures target; a view left holding one would keep the activity reachable.
        closeView.setOnClickListener(null);
        closeView = null;
        contentView.setOnClickListener(null);
        contentView = null;

        this.target = null;
    }
}
