/*
 * Connects the two buttons of DianCarWashBuySuccessFragment to its onViewClicked and undoes that
 * on unbind. The constructor looks up each required view, keeps it in a field and installs a
 * debouncing listener that wraps the call in NBS click enter and exit hooks. unbind clears those
 * listeners and references and drops the target.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DianCarWashBuySuccessFragment_ViewBinding<T extends DianCarWashBuySuccessFragment> implements Unbinder {
    protected T target;

    private View goQrBtnView;

    private View goHomeBtnView;

    @UiThread
    public DianCarWashBuySuccessFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, naming the bound method
        // in the message, so a layout without either button fails at bind time.
        view = Utils.findRequiredView(source, R.id.carservice_go_qr_btn, "method 'onViewClicked'");
        goQrBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_go_home_btn, "method 'onViewClicked'");
        goHomeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        goQrBtnView.setOnClickListener(null);
        goQrBtnView = null;
        goHomeBtnView.setOnClickListener(null);
        goHomeBtnView = null;

        this.target = null;
    }
}
