/*
 * Binds VideoBarragePop's views from its content view and routes clicks on three views to the
 * single onViewClicked(View) handler, which branches on the clicked view's id. Six views are
 * stored in the popup's fields. sil_v_list gets only a listener, so this class alone keeps a
 * reference to it. Each listener is a debouncing listener whose doClick wraps the handler in
 * instrumentation enter and exit calls. unbind clears the fields and listeners and may run only
 * once.
 */
package com.ralvadex.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.SmoothInputLayout;
import com.ralvadex.news.widget.comm.BottomInputEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VideoBarragePop_ViewBinding<T extends VideoBarragePop> implements Unbinder {
    protected T target;

    private View tvTypeView;
    private View btnSendView;
    /**
     * Holds the sil_v_list view, which has no matching field on the target, so unbind can still
     * reach it to drop its listener.
     */
    private View listView;

    @UiThread
    public VideoBarragePop_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
        target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // p0 is the clicked view itself, so onViewClicked can tell the three sources apart
                // by their id.
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", BottomInputEditText.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'mInputLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mSmoothLayout = Utils.findRequiredViewAsType(source, R.id.smooth_layout, "field 'mSmoothLayout'", SmoothInputLayout.class);
        // The description names only the method because no field is bound for this id; a missing
        // view still fails the lookup.
        view = Utils.findRequiredView(source, R.id.sil_v_list, "method 'onViewClicked'");
        listView = view;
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
        // this.target is set to null as the last step of unbind, so a second call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvType = null;
        target.mEtContent = null;
        target.mInputLayout = null;
        target.mBtnSend = null;
        target.mLlBottom = null;
        target.mSmoothLayout = null;

        // Removing the listeners stops the anonymous classes, which capture target, from calling
        // into the popup after unbinding.
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        listView.setOnClickListener(null);
        listView = null;

        this.target = null;
    }
}
