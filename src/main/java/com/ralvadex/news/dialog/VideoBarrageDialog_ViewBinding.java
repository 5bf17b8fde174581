/*
 * Binds VideoBarrageDialog's views from an inflated source view, wires click handlers to them, and
 * undoes both in unbind. The constructor looks up each required view by id and casts it into the
 * target's field. For the three clickable views it also keeps its own reference, so unbind can
 * later remove the listener. Each click passes through a debouncing listener that wraps the
 * target's handler in instrumentation enter and exit calls. unbind may run only once, and it nulls
 * the target's fields, the listeners and the kept views.
 */
package com.ralvadex.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.emoji.BottomInputEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VideoBarrageDialog_ViewBinding<T extends VideoBarrageDialog> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;
    private View      etContentView;
    private View      btnSendView;
    private View      tvTypeView;

    @UiThread
    public VideoBarrageDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with an exception built from this description if the id is
        // missing from the source layout, so the dialog layout must contain every id bound here.
        View view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onEditClick'");
        target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", BottomInputEditText.class);
        etContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onEditClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onSendClicked'");
        target.mBtnSend = Utils.castView(view, R
                .id.btn_send, "field 'mBtnSend'", Button.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onSendClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
        target.mTvType = Utils.castView(view, R.id
                .tv_type, "field 'mTvType'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These two views get no listener, so this class keeps no reference to them and unbind
        // only clears the target's fields.
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this check because the last step of unbind sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtContent = null;
        target.mBtnSend = null;
        target.mTvType = null;
        target.mLlBottom = null;
        target.mRecyclerView = null;

        // Listeners are removed from the kept views so the anonymous listener classes, which
        // capture target, no longer reach the dialog.
        etContentView.setOnClickListener(null);
        etContentView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;

        this.target = null;
    }
}
