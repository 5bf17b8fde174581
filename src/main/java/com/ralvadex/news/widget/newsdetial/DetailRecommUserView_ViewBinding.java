/*
 * Binds DetailRecommUserView's fields to views found in a source view and routes the change text's
 * clicks to onViewClicked; ButterKnife.bind(this) in that view locates this class by its name.
 * unbind clears every assignment and detaches the listener, and it can succeed once per instance.
 */
package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DetailRecommUserView_ViewBinding<T extends DetailRecommUserView> implements Unbinder {
    protected T target;

    private View changeView;

    @UiThread
    public DetailRecommUserView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        // The description string names both the field and the method, so a missing view produces a
        // readable error.
        View txtChange = Utils.findRequiredView(source, R.id.txt_change, "field 'mChangeTxt' and method 'onViewClicked'");
        target.mChangeTxt = Utils.castView(txtChange, R.id.txt_change, "field 'mChangeTxt'", TextView.class);
        changeView = txtChange;

        // DebouncingOnClickListener drops a click that follows another too quickly, and the
        // handler is bracketed by the instrumentation enter and exit calls.
        txtChange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.mRecommTxt = Utils.findRequiredViewAsType(source, R.id.recomm_txt, "field 'mRecommTxt'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.recomm_layout, "field 'mLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mChangeTxt = null;
        target.mRecommTxt = null;
        target.mLayout = null;

        // Removing the listener stops the old view from calling into the target after unbinding.
        changeView.setOnClickListener(null);
        changeView = null;

        this.target = null;
    }
}
