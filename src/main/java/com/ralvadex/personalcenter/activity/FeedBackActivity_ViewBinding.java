/*
 * Binds the feedback screen's list, refresh layout and submit view into fields of the target
 * activity, and sends clicks on the submit view to its click method. Each lookup fails if the id
 * is missing from the source view. unbind releases the views and the listener, and it throws if it
 * is called twice.
 */
package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the submit view so unbind can remove its listener after the target's field has been
     * cleared.
     */
    private View childAt;

    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        // No cast is needed here because the field is a plain View.
        View findViewById = Utils.findRequiredView(source, R.id.fl_start_submit_feedback, "field 'mSubmitBack' and method 'click'");
        target.mSubmitBack = findViewById;
        this.childAt = findViewById;
        findViewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.click(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            // A null target means unbind has already run, since its last step sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mRecyclerView = null;
        t.mRefreshLayout = null;
        t.mSubmitBack = null;
        this.childAt.setOnClickListener(null);
        this.childAt = null;
        this.target = null;
    }
}
