/*
 * Binds a ChangeMobileFragment's phone field, code field, code view and confirm button from a
 * source view, and routes clicks on the code view and the button to the fragment's single onClick.
 * Each lookup fails with a named error if its id is missing. unbind reverses the binding: it nulls
 * the fragment's fields, detaches both listeners and clears the target, so it can run only once.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.autoeasy.module.login.widget.SubmitView;

public class ChangeMobileFragment_ViewBinding<T extends ChangeMobileFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listener from this view after the fragment's own field has
     * been nulled.
     */
    private View viewTvCode;
    private View viewBtnSure;

    @UiThread
    public ChangeMobileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View view;
        // One lookup serves both the field and the click listener, so the error text names both.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        viewTvCode = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the handler for the monitoring agent. Both
                // views share the fragment's onClick, which tells them apart by v.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", SubmitView.class);
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.btnSure = null;

        // Detaching the listeners lets the views drop the anonymous listeners, which hold target.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;

        this.target = null;
    }
}
