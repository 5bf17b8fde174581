/*
 * Connects the RecyclerView with id carmodel_rlv_car_price in the source view to the mRlvInvoice
 * field of an InvoiceDetailListView, failing at construction if that view is missing or is not a
 * RecyclerView; unbind() clears the field and the target.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;

public class InvoiceDetailListView_ViewBinding<T extends InvoiceDetailListView> implements Unbinder {
    protected T target;

    @UiThread
    public InvoiceDetailListView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRlvInvoice = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_car_price, "field 'mRlvInvoice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only one unbind() is allowed per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRlvInvoice = null;

        this.target = null;
    }
}
