/*
 * Connects OfficialWebsiteActivity's annotated fields and its back-button handler to views under a
 * given root, and undoes that in unbind. The constructor looks up the ask-price text and frame
 * views by id and fails if a view is missing or of the wrong type. It also attaches a debounced
 * listener to the back view that calls onBackClicked inside the instrumentation click hooks.
 * unbind clears the fields and the listener, and it may only be called once.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class OfficialWebsiteActivity_ViewBinding<T extends OfficialWebsiteActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can detach the listener and drop the reference to the view.
     */
    private View backView;


    @UiThread
    public OfficialWebsiteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mAskPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_ask_price, "field 'mAskPrice'", TextView.class);
        target.mFlAskPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_ask_price, "field 'mFlAskPrice'", FrameLayout.class);
        backView = Utils.findRequiredView(source, R.id.carmodel_tv_back, "method 'onBackClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onBackClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAskPrice = null;
        target.mFlAskPrice = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
