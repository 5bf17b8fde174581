/*
 * Binds AddCarSuccessActivity's three view fields and its authentication-button click from a root
 * view. Butter Knife's required-view lookups throw when an id is absent from the layout. unbind
 * nulls the fields and detaches the listener, and it may run only once.
 */
package com.ralvadex.carservice.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AddCarSuccessActivity_ViewBinding<T extends AddCarSuccessActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener it installed.
     */
    private View authenticationBtnView;

    @UiThread
    public AddCarSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rlAllTools = Utils.findRequiredViewAsType(source, R.id.rl_all_tools, "field 'rlAllTools'", RecyclerView.class);
        target.groupAuthentication = Utils.findRequiredView(source, R.id.group_authentication, "field 'groupAuthentication'");
        target.tvAllTools = Utils.findRequiredViewAsType(source, R.id.tv_all_tools, "field 'tvAllTools'", TextView.class);
        authenticationBtnView = Utils.findRequiredView(source, R.id.tv_authentication_btn, "method 'onClick'");
        // Butter Knife's debouncing listener drops a second click that arrives before the next
        // frame, so a double tap opens the edit screen once.
        authenticationBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlAllTools = null;
        target.groupAuthentication = null;
        target.tvAllTools = null;

        // Removing the listener drops the anonymous class's reference to the activity before the
        // field is nulled.
        authenticationBtnView.setOnClickListener(null);
        authenticationBtnView = null;

        this.target = null;
    }
}
