/*
 * A ButterKnife binding for InvoiceContactUsView. The constructor finds the contact text view and
 * gives it a debounced click listener that calls target.onContactUsClicked, with network
 * instrumentation calls around the call. unbind removes that listener and drops both references.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InvoiceContactUsView_ViewBinding<T extends InvoiceContactUsView> implements Unbinder {
    protected T target;

    private View contactUsView;

    @UiThread
    public InvoiceContactUsView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup, so a layout without this id fails here and not at the first click.
        contactUsView = view = Utils.findRequiredView(source, R.id.carmodel_tv_contact_us, "method 'onContactUsClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onContactUsClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.contactUsView.setOnClickListener(null);
        this.contactUsView = null;

        this.target = null;
    }
}
