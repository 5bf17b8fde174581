/*
 * Connects the owner-task dialog activity to its layout. The constructor stores the list, the
 * reward text and the other-task text in the activity's fields. It routes clicks on the other-task
 * text and the close image to the activity's single onViewClicked handler, which tells them apart
 * by the view passed in. unbind reverses this by clearing the fields and click listeners, and it
 * throws if called twice.
 */
package com.drarono.autoeasy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.NoScrollListView;

public class CarOwnerTaskDialogActivity_ViewBinding<T extends CarOwnerTaskDialogActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners. The close image has no field on the activity,
     * so this is its only reference.
     */
    private View viewOtherTask;
    private View viewClose;

    @UiThread
    public CarOwnerTaskDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mNoScrollLv = Utils.findRequiredViewAsType(source, R.id.noScrollListView, "field 'mNoScrollLv'", NoScrollListView.class);
        target.mRewardCoinTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_coin, "field 'mRewardCoinTv'", TextView.class);
        // Looked up once as a plain View to attach the listener, then cast into the typed field,
        // so both refer to the same view.
        viewOtherTask = Utils.findRequiredView(source, R.id.tv_other_task, "field 'mOtherTaskTv' and method 'onViewClicked'");
        target.mOtherTaskTv = Utils.castView(viewOtherTask, R.id.tv_other_task, "field 'mOtherTaskTv'", TextView.class);
        // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once rather than twice.
        viewOtherTask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewClose = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNoScrollLv = null;
        target.mRewardCoinTv = null;
        target.mOtherTaskTv = null;

        // Listeners are removed before the references are dropped, so views that outlive the
        // binding no longer call into the activity.
        viewOtherTask.setOnClickListener(null);
        viewOtherTask = null;
        viewClose.setOnClickListener(null);
        viewClose = null;

        this.target = null;
    }
}
