/*
 * Butter Knife binding for DealerLoanDialogActivity. The constructor finds five views in the
 * source view and stores them in the target's fields. It also wires a debounced click on the close
 * image to target.close(). unbind() must follow the constructor and may run only once: it nulls
 * those fields, detaches the click listener and clears target, so a second call throws.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DealerLoanDialogActivity_ViewBinding<T extends DealerLoanDialogActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can take off the click listener it was given.
     */
    private View closeView;

    @UiThread
    public DealerLoanDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.cluesRlAskPriceDialog = Utils.findRequiredViewAsType(source, R.id.clues_rl_ask_price_dialog, "field 'cluesRlAskPriceDialog'", RecyclerView.class);
        target.cluesEmpty = Utils.findRequiredViewAsType(source, R.id.rl_clues_empty, "field 'cluesEmpty'", RelativeLayout.class);
        target.cluesRlRoot = Utils.findRequiredView(source, R.id.clues_rl_root, "field 'cluesRlRoot'");
        target.cluesLlContent = Utils.findRequiredViewAsType(source, R.id.clues_ll_content, "field 'cluesLlContent'", LinearLayout.class);
        target.cluesTvCity = Utils.findRequiredViewAsType(source, R.id.clues_tv_city, "field 'cluesTvCity'", TextView.class);
        // findRequiredView throws if the id is missing from the layout; the message names the
        // close method this view feeds.
        closeView = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'close'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.cluesRlAskPriceDialog = null;
        target.cluesEmpty = null;
        target.cluesRlRoot = null;
        target.cluesLlContent = null;
        target.cluesTvCity = null;
        closeView.setOnClickListener(null);
        closeView = null;
        this.target = null;
    }
}
