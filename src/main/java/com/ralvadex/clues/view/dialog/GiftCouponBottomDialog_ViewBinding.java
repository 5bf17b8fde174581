/*
 * Connects a GiftCouponBottomDialog to its views. The constructor looks up the coupon container
 * into the dialog's field and wires the close view to onViewClicked. unbind undoes both steps.
 * Both lookups are required, so a missing id in the source view throws, with the quoted field or
 * method name in the message.
 */
package com.ralvadex.clues.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GiftCouponBottomDialog_ViewBinding<T extends GiftCouponBottomDialog> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public GiftCouponBottomDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mCluesLlContainer = Utils.findRequiredViewAsType(source, R.id.clues_ll_container, "field 'mCluesLlContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.clues_tv_close, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener ignores a tap that comes right after another one, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Target is cleared at the end of the first unbind, so a second call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCluesLlContainer = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
