/*
 * Links ProgramAllListDialog's layout views to its fields and routes taps on the close icon and
 * the outside area to onViewClicked. unbind undoes all of this. Every lookup is required, so the
 * source view must contain each referenced id. target holds the dialog until unbind clears it.
 */
package com.ralvadex.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ProgramAllListDialog_ViewBinding<T extends ProgramAllListDialog> implements Unbinder {
    protected T target;

    private View viewOther;

    private View ivClose;

    @UiThread
    public ProgramAllListDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or has another type, and the quoted text
        // names the field in the error.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mSmartContainer = Utils.findRequiredViewAsType(source, R.id.smart_container, "field 'mSmartContainer'", BPRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_other, "method 'onViewClicked'");
        viewOther = view;
        // Both listeners debounce repeated taps and wrap onViewClicked in instrumentation enter
        // and exit calls, so either view closes the dialog the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so calling it a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycleView = null;
        target.mSmartContainer = null;

        // Detaching the listeners drops their references to target, so these views no longer keep
        // the dialog reachable.
        viewOther.setOnClickListener(null);
        viewOther = null;
        ivClose.setOnClickListener(null);
        ivClose = null;

        this.target = null;
    }
}
