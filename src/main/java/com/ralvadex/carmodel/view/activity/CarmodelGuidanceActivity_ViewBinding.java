/*
 * Wires a guidance screen's views into its activity and routes two clickable views to the
 * activity's single click handler. The constructor looks up the submit text view, four budget
 * check boxes and four level check boxes by layout id and stores them in the activity's fields. It
 * also attaches debouncing click listeners to the submit and jump views. unbind reverses all of
 * this: it nulls every field, detaches both listeners and marks the binding as used, so it may run
 * only once per constructed instance.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarmodelGuidanceActivity_ViewBinding<T extends CarmodelGuidanceActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, and that null is how a
     * second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it installed on this view.
     */
    private View submitView;

    private View jumpView;

    @UiThread
    public CarmodelGuidanceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source view tree; the quoted
        // description names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.carmodel_tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.carmodel_tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        // Each doClick is bracketed by instrumentation enter and exit calls around the activity's
        // handler, so the handler runs inside a tracked click event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCbBudget1 = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_budget_1, "field 'mCbBudget1'", CheckBox.class);
        target.mCbBudget2 = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_budget_2, "field 'mCbBudget2'", CheckBox.class);
        target.mCbBudget3 = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_budget_3, "field 'mCbBudget3'", CheckBox.class);
        target.mCbBudget4 = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_budget_4, "field 'mCbBudget4'", CheckBox.class);
        target.mCbLevel1 = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_level_1, "field 'mCbLevel1'", CheckBox.class);
        target.mCbLevel2 = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_level_2, "field 'mCbLevel2'", CheckBox.class);
        target.mCbLevel3 = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_level_3, "field 'mCbLevel3'", CheckBox.class);
        target.mCbLevel4 = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_level_4, "field 'mCbLevel4'", CheckBox.class);
        // The jump view is not stored in a field of the activity; it is looked up only to hang the
        // shared onViewClicked handler on it, which tells the two views apart by the View it
        // receives.
        view = Utils.findRequiredView(source, R.id.carmodel_tv_jump, "method 'onViewClicked'");
        jumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of
        // dereferencing null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvSubmit = null;
        target.mCbBudget1 = null;
        target.mCbBudget2 = null;
        target.mCbBudget3 = null;
        target.mCbBudget4 = null;
        target.mCbLevel1 = null;
        target.mCbLevel2 = null;
        target.mCbLevel3 = null;
        target.mCbLevel4 = null;

        // Removing the listeners drops their references to the target, so the views no longer keep
        // the activity reachable through them.
        submitView.setOnClickListener(null);
        submitView = null;
        jumpView.setOnClickListener(null);
        jumpView = null;

        this.target = null;
    }
}
