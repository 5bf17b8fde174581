/*
 * Wires the car-wash coupon dialog activity to its layout. The confirm button and the close image
 * are stored in the activity's typed fields. Both forward their clicks to its onViewClicked, which
 * receives the clicked view to tell them apart. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.drarono.autoeasy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class CarWashCouponDialogActivity_ViewBinding<T extends CarWashCouponDialogActivity> implements Unbinder {
    protected T target;

    private View viewConfirm;
    private View viewClose;

    @UiThread
    public CarWashCouponDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local View is reused for both lookups. Each result is also copied to its own field
        // so unbind can still reach it after the local is overwritten.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'onViewClicked'");
        target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onViewClicked'");
        target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run. Repeating it throws instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mConfirmBtn = null;
        target.mCloseIv = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewClose.setOnClickListener(null);
        viewClose = null;

        this.target = null;
    }
}
