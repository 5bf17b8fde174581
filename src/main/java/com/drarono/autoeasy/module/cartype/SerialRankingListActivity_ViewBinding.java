/*
 * Binds the serial ranking screen. The title bar is bound as a plain View, a back button is routed
 * to onBackButtonClick, and three ranking radio buttons are routed to onRadioButtonClick. The
 * buttons are also collected into a list on the target. unbind clears these fields and detaches
 * the four click listeners.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SerialRankingListActivity_ViewBinding<T extends SerialRankingListActivity> implements Unbinder {
    protected T target;

    /**
     * These fields are kept only so that unbind can remove the click listeners attached in the
     * constructor.
     */
    private View mBackButton;
    private View mRadioButton1;
    private View mRadioButton2;
    private View mRadioButton3;

    @UiThread
    public SerialRankingListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Bound as a plain View, so no type check is made on the title bar.
        target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");

        View view;
        view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onBackButtonClick'");
        mBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClick(p0);
            }
        });
        // All three ranking buttons share one handler, which receives the clicked view; the
        // debouncing listener drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.rb_serial_sale_rank, "method 'onRadioButtonClick'");
        mRadioButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_serial_monetary_rank, "method 'onRadioButtonClick'");
        mRadioButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_serial_reputation_rank, "method 'onRadioButtonClick'");
        mRadioButton3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClick(p0);
            }
        });
        // The buttons are looked up again as RadioButtons. Index 0 is rb_serial_sale_rank, 1 is
        // rb_serial_monetary_rank and 2 is rb_serial_reputation_rank.
        target.mRadioButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.rb_serial_sale_rank, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_serial_monetary_rank, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_serial_reputation_rank, "field 'mRadioButtons'", RadioButton.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws if the binding was already cleared, so unbind can run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mRadioButtons = null;


        // Removing the listeners ends the views' references to target through the anonymous
        // classes.
        mBackButton.setOnClickListener(null);
        mBackButton = null;
        mRadioButton1.setOnClickListener(null);
        mRadioButton1 = null;
        mRadioButton2.setOnClickListener(null);
        mRadioButton2 = null;
        mRadioButton3.setOnClickListener(null);
        mRadioButton3 = null;
        this.target = null;
    }
}
