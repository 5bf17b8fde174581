/*
 * Wires CancellationVerifyFragment to its layout. The constructor looks up each required view,
 * casts it into the fragment's package-private fields, forwards text changes on the code field to
 * afterTextChanged, and forwards clicks on the code and confirm buttons to onClick. unbind undoes
 * each of those links and may run only once.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.autoeasy.module.login.widget.SubmitView;

public class CancellationVerifyFragment_ViewBinding<T extends CancellationVerifyFragment> implements Unbinder {
    protected T target;
    private View etCodeView;
    private TextWatcher codeWatcher;
    private View tvCodeView;
    private View btnSureView;

    @UiThread
    public CancellationVerifyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'etPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'afterTextChanged'");
        target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
        etCodeView = view;
        // Only afterTextChanged forwards anything. The watcher is kept in a field so unbind can
        // remove this exact instance.
        codeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(codeWatcher);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs, and the
        // tracing hooks bracket the forwarded call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", SubmitView.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.btnSure = null;

        ((TextView) etCodeView).removeTextChangedListener(codeWatcher);
        codeWatcher = null;
        etCodeView = null;

        tvCodeView.setOnClickListener(null);
        tvCodeView = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;

        this.target = null;
    }
}
