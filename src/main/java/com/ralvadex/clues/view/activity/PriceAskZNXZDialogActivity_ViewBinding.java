/*
 * Binds PriceAskZNXZDialogActivity's layout views to its @BindView fields and routes clicks on the
 * close image to target.close(). The constructor must run after the activity's content view is
 * set, because every lookup is required and throws with the field's description string when the
 * view is absent or of the wrong type. unbind() nulls those fields and detaches the listener. A
 * second call to unbind() throws, because target is cleared at the end of the first.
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

public class PriceAskZNXZDialogActivity_ViewBinding<T extends PriceAskZNXZDialogActivity> implements Unbinder {
    protected T target;
    /**
     * Kept separately from the target's field so that unbind() can detach the listener after that
     * field is set to null.
     */
    private View closeView;

    @UiThread
    public PriceAskZNXZDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "field 'cluesIamgeviewClose' and method 'close'");
        target.cluesIamgeviewClose = Utils.castView(view, R.id.clues_iamgeview_close, "field 'cluesIamgeviewClose'", ImageView.class);
        closeView = view;
        // Debounced, so rapid repeated taps run close() only once. The instrumentation enter and
        // exit calls bracket the handler.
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
        // This guard also protects closeView, which is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.cluesIamgeviewClose = null;
        target.cluesRlAskPriceDialog = null;
        target.cluesEmpty = null;
        target.cluesRlRoot = null;
        target.cluesLlContent = null;

        // Detaching the listener releases the captured target, so the close view no longer keeps
        // the activity reachable.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
