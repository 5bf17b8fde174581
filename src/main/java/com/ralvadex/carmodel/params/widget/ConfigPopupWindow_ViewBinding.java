/*
 * Wires ConfigPopupWindow's view fields and the cancel button's click to clearConfig, and undoes
 * that wiring in unbind. Construction looks up each required view in source and fails if one is
 * absent; unbind clears the fields and the listener and may run only once.
 */
package com.ralvadex.carmodel.params.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ConfigPopupWindow_ViewBinding<T extends ConfigPopupWindow> implements Unbinder {
    protected T target;

    private View clearConfigView;

    @UiThread
    public ConfigPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the view is absent or of another type, naming the
        // quoted field in the message.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.carmodel_sv_content, "field 'mSvContent'", ScrollView.class);
        target.mRlEmptyPage = Utils.findRequiredViewAsType(source, R.id.carmodel_rl_empty_page, "field 'mRlEmptyPage'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.carmodel_tv_cancel, "method 'clearConfig'");
        clearConfigView = view;
        // DebouncingOnClickListener drops rapid repeat clicks; the instrumentation enter and exit
        // calls wrap the clearConfig call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.clearConfig();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFlowLayout = null;
        target.mSvContent = null;
        target.mRlEmptyPage = null;

        // Removing the listener stops the button from keeping a reference to target.
        clearConfigView.setOnClickListener(null);
        clearConfigView = null;

        this.target = null;
    }
}
