/*
 * Connects YCHPaymentActivity's fields to views found under a source view and routes clicks on the
 * pay button and the coupon row to the activity's click method. Each lookup uses ButterKnife's
 * required-view helpers, so a missing id or wrong view type throws during construction. The two
 * click listeners are debounced and wrapped in the instrumentation agent's enter and exit calls.
 * unbind reverses the work by clearing the fields and detaching both listeners.
 */
package com.ralvadex.ych.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.ych.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class YCHPaymentActivity_ViewBinding<T extends YCHPaymentActivity> implements Unbinder {
    protected T target;

    /**
     * Views kept only so that unbind can detach their click listeners.
     */
    private View payButtonView;

    private View couponView;

    @UiThread
    public YCHPaymentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'ivCar'", ImageView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCar'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPay'", TextView.class);
        // This one view supplies both the tbPayBtn field and a click target, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.carmodel_bottom_pay, "field 'tbPayBtn' and method 'click'");
        target.tbPayBtn = Utils.castView(view, R.id.carmodel_bottom_pay, "field 'tbPayBtn'", TextView.class);
        payButtonView = view;
        // DebouncingOnClickListener drops rapid repeat taps before doClick runs, which limits
        // duplicate payOrder requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.click(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.ych_textview_coupon, "field 'tvCoupon'", TextView.class);
        target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
        target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
        // The coupon row has no field; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.fl_coupon, "method 'click'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.click(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCar = null;
        target.tvCar = null;
        target.tvPrice = null;
        target.tvPay = null;
        target.tbPayBtn = null;
        target.tvCoupon = null;
        target.cbZfb = null;
        target.cbWechat = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // hold it.
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        couponView.setOnClickListener(null);
        couponView = null;

        this.target = null;
    }
}
