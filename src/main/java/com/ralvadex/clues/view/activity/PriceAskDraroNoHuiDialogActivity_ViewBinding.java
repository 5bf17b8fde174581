/*
 * Wires the views of PriceAskDraroNoHuiDialogActivity's layout into its fields and connects its
 * close button, in the usual ButterKnife binding pattern. The constructor looks up each view in
 * source by resource id, assigns it to the matching field on target, and gives the close image a
 * click listener that calls target.close(). unbind() undoes this work and may be called only once
 * per binding. When a required view is missing or has the wrong type, the exception names the
 * field through the description string.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceAskDraroNoHuiDialogActivity_ViewBinding<T extends PriceAskDraroNoHuiDialogActivity> implements Unbinder {
    protected T target;
    /**
     * Held so unbind() can still detach the click listener after the target's field has been set
     * to null.
     */
    private View closeView;

    @UiThread
    public PriceAskDraroNoHuiDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "field 'cluesIamgeviewClose' and method 'close'");
        target.cluesIamgeviewClose = Utils.castView(view, R.id.clues_iamgeview_close, "field 'cluesIamgeviewClose'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not call close() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.cluesRlAskPriceDialog = Utils.findRequiredViewAsType(source, R.id.clues_rl_ask_price_dialog, "field 'cluesRlAskPriceDialog'", RecyclerView.class);
        target.cluesEmpty = Utils.findRequiredViewAsType(source, R.id.rl_clues_empty, "field 'cluesEmpty'", RelativeLayout.class);
        target.cluesRlRoot = Utils.findRequiredView(source, R.id.clues_rl_root, "field 'cluesRlRoot'");
        target.cluesLlContent = Utils.findRequiredViewAsType(source, R.id.clues_ll_content, "field 'cluesLlContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and fails here, before it reaches closeView, which is
        // also null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.cluesIamgeviewClose = null;
        target.cluesRlAskPriceDialog = null;
        target.cluesEmpty = null;
        target.cluesRlRoot = null;
        target.cluesLlContent = null;

        // Removing the listener drops the anonymous class's captured reference to target, so the
        // view no longer keeps the activity reachable.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
