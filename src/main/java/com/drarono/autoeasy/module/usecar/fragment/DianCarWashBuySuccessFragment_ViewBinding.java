/*
 * Connects the two buttons of DianCarWashBuySuccessFragment to its onViewClicked method and undoes
 * that on unbind. The constructor looks up each view, stores it and sets a debouncing listener
 * that passes the clicked view on. unbind removes the listeners and drops every reference, and a
 * second unbind throws.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class DianCarWashBuySuccessFragment_ViewBinding<T extends DianCarWashBuySuccessFragment> implements Unbinder {
    protected T target;

    private View toQrCodeView;

    private View goToMyCouponView;

    @UiThread
    public DianCarWashBuySuccessFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id; the text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btn_to_qr_code, "method 'onViewClicked'");
        toQrCodeView = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so one tap opens
        // one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_to_my_coupon, "method 'onViewClicked'");
        goToMyCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target marks the bindings as already cleared, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        toQrCodeView.setOnClickListener(null);
        toQrCodeView = null;
        goToMyCouponView.setOnClickListener(null);
        goToMyCouponView = null;

        // Dropping the target also stops this object from holding the fragment.
        this.target = null;
    }
}
